/*
 * Reads the statistics part of a channels lookup into a Statistic that carries the requested
 * identity, which Rank later uses to fetch uploads. getAsLong also parses counts sent as JSON
 * strings.
 */
package me.lannoren.ytbridge.u441onnection.caches;

import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;
import me.lannoren.ytbridge.u441onnection.objects.Statistic;

import com.google.gson.JsonObject;

public class StatisticCache extends Cache<Statistic> {

	@Override
	protected Statistic fetch(ChannelIdentity identity) throws Exception {
		JsonObject statistics = channel(identity, "statistics").getAsJsonObject("statistics");
		return new Statistic(identity, statistics.get("subscriberCount").getAsLong(), statistics.get("viewCount").getAsLong(),
				statistics.get("videoCount").getAsLong());
	}

}
