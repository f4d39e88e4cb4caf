/*
 * Module that picks a storage backend when enabled (MySQL when the config flag is set, otherwise a
 * flat file) and answers questions about stored YouTubers, blocked users and blocked channels by
 * scanning the lists the backend returns on each call. When a player joins, it looks up their
 * stored channel off the main thread and fetches fresh statistics. If the player fails their
 * rank's requirements they are demoted. Otherwise they may be promoted to the best rank their
 * statistics reach, with the new rank written back to storage. Enable must run before any other
 * method, since every method goes through the storage field.
 */
package me.lannoren.ytbridge.storage;

import java.util.ArrayList;
import java.util.UUID;

import me.lannoren.lib.Module;
import me.lannoren.lib.TechClass;
import me.lannoren.ytbridge.Manager;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;
import me.lannoren.ytbridge.u441onnection.objects.Statistic;
import me.lannoren.ytbridge.wizard.Rank;
import me.lannoren.ytbridge.wizard.Result;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class DatabaseManager extends Module{

	/**
	 * Stays null until Enable runs; every lookup and setter below dereferences it.
	 */
	private IStorage storage;
	
	public DatabaseManager() {
		super("Database Manager", YouTubeBridge.tc);
	}

	@Override
	public void Enable() {
		storage = Config.mysqlEnabled ? new MySQL() : new FlatFile();
		log("Using " + storage.name() + " as Database");
	}
	
	public boolean isBlockedByUUID(UUID uuid) {
		// Linear scan over the list fetched from storage on every call, matched by UUID equality.
		for(BlockedUser user : storage.getBlockedUsers()) {
			if(user.getUuid().equals(uuid)) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isBlockedByChannel(String ID) {
		return storage.getBlockedChannels().contains(ID);
	}
	
	public boolean checkIfChannelUsed(String ID) {
		// Builds the full channel ID list first and then searches it, so each call walks every
		// stored YouTuber.
		return getChannelIds().contains(ID);
	}
	
	public ArrayList<String> getChannelIds(){
		ArrayList<String> channelIds = new ArrayList<>();
		for(StorageUser u : storage.getYoutubers()) {
			channelIds.add(u.getChannelID());
		}
		return channelIds;
	}
	
	public StorageUser getYoutuber(UUID uuid) {
		// Returns the first match, or null when the UUID is not stored; onJoin uses that null to
		// skip ordinary players.
		for(StorageUser user : storage.getYoutubers()) {
			if(user.getUUID().equals(uuid)) {
				return user;
			}
		}
		return null;
	}
	
	public ArrayList<UUID> getYouTubeUUIDS(){
		ArrayList<UUID> list = new ArrayList<>();
		for(StorageUser user : storage.getYoutubers()) {
			list.add(user.getUUID());
		}
		return list;
	}
	
	public void setYoutuber(StorageUser user) {
		storage.setYoutuber(user);
	}
	
	public ArrayList<String> getBlockedChannels(){
		return storage.getBlockedChannels();
	}
	
	public ArrayList<BlockedUser> getBlockedUsers(){
		return storage.getBlockedUsers();
	}
	
	public void setBlockedUser(BlockedUser user, boolean block) {
		storage.setBlockedUser(user, block);
	}
	
	public void setBlockedChannel(String channel, boolean block) {
		storage.setBlockedChannel(channel, block);
	}
	
	public ArrayList<StorageUser> getYoutubers(){
		return storage.getYoutubers();
	}
	
	public void removeYoutuber(UUID uuid) {
		storage.removeYoutuber(uuid);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// The whole check runs asynchronously so storage reads and statistic fetches stay off the
		// server thread; anything that dispatches commands is sent back with runTask.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				StorageUser user = getYoutuber(e.getPlayer().getUniqueId());
				if(user == null)
					return;
				// Passes false as the cache flag; a null statistic ends the check with no change.
				Statistic stats = YouTubeBridge.i.youtube.getStatistic(ChannelIdentity.fromID(user.getChannelID()), false);
				if(stats == null)
					return;
				Result result;
				// A non-null Result from hasRequirements is treated as the player no longer
				// qualifying. They are told, removed as a YouTuber, and the method returns, so
				// promotion is never tried in the same join.
				if(Config.autoDemote && (result = Rank.fromID(user.getRankID()).hasRequirements(stats)) != null) {
					e.getPlayer().sendMessage(TechClass.getPrefix() + TechClass.getStyleFile().getMessage("autoDemote").replace("{Rank}", Rank.fromID(user.getRankID()).getName()));
					// Commands are dispatched on the server thread
					Bukkit.getScheduler().runTask(getPlugin(), () -> Manager.removeYouTuber(user));
					return;
				}
				// With auto-promote off, a player who passed the demote check keeps their rank.
				if(!Config.autoPromote)
					return;
				int rankID = user.getRankID();
				Rank rank = Rank.getBestAvailable(stats);
				// Null means no configured rank is reached by these statistics, so the stored rank
				// stays.
				if(rank == null)
					return;
				int betterID = rank.getId();
				// A higher ID counts as the better rank, so this only moves players up. The old
				// rank's demote commands run before the new rank's promote commands, each with
				// {Player} replaced by the name, on the server thread.
				if(rankID < betterID) {
					Bukkit.getScheduler().runTask(getPlugin(), () -> {
						Manager.dispatch(Rank.fromID(rankID).getDemote(), e.getPlayer().getName());
						Manager.dispatch(Rank.fromID(betterID).getPromote(), e.getPlayer().getName());
					});
					e.getPlayer().sendMessage(TechClass.getPrefix() + TechClass.getStyleFile().getMessage("autoPromote").replace("{Rank}", Rank.fromID(betterID).getName()));
					// Persists the promotion by storing a new record with only the rank ID
					// changed. Example: stored rank 2, best available 4 gives rank 2's demote
					// commands, rank 4's promote commands, and 4 stored. A best of 1 changes
					// nothing.
					setYoutuber(new StorageUser(user.getName(), user.getUUID(), user.getChannelID(), betterID));
				}
			}
		}.runTaskAsynchronously(getPlugin());
	}
	
}
