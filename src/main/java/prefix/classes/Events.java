/*
 * Turns each chat message into one formatted line: rank prefix, player name, suffix, then the
 * message with the color codes the player may use. The rank is the first permission held, from
 * Owner down to Helper, and players with none get the default prefix. The prefixes come from
 * Data's static fields, while chat color, suffix and error text are read from a fresh load of
 * config.yml on every message. Any exception cancels the message and tells the player an error
 * occurred.
 */
package prefix.classes;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class Events implements Listener {

	/**
	 * Static, so it holds the plugin given to the most recently constructed Events.
	 */
	public static Plugin plugin;

	public Events(final Plugin plugin) {
		Events.plugin = plugin;
	}

	Data data = new Data();

	@EventHandler
	public void onChat(final AsyncPlayerChatEvent event) {
		final Player p = event.getPlayer();
		FileConfiguration cfg = data.getFileConfiguration();
		String pluginPrefix = cfg.getString("config.prefix.plugin");
		// The whole line becomes the event's format string, which Bukkit runs through
		// String.format. Each % in the player's text is therefore doubled so it prints as a
		// literal percent sign instead of being read as a format specifier.
		String message = cfg.getString("config.chatcolor") + event.getMessage().replaceAll("%", "%%");
		try {

			final String suffix = cfg.getString("config.suffix");
			String msg = cfg.getString("config.chatcolor") + message;

			// Only the first matching permission in this order applies: a player holding both
			// dark_blue and gold can use &1 but not &6. With .all, every & becomes §, so "&6Hi
			// &lthere" turns into "§6Hi §lthere".
			if (p.hasPermission("EasyPrefix.Color.all")) {
				msg = msg.replace("&", "§");
			} else if (p.hasPermission("EasyPrefix.Color.dark_blue")) {
				msg = msg.replace("&1", "§1");
			} else if (p.hasPermission("EasyPrefix.Color.dark_green")) {
				msg = msg.replace("&2", "§2");
			} else if (p.hasPermission("EasyPrefix.Color.dark_aqua")) {
				msg = msg.replace("&3", "§3");
			} else if (p.hasPermission("EasyPrefix.Color.dark_red")) {
				msg = msg.replace("&4", "§4");
			} else if (p.hasPermission("EasyPrefix.Color.dark_purple")) {
				msg = msg.replace("&5", "§5");
			} else if (p.hasPermission("EasyPrefix.Color.gold")) {
				msg = msg.replace("&6", "§6");
			} else if (p.hasPermission("EasyPrefix.Color.gray")) {
				msg = msg.replace("&7", "§7");
			} else if (p.hasPermission("EasyPrefix.Color.dark_grey")) {
				msg = msg.replace("&8", "§8");
			} else if (p.hasPermission("EasyPrefix.Color.blue")) {
				msg = msg.replace("&9", "§9");
			} else if (p.hasPermission("EasyPrefix.Color.green")) {
				msg = msg.replace("&a", "§a");
			} else if (p.hasPermission("EasyPrefix.Color.aqua")) {
				msg = msg.replace("&b", "§b");
			} else if (p.hasPermission("EasyPrefix.Color.red")) {
				msg = msg.replace("&c", "§c");
			} else if (p.hasPermission("EasyPrefix.Color.light_purple")) {
				msg = msg.replace("&d", "§d");
			} else if (p.hasPermission("EasyPrefix.Color.yellow")) {
				msg = msg.replace("&e", "§e");
			} else if (p.hasPermission("EasyPrefix.Color.white")) {
				msg = msg.replace("&f", "§f");
			} else if (p.hasPermission("EasyPrefix.Color.bold")) {
				msg = msg.replace("&l", "§l");
			} else if (p.hasPermission("EasyPrefix.Color.obfuscated")) {
				msg = msg.replace("&k", "§k");
			} else if (p.hasPermission("EasyPrefix.Color.striketrough")) {
				msg = msg.replace("&m", "§m");
			} else if (p.hasPermission("EasyPrefix.Color.underline")) {
				msg = msg.replace("&n", "§n");
			} else if (p.hasPermission("EasyPrefix.Color.italic")) {
				msg = msg.replace("&o", "§o");
			} else if (p.hasPermission("EasyPrefix.Color.reset")) {
				msg = msg.replace("&r", "§r");
			}

			// Pick the rank prefix
			if (p.hasPermission("EasyPrefix.Owner"))
				event.setFormat(Data.owner + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Admin"))
				event.setFormat(Data.admin + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Developer"))
				event.setFormat(Data.developer + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Moderator"))
				event.setFormat(Data.moderator + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Supporter"))
				event.setFormat(Data.supporter + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Builder"))
				event.setFormat(Data.builder + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Youtuber"))
				event.setFormat(Data.youtuber + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Vip"))
				event.setFormat(Data.vip + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Premium"))
				event.setFormat(Data.premium + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Ultimate"))
				event.setFormat(Data.ultimate + p.getName() + suffix + "§7" + msg);
			else if (p.hasPermission("EasyPrefix.Helper"))
				event.setFormat(Data.helper + p.getName() + suffix + "§7" + msg);
			else
				event.setFormat(Data.prefix_default + p.getName() + suffix + "§7" + msg);
		} catch (final Exception exe) {
			// The plugin prefix and error text were read before the try, so this message can still
			// be sent. Cancelling keeps the unformatted message out of chat.
			p.sendMessage(pluginPrefix + " " + cfg.getString("config.error"));
			event.setCancelled(true);
			exe.printStackTrace();
		}

	}
}
