// Bukkit stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import standin.Host;

public class BukkitScheduler {
	/**
	 * Returns nothing; Bukkit returns a BukkitTask.
	 */
	public void runTask(Plugin plugin, Runnable task) { Host.tasks.add(task); }
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return Host.repeat(task, delay, period); }
}
