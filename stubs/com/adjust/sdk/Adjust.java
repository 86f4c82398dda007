// Stand-in for the Adjust SDK class com.adjust.sdk.Adjust. Tracking is not rebuilt: events only
// go to the log.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

	private static final String TAG = "Adjust";

	public static void onResume() {
		Log.d(TAG, "onResume");
	}

	public static void onPause() {
		Log.d(TAG, "onPause");
	}

	public static void trackEvent(AdjustEvent event) {
		Log.d(TAG, "trackEvent " + event.eventToken);
	}
}
