/*
 * Drives the plug-in end to end through the stub server's console: run feeds text as standard
 * input, runs Server.main and reads the saved config.yml back as YAML. Before each test the config
 * is deleted and Main.i is reset, so numbering starts at line0 unless a test writes nextline
 * first.
 */
package me.selvatia.configlogger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.IntStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

// Runs the console as the start does, in target/.
class MainTest {

	/**
	 * Relative to the working folder, where JavaPlugin keeps plugins/NAME/config.yml.
	 */
	static final Path CONFIG = Path.of("plugins/ConfigLogger/config.yml");

	static final String ON = "##########ENABLING PLUGIN##########", OFF = "##########DISABLING PLUGIN##########";

	@BeforeEach
	void freshConfig() throws Exception {
		Files.deleteIfExists(CONFIG);
		Main.i = 0;
	}

	// The saved config, stamps cut off.
	static Map<String, Object> run(String console) throws Exception {
		// The server is one static instance, so without this the listeners of earlier runs would
		// also log this run's events.
		Bukkit.getServer().getPluginManager().clearPlugins();
		// Must come before Server.main, which wraps System.in in its Scanner.
		System.setIn(new ByteArrayInputStream(console.getBytes()));
		Server.main(new String[0]);
		Map<String, Object> saved = new Yaml().load(Files.readString(CONFIG));
		// Drops a leading stamp of the form [year/word/dd hh:mm:ss] and its space; toString also
		// turns nextline into a string, so 2 is compared as "2".
		saved.replaceAll((key, value) -> value.toString().replaceFirst("^\\[\\d{4}/\\w+/\\d\\d \\d\\d:\\d\\d:\\d\\d\\] ", ""));
		return saved;
	}

	@Test
	void enableAndDisableAreMarkedFromLine0OrSavedNextline() throws Exception {
		assertEquals(Map.of("nextline", "2", "line0", ON, "line1", OFF), run(""));
		Files.writeString(CONFIG, "nextline: 5\n");
		// With nextline 5 saved, the markers land on line5 and line6, and nextline advances to 7.
		assertEquals(Map.of("nextline", "7", "line5", ON, "line6", OFF), run(""));
	}

	@Test
	void joinIsLogged() throws Exception {
		assertEquals("[Join] Alice joined the game. ", run("join Alice\n").get("line1"));
	}

	@Test
	void quitIsLogged() throws Exception {
		assertEquals("[Quit] Alice left the game. ", run("quit Alice\n").get("line1"));
	}

	@Test
	void chatIsLogged() throws Exception {
		assertEquals("[Chat] <Alice> hello there", run("chat Alice hello there\n").get("line1"));
	}

	@Test
	void chatFromManyThreadsTakesALineEach() throws Exception {
		Main main = new Main();
		// Main is built without onEnable, so the file should hold 200 line keys plus nextline; a
		// lost or shared key would lower the count.
		IntStream.range(0, 200).parallel().forEach(n -> main.chatLogEvent(new AsyncPlayerChatEvent(new Player("Alice"), "hi")));
		assertEquals(201, Files.readAllLines(CONFIG).size());
	}

	@Test
	void commandsAreLoggedWithWorldEditTagForDoubleSlash() throws Exception {
		Map<String, Object> saved = run("command Alice //wand\ncommand Alice /spawn\n");
		assertEquals("[Command] [WorldEdit] Alice: //wand", saved.get("line1"));
		assertEquals("[Command] Alice: /spawn", saved.get("line2"));
	}
}
