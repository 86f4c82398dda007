/*
 * Picks which countdown to start for a three-phase event from the status supplied by the caller.
 * Each status list entry is a map whose startTime and endTime are compared with time_offset.
 * Before a phase, or in the gap after the previous one, it starts a HalloweenTimeTaskXian counting
 * to that phase's start. Inside a phase it sends message 10 and starts a HalloweenTimeTaskYin
 * counting to the phase's end. After the last phase it counts down remain_second, only when
 * isActivity is set; both tasks report their ticks to the shared Handler.
 */
package com.seltebex.texaspoker.sv.util;

import android.os.Handler;
import android.os.Message;

import com.seltebex.texaspoker.sv.model.HalloweenStatus;

import java.util.HashMap;

public class HalloweenTimeTaskManager {
	private HalloweenStatus halloweenStatus;
	private HalloweenTimeTaskXian taskXian;
	private HalloweenTimeTaskYin taskYin;
	private Handler mHandler;
	/**
	 * Decides whether the after-last-phase countdown runs, and which flag the last phase's
	 * in-phase task gets.
	 */
	private boolean isActivity;
	
	public HalloweenTimeTaskManager(HalloweenStatus mHalloweenStatus, Handler handler, boolean isActivity) {
		this.halloweenStatus = mHalloweenStatus;
		this.mHandler = handler;
		this.isActivity = isActivity;
	}
	
	public void cutDown() {
		// Entries 0, 1 and 2 are read below, so a non-empty list is expected to hold at least
		// three; the values are cast to long, so they must be Long objects.
		if(halloweenStatus!=null&&halloweenStatus.getArrayList()!=null&&halloweenStatus.getArrayList().size()>0) {
			long lastTime = 0;
			// 当前时间图腾巫令开始之前
			if(halloweenStatus.getTime_offset()<(long)((HashMap)halloweenStatus.getArrayList().get(0)).get("startTime")) {
				// Example: startTime 100 and time_offset 40 give lastTime 60, counted down one per
				// second by the Xian task.
				lastTime = (long)((HashMap)halloweenStatus.getArrayList().get(0)).get("startTime") - halloweenStatus.getTime_offset();				
				taskXian = new HalloweenTimeTaskXian(lastTime, mHandler, halloweenStatus);
				// stoptimer discards the Timer created with the task, so startTimer makes a fresh
				// Timer and schedules the task on it.
				taskXian.stoptimer();
				taskXian.startTimer(taskXian);
			} else if(halloweenStatus.getTime_offset()<(long)((HashMap)halloweenStatus.getArrayList().get(1)).get("startTime") && halloweenStatus.getTime_offset()>=(long)((HashMap)halloweenStatus.getArrayList().get(0)).get("endTime")) {
				// 当前时间收魂巫令开始之前
				lastTime = (long)((HashMap)halloweenStatus.getArrayList().get(1)).get("startTime") - halloweenStatus.getTime_offset();				
				taskXian = new HalloweenTimeTaskXian(lastTime, mHandler, halloweenStatus);
				taskXian.stoptimer();
				taskXian.startTimer(taskXian);
			} else if(halloweenStatus.getTime_offset()<(long)((HashMap)halloweenStatus.getArrayList().get(2)).get("startTime") && halloweenStatus.getTime_offset()>=(long)((HashMap)halloweenStatus.getArrayList().get(1)).get("endTime")) {
				// 当前时间聚魂巫令开始之前
				lastTime = (long)((HashMap)halloweenStatus.getArrayList().get(2)).get("startTime") - halloweenStatus.getTime_offset();
				taskXian = new HalloweenTimeTaskXian(lastTime, mHandler, halloweenStatus);
				taskXian.stoptimer();
				taskXian.startTimer(taskXian);
			} else if(halloweenStatus.getTime_offset()>=(long)((HashMap)halloweenStatus.getArrayList().get(2)).get("endTime")) {
				// 当前时间聚魂巫令结束之后
				if(isActivity) {
					// After the last phase, the countdown length comes from remain_second instead
					// of the phase table.
					lastTime = halloweenStatus.getRemain_second();
					taskXian = new HalloweenTimeTaskXian(lastTime, mHandler, halloweenStatus);
					taskXian.stoptimer();
					taskXian.startTimer(taskXian);
				}
			} else if(halloweenStatus.getTime_offset()>=(long)((HashMap)halloweenStatus.getArrayList().get(0)).get("startTime") && halloweenStatus.getTime_offset()<(long)((HashMap)halloweenStatus.getArrayList().get(0)).get("endTime")) {
				// The gap branches above require time_offset at or past the previous endTime, so
				// an offset inside a phase falls through to here. Message 10 is sent without obj
				// before the in-phase countdown, while Xian ticks carry their count in obj.
				Message message = mHandler.obtainMessage();
				message.what = 10;
				mHandler.sendMessage(message);
				// 当前时间位于图腾阶段中
				lastTime = (long)((HashMap)halloweenStatus.getArrayList().get(0)).get("endTime") - halloweenStatus.getTime_offset();
				taskYin = new HalloweenTimeTaskYin(lastTime, mHandler, halloweenStatus, true);
				taskYin.stoptimer();
				taskYin.startTimer(taskYin);
			} else if(halloweenStatus.getTime_offset()>=(long)((HashMap)halloweenStatus.getArrayList().get(1)).get("startTime") && halloweenStatus.getTime_offset()<(long)((HashMap)halloweenStatus.getArrayList().get(1)).get("endTime")) {
				Message message = mHandler.obtainMessage();
				message.what = 10;
				mHandler.sendMessage(message);
				// 当前时间位于收魂阶段
				lastTime = (long)((HashMap)halloweenStatus.getArrayList().get(1)).get("endTime") - halloweenStatus.getTime_offset();
				taskYin = new HalloweenTimeTaskYin(lastTime, mHandler, halloweenStatus, true);
				taskYin.stoptimer();
				taskYin.startTimer(taskYin);
			} else if(halloweenStatus.getTime_offset()>=(long)((HashMap)halloweenStatus.getArrayList().get(2)).get("startTime") && halloweenStatus.getTime_offset()<(long)((HashMap)halloweenStatus.getArrayList().get(2)).get("endTime")) {
				Message message = mHandler.obtainMessage();
				message.what = 10;
				mHandler.sendMessage(message);
				// 当前时间位于聚魂阶段
				lastTime = (long)((HashMap)halloweenStatus.getArrayList().get(2)).get("endTime") - halloweenStatus.getTime_offset();
				// Only the last phase passes isActivity through as the task's flag; the first two
				// always pass true.
				if(isActivity) {
					taskYin = new HalloweenTimeTaskYin(lastTime, mHandler, halloweenStatus, true);					
				} else {
					taskYin = new HalloweenTimeTaskYin(lastTime, mHandler, halloweenStatus, false);
				}
				taskYin.stoptimer();
				taskYin.startTimer(taskYin);
			}
		}
	}
}
