// Stand-in for Google Ads (no ads are served here).
package com.google.android.gms.ads;

public final class AdSize {
	/** The smart banner, drawn here at a phone's 320 x 50 dp. */
	public static final AdSize SMART_BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
