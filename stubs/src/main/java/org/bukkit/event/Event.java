// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.event;

/** Every event of the stand-in can be cancelled; the server reads it after the listeners ran. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
