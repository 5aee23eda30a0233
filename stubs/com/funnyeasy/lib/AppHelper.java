// Stand-in for the maker's helper library com.funnyeasy.lib (served nowhere): the activity's
// message handler.
package com.funnyeasy.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AppHelper {

	/** Message that closes the activity. */
	private static final int FINISH = 3;

	private final Handler handler;

	public AppHelper(final Activity activity) {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == FINISH) {
					activity.finish();
				}
			}
		};
	}

	public Handler getHandler() {
		return handler;
	}

	/** This replacement has nothing to do on resume. */
	public void resume() {
	}

	/** Drops the messages still pending. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
