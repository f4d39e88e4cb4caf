package me.lannoren.ytbridge.livestream;

import me.lannoren.lib.TechClass;
import me.lannoren.lib.command.SubCommand;

import org.bukkit.entity.Player;

/**
 * /youtube stream: livestream features are disabled. Registers itself, as StreamListener keeps no
 * reference.
 */
public class StreamCommand extends SubCommand {

	public StreamCommand(StreamListener listener) {
		super("stream");
		listener.getTechClass().getCommandBase().registerCommand(this);
	}

	@Override
	public void execute(Player p, String[] args) {
		p.sendMessage(TechClass.getPrefix() + "§cLivestream features currently disabled, will be enabled in next update!");
	}

}
