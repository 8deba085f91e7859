/*
 * Checks the Util helpers against the stubs: messaging helpers are judged by what stub players
 * print to standard output, and the rest by their return values.
 */
package me.selvatia.configlogger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class UtilTest {

	// What the call sends to Admin (holding the node) and Bob.
	static String sent(Runnable call) {
		// The server's list is shared across tests, so it is cleared before the two receivers are
		// added.
		List<Player> online = Bukkit.getServer().getOnlinePlayers();
		online.clear();
		online.add(new Player("Admin", "bc.adminchat.recieve"));
		online.add(new Player("Bob"));
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		call.run();
		System.setOut(console);
		return out.toString();
	}

	@Test
	void urlStringReadsTheBody() throws Exception {
		// Writes url.txt in the working folder and passes its file URI, so the body is read
		// without any network.
		assertEquals("body", Util.urlString(Files.writeString(Path.of("url.txt"), "body").toUri().toString()));
	}

	@Test
	void adminChatReachesOnlyHoldersOfTheNode() {
		// Bob lacks the node, so only Admin gets the line.
		assertEquals("[to Admin] \u00a72[ADMIN] Bob:\u00a76hi\n", sent(() -> Util.AdminChatMessage(new Player("Bob"), "hi")));
	}

	@Test
	void globalMessageReachesEveryone() {
		assertEquals("[to Admin] hi\n[to Bob] hi\n", sent(() -> Util.globalMessage("hi")));
	}

	@Test
	void colorizeTurnsOnlyAmpersandCodes() {
		// &z is left as it is because z is neither a color code nor a format code.
		assertEquals("\u00a7aHi \u00a7l&z", Util.colorize("&aHi &l&z"));
	}

	@Test
	void getSoundByNameOrThrows() {
		assertEquals(Sound.UI_BUTTON_CLICK, Util.getSound("UI_BUTTON_CLICK"));
		assertThrows(IllegalArgumentException.class, () -> Util.getSound("NO_SUCH_SOUND"));
	}

	@Test
	void getItemDataGivesFirstSlotOrMinusOne() {
		Player player = new Player("Bob");
		player.getInventory().setItem(4, Material.DIAMOND);
		assertEquals(4, Util.getItemData(player, Material.DIAMOND));
		assertEquals(-1, Util.getItemData(player, Material.DIRT));
	}

	@Test
	void evalGivesScriptValueAndThrowsOnNull() throws Exception {
		assertEquals("42", Util.eval("6*7"));
		assertThrows(NullPointerException.class, () -> Util.eval("null"));
	}
}
