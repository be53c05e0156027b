// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private final EntityType type;
	/** Where the entity stands; the stand-in server moves it here. */
	public Location location;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}
}
