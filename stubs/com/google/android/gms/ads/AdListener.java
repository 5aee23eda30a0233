// Stand-in for Google Ads (no ads are served here), under the shrunk names the code calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The ad has loaded. */
	public void b() {
	}
}
