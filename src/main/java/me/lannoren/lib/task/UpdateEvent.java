/*
 * Custom Bukkit event that carries which UpdateTime interval elapsed. Bukkit needs getHandlers and
 * the static getHandlerList to return one shared list.
 */
package me.lannoren.lib.task;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class UpdateEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final UpdateTime time;

	public UpdateEvent(UpdateTime time) {
		this.time = time;
	}

	public UpdateTime getTime() {
		return time;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
