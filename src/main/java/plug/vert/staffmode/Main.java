/*
 * Starts the plug-in and holds the state its parts share. onEnable publishes the instance in the
 * static main field and copies the bundled config.yml only when none exists yet. It then binds the
 * freeze, staffmode and staffchat commands and registers six listeners. The getters return the
 * three player lists themselves, not copies, so a change made through any getter is seen by every
 * command and listener.
 */
package plug.vert.staffmode;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import plug.vert.staffmode.commands.FreezeCommand;
import plug.vert.staffmode.commands.StaffChat;
import plug.vert.staffmode.commands.StaffModeCommand;
import plug.vert.staffmode.listener.FreezeListener;
import plug.vert.staffmode.listener.InspectInventory;
import plug.vert.staffmode.listener.RandomTPListener;
import plug.vert.staffmode.listener.SpectatorListener;
import plug.vert.staffmode.listener.StaffModeListener;
import plug.vert.staffmode.listener.VanishListener;

public class Main extends JavaPlugin {

	public static Main main;
	/**
	 * An ArrayList keeps duplicates, so adding a player twice leaves two entries unless the caller
	 * checks contains first.
	 */
	private ArrayList<Player> frozenPlayer = new ArrayList<Player>();
	private ArrayList<Player> isInStaffMode = new ArrayList<Player>();
	private ArrayList<Player> isVanish = new ArrayList<Player>();

	@Override
	public void onEnable() {
		// Every command and listener reads Main.main when it is created, so this comes first.
		main = this;
		saveDefaultConfig();
		// getCommand gives null for a name that plugin.yml does not declare, so setExecutor would
		// throw unless each of these three names is declared there.
		getCommand("freeze").setExecutor(new FreezeCommand());
		getCommand("staffmode").setExecutor(new StaffModeCommand());
		getCommand("staffchat").setExecutor(new StaffChat());
		Bukkit.getPluginManager().registerEvents(new FreezeListener(), this);
		Bukkit.getPluginManager().registerEvents(new InspectInventory(), this);
		Bukkit.getPluginManager().registerEvents(new RandomTPListener(), this);
		Bukkit.getPluginManager().registerEvents(new SpectatorListener(), this);
		Bukkit.getPluginManager().registerEvents(new StaffModeListener(), this);
		Bukkit.getPluginManager().registerEvents(new VanishListener(), this);
	}

	public ArrayList<Player> getFrozenPlayer() {
		return frozenPlayer;
	}

	public ArrayList<Player> getIsInStaffMode() {
		return isInStaffMode;
	}

	public ArrayList<Player> getIsVanish() {
		return isVanish;
	}
}
