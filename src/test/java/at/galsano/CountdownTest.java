/*
 * Tests the two countdowns kept in Speicherung. One is the run time limit from settime, after
 * which the player is sent to spawn. The other is the wait before a non-admin may use commands
 * such as list again after finishing.
 */
package at.galsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountdownTest extends ServerTest {

	private static final String TIMED = ARENA + "\nAdmin /jumpnrun Arena settime Alpha 1\nonline Alex";
	private static final String TIME_UP = "[Alex] " + SPAWN + "\n[Alex] §6[JumpnRun]§r Deine Zeit ist abgelaufen.";

	@Test
	public void aTimedRunEndsAfterItsMinutes() throws Exception {
		// Settime 1 stores 60, and updateDelaysingame removes the player on the call that finds 1.
		// So the run still holds after wait 30, where the damage is cancelled, and ends within the
		// next 31.
		String out = run(TIMED, "Alex /jumpnrun join Alpha", "wait 30", "Alex damage", "wait 31");
		assertTrue(out.contains("[Alex] damage cancelled\n" + TIME_UP));
	}

	@Test
	public void afterTheEndAPlayerWaits30MinutesAndAnAdminNot() throws Exception {
		String out = run(ARENA, "Steve /jumpnrun join Alpha", "Admin /jumpnrun join Alpha", "Steve move 20 64 0", "Admin move 20 64 0",
				"Admin /jumpnrun list", "Steve /jumpnrun list", "wait 1800", "Steve /jumpnrun list", "wait 300", "Steve /jumpnrun list");
		assertTrue(out.contains("[Admin] §6[JumpnRun]§r Arenen:"));
		assertTrue(out.contains("[Steve] §6[JumpnRun]§r Du musst noch 30 Minuten warten.\n"));
		// Three lists succeed: Admin's at once, then Steve's after wait 1800 and again after 300
		// more, so Steve is refused only before the wait.
		assertEquals(3, out.split("Arenen:", -1).length - 1);
	}

	@Test
	public void aPlayerQuittingATimedRunStopsNoOtherCountdown() throws Exception {
		assertTrue(run(TIMED, "Steve /jumpnrun join Alpha", "Alex /jumpnrun join Alpha", "Steve quit", "wait 61").contains(TIME_UP));
	}

	@Test
	public void aPlayerQuittingWhileWaitingStopsNoOtherWait() throws Exception {
		String out = run(TIMED, "Steve /jumpnrun join Alpha", "Alex /jumpnrun join Alpha", "Steve move 20 64 0", "Alex move 20 64 0",
				"Steve quit", "wait 1800", "Alex /jumpnrun list");
		assertTrue(out.contains("[Alex] §6[JumpnRun]§r Arenen:"));
	}
}
