package me.lannoren.lib.updater;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when the plugin runs a version for the first time; from is "None" on the first run.
 */
public class PluginUpdateEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	public final String from, to;

	public PluginUpdateEvent(String from, String to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
