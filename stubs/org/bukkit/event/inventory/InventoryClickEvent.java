// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
	private HumanEntity whoClicked;
	private InventoryView view;
	private int slot;
	private boolean cancelled;
	public InventoryClickEvent(HumanEntity whoClicked, InventoryView view, int slot) { this.whoClicked = whoClicked; this.view = view; this.slot = slot; }
	public HumanEntity getWhoClicked() { return whoClicked; }
	public InventoryView getView() { return view; }
	public int getSlot() { return slot; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
	public boolean isCancelled() { return cancelled; }
}
