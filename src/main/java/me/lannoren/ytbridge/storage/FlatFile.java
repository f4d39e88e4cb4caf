/*
 * Stores youtubers, blocked players and blocked channels in one YAML file. youtubers.<uuid> holds
 * the name, channel and rank, blockedUsers.<uuid> holds the name, and blockedChannels is a list.
 * Every setter ends in save, which writes the whole file.
 */
package me.lannoren.ytbridge.storage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;

import me.lannoren.ytbridge.YouTubeBridge;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * storage.yml in the data folder, written on every change.
 */
public class FlatFile implements IStorage {

	/**
	 * These field initializers need YouTubeBridge.i to be set before construction.
	 */
	private final File file = new File(YouTubeBridge.i.getDataFolder(), "storage.yml");
	private final YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);

	@Override
	public String name() {
		return "FlatFile";
	}

	@Override
	public ArrayList<StorageUser> getYoutubers() {
		ArrayList<StorageUser> list = new ArrayList<>();
		for (String key : keys("youtubers")) {
			String path = "youtubers." + key + ".";
			// A malformed UUID key throws, and a missing rank reads as 0.
			list.add(new StorageUser(yaml.getString(path + "name"), UUID.fromString(key), yaml.getString(path + "channel"),
					yaml.getInt(path + "rank")));
		}
		return list;
	}

	@Override
	public void setYoutuber(StorageUser user) {
		String path = "youtubers." + user.getUUID();
		yaml.set(path + ".name", user.getName());
		yaml.set(path + ".channel", user.getChannelID());
		// The name and channel are set in memory, and the final save writes all three.
		save(path + ".rank", user.getRankID());
	}

	@Override
	public void removeYoutuber(UUID uuid) {
		// Setting null removes the whole youtubers.<uuid> section.
		save("youtubers." + uuid, null);
	}

	@Override
	public ArrayList<BlockedUser> getBlockedUsers() {
		ArrayList<BlockedUser> list = new ArrayList<>();
		for (String key : keys("blockedUsers"))
			list.add(new BlockedUser(yaml.getString("blockedUsers." + key), UUID.fromString(key)));
		return list;
	}

	@Override
	public void setBlockedUser(BlockedUser user, boolean block) {
		// Unblocking stores null, which deletes the entry.
		save("blockedUsers." + user.getUuid(), block ? user.getName() : null);
	}

	@Override
	public ArrayList<String> getBlockedChannels() {
		return new ArrayList<>(yaml.getStringList("blockedChannels"));
	}

	@Override
	public void setBlockedChannel(String id, boolean block) {
		ArrayList<String> list = getBlockedChannels();
		// Removing first keeps one entry per id: blocking a in [a, b] gives [b, a].
		list.remove(id);
		if (block)
			list.add(id);
		save("blockedChannels", list);
	}

	private Set<String> keys(String path) {
		// Returns an empty set when the section is absent, so the getters return empty lists.
		return yaml.contains(path) ? yaml.getConfigurationSection(path).getKeys(false) : Set.of();
	}

	private void save(String path, Object value) {
		yaml.set(path, value);
		try {
			yaml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
