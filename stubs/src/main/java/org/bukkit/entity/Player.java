// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

	/** Read by reflection through getHandle(), as on a server. */
	public int ping;
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions;
	private final Set<Player> hidden = new HashSet<Player>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean canPickupItems = true;
	private InventoryView view;

	public Player(String name, Location location, List<String> permissions) {
		super(EntityType.PLAYER, location);
		this.name = name;
		// The same name always gets the same UUID, as a player keeps theirs between visits.
		uuid = UUID.nameUUIDFromBytes(name.getBytes());
		this.permissions = new HashSet<String>(permissions);
	}

	public Player getHandle() {
		// Returns the player itself; on CraftBukkit, getHandle belongs to CraftPlayer and returns
		// the server's internal player.
		return this;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public double getHealth() {
		// Always 20 here, as is getFoodLevel below, whereas Bukkit returns the player's current
		// health and food level.
		return 20;
	}

	public int getFoodLevel() {
		return 20;
	}

	public void setGameMode(GameMode mode) {
		System.out.println("* " + name + " game mode " + mode);
	}

	public boolean getCanPickupItems() {
		return canPickupItems;
	}

	public void setCanPickupItems(boolean pickup) {
		canPickupItems = pickup;
	}

	public void teleport(Location to) {
		location = to.clone();
		System.out.println("* " + name + " teleported to " + to);
	}

	public void teleport(Entity to) {
		teleport(to.getLocation());
	}

	public void hidePlayer(Player other) {
		if(other != this && hidden.add(other))System.out.println("* " + name + " can no longer see " + other.name);
	}

	public void showPlayer(Player other) {
		if(hidden.remove(other))System.out.println("* " + name + " can see " + other.name + " again");
	}

	public InventoryView openInventory(Inventory inventory) {
		view = new InventoryView(inventory);
		System.out.print("* " + name + " opened '" + inventory.getTitle() + "'\n" + inventory);
		return view;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	@Override
	public String toString() {
		return name;
	}
}
