/*
 * Drives the HybridEssentials plug-in through scripted console lines and checks the printed
 * transcript for join greetings and effects, death sounds, each action command and its permission
 * refusal, the update notice and sleep payouts. Most tests hand run a script and search the
 * returned text for whole lines. Two tests build the server directly so they can call a listener
 * or the command handler themselves. The updater feed property is cleared after every test so one
 * test's feed never reaches the next.
 */
package me.Thomas.Thomas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.inventory.ItemStack;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Console;

/** What HybridEssentials does, typed at the console of the server stand-in. */
public class HybridEssentialsTest {
	/**
	 * The state that show prints for a player right after joining: full health and food, spawn at
	 * 0 64 0, no velocity, and the 200-tick Speed II from the join listener.
	 */
	private static final String FRESH = " health=20 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[SPEED:200:1] items=[] balance=0";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Needed because aboutAnnouncesOnlyANewerVersion sets updater.url for the whole JVM; left set,
	 * later tests' updaters would read that feed.
	 */
	@After
	public void clearFeed() {
		System.clearProperty("updater.url");
	}

	private String run(String... lines) throws Exception {
		return Console.run(folder.getRoot(), lines);
	}

	/**
	 * Appends the line separator before searching, so each text must end a line of the transcript;
	 * a line that only begins with it does not match.
	 */
	private static void assertHas(String out, String... lines) {
		for (String line : lines)
			assertTrue(out, out.contains(line + System.lineSeparator()));
	}

