/*
 * Builds the video GUI from the videoPanelGui style section. It places a back button at its
 * configured slot, adds one entry per upload fetched from the YouTube module, and then opens the
 * view.
 */
package me.lannoren.ytbridge.panel;

import me.lannoren.lib.Callback;
import me.lannoren.lib.TechClass;
import me.lannoren.lib.common.CustomItem;
import me.lannoren.lib.gui.Element;
import me.lannoren.lib.gui.InventoryView;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.u441onnection.objects.Channel;
import me.lannoren.ytbridge.u441onnection.objects.Video;

import org.bukkit.entity.Player;

public class VideoFrame {

	// Up to maxVideos uploads; a click sends the video URL, the back button runs back
	public static void openVideos(Player p, Channel channel, Callback<Player> back) {
		final InventoryView inv = InventoryView.create(p, "videoPanelGui", YouTubeBridge.tc);
		// Closing first means the back callback runs with this view already marked closed.
		inv.putItem(new Element(inv.getSetting().getItem("backButton"), c -> {
			inv.close();
			back.run(c);
		}));
		int left = (int) TechClass.getStyleFile().get("guis.videoPanelGui.maxVideos", true);
		for (Video video : YouTubeBridge.i.youtube.getUploads(channel.getIdentity(), true)) {
			// Example: with maxVideos 3, three entries are added; the check for the fourth sees 0
			// and stops.
			if (left-- <= 0)
				break;
			CustomItem item = inv.getSetting().getItem("entry");
			item.setName(item.getName().replace("{Title}", video.getTitle()));
			item.parseThroughLore(s -> s.replace("{Description}", video.getDescription()));
			inv.addItem(new Element(item, c -> {
				inv.close();
				Config.sendUrl(c, video.getUrl());
			}));
		}
		// Opened last, so the first update draws every element.
		inv.open();
	}

}
