package me.lannoren.ytbridge.storage;

import java.io.*;
import java.util.*;
import me.lannoren.ytbridge.YouTubeBridge;
import org.bukkit.configuration.file.YamlConfiguration;

public class FlatFile implements IStorage {
	private final File file = new File(YouTubeBridge.i.getDataFolder(), "storage.yml");
	private final YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);

	public String name() { return "FlatFile"; }

	public ArrayList<StorageUser> getYoutubers() {
		var list = new ArrayList<StorageUser>();
		for (String key : keys("youtubers")) {
			String path = "youtubers." + key + ".";
			list.add(new StorageUser(yaml.getString(path + "name"), UUID.fromString(key), yaml.getString(path + "channel"), yaml.getInt(path + "rank")));
		}
		return list;
	}

	public void setYoutuber(StorageUser user) {
		String path = "youtubers." + user.getUUID();
		yaml.set(path + ".name", user.getName());
		yaml.set(path + ".channel", user.getChannelID());
		save(path + ".rank", user.getRankID());
	}

	public void removeYoutuber(UUID uuid) { save("youtubers." + uuid, null); }

	public ArrayList<BlockedUser> getBlockedUsers() {
		var list = new ArrayList<BlockedUser>();
		for (String key : keys("blockedUsers"))
			list.add(new BlockedUser(yaml.getString("blockedUsers." + key), UUID.fromString(key)));
		return list;
	}

	public void setBlockedUser(BlockedUser user, boolean block) { save("blockedUsers." + user.getUuid(), block ? user.getName() : null); }
	public ArrayList<String> getBlockedChannels() { return new ArrayList<>(yaml.getStringList("blockedChannels")); }

	public void setBlockedChannel(String id, boolean block) {
		var list = getBlockedChannels();
		list.remove(id);
		if (block)
			list.add(id);
		save("blockedChannels", list);
	}

	private Set<String> keys(String path) { return yaml.contains(path) ? yaml.getConfigurationSection(path).getKeys(false) : Set.of(); }

	private void save(String path, Object value) {
		yaml.set(path, value);
		try {
			yaml.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
