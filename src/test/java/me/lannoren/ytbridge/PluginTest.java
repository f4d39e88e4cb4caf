/*
 * Drives the plugin end to end. Once per class, the web service is started on the data JSON file,
 * and the JDK's http proxy properties point at its port. Each test then writes channel and version
 * data with channels(), writes config.yml into its own temporary folder and starts the plugin
 * through Host. Lines like "Steve /yt apply", "Steve click 22" or "Steve chat <url>" go through
 * Host.run, and assertions read the returned output and YouTubeBridge.i.dbmanager. The data file
 * and port are static and shared, so each test rewrites the data before relying on it.
 */
package me.lannoren.ytbridge;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import me.lannoren.lib.TechClass;
import me.lannoren.lib.common.GuiSetting;
import me.lannoren.lib.common.CustomItem;
import me.lannoren.lib.gui.Element;
import me.lannoren.lib.gui.InventoryView;
import me.lannoren.lib.scoreboard.PlayerScoreboard;
import me.lannoren.lib.task.TaskManager;
import me.lannoren.lib.task.UpdateEvent;
import me.lannoren.lib.updater.PluginUpdateEvent;
import me.lannoren.lib.updater.VersionsFile;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;
import me.lannoren.ytbridge.u441onnection.objects.Statistic;
import me.lannoren.ytbridge.wizard.Rank;
import me.lannoren.ytbridge.wizard.Result;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import standin.Host;
import standin.WebStandIn;

/**
 * Drives the plugin through the stand-in server as the console does, with the web stand-in.
 */
class PluginTest {

	/**
	 * There is one URL of each form that fromURL accepts, a handle and a channel id; channels()
	 * gives these channels the ids UCsteve and UCalex.
	 */
	static final String STEVE = "https://www.youtube.com/@steve", ALEX = "https://www.youtube.com/channel/UCalex";
	static Path data;
	/**
	 * This is the port the web service reports after starting on port 0. config.yml's baseUrl and
	 * the proxy settings both use it.
	 */
	static int port;
	/**
	 * JUnit gives each test a fresh folder, so files written under it start from nothing every
	 * time. The static data file and any MySQL tables are not reset this way.
	 */
	@TempDir
	File dir;

