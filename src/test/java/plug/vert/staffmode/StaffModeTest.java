/*
 * Runs the plug-in end to end. Each test hands script lines to StandInServer.run, captures
 * everything printed, and cuts that output into one string per input line, so out[i] is what input
 * line i (counting from 0) printed. The saved config at plugins/StaffMode/config.yml is removed
 * before every test, so saveDefaultConfig starts from the bundled copy. After run returns, the
 * tests also check the state left in Main.main's player lists, in Alice's player object and in the
 * config file.
 */
package plug.vert.staffmode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Each test types lines into the stand-in server, which loads the plug-in from plugin.yml. */
public class StaffModeTest {

	/**
	 * The folder is plugins followed by the plug-in name from plugin.yml, and JavaPlugin writes
	 * config.yml into it.
	 */
	private static final Path CONFIG = Paths.get("plugins", "StaffMode", "config.yml");
	private static final Path BUNDLED = Paths.get("src", "main", "resources", "config.yml");
	/**
	 * A join line grants the player every permission node after the name; Alice gets the four
	 * staff nodes but not vertstaffmode.seevanished.
	 */
	private static final String STAFF = "join Alice vertstaffmode.staffmode vertstaffmode.freeze vertstaffmode.invsee vertstaffmode.staffchat";
	private static final String PREFIX = "§8[§6Staff§fMode§8]§7>> ";

