/*
 * Pairs the item shown in a GUI slot with the action run when it is clicked; the action may be
 * null.
 */
package me.lannoren.lib.gui;

import me.lannoren.lib.Callback;
import me.lannoren.lib.common.CustomItem;

import org.bukkit.entity.Player;

public class Element {

	private final CustomItem item;
	private final Callback<Player> action;

	public Element(CustomItem item, Callback<Player> action) {
		this.item = item;
		this.action = action;
	}

	public CustomItem getItem() {
		return item;
	}

	public Callback<Player> getAction() {
		return action;
	}

}
