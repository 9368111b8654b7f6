/*
 * Plugin entry point: on enable it stores its instance statically, writes default config and
 * message files, re-reads the chat prefix, binds the jump command and movement listener, then
 * starts an update check. The public collections hold the players in a jump and each one's saved
 * location, inventory and flight flag.
 */
package de.obmeria.jumpnrun.main;

import de.obmeria.jumpnrun.commands.CMDforPlay;
import de.obmeria.jumpnrun.events.EVENTMovements;
import de.obmeria.jumpnrun.util.Autoupdater;
import de.obmeria.jumpnrun.util.FileManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main plugin;

	// Players in a jump and their saved state
	public ArrayList<Player> inJump = new ArrayList<Player>();
	public HashMap<Player, Location> oldloc = new HashMap<Player, Location>();
	public HashMap<Player, ItemStack[]> oldItems = new HashMap<Player, ItemStack[]>();
	public HashMap<Player, Boolean> oldFly = new HashMap<Player, Boolean>();

	// Settings:
	public static String PREFIX = FileManager.getConfiguration(FileManager.ConfigFile).getString("PREFIX");

	public void onEnable() {

		// Set first so getPlugin() is non-null while the executor, listener and updater are
		// created.
		plugin = this;
		init();
		getCommand("jump").setExecutor(new CMDforPlay(this));

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new EVENTMovements(this), this);
		new Autoupdater(this).checkUpdate("46072");
		Bukkit.getConsoleSender().sendMessage("§b[Jump] §aThe plugin has been enabled!");
	}
	
	public void init() {
		
	FileManager.setConfig();	
	FileManager.setMsg();	
	// The initializer above read config.yml at class load, before setConfig wrote defaults;
	// reading again here picks up the saved prefix.
	PREFIX = FileManager.getConfiguration(FileManager.ConfigFile).getString("PREFIX");
	
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§b[Jump] §cThe plugin has been disabled!");
	}

	public static Main getPlugin() {
		return plugin;
	}

}
