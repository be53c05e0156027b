// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, APPLE, BLAZE_ROD, BOOK, COMPASS, INK_SACK, MELON, PACKED_ICE, SKULL_ITEM
}
