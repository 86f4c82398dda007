/*
 * Waits as a repeating TimerTask until its countdown reaches zero. It then fetches the Halloween
 * activity status from AmfService and works out how many seconds remain until the next of three
 * time windows starts. It hands that value to a new HalloweenTimeTaskXian, schedules it every
 * second on its own Timer, and cancels itself; the Timer keeps running the new task until
 * stoptimer is called.
 */
package com.seltebex.texaspoker.sv.util;

import android.os.Handler;

import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.HalloweenStatus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HalloweenTimeTaskYin extends TimerTask {
	private Timer mTimer = new Timer();
	private boolean  activity;
	private long lastTime = 0;
	 Handler mHandler;

	ArrayList<ActivitiesModel> mActivities;
private	 HalloweenStatus mHalloweenStatus = null;
	public HalloweenTimeTaskYin(long time, Handler handler,HalloweenStatus mHalloweenStatus,boolean activity) {
		
		lastTime = time;
		mHandler = handler;
	
		this.mHalloweenStatus = mHalloweenStatus;
		this.activity = activity;	
	}

	@Override
	public void run() {

		// Each earlier run only decrements lastTime, so a starting value of 3 fetches the status
		// on the fourth run.
		if(lastTime == 0){
			mHalloweenStatus = AmfService.getHalloweenActivityStatus();
			if(mHalloweenStatus != null&&mHalloweenStatus.getArrayList()!=null){
				long time = 0,timeOffset =0;
				timeOffset = mHalloweenStatus.getTime_offset();	
				// The branches may read list entries up to index 2, each a map with Long startTime
				// and endTime. Example: offset 100 and entry 0 starting at 160 give time 60. An
				// offset inside any entry's start-to-end window matches no branch and leaves time
				// at 0.
				if(timeOffset<(Long)mHalloweenStatus.getArrayList().get(0).get("startTime")){
					time = (Long)mHalloweenStatus.getArrayList().get(0).get("startTime")-timeOffset;
				}else if(timeOffset<(Long)mHalloweenStatus.getArrayList().get(1).get("startTime")&&
						timeOffset>=(Long)mHalloweenStatus.getArrayList().get(0).get("endTime")){
					// Between the end of entry 0 and the start of entry 1 the time is the span
					// from timeOffset to entry 1's start.
					time = (Long)mHalloweenStatus.getArrayList().get(1).get("startTime")-timeOffset;
				}
				else if(timeOffset<(Long)mHalloweenStatus.getArrayList().get(2).get("startTime")&&
						timeOffset>=(Long)mHalloweenStatus.getArrayList().get(1).get("endTime")){
					time = (Long)mHalloweenStatus.getArrayList().get(2).get("startTime")-timeOffset;
				}else if(timeOffset>=(Long)mHalloweenStatus.getArrayList().get(2).get("endTime")){
					// After the last window has ended, time is the status's remaining seconds when
					// activity is set, otherwise -1.
					if(activity)
						time = mHalloweenStatus.getRemain_second();
					else time = -1;
				}
		
				HalloweenTimeTaskXian lastTask = new HalloweenTimeTaskXian(time,mHandler,mHalloweenStatus);
				startTimer(lastTask);
			
			}
			// cancel stops only this task; the Xian task already scheduled on mTimer keeps
			// running.
			cancel();
		}
		lastTime--;
	
	}

	/**
	 * Recreates the Timer if stoptimer nulled it, then runs task every 1000 ms after a first delay
	 * of 1000 ms.
	 */
	public void startTimer(TimerTask task) {
		if (mTimer == null) {
			mTimer = new Timer();
		}
		mTimer.schedule(task, 1000, 1000);
	}

	public void stoptimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

}
