// Stand-in for Google Ads (no ads are served here): a plain banner-sized view that reports itself
// loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdSize adSize;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
	}

	public void setAdUnitId(String adUnitId) {
		setText("Ad: " + adUnitId);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Reports loaded once the view is attached. */
	public void loadAd(AdRequest request) {
		// Always reports loaded without fetching anything, unlike the Google Mobile Ads AdView,
		// which requests an ad and may report failure instead.
		post(() -> adListener.onAdLoaded());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}

	public void destroy() {
	}

	public void pause() {
	}

	public void resume() {
	}
}
