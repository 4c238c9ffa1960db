// Stand-in for PermissionsEx's PermissionManager: the groups of permissions.yml, in the file's order.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Reads the file once when built; getGroup wraps any name, even an unlisted one, in a new group.
 */
public class PermissionManager {
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(PermissionsEx.file);

	public List<PermissionGroup> getGroupList() {
		List<PermissionGroup> groups = new ArrayList<PermissionGroup>();
		if (cfg.get("groups") instanceof Map) {
			for (Object name : ((Map<?, ?>) cfg.get("groups")).keySet()) {
				groups.add(getGroup(name.toString()));
			}
		}
		return groups;
	}

	public PermissionGroup getGroup(String name) {
		return new PermissionGroup(cfg, name);
	}
}
