/*
 * Lets a staff-mode player with invsee permission right-click another player while holding a book
 * to open a 45-slot copy of that player's inventory, plus health and food readouts. Clicks in any
 * view with the matching title are cancelled for staff-mode players, which keeps the shown items
 * from being taken.
 */
package plug.vert.staffmode.listener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plug.vert.staffmode.Main;

public class InspectInventory implements Listener {

	private Main main = Main.main;
	
	@EventHandler
	public void ClickWithBook(PlayerInteractEntityEvent e) {
		
		if(!(e.getPlayer() instanceof Player))return;
		Player staff = e.getPlayer();
		
		if(!main.getIsInStaffMode().contains(staff))return;
		
		if(!staff.hasPermission("vertstaffmode.invsee")) {
			staff.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("no-permission")));
			return;
		}
		
		ItemStack item = staff.getInventory().getItemInHand();
		
		if(item.getType() == Material.BOOK) {
			if(!(e.getRightClicked() instanceof Player))return;
			Player target = (Player) e.getRightClicked();
		
			// The title is matched again in InventoryClick, so both must change together.
			Inventory inv = Bukkit.createInventory(null, 45, ChatColor.GOLD + "Inspected Inventory");
			
			// Contents go in order from slot 0, and the readouts then take slots 36 and 37,
			// replacing any content copied there.
			int position = 0;
			
			for(ItemStack items : target.getInventory().getContents()) {
				inv.setItem(position, items);
				position++;
			}
			
			ItemStack hp = new ItemStack(Material.APPLE);
			ItemMeta hp_meta = hp.getItemMeta();
			// Health is a double, so 20 health reads "20.0 HP".
			hp_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', ChatColor.RED + String.valueOf(target.getHealth()) + " &cHP"));
			hp.setItemMeta(hp_meta);
			
			inv.setItem(36, hp);
			
			ItemStack food = new ItemStack(Material.MELON);
			ItemMeta food_meta = food.getItemMeta();
			food_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', ChatColor.GOLD + String.valueOf(target.getFoodLevel()) + " &8Food"));
			food.setItemMeta(food_meta);
			
			inv.setItem(37, food);
			
			staff.openInventory(inv);
			
			staff.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &aYou opened " + target.getName() + " inventory"));
		}
		
	}
	
	@EventHandler
	public void InventoryClick(InventoryClickEvent e) {
		// Players outside staff mode are skipped, so a matching title alone does not cancel their
		// clicks.
		if(!(main.getIsInStaffMode().contains(e.getWhoClicked())))
			return;
		
		if(e.getView().getTitle().equalsIgnoreCase(ChatColor.GOLD + "Inspected Inventory"))
			e.setCancelled(true);
	}
	
}
