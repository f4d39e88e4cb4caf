/*
 * Holds a material, display name, lore, amount and GUI slot so an item can be described, edited
 * and then turned into a Bukkit ItemStack by construct(). Instances come from the make factories
 * or from get(), which reads an existing stack back, and every route starts with an amount of 1.
 * Lore can be rewritten through a StringParser before construct() is called, since construct()
 * reads the fields only at call time.
 */
package me.lannoren.lib.common;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class CustomItem {

	private Material material;
	private String name;
	private int amount;
	private ArrayList<String> lore;
	private int guiSlot;

	private CustomItem(Material m, String name, ArrayList<String> lore, int guiSlot) {
		material = m;
		this.name = name;
		this.lore = lore;
		this.guiSlot = guiSlot;
		// Every item starts as a single item; only setAmount changes this.
		amount = 1;
	}

	public static CustomItem make(Material m, String name, ArrayList<String> lore, int guiSlot) {
		return new CustomItem(m, name, lore, guiSlot);
	}

	public static CustomItem make(Material m, int guiSlot) {
		// An empty name means construct() leaves the display name unset.
		return new CustomItem(m, "", new ArrayList<String>(), guiSlot);
	}

	public static CustomItem make(Material m) {
		return new CustomItem(m, "", new ArrayList<String>(), 0);
	}

	/**
	 * The amount and GUI slot are not read from the stack, so the result always has amount 1 and
	 * slot 0, whatever the stack held.
	 */
	public static CustomItem get(ItemStack is) {
		Material m = is.getType();
		if (is.hasItemMeta()) {
			String name = is.getItemMeta().getDisplayName();
			// Lore is copied into a fresh list, so later edits to this item do not touch the
			// stack's own lore list.
			ArrayList<String> lore = new ArrayList<String>();
			if (is.getItemMeta().getLore() != null) {
				lore.addAll(is.getItemMeta().getLore());
			}
			return new CustomItem(m, name, lore, 0);
		} else {
			return new CustomItem(m, "", new ArrayList<String>(), 0);
		}
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public ItemStack construct() {
		ItemStack stack = new ItemStack(material, this.amount);
		// A player head whose name is a single word uses that name as the skull owner
		if(stack.getType() == Material.PLAYER_HEAD) {
			// Empty names and names containing a space are not used as a skull owner. Color codes
			// are stripped before the player lookup.
			if(this.name != null && !ChatColor.stripColor(this.name).isEmpty() && !this.name.contains(" ")) {
				ItemMeta m = Bukkit.getItemFactory().getItemMeta(Material.PLAYER_HEAD);
				((SkullMeta)m).setOwningPlayer(Bukkit.getOfflinePlayer(ChatColor.stripColor(this.name)));
				stack.setItemMeta(m);
			}
		}
		// The meta is read after the skull branch so that the owner set there is kept when the
		// name and lore are added.
		ItemMeta meta = stack.getItemMeta();
		if (!"".equals(name)) {
			meta.setDisplayName(name);
		}
		meta.setLore(lore);
		stack.setItemMeta(meta);
		stack.setAmount(this.amount);
		
		return stack;
	}
	
	/**
	 * A new list is built instead of editing in place, so a list passed to make or setLore keeps
	 * its original lines. A null lore is skipped.
	 */
	public void parseThroughLore(StringParser parser) {
		if(lore == null) return;
		
		ArrayList<String> newLore = new ArrayList<String>();
		for(String str : lore) {
			newLore.add(parser.parse(str));
		}
		lore = newLore;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns this so setName and setLore can be chained.
	 */
	public CustomItem setName(String name) {
		this.name = name;
		return this;
	}

	public ArrayList<String> getLore() {
		return lore;
	}

	public CustomItem setLore(ArrayList<String> lore) {
		this.lore = lore;
		return this;
	}

	public int getGuiSlot() {
		return guiSlot;
	}

	public void setGuiSlot(int guiSlot) {
		this.guiSlot = guiSlot;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}

}
