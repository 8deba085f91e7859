// Stand-in for Bukkit's FileConfiguration, kept in a YAML file.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Path path;

	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(Path path) {
		this.path = path;
		try {
			values.putAll(new Yaml().load(Files.exists(path) ? Files.readString(path) : "{}"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number n ? n.intValue() : 0;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	/**
	 * Bukkit's FileConfiguration saves only to a file it is given; this stub writes back to the
	 * path it read from, creating parent folders.
	 */
	public void save() {
		try {
			Files.createDirectories(path.getParent());
			Files.writeString(path, new Yaml().dumpAsMap(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
