// Stand-in for Umeng analytics (no analytics server here), under the shrunk names the code calls.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class c {

	/** The session pauses. */
	public static void a(Context context) {
		Log.i("Analytics", "pause " + context.getClass().getSimpleName());
	}

	/** The session resumes. */
	public static void b(Context context) {
		Log.i("Analytics", "resume " + context.getClass().getSimpleName());
	}
}
