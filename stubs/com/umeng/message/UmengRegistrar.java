// Stand-in for Umeng push (no push server here): no device is ever registered.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	/** "" while no server has registered the device. */
	public static String getRegistrationId(Context context) {
		return "";
	}
}
