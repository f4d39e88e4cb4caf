// Bukkit stand-in.
package org.bukkit.inventory;

public class InventoryView {
	private final Inventory top;
	public InventoryView(Inventory top) { this.top = top; }
	public Inventory getTopInventory() { return top; }
	public String getTitle() { return top.title; }
}
