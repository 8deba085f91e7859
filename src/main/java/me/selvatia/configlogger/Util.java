package me.selvatia.configlogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.apache.commons.io.IOUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Util {

	/**
	 * Returns the String from the given URL
	 * 
	 * @param urlstring
	 *            the URL to read from
	 * 
	 * @return returns the String from the given URL
	 * 
	 * @throws MalformedURLException
	 *             if the URL is not valid
	 * @throws IOException
	 *             if reading from the connection fails
	 */
	public static String urlString(String urlstring) throws MalformedURLException, IOException {

		// Creates a new Java URL from the String URL, used to open a connection
		URL url = new URL(urlstring);

		// Opens a connection on the Java URL
		URLConnection con = url.openConnection();

		// Gets the input stream of the connection
		try (InputStream in = con.getInputStream()) {

			// Reads the charset named in the content type
			String encoding = String.valueOf(con.getContentType()).replaceFirst(".*charset=([^;]*).*|.*", "$1");

			// Falls back to UTF-8 when no encoding is reported
			encoding = encoding.isEmpty() ? "UTF-8" : encoding;

			// Reads the whole response in the chosen encoding
			return IOUtils.toString(in, encoding);
		}
	}

	/**
	 * The message goes only to online players holding the permission below, and the sender is not
	 * included unless they hold it too.
	 */
	public static void AdminChatMessage(CommandSender sender, String message) {
		// Sends a message to each online player with permission
		// bc.adminchat.recieve
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			// The permission node is matched exactly as spelled here.
			if (p.hasPermission("bc.adminchat.recieve")) {
				// No space follows the colon, so the message text sits directly after the sender
				// name.
				p.sendMessage(ChatColor.DARK_GREEN + "[ADMIN] " + sender.getName() + ":" + ChatColor.GOLD + message);
			}
		}
	}

	/**
	 * Only codes prefixed with an ampersand are converted.
	 */
	public static String colorize(String text) {
		// Colors the input string
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public static void globalMessage(String message) {
		// Sends a message to each online player
		for (Player p : Bukkit.getServer().getOnlinePlayers()) {
			p.sendMessage(message);
		}
	}

	/**
	 * Throws IllegalArgumentException if the name matches no Sound constant.
	 */
	public static Sound getSound(String name) {
		// Returns a sound by name
		return Sound.valueOf(name);
	}

	public static int getItemData(Player player, Material material) {
		// Returns the first inventory slot holding the material, or -1 if none
		return player.getInventory().first(material);
	}

	/**
	 * Runs the whole input as a script and returns its result as text.
	 */
	public static String eval(String script) throws Exception {
		ScriptEngineManager mgr = new ScriptEngineManager();
		// getEngineByName returns null when no JavaScript engine is available, and the next line
		// then throws NullPointerException. It also throws if the script evaluates to null.
		ScriptEngine engine = mgr.getEngineByName("JavaScript");
		// Evaluation of expression via eval function
		return engine.eval(script).toString();
	}
}
