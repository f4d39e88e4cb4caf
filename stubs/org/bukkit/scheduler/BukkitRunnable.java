// Bukkit stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;
import standin.Host;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Runs later on the host thread, not on a separate thread as in Bukkit.
	 */
	public void runTaskAsynchronously(Plugin plugin) { Host.tasks.add(() -> Host.async(this)); }
}
