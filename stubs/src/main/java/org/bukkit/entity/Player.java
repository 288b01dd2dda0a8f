// Stand-in for the Bukkit API (not the real one): the one player, with the permissions given.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();

	public Player(String name, String... permissions) {
		this.name = name;
		for (String permission : permissions)
			this.permissions.add(permission.toLowerCase());
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only the names given count, whereas Bukkit would also grant permissions through their
		// plugin.yml defaults or through parent permissions.
		return permissions.contains(permission.toLowerCase());
	}
}
