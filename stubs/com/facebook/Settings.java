// Stand-in for the Facebook Android SDK 3.x class com.facebook.Settings.
package com.facebook;

import android.content.Context;

public class Settings {

	/** Nothing to set up: the sign-in service is not rebuilt (see Session). */
	public static void sdkInitialize(Context context) {
	}
}
