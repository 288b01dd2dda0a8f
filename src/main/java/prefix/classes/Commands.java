/*
 * Handles the /EasyPrefix command for players. With no argument or an unknown one, it prints a
 * help block with the plugin version. With "reload", it checks the EasyPrefix.reload permission,
 * saves config defaults and refreshes the static strings in Data that chat formatting reads.
 */
package prefix.classes;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements Listener, CommandExecutor {

	/**
	 * Constructing Data may create the plugins/EasyPrefix folder and an empty config.yml.
	 */
	Data data = new Data();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Senders that are not players, such as the console, get no output, but the method still
		// returns true, so Bukkit shows no usage text.
		if (cmd.getName().equalsIgnoreCase("EasyPrefix")) {
			FileConfiguration cfg = data.getFileConfiguration();
			if (sender instanceof Player) {
				if (args.length == 0) {
					sender.sendMessage(" ");
					sender.sendMessage("§7----------=== §6EasyPrefix §7===----------");
					sender.sendMessage(" ");
					sender.sendMessage("§6/EasyPrefix §f| §7Main Commad");
					sender.sendMessage("§6/EasyPrefix reload §f| §7Reloads the config");
					sender.sendMessage(" ");
					sender.sendMessage("§7-------------------------------------");
					sender.sendMessage(" ");
					sender.sendMessage("§7Version: " + Bukkit.getServer().getPluginManager()
							.getPlugin("EasyChatPrefix").getDescription().getVersion());
					sender.sendMessage("§7Easy Prefix by §6§lPluginAuthor");
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("EasyPrefix.reload")) {
						// setStandard must run before getConfigData: it first saves default values
						// for missing keys, so the refreshed static strings pick those values up.
						data.setStandard();
						data.getConfigData();						
						sender.sendMessage(Data.prefix + " " + "§aReload complete.");
						Bukkit.getConsoleSender()
								.sendMessage(ChatColor.GOLD + "[EasyPrefix]" + " " + ChatColor.GREEN + "Reload complete.");
					}else {
						// This text comes from the configuration loaded at the top of this call.
						sender.sendMessage(Data.prefix + " " + cfg.getString("config.noperms"));
					}
				} else {
					// Any argument other than reload gets the same help block as no argument.
					sender.sendMessage(" ");
					sender.sendMessage("§7----------=== §6EasyPrefix §7===----------");
					sender.sendMessage(" ");
					sender.sendMessage("§6/EasyPrefix §f| §7Main Commad");
					sender.sendMessage("§6/EasyPrefix reload §f| §7Reloads the config");
					sender.sendMessage(" ");
					sender.sendMessage("§7-------------------------------------");
					sender.sendMessage(" ");
					sender.sendMessage("§7Version: " + Bukkit.getServer().getPluginManager()
							.getPlugin("EasyChatPrefix").getDescription().getVersion());
					sender.sendMessage("§7Easy Prefix by §6§lPluginAuthor");
				}
			}
		}
		return true;
	}

}
