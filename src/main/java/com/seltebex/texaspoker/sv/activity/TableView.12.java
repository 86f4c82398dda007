package com.seltebex.texaspoker.sv.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.SocketService;
import com.seltebex.texaspoker.sv.gif.Panel;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 牌桌界面
 */

public class TableView extends BaseActivity {
    private ViewPager viewpages;
    private ViewGroup viewpoints;
    private RelativeLayout mainLayout;
    private ImageButton backBtn = null;
    private ImageButton cardtypeBtn = null;
    private TimeIntentReceiver mTimeReceiver = null;

    private TextView tableChoiceOneBtn = null;
    private TextView tableChoiceTwoBtn = null;
    private TextView tableChoiceThreeBtn = null;

    private CheckBox tableChoiceOneCb = null;
    private CheckBox tableChoiceTwoCb = null;
    private CheckBox tableChoiceThreeCb = null;

    private LinearLayout tableChoiceBtnLinear = null;
    private LinearLayout tableChoiceCbLinear = null;

    private TextView chatEt = null;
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
    private ImageView sendChipIv = null;
    private ImageView sendpokerLeftIv = null;
    private ImageView sendpokerRightIv = null;
    private ImageView sitdownAnimIv = null;
    private ImageView sitDownAnimBg = null;
    private ImageView dealerAnimIv = null;
    private TextView onlineTv = null;
    private ImageButton onlineBtn = null;
    private ImageView mIvOnlineRotate = null;
    private Animation mAnimationRotate = null;
    public static short onlineTime = -1;
    private byte s_tablePlayers = 9;
    private byte distance = 0;
    private SendChipRunnable mRunnableSendChip;
    private long onStopTime = 0, onResumeTime = 0;
    private boolean isOnstop = false;
    private TextView timeText = null;
    private CheckBox closeVoiceBtn = null;
    private Panel panel;
    private TextView mTvPokersytleNum = null;
    private PersonInformation personInformation = null;
    private int bigBlind = 0;
    private Handler handler = new Handler();
    private Resources mResources = null;
    private ImageButton dealerTipBtn;
    private ImageButton rechargeBtn = null;
    private Button mBtnMailCount;
    private ImageView rechargeBtnBg = null;
    private boolean isInGame = true;
    private ChatInfoAdapter mChatInfoAdapter = null;
    private ArrayList<ChatInfo> mChatInfos = null;
    private DisplayMetrics mDisplayMetrics = null;
    private Button mBtnChampionshipRank100 = null;
    private EliminationInfo eliminationInfos = null;
    private LinearLayout dealerTipsLayout;
    private LinearLayout drawerLinear;
    private Button allHappyButton;
    private TextView dajialePotTv;
    private ImageView dajialeImg;
    
    private TextView waitNextTipView =null;//等待下一局提示
    private ImageView dealerTipAnim , dealerTipAnim1;
    private LinearLayout quickChipView;
    private ImageButton quickChipBtn1;
    private ImageButton quickChipBtn5;
    private ImageButton quickChipBtn20;
    private ImageButton quickChipBtn50;
    private TextView  quickChipTv1;
	private TextView  quickChipTv5;
	private TextView  quickChipTv20;
	private TextView  quickChipTv50;

    /**
     * 初始化控件
     */
    private void setupView() {
    	    	
    	mBtnMailCount=(Button)this.findViewById(R.id.table_friend_mail_btn);
    	
        mainLayout=(RelativeLayout)this.findViewById(R.id.tableview_fullscreen);
        backBtn = (ImageButton) this.findViewById(R.id.table_back_btn);
        cardtypeBtn = (ImageButton) this.findViewById(R.id.table_cardtype_btn);
        dajialeImg=(ImageView)findViewById(R.id.table_djl_iv);
        dajialePotTv=(TextView)findViewById(R.id.table_djl_award_tv);
    	allHappyButton = (Button)findViewById(R.id.table_choice_allhappy);
    	allHappyButton.setOnClickListener(mAllHappyListener);
    	dajialeImg.setOnClickListener(mAllHappyListener);
    	roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
        closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
        closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);

