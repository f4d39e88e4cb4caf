package me.lannoren.ytbridge.storage;

import java.util.*;

public interface IStorage {
	String name();
	ArrayList<StorageUser> getYoutubers();
	void setYoutuber(StorageUser user);
	void removeYoutuber(UUID uuid);
	ArrayList<BlockedUser> getBlockedUsers();
	void setBlockedUser(BlockedUser user, boolean block);
	ArrayList<String> getBlockedChannels();
	void setBlockedChannel(String id, boolean block);
}
