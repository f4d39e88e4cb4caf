// Bukkit stand-in.
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
	private final String name;
	public OfflinePlayer(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Offline-mode UUID here, whatever the server mode.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
}
