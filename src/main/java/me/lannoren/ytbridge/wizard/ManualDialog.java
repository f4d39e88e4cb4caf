/*
 * Carries the name, UUID, channel and rank gathered by the manual adder. execute stores them
 * through Manager.addYouTuber and sends the manualAdd message, so channel and rank must be set
 * before it runs.
 */
package me.lannoren.ytbridge.wizard;

import java.util.UUID;

import me.lannoren.lib.TechClass;
import me.lannoren.ytbridge.Manager;
import me.lannoren.ytbridge.u441onnection.objects.Channel;

import org.bukkit.entity.Player;

/**
 * The answers of one ManualAdder process.
 */
public class ManualDialog {

	public String name;
	public UUID uuid;
	public Channel channel;
	public Rank rank;

	public void execute(Player player) {
		Manager.addYouTuber(name, uuid, channel.getId(), rank);
		player.sendMessage(TechClass.getPrefix()
				+ TechClass.getStyleFile().getMessage("manualAdd").replace("{User}", name).replace("{Rank}", rank.getName()));
	}

}
