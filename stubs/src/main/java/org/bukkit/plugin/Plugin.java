// Stand-in for the Bukkit API (not the real one).
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();
}
