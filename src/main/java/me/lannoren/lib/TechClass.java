/*
 * Bundles the services one plugin shares. Constructing it loads style.yml into a static field,
 * creates the command executor and registers the GUI manager as a module. Modules are registered
 * with register, which hooks their event handlers and then calls Enable. The style file is static,
 * so getPrefix and getStyleFile work from any class once an instance exists, and a later instance
 * replaces it.
 */
package me.lannoren.lib;

import java.util.ArrayList;

import me.lannoren.lib.command.CommandBase;
import me.lannoren.lib.common.Bootflag;
import me.lannoren.lib.config.smart.StyleFile;
import me.lannoren.lib.gui.GUIManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds what the modules of one plugin share: style.yml, the command base and the GUI manager.
 */
public class TechClass {

	/**
	 * Shared by all instances, and null until the first constructor runs.
	 */
	private static StyleFile style;

	private final JavaPlugin plugin;
	private final UsefulMethods usefulMethods;
	private final ArrayList<Bootflag> bootFlags = new ArrayList<>();
	private final CommandBase commandBase = new CommandBase();
	private final GUIManager guiManager;

	public TechClass(JavaPlugin plugin) {
		this.plugin = plugin;
		this.usefulMethods = new UsefulMethods(plugin);
		style = new StyleFile(this);
		register(guiManager = new GUIManager(this));
	}

	// MODULES

	public void register(Module... modules) {
		// Each module is enabled right after its listeners are hooked, in argument order.
		for (Module m : modules) {
			Bukkit.getPluginManager().registerEvents(m, plugin);
			m.Enable();
		}
	}

	public static String getPrefix() {
		return (String) style.get("prefix", true);
	}

	public static StyleFile getStyleFile() {
		return style;
	}

	public void log(String msg) {
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "[" + plugin.getName() + "] " + msg));
	}

	public String getVersion() {
		return plugin.getDescription().getVersion();
	}

	public UsefulMethods getUsefulMethods() {
		return usefulMethods;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public ArrayList<Bootflag> getBootFlags() {
		return bootFlags;
	}

	public CommandBase getCommandBase() {
		return commandBase;
	}

	public GUIManager getGUIManager() {
		return guiManager;
	}

}
