/*
 * Enforces the rules for players in plugin.inJump and runs the course through the blocks they
 * stand on and the items they click. The move handlers check the block under the feet: gold slows
 * the player, bed and end stone send the player back through teleporttoSpawn, and diamond stores a
 * checkpoint. Click handlers finish the course at a formatted sign, and use the eye of ender to
 * leave, the flower pot to return to a checkpoint and the diamond to toggle flight. The static
 * checkpoint and isFlying collections are shared with the leave command. The other handlers cancel
 * damage, hunger, pickups, drops, block changes and non-/jump commands.
 */
package de.obmeria.jumpnrun.events;

import de.obmeria.jumpnrun.commands.CMDforPlay;
import de.obmeria.jumpnrun.main.Main;
import de.obmeria.jumpnrun.util.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EVENTMovements implements Listener{

	
	/**
	 * The maps.yml that setspawn writes; teleporttoSpawn loads it again each time it needs a spawn.
	 */
	public static File file = new File("plugins/PixelsJumpRun/maps.yml");
	/**
	 * Loaded once when the class initializes; teleporttoSpawn replaces it before reading a spawn.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	private Main plugin;
	public EVENTMovements(Main plugin) {
		this.plugin = plugin;
		
	}
	
	/**
	 * PlayerMoveEvent also fires on pure head turns, so these checks run many times while a player
	 * stands on one block.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if(plugin.inJump.contains(e.getPlayer())) {
			
			Player p = e.getPlayer();
			// getLocation returns a copy, so subtract moves only that copy. Because floor(y - 1)
			// equals floor(y) - 1, this finds the same block as getRelative(DOWN) in the other
			// move handlers; for example, y = 64.5 gives block 63.
			Block b = p.getLocation().subtract(0, 1, 0).getBlock();
			if(b.getType() == Material.GOLD_BLOCK) {
				
				// 100 ticks is 5 seconds and amplifier 3 is Slowness IV; each move on the block
				// reapplies it, so the timer restarts while the player stays there.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 3));
			p.playSound(p.getLocation(), Sound.ENTITY_GHAST_SCREAM, 3, 2);
			}
			
			
			// A bed block counts as falling; onMoveonBadBlock does the same for end stone, but
			// only with jump.jump.
			if(b.getType() == Material.BED_BLOCK) {
				teleporttoSpawn(p);
			}
			
			}
		}
				

	
	
	
	
		/**
		 * Sends a player back to their stored checkpoint if there is one. Otherwise it uses the
		 * spawn of the arena they joined.
		 */
		public void teleporttoSpawn(Player p) {
			
			// A checkpoint takes priority over the arena spawn, which is why leave, finish, quit
			// and the eye of ender all remove the entry.
			if(checkpoint.containsKey(p)) {
				
		
				
				p.teleport(checkpoint.get(p));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Felled_Down")));
				// The effect is played after the teleport, so it shows at the destination.
				p.playEffect(p.getLocation(), Effect.EXPLOSION, 3);
			} else {
				
				cfg = YamlConfiguration.loadConfiguration(file);
				// The arena comes from this player's own join, not the shared ArenaName, so two
				// players in different arenas each return to their own spawn.
				String arena = CMDforPlay.ArenaNames.get(p);
                World world = Bukkit.getWorld(cfg.getString(arena + ".Spawn.World"));
        		double x = cfg.getDouble(arena + ".Spawn.PosX");			
        		double y = cfg.getDouble(arena + ".Spawn.PosY");
        		double z = cfg.getDouble(arena + ".Spawn.PosZ");
        		double yaw = cfg.getDouble(arena + ".Spawn.PosYaw");
        		double pitch = cfg.getDouble(arena + ".Spawn.PosPitch");
                        
                Location loc = new Location(world, x, y, z, (float) yaw, (float) pitch);
                p.teleport(loc);



				p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX  + FileManager.getConfiguration(FileManager.MsgFile).getString("Felled_Down")));
				p.playEffect(p.getLocation(), Effect.EXPLOSION, 3);
			}
			
			
		}
	
		
		@EventHandler
		public void onQuit(PlayerQuitEvent e) {
			if(plugin.inJump.contains(e.getPlayer())) {
				
				Player p = e.getPlayer();
				plugin.inJump.remove(e.getPlayer());
				p.getInventory().clear();
				ItemStack[] old = plugin.oldItems.get(p);
				p.getInventory().setContents(old);
				p.updateInventory();
				
				Location loc = plugin.oldloc.get(p);
				// Clearing both entries means a rejoin starts at the arena spawn and is not
				// counted as flying.
				checkpoint.remove(p);
				isFlying.remove(p);
				
				// Any exception from teleporting a quitting player is swallowed; the cleanup above
				// has already happened either way.
				try {
			    p.teleport(loc);
				} catch(Exception e1) {
					
				}
			
			
				}
			}
		

		
		@EventHandler
		public void onFeed(FoodLevelChangeEvent e) {
			
			if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
				if(plugin.inJump.contains(p)) {
					e.setCancelled(true);
				}
			
			}
		}
		
		@EventHandler
		public void onItempickup(PlayerPickupItemEvent event) {
		if(plugin.inJump.contains(event.getPlayer())) {
			event.setCancelled(true);
			
		}
			
			
		}
		
		
		
		
		@EventHandler
		public void onsignchange(SignChangeEvent e) {
			
			if(e.getPlayer().hasPermission("jump.sign") && e.getLine(0).equalsIgnoreCase("Jump")) {
				e.setLine(0, "§b§o[Jump]");
				e.setLine(1, "§a§oFinish");
				
			}
		}
		
			
			@EventHandler
			public void onClick(PlayerInteractEvent e) {
				
			
				
				
				Player p = e.getPlayer();
				if(plugin.inJump.contains(p)) {
					
				
				
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					
					if(e.getClickedBlock().getState() instanceof Sign) {
						
						Sign s = (Sign) e.getClickedBlock().getState();
						
						// The colour codes are part of the compared text, so a plain sign reading
						// [Jump] / Finish does not count; only signs formatted by onsignchange do.
						if(s.getLine(0).equalsIgnoreCase("§b§o[Jump]") && s.getLine(1).equalsIgnoreCase("§a§oFinish")) {
							p.getInventory().clear();
							ItemStack[] old = plugin.oldItems.get(p);
							p.getInventory().setContents(old);
							p.updateInventory();
							
							Location loc = plugin.oldloc.get(p);
							p.teleport(loc);	
							p.setAllowFlight(plugin.oldFly.get(p));
							checkpoint.remove(p);
							isFlying.remove(p);
							
							p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Finished_Jump")));
							
							// The diamond is added after the old contents are restored, so it is
							// not wiped. inJump is removed only afterwards, and onClicktoFly
							// requires inJump, so this reward diamond no longer toggles flight.
							p.getInventory().addItem(new ItemStack(Material.DIAMOND));
							plugin.inJump.remove(p);
						}
						
				}
				}
				}
				
			}
		
		
			
			@EventHandler
			public void onBreak(BlockBreakEvent e) {
				
				if(plugin.inJump.contains(e.getPlayer())) {
					
				e.setCancelled(true);	
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Block_Break").replace("%block%", e.getBlock().getType().toString())));	
				
				
				}
				
			}
			
			
			
				
				@EventHandler
				public void onplace(BlockPlaceEvent e) {
					
					if(plugin.inJump.contains(e.getPlayer())) {
						
					e.setCancelled(true);	
					e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Block_Place").replace("%block%", e.getBlock().getType().toString())));			
					
					}
				
					
				}
		
			
			
			@EventHandler
			public void onDrop(PlayerDropItemEvent e) {
				
				if(plugin.inJump.contains(e.getPlayer())) {
					
					e.setCancelled(true);
				}
			}
			
				
				@EventHandler
				public void onCmd(PlayerCommandPreprocessEvent e) {
					
					if(plugin.inJump.contains(e.getPlayer())) {
					
						// Only command text that starts with "/jump" is let through.
						if(!e.getMessage().startsWith("/jump" )) {
						// The test is case-sensitive on the raw message: "/Jump leave" is
						// cancelled, while any text beginning "/jump", such as "/jumpx", passes.
						e.setCancelled(true);	
						e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("No_Commands")));	
				}	
					
				}
			}
			
				
				@EventHandler
				public void onDamage(EntityDamageEvent e) {
					
					if(e.getEntity() instanceof Player) {
						Player p = (Player) e.getEntity();
						
						if(plugin.inJump.contains(p)) {
							
							// Every damage cause is cancelled for players in the course, falls
							// included.
							e.setCancelled(true);
						
					}
						
					}
						
					
					
					
					
				}
			
					
					@EventHandler
					public void onClicktoLeave(PlayerInteractEvent e) {
						
						
						 // Any click of air or a block counts; PHYSICAL actions such as stepping
						 // on pressure plates do not.
						 if(e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
							 
							 if (e.getPlayer().getItemInHand().getType().equals(Material.EYE_OF_ENDER)) {
								 
								 Player p = e.getPlayer();
								 
								 if(plugin.inJump.contains(p) ) {
									 
									 if(p.hasPermission("jump.jump")) {
										 // Cancelling stops the eye of ender from being used
										 // normally while it serves as the leave item.
										 e.setCancelled(true);
										 plugin.inJump.remove(p);
										 p.getInventory().clear();
										 ItemStack[] old = plugin.oldItems.get(p);
										 p.getInventory().setContents(old);
										 p.updateInventory();
										 
										 Location loc = plugin.oldloc.get(p);
										 p.teleport(loc);	
										 p.setAllowFlight(plugin.oldFly.get(p));
										 checkpoint.remove(p);
										 isFlying.remove(p);
										 p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX  + FileManager.getConfiguration(FileManager.MsgFile).getString("Left_Jump")));
									 
									 } else {
										 p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX  + FileManager.getConfiguration(FileManager.MsgFile).getString("Not_Permissions")));
									 }
									 
								 }
							 }
						 }
					}	
							 		
					
					/**
					 * Maps each player to their last checkpoint location. Diamond blocks fill it,
					 * teleporttoSpawn and onClicktoCheckpoint read it, and each exit path removes
					 * it.
					 */
					public static HashMap<Player, Location> checkpoint = new HashMap<>();
					
					@EventHandler
					public void ongetCheckpoint(PlayerMoveEvent e) {
						Player p = e.getPlayer();
							if(plugin.inJump.contains(p)) {
								
								if(p.hasPermission("jump.checkpoint")) {
								Block b = e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN);
								// Each move on a diamond block overwrites the entry with the
								// current position and sends Reach_Checkpoint again, so the
								// checkpoint is where the player last stood on it.
								if(b.getType().equals(Material.DIAMOND_BLOCK)) {
									
									checkpoint.remove(p);
									checkpoint.put(p, p.getLocation());
									
									p.sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Reach_Checkpoint")));
								}
								}
							}
					}
					
							
							
							
					/**
					 * A click with the flower pot in the arena goes back to the latest checkpoint;
					 * without one nothing happens.
					 */
					@EventHandler
					public void onClicktoCheckpoint(PlayerInteractEvent e) {
						Player p = e.getPlayer();
						// Excluding PHYSICAL leaves the same four click kinds the leave and fly
						// handlers list.
						if(e.getAction() != Action.PHYSICAL && p.getItemInHand().getType().equals(Material.FLOWER_POT_ITEM)) {
							if(plugin.inJump.contains(p) && checkpoint.containsKey(p)) {
								e.setCancelled(true);
								p.teleport(checkpoint.get(p));
							}
						}
					}
					
					/**
					 * Holds the players who turned flight on with the diamond; it decides whether
					 * the next diamond click enables or disables flight.
					 */
					public static ArrayList<Player> isFlying = new ArrayList<>();
							 
					@EventHandler
					public void onClicktoFly(PlayerInteractEvent e) {
						
						
						 if(e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
							 
							 if (e.getPlayer().getItemInHand().getType().equals(Material.DIAMOND)) {
								 
								 Player p = e.getPlayer();
								 
								 if(plugin.inJump.contains(p) ) {
								 	
									// A first click enables flight and adds the player, and a
									// second click disables it and removes them. Without jump.fly
									// the click is neither handled nor cancelled.
									if(!isFlying.contains(p)) {
								 	
									 if(p.hasPermission("jump.fly")) {
										 e.setCancelled(true);
										p.setAllowFlight(true);
										isFlying.add(p);
										 e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Activated_Fly")));
									 
								} 
									} else {								
								 if(p.hasPermission("jump.fly")) {
										 e.setCancelled(true);
										p.setAllowFlight(false);
										isFlying.remove(p);
										 e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',  Main.PREFIX + FileManager.getConfiguration(FileManager.MsgFile).getString("Deactivated_Fly")));
									 
								} 
								 
									
									
								 }
							 }
						 }
					}	
						
					}
						@EventHandler
				public void onMoveonBadBlock(PlayerMoveEvent e) {
					Player p = e.getPlayer();
														
					if(plugin.inJump.contains(p)) {
						
						// Without jump.jump, end stone has no effect for this player.
						if(p.hasPermission("jump.jump")) {
												
						
						Block b = e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN);
						
						if(b.getType().equals(Material.ENDER_STONE)) {
								teleporttoSpawn(p);
							
						}
						
						
					}		
					
						
					}
			}	
	
}
