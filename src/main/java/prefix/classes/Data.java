/*
 * Manages the YAML file plugins/EasyPrefix/config.yml. setStandard adds default prefixes and
 * messages and saves them, and getConfigData reads the file into public static strings. Those
 * statics are shared by every Data instance, so a reload run through the command's instance is
 * seen by the chat listener's instance. getFileConfiguration loads a fresh copy from disk on each
 * call, apart from the cfg snapshot taken in the constructor, which saveData, loadData and save
 * work on.
 */
package prefix.classes;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class Data implements Listener {
	private File configFile = new File("plugins/EasyPrefix/config.yml");
	/**
	 * mkdirs returns true only when it creates the folder itself, so this is false whenever the
	 * folder already exists.
	 */
	private boolean directoryCreated = new File("plugins/EasyPrefix").mkdirs();
	YamlConfiguration cfg;
	public static String prefix;
	public static String suffix;
	public static String admin;
	public static String owner;
	public static String developer;
	public static String supporter;
	public static String moderator;
	public static String vip;
	public static String premium;
	public static String ultimate;
	public static String helper;
	public static String builder;
	public static String youtuber;
	public static String prefix_default;

	public Data() {
		// The empty file is created only when this instance just created the folder and the file
		// is absent.
		if (directoryCreated && !configFile.exists())
			try {
				configFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		cfg = YamlConfiguration.loadConfiguration(configFile);
	}

	protected File getFile() {
		return new File("plugins/EasyPrefix", "config.yml");
	}

	/**
	 * Each call parses the file again, so it reflects the latest saved contents rather than the
	 * cfg field.
	 */
	protected FileConfiguration getFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getFile());
	}

	protected void setStandard() {
		final FileConfiguration cfg = getFileConfiguration();
		// With copyDefaults on, save writes a default only for keys the file lacks; values already
		// in the file are kept.
		cfg.options().copyDefaults(true);
		cfg.options().header(
				"############################################################\n# +------------------------------------------------------+ #\n"
						+ "# |                    - Config -                        | #"
						+ "\n# |              Plugin by PluginAuthor\t \t\t\t   | #"
						+ "\n# +------------------------------------------------------+ #"
						+ "\n############################################################\n");

		// Prefix things
		cfg.addDefault("config.prefix.plugin", "§7[§6EasyPrefix§7]");
		cfg.addDefault("config.prefix.Owner", "§4Owner §7| §4");
		cfg.addDefault("config.prefix.Admin", "§4Admin §7| §4");
		cfg.addDefault("config.prefix.Developer", "§3Dev §7| §4");
		cfg.addDefault("config.prefix.Moderator", "§cMod §7| §c");
		cfg.addDefault("config.prefix.Supporter", "§9Sup §7| §9");
		cfg.addDefault("config.prefix.Builder", "§aBuilder §7| §a");
		cfg.addDefault("config.prefix.Youtuber", "§5YT §7| §5");
		cfg.addDefault("config.prefix.Vip", "§eVIP §7| §e");
		cfg.addDefault("config.prefix.Premium", "§6Premium §7| §6");
		cfg.addDefault("config.prefix.Ultimate", "§2Ultimate §7| §6");
		cfg.addDefault("config.prefix.Helper", "§2Helper §7| §2");
		cfg.addDefault("config.prefix.default", "§7");
		// Chat Color
		cfg.addDefault("config.chatcolor", "§7");
		// Suffix
		cfg.addDefault("config.suffix", "§f: ");
		// Error
		cfg.addDefault("config.error", "§cSorry, an error occurred...");
		// Perms
		cfg.addDefault("config.noperms", "§cYou have no permissions for this command!");
		// No Arguments
		cfg.addDefault("config.noargs", "§cToo less arguments!");

		try {
			cfg.save(getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true even when saving fails; the exception is only printed.
	 */
	public boolean saveData() {
		try {
			cfg.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Every exception is caught and printed, and true is still returned.
	 */
	public boolean loadData() {
		try {
			cfg.load(configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public void save() {
		try {
			cfg.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads from a fresh disk load. chatcolor, error, noperms and noargs are not copied into
	 * fields, and a key absent from the file yields null.
	 */
	public void getConfigData() {
		final FileConfiguration cfg = getFileConfiguration();
		prefix = cfg.getString("config.prefix.plugin");
		admin = cfg.getString("config.prefix.Admin");
		owner = cfg.getString("config.prefix.Owner");
		developer = cfg.getString("config.prefix.Developer");
		moderator = cfg.getString("config.prefix.Moderator");
		supporter = cfg.getString("config.prefix.Supporter");
		builder = cfg.getString("config.prefix.Builder");
		youtuber = cfg.getString("config.prefix.Youtuber");
		vip = cfg.getString("config.prefix.Vip");
		premium = cfg.getString("config.prefix.Premium");
		ultimate = cfg.getString("config.prefix.Ultimate");
		helper = cfg.getString("config.prefix.Helper");
		prefix_default = cfg.getString("config.prefix.default");
		suffix = cfg.getString("config.suffix");
	}
}
