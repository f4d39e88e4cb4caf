package me.lannoren.lib.command;

import org.bukkit.entity.Player;

/**
 * A subcommand of the plugin's command, run by players.
 */
public abstract class SubCommand {

	private final String name;

	public SubCommand(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract void execute(Player p, String[] args);

}
