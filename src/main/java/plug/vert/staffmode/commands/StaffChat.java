/*
 * Relays a staff chat line from a player to every online player with the staffchat permission, and
 * that includes the sender, who has to hold it to get this far.
 */
package plug.vert.staffmode.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can only use this!");
			return true;
		}
		Player player = (Player) sender;
		if(!(player.hasPermission("vertstaffmode.staffchat"))) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&o&8[&6Staff&fChat&8]&c>> &fYou don't have permission to use this command!"));
			return true;
		}
		// Each argument is followed by a space, so "hi all" ends as "hi all ". The whole line is
		// colour-translated, so & codes the player types take effect too.
		String message = "&8[&6Staff&fMode&8]&7>> " + player.getDisplayName() + ": ";
		for(String s : args)
			message += s + " ";
		for(Player people : Bukkit.getOnlinePlayers()) {
			if(people.hasPermission("vertstaffmode.staffchat")) {
				people.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
			}
		}
		return true;
	}

}
