/*
 * Robolectric tests of MainActivity's two buttons: their labels, Game B starting game2, and Game
 * A's dialog, whose two buttons start singlegame and game.
 */
package com.ralvoza.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void firstScreenShowsGameAAndGameBWhichStartsGame2() {
		assertEquals("Game A", main.button1.getText().toString());
		assertEquals("Game B", main.button2.getText().toString());
		main.button2.performClick();
		assertEquals(game2.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameAChoosesBetweenSingleAndTwoPlayerGamesAndHidesTheDialog() {
		assertEquals(singlegame.class.getName(), choose(R.id.button1));
		assertEquals(game.class.getName(), choose(R.id.button2));
	}

	/**
	 * Each call clicks Game A again to get a new dialog, clicks the given button in it, checks
	 * that the dialog closed, and returns the class of the started activity.
	 * getNextStartedActivity removes that intent from the shadow's queue, so the second call reads
	 * only its own.
	 */
	private String choose(int button) {
		main.button1.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}
}
