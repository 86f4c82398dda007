// Stand-in for the Facebook Android SDK 3.x class com.facebook.AppEventsLogger. Analytics are not
// rebuilt: events only go to the log.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	private static final String TAG = "AppEventsLogger";

	public static void activateApp(Context context) {
		Log.d(TAG, "activateApp");
	}

	public static void activateApp(Context context, String applicationId) {
		Log.d(TAG, "activateApp " + applicationId);
	}

	public static void deactivateApp(Context context) {
		Log.d(TAG, "deactivateApp");
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName) {
		Log.d(TAG, "logEvent " + eventName);
	}
}
