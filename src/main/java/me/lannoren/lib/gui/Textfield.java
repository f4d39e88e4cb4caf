package me.lannoren.lib.gui;

import me.lannoren.lib.Callback;
import me.lannoren.lib.TechClass;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Asks a player in chat; the next chat line is the answer and is not broadcast.
 */
public class Textfield implements Listener {

	private final Player player;
	private final String question;
	private final TechClass tc;
	private Callback<String> answer;
	private Callback<Player> cancel;
	private boolean opened;

	private Textfield(Player player, String question, TechClass tc) {
		this.player = player;
		this.question = question;
		this.tc = tc;
	}

	public static Textfield create(Player player, String question, TechClass tc) {
		return new Textfield(player, question, tc);
	}

	public void open(Callback<String> answer, Callback<Player> cancel) {
		this.answer = answer;
		this.cancel = cancel;
		opened = true;
		Bukkit.getPluginManager().registerEvents(this, tc.getPlugin());
		player.sendMessage(TechClass.getPrefix() + question + " §7(or §ccancel§7)");
	}

	public void close() {
		opened = false;
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void on(AsyncPlayerChatEvent e) {
		if (!opened || !e.getPlayer().getUniqueId().equals(player.getUniqueId()))
			return;
		e.setCancelled(true);
		// One answer per field
		opened = false;
		// The chat event is asynchronous; the answer runs on the server thread
		Bukkit.getScheduler().runTask(tc.getPlugin(), () -> {
			if (e.getMessage().equalsIgnoreCase("cancel"))
				cancel.run(player);
			else
				answer.run(e.getMessage());
		});
	}

}
