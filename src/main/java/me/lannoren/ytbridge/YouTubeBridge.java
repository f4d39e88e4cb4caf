/*
 * Plugin entry point. onEnable publishes the instance and the TechClass in static fields for other
 * classes and loads config.yml. It routes the youtube command to the command base. It then
 * registers the updater, storage, YouTube client, panel, adder and stream listener as modules, and
 * finally adds the apply subcommand.
 */
package me.lannoren.ytbridge;

import me.lannoren.lib.TechClass;
import me.lannoren.lib.updater.Updater;
import me.lannoren.lib.updater.VersionsFile;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.livestream.StreamListener;
import me.lannoren.ytbridge.panel.Panel;
import me.lannoren.ytbridge.storage.DatabaseManager;
import me.lannoren.ytbridge.u441onnection.Youtube;
import me.lannoren.ytbridge.wizard.ApplyCommand;
import me.lannoren.ytbridge.wizard.ManualAdder;

import org.bukkit.plugin.java.JavaPlugin;

public class YouTubeBridge extends JavaPlugin {

	public static YouTubeBridge i;
	public static TechClass tc;

	public DatabaseManager dbmanager;
	public Youtube youtube;
	public Panel panel;
	public ManualAdder adder;

	@Override
	public void onEnable() {
		// Set first because modules and commands reach the plugin through YouTubeBridge.i.
		i = this;
		// style.yml and the GUI manager come with the TechClass, config.yml before the modules read it
		tc = new TechClass(this);
		new Config(tc);
		// getCommand returns null unless plugin.yml declares youtube.
		getCommand("youtube").setExecutor(tc.getCommandBase());
		tc.register(new Updater(tc, "12345"));
		new VersionsFile(getDataFolder().getPath(), tc);
		tc.register(dbmanager = new DatabaseManager(), youtube = new Youtube(), panel = new Panel(), adder = new ManualAdder(),
				new StreamListener());
		tc.getCommandBase().registerCommand(new ApplyCommand());
	}

}
