/*
 * Handles the /jump command. join teleports a player to a named arena's spawn read from maps.yml
 * in the plugin's data folder, leave puts him back, setspawn writes the sender's position as an
 * arena spawn, and help lists the subcommands. Join and leave work as a pair through Main's
 * inJump, oldloc and oldItems, all keyed by player name, so leave can only restore what join
 * stored. Join also resets EVENTMove's fail count, records the arena in names and gives the player
 * the sidebar from Scoreboard.
 */
package de.obmeria.jumpnrun.commands;

import de.obmeria.jumpnrun.events.EVENTMove;
import de.obmeria.jumpnrun.main.Main;
import de.obmeria.jumpnrun.util.Scoreboard;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CMDallcmds implements CommandExecutor
{
	
	private Main plugin;

	/**
	 * Holds the arena argument of the latest join or setspawn by any player; it is static, so
	 * every sender shares it.
	 */
	public static String name;
	/**
	 * The arena each player joined, by player name; EVENTMove sends him back to its spawn.
	 */
	public static HashMap<String, String> names = new HashMap<>();
	public CMDallcmds(Main plugin)
	{
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (command.getName().equalsIgnoreCase("jump"))
		{
			// Only players can use this command.
			if (!(sender instanceof Player))
			{
				sender.sendMessage("§b[Jump] §cOnly players can use this command!");
				return false;
			}
			Player p = (Player) sender;
			// maps.yml is read fresh on each command, so a spawn saved by setspawn is seen by the
			// next join without a reload.
			File file = new File(Main.getPlugin().getDataFolder(), "maps.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			if (args.length == 0)
			{
				p.sendMessage("§b[Jump] §cPlease use just /jump setspawn <name>, /jump help, /jump join <name> and /jump leave!");
				return false;
			}

			if (args[0].equalsIgnoreCase("join"))
			{
				// A player already in inJump gets a message, while a join without the jump.jump
				// permission gets no reply at all.
				if (!(plugin.inJump.contains(p.getName())))
				{
					if (p.hasPermission("jump.jump"))
					{
						name = args.length > 1 ? args[1] : null;
						if(name != null) {
						// The player is marked as in the arena before his location and items are
						// saved, so the catch must undo that entry.
						plugin.inJump.add(p.getName());
						try
						{
							plugin.oldloc.put(p.getName(), p.getLocation());
							plugin.oldItems.put(p.getName(), p.getInventory()
									.getContents());
							p.getInventory().clear();
							p.updateInventory();
							// A missing or unreadable maps.yml lands in the catch below, which
							// takes the player out again and gives back his inventory.
							cfg.load(file);
							// With /jump join lava the keys read are lava.Spawn.World,
							// lava.Spawn.PosX and so on, matching what setspawn writes; a missing
							// number key reads as 0.
							String world = cfg.getString(name +".Spawn.World");
							double x = cfg.getDouble(name +".Spawn.PosX");
							double y = cfg.getDouble(name +".Spawn.PosY");
							double z = cfg.getDouble(name +".Spawn.PosZ");
							double yaw = cfg.getDouble(name +".Spawn.PosYaw");
							double pitch = cfg
									.getDouble(name +".Spawn.PosPitch");
							Location loc = new Location(Bukkit.getWorld(world),
									x, y, z);
							loc.setPitch((float) pitch);
							loc.setYaw((float) yaw);

							p.teleport(loc);
							// Starts the arena with a fail count of 0 and ties the player to this
							// arena name.
							EVENTMove.fails.put(p, 0);
							names.put(p.getName(), name);
							Scoreboard.setScoreboard(p);
							p.sendMessage("§b[Jump] §aYou are now in the Arena! Use /jump leave arena to leave the arena");
						} catch (Exception exe) {
							plugin.inJump.remove(p.getName());
							p.getInventory().setContents(plugin.oldItems.get(p.getName()));
							p.sendMessage("§b[Jump] §cNo Arena set!");
						}
						} else {
							p.sendMessage("§b[Jump] §cNo Arenaname set!");
						}
					}
				}
				else
				{
					p.sendMessage("§b[Jump] §cYou are already in the Arena!");
				}

			}
			else if (args[0].equalsIgnoreCase("leave"))
			{
				if (p.hasPermission("jump.jump"))
				{
					if (plugin.inJump.contains(p.getName()))
					{
						plugin.inJump.remove(p.getName());
						// Clearing first removes anything picked up in the arena before the
						// contents saved by join go back in.
						p.getInventory().clear();
						ItemStack[] old = plugin.oldItems.get(p
								.getName());

						p.getInventory().setContents(old);
						p.updateInventory();
						Location loc = plugin.oldloc.get(p.getName());
						p.teleport(loc);
						p.sendMessage("§b[Jump] §aYou left the Jumparena! Thanks for playing!");
					}
					else
					{
						p.sendMessage("§b[Jump] §cYou are not in a Jumparena!");
					}
				}

			}
			else if (args[0].equalsIgnoreCase("help"))
			{
				p.sendMessage("§b[Jump] §cPlease use just /jump setspawn, /jump help, /jump join and /jump leave!");
			}

			else if (args[0].equalsIgnoreCase("setspawn"))
			{
				if (p.hasPermission("jump.setspawn"))
				{
					// Without a second argument the spawn is not written and the player is told he
					// gave no arena name.
					name = args.length > 1 ? args[1] : null;
					if(name != null) {
					String world = p.getWorld().getName();
					double x = p.getLocation().getX();
					double y = p.getLocation().getY();
					double z = p.getLocation().getZ();
					// Yaw and pitch are floats widened to double for storage; join casts them back
					// to float.
					double yaw = p.getLocation().getYaw();
					double pitch = p.getLocation().getPitch();
					cfg.set(name +".Spawn.World", world);
					cfg.set(name +".Spawn.PosX", x);
					cfg.set(name +".Spawn.PosY", y);
					cfg.set(name +".Spawn.PosZ", z);
					cfg.set(name +".Spawn.PosYaw", yaw);
					cfg.set(name +".Spawn.PosPitch", pitch);
					try
					{
						cfg.save(file);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					p.sendMessage("§b[Jump] §aYou have set the Jump and Run Spawn!");
				} else {
					p.sendMessage("§b[Jump] §cYou dont have an Arena Name!");
				}
				}
				else
				{
					p.sendMessage("§b[Jump] §cYou dont have the permissions!");
				}
			}
			else
			{
				p.sendMessage("§b[Jump] §cPlease use just /jump setspawn <name>, /jump help, /jump join <name> and /jump leave!");
			}
		}
		return false;
	}

}
