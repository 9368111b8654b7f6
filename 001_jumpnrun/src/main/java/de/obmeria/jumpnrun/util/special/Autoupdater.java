package de.obmeria.jumpnrun.util.special;

import de.obmeria.jumpnrun.main.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.Bukkit;

/**
 * Reads the newest version of a resource as the first line at the update address plus its id; the
 * system property jumpnrun.updateurl replaces SpigotMC's address.
 */
public class Autoupdater
{

	private Main plugin;
	public Autoupdater(Main plugin)
	{
		this.plugin = plugin;
	}

	public void checkUpdate(String id)
	{
		String base = System.getProperty("jumpnrun.updateurl", "https://api.spigotmc.org/legacy/update.php?resource=");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(base + id).openStream())))
		{
			String version = in.readLine();
			if (plugin.getDescription().getVersion().equals(version))
			{
				Bukkit.getConsoleSender().sendMessage("§b[Jump] §aThe plugin is up to date!");
			}
			else
			{
				Bukkit.getConsoleSender().sendMessage("§b[Jump] §cThere is a new version: " + version);
			}
		}
		catch (Exception e)
		{
			Bukkit.getConsoleSender().sendMessage("§b[Jump] §cError while checking for updates!");
		}
	}

}
