/*
 * A layout that sweeps a scan-line image down and back up while a looping sound plays, then tells
 * a listener it is done. The animation and the MediaPlayer are built on the first window focus
 * change, once the height is known, so startScan works only after that. onAnimationStart loads and
 * starts the sound. onAnimationEnd posts a runnable that stops the sound, hides the line and calls
 * the listener. Detaching cancels that runnable and frees the player.
 */
package com.alrevex.scanner.simulator.joke.pro;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ScanCameraLayout extends RelativeLayout implements
		Animation.AnimationListener {

	private Context context;
	private MediaPlayer mediaPlayer;
	private TranslateAnimation scanAnimation;
	private ImageView scanLine;
	/**
	 * This constructor takes attributes so the layout can be inflated from XML.
	 */
	public ScanCameraLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Calling it again replaces the stored listener.
	 */
	public final void startScan(ScanFinishedListener listener) {
		// scanAnimation exists only after the first window focus change.
		scanLine.setVisibility(VISIBLE);
		scanLine.startAnimation(scanAnimation);
		this.listener = listener;
	}

	/**
	 * Stops the sound, hides the line and then notifies the listener, in that order.
	 */
	private Runnable hideScanRunnable = new Runnable() {
		@Override
		public void run() {
			mediaPlayer.stop();
			scanLine.setVisibility(INVISIBLE);
			if (listener != null)
				listener.onScanComplete();
		}
	};

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted rather than run directly, so it runs on a later pass of the UI queue.
		// onDetachedFromWindow can also cancel it there.
		post(hideScanRunnable);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		try {
			// The player is reused for every scan and was stopped at the end of the last one.
			// reset puts it back in the idle state, which setDataSource requires.
			mediaPlayer.reset();
			Resources resources = getResources();
			AssetFileDescriptor assetFileDescriptor = resources
					.openRawResourceFd(R.raw.sound);
			if (assetFileDescriptor != null) {
				this.mediaPlayer.setDataSource(
						assetFileDescriptor.getFileDescriptor(),
						assetFileDescriptor.getStartOffset(),
						assetFileDescriptor.getLength());
				assetFileDescriptor.close();
			}
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.mediaPlayer.prepare();
			// Looping keeps the sound going for the whole sweep, until hideScanRunnable stops it.
			this.mediaPlayer.setLooping(true);
			this.mediaPlayer.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public ScanFinishedListener listener;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The screen is gone: a pending hide no longer runs and the player is freed.
		removeCallbacks(hideScanRunnable);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The scan line is a child from the XML, so it can only be found once inflation has
		// finished.
		scanLine = (ImageView) this.findViewById(R.id.scanline);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		// built once the layout has its height
		if (scanAnimation == null) {
			// Example: a height of 1000 moves the line from y=50 to y=950 in 2000 ms. REVERSE with
			// one repeat brings it back, so onAnimationEnd fires after 4000 ms.
			scanAnimation = new TranslateAnimation(0, 0, getHeight() * 0.05f,
					getHeight() * 0.95f);
			scanAnimation.setDuration(2000);
			scanAnimation.setRepeatMode(Animation.REVERSE);
			scanAnimation.setRepeatCount(1);
			scanAnimation.setAnimationListener(this);
			mediaPlayer = new MediaPlayer();
		}
	}

	/**
	 * The layout calls this on the UI thread when the scan finishes.
	 */
	public interface ScanFinishedListener {
		void onScanComplete();
	}
}
