/*
 * Reads config.yml. Its annotated static fields name the paths for the special video text, the
 * livestream loop, auto promote and demote, MySQL and the API settings. The constructor builds the
 * rank list from the ranks section.
 */
package me.lannoren.ytbridge.config;

import java.util.ArrayList;

import me.lannoren.lib.TechClass;
import me.lannoren.lib.config.smart.SmartConfig;
import me.lannoren.lib.config.smart.SmartValue;
import me.lannoren.ytbridge.wizard.Rank;

import org.bukkit.entity.Player;

public class Config extends SmartConfig {

	/**
	 * Replaced with a new list each time a Config is constructed.
	 */
	public static ArrayList<Rank> ranks;

	@SmartValue(path = "specialVideo.title")
	public static String specialVideoTitle;
	@SmartValue(path = "specialVideo.description")
	public static String specialVideoDescription;
	@SmartValue(path = "liveStreamLoop")
	public static int liveStreamLoop;
	@SmartValue(path = "autoDemote")
	public static boolean autoDemote;
	@SmartValue(path = "autoPromote")
	public static boolean autoPromote;
	@SmartValue(path = "mysql.enabled")
	public static boolean mysqlEnabled;
	@SmartValue(path = "mysql.host")
	public static String mysqlHost;
	@SmartValue(path = "mysql.port")
	public static int mysqlPort;
	@SmartValue(path = "mysql.database")
	public static String mysqlDatabase;
	@SmartValue(path = "mysql.user")
	public static String mysqlUser;
	@SmartValue(path = "mysql.password")
	public static String mysqlPassword;
	@SmartValue(path = "youtube.apiKey")
	public static String apiKey;
	@SmartValue(path = "youtube.baseUrl")
	public static String apiUrl;

	public Config(TechClass tc) {
		super(tc, "config.yml", true);
		ranks = new ArrayList<>();
		// Each key under ranks must be an integer: ranks.2 becomes Rank 2, built from that
		// subsection. A non-numeric key throws NumberFormatException.
		for (String id : getSection("ranks").getKeys(false))
			ranks.add(new Rank(Integer.parseInt(id), getSection("ranks." + id)));
	}

	/**
	 * Sends the URL in yellow after the style prefix.
	 */
	public static void sendUrl(Player p, String url) {
		p.sendMessage(TechClass.getPrefix() + "§e" + url);
	}

}
