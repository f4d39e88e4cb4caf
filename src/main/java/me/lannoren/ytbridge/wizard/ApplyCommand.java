/*
 * Handles an apply request for a player with no stored youtuber entry. The confirm menu's callback
 * opens a text field, and the typed URL is resolved to a channel and its statistics. The channel
 * is refused if the database lists it as blocked or used. Otherwise it gets the highest rank met,
 * which is stored through Manager.addYouTuber.
 */
package me.lannoren.ytbridge.wizard;

import java.util.Comparator;

import me.lannoren.lib.TechClass;
import me.lannoren.lib.command.SubCommand;
import me.lannoren.lib.gui.Textfield;
import me.lannoren.ytbridge.Manager;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.storage.DatabaseManager;
import me.lannoren.ytbridge.u441onnection.objects.Channel;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;
import me.lannoren.ytbridge.u441onnection.objects.Statistic;

import org.bukkit.entity.Player;

/**
 * /youtube apply: confirm screen, channel URL, then the best rank the channel meets.
 */
public class ApplyCommand extends SubCommand {

	public ApplyCommand() {
		super("apply");
	}

	@Override
	public void execute(Player p, String[] args) {
		DatabaseManager db = YouTubeBridge.i.dbmanager;
		// This is checked once, before the menu opens, and not again when the URL arrives.
		if (db.getYoutuber(p.getUniqueId()) != null) {
			p.sendMessage(TechClass.getPrefix() + "§7This Player already has a rank!");
			return;
		}
		new ConfirmScreenMenu(player -> {
			Textfield field = Textfield.create(player, "§7Type in the Channel Url", YouTubeBridge.tc);
			field.open(url -> {
				Channel channel = YouTubeBridge.i.youtube.getChannel(ChannelIdentity.fromURL(url), false);
				// Statistics are fetched by the channel's id, not the typed identity, so a handle
				// URL and a channel URL of one channel are checked alike. An unrecognised URL
				// reaches getChannel as null.
				Statistic stats = channel == null ? null : YouTubeBridge.i.youtube.getStatistic(channel.getIdentity(), false);
				if (stats == null) {
					player.sendMessage(TechClass.getPrefix() + "§7This Channel Url is invalid");
					return;
				}
				// Blocked is tested first, so a channel that is both blocked and in use reports
				// BLOCKEDLINK.
				Result result = db.isBlockedByChannel(channel.getId()) ? Result.BLOCKEDLINK
						: db.checkIfChannelUsed(channel.getId()) ? Result.ALREADYUSEDLINK : null;
				// Ranks are compared only when no database refusal applies. With no ranks
				// configured, rank is null and the min lookup below throws NoSuchElementException.
				Rank rank = result == null ? Rank.getBestAvailable(stats) : null;
				// None met: the requirement the lowest rank misses
				if (result == null && rank == null)
					result = Config.ranks.stream().min(Comparator.comparingInt(Rank::getId)).get().hasRequirements(stats);
				if (result != null) {
					player.sendMessage(TechClass.getPrefix() + result.getMsg());
					return;
				}
				Manager.addYouTuber(player.getName(), player.getUniqueId(), channel.getId(), rank);
				player.sendMessage(TechClass.getPrefix() + TechClass.getStyleFile().getMessage("promoted").replace("{Rank}", rank.getName()));
			}, YouTubeBridge.i.adder.getCancelCallback());
		}).open(p);
	}

}
