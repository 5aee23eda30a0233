// Stand-in for the maker's helper library com.funnyeasy.lib (served nowhere): shows the text of a
// pushed message as a notification.
package com.funnyeasy.lib;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

public class MyPushIntentService extends IntentService {

	public MyPushIntentService() {
		super("MyPushIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
				.setContentText(intent.getStringExtra("body")).setAutoCancel(true).build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
