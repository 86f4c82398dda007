/*
 * Runs a screen for a timed Halloween event that shows a countdown, lets the user claim a prize,
 * and manages a reminder alarm. onCreate reads the event status and activity list from AmfService.
 * It restores the reminder checkbox from the stored "HalloweenNotice" preferences, then starts a
 * HalloweenTimeTaskManager that posts countdown values to mHandler. mHandler fills the eight-cell
 * countdown display. When a prize is claimable and not yet awarded, it starts a background thread
 * that pulses the main button's shadow by posting alpha updates back to mHandler.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.HalloweenStatus;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.HalloweenTimeTaskManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class HalloweenView extends Activity {
	private TextView cutDownTv1;
	private TextView cutDownTv2;
	private TextView cutDownTv3;
	private TextView cutDownTv4;
	private TextView cutDownTv5;
	private TextView cutDownTv6;
	private TextView cutDownTv7;
	private TextView cutDownTv8;
	private TextView activityDateTv;
	private Button mainBtn;
	private Button ruleBtn;
	private Button closeBtn;
	private CheckBox checkBox;
	private ImageView mainBtnShadowImg;
	
	/**
	 * Keeps alphaRunnable's loop running; onDestroy clears it so the pulsing thread exits.
	 */
	private boolean isAlpha = false;
	private int imageAlpha = 255;
	/**
	 * Last countdown in seconds from the timer: above 0 means waiting, 0 means the prize is open,
	 * -1 is prize time and -2 closes the screen.
	 */
	private long activityCountDown = 0;
	private boolean isPrizeTime = false;
	/**
	 * When false, noticeTime sets no alarm. onCreate clears it on the event's last day once the
	 * third session is less than five minutes away or already started.
	 */
	private boolean isNotice = true;
	private boolean isActivity = true;
	private boolean isAdd = false;;
	private boolean isReduce = true;
	
	private ArrayList<ActivitiesModel> activities;
	
	private HalloweenStatus halloweenStatus;
	private HalloweenTimeTaskManager timeTaskManager;
	private Dialog ruleDlg;
	private Dialog awardDlg;
	
	private AlarmManager alarmManager;
	
	/**
	 * Alarm time in epoch seconds computed by noticeTime.
	 */
	private long cutTime = 0l;
	private long time_offset = 0l;
	private long utcTime = 0l;
	private long startTime0 = 0l;
	private long startTime1 = 0l;
	private long startTime2 = 0l;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.halloween_view);
		
		halloweenStatus = AmfService.getHalloweenActivityStatus();
		
		cutDownTv1 = (TextView)findViewById(R.id.cut_down1);
		cutDownTv2 = (TextView)findViewById(R.id.cut_down2);
		cutDownTv3 = (TextView)findViewById(R.id.cut_down3);
		cutDownTv4 = (TextView)findViewById(R.id.cut_down4);
		cutDownTv5 = (TextView)findViewById(R.id.cut_down5);
		cutDownTv6 = (TextView)findViewById(R.id.cut_down6);
		cutDownTv7 = (TextView)findViewById(R.id.cut_down7);
		cutDownTv8 = (TextView)findViewById(R.id.cut_down8);
		activityDateTv = (TextView)findViewById(R.id.activity_date);
		mainBtn = (Button)findViewById(R.id.main_btn);
		ruleBtn = (Button)findViewById(R.id.rule_btn);
		closeBtn = (Button)findViewById(R.id.close_btn);
		checkBox = (CheckBox)findViewById(R.id.halloween_notice);
		mainBtnShadowImg = (ImageView)findViewById(R.id.main_btn_shadow);
		mainBtnShadowImg.setAlpha(imageAlpha);
		
		mainBtn.setOnClickListener(btnClickListener);
		ruleBtn.setOnClickListener(btnClickListener);
		closeBtn.setOnClickListener(btnClickListener);
		checkBox.setOnCheckedChangeListener(selectListener);
		
		activities = AmfService.activities();
		if(null != halloweenStatus && null != activities && activities.size() > 0){
			for (int i = 0; i < activities.size(); i++) {
				// Only the activity with id 9 supplies the date range and the last-day checks.
				if(activities.get(i).getId() == 9){
					String startDate = CommonUtils.changeSecondToDayFormat1(activities.get(i).getStartDate());
					String endDate = CommonUtils.changeSecondToDayFormat1(activities.get(i).getEndDate());
					activityDateTv.setText(startDate+"-"+endDate);
					// Times are in seconds, so an end date minus the current time under 24*3600
					// means the last day. get(2) assumes the status lists at least three sessions;
					// with fewer it throws IndexOutOfBoundsException.
					if((activities.get(i).getEndDate() - halloweenStatus.getTime() < 24*3600) && (halloweenStatus.getTime_offset() > ((Long)(halloweenStatus.getArrayList().get(2).get("startTime"))-5*60))){
						isNotice = false;
					} else {
						isNotice = true;
					}
					
					if(activities.get(i).getEndDate() - halloweenStatus.getTime() < 24*3600){
						isActivity = false;
					}
				}
			}
		}
		// A stored isSelected of true means the user has toggled the box before, so the stored
		// isNotice decides its state. Otherwise the layout's default check state decides whether
		// to schedule.
		if(CommonTools.getInfo(this, "HalloweenNotice", "isSelected", "false").equals("true")){
			if(CommonTools.getInfo(this, "HalloweenNotice", "isNotice", "false").equals("true")){
				// The checked-change listener is already attached, so a state change here also
				// runs selectListener, which calls noticeTime as well.
				checkBox.setChecked(true);
				noticeTime(true, halloweenStatus);
			} else if(CommonTools.getInfo(this, "HalloweenNotice", "isNotice", "false").equals("false")){
				checkBox.setChecked(false);
			}
		} else if(CommonTools.getInfo(this, "HalloweenNotice", "isSelected", "false").equals("false")){
			if(checkBox.isChecked()){
				noticeTime(true, halloweenStatus);
			}
		}
		
		// Without session data the timer never starts, so no countdown message reaches mHandler.
		if(null != halloweenStatus && halloweenStatus.getArrayList().size() > 0){
			timeTaskManager = new HalloweenTimeTaskManager(halloweenStatus, mHandler, isActivity);
			timeTaskManager.cutDown();
		}

		// Halves the background alpha while pressed; returning false lets the click listener still
		// fire.
		mainBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					mainBtn.getBackground().setAlpha(125);
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					mainBtn.getBackground().setAlpha(255);
				}
				return false;
			}
		});
		
		isAlpha=true;
		 
		// After 2000 ms, checks isPrizeTime as mHandler has set it so far. It shows and pulses the
		// shadow only if the prize is unclaimed (getAwarded 0).
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(null != halloweenStatus && halloweenStatus.getAwarded() == 0 && isPrizeTime){
					mainBtnShadowImg.setVisibility(View.VISIBLE);
					controlThread(true);
				} else {
					mainBtnShadowImg.setVisibility(View.INVISIBLE);
					controlThread(false);
				}
			}
		}, 2000);
	}
	
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_btn:
				ArrayList<HashMap<String, String>> halloweenAward = AmfService.getHalloweenActivityAward();
				// A countdown above 0 shows the not-started hint and exactly 0 tries to claim. A
				// negative value such as -1 matches neither branch, so the click does nothing.
				if(activityCountDown > 0){
					CommonTools.showHintLong(HalloweenView.this, getString(R.string.halloween_not_start));
				} else if(activityCountDown == 0){
					if(mainBtnShadowImg.isShown()){
						mainBtnShadowImg.setVisibility(View.INVISIBLE);
					}
					// returnMsg passes msg through unchanged for types 0, 6 and 7, so a code of
					// -3, -4 or -5 arrives here as that text. Any other result, even an empty
					// string, opens the award dialog.
					if(returnMsg(halloweenAward).equals("-3")){
						CommonTools.showHintLong(HalloweenView.this, getString(R.string.halloween_not_start));
					} else if(returnMsg(halloweenAward).equals("-4")){
						CommonTools.showHintLong(HalloweenView.this, getString(R.string.halloween_received_prize));
					} else if(returnMsg(halloweenAward).equals("-5")){
						CommonTools.showHintLong(HalloweenView.this, getString(R.string.halloween_award_empty));
					} else {
						activityAwardDlg(returnMsg(halloweenAward));
					}
				}
				break;
			case R.id.rule_btn:
				activityRuleDlg();
				break;
			case R.id.close_btn:
				finish();
				break;
			}
		}
	};
	
	CompoundButton.OnCheckedChangeListener selectListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Any toggle marks the choice as the user's, so onCreate later restores it from
			// isNotice instead of the layout default.
			CommonTools.setInfo(HalloweenView.this, "HalloweenNotice", "isSelected", "true");
			if(isChecked){
				CommonTools.setInfo(HalloweenView.this, "HalloweenNotice", "isNotice", "true");
				halloweenStatus = AmfService.getHalloweenActivityStatus();
			} else {
				CommonTools.setInfo(HalloweenView.this, "HalloweenNotice", "isNotice", "false");
			}
			noticeTime(isChecked, halloweenStatus);
		}
	};
	
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 10){
				// A null obj is treated as countdown 0 with prize time reached.
				if(null == msg.obj){
					isPrizeTime = true;
					activityCountDown = 0l;
				} else {
					activityCountDown = (Long)(msg.obj);
				}
				
				if(null != halloweenStatus && null != halloweenStatus.getArrayList()){
					if(activityCountDown == -2){
						finish();
					} else if(activityCountDown == -1){
						isPrizeTime = true;
						setCutDown("0", "0", ":", "0", "0", ":", "0", "0");
						if(halloweenStatus.getAwarded() == 0 && isPrizeTime){
							mainBtnShadowImg.setVisibility(View.VISIBLE);
							controlThread(true);
						}
					} else {
						if(activityCountDown > 0){
							isPrizeTime = false;
						} else {
							if(halloweenStatus.getAwarded() == 0 && activityCountDown == 0){
								mainBtnShadowImg.setVisibility(View.VISIBLE);
								controlThread(true);
							}
						}
						// The seconds become milliseconds formatted in GMT as HH:mm:ss, so 3725
						// gives "01:02:05", split into eight cells. HH is the hour of day, so a
						// day or more wraps: 90000 gives "01:00:00".
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
						sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
						String strTime = sdf.format(activityCountDown*1000l);
						setCutDown(strTime.substring(0, 1), strTime.substring(1, 2), strTime.substring(2, 3), strTime.substring(3, 4), strTime.substring(4, 5), strTime.substring(5, 6),
								strTime.substring(6, 7), strTime.substring(7, 8));
					}
			        
				}
			} else if(msg.what == 2){
				// Applies the alpha stepped by the background thread, on the main thread where
				// mHandler was created with the activity.
				mainBtnShadowImg.setAlpha(imageAlpha);
				mainBtnShadowImg.invalidate();
			}
			super.handleMessage(msg);
		};
	};
	
	// Schedules (or cancels) a reminder alarm five minutes before the next session starts
	private void noticeTime(boolean isCheck, HalloweenStatus halloweenStatus){
		// Needs at least three sessions. time_offset and each startTime share one scale in
		// seconds, so utcTime + startTime - time_offset is that session's absolute start, and 5*60
		// moves the alarm five minutes earlier.
		if(null != halloweenStatus && halloweenStatus.getArrayList().size() > 2){
			time_offset = halloweenStatus.getTime_offset();
			utcTime = halloweenStatus.getTime();
			startTime0 = (Long)(halloweenStatus.getArrayList().get(0).get("startTime"));
			startTime1 = (Long)(halloweenStatus.getArrayList().get(1).get("startTime"));
			startTime2 = (Long)(halloweenStatus.getArrayList().get(2).get("startTime"));
			// Picks the next session at least five minutes away. For example, time_offset 3600 and
			// startTime0 7200 leave 3600 s, so cutTime = utcTime + 3300; with only 200 s left it
			// targets the following session. A time_offset equal to a startTime matches no branch
			// and keeps the previous cutTime.
			if(time_offset < startTime0){
				if(startTime0 - time_offset >= 5*60){
					cutTime = utcTime+startTime0 - time_offset - 5*60;
				} else {
					cutTime = utcTime+startTime1 - time_offset - 5*60;
				}
			}else if(startTime0 < time_offset && time_offset < startTime1){
				if(startTime1 - time_offset >= 5*60){
					cutTime = utcTime+startTime1 - time_offset - 5*60;
				} else {
					cutTime = utcTime+startTime2 - time_offset - 5*60;
				}
			}else if(startTime1 < time_offset && time_offset < startTime2){
				if(startTime2 - time_offset >= 5*60){
					cutTime = utcTime+startTime2 - time_offset - 5*60;
				} else {
					// After the third session, or in its last five minutes, the alarm falls five
					// minutes before getRemain_second runs out.
					cutTime = utcTime+halloweenStatus.getRemain_second() - 5*60;
				}
			} else if(time_offset > startTime2){
				cutTime = utcTime+halloweenStatus.getRemain_second() - 5*60;
			}
			if(null == alarmManager){
				alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);	
			}
			Intent intent = new Intent(HalloweenView.this,ActivityReceiver.class);
			intent.putExtra("ActivityType", "Halloween");
			// The Halloween reminder's own slot (request code 3), used by both set and cancel.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(HalloweenView.this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Stored as true first and overwritten only when unchecked, so a checked box with
			// isNotice false stores true but sets no alarm.
			CommonTools.setInfo(HalloweenView.this, "HalloweenNotice", "isNotice", "true");
			if(isCheck && isNotice){
				alarmManager.set(AlarmManager.RTC_WAKEUP, cutTime*1000, pendingIntent);
			} else if(!isCheck){
				alarmManager.cancel(pendingIntent);
				CommonTools.setInfo(HalloweenView.this, "HalloweenNotice", "isNotice", "false");
			}
		}
	}
	
	private void setCutDown(String str1,String str2,String str3,String str4,String str5,String str6,String str7,String str8){
		cutDownTv1.setText(str1);
		cutDownTv2.setText(str2);
		cutDownTv3.setText(str3);
		cutDownTv4.setText(str4);
		cutDownTv5.setText(str5);
		cutDownTv6.setText(str6);
		cutDownTv7.setText(str7);
		cutDownTv8.setText(str8);
	}
	
	private void activityRuleDlg(){
		// A fresh layout is inflated each call while the Dialog is created once and reused;
		// setContentView replaces the earlier content.
		View convert = LayoutInflater.from(this).inflate(R.layout.halloween_rule_view, null);
		if (null == ruleDlg) {
			ruleDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		}
		Button closeBtn = (Button) convert.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ruleDlg.dismiss();
			}
		});
		int w = getResources().getDimensionPixelSize(R.dimen.layx476);
		int h = getResources().getDimensionPixelSize(R.dimen.layy284);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		ruleDlg.setContentView(convert, params);
		ruleDlg.show();
	}
	
	private void activityAwardDlg(String string){
		View convert = LayoutInflater.from(this).inflate(R.layout.halloween_award_view, null);
		if (null == awardDlg) {
			awardDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		}
		Button closeBtn = (Button) convert.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				awardDlg.dismiss();
			}
		});
		TextView awardTv = (TextView) convert.findViewById(R.id.award);
		awardTv.setText(Html.fromHtml("<font color=#a3ab49><b><big>" + string + "</b></big></font>"));
		int w = getResources().getDimensionPixelSize(R.dimen.layx322);
		int h = getResources().getDimensionPixelSize(R.dimen.layy194);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		awardDlg.setContentView(convert, params);
		awardDlg.show();
	}
	
	/**
	 * Uses only the first entry; a null or empty list gives an empty string. A type that does not
	 * parse as an integer makes Integer.parseInt throw NumberFormatException. Types 1 to 3 append
	 * a unit label, so type 1 with msg 500 gives 500 plus the chip1 string. Types 4 and 8 map
	 * known codes and give an empty string for others, as do unlisted types.
	 */
	private String returnMsg(ArrayList<HashMap<String, String>> arrayList){
		String awardStr = "";
		if(null != arrayList && arrayList.size() > 0){
			int type = Integer.parseInt(arrayList.get(0).get("type"));
			String msg = arrayList.get(0).get("msg");
			switch (type) {
			case 0:
				awardStr = msg;
				break;
			case 1:
				awardStr = msg+" "+getResources().getString(R.string.chip1);
				break;
			case 2:
				awardStr = msg+" "+getResources().getString(R.string.shop_btn_gold);
				break;	
			case 3: 
				awardStr = msg+" "+getResources().getString(R.string.expression);
				break;	
			case 4:
				if(msg.equals("1100")){
					awardStr = getResources().getString(R.string.halloween_award_pumpkin);
				} else if(msg.equals("1101")){
					awardStr = getResources().getString(R.string.halloween_award_blackcat);
				} else if(msg.equals("1102")){
					awardStr = getResources().getString(R.string.halloween_award_candy);
				}
				break;		
			case 6:
				awardStr = msg;
				break;
			case 7:
				awardStr = msg;
				break;
			case 8:
				if(msg.equals("10")){
					awardStr = getResources().getString(R.string.ten_expression);
				} else if(msg.equals("20")){
					awardStr = getResources().getString(R.string.twenty_expression);
				} else if(msg.equals("50")){
					awardStr = getResources().getString(R.string.fifty_expression);
				} 
				break;	
			}
		}
		
		return awardStr;
	}

	/**
	 * Sweeps alpha one step per call as a triangle wave between 0 and 255. At 0 the direction
	 * flips and that call adds 1; at 255 the flipping call leaves the value unchanged. With a 5 ms
	 * sleep per call, a cycle takes at least about 2.6 s. Each call posts message 2 so only the
	 * main thread touches the view.
	 */
	public void updateAlpha(){
		if(imageAlpha-1>=0 && isReduce){
			imageAlpha-=1;
		} else {
			isReduce = false;
			isAdd = true;
			if(imageAlpha+1<=255 && isAdd){
				imageAlpha+=1;			
			} else {
				isReduce = true;
				isAdd = false;
			}
		}
		Message msg = mHandler.obtainMessage();
		msg.what = 2;
		mHandler.sendMessage(msg);
	}
	
	private final Runnable alphaRunnable = new Runnable() {
			@Override
			public void run() {
				// The loop ends when isAlpha becomes false or the thread is interrupted.
				while (isAlpha) {
					try {
						// An interrupt during the sleep ends the thread. One that arrives during
						// updateAlpha stays flagged, so the next sleep throws at once.
						Thread.sleep(5);
						updateAlpha();
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}
	};
	
	Thread imgAlphaThread = new Thread(alphaRunnable);
	
	/**
	 * Starting reuses the current thread unless it is null. Stopping interrupts it and drops the
	 * reference so the next start builds a new Thread.
	 */
	private void controlThread(boolean isStart)	{
		if (isStart) {
			if (null == imgAlphaThread) {
				imgAlphaThread = new Thread(alphaRunnable);
			}
			if (!imgAlphaThread.isAlive()) {
				imgAlphaThread.start();
			}
		} else {
			if (null == imgAlphaThread) {
				imgAlphaThread = new Thread();
			}
			imgAlphaThread.interrupt();
			imgAlphaThread = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing isAlpha first ends the loop even if the interrupt lands between sleeps.
		isAlpha = false;
		controlThread(false);
		super.onDestroy();
	}
}
