// Stand-in for the Minecraft server; its console runs the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final List<Player> onlinePlayers = new ArrayList<>();

	private final PluginManager pluginManager = new PluginManager();

	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server has no main; this one builds the plug-in named in plugin.yml, enables it,
	 * turns console lines such as "join NAME" or "chat NAME TEXT" into events, then disables it.
	 */
	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) JavaPlugin.description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		List<Player> online = plugin.getServer().onlinePlayers;
		PluginManager manager = plugin.getServer().pluginManager;
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String[] words = console.nextLine().trim().split(" ", 3);
			Player player = new Player(words.length > 1 ? words[1] : "");
			switch (words[0] + " " + words.length) {
			case "join 2" -> {
				online.add(player);
				manager.callEvent(new PlayerJoinEvent(player));
			}
			case "quit 2" -> {
				manager.callEvent(new PlayerQuitEvent(player));
				online.removeIf(p -> p.getName().equals(words[1]));
			}
			case "chat 3" -> manager.callEvent(new AsyncPlayerChatEvent(player, words[2]));
			case "command 3" -> manager.callEvent(new PlayerCommandPreprocessEvent(player, words[2]));
			}
		}
		plugin.onDisable();
	}
}
