/*
 * Dispatches the plugin command to subcommands kept in registration order. The first argument
 * picks one, ignoring case. Without a match, the sender gets a usage line that lists every name.
 */
package me.lannoren.lib.command;

import java.util.ArrayList;
import java.util.Arrays;

import me.lannoren.lib.TechClass;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Runs the subcommand named by the first argument with the remaining arguments.
 */
public class CommandBase implements CommandExecutor {

	private final ArrayList<SubCommand> commands = new ArrayList<>();

	public void registerCommand(SubCommand command) {
		commands.add(command);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console senders are ignored, and returning true keeps Bukkit from printing its own
		// usage.
		if (!(sender instanceof Player))
			return true;
		ArrayList<String> names = new ArrayList<>();
		for (SubCommand sub : commands) {
			// Example: /youtube Panel x runs the subcommand named panel with the arguments [x].
			if (args.length > 0 && sub.getName().equalsIgnoreCase(args[0])) {
				sub.execute((Player) sender, Arrays.copyOfRange(args, 1, args.length));
				return true;
			}
			names.add(sub.getName());
		}
		sender.sendMessage(TechClass.getPrefix() + "§7/" + label + " <" + String.join("|", names) + ">");
		return true;
	}

}
