/*
 * Plugin entry point: on enable it binds /jump to CMDallcmds, registers the EVENTMove listener,
 * writes settings.yml defaults and starts the update check when Autoupdate is set. It also holds
 * the per-player arena state that join fills and leave reads.
 */
package de.obmeria.jumpnrun.main;

import de.obmeria.jumpnrun.commands.CMDallcmds;
import de.obmeria.jumpnrun.events.EVENTMove;
import de.obmeria.jumpnrun.util.File;
import de.obmeria.jumpnrun.util.special.Autoupdater;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	private static Main plugin;
	/**
	 * Names of players in an arena, with their position and inventory from before joining; all
	 * three are keyed by player name.
	 */
	public ArrayList<String> inJump = new ArrayList<String>();
	public HashMap<String, Location> oldloc = new HashMap<>();
	public HashMap<String, ItemStack[]> oldItems = new HashMap<>();

	public void onEnable()
	{
		Bukkit.getConsoleSender().sendMessage("§b[Jump] §aThe plugin has been enabled!");
		getCommand("jump").setExecutor(new CMDallcmds(this));
		plugin = this;
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new EVENTMove(this), this);
		new File().createFile();
		// getBoolean returns false when "Autoupdate" is absent.
		if(File.cfg.getBoolean("Autoupdate") )
		{
			new Autoupdater(this).checkUpdate("46072");
		}
	}

	public void onDisable()
	{
		Bukkit.getConsoleSender().sendMessage("§b[Jump] §cThe plugin has been disabled!");
	}
	
	public static Main getPlugin()
	{
		return plugin;
	}
}
