/*
 * Robolectric tests of the two-player checker game through Play: taps on the left half (x 200) and
 * the right half (x 600) shoot each player's next checker once StartGame reaches 2,
 * Play.allCheckersAt fills one side to end a round, and Back, the activity lifecycle and the menu
 * rows test pausing, restarting and quitting.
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final ActivityController<game> controller = Robolectric.buildActivity(game.class).setup();
	private final game g = controller.get();

	private void countDown() {
		assertTrue(Play.until(() -> g.StartGame == 2, 5));
	}

	@Test
	public void tapOnEachHalfShootsThatPlayersCheckerAfterTheCount() {
		assertEquals("Round 1", g.RoundStart);
		Play.tap(g, 200, 240);
		// A tap during the countdown shoots nothing, so CheckerNumber1 stays at 4.
		assertEquals(4, g.CheckerNumber1);
		countDown();
		float x1 = g.Checkers[4].getX(), x2 = g.Checkers[7].getX();
		Play.tap(g, 200, 240);
		Play.forSeconds(0.2);
		assertNotEquals(x1, g.Checkers[4].getX(), 1);
		assertEquals(x2, g.Checkers[7].getX(), 0);
		// Player 1's shot moves Checkers[4], leaves Checkers[7] alone and takes CheckerNumber1
		// from 4 to 5; the right half's shot below moves Checkers[7] and leaves CheckerNumber2 at
		// 6.
		assertEquals(5, g.CheckerNumber1);
		Play.tap(g, 600, 240);
		Play.forSeconds(0.2);
		assertNotEquals(x2, g.Checkers[7].getX(), 1);
		assertEquals(6, g.CheckerNumber2);
	}

	@Test
	public void allCheckersOnOneSideScoreForTheOtherPlayerAndTwoPointsWin() {
		countDown();
		// All twelve checkers at x from 2 to 8 score a point for player 2 and start round 2; at x
		// from 16 to 22 they score for player 1 instead.
		Play.allCheckersAt(g.mCheckerBodies, 2);
		assertEquals(1, g.score2);
		assertEquals("Round 2", g.RoundStart);
		countDown();
		// After the next countdown the first checker is back at x 82.6, where each round starts
		// it.
		assertEquals(82.6f, g.Checkers[0].getX(), 1);
		Play.allCheckersAt(g.mCheckerBodies, 2);
		assertEquals(2, g.score2);
		assertEquals(g.getString(R.string.player2win), g.EndingText);
		assertEquals(View.VISIBLE, g.adView.getVisibility());

		Play.tap(g, 400, Play.END_RESTART_Y);
		assertEquals(0, g.score2);
		assertEquals(View.INVISIBLE, g.adView.getVisibility());
		countDown();
		Play.allCheckersAt(g.mCheckerBodies, 16);
		assertEquals(1, g.score1);
		countDown();
		Play.allCheckersAt(g.mCheckerBodies, 16);
		assertEquals(g.getString(R.string.player1win), g.EndingText);
	}

	@Test
	public void backPausesTheCheckersWithTheBannerUntilResumeOrBackAgain() {
		countDown();
		Play.tap(g, 200, 240);
		Play.back(g);
		assertEquals(View.VISIBLE, g.adView.getVisibility());
		float x = g.Checkers[4].getX();
		Play.forSeconds(1);
		// While paused, the checker that was shot keeps its x through a second of frames.
		assertEquals(x, g.Checkers[4].getX(), 0);

		Play.tap(g, 400, Play.RESUME_Y);
		assertEquals(View.INVISIBLE, g.adView.getVisibility());
		Play.forSeconds(0.2);
		assertNotEquals(x, g.Checkers[4].getX(), 1);

		Play.back(g);
		Play.back(g);
		assertEquals(View.INVISIBLE, g.adView.getVisibility());
		Play.tap(g, 200, 240);
		// Back twice pauses and then resumes, so this third shot takes CheckerNumber1 from 5 to 6.
		assertEquals(6, g.CheckerNumber1);
	}

	@Test
	public void leavingAndComingBackShowsThePauseMenuWhoseRestartAndQuitWork() {
		countDown();
		Play.allCheckersAt(g.mCheckerBodies, 2);
		controller.pause().resume();
		assertEquals(View.VISIBLE, g.adView.getVisibility());
		Play.tap(g, 200, 240);
		assertEquals(4, g.CheckerNumber1);

		Play.tap(g, 400, Play.PAUSE_RESTART_Y);
		assertEquals(0, g.score2);
		assertEquals(View.INVISIBLE, g.adView.getVisibility());
		countDown();
		assertEquals(82.6f, g.Checkers[0].getX(), 1);

		Play.back(g);
		Play.tap(g, 400, Play.PAUSE_QUIT_Y);
		assertTrue(g.isFinishing());
	}
}
