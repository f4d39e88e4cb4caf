package me.lannoren.lib;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A named part of a plugin. TechClass.register makes it a listener and calls Enable.
 */
public class Module implements Listener {

	private final String name;
	private final TechClass tc;

	public Module(String name, TechClass tc) {
		this.name = name;
		this.tc = tc;
	}

	public void Enable() {
	}

	public void log(String msg) {
		tc.log("[" + name + "] " + msg);
	}

	public JavaPlugin getPlugin() {
		return tc.getPlugin();
	}

	public TechClass getTechClass() {
		return tc;
	}

}
