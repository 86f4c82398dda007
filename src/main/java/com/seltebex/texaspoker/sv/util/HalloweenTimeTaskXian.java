/*
 * Once-a-second countdown that posts the remaining count to a Handler. At zero it fetches fresh
 * event status and moves its own Timer over to a HalloweenTimeTaskYin for the phase now running.
 * Each task owns its Timer, so callers run stoptimer and then startTimer with the task to schedule
 * it.
 */
package com.seltebex.texaspoker.sv.util;

import android.os.Handler;
import android.os.Message;

import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.model.HalloweenStatus;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class HalloweenTimeTaskXian extends TimerTask {
	private long lastTime;
	private Handler mHandler = null;
	/**
	 * Made together with the task but dropped by stoptimer; startTimer creates another when this
	 * is null.
	 */
	private Timer mTimer = new Timer();
	private HalloweenStatus mHalloweenStatus;

	public HalloweenTimeTaskXian(long lastTime, Handler handler, HalloweenStatus halloweenStatus) {
		this.lastTime = lastTime;
		this.mHandler = handler;
		this.mHalloweenStatus = halloweenStatus;
	}

	@Override
	public void run() {
		// At zero the status is fetched again; the phase containing the new time_offset sets the
		// next countdown to that phase's full length, e.g. startTime 100 and endTime 160 give 60,
		// or 0 when no phase matches.
		if (lastTime == 0) {
			// countdown finished: fetch the status and start the in-phase countdown
			mHalloweenStatus = AmfService.getHalloweenActivityStatus();
			if (mHalloweenStatus != null && mHalloweenStatus.getArrayList() != null) {
				long yinTime = 0;
				long time_offset = mHalloweenStatus.getTime_offset();
				if (time_offset >= (long) ((HashMap) mHalloweenStatus.getArrayList().get(0)).get("startTime") && time_offset < (long) ((HashMap) mHalloweenStatus.getArrayList().get(0)).get("endTime")) {
					yinTime = (long) ((HashMap) mHalloweenStatus.getArrayList().get(0)).get("endTime") - (long) ((HashMap) mHalloweenStatus.getArrayList().get(0)).get("startTime");
				} else if (time_offset >= (long) ((HashMap) mHalloweenStatus.getArrayList().get(1)).get("startTime") && time_offset < (long) ((HashMap) mHalloweenStatus.getArrayList().get(1)).get("endTime")) {
					yinTime = (long) ((HashMap) mHalloweenStatus.getArrayList().get(1)).get("endTime") - (long) ((HashMap) mHalloweenStatus.getArrayList().get(1)).get("startTime");
				} else if (time_offset >= (long) ((HashMap) mHalloweenStatus.getArrayList().get(2)).get("startTime") && time_offset < (long) ((HashMap) mHalloweenStatus.getArrayList().get(2)).get("endTime")) {
					yinTime = (long) ((HashMap) mHalloweenStatus.getArrayList().get(2)).get("endTime") - (long) ((HashMap) mHalloweenStatus.getArrayList().get(2)).get("startTime");
				}
				// The in-phase task runs on this task's Timer; cancel() then stops only this task
				// and leaves that Timer running the new one.
				HalloweenTimeTaskYin lastTask = new HalloweenTimeTaskYin(yinTime, mHandler, mHalloweenStatus, true);
				startTimer(lastTask);
			}  
			cancel();
		}
		// This also runs on the zero tick, so the last message carries 0 and lastTime then becomes
		// -1.
		Message message = mHandler.obtainMessage();
		message.what = 10;
		message.obj = lastTime--;
		mHandler.sendMessage(message);
	}

	public void startTimer(TimerTask task) {
		if (mTimer == null)
			mTimer = new Timer();
		// The first run comes after one second and then every second, so each count step is one
		// second.
		mTimer.schedule(task, 1000, 1000);
	}

	public void stoptimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

}
