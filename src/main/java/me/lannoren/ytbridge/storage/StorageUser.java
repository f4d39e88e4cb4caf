/*
 * A youtuber's player name, UUID, channel id and rank id, with getter-style accessors.
 */
package me.lannoren.ytbridge.storage;

import java.util.UUID;

public record StorageUser(String name, UUID uuid, String channelID, int rankID) {

	public String getName() {
		return name;
	}

	public UUID getUUID() {
		return uuid;
	}

	public String getChannelID() {
		return channelID;
	}

	public int getRankID() {
		return rankID;
	}

}
