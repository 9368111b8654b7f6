/*
 * Creates and reads two YAML files under plugins/PixelsJumpRun: messages.yml holds player-facing
 * texts and config.yml holds the prefix, update and item switches. setMsg and setConfig each load
 * their file, register defaults, turn on copyDefaults and save, so missing keys are added while
 * values already in the file are kept. getConfiguration parses the file afresh on every call, with
 * no caching, so readers see the last saved content. Save failures are only printed.
 */
package de.obmeria.jumpnrun.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	
	
	/*
	 * 
	 * 
	 * Directly to the Messagefiles
	 * 
	 * 
	 * 
	 */
	
	
	
	public static File MsgFile = new File("plugins/PixelsJumpRun/messages.yml");
	
	public static void setMsg() {
		// A missing file loads as an empty configuration, so on first run every default below ends
		// up written.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(MsgFile);
		
		cfg.addDefault("Left_Jump", "&7You left the Jumparena! Thanks for playing!");
		cfg.addDefault("In_Arena", "&7You are now in the Arena! Use /jump leave arena to leave the arena");
		cfg.addDefault("No_Arena", "&cThere is no Arena set with that Name: %name%");
		cfg.addDefault("Already_In_Arena", "&7You are already in a Jump Arena!");
		cfg.addDefault("Not_In_Arena", "&cYou are not in a Jumparena!");
		cfg.addDefault("Help", "&7Please use just: &6 /jump setspawn <arena>, /jump help, /jump join <arena> and /jump leave&7!");
		cfg.addDefault("Set_Spawn", "&aYou have set the Jump and Run Spawn of the Arena: &6%arenaname%&a!");
		cfg.addDefault("Not_Permissions", "&cYou dont have the Permissions to do that!");
		cfg.addDefault("Not_Player", "&cYou must be a Player to do that!");
		
		
		cfg.addDefault("Autoupdate_False", "&aThe Plugin is uptodate!");
		cfg.addDefault("Autoupdate_True", "&c The Plugin has an update!");
		cfg.addDefault("Autoupdate_Error", "&cError while checking for updates!");
		cfg.addDefault("Felled_Down", "&7You felled down... Sad!");
		cfg.addDefault("No_Commands", "&cYou cant use Commands in the Arena!");
		cfg.addDefault("Activated_Fly", "&7You activated the Admin-Fly Mode!");
		cfg.addDefault("Deactivated_Fly", "&7You are not longer in Admin-Fly Mode!");
		cfg.addDefault("Finished_Jump", "&aYou finished the Jump and Run!");
		cfg.addDefault("Block_Place", "&cYou cant place the Block: &6%block%&c!");
		cfg.addDefault("Block_Break", "&cYou cant break the Block: &6%block%&c!");
		cfg.addDefault("Reach_Checkpoint", "&aYou reached a Checkpoint!");

		  
		// Without this, save would write only keys present in the file and the defaults would stay
		// in memory.
		cfg.options().copyDefaults(true);
		try {
			cfg.save(MsgFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	
	
	
	
	
	
	
	
	/*
	 * Now Config
	 */
	

	public static File ConfigFile = new File("plugins/PixelsJumpRun/config.yml");
	
	public static void setConfig() {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(ConfigFile);
		
		cfg.addDefault("PREFIX", "&7[&6PixelsJumpnRun&7] &f");
		cfg.addDefault("AUTOUPDATE", true);
		cfg.addDefault("Items", true);
		
		cfg.options().copyDefaults(true);
		try {
			cfg.save(ConfigFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	/**
	 * Parses the file and writes the parsed content straight back; no defaults are applied.
	 */
	private static void saveConfig(File file) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	private static void copyDefaults(FileConfiguration cfg) {
		
		cfg.options().copyDefaults(true);
	}
	
	/**
	 * Returns a new object each call; changes to it reach disk only if the caller saves it.
	 */
	public static YamlConfiguration getConfiguration(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}
	
}
