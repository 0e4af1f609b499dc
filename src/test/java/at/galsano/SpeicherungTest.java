/*
 * Checks how the data Speicherung keeps in Speicherungen.yml behaves across commands and server
 * restarts. The tests cover the arena list after a delete, arenas kept when a player quits,
 * whole-name lookup, and the arena floor derived from checkpoint heights.
 */
package at.galsano;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class SpeicherungTest extends ServerTest {

	@Test
	public void listShowsTheArenasAsTheyAreNow() throws Exception {
		String out = run("online Admin op", "Admin /jumpnrun Arena create Alpha", "Admin /jumpnrun Arena create Beta",
				"Admin /jumpnrun Arena delete Alpha", "Admin /jumpnrun list");
		// deleteArena removes Alpha from ArenenListe through getKorrektArenenName before clearing
		// its section, so only Beta is listed.
		assertTrue(out.contains("[Admin] §6[JumpnRun]§r [Beta]\n"));
	}

	@Test
	public void aPlayerQuittingARunLosesNoArena() throws Exception {
		run(ARENA, "Steve /jumpnrun join Alpha", "Steve quit");
		assertTrue(new String(Files.readAllBytes(new File("plugins/JumpnRun/Speicherungen.yml").toPath()), "UTF-8").contains("Firststart"));
		// The second run in the same test loads the file the first one saved, so Alpha must still
		// be in the arena list.
		assertTrue(run("online Admin op", "Admin /jumpnrun list").contains("[Admin] §6[JumpnRun]§r [Alpha]\n"));
	}

	@Test
	public void anUnknownNameIsAnsweredAndAPartOfANameIsAnotherName() throws Exception {
		String out = run(ARENA, "Steve /jumpnrun join Beta", "Admin /jumpnrun Arena setstart Beta", "Admin /jumpnrun Arena create Alp");
		assertTrue(out.contains("[Steve] §6[JumpnRun]§r  §8Diese Arena existiert nicht."));
		assertTrue(out.contains("§8Existiert nicht."));
		// existArena matches whole names ignoring case, so Alp counts as new even though it begins
		// Alpha.
		assertTrue(out.contains("§8Arena Alp§8 wurde erfolgreich erstellt."));
	}

	@Test
	public void theLowestCheckpointIsTheFloorOfTheArena() throws Exception {
		String out = run(ARENA, "Admin /jumpnrun Arena checkpoints Alpha ON",
				"Admin move 2 60 0", "Admin /jumpnrun Arena setcheckpoints Alpha 1", "Admin move 4 59 0", "Admin /jumpnrun Arena setcheckpoints Alpha 2",
				"Admin move 6 58 0", "Admin /jumpnrun Arena setcheckpoints Alpha 3", "Admin move 8 57 0", "Admin /jumpnrun Arena setcheckpoints Alpha 4",
				"Admin move 10 56 0", "Admin /jumpnrun Arena setcheckpoints Alpha 5",
				"Steve /jumpnrun join Alpha", "Steve move 10 60 5", "Steve move 10 56 5");
		// Checkpoint 5 at Y 56 gives the strictly lowest floor, 55, so the move to 56 is not a
		// fall.
		assertFalse(out.contains("Versuche es nochmal"));
		// The file from the first run still holds the checkpoints, so the floor stays 55 and a
		// move to 55 counts as a fall.
		assertTrue(run(ARENA, "Steve /jumpnrun join Alpha", "Steve move 10 55 5").contains("Versuche es nochmal"));
	}
}
