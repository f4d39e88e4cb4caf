// Bukkit stand-in.
package org.bukkit.event;

public class Event {
	/**
	 * Null here; each Bukkit event returns its own handler list.
	 */
	public HandlerList getHandlers() { return null; }
}
