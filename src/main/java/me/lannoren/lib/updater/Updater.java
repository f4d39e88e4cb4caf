package me.lannoren.lib.updater;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import me.lannoren.lib.Module;
import me.lannoren.lib.TechClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public class Updater extends Module {

	// CONFIG

	private final String resourceId, currentVersion, spigotVersion;

	/**
	 * This is set only when the lookup succeeded and the versions differ. In every other case it
	 * stays null.
	 */
	private UpdateType type;

	// INITIATE

	public Updater(TechClass plugin, String resourceId) {
		super("Updater", plugin);

		this.resourceId = resourceId;

		currentVersion = plugin.getVersion();

		// CHECK VERSION

		spigotVersion = getVersion();

		// INVALID VERSION

		if (spigotVersion == null)
			return;

		// SAME VERSIONS

		if (currentVersion.equals(spigotVersion))
			return;

		// OUTDATED PLUGIN [OUT]

		log("§aI'm out of date. Update me from §e" + currentVersion + " §ato §e" + spigotVersion);

		// DETECT MAJOR VERSION

		VersionDetail cvd = new VersionDetail(currentVersion), svd = new VersionDetail(spigotVersion);

		// The release number is compared first, then the feature number within the same release.
		// Any other difference counts as BUGFIX, even when neither number is lower.
		type = (cvd.getRelease() < svd.getRelease()) ? UpdateType.MAJOR
				: (cvd.getRelease() == svd.getRelease() && cvd.getFeature() < svd.getFeature()) ? UpdateType.FEATURE : UpdateType.BUGFIX;

		log("§aContent: §e" + type.getMessage());

	}

	// JOIN CHECK

	@EventHandler
	public void annoy(PlayerJoinEvent e) {

		// NO UPDATE FOUND

		if (type == null)
			return;

		// SEND MESSAGE (ONLY ADMINS)

		if (e.getPlayer().isOp()) {
			e.getPlayer().sendMessage(TechClass.getPrefix() + "§7Im now out of date, update me <3");
			e.getPlayer().sendMessage("§7" + type.getMessage());
		}

	}

	// VERSION VALIDATOR

	private String getVersion() {
		try {

			// SPIGOT API PARSE

			HttpURLConnection con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php")
					.openConnection();
			// Output must be enabled before the POST body, holding the key and resource id, is
			// written.
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.getOutputStream()
					.write(("key=YOUR_SPIGOT_API_KEY&resource="
							+ resourceId).getBytes(StandardCharsets.UTF_8));
			// Only the first response line is read. Anything longer than 7 characters is not
			// accepted as a version and becomes null.
			String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();

			// RESPONSE RAW

			if (version.length() > 7)
				return null;

			// GOT RESPONSE

			return version;

		} catch (Exception ex) {

			// ERROR

			log("Failed to connect to spigotmc.org");

			// A null result makes the constructor return before any comparison, so no update
			// message is logged.
			return null;

		}

	}

}
