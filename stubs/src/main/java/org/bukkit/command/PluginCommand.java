// Stand-in for the Bukkit API (not the real one): a command declared in a plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Like a server, shows the command's usage to the sender when the executor returns false. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, no permission declared for the command in plugin.yml is checked before
		// the executor runs.
		boolean success = executor != null && executor.onCommand(sender, this, label, args);
		if (!success)
			sender.sendMessage("/" + getName());
		return success;
	}
}
