/*
 * Gates an action behind a rank overview screen: blocked players only get a message, and otherwise
 * the stored callback runs at once when the style file disables the GUI, or after the accept
 * button is pressed. Each configured rank becomes one entry whose name and lore placeholders are
 * filled from that rank and the special video settings.
 */
package me.lannoren.ytbridge.wizard;

import java.util.ArrayList;

import me.lannoren.lib.Callback;
import me.lannoren.lib.TechClass;
import me.lannoren.lib.common.CustomItem;
import me.lannoren.lib.common.StringParser;
import me.lannoren.lib.gui.Element;
import me.lannoren.lib.gui.InventoryView;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;

import org.bukkit.entity.Player;

public class ConfirmScreenMenu {

	private final Callback<Player> callback;
	
	public ConfirmScreenMenu(Callback<Player> callback) {
		this.callback = callback;
	}
	
	public void open(Player player) {
		
		// The block check comes first, so a blocked player never reaches the callback, even with
		// the GUI disabled.
		if(YouTubeBridge.i.dbmanager.isBlockedByUUID(player.getUniqueId())) {
			player.sendMessage(TechClass.getPrefix() + Result.BLOCKEDUSER.getMsg());
			return;
		}
		
		if((Boolean) TechClass.getStyleFile().get("guis.promoteGui.disableGui", true)) {
			callback.run(player);
			return;
		}
		
		InventoryView inventoryView = InventoryView.create(player, "promoteGui", YouTubeBridge.tc);
		inventoryView.getSetting().setStarting((int) TechClass.getStyleFile().get("guis.promoteGui.firstRankSlot", true));
		
		for(Rank rank : Config.ranks) {
			
			CustomItem item = TechClass.getStyleFile().getItem("guis.promoteGui.items.entry");
			
			// Ranks with zero special videos keep the base lore; others get a spacer plus the
			// special video lines, added before placeholder replacement so those lines get filled
			// too.
			if(rank.getSpecialvideos() != 0) {
				final ArrayList<String> lore = item.getLore();
				lore.add("§e");
				lore.addAll((ArrayList<String>) TechClass.getStyleFile().get("guis.promoteGui.items.entry.specialVideoLore", true));
			}
			
			item.setName(item.getName().replace("{Rank}", rank.getName()));
			item.parseThroughLore(new StringParser() {
				
				@Override
				public String parse(String s) {
					return s
							.replace("{Subs}", "" + rank.getSubs())
							.replace("{Videos}", "" + rank.getVideos())
							.replace("{Views}", "" + rank.getViews())
							.replace("{Avg_Views}", "" + rank.getAverageviews())
							.replace("{Rank}", rank.getName())
							.replace("{Title}", Config.specialVideoTitle)
							.replace("{Desc}", Config.specialVideoDescription)
							.replace("{Specialvideos}", "" + rank.getSpecialvideos());
				}
			});
			
			// Entries have no click action; only the accept button runs the callback.
			inventoryView.addItem(new Element(item, null));
		}
		
		inventoryView.putItem(new Element(inventoryView.getSetting().getItem("acceptButton"), new Callback<Player>() {

			@Override
			public void run(Player p) {
				// The view closes before the callback runs with the clicking player.
				inventoryView.close();
				callback.run(p);
			}
		}));
		
		inventoryView.open();
	}
}
