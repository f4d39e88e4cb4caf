// Bukkit stand-in.
package org.bukkit.configuration;

import java.util.*;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
	protected final Map<String, Object> map;
	protected ConfigurationSection(Map<String, Object> map) { this.map = map; }
	public boolean contains(String path) { return get(path) != null; }
	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(key) : null;
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : value;
	}
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length == 2) {
			if (value != null && !(map.get(keys[0]) instanceof Map)) map.put(keys[0], new LinkedHashMap<String, Object>());
			if (get(keys[0]) instanceof ConfigurationSection child) child.set(keys[1], value);
		} else if (value == null) map.remove(path);
		else map.put(path, value instanceof ConfigurationSection section ? section.map : value);
	}
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		map.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof Map) for (String child : new ConfigurationSection((Map<String, Object>) value).getKeys(true)) keys.add(key + "." + child);
		});
		return keys;
	}
	public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection section ? section : null; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
	public long getLong(String path) { return get(path) instanceof Number number ? number.longValue() : 0; }
	public boolean getBoolean(String path) { return get(path) instanceof Boolean bool && bool; }
	/**
	 * Here any non-null item is added through toString. Bukkit keeps only strings and primitive
	 * wrappers such as numbers and booleans, and skips other objects.
	 */
	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<>();
		if (get(path) instanceof List<?> list) for (Object item : list) if (item != null) strings.add(item.toString());
		return strings;
	}
}
