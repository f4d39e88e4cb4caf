package me.lannoren.ytbridge.u441onnection.objects;

public record Statistic(ChannelIdentity identity, long subscriberCount, long viewCount, long videoCount) {
	public ChannelIdentity getIdentity() { return identity; }
	public long getSubscriberCount() { return subscriberCount; }
	public long getViewCount() { return viewCount; }
	public long getVideoCount() { return videoCount; }
}
