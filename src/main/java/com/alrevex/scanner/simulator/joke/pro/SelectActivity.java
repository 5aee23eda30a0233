/*
 * The image picker. Each thumbnail's click stores its index, 0 to 8, in the static selectedThumb
 * and opens ScanCameraActivity. ResultActivity later reads that index to choose its bitmap. When
 * AppUtils.shouldShowAds allows it, onCreate also adds a banner and shows an interstitial.
 */
package com.alrevex.scanner.simulator.joke.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.funnyeasy.lib.AppUtils;
import com.funnyeasy.lib.Config;
import com.funnyeasy.lib.InterstitialHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SelectActivity extends Activity {

	private AdView adView;
	/**
	 * Static, so ResultActivity can read it directly without an intent extra. It starts at 0 and
	 * keeps the last choice.
	 */
	public static int selectedThumb;

	/**
	 * A view id that is not listed keeps the earlier index, but the camera screen still opens.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.thumb_l_hand:
			selectedThumb = 0;
			break;
		case R.id.thumb_r_hand:
			selectedThumb = 1;
			break;
		case R.id.thumb_as:
			selectedThumb = 2;
			break;
		case R.id.thumb_body:
			selectedThumb = 3;
			break;
		case R.id.thumb_breast:
			selectedThumb = 4;
			break;
		case R.id.thumb_foot:
			selectedThumb = 5;
			break;
		case R.id.thumb_l_brain:
			selectedThumb = 6;
			break;
		case R.id.thumb_m_brain:
			selectedThumb = 7;
			break;
		case R.id.thumb_r_brain:
			selectedThumb = 8;
			break;
		}

		Intent i = new Intent();
		i.setClass(this, ScanCameraActivity.class);
		startActivity(i);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_activity);

		AppUtils.init(this);

		// adView is created only on this branch, so the lifecycle methods below check it for null.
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

		// The interstitial has its own shouldShowAds check, separate from the banner's.
		if (AppUtils.shouldShowAds(this))
			InterstitialHelper.show(InterstitialHelper.create(this, "YOUR_SELECT_INTERSTITIAL_ID"));
	}

	@Override
	protected void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {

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
	}
}
