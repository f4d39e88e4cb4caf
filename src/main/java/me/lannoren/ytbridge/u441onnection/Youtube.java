/*
 * Module that holds four lookup caches for YouTube data (channels, statistics, upload IDs and
 * video lists), all created in Enable. Each getter forwards the channel identity and the caller's
 * cache flag to the matching cache. The channel, statistic and upload getters return null for a
 * null identity without touching any cache. Calling a getter before Enable would reach a null
 * field.
 */
package me.lannoren.ytbridge.u441onnection;

import java.util.ArrayList;

import me.lannoren.lib.Module;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.u441onnection.caches.ChannelCache;
import me.lannoren.ytbridge.u441onnection.caches.StatisticCache;
import me.lannoren.ytbridge.u441onnection.caches.UploadIDCache;
import me.lannoren.ytbridge.u441onnection.caches.VideoCache;
import me.lannoren.ytbridge.u441onnection.objects.Channel;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;
import me.lannoren.ytbridge.u441onnection.objects.Statistic;
import me.lannoren.ytbridge.u441onnection.objects.Video;

public class Youtube extends Module{

	private ChannelCache channels;
	private StatisticCache stats;
	private UploadIDCache uploadIDs;
	private VideoCache uploads;
	
	public Youtube() {
		super("YouTube", YouTubeBridge.tc);
	}

	@Override
	public void Enable() {
		this.channels = new ChannelCache();
		this.stats = new StatisticCache();
		this.uploadIDs = new UploadIDCache();
		this.uploads = new VideoCache();
	}
	
	public String getUploadID(ChannelIdentity identity) {
		// Passes true as the cache flag for every caller, and has no null-identity check of its
		// own.
		return this.uploadIDs.get(identity, true);
	}
	
	public Channel getChannel(ChannelIdentity identity, boolean cache) {
		if(identity == null)
			return null;
		return this.channels.get(identity, cache);
	}
	
	public Statistic getStatistic(ChannelIdentity identity, boolean cache) {
		if(identity == null)
			return null;
		return this.stats.get(identity, cache);
	}
	
	public ArrayList<Video> getUploads(ChannelIdentity identity, boolean cache){
		if(identity == null)
			return null;
		ArrayList<Video> videos = this.uploads.get(identity, cache);
		// A null from the cache becomes an empty list, so this getter returns null only for a null
		// identity.
		if(videos == null)
			videos = new ArrayList<>();
		return videos;
	}
	
}
