// Stand-in for Essentials' economy API: the balance is key "money" of plugins/Essentials/userdata/<name>.yml.
package com.earth2me.essentials.api;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Economy {
	public static double getMoney(String name) throws UserDoesNotExistException {
		File file = new File("plugins/Essentials/userdata", name.toLowerCase() + ".yml");
		if (!file.exists()) {
			throw new UserDoesNotExistException(name);
		}
		return Double.parseDouble(YamlConfiguration.loadConfiguration(file).getString("money"));
	}
}
