package me.lannoren.ytbridge.u441onnection.objects;

/**
 * The counts of a channel; the identity lets the rank check count special videos.
 */
public record Statistic(ChannelIdentity identity, long subscriberCount, long viewCount, long videoCount) {

	public ChannelIdentity getIdentity() {
		return identity;
	}

	public long getSubscriberCount() {
		return subscriberCount;
	}

	public long getViewCount() {
		return viewCount;
	}

	public long getVideoCount() {
		return videoCount;
	}

}
