/*
 * Finds the launcher through the package manager's launch intent instead of naming a class, and
 * starts it with that intent. It then checks that the launcher is MainActivity, with its three
 * buttons on screen, one banner view in adlayout and the keep-screen-on flag set.
 */
package com.alrevex.scanner.simulator.joke.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMainMenuWithBanner() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null if no activity is declared for the launcher category; the next line would
		// then throw.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(MainActivity.class, launcher);
		for (int id : new int[] { R.id.btnstart, R.id.btnhot, R.id.btntop }) {
			// isShown needs the view and every ancestor to be visible and attached to a window.
			assertTrue(activity.findViewById(id).isShown());
		}
		View adlayout = activity.findViewById(R.id.adlayout);
		assertEquals(View.VISIBLE, adlayout.getVisibility());
		assertEquals(1, ((android.view.ViewGroup) adlayout).getChildCount());
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}
}