        tableChoiceOneBtn = (TextView) findViewById(R.id.table_choice_one_btn);
        tableChoiceTwoBtn = (TextView) findViewById(R.id.table_choice_two_btn);
        tableChoiceThreeBtn = (TextView) findViewById(R.id.table_choice_three_btn);

        tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
        tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
        tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);

        tableChoiceBtnLinear = (LinearLayout) findViewById(R.id.table_choice_buttonchoice_linear);
        tableChoiceCbLinear = (LinearLayout) findViewById(R.id.table_choice_checkboxchoice_linear);

        rechargeBtn = (ImageButton) findViewById(R.id.table_recharege_btn);
        rechargeBtnBg = (ImageView) findViewById(R.id.table_recharege_btn_bg);
        chatEt = (TextView) findViewById(R.id.table_chat);
        chatEt.setOnClickListener(onButtonClick);
        chatEt.setVisibility(View.VISIBLE);

        quickChipView = (LinearLayout) findViewById(R.id.quick_chip_view);
        quickChipBtn1 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_1);
        quickChipBtn5 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_5);
        quickChipBtn20 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_20);
        quickChipBtn50 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_50);
        quickChipBtn1.setOnClickListener(onButtonClick);
        quickChipBtn5.setOnClickListener(onButtonClick);
        quickChipBtn20.setOnClickListener(onButtonClick);
        quickChipBtn50.setOnClickListener(onButtonClick);
        quickChipTv1 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_1);
        quickChipTv5 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_5);
        quickChipTv20 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_20);
        quickChipTv50 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_50);
        quickChipTv1.setOnClickListener(onButtonClick);
        quickChipTv5.setOnClickListener(onButtonClick);
        quickChipTv20.setOnClickListener(onButtonClick);
        quickChipTv50.setOnClickListener(onButtonClick);
        
        // The quick chip labels are 1, 5, 20 and 50 times bigBlind, e.g. 100, 500, 2 000 and 5 000
        // for a big blind of 100. bigBlind must be set before setupView runs, or every label is
        // built from 0.
        quickChipTv1.setText(CommonUtils.getInstance().setUnit1(bigBlind));
		quickChipTv5.setText(CommonUtils.getInstance().setUnit1(bigBlind*5));
		quickChipTv20.setText(CommonUtils.getInstance().setUnit1(bigBlind*20));
		quickChipTv50.setText(CommonUtils.getInstance().setUnit1(bigBlind*50));
        

        userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
        userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);
        userPokerOneIv1 = (ImageView) findViewById(R.id.table_user_player_pokerone_img1);
        userPokerTwoIv1= (ImageView) findViewById(R.id.table_user_player_pokertwo_img1);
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

        backBtn.setOnClickListener(onButtonClick);
        cardtypeBtn.setOnClickListener(onButtonClick);
        mTvPokersytleNum.setOnClickListener(onButtonClick);
        CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn, onButtonClick);

        mResources = getResources();

        mChatInfoAdapter = new ChatInfoAdapter(this, mResources.getDimensionPixelSize(R.dimen.layx15));
        mChatInfos = new ArrayList<ChatInfo>();

        mDisplayMetrics = mResources.getDisplayMetrics();

        mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);
        mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
        mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
        mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);

        mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
        mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

        mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);

        setTvDrawableSize(chatEt, R.drawable.table_chat, mResources.getDimensionPixelSize(R.dimen.layx29),
                mResources.getDimensionPixelSize(R.dimen.layy28), 0);
        setSeekBarThumbSize();

        getRoomMaxPlayer();

        timeText = (TextView) findViewById(R.id.table_system_time);
        // Writes the clock once at startup as zero-padded "HH : MM", e.g. "09 : 05". After that,
        // TimeIntentReceiver updates it each minute.
        Calendar date = Calendar.getInstance();
        int hour = date.get(Calendar.HOUR_OF_DAY);
        int minute = date.get(Calendar.MINUTE);
        String time = new StringBuffer().append((hour < 10) ? "0" + hour : hour).append(" : ")
                .append((minute < 10) ? "0" + minute : minute).toString();
        timeText.setText(time);
        
        
        // dealer_tips 
        dealerTipBtn = (ImageButton)findViewById(R.id.tableview_dealer_btn);
        dealerTipBtn.setOnClickListener(onButtonClick);
        dealerTipBtn.setBackgroundResource(R.drawable.table_dealer_tips_btn_selector);
        
        dealerTipsLayout = (LinearLayout)findViewById(R.id.dealer_tips_layout);
        
        // The dealer-tip button shows only for a seated player in a room that is not an
        // elimination, weekly or championship room. In every other case, including a null
        // personInformation, it is hidden.
        if(personInformation!=null&&personInformation.getSitdown()){
        	if (!isEliminationRoom() && !isWeeklyTournamentRoom() && !isChampionshipRoom()){
            	isShowDealerBtn(true);
            }else{
            	isShowDealerBtn(false);
            }
        }else{
        	isShowDealerBtn(false);
        }
        
        dealerTipAnim = (ImageView)findViewById(R.id.tableview_dealer);
        dealerTipAnim1= (ImageView)findViewById(R.id.tableview_dealer1);
        dealerTipAnim.setBackgroundResource(R.drawable.dealer_tips_gif1);
        
        waitNextTipView=(TextView)findViewById(R.id.tableview_wait_next_tip);
        
        //table背景
        ImageView ivTable = (ImageView) findViewById(R.id.tableview_table_bg);
        // Regular rooms use the standard backgrounds, and the three tournament room types share
        // the championship artwork. Both cases use the same sizes.
        if (!isChampionshipRoom() && !isWeeklyTournamentRoom() && !isEliminationRoom()) {
        	setViewBg1(mainLayout, R.drawable.tableview_bg, getResources().getDimensionPixelSize(R.dimen.layx800),
                    getResources().getDimensionPixelSize(R.dimen.layx480));
			setViewBg1(ivTable, R.drawable.tableview_table, getResources().getDimensionPixelSize(R.dimen.layx604),
	                    getResources().getDimensionPixelSize(R.dimen.layx324));
		} else {
	        setViewBg1(mainLayout, R.drawable.tableview_championship_bg, getResources().getDimensionPixelSize(R.dimen.layx800),
	                getResources().getDimensionPixelSize(R.dimen.layx480));
	        setViewBg1(ivTable, R.drawable.tableview_table_championship, getResources().getDimensionPixelSize(R.dimen.layx604),
                    getResources().getDimensionPixelSize(R.dimen.layx324));
		}
        viewpages= (ViewPager) findViewById(R.id.activity_viewpages);
        viewpoints= (ViewGroup) findViewById(R.id.activity_viewgroup);
        drawerLinear = (LinearLayout)this.findViewById(R.id.drawer_layout);		

        panel = (Panel) drawerLinear.findViewById(R.id.leftPanel);
        // 设置Panel拉手按钮的大小和位置
        Button panelHandle = (Button) panel
				.findViewById(R.id.panelHandle);
        
        // The panel handle is sized and placed from dimension resources, so it scales with the
        // density-specific dimension values.
        int width=mResources.getDimensionPixelSize(R.dimen.layx65);
        int height=mResources.getDimensionPixelSize(R.dimen.layy40);
        int topMargin=mResources.getDimensionPixelSize(R.dimen.layy70);
        
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, height);
		params.topMargin = topMargin;
		panelHandle.setLayoutParams(params);

    }


    /**
     * Width is read from a layy dimension and height from a layx dimension, which fits a seek bar
     * drawn rotated to vertical. A thumb offset of 0 keeps the thumb inside the track at both
     * ends.
     */
    private void setSeekBarThumbSize() {
        int width = mResources.getDimensionPixelSize(R.dimen.layy65);
        int height = mResources.getDimensionPixelSize(R.dimen.layx40);
        Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb, width, height);
        mVerticalSeekBar.setThumb(drawable);
        mVerticalSeekBar.setThumbOffset(0);
    }

    /**
     * 设置TextView drawable的边界
     * 
     * @param tv
     * @param resid
     * @param width
     * @param height
     * @param which
     *            [0:左,1:上,2:右,3:下]
     */
    private void setTvDrawableSize(TextView tv, int resid, int width, int height, int which) {
        // Bounds must be set by hand, because setCompoundDrawables draws nothing for a drawable
        // that has no bounds. A which value outside 0 to 3 leaves the TextView unchanged.
        Drawable drawable = CommonResources.getInstance().getNewDrawable(this, resid, width, height);
        drawable.setBounds(0, 0, width, height);
        if (which == 0) {
            tv.setCompoundDrawables(drawable, null, null, null);
        } else if (which == 1) {
            tv.setCompoundDrawables(null, drawable, null, null);
        } else if (which == 2) {
            tv.setCompoundDrawables(null, null, drawable, null);
        } else if (which == 3) {
            tv.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * 初始化数据，socket线程赋值给tableViewHandler
     */
    private void InitData() {
        // The receiver object is reused when it already exists, but registerReceiver runs on every
        // call. Each call therefore needs a matching unregister, or the receiver is registered
        // twice.
        if (mTimeReceiver == null) {
            mTimeReceiver = new TimeIntentReceiver();
        }
        IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        registerReceiver(mTimeReceiver, timeFilter);

        // The socket handler is set before the refresh calls below, so messages that arrive while
        // the table is being built go to this screen.
        Game.getSocketService().setOnSocketHandler(tableViewHandler);

        // Seat hiding depends on s_tablePlayers, which setupView fills through getRoomMaxPlayer.
        // setupView must run before this method, or the default of 9 applies and no seat is
        // hidden.
        setRoomMaxPlayerNumsInvisibleOtherView();// 根据房间总限制个数设置坐下按钮的存在

        setBankerShow();
        setAllUserPokerDismiss();// 隐藏用户手牌
        setOurselfPokersInvisible();// 隐藏自己坐下手牌
        setOurselfPokersInvisible1();
        setPokerStyleInVisible();// 隐藏赢了后的牌，类型
        refreshOpenCard();// 从服务获取开了的牌
        refreshAwardInfo();// 加载筹码
        refreshButtonPanel();// 初始化操作面板
        refreshTimer();// 隐藏用户操作反时针
        setAllPlayersFoldInvisible();// 隐藏弃牌标志
        setAllSendPokerInvisible();// 隐藏发牌动画
        setSendChipAnimImageInvisible();// 隐藏发筹码动画
        setCollectChipAnimImageInvisible();// 隐藏收集底池筹码动画
        setAddExpAnimTextViewInvisible();// 隐藏经验值动画
        setAddMoneyAnimTextViewInvisible();// 隐藏获奖动画
        setViewInVisible(sitdownAnimIv);// 隐藏入座动画
        setViewInVisible(sitDownAnimBg);// 隐藏入座动画背景
        setRaiseSeekBarInvisible();
        setDealerVisible(false);// 隐藏dealer按钮
        dealerAnimIv.setVisibility(View.GONE);// 隐藏dealerAnim
        // Resets distance so seat offsets from an earlier table are not carried over.
        distance = 0;

        showPlayerPhoto();

        refreshAllPlayerInfo();
        // The hardware volume keys change the music stream while this screen is in front, since
        // the table sounds are played on that stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 控制音量和媒体声音一样

        addPokerStyle();
        // Tournament-type rooms show the rank button and switch off the online reward: its click
        // listener is removed and a grey image is shown. The online countdown appears only in
        // other rooms, and only when onlineTime is above 0; the initial value -1 leaves the text
        // unchanged.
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
            if (onlineTime > 0) {
                String time = changeSecondToTimeFormat(onlineTime);
                onlineTv.setText(time);
            }

        }

        // 比赛房间不加载活动
        if (!isChampionshipRoom() && !isWeeklyTournamentRoom() && !isEliminationRoom()) {
        	loadActivities();	
		}

        updateAllHappyStatus();
    	showAllHappyAnim();
    	updateDajialePot();
    	
    	showWelcomeComeBackDlg();
    	//set mail button layout params
    	setMailPosition();
    	updateFriendMailCount();

        // A game start that was broadcast before this screen attached its handler is replayed
        // here, so the first hand is not missed.
        if (SocketService.isBroadcastGameStart) {
            this.broastGameBegin();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommonTools.DebugLog("TableView", "===onStart");
    }
    
    /**
     * Reacts only to the once-a-minute time tick and rebuilds the same "HH : MM" text as
     * setupView. The clock therefore never shows seconds and may trail the system time by up to
     * one minute.
     */
    private class TimeIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Compares the constant to the action, so a broadcast with a null action is ignored
            // without an exception.
            if (Intent.ACTION_TIME_TICK.equals(action)) {

                Calendar date = Calendar.getInstance();
                int hour = date.get(Calendar.HOUR_OF_DAY);
                int minute = date.get(Calendar.MINUTE);
                String time = new StringBuffer().append((hour < 10) ? "0" + hour : hour).append(" : ")
                        .append((minute < 10) ? "0" + minute : minute).toString();
                timeText.setText(time);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonTools.DebugLog("TableView", "===onResume");
        // Re-attaches this screen's handler on every resume, because another screen may have taken
        // over socket callbacks while this one was in the background.
        Game.getSocketService().setOnSocketHandler(tableViewHandler);
        refreshOpenCard();
        getFriends();
        CommonResources.getInstance().loadUserInfoEx();
        isInGame = true;
        // The resume time is compared with onStopTime to measure how long the screen was away.
        onResumeTime = System.currentTimeMillis();
        // Runs the full re-login only when onStop was seen and more than 5 000 ms passed before
        // this resume, e.g. stopped at 10 000 and resumed at 16 000. A shorter absence keeps the
        // current session and only re-attaches the handler. Pending callbacks are cleared first so
        // no queued chip animation runs against the state the fresh login replaces.
        if(isOnstop!=false&&(onResumeTime-onStopTime)>5*1000){//离开超过五秒后重新登录
        	CommonTools.DebugLog("TableView", "================come back to game.");
        	handler.removeCallbacksAndMessages(null);
        	handler.removeCallbacks(mRunnableSendChip);
        	Game.getSocketService().facebookLogin();
        	CommonTools.DebugLog("TableView", "===onResume facebookLogin");
        }
        // The flag is cleared before the online-time handling runs, so one award notice is handled
        // once per resume and is not repeated by the next one.
        if (SocketService.isOnlineAward) {
            SocketService.isOnlineAward = false;
            handlerOnlineTime();
        }

        // Falls back to an empty EliminationInfo so later reads of eliminationInfos need no null
        // check.
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        if (eliminationInfos == null) {
            eliminationInfos = new EliminationInfo();
        }
        
    }

    /**
     * 根据房间总限制个数隐藏其他View
     */
    private void setRoomMaxPlayerNumsInvisibleOtherView() {

        // Seats are numbered 0 to 8 on a nine-seat layout. For smaller tables only a fixed group
        // of seats stays shown: 2 players keep 4 and 5, 3 keep 4 to 6, 5 keep 3 to 7, and 6 keep
        // 2, 3, 4, 6, 7 and 8. Any other count, including the default of 9, hides no seat.
        if (s_tablePlayers == 2) {
            for (byte seatNo = 0; seatNo < 9; seatNo++) {
                if (seatNo != 4 && seatNo != 5) {
                    setPlayerInvisible(seatNo);

                }
            }
        } else if (s_tablePlayers == 3) {
            for (byte seatNo = 0; seatNo < 9; seatNo++) {
                if (seatNo != 4 && seatNo != 5 && seatNo != 6) {
                    setPlayerInvisible(seatNo);

                }
            }
        } else if (s_tablePlayers == 5) {
            for (byte seatNo = 0; seatNo < 9; seatNo++) {
                if (seatNo != 3 && seatNo != 4 && seatNo != 5 && seatNo != 6 && seatNo != 7) {
                    setPlayerInvisible(seatNo);
                }
            }
        } else if (s_tablePlayers == 6) {
            for (byte seatNo = 0; seatNo < 9; seatNo++) {
                if (seatNo != 2 && seatNo != 3 && seatNo != 4 && seatNo != 8 && seatNo != 6 && seatNo != 7) {
                    setPlayerInvisible(seatNo);
                }
            }
        }
        // Runs after the hiding loop for every table size, including sizes that hide nothing.
        setPlayerShow();
    }

}
