/*
 * Switches a maintenance mode, stored as the boolean "Wartung" in Main's shared config, and
 * enforces it. The command sets the flag and saves Main's file. Switching it on also kicks every
 * online player who lacks wartung.bypass. The ping handler picks the server-list MOTD from the
 * flag, and the login handler turns away players without the bypass while the flag is true.
 */
package me.Dorrovio.kingdom.Wartung;

import java.io.IOException;

import me.Dorrovio.kingdom.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Wartung implements CommandExecutor, Listener{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("wartung")) {
			// Only the console and the PermissionsEx group "Owner" may switch the mode. Kicks and
			// logins check wartung.bypass instead.
			if(!(sender instanceof Player) || PermissionsEx.getUser((Player) sender).inGroup("Owner")) {
				if(args.length == 1) {
					if((args[0].equalsIgnoreCase("an"))) {
						// Holders of wartung.bypass stay online; everyone else is kicked now and
						// is later blocked by onPlayerLogin once the flag is stored.
						for(Player all : Bukkit.getOnlinePlayers()) {
							if(!all.hasPermission("wartung.bypass")) {
								all.kickPlayer(Main.getCfg("WartungKick"));
							}
						}
						Bukkit.broadcastMessage(Main.getCfg("Prefix") + Main.getCfg("WartungAn"));
						Main.cfg.set("Wartung", true);
						try {
							Main.cfg.save(Main.file);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// An argument other than "an" or "aus" matches neither branch, so nothing
					// changes.
					if((args[0].equalsIgnoreCase("aus"))) {
						Main.cfg.set("Wartung", false);
						Bukkit.broadcastMessage(Main.getCfg("Prefix") + Main.getCfg("WartungAus"));
						try {
							Main.cfg.save(Main.file);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					sender.sendMessage(Main.getCfg("Prefix") + Main.getCfg("WartungNachricht"));
				}
			} else {
				sender.sendMessage(Main.getCfg("Prefix") + Main.getCfg("NoPerm"));
			}
		}
		// Returning true means Bukkit never shows the command's usage text; denials and wrong
		// argument counts get configured messages instead.
		return true;
	}
	
	@EventHandler
	public void onServerPing(ServerListPingEvent e) {
		// A missing Wartung key reads as false, so the normal MOTD is shown.
		if(Main.cfg.getBoolean("Wartung") == false) {
			e.setMotd(Main.getCfg("MOTDNormal"));
		} else if(Main.cfg.getBoolean("Wartung") == true) {
			e.setMotd(Main.getCfg("MOTDWartung"));
		}
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		// With maintenance off, the event is left untouched, so the result of other login checks
		// stands.
		if(Main.cfg.getBoolean("Wartung") == true) {
			if(!p.hasPermission("wartung.bypass")) {
				e.disallow(null, Main.getCfg("WartungKick"));
			} else {
				e.allow();
			}
		}
	}

}
