// Bukkit stand-in.
package org.bukkit.scoreboard;

public class Scoreboard {
	private Objective objective;
	/**
	 * A repeated name replaces the objective; Bukkit throws.
	 */
	public Objective registerNewObjective(String name, String criteria) { return objective = new Objective(name); }
	public String toString() { return objective != null && objective.slot == DisplaySlot.SIDEBAR ? objective.toString() : "none"; }
}
