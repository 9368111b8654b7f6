package de.obmeria.jumpnrun.util;

import de.obmeria.jumpnrun.main.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Autoupdater {
	
	private Main plugin;
	public Autoupdater(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Reads the newest version of the resource as the first line at the update address plus its id
	 * (the system property jumpnrun.updateurl, else SpigotMC's) and tells the console, unless
	 * AUTOUPDATE is false in config.yml.
	 */
	public void checkUpdate(String id) {
		if(!FileManager.getConfiguration(FileManager.ConfigFile).getBoolean("AUTOUPDATE")) {
			return;
		}
		String base = System.getProperty("jumpnrun.updateurl", "https://api.spigotmc.org/legacy/update.php?resource=");
		String key;
		try(BufferedReader in = new BufferedReader(new InputStreamReader(new URL(base + id).openStream()))) {
			key = plugin.getDescription().getVersion().equals(in.readLine()) ? "Autoupdate_False" : "Autoupdate_True";
		} catch(Exception e) {
			key = "Autoupdate_Error";
		}
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString(key)));
	}
	
}
