// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	private int held;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	/** The item in the held slot, AIR when it is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(held);
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
