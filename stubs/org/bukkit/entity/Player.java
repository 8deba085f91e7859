// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;

	private final Set<String> permissions;

	private final Inventory inventory = new Inventory();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = Set.of(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/**
	 * Prints to standard output under the player's name instead of delivering the message to a
	 * client as Bukkit does.
	 */
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public static class Inventory {

		private final Material[] slots = new Material[36];

		public void setItem(int slot, Material material) {
			slots[slot] = material;
		}

		public int first(Material material) {
			return Arrays.asList(slots).indexOf(material);
		}
	}
}
