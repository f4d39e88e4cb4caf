/*
 * Holds one configured rank's thresholds, coloured name and promote and demote lists, and checks a
 * Statistic against them. fromID and getBestAvailable scan the shared Config.ranks list.
 * hasRequirements tests the counts in a fixed order; only its last step asks the youtube
 * connection for uploads.
 */
package me.lannoren.ytbridge.wizard;

import java.util.ArrayList;

import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.u441onnection.objects.Statistic;
import me.lannoren.ytbridge.u441onnection.objects.Video;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

/**
 * A rank of config.yml; a higher id is a better rank.
 */
public class Rank {

	private final int id;
	private final String name;
	/**
	 * Missing keys read as 0, which any non-negative count meets.
	 */
	private final long subs, videos, views, averageviews;
	/**
	 * Zero or less switches the special-video check off.
	 */
	private final int specialvideos;
	/**
	 * These lists are copied from the section, and the getters hand out these copies themselves.
	 */
	private final ArrayList<String> promote, demote;

	public Rank(int id, ConfigurationSection section) {
		this.id = id;
		// Translates '&' codes to '§', so getName already carries colour. A rank with no name
		// makes this throw.
		name = ChatColor.translateAlternateColorCodes('&', section.getString("name"));
		subs = section.getLong("subs");
		videos = section.getLong("videos");
		views = section.getLong("views");
		averageviews = section.getLong("averageviews");
		specialvideos = section.getInt("specialvideos");
		promote = new ArrayList<>(section.getStringList("promote"));
		demote = new ArrayList<>(section.getStringList("demote"));
	}

	/**
	 * Returns the first rank with this id, or null if none has it.
	 */
	public static Rank fromID(int id) {
		for (Rank rank : Config.ranks)
			if (rank.id == id)
				return rank;
		return null;
	}

	// The highest rank whose requirements are met, or null
	public static Rank getBestAvailable(Statistic stats) {
		// Only a strictly higher id replaces best, and hasRequirements runs only for ranks that
		// would win, so lower ranks skip the upload lookup. For example, with ranks 1 and 2 both
		// met, 2 is returned.
		Rank best = null;
		for (Rank rank : Config.ranks)
			if ((best == null || rank.id > best.id) && rank.hasRequirements(stats) == null)
				best = rank;
		return best;
	}

	// Null when every requirement is met, else the first one missed
	public Result hasRequirements(Statistic stats) {
		// The first miss wins: a channel short on both subscribers and videos gets SUBS.
		if (stats.getSubscriberCount() < subs)
			return Result.SUBS;
		if (stats.getVideoCount() < videos)
			return Result.VIDEOS;
		if (stats.getViewCount() < views)
			return Result.VIEWS;
		// The average uses integer division, so 60000 views over 7 videos averages 8571. Zero
		// videos count as an average of 0.
		if ((stats.getVideoCount() == 0 ? 0 : stats.getViewCount() / stats.getVideoCount()) < averageviews)
			return Result.AVERAGEVIEWS;
		if (specialvideos > 0 && countSpecialVideos(stats) < specialvideos)
			return Result.SPECIALVIDEOS;
		return null;
	}

	// Uploads whose title and description hold the configured special video texts
	private static int countSpecialVideos(Statistic stats) {
		int count = 0;
		for (Video video : YouTubeBridge.i.youtube.getUploads(stats.getIdentity(), true))
			if (video.getTitle().contains(Config.specialVideoTitle) && video.getDescription().contains(Config.specialVideoDescription))
				count++;
		return count;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getSubs() {
		return subs;
	}

	public long getVideos() {
		return videos;
	}

	public long getViews() {
		return views;
	}

	public long getAverageviews() {
		return averageviews;
	}

	public int getSpecialvideos() {
		return specialvideos;
	}

	public ArrayList<String> getPromote() {
		return promote;
	}

	public ArrayList<String> getDemote() {
		return demote;
	}

}
