package me.lannoren.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.lannoren.lib.apache.IOUtils;

import org.bukkit.plugin.java.JavaPlugin;

public class UsefulMethods {

	private final JavaPlugin plugin;

	public UsefulMethods(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	// Copies the bundled resource into the data folder when it is missing or replace is set
	public File exportFile(String resource, boolean replace) {
		File file = new File(plugin.getDataFolder(), resource);
		if (file.exists() && !replace)
			return file;
		file.getParentFile().mkdirs();
		try (InputStream in = plugin.getResource(resource); FileOutputStream out = new FileOutputStream(file)) {
			IOUtils.copy(in, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

}
