/*
 * Builds the control panel's menus: a list of youtubers with channel statistics and, for admins,
 * lists of blocked users and blocked channels plus an add-player button. Each menu is created from
 * a named GUI setting and filled with "entry" items whose placeholders are replaced before it
 * opens. Back buttons close the submenu and run a callback from the caller, which openPanel uses
 * to reopen its own view. Admin rights come from a permission, or from demo mode, which is on
 * whenever demo.dat exists in the data folder.
 */
package me.lannoren.ytbridge.panel;

import java.io.File;

import me.lannoren.lib.Callback;
import me.lannoren.lib.Chat;
import me.lannoren.lib.Module;
import me.lannoren.lib.TechClass;
import me.lannoren.lib.command.CommandBase;
import me.lannoren.lib.common.CustomItem;
import me.lannoren.lib.common.StringParser;
import me.lannoren.lib.gui.Element;
import me.lannoren.lib.gui.InventoryView;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.storage.BlockedUser;
import me.lannoren.ytbridge.storage.StorageUser;
import me.lannoren.ytbridge.u441onnection.objects.Channel;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;
import me.lannoren.ytbridge.u441onnection.objects.Statistic;
import me.lannoren.ytbridge.wizard.Rank;

import org.bukkit.entity.Player;

public class Panel extends Module {

	/**
	 * Permission node checked by admin; in demo mode every player passes regardless.
	 */
	private final String adminPermission = "youtubebridge.panel.admin";

	public Panel() {
		super("Control Panel", YouTubeBridge.tc);
	}

	@Override
	public void Enable() {
		if (isDemo())
			log("DEMO MODE ACTIVATED");
		CommandBase base = getTechClass().getCommandBase();
		base.registerCommand(new PanelCommand(this));
		base.registerCommand(new BlockCommand(this));
	}

	/**
	 * True for holders of the admin permission, and for every player while demo mode is on.
	 */
	public boolean admin(Player p) {
		return p.hasPermission(this.adminPermission) || isDemo();
	}

	/**
	 * Lists blocked channel ids with each channel's title and statistics. Clicking an entry closes
	 * this view and opens that channel's profile with no extra items.
	 */
	public void openBlockedChannelMenu(Player p, final Callback<Player> callback) {

		final InventoryView inv = InventoryView.create(p, "blockedChannelGui", YouTubeBridge.tc);
		inv.addItem(new Element(inv.getSetting().getItem("backButton"), new Callback<Player>() {
			@Override
			public void run(Player obj) {
				inv.close();
				callback.run(obj);
			}
		}));

		// Channels the lookups return null for are skipped. The menu can therefore show fewer
		// entries than there are blocked ids.
		for (String id : YouTubeBridge.i.dbmanager.getBlockedChannels()) {
			ChannelIdentity identity = ChannelIdentity.fromID(id);
			final Channel channel = YouTubeBridge.i.youtube.getChannel(identity, true);
			if (channel == null)
				continue;
			final Statistic statistic = YouTubeBridge.i.youtube.getStatistic(identity, true);
			if (statistic == null)
				continue;

			CustomItem item = inv.getSetting().getItem("entry");
			item.parseThroughLore(new StringParser() {
				@Override
				public String parse(String s) {
					// The rank slot always shows the fixed text "Blocked" rather than a stored
					// rank.
					return s.replace("{Rank}", "§cBlocked").replace("{Subs}", "" + Chat.beautify(statistic.getSubscriberCount()))
							.replace("{Videos}", "" + Chat.beautify(statistic.getVideoCount())).replace("{Views}", "" + Chat.beautify(statistic.getViewCount()));
				}
			});
			item.setName(item.getName().replace("{Name}", channel.getTitle()));
			inv.addItem(new Element(item, c -> {
				inv.close();
				Profile.viewBlankProfile(channel, statistic, p, null);
			}));
		}

		inv.addItem(new Element(inv.getSetting().getItem("blank"), null));

		inv.open();
	}

