// Stand-in for the Bukkit server (not the real one): loads the plug-ins, then runs one player's
// commands and chat, and the console's commands, from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			// Every check passes here. Bukkit's console is an operator, yet it is still refused
			// permissions whose default is false.
			return true;
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Creates and enables the main class of each plugin.yml that the loader finds. */
	public void load(ClassLoader loader) throws Exception {
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			PluginDescriptionFile description;
			try (InputStream in = url.openStream()) {
				description = new PluginDescriptionFile(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
			plugin.init(this, description);
			for (Object name : description.getCommands())
				commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
			pluginManager.addPlugin(plugin);
			plugin.onEnable();
		}
	}

	/** Runs a command line, given without its slash. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		// Returns what the executor answered, whereas Bukkit's dispatchCommand returns true for
		// any command it finds, whatever the executor returns.
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Returns the line broadcast, or null when the chat event is cancelled. */
	public String chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if (event.isCancelled())
			return null;
		// The name fills %1$s here, where a Bukkit server puts the player's display name.
		String line = String.format(event.getFormat(), player.getName(), message);
		System.out.println(line);
		return line;
	}

	/** Arguments: the player's name, then its permissions. Run in the server folder. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		List<URL> jars = new ArrayList<>();
		File[] files = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : files == null ? new File[0] : files)
			jars.add(jar.toURI().toURL());
		Server server = new Server();
		server.load(new URLClassLoader(jars.toArray(new URL[0])));
		Player player = new Player(args[0], Arrays.copyOfRange(args, 1, args.length));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;)
			if (line.startsWith(">"))
				server.dispatch(server.console, line.replaceFirst("^>/?", ""));
			else if (line.startsWith("/"))
				server.dispatch(player, line.substring(1));
			else
				server.chat(player, line);
	}
}
