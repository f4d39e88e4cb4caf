// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;
import org.bukkit.scoreboard.Scoreboard;
import standin.Host;

public class Player extends OfflinePlayer implements HumanEntity {
	private final boolean op;
	private InventoryView openView;
	public Player(String name, boolean op) { super(name); this.op = op; }
	public void sendMessage(String message) { Host.print("[" + getName() + "] " + message); }
	public boolean isOp() { return op; }
	/**
	 * Any permission check gives the op flag here; Bukkit consults the player's permissions and
	 * each permission's default.
	 */
	public boolean hasPermission(String name) { return op; }
	public InventoryView getOpenInventory() { return openView; }
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		openView = new InventoryView(inventory);
		sendMessage("opens " + inventory);
		return openView;
	}
	public void closeInventory() {
		InventoryView view = openView;
		if (view == null) return;
		openView = null;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, view));
	}
	public void setScoreboard(Scoreboard scoreboard) { sendMessage("sidebar " + scoreboard); }
}
