// Stand-in for the Bukkit API.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MaterialData {

	private final Material type;
	private final byte data;

	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}

	/** An empty stack of this material and data value; callers set the amount. */
	public ItemStack toItemStack() {
		return new ItemStack(type, 0, data);
	}
}
