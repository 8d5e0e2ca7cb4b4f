/*
 * Starts whatever activity the manifest marks as the launcher, found through the package manager
 * rather than by name, builds it under Robolectric with that launch intent, and prints its title
 * and class name, followed by the text of every Button in its window.
 */
package com.ralvoza.alpha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric: the manifest's launcher activity, then prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when no launcher activity is declared, and the next
		// line then throws a NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(activity.getTitle() + " (" + launcher.getSimpleName() + ") shows:");
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Walks depth-first in child order; views that are neither a Button nor a ViewGroup print
	 * nothing.
	 */
	private static void print(View view) {
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
