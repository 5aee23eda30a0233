/*
 * Opens ResultActivity with thumb index 5 chosen and a shadow accelerometer registered, then feeds
 * tilt readings and checks how the X-ray ImageView scrolls. Panning is driven either by the
 * activity's own scroll thread, polled against the wall clock, or by ticks(), which queues steps
 * on scrollHandler directly so their count is fixed. close() pauses the activity after each test,
 * and it also stands for leaving the screen partway through a test.
 */
package com.alrevex.scanner.simulator.joke.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The result screen shows the picked X-ray and pans it as the phone tilts. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.SENSOR_SERVICE);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private ActivityController<ResultActivity> controller;
	private ResultActivity result;
	private ImageView xray;

	@Before
	public void pickFootAndOpen() {
		shadowOf(sensors).addSensor(accelerometer);
		// A static on SelectActivity; index 5 is thumb_foot in ScanTest's thumb order, and the
		// foot drawable is what the first test expects.
		SelectActivity.selectedThumb = 5;
		open();
	}

	private void open() {
		controller = Robolectric.buildActivity(ResultActivity.class).setup();
		result = controller.get();
		xray = (ImageView) result.findViewById(R.id.xray);
	}

	@After
	public void close() {
		controller.pause();
	}

	private void tilt(float x, float y) {
		// One reading goes to every registered listener; z is set to 9.8, about gravity for a
		// phone lying flat.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setTimestamp(0).setValues(new float[] { x, y, 9.8f }).build());
	}

	/** Ticks the way the scroll thread does, until well past the far edge. */
	private void ticks() {
		// The 2000 steps, all run by the idle below, are taken to exceed the distance to any edge;
		// the edge checks allow stopping up to 2 px short.
		for (int i = 0; i < 2000; i++) {
			result.scrollHandler.sendEmptyMessage(0);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsThePickedXrayAndPansWhileTilted() throws Exception {
		Bitmap shown = ((BitmapDrawable) xray.getDrawable()).getBitmap();
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(result.getResources(), R.drawable.foot)));
		assertTrue((result.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(View.VISIBLE, result.findViewById(R.id.adlayout).getVisibility());

		View intro = result.findViewById(R.id.intro_layout);
		assertEquals(View.VISIBLE, intro.getVisibility());
		intro.performClick();
		assertEquals(View.GONE, intro.getVisibility());

		tilt(0.2f, -3f);
		// The scroll thread runs on real time, so this sleeps and drains the main looper until
		// scrollY reaches 20, giving up after 10 s and leaving the assert to fail.
		long deadline = System.currentTimeMillis() + 10000;
		while (xray.getScrollY() < 20 && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(xray.getScrollY() >= 20);
		assertEquals(0, xray.getScrollY() % 2);
		assertEquals(0, xray.getScrollX());

		close();
		open();
		assertEquals(View.GONE, result.findViewById(R.id.intro_layout).getVisibility());
	}

	@Test
	public void tiltPansToEachEdgeAndStopsThere() {
		float maxX = result.maxScrollX;
		float maxY = result.maxScrollY;
		assertTrue(maxX > 0 && maxY > 0);

		tilt(3f, 0.5f);
		ticks();
		// Example: if each step moves 2 px and maxX is 101, the pan stops at 100, below maxX and
		// within 2 of it.
		assertTrue(xray.getScrollX() < maxX && xray.getScrollX() + 2 >= maxX);
		tilt(-3f, 0.5f);
		ticks();
		assertTrue(xray.getScrollX() > -maxX && xray.getScrollX() - 2 <= -maxX);
		// A positive y reading pans toward -maxY and a negative one toward +maxY; even -0.8 is
		// expected to reach the edge.
		tilt(0.5f, 3f);
		ticks();
		assertTrue(xray.getScrollY() > -maxY && xray.getScrollY() - 2 <= -maxY);
		tilt(0.3f, -0.8f);
		ticks();
		assertTrue(xray.getScrollY() < maxY && xray.getScrollY() + 2 >= maxY);

		int x = xray.getScrollX(), y = xray.getScrollY();
		// This reading is expected to leave both offsets unchanged.
		tilt(0.9f, 0.4f);
		ticks();
		assertEquals(x, xray.getScrollX());
		assertEquals(y, xray.getScrollY());
	}
}
