package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.LevelModel;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.PlayerUpgrade;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.ActivityTools;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class TableViewHD extends BaseActivity {
	private ArrayList<ActivitiesModel> activities;
	private Button allHappyButton;
	private int allHappyStatus;
	private ImageView dajialeImg;
	private TextView dajialePotTv;
	private ImageView dealerTipAnim;
	private ImageView dealerTipAnim1;
	private ImageButton dealerTipBtn;
	private LinearLayout dealerTipsLayout;
	private boolean hasAllHappy;
	private RelativeLayout mainLayout;
	private ImageView[] pointsImageViews;
	private ActivitiesAdapter viewPageAdapter;
	private ArrayList<View> viewPagesList;
	private ViewPager viewpages;
	private ViewGroup viewpoints;
	private boolean isUserUpgrade = false;
	private int roomInfoBigBlind = 0;
	private byte s_tablePlayers = 9;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private ImageButton rechargeBtn = null;
	private ImageView rechargeBtnBg = null;
	private ActivityTools activityTools = null;
	private ActivitiesStatus activitiesStatus = null;
	private AnimationDrawable anim = null;
	private Resources mResources = null;
	private Timer mTimer = new Timer();
	private long activityCountDown = 0L;
	private Dialog handsPrizesDlg = null;
	
	private void showPlayerUpgrade() {
		// The flag is cleared before any checks, so each upgrade event is shown at most once even
		// when the method returns early.
		if (isUserUpgrade) {
			isUserUpgrade = false;
			if (Game.getHomeModel().getTableInfo() != null) {
				PlayerUpgrade upgrade = Game.getHomeModel().getTableInfo().getUpgrade();
				if(upgrade == null){
					return;
				}
				int exp = upgrade.getExp();
				int userId = upgrade.getUserId();
				String chips = CommonUtils.getInstance().getChangeDataFormat(upgrade.getChips());
				int coins = upgrade.getCoins();
				String nextChips = CommonUtils.getInstance().getChangeDataFormat(upgrade.getNextChips());
				int nextCoins = upgrade.getNextCoins();
				ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
				if(levelInfo == null){
					return ;
				}
				// The level is that of the first entry whose next-level threshold exceeds exp, so
				// levelInfo must be in ascending order. If exp passes every threshold, the level
				// stays 1.
				int level = 1;
				for (LevelModel l : levelInfo) {
					if (exp < l.getNextLevelExp()) {
						level = l.getLevel();
						break;
					}
				}
				// Uses the field tableInfo rather than the home model's table info read above.
				TablePlayer player = tableInfo.getPlayer(userId);
				if (player != null) {
					String userName = player.getUserName();
					tableViewDynamic(getString(R.string.user_upgrade, userName, level), getResources()
							.getColor(R.color.chat_for_tableview_dynamic));
				}
				// The local profile and the overlay are updated only when the upgraded user is the
				// current user. Other players only get the dynamic text line.
				if (Game.getHomeModel().getPersionModel().getUserId() == userId) {
					Game.getHomeModel().getPersionModel().setExperience(exp);
					Game.getHomeModel().getPersionModel().setLevel((short) level);
					LayoutInflater inflater = LayoutInflater.from(this);
					final View convert = inflater.inflate(R.layout.table_player_upgrade, null);
					ImageView iv = (ImageView) convert.findViewById(R.id.player_upgrade_lv);
					int resid = 0;
					switch (level) {
	
					case 1:
						resid = R.drawable.upgrade_lv1;
						break;
					case 2:
						resid = R.drawable.upgrade_lv2;
						break;
					case 3:
						resid = R.drawable.upgrade_lv3;
						break;
					case 4:
						resid = R.drawable.upgrade_lv4;
						break;
					case 5:
						resid = R.drawable.upgrade_lv5;
						break;
					case 6:
						resid = R.drawable.upgrade_lv6;
						break;
					case 7:
						resid = R.drawable.upgrade_lv7;
						break;
					case 8:
						resid = R.drawable.upgrade_lv8;
						break;
					case 9:
						resid = R.drawable.upgrade_lv9;
						break;
					case 10:
						resid = R.drawable.upgrade_lv10;
						break;
					case 11:
						resid = R.drawable.upgrade_lv11;
						break;
					case 12:
						resid = R.drawable.upgrade_lv12;
						break;
					case 13:
						resid = R.drawable.upgrade_lv13;
						break;
					case 14:
						resid = R.drawable.upgrade_lv14;
						break;
					case 15:
						resid = R.drawable.upgrade_lv15;
						break;
					}
					// Levels outside 1–15 leave resid at 0, and the level badge background is left
					// unset.
					if (resid != 0) {
						iv.setBackgroundResource(resid);
					}
					/*按版本与等级设置margin*/
					RelativeLayout.LayoutParams lvParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
					  // Only the "hu" version tag shifts the badge by level. Levels 1–9 use
					  // layx148, and everything else uses layx118.
					  if("hu".equals(CommonUtils.getInstance().versionTag)){
						  //1-9 dimen148    10-15   dimen118
						  if(level >= 1 && level <= 9){
							  lvParams.leftMargin = mResources.getDimensionPixelSize(R.dimen.layx148);
						  }else{
							  lvParams.leftMargin = mResources.getDimensionPixelSize(R.dimen.layx118);
						  }
					  }else{
						  //dimen272
						  lvParams.leftMargin =  mResources.getDimensionPixelSize(R.dimen.layx272);
					  }  
					String addChipsMsg = "";
					String addNextChipsMsg = "";
					// A negative coins value matches neither branch, and both hints are shown with
					// empty text.
					if (coins == 0) {
						addChipsMsg = getString(R.string.upgrade_msg1, chips);
	
						addNextChipsMsg = getString(R.string.upgrade_msg2, nextChips);
					} else if (coins > 0) {
						addChipsMsg = getString(R.string.upgrade_msg11, chips, String.valueOf(coins));
	
						addNextChipsMsg = getString(R.string.upgrade_msg21, nextChips, String.valueOf(nextCoins));
					}
					CommonTools.showHintLong(this, addChipsMsg);
					CommonTools.showHintLong(this, addNextChipsMsg);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					mainLayout.addView(convert, params);
					Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.anim_upgrade_in);
					convert.startAnimation(animationIn);
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							Animation animationOut = AnimationUtils.loadAnimation(TableViewHD.this, R.anim.anim_upgrade_out);
							convert.startAnimation(animationOut);
	
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									mainLayout.removeView(convert);
								}
	
							}, 1000);
						}
	
					};
					// The overlay stays for 2 s, then plays the out animation. It is removed 1 s
					// later, about 3 s after it appeared.
					handler.postDelayed(runnable, 2000);
				}
				return;
			}
		}

	}
	
	/**---------------------------活动处理开始------------------------------------*/
	private void showWinner() {
		final ImageView iv = new ImageView(this);
		iv.setBackgroundResource(R.drawable.table_winner_toast);
		int width = mResources.getDimensionPixelSize(R.dimen.layx421);
		int height = mResources.getDimensionPixelSize(R.dimen.layy121);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.addView(iv,params);
		Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.anim_upgrade_in);
		iv.startAnimation(animationIn);

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Animation animationOut = AnimationUtils.loadAnimation(TableViewHD.this, R.anim.anim_upgrade_out);
				iv.startAnimation(animationOut);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.removeView(iv);
					}

				}, 1000);
			}

		};
		// The winner toast starts its out animation after 1 s and is removed 1 s after that.
		handler.postDelayed(runnable, 1000);
	}
	
	/**-----------------------end---------------------------------------------*/
	private void loadActivities() {
		new Thread() {
			@Override
			public void run() {
				// Runs on a worker thread, so the view is not touched here. Message 20 hands the
				// work to mHandler on the UI thread.
				activities = AmfService.activities();
				if (activities != null && activities.size() > 0) {
					Message msg = mHandler.obtainMessage();
					msg.what = 20;
					msg.sendToTarget();
				}
				else{
					// When no activities come back, the stored "isOpenPanel" flag is reset to
					// "true" if it was "false".
					if(CommonTools.getInfo(TableViewHD.this, "Panel", "isOpenPanel", "true").equals("false")){
						CommonTools.setInfo(TableViewHD.this,"Panel", "isOpenPanel", "true");
					}
				}
			}
		}.start();
	}

	
	private void refreshActivityView() {
		addPages();
		addPointsImageViews();
		viewPageAdapter = new ActivitiesAdapter(this, viewPagesList, activities);
		viewpages.setAdapter(viewPageAdapter);
		viewpages.setOnPageChangeListener(onPagesChangeListener);
		// Message 1 is posted when there is more than one activity, or when the only one is not 7,
		// 8, 9 or 11. Those four ids get no page in addPages, so a lone one of them has nothing to
		// show.
		if (activities.size() > 1) {
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		} else if (activities.size() == 1 && activities.get(0).getId() != 7 && activities.get(0).getId() != 8
				&& activities.get(0).getId() != 9 && activities.get(0).getId() != 11) {
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		}
		for (int i = 0; i < activities.size(); i++) {
			if (activities.get(i).getId() == 5) {
				long curTime = 0;
				if (activitiesStatus != null) {
					curTime = activitiesStatus.getServerTime();
				}
				// Any countdown already running is cancelled before one of the branches below
				// schedules a new task, so only one countdown ticks at a time.
				stoptimer();
				TimeLastTask task = null;
				// Activity 5 has two daily windows, start/end and start1/end1. Before the first
				// window, this counts down to its start, e.g. start 36000 and server time 30000
				// give 6000. If activitiesStatus is null, curTime stays 0 and this branch applies.
				if (curTime < activities.get(i).getDailyStartDate()) {
					long lastTime = activities.get(i).getDailyStartDate() - curTime;
					task = new TimeLastTask(lastTime, mHandler, activities);
					startTimer(task);
					CommonTools.setInfo(TableViewHD.this, "GetChips", "isGetChips", "0");
				} else if (curTime < activities.get(i).getDailyStartDate1() && curTime > activities.get(i).getDailyEndDate()) {
					long lastTime = activities.get(i).getDailyStartDate1() - curTime;
					task = new TimeLastTask(lastTime, mHandler, activities);
					startTimer(task);
					CommonTools.setInfo(TableViewHD.this, "GetChips", "isGetChips", "0");
				} else if (curTime > activities.get(i).getDailyStartDate() && curTime < activities.get(i).getDailyEndDate()) {
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what = 3;
					mHandler.sendMessage(message);
					long lastTime = activities.get(i).getDailyEndDate() - curTime;
					TimeLastTask1 task1 = new TimeLastTask1(lastTime, mHandler, activities);
					startTimer(task1);
				} else if (curTime > activities.get(i).getDailyStartDate1() && curTime < activities.get(i).getDailyEndDate1()) {
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what = 3;
					mHandler.sendMessage(message);
					long lastTime = activities.get(i).getDailyEndDate1() - curTime;
					TimeLastTask1 task1 = new TimeLastTask1(lastTime, mHandler, activities);
					startTimer(task1);
				} else {
					if (curTime > activities.get(i).getDailyEndDate1()) {
						// After the second window has closed, the task is given -1 rather than a
						// remaining time.
						long lastTime = -1;
						task = new TimeLastTask(lastTime, mHandler, activities);
						startTimer(task);
					}
				}
			} else if (activities.get(i).getId() == 6) {
				Game.getSocketService().handsPrizes();
			}else if(activities.get(i).getId() == 11){
				// A new ActivityTools is created each time activity 11 is seen. The paying state
				// picks both the recharge button art and the first argument passed to
				// controlThread.
				activityTools = new ActivityTools(this, mHandler);
				if (Game.getHomeModel().isPay()) {
					rechargeBtnBg.setVisibility(View.VISIBLE);
					rechargeBtn.setBackgroundResource(R.drawable.first_recharge_table_enter);
					if(activityTools != null){
						activityTools.controlThread(true, 255, false, true);
					}
				} else {
					rechargeBtnBg.setVisibility(View.GONE);
					rechargeBtn.setBackgroundResource(R.drawable.table_recharge_button_selector);
					if(activityTools != null){
						activityTools.controlThread(false, 255, false, true);
					}
				}
			}
		}
	}
	
	/**
	 * 重新计时
	 */
	private void startTimer(TimerTask task) {
		if (mTimer == null) {
			mTimer = new Timer();
		}
		// Both timer paths first fire one second after scheduling and then repeat every second;
		// stoptimer discards the Timer, so a fresh one is created here whenever the field is null.
		mTimer.schedule(task, 1000, 1000);

	}
	/**
	 * 停止计时
	 */
	private void stoptimer() {
		if (mTimer != null) {
			// A cancelled Timer cannot accept new tasks, so the field is cleared so that
			// startTimer builds a new one.
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	private void isShowDealerBtn(boolean b){
		if(b){
			dealerTipBtn.setBackgroundResource(R.drawable.table_dealer_tips_btn_selector);
			dealerTipBtn.setClickable(true);
			dealerTipsLayout.setVisibility(View.VISIBLE);
		}else{
			// Hiding only changes visibility. Showing again also resets the button's background
			// and makes it clickable.
			dealerTipsLayout.setVisibility(View.INVISIBLE);
		}
		
	}
	
	private void dealerTipAnim(){
		dealerTipAnim.setBackgroundResource(R.drawable.dealer_tips_gif1);
		Drawable ob1 = dealerTipAnim.getBackground();
		final AnimationDrawable anim1 = (AnimationDrawable) ob1;
		anim1.start();
		// The first animation is stopped at 1100 ms and frozen on frame 0. The second starts at
		// 485 ms and is cleared 390 ms later, so the two overlap.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				anim1.stop();
				dealerTipAnim.clearAnimation();
				dealerTipAnim.setBackgroundDrawable(anim1.getFrame(0));
			}
		}, 1100);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dealerTipAnim1.setBackgroundResource(R.drawable.dealer_tips_gif2);
				Drawable ob2 = dealerTipAnim1.getBackground();
				final AnimationDrawable anim2 = (AnimationDrawable) ob2;
				anim2.start();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						anim2.stop();
						dealerTipAnim1.setBackgroundResource(0);
					}
				}, 390);
			}
		}, 485);
	}
	
	private void dealerTipChipAnim(final int senderId,int chips){
		if(tableInfo == null || personInformation == null)
			return;
		if(hashPlayer == null){
			hashPlayer = tableInfo.getPlayers();
		}
		byte senderSeatNo = -1;
		// Seats 0 to s_tablePlayers−1 (9 by default) are scanned. If the sender is not seated,
		// senderSeatNo stays -1 and is passed to getPlayerLayout as is.
		for (byte index = 0; index < s_tablePlayers; index++) {
			TablePlayer player = hashPlayer.get(index);
			if (player != null) {
				if(senderId == player.getUserId()){
					senderSeatNo = player.getSeatNo();
				}
			}
		}
		RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx40), 
				mResources.getDimensionPixelSize(R.dimen.layy40));
		// The target is horizontally centred on the dealer icon and aligned to its bottom edge.
		// For example, left 100, width 60 and chip width 40 give x = 100 + 30 − 20 = 110.
		float tox = dealerTipAnim.getLeft() + dealerTipAnim.getWidth() / 2 - gifParams.width / 2;
		float toy = dealerTipAnim.getTop() + dealerTipAnim.getHeight() - gifParams.height;
		View senderLayout = getPlayerLayout(senderSeatNo);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if(layoutInflater != null){
			final View view = layoutInflater.inflate(R.layout.dealer_tips_chips, null);
			TextView tv = (TextView) view.findViewById(R.id.dealer_tips_chips_num);
			tv.setText(""+CommonUtils.getInstance().setUnit(chips));
			view.setLayoutParams(gifParams);
			mainLayout.addView(view);
			float fromx =senderLayout.getLeft() + senderLayout.getWidth() / 2 - gifParams.width / 2;
			float fromy = senderLayout.getTop() + senderLayout.getHeight() / 2 -gifParams.height/2;
			Animation anim = getTranslateAnimation(true, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}

			}, 1000, fromx, tox, fromy, toy);
			view.startAnimation(anim);

			// The chip view is removed when the 1000 ms translation ends. The dealer animation
			// plays 50 ms later, and only when the current user sent the tip.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mainLayout.removeView(view);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(senderId == personInformation.getUserId()){
								dealerTipAnim();
							}
						}
					}, 50);
				}
			}, 1000);
		}
	}
	// 添加要显示的活动页面
	private void addPages() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		viewPagesList = new ArrayList<View>();
		int sum = activities.size();
		for (int i = 0; i < sum; i++) {
			// Ids 7, 8, 9 and 11 get no page, so viewPagesList can be shorter than activities. An
			// empty list gives zero pages and zero points.
			if (activities.get(i).getId() != 7 && activities.get(i).getId() != 8 && activities.get(i).getId() != 9 && activities.get(i).getId() != 11) {
				viewPagesList.add(mInflater.inflate(R.layout.activity_item_layout_hd, null));
			}
		}
	}

	// 添加要显示的点信息
	private void addPointsImageViews() {
		// Creates one point per page, not per activity. The first point starts focused to match
		// page 0.
		pointsImageViews = new ImageView[viewPagesList.size()];
		int size = viewPagesList.size();
		for (int i = 0; i < size; i++) {
			ImageView point = new ImageView(this);
			android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.layx10), getResources().getDimensionPixelSize(R.dimen.layx10));
			layoutParams.rightMargin = (getResources().getDimensionPixelSize(R.dimen.layx10));
			point.setLayoutParams(layoutParams);
			pointsImageViews[i] = point;
			if (i == 0) {
				point.setBackgroundResource(R.drawable.tutorial_move_focus);
			} else {
				point.setBackgroundResource(R.drawable.tutorial_move_not_focus);
			}
			try {
				viewpoints.addView(point);
			} catch (Exception e) {
				// A point that cannot be added is skipped and the rest are still added. Its entry
				// in pointsImageViews is already set.
				continue;
			}
		}
	}

	
	private void handsPrizes(ByteHashMap hashMap) {
		// Key 2 holds the hand type and key 3 the award amount.
		byte handsType = hashMap.getByte((byte) 2);
		int award = hashMap.getInt((byte) 3);
		String str = getString(CommonResources.getInstance().getWinnerPokerType1(handsType));
		View convert = LayoutInflater.from(this).inflate(R.layout.get_free_chips_prize_dialog, null);
		convert.findViewById(R.id.championship_gameover_rank).setVisibility(View.INVISIBLE);
		CommonUI.setTextViewLabel(convert, R.id.get_free_chips, getResources().getString(R.string.hands_prizes_tip,
				str, CommonUtils.getInstance().getChangeDataFormat(award)));
		CommonUI.setupViewOnClickListener(convert, R.id.get_free_chips_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the dialog stored in handsPrizesDlg, which is replaced each time a new
				// prize arrives.
				handsPrizesDlg.dismiss();
			}
		});
		handsPrizesDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.layx420), getResources().getDimensionPixelSize(R.dimen.layx320));
		handsPrizesDlg.setContentView(convert, params);
		handsPrizesDlg.show();
	}
	
	private void showDajialeDlg(){
		CommonTools.startActivity(this, DaJiaLeActivity.class);
	}
	
	private void updateDajialePot() {
		if (Game.getHomeModel().getTableInfo() != null) {
			int pot = Game.getHomeModel().getTableInfo().getAllHappyPot();
			
			// A pot of 0 or less leaves the previously shown value on screen.
			if (pot > 0) {
				dajialePotTv.setText(CommonUtils.getInstance().getChangeDataFormat(pot));
			}
		}
	}
	
	private void showAllHappyButton(boolean b){
		if(b){
			// Showing requires an all-happy table and a seated player. Otherwise a request to show
			// leaves the current visibility unchanged.
			if(hasAllHappy && personInformation != null && personInformation.getSitdown()){
				allHappyButton.setVisibility(View.VISIBLE);
			}
		}else{
			allHappyButton.setVisibility(View.INVISIBLE);
		}
	}
	
	private void updateAllHappyStatus(){
		// Status 0 is the unselected state, and any other value counts as selected.
		if(allHappyStatus == 0){
			allHappyButton.setBackgroundResource(R.drawable.dajiale_unselected);
		}else{
			allHappyButton.setBackgroundResource(R.drawable.dajiale_selected);
		}
	}
	
	private boolean isAllHappyRoom() {
		// Only ordinary rooms with a big blind of at least 200 qualify. Championship, weekly
		// tournament and elimination rooms are excluded.
		return !isChampionshipRoom() && !isWeeklyTournamentRoom() && !isEliminationRoom() &&
				roomInfoBigBlind >= 200;
	}
	
	private void showAllHappyAnim() {
		if(allHappyStatus == 0){
			dajialeImg.setBackgroundResource(R.drawable.dajiale_gif_1);
		}else{
			dajialeImg.setBackgroundResource(R.drawable.dajiale_animation);
			AnimationDrawable drawable = (AnimationDrawable)dajialeImg.getBackground();
			// A running animation is stopped first so that start() plays it again from the first
			// frame.
			if(drawable.isRunning()){
				drawable.stop();
			}
			drawable.start();
		}
		
	}

	/**---------------------------活动处理结束------------------------------------*/
	
}
