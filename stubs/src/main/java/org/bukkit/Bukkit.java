// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static final List<Player> players = new ArrayList<Player>();
	private static PluginManager pluginManager = new PluginManager();
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Starts a new server: no one online, no listener registered. */
	public static void reset() {
		players.clear();
		pluginManager = new PluginManager();
	}

	public static List<Player> getOnlinePlayers() {
		return players;
	}

	/** The player of that name, else the first whose name starts with it. */
	public static Player getPlayer(String name) {
		if(getPlayerExact(name) != null)return getPlayerExact(name);
		for(Player player : players) {
			if(player.getName().toLowerCase().startsWith(name.toLowerCase()))return player;
		}
		return null;
	}

	public static Player getPlayerExact(String name) {
		for(Player player : players) {
			if(player.getName().equalsIgnoreCase(name))return player;
		}
		return null;
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		// The holder is ignored and the size goes unchecked here; Bukkit keeps the holder and
		// rejects a size that is not a multiple of 9.
		return new Inventory(size, title);
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
