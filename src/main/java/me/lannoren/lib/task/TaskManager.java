/*
 * Starts one synchronous repeating task per UpdateTime value when the module is enabled, each
 * firing an UpdateEvent for that value at once and then every getTime() ticks.
 */
package me.lannoren.lib.task;

import me.lannoren.lib.Module;
import me.lannoren.lib.TechClass;

import org.bukkit.Bukkit;

public class TaskManager extends Module {

	public TaskManager(TechClass plugin) {
		super("Task Manager", plugin);
	}
	
	@Override
	public void Enable() {
		for (UpdateTime t : UpdateTime.values()) {
			Bukkit.getScheduler().scheduleSyncRepeatingTask(getPlugin(), () -> {
				Bukkit.getPluginManager().callEvent(new UpdateEvent(t));
			} , 0, t.getTime());
		}
	}

}
