// Stand-in for Bukkit's Player: an online player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Player extends CommandSender {
	Scoreboard scoreboard;

	public Player(String name) {
		super(name);
	}

	public boolean hasPermission(String node) {
		return PermissionsEx.getUser(this).has(node);
	}

	/**
	 * No kick or quit event fires here, unlike Bukkit.
	 */
	public void kickPlayer(String message) {
		System.out.println(getName() + " kicked: " + message);
		Server.players.remove(getName().toLowerCase());
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
}
