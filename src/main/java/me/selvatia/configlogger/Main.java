/*
 * Records server activity as a numbered log inside the plugin's configuration file. The shared
 * counter i names the next key to write ("line" followed by its value), and is mirrored under
 * "nextline" so numbering resumes after a restart. onEnable must run first: it registers the event
 * handlers and restores the counter before writing the enabling entry. Every handler and lifecycle
 * method stamps the current time, writes one entry, advances the counter, stores it and saves the
 * whole file at once.
 */
package me.selvatia.configlogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Index of the next log entry, shared by every handler, which is why each writing method is
	 * synchronized to keep two entries from taking the same number.
	 */
	public static int i = 0;
	public FileConfiguration config = getConfig();

	public synchronized void onEnable() {

		getServer().getPluginManager().registerEvents(this, this);

		// A stored counter resumes the log where it stopped, e.g. nextline 7 makes the enabling
		// entry line7; without one, the current i (normally 0) is written back as the start.
		if (config.contains("nextline")) {
			i = config.getInt("nextline");
		} else {
			config.set("nextline", 0);
		}
		Calendar currentDate = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
		String dateNow = formatter.format(currentDate.getTime());
		config.set("line" + Integer.toString(i), "[" + dateNow + "] " + "##########ENABLING PLUGIN##########");
		i++;
		config.set("nextline", i);
		// Each entry is saved immediately, so the counter on disk matches the last key written.
		saveConfig();
	}

	public synchronized void onDisable() {
		Calendar currentDate = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
		String dateNow = formatter.format(currentDate.getTime());
		config.set("line" + Integer.toString(i), "[" + dateNow + "] " + "##########DISABLING PLUGIN##########");
		i++;
		config.set("nextline", i);
		saveConfig();
	}

	/**
	 * Chat can arrive off the main thread, so the synchronized modifier is what orders it against
	 * the other handlers that share i and config.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGH)
	public synchronized void chatLogEvent(AsyncPlayerChatEvent e) {
		Calendar currentDate = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
		String dateNow = formatter.format(currentDate.getTime());
		config.set("line" + Integer.toString(i),
				"[" + dateNow + "] " + "[Chat] <" + e.getPlayer().getName() + "> " + e.getMessage());
		i++;
		config.set("nextline", i);
		saveConfig();
	}

	@EventHandler(priority = EventPriority.HIGH)
	public synchronized void commandLogEvent(PlayerCommandPreprocessEvent e) {
		// Commands starting with "//" get an extra WorldEdit tag, e.g. "//set stone" from player P
		// is logged as "[Command] [WorldEdit] P: //set stone".
		if (e.getMessage().startsWith("//")) {
			Calendar currentDate = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
			String dateNow = formatter.format(currentDate.getTime());
			config.set("line" + Integer.toString(i),
					"[" + dateNow + "] " + "[Command] [WorldEdit] " + e.getPlayer().getName() + ": " + e.getMessage());
			i++;
			config.set("nextline", i);
			saveConfig();
		} else {
			Calendar currentDate = Calendar.getInstance();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
			String dateNow = formatter.format(currentDate.getTime());
			config.set("line" + Integer.toString(i),
					"[" + dateNow + "] " + "[Command] " + e.getPlayer().getName() + ": " + e.getMessage());
			i++;
			config.set("nextline", i);
			saveConfig();
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public synchronized void quitLogEvent(PlayerQuitEvent e) {
		Calendar currentDate = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
		String dateNow = formatter.format(currentDate.getTime());
		config.set("line" + Integer.toString(i),
				"[" + dateNow + "] " + "[Quit] " + e.getPlayer().getName() + " left the game. ");
		i++;
		config.set("nextline", i);
		saveConfig();
	}

	@EventHandler(priority = EventPriority.HIGH)
	public synchronized void joinLogEvent(PlayerJoinEvent e) {
		Calendar currentDate = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
		String dateNow = formatter.format(currentDate.getTime());
		config.set("line" + Integer.toString(i),
				"[" + dateNow + "] " + "[Join] " + e.getPlayer().getName() + " joined the game. ");
		i++;
		config.set("nextline", i);
		saveConfig();
	}
}
