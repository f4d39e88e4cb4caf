/*
 * Builds a sidebar scoreboard for one player from a list of lines. get() hands out a single
 * instance per player from a static map. setContent turns the lines into scores and flags whether
 * they changed. update() then builds a fresh scoreboard and shows it to the player, but only when
 * that flag is set.
 */
package me.lannoren.lib.scoreboard;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class PlayerScoreboard {

	/**
	 * Entries are added by get(), and nothing here removes them.
	 */
	private static final HashMap<Player, PlayerScoreboard> boards = new HashMap<>();
	private final Player p;
	private String title;
	private HashMap<Integer, String> content;
	private boolean updateContent;

	private Scoreboard sb;
	private Objective obj;

	private PlayerScoreboard(Player p) {
		this.p = p;
		this.title = "";
		this.content = null;
		this.sb = null;
		this.obj = null;
		this.updateContent = true;

	}

	public static PlayerScoreboard get(Player p) {
		if (boards.containsKey(p)) {
			return boards.get(p);
		}

		PlayerScoreboard board = new PlayerScoreboard(p);
		boards.put(p, board);
		return board;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(ArrayList<String> content) {
		HashMap<Integer, String> map = new HashMap<>();
		// Blank lines take §9, §8 and so on downward, one code for each blank line.
		int index = 9;
		// The first line gets the highest score so it sits at the top of the sidebar. For example,
		// [A, BLANK, B] maps 3 to A, 2 to §9 and 1 to B.
		int lineValue = content.size();
		for (String s : content) {
			// Blank lines get a distinct color code so each one is a unique entry
			if (s.equals("BLANK")) {
				map.put(lineValue, "§" + index);
				index--;
			} else {
				map.put(lineValue, s);
			}

			lineValue--;
		}

		// A rebuild is flagged when a line was added, removed, changed or moved.
		this.updateContent = !map.equals(this.content);

		this.content = map;
	}

	public void update() {
		if (!this.updateContent)
			return;

		ScoreboardManager manager = Bukkit.getScoreboardManager();
		// A new scoreboard is made on each rebuild, so lines from the previous content never
		// remain.
		this.sb = manager.getNewScoreboard();
		this.obj = sb.registerNewObjective("TechPluginBoard", "dummy");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName(this.title);

		// setContent must have been called first, since content starts as null.
		this.content.forEach((score, line) -> {
			Score lineScore = obj.getScore(line);
			lineScore.setScore(score);
		});

		p.setScoreboard(sb);
	}

}
