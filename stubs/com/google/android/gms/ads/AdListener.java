// Stand-in for Google Ads (no ads are served here).
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The ad has loaded. */
	public void onAdLoaded() {
	}
}
