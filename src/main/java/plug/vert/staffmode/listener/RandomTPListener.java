/*
 * Teleports a staff-mode player to a random online player who is not in staff mode when they click
 * the air holding a blaze rod.
 */
package plug.vert.staffmode.listener;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import plug.vert.staffmode.Main;

public class RandomTPListener implements Listener {

	/**
	 * Shared across events, and cleared and refilled on each use, so it only holds the candidates
	 * from the latest click.
	 */
	ArrayList<Player> allPlayers = new ArrayList<Player>();
	private Main main = Main.main;
	
	@EventHandler
	public void RandomTPClick(PlayerInteractEvent e) {
		if(!(e.getPlayer() instanceof Player))return;
		Player staff = e.getPlayer();
		
		if(!main.getIsInStaffMode().contains(staff))return;
		
		if(!(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR))return;
		try {
			// getItem is null for an empty hand; the exception that follows is caught, so the
			// click does nothing.
			if(e.getItem().getType() == Material.BLAZE_ROD) {
				allPlayers.clear();
				for(Player players : Bukkit.getOnlinePlayers()) {
						if(!(main.getIsInStaffMode().contains(players))) {
							allPlayers.add(players);
						}
				}
				if(!allPlayers.isEmpty()) {
					// nextInt(size) gives an index from 0 to size-1, so with three candidates it
					// picks 0, 1 or 2. An empty list skips the teleport without telling the staff
					// member.
					int random = new Random().nextInt(allPlayers.size());
					Player picked = allPlayers.get(random);
					staff.teleport(picked);
					Bukkit.getConsoleSender().sendMessage(picked + " - picked player.");
					staff.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &cYou have teleported to the &e" + picked.getName()));
				}
			}
		}catch(Throwable e1) {}
	}
}
