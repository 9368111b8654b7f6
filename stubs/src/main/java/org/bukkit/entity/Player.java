// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A player of the stand-in server: he starts at 0 64 0 in "world" with nothing, and what happens to
 * him is printed, messages as "[name] text".
 */
public class Player implements CommandSender, Entity {
	private final String name;
	private Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0);
	private final Inventory inventory = new Inventory();
	private boolean allowFlight;
	private Scoreboard scoreboard;
	public final Set<String> permissions = new HashSet<>();
	public final Map<PotionEffectType, PotionEffect> potionEffects = new LinkedHashMap<>();
	public int heldSlot;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/** True for a granted node, or for all once "*" is granted. */
	public boolean hasPermission(String node) {
		return permissions.contains(node) || permissions.contains("*");
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		if (location.getWorld() == null) {
			throw new IllegalArgumentException("location.world");
		}
		setLocation(location);
		System.out.println(name + " teleport " + location);
		return true;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Does nothing here, while Bukkit resends the inventory to the player's client.
	 */
	public void updateInventory() {
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Prints only the sound and ignores location, volume and pitch, whereas Bukkit plays the
		// sound for this player at that place.
		System.out.println(name + " sound " + sound);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println(name + " effect " + effect);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		potionEffects.put(effect.getType(), effect);
		System.out.println(name + " potion " + effect);
		return true;
	}
}
