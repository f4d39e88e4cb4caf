// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemFactory {
	/**
	 * Never null here; Bukkit gives null for air.
	 */
	public ItemMeta getItemMeta(Material material) { return material == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta(); }
}
