// Stand-in for Bukkit's JavaPlugin; config is plugins/NAME/config.yml, NAME from plugin.yml.
package org.bukkit.plugin.java;

import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	public static final Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));

	/**
	 * Loaded once at construction with no defaults, whereas Bukkit loads on the first getConfig
	 * and uses the jar's config.yml as defaults.
	 */
	private final FileConfiguration config = new FileConfiguration(Path.of("plugins", (String) description.get("name"), "config.yml"));

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public abstract void onEnable();

	public abstract void onDisable();
}
