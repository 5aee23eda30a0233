// Stand-in for Umeng push (no push server here): it keeps what the app sets and logs the start.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

	private static PushAgent instance;

	private boolean enabled;
	private Class<?> pushIntentServiceClass;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		enabled = true;
	}

	/** The service that shows the messages pushed to the app. */
	public void setPushIntentServiceClass(Class<?> serviceClass) {
		pushIntentServiceClass = serviceClass;
	}

	public void onAppStart() {
		Log.i("PushAgent", "app started, push " + (enabled ? "enabled" : "disabled")
				+ ", messages to " + pushIntentServiceClass);
	}
}
