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

	private final FileConfiguration config = new FileConfiguration(Path.of("plugins",
			(String) new Yaml().<Map<String, Object>>load(JavaPlugin.class.getResourceAsStream("/plugin.yml")).get("name"), "config.yml"));

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
