/*
 * Enforces and toggles freezing. A move by a player in Main's frozen collection is undone by
 * teleporting them back. A staff-mode player with freeze permission who right-clicks a player
 * while holding packed ice adds that target to the same collection FreezeCommand fills, or removes
 * them if already there.
 */
package plug.vert.staffmode.listener;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

import plug.vert.staffmode.Main;

public class FreezeListener implements Listener{

	private Main main = Main.main;
	
	@EventHandler
	public void FreezeStuck(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(main.getFrozenPlayer().contains(p)) {
			// The from location is cloned and moved to the centre of its block, so x 10.3 becomes
			// 10.5, while y, yaw and pitch stay as they were.
			Location from = e.getFrom().clone();
			from.setX(from.getBlockX() + 0.5);
			from.setZ(from.getBlockZ() + 0.5);
			p.teleport(from);
			// The frozen text goes out on every move event, and here it is sent as one message,
			// not split on \n as FreezeCommand does.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("froze-player")));
		}
	}
	@EventHandler
	public void FreezePlayer(PlayerInteractEntityEvent e) {
		if(!(e.getPlayer() instanceof Player))return;
		Player p = e.getPlayer();
		if(!(main.getIsInStaffMode().contains(p)))return;
		if(!(p.hasPermission("vertstaffmode.freeze"))) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("no-permission")));
			return;
		}
		// Only the item type is compared, so any packed ice works, not just the named staff item.
		ItemStack item = p.getInventory().getItemInHand();
		if(item.getType() == Material.PACKED_ICE) {
			try {
				// A right-clicked entity that is not a player fails this cast, the exception is
				// caught, and the click does nothing.
				Player target = (Player) e.getRightClicked();
				if(!(main.getFrozenPlayer().contains(target))) {
					main.getFrozenPlayer().add(target);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("freeze-send-message").replace("{player}", target.getName())));
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("froze-player")));
				}else if(main.getFrozenPlayer().contains(target)) {
					main.getFrozenPlayer().remove(target);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("unfreeze-send-message").replace("{player}", target.getName())));
					target.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("unfreeze-player")));
				}
			}catch(Throwable e1) {
				
			}
		}
	}
}
