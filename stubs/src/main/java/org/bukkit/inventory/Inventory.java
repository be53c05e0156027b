// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/** One line per filled slot, as the stand-in server prints it. */
	@Override
	public String toString() {
		String text = "";
		for(int i = 0; i < items.length; i++) {
			if(items[i] != null)text += "  " + i + " " + items[i] + "\n";
		}
		return text;
	}
}
