/*
 * Reports each player's stored playtime from spielzeit.yml and creates an entry for every
 * first-time joiner. The command reads hours and minutes under "<name>.Stunde" and "<name>.Minute"
 * and puts them into message templates from Main's config. The join listener writes both keys as
 * "0" so that later lookups find values. The file and its loaded config are static, so all
 * instances share one in-memory copy, and the file is written only when an entry is added.
 */
package me.Dorrovio.kingdom.Spielzeit;

import java.io.File;
import java.io.IOException;

import me.Dorrovio.kingdom.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Spielzeit implements CommandExecutor, Listener {

	/**
	 * Loaded once when the class initializes; changes to cfg stay in memory until they are saved
	 * back to this path.
	 */
	public static File file = new File("plugins/KingdomMC", "spielzeit.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("spielzeit")) {
			if(args.length == 1) {
				// Bukkit.getPlayer only matches online players, so a null result sends the lookup
				// to the offline branch.
				Player t = Bukkit.getPlayer(args[0]);
				
				if(t == null) {// Spieler ist nicht Online
					// Sucht den Spieler
					OfflinePlayer t2 = Bukkit.getOfflinePlayer(args[0]);
					// A name that has never joined has no section, so the reply shows 0 hours and
					// 0 minutes instead of reading absent keys.
					if(cfg.get(t2.getName()) == null) {
						sender.sendMessage(Main.getCfg("Prefix") + Main.getCfg("SpielzeitOther").replace("%spieler%", t2.getName()).replace("%stunde%", "0").replace("%minute%", "0"));
						return false;
					} else {
						sender.sendMessage(Main.getCfg("Prefix") + Main.getCfg("SpielzeitOther").replace("%spieler%", t2.getName()).replace("%stunde%", cfg.getString(t2.getName() + ".Stunde")).replace("%minute%", cfg.getString(t2.getName() + ".Minute")));
						return false;
					}
				} else {//Spieler ist Online
					sender.sendMessage(Main.getCfg("Prefix") + Main.getCfg("SpielzeitOther").replace("%spieler%", t.getName()).replace("%stunde%", cfg.getString(t.getName() + ".Stunde")).replace("%minute%", cfg.getString(t.getName() + ".Minute")));
				}
			} else if(sender instanceof Player) {
				// Without exactly one argument, a player's own time is shown. The console has none and
				// gets the usage.
				sender.sendMessage(Main.getCfg("Prefix") + Main.getCfg("Spielzeit").replace("%stunde%", cfg.getString(sender.getName() + ".Stunde")).replace("%minute%", cfg.getString(sender.getName() + ".Minute")));
			} else {
				return false;
			}
		}
		
		return true;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Only players without a section are seeded, so rejoining never resets an existing count.
		if(cfg.get(p.getName()) == null) {
			cfg.set(p.getName() + ".Stunde", "0");
			cfg.set(p.getName() + ".Minute", "0");
			try {
				cfg.save(file);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
}
