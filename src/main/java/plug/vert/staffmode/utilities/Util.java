/*
 * Builds an item stack with a display name and lore in one call; data is cast to short for the
 * stack's data value, so an int past 32767 wraps around.
 */
package plug.vert.staffmode.utilities;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Util {

	public ItemStack createItem(Material material, int amount, int data, String name, List<String> lore) {
		ItemStack item = new ItemStack(material, amount, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
}
