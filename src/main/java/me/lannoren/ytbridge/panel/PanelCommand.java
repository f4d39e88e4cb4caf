/*
 * Subcommand panel: opens the panel GUI for the sender and ignores any further arguments.
 */
package me.lannoren.ytbridge.panel;

import me.lannoren.lib.command.SubCommand;

import org.bukkit.entity.Player;

public class PanelCommand extends SubCommand {

	private final Panel panel;

	public PanelCommand(Panel panel) {
		super("panel");
		this.panel = panel;
	}

	@Override
	public void execute(Player p, String[] args) {
		panel.openPanel(p);
	}

}
