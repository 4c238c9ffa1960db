/*
 * Builds a new sidebar scoreboard for one player, titled KingdomMC, and assigns it to them in
 * place of the board they had. Lines are ordered by score from 9 down to -1: name, rank, money and
 * a Teamspeak line, separated by blank lines. Rank and money are shown through team prefixes and
 * suffixes on invisible colour-code entries, so the team holds the visible text. The rank comes
 * from PermissionsEx group membership and the balance from the Essentials economy API.
 */
package me.Dorrovio.kingdom.Scoreboard;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.UserDoesNotExistException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ScoreManager {
	
	public static void setScoreBoard(Player p){
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		   // A dummy objective changes only when scores are set here; each score fixes its line's
		   // position, with higher scores shown higher.
		   Objective obj = board.registerNewObjective("test", "dummy");
		   obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		   obj.setDisplayName("§6KingdomMC");
		   
		   Score name = obj.getScore(" §7Name");
		   name.setScore(9);
		   Score name1 = obj.getScore("§7» §e" + p.getName());
		   name1.setScore(8);
		   // Sidebar entries must be distinct strings, so each blank line is a different lone
		   // colour code (§2, §3, §4) that renders as empty.
		   Score leer2 = obj.getScore("§2" );
		   leer2.setScore(7);
		   Score rang = obj.getScore(" §7Rang");
		   rang.setScore(6);
		   // The entry §a renders as nothing, so the team's prefix plus suffix form the visible
		   // rank line; the entry is put on the sidebar at score 5 further down.
		   Team rang2 = board.registerNewTeam("rang");
		   rang2.addEntry("§a");
		   // The checks are not exclusive: each matching group overwrites prefix and suffix, so
		   // the last match wins, e.g. a player in both Owner and Spieler shows Spieler; with no
		   // match the line stays blank.
		   if (PermissionsEx.getUser(p).inGroup("Owner")) {
				rang2.setPrefix("§7» §4Owner");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Admin")) {
				rang2.setPrefix("§7» §4Admin");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Developer")) {
				rang2.setPrefix("§7» §bDeveloper");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("SrModerator")) {
				// Sr Moderator is split into prefix and suffix around the invisible entry, and
				// Youtuber+ is split the same way further down.
				rang2.setPrefix("§7» §cSr");
				rang2.setSuffix("§cModerator");
			}if (PermissionsEx.getUser(p).inGroup("Moderator")) {
				rang2.setPrefix("§7» §cModerator");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Azubi")) {
				rang2.setPrefix("§7» §9Azubi");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Architekt")) {
				rang2.setPrefix("§7» §aArchitekt");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Youtuber+")) {
				rang2.setPrefix("§7» §5YouT");
				rang2.setSuffix("§5uber§4+");
			}if (PermissionsEx.getUser(p).inGroup("Youtuber")) {
				rang2.setPrefix("§7» §5YouTuber");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Griefer")) {
				rang2.setPrefix("§7» §4§lGriefer");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Titan")) {
				rang2.setPrefix("§7» §eTitan");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Champ")) {
				rang2.setPrefix("§7» §eChamp");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Ultra")) {
				rang2.setPrefix("§7» §bUltra");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Premium")) {
				rang2.setPrefix("§7» §6Premium");
				rang2.setSuffix("");
			}if (PermissionsEx.getUser(p).inGroup("Spieler")) {
				rang2.setPrefix("§7» §7Spieler");
				rang2.setSuffix("");
			}
		   obj.getScore("§a").setScore(5);
		   Score leer3 = obj.getScore("§3" );
		   leer3.setScore(4);
		   Score geld = obj.getScore(" §7 Geld" );
		   geld.setScore(3);
		   Team geld1 = board.registerNewTeam("geld");
		   geld1.addEntry("§b");
		   // If the balance lookup throws, the trace is printed and the team keeps no prefix, so
		   // the money line shows blank while the rest of the board is still set.
		   try {
			geld1.setPrefix( "§7» §e" + Economy.getMoney(p.getName()));
		} catch (IllegalStateException | IllegalArgumentException | UserDoesNotExistException e) {
			e.printStackTrace();
		}
		   obj.getScore("§b").setScore(2);
		   Score leer4 = obj.getScore("§4" );
		   leer4.setScore(1);
		   Score teamspeak = obj.getScore(" §7Teamspeak" );
		   teamspeak.setScore(0);
		   // Score -1 puts this line last, below the Teamspeak heading at score 0.
		   Score teamspeak2 = obj.getScore( "§7» §e203.0.113.10:9021" );
		   teamspeak2.setScore(-1);
				   
		   p.setScoreboard(board);
	}

}
