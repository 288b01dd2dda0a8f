// Stand-in for the Bukkit API (not the real one): the YAML is read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.NoSuchFileException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing, empty or broken file gives an empty configuration; a broken one is reported. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (NoSuchFileException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	@Override
	protected String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(values);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void loadFromString(String text) {
		Object loaded = new Yaml().load(text);
		// Keys such as 1 or true stay numbers or booleans here, out of getString's reach; Bukkit
		// makes every key a string.
		values = loaded == null ? new LinkedHashMap<>() : (Map<String, Object>) loaded;
	}
}
