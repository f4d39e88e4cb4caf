/*
 * A blocked player's name and UUID, with getter-style accessors beside the record ones.
 */
package me.lannoren.ytbridge.storage;

import java.util.UUID;

public record BlockedUser(String name, UUID uuid) {

	public String getName() {
		return name;
	}

	public UUID getUuid() {
		return uuid;
	}

}
