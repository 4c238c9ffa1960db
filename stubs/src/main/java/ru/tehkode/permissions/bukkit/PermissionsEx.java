// Stand-in for PermissionsEx: users and groups from plugins/PermissionsEx/permissions.yml, and the console command "pex user NAME group set GROUP".
package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx implements CommandExecutor {
	public static File file = new File("plugins/PermissionsEx", "permissions.yml");

	/**
	 * A new manager that rereads permissions.yml on each call, unlike PermissionsEx, which keeps
	 * one.
	 */
	public static PermissionManager getPermissionManager() {
		return new PermissionManager();
	}

	public static PermissionUser getUser(Player player) {
		return new PermissionUser(getPermissionManager(), player.getName());
	}

	/**
	 * The sender's rights go unchecked here, unlike PermissionsEx.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length != 5 || !args[0].equals("user") || !args[2].equals("group") || !args[3].equals("set")) {
			return false;
		}
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("users." + args[1] + ".group", Collections.singletonList(args[4]));
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}
}
