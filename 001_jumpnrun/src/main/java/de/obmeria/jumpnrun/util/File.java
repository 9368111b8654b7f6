/*
 * Loads settings.yml once, when the class is first used, and createFile adds any missing defaults
 * and saves the file back.
 */
package de.obmeria.jumpnrun.util;

import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class File {

	/**
	 * A relative path, so it resolves against the server's working directory, not the plugin's
	 * data folder.
	 */
	public static java.io.File file = new java.io.File(
			"plugin/settings.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public void createFile() {
		cfg.addDefault("Autoupdate", true);
		cfg.addDefault("Scoreboard Enabled", true);
		cfg.addDefault("Scoreboard Servername", "Testname");
		cfg.addDefault("Serverteamspeak", "127.0.0.1");
		cfg.options().copyDefaults(true);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
