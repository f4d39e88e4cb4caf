/*
 * Stores the last run plugin version in Versions.cfg and checks it against the running version on
 * construction. An unset value fires a PluginUpdateEvent from "None", and a differing value logs a
 * thank-you and marks the instance updated. Both cases then store the running version.
 */
package me.lannoren.lib.updater;

import me.lannoren.lib.TechClass;
import me.lannoren.lib.config.simple.SimpleConfig;
import me.lannoren.lib.config.simple.SimpleValue;

import org.bukkit.Bukkit;

public class VersionsFile extends SimpleConfig {

	public static SimpleValue<String> currentversion = new SimpleValue<String>("current", "None");

	private boolean isUpdated = false;

	public VersionsFile(String folder, TechClass plugin) {
		super(folder, "Versions.cfg", plugin);

		// The default "None" means no version has been stored yet.
		if (currentversion.get(false).equals("None")) {

			// FIRST VERSIONS IN INITATING

			Bukkit.getPluginManager().callEvent(new PluginUpdateEvent("None", plugin.getVersion()));
			currentversion.set(plugin.getVersion(), true);

		} else if (!currentversion.get(true).equalsIgnoreCase(plugin.getVersion())) {

			// UPDATED SUCCESSFULLY

			plugin.log("§aThank you for updating me from " + currentversion.get(true) + " to " + plugin.getVersion()
					+ " <3");
			// This is the only place the flag is set, so gotUpdate is true only after a stored
			// version differed.
			isUpdated = true;
			currentversion.set(plugin.getVersion(), true);

		}

	}

	@SuppressWarnings("rawtypes")
	@Override
	public SimpleValue[] values() {
		return new SimpleValue[] { currentversion };
	}

	public boolean gotUpdate() {
		return isUpdated;
	}

}
