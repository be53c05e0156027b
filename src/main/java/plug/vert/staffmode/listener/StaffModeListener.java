/*
 * Keeps staff-mode players from changing the world or fighting. Block placing and breaking, item
 * pickup and item dropping are cancelled for anyone in Main's staff-mode collection, as is
 * player-on-player damage that involves one.
 */
package plug.vert.staffmode.listener;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

import plug.vert.staffmode.Main;

public class StaffModeListener implements Listener{

	private Main main = Main.main;
	
	@EventHandler
	public void BlockPlace(BlockPlaceEvent e) {
		if(!(e.getPlayer() instanceof Player))return;
		Player p = e.getPlayer();
		if(main.getIsInStaffMode().contains(p)) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onDestroy(BlockBreakEvent e) {
		if(!(e.getPlayer() instanceof Player))return;
		Player p = e.getPlayer();
		if(main.getIsInStaffMode().contains(p)) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler 
	public void onAttack(EntityDamageByEntityEvent e)
	{ 
		// Only damage where both entities are players is checked, and it is cancelled if either
		// side is in staff mode, so staff neither take nor deal it. An arrow or other projectile
		// is the damager itself, not a player, so that damage passes.
		if(e.getEntity().getType() == EntityType.PLAYER && e.getDamager().getType() == EntityType.PLAYER) 
		{
		Player p = (Player) e.getEntity();
		if(main.getIsInStaffMode().contains(p)) {
			e.setCancelled(true);
		}
		
		Player player = (Player) e.getDamager();
		if(main.getIsInStaffMode().contains(player))
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		// This adds a cancel on top of setCanPickupItems(false), which StaffModeCommand sets on
		// entry.
		Player p = e.getPlayer();
		if(main.getIsInStaffMode().contains(p)) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(main.getIsInStaffMode().contains(p)) {
			e.setCancelled(true);
		}
	}
	
}
