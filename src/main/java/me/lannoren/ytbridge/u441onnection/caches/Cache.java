/*
 * Subclasses supply fetch, and get wraps it with a memory map keyed by query. channel and request
 * build YouTube Data API calls from Config's base URL and key.
 */
package me.lannoren.ytbridge.u441onnection.caches;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Answers from memory when asked to and present, else from the YouTube Data API; an unknown channel
 * or a failed request gives null.
 */
public abstract class Cache<T> {

	/**
	 * A concurrent map, which rejects null values; hence the null check before put.
	 */
	private final Map<String, T> memory = new ConcurrentHashMap<>();

	public T get(ChannelIdentity identity, boolean cache) {
		try {
			String key = identity.getQuery();
			// With cache true and the query remembered, no request is made; otherwise fetch runs
			// and a non-null result refreshes the entry.
			T value = cache && memory.containsKey(key) ? memory.get(key) : fetch(identity);
			if (value != null)
				memory.put(key, value);
			return value;
		} catch (Exception e) {
			return null;
		}
	}

	protected abstract T fetch(ChannelIdentity identity) throws Exception;

	protected static JsonObject channel(ChannelIdentity identity, String part) throws Exception {
		// An empty items array makes get(0) throw, which get turns into null.
		return request("/channels?part=" + part + "&" + identity.getQuery()).getAsJsonArray("items").get(0).getAsJsonObject();
	}

	protected static JsonObject request(String path) throws Exception {
		// The path must already start the query string: channel passes /channels?part=snippet&...,
		// and the key is appended last.
		try (Reader reader = new InputStreamReader(new URL(Config.apiUrl + path + "&key=" + Config.apiKey).openStream(),
				StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

}
