/*
 * Posts a reminder that a championship is about to start, using the "first_money" extra to pick
 * the event name and message template. A value of 1 marks the league event, with a 10-minute
 * template. Other values use the 5-minute template.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;

/**
 * 定时提交赛事开赛消息，提醒用户进入牌桌
 *
 */
public class ChampionshipReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// A missing extra reads as 0, so nothing is posted.
		long first_money = intent.getLongExtra("first_money", 0);
		if (first_money == 0) {
			return;
		}
		
		// Fixed id 2, which is separate from the id 1 used by the holiday reminder, so the two
		// don't replace each other.
		int noticeId = 2; //通知ID，同ID的通知会相互覆盖
		
		String title = context.getString(R.string.app_name);
		String championship_name;
		String broadcast_content;
		String minute = "5";
		int resId = R.string.broadcast_championship_start_enter3;
		
		if (first_money == 500000L) {
			championship_name = context.getString(R.string.championship_name_50w);
		} else if (first_money == 1000000L) {
			championship_name = context.getString(R.string.championship_name_100w);
		} else if (first_money == 2000000L) {
			championship_name = context.getString(R.string.championship_name_200w);
		} else if(first_money == 1L){
			championship_name = context.getString(R.string.championship_btn_list2);//冠军联赛名字
			minute = "10";
			resId = R.string.broadcast_championship_start_enter31;
		} else {
			// Any amount that isn't one of the fixed tiers is shown as its formatted amount.
			championship_name = CommonUtils.getInstance().setUnit(first_money);
		}
		
		// Fills the template's format arguments with the name and then the minutes.
		broadcast_content = context.getString(resId, championship_name, minute);
		
		Notification notification = new Notification();
		notification.icon = R.drawable.app_icon;
		// -1 has every bit set, which is the same as Notification.DEFAULT_ALL, so sound, vibration
		// and lights all use the defaults.
		notification.defaults = -1;
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notification.tickerText = broadcast_content;
		
		// 点击通知图标后的动作
		Intent i = new Intent(context, SplashView.class);
		// Opens SplashView with no extras, unlike the holiday reminder.
		PendingIntent pi = PendingIntent.getActivity(context, 0, i,PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = pi;
		notification = new Notification.Builder(context).setSmallIcon(notification.icon).setDefaults(notification.defaults).setAutoCancel(true)
				.setTicker(broadcast_content).setContentTitle(title).setContentText(broadcast_content).setContentIntent(pi).build();
		
		NotificationManager notifycationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  
		notifycationMgr.notify(noticeId, notification);
		
	}

}
