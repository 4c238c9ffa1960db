// Stand-in for Bukkit's Objective: scores by entry, a display name and slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	Map<String, Score> scores = new LinkedHashMap<String, Score>();
	String displayName;
	DisplaySlot slot;

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, key -> new Score());
	}
}
