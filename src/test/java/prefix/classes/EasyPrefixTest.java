package prefix.classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in as the stand-in server loads it from plugin.yml, in the tests' working folder
 * target/server, whose plugins/ is removed before each test.
 */
class EasyPrefixTest {
	/**
	 * Relative, so it resolves inside the working folder, the same tree that clean() empties.
	 */
	static final Path CONFIG = Path.of("plugins/EasyPrefix/config.yml");
	final List<String> got = new ArrayList<>();
	Server server;

	@BeforeEach
	void clean() throws Exception {
		// Reverse order deletes files before their folders, because File.delete fails on a folder
		// that still has entries. A first run with no plugins folder skips this step.
		if (Files.exists(Path.of("plugins")))
			Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
	}

	/** Writes the config file first when one is given. */
	void enable(String config) throws Exception {
		// Null leaves no file at all, so the plug-in must write its whole default config itself.
		if (config != null) {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, config);
		}
		// The Server constructor also sets Bukkit.server, and load() enables the plug-in named in
		// the plugin.yml that the test class loader finds.
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	Player player(String... permissions) {
		return new Player("Steve", permissions) {
			@Override
			public void sendMessage(String message) {
				got.add(message);
			}
		};
	}

	@Test
	void enableWritesEveryDefaultAndKeepsTheFile() throws Exception {
		enable("config:\n  prefix:\n    default: §8\n  suffix: ' > '\n");
		assertTrue(Files.readString(CONFIG).startsWith("# ####"));
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG.toFile());
		for (String key : ("prefix.plugin prefix.Owner prefix.Admin prefix.Developer prefix.Moderator prefix.Supporter"
				+ " prefix.Builder prefix.Youtuber prefix.Vip prefix.Premium prefix.Ultimate prefix.Helper chatcolor suffix"
				+ " error noperms noargs").split(" "))
			assertNotNull(cfg.getString("config." + key), key);
		assertEquals("§8", cfg.getString("config.prefix.default"));
		assertEquals("§8", Data.prefix_default);
		assertEquals(" > ", Data.suffix);
	}

	@Test
	void helpForNoOrUnknownSubcommand() throws Exception {
		enable(null);
		server.dispatch(player(), "EasyPrefix");
		assertTrue(got.contains("§7Version: 1.0"));
		List<String> help = new ArrayList<>(got);
		got.clear();
		server.dispatch(player(), "EasyPrefix foo");
		assertEquals(help, got);
	}

	@Test
	void reloadNeedsPermissionAndRereadsTheFile() throws Exception {
		enable(null);
		server.dispatch(player("EasyPrefix.Owner"), "EasyPrefix reload");
		assertEquals(List.of("§7[§6EasyPrefix§7] §cYou have no permissions for this command!"), got);
		got.clear();
		// Renames the Owner prefix on disk and drops the noargs line, so the reload must pick up
		// the new text and write the missing default back.
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("§4Owner", "§4Boss").replaceAll("  noargs.*\n", ""));
		Player owner = player("EasyPrefix.Owner", "EasyPrefix.reload");
		// The file has already changed, yet the old prefix still shows, so chat uses values cached
		// at enable rather than reading the file for each line.
		assertTrue(server.chat(owner, "hi").startsWith("§4Owner"));
		server.dispatch(owner, "EasyPrefix reload");
		assertEquals(List.of("§7[§6EasyPrefix§7] §aReload complete."), got);
		assertTrue(server.chat(owner, "hi").startsWith("§4Boss §7| §4Steve"));
		assertTrue(Files.readString(CONFIG).contains("noargs"));
	}

	@Test
	void consoleGetsNoReply() throws Exception {
		enable(null);
		server.dispatch(new CommandSender() {
			@Override
			public void sendMessage(String message) {
				got.add(message);
			}

			@Override
			public boolean hasPermission(String name) {
				return true;
			}
		}, "EasyPrefix");
		// Not even the usage line appears, which PluginCommand sends when onCommand returns false,
		// so the executor returned true without replying.
		assertEquals(List.of(), got);
	}

	@Test
	void chatShowsFirstRankHeldElseDefault() throws Exception {
		enable(null);
		// A player holding both Admin and Owner gets Owner, so Owner outranks Admin in the
		// plug-in's checks. In the second line, a message containing % still comes out as typed.
		assertEquals("§4Owner §7| §4Steve§f: §7§7§7hi", server.chat(player("EasyPrefix.Admin", "EasyPrefix.Owner"), "hi"));
		assertEquals("§7Steve§f: §7§7§750%", server.chat(player(), "50%"));
	}

	@Test
	void colourCodesByPermission() throws Exception {
		enable(null);
		assertTrue(server.chat(player("EasyPrefix.Color.all"), "&chi").endsWith("§7§chi"));
		// Color.gold turns only &6 into §6 and leaves &c as typed, while Color.all turned &c.
		assertTrue(server.chat(player("EasyPrefix.Color.gold"), "&6a&cb").endsWith("§7§6a&cb"));
	}

	@Test
	void formatTheServerRefusesCancelsTheMessage() throws Exception {
		// '%d' needs an integer, but the format only gets strings, so it is refused. The line is
		// cancelled and the error text goes to the player.
		enable("config:\n  suffix: '%d: '\n");
		assertNull(server.chat(player(), "hi"));
		assertEquals(List.of("§7[§6EasyPrefix§7] §cSorry, an error occurred..."), got);
	}

	@Test
	void dataSavesAndLoadsItsConfig() throws Exception {
		enable(null);
		Data data = new Data();
		Files.delete(CONFIG);
		data.saveData();
		assertEquals("§f: ", YamlConfiguration.loadConfiguration(CONFIG.toFile()).getString("config.suffix"));
		Files.writeString(CONFIG, "config:\n  suffix: ' > '\n");
		data.loadData();
		assertEquals(" > ", data.cfg.getString("config.suffix"));
	}
}
