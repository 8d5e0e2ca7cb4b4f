/*
 * Robolectric tests of the one-player singlegame activity: the player's taps shoot from anywhere
 * on the screen, the computer shoots its own checkers, and after two rounds the ending text names
 * the computer or the player.
 */
package com.ralvoza.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleGameTest {
	private final singlegame g = Robolectric.buildActivity(singlegame.class).setup().get();

	private void countDown() {
		assertTrue(Play.until(() -> g.StartGame == 2, 5));
	}

	@Test
	public void anyTapShootsThePlayerAndTheComputerShootsByItself() {
		countDown();
		float x1 = g.Checkers[4].getX();
		Play.tap(g, 600, 240);
		Play.forSeconds(0.2);
		assertNotEquals(x1, g.Checkers[4].getX(), 1);
		assertEquals(5, g.CheckerNumber1);
		// The computer's shot shows as CheckerNumber2 leaving 7 within ten seconds and Checkers[7]
		// leaving x 563.6.
		assertTrue(Play.until(() -> g.CheckerNumber2 != 7, 10));
		assertNotEquals(563.6f, g.Checkers[7].getX(), 1);
	}

	@Test
	public void endTextNamesTheComputerOrThePlayer() {
		countDown();
		Play.allCheckersAt(g.mCheckerBodies, 2);
		countDown();
		Play.allCheckersAt(g.mCheckerBodies, 2);
		// Two rounds ended with all checkers at x 2 to 8 give the computer's win text.
		assertEquals(g.getString(R.string.comwin), g.EndingText);
		assertEquals(View.VISIBLE, g.adView.getVisibility());

		Play.tap(g, 400, Play.END_RESTART_Y);
		countDown();
		Play.allCheckersAt(g.mCheckerBodies, 16);
		countDown();
		Play.allCheckersAt(g.mCheckerBodies, 16);
		assertEquals(g.getString(R.string.playerwin), g.EndingText);
	}

	@Test
	public void backPausesTheGameUntilResumeAndQuitFinishes() {
		countDown();
		Play.back(g);
		assertEquals(View.VISIBLE, g.adView.getVisibility());
		Play.forSeconds(5);
		// Five paused seconds pass without a computer shot, so CheckerNumber2 stays at 7.
		assertEquals(7, g.CheckerNumber2);
		Play.tap(g, 400, Play.RESUME_Y);
		assertEquals(View.INVISIBLE, g.adView.getVisibility());
		Play.back(g);
		Play.tap(g, 400, Play.PAUSE_QUIT_Y);
		assertTrue(g.isFinishing());
	}
}
