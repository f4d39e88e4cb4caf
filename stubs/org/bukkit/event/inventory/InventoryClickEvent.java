// Bukkit stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
	private HumanEntity whoClicked;
	private InventoryView view;
	private int rawSlot, slot;
	private boolean cancelled;
	public InventoryClickEvent(HumanEntity whoClicked, InventoryView view, int rawSlot) {
		this.whoClicked = whoClicked;
		this.view = view;
		this.rawSlot = rawSlot;
		// Below the top inventory: the player's storage rows (9-35), then the hotbar (0-8)
		int size = view.getTopInventory().getSize();
		slot = rawSlot < size ? rawSlot : (rawSlot - size + 9) % 36;
	}
	public int getRawSlot() { return rawSlot; }
	public HumanEntity getWhoClicked() { return whoClicked; }
	public InventoryView getView() { return view; }
	public int getSlot() { return slot; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
	public boolean isCancelled() { return cancelled; }
}
