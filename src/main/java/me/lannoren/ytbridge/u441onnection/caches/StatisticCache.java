package me.lannoren.ytbridge.u441onnection.caches;

import me.lannoren.ytbridge.u441onnection.objects.*;

public class StatisticCache extends Cache<Statistic> {
	protected Statistic fetch(ChannelIdentity identity) throws Exception {
		var statistics = channel(identity, "statistics").getAsJsonObject("statistics");
		return new Statistic(identity, statistics.get("subscriberCount").getAsLong(), statistics.get("viewCount").getAsLong(), statistics.get("videoCount").getAsLong());
	}
}
