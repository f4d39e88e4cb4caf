// Bukkit stand-in.
package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import standin.Host;

public final class Bukkit {
	public static ItemFactory getItemFactory() { return new ItemFactory(); }
	public static OfflinePlayer getOfflinePlayer(String name) {
		if (name == null || name.isEmpty()) throw new IllegalArgumentException("name cannot be null or empty");
		return getPlayer(name) != null ? getPlayer(name) : new OfflinePlayer(name);
	}
	public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
	public static BukkitScheduler getScheduler() { return new BukkitScheduler(); }
	public static PluginManager getPluginManager() { return Host.pluginManager; }
	/**
	 * Here this only prints the line and returns true. Bukkit runs the command and returns false
	 * when no command matches.
	 */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (Host.async) throw new IllegalStateException("Asynchronous command dispatch!");
		Host.print("[dispatch] " + commandLine);
		return true;
	}
	public static ConsoleCommandSender getConsoleSender() { return new ConsoleCommandSender(); }
	public static Player getPlayer(String name) { return Host.players.get(name.toLowerCase()); }
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
}
