package com.ralvoza.alpha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Plays a started game as a person would: lets its frames run, touches its screen, presses Back. */
final class Play {
	/** Where the menus' items stand: a column centred on the 800x480 camera. */
	static final float RESUME_Y = 184, PAUSE_RESTART_Y = 240, PAUSE_QUIT_Y = 296;
	/**
	 * These are centres of menu items 56 px high, stacked from the middle of the 480 px height.
	 * Three items span 156 to 324, giving 184, 240 and 296. Two items span 184 to 296, giving 212
	 * and 268.
	 */
	static final float END_RESTART_Y = 212, END_QUIT_Y = 268;

	private Play() {
	}

	static void forSeconds(double seconds) {
		// Robolectric's clock moves forward, and every Looper task that falls due runs, engine
		// frames included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static boolean until(BooleanSupplier done, double maxSeconds) {
		// Steps are 16 ms, one engine frame each. The condition is checked once more after the
		// limit.
		for (double waited = 0; waited < maxSeconds; waited += 0.016) {
			if (done.getAsBoolean()) {
				return true;
			}
			forSeconds(0.016);
		}
		return done.getAsBoolean();
	}

	/** Touches the game's render view with fingers 0, 1, ... at points x, y, ... of its 800x480 camera. */
	static void touch(Activity game, int action, float... xy) {
		ViewGroup content = game.findViewById(android.R.id.content);
		// The render view must be the first child of the first child of the content view.
		View view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// A trailing odd coordinate is dropped.
		MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < fingers.length; i++) {
			fingers[i] = new MotionEvent.PointerProperties();
			fingers[i].id = i;
			points[i] = new MotionEvent.PointerCoords();
			// Camera points are scaled to view pixels, and the engine scales them back. In a 1600
			// px wide view, x 400 becomes 800 px.
			points[i].x = xy[2 * i] * view.getWidth() / 800;
			points[i].y = xy[2 * i + 1] * view.getHeight() / 480;
		}
		MotionEvent event = MotionEvent.obtain(now, now, action, fingers.length, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(Activity game, float x, float y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		// Down and up go in with no frame run between them.
		touch(game, MotionEvent.ACTION_UP, x, y);
	}

	static void back(Activity game) {
		// Only the key-down of Back is sent.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Puts the twelve checkers at rest in a grid whose left column stands at x metres. */
	static void allCheckersAt(Body[] checkers, float x) {
		for (int i = 0; i < 12; i++) {
			// Four columns 2 m apart and three rows 4.5 m apart from y = 3 m. Checker 11 lands at
			// (x + 6, 12).
			checkers[i].setTransform(x + (i % 4) * 2, 3 + (i / 4) * 4.5f, 0);
			checkers[i].setLinearVelocity(0, 0);
		}
		forSeconds(0.1);
	}
}
