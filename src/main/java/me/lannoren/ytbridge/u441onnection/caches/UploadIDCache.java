/*
 * Walks contentDetails, then relatedPlaylists, down to the uploads entry of a channels lookup. A
 * missing level throws instead of giving null.
 */
package me.lannoren.ytbridge.u441onnection.caches;

import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;

// The id of the channel's uploads playlist
public class UploadIDCache extends Cache<String> {

	@Override
	protected String fetch(ChannelIdentity identity) throws Exception {
		return channel(identity, "contentDetails").getAsJsonObject("contentDetails").getAsJsonObject("relatedPlaylists").get("uploads")
				.getAsString();
	}

}
