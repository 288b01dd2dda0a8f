// Stand-in for the Bukkit API (not the real one): a configuration of nested sections, keys joined by dots.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public static class Options {
		boolean copyDefaults;
		String header;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}

		public Options header(String header) {
			this.header = header;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	/**
	 * Defaults from addDefault are never consulted here, so a missing key gives null, whereas
	 * Bukkit's getString falls back to the default value.
	 */
	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null ? null : value.toString();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	@SuppressWarnings("unchecked")
	private void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		section.put(keys[keys.length - 1], value);
	}

	/** With copyDefaults, every default whose key is absent is written too; the header comes first as comments. */
	public void save(File file) throws IOException {
		if (options.copyDefaults)
			defaults.forEach((path, value) -> {
				if (getString(path) == null)
					set(path, value);
			});
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n"))
				text.append("# ").append(line).append('\n');
			text.append('\n');
		}
		Files.writeString(file.toPath(), text.append(saveToString()), StandardCharsets.UTF_8);
	}

	/** Throws when the file is missing or broken. */
	public void load(File file) throws Exception {
		loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}

	protected abstract String saveToString();

	protected abstract void loadFromString(String text) throws Exception;
}
