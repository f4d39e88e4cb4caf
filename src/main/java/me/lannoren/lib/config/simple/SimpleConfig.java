/*
 * Binds each SimpleValue listed by the subclass to one YAML file, which is loaded once at
 * construction. The values read and write through get and set.
 */
package me.lannoren.lib.config.simple;

import java.io.File;
import java.io.IOException;

import me.lannoren.lib.TechClass;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A small key-value file; the subclass lists its values, which are bound to it here.
 */
public abstract class SimpleConfig {

	private final File file;
	private final YamlConfiguration cfg;

	@SuppressWarnings("rawtypes")
	public SimpleConfig(String folder, String name, TechClass tc) {
		this.file = new File(folder, name);
		this.cfg = YamlConfiguration.loadConfiguration(file);
		// values() runs inside this constructor, before the subclass's field initializers, so it
		// must build its array without them.
		for (SimpleValue value : values())
			value.config = this;
	}

	@SuppressWarnings("rawtypes")
	public abstract SimpleValue[] values();

	Object get(String key) {
		return cfg.get(key);
	}

	void set(String key, Object value, boolean save) {
		cfg.set(key, value);
		// With save false, the change stays in memory only; a failed write is just printed.
		if (save) {
			try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