	/**
	 * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
	 * counts, and quoting makes [ literal; "a[all]b[all]" splits into 3 pieces, giving 2.
	 */
	private static int count(String out, String text) {
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void enablingStartsMetricsAndDisablingIsLogged() throws Exception {
		final List<String> log = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The plug-in logs to the Minecraft logger; the finally block removes the handler so later
		// tests don't keep adding to this list.
		Logger.getLogger("Minecraft").addHandler(handler);
		try {
			run();
		} finally {
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
		// Order matters: the enable message, then metrics starting, then both disable messages,
		// spaces included.
		assertEquals("[HybridEssentials Version 10.1 by ExampleAuthor has been enabled , Metrics started for HybridEssentials, "
				+ "HybridEssentials by ExampleAuthor Has been Disabled! , Listeners Disabled!]", log.toString());
	}

	@Test
	public void joinsAreAnnouncedByRank() throws Exception {
		assertHas(run("join Steve op", "join Alex"), "[all] [Staff] Steve Has Joined the Server!", "[all] [Member] Alex Has Joined the Server!");
	}

	@Test
	public void aFireworkGreetsAJoiningPlayer() throws Exception {
		// The second join moves the player back to 0 64 0 before the join event fires, so the
		// firework appears there, not at 3 4 5.
		assertHas(run("join Alex", "move Alex 3 4 5", "join Alex"), "[spawn] Firework at world 0 64 0");
	}

	@Test
	public void aJoiningPlayerGetsSpeed() throws Exception {
		assertHas(run("join Alex", "show Alex"), "Alex" + FRESH);
	}

	@Test
	public void deathPlaysTheWitherAndSaysWhere() throws Exception {
		// The sound is placed at the death location, 1 2 3 after the move; the broadcast names
		// only the world.
		assertHas(run("join Alex", "move Alex 1 2 3", "set Alex health 0"), "[sound] WITHER_SPAWN at world 1 2 3", "[all] Alex expired in world");
	}

	@Test
	public void everyCommandRefusesAPlayerWithoutItsNode() throws Exception {
		String[] commands = { "opme", "onduty", "offduty", "facepalm", "fliptable", "clap Alex", "slap Alex", "throwpie Alex", "kickme", "killme",
				"healme", "feedme", "wb Alex", "hh", "ha" };
		for (String command : commands) {
			// Health 7 makes any accidental heal visible, since the show line must still read 7.
			String out = run("join Alex", "set Alex health 7", "Alex /" + command, "show Alex");
			assertEquals(out, 1, count(out, "You do not have permission."));
			// The join greeting must be the only broadcast, so a refused command that still
			// announced would give 2.
			assertEquals(out, 1, count(out, "[all]"));
			assertHas(out, "Alex health=7 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[SPEED:200:1] items=[] balance=0");
		}
	}

	@Test
	public void targetedActionsCheckTheirArguments() throws Exception {
		for (String command : new String[] { "clap", "slap", "throwpie", "wb" }) {
			// Tries no name, a name nobody joined with, and two names; the sender must end
			// unchanged.
			String out = run("join Steve op", "Steve /" + command, "Steve /" + command + " Bob", "Steve /" + command + " Steve Bob", "show Steve");
			assertHas(out, "Steve" + FRESH);
			// One usage error and one offline error, so the two-name form gives neither message.
			assertEquals(out, 1, count(out, " Not enough Arguments! /" + command + " [name]"));
			assertEquals(out, 1, count(out, " PLAYER IS NOT ONLINE!"));
		}
	}

	@Test
	public void facepalmAndFliptableBroadcast() throws Exception {
		// The two actions together take the sender from 20 to 5 health.
		String out = run("join Alex", "perm Alex HybridEssentials.action", "Alex /facepalm", "Alex /fliptable", "show Alex");
		assertHas(out, "[all] [Facepalm] Alex Facepalmed so hard, their palm is now part of their face",
				"[all] [FlipTable] Alex Flipped a table so hard, the table is now part of the roof",
				"Alex health=5 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[SPEED:200:1] items=[] balance=0");
	}

	@Test
	public void clapHealsAndGivesFourEffects() throws Exception {
		// The target al resolves to Alex by name prefix; health goes from 2 to 20 and four effects
		// follow the join's Speed.
		assertHas(run("join Steve op", "join Alex", "set Alex health 2", "Steve /clap al", "show Alex"),
				"[all] [Clap] Steve Clapped at Alex. They now have weird effects!", "Alex health=20 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) "
						+ "effects=[SPEED:200:1, FIRE_RESISTANCE:300:2, NIGHT_VISION:300:1, ABSORPTION:300:2, BLINDNESS:100:3] items=[] balance=0");
	}

	@Test
	public void slapThrowsTheTargetBackwards() throws Exception {
		// Yaw 90 faces -x, so velocity (5, 0, 0) throws the target opposite its facing; health
		// falls from 20 to 10.
		assertHas(run("join Steve op", "join Alex", "move Alex 0 64 0 90 0", "Steve /slap Alex", "show Alex"), "[all] [Slap] Steve Slapped Alex. ",
				"Alex health=10 food=20 fire=0 at world 0 64 0 velocity=(5, 0, 0) effects=[SPEED:200:1] items=[] balance=0");
	}

	@Test
	public void throwpieHurts() throws Exception {
		assertHas(run("join Steve op", "join Alex", "Steve /throwpie Alex", "show Alex"),
				"[all] [PIE] Steve Threw a pie so hard at Alex. They now have a hole in them!", "Alex health=5 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[SPEED:200:1] items=[] balance=0");
	}

	@Test
	public void welcomeBackUnderEveryName() throws Exception {
		// Three names, three broadcasts, yet Fire Resistance is listed once and health is back at
		// 20.
		String out = run("join Steve op", "join Alex", "set Alex health 2", "Steve /welcomeback Alex", "Steve /wback Alex", "Steve /wb Alex", "show Alex");
		assertEquals(out, 3, count(out, "[all] [Welcome Back!] Steve Welcomed Back Alex"));
		assertHas(out, "Alex health=20 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[SPEED:200:1, FIRE_RESISTANCE:300:2] items=[] balance=0");
	}

	@Test
	public void ondutyAndOffdutyAnnounce() throws Exception {
		assertHas(run("join Alex", "perm Alex HybridEssentials.staffduty", "Alex /onduty", "Alex /offduty"), "[to Alex] [Staff On Duty] You are now on staff duty!",
				"[all] [Staff On Duty] Alex  Is now on duty!", "[to Alex] [Staff Off Duty] You are now off staff duty!", "[all] [Staff Off Duty] Alex  Is now off duty!");
	}

	@Test
	public void opmeRefusesAndWithers() throws Exception {
		// Even an op is refused and instead gets Wither for 520 ticks at amplifier 1.
		assertHas(run("join Steve op", "Steve /opme", "show Steve"), "[to Steve] [Opme] NO, You may not get OP!", "[all] [Opme] Steve Asked for OP!",
				"Steve health=20 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[SPEED:200:1, WITHER:520:1] items=[] balance=0");
	}

	@Test
	public void kickmeKicksAndAnnounces() throws Exception {
		assertHas(run("join Steve op", "Steve /kickme", "show Steve"), "[kick] Steve: You have been kicked from the server!.",
				"[all] [Kickme] Steve Kicked themselves from the server", "Steve is not online.");
	}

	@Test
	public void killmeKillsAndSaysGoodbye() throws Exception {
		// The kill also triggers the death listener, so its wither sound and expiry broadcast
		// appear as well.
		assertHas(run("join Steve op", "Steve /killme", "show Steve"), "[sound] WITHER_SPAWN at world 0 64 0", "[all] Steve expired in world",
				"[all] [Killme] Goodbye Steve Goodbye My Lover, Goodbye Minecraft, you have been the one there for me!",
				"Steve health=0 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[SPEED:200:1] items=[] balance=0");
	}

	@Test
	public void healmeAndFeedmeRestore() throws Exception {
		// Healme restores health and food and puts out fire; feedme then restores only food,
		// leaving health at 3.
		String out = run("join Steve op", "set Steve health 3", "set Steve food 2", "set Steve fire 100", "Steve /healme", "show Steve",
				"set Steve health 3", "set Steve food 2", "Steve /feedme", "show Steve");
		assertHas(out, "[to Steve] [Healme] You Have Been Healed!", "Steve" + FRESH, "[to Steve] [Feedme] Omnomnomnomnomnom",
				"Steve health=3 food=20 fire=0 at world 0 64 0 velocity=(0, 0, 0) effects=[SPEED:200:1] items=[] balance=0");
	}

	@Test
	public void helpUnderBothNames() throws Exception {
		String out = run("join Steve op", "Steve /hybridhelp", "Steve /hh");
		assertEquals(out, 2, count(out, "[to Steve] /wb [player] - Welcome back a player"));
	}

	@Test
	public void aboutAnnouncesOnlyANewerVersion() throws Exception {
		// Version 10.2 wins because the updater compares numbers in order: 10 equals 10, then 2
		// beats the plug-in's 1.
		String line = "[all] New Version is avaliable!: HybridEssentials v10.2. You can download it from here: http://files.example/10.2 .";
		// With no feed property the updater returns before checking, so nothing is announced.
		assertFalse(run("join Steve op", "Steve /ha").contains("[all] New Version"));
		File feed = folder.newFile("feed.json");
		// A newest entry equal to the plug-in's 10.1 matches number for number, so no update is
		// reported.
		Files.write(feed.toPath(), "[{\"name\": \"HybridEssentials v10.1\", \"downloadUrl\": \"http://files.example/10.1\"}]".getBytes(StandardCharsets.UTF_8));
		System.setProperty("updater.url", feed.toURI().toString());
		String out = run("join Steve op", "Steve /hybridabout");
		assertHas(out, "[to Steve] Version: 10.1");
		assertFalse(out.contains("[all] New Version"));
		// The newer entry goes last, since the updater reads only the final element.
		Files.write(feed.toPath(), ("[{\"name\": \"HybridEssentials v10.1\", \"downloadUrl\": \"http://files.example/10.1\"},"
				+ " {\"name\": \"HybridEssentials v10.2\", \"downloadUrl\": \"http://files.example/10.2\"}]").getBytes(StandardCharsets.UTF_8));
		assertHas(run("join Steve op", "Steve /ha"), line);
	}

	@Test
	public void dawnPaysASleeperThroughTheEconomy() throws Exception {
		String out = run("join Steve", "time 13000", "bed Steve", "time 0", "wake Steve", "show Steve");
		assertHas(out, "[all] [Evening] Steve is now sleeping!", "[all] [Dawn] Steve is no longer sleeping!");
		Matcher pay = Pattern.compile("You got £(\\d+) from sleeping!").matcher(out);
		// The payout is random: a payment line must match the balance, otherwise the unlucky
		// message must appear with balance 0.
		assertTrue(out, pay.find() ? out.contains(" balance=" + pay.group(1) + System.lineSeparator()) : out.contains("You were unlucky") && out.contains(" balance=0"));
	}

	@Test
	public void noPayForAnEarlyWakerOrOneNotInBed() throws Exception {
		// The first player wakes at 15000, before dawn, so gets nothing; the second never entered
		// a bed and must get no private line.
		String out = run("join Alex", "join Bob", "time 13000", "bed Alex", "time 15000", "wake Alex", "show Alex", "time 0", "wake Bob");
		assertHas(out, "[to Alex] [Paid2Sleep] You did not sleep all the way through the night and didn't not get any money.",
				"[all] [Night] Alex is no longer sleeping!", "Alex" + FRESH, "[all] [Dawn] Bob is no longer sleeping!");
		assertFalse(out, out.contains("[to Bob]"));
	}

	@Test
	public void luckyDiamondsGoToTheInventoryElseToTheGround() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		Player steve = server.join("Steve", false);
		SleepEvent sleep = new SleepEvent();
		// Replaces the listener's private random so every nextInt returns its top value and
		// nextDouble returns 0, fixing each night at £24 and 3 diamonds.
		Field random = SleepEvent.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(sleep, new Random() {
			public int nextInt(int bound) {
				return bound - 1;
			}

			public double nextDouble() {
				return 0;
			}
		});
		sleep.onPlayerBedEnter(new PlayerBedEnterEvent(steve));
		sleep.onPlayerBedLeave(new PlayerBedLeaveEvent(steve));
		assertEquals("[DIAMOND x3]", steve.getInventory().toString());
		// Adds 36 stacks of 64 to fill the inventory, so the second night's 3 diamonds drop at the
		// player's position.
		steve.getInventory().addItem(new ItemStack(Material.DIAMOND, 36 * 64));
		sleep.onPlayerBedEnter(new PlayerBedEnterEvent(steve));
		sleep.onPlayerBedLeave(new PlayerBedLeaveEvent(steve));
		assertHas(out.toString("UTF-8"), "[to Steve] [Paid2Sleep] You got £24 from sleeping!",
				"[to Steve] [Paid2Sleep] And you were lucky and you got 3 diamonds too!", "[drop] DIAMOND x3 at world 0 64 0");
		assertEquals(out.toString("UTF-8"), 1, count(out.toString("UTF-8"), "[drop]"));
		// Two nights at £24 each make 48.
		assertEquals(48, Main.econ.getBalance(steve), 0);
	}

	@Test
	public void theConsoleIsRefused() throws Exception {
		assertHas(run("console /healme"), "[console] Hybrid is sorry but you cannot perform this command!");
	}

	@Test
	public void aHandledCommandReportsSuccess() throws Exception {
		// Building the server sets Bukkit's static server before Main is created; onCommand must
		// return true for a handled command.
		Player steve = new Server(folder.getRoot(), new PrintStream(new ByteArrayOutputStream(), true, "UTF-8")).join("Steve", true);
		assertTrue(new Main().onCommand(steve, new Command("healme"), "healme", new String[0]));
	}
}
