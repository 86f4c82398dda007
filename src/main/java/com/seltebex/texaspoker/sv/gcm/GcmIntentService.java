package com.seltebex.texaspoker.sv.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.activity.SplashView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a push message handed on by GcmBroadcastReceiver: the extra "texas" holds the push JSON
 * (vtype, pid, amf, aps.alert) and "title" the heading. It posts a notification that starts the
 * app with the JSON as the "gcm" extra, then lets the receiver drop its wake lock.
 */
public class GcmIntentService extends IntentService {

	private static final String CHANNEL_ID = "push";
	private static final int NOTIFICATION_ID = 1;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String texas = intent.getStringExtra(GcmConstants.GCM_JSON_TEXAS);
		// With no push data, no notification is posted, but the wake lock is still released below.
		if (!TextUtils.isEmpty(texas)) {
			try {
				JSONObject json = new JSONObject(texas);
				String title = intent.getStringExtra(GcmConstants.GCM_JSON_TITLE);
				if (TextUtils.isEmpty(title)) {
					title = getString(R.string.app_name);
				}
				JSONObject aps = json.optJSONObject(GcmConstants.GCM_JSON_APS);
				// Falls back to the title when "aps" or its "alert" is absent.
				String alert = aps != null ? aps.optString(GcmConstants.GCM_JSON_ALERT, title) : title;
				sendNotification(title, alert, texas);
			} catch (JSONException e) {
				// Malformed JSON posts no notification.
				e.printStackTrace();
			}
		}
		// Must be reached on every path, or the receiver's wake lock stays held.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void sendNotification(String title, String text, String json) {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel again with the same id only updates it, so this runs for every
		// message. It needs API 26 or later.
		nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
				NotificationManager.IMPORTANCE_DEFAULT));
		Intent i = new Intent(this, SplashView.class);
		i.putExtra(GcmConstants.GCM_INTENT, json);
		// Request code 0 and the fixed NOTIFICATION_ID make each push replace the last one.
		// FLAG_UPDATE_CURRENT puts the newest JSON into the extra.
		PendingIntent pi = PendingIntent.getActivity(this, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.icon_notify)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		nm.notify(NOTIFICATION_ID, notification);
	}
}
