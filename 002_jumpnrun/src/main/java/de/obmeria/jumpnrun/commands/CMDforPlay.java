/*
 * Runs the jump subcommands a player types. join saves the player's location, inventory and flight
 * setting into the plugin's maps, clears the inventory and teleports the player to the arena spawn
 * read from maps.yml. leave puts those saved values back and clears the checkpoint and flight
 * entries kept by EVENTMovements, so it only acts on players that join put into inJump. setspawn
 * writes the player's current position as an arena spawn, and help or any unknown subcommand sends
 * the help text. When the sender is not a player, the Not_Player message goes to the server
 * console.
 */
package de.obmeria.jumpnrun.commands;

import de.obmeria.jumpnrun.events.EVENTMovements;
import de.obmeria.jumpnrun.main.Main;
import de.obmeria.jumpnrun.util.FileManager;
import de.obmeria.jumpnrun.util.Items;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CMDforPlay implements CommandExecutor {
	
	private Main plugin;
	public CMDforPlay(Main plugin) {
		this.plugin = plugin;
		
	}
	
	/**
	 * This is shared by all players. Join and setspawn set it, so it holds the arena named most
	 * recently.
	 */
	public static String ArenaName;
	/**
	 * The arena each player joined; EVENTMovements.teleporttoSpawn reads it for anyone without a
	 * checkpoint.
	 */
	public static HashMap<Player, String> ArenaNames = new HashMap<>();
	
	
	
	/**
	 * Every path ends in return false, which Bukkit treats as a failed command; with no arguments
	 * at all nothing is sent to the player.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;		
			if(args.length > 0) {
				
				// The file is read fresh on each command, so the next join sees spawns saved by
				// setspawn. loadConfiguration does not throw on a missing or broken file, so join
				// calls cfg.load again inside the try to let such errors reach the catch.
				File file = new File("plugins/PixelsJumpRun/maps.yml");
				YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				
				//###########################
				//#        COMMAND JOIN     #
				//###########################
				if(args[0].equalsIgnoreCase("join")) {
					// A join with any other argument count, such as /jump join alone, falls
					// through to the Help message below.
					if(args.length == 2) {
						if(!plugin.inJump.contains(p)) {			
						// A player not yet in a jump who lacks jump.jump gets no reply.
						if(p.hasPermission("jump.jump")) {
							plugin.inJump.add(p);
							try {
								
								// The old state is stored and the inventory cleared before the
								// config is read, so the catch block can put the contents back if
								// loading the arena fails.
								plugin.oldloc.put(p, p.getLocation());	
								plugin.oldItems.put(p, p.getInventory().getContents());
								plugin.oldFly.put(p, p.getAllowFlight());
								p.getInventory().clear();
								p.updateInventory();
								
								ArenaName = args[1];
							
								//----------------------------
								//----- Config Einlesen ------
								//----------------------------	
								cfg.load(file);
								
								// Keys follow the layout setspawn writes: an arena named A keeps
								// its X under A.Spawn.PosX. A missing number reads as 0.0.
								String world = cfg.getString(ArenaName + ".Spawn.World");
								double x = cfg.getDouble(ArenaName + ".Spawn.PosX");			
								double y = cfg.getDouble(ArenaName + ".Spawn.PosY");
								double z = cfg.getDouble(ArenaName + ".Spawn.PosZ");
								double yaw = cfg.getDouble(ArenaName + ".Spawn.PosYaw");
								double pitch = cfg.getDouble(ArenaName + ".Spawn.PosPitch");
																
								Location loc = new Location(Bukkit.getWorld(world), x, y, z);
								loc.setPitch((float) pitch);
								loc.setYaw((float) yaw);
								p.teleport(loc);
								
								// This runs only after every step above succeeded, so a failed
								// join leaves no arena entry for the player.
								ArenaNames.put(p, ArenaName);
								Items.addItem(p);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("In_Arena")));
								p.setAllowFlight(false);
							
							
							
								
							} catch(Exception exe) {
								// Only the inJump entry and the inventory are rolled back; the
								// oldloc, oldItems and oldFly entries stay in the maps.
								plugin.inJump.remove(p);
								p.getInventory().setContents(plugin.oldItems.get(p));
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("No_Arena").replace("%name%", ArenaName)));
							}
																
							
						}
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Already_In_Arena")));
					}
						
				} else {
					
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX  + FileManager.getConfiguration(FileManager.MsgFile).getString("Help")));
				}
					
				
					
				
		//###########################
		//#       COMMAND LEAVE     #
		//###########################
			} else if (args[0].equalsIgnoreCase("leave")) {
				
				// Without jump.jump the player gets the literal text ERROR1 instead of a
				// configured message.
				if(p.hasPermission("jump.jump")) {
				if(plugin.inJump.contains(p)) {
					plugin.inJump.remove(p);
					p.getInventory().clear();
					ItemStack[] old = plugin.oldItems.get(p);
					p.getInventory().setContents(old);
					p.updateInventory();
					
					// The player is sent back to the spot join recorded, then flight is restored.
					// Removing the checkpoint and isFlying entries keeps a later join from
					// starting at an old checkpoint, which teleporttoSpawn would otherwise prefer.
					Location loc = plugin.oldloc.get(p);
					p.teleport(loc);	
					p.setAllowFlight(plugin.oldFly.get(p));
					EVENTMovements.checkpoint.remove(p);
					EVENTMovements.isFlying.remove(p);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Left_Jump")));
					
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Not_In_Arena")));
				}
				} else {
					p.sendMessage("ERROR1");
				}
		//###########################
		//#       COMMAND HELP      #
		//###########################
			} else if (args[0].equalsIgnoreCase("help")) {
				
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX  + FileManager.getConfiguration(FileManager.MsgFile).getString("Help")));
			
			
				
		//###########################
		//#     COMMAND SETSPAWN    #
		//###########################
			} else if (args[0].equalsIgnoreCase("setspawn") && args.length == 2) {
				
				if(p.hasPermission("jump.setspawn")) {
					
					// Standing at 10.5, 64, -3.2 in world "world" while setting arena A stores
					// A.Spawn.World=world, A.Spawn.PosX=10.5 and so on, overwriting any spawn A
					// already had.
					String world = p.getWorld().getName();
					double x = p.getLocation().getX();			
					double y = p.getLocation().getY();
					double z = p.getLocation().getZ();
					double yaw = p.getLocation().getYaw();
					double pitch = p.getLocation().getPitch();
					
					ArenaName = args[1];
						
					cfg.set(ArenaName + ".Spawn.World", world);
					cfg.set(ArenaName + ".Spawn.PosX", x);
					cfg.set(ArenaName + ".Spawn.PosY", y);
					cfg.set(ArenaName + ".Spawn.PosZ", z);
					cfg.set(ArenaName + ".Spawn.PosYaw", yaw);
					cfg.set(ArenaName + ".Spawn.PosPitch", pitch);
					
					// A failed save is only printed to the console; the Set_Spawn confirmation
					// below is sent either way.
					try {
						cfg.save(file);
					} catch (IOException e) {
					
						e.printStackTrace();
					}
					
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX  + FileManager.getConfiguration(FileManager.MsgFile).getString("Set_Spawn").replace("%arenaname%", ArenaName)));
				} else {
					
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX  + FileManager.getConfiguration(FileManager.MsgFile).getString("Not_Permissions")));
				}
					
				
				
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Help")));
			}				
			}	
	} else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Not_Player")));
				}
					return false;
	
	}
	}
