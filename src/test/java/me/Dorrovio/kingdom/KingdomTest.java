package me.Dorrovio.kingdom;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import me.Dorrovio.kingdom.Main.Main;
import me.Dorrovio.kingdom.Spielzeit.Spielzeit;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Runs the plug-in on the stand-in server, fed console lines, in target/server.
 */
public class KingdomTest {
	static final String PREFIX = "§6KingdomMC §8┃ §7";

	@Before
	public void start() throws Exception {
		// Alice is Owner, the one group granted wartung.bypass; Bob is a Spieler and Sam a
		// SrModerator.
		write("plugins/PermissionsEx/permissions.yml", "groups:\n  Owner: {prefix: '&4Owner', permissions: [wartung.bypass]}\n"
				+ "  Admin: {prefix: '&4Admin'}\n  SrModerator: {prefix: '&cSrModerator'}\n  Spieler: {prefix: '&7Spieler'}\n"
				+ "users:\n  Alice: {group: [Owner]}\n  Bob: {group: [Spieler]}\n  Sam: {group: [SrModerator]}\n");
		write("plugins/Essentials/userdata/alice.yml", "money: 125.5\n");
		// With both files gone, every test starts from the default config, maintenance off, and
		// from no playtime.
		Files.deleteIfExists(Paths.get("plugins/KingdomMC/config.yml"));
		Files.deleteIfExists(Paths.get("plugins/KingdomMC/spielzeit.yml"));
		// Clears players, commands, listeners and tasks and runs Main.onEnable again, which
		// rereads config.yml.
		Server.start();
	}

	static void write(String file, String text) throws IOException {
		Path path = Paths.get(file);
		Files.createDirectories(path.getParent());
		Files.write(path, text.getBytes(StandardCharsets.UTF_8));
	}

