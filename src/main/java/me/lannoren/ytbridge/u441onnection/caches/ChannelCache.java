/*
 * Turns a channels lookup with the snippet part into a Channel of id and snippet title. An absent
 * field yields null from get, so getAsString throws.
 */
package me.lannoren.ytbridge.u441onnection.caches;

import me.lannoren.ytbridge.u441onnection.objects.Channel;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;

import com.google.gson.JsonObject;

public class ChannelCache extends Cache<Channel> {

	@Override
	protected Channel fetch(ChannelIdentity identity) throws Exception {
		JsonObject channel = channel(identity, "snippet");
		return new Channel(channel.get("id").getAsString(), channel.getAsJsonObject("snippet").get("title").getAsString());
	}

}