	/**
	 * Setting http.proxyHost and http.proxyPort sends the JDK's plain-http URL connections to the
	 * local port, so requests outside baseUrl also reach the same data.
	 */
	@BeforeAll
	static void web() throws Exception {
		data = Files.createTempFile("channels", ".json");
		port = WebStandIn.start(data.toFile(), 0).getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	// Steve's channel: subscribers and uploads titled title; the version service knows version
	static void channels(long subs, int uploads, String title, String version) throws Exception {
		String videos = "";
		// Builds uploads v0 to v(n-1). For example, channels(1500, 3, "[MyServer]", ...) gives
		// titles "[MyServer] 0" to "[MyServer] 2", each with the description play.myserver.net.
		for (int n = 0; n < uploads; n++)
			videos += (n == 0 ? "" : ",") + "{'id':'v" + n + "','title':'" + title + " " + n + "','description':'play.myserver.net'}";
		// Steve's views stay at 60000 whatever the arguments. Alex is fixed at 20 subscribers, 100
		// views and no uploads. The single versions entry, keyed 12345, holds the version
		// argument.
		Files.writeString(data, "{'channels':[{'id':'UCsteve','handle':'steve','title':'Steve Plays','description':'','subscribers':" + subs
				+ ",'views':60000,'uploads':[" + videos + "]},{'id':'UCalex','handle':'alex','title':'Alex Builds','description':'',"
				+ "'subscribers':20,'views':100,'uploads':[]}],'versions':{'12345':'" + version + "'}}");
	}

	/**
	 * Writes config.yml with baseUrl on the local port followed by the extra YAML, then starts
	 * from that folder and returns the startup output. A second call in one test rewrites
	 * config.yml before starting again.
	 */
	String start(String config) throws Exception {
		File folder = new File(dir, "YouTubeBridge");
		folder.mkdirs();
		Files.writeString(new File(folder, "config.yml").toPath(), "youtube:\n  baseUrl: http://127.0.0.1:" + port + "/youtube/v3\n" + config);
		return Host.start(folder);
	}

	/**
	 * Runs each line in order and joins the outputs. A line is either a host command such as "join
	 * Admin op", or a player name followed by a slash command, "click <slot>", "chat <text>" or
	 * "close".
	 */
	static String run(String... lines) {
		String out = "";
		for (String line : lines)
			out += Host.run(line);
		return out;
	}

	/**
	 * Clicks slot 22 of the confirm menu, then types the URL into the text field it opens.
	 */
	static String apply(String player, String url) {
		return run(player + " /youtube apply", player + " click 22", player + " chat " + url);
	}

	// Steve applied and got Starter; Admin is op
	String applied(String config) throws Exception {
		// The data is written before start so the first lookups see it. Its 1500 subscribers, 3
		// uploads and 60000 views meet rank 1 only, as rankRequirementsAndSelection shows.
		channels(1500, 3, "[MyServer]", "1.0.0");
		start(config);
		run("join Steve", "join Admin op");
		return apply("Steve", STEVE);
	}

	// FEATURES

	@Test
	void startExportsConfigsAndEnablesModules() throws Exception {
		// demo.dat exists before start, so the startup output must report demo mode along with the
		// added config fields.
		channels(1500, 3, "", "1.0.0");
		new File(dir, "YouTubeBridge").mkdirs();
		new File(dir, "YouTubeBridge/demo.dat").createNewFile();
		String out = start("");
		assertTrue(out.contains("New Fields are added to config.yml") && out.contains("Using FlatFile as Database")
				&& out.contains("Livestream features currently disabled") && out.contains("DEMO MODE ACTIVATED"), out);
		assertTrue(new File(dir, "YouTubeBridge/style.yml").exists());
		assertTrue(Files.readString(new File(dir, "YouTubeBridge/config.yml").toPath()).contains("ranks"));
		assertTrue(run("join Steve", "Steve /yt").contains("/yt <panel|block|stream|apply>"));
	}

	@Test
	void applyGivesTheBestRankMet() throws Exception {
		// The typed URL must not appear as Steve's chat line, because the text field takes it; the
		// lp command adds the starter parent.
		String out = applied("");
		assertTrue(out.contains("opens \"Get a rank\"") && out.contains("[dispatch] lp user Steve parent add starter")
				&& out.contains("You are now Starter") && !out.contains("<Steve>"), out);
		assertEquals(1, YouTubeBridge.i.dbmanager.getYoutuber(Bukkit.getPlayer("Steve").getUniqueId()).getRankID());
		assertTrue(run("Steve /yt apply").contains("already has a rank"));
	}

	@Test
	void applyRefusesUnmetBlockedAndUsedChannels() throws Exception {
		applied("");
		run("join Alex");
		assertTrue(apply("Alex", ALEX).contains("not enough subscribers"));
		// By now Steve's channel is stored for Steve. substring(2) drops the two-character colour
		// code in front of ALREADYUSEDLINK's text before matching.
		assertTrue(apply("Alex", STEVE).contains(Result.ALREADYUSEDLINK.getMsg().substring(2)));
		// A non-YouTube host fails fromURL's pattern, which gives the invalid-URL message.
		assertTrue(apply("Alex", "https://example.com/@alex").contains("Url is invalid"));
		// Once UCalex is blocked, BLOCKEDLINK is reported ahead of the unmet subscriber
		// requirement.
		YouTubeBridge.i.dbmanager.setBlockedChannel("UCalex", true);
		assertTrue(apply("Alex", ALEX).contains("This channel is blocked!"));
		assertNull(YouTubeBridge.i.dbmanager.getYoutuber(Bukkit.getPlayer("Alex").getUniqueId()));
	}

	@Test
	void panelListsYoutubersAndAdminButtons() throws Exception {
		applied("");
		String out = run("Admin /youtube panel");
		// Counts are shown with thousands separators, and admin-only entries such as Blocked
		// players are absent from Steve's own panel.
		assertTrue(out.contains("0: PLAYER_HEAD \"Steve\" Rank: Starter | Subscribers: 1,500 | Videos: 3 | Views: 60,000 (owner Steve)")
				&& out.contains("Blocked players") && out.contains("1: EMERALD \"Add a youtuber\""), out);
		assertFalse(run("Steve /youtube panel").contains("Blocked players"));
	}

	@Test
	void profileShowsVideosUrlAndDemotes() throws Exception {
		applied("");
		String out = run("Admin /yt panel", "Admin click 0", "Admin click 12", "Admin click 53", "Admin click 37");
		assertTrue(out.contains("opens \"Steve Plays\"") && out.contains("0: PAINTING \"[MyServer] 0\" play.myserver.net")
				&& out.contains("[Admin] [YouTube] https://www.youtube.com/channel/UCsteve"), out);
		// The profile, titled with the channel name, must open exactly twice over these five
		// clicks.
		assertEquals(2, out.split("opens \"Steve Plays\"").length - 1);
		// In the view opened by slot 12, slot 1 holds upload v1 and sends its watch URL.
		assertTrue(run("Admin /yt panel", "Admin click 0", "Admin click 12", "Admin click 1").contains("watch?v=v1"));
		out = run("Admin /yt panel", "Admin click 0", "Admin click 50");
		// Slot 50 of the profile demotes: the starter parent is removed and no youtuber stays
		// stored. Slot 51 then blocks the channel.
		assertTrue(out.contains("[dispatch] lp user Steve parent remove starter") && out.contains("Demoted Steve"), out);
		assertTrue(YouTubeBridge.i.dbmanager.getYoutubers().isEmpty());
		assertTrue(run("Admin click 51").contains("Blocked Steve Plays"));
		assertTrue(YouTubeBridge.i.dbmanager.isBlockedByChannel("UCsteve"));
	}

	@Test
	void demoteAndBlockThenBlockedUserMenuUnblocks() throws Exception {
		applied("");
		String out = run("Admin /yt panel", "Admin click 0", "Admin click 52");
		assertTrue(out.contains("Demoted and blocked Steve") && out.contains("remove starter"), out);
		// Panel slot 45 lists blocked players, with Steve at slot 1. Clicking him unblocks him,
		// and slot 0 leads back to the Control Panel.
		out = run("Admin /yt panel", "Admin click 45");
		assertTrue(out.contains("1: PLAYER_HEAD \"Steve\""), out);
		assertTrue(run("Admin click 1").contains("Unblocked Steve"));
		assertTrue(YouTubeBridge.i.dbmanager.getBlockedUsers().isEmpty());
		assertTrue(run("Admin /yt panel", "Admin click 45", "Admin click 0").contains("opens \"Control Panel\""));
	}

	@Test
	void blockedChannelMenuOpensProfileThatUnblocks() throws Exception {
		applied("");
		YouTubeBridge.i.dbmanager.setBlockedChannel("UCalex", true);
		// Panel slot 46 lists blocked channels. Alex's channel at slot 1 opens a profile ranked
		// Blocked, with an unblock button at 51.
		String out = run("Admin /yt panel", "Admin click 46", "Admin click 1");
		assertTrue(out.contains("1: PAINTING \"Alex Builds\" Rank: Blocked") && out.contains("51: LIME_DYE \"Unblock channel\""), out);
		assertTrue(run("Admin click 51").contains("Unblocked Alex Builds"));
		assertFalse(YouTubeBridge.i.dbmanager.isBlockedByChannel("UCalex"));
	}

	@Test
	void demoModeDemotesOnlyYourself() throws Exception {
		applied("");
		new File(dir, "YouTubeBridge/demo.dat").createNewFile();
		// Bob has no rank, yet he tries to demote Steve. In demo mode this is refused, and Steve
		// stays stored.
		assertTrue(run("join Bob", "Bob /yt panel", "Bob click 0", "Bob click 50").contains("only demote yourself"));
		assertEquals(1, YouTubeBridge.i.dbmanager.getYoutubers().size());
	}

	@Test
	void manualAdderAddsInThreeStepsOrCancels() throws Exception {
		applied("");
		// The adder is panel slot 1 while one youtuber is listed. Admin types Alex's name, then
		// his channel URL.
		run("join Alex", "Admin /yt panel", "Admin click 1", "Admin chat Alex");
		String out = run("Admin chat " + ALEX, "Admin close");
		// The Choose Rank menu must open twice across typing the URL and closing the menu.
		assertEquals(2, out.split("opens \"Choose Rank\"").length - 1, out);
		// Slot 0 picks Starter, which stores Alex without reopening the rank menu.
		out = run("Admin click 0");
		assertTrue(out.contains("lp user Alex parent add starter") && out.contains("Added Alex as Starter") && !out.contains("Choose Rank"), out);
		// With two youtubers listed, the adder moves to slot 2. Typing cancel ends the process,
		// and a name never seen on the server is refused.
		assertTrue(run("Admin /yt panel", "Admin click 2", "Admin chat cancel").contains("You cancelled the process"));
		assertTrue(run("Admin /yt panel", "Admin click 2", "Admin chat Nobody").contains("never on this server"));
		// After a restart with autoDemote, the adder button shows as GRAY_DYE instead of EMERALD.
		start("autoDemote: true\n");
		assertTrue(run("join Admin op", "Admin /yt panel").contains("GRAY_DYE \"Add a youtuber\""));
	}

	@Test
	void blockCommandRefusesApply() throws Exception {
		applied("");
		// Only the op may block, and Alex's later apply is then refused with the blocked-user
		// text.
		assertTrue(run("Steve /yt block Alex").contains("permission"));
		assertTrue(run("Admin /yt block Alex").contains("Blocked Alex"));
		assertTrue(run("join Alex", "Alex /yt apply").contains("You are blocked"));
	}

	@Test
	void joinPromotesAndDemotes() throws Exception {
		applied("");
		// Ten uploads let Steve's channel meet the higher rank, so his next join swaps the starter
		// parent for youtuber. A further join promotes nothing.
		channels(1500, 10, "[MyServer]", "1.0.0");
		String out = run("join Steve");
		assertTrue(out.contains("remove starter") && out.contains("add youtuber") && out.contains("promoted to YouTuber"), out);
		assertTrue(run("Admin /yt panel").contains("Rank: YouTuber"));
		assertFalse(run("join Steve").contains("promoted"));
		// Restarting with autoDemote and dropping to 10 subscribers makes the next join demote
		// Steve and delete his entry.
		start("autoDemote: true\n");
		channels(10, 3, "", "1.0.0");
		out = run("join Steve");
		assertTrue(out.contains("lost the requirements of YouTuber") && out.contains("remove youtuber"), out);
		assertNull(YouTubeBridge.i.dbmanager.getYoutuber(Bukkit.getPlayer("Steve").getUniqueId()));
	}

	@ParameterizedTest
	@ValueSource(booleans = { false, true })
	void storageSurvivesRestart(boolean mysql) throws Exception {
		if (mysql)
			DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/ytbridge", "ytbridge", "ytbridge").createStatement()
					.execute("DROP TABLE IF EXISTS youtubers, blockedusers, blockedchannels");
		applied("mysql:\n  enabled: " + mysql + "\n");
		run("Admin /yt block Alex");
		YouTubeBridge.i.dbmanager.setBlockedChannel("UCalex", true);
		// Restarts from the same folder; the youtuber, the blocked user and the blocked channel
		// must all be read back.
		Host.stop();
		assertTrue(Host.start(new File(dir, "YouTubeBridge")).contains("Using " + (mysql ? "MySQL" : "FlatFile")));
		assertEquals("Steve", YouTubeBridge.i.dbmanager.getYoutubers().get(0).getName());
		assertEquals("Alex", YouTubeBridge.i.dbmanager.getBlockedUsers().get(0).getName());
		assertEquals(List.of("UCalex"), YouTubeBridge.i.dbmanager.getBlockedChannels());
	}

	@Test
	void streamCommandAnswersNotice() throws Exception {
		applied("");
		assertTrue(run("Steve /yt stream").contains("Livestream features currently disabled"));
	}

	/**
	 * The plugin is at 1.0.0 here, since versionsFileThanksAfterUpdate sees None>1.0.0. 2.0.0
	 * gives a major notice, 1.1.0 a feature notice and 1.0.1 a bugfix notice, while 1.0.0 and the
	 * text "unknown resource" give none. An empty second CSV column arrives as null, which the
	 * asserts read as no notice.
	 */
	@ParameterizedTest
	@CsvSource({ "2.0.0,Major update", "1.1.0,Feature update", "1.0.1,Bugfix update", "1.0.0,", "unknown resource," })
	void updateCheckTellsOpsWhenOutOfDate(String version, String type) throws Exception {
		channels(1500, 3, "", version);
		String out = start("") + run("join Admin op");
		assertEquals(type != null, out.contains("[Admin] [YouTube] Im now out of date"), out);
		assertTrue(type == null || out.contains("[Admin] " + type), out);
		// Even the unknown-resource answer must not log an error line.
		assertFalse(out.contains("[error]"), out);
	}

	@Test
	void versionsFileThanksAfterUpdate() throws Exception {
		channels(1500, 3, "", "1.0.0");
		start("");
		List<String> events = new ArrayList<>();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(PluginUpdateEvent e) {
				events.add(e.from + ">" + e.to);
			}
		}, null);
		// With Versions.cfg deleted, constructing VersionsFile fires one PluginUpdateEvent, from
		// None to 1.0.0.
		File versions = new File(dir, "YouTubeBridge/Versions.cfg");
		versions.delete();
		new VersionsFile(versions.getParent(), YouTubeBridge.tc);
		assertEquals(List.of("None>1.0.0"), events);
		// A stored 0.9.0 makes the next start thank the user for the update and rewrite the file
		// with 1.0.0.
		Files.writeString(versions.toPath(), "current: 0.9.0\n");
		assertTrue(start("").contains("Thank you for updating me from 0.9.0 to 1.0.0"));
		assertTrue(Files.readString(versions.toPath()).contains("1.0.0"));
	}

	// LIBRARY

	@Test
	void smartConfigReloadsAndLibraryParts() throws Exception {
		applied("");
		Path style = new File(dir, "YouTubeBridge/style.yml").toPath();
		// Renaming the prefix in style.yml and calling reloadConfig changes later messages without
		// a restart.
		Files.writeString(style, Files.readString(style).replace("&cYouTube", "&cYT"));
		TechClass.getStyleFile().reloadConfig();
		assertTrue(run("Steve /yt stream").contains("[Steve] [YT]"));
		PlayerScoreboard board = PlayerScoreboard.get(Bukkit.getPlayer("Steve"));
		// Lines get scores counting down to 1, so three lines give 3, 2 and 1, and BLANK is shown
		// as an empty entry.
		board.setTitle("Stats");
		board.setContent(new ArrayList<>(List.of("Rank", "BLANK", "Starter")));
		board.update();
		assertTrue(Host.tick(0).contains("sidebar \"Stats\": Rank=3, =2, Starter=1"));
		// A fourth line shifts the scores up, so Starter moves from 1 to 2 and Views takes 1.
		board.setContent(new ArrayList<>(List.of("Rank", "BLANK", "Starter", "Views")));
		board.update();
		assertTrue(Host.tick(0).contains("Starter=2, Views=1"));
		assertEquals(Material.PLAYER_HEAD, CustomItem.make(Material.PLAYER_HEAD).construct().getType());
		List<Object> events = new ArrayList<>();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(UpdateEvent e) {
				events.add(e.getTime());
			}
		}, null);
		YouTubeBridge.tc.register(new TaskManager(YouTubeBridge.tc));
		Host.tick(40);
		assertEquals(43, events.size());
	}

	// RULES

	@Test
	void rankRequirementsAndSelection() throws Exception {
		applied("");
		ChannelIdentity steve = ChannelIdentity.fromURL(STEVE);
		// Starter and YouTuber are ranks 1 and 2 of the default config.
		Rank starter = Rank.fromID(1), youtuber = Rank.fromID(2);
		assertEquals(starter, Rank.getBestAvailable(new Statistic(steve, 1500, 60000, 3)));
		// Each Starter case drops one count just below its threshold: 99 subscribers, 2 videos and
		// 999 views. So Starter needs 100, 3 and 1000 when the other counts are met.
		assertEquals(Result.SUBS, starter.hasRequirements(new Statistic(steve, 99, 60000, 3)));
		assertEquals(Result.VIDEOS, starter.hasRequirements(new Statistic(steve, 100, 60000, 2)));
		assertEquals(Result.VIEWS, starter.hasRequirements(new Statistic(steve, 100, 999, 3)));
		// 20000 views over 41 videos averages 487 by integer division and fails YouTuber, while 40
		// videos averages 500 and passes.
		assertEquals(Result.AVERAGEVIEWS, youtuber.hasRequirements(new Statistic(steve, 1000, 20000, 41)));
		assertEquals(youtuber, Rank.getBestAvailable(new Statistic(steve, 1000, 20000, 40)));
		// Retitling every upload to Survival removes the special videos, so YouTuber now fails on
		// SPECIALVIDEOS.
		channels(1500, 3, "Survival", "1.0.0");
		assertEquals(Result.SPECIALVIDEOS, youtuber.hasRequirements(new Statistic(ChannelIdentity.fromID("UCsteve"), 1000, 20000, 40)));
		assertNull(Rank.getBestAvailable(new Statistic(steve, 0, 0, 0)));
	}

	@Test
	void channelIdentityFromUrl() {
		// Both host forms normalize to the www form in getUrl.
		assertEquals("https://www.youtube.com/channel/UC1", ChannelIdentity.fromURL("https://youtube.com/channel/UC1").getUrl());
		assertEquals("https://www.youtube.com/@steve", ChannelIdentity.fromURL(STEVE).getUrl());
		assertNull(ChannelIdentity.fromURL("https://www.youtube.com/watch?v=v1"));
		// String.valueOf turns null into the text "null", which fails the pattern instead of
		// throwing.
		assertNull(ChannelIdentity.fromURL(null));
	}

	@Test
	void clicksReachTheOpenViewOrItsMissclickCallbacks() throws Exception {
		applied("");
		org.bukkit.entity.Player steve = Bukkit.getPlayer("Steve");
		List<String> clicks = new ArrayList<>();
		InventoryView.create(steve, new GuiSetting("test", "Test", 9), YouTubeBridge.tc).open();
		InventoryView view = InventoryView.create(steve, new GuiSetting("test", "Test", 9), YouTubeBridge.tc);
		view.addItem(new Element(CustomItem.make(Material.PAPER), p -> clicks.add("action")));
		view.putItem(new Element(CustomItem.make(Material.BOOK, 5), null));
		view.setNoItemAction(m -> clicks.add("noItem " + m.slot));
		view.setNoActionAction(m -> clicks.add("noAction " + m.slot));
		view.open();
		// Only three callbacks are expected for four clicks, so the click at 36, beyond the 9-slot
		// view, must add nothing.
		run("Steve click 0", "Steve click 4", "Steve click 8", "Steve click 36");
		assertEquals(List.of("action", "noAction 5", "noItem 9"), clicks);
	}

}
