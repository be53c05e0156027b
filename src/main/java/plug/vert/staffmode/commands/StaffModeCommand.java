/*
 * Toggles a player's staff mode. Entering adds the player to Main's staff-mode collection, blocks
 * item pickup, switches to creative and fills the inventory with the tool items the listeners
 * react to. Leaving clears the inventory, takes the player out of the vanish collection, sets
 * survival, makes them visible to every online player and drops their config entry. The listeners
 * check the same collection, so membership there is what turns the tools and protections on.
 */
package plug.vert.staffmode.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

import plug.vert.staffmode.Main;
import plug.vert.staffmode.utilities.Util;

public class StaffModeCommand implements CommandExecutor {

	private Main main = Main.main;
	/**
	 * Builds the tool items placed by loadStaffModeInventory.
	 */
	private Util util = new Util();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &cOnly player can use this command!"));
			return true;
		}
		if(!(sender.hasPermission("vertstaffmode.staffmode"))) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("no-permission")));
			return true;
		}
		// Any argument skips the toggle, and the method returns true without a message.
		if(args.length == 0) {
			Player player = (Player) sender;
			if(!main.getIsInStaffMode().contains(player)) {
				main.getIsInStaffMode().add(player);
				player.setCanPickupItems(false);
				player.setGameMode(GameMode.CREATIVE);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &aYou are now in StaffMode!"));
				// Anything the player was carrying is cleared by loadStaffModeInventory, and
				// leaving clears the inventory again.
				loadStaffModeInventory(player);
				return true;
			}else if(main.getIsInStaffMode().contains(player)) {
				if(main.getIsVanish().contains(player)) {
					main.getIsVanish().remove(player);
				}
				player.getInventory().clear();
				player.setGameMode(GameMode.SURVIVAL);
				player.setCanPickupItems(true);
				// showPlayer is called for every online player, so the staff member reappears for
				// anyone they were hidden from, whether or not they were in the vanish collection.
				for(Player people : Bukkit.getOnlinePlayers()) {
					people.showPlayer(player);
				}
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &cYou exited StaffMode!"));
				main.getIsInStaffMode().remove(player);
				// Setting the UUID key to null removes any entry stored under it, and the config
				// is then written to disk and read back.
				main.getConfig().set(player.getUniqueId().toString(), null);
				main.saveConfig();
				main.reloadConfig();
				return true;
				}else if(args.length != 0) {
				sender.sendMessage("&c/sm || /staffmode");
				return true;
			}return true;
		}
		return true;
	}
	/**
	 * The listeners match the item in hand only by its material: PACKED_ICE for freeze, COMPASS
	 * for spectate, BLAZE_ROD for random teleport and BOOK for inspect. Changing a material here
	 * means changing the matching listener as well. Slot 8 holds the Vanish item.
	 */
	@SuppressWarnings("deprecation")
	private void loadStaffModeInventory(Player player) {
		ItemStack gray_dye = new MaterialData(Material.INK_SACK, (byte)8).toItemStack();
		ItemMeta gray_dye_meta = gray_dye.getItemMeta();
		gray_dye_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8&lVanish"));
		gray_dye.setAmount(1);
		gray_dye.setItemMeta(gray_dye_meta);
		
		player.getInventory().clear();
		
		player.getInventory().setItem(0, util.createItem(Material.PACKED_ICE, 1, 0, ChatColor.translateAlternateColorCodes('&', "&9&lFreeze Player"), null));
		player.getInventory().setItem(1, util.createItem(Material.COMPASS, 1, 0, ChatColor.translateAlternateColorCodes('&', "&3&lSpectate Players"), null));
		player.getInventory().setItem(2, util.createItem(Material.BLAZE_ROD, 1, 0, ChatColor.translateAlternateColorCodes('&', "&6&lRandom TP"), null));
		player.getInventory().setItem(3, util.createItem(Material.BOOK, 1 , 0, ChatColor.translateAlternateColorCodes('&', "&f&lInspect Inventory"), null));
		player.getInventory().setItem(8, gray_dye);
	}
}
