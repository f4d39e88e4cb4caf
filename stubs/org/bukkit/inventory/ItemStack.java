// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;
	public ItemStack(Material type, int amount) { this.type = type; }
	public Material getType() { return type; }
	public boolean hasItemMeta() { return meta != null; }
	/**
	 * Hands out the stored meta, not a copy as in Bukkit.
	 */
	public ItemMeta getItemMeta() {
		if (meta == null) meta = Bukkit.getItemFactory().getItemMeta(type);
		return meta;
	}
	public boolean setItemMeta(ItemMeta meta) { this.meta = meta; return true; }
	public void setAmount(int amount) {}
	public String toString() { return type + (meta == null ? "" : meta.toString()); }
}
