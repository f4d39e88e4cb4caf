/*
 * Builds the profile view for one YouTube channel. viewBlankProfile fills the profileGui layout
 * with statistics, a URL button, an optional video-list button and, for admins, a block control.
 * It then sets any extra elements the caller passes. viewPlayerProfile loads a stored youtuber,
 * builds a head icon and, for admins, demote and demote-and-block buttons, and passes them to
 * viewBlankProfile as those extras.
 */
package me.lannoren.ytbridge.panel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.lannoren.lib.Callback;
import me.lannoren.lib.Chat;
import me.lannoren.lib.TechClass;
import me.lannoren.lib.common.CustomItem;
import me.lannoren.lib.common.StringParser;
import me.lannoren.lib.gui.Element;
import me.lannoren.lib.gui.InventoryView;
import me.lannoren.ytbridge.Manager;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.storage.BlockedUser;
import me.lannoren.ytbridge.storage.StorageUser;
import me.lannoren.ytbridge.u441onnection.objects.Channel;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;
import me.lannoren.ytbridge.u441onnection.objects.Statistic;
import me.lannoren.ytbridge.wizard.Rank;

import org.bukkit.entity.Player;

public class Profile {

	/**
	 * otherItems maps elements to slot numbers and may be null. Its entries are set after all
	 * built-in items, at the slots they map to.
	 */
	public static void viewBlankProfile(final Channel channel, final Statistic statistic, final Player p,
			HashMap<Element, Integer> otherItems) {

		// Used only to build the video button's onlyShowForAdmins key; the GUI itself is created
		// by its short name.
		String path = "guis.profileGui";

		final InventoryView panel = InventoryView.create(p, "profileGui", YouTubeBridge.tc);
		// The window title gets the channel title in place of {Name}.
		panel.getSetting().setTitle(panel.getSetting().getTitle().replace("{Name}", channel.getTitle()));

		// INFO BUTTON

		CustomItem item = panel.getSetting().getItem("infoButton");
		item.parseThroughLore(s -> s.replace("{Subs}", Chat.beautify(statistic.getSubscriberCount()))
				.replace("{Views}", Chat.beautify(statistic.getViewCount()))
				.replace("{Videos}", Chat.beautify(statistic.getVideoCount())));
		panel.setItem(new Element(item, null), 29);

		// PASTE URL BUTTON

		panel.setItem(new Element(panel.getSetting().getItem("pasteUrlButton"), new Callback<Player>() {
			@Override
			public void run(Player obj) {
				panel.close();
				Config.sendUrl(obj, channel.getIdentity().getUrl());
			}
		}), 38);

		// The amount shown is the video count capped at guis.videoPanelGui.maxVideos. For example,
		// 250 videos with a maximum of 50 shows 50.
		long videoSize = statistic.getVideoCount();

		int maxVideos = (int) TechClass.getStyleFile().get("guis.videoPanelGui.maxVideos", true);
		if (videoSize > maxVideos)
			videoSize = maxVideos;

		// When onlyShowForAdmins is true, the button appears only for admins; when it is false, it
		// appears for every viewer.
		if ((Boolean) TechClass.getStyleFile().get(path + ".items.videoButton.onlyShowForAdmins", true)
				? YouTubeBridge.i.panel.admin(p)
				: true) {
			final long size = videoSize;
			CustomItem videoButton = panel.getSetting().getItem("videoButton");
			videoButton.parseThroughLore(new StringParser() {
				@Override
				public String parse(String s) {
					return s.replace("{Amount}", "" + size);
				}
			});
			panel.setItem(new Element(videoButton, new Callback<Player>() {
				@Override
				public void run(Player click) {
					panel.close();
					// The video list's back callback reopens this same profile view.
					VideoFrame.openVideos(click, channel, new Callback<Player>() {
						@Override
						public void run(Player obj) {
							panel.open();
						}
					});
				}
			}), 13);
		}

		// BLOCK CHANNEL OPTION (ADMINS ONLY)

		if (YouTubeBridge.i.panel.admin(p)) {
			Element blockButton = null;
			// An already blocked channel gets an unblock button. Otherwise the channel is checked
			// against every stored youtuber's channel id. A youtuber's own channel gets an
			// inactive item instead of a working block button.
			if (YouTubeBridge.i.dbmanager.isBlockedByChannel(channel.getId())) {
				blockButton = new Element(panel.getSetting().getItem("unblockChannelButton"), new Callback<Player>() {
					@Override
					public void run(Player ig) {
						ig.closeInventory();
						YouTubeBridge.i.dbmanager.setBlockedChannel(channel.getId(), false);
						// The confirmation goes to p, the player the profile was built for, not to
						// ig, the player who clicked.
						p.sendMessage(TechClass.getPrefix() + TechClass.getStyleFile().getMessage("unblockChannel")
								.replace("{Channel}", channel.getTitle()));
					}
				});
			} else {
				ArrayList<String> youtubersChannels = new ArrayList<>();
				for (StorageUser youtuber : YouTubeBridge.i.dbmanager.getYoutubers()) {
					youtubersChannels.add(youtuber.getChannelID());
				}
				if (youtubersChannels.contains(channel.getId()))
					blockButton = new Element(panel.getSetting().getItem("blockNotWorkingButton"), null);
				else
					blockButton = new Element(panel.getSetting().getItem("blockWorkingButton"), new Callback<Player>() {
						@Override
						public void run(Player ig) {
							ig.closeInventory();
							YouTubeBridge.i.dbmanager.setBlockedChannel(channel.getId(), true);
							p.sendMessage(TechClass.getPrefix()
									+ TechClass.getStyleFile().getMessage("blockChannel").replace("{Channel}", channel.getTitle()));
						}
					});
			}

			// Whichever of the three block items applies goes in slot 52.
			panel.setItem(blockButton, 52);
		}

		if (otherItems != null)
			for (Element e : otherItems.keySet()) {
				panel.setItem(e, otherItems.get(e));
			}

		// OPEN

		panel.open();
	}

