/*
 * Checks permission before the argument count and resolves the name to an offline player. It then
 * stores a BlockedUser with block set, and replies with the blockUser style message with {User}
 * filled in.
 */
package me.lannoren.ytbridge.panel;

import me.lannoren.lib.TechClass;
import me.lannoren.lib.command.SubCommand;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.storage.BlockedUser;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * /youtube block <player>: admins block a player from getting a rank.
 */
public class BlockCommand extends SubCommand {

	private final Panel panel;

	public BlockCommand(Panel panel) {
		super("block");
		this.panel = panel;
	}

	@Override
	public void execute(Player p, String[] args) {
		// Permission is checked first, so non-admins never see the usage line.
		if (!panel.admin(p)) {
			p.sendMessage(TechClass.getPrefix() + "§cYou don't have permission to do this!");
			return;
		}
		if (args.length == 0) {
			p.sendMessage(TechClass.getPrefix() + "§7/youtube block <player>");
			return;
		}
		// Resolves any name, including players who never joined; only args[0] is read.
		OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
		YouTubeBridge.i.dbmanager.setBlockedUser(new BlockedUser(target.getName(), target.getUniqueId()), true);
		p.sendMessage(TechClass.getPrefix() + TechClass.getStyleFile().getMessage("blockUser").replace("{User}", target.getName()));
	}

}
