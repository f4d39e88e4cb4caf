package me.lannoren.lib.gui;

import org.bukkit.entity.Player;

/**
 * A click on an empty slot or on an item without action; slot is 1-based.
 */
public class Missclick {

	public final InventoryView view;
	public final Player player;
	public final int slot;

	public Missclick(InventoryView view, Player player, int slot) {
		this.view = view;
		this.player = player;
		this.slot = slot;
	}

}
