/*
 * Builds and handles the spectate menu. A staff-mode player clicking the air with a compass gets a
 * 54-slot menu with one head per online player not in staff mode, named after that player, with
 * world, ping, health and food in its lore. Clicking a head in a view with that title teleports
 * the staff member to the player whose exact name the head carries. The title string is what ties
 * the two handlers together.
 */
package plug.vert.staffmode.listener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import plug.vert.staffmode.Main;
import plug.vert.staffmode.utilities.Util;

public class SpectatorListener implements Listener {

	private Main main = Main.main;
	private Util util = new Util();
	
	@EventHandler
	public void Compass(PlayerInteractEvent e) {
		// Block clicks are rejected first; the menu is created afresh on every other interact
		// event, before the staff-mode check.
		if(e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_BLOCK)return;
		Player staff = e.getPlayer();
		
		Inventory spectator_gui = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&a Spectate"));
		// Heads fill slots 0 upward in online-player order.
		int head_x = 0;
		
		  if(main.getIsInStaffMode().contains(e.getPlayer())) {
			  try {
				  if (e.getItem().getType() == Material.COMPASS){
					  if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR) {
						  for(Player people : Bukkit.getOnlinePlayers()) {
							  // Heads stop at slot 53, so online players after the 54th are left
							  // out.
							  if(!(main.getIsInStaffMode().contains(people)) && head_x < 54) {
								  ItemStack playerHead = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
								  List<String> loresList = new ArrayList<>();
								  // ping is read from the server-side player handle by reflection
								  Object entityPlayer = people.getClass().getMethod("getHandle").invoke(people);
								  // If the handle has no public ping field or the call throws, the
								  // exception ends the loop and the catch below skips opening the
								  // menu.
								  int ping = (int) entityPlayer.getClass().getField("ping").get(entityPlayer);
								  loresList.add(people.getWorld().getName());
							      loresList.add(ChatColor.GREEN + String.valueOf(ping) + " ms");
								  loresList.add(ChatColor.RED + String.valueOf(people.getHealth()) + " HP");
								  loresList.add(ChatColor.GOLD + String.valueOf(people.getFoodLevel()) + " Food");
								  SkullMeta playerHeadMeta = (SkullMeta) playerHead.getItemMeta();
								  // The display name is the plain player name because
								  // SpectatePlayer looks it up with getPlayerExact.
								  playerHeadMeta.setOwner(people.getName());
								  playerHeadMeta.setDisplayName(people.getName());
								  playerHeadMeta.setLore(loresList);
								  playerHead.setItemMeta(playerHeadMeta);
								  spectator_gui.setItem(head_x, playerHead);
								  head_x++;
							  }
						  }
					  }
					  staff.openInventory(spectator_gui);
				  }
			  }catch(Throwable e1) {
				  
			  }
		  }
	}
	@EventHandler
    public void SpectatePlayer(final InventoryClickEvent e) {
        if (main.getIsInStaffMode().contains (e.getWhoClicked ())) {
            final Player staff = (Player) e.getWhoClicked();
         
            if (e.getView().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&a Spectate"))) {
                // Every click in the menu is cancelled, so heads cannot be taken out.
                e.setCancelled(true);
               
                final ItemStack clicked = e.getCurrentItem();
               
                // Empty slots and unnamed items do nothing. A head whose player has since left
                // fails the exact-name online check and does nothing.
                if (clicked != null && clicked.getItemMeta() != null && clicked.getItemMeta().getDisplayName() != null) {
                    String playerName = clicked.getItemMeta().getDisplayName();
                   
                    if (Bukkit.getPlayerExact(playerName) != null && Bukkit.getPlayerExact(playerName).isOnline()) {
                        Player target = Bukkit.getPlayerExact(playerName);
                        staff.teleport(target);
                    }
                }
                 
            }
        }
    }
}
