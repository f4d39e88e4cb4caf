// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends Event {
	private HumanEntity player;
	private InventoryView view;
	public InventoryCloseEvent(HumanEntity player, InventoryView view) { this.player = player; this.view = view; }
	public HumanEntity getPlayer() { return player; }
	public InventoryView getView() { return view; }
}
