/*
 * Follows a pick from SelectActivity through ScanCameraActivity to ResultActivity. Thumb clicks
 * set SelectActivity.selectedThumb, and the camera is expected to preview in negative with a torch
 * toggle. A scan sweeps a line with a looping sound and then starts the result, and a rate prompt
 * appears on a later visit. ShadowDeviceCamera replaces Robolectric's camera shadow so that
 * unsupported parameters throw; its supported lists are statics that are reset before each test.
 */
package com.alrevex.scanner.simulator.joke.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/** Pick an X-ray, the camera screen, the scan and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanTest.ShadowDeviceCamera.class)
public class ScanTest {

	/** A camera that lists what it supports and, like a real one, refuses anything else. */
	@Implements(Camera.class)
	public static class ShadowDeviceCamera extends ShadowCamera {
		/**
		 * Comma-separated supported values; they are static because Robolectric makes the shadow
		 * itself, and the test must set them before the activity opens the camera.
		 */
		static String effects;
		static String flashModes;

		@Override
		@Implementation
		protected Camera.Parameters getParameters() {
			// Camera.Parameters reads its supported lists from the keys ending in -values, so
			// getSupportedColorEffects and getSupportedFlashModes return these.
			Camera.Parameters parameters = super.getParameters();
			parameters.set("effect-values", effects);
			parameters.set("flash-mode-values", flashModes);
			return parameters;
		}

		@Override
		@Implementation
		protected void setParameters(Camera.Parameters parameters) {
			for (String key : new String[] { "effect", "flash-mode" }) {
				String value = parameters.get(key);
				// A value that was set but is not in its list throws, as a device driver would:
				// with flashModes "auto,on,off", a flash mode of torch fails. A key never set is
				// null and passes.
				if (value != null && !Arrays.asList(parameters.get(key + "-values").split(",")).contains(value)) {
					throw new RuntimeException("setParameters failed");
				}
			}
			super.setParameters(parameters);
		}
	}

	/**
	 * Order is the index: the thumb at position i must leave selectedThumb at i.
	 */
	private static final int[] THUMBS = { R.id.thumb_l_hand, R.id.thumb_r_hand, R.id.thumb_as,
			R.id.thumb_body, R.id.thumb_breast, R.id.thumb_foot, R.id.thumb_l_brain,
			R.id.thumb_m_brain, R.id.thumb_r_brain };

	private SelectActivity select;

	@Before
	public void startPick() {
		ShadowDeviceCamera.effects = "none,negative";
		ShadowDeviceCamera.flashModes = "off,torch";
		// Every media source is given a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btnstart).performClick();
		select = Robolectric.buildActivity(SelectActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private ActivityController<ScanCameraActivity> pick(int thumb) {
		select.findViewById(thumb).performClick();
		Intent next = shadowOf(select).getNextStartedActivity();
		assertEquals(ScanCameraActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ScanCameraActivity.class, next).setup();
	}

	/** The third opened screen on, as after a first scan's result. */
	private ActivityController<ScanCameraActivity> laterVisit() {
		ShadowAlertDialog.reset();
		// No prompt is expected on the first camera screen; the result screen and the second
		// camera screen that follow make the third opened screen, where AppUtils.shouldAskRate
		// turns true.
		pick(THUMBS[0]).pause().stop().destroy();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Robolectric.buildActivity(ResultActivity.class).setup().pause();
		// Cleared again so that the latest dialog afterwards can only be the prompt of the last
		// pick.
		ShadowAlertDialog.reset();
		return pick(THUMBS[0]);
	}

	@Test
	public void eachThumbPicksItsIndexAndOpensTheCamera() {
		for (int i = 0; i < THUMBS.length; i++) {
			// Each camera screen is torn down before the next pick, so only one is live at a time.
			pick(THUMBS[i]).pause().stop().destroy();
			assertEquals(i, SelectActivity.selectedThumb);
		}
	}

	@Test
	public void cameraPreviewsInNegativeAndTogglesTheTorch() {
		// Only this test declares a flash; noFlashHidesTheFlashButton relies on its absence.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ActivityController<ScanCameraActivity> controller = pick(THUMBS[3]);
		ScanCameraActivity scan = controller.get();
		Camera camera = scan.camera;
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(Camera.Parameters.EFFECT_NEGATIVE, camera.getParameters().getColorEffect());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

		View flash = scan.findViewById(R.id.btnflash);
		assertEquals(View.VISIBLE, flash.getVisibility());
		flash.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		flash.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

		// The local camera keeps the reference, so the release can still be checked after pause
		// clears scan.camera.
		controller.pause();
		assertNull(scan.camera);
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void cameraWithoutNegativeOrTorchStillPreviews() {
		// Neither negative nor torch is listed, so setting either would throw in setParameters;
		// the test expects the preview to keep running and the flash to stay off.
		ShadowDeviceCamera.effects = "none";
		ShadowDeviceCamera.flashModes = "auto,on,off";
		ScanCameraActivity scan = pick(THUMBS[3]).get();
		// performClick runs the listener even though the button is hidden, as no flash feature is
		// declared here.
		scan.findViewById(R.id.btnflash).performClick();
		assertTrue(shadowOf(scan.camera).isPreviewing());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, scan.camera.getParameters().getFlashMode());
	}

	@Test
	public void noFlashHidesTheFlashButton() {
		assertEquals(View.GONE, pick(THUMBS[0]).get().findViewById(R.id.btnflash).getVisibility());
	}

	@Test
	public void scanSweepsWithSoundThenOpensTheResult() {
		ActivityController<ScanCameraActivity> controller = pick(THUMBS[5]);
		controller.windowFocusChanged(true);
		ScanCameraActivity scan = controller.get();
		View line = scan.findViewById(R.id.scanline);
		assertEquals(View.INVISIBLE, line.getVisibility());

		scan.findViewById(R.id.btn_scan_begin).performClick();
		assertEquals(View.VISIBLE, line.getVisibility());
		assertFalse(scan.isFinishing());

		// Advances the main looper's clock by 5 s, running every task posted with a delay up to
		// then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// mediaPlayer is a private field of the scan line layout, read by reflection.
		MediaPlayer player = ReflectionHelpers.getField(scan.findViewById(R.id.scanlinelayout),
				"mediaPlayer");
		// Because it loops over a 500 ms source, the sound can only end by being stopped.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
		assertTrue(player.isLooping());
		assertEquals(View.INVISIBLE, line.getVisibility());
		Intent next = shadowOf(scan).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void rateAsksOnALaterVisitAndOpensTheStorePage() {
		ScanCameraActivity scan = laterVisit().get();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent store = shadowOf(scan).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + scan.getPackageName(), store.getDataString());
		// This is the same key AppUtils.isRateDisabled reads, in the file named by the package
		// name plus ".libsmart".
		assertTrue(scan.getSharedPreferences(scan.getPackageName() + ".libsmart", Activity.MODE_PRIVATE)
				.getBoolean("dontshowagain", false));
		// After rating, a further camera screen must not prompt, even though the count is past 3.
		ShadowAlertDialog.reset();
		pick(THUMBS[0]);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noThanksClosesThePromptForGood() {
		ScanCameraActivity scan = laterVisit().get();
		// Neutral is the no-thanks choice: no intent follows and, below, no prompt appears on the
		// next pick.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(scan).getNextStartedActivity());
		ShadowAlertDialog.reset();
		pick(THUMBS[0]);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
