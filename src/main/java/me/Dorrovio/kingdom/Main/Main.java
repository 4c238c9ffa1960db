/*
 * Enables the plug-in: writes the default config.yml if absent, rereads it into the static cfg,
 * binds the wartung, spielzeit and rang commands and registers listeners. Wartung and Spielzeit
 * each get one instance as executor and another as listener, so state the two roles share must be
 * static. A task adds a minute of playtime per online player in Spielzeit's cfg and saves the
 * file; each joining player gets a scoreboard from ScoreManager.
 */
package me.Dorrovio.kingdom.Main;

import java.io.File;
import java.io.IOException;

import me.Dorrovio.kingdom.Rank.Rank;
import me.Dorrovio.kingdom.Scoreboard.ScoreManager;
import me.Dorrovio.kingdom.Spielzeit.Spielzeit;
import me.Dorrovio.kingdom.Wartung.Wartung;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the plug-in: commands, listeners and the playtime count. Holds the messages of config.yml.
 */
public class Main extends JavaPlugin implements Listener {

	public static File file = new File("plugins/KingdomMC", "config.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Turns & colour codes into Minecraft's § form, so "&6Kingdom" reads as "§6Kingdom".
	 */
	public static String getCfg(String path) {
		return cfg.getString(path).replace("&", "§");
	}
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Read again because the static cfg was loaded with the class, possibly before
		// saveDefaultConfig copied the file.
		cfg = YamlConfiguration.loadConfiguration(file);
		getCommand("wartung").setExecutor(new Wartung());
		getCommand("spielzeit").setExecutor(new Spielzeit());
		getCommand("rang").setExecutor(new Rank());
		Bukkit.getPluginManager().registerEvents(new Wartung(), this);
		Bukkit.getPluginManager().registerEvents(new Spielzeit(), this);
		Bukkit.getPluginManager().registerEvents(this, this);
		// Every minute, each online player gets one more minute; 60 minutes make one more hour.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				for(Player all : Bukkit.getOnlinePlayers()) {
					int stunde = Integer.parseInt(Spielzeit.cfg.getString(all.getName() + ".Stunde"));
					int minute = Integer.parseInt(Spielzeit.cfg.getString(all.getName() + ".Minute")) + 1;
					// For example, 1 hour 59 minutes becomes 2 hours 0 minutes.
					if(minute == 60) {
						stunde++;
						minute = 0;
					}
					Spielzeit.cfg.set(all.getName() + ".Stunde", stunde + "");
					Spielzeit.cfg.set(all.getName() + ".Minute", minute + "");
				}
				try {
					Spielzeit.cfg.save(Spielzeit.file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, 1200, 1200);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		ScoreManager.setScoreBoard(e.getPlayer());
	}
}
