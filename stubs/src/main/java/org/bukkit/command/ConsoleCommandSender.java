// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.command;

/** The console: what it is told is printed as "[CONSOLE] text". */
public class ConsoleCommandSender implements CommandSender {
	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[CONSOLE] " + message);
	}
}