	/** Feeds the lines to the server's console and gives what it printed, stack traces included. */
	static String run(String... lines) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out, stderr = System.err;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Stack traces go to the same buffer, so they land in the returned text; both streams are
		// restored afterwards.
		System.setErr(System.out);
		for (String line : lines) {
			Server.console(line);
		}
		System.setOut(stdout);
		System.setErr(stderr);
		return out.toString("UTF-8");
	}

	/**
	 * A fresh load each time, so a value the plug-in set but never saved fails the check.
	 */
	static Object saved(File file, String path) {
		return YamlConfiguration.loadConfiguration(file).get(path);
	}

	@Test
	public void switchesMaintenanceOnAndOff() throws Exception {
		// Bob lacks wartung.bypass and is kicked at once; Alice stays.
		String out = run("join Alice", "join Bob", "Alice /wartung an");
		assertTrue(out.contains("Bob kicked: §cDer Server ist gerade im Wartungsmodus!"));
		assertFalse(out.contains("Alice kicked"));
		assertTrue(out.contains("[all] " + PREFIX + "Der Wartungsmodus ist jetzt §aan§7."));
		assertNull(Bukkit.getPlayer("Bob"));
		assertEquals(true, saved(Main.file, "Wartung"));
		// Restarting rereads config.yml, so the saved Wartung flag survives and the ping shows the
		// maintenance MOTD.
		Server.start();
		assertEquals("§6KingdomMC §8┃ §cWartungsarbeiten!\n", run("ping"));
		assertEquals("[all] " + PREFIX + "Der Wartungsmodus ist jetzt §caus§7.\n", run("join Alice", "Alice /wartung aus"));
		assertEquals(false, saved(Main.file, "Wartung"));
		assertTrue(run("wartung an").endsWith("[all] " + PREFIX + "Der Wartungsmodus ist jetzt §aan§7.\n"));
	}

	@Test
	public void gatesLoginAndShowsMotd() throws Exception {
		assertEquals("§6KingdomMC §8┃ §aWillkommen!\n", run("ping"));
		run("join Alice", "Alice /wartung an");
		// Bob is refused at login and never joins, while Alice gets back in through
		// wartung.bypass.
		assertEquals("Bob refused: §cDer Server ist gerade im Wartungsmodus!\n§6KingdomMC §8┃ §cWartungsarbeiten!\n", run("quit Alice", "join Bob", "join Alice", "ping"));
		assertNull(Bukkit.getPlayer("Bob"));
		assertNotNull(Bukkit.getPlayer("Alice"));
		run("Alice /wartung aus", "join Bob");
		assertNotNull(Bukkit.getPlayer("Bob"));
	}

	@Test
	public void refusesWrongArgumentsAndOthersThanOwner() throws Exception {
		// No argument and two arguments both give the usage line; Bob, a Spieler, is refused and
		// nothing is saved.
		String out = run("join Alice", "join Bob", "Alice /wartung", "Alice /wartung an aus", "Bob /wartung an");
		assertTrue(out.contains("[Alice] " + PREFIX + "Benutze /wartung <an|aus>\n[Alice] " + PREFIX + "Benutze /wartung <an|aus>\n"));
		assertTrue(out.contains("[Bob] " + PREFIX + "§cDazu hast du keine Rechte!"));
		assertFalse(out.contains("[all]"));
		assertEquals(false, saved(Main.file, "Wartung"));
	}

	@Test
	public void countsPlaytimeAndCarriesIntoHours() throws Exception {
		// wait 59 runs 59 × 1200 ticks; the task first fires 1200 ticks after scheduling, then
		// every 1200, so Carl reaches 0 hours 59 minutes.
		assertTrue(run("join Carl", "wait 59", "Carl /spielzeit").contains("[Carl] " + PREFIX + "Deine Spielzeit: §e0 §7Stunden und §e59 §7Minuten"));
		// One more minute makes 60, which Main carries into 1 hour 0 minutes; the count is kept
		// across the rejoin.
		assertTrue(run("quit Carl", "join Carl", "wait 1", "Carl /spielzeit").contains("§e1 §7Stunden und §e0 §7Minuten"));
		// Stored as the string "0", since Main writes the counts as text.
		assertEquals("0", saved(Spielzeit.file, "Carl.Minute"));
	}

	@Test
	public void showsAnotherPlayersPlaytime() throws Exception {
		String out = run("join Dora", "join Emil", "wait 2", "Dora /spielzeit Emil", "quit Emil", "spielzeit Emil", "Dora /spielzeit Niemand");
		// Counting split pieces minus one gives two matches: Dora's query and the console's after
		// Emil quit.
		assertEquals(2, out.split("Spielzeit von §eEmil§7: §e0 §7Stunden und §e2 §7Minuten").length - 1);
		assertTrue(out.contains("Spielzeit von §eNiemand§7: §e0 §7Stunden und §e0 §7Minuten"));
		// Without a name, the console gets the plugin.yml usage, which Command.execute prints when
		// the executor returns false.
		assertEquals("[console] /spielzeit [Spieler]\n", run("spielzeit"));
	}

	@Test
	public void setsSidebarOnJoin() throws Exception {
		// The Owner prefix &4 shows as §4, and the balance 125.5 comes from Alice's Essentials
		// file.
		assertEquals("§6KingdomMC\n §7Name\n§7» §eAlice\n§2\n §7Rang\n§7» §4Owner§a\n§3\n §7 Geld\n§7» §e125.5§b\n§4\n §7Teamspeak\n§7» §e203.0.113.10:9021\n",
				run("join Alice", "board Alice"));
		String out = run("join Sam", "board Sam");
		// Sam has no Essentials file, so Economy throws UserDoesNotExistException; its trace is
		// captured and the money row stays empty while the board is still drawn.
		assertTrue(out.contains("UserDoesNotExistException"));
		assertTrue(out.endsWith("§7» §cSr§a§cModerator\n§3\n §7 Geld\n§b\n§4\n §7Teamspeak\n§7» §e203.0.113.10:9021\n"));
	}

	@Test
	public void changesRankFromPlayer() throws Exception {
		String out = run("join Alice", "join Bob", "Alice /rang Bob Admin", "Alice /rang Sam Spieler");
		// Bob is online and is kicked with his new rank; Sam is offline and only the confirmation
		// appears.
		assertTrue(out.contains("[Alice] " + PREFIX + "§eBob §7hat jetzt den Rang §4Admin§7.\nBob kicked: §7Du hast jetzt den Rang §4Admin§7! Bitte verbinde dich neu.\n"));
		assertTrue(out.endsWith("[Alice] " + PREFIX + "§eSam §7hat jetzt den Rang §7Spieler§7.\n"));
		assertEquals(Arrays.asList("Admin"), saved(PermissionsEx.file, "users.Bob.group"));
		assertEquals(Arrays.asList("Spieler"), saved(PermissionsEx.file, "users.Sam.group"));
	}

	@Test
	public void listsRanksAndRefusesUnknownRankOrOthersThanOwner() throws Exception {
		String list = "[Alice] " + PREFIX + "Alle verfügbaren Ränge!\n[Alice] \n[Alice] §9§4Owner§7,§9§4Admin§7,§9§cSrModerator§7,§9§7Spieler§7\n";
		assertEquals(list, run("join Alice", "Alice /rang"));
		// An unknown rank gives the refusal, the list, then the usage line.
		assertEquals("[Alice] " + PREFIX + "Dieser Rang ist nicht verfügbar!\n" + list + "[Alice] /rang [Spieler Rang]\n", run("Alice /rang Bob Nichts"));
		assertTrue(run("join Bob", "Bob /rang Bob Admin").endsWith("[Bob] " + PREFIX + "§cDazu hast du keine Rechte!\n"));
		assertEquals(Arrays.asList("Spieler"), saved(PermissionsEx.file, "users.Bob.group"));
	}

	@Test
	public void changesRankFromConsole() throws Exception {
		String list = "KingdomMC ┃ Alle verfügbaren Ränge!Owner,Admin,SrModerator,Spieler";
		assertEquals(list + list, run("rang", "rang Bob"));
		assertEquals("KingdomMC ┃ Dieser Rang ist nicht verfügbar!" + list + "[console] /rang [Spieler Rang]\n", run("rang Bob Nichts"));
		assertTrue(run("join Bob", "rang Bob Admin").endsWith("§eBob §7hat jetzt den Rang 4Admin§7.Bob kicked: §7Du hast jetzt den Rang §4Admin§7! Bitte verbinde dich neu.\n"));
		assertEquals(Arrays.asList("Admin"), saved(PermissionsEx.file, "users.Bob.group"));
	}
}
