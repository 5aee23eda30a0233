// Stand-in for Google Ads (no ads are served here), under the shrunk names the code calls.
package com.google.android.gms.ads;

public final class AdSize {
	/** The standard banner, 320 x 50 dp. */
	public static final AdSize g = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
