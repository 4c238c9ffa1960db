// Stand-in for PermissionsEx's PermissionUser: the groups listed for the user in permissions.yml.
package ru.tehkode.permissions;

import java.util.Collections;
import java.util.List;

public class PermissionUser {
	PermissionManager manager;
	String name;

	public PermissionUser(PermissionManager manager, String name) {
		this.manager = manager;
		this.name = name;
	}

	List<?> groups() {
		Object groups = manager.cfg.get("users." + name + ".group");
		return groups instanceof List ? (List<?>) groups : Collections.emptyList();
	}

	public boolean inGroup(String group) {
		return groups().contains(group);
	}

	/**
	 * Only exact group nodes count; PermissionsEx also honours wildcards, user nodes and
	 * inheritance.
	 */
	public boolean has(String node) {
		for (Object group : groups()) {
			if (manager.getGroup(group.toString()).has(node)) {
				return true;
			}
		}
		return false;
	}
}
