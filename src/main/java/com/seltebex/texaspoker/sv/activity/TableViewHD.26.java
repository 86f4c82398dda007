package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.gcm.GcmConstants;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.OnlineFriend;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.ParseUrlUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class TableViewHD extends BaseActivity{
	
	private boolean isSoundOpen;
	
	private SoundPool mSoundPool;
	
	private FriendDialog mDlgOnlineFriend = null;
	private Dialog mDlgWelcomePush = null;
	
	private ArrayList<MessageInformation>  msgList = Game.getHomeModel().getListAddFriendMsg();
	private Button mBtnMailCount; 
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

	
	/**
	 * The table defaults to 9 seats, and only the value 6 changes the layout.
	 */
	private byte s_tablePlayers = 9;	

	private Handler handler = new Handler();
	private ArrayList<ActivitiesModel> activities;
	
	private ActivitiesStatus activitiesStatus = null;
	private Resources mResources = null;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private ProgressBar powerProgress = null;
	private TextView timeText = null;

	private long activityCountDown = 0;
	
	private void showWelcomeComeBackDlg() {
		// vtype 5 marks a come-back push. It is reset to 0 before anything else, so the dialog
		// shows at most once per push.
		if(GcmConstants.vtype == 5){	
			GcmConstants.vtype = 0;
			CommonTools.DebugLog("TableViewHD", "sendChipMsg:" + GcmConstants.sendChipMsg);
			// The server may send the literal text "null", so that value counts as empty here.
			if(!TextUtils.isEmpty(GcmConstants.sendChipMsg) && !"null".equals(GcmConstants.sendChipMsg)){
				View convert = LayoutInflater.from(this).inflate(R.layout.push_dialog, null);
				CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_ok, mAllHappyListener);
				CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_close, mAllHappyListener);	
				TextView textView = (TextView)convert.findViewById(R.id.push_dialog_tv2);
				textView.setText(GcmConstants.sendChipMsg);
				mDlgWelcomePush = new Dialog(this,R.style.Theme_Style_Dialogstyle);
				int w = mResources.getDimensionPixelSize(R.dimen.layx476);
				int h = mResources.getDimensionPixelSize(R.dimen.layy328);
				ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
				mDlgWelcomePush.setContentView(convert, param);
				mDlgWelcomePush.show();
			}
		}
	}
	
	private void loadSoudPool() {
		// Up to 4 streams can play at once on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);
		int chipin = mSoundPool.load(this, R.raw.chipin, 1);
		int colectchips = mSoundPool.load(this, R.raw.colectchips, 1);
		int handcard = mSoundPool.load(this, R.raw.handcard, 1);
		int myturn = mSoundPool.load(this, R.raw.myturn, 1);
		int publiccard123 = mSoundPool.load(this, R.raw.publiccard123, 1);
		int publiccard45 = mSoundPool.load(this, R.raw.publiccard45, 1);
		int fold = mSoundPool.load(this, R.raw.fold, 1);
		int check = mSoundPool.load(this, R.raw.check, 1);
		// These entries map raw resource ids to SoundPool sample ids. Playback reads
		// mSoundPoolIdsCompleted instead, so a sound can play only after it has an entry there.
		mSoundPoolIds.put(R.raw.chipin, chipin);
		mSoundPoolIds.put(R.raw.colectchips, colectchips);
		mSoundPoolIds.put(R.raw.handcard, handcard);
		mSoundPoolIds.put(R.raw.myturn, myturn);
		mSoundPoolIds.put(R.raw.publiccard123, publiccard123);
		mSoundPoolIds.put(R.raw.publiccard45, publiccard45);
		mSoundPoolIds.put(R.raw.fold, fold);
		mSoundPoolIds.put(R.raw.check, check);
	}
	
	private void playAnimMusic(int playId) {
		if (isSoundOpen) {
			if (mSoundPoolIdsCompleted == null) {
				return;
			}
			// Sounds with no entry in the completed map are skipped silently, and so is a sample
			// id of 0.
			if (mSoundPoolIdsCompleted != null && mSoundPoolIdsCompleted.containsKey(playId)) {
				int soundId = mSoundPoolIdsCompleted.get(playId);
				if (soundId != 0 && mSoundPool != null) {
					mSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
				}
			}
		}
	}
	private void joinFriendRoom() {
		// The flag is cleared before validation, so a room that fails the checks is not tried
		// again.
		mDlgOnlineFriend.isJoinFriendRoom = false;
		OnlineFriend onlineFriend = mDlgOnlineFriend.onlineFriend;
		if (onlineFriend != null) {
			String rType = onlineFriend.getRoom_type();
			String rId = onlineFriend.getRoomid();
			// Both fields must be present, not blank and not the text "null" before parsing.
			if (rType == null
					|| rId == null
					|| "".equals(rType)
					|| "".equals(rId)
					|| "null".equals(rType)
					|| "null".equals(rId)) {
				return ;
			}
			try {
				// Text that is not a number, or a type outside the byte range, throws
				// NumberFormatException. That exception is caught below and the join is abandoned.
				byte type = Byte.parseByte(rType);
				int id = Integer.parseInt(rId);
				// Only room types 1 to 5 are accepted.
				if (type <= 0 || type > 5) {
					return ;
				}
				enterRoom(id, type);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	private void setMailPosition() {
		// At a 6-player table the mail badge moves next to seat seven with a negative right
		// margin. Other table sizes keep the layout position.
		if (s_tablePlayers == 6) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnMailCount.getLayoutParams();
			params.rightMargin = -mResources.getDimensionPixelSize(R.dimen.layx30);
			params.addRule(RelativeLayout.LEFT_OF, R.id.table_player_closewise_seven);
		}
		
	}
	private void updateFriendMailCount() {
		if (mBtnMailCount == null || msgList == null) {
			return ;
		}
		int size = msgList.size();
		// The badge shows the number of pending add-friend messages. It is hidden and made
		// unclickable when there are none.
		if (size > 0) {
			mBtnMailCount.setVisibility(View.VISIBLE);
			mBtnMailCount.setText("" + size);
			mBtnMailCount.setOnClickListener(mFriendMailListener);
		} else {
			mBtnMailCount.setVisibility(View.GONE);
			mBtnMailCount.setOnClickListener(null);
		}
	}
	
	private void showFriendRequestDialog(MessageInformation message) {
		// The message id must be numeric. Otherwise parseInt throws before any dialog is built.
		final int id = Integer.parseInt(message.getId());
		String type= message.getType();
		String value = message.getValue();
		String content = message.getMsg();
		String destFUID = message.getFid();
		// Type "1" with value "REQ" is an incoming friend request, and type "2" with value "P" is
		// an accepted one. The two checks are separate, but one message cannot match both.
		if (type.equals("1") && "REQ".equals(value)) {
			String[] split = content.split("\\,");
			String url = "";
			// For user type 0 the photo comes from the second comma-separated field of the
			// content. For type 1 it comes from the sender's fid. Any other type leaves the url
			// empty.
			byte type0 = UtypeUtils.getUsertype(Byte.valueOf(message.getF_utype()));
			if (type0 == (byte)0) {
				url = Constant.getFacebookPhotoUrl(split[1], 60);
			} else if (type0 == (byte)1) {
				url = Constant.getVisitorPhotoUrl(Integer.parseInt(destFUID));
			}
			String enquiryMessage = getString(R.string.addfriend_someone_request,message.getF_nickname());
			LayoutInflater inflater = LayoutInflater.from(this);
			View convert = inflater.inflate(R.layout.table_friend_request_dialog, null);
			CommonUI.setTextViewLabel(convert, R.id.table_friend_mail_msg, enquiryMessage);
			ImageButton close = (ImageButton)convert.findViewById(R.id.close_btn);
			ImageButton add = (ImageButton) convert.findViewById(R.id.table_friend_mail_add);
			ImageView photo = (ImageView) convert.findViewById(R.id.table_friend_mail_photo);
			imageLoader.displayImage(url, photo);
			final Dialog dialog = new Dialog(this,R.style.Theme_Style_Dialogstyle);
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Accepting sends addFriend with type 2 and reloads the friend list. This path
					// does not delete the message.
					Game.getSocketService().addFriend((byte)2, id);
					getFriends();
					dialog.dismiss();
				}
			};
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing or cancelling the request deletes the message on the server, which
					// declines it.
					Game.getSocketService().deleteMessages(new int[]{id});
					dialog.dismiss();
				}
			});
			add.setOnClickListener(clickListener);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface paramDialogInterface) {
					Game.getSocketService().deleteMessages(new int[]{id});
				}
			});
			int w = mResources.getDimensionPixelSize(R.dimen.layx430);
			int h = mResources.getDimensionPixelSize(R.dimen.layy200);
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
			dialog.setContentView(convert,param);
			dialog.show();
		}
		if (value.equals("P")&&type.equals("2")) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View convert = inflater.inflate(R.layout.table_friend_sure_dialog, null);
			String textt = message.getF_nickname()+" "+getString(R.string.addfriend_success);
			CommonUI.setTextViewLabel(convert, R.id.table_friend_mail_msg, textt);
			final Dialog dialog = new Dialog(this,R.style.Theme_Style_Dialogstyle);
			ImageButton close = (ImageButton)convert.findViewById(R.id.close_btn);
			Button ok = (Button) convert.findViewById(R.id.table_friend_mail_sure);
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both buttons and cancelling only delete the notice, since the friendship is
					// already made.
					Game.getSocketService().deleteMessages(new int[]{id});
					dialog.dismiss();
				}
			};
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface paramDialogInterface) {
					Game.getSocketService().deleteMessages(new int[]{id});
				}
			});
			close.setOnClickListener(clickListener);
			ok.setOnClickListener(clickListener);
			int w = mResources.getDimensionPixelSize(R.dimen.layx430);
			int h = mResources.getDimensionPixelSize(R.dimen.layy200);
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
			dialog.setContentView(convert,param);
			dialog.show();
		}
	}
	/**
	 * applink处理
	 */
	private void doApplink() {
		String jsonApplink = CommonTools.getInfo(this, "applink", "data", null);
		CommonTools.DebugLog("TableViewHD", "applink:" + jsonApplink);
		
		if (!TextUtils.isEmpty(jsonApplink)) {
			Map<String, String> urlRequest = ParseUrlUtils.URLRequest(jsonApplink);
			String s = urlRequest.get("vtype");
			// vtype and amfmethod are taken out so that only the remaining query parameters go
			// into the JSON payload.
			urlRequest.remove("vtype");
			String amfMethod = urlRequest.get("amfmethod");
			urlRequest.remove("amfmethod");
			amfMethod = "TexasPushCallback."+amfMethod;
			Set<Map.Entry<String, String>> entrys = urlRequest.entrySet();
			Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
			JSONObject jsonObject = new JSONObject();
			String next = null;
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				try {
					jsonObject.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			next = jsonObject.toString();
			if (!TextUtils.isEmpty(amfMethod)) {
				CommonTools.DebugLog("TableViewHD", "applinkAmf---1:"+System.currentTimeMillis());
				try {
					AmfService.applinkAmf(amfMethod, next);
					// The stored applink is cleared only after the call returns without an
					// exception, so a failed call is tried again on the next doApplink.
					CommonTools.setInfo(this, "applink", "data", null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				CommonTools.DebugLog("TableViewHD", "applinkAmf---2:"+System.currentTimeMillis());
			}
			// The award dialog and error hint are shown even when the call failed.
			showApplinkAwardDlg();
		}
	}
	private void showApplinkAwardDlg() {
		// The error hint for return codes -12 to -15 is shown before any award dialog.
		showErrorMsg();
		if (!TextUtils.isEmpty(GcmConstants.applinkChips) 
				&& !"null".equals(GcmConstants.applinkChips)) {
			View convert = LayoutInflater.from(this).inflate(R.layout.push_dialog, null);
			CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_ok, mAllHappyListener);
			CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_close, mAllHappyListener);	
			TextView textView = (TextView)convert.findViewById(R.id.push_dialog_tv2);
			textView.setText(GcmConstants.applinkChips);
			mDlgWelcomePush = new Dialog(this,R.style.Theme_Style_Dialogstyle);
			int w = getResources().getDimensionPixelSize(R.dimen.layx476);
			int h = getResources().getDimensionPixelSize(R.dimen.layy328);
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
			mDlgWelcomePush.setContentView(convert, param);
			mDlgWelcomePush.show();
			// Clearing applinkChips makes the award dialog show at most once.
			GcmConstants.applinkChips = null;
		}
	}
	private void showErrorMsg() {
		switch (GcmConstants.applinkReturnNo) {
		case -15:
			CommonTools.showHintLong(this, R.string.fans_tips4);
			break;
		case -14:
			CommonTools.showHintLong(this, R.string.fans_tips3);
			break;
		case -13:
			CommonTools.showHintLong(this, R.string.fans_tips2);
			break;
		case -12:
			CommonTools.showHintLong(this, R.string.fans_tips1);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An applink that arrives while the activity is already running is handled here.
		doApplink();
	}
	
	class TimeLastTask1 extends TimerTask{

		private long lastTime;
		ArrayList<ActivitiesModel> mActivities;
		Handler mHandler;
		
		public TimeLastTask1(long time, Handler h, ArrayList<ActivitiesModel> models) {
			this.lastTime = time;
			this.mActivities = models;
			this. mHandler = h;
		}
		@Override
		public void run() {
			// TimeLastTask1 counts down the gap between daily windows of activity 5. At zero it
			// works out which phase the server time is in and starts a TimeLastTask for the next
			// window.
			if (lastTime == 0) {
				for(int i = 0; i < activities.size(); i++){
					if(activities.get(i).getId() == 5){
						long curTime = 0;
						if(activitiesStatus != null){
							curTime = activitiesStatus.getServerTime();
						}
						if(curTime >= activities.get(i).getDailyEndDate() 
								&& curTime < activities.get(i).getDailyStartDate1()){
							// Length of the gap between the end of the first daily window and the
							// start of the second.
							long time = activities.get(i).getDailyStartDate1() - activities.get(i).getDailyEndDate();
							TimeLastTask lastTask = new TimeLastTask(time,mHandler,activities);
							startTimer(lastTask);
						}else if(curTime >= activities.get(i).getDailyEndDate1()){
							// If the next day's window would start after the activity's end date,
							// activityCountDown is set to -1 and handler message 3 is sent instead
							// of scheduling another countdown, which ends the chain of timers.
							if(curTime + 24 * 60 * 60 > activities.get(i).getEndDate()){
								activityCountDown = -1;
								Message message = mHandler.obtainMessage();
								message.what = 3;
								mHandler.sendMessage(message);
							}else{
								//24 * 60 * 60:一天的秒数
								long time = activities.get(i).getDailyStartDate() + 24 * 60 * 60 
										- activities.get(i).getDailyStartDate1();
								TimeLastTask lastTask = new TimeLastTask(time,mHandler,activities);
								startTimer(lastTask);
							}
							
						}
					}
				}
				// TimerTask.cancel stops only future runs, so the rest of this run still executes
				// once.
				cancel();
			}
			lastTime--;
			if(activitiesStatus != null){
				// The cached server time moves forward one unit per run, which keeps the window
				// checks in step with the countdown.
				activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
			}
			
		}
	}
	class TimeLastTask extends TimerTask{
		private long lastTime;
		private Handler mHandler = null;
		ArrayList<ActivitiesModel> mActivities;
		
		public TimeLastTask(long time,Handler handler,ArrayList<ActivitiesModel> models) {
			lastTime = time;
			mHandler = handler;
			mActivities = models;
		}
		@Override
		public void run() {
			// At zero, TimeLastTask hands over to TimeLastTask1 with the length of whichever daily
			// window the server time is in. If it is in neither window, time stays 0, and the new
			// task handles the switch on its first run.
			if (lastTime == 0) {
					for(int i = 0; i < activities.size(); i++){
						if(activities.get(i).getId() == 5){
							long time = 0;
							long curTime = 0;
							if(activitiesStatus != null){
								curTime = activitiesStatus.getServerTime();
							}
							if(curTime >= activities.get(i).getDailyStartDate() 
									&& curTime < activities.get(i).getDailyEndDate()){
								time = activities.get(i).getDailyEndDate() - activities.get(i).getDailyStartDate();
							}else if(curTime >= activities.get(i).getDailyStartDate1()){
								time = activities.get(i).getDailyEndDate1() - activities.get(i).getDailyStartDate1();
							}
							TimeLastTask1 lastTask1 = new TimeLastTask1(time,mHandler,activities);
							startTimer(lastTask1);
						}
					}
				cancel();
			}
			Message msg = mHandler.obtainMessage();
			// activityCountDown gets the value from before the decrement, so the handler's message
			// 3 first shows the full remaining time.
			activityCountDown = lastTime--;
			msg.what = 3;
			mHandler.sendMessage(msg);
			if(activitiesStatus != null){
				activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
			}
		}
	}
	
	
	class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
	    
		int width;
		int height;
		
		
		public BitmapWorkerTask(int w ,int h) {
			this.width = w;
			this.height = h;
		}
		
		@Override
	    protected Bitmap doInBackground(Integer... params) {
	       
	        // The decoded bitmap is cached under its resource id as a string, so later lookups
	        // must use the same key.
	        final Bitmap bitmap = decodeSampledBitmapFromResource(getResources(), params[0], width, height);
	       
	        addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
	       
	        return bitmap;
	    }
	}
	
	

    protected class TimerChampionshipBeginLasttime extends TimerTask {

		@Override
		public void run() {
			// The check comes before the decrement and the send, so the run that cancels still
			// sends one more update, with the counter below zero.
			if (begin_lastime <= 0) {
				cancel();
			}
			begin_lastime--;
			mChampionshipHandler
					.sendEmptyMessage(3);
		}
	}
	

	/* 改变Blind的计时器 */
	protected class TimerChampionshipBlindLasttime extends TimerTask {

			@Override
			public void run() {
				if (blind_update_tm == 0) {
					cancel();
				}
				blind_update_tm--;
				mChampionshipHandler
						.sendEmptyMessage(2);
			}
	}

	protected class TimerChampionshipTotaltime extends TimerTask {

			@Override
			public void run() {
				// A value of -1 stops this timer. Otherwise totaltime counts up once per run.
				if (totaltime == -1) {
					cancel();
				}
				totaltime++;

				mChampionshipHandler
						.sendEmptyMessage(1);
			}
	}
    private long begin_lastime;
	private 
    long blind_update_tm;
	
    private long totaltime;
    
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showProgressDialog();
			
			// The flag is set before logout so that whatever handles the logout can tell it is for
			// entering a championship room.
			isChampionshipBrocastEnterRoom = true;
			
			Game.getSocketService().logout();
			
		}
	};
	
	private class TimeIntentReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(Intent.ACTION_TIME_TICK.equals(intent.getAction())){
				Calendar date = Calendar.getInstance();
				int hour = date.get(Calendar.HOUR_OF_DAY);
				int minute = date.get(Calendar.MINUTE);
				// Hours and minutes are zero-padded to two digits, so 9:05 shows as "09 : 05".
				StringBuffer sBuffer = new StringBuffer().append(hour < 10 ? ("0"+hour) : hour).append(" : ").append(minute < 10 ? "0"+minute : minute);
				String time = sBuffer.toString();
				timeText.setText(time);
			}
		}
		
	}
	private class PowerIntentReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
				Bundle extras = intent.getExtras();
				int currentx = extras.getInt("level");
				int totalx = extras.getInt("scale");
				// Battery percentage is level divided by scale. For example, level 45 with scale
				// 50 gives 90.
				double d = currentx * 1.0 / totalx * 100;
				int power = (int) d;
				powerProgress.setProgress(power);
			}
		}
		
	}
	
}
