// Stand-in for Bukkit's PlayerLoginEvent: the login goes through only while its result is ALLOWED.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {
	public enum Result {
		ALLOWED
	}

	Player player;
	Result result = Result.ALLOWED;
	String message = "";

	public PlayerLoginEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}

	public void allow() {
		result = Result.ALLOWED;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
