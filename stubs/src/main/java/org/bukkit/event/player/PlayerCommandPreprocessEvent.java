// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Fired before a player's command runs; a cancelled command does not run. */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