	public static void viewPlayerProfile(final Player p, UUID uuid) {

		// FETCH DATA

		final StorageUser youtuber = YouTubeBridge.i.dbmanager.getYoutuber(uuid);
		ChannelIdentity identity = ChannelIdentity.fromID(youtuber.getChannelID());
		// Channel and statistic are fetched here with true, unlike openPanel, which passes false.
		final Channel channel = YouTubeBridge.i.youtube.getChannel(identity, true);
		final Statistic statistic = YouTubeBridge.i.youtube.getStatistic(identity, true);

		// OTHER ITEMS

		HashMap<Element, Integer> otherItems = new HashMap<>();
		// The head item shows the player's name and the rank name looked up from the stored rank
		// id. It goes in slot 11.
		CustomItem head = TechClass.getStyleFile().getItem("guis.profileGui.items.headIconButton");
		head.setName(head.getName().replace("{Player}", youtuber.getName()));
		head.parseThroughLore(new StringParser() {
			@Override
			public String parse(String s) {
				return s.replace("{Rank}", Rank.fromID(youtuber.getRankID()).getName());
			}
		});
		otherItems.put(new Element(head, null), 11);
		// The admin buttons use slots 51 (demote) and 53 (demote and block).
		if (YouTubeBridge.i.panel.admin(p)) {
			otherItems.put(
					new Element(TechClass.getStyleFile().getItem("guis.profileGui.items.demoteButton"), new Callback<Player>() {
						@Override
						public void run(Player clicked) {
							// Each button checks preventDemo against p, the viewer the profile was
							// built for, and preventDemo sends its own message when it refuses.
							if (YouTubeBridge.i.panel.preventDemo(p, youtuber)) {
								clicked.closeInventory();
								Manager.removeYouTuber(youtuber);
								p.sendMessage(TechClass.getPrefix()
										+ TechClass.getStyleFile().getMessage("demoteUser").replace("{User}", youtuber.getName()));
								// After a plain demote, the profile reopens with no extra items,
								// so the head and admin buttons are gone.
								viewBlankProfile(channel, statistic, p, null);
							}
						}
					}), 51);
			otherItems.put(new Element(TechClass.getStyleFile().getItem("guis.profileGui.items.demoteAndBlockButton"),
					new Callback<Player>() {
						@Override
						public void run(Player clicked) {
							if (YouTubeBridge.i.panel.preventDemo(p, youtuber)) {
								clicked.closeInventory();
								Manager.removeYouTuber(youtuber);
								// This button also adds the player to the blocked users under
								// their name and UUID. Unlike the plain demote, it reopens no
								// view.
								YouTubeBridge.i.dbmanager.setBlockedUser(new BlockedUser(youtuber.getName(), youtuber.getUUID()), true);
								p.sendMessage(TechClass.getPrefix()
										+ TechClass.getStyleFile().getMessage("demoteAndBlockUser").replace("{User}", youtuber.getName()));
							}
						}
					}), 53);
		}

		// OPEN

		viewBlankProfile(channel, statistic, p, otherItems);
	}

}
