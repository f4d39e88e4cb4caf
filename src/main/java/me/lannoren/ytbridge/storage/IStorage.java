/*
 * Storage backend for youtubers, blocked players and blocked channels, implemented by FlatFile and
 * MySQL. The setBlocked methods add the entry when block is true and remove it otherwise.
 */
package me.lannoren.ytbridge.storage;

import java.util.ArrayList;
import java.util.UUID;

public interface IStorage {

	public String name();

	public ArrayList<StorageUser> getYoutubers();

	// Inserts or replaces by UUID
	public void setYoutuber(StorageUser user);

	public void removeYoutuber(UUID uuid);

	public ArrayList<BlockedUser> getBlockedUsers();

	public void setBlockedUser(BlockedUser user, boolean block);

	public ArrayList<String> getBlockedChannels();

	public void setBlockedChannel(String id, boolean block);

}
