package me.Dorrovio.kingdom.Main;

import java.io.File;

import me.Dorrovio.kingdom.Rank.Rank;
import me.Dorrovio.kingdom.Spielzeit.Spielzeit;
import me.Dorrovio.kingdom.Wartung.Wartung;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Starts the plug-in: commands and listeners. Holds the messages of config.yml.
 */
public class Main extends JavaPlugin {

	public static File file = new File("plugins/KingdomMC", "config.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static String getCfg(String path) {
		return cfg.getString(path).replace("&", "§");
	}
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		cfg = YamlConfiguration.loadConfiguration(file);
		getCommand("wartung").setExecutor(new Wartung());
		getCommand("spielzeit").setExecutor(new Spielzeit());
		getCommand("rang").setExecutor(new Rank());
		Bukkit.getPluginManager().registerEvents(new Wartung(), this);
		Bukkit.getPluginManager().registerEvents(new Spielzeit(), this);
	}
}
