// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends PlayerEvent {

	private final int slot;

	public InventoryClickEvent(Player player, int slot) {
		super(player);
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return getPlayer();
	}

	public InventoryView getView() {
		return getPlayer().getOpenInventory();
	}

	/** The item in that slot of the open view's top inventory, or null. */
	public ItemStack getCurrentItem() {
		return getView().getTopInventory().getItem(slot);
	}
}
