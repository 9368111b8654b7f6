// Stand-in for the Bukkit API (stubs/, see README): only the members the plugins call.
package org.bukkit.command;

/** A command that a plugin.yml names; its executor is set by the plugin. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
