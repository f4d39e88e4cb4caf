/*
 * Keeps one YAML file on disk in step with its bundled resource and exposes its values with '&'
 * color codes translated. The constructor exports the file, optionally merges missing default keys
 * into it, loads it, then fills annotated fields before registering itself in the static configs
 * list. reloadConfig repeats that sequence after clearing the path cache that get() fills. set()
 * writes into the loaded configuration and saves only when asked.
 */
package me.lannoren.lib.config.smart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

import me.lannoren.lib.TechClass;
import me.lannoren.lib.apache.IOUtils;
import me.lannoren.lib.common.Bootflag;
import me.lannoren.lib.common.CustomItem;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SmartConfig {

	/**
	 * Every constructed instance is added here, and nothing in this class removes one.
	 */
	public static ArrayList<SmartConfig> configs = new ArrayList<SmartConfig>();

	private final TechClass tc;

	private final String resource;
	private final boolean sync;
	private final Object obj;

	private final File file;

	/**
	 * Per-path results of get(). Only get() fills it, and reloadConfig clears it.
	 */
	private final HashMap<String, Object> cache;

	private FileConfiguration cfg;

	public SmartConfig(TechClass tc, String resource, boolean sync) {
		this.tc = tc;
		this.resource = resource;
		this.sync = sync;
		this.obj = this;

		this.file = tc.getUsefulMethods().exportFile(resource, false);
		
		// Merging runs before loading so that keys copied from the resource are already in the
		// file that cfg reads.
		if(sync) {
			updateConfig();
		}
		this.cfg = YamlConfiguration.loadConfiguration(this.file);
		loadValues();
		this.cache = new HashMap<>();
		configs.add(this);
	}

	public void reloadConfig() {
		cache.clear();

		if (sync) {
			updateConfig();
		}

		cfg = YamlConfiguration.loadConfiguration(new File(file.getAbsolutePath()));
		loadValues();
		tc.log("Reloaded " + resource);
	}

	public void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Fills fields annotated with @SmartValue from the config, falling back to their defaults
	private void loadValues() {
		// obj is this, so getClass() is the runtime class and only fields declared on that exact
		// class are scanned, not those of its superclasses.
		Class<?> clazz = obj.getClass();
		for (Field f : clazz.getDeclaredFields()) {
			try {
				SmartValue annotation = f.getAnnotation(SmartValue.class);

				if (annotation != null) {

					// Lets private annotated fields be written.
					f.setAccessible(true);

					if (cfg.contains(annotation.path())) {
						Object value = cfg.get(annotation.path());

						if (value instanceof String) {
							value = ChatColor.translateAlternateColorCodes('&', String.valueOf(value));
						}

						// List entries are translated in place inside the list held by cfg;
						// non-string entries are left as they are.
						if (value instanceof List) {
							ListIterator<String> iterator = ((List) value).listIterator();
							while (iterator.hasNext()) {
								Object next = iterator.next();
								if (!(next instanceof String)) {
									continue;
								}

								iterator.set(ChatColor.translateAlternateColorCodes('&', String.valueOf(next)));
							}
						}

						f.set(obj, value);
					} else {
						// A missing path with an empty defaultsTo leaves the field unchanged. The
						// default is assigned as a String, so the field type must accept a String
						// or f.set fails and the RuntimeException below is thrown.
						if (!annotation.defaultsTo().isEmpty()) {
							f.set(obj, annotation.defaultsTo());
						}
					}
				}
			} catch (Exception e) {
				throw new RuntimeException("Failed to set config value for field '" + f.getName()
						+ "' in " + clazz, e);
			}
		}
	}

	// Adds keys present in the bundled resource but missing from the file on disk
	private void updateConfig() {
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		try {
			InputStream inp = tc.getPlugin().getResource(this.resource);
			// The resource stream is written to a temporary file so it can be loaded the same way
			// as the file on disk; the temporary file is deleted when the JVM exits.
			File tempFile = File.createTempFile("temp" + new Random().nextInt(2000), ".tmp");
			tempFile.deleteOnExit();

			try (inp; FileOutputStream out = new FileOutputStream(tempFile)) {
				IOUtils.copy(inp, out);
			}

			YamlConfiguration newConfig = YamlConfiguration.loadConfiguration(tempFile);
			boolean save = false;
			// getKeys(true) lists sections as well as nested paths. For example, if section a with
			// a.b and a.c is missing, setting a copies the whole section, and a.b and a.c are then
			// found and skipped.
			for (String key : newConfig.getKeys(true)) {
				if (cfg.contains(key))
					continue;

				cfg.set(key, newConfig.get(key));
				save = true;
			}

			// Saving rewrites the file from the parsed values, which drops the comments it had,
			// hence the header and the log messages.
			if (save) {
				cfg.options().header("Please remove this file and let it regenerate to add comments to this file.");
				cfg.save(file);
				tc.log("§cNew Fields are added to " + this.resource
						+ ", the comments got removed.");
				tc.log("§aIf you wish to get the comments back, simply delete the file and restart.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public FileConfiguration getConfig() {
		return this.cfg;
	}

	public File getFile() {
		return this.file;
	}

	public Object get(String path, boolean cache) {
		// With cache false the value is still looked up and then stored in the cache afresh.
		if(cache && this.cache.containsKey(path)) return this.cache.get(path);
		
		Object obj = cfg.get(path);
		
		if(tc.getBootFlags().contains(Bootflag.DEBUG)) tc.log("(" + resource + ") " + path + " -> " + obj);
		
		if (obj instanceof String) {
			obj = ChatColor.translateAlternateColorCodes('&', String.valueOf(obj));
		}

		// An ArrayList is translated into a new list, so the list inside cfg stays untranslated;
		// every element is cast to String.
		if (obj instanceof ArrayList) {
			ArrayList<String> list = new ArrayList<>();

			for (String in : (ArrayList<String>) obj) {
				list.add(ChatColor.translateAlternateColorCodes('&', in));
			}

			this.cache.put(path, list);
			return list;
		}

		this.cache.put(path, obj);
		return obj;
	}

	public void set(String path, Object object, boolean save) {
		getConfig().set(path, object);
		if(save) {
			try {
				getConfig().save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public CustomItem getItem(String path) {
		// The id is resolved with Material.matchMaterial. The slot is read only when present and
		// otherwise stays 0.
		Material material = Material.matchMaterial((String) get(path + ".id", false));
		String name = (String) get(path + ".name", false);
		ArrayList<String> lore = getList(path + ".lore", false);
		int guiSlot = 0;
		if(getConfig().contains(path + ".slot")) {
			guiSlot = (int) get(path + ".slot", false);
		}

		return CustomItem.make(material, name, lore, guiSlot);
	}

	public ConfigurationSection getSection(String path) {
		return cfg.getConfigurationSection(path);
	}

	/**
	 * The cast needs the stored value to be an ArrayList; a missing path gives null.
	 */
	public ArrayList<String> getList(String path, boolean cache) {
		return (ArrayList<String>) get(path, cache);
	}

}
