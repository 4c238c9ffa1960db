/*
 * Handles the rang command, which either lists the PermissionsEx groups by their prefixes or moves
 * a named player into a group. Players may use it only when they are in the Owner group, and they
 * get chat messages with § colour codes. The console may always use it and gets the same flow on
 * standard output, with colour codes and digits stripped. Assigning runs the pex user … group set
 * command as the console, reports the result with config texts, and kicks the target if online.
 */
package me.Dorrovio.kingdom.Rank;

import java.util.ArrayList;
import java.util.List;

import me.Dorrovio.kingdom.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Rank implements CommandExecutor {

	/**
	 * Scratch list shared by every listing in this executor: each listing fills it from the group
	 * list and clears it after printing, so the next listing starts empty.
	 */
	ArrayList<String>ranks = new ArrayList<String>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("rang")){
			if (sender instanceof Player) {
				Player p = (Player) sender;
				// Only players in the PermissionsEx group Owner get past here; everyone else gets
				// the NoPerm text.
				if (PermissionsEx.getUser(p).inGroup("Owner")) {
					// True for any argument count other than two, e.g. rang or rang Name, which
					// shows the group list instead of assigning.
					if(args.length == 0 || args.length > 2 || args.length < 2){
						p.sendMessage(Main.getCfg("Prefix") + "Alle verfügbaren Ränge!" );
						p.sendMessage("");						
						
						List<PermissionGroup> groups = PermissionsEx.getPermissionManager().getGroupList();
				        for(PermissionGroup group : groups) {
				          // Turns & colour codes into § and wraps the prefix in §9 … §7; e.g.
				          // prefix &c[Admin] becomes §9§c[Admin]§7, and the stripping on the print
				          // line turns it into §9§cAdmin§7.
				          String s = "§9"+group.getPrefix().replaceAll("&", "§")+"§7";
				          ranks.add(s);
				        }
				        // List.toString joins entries as [a, b]; removing brackets, pipes and
				        // spaces leaves them comma separated, though spaces and brackets inside
				        // prefixes are dropped too.
				        p.sendMessage(ranks.toString().replace("[", "").replace("]", "").replace("|", "").replace(" ", ""));
				        ranks.clear();
					}
					if(args.length == 2){
						Player t = Bukkit.getPlayer(args[0]);	
						// The shown rank name is the group's prefix with brackets, pipes and
						// spaces removed and & turned into §; a group whose prefix reduces to
						// empty is treated as unavailable below.
						String rank = PermissionsEx.getPermissionManager().getGroup(args[1]).getPrefix().replace("[", "").replace("]", "").replace("|", "").replace(" ", "").replace("&", "§");
						if(rank.isEmpty()){
							p.sendMessage(Main.getCfg("Prefix") + "Dieser Rang ist nicht verfügbar!");
							p.sendMessage(Main.getCfg("Prefix") + "Alle verfügbaren Ränge!" );
							p.sendMessage("");						
							
							List<PermissionGroup> groups = PermissionsEx.getPermissionManager().getGroupList();
					        for(PermissionGroup group : groups) {
					          String s = "§9"+group.getPrefix().replaceAll("&", "§")+"§7";
					          ranks.add(s);
					        }
					        p.sendMessage(ranks.toString().replace("[", "").replace("]", "").replace("|", "").replace(" ", ""));
					        ranks.clear();
					        
					        // Returning false makes Bukkit also show the command's usage text from
					        // the plugin description.
					        return false; 
						}
						// A target who is not online is looked up by name as an offline player so
						// the group can still be set; only online targets are kicked.
						if(t == null){
							OfflinePlayer t2 = Bukkit.getOfflinePlayer(args[0]);
							// The group change goes through the pex console command, run with the
							// console sender's rights.
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "+t2.getName()+" group set "+args[1]);
							// %spieler% and %rang% in the configured Nachricht text are replaced
							// by the target's name and the cleaned rank.
							p.sendMessage(Main.getCfg("Prefix") + Main.getCfg("Nachricht").replace("%spieler%", t2.getName()).replace("%rang%", rank).replace("&", "§"));
						}else{
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "+t.getName()+" group set "+args[1]);
							p.sendMessage(Main.getCfg("Prefix") + Main.getCfg("Nachricht").replace("%spieler%", t.getName()).replace("%rang%", rank).replace("&", "§"));
							String kicknachricht = Main.getCfg("KickNachricht").replace("%rang%", rank).replace("&", "§");
							// An online target is disconnected with the KickNachricht text, in
							// which %rang% is the new rank.
							t.kickPlayer(kicknachricht);
						}
					}
				} else {
					p.sendMessage(Main.getCfg("Prefix") + Main.getCfg("NoPerm"));
				}
			} else {
				// Console branch: no group check, same argument rule as for players.
				if(args.length == 0 || args.length > 2 || args.length < 2){
					System.out.print("KingdomMC ┃ Alle verfügbaren Ränge!" );
					System.out.print("");						
					
					List<PermissionGroup> groups = PermissionsEx.getPermissionManager().getGroupList();
			        for(PermissionGroup group : groups) {
			          // Removes § and & colour codes for plain console text; e.g. &c[Admin]
			          // becomes [Admin], while &4[Owner] becomes 4[Owner], whose digit is removed
			          // on the print line.
			          String s = group.getPrefix().replace("§b", "").replace("§a", "").replace("§c", "").replace("§e", "").replace("§l", "").replace("§", "").replace("&a", "").replace("&c", "").replace("&e", "").replace("&l", "").replace("&b", "").replace("&", "");
			          ranks.add(s);
			        }
			        // Besides brackets, pipes and spaces, all digits are removed from the joined
			        // text, which drops digits left from codes such as &4 but also any digit in a
			        // prefix itself.
			        System.out.print(ranks.toString().replace("[", "").replace("]", "").replace("|", "").replace(" ", "").replace("0", "").replace("1", "").replace("2", "").replace("3", "").replace("4", "").replace("5", "").replace("6", "").replace("7", "").replace("8", "").replace("9", ""));
			        ranks.clear();
				}
				if(args.length == 2){
					Player t = Bukkit.getPlayer(args[0]);	
					// Only § is removed here, so & codes stay in the rank name until the message
					// below drops the & signs, e.g. &cAdmin is printed as cAdmin.
					String rank = PermissionsEx.getPermissionManager().getGroup(args[1]).getPrefix().replace("[", "").replace("]", "").replace("|", "").replace(" ", "").replace("§", "");
					if(rank.isEmpty()){
						System.out.print("KingdomMC ┃ Dieser Rang ist nicht verfügbar!");
						System.out.print("KingdomMC ┃ Alle verfügbaren Ränge!" );
						System.out.print("");						
						
						List<PermissionGroup> groups = PermissionsEx.getPermissionManager().getGroupList();
				        for(PermissionGroup group : groups) {
				          String s = group.getPrefix().replace("§b", "").replace("§a", "").replace("§c", "").replace("§e", "").replace("§l", "").replace("§", "").replace("&a", "").replace("&c", "").replace("&e", "").replace("&l", "").replace("&b", "").replace("&", "");
				          ranks.add(s);
				        }
				        System.out.print(ranks.toString().replace("[", "").replace("]", "").replace("|", "").replace(" ", "").replace("0", "").replace("1", "").replace("2", "").replace("3", "").replace("4", "").replace("5", "").replace("6", "").replace("7", "").replace("8", "").replace("9", ""));
				        ranks.clear();
				        
				        return false; 
					}
					if(t == null){
						OfflinePlayer t2 = Bukkit.getOfflinePlayer(args[0]);
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "+t2.getName()+" group set "+args[1]);
						System.out.print(Main.getCfg("Nachricht").replace("%spieler%", t2.getName()).replace("%rang%", rank).replace("&", ""));
					}else{
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user "+t.getName()+" group set "+args[1]);
						System.out.print(Main.getCfg("Nachricht").replace("%spieler%", t.getName()).replace("%rang%", rank).replace("&", ""));
						// The kick text still converts & to §, since it is shown to the player in
						// game.
						String kicknachricht = Main.getCfg("KickNachricht").replace("%rang%", rank).replace("&", "§");
						t.kickPlayer(kicknachricht);
					}
				}
			}
		}
		// Returning true tells Bukkit the command was handled, so no usage text is shown.
		return true;
	}

}
