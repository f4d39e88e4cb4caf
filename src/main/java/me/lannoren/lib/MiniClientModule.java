/*
 * Module that keeps one value per player in a map keyed by UUID. add replaces any earlier value,
 * and get returns null before add or after remove.
 */
package me.lannoren.lib;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * A module that keeps one object per player.
 */
public class MiniClientModule<T> extends Module {

	private final HashMap<UUID, T> clients = new HashMap<>();

	public MiniClientModule(String name, TechClass tc) {
		super(name, tc);
	}

	public T get(Player p) {
		return clients.get(p.getUniqueId());
	}

	public void add(Player p, T obj) {
		clients.put(p.getUniqueId(), obj);
	}

	public void remove(Player p) {
		clients.remove(p.getUniqueId());
	}

}
