package me.lannoren.ytbridge;

import java.util.ArrayList;
import java.util.UUID;

import me.lannoren.ytbridge.storage.StorageUser;
import me.lannoren.ytbridge.wizard.Rank;

import org.bukkit.Bukkit;

public class Manager {

	// Stores the youtuber and runs the rank's promote commands
	public static void addYouTuber(String name, UUID uuid, String channelID, Rank rank) {
		YouTubeBridge.i.dbmanager.setYoutuber(new StorageUser(name, uuid, channelID, rank.getId()));
		dispatch(rank.getPromote(), name);
	}

	// Removes the youtuber and runs the demote commands of its rank
	public static void removeYouTuber(StorageUser user) {
		YouTubeBridge.i.dbmanager.removeYoutuber(user.getUUID());
		Rank rank = Rank.fromID(user.getRankID());
		if (rank != null)
			dispatch(rank.getDemote(), user.getName());
	}

	// Runs each command as the console with {Player} replaced by the name
	public static void dispatch(ArrayList<String> commands, String name) {
		for (String str : commands)
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), str.replace("{Player}", name));
	}

}
