/*
 * Three-step wizard that lets a player register another player as a YouTuber by hand: a text field
 * for the target's name, a second text field for the channel URL, then an inventory to choose the
 * rank. Each step validates its input, stores it in the caller's ManualDialog, and opens the next
 * step from its callback. The last step has the dialog execute itself. Any failed check or a
 * cancel removes the dialog, which is what allows a new process to start later.
 */
package me.lannoren.ytbridge.wizard;

import me.lannoren.lib.Callback;
import me.lannoren.lib.MiniClientModule;
import me.lannoren.lib.TechClass;
import me.lannoren.lib.common.CustomItem;
import me.lannoren.lib.common.GuiSetting;
import me.lannoren.lib.gui.Element;
import me.lannoren.lib.gui.InventoryView;
import me.lannoren.lib.gui.Textfield;
import me.lannoren.ytbridge.YouTubeBridge;
import me.lannoren.ytbridge.config.Config;
import me.lannoren.ytbridge.u441onnection.objects.Channel;
import me.lannoren.ytbridge.u441onnection.objects.ChannelIdentity;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ManualAdder extends MiniClientModule<ManualDialog>{

	public ManualAdder() {
		super("Manual Adder", YouTubeBridge.tc);
	}
	
	public void startProcess(Player player) {
		// Only one dialog per player; an existing one blocks a second start.
		if(get(player) != null) {
			player.sendMessage(TechClass.getPrefix() + "§7You already have a proccess running!");
			return;
		}
		add(player, new ManualDialog());
		Textfield field = Textfield.create(player, "§7Type in the Minecraft name of the player", getTechClass());
		field.open(new Callback<String>() {

			@Override
			public void run(String name) {
				// Bukkit.getPlayer looks up online players, so an offline target also ends up in
				// this branch.
				Player findPlayer = Bukkit.getPlayer(name);
				if(findPlayer == null) {
					field.close();
					player.sendMessage(TechClass.getPrefix() + "§7The player §e" + name + " §7was never on this server!");
					remove(player);
					return;
				}
				// The target must not already be stored as a YouTuber.
				if(YouTubeBridge.i.dbmanager.getYouTubeUUIDS().contains(findPlayer.getUniqueId())) {
					field.close();
					player.sendMessage(TechClass.getPrefix() + "§7This Player already has a rank!");
					remove(player);
					return;
				}
				get(player).name = findPlayer.getName();
				get(player).uuid = findPlayer.getUniqueId();
				// The field closes only after the name and UUID are saved in the dialog, then the
				// channel step opens.
				field.close();
				followProcess(player);
			}
		}, getCancelCallback());
	}
	
	public void followProcess(Player player) {
		Textfield field = Textfield.create(player, "§7Type in the Channel Url", getTechClass());
		field.open(new Callback<String>() {

			@Override
			public void run(String url) {
				// Unparsable URLs give an identity that getChannel resolves to null, which is
				// handled just below.
				ChannelIdentity identity = ChannelIdentity.fromURL(url);
				Channel channel = YouTubeBridge.i.youtube.getChannel(identity, true);
				if(channel == null) {
					player.sendMessage(TechClass.getPrefix() + "§7This Channel Url is invalid");
					remove(player);
					return;
				}
				Result result = null;
				// Both checks always run; a channel that is both blocked and already used reports
				// ALREADYUSEDLINK, since that assignment comes last.
				if(YouTubeBridge.i.dbmanager.isBlockedByChannel(channel.getId()))
					result = Result.BLOCKEDLINK;
				if(YouTubeBridge.i.dbmanager.getChannelIds().contains(channel.getId()))
					result = Result.ALREADYUSEDLINK;
				if(result != null) {
					player.sendMessage(TechClass.getPrefix() + "§7Can't use this channel because of this error:");
					player.sendMessage("§e" + result.name());
					remove(player);
					return;
				}
				get(player).channel = channel;
				field.close();
				lastProcess(player);
			}
		}, getCancelCallback());
	}
	
	public void lastProcess(Player player) {
		// A 27-slot inventory, with one paper item added per configured rank.
		InventoryView view = InventoryView.create(player, new GuiSetting("None", "Choose Rank", 27), getTechClass());
		for(Rank rank : Config.ranks) {
			CustomItem item = CustomItem.make(Material.PAPER);
			item.setName(rank.getName());
			view.putItem(new Element(item, new Callback<Player>() {
				
				@Override
				public void run(Player clicked) {
					// Clicking a rank stores it in the dialog and runs execute with the initiating
					// player.
					view.close();
					get(player).rank = rank;
					get(player).execute(player);
					// Removing the dialog after execute lets this player start another process.
					remove(player);
				}
			}));
		}
		// Reopen on close so a rank has to be picked
		view.setCloseAction(new Callback<Player>() {

			@Override
			public void run(Player clicked) {
				view.open();
			}
		});
		view.open();
	}
	
	/**
	 * Shared by both text fields, so cancelling at either step clears the dialog and tells the
	 * player.
	 */
	public Callback<Player> getCancelCallback(){
		return new Callback<Player>() {
			
			@Override
			public void run(Player player) {
				remove(player);
				player.sendMessage(TechClass.getPrefix() + "§7You §ccancelled §7the process");
			}
		};
	}
	
}
