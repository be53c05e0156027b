/*
 * Handles the freeze command: after a permission check it finds an online player from the single
 * argument, adds them to the frozen collection held by Main, sends them the configured frozen text
 * line by line, and confirms to the sender. FreezeListener reads the same collection to hold
 * frozen players in place, so adding a player here is what stops their movement.
 */
package plug.vert.staffmode.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import plug.vert.staffmode.Main;

public class FreezeCommand implements CommandExecutor {

	/**
	 * Read once when the executor is constructed, so Main.main must already be set by then.
	 */
	private Main main = Main.main;
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender.hasPermission("vertstaffmode.freeze"))) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("no-permission")));
			return true;
		}
		if(args.length == 0) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &c/freeze <player>"));
			return true;
		}
		// More than one argument falls through to return false, which makes Bukkit show the
		// command's usage.
		if(args.length == 1) {
			String playerName = args[0];
			if(Bukkit.getPlayer(playerName) != null && Bukkit.getPlayer(playerName).isOnline()) {
				// An already frozen target is reported and left as it is; this command never
				// unfreezes.
				if(main.getFrozenPlayer().contains(Bukkit.getPlayer(playerName))) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &cPlayer " + playerName + " is already frozen!"));
					return true;
				}
				main.getFrozenPlayer().add(Bukkit.getPlayer(playerName));
				 String message = main.getConfig().getString("froze-player");
			        // The configured text may hold several lines separated by \n, and each line is
			        // colour-translated and sent as its own message.
			        String[] messageSplit = message.split("\n");
			        for(String s : messageSplit) {
			        	Bukkit.getPlayer(playerName).sendMessage(ChatColor.translateAlternateColorCodes('&', s));
			        }
			    // {player} is replaced with the name as the sender typed it, not the resolved
			    // player's name.
			    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("freeze-send-message").replace("{player}", playerName)));
				return true;
			}else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&6Staff&fMode&8]&7>> &c" + playerName + " is not online!"));
				return true;
			}
		}return false;
	}
}
