/*
 * Shows queued broadcast views one at a time as overlay windows at the top centre of the screen.
 * addTimer only appends to the queue, and showBroadcast displays an item; while one item is shown,
 * further show calls are ignored. A shared Timer fires after each item's time in milliseconds. Its
 * task posts to the Handler, which removes the view, drops the item from the queue and shows the
 * next one. removeBroadcast takes the current item down early in the same way.
 */
package com.seltebex.texaspoker.sv.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.gif.CircleTimer;
import com.seltebex.texaspoker.sv.model.BroadcastInfo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BroadcastUtils {
	private static final String TAG = "BroadcastUtils";
	private boolean isShow;
	private BroadcastInfo mInfo;
	private WindowManager mWindowManager;
	private static BroadcastUtils instance;
	private static Handler handler;
	private Activity mContext;
	private Timer timer;
	private ArrayList<BroadcastInfo> list = new ArrayList<BroadcastInfo>();

	/**
	 * The Handler is created on the thread that makes the first call, so removal callbacks run on
	 * that thread's looper.
	 */
	public static BroadcastUtils getInstance() {
		if (instance == null) {
			synchronized (TAG) {
				instance = new BroadcastUtils();
				handler = new Handler();
			}
		}
		return instance;
	}

	public void addTimer(BroadcastInfo info) {
		list.add(info);
	}

	public void removeBroadcast() {
		if (isShow) {
			if (mWindowManager != null && mInfo != null) {
				View v = mInfo.v;
				if (v != null && v.getParent() != null) {
					try {
						mWindowManager.removeView(v);
					} catch (Exception e) {
						e.printStackTrace();
					}
					CommonTools.DebugLog(TAG, "removeBroadcast1");
				}
				// The current item leaves the queue before the next one, list.get(0), is shown.
				list.remove(mInfo);
				mInfo = null;
				isShow = false;
				if (list.size() > 0) {
					showBroadcast(mContext, list.get(0));
				}
			}
			CommonTools.DebugLog(TAG, "removeBroadcast2");
		}
	}

	public void showBroadcast(Activity context, final BroadcastInfo info) {
		CommonTools.DebugLog(TAG, "showBroadcast");
		// The context is stored before the checks, so timer callbacks use the latest activity even
		// when this call returns early.
		this.mContext = context;
		if (context == null || info == null || isShow)
			return;
		mInfo = info;
		final View v = info.v;
		final int time = info.time;
		mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		wmParams.width = context.getResources().getDimensionPixelSize(
				R.dimen.layx628);
		wmParams.height = context.getResources().getDimensionPixelSize(
				R.dimen.layy96);
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.type = 1999;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		wmParams.windowAnimations = R.style.Animation_Dialog_TopInOut;
		try {
			// isShow is set only when the view was actually added; a view that already has a
			// parent is not added again.
			if (v.getParent() == null) {
				mWindowManager.addView(v, wmParams);
				isShow = true;
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		View circleTimer = v.findViewById(R.id.broadcast_circletimer);
		if (circleTimer != null) {
			((CircleTimer) circleTimer).startTimer();
		}

		if (timer == null)
			timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// The Timer thread only posts here; the view removal and queue changes run on the
				// Handler's thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (mContext != null && !mContext.isFinishing()
									&& v != null && v.getParent() != null) {
								mWindowManager.removeView(v);
								CommonTools.DebugLog("BroadcastUtils",
										"mWindowManager.removeView(v);");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						list.remove(info);
						mInfo = null;
						isShow = false;
						if (list.size() > 0) {
							showBroadcast(mContext, list.get(0));
						}
						CommonTools.DebugLog("BroadcastUtils", "TimerTask");
					}
				});
			}
		};
		timer.schedule(task, time);

	}
}
