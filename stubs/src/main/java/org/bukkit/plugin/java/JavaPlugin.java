// Stand-in for Bukkit's JavaPlugin: the plug-in's commands and default config.yml, as the stand-in server loaded them.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {
	public void onEnable() {
	}

	public Command getCommand(String name) {
		return Server.commands.get(name);
	}

	public void saveDefaultConfig() {
		File file = new File("plugins/" + Server.description.get("name"), "config.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
