/*
 * Routes inventory clicks and closes to registered InventoryView objects, finding each one by the
 * player's name and the inventory title. Enable must run before register, since it creates the
 * list. A click on a matched view is always cancelled. A click in the top inventory then runs the
 * element's action, or a miss handler when the slot is empty or has no action, and refreshes the
 * view if it is still open.
 */
package me.lannoren.lib.gui;

import java.util.ArrayList;

import me.lannoren.lib.TechClass;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class GUIManager extends me.lannoren.lib.Module {

	private ArrayList<InventoryView> opened;

	public GUIManager(TechClass tc) {
		super("GUI Manager", tc);
	}

	@Override
	public void Enable() {
		opened = new ArrayList<>();
	}

	public void register(InventoryView view) {
		opened.add(view);
	}

	public void unregister(InventoryView view) {
		opened.remove(view);
	}

	public InventoryView getView(Player p, String title) {
		for (InventoryView view : opened) {
			// Names are compared rather than Player objects, and the first view whose player and
			// title both match is returned.
			if (p.getName().equals(view.getPlayer().getName())) {
				if (view.getTitle().equals(title)) {
					return view;
				}
			}
		}

		return null;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void on(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		InventoryView view = getView(p, e.getView().getTitle());

		if (view == null)
			return;

		// Cancelling comes first, so items can't be moved in a matched view, even by clicks that
		// go on to run nothing.
		e.setCancelled(true);

		// Clicks in the player's own inventory below the view run nothing
		if (e.getRawSlot() >= e.getView().getTopInventory().getSize())
			return;

		// Item slots are stored 1-based
		int slot = e.getSlot() + 1;

		// The first top slot, index 0, is looked up as key 1.
		if (!view.getItems().containsKey(slot)) {
			if(view.getNoItemAction() == null) return;

			view.getNoItemAction().run(new Missclick(view, p, slot));
			return;
		}

		Element c = view.getItems().get(slot);

		if (c.getAction() == null) {
			if(view.getNoActionAction() == null) return;

			view.getNoActionAction().run(new Missclick(view, p, slot));
			return;
		}

		// The view is refreshed only if the action left it open.
		c.getAction().run(p);
		if (view.isOpened()) {
			view.update();
		}
	}

	@EventHandler
	public void on(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		InventoryView view = getView(p, e.getView().getTitle());

		if (view == null)
			return;

		// The view stays registered; only unregister removes it from the list.
		view.setClosed();
	}

}
