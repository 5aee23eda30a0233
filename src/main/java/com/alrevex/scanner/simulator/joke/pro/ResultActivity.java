/*
 * Shows one large image, picked by SelectActivity.selectedThumb, and pans it across the screen as
 * the device tilts. onSensorChanged turns accelerometer readings into a direction string. A worker
 * thread started in onResume sends a message every 10 ms. Each message makes scrollHandler move
 * the ImageView one step in that direction, but only while the running offset stays inside the
 * limits computed from the bitmap and screen sizes. The volatile paused flag and the scrollThread
 * reference stop the worker. A one-time intro overlay and an optional banner sit on top.
 */
package com.alrevex.scanner.simulator.joke.pro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.funnyeasy.lib.AppUtils;
import com.funnyeasy.lib.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ResultActivity extends Activity implements SensorEventListener,
		SurfaceHolder.Callback {

	ImageView xrayImage;
	private Bitmap xrayBitmap;
	float maxScrollY;
	float maxScrollX;
	static float tiltX = 0;
	static float tiltY = 0;
	int screenWidth;
	int screenHeight;
	/**
	 * Pixels moved per handler message. At one message per 10 ms this is at most about 200 px per
	 * second.
	 */
	static int scrollStep = 2;
	Handler scrollHandler;

	private AdView adView;

	boolean unusedFlagD = false;
	boolean unusedFlagE = false;
	boolean unusedFlagF = true;
	boolean unusedFlagG = false;
	/**
	 * Running totals of the scrolls done so far. scrollBy is relative, so these totals are the
	 * only record of the position that the limit checks can use.
	 */
	int scrollOffsetY = 0;
	int scrollOffsetX = 0;
	/**
	 * Holds one of "up", "down", "toright", "toleft" or "stop". Any value other than the four
	 * directions makes the handler do nothing.
	 */
	String scrollDirection = "stop";

	/**
	 * Volatile because the worker thread reads it to see whether it is still the current thread.
	 */
	volatile Thread scrollThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.result);

		AppUtils.init(this);

		xrayImage = (ImageView) findViewById(R.id.xray);
		// Tapping the overlay hides it and stores false under "showintro", so the check below
		// hides it on every later visit.
		findViewById(R.id.intro_layout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {						
						findViewById(R.id.intro_layout).setVisibility(View.GONE);
						AppUtils.putBoolean(ResultActivity.this, "showintro",
								false);
					}
				});

		if (!AppUtils.getBoolean(this, "showintro", true)) {
			findViewById(R.id.intro_layout).setVisibility(View.GONE);
		}

		// The display size is used only for the scroll limits below.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		xrayImage.setImageBitmap(null);
		if (xrayBitmap != null) {
			if (!xrayBitmap.isRecycled()) {
				xrayBitmap.recycle();
				xrayBitmap = null;
			}
		}

		// The index comes from the static field that SelectActivity sets before opening the camera
		// screen. Each of the values 0 to 8 decodes one drawable.
		switch (SelectActivity.selectedThumb) {
		case 0:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.l_hand);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		case 1:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.r_hand);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		case 2:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.as);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		case 3:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.body);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		case 4:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.breast);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		case 5:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.foot);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		case 6:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.l_brain);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		case 7:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.m_brain);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		case 8:
			xrayBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.r_brain);
			xrayImage.setImageBitmap(xrayBitmap);
			break;
		}

		// Half the overflow on each side, in integer division. Example: an 1600 px tall bitmap on an
		// 800 px screen gives 800 - 400 = 400. A bitmap smaller than the screen gives a negative
		// limit, and every scroll check then fails.
		maxScrollY = (xrayBitmap.getHeight() / 2) - (screenHeight / 2);
		maxScrollX = (xrayBitmap.getWidth() / 2) - (screenWidth / 2);

		// Moves at most one step per message, and only when the new offset stays strictly inside
		// (-max, max). Example: maxScrollY is 400 and scrollOffsetY is 398. With "down", 400 < 400
		// is false, so the image stops at 398.
		scrollHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (scrollDirection.equals("up")
						&& (scrollOffsetY - scrollStep) > (-maxScrollY)) {
					xrayImage.scrollBy(0, -scrollStep);
					scrollOffsetY -= scrollStep;
				} else if (scrollDirection.equals("down")
						&& (scrollOffsetY + scrollStep) < maxScrollY) {
					xrayImage.scrollBy(0, scrollStep);
					scrollOffsetY += scrollStep;
				} else if (scrollDirection.equals("toright")
						&& (scrollOffsetX + scrollStep) < maxScrollX) {
					xrayImage.scrollBy(scrollStep, 0);
					scrollOffsetX += scrollStep;
				} else if (scrollDirection.equals("toleft")
						&& (scrollOffsetX - scrollStep) > (-maxScrollX)) {
					xrayImage.scrollBy(-scrollStep, 0);
					scrollOffsetX -= scrollStep;
				}
			}
		};

		// When ads are off, adView stays null. That is why onPause, onResume and onDestroy check
		// it for null.
		if (AppUtils.shouldShowAds(this)) {
			final LinearLayout adlayout = (LinearLayout) findViewById(R.id.adlayout);
			adView = new AdView(this);
			adView.setAdUnitId(Config.adUnitPrefix + "/YOUR_BANNER_AD_UNIT_ID");
			adView.setAdSize(AdSize.SMART_BANNER);
			adlayout.addView(adView);
			adView.setAdListener(new AdListener() {
				@Override
				public final void onAdLoaded() {
					super.onAdLoaded();
					adlayout.setVisibility(View.VISIBLE);
				}
			});

			AdRequest BannerRequest = new AdRequest.Builder().build();
			adView.loadAd(BannerRequest);
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onDestroy() {
		// The image is taken out of the view before the bitmap is recycled, so the view never
		// draws a recycled bitmap.
		xrayImage.setImageBitmap(null);
		if (xrayBitmap != null) {
			if (!xrayBitmap.isRecycled()) {
				xrayBitmap.recycle();
				xrayBitmap = null;
			}
		}

		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Set first, so the worker's loop ends on its next check.
		paused = true;
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sm.unregisterListener(this);

		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (adView != null) {
			adView.resume();
		}

		// Only the first accelerometer is used. If there is none, no readings arrive and
		// scrollDirection keeps its last value, which is "stop" on a fresh screen.
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> accs = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (accs.size() > 0) {
			sm.registerListener(this, accs.get(0),
					SensorManager.SENSOR_DELAY_NORMAL);
		}

		// Cleared before the new thread starts. If it were still true, the new loop would exit on
		// its first check.
		paused = false;

		// A new thread is started on each resume, and the one before it stops. It posts one message
		// per 10 ms, and the handler, created on the main thread in onCreate, does the scrolling
		// there.
		scrollThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Ends when the activity pauses or when a newer thread replaces this one in
				// scrollThread.
				while (!paused && scrollThread == Thread.currentThread()) {
					scrollHandler.sendEmptyMessage(0);
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		});

		scrollThread.start();

	}

	/**
	 * Written on the main thread and read by the worker, so it is volatile.
	 */
	private volatile boolean paused = false;

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Whichever axis reads larger in absolute value picks the direction. The positive
		// threshold is 1, the negative one is -0.5, and anything in between means "stop". Example:
		// values[0]=0.3 and values[1]=2.5 give "up". values[0]=0.2 and values[1]=-0.8 give "down".
		if (Math.abs(event.values[1]) > Math.abs(event.values[0])) {
			if (event.values[1] > 1) { // up
				scrollDirection = "up";
			} else if (event.values[1] < -0.5) { // down
				scrollDirection = "down";
			} else {
				scrollDirection = "stop";
			}
		} else {
			if (event.values[0] > 1) { // toright
				scrollDirection = "toright";
			} else if (event.values[0] < -0.5) { // toleft
				scrollDirection = "toleft";
			} else {
				scrollDirection = "stop";
			}
		}

	}

	@Override
	protected void onStop() {
		// The listener is unregistered again here, after onPause has already done it once.
		SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sm.unregisterListener(this);
		super.onStop();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

}
