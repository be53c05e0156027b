// Stand-in for a Minecraft server: loads the plug-in named by plugin.yml, enables it, and drives it
// from lines on standard input, printing what the players would see.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Resets the Bukkit state, builds the class named by main in plugin.yml with its no-argument
 * constructor and enables it, then echoes each input line and hands it to act. A join line adds a
 * player at x ten times the online count; a slash word runs that plug-in command; other words
 * build an event that run calls and reports if cancelled. A runtime error is printed and the next
 * line read.
 */
public class StandInServer {

	private static final World world = new World("world");

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
	}

	/** Starts a new server with the plug-in enabled, then runs each line of input. */
	public static void run(BufferedReader in) throws Exception {
		Bukkit.reset();
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		for(String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			if(line.trim().isEmpty() || line.startsWith("#"))continue;
			try {
				Event event = act(plugin, line.trim().split(" +"));
				if(event == null)continue;
				Bukkit.getPluginManager().callEvent(event);
				// Real Bukkit's Event has no isCancelled; there only events that implement
				// Cancellable can be cancelled.
				if(event.isCancelled())System.out.println("cancelled");
			}catch(RuntimeException e) {
				System.out.println("cannot do that: " + e);
			}
		}
	}

	/** Does what one line says; returns the event it causes, if any. */
	private static Event act(JavaPlugin plugin, String[] word) {
		if(word[0].equals("join")) {
			Bukkit.getOnlinePlayers().add(new Player(word[1], new Location(world, 10 * Bukkit.getOnlinePlayers().size(), 64, 0), Arrays.asList(word).subList(2, word.length)));
			return null;
		}
		CommandSender sender = word[0].equals("console") ? Bukkit.getConsoleSender() : Bukkit.getPlayerExact(word[0]);
		if(sender == null)throw new IllegalArgumentException(word[0] + " is not online");
		if(word[1].startsWith("/")) {
			PluginCommand command = plugin.getCommand(word[1].substring(1));
			if(command == null)System.out.println("Unknown command");
			else command.execute(sender, word[1].substring(1), Arrays.copyOfRange(word, 2, word.length));
			return null;
		}
		Player player = (Player) sender;
		switch(word[1]) {
		case "give":
			player.getInventory().setItem(Integer.parseInt(word[2]), new ItemStack(Material.valueOf(word[3])));
			return null;
		case "hold":
			player.getInventory().setHeldItemSlot(Integer.parseInt(word[2]));
			return null;
		case "inventory":
			System.out.print(player.getInventory());
			return null;
		case "click":
			ItemStack item = player.getInventory().getItemInHand();
			return new PlayerInteractEvent(player, Action.valueOf(word[2]), item.getType() == Material.AIR ? null : item);
		case "rightclick":
			return new PlayerInteractEntityEvent(player, target(player, word[2]));
		case "hit":
			return new EntityDamageByEntityEvent(player, target(player, word[2]));
		case "move":
			return move(player, new Location(world, Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4])));
		case "invclick":
			return new InventoryClickEvent(player, Integer.parseInt(word[2]));
		case "place":
			return new BlockPlaceEvent(player);
		case "break":
			return new BlockBreakEvent(player);
		case "drop":
			return new PlayerDropItemEvent(player);
		case "pickup":
			return new PlayerPickupItemEvent(player);
		default:
			throw new IllegalArgumentException("unknown action " + word[1]);
		}
	}

	/** The online player of that name, or else a new entity of that type beside the player. */
	private static Entity target(Player player, String name) {
		Player target = Bukkit.getPlayerExact(name);
		return target != null ? target : new Entity(EntityType.valueOf(name), player.getLocation());
	}

	/** The move happens after the event, unless a handler teleported the player. */
	private static Event move(Player player, Location to) {
		Location from = player.getLocation();
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, from));
		if(player.getLocation() != from)return null;
		player.location = to;
		System.out.println("* " + player.getName() + " moved to " + to);
		return null;
	}
}
