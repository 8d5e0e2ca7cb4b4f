/*
 * Robolectric tests of the two-player game2 activity, driven through Play as a person would play
 * it: each test first waits for gameStart to reach 2 within six seconds, then touches the screen,
 * moves Box2D ball bodies or presses Back, and checks the checkers, the ball count, the scores,
 * the ending text and the banner. JUnit builds a fresh activity for each test method.
 */
package com.ralvoza.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Game2Test {
	private final ActivityController<game2> controller = Robolectric.buildActivity(game2.class).setup();
	private final game2 g = controller.get();

	private void countDown() {
		assertTrue(Play.until(() -> g.gameStart == 2, 6));
	}

	@Test
	public void eachPlayerDragsTheCheckerInTheirZoneAndLetsGoWhereverTheyLift() {
		countDown();
		Play.touch(g, MotionEvent.ACTION_DOWN, 140, 260);
		Play.touch(g, MotionEvent.ACTION_MOVE, 250, 380);
		// Finger 1 presses at (660, 260) while finger 0 holds at (250, 380); the event carries
		// both fingers, but the action names pointer index 1 as the new press.
		Play.touch(g, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 250, 380, 660, 260);
		Play.touch(g, MotionEvent.ACTION_MOVE, 250, 380, 560, 120);
		Play.forSeconds(0.5);
		// Each checker stays 60 left of and above its finger's last point: 250 − 60 = 190 and 380
		// − 60 = 320, then 560 − 60 = 500 and 120 − 60 = 60, each within 10.
		assertEquals(190, g.Checker.getX(), 10);
		assertEquals(320, g.Checker.getY(), 10);
		assertEquals(500, g.Checker1.getX(), 10);
		assertEquals(60, g.Checker1.getY(), 10);

		/* Each lets go in the gap beside the other player's zone. */
		Play.touch(g, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 250, 380, 360, 120);
		Play.touch(g, MotionEvent.ACTION_MOVE, 200, 300);
		Play.forSeconds(0.5);
		Play.touch(g, MotionEvent.ACTION_UP, 390, 200);
		// The lift point is ignored: Checker stays where the last move put it, 200 − 60 = 140 and
		// 300 − 60 = 240, not under (390, 200).
		assertEquals(140, g.Checker.getX(), 10);
		assertEquals(240, g.Checker.getY(), 10);
		assertEquals(500, g.Checker1.getX(), 10);

		/* Neither follows a finger that didn't grab it. */
		Play.touch(g, MotionEvent.ACTION_DOWN, 60, 420);
		Play.touch(g, MotionEvent.ACTION_MOVE, 100, 440);
		Play.touch(g, MotionEvent.ACTION_DOWN, 700, 420);
		Play.touch(g, MotionEvent.ACTION_MOVE, 740, 440);
		Play.forSeconds(0.5);
		assertEquals(140, g.Checker.getX(), 10);
		assertEquals(500, g.Checker1.getX(), 10);
	}

	@Test
	public void ballsComeOnTheirTimetableAndScoreForTheFarSide() {
		countDown();
		Play.forSeconds(1.5);
		assertEquals(0, g.BallCount);
		assertTrue(Play.until(() -> g.BallCount == 1, 0.5));
		g.ballBody[0].setTransform(-3, 7, 0);
		Play.forSeconds(0.1);
		assertEquals(1, g.score2);
		assertEquals(0, g.score1);

		assertTrue(Play.until(() -> g.BallCount == 2, 2));
		g.ballBody[1].setTransform(28, 7, 0);
		Play.forSeconds(0.1);
		assertEquals(1, g.score1);
		assertEquals(1, g.score2);
	}

	@Test
	public void fortyFiveGoalsEndTheMatch() {
		countDown();
		// Each 16 ms poll sends every ball so far to the left goal, so all of them score for
		// player 2 until the banner shows that the match is over.
		assertTrue(Play.until(() -> {
			for (int i = 0; i < g.BallCount; i++) {
				g.ballBody[i].setTransform(-3, 7, 0);
			}
			return g.adView.getVisibility() == View.VISIBLE;
		}, 80));
		assertEquals(45, g.BallCount);
		assertEquals(g.getString(R.string.player2win), g.EndingText);
	}

	@Test
	public void backPausesWithTheBannerAndBackAgainCountsDownAgain() {
		countDown();
		Play.back(g);
		assertEquals(View.VISIBLE, g.adView.getVisibility());
		Play.forSeconds(10);
		assertEquals(0, g.BallCount);
		Play.back(g);
		assertEquals(View.INVISIBLE, g.adView.getVisibility());
		// Back from the pause sets gameStart to 0, so the countdown runs again from its start.
		assertEquals(0, g.gameStart);
		countDown();
	}

	@Test
	public void leavingAndComingBackShowsThePauseMenuWhoseItemsWork() {
		countDown();
		controller.pause().resume();
		assertEquals(View.VISIBLE, g.adView.getVisibility());
		Play.forSeconds(0.5);
		Play.tap(g, 400, Play.RESUME_Y);
		assertEquals(View.INVISIBLE, g.adView.getVisibility());
		countDown();

		Play.back(g);
		Play.tap(g, 400, Play.PAUSE_RESTART_Y);
		assertTrue(g.isFinishing());
		assertEquals(game2.class.getName(),
				shadowOf(g).getNextStartedActivity().getComponent().getClassName());
	}
}
