// Stand-in for the maker's helper library com.funnyeasy.lib (served nowhere): preferences, rating,
// store links and the ads switch.
package com.funnyeasy.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppUtils {

	private static final String OPENED = "opened";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(context.getPackageName() + Config.libSuffix,
				Context.MODE_PRIVATE);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	/** Counts the screens opened so far. */
	public static void init(Context context) {
		prefs(context).edit().putInt(OPENED, prefs(context).getInt(OPENED, 0) + 1).apply();
	}

	/** True from the third opened screen on. */
	public static boolean shouldAskRate(Context context) {
		return prefs(context).getInt(OPENED, 0) >= 3;
	}

	public static boolean isRateDisabled(Context context) {
		return getBoolean(context, "dontshowagain", false);
	}

	public static void rateApp(Context context) {
		view(context, "market://details?id=" + context.getPackageName());
	}

	/** The store's list of this maker's apps. */
	public static void openTop(Context context) {
		view(context, "market://search?q=pub:" + Uri.encode(Config.storeName));
	}

	public static boolean shouldShowAds(Context context) {
		return !Config.debug;
	}

	private static void view(Context context, String uri) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