	/**
	 * Lists blocked users. Clicking one unblocks that user immediately, with no confirmation step,
	 * closes the menu and messages the viewer.
	 */
	public void openBlockedUserMenu(Player p, final Callback<Player> callback) {

		final InventoryView inv = InventoryView.create(p, "blockedUserGui", YouTubeBridge.tc);
		inv.addItem(new Element(inv.getSetting().getItem("backButton"), new Callback<Player>() {
			@Override
			public void run(Player obj) {
				inv.close();
				callback.run(obj);
			}
		}));

		for (BlockedUser user : YouTubeBridge.i.dbmanager.getBlockedUsers()) {
			CustomItem item = inv.getSetting().getItem("entry");
			item.setName(item.getName().replace("{Player}", user.getName()));
			item.parseThroughLore(s -> {
				return s.replace("{UUID}", user.getUuid().toString());
			});
			inv.addItem(new Element(item, c -> {
				inv.close();
				YouTubeBridge.i.dbmanager.setBlockedUser(user, false);
				p.sendMessage(
						TechClass.getPrefix() + TechClass.getStyleFile().getMessage("unblockUser").replace("{User}", user.getName()));
			}));
		}

		inv.addItem(new Element(inv.getSetting().getItem("blank"), null));

		inv.open();
	}

	/**
	 * Returns false and messages p only in demo mode when the target youtuber is someone other
	 * than p. Callers go ahead with a demotion only on true.
	 */
	public boolean preventDemo(Player p, StorageUser youtuber) {
		if (isDemo() && !p.getUniqueId().equals(youtuber.getUUID())) {
			p.sendMessage(TechClass.getPrefix() + "\u00A77You can only demote yourself in demo mode!");
			return false;
		}
		return true;
	}

	/**
	 * Lists each stored youtuber that has a statistic, and clicking one opens that player's
	 * profile. Admins also get the blocked-list buttons and an add-player item.
	 */
	public void openPanel(Player p) {

		final InventoryView inv = InventoryView.create(p, "panelGui", YouTubeBridge.tc);

		for (StorageUser youtuber : YouTubeBridge.i.dbmanager.getYoutubers()) {

			CustomItem item = inv.getSetting().getItem("entry");
			item.setName(item.getName().replace("{Player}", youtuber.getName()));
			ChannelIdentity identity = ChannelIdentity.fromID(youtuber.getChannelID());
			// The returned channel is discarded; only the statistic for the same identity is used
			// below.
			YouTubeBridge.i.youtube.getChannel(identity, false);
			final Statistic statistic = YouTubeBridge.i.youtube.getStatistic(identity, false);
			// Skip youtubers without statistics
			if (statistic == null)
				continue;

			item.parseThroughLore(new StringParser() {
				@Override
				public String parse(String s) {
					// The rank name is looked up from the stored rank id each time a lore line is
					// parsed.
					return s.replace("{Rank}", Rank.fromID(youtuber.getRankID()).getName())
							.replace("{Subs}", "" + Chat.beautify(statistic.getSubscriberCount()))
							.replace("{Videos}", "" + Chat.beautify(statistic.getVideoCount())).replace("{Views}", "" + Chat.beautify(statistic.getViewCount()));
				}
			});

			inv.addItem(new Element(item, new Callback<Player>() {
				@Override
				public void run(Player ig) {
					inv.close();
					Profile.viewPlayerProfile(ig, youtuber.getUUID());
				}

			}));
		}

		// The submenu's back callback reopens this same inv rather than rebuilding it, so its
		// entries stay as they were when the panel was first built.
		if (admin(p))
			inv.putItem(new Element(inv.getSetting().getItem("blockedUsersButton"), new Callback<Player>() {
				@Override
				public void run(Player ig) {
					inv.close();
					openBlockedUserMenu(ig, new Callback<Player>() {
						@Override
						public void run(Player obj) {
							inv.open();
						}
					});
				}
			}));
		
		if (admin(p))
			inv.putItem(new Element(inv.getSetting().getItem("blockedChannelsButton"), new Callback<Player>() {
				@Override
				public void run(Player ig) {
					inv.close();
					openBlockedChannelMenu(ig, new Callback<Player>() {
						@Override
						public void run(Player obj) {
							inv.open();
						}
					});
				}
			}));

		// With Config.autoDemote on, admins get a disabled add-player item with no click action.
		// Otherwise clicking it starts the adder process for the player who clicked.
		if (admin(p))
			if (Config.autoDemote)
				inv.addItem(new Element(inv.getSetting().getItem("addPlayerButtonDisabled"), null));
			else
				inv.addItem(new Element(inv.getSetting().getItem("addPlayerButton"), new Callback<Player>() {
					@Override
					public void run(Player ig) {
						inv.close();
						YouTubeBridge.i.adder.startProcess(ig);
					}
				}));

		inv.open();

	}

	/**
	 * Checked on every call through the file system, so creating or removing demo.dat switches
	 * demo mode without a restart.
	 */
	public boolean isDemo() {
		return new File(YouTubeBridge.i.getDataFolder().getAbsolutePath() + "/demo.dat").exists();
	}

}
