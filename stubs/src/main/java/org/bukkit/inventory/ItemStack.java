// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
		meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy: changes count only once set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		// Never null here, even for AIR, for which Bukkit's getItemMeta returns null.
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + " '" + meta.getDisplayName() + "' " + meta.getLore();
	}
}
