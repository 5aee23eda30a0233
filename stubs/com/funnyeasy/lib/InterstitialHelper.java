// Stand-in for the maker's helper library com.funnyeasy.lib (served nowhere): a full-screen ad is
// not rebuilt, a plain dialog naming the ad unit stands for it.
package com.funnyeasy.lib;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialHelper {

	public static AlertDialog create(Activity activity, String unitId) {
		return new AlertDialog.Builder(activity).setTitle("Ad").setMessage(unitId)
				.setPositiveButton(android.R.string.ok, null).create();
	}

	public static void show(AlertDialog ad) {
		ad.show();
	}
}
