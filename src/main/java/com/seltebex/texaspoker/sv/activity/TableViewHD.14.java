package com.seltebex.texaspoker.sv.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.SocketService;
import com.seltebex.texaspoker.sv.gif.Panel;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;

public class TableViewHD extends BaseActivity {

	private RelativeLayout mainLayout;
	private ImageButton backBtn = null;
	private ImageButton standupBtn = null;
	private ImageButton cardtypeBtn = null;


	private PowerIntentReceiver mPowerReceiver = null;
	private TimeIntentReceiver mTimeReceiver = null;
	// choices
	private TextView tableChoiceOneTv = null;
	private TextView tableChoiceTwoTv = null;
	private TextView tableChoiceThreeTv = null;
	private TextView tableChoiceFourTv = null;
	private TextView tableChoiceFiveTv = null;
	private TextView tableChoiceSixTv = null;

	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private CheckBox tableChoiceFourCb = null;
	private CheckBox tableChoiceSixCb = null;

	private TextView tableChoiceOneCbTv = null;
	private TextView tableChoiceTwoCbTv = null;
	private TextView tableChoiceThreeCbTv = null;
	private TextView tableChoiceFourCbTv = null;
	private TextView tableChoiceSixCbTv = null;

	private TextView chatEt = null;

	public boolean firstTimeGame = false;
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;
	private TextView roomInfoTv = null;

	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView mIVAllin = null;
	// 筹码动画
	private ImageView sendChipIv = null;
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;
	private SendChipRunnable mRunnableSendChip;
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	private ImageView dealerAnimIv = null;
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;

	private Animation mAnimationRotate = null;

	private byte s_tablePlayers = 9;
	private byte distance = 0;


	private long onStopTime = 0;
	private long onResumeTime = 0;
	private boolean isOnstop = false;

	private TextView mTvPokersytleNum = null;

	private PersonInformation personInformation = null;

	private Handler handler = new Handler();
	private ImageButton rechargeBtn = null;
	private ImageView rechargeBtnBg = null;

	private Resources mResources = null;

	private ProgressBar powerProgress = null;
	private TextView timeText = null;

	public static short onlineTime = -1;

	private CheckBox closeVoiceBtn = null;

	private boolean isInGame = true;
	private ArrayList<ChatInfo> mChatInfos = null;
	private DisplayMetrics mDisplayMetrics = null;

	private Button mBtnChampionshipRank100 = null;
	private EliminationInfo eliminationInfos = null;

	private ViewPager viewpages;
	private ViewGroup viewpoints;
	private Panel panel;
	private TextView waitNextTipView;
	private LinearLayout drawerLinear = null;

	private Button mBtnMailCount;

	private ImageView dealerTipAnim;
	private ImageView dealerTipAnim1;
	private ImageButton dealerTipBtn;
	private LinearLayout dealerTipsLayout;

	private ImageView dajialeImg;
	private TextView dajialePotTv;
	private Button allHappyButton;
	private boolean hasAllHappy;//是否配置了： 大家乐
	
	/**
	 * Binds all table views and listeners. findViewById results are used without null checks, so
	 * every id must exist in the current layout.
	 */
	private void setupView() {
		mResources = getResources();
		mBtnMailCount = (Button) findViewById(R.id.table_friend_mail_btn);

		mainLayout = (RelativeLayout) findViewById(R.id.tableview_fullscreen);
		backBtn = (ImageButton) findViewById(R.id.table_back_btn);
		
		standupBtn = (ImageButton) findViewById(R.id.table_standup_btn);
		cardtypeBtn = (ImageButton) findViewById(R.id.table_cardtype_btn);
		

		roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
		
		dajialeImg = (ImageView) findViewById(R.id.table_djl_iv);
		dajialePotTv = (TextView) findViewById(R.id.table_djl_award_tv);
		allHappyButton = (Button) findViewById(R.id.table_choice_allhappy);
		allHappyButton.setOnClickListener(mAllHappyListener);
		dajialeImg.setOnClickListener(mAllHappyListener);
		
		closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
		closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);
		// choices
		tableChoiceOneTv = (TextView) findViewById(R.id.table_choice_one_tv);
		tableChoiceTwoTv = (TextView) findViewById(R.id.table_choice_two_tv);
		tableChoiceThreeTv = (TextView) findViewById(R.id.table_choice_three_tv);
		tableChoiceFourTv = (TextView) findViewById(R.id.table_choice_four_tv);
		tableChoiceFiveTv = (TextView) findViewById(R.id.table_choice_five_tv);
		tableChoiceSixTv = (TextView) findViewById(R.id.table_choice_six_tv);

		tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
		tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
		tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);
		tableChoiceFourCb = (CheckBox) findViewById(R.id.table_choice_four_cb);
		tableChoiceSixCb = (CheckBox) findViewById(R.id.table_choice_six_cb);

		tableChoiceOneCbTv = (TextView) findViewById(R.id.table_choice_one_cb_tv);
		tableChoiceTwoCbTv = (TextView) findViewById(R.id.table_choice_two_cb_tv);
		tableChoiceThreeCbTv = (TextView) findViewById(R.id.table_choice_three_cb_tv);
		tableChoiceFourCbTv = (TextView) findViewById(R.id.table_choice_four_cb_tv);
		tableChoiceSixCbTv = (TextView) findViewById(R.id.table_choice_six_cb_tv);

		tableChoiceOneTv.setText(R.string.status_check);
		tableChoiceTwoTv.setText(R.string.status_fold);
		tableChoiceThreeTv.setText("2131099744/2131099741");
		tableChoiceFourTv.setText(R.string.status_follow);
		tableChoiceFiveTv.setText(R.string.status_raise);
		tableChoiceSixTv.setText(R.string.status_follow_any);
		// All six action choices start in state 2 until the server sends real options.
		setChoiceEnable(2, 2, 2, 2, 2, 2);

		rechargeBtn = (ImageButton) findViewById(R.id.table_recharege_btn);
		rechargeBtnBg = (ImageView) findViewById(R.id.table_recharege_btn_bg);

		chatEt = (TextView) findViewById(R.id.table_chat);
		chatEt.setOnClickListener(onButtonClick);
		chatEt.setVisibility(View.VISIBLE);
		userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
		userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);
		userPokerOneIv1 = (ImageView) findViewById(R.id.table_user_player_pokerone_img1);
		userPokerTwoIv1 = (ImageView) findViewById(R.id.table_user_player_pokertwo_img1);

		sendpokerLeftIv = (ImageView) findViewById(R.id.table_sendpoker_left_iv);
		sendpokerRightIv = (ImageView) findViewById(R.id.table_sendpoker_right_iv);
		sendChipIv = (ImageView) findViewById(R.id.table_sendChip_anim_iv);

		sitdownAnimIv = (ImageView) findViewById(R.id.table_player_sitdown_anim_iv);
		sitDownAnimBg = (ImageView) findViewById(R.id.table_player_cover_bg);

		dealerAnimIv = (ImageView) findViewById(R.id.table_button_anim_iv);
		mTvPokersytleNum = (TextView) findViewById(R.id.table_pokerstyle_number_tv);

		onlineTv = (TextView) findViewById(R.id.table_online_reward_tv);
		onlineBtn = (ImageButton) findViewById(R.id.table_online_reward_btn);
		mIvOnlineRotate = (ImageView) findViewById(R.id.table_online_reward_iv);
		mAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
		mAnimationRotate.setInterpolator(new LinearInterpolator());

		mConvertSeekBarAddValue = (View) findViewById(R.id.table_raise_seekbar_pw);
		// set listener
		backBtn.setOnClickListener(onButtonClick);
		
		standupBtn.setOnClickListener(onButtonClick);
		cardtypeBtn.setOnClickListener(onButtonClick);
		mTvPokersytleNum.setOnClickListener(onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn, onButtonClick);
		mChatInfos = new ArrayList<ChatInfo>();
		mDisplayMetrics = mResources.getDisplayMetrics();

		mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);

		mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
		mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
		mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);

		mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
		mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);
		// Runs after mVerticalSeekBar is bound, since it sets that bar's thumb.
		setSeekBarThumbSize();

		// Runs before the seat logic in InitData, which reads s_tablePlayers. Without it the
		// default of 9 seats is used.
		getRoomMaxPlayer();

		dealerTipBtn = (ImageButton) findViewById(R.id.tableview_dealer_btn);
		dealerTipBtn.setOnClickListener(onButtonClick);
		dealerTipBtn.setBackgroundResource(R.drawable.table_dealer_tips_btn_selector);
		dealerTipsLayout = (LinearLayout) findViewById(R.id.dealer_tips_layout);
		// The dealer tip button shows only for a seated player in an ordinary room.
		if (personInformation != null && personInformation.getSitdown() && !isEliminationRoom()
				&& !isWeeklyTournamentRoom() && !isChampionshipRoom()) {
			isShowDealerBtn(true);
		} else {
			isShowDealerBtn(false);
		}
		dealerTipAnim = (ImageView) findViewById(R.id.tableview_dealer);
		dealerTipAnim1 = (ImageView) findViewById(R.id.tableview_dealer1);
		dealerTipAnim.setBackgroundResource(R.drawable.dealer_tips_gif1);
		powerProgress = (ProgressBar) findViewById(R.id.table_power);
		timeText = (TextView) findViewById(R.id.table_system_time);
		// 设置时间
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// Hour and minute are zero-padded to two digits, e.g. 9:05 becomes "09 : 05".
		// TimeIntentReceiver builds the same format, so both must change together.
		String time = new StringBuffer().append(hour < 10 ? "0" + hour : hour).append(" : ")
				.append(minute < 10 ? "0" + minute : minute).toString();
		timeText.setText(time);
		waitNextTipView = (TextView) findViewById(R.id.tableview_wait_next_tip);
		ImageView ivTable = (ImageView) findViewById(R.id.tableview_table_bg);

		// Tournament-style rooms use the championship backgrounds. Both branches size the
		// backgrounds to the same layx800 by layx480 and layx536 by layx250 dimensions.
		if (isChampionshipRoom() || isWeeklyTournamentRoom() || isEliminationRoom()) {
			setViewBg1(mainLayout, R.drawable.tableview_championship_hd_bg,
					getResources().getDimensionPixelSize(R.dimen.layx800),
					getResources().getDimensionPixelSize(R.dimen.layx480));
			setViewBg1(ivTable, R.drawable.tableview_table_championship_hd,
					getResources().getDimensionPixelSize(R.dimen.layx536),
					getResources().getDimensionPixelSize(R.dimen.layx250));
			chatEt.setBackgroundResource(R.drawable.table_chat_hd_bg_championship);
			chatEt.setPadding(getResources().getDimensionPixelSize(R.dimen.layx32), 0, 0, 0);
		} else {
			setViewBg1(mainLayout, R.drawable.tableview_hd_bg, getResources().getDimensionPixelSize(R.dimen.layx800),
					getResources().getDimensionPixelSize(R.dimen.layx480));
			setViewBg1(ivTable, R.drawable.tableview_table_hd, getResources().getDimensionPixelSize(R.dimen.layx536),
					getResources().getDimensionPixelSize(R.dimen.layx250));
			chatEt.setBackgroundResource(R.drawable.table_chat_hd_bg);
			chatEt.setPadding(getResources().getDimensionPixelSize(R.dimen.layx32), 0, 0, 0);
		}

		viewpages = (ViewPager) findViewById(R.id.activity_viewpages);
		viewpoints = (ViewGroup) findViewById(R.id.activity_viewgroup);
		drawerLinear = (LinearLayout) findViewById(R.id.drawer_layout);

		panel = (Panel) drawerLinear.findViewById(R.id.leftPanel);
		Button panelHandle = (Button) panel.findViewById(R.id.panelHandle);
		// The panel handle's size and top offset come from the dimension resources, so they scale
		// with the screen density.
		int w = mResources.getDimensionPixelSize(R.dimen.layx50);
		int h = mResources.getDimensionPixelSize(R.dimen.layy30);
		int margin = mResources.getDimensionPixelSize(R.dimen.layy86);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		params.topMargin = margin;
		panelHandle.setLayoutParams(params);

	}

	/**
	 * The thumb drawable is rebuilt at a fixed size, width from layy65 and height from layx40. A
	 * zero thumb offset keeps it aligned with the track ends.
	 */
	private void setSeekBarThumbSize() {
		int w = mResources.getDimensionPixelSize(R.dimen.layy65);
		int h = mResources.getDimensionPixelSize(R.dimen.layx40);
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb, w,
				h);
		mVerticalSeekBar.setThumb(drawable);
		mVerticalSeekBar.setThumbOffset(0);
	}


	/**
	 * Both receivers are registered each time this runs, and the instances are reused once
	 * created. Another call without unregistering adds a second registration of the same receiver.
	 */
	private void InitData() {
		if (mPowerReceiver == null) {
			mPowerReceiver = new PowerIntentReceiver();
		}
		IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
		registerReceiver(mPowerReceiver, filter);

		if (mTimeReceiver == null) {
			mTimeReceiver = new TimeIntentReceiver();
		}
		IntentFilter filter1 = new IntentFilter("android.intent.action.TIME_TICK");
		registerReceiver(mTimeReceiver, filter1);

		// The socket handler is pointed at this table before any refresh below. Server messages
		// that arrive during setup then reach this screen.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		setRoomMaxPlayerNumsInvisibleOtherView();
		setBankerShow();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setOurselfPokersInvisible1();
		setPokerStyleInVisible();
		refreshOpenCard();
		refreshAwardInfo();
		refreshButtonPanel();
		refreshTimer();
		setAllPlayersFoldInvisible();
		setAllSendPokerInvisible();
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setViewInVisible(sitdownAnimIv);
		setViewInVisible(sitDownAnimBg);
		setRaiseSeekBarInvisible();
		setDealerVisible(false);
		dealerAnimIv.setVisibility(View.GONE);
		// Marks the first hand at this table. Distance goes back to 0 on every entry.
		firstTimeGame = true;
		distance = 0;
		InvisibleStandupBtn();
		showPlayerPhoto();
		refreshAllPlayerInfo();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		addPokerStyle();

		// Championship and weekly tournament rooms show the rank button and disable the online
		// reward button. Its click listener is removed as well, so taps do nothing even if
		// clickable is turned back on elsewhere.
		if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
			mBtnChampionshipRank100.setVisibility(View.VISIBLE);
			getChampionshipSystime();
			onlineBtn.setClickable(false);
			onlineBtn.setOnClickListener(null);
			onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
			onlineTv.setVisibility(View.INVISIBLE);
			mIvOnlineRotate.setVisibility(View.INVISIBLE);
		} else {
			mBtnChampionshipRank100.setVisibility(View.GONE);
			onlineBtn.setClickable(true);
			onlineTv.setVisibility(View.VISIBLE);
			mIvOnlineRotate.setVisibility(View.INVISIBLE);
			// onlineTime starts at -1. The countdown text is only written once a positive value
			// has been set, otherwise the view keeps its old text.
			if (onlineTime > 0) {
				String time = changeSecondToTimeFormat(onlineTime);
				onlineTv.setText(time);
			}
		}

		// Activities load only in ordinary rooms, not in championship, weekly tournament or
		// elimination rooms.
		if (!isChampionshipRoom() && !isWeeklyTournamentRoom() && !isEliminationRoom()) {
			loadActivities();
		}
		
		//大家乐
		if(hasAllHappy && personInformation!=null && personInformation.getSitdown()){
			allHappyButton.setVisibility(View.VISIBLE);
		}
		updateAllHappyStatus();
		showAllHappyAnim();
		updateDajialePot();
		showWelcomeComeBackDlg();
		setMailPosition();
		// 跟新好友消息数量
		updateFriendMailCount();
		// If the game-start broadcast has already arrived, the begin sequence is replayed here so
		// a table opened mid-start still runs it.
		if (SocketService.isBroadcastGameStart) {
			broastGameBegin();
		}
	}


	/**
	 * The stand-up button is hidden only when the player is known and not seated. With no player
	 * info it keeps its layout visibility.
	 */
	private void InvisibleStandupBtn() {
		if (personInformation != null && !personInformation.getSitdown()) {
			setViewInVisible(standupBtn);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The handler is re-registered on every resume, because another screen may have taken over
		// the socket callbacks while this one was in the background.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		refreshOpenCard();

		getFriends();
		CommonResources.getInstance().loadUserInfoEx();
		
		isInGame = true;
		// 是否是从离开约5秒后回到游戏
		onResumeTime = System.currentTimeMillis();
		// isOnstop guards the elapsed-time check. Without it, onStopTime keeps its initial 0, so a
		// first resume would always look like a long absence and force a re-login.
		if (isOnstop) {
			// Only a stop longer than 5000 ms counts as leaving the game. Pending handler work and
			// the chip-send runnable are dropped first, so stale animations or callbacks never run
			// against the state rebuilt by the fresh login.
			if ((onResumeTime - onStopTime) > 5000) {
				CommonTools.DebugLog("TableViewHD", "================come back to game.");
				handler.removeCallbacksAndMessages(null);
				handler.removeCallbacks(mRunnableSendChip);
				Game.getSocketService().facebookLogin();
			}
		}
		// The flag is consumed before handling, so each pending online award is processed only
		// once.
		if (SocketService.isOnlineAward) {
			SocketService.isOnlineAward = false;
			handlerOnlineTime();
		}
		// Falls back to an empty EliminationInfo, so later reads never see null here.
		eliminationInfos = Game.getHomeModel().getEliminationInfo();
		if (eliminationInfos == null) {
			eliminationInfos = new EliminationInfo();
		}
	}


	/**
	 * Hides the seats a smaller table does not use, keeping a centred block of the nine seat
	 * indices 0..8. Two players keep seats 4 and 5. Three keep 4 to 6. Five keep 3 to 7. Six keep
	 * 2, 3, 4, 6, 7 and 8. Any other count, including the default 9, hides nothing.
	 */
	private void setRoomMaxPlayerNumsInvisibleOtherView() {
		if (s_tablePlayers == 2) {
			for (byte i = 0; i < 9; i++) {
				if (i != 4 && i != 5) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 3) {
			for (byte i = 0; i < 9; i++) {
				if (i != 4 && i != 5 && i != 6) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 5) {
			for (byte i = 0; i < 9; i++) {
				if (i != 3 && i != 4 && i != 5 && i != 6 && i != 7) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 6) {
			for (byte i = 0; i < 9; i++) {
				if (i != 2 && i != 3 && i != 4 && i != 8 && i != 6 && i != 7) {
					setPlayerInvisible(i);
				}
			}
		}
		// Runs for every table size, after the unused seats are hidden.
		setPlayerShow();
	}

	
	private class PowerIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				// The sticky battery broadcast carries its readings as extras. Missing keys read
				// as 0 through getInt.
				Bundle extras = intent.getExtras();
				int level = extras.getInt(BatteryManager.EXTRA_LEVEL);
				int scale = extras.getInt(BatteryManager.EXTRA_SCALE);
				// Level is divided by scale as doubles before scaling to percent. Integer division
				// would give 0 for anything below full, e.g. level 45, scale 100 gives 0.45 and
				// then 45. A scale of 0 gives an infinite or NaN quotient, and the int cast turns
				// that into Integer.MAX_VALUE or 0.
				int percent = (int) (((double) level / (double) scale) * 100);
				powerProgress.setProgress(percent);
			}
		}
	}

	/**
	 * TIME_TICK fires once a minute while registered, so the clock only advances while this
	 * receiver is registered.
	 */
	private class TimeIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				Calendar c = Calendar.getInstance();
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				String time = new StringBuffer().append(hour < 10 ? "0" + hour : hour).append(" : ")
						.append(minute < 10 ? "0" + minute : minute).toString();
				timeText.setText(time);
			}
		}
	}

}
