// Stand-in for the Bukkit server API: a configuration loaded from a YAML file or stream by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
			Object loaded = new Yaml().load(reader);
			if (loaded instanceof Map)
				config.root = (Map<String, Object>) loaded;
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load configuration", e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return loadConfiguration(new FileInputStream(file));
		} catch (IOException e) {
			// A missing file is logged as SEVERE here, where Bukkit passes over
			// FileNotFoundException silently; both return an empty configuration.
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
			return new YamlConfiguration();
		}
	}
}
