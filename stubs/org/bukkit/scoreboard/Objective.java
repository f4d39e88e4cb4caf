// Bukkit stand-in.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {
	DisplaySlot slot;
	private String displayName;
	private final Map<String, Score> scores = new LinkedHashMap<>();
	Objective(String name) { displayName = name; }
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public Score getScore(String entry) { return scores.computeIfAbsent(entry, key -> new Score()); }
	public String toString() {
		return "\"" + displayName + "\": " + String.join(", ", scores.entrySet().stream().sorted(Comparator.comparingInt(entry -> -entry.getValue().score))
				.map(entry -> entry.getKey() + "=" + entry.getValue().score).toList());
	}
}