	/** What each input line printed, in order. */
	private static String[] run(String... lines) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// UTF-8 on this stream and on toString below keeps the section signs intact, and autoflush
		// sends every println into bytes.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			StandInServer.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		}finally {
			System.setOut(out);
		}
		// Cuts before each line starting with '> ', which marks where an input line's output
		// begins; limit -1 keeps trailing empty chunks, and copyOfRange drops the text before the
		// first mark. Example: '> a\nX\n> b\n' splits into '', 'X\n' and '', leaving 'X\n' for
		// input a and '' for input b.
		String[] printed = bytes.toString("UTF-8").split("(?m)^> .*\n", -1);
		return Arrays.copyOfRange(printed, 1, printed.length);
	}

	@BeforeEach
	public void newConfig() throws Exception {
		// Without this file, saveDefaultConfig copies the bundled config.yml, and the first test
		// compares that copy byte for byte.
		Files.deleteIfExists(CONFIG);
	}

	@Test
	public void loadsWritesConfigAndAnswersCommands() throws Exception {
		String[] out = run("console /freeze", "console /staffmode", "console /staffchat hi");
		assertEquals(new String(Files.readAllBytes(BUNDLED)), new String(Files.readAllBytes(CONFIG)));
		assertEquals("[console] " + PREFIX + "§c/freeze <player>\n", out[0]);
		assertEquals("[console] " + PREFIX + "§cOnly player can use this command!\n", out[1]);
		assertEquals("[console] §cOnly players can only use this!\n", out[2]);
	}

	@Test
	public void freezeCommand() throws Exception {
		// Lower-case bob still finds Bob, because getPlayer ignores case.
		String[] out = run(STAFF, "join Bob", "Alice /freeze bob");
		// Bob's two messages print before Alice's confirmation, which repeats the name as it was
		// typed.
		assertEquals("[Bob] " + PREFIX + "§cYou have been frozen by a staff member!\n[Bob] " + PREFIX + "§cDo not log out.\n[Alice] " + PREFIX + "§aYou froze §ebob§a!\n", out[2]);
		assertTrue(Main.main.getFrozenPlayer().contains(Bukkit.getPlayer("Bob")));
	}

	@Test
	public void freezeCommandErrors() throws Exception {
		String[] out = run(STAFF, "join Bob", "Bob /freeze Alice", "Alice /freeze", "Alice /freeze Nobody", "Alice /freeze Bob Alice", "console /freeze Bob", "Alice /freeze Bob");
		assertEquals("[Bob] " + PREFIX + "§cYou don't have permission to do this!\n", out[2]);
		assertEquals("[Alice] " + PREFIX + "§c/freeze <player>\n", out[3]);
		assertEquals("[Alice] " + PREFIX + "§cNobody is not online!\n", out[4]);
		// With two arguments the executor returns false, so PluginCommand sends plugin.yml's
		// usage, which has no PREFIX.
		assertEquals("[Alice] /freeze <player>\n", out[5]);
		// Checked with endsWith because Bob's frozen messages print first; the console passes
		// every permission check.
		assertTrue(out[6].endsWith("[console] " + PREFIX + "§aYou froze §eBob§a!\n"));
		// The console line before froze Bob, so this takes the already-frozen path.
		assertEquals("[Alice] " + PREFIX + "§cPlayer Bob is already frozen!\n", out[7]);
	}

	@Test
	public void staffModeTogglesInAndOut() throws Exception {
		String uuid = UUID.nameUUIDFromBytes("Alice".getBytes()).toString();
		Files.createDirectories(CONFIG.getParent());
		// Seeds a key under Alice's UUID; the last assertion shows that leaving staff mode removes
		// it from the saved file.
		Files.write(CONFIG, (new String(Files.readAllBytes(BUNDLED)) + uuid + ": staff\n").getBytes());
		String[] out = run(STAFF, "join Bob", "Alice /sm", "Alice inventory", "Alice hold 8", "Alice click RIGHT_CLICK_AIR", "Alice click RIGHT_CLICK_AIR", "Alice /staffmode", "Alice inventory", "Bob /sm");
		assertEquals("* Alice game mode CREATIVE\n[Alice] " + PREFIX + "§aYou are now in StaffMode!\n", out[2]);
		assertEquals("  0 PACKED_ICE:0 x1 '§9§lFreeze Player' null\n  1 COMPASS:0 x1 '§3§lSpectate Players' null\n  2 BLAZE_ROD:0 x1 '§6§lRandom TP' null\n"
				+ "  3 BOOK:0 x1 '§f§lInspect Inventory' null\n  8 INK_SACK:8 x1 '§8§lVanish' null\n", out[3]);
		// The two ink-sack clicks left Alice vanished, so leaving staff mode shows her to Bob
		// again.
		assertEquals("* Alice game mode SURVIVAL\n* Bob can see Alice again\n[Alice] " + PREFIX + "§cYou exited StaffMode!\n", out[7]);
		assertEquals("", out[8]);
		assertEquals("[Bob] " + PREFIX + "§cYou don't have permission to do this!\n", out[9]);
		assertTrue(Main.main.getIsVanish().isEmpty());
		assertTrue(Bukkit.getPlayer("Alice").getCanPickupItems());
		assertFalse(new String(Files.readAllBytes(CONFIG)).contains(uuid));
	}

	@Test
	public void staffChatReachesHoldersOnly() throws Exception {
		String[] out = run(STAFF, "join Bob vertstaffmode.staffchat", "join Carol", "Bob /staffchat hi all", "Carol /staffchat hi");
		// Sent to each online holder of vertstaffmode.staffchat, the sender included, in join
		// order; Carol gets nothing.
		assertEquals("[Alice] " + PREFIX + "Bob: hi all \n[Bob] " + PREFIX + "Bob: hi all \n", out[3]);
		assertEquals("[Carol] §o§8[§6Staff§fChat§8]§c>> §fYou don't have permission to use this command!\n", out[4]);
	}

	@Test
	public void frozenPlayerIsHeldAtBlockCentre() throws Exception {
		String[] out = run("join Bob", "Bob move 10.3 70 -3.7", "console /freeze Bob", "Bob move 12 70 0");
		assertEquals("* Bob moved to 10.3 70.0 -3.7\n", out[1]);
		// The freeze held Bob at 10.3, -3.7. Those coordinates floor to blocks 10 and -4, so when
		// he moves he is sent back to their centres, 10.5 and -3.5.
		assertTrue(out[3].startsWith("* Bob teleported to 10.5 70.0 -3.5\n[Bob] " + PREFIX + "§cYou have been frozen"));
	}

	@Test
	public void packedIceTogglesFreeze() throws Exception {
		String[] out = run(STAFF, "join Bob", "join Dave vertstaffmode.staffmode", "Alice /sm", "Dave /sm", "Alice rightclick Bob", "Alice rightclick Bob", "Alice rightclick COW", "Dave rightclick Bob");
		// Bob's two lines arrive in one sendMessage, so only the first carries the [Bob] tag.
		assertEquals("[Alice] " + PREFIX + "§aYou froze §eBob§a!\n[Bob] " + PREFIX + "§cYou have been frozen by a staff member!\n" + PREFIX + "§cDo not log out.\n", out[5]);
		assertEquals("[Alice] " + PREFIX + "§aYou unfroze §eBob§a!\n[Bob] " + PREFIX + "§aYou have been unfrozen!\n", out[6]);
		assertEquals("", out[7]);
		assertTrue(out[8].startsWith("[Dave] " + PREFIX + "§cYou don't have permission"));
		assertTrue(Main.main.getFrozenPlayer().isEmpty());
	}

	@Test
	public void bookOpensInspectedInventory() throws Exception {
		String[] out = run(STAFF, "join Bob", "join Dave vertstaffmode.staffmode vertstaffmode.freeze", "Alice /sm", "Dave /sm", "Bob give 5 COMPASS", "Alice hold 3", "Alice rightclick Bob",
				"Alice invclick 5", "Dave hold 3", "Dave rightclick Bob", "Bob rightclick Alice");
		// Slot 5 is copied from Bob's inventory; slots 36 and 37 add his health and food, both 20
		// as Player reports them.
		assertEquals("* Alice opened '§6Inspected Inventory'\n  5 COMPASS:0 x1 'null' null\n  36 APPLE:0 x1 '§c20.0 §cHP' null\n  37 MELON:0 x1 '§620 §8Food' null\n"
				+ "[Alice] " + PREFIX + "§aYou opened Bob inventory\n", out[7]);
		assertEquals("cancelled\n", out[8]);
		assertEquals("[Dave] " + PREFIX + "§cYou don't have permission to do this!\n", out[10]);
		assertEquals("", out[11]);
	}

	@Test
	public void blazeRodTeleportsToNonStaff() throws Exception {
		String[] out = run(STAFF, "join Dave vertstaffmode.staffmode", "Alice /sm", "Dave /sm", "Alice hold 2", "Alice click RIGHT_CLICK_AIR", "join Bob", "Alice click LEFT_CLICK_AIR");
		assertEquals("", out[5]);
		assertEquals("* Alice teleported to 20.0 64.0 0.0\n[console] Bob - picked player.\n[Alice] " + PREFIX + "§cYou have teleported to the §eBob\n", out[7]);
	}

	@Test
	public void compassOpensSpectateMenu() throws Exception {
		String[] out = run(STAFF, "join Bob", "Alice /sm", "Alice hold 1", "Alice click RIGHT_CLICK_AIR", "Alice invclick 0", "Alice invclick 1");
		// The lore lists world, ping, health and food; ping reads 0 because Bob's ping field
		// defaults to 0.
		assertEquals("* Alice opened '§8[§6Staff§fMode§8]§a Spectate'\n  0 SKULL_ITEM:3 x1 'Bob' [world, §a0 ms, §c20.0 HP, §620 Food]\n", out[4]);
		// Clicking Bob's head teleports Alice to him and cancels the click; clicking an empty slot
		// only cancels.
		assertEquals("* Alice teleported to 10.0 64.0 0.0\ncancelled\n", out[5]);
		assertEquals("cancelled\n", out[6]);
		List<String> many = new ArrayList<>(Arrays.asList(STAFF, "Alice /sm", "Alice hold 1"));
		// out[58] is the click: STAFF, /sm and hold make out[0] to out[2], and the 55 joins make
		// out[3] to out[57].
		for(int i = 1; i <= 55; i++)many.add("join P" + i);
		many.add("Alice click RIGHT_CLICK_AIR");
		out = run(many.toArray(new String[0]));
		assertTrue(out[58].startsWith("* Alice opened '§8[§6Staff§fMode§8]§a Spectate'\n"));
		// Slots 0 to 53 take P1 to P54 in join order with Alice left out, so P55 finds no room.
		assertTrue(out[58].endsWith("  53 SKULL_ITEM:3 x1 'P54' [world, §a0 ms, §c20.0 HP, §620 Food]\n"));
	}

	@Test
	public void staffModeProtections() throws Exception {
		String[] out = run(STAFF, "join Bob", "Alice /sm", "Alice place", "Alice break", "Alice pickup", "Alice drop", "Alice hit Bob", "Bob hit Alice", "Alice hit COW", "Bob place", "Bob hit Bob");
		for(int i = 3; i <= 8; i++)assertEquals("cancelled\n", out[i]);
		for(int i = 9; i <= 11; i++)assertEquals("", out[i]);
	}

	@Test
	public void inkSackAlternatesVisibleAndVanished() throws Exception {
		// Alice starts visible. The first click reports Visible and changes nothing, the second
		// vanishes her and sets the ink sack's data to 10, and the third shows her again. Carol
		// holds seevanished, so only Bob loses sight of her.
		String[] out = run(STAFF, "join Bob", "join Carol vertstaffmode.seevanished", "Alice /sm", "Alice hold 8", "Alice click RIGHT_CLICK_BLOCK", "Alice inventory", "Alice click LEFT_CLICK_AIR", "Alice inventory", "Alice click RIGHT_CLICK_AIR");
		assertEquals("[Alice] " + PREFIX + "§cYou are currently Visible!\n", out[5]);
		assertTrue(out[6].endsWith("  8 INK_SACK:8 x1 '§8§lVanish' null\n"));
		assertEquals("* Bob can no longer see Alice\n[Alice] " + PREFIX + "§aYou are currently Vanished\n", out[7]);
		assertTrue(out[8].endsWith("  8 INK_SACK:10 x1 '§8§lVanish' null\n"));
		assertEquals("* Bob can see Alice again\n[Alice] " + PREFIX + "§cYou are currently Visible!\n", out[9]);
	}
}
