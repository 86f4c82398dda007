/*
 * Posts a holiday-event reminder notification when the broadcast arrives. The "ActivityType" extra
 * picks the message text and an "openActivity" extra for the launch intent. Tapping the
 * notification opens SplashView with that extra.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltebex.texaspoker.sv.R;

// 节日活动提醒通知
public class ActivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stays empty when the intent is null, so no event branch below matches.
		String activityType = "";
		if (intent != null) {
			activityType = intent.getStringExtra("ActivityType");
		}
		
		String content = "";
		Notification notification = new Notification();
		notification.icon = R.drawable.icon_notify;
		notification.defaults = Notification.DEFAULT_VIBRATE;
		notification.flags = Notification.FLAG_AUTO_CANCEL; //点击后自动清除通知

		// 点击通知图标后的动作
		Intent i = new Intent(context, SplashView.class);
		// An unknown or missing type leaves the content empty and adds no "openActivity" extra,
		// but the notification is still posted.
		if("NewYear".equals(activityType)) {
			content = context.getString(R.string.new_year_activity_isok);
			i.putExtra("openActivity", "NewYear"); //春节活动
		} else if("Spring".equals(activityType)) {
			content = context.getString(R.string.spring_pick_fruit);
			i.putExtra("openActivity", "Spring"); //春游采果活动
		} else if("Halloween".equals(activityType)) {
			content = context.getString(R.string.halloween_des);
			i.putExtra("openActivity", "Halloween"); //万圣节活动
		}
		notification.tickerText = content;
		// FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so the newest
		// extras are used.
		PendingIntent pi = PendingIntent.getActivity(context, 0, i,PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = pi;
		// Builds the notification again from the builder, reusing the icon and defaults set on the
		// first object.
		notification = new Notification.Builder(context).setSmallIcon(notification.icon).setDefaults(notification.defaults).setAutoCancel(true)
				.setTicker(content).setContentTitle(context.getString(R.string.app_name)).setContentText(content).setContentIntent(pi).build(); //设置通知栏显示内容

		// 获取NotificationManager，执行notify方法来发出通知，其中ID是该应用通知的唯一标示
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses fixed id 1, so each new event reminder replaces the one before it.
		notificationManager.notify(1, notification);
	}

}
