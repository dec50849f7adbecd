/*
 * Drives the PlayerLocations plug-in through scripted console lines and checks the transcript for
 * join greetings, rank-specific death sounds, kick warnings, action commands and their permission
 * checks, saved locations and teleports. Joining adds no effect here, so each state line shows an
 * empty effect list. The saved-location test reads the config file between two runs in the same
 * temporary folder, checking both the file's exact layout and that a later session reads it back.
 */
package me.Thomas.Thomas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Console;

/** What PlayerLocations does, typed at the console of the server stand-in. */
public class PlayerLocationsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		return Console.run(folder.getRoot(), lines);
	}

	private static void assertHas(String out, String... lines) {
		for (String line : lines)
			assertTrue(out, out.contains(line + System.lineSeparator()));
	}

	@Test
	public void enablingSavesTheConfig() throws Exception {
		// An empty script suffices: enabling alone must write config.yml into the plug-in's data
		// folder.
		run();
		assertTrue(new File(folder.getRoot(), "plugins/PlayerLocations/config.yml").isFile());
	}

	@Test
	public void joinsAreAnnouncedByRank() throws Exception {
		assertHas(run("join Steve op", "join Alex"), "[all] [Staff] Steve has joined the Server!", "[all] [Member] Alex has joined the Server!");
	}

	@Test
	public void everyCommandRefusesAPlayerWithoutItsNode() throws Exception {
		// Each command must give exactly one refusal and leave the player's state as it was.
		String[] commands = { "opme", "kickme", "killme", "hybridhelp", "healme", "feedme", "hybridabout", "setmylocation", "afp", "teleport" };
		for (String command : commands) {
			String out = run("join Alex", "Alex /" + command, "show Alex");
			assertEquals(out, 1, out.split("You do not have permission.", -1).length - 1);
			assertHas(out, "Alex health=20 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[] items=[] balance=0");
		}
	}

	@Test
	public void deathsPlayTheRankSound() throws Exception {
		// The op dies at spawn and the non-op at 1 2 3, so each rank's sound is checked at its own
		// spot.
		assertHas(run("join Steve op", "join Alex", "set Steve health 0", "move Alex 1 2 3", "set Alex health 0"),
				"[sound] ENDERDRAGON_DEATH at world 0 64 0", "[sound] ENDERMAN_DEATH at world 1 2 3");
	}

	@Test
	public void onlyFlyingAndTimeOutKicksAreAnnounced() throws Exception {
		String out = run("join Alex", "join Bob", "join Carl", "kick Alex Flying is not enabled on this server", "kick Bob Timed out",
				"kick Carl Other reason");
		assertHas(out, "[all] [WARNING] Alex was kicked for flying...", "[all] [WARNING] Bob timed out!", "[kick] Carl: Other reason");
		// Five broadcasts: three join greetings plus two warnings, so the kick with another reason
		// adds none.
		assertEquals(out, 5, out.split("\\[all\\]", -1).length - 1);
	}

	@Test
	public void opmeRefusesAndWithers() throws Exception {
		assertHas(run("join Steve op", "Steve /opme", "show Steve"), "[to Steve] [Opme] NO, You may not get OP!", "[all] [Opme] Steve Asked for OP!",
				"Steve health=20 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[WITHER:520:1] items=[] balance=0");
	}

	@Test
	public void kickmeKicksAndAnnounces() throws Exception {
		assertHas(run("join Steve op", "Steve /kickme", "show Steve"), "[kick] Steve: You have been kicked from the server!.",
				"[all] [Kickme] Steve Kicked them self from the server", "Steve is not online.");
	}

	@Test
	public void killmeKillsAndSaysGoodbye() throws Exception {
		// The node checked is HybridEssentials.killme, and a non-op's death plays the enderman
		// sound.
		assertHas(run("join Alex", "perm Alex HybridEssentials.killme", "Alex /killme", "show Alex"), "[sound] ENDERMAN_DEATH at world 0 64 0",
				"[all] [Killme] Goodbye Alex Goodbye Minecraft, you have been the one there for me!", "Alex health=0 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[] items=[] balance=0");
	}

	@Test
	public void helpAndAboutListTheirLines() throws Exception {
		assertHas(run("join Steve op", "Steve /hybridhelp", "Steve /hybridabout"), "[to Steve] /afp - Toggles away from phone", "[to Steve] Version: 2.0");
	}

	@Test
	public void healmeAndFeedmeRestore() throws Exception {
		String out = run("join Steve op", "set Steve health 3", "set Steve food 2", "set Steve fire 100", "Steve /healme", "show Steve",
				"set Steve health 3", "set Steve food 2", "Steve /feedme", "show Steve");
		assertHas(out, "[to Steve] [Healme] You Have Been Healed!", "Steve health=20 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[] items=[] balance=0",
				"[to Steve] [Feedme] Omnomnom *Burp*", "Steve health=3 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[] items=[] balance=0");
	}

	@Test
	public void locationIsKeptAcrossRestarts() throws Exception {
		// 12.7 and -0.5 floor to blocks 12 and -1, as Location floors each coordinate.
		assertHas(run("join Alex", "perm Alex HybridEssentials.setmylocation", "move Alex 12.7 70 -0.5", "Alex /setmylocation"), "[to Alex] [Location] Location Set!");
		String config = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/PlayerLocations/config.yml").toPath()), StandardCharsets.UTF_8);
		assertEquals("Alex:\n  x: 12\n  y: 70\n  z: -1\n  world: world\n", config);
		// A second session in the same folder teleports to the saved block position.
		assertHas(run("join Alex op", "Alex /location", "show Alex"), "Alex health=20 food=20 fire=0 at world 12 70 -1 velocity=(0, 0, 0) effects=[] items=[] balance=0");
	}

	@Test
	public void locationWithNothingSavedLeavesThePlayerWhereTheyAre() throws Exception {
		// With nothing saved the player is only told, and stays at 0 64 0.
		assertHas(run("join Alex", "Alex /location", "show Alex"), "[to Alex] [Location] You have not set a location yet!",
				"Alex health=20 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[] items=[] balance=0");
	}

	@Test
	public void afpBroadcasts() throws Exception {
		assertHas(run("join Steve op", "Steve /afp"), "[all] **Steve Is now away from there phone!");
	}

	@Test
	public void teleportChecksItsArguments() throws Exception {
		// In order: no argument, an offline name, a prefix resolving to Alex, two names moving
		// Alex to the sender, then an offline destination.
		String out = run("join Steve op", "join Alex", "move Alex 5 6 7", "Steve /teleport", "Steve /teleport Bob", "Steve /teleport al", "show Steve",
				"move Steve 1 1 1", "Steve /teleport Alex Steve", "show Alex", "Steve /teleport Alex Bob");
		assertHas(out, "[to Steve] [Teleport] Not enough Arguments! /teleport [name] [name]", "Steve health=20 food=20 fire=0 at world 5 6 7 velocity=(0, 0, 0) effects=[] items=[] balance=0",
				"Alex health=20 food=20 fire=0 at world 1 1 1 velocity=(0, 0, 0) effects=[] items=[] balance=0");
		// The offline name and the pair with an offline destination each report once, giving 2.
		assertEquals(out, 2, out.split("PLAYER IS NOT ONLINE!", -1).length - 1);
	}

	@Test
	public void theConsoleIsRefused() throws Exception {
		assertHas(run("console /healme"), "[console] Hybrid is sorry but you cannot perform this command!");
	}

	@Test
	public void aHandledCommandReportsSuccess() throws Exception {
		Player steve = new Server(folder.getRoot(), new PrintStream(new ByteArrayOutputStream(), true, "UTF-8")).join("Steve", true);
		// The server must exist first, since its constructor sets Bukkit's static server.
		assertTrue(new Thomas().onCommand(steve, new Command("healme"), "healme", new String[0]));
	}
}
