// Stand-in for Bukkit's Scoreboard: its objectives and teams, and the sidebar drawn as text.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Scoreboard {
	List<Objective> objectives = new ArrayList<Objective>();
	List<Team> teams = new ArrayList<Team>();

	/**
	 * Name and criteria are ignored and repeats allowed, unlike Bukkit, which throws on a name in
	 * use.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Team registerNewTeam(String name) {
		Team team = new Team();
		teams.add(team);
		return team;
	}

	public String sidebar() {
		StringBuilder text = new StringBuilder();
		for (Objective objective : objectives) {
			if (objective.slot == DisplaySlot.SIDEBAR) {
				text.append(objective.displayName);
				List<Map.Entry<String, Score>> rows = new ArrayList<Map.Entry<String, Score>>(objective.scores.entrySet());
				rows.sort((a, b) -> b.getValue().score - a.getValue().score);
				for (Map.Entry<String, Score> row : rows) {
					String entry = row.getKey();
					for (Team team : teams) {
						if (team.entries.contains(entry)) {
							entry = team.prefix + entry + team.suffix;
						}
					}
					text.append('\n').append(entry);
				}
			}
		}
		return text.toString();
	}
}
