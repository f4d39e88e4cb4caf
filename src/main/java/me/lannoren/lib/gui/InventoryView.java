/*
 * Builds one player's chest GUI. Elements go into a map keyed by 1-based slot. open registers the
 * view with the GUI manager, creates the inventory and fills it, and update redraws every slot
 * from the map. The opened flag lets setClosed tell a close by the player from a close by code,
 * and the click and close callbacks are exposed through getters.
 */
package me.lannoren.lib.gui;

import java.util.HashMap;

import me.lannoren.lib.Callback;
import me.lannoren.lib.TechClass;
import me.lannoren.lib.common.GuiSetting;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * A chest GUI of one player. Items are keyed by 1-based slot.
 */
public class InventoryView {

	private final Player player;
	private final GuiSetting setting;
	private final TechClass tc;
	/**
	 * Slot 1 maps to inventory index 0; see update.
	 */
	private final HashMap<Integer, Element> items = new HashMap<>();
	private Callback<Missclick> noItemAction, noActionAction;
	private Callback<Player> closeAction;
	/**
	 * Null until open runs, so update needs open first.
	 */
	private Inventory inventory;
	private boolean opened;

	private InventoryView(Player player, GuiSetting setting, TechClass tc) {
		this.player = player;
		this.setting = setting;
		this.tc = tc;
	}

	public static InventoryView create(Player player, GuiSetting setting, TechClass tc) {
		return new InventoryView(player, setting, tc);
	}

	// Title and size come from guis.<name> in style.yml
	public static InventoryView create(Player player, String name, TechClass tc) {
		String path = "guis." + name;
		// The size entry must hold an integer and the title a string, or the casts throw.
		return create(player, new GuiSetting(name, (String) TechClass.getStyleFile().get(path + ".title", false),
				(int) TechClass.getStyleFile().get(path + ".size", false)), tc);
	}

	// ITEMS

	public void addItem(Element e) {
		// Example: with starting 1 and slots 1 and 2 taken, the element goes into slot 3.
		int slot = setting.getStarting();
		while (items.containsKey(slot))
			slot++;
		items.put(slot, e);
	}

	public void setItem(Element e, int slot) {
		items.put(slot, e);
	}

	// The item's configured slot; 0 means the next free slot
	public void putItem(Element e) {
		if (e.getItem().getGuiSlot() == 0)
			addItem(e);
		else
			setItem(e, e.getItem().getGuiSlot());
	}

	// OPEN / CLOSE

	public void open() {
		// Older views with the same title would catch this view's clicks
		GUIManager manager = tc.getGUIManager();
		for (InventoryView old; (old = manager.getView(player, getTitle())) != null;)
			manager.unregister(old);
		manager.register(this);
		// The title is also the key the manager matches views by.
		inventory = Bukkit.createInventory(null, setting.getSize(), getTitle());
		update();
		player.openInventory(inventory);
		opened = true;
	}

	public void update() {
		inventory.clear();
		// Example: the element at slot 1 goes to index 0, and slot 9 goes to index 8.
		items.forEach((slot, e) -> inventory.setItem(slot - 1, e.getItem().construct()));
	}

	// Closing by code runs no close action
	public void close() {
		// Cleared before closeInventory, so a setClosed that follows returns early.
		opened = false;
		player.closeInventory();
	}

	// The player closed it
	public void setClosed() {
		// Runs the close action at most once per opening.
		if (!opened)
			return;
		opened = false;
		if (closeAction != null)
			closeAction.run(player);
	}

	public boolean isOpened() {
		return opened;
	}

	public void setCloseAction(Callback<Player> closeAction) {
		this.closeAction = closeAction;
	}

	public void setNoItemAction(Callback<Missclick> noItemAction) {
		this.noItemAction = noItemAction;
	}

	public void setNoActionAction(Callback<Missclick> noActionAction) {
		this.noActionAction = noActionAction;
	}

	public Callback<Missclick> getNoItemAction() {
		return noItemAction;
	}

	public Callback<Missclick> getNoActionAction() {
		return noActionAction;
	}

	public HashMap<Integer, Element> getItems() {
		return items;
	}

	public Player getPlayer() {
		return player;
	}

	public String getTitle() {
		return setting.getTitle();
	}

	public GuiSetting getSetting() {
		return setting;
	}

}
