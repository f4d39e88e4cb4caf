// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;
import standin.Host;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// A non-map top level silently gives an empty configuration; Bukkit logs it as
			// invalid.
			if (new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> loaded) config.map.putAll(withStringKeys(loaded));
		} catch (Exception e) {
			if (!(e instanceof NoSuchFileException)) Host.error(e);
		}
		return config;
	}
	private static Map<String, Object> withStringKeys(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		map.forEach((key, value) -> result.put(String.valueOf(key), value instanceof Map<?, ?> child ? withStringKeys(child) : value));
		return result;
	}
}
