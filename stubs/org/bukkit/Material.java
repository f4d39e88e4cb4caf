// Bukkit stand-in.
package org.bukkit;

public enum Material {
	PAPER, PLAYER_HEAD, ARROW, BARRIER, BOOK, EMERALD, REDSTONE, NAME_TAG, PAINTING, GRAY_STAINED_GLASS_PANE, LIME_DYE, GRAY_DYE, CHEST;

	/**
	 * Bukkit also accepts spaces and minecraft: prefixes.
	 */
	public static Material matchMaterial(String name) {
		for (Material material : values()) if (material.name().equalsIgnoreCase(name)) return material;
		return null;
	}
}
