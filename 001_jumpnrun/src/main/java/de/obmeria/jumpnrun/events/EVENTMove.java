package de.obmeria.jumpnrun.events;

import de.obmeria.jumpnrun.commands.CMDallcmds;
import de.obmeria.jumpnrun.main.Main;

import java.io.File;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Counts the falls of players in a jump: a bed block underfoot sends them back to the spawn of
 * the arena that they joined.
 */
public class EVENTMove implements Listener
{

	private Main plugin;

	/**
	 * Fails per player, started at 0 by join.
	 */
	public static HashMap<Player, Integer> fails = new HashMap<>();
	public EVENTMove(Main plugin)
	{
		this.plugin = plugin;
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		Player p = e.getPlayer();
		if (plugin.inJump.contains(p.getName())
				&& p.getLocation().subtract(0, 1, 0).getBlock().getType() == Material.BED_BLOCK)
		{
			fails.put(p, fails.getOrDefault(p, 0) + 1);
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "maps.yml"));
			String name = CMDallcmds.names.get(p.getName());
			Location loc = new Location(Bukkit.getWorld(cfg.getString(name + ".Spawn.World")),
					cfg.getDouble(name + ".Spawn.PosX"), cfg.getDouble(name + ".Spawn.PosY"),
					cfg.getDouble(name + ".Spawn.PosZ"), (float) cfg.getDouble(name + ".Spawn.PosYaw"),
					(float) cfg.getDouble(name + ".Spawn.PosPitch"));
			p.teleport(loc);
			p.sendMessage("§b[Jump] §cYou fell down! Fails: " + fails.get(p));
		}
	}

}
