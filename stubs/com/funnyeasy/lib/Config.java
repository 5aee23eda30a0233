// Stand-in for the maker's helper library com.funnyeasy.lib (served nowhere): its shared settings.
package com.funnyeasy.lib;

public class Config {
	/** Appended to the package name to name the library's SharedPreferences file. */
	public static String libSuffix = "";
	public static String primaryAdId;
	public static String secondaryAdId;
	/** The maker's name in the app store, searched by AppUtils.openTop. */
	public static String storeName;
	/** Ads are off while this is set. */
	public static boolean debug;
	/** Publisher part of the ad unit ids, placeholder like the other ids. */
	public static String adUnitPrefix = "ca-app-pub-YOUR_PUBLISHER_ID";
}
