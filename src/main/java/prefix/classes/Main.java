/*
 * Once both Data calls finish, the config holds every default plus the file's own values, which
 * are also loaded into static fields such as Data.suffix. Only after that are the chat and
 * EasyPrefix handlers registered.
 */
package prefix.classes;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Writes the default config and loads the rank prefixes before the first chat line, then hands
 * chat and /EasyPrefix to their handlers.
 */
public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		Data data = new Data();
		data.setStandard();
		data.getConfigData();
		getServer().getPluginManager().registerEvents(new Events(this), this);
		getCommand("EasyPrefix").setExecutor(new Commands());
	}
}
