package com.seltebex.texaspoker.sv.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * This {@code WakefulBroadcastReceiver} takes care of creating and managing a
 * partial wake lock for your app. It passes off the work of processing the GCM
 * message to an {@code IntentService}, while ensuring that the device does not
 * go back to sleep in the transition.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Start the service, keeping the device awake while it is launching.
		startWakefulService(context, intent.setClass(context, GcmIntentService.class));
		// The wakeful service holds a partial wake lock until the service finishes the intent. The
		// result code reports success back to the ordered broadcast.
		setResultCode(Activity.RESULT_OK);
	}
}
