// Stand-in for the MobileCore ad network (no ads are served here): a plain dialog stands for its
// interstitial.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MobileCore {

	/** The listener, when given, hears when the ad is closed. */
	public static void showInterstitial(Activity activity, DialogInterface.OnDismissListener listener) {
		new AlertDialog.Builder(activity).setTitle("Ad").setMessage("MobileCore interstitial")
				.setPositiveButton(android.R.string.ok, null).setOnDismissListener(listener).show();
	}
}
