// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	/**
	 * Bukkit keeps titles on views, not inventories.
	 */
	final String title;
	private final ItemStack[] items;
	public Inventory(int size, String title) { this.title = title; items = new ItemStack[size]; }
	public void setItem(int index, ItemStack item) { items[index] = item; }
	public int getSize() { return items.length; }
	public void clear() { Arrays.fill(items, null); }
	public String toString() {
		String text = "\"" + title + "\" (" + items.length + ")";
		for (int slot = 0; slot < items.length; slot++) if (items[slot] != null) text += "\n  " + slot + ": " + items[slot];
		return text;
	}
}
