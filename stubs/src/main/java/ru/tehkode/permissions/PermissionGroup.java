// Stand-in for PermissionsEx's PermissionGroup: its prefix and permissions; an unknown group has neither.
package ru.tehkode.permissions;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class PermissionGroup {
	YamlConfiguration cfg;
	String name;

	PermissionGroup(YamlConfiguration cfg, String name) {
		this.cfg = cfg;
		this.name = name;
	}

	public String getPrefix() {
		String prefix = cfg.getString("groups." + name + ".prefix");
		return prefix == null ? "" : prefix;
	}

	boolean has(String node) {
		Object permissions = cfg.get("groups." + name + ".permissions");
		return permissions instanceof List && ((List<?>) permissions).contains(node);
	}
}
