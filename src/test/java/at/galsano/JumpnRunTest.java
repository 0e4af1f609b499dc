/*
 * Runs the plug-in end to end through ServerTest's scripted lines, mostly starting from the arena
 * Alpha, and matches the player-tagged messages, teleports and cancellations it prints. The tests
 * cover disabling, help and usage texts, arena setup and deletion, checkpoints, the time cap,
 * leaving, falling and finishing, and the protections that hold only during a run.
 */
package at.galsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class JumpnRunTest extends ServerTest {

	@Test
	public void enableMakesTheFileAndDisableSendsPlayersInARunToSpawn() throws Exception {
		String out = run(ARENA, "Steve /jumpnrun join Alpha", "stop");
		// The relative path used by Speicherung resolves under the test's working directory, so
		// the file appears there after one run.
		assertTrue(new File("plugins/JumpnRun/Speicherungen.yml").isFile());
		// Stopping the server tells each player in a run and sends them to the main world's spawn.
		assertTrue(out.contains("[Steve] §6[JumpnRun]§r Das Plugin wurde neu geladen, und du wurdest zum Spawn teleportiert.\n[Steve] " + SPAWN));
		System.setProperty("level-name", "lobby");
		try {
			// With level-name set to lobby, the disable teleport goes to that world's spawn
			// instead of world.
			assertTrue(run(ARENA, "Steve /jumpnrun join Alpha", "stop").contains("zum Spawn teleportiert.\n[Steve] teleport lobby 0.5 64.0 0.5"));
		} finally {
			// Cleared in finally so later tests start in the default world even when the assertion
			// fails.
			System.clearProperty("level-name");
		}
	}

	@Test
	public void helpShowsTheArenaCommandsToAdminsOnly() throws Exception {
		String out = run("online Admin op", "online Steve", "Admin /jumpnrun", "Steve /jumpnrun");
		assertTrue(out.contains("[Admin]  §8/JumpnRun Arena create <Name>"));
		assertTrue(out.contains("[Steve]  §8/JumpnRun join <Arena>"));
		// Steve lacks the op flag that Admin has, so no Arena subcommand line may reach him.
		assertFalse(out.contains("[Steve]  §8/JumpnRun Arena"));
	}

	@Test
	public void incompleteCommandsGetTheirUsage() throws Exception {
		// Each command lacks an argument or, for checkpoints, the ON or OFF value, so each one
		// answers with its usage line.
		String out = run("online Admin op", "Admin /jumpnrun Arena", "Admin /jumpnrun join", "Admin /jumpnrun Arena settime",
				"Admin /jumpnrun Arena checkpoints Alpha");
		assertTrue(out.contains("[Admin] §8/JumpnRun Arena delete <Arena>"));
		assertTrue(out.contains("[Admin]  §8/JumpnRun join <Arena>"));
		assertTrue(out.contains("[Admin]  §8/JumpnRun Arena settime <Arena> <Minuten>"));
		assertTrue(out.contains("[Admin] §8JumpnRun Arena checkpoints <Arena> <ON | OFF>"));
	}

	@Test
	public void createRefusesANameThatExists() throws Exception {
		// The second name differs only in case, and existArena compares with equalsIgnoreCase, so
		// it is refused.
		String out = run("online Admin op", "Admin /jumpnrun Arena create Alpha", "Admin /jumpnrun Arena create alpha");
		assertTrue(out.contains("§8Arena Alpha§8 wurde erfolgreich erstellt."));
		assertTrue(out.contains("§8Die Arena alpha§8 existiert bereits."));
	}

	@Test
	public void joinIsRefusedUntilStartAndEndAreSet() throws Exception {
		String out = run("online Admin op", "online Steve", "Admin /jumpnrun Arena create Alpha", "Admin /jumpnrun Arena setstart Alpha",
				"Steve /jumpnrun join Alpha", "Admin /jumpnrun Arena setend Alpha", "Steve /jumpnrun join Alpha");
		assertTrue(out.contains("Du hast erfolgreich den Start für Arena Alpha"));
		// After setstart alone the join is refused, because the end location is still missing.
		assertTrue(out.contains("[Steve] §6[JumpnRun]§r  §8Die Arena wurde noch nicht vollständig eingestellt."));
		assertTrue(out.contains("Du hast erfolgreich das Ende für die Arena Alpha erstellt."));
		// Admin never moved, so the start was stored at his spawn position and the join teleport
		// lands on SPAWN.
		assertTrue(out.contains("§8Du bist der Arena Alpha beigetreten.\n[Steve] " + SPAWN));
	}

	@Test
	public void checkpointsCanBeSetOnlyWhileOnAndFrom1To5() throws Exception {
		// The first setcheckpoints fails because isCheckPointEnabled reads the still-missing
		// CheckPointStatus as false.
		String out = run(ARENA, "Admin /jumpnrun Arena setcheckpoints Alpha 1", "Admin /jumpnrun Arena checkpoints Alpha ON",
				"Admin /jumpnrun Arena setcheckpoints Alpha 6", "Admin /jumpnrun Arena setcheckpoints Alpha 5",
				"Admin /jumpnrun Arena checkpoints Alpha OFF", "Admin /jumpnrun Arena setcheckpoints Alpha 2",
				"Admin /jumpnrun Arena checkpoints Alpha ON", "Admin /jumpnrun Arena setcheckpoints Alpha eins");
		assertTrue(out.contains("§8Es sind auf der Arena Alpha§8 keine CheckPoints aktiviert."));
		assertTrue(out.contains("§8Du hast die CheckPoints in Arena Alpha eingeschaltet."));
		// 6 is outside 1 to 5 and is refused, while 5 is accepted.
		assertTrue(out.contains("§8Der CheckPunkt muss zwischen 1 und 5 liegen."));
		assertTrue(out.contains("§8Du hast erfolgreich den CheckPoint 5§8 für Arena Alpha§8 gesetzt."));
		// After OFF the same refusal comes back straight away for checkpoint 2.
		assertTrue(out.contains("§8Du hast die CheckPoints in Arena Alpha ausgeschaltet.\n[Admin] §6[JumpnRun]§r §8Es sind"));
		// A checkpoint number that is not a number, such as eins, gets the usage line.
		assertTrue(out.contains("[Admin]  §8/JumpnRun Arena setcheckpoints <Arena> <1 - 5>"));
	}

	@Test
	public void settimeRefusesMoreThan120Minutes() throws Exception {
		// 121 is one over the 120-minute cap, so it is refused, while 120 is accepted and
		// setArenaTime stores it as 7200.
		String out = run(ARENA, "Admin /jumpnrun Arena settime Alpha 121", "Admin /jumpnrun Arena settime Alpha 120",
				"Admin /jumpnrun Arena settime Alpha zwei");
		assertTrue(out.contains("§8Die Zeit kann nicht höher als 2 Stunden (120 Min) sein."));
		assertTrue(out.contains("§8Du hast die Zeit für Arena Alpha§8 auf 120§8 Minuten gesetzt."));
		assertTrue(out.contains("[Admin]  §8/JumpnRun Arena settime <Arena> <Minuten>"));
	}

	@Test
	public void deletedArenaCanNoLongerBeJoined() throws Exception {
		String out = run(ARENA, "Admin /jumpnrun Arena delete Alpha", "Steve /jumpnrun join Alpha");
		assertTrue(out.contains("§8Du hast erfolgreich die Arena Alpha gelöscht."));
		// Deleting Alpha drops it from ArenenListe, so existArena no longer finds it when Steve
		// tries to join.
		assertTrue(out.contains("§8Diese Arena existiert nicht."));
	}

	@Test
	public void leaveSendsThePlayerToSpawn() throws Exception {
		String out = run(ARENA, "Steve /jumpnrun leave Alpha", "Steve /jumpnrun join Alpha", "Steve /jumpnrun leave Alpha",
				"Admin /jumpnrun Arena create Beta", "Steve /jumpnrun join Alpha", "Steve /jumpnrun leave Beta");
		assertTrue(out.contains("§8Du bist nicht im JumpnRun."));
		// The count of 2 includes the leave naming Beta: the message and teleport follow the arena
		// Steve joined, not the argument.
		assertEquals(2, out.split("§8Du hast die Arena Alpha verlassen.\n\\[Steve\\] " + SPAWN, -1).length - 1);
	}

	@Test
	public void theConsoleIsRefused() throws Exception {
		// Only players may use the command; the console gets a refusal.
		assertTrue(run("console /jumpnrun list").contains("[Console] §6[JumpnRun]§r Du kannst das nicht machen."));
	}

	@Test
	public void aFallSendsThePlayerBackToTheStart() throws Exception {
		// Start and end Y of 64 give 63 each in getTiefersterBlock, and the missing checkpoint
		// heights give -1, which is not strictly smallest, so the floor is 63. A move to 63.5
		// stays above it, and 63 counts as a fall.
		String out = run(ARENA, "Steve /jumpnrun join Alpha", "Steve move 5 63.5 0", "Steve move 5 63 0");
		assertTrue(out.contains("[Steve] teleport world 0.0 64.0 0.0\n[Steve] §6[JumpnRun]§r §3Versuche es nochmal.\n"
				+ "[Steve] effect ENDER_SIGNAL\n[Steve] sound BURP"));
		// A single retry message shows that the move to 63.5 did not count as a fall.
		assertTrue(out.indexOf("Versuche es nochmal") == out.lastIndexOf("Versuche es nochmal"));
	}

	@Test
	public void withCheckpointsAFallSendsThePlayerToTheLastReachedInOrder() throws Exception {
		String out = run(ARENA, "Admin /jumpnrun Arena checkpoints Alpha ON", "Admin move 5 64 0", "Admin /jumpnrun Arena setcheckpoints Alpha 1",
				"Admin move 10 64 0", "Admin /jumpnrun Arena setcheckpoints Alpha 2", "Steve /jumpnrun join Alpha",
				"Steve move 10 64 0", "Steve move 10 60 0", "Steve move 5 64 0", "Steve move 10 64 0", "Steve move 10 60 0");
		// Reaching checkpoint 2's spot before checkpoint 1 counts for nothing, so the first fall
		// goes to the start. After checkpoints 1 and 2 are reached in order, the next fall returns
		// Steve to checkpoint 2 at 10 64 0.
		assertTrue(out.contains("[Steve] teleport world 0.0 64.0 0.0\n[Steve] §6[JumpnRun]§r §3Versuche es nochmal.\n"
				+ "[Steve] effect ENDER_SIGNAL\n[Steve] sound BURP\n[Steve] §6[JumpnRun]§r §aDu hast CheckPoint §01§a erreicht.\n"
				+ "[Steve] §6[JumpnRun]§r §aDu hast CheckPoint §02§a erreicht.\n[Steve] teleport world 10.0 64.0 0.0"));
	}

	@Test
	public void reachingTheEndEndsTheRunAtSpawn() throws Exception {
		String out = run(ARENA, "Steve /jumpnrun join Alpha", "Steve move 19.5 64 0", "Steve damage");
		assertTrue(out.contains("§aHerzlichen Glückwunsch. Du hast das JumpnRun erfolgreich absolviert.\n[Steve] " + SPAWN));
		// The damage after finishing is printed without "cancelled", so Steve is no longer counted
		// as in a run.
		assertTrue(out.contains("[Steve] damage\n"));
	}

	@Test
	public void teleportCommandsAreBlockedInARunOnly() throws Exception {
		String out = run(ARENA, "Steve /home", "Steve /jumpnrun join Alpha", "Steve /spawn", "Steve /warp shop", "Steve /list");
		assertTrue(out.contains("[Steve] Unknown command\n"));
		// /spawn and /warp are blocked during the run, while /list passes through just as /home
		// did outside it.
		assertTrue(out.contains("[Steve] command cancelled: /spawn\n[Steve] command cancelled: /warp shop\n[Steve] Unknown command\n"));
	}

	@Test
	public void damageAndHungerAreCancelledInARunOnly() throws Exception {
		String out = run(ARENA, "Steve damage", "Steve hunger", "Steve /jumpnrun join Alpha", "Steve damage", "Steve hunger");
		assertTrue(out.contains("[Steve] damage\n[Steve] hunger\n"));
		// Damage and hunger are cancelled only after the join, in line with the Data.jumpnrun
		// check in EventFoodLevelChange.
		assertTrue(out.contains("[Steve] damage cancelled\n[Steve] hunger cancelled\n"));
	}
}
