package me.lannoren.ytbridge.u441onnection.caches;

import me.lannoren.ytbridge.u441onnection.objects.*;

public class ChannelCache extends Cache<Channel> {
	protected Channel fetch(ChannelIdentity identity) throws Exception {
		var channel = channel(identity, "snippet");
		return new Channel(channel.get("id").getAsString(), channel.getAsJsonObject("snippet").get("title").getAsString());
	}
}
