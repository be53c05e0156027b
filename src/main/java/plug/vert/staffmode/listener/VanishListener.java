/*
 * Toggles a staff member's entry in the plugin's shared vanish set when they click, in air or on a
 * block, while holding an ink sack and while in the shared staff-mode set. Each toggle changes
 * whether online players without the see-vanished permission can see them, puts an ink sack of a
 * different data value in inventory slot 8, and sends a chat message. Both sets come from the
 * static Main instance.
 */
package plug.vert.staffmode.listener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

import plug.vert.staffmode.Main;

public class VanishListener implements Listener{

	/**
	 * Read from the static field when the listener is constructed, so Main.main must already be
	 * set by then.
	 */
	private Main main = Main.main;

	@EventHandler
	public void onVanish(PlayerInteractEvent e) {

		// Both items are built on every interact event, for any player, before the staff-mode
		// check. They share a display name and differ only in data value, 10 here and 8 below.
		ItemStack green_dye = new MaterialData(Material.INK_SACK, (byte) 10).toItemStack();
		ItemMeta green_dye_meta = green_dye.getItemMeta();
		green_dye_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&lVanish"));
		green_dye.setAmount(1);
		green_dye.setItemMeta(green_dye_meta);

		ItemStack gray_dye = new MaterialData(Material.INK_SACK, (byte) 8).toItemStack();
		ItemMeta gray_dye_meta = gray_dye.getItemMeta();
		gray_dye_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&lVanish"));
		gray_dye.setAmount(1);
		gray_dye.setItemMeta(gray_dye_meta);

		if(!(e.getPlayer() instanceof Player))return;
		Player staff = e.getPlayer();

		if(!(this.main.getIsInStaffMode().contains(staff))) return;
		// Every click action is accepted, while PHYSICAL actions such as pressure plates are
		// skipped.
		if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK){
			try {
				// Any ink sack matches, whatever its data value or name, so either dye toggles the
				// state.
				if (e.getItem().getType() == Material.INK_SACK) {
					// Leaving the set goes with hiding from players without the permission. Each
					// branch returns, so only one runs per click.
					if (this.main.getIsVanish().contains(staff)) {
						this.main.getIsVanish().remove(staff);

						for (Player people : Bukkit.getOnlinePlayers()) {
							if(!people.hasPermission("vertstaffmode.seevanished"))people.hidePlayer(staff);
						}

						// Whatever slot 8 held before is overwritten.
						staff.getInventory().setItem(8, green_dye);
						staff.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &aYou are currently Vanished"));

						return;
					}
					// Reached only when the player is not in the set, so this check always holds
					// here.
					if (!(this.main.getIsVanish().contains(staff))) {
						this.main.getIsVanish().add(staff);

						for (Player people : Bukkit.getOnlinePlayers()) {
							if(!people.hasPermission("vertstaffmode.seevanished"))people.showPlayer(staff);
						}

						staff.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &cYou are currently Visible!"));
						staff.getInventory().setItem(8, gray_dye);

						return;
					}
				}
			}
			// an empty hand gives a null item; such clicks are ignored
			catch (Throwable ignored) {}
		}
	}

}
