// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
