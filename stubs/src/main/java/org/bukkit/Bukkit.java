// Stand-in for Bukkit's static API, answered by the stand-in Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
	/**
	 * Only an exact name, case ignored, finds a player here, unlike Bukkit, whose getPlayer also
	 * matches the start of a name.
	 */
	public static Player getPlayer(String name) {
		return Server.players.get(name.toLowerCase());
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return () -> name;
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(Server.players.values());
	}

	public static void broadcastMessage(String message) {
		System.out.println("[all] " + message);
	}

	public static CommandSender getConsoleSender() {
		return Server.console;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = Server.commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	public static Server getPluginManager() {
		return new Server();
	}

	public static Server getScheduler() {
		return new Server();
	}
}
