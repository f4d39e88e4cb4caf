// Bukkit stand-in.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	public PluginCommand(String name) { super(name); }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	/**
	 * Bukkit also checks permission and sends usage.
	 */
	public boolean execute(CommandSender sender, String commandLabel, String[] args) { return executor != null && executor.onCommand(sender, this, commandLabel, args); }
}
