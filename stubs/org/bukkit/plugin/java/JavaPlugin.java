// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;
import standin.Host;

public class JavaPlugin implements Plugin {
	private final PluginDescriptionFile description = Host.description;
	private final File dataFolder = Host.dataFolder;
	public void onEnable() {}
	public void onDisable() {}
	public File getDataFolder() { return dataFolder; }
	public PluginDescriptionFile getDescription() { return description; }
	public String getName() { return description.getName(); }
	public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }
	/**
	 * Bukkit also checks ownership and tries plugin:name.
	 */
	public PluginCommand getCommand(String name) { return Host.commands.get(name.toLowerCase()); }
}
