// Stand-in for Bukkit's Team: entries shown between its prefix and suffix.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
	Set<String> entries = new HashSet<String>();
	String prefix = "", suffix = "";

	public void addEntry(String entry) {
		entries.add(entry);
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
