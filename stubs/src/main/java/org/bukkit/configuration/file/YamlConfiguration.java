// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class YamlConfiguration extends FileConfiguration {
	/** The file's values; empty for a missing file, and for a broken one after printing why. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
		} catch (IOException | RuntimeException e) {
			System.out.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
