// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired with the player already at the new place; a cancelled move puts him back. */
public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
