package me.lannoren.ytbridge.u441onnection.caches;

import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;

public class UploadIDCache extends Cache<String> {
	protected String fetch(ChannelIdentity identity) throws Exception {
		return channel(identity, "contentDetails").getAsJsonObject("contentDetails").getAsJsonObject("relatedPlaylists").get("uploads").getAsString();
	}
}
