/*
 * Runs the lobby screen of a poker client. It shows the player's portrait, name, chips, level and
 * experience, sends each button to another screen, and shows seasonal promotions. Server events
 * arrive through hallViewHanlder, which is given to the socket service in setupView and again in
 * onResume. Screen work and results from background threads go through mHandler, keyed by
 * msg.what. Promotions load on a worker thread; refreshActivityView then builds the pager, shows
 * the event buttons and starts one-second TimerTask countdowns that advance a shared server time.
 * A Christmas dice board keeps its 20 cells in prizeType and prizeDetails, and stored push and app
 * link payloads are replayed to open a screen chosen by a view type code.
 */
package com.seltebex.texaspoker.sv.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.gcm.GcmConstants;
import com.seltebex.texaspoker.sv.gif.Panel;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.ChristmasActivityStatus;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.FacebookLoginModel;
import com.seltebex.texaspoker.sv.model.FirstRechargeStatus;
import com.seltebex.texaspoker.sv.model.HalloweenStatus;
import com.seltebex.texaspoker.sv.model.LevelModel;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.model.RoseHunterData;
import com.seltebex.texaspoker.sv.model.RoseHunterMsg;
import com.seltebex.texaspoker.sv.model.SpringData;
import com.seltebex.texaspoker.sv.model.SpringMsg;
import com.seltebex.texaspoker.sv.model.StepDetails;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.VipCard;
import com.seltebex.texaspoker.sv.util.Bankrupt;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.FirstRechargeAwardItem;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HalloweenTimeTaskManager;
import com.seltebex.texaspoker.sv.util.HandsPrizesType;
import com.seltebex.texaspoker.sv.util.ParseUrlUtils;
import com.seltebex.texaspoker.sv.util.Rotate3dAnimation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallView extends BaseActivity {
	private static final String TAG = "HallView";
	private ImageView portraitImage = null;
	private TextView userNameTv = null;
	private TextView userChipTv = null;
	private TextView msgCount = null;
	private ProgressBar userExpPb = null;
	private TextView userLevelTv = null;
	/**
	 * Refreshed from the home model in onResume and setUserInfoInit. The Christmas lottery reads
	 * its game gold to choose between the confirm dialog and the gold shop.
	 */
	private PersonInformation personInfo = null;
	private ImageView mIvShopChip = null;
	private View mVShop = null;
	private DialogTools mDialogTools = null;
	/**
	 * Reset to false by InitData. While it is false, the back key in onKeyDown ends the whole
	 * process once the panel flag is set.
	 */
	private boolean isLogout = false;
	/**
	 * Holds at most one login reward dialog. showContinueLoginRewardDialog dismisses the previous
	 * one, and its close button nulls the field.
	 */
	private Dialog continueDlg = null;
	// continue login reward map storage;
	public static ByteHashMap continueLoginRewardMap = new ByteHashMap();
	private ViewPager viewpages = null;
	private ViewGroup viewpoints;
	/**
	 * Holds one dot per pager page and always has the same length as viewPagesList. onPageSelected
	 * indexes it by page position.
	 */
	private ImageView[] pointsImageViews;
	/**
	 * Has pages only for activities whose id is not 7, 8, 9 or 11. Those events appear as separate
	 * buttons instead.
	 */
	private ArrayList<View> viewPagesList;
	private LayoutInflater mInflater = null;
	/**
	 * These event buttons are shown, and given their listeners, by mHandler messages only while
	 * their event is active. The rose hunter and spring buttons show a round over max round label.
	 */
	private Button firstRechargeActivityBtn;
	private Button newyearActivityBtn;
	private Button springActivityBtn;
	private Button christmasActivityBtn;
	private Button halloweenActivityBtn;
	private Button roseHunterActivityBtn;
	private RelativeLayout halloweenActivityLayout;
	/**
	 * Receives the Halloween countdown text formatted by mHandler message 10.
	 */
	private TextView halloweenCutDownTv;

	private LinearLayout drawerLinear = null;
	/**
	 * The drawer that holds the activities pager. This class sets its mIsShrinking flag and the
	 * visibility of mContent directly to open or hide it.
	 */
	private Panel panel;
	private ActivitiesAdapter viewPageAdapter;
	private Button mBtnFb;
	private Button mBtnFans;
	private TextView mTvFans;
	/**
	 * Set from the ActivitiesStatus singleton when message 20 arrives. Its server time is the
	 * clock the countdown tasks advance by one second each tick; while it is null, the countdowns
	 * treat the time as 0.
	 */
	private ActivitiesStatus activitiesStatus = null;
	/**
	 * Written by the loader thread, then read on the UI thread and in the timer threads.
	 */
	private ArrayList<ActivitiesModel> activities;
	/**
	 * Shared by all countdown tasks. stoptimer cancels and nulls it, and startTimer creates a
	 * fresh one on demand, because a cancelled java.util.Timer cannot schedule again.
	 */
	private Timer mTimer = new Timer();
	/**
	 * Seconds shown for activity 5. A value above 0 counts down to a window, 0 means a window is
	 * open, and -1 means the event has ended. Message 3 maps these to refresh modes 1, 3 and 2.
	 */
	private long activityCountDown = 0l;
	
	// christmas activity
	private ChristmasActivityStatus christmasActivityStatus = null;
	/**
	 * Each Christmas dialog field holds at most one open dialog. Its builder dismisses an open one
	 * first, and the button that closes it nulls the field.
	 */
	private Dialog christmasActivityDlg;
	private RelativeLayout christmasActivityRule;
	private Dialog christmasActivityWinDlg;
	private Dialog christmasActivityPrizesDlg;
	private Dialog christmasActivityAgainDlg;
	private Dialog christmasActivityBuyGoldDlg;
	/**
	 * Locked during a roll. Closing the win, prizes, again or buy gold dialogs unlocks it again.
	 */
	private Button lotteryBtn;
	private ImageView lotteryBtnImg;
	private ImageView shaiZiImg;
	private boolean isShaiZiAnimationStart = false;
	/**
	 * The overlay that holds the die during a roll. It is hidden again once the cells start
	 * flipping.
	 */
	private LinearLayout shaiziMask;
	/**
	 * The board of 20 cells, one drawable id per step, filled by setPrizeType. A cell that was
	 * never set keeps 0, and only chip prizes put text into prizeDetails.
	 */
	private int[] prizeType = new int[20];
	private String[] prizeDetails = new String[20];
	/**
	 * Rebuilt each time the Christmas dialog opens. The flip animations index these arrays by
	 * step, so they must match the prizeType cells.
	 */
	private LinearLayout[] imgList;
	private TextView[] textList;
	/**
	 * These two flags form a handshake between the award request thread and the drop animation.
	 * Whichever side finishes second calls stopChristmasAnim, so it runs once per roll.
	 */
	private boolean isChristmasAmfBack;
	private boolean isChristmasAnimEnd;
	/**
	 * The die result, parsed from the award's step count. It sets how many cells flip and how long
	 * the wait is before the win dialog.
	 */
	private int stepLength;
	private static final int MSG_CHRISTMAS_BACK = 101;
	
	// halloween activity
	private HalloweenTimeTaskManager timeTaskManager;
	private HalloweenStatus halloweenStatus;

	/**
	 * Handles socket service messages. Message 1 carries a command code in arg1 and, for most
	 * codes, a ByteHashMap in obj, and the exact class check guards most casts. Message 2 only
	 * drops the progress dialog; message 3 returns the user to login with a network hint.
	 */
	private Handler hallViewHanlder = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16438:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap colHashMap = (ByteHashMap) msg.obj;
						showAllHappyBroadcast(colHashMap);
					}
					break;
				case 24578:
					setUserExp();
					break;
				// updateGameMoney changes the balance only when byte key 0 holds 2.
				case 16450:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap hashMap = (ByteHashMap) msg.obj;
						updateGameMoney(hashMap);
					}
					break;
				case 16386:
					// Both progress dialogs close before the room opens, whether or not the
					// payload is usable.
					dismissProgressDialogBase();
					dismissProgressDialog();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap hashMap = (ByteHashMap) msg.obj;
						enterRoom(hashMap);
					}
					break;
				case 16384:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case 16451:
					// Reads the balance already stored in the home model, not anything in the
					// message.
					PersonInformation personInfo = Game.getHomeModel().getPersionModel();
					if (personInfo != null) {
						userChipTv.setText(CommonUtils.getInstance().getChangeDataFormat(personInfo.getGameMoney()));
					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 16488:
					break;
				// THE CONTINUE LOGIN SUCCESS OF THE NOTIFICATION
				case 16469:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						final ByteHashMap hm = (ByteHashMap) msg.obj;
						// A Handler made on the main thread defers the dialog by 50 ms, so it is
						// built after this message has been handled.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								showContinueLoginRewardDialog(hm);
							}
						}, 50);
					}
					break;
				case 16423:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap map = (ByteHashMap)msg.obj;
						handlerMaintainInfo(map);
					}
					break;
				case 16474:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16497:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipWinnerBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16487:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showSlotBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16413:
					// Runs on a new thread so the remote call stays off the UI thread. No result
					// comes back to this case.
					new Thread(new Runnable() {

						@Override
						public void run() {
							AmfService.getMessageInfo();
						}
					}).start();
					break;
				case 16484: {					//首冲领奖广播和领取首冲后的广播
					ByteHashMap hm = (ByteHashMap)msg.obj;
					// The string under byte key 2 is a JSON object whose data field is itself a
					// JSON string, so it is parsed twice.
					String result = hm.getString((byte)2);
					try {
						JSONObject ret = new JSONObject(result);
						JSONObject data = new JSONObject(ret.getString("data"));
						String msgResult = data.optString("first_charge_activity");
						// Acts only when the reply names a first charge activity and the home
						// model still has its pay flag set. The flag is cleared afterwards, so the
						// award runs once per payment.
						if (!TextUtils.isEmpty(msgResult) && !msgResult.equals("") &&
								Game.getHomeModel().isPay()) {
							CommonResources.getInstance().loadUserInfo();
							
							FirstRechargeStatus frs = FirstRechargeStatus.getInstance();
							if (frs != null) {
								firstRechargeAward();
							}
							
							Game.getHomeModel().setPay(false);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				case 16554:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						if (roseHunterActivityBtn != null) {
							RoseHunterData roseHunterData = RoseHunterData.getInstance();
							RoseHunterMsg roseHunterMsg = RoseHunterMsg.getInstance();
							
							// An errCode of -1 leaves the label as it was. Otherwise the label
							// shows rounds played over the maximum, for example 3/10.
							if (roseHunterData != null && roseHunterData.getErrCode() != -1) {
								roseHunterActivityBtn.setText(roseHunterData.getRounds() + "/" + roseHunterMsg.getMaRound());
							}
						}
					}
					break;
				case 16541:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						// A missing TableInfo is created and stored so the hand types have
						// somewhere to live.
						TableInfo tableinfo = Game.getHomeModel().getTableInfo();
						if (tableinfo == null) {
							tableinfo = new TableInfo();
							Game.getHomeModel().setTableInfo(tableinfo);						
						}
						
						ByteHashMap map = (ByteHashMap)msg.obj;
						
						int maxPrizes = map.getShort((byte) 1);
						// each bit from bit 1 on marks one hand type with a prize
						HandsPrizesType handsType = new HandsPrizesType();
						
						// Example: a mask of 6 (binary 110) has bits 1 and 2 set, so i 0 marks
						// royal flush and i 1 marks straight flush. The other three types stay
						// unmarked.
						for (int i = 0; i < 5; i++)	{
							if ((maxPrizes & (1 << (i + 1))) != 0) {
								switch (i) {
									case 0:
										handsType.setPokerRoyalFlush(true);
										break;
									case 1:
										handsType.setPokerStraightFlush(true);
										break;
									case 2:
										handsType.setPokerFourOfKind(true);
										break;
									case 3:
										handsType.setPokerFullHouse(true);
										break;
									case 4:
										handsType.setPokerFlush(true);
										break;
									default:
										break;
								}
							}
						}
						
						tableinfo.setHandsType(handsType);
						// The pager refresh receives the same HandsPrizesType object that was just
						// stored in TableInfo.
						viewPageAdapter.refresh(activities, handsType);
					}
					break;
				case 16557:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						if (springActivityBtn != null) {
							SpringMsg springMsg = SpringMsg.getInstance();
							SpringData springData = SpringData.getInstance();
							
							// Follows the rose hunter case: the label shows round over max round
							// unless errCode is -1.
							if (springData != null && springData.getErrCode() != -1) {
								springActivityBtn.setText(springData.getRound() + "/" + springMsg.getMaxRound());
							}
						}
					}
					break;
				case 16564:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						// Creates a new Bankrupt helper for each message, with this activity as
						// its context.
						Bankrupt bankrupt = new Bankrupt(HallView.this);
						bankrupt.handlerBankruptCheck((ByteHashMap)msg.obj);
					}
					break;
				case 16465:
					showBrocastDlg();
					break;
				}
			} else if (msg.what == 2) {
				dismissProgressDialog();
			} else if (msg.what == 3) {
				gotoLoginView();
				CommonTools.showHintLong(HallView.this, R.string.network_setting);
			}
		}
	};

	/**
	 * Picks the HD or normal layout and wires the views before anything reads them. It then queues
	 * the login reward dialog, loads props, and replays a stored push and app link. Finally, the
	 * openActivity extra may open one event screen on top of the hall.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Panel.isCircle = true;

		if (SplashView.isHDDevice) {
			setContentView(R.layout.hallview_hd);
		}else{
			setContentView(R.layout.hallview);
		}
		
		mInflater = LayoutInflater.from(HallView.this);
		
		// setupView must run first, because the later steps and both handlers use the views it
		// finds.
		setupView();
		createContinueLoginRewardDialog();
		loadPropData();
		gcmNotifacition();
		doApplink();
		// A launch extra can open the New Year, Spring or Halloween screen on top of the hall right away.
		if(getIntent().getExtras()!=null && "NewYear".equals(getIntent().getExtras().getString("openActivity"))){
			Intent intent = new Intent(this,NewYearActivity.class);
			startActivity(intent);
		}else if(getIntent().getExtras()!=null && "Spring".equals(getIntent().getExtras().getString("openActivity"))){
			Intent intent = new Intent(this, SpringView.class);
			startActivity(intent);
		}else if(getIntent().getExtras()!=null && "Halloween".equals(getIntent().getExtras().getString("openActivity"))){
			startActivity(new Intent(this, HalloweenView.class));
		}
	}

	/**
	 * Finishes the screen when the home model has no player, as after changeLoginMode clears it.
	 * Otherwise, each time the screen returns, it reinstalls the socket handler, redraws the
	 * profile, may prompt for an update or a review, and reloads the activities.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo == null) {
			CommonTools.DebugLog(TAG, "personInfo is null");
			finish();
		} else {
			InitData();
			setUserInfoInit();
			showVersionUpdateDlg();
			showCommentDlg();
			// The Facebook login button is offered only to visitor logins.
			if (SplashView.s_bisVisitor) {
				mBtnFb.setVisibility(View.VISIBLE);
			} else {
				mBtnFb.setVisibility(View.INVISIBLE);
			}
			loadActivities();
			
			// The spring button shows only while the message's server time lies in [start, end).
			// For example, start 100 and end 200 show it at 150 but not at 200. The data request
			// then fills its label through case 16557.
			if (AmfService.springActivityStatus()) {
				SpringMsg springMsg = SpringMsg.getInstance();
				
				if (springMsg != null && springMsg.getStartTime() <= springMsg.getSysTime() && 
						springMsg.getEndTime() > springMsg.getSysTime()) {
					Message msg = mHandler.obtainMessage();
					msg.what = 6;
					msg.sendToTarget();
					
					Game.getSocketService().client_command_activity_spring_data_req(0, 0);
				}
			}
			
			// Uses the same window test for the rose hunter event. Its reply updates the label
			// through case 16554.
			if (AmfService.rosesHunterActivityStatus()) {
				RoseHunterMsg roseHunterMsg = RoseHunterMsg.getInstance();
				
				if (roseHunterMsg != null && roseHunterMsg.getStartTime() <= roseHunterMsg.getSysTime() && 
						roseHunterMsg.getEndTime() > roseHunterMsg.getSysTime()) {
					Message msg = mHandler.obtainMessage();
					msg.what = 8;
					msg.sendToTarget();
					
					Game.getSocketService().client_command_activity_roses_hunter_data_req(0);
				}
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Hides the drawer content and sets the panel flag, so the drawer starts hidden when the
	 * screen comes back.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		panel.mContent.setVisibility(View.GONE);
		panel.mIsShrinking = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Only the app link is replayed here; push data is replayed in onCreate alone.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		doApplink();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogTools.setDialogToolsNull(mDialogTools);
	}

	/**
	 * Makes hallViewHanlder the socket service's receiver again and clears the logout flag.
	 * onResume calls this so replies reach this screen after another screen was in front.
	 */
	private void InitData() {
		Game.getSocketService().setOnSocketHandler(hallViewHanlder);
		isLogout = false;
	}

	/**
	 * Finds the fixed views and attaches the shared click listener to the hall buttons. It also
	 * gives hallViewHanlder to the socket service, before onResume does so again.
	 */
	private void setupView() {
		mVShop = findViewById(R.id.hallview_shop);
		portraitImage = (ImageView) findViewById(R.id.hallview_photo_iv);
		userNameTv = (TextView) findViewById(R.id.hallview_name_tv);
		userChipTv = (TextView) findViewById(R.id.hallview_chip_tv);
		msgCount = (TextView) findViewById(R.id.hallview_msg_count);
		userExpPb = (ProgressBar) findViewById(R.id.hallview_exp_pb);
		userLevelTv = (TextView) findViewById(R.id.hallview_level_tv);
		mIvShopChip = (ImageView) findViewById(R.id.hallview_shop_chip_iv);
		christmasActivityBtn = (Button) findViewById(R.id.christmas_activity_btn);
		newyearActivityBtn = (Button) findViewById(R.id.newyear_activity_btn);
		roseHunterActivityBtn = (Button) findViewById(R.id.rose_hunter_activity_btn);
		springActivityBtn = (Button) findViewById(R.id.spring_activity_btn);
		halloweenActivityBtn = (Button) findViewById(R.id.halloween_activity_btn);
		halloweenActivityLayout = (RelativeLayout) findViewById(R.id.halloween_activity_layout);
		halloweenCutDownTv = (TextView) findViewById(R.id.halloween_activity_cutdown);
		firstRechargeActivityBtn = (Button)findViewById(R.id.first_recharge_activity_btn);
		firstRechargeActivityBtn.setOnClickListener(onButtonClick);
		viewpages = (ViewPager) findViewById(R.id.activity_viewpages);
		viewpoints = (ViewGroup) findViewById(R.id.activity_viewgroup);
		drawerLinear = (LinearLayout) findViewById(R.id.drawer_layout);

		mVShop.setOnClickListener(onButtonClick);
		// The touch listener only swaps the chip image and returns false, so the click still
		// reaches onButtonClick.
		mVShop.setOnTouchListener(onTouchListener);

		CommonUI.setupViewOnClickListener(this, R.id.hallview_quickstart, onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_roomlist, onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_info, onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_friend, onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_msg, onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.hallview_setting, onButtonClick);

		ImageButton ib = (ImageButton) findViewById(R.id.hallview_champion);
		ib.setBackgroundResource(R.drawable.hallview_champion_selector);
		ib.setOnClickListener(onButtonClick);

		Game.getSocketService().setOnSocketHandler(hallViewHanlder);

		setFbLoginButton();

		// The panel is looked up inside the drawer layout. onStop, onKeyDown and the activity
		// messages all use it, so it must be set before any of them run.
		panel = (Panel) drawerLinear.findViewById(R.id.leftPanel);
	}

	/**
	 * Wires the Facebook login and fan page buttons. The fan page hint shows only on the first
	 * run, because the flag is written true the first time it reads false.
	 */
	private void setFbLoginButton() {
		mBtnFb = (Button) findViewById(R.id.hallview_fb_login);
		mBtnFb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeLoginMode();
				CommonTools.trackButtonClick("A_大厅FB登录", HallView.this);
			}
		});
		mBtnFans = (Button) findViewById(R.id.hallview_fans);
		mBtnFans.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gotoFbFans();
				CommonTools.trackButtonClick("A_粉丝页入口", HallView.this);
			}
		});
		mTvFans = (TextView) findViewById(R.id.hallview_fans_tv);
		SharedPreferences preferences = getSharedPreferences("show_fans_text", Context.MODE_PRIVATE);
		boolean b = preferences.getBoolean("is_show_fans_text", false);
		if (!b) {
			mTvFans.setVisibility(View.VISIBLE);
			preferences.edit().putBoolean("is_show_fans_text", true).commit();
		} else {
			mTvFans.setVisibility(View.GONE);
		}

	}

	/**
	 * Tries the Facebook app's page scheme first. If no app handles it and startActivity throws,
	 * the same page id opens as a web address instead.
	 */
	private void gotoFbFans() {
		 try {
		 String url = "fb://page/" + getString(R.string.fb_fans_page_id);
		 Intent intent = new Intent(Intent.ACTION_VIEW);
		 intent.setData(Uri.parse(url));
		 startActivity(intent);
		 } catch (Exception e) {
		 String url = "https://www.facebook.com/" +
				 getString(R.string.fb_fans_page_id);
		 Intent intent = new Intent(Intent.ACTION_VIEW);
		 intent.setData(Uri.parse(url));
		 startActivity(intent);
		 }
	}

	/**
	 * Closes the socket and clears the player before finishing, so the login screen starts over
	 * with the Facebook mode named in the changeLoginMode extra.
	 */
	private void changeLoginMode() {
		Game.getSocketService().close();
		Game.getHomeModel().setPersionModel(null);
		finish();
		Intent intent = new Intent(this, LoginView.class);
		intent.putExtra("changeLoginMode", "FacebookLogin");
		startActivity(intent);
	}

	// set the user experience
	@SuppressLint("NewApi")
	private void setUserExp() {
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo != null) {
			int experience = personInfo.getExperience();
			short level = personInfo.getLevel();
			int nextLevelExp = getNextLevelExp(level);
			userExpPb.setMax(nextLevelExp);
			userExpPb.setProgress(experience);
			if (SplashView.isHDDevice) {
				userExpPb.setProgressDrawable(getResources().getDrawable(R.drawable.hallview_exp_pb_hd));
			}
		}
	}

	/**
	 * Redraws name, level, chips, portrait and experience bar from the home model, or finishes the
	 * screen if the player is gone.
	 */
	private void setUserInfoInit() {
		personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo == null) {
			CommonTools.DebugLog(TAG, "setUserInfoInit");
			finish();
		} else {
			String nick = personInfo.getNick();
			byte sex = personInfo.getSex();
			// Sex 0 uses one default portrait and any other value uses the female one. The same
			// image stands in for an empty address and for a failed load.
			int resId = sex == 0 ? R.drawable.personinfo_photo : R.drawable.personinfo_photo_female;
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
					.showImageForEmptyUri(resId).showImageOnFail(resId).bitmapConfig(Bitmap.Config.RGB_565).build();
			personInfo.getExperience();
			long gameMoney = personInfo.getGameMoney();
			short level = personInfo.getLevel();
			String url = "";
			// User type 1 loads the portrait by user id. Every other type loads it through the
			// Facebook name at size 100.
			if (UtypeUtils.getUsertype(personInfo.getUtype()) == 1) {
				int uid = personInfo.getUserId();
				url = Constant.getVisitorPhotoUrl(uid);
			} else {
				url = Constant.getFacebookPhotoUrl(Game.getHomeModel().getFacebookLoginModel().getFacebookName(), 100);
			}
			imageLoader.displayImage(url, portraitImage, options);
			userNameTv.setText(nick);
			userLevelTv.setText(getString(R.string.hall_left_ui_userlevel) + " " + level);
			userChipTv.setText(CommonUtils.getInstance().getChangeDataFormat(gameMoney));

			ArrayList<MessageInformation> list = handleMsg();
			if (list != null && list.size() > 0) {
				msgCount.setVisibility(View.INVISIBLE);
				msgCount.setText("" + list.size());
			} else {
				msgCount.setVisibility(View.INVISIBLE);
			}
			setUserExp();
		}
	}

	/**
	 * Looks up the level's next-level experience in the home model's table, looping over a shallow
	 * clone rather than the list itself. If the table is missing, it asks the server for it and
	 * returns 0; a level not found also returns 0.
	 */
	private int getNextLevelExp(short level) {
		int nextLevelExp = 0;
		ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
		if (levelInfo != null) {
			ArrayList<LevelModel> levelInfo2 = (ArrayList<LevelModel>) levelInfo.clone();
			for (LevelModel lm : levelInfo2) {
				if (lm.getLevel() == level) {
					nextLevelExp = lm.getNextLevelExp();
					break;
				}
			}
		} else {
			Game.getSocketService().getLevel();
		}
		return nextLevelExp;
	}

	/**
	 * One listener, switching on view id, serves the hall buttons, the Christmas dialog and the
	 * welcome dialog. Most hall buttons also log a tracking event after navigating.
	 */
	OnClickListener onButtonClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.christmas_activity_rule_btn:
				christmasActivityRule.setVisibility(View.VISIBLE);
				break;
			case R.id.christmas_activity_dlg_close:
				christmasActivityDlg.dismiss();
				christmasActivityDlg = null;
				break;
			case R.id.rule_layout_close:
				christmasActivityRule.setVisibility(View.GONE);
				break;
			case R.id.hallview_quickstart:
				quickStart();
				CommonTools.trackButtonClick("A_快速开始", HallView.this);
				break;
			case R.id.hallview_roomlist:
				roomList(0);
				CommonTools.trackButtonClick("A_普通场", HallView.this);
				break;
			case R.id.hallview_champion:
				championships(R.id.championship_btn_list);
				CommonTools.trackButtonClick("A_比赛场", HallView.this);
				break;
			case R.id.hallview_info:
				personInfo();
				CommonTools.trackButtonClick("A_个人信息", HallView.this);
				break;
			case R.id.hallview_shop:
				shop(0);
				CommonTools.trackButtonClick("A_大厅商城", HallView.this);
				break;
			case R.id.hallview_friend:
				friend(0);
				CommonTools.trackButtonClick("A_好友", HallView.this);
				break;
			case R.id.hallview_msg:
				info();
				CommonTools.trackButtonClick("A_消息", HallView.this);
				break;
			case R.id.hallview_setting:
				settingSystem();
				CommonTools.trackButtonClick("A_设置", HallView.this);
				break;
				
			//christams activity
			case R.id.christmas_activity_btn:
				// Reloads the status before building the dialog. The cells of the steps already
				// passed then get their prizes from getCurStepInfo, starting at step 0.
				christmasActivityStatus = AmfService.getChristmasActivityStatus();
			
				if (christmasActivityStatus != null) {
					getChristmasPrizesList(christmasActivityStatus.getCurStepInfo(), 0, 
							(int)Float.parseFloat(christmasActivityStatus.getCurrentStep()));
				}
				
				christmasActivity();
				break;
			case R.id.newyear_activity_btn:
				intent.setClass(HallView.this, NewYearActivity.class);
				startActivity(intent);
				break;
			// Rose Hunter
			case R.id.rose_hunter_activity_btn:
				// The data request goes out before the screen opens; the spring button below does
				// the same.
				Game.getSocketService().client_command_activity_roses_hunter_data_req(0);
				intent.setClass(HallView.this, RoseHunterView.class);
				startActivity(intent);
				break;
			// Spring
			case R.id.spring_activity_btn:
				Game.getSocketService().client_command_activity_spring_data_req(0, 0);
				intent.setClass(HallView.this, SpringView.class);
				startActivity(intent);
				break;
				
			case R.id.halloween_activity_btn:
				intent.setClass(HallView.this, HalloweenView.class);
				startActivity(intent);
				break;	
				
			//First Recharge activity
			case R.id.first_recharge_activity_btn:
				intent.setClass(HallView.this, FirstRechargeGift.class);
				startActivity(intent);
				break;
			
			// OK and close both only dismiss the welcome dialog.
			case R.id.push_dialog_ok:
				dismissDlg(mDlgWelcomePush);
				break;
			case R.id.push_dialog_close:
				dismissDlg(mDlgWelcomePush);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The page argument is a view id on the championship screen, sent as GameType.
	 */
	private void championships(int page) {
		Bundle bundle = new Bundle();
		bundle.putInt("GameType", page);
		CommonTools.startActivity(this, ChampionshipActivity.class, bundle);
	}

	private void personInfo() {
		CommonTools.startActivity(this, PersonInfoView.class);

	}

	private void settingSystem() {
		CommonTools.startActivity(this, SettingsView.class);

	}

	/**
	 * FromHallView marks where the screen came from, and WhichPage picks the tab; push view types
	 * use pages 0 to 2.
	 */
	private void shop(int page) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("FromHallView", true);
		bundle.putInt("WhichPage", page);
		CommonTools.startActivity(this, RechargeActivity.class, bundle);

	}

	private void friend(int page) {
		Bundle bundle = new Bundle();
		bundle.putInt("WhichPage", page);
		CommonTools.startActivity(this, FriendActivity.class, bundle);
	}

	private void roomList(int roomType) {
		Bundle bundle = new Bundle();
		bundle.putInt("selectRoomType", roomType);
		CommonTools.startActivity(this, RoomlistView.class, bundle);
	}

	private void info() {
		Intent intent = new Intent();
		intent.setClass(this, MessageView.class);
		startActivity(intent);
	}

	// quick start server
	private void quickStart() {
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if (personInfo != null) {
			// Below 20 chips, the player gets the get chips dialog and a bankruptcy check instead
			// of a seat.
			if (personInfo.getGameMoney() < 20L) {
				DialogTools dialogTools = new DialogTools(HallView.this);
				dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_chips_than_buy),
						getString(R.string.get_chips));
				Game.getSocketService().checkBankruptTimes();
			} else {
				showProgressDialog();
				// The auto buy-in preference is stored as a string, default 1, and sent as a byte.
				// A negative return from fastStart closes the spinner at once; otherwise it stays
				// open until case 16386 closes it.
				String s = CommonTools.getInfo(this, "AutoBuyin","isAutoBuyin","1");
				int n = Game.getSocketService().fastStart(Byte.parseByte(s));
				if (n < 0) {
					dismissProgressDialog();
				}
			}
		}
	}

	/**
	 * Copies room data from fixed byte keys of the reply into the extras of the HD or normal table
	 * screen. FastStart is set to true for this path.
	 */
	private void enterRoom(ByteHashMap hashMap) {
		byte maxPlayers = hashMap.getByte((byte) 21);
		byte roomType = hashMap.getByte((byte) 19);
		int roomId = hashMap.getInt((byte) 18);
		int smallBlind = hashMap.getInt((byte) 25);
		int bigBlind = hashMap.getInt((byte) 26);
		Intent intent = new Intent();
		if (SplashView.isHDDevice) {
			intent.setClass(HallView.this, TableViewHD.class);
		}else{
			intent.setClass(HallView.this, TableView.class);
		}
		intent.putExtra("FastStart", true);
		intent.putExtra("RoomMaxPlayerNums", maxPlayers);
		intent.putExtra("roomType", roomType);
		intent.putExtra("roomId", roomId);
		intent.putExtra("smallBlind", smallBlind);
		intent.putExtra("bigBlind", bigBlind);
		startActivity(intent);
	}

	/**
	 * Only type 2 changes the stored balance, and other types are ignored. The value under key 2
	 * is saved in the model before the label is formatted from it.
	 */
	private void updateGameMoney(ByteHashMap hashMap) {
		int type = hashMap.getByte((byte) 0);
		if (type == 2) {
			PersonInformation personInfo = Game.getHomeModel().getPersionModel();
			if (personInfo != null) {
				long gameMoney = hashMap.getLong((byte) 2);
				personInfo.setGameMoney(gameMoney);
				userChipTv.setText(CommonUtils.getInstance().getChangeDataFormat(personInfo.getGameMoney()));
			}
		}
	}

	/**
	 * Shows the static reward map 50 ms after onCreate, using a Handler on the main thread.
	 */
	private void createContinueLoginRewardDialog() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				showContinueLoginRewardDialog(continueLoginRewardMap);
			}
		}, 50);
	}

	/**
	 * Replaces any open reward dialog. A day count of 0 shows nothing and leaves the map
	 * untouched; any other count clears the map first, so the same reward is not shown twice.
	 */
	private void showContinueLoginRewardDialog(ByteHashMap hashMap) {
		if (continueDlg != null && continueDlg.isShowing()) {
			continueDlg.dismiss();
			continueDlg = null;
		}
		int continueDays = hashMap.getShort((byte) 1);
		if (continueDays == 0)
			return;
		continueLoginRewardMap.clear();

		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflate != null) {
			View view;
			if (SplashView.isHDDevice) {
				view = inflate.inflate(R.layout.continue_login_dialog_hd, null);
			}else{
				view = inflate.inflate(R.layout.continue_login_dialog, null);
			}
			
			
			// get the related view component
			ImageButton closeBtn = (ImageButton) view.findViewById(R.id.continue_login_dialog_close_btn);
			ImageView oneIv = (ImageView) view.findViewById(R.id.continue_login_dialog_one_iv);
			ImageView twoIv = (ImageView) view.findViewById(R.id.continue_login_dialog_two_iv);
			ImageView threeIv = (ImageView) view.findViewById(R.id.continue_login_dialog_three_iv);
			ImageView fourIv = (ImageView) view.findViewById(R.id.continue_login_dialog_four_iv);
			ImageView fiveIv = (ImageView) view.findViewById(R.id.continue_login_dialog_five_iv);
			TextView oneTv = (TextView) view.findViewById(R.id.continue_login_dialog_one_tv);
			TextView twoTv = (TextView) view.findViewById(R.id.continue_login_dialog_two_tv);
			TextView threeTv = (TextView) view.findViewById(R.id.continue_login_dialog_three_tv);
			TextView fourTv = (TextView) view.findViewById(R.id.continue_login_dialog_four_tv);
			TextView fiveTv = (TextView) view.findViewById(R.id.continue_login_dialog_five_tv);
			continueDlg = new Dialog(HallView.this, R.style.Table_dialogstyle);
			int width = 0,height= 0;
			if(SplashView.isHDDevice){
				width = getResources().getDimensionPixelSize(R.dimen.layx540);
				height = getResources().getDimensionPixelSize(R.dimen.layy350);
			}else{
				width = getResources().getDimensionPixelSize(R.dimen.layx605);
				height = getResources().getDimensionPixelSize(R.dimen.layy400);
			}
			LayoutParams params = new LayoutParams(width, height);
			continueDlg.addContentView(view, params);
			Window window = continueDlg.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.alpha = 1.0f;
			lp.dimAmount = 0.6f;
			lp.gravity = Gravity.CENTER;
			continueDlg.setCanceledOnTouchOutside(true);
			window.setAttributes(lp);
			continueDlg.show();
			// the relate continue day set the relate view

			int oneResId = R.drawable.continue_login_dialog_reward_one;
			int twoResId = R.drawable.continue_login_dialog_reward_two;
			int threeResId = R.drawable.continue_login_dialog_reward_three;
			int fourResId = R.drawable.continue_login_dialog_reward_four;
			int fiveResId = R.drawable.continue_login_dialog_reward_five;

			// Days before the current one show their open image at once, and the current day flips
			// in. Example: 3 days opens days 1 and 2, flips day 3 and whitens three labels. Counts
			// of six or more look the same as five.
			if (continueDays == 1) {
				setContinueLoginRewardDaysImageAnim(oneIv, oneResId);
				setContinueLoginRewardDaysTextColorWhite(oneTv);
			} else if (continueDays == 2) {
				setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
				setContinueLoginRewardDaysImageAnim(twoIv, twoResId);
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
			} else if (continueDays == 3) {
				setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
				setContinueLoginRewardDaysImageOpen(twoIv, twoResId);
				setContinueLoginRewardDaysImageAnim(threeIv, threeResId);
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
				setContinueLoginRewardDaysTextColorWhite(threeTv);
			} else if (continueDays == 4) {
				setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
				setContinueLoginRewardDaysImageOpen(twoIv, twoResId);
				setContinueLoginRewardDaysImageOpen(threeIv, threeResId);
				setContinueLoginRewardDaysImageAnim(fourIv, fourResId);
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
				setContinueLoginRewardDaysTextColorWhite(threeTv);
				setContinueLoginRewardDaysTextColorWhite(fourTv);
			} else if (continueDays == 5) {
				setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
				setContinueLoginRewardDaysImageOpen(twoIv, twoResId);
				setContinueLoginRewardDaysImageOpen(threeIv, threeResId);
				setContinueLoginRewardDaysImageOpen(fourIv, fourResId);
				setContinueLoginRewardDaysImageAnim(fiveIv, fiveResId);
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
				setContinueLoginRewardDaysTextColorWhite(threeTv);
				setContinueLoginRewardDaysTextColorWhite(fourTv);
				setContinueLoginRewardDaysTextColorWhite(fiveTv);
			} else {
				setContinueLoginRewardDaysImageOpen(oneIv, oneResId);
				setContinueLoginRewardDaysImageOpen(twoIv, twoResId);
				setContinueLoginRewardDaysImageOpen(threeIv, threeResId);
				setContinueLoginRewardDaysImageOpen(fourIv, fourResId);
				setContinueLoginRewardDaysImageAnim(fiveIv, fiveResId);
				setContinueLoginRewardDaysTextColorWhite(oneTv);
				setContinueLoginRewardDaysTextColorWhite(twoTv);
				setContinueLoginRewardDaysTextColorWhite(threeTv);
				setContinueLoginRewardDaysTextColorWhite(fourTv);
				setContinueLoginRewardDaysTextColorWhite(fiveTv);
			}

			// set the view listener
			closeBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (continueDlg != null && continueDlg.isShowing()) {
						continueDlg.dismiss();
						continueDlg = null;
					}
				}
			});

		}
	}

	private void setContinueLoginRewardDaysTextColorWhite(TextView tv) {
		tv.setTextColor(getResources().getColor(R.color.white));
	}

	private void setContinueLoginRewardDaysImageOpen(ImageView iv, int ResId) {
		iv.setBackgroundResource(ResId);
	}

	/**
	 * Flips in the reward image with ANIM_TIME per half, a depth of 200 and no delay.
	 */
	private void setContinueLoginRewardDaysImageAnim(ImageView iv, int ResId) {
		applyRotation(iv, null, ResId, null, ANIM_TIME, 200.0f, 0);
	}

	private static final int ANIM_TIME = 500;

	/**
	 * A two-half card flip about the view's centre. It turns 0 to 90 degrees while accelerating;
	 * at the end the background (and the text, if a TextView is given) is swapped, then it turns
	 * -90 to 0 while decelerating, so the change happens edge-on. Each half lasts duration ms, and
	 * the start waits delayTime ms on a main-thread Handler.
	 */
	private void applyRotation(final View iv, final TextView tv, final int resPokerId, final String str,
			final int duration, final float depthZ, int delayTime) {
		int pokerWidth = iv.getWidth();
		int pokerHeight = iv.getHeight();
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;

		final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, depthZ, true);
		rotation.setDuration(duration);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv.setBackgroundResource(resPokerId);
				if (tv != null) {
					tv.setText(str);
				}
				Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90, 0, centerX, centerY, depthZ, false);
				rotatiomAnimation.setDuration(duration);
				rotatiomAnimation.setInterpolator(new DecelerateInterpolator());
				iv.startAnimation(rotatiomAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				iv.startAnimation(rotation);
			}
		}, delayTime);
	}

	/**
	 * Creates the helper lazily. dismissProgressDialog nulls it, so each show after a dismiss uses
	 * a new helper.
	 */
	private void showProgressDialog() {
		if (mDialogTools == null) {
			mDialogTools = new DialogTools(this);
		}
		mDialogTools.showProgressDialog();
	}

	private void dismissProgressDialog() {
		if (mDialogTools != null) {
			mDialogTools.dismissProgressDialog();
			mDialogTools = null;
		}
	}

	// christmas 
	private void christmasActivity() {
		// Builds the 20-cell dice board dialog. The lottery image shows the free roll when
		// todayTimes is 0 and the paid roll otherwise. The button is disabled and greyed when the
		// status is missing, two rolls are used, or step 20 is reached.
		if (christmasActivityDlg != null && christmasActivityDlg.isShowing()) {
			christmasActivityDlg.dismiss();
			christmasActivityDlg = null;
		}
		LayoutInflater inflate = LayoutInflater.from(HallView.this);
		if (inflate != null) {
			View view = inflate.inflate(R.layout.christmas_activity_dialog, null);
			
			LinearLayout img1,img2,img3,img4,img5,img6,img7,img8,img9,img10,img11,img12,img13,img14,
			img15,img16,img17,img18,img19,img20;
			TextView prizeTv1,prizeTv2,prizeTv3,prizeTv4,prizeTv5,prizeTv6,prizeTv7,
				prizeTv8,prizeTv9,prizeTv10,prizeTv11,prizeTv12,prizeTv13,prizeTv14,prizeTv15,prizeTv16,prizeTv17,prizeTv18,prizeTv19,prizeTv20;
			
			lotteryBtn = (Button) view.findViewById(R.id.lottery_btn);
			lotteryBtnImg = (ImageView) view.findViewById(R.id.lottery_tv);
			CommonUI.setupViewOnClickListener(view, R.id.christmas_activity_dlg_close, onButtonClick);
			
			if (christmasActivityStatus != null) {
				if ((int)Float.parseFloat(christmasActivityStatus.getTodayTimes()) == 0) {
					lotteryBtnImg.setBackgroundResource(R.drawable.christmas_activity_punch_in);
				}else {
					lotteryBtnImg.setBackgroundResource(R.drawable.christmas_activity_buy_punch_in);  //buy punch in
				}
			}
			
			// Example: todayTimes 1 with currentStep 12.0 leaves the button live, while todayTimes
			// 2 or currentStep 20 greys it.
			if ((christmasActivityStatus == null) || 
					((int)Float.parseFloat(christmasActivityStatus.getTodayTimes()) >= 2 ||
					(Float.parseFloat(christmasActivityStatus.getCurrentStep())) >= 20.0f)) {
				lotteryBtn.setEnabled(false);
				lotteryBtn.setBackgroundResource(R.drawable.christmas_activity_gray_btn); //gray button
				lotteryBtnImg.getBackground().setAlpha(180);
			} else {
				lotteryBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The first roll is free: the dice start, the button locks and todayTimes
						// becomes 1 locally. The second roll compares game gold with the extra
						// cost and opens either the confirm dialog or the gold shop.
						if ((int)Float.parseFloat(christmasActivityStatus.getTodayTimes()) == 0) {
							shaiZiAnimation();
							lotteryBtn.setEnabled(false);
							christmasActivityStatus.setTodayTimes("1");
							lotteryBtnImg.setBackgroundResource(R.drawable.christmas_activity_buy_punch_in);
						} else if ((int)Float.parseFloat(christmasActivityStatus.getTodayTimes()) == 1) {
							if (personInfo != null) {
								if (personInfo.getGameGold() >= Long.parseLong(christmasActivityStatus.getAdditionalGamegold())) {
									christmasLotteryAgain();
								} else {
									christmasBuyGold();
								}
							}
						}
						
					}
				});
			}
			
			CommonUI.setupViewOnClickListener(view, R.id.christmas_activity_rule_btn, onButtonClick);
			CommonUI.setupViewOnClickListener(view, R.id.rule_layout_close, onButtonClick);
			shaiZiImg = (ImageView) view.findViewById(R.id.shaizi_img);
			shaiziMask = (LinearLayout) view.findViewById(R.id.shaizi_mask);
			christmasActivityRule = (RelativeLayout) view.findViewById(R.id.rule_layout);
			
			img1 = (LinearLayout)view.findViewById(R.id.prize1);
			img2 = (LinearLayout)view.findViewById(R.id.prize2);
			img3 = (LinearLayout)view.findViewById(R.id.prize3);
			img4 = (LinearLayout)view.findViewById(R.id.prize4);
			img5 = (LinearLayout)view.findViewById(R.id.prize5);
			img6 = (LinearLayout)view.findViewById(R.id.prize6);
			img7 = (LinearLayout)view.findViewById(R.id.prize7);
			img8 = (LinearLayout)view.findViewById(R.id.prize8);
			img9 = (LinearLayout)view.findViewById(R.id.prize9);
			img10 = (LinearLayout)view.findViewById(R.id.prize10);
			img11 = (LinearLayout)view.findViewById(R.id.prize11);
			img12 = (LinearLayout)view.findViewById(R.id.prize12);
			img13 = (LinearLayout)view.findViewById(R.id.prize13);
			img14 = (LinearLayout)view.findViewById(R.id.prize14);
			img15 = (LinearLayout)view.findViewById(R.id.prize15);
			img16 = (LinearLayout)view.findViewById(R.id.prize16);
			img17 = (LinearLayout)view.findViewById(R.id.prize17);
			img18 = (LinearLayout)view.findViewById(R.id.prize18);
			img19 = (LinearLayout)view.findViewById(R.id.prize19);
			img20 = (LinearLayout)view.findViewById(R.id.prize20);
			
			prizeTv1 = (TextView)view.findViewById(R.id.prize_tv1);
			prizeTv2 = (TextView)view.findViewById(R.id.prize_tv2);
			prizeTv3 = (TextView)view.findViewById(R.id.prize_tv3);
			prizeTv4 = (TextView)view.findViewById(R.id.prize_tv4);
			prizeTv5 = (TextView)view.findViewById(R.id.prize_tv5);
			prizeTv6 = (TextView)view.findViewById(R.id.prize_tv6);
			prizeTv7 = (TextView)view.findViewById(R.id.prize_tv7);
			prizeTv8 = (TextView)view.findViewById(R.id.prize_tv8);
			prizeTv9 = (TextView)view.findViewById(R.id.prize_tv9);
			prizeTv10 = (TextView)view.findViewById(R.id.prize_tv10);
			prizeTv11 = (TextView)view.findViewById(R.id.prize_tv11);
			prizeTv12 = (TextView)view.findViewById(R.id.prize_tv12);
			prizeTv13 = (TextView)view.findViewById(R.id.prize_tv13);
			prizeTv14 = (TextView)view.findViewById(R.id.prize_tv14);
			prizeTv15 = (TextView)view.findViewById(R.id.prize_tv15);
			prizeTv16 = (TextView)view.findViewById(R.id.prize_tv16);
			prizeTv17 = (TextView)view.findViewById(R.id.prize_tv17);
			prizeTv18 = (TextView)view.findViewById(R.id.prize_tv18);
			prizeTv19 = (TextView)view.findViewById(R.id.prize_tv19);
			prizeTv20 = (TextView)view.findViewById(R.id.prize_tv20);
			// A missing christmasActivityStatus counts as no step passed. The loop
			// below shows the prize of every step already passed.
			int stepCount = christmasActivityStatus != null ? (int)Float.parseFloat(christmasActivityStatus.getCurrentStep()) : 0;
			imgList = new LinearLayout[] {img1,img2,img3,img4,img5,img6,img7,img8,img9,img10,img11,img12,img13,img14,
					img15,img16,img17,img18,img19,img20};
			textList = new TextView[] {prizeTv1,prizeTv2,prizeTv3,prizeTv4,prizeTv5,prizeTv6,prizeTv7,prizeTv8,prizeTv9,prizeTv10,
					prizeTv11,prizeTv12,prizeTv13,prizeTv14,prizeTv15,prizeTv16,prizeTv17,prizeTv18,prizeTv19,prizeTv20};
			for (int i = 0;i < stepCount;i++) {	
				imgList[i].setBackgroundResource(prizeType[i]);
				textList[i].setText(prizeDetails[i]);	
			}
			
			christmasActivityDlg = new Dialog(HallView.this, R.style.Theme_Style_Dialogstyle);
			int width = getResources().getDimensionPixelSize(R.dimen.layx645);
			int height = getResources().getDimensionPixelSize(R.dimen.layy460);
			LayoutParams params = new LayoutParams(width, height);
			christmasActivityDlg.setContentView(view, params);
			christmasActivityDlg.show();

			// Back first hides the rules overlay, if it is shown, and consumes the key. Otherwise
			// it returns false, so the dialog handles back as usual.
			christmasActivityDlg.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean z = false;
					if ((keyCode == KeyEvent.KEYCODE_BACK) && christmasActivityRule.getVisibility() == View.VISIBLE) {
						christmasActivityRule.setVisibility(View.GONE);
						z = true;
					}
					return z;
				}
			});
		}
	}

	/**
	 * Announces the award; its button replaces this dialog with christmasPrizes. Back unlocks the
	 * lottery button that the roll had locked.
	 */
	private void christmasWin() {
		if (christmasActivityWinDlg != null && christmasActivityWinDlg.isShowing()) {
			christmasActivityWinDlg.dismiss();
			christmasActivityWinDlg = null;
		}
		LayoutInflater inflate = LayoutInflater.from(HallView.this);
		if (inflate != null) {
			View view = inflate.inflate(R.layout.christmas_activity_win_dialog, null);
			Button btn = (Button) view.findViewById(R.id.open_prize_layout);
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					christmasActivityWinDlg.dismiss();
					christmasActivityWinDlg = null;
					christmasPrizes();
				}
			});
			
			christmasActivityWinDlg = new Dialog(HallView.this, R.style.Theme_Style_Dialogstyle);
			int width = getResources().getDimensionPixelSize(R.dimen.layx274);
			int height = getResources().getDimensionPixelSize(R.dimen.layy244);
			LayoutParams params = new LayoutParams(width, height);
			christmasActivityWinDlg.setContentView(view, params);
			christmasActivityWinDlg.setCanceledOnTouchOutside(false);
			christmasActivityWinDlg.show();
			
			christmasActivityWinDlg.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						lotteryBtn.setEnabled(true);
					}
					return false;
				}
			});
		}
	}
		
	/**
	 * Lists the award steps. Type 1 entries are chip amounts, shown in at most the first three
	 * chip rows; types 8, 6 and 4 each reveal one fixed row. Closing by button or by back unlocks
	 * the lottery button.
	 */
	private void christmasPrizes() {
		if (christmasActivityPrizesDlg != null && christmasActivityPrizesDlg.isShowing()) {
			christmasActivityPrizesDlg.dismiss();
			christmasActivityPrizesDlg = null;
		}
		
		LayoutInflater inflate = LayoutInflater.from(HallView.this);
		if (inflate != null) {
			View view = inflate.inflate(R.layout.christmas_activity_prize_dialog, null);
			
			LinearLayout redChip,blueChip,purpleChip,expression,vipCard,christmasGift;
			TextView prizeContent1,prizeContent2,prizeContent3,prizeContent4,prizeContent5,prizeContent6;
			
			redChip = (LinearLayout)view.findViewById(R.id.red_chip_prize);
			blueChip = (LinearLayout)view.findViewById(R.id.blue_chip_prize);
			purpleChip = (LinearLayout)view.findViewById(R.id.purple_chip_prize);
			expression = (LinearLayout)view.findViewById(R.id.expression_prize);
			vipCard = (LinearLayout)view.findViewById(R.id.vipcard_prize);
			christmasGift = (LinearLayout)view.findViewById(R.id.christmas_prize);
			prizeContent1 = (TextView)view.findViewById(R.id.prize_tv1);
			prizeContent2 = (TextView)view.findViewById(R.id.prize_tv2);
			prizeContent3 = (TextView)view.findViewById(R.id.prize_tv3);
			prizeContent4 = (TextView)view.findViewById(R.id.prize_tv4);
			prizeContent5 = (TextView)view.findViewById(R.id.prize_tv5);
			prizeContent6 = (TextView)view.findViewById(R.id.prize_tv6);
			
			final LinearLayout[] linearList = {redChip,blueChip,purpleChip};
			final TextView[] textList = new TextView[]{prizeContent1,prizeContent2,prizeContent3};
			
			ArrayList<String> prizeChip = new ArrayList<String>();
			int index = 0;
			if (christmasActivityStatus != null && christmasActivityStatus.getAwardStepInfo() != null) {
				index = christmasActivityStatus.getAwardStepInfo().size();
			}
			
			for (int i = 0;i < index;i++) {		
				if (christmasActivityStatus.getAwardStepInfo().get(i).getType().equals("1")) {
					prizeChip.add(christmasActivityStatus.getAwardStepInfo().get(i).getTid());
				} else if (christmasActivityStatus.getAwardStepInfo().get(i).getType().equals("8")) {
					expression.setVisibility(View.VISIBLE);
					prizeContent4.setText(getString(R.string.christmas_chips,getString(R.string.ten_expression)));
				} else if (christmasActivityStatus.getAwardStepInfo().get(i).getType().equals("6")) {
					prizeContent5.setText(getString(R.string.christmas_chips,getString(R.string.christmas_vipcard)));
					vipCard.setVisibility(View.VISIBLE);
				} else if (christmasActivityStatus.getAwardStepInfo().get(i).getType().equals("4")) {
					christmasGift.setVisibility(View.VISIBLE);
					prizeContent6.setText(getString(R.string.christmas_chips,getString(R.string.christmas_gift)));
				}
			}
			// Example: chip awards 5000 and 20000 fill the red and blue rows with formatted
			// amounts in the highlight colour. A fourth chip award fails the k < 3 test and is not
			// shown.
			for (int k = 0; k < prizeChip.size(); k++) {
				if (prizeChip.get(k) != null && k < 3) {
					linearList[k].setVisibility(View.VISIBLE);
					String str = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong(prizeChip.get(k)));
					textList[k].setText(Html.fromHtml((getString(R.string.christmas_chips1,
							("<font color=#fec634>" + str + "</font>")))));
				}
			}
			
			Button btn = (Button)view.findViewById(R.id.christmas_activity_dlg_close);
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					christmasActivityPrizesDlg.dismiss();
					christmasActivityPrizesDlg = null;
					lotteryBtn.setEnabled(true);
				}
			});
			
			christmasActivityPrizesDlg = new Dialog(HallView.this, R.style.Theme_Style_Dialogstyle);
			int width = getResources().getDimensionPixelSize(R.dimen.layx560);
			int height = getResources().getDimensionPixelSize(R.dimen.layy375);
			LayoutParams params = new LayoutParams(width, height);
			christmasActivityPrizesDlg.setContentView(view, params);
			christmasActivityPrizesDlg.setCanceledOnTouchOutside(false);
			christmasActivityPrizesDlg.show();
			
			christmasActivityPrizesDlg.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						lotteryBtn.setEnabled(true);
					}
					return false;
				}
			});
		}
	}
	
	/**
	 * A confirm dialog for the paid second roll. Confirming reloads the status, starts the dice,
	 * sets todayTimes to 2 and greys the button; closing unlocks it.
	 */
	private void christmasLotteryAgain() {
		if (christmasActivityAgainDlg != null && christmasActivityAgainDlg.isShowing()) {
			christmasActivityAgainDlg.dismiss();
			christmasActivityAgainDlg = null;
		}
		
		LayoutInflater inflate = LayoutInflater.from(HallView.this);
		if (inflate != null) {
			View view = inflate.inflate(R.layout.christmas_activity_lottery_again_dialog, null);
			Button btn = (Button) view.findViewById(R.id.lottery_again_btn);
			
			btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					christmasActivityAgainDlg.dismiss();
					christmasActivityAgainDlg = null;
					christmasActivityStatus = AmfService.getChristmasActivityStatus();
					ChristmasActivityStatus reloadedStatus = christmasActivityStatus;
					shaiZiAnimation();
					lotteryBtn.setEnabled(false);
					if (reloadedStatus != null) {
						reloadedStatus.setTodayTimes("2");
					}
					lotteryBtn.setBackgroundResource(R.drawable.christmas_activity_gray_btn);
					lotteryBtnImg.getBackground().setAlpha(180);
				}
			});
			
			view.findViewById(R.id.dlg_close).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					christmasActivityAgainDlg.dismiss();
					christmasActivityAgainDlg = null;
					lotteryBtn.setEnabled(true);
				}
			});
			
			christmasActivityAgainDlg = new Dialog(HallView.this, R.style.Theme_Style_Dialogstyle);
			int width = getResources().getDimensionPixelSize(R.dimen.layx536);
			int height = getResources().getDimensionPixelSize(R.dimen.layy324);
			LayoutParams params = new LayoutParams(width, height);
			christmasActivityAgainDlg.setContentView(view, params);
			christmasActivityAgainDlg.setCanceledOnTouchOutside(false);
			christmasActivityAgainDlg.show();
			
			christmasActivityAgainDlg.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						lotteryBtn.setEnabled(true);
					}
					return false;
				}
			});
		}
	}
	
	/**
	 * Shown when game gold is below the extra cost. Buying opens the recharge screen and leaves
	 * the lottery button locked, while cancel or back unlocks it.
	 */
	private void christmasBuyGold() {
		if (christmasActivityBuyGoldDlg != null && christmasActivityBuyGoldDlg.isShowing()) {
			christmasActivityBuyGoldDlg.dismiss();
			christmasActivityBuyGoldDlg = null;
		}
		
		LayoutInflater inflate = LayoutInflater.from(HallView.this);
		if (inflate != null) {
			View view = inflate.inflate(R.layout.christmas_activity_buygold_dialog, null);
			Button buyBtn = (Button)view.findViewById(R.id.buy_gold_btn);
			buyBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					christmasActivityBuyGoldDlg.dismiss();
					christmasActivityBuyGoldDlg = null;
					
					Intent intent = new Intent();
					intent.setClass(HallView.this, RechargeActivity.class);
					startActivity(intent);
				}
			});
			
			Button cancelBtn = (Button)view.findViewById(R.id.dlg_close);
			cancelBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					christmasActivityBuyGoldDlg.dismiss();
					christmasActivityBuyGoldDlg = null;
					lotteryBtn.setEnabled(true);
				}
			});
			
			christmasActivityBuyGoldDlg = new Dialog(HallView.this, R.style.Theme_Style_Dialogstyle);
			int width = getResources().getDimensionPixelSize(R.dimen.layx536);
			int height = getResources().getDimensionPixelSize(R.dimen.layy324);
			LayoutParams params = new LayoutParams(width, height);
			christmasActivityBuyGoldDlg.setContentView(view,params);
			christmasActivityBuyGoldDlg.setCanceledOnTouchOutside(false);
			christmasActivityBuyGoldDlg.show();
			
			christmasActivityBuyGoldDlg.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						lotteryBtn.setEnabled(true);
					}
					
					return false;
				}
			});
		}
	}
	
	/**
	 * Runs once both the award reply and the drop animation are done. It stops the spinning die,
	 * turns null step strings into 0, and refills the cells the roll passes over. Then it shows
	 * the die face, waits 1500 ms, hides the die, flips each passed cell 300 ms apart, and opens
	 * the win dialog.
	 */
	private void stopChristmasAnim() {
		if (shaiZiImg != null) {
			Drawable dr = shaiZiImg.getBackground();
			if (dr != null) {
				if (dr instanceof AnimationDrawable) {
					AnimationDrawable anim = (AnimationDrawable)dr;
					anim.stop();
				}
			}
			if (christmasActivityStatus != null) {
				if (christmasActivityStatus != null) {
					if (christmasActivityStatus.getStepCount() == null || christmasActivityStatus.getStepCount().equals("null")) {
						christmasActivityStatus.setStepCount("0");
					}
					if (christmasActivityStatus.getCurrentStep() == null || christmasActivityStatus.getCurrentStep().equals("null")) {
						christmasActivityStatus.setCurrentStep("0");
					}
					if (christmasActivityStatus.getAwardStepInfo() != null && christmasActivityStatus.getCurrentStep() != null && 
							!"".equals(christmasActivityStatus.getCurrentStep())) {
						// Only the cells from currentStep to currentStep + stepCount, up to the last
						// cell, are refilled from the award list. This must happen before the flip
						// animations read prizeType and prizeDetails.
						int refillStart = (int)Float.parseFloat(christmasActivityStatus.getCurrentStep());
						// Example: currentStep 18 with stepCount 4 refills min(4, 20 - 18) = 2
						// cells, 18 and 19, so no write goes past the array.
						getChristmasPrizesList(christmasActivityStatus.getAwardStepInfo(), refillStart, 
								Math.min((int)Float.parseFloat(christmasActivityStatus.getStepCount()), prizeType.length - refillStart));
					}
					stepLength = (int)Float.parseFloat(christmasActivityStatus.getStepCount());
				}
				
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Die faces exist for 1 to 6; any other count leaves the die image as it
						// was.
						switch ((int)Float.parseFloat(christmasActivityStatus.getStepCount())) {
						case 1:
							shaiZiImg.setBackgroundResource(R.drawable.shaizi1);
							break;
						case 2:
							shaiZiImg.setBackgroundResource(R.drawable.shaizi2);
							break;
						case 3:
							shaiZiImg.setBackgroundResource(R.drawable.shaizi3);
							break;
						case 4:
							shaiZiImg.setBackgroundResource(R.drawable.shaizi4);
							break;
						case 5:
							shaiZiImg.setBackgroundResource(R.drawable.shaizi5);
							break;
						case 6:
							shaiZiImg.setBackgroundResource(R.drawable.shaizi6);
							break;
						default:
							break;
						}
						
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								shaiZiImg.clearAnimation();
								shaiZiImg.setVisibility(View.GONE);
								shaiziMask.setVisibility(View.GONE);
								int curStep = 0;
								if (christmasActivityStatus.getCurrentStep() != null) {
									curStep = (int)Float.parseFloat(christmasActivityStatus.getCurrentStep());
								}
								// Example: curStep 18 with stepLength 4 gives 22, capped at 20, so
								// cells 18 and 19 flip at 0 and 300 ms. The win dialog follows 4 *
								// 300 + 1000 = 2200 ms later.
								int allStep = curStep + stepLength;
								if (allStep >= 20) {
									allStep = 20;
								}
								for (int i = curStep;i<allStep;i++) {
									applyRotation(imgList[i], textList[i], prizeType[i], prizeDetails[i], 300, 0.0f, (i - curStep) * 300);
								}
								
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {
										christmasWin();
										// Clearing this flag marks the roll as finished.
										isShaiZiAnimationStart = false;
									}
								}, stepLength * 300 + 1000);
							}
						}, 1500);
					}
				}, 1);
				
			}
		}
	}
	
	/**
	 * Starts a roll. The award request runs on a worker thread while the die drops from 500 px
	 * above to 30 px below its place over 1000 ms with a bounce, then spins as a frame animation
	 * for 1000 ms. Both flags are reset first, and each side calls stopChristmasAnim only if the
	 * other side is already done.
	 */
	private void shaiZiAnimation() {
		isChristmasAmfBack = false;
		isChristmasAnimEnd = false;
		new Thread() {
			public void run() {
				// The reply replaces the status, including the current step and the step count
				// that stopChristmasAnim reads.
				christmasActivityStatus = AmfService.getChristmasActivityAward();
				isChristmasAmfBack = true;
				// Hands the check to christmasHandler so it runs on the main thread.
				christmasHandler.sendEmptyMessage(MSG_CHRISTMAS_BACK);
			};
		}.start();
		isShaiZiAnimationStart = true;
		shaiziMask.removeView(shaiZiImg);
		Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, 
				Animation.ABSOLUTE, -500, Animation.ABSOLUTE, 30);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		shaiziMask.addView(shaiZiImg);
		shaiZiImg.setBackgroundResource(R.drawable.shaizi1);
		shaiZiImg.setVisibility(View.VISIBLE);
		shaiziMask.setVisibility(View.VISIBLE);
		shaiZiImg.startAnimation(animation);
		animation.setInterpolator(new BounceInterpolator());
		animation.setFillEnabled(true);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				shaiZiImg.clearAnimation();
				shaiZiImg.setBackgroundResource(R.drawable.shaizi_gif);
				Drawable dr = shaiZiImg.getBackground();
				AnimationDrawable anim = (AnimationDrawable)dr;
				anim.start();
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						isChristmasAnimEnd = true;
						if (isChristmasAmfBack) {
							stopChristmasAnim();
						}
					}
				}, 1000);
			}
		});
		
	}
	
	/**
	 * Fills the cells from startStep to startStep + itemCount - 1. For each cell it scans the
	 * list: each entry that doesn't match writes an empty cell, and the first match overwrites it
	 * and stops. Example: entries for steps 2 and 5 over range 0 to 5 set cells 2 and 5 and empty
	 * the rest; an empty list empties the range, and null changes nothing.
	 */
	private void getChristmasPrizesList(ArrayList<StepDetails> stepInfo, int startStep, int itemCount) {
		if (stepInfo != null) {
			int item = stepInfo.size();
			int i = 0,j = 0;
			if (item > 0) {
				for (i = startStep;i < itemCount + startStep;i++) {
					for (j = 0;j < item;j++) {
						// Steps are strings read through a float parse, so 3 and 3.0 both match
						// cell 3.
						if (i == (int)Float.parseFloat(stepInfo.get(j).getStep())) {
							setPrizeType(stepInfo.get(j).getType(), i, stepInfo.get(j).getTid());
							break;
						} else {
							setPrizeType("", i, "");
						}
					}
				}
			} else if (item == 0) {
				for (j = startStep;j < itemCount + startStep;j++) {
					setPrizeType("", j, "");
				}
			}
		}
	}

	/**
	 * Maps a type string to a cell image. Type 1 is chips, with the amount as text; 4, 6 and 8 are
	 * fixed images with no text; any unknown or empty type gets the empty image. Types 2, 3, 5 and
	 * 7 leave the cell as it was.
	 */
	private void setPrizeType(String type,int step,String prize) {
		if (type.equals("1")) {
			prizeType[step] = R.drawable.prize_chip_bg;
			prizeDetails[step] = prize;
		} else if (type.equals("2")) {
		} else if (type.equals("3")) {
		} else if (type.equals("4")) {
			prizeType[step] = R.drawable.christmas_gift;
			prizeDetails[step] = null;
		} else if (type.equals("5")) {
			
		} else if (type.equals("6")) {
			prizeType[step] = R.drawable.christmas_activity_vip;
			prizeDetails[step] = null;
		} else if (type.equals("7")) {
			
		} else if (type.equals("8")) {
			prizeType[step] = R.drawable.christmas_activity_package;
			prizeDetails[step] = null;
		} else {
			prizeType[step] = R.drawable.christmas_activity_null;
			prizeDetails[step] = null;
		}
	}
	
	/**
	 * The main-thread end of the handshake. The award reply stops the animation here only if the
	 * drop and spin have already ended.
	 */
	private Handler christmasHandler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_CHRISTMAS_BACK:
				if (isChristmasAnimEnd) {
					stopChristmasAnim();
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Swaps the shop chip image between pressed and normal. Returning false lets the click
	 * listener still fire.
	 */
	private OnTouchListener onTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v.getId() == R.id.hallview_shop) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mIvShopChip.setBackgroundResource(R.drawable.hallview_shop_chip);
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mIvShopChip.setBackgroundResource(R.drawable.hallview_shop_chip_press);
				}
			}

			return false;
		}
	};

	/**
	 * When panel.mIsShrinking is set, back closes the socket, frees cached images and ends the
	 * process unless isLogout is set. When it is not set, back hides the panel content, sets the
	 * flag and falls through to the default handling; other keys do the same.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (panel.mIsShrinking) {
				Game.getSocketService().close();
				releaseImageCache();
				if (!isLogout) {
					System.exit(0);
				}
			} else {
				panel.mContent.setVisibility(View.GONE);
				panel.mIsShrinking = true;
				retValue = super.onKeyDown(keyCode, event);
			}
		}
		else
		{
			panel.mContent.setVisibility(View.GONE);
			panel.mIsShrinking = true;
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}

	// 获取滑屏活动数据
	private void loadActivities() {
		new Thread() {
			@Override
			public void run() {
				activities = AmfService.activities();
				if (activities != null && activities.size() > 0) {
					Message msg = mHandler.obtainMessage();
					msg.what = 20;
					msg.sendToTarget();
				} else {
					if (CommonTools.getInfo(HallView.this, "Panel", "isOpenPanel",
							"true").equals("false")) {
						CommonTools.setInfo(HallView.this, "Panel", "isOpenPanel", "true");
					}
				}
			}
		}.start();

	}

	/**
	 * Builds the pager, then chooses whether to open the drawer (message 1) or, for a single
	 * event, its screen once a day (message 5). Each activity id then gets its own setup: 5 starts
	 * the daily window countdown, 6 asks for hand prizes, and 7, 8, 9 and 11 show their buttons.
	 */
	private void refreshActivityView() {
		addPages();
		addPointsImageViews();
		viewPageAdapter = new ActivitiesAdapter(this, viewPagesList, activities);
		viewpages.setAdapter(viewPageAdapter);
		viewpages.setOnPageChangeListener(onPagesChangeListener);
		if (activities.size() > 1) {
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		} else if (activities.size() == 1) {
			// A single activity with id 7, 8, 9 or 11 has no pager page, so the drawer is not
			// opened. Ids 8 and 9 open their screens; id 11 does so only for a paying player at
			// level 2 or above.
			if (activities.get(0).getId() != 7
					&& activities.get(0).getId() != 8 
					&& activities.get(0).getId() != 9
					&& activities.get(0).getId() != 11) {
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.sendToTarget();
			} else if (activities.get(0).getId() == 8) {
				Message newyearmsg = mHandler.obtainMessage();
				newyearmsg.what = 5;
				newyearmsg.sendToTarget();
			} else if (activities.get(0).getId() == 9) {
				Message halloweenMsg = mHandler.obtainMessage();
				halloweenMsg.what = 5;
				halloweenMsg.sendToTarget();
			}else if (activities.get(0).getId() == 11 && 
					Game.getHomeModel().isPay() && personInfo.getLevel() >= 2) {
				Message frMsg = mHandler.obtainMessage();
				frMsg.what = 5;
				frMsg.sendToTarget();
			}
		}
		for (int i = 0; i < activities.size(); i++) {
			if (activities.get(i).getId() == 5) {
				long curTime = 0;
				if (activitiesStatus != null) {
					curTime = activitiesStatus.getServerTime();
				}
				// Any running countdown is cancelled before a new one is chosen.
				stoptimer();
				// Two daily windows, [start, end] and [start1, end1]. Example with 100 to 200 and
				// 300 to 400: at 50 it counts 50 s to start, at 250 it counts 50 s to start1, at
				// 150 it shows the open state and counts 50 s to end, and after 400 it starts a
				// task with -1. The GetChips flag is reset to 0 while waiting for a window.
				if (curTime < activities.get(i).getDailyStartDate()) {
					long time = activities.get(i).getDailyStartDate() - curTime;
					TimeLastTask task = new TimeLastTask(time, mHandler, activities);
					startTimer(task);
					CommonTools.setInfo(this, "GetChips", "isGetChips", "0");
				} else if (curTime < activities.get(i).getDailyStartDate1()
						&& curTime > activities.get(i).getDailyEndDate()) {
					long time = activities.get(i).getDailyStartDate1() - curTime;
					TimeLastTask task = new TimeLastTask(time, mHandler, activities);
					startTimer(task);
					CommonTools.setInfo(this, "GetChips", "isGetChips", "0");
				} else if (curTime > activities.get(i).getDailyStartDate()
						&& curTime < activities.get(i).getDailyEndDate()) {
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what = 3;
					mHandler.sendMessage(message);
					long time = activities.get(i).getDailyEndDate() - curTime;
					TimeLastTask1 task1 = new TimeLastTask1(time, mHandler, activities);
					startTimer(task1);
				} else if (curTime > activities.get(i).getDailyStartDate1()
						&& curTime < activities.get(i).getDailyEndDate1()) {
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what = 3;
					mHandler.sendMessage(message);
					long time = activities.get(i).getDailyEndDate1() - curTime;
					TimeLastTask1 task1 = new TimeLastTask1(time, mHandler, activities);
					startTimer(task1);
				} else if (curTime > activities.get(i).getDailyEndDate1()) {
					long time = -1;
					TimeLastTask task = new TimeLastTask(time, mHandler, activities);
					startTimer(task);
				}
			} else if (activities.get(i).getId() == 6) {
				Game.getSocketService().handsPrizes();
			} else if (activities.get(i).getId() == 7) {
				if (christmasActivityBtn == null) {
					continue;
				}
				// Loaded here on the UI thread, before message 4 shows the button.
				christmasActivityStatus = AmfService.getChristmasActivityStatus();
				
				Message christmasMsg = mHandler.obtainMessage();
				christmasMsg.what = 4;
				christmasMsg.sendToTarget();
			} else if (activities.get(i).getId() == 8) {
				if (newyearActivityBtn == null) {
					continue;
				}
				Message christmasMsg = mHandler.obtainMessage();
				christmasMsg.what = 7;
				christmasMsg.sendToTarget();
			} else if (activities.get(i).getId() == 9) {
				if (halloweenActivityLayout == null) {
					continue;
				}
				halloweenStatus = AmfService.getHalloweenActivityStatus();
				if (halloweenStatus != null) {
					// If less than a day (86400 s) lies between the event end and the status time,
					// the countdown manager is built with false. The layout then shows only while
					// time_offset is before the endTime of the third status entry. Otherwise the
					// manager is built with true and the layout shows at once.
					if ((activities.get(i).getEndDate() - halloweenStatus.getTime()) < 60 * 60 * 24) {
						timeTaskManager = new HalloweenTimeTaskManager(halloweenStatus, mHandler, false);
						if (halloweenStatus.getTime_offset() < (Long) ((HashMap) halloweenStatus.getArrayList().get(2)).get("endTime")) {
							Message halloweenMsg = mHandler.obtainMessage();
							halloweenMsg.what = 9;
							halloweenMsg.sendToTarget();
							timeTaskManager.cutDown();
						}
					} else {
						timeTaskManager = new HalloweenTimeTaskManager(halloweenStatus, mHandler, true);
						Message halloweenMsg = mHandler.obtainMessage();
						halloweenMsg.what = 9;
						halloweenMsg.sendToTarget();
						timeTaskManager.cutDown();
					}
				}
			} else if (activities.get(i).getId() == 11) {
				if (firstRechargeActivityBtn == null) {
					continue;
				}
				// Paying players get the first recharge button and its award list (message 11).
				// All others have it hidden (message 12).
				if (Game.getHomeModel().isPay()) {
					Message frMsg = mHandler.obtainMessage();
					frMsg.what = 11;
					frMsg.sendToTarget();
				} else {
					Message frMsg = mHandler.obtainMessage();
					frMsg.what = 12;
					frMsg.sendToTarget();
				}
			}
		}
	}

	/**
	 * The main-thread handler for screen work, keyed by msg.what. 1 opens the drawer by itself, 3
	 * refreshes countdowns, 4, 6 to 9 and 11 show event buttons, 5 opens an event screen once a
	 * day, 10 sets the Halloween countdown, 12 hides the first recharge button and 20 builds the
	 * activity views.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Takes the earliest start date of all activities. If it is already before the
				// server time and isOpenPanel is still true, the drawer opens once and the
				// preference becomes false; otherwise only the drawer bar is made visible.
				Long minTime = activities.get(0).getStartDate();
				for (int i = 0; i < activities.size(); i++) {
					Long time1 = activities.get(i).getStartDate();
					if (time1 < minTime) {
						minTime = time1;
					}
				}
				String str = CommonTools.getInfo(HallView.this, "Panel", "isOpenPanel",
						"true");
				long curTime = 0;
				if (activitiesStatus != null) {
					curTime = activitiesStatus.getServerTime();
				}
				if (minTime < curTime && "true".equals(str)) {
					CommonTools.setInfo(HallView.this, "Panel", "isOpenPanel", "false");
					panel.mIsShrinking = true;
					panel.mContent.setVisibility(View.VISIBLE);
					panel.mHandle.setBackgroundDrawable(panel.mOpenedHandle);
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				} else {
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}
			} else if (msg.what == 3) {
				if (activities == null) {
					return;
				}
				// Copies the value into activity 5, storing -1 as 0. The pager refreshes in mode 1
				// while counting, 2 when ended and 3 while a window is open; other values refresh
				// nothing.
				for (int i = 0; i < activities.size(); i++) {
					if (activities.get(i).getId() == 5) {
						if (activityCountDown == -1) {
							activities.get(i).setCountDown(0);
						} else {
							activities.get(i).setCountDown(activityCountDown);
						}

						if (activityCountDown > 0) {
							viewPageAdapter.refresh(activities, 1);
						} else if (activityCountDown == -1) {
							viewPageAdapter.refresh(activities, 2);
						} else if (activityCountDown == 0) {
							viewPageAdapter.refresh(activities, 3);
						}
					}
				}
			} else if (msg.what == 4) {
				christmasActivityBtn.setVisibility(View.VISIBLE);
				christmasActivityBtn.setOnClickListener(onButtonClick);
				// Pressing dims the button to alpha 125 and releasing restores 255, and returning
				// false keeps the click working. The spring, new year, rose hunter, Halloween and
				// first recharge buttons repeat this; Halloween dims to 100.
				christmasActivityBtn.setOnTouchListener(new OnTouchListener() {

					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							christmasActivityBtn.getBackground().setAlpha(125);
							CommonTools.DebugLog(TAG, "ACTION_DOWN");
						}
						else if(event.getAction() == MotionEvent.ACTION_UP) {
							christmasActivityBtn.getBackground().setAlpha(255);
							CommonTools.DebugLog(TAG, "ACTION_UP");
						}
						return false;
					}
				});
			} else if (msg.what == 5) {
				// Opens the single event screen at most once per day of the month, and only when
				// today's day number is greater than the stored one. Example: with 0 stored, day 5
				// opens it and stores 5, and a second visit on day 5 does nothing.
				Calendar cal = Calendar.getInstance();
				int day = cal.get(Calendar.DAY_OF_MONTH);//day in month
				
				if (activities.get(0).getId()== 8) {
					if (day > Integer.parseInt(CommonTools.getInfo(HallView.this,
							"NewYearActivityOpen", "frontDay", "0"))) {
						CommonTools.setInfo(HallView.this, "NewYearActivityOpen", "frontDay", day + "");
						Intent intent = new Intent();
						intent.setClass(HallView.this, NewYearActivity.class);
						startActivity(intent);
					}
				} else if (activities.get(0).getId() == 9) {
					if (day > Integer.parseInt(CommonTools.getInfo(HallView.this,
							"HalloweenActivityOpen", "frontDay", "0"))) {
						CommonTools.setInfo(HallView.this, "HalloweenActivityOpen", "frontDay", day + "");
						Intent intent = new Intent();
						intent.setClass(HallView.this, HalloweenView.class);
						startActivity(intent);
					}
				} else if (activities.get(0).getId() == 11) {
					if (day > Integer.parseInt(CommonTools.getInfo(HallView.this,
							"FirstRechargeOpen", "frontDay", "0"))) {
						CommonTools.setInfo(HallView.this, "FirstRechargeOpen", "frontDay", day + "");
						Intent intent = new Intent();
						intent.setClass(HallView.this, FirstRechargeGift.class);
						startActivity(intent);
					}
				}	
			} else if (msg.what == 6) {
				springActivityBtn.setVisibility(View.VISIBLE);
				springActivityBtn.setOnClickListener(onButtonClick);
				springActivityBtn.setOnTouchListener(new OnTouchListener() {

					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							springActivityBtn.getBackground().setAlpha(125);
							CommonTools.DebugLog(TAG, "ACTION_DOWN");
						}
						else if(event.getAction() == MotionEvent.ACTION_UP) {
							springActivityBtn.getBackground().setAlpha(255);
							CommonTools.DebugLog(TAG, "ACTION_UP");
						}
						return false;
					}
				});
			} else if (msg.what == 7) {
				newyearActivityBtn.setVisibility(View.VISIBLE);
				newyearActivityBtn.setOnClickListener(onButtonClick);
				newyearActivityBtn.setOnTouchListener(new OnTouchListener() {

					@SuppressWarnings("deprecation")
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							newyearActivityBtn.getBackground().setAlpha(125);
							CommonTools.DebugLog(TAG, "ACTION_DOWN");
						}
						else if(event.getAction() == MotionEvent.ACTION_UP) {
							newyearActivityBtn.getBackground().setAlpha(255);
							CommonTools.DebugLog(TAG, "ACTION_UP");
						}
						return false;
					}
				});
			} 
			else if (msg.what == 8) {		
					roseHunterActivityBtn.setVisibility(View.VISIBLE);
					roseHunterActivityBtn.setOnClickListener(onButtonClick);
					roseHunterActivityBtn.setOnTouchListener(new OnTouchListener() {

						@SuppressWarnings("deprecation")
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								roseHunterActivityBtn.getBackground().setAlpha(125);
								CommonTools.DebugLog(TAG, "ACTION_DOWN");
							}
							else if(event.getAction() == MotionEvent.ACTION_UP) {
								roseHunterActivityBtn.getBackground().setAlpha(255);
								CommonTools.DebugLog(TAG, "ACTION_UP");
							}
							return false;
						}
					});
			}else if (msg.what == 9) {		
				halloweenActivityLayout.setVisibility(View.VISIBLE);
				halloweenActivityBtn.setOnClickListener(onButtonClick);
				halloweenActivityBtn.setOnTouchListener(new OnTouchListener() {

					@SuppressWarnings("deprecation")
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							halloweenActivityBtn.getBackground().setAlpha(100);
							CommonTools.DebugLog(TAG, "ACTION_DOWN");
						}
						else if(event.getAction() == MotionEvent.ACTION_UP) {
							halloweenActivityBtn.getBackground().setAlpha(255);
							CommonTools.DebugLog(TAG, "ACTION_UP");
						}
						return false;
					}
				});
			} else if (msg.what == 10) {				
				// obj must be a Long when present, and a missing one counts as 0. The value is in
				// seconds, shown as HH:mm:ss in GMT so no zone offset is added: 3725 shows
				// 01:02:05. A value of -2 also hides the Halloween layout.
				long time = 0;
				if (msg.obj == null) {
					time = 0;
				} else {
					time = (Long)msg.obj;
				}
				if (time == -2) {
					halloweenActivityLayout.setVisibility(View.GONE);
				}
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
				halloweenCutDownTv.setText(sdf.format(time* 1000));
			}else if (msg.what == 11) {		
				firstRechargeActivityBtn.setVisibility(View.VISIBLE);
				firstRechargeActivityBtn.setOnClickListener(onButtonClick);
				firstRechargeActivityBtn.setOnTouchListener(new OnTouchListener() {

					@SuppressWarnings("deprecation")
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							firstRechargeActivityBtn.getBackground().setAlpha(125);
							CommonTools.DebugLog(TAG, "ACTION_DOWN");
						}
						else if(event.getAction() == MotionEvent.ACTION_UP) {
							firstRechargeActivityBtn.getBackground().setAlpha(255);
							CommonTools.DebugLog(TAG, "ACTION_UP");
						}
						return false;
					}
				});
				
				//set First Recharge information
				FirstRechargeStatus frs = FirstRechargeStatus.getInstance();
				if (frs != null) {
					int chestid = frs.getChestId();
					ArrayList<VipCard> chesttreasureList = Game.getHomeModel().getmListChestTreasure();
					ArrayList<VipCard> expressionList = Game.getHomeModel().getmListExpression();
					ArrayList<Props> listProps = Game.getHomeModel().getListProps();
					
					ArrayList<FirstRechargeAwardItem> firstRechargeAwardItems = new ArrayList<FirstRechargeAwardItem>();
					if (chesttreasureList != null && chesttreasureList.size() > 0) {
						for (int i = 0; i < chesttreasureList.size(); i++) {
							if (chesttreasureList.get(i).getChestid().equals(String.valueOf(chestid))) {
								FirstRechargeAwardItem frai = new FirstRechargeAwardItem();
								// tid goes through a float parse before the cast to long, so a
								// value written as 100.0 still works.
								long tid = (long)Float.parseFloat(chesttreasureList.get(i).getTid());
								
								if (chesttreasureList.get(i).getType().equals("1")) {// the chips type 
									frai.setType(1);
									frai.setImgId(R.drawable.prize_purple_chip_img);
									frai.setItemDes(getResources().getString(R.string.first_recharge_extra_chips,
											CommonUtils.getInstance().getChangeDataFormat(tid 
													* Long.parseLong(chesttreasureList.get(i).getAmount()))));
									frs.setExtraChips(Long.parseLong(chesttreasureList.get(i).getAmount()) * tid);
									firstRechargeAwardItems.add(frai);
								}
								if (chesttreasureList.get(i).getType().equals("8")) {// expression
									frai.setType(8);
									frai.setImgId(R.drawable.prize_expression_img);
									if (expressionList != null && expressionList.size() > 0) {
										for (int j = 0; j < expressionList.size(); j++) {
											if (expressionList.get(j).getId().equals(String.valueOf(tid))) {
												frai.setItemDes(expressionList.get(j).getName());
												break;
											}
										}
									}
									firstRechargeAwardItems.add(frai);
								}
								
								if (chesttreasureList.get(i).getType().equals("4")) {// props
									frai.setType(4);
									frai.setImgId(Integer.parseInt(chesttreasureList.get(i).getTid()));
									if (listProps != null && listProps.size() > 0) {
										for (int k = 0; k < listProps.size(); k++) {
											if (listProps.get(k).getId() == tid) {
												frai.setItemDes(listProps.get(k).getName());
												break;
											}
										}
									}
									firstRechargeAwardItems.add(frai);
								}
							}
						}
					}
					frs.setAwardItems(firstRechargeAwardItems);
				}
			} else if (msg.what == 12) { // hide the first recharge button when the user has not paid
				firstRechargeActivityBtn.setVisibility(View.INVISIBLE);
			}else if (msg.what == 20) {
				activitiesStatus = ActivitiesStatus.getInstance();
				refreshActivityView();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Counts down to the start of a daily window, ticking every second. Each tick posts message 3
	 * with the current value, lowers it by one and adds one second to the shared server time. At 0
	 * it schedules a TimeLastTask1 for the window now open and cancels itself; that tick still
	 * posts its 0.
	 */
	class TimeLastTask extends TimerTask {
		private long lastTime;
		private Handler mHandler = null;
		ArrayList<ActivitiesModel> mActivities;

		public TimeLastTask(long time, Handler handler, ArrayList<ActivitiesModel> activities) {
			super();
			lastTime = time;
			mHandler = handler;
			mActivities = activities;
		}

		@Override
		public void run() {
			if (lastTime == 0) {
				for (int i = 0; i < activities.size(); i++) {
					if (activities.get(i).getId() == 5) {
						long curTime = 0;
						if (activitiesStatus != null) {
							curTime = activitiesStatus.getServerTime();
						}
						long time = 0;
						// Example: a window of 100 to 200 with server time 100 gives a 100 s task.
						// A time at or past start1 uses end1 minus start1 instead.
						if (curTime >= activities.get(i).getDailyStartDate()
								&& curTime < activities.get(i).getDailyEndDate()) {
							time = activities.get(i).getDailyEndDate() - activities.get(i).getDailyStartDate();
						} else if (curTime >= activities.get(i).getDailyStartDate1()) {
							time = activities.get(i).getDailyEndDate1() - activities.get(i).getDailyStartDate1();
						}

						TimeLastTask1 task1 = new TimeLastTask1(time, mHandler, activities);
						startTimer(task1);
					}
				}
				this.cancel();
			}
			Message message = mHandler.obtainMessage();
			// Post-decrement means the handler sees the value before it drops: a task made with 3
			// posts 3, 2, 1 and 0. A task made with -1 posts -1 first, which message 3 shows as
			// ended.
			activityCountDown = lastTime--;
			message.what = 3;
			mHandler.sendMessage(message);
			if (activitiesStatus != null) {
				activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
			}
		}
	}

	/**
	 * Counts down an open window without posting each tick; it only advances the shared server
	 * time. At 0, a time between end and start1 starts a TimeLastTask to start1. At or after end1,
	 * it posts the ended state (-1) when less than a day remains before the event end, or
	 * otherwise starts a TimeLastTask of start + 86400 - start1 seconds.
	 */
	class TimeLastTask1 extends TimerTask {
		private long lastTime;
		Handler mHandler;
		ArrayList<ActivitiesModel> mActivities;

		public TimeLastTask1(long time, Handler handler, ArrayList<ActivitiesModel> activities) {
			super();
			lastTime = time;
			mActivities = activities;
			mHandler = handler;
		}

		@Override
		public void run() {
			if (lastTime == 0) {
				for (int i = 0; i < activities.size(); i++) {
					if (activities.get(i).getId() == 5) {
						long curTime = 0;
						if (activitiesStatus != null) {
							curTime = activitiesStatus.getServerTime();
						}
						if (curTime >= activities.get(i).getDailyEndDate()
								&& curTime < activities.get(i).getDailyStartDate1()) {
							long time = activities.get(i).getDailyStartDate1() - activities.get(i).getDailyEndDate();
							TimeLastTask task = new TimeLastTask(time, mHandler, activities);
							startTimer(task);
						} else if (curTime >= activities.get(i).getDailyEndDate1()) {
							// Example: with end date 1000 and server time 950, 950 + 86400 is past
							// the end, so the event shows as ended.
							if (curTime + 86400 > activities.get(i).getEndDate()) {
								activityCountDown = -1;
								Message message = mHandler.obtainMessage();
								message.what = 3;
								mHandler.sendMessage(message);
							} else {
								long time = activities.get(i).getDailyStartDate() + 86400
										- activities.get(i).getDailyStartDate1();
								TimeLastTask task = new TimeLastTask(time, mHandler, activities);
								startTimer(task);
							}
						}
					}
				}
				this.cancel();
			}
			lastTime--;
			if (activitiesStatus != null) {
				activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
			}
		}
	}

	/**
	 * Every task starts after 1 s and repeats each second on the shared timer, which is recreated
	 * if stoptimer nulled it.
	 */
	private void startTimer(TimerTask task) {
		if (mTimer == null) {
			mTimer = new Timer();
		}
		mTimer.schedule(task, 1000, 1000);
	}

	/**
	 * Cancels every task on the timer, not just one, and drops the timer.
	 */
	private void stoptimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * Shows the drawer content with its opened handle; push view types 1 to 4 end up here.
	 */
	private void showActivityView() {
		panel.mIsShrinking = true;
		panel.mContent.setVisibility(View.VISIBLE);
		panel.mHandle.setBackgroundDrawable(panel.mOpenedHandle);
		if (drawerLinear.getVisibility() == View.INVISIBLE) {
			drawerLinear.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Moves the focus image to the dot at the selected position and clears the others. The dots
	 * array must have one entry per page.
	 */
	ViewPager.OnPageChangeListener onPagesChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			int sum = pointsImageViews.length;
			pointsImageViews[position].setBackgroundResource(R.drawable.tutorial_move_focus);
			for (int i = 0; i < sum; i++) {
				if (i != position) {
					pointsImageViews[i].setBackgroundResource(R.drawable.tutorial_move_not_focus);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	/**
	 * Inflates one page, HD or normal, for each activity other than ids 7, 8, 9 and 11.
	 * ActivitiesAdapter receives this list together with the full activity list.
	 */
	private void addPages() {
		viewPagesList = new ArrayList<View>();
		int sum = activities.size();
		for (int i = 0; i < sum; i++) {
			if (activities.get(i).getId()!=8 && activities.get(i).getId()!=7&&activities.get(i).getId()!=9&&activities.get(i).getId()!=11) {
				if (SplashView.isHDDevice) {
					viewPagesList.add(mInflater.inflate(R.layout.activity_item_layout_hd, null));
				}else{
					viewPagesList.add(mInflater.inflate(R.layout.activity_item_layout, null));
				}
			}

		}
	}

	/**
	 * Rebuilds the page dots as squares of layx10 with the same right margin, with the first dot
	 * focused. Any exception from addView is ignored.
	 */
	private void addPointsImageViews() {
		viewpoints.removeAllViews();
		pointsImageViews = new ImageView[viewPagesList.size()];
		int sum = viewPagesList.size();
		for (int i = 0; i < sum; i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.layx10),
					getResources().getDimensionPixelSize(R.dimen.layx10));
			params.rightMargin = getResources().getDimensionPixelSize(R.dimen.layx10);
			imageView.setLayoutParams(params);
			pointsImageViews[i] = imageView;

			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.tutorial_move_focus);
			} else {
				imageView.setBackgroundResource(R.drawable.tutorial_move_not_focus);
			}

			try {
				viewpoints.addView(imageView);
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Compares the installed version name with the latest one from the home model through
	 * CommonTools.compareString. When that returns false, it prompts for an update at most once
	 * every 259200000 ms (72 hours) and stores the prompt time.
	 */
	private void showVersionUpdateDlg() {
		String versionName = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (!"".equals(versionName)) {
			String lastVersion = Game.getHomeModel().getLastVersion();
			boolean b = CommonTools.compareString(versionName, lastVersion);
			if (!b) {
				// 提示更新
				SharedPreferences preferences = getSharedPreferences("version_update",
						Context.MODE_PRIVATE);
				long version_update_time = preferences.getLong("version_update_time", 0);
				if (version_update_time
						+ 259200000L <= System.currentTimeMillis()) {
					gotoAppStore(R.string.version_update_msg);
					preferences.edit().putLong("version_update_time", System.currentTimeMillis())
							.commit();
				}

			}
		}

	}

	/**
	 * Asks for a store review once only. When the count stored under the current version name
	 * reaches 75, it prompts and sets the comment flag, so it never asks again.
	 */
	private void showCommentDlg() {
		String versionName = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (!"".equals(versionName)) {
			SharedPreferences preferences = getSharedPreferences("version_update", Context.MODE_PRIVATE);
			boolean bComment = preferences.getBoolean("comment", false);
			if (!bComment) {
				int gameTimes = preferences.getInt(versionName, 0);
				if (gameTimes >= 75) {
					// 提示评论
					gotoAppStore(R.string.comment_dialog);
					preferences.edit().putBoolean("comment", true).commit();
				}
			}
		}

	}

	/**
	 * The negative button has the OK label and opens this package's store page through the market
	 * scheme. The positive button, labelled with the dialog_cancel string, only closes the dialog.
	 */
	private void gotoAppStore(int resid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String str = "market://details?id=" + getPackageName();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(str));
				startActivity(intent);
			}
		};
		builder.setMessage(resid).setPositiveButton(R.string.dialog_cancel, null)
				.setNegativeButton(R.string.OK, listener).create().show();
	}

	/**
	 * Replays a push stored in the gcm preference as JSON with vtype, pid and an amf object
	 * holding method and params. The call goes to TexasPushCallback plus the method, with the
	 * Facebook token, pid and each param as arguments. The stored push is then cleared and, 1 s
	 * later, gotoWhichView opens a screen; with no Facebook login model nothing is sent and the
	 * push stays stored.
	 */
	private void gcmNotifacition() {
		String str = CommonTools.getInfo(HallView.this, "gcm", "data", null);
		if (!TextUtils.isEmpty(str)) {
			CommonTools.DebugLog(TAG, "gcmNotifacition: " + str);
			try {
				JSONObject jsonObject = new JSONObject(str);
				final int viewType = jsonObject.optInt("vtype");
				int pid = jsonObject.optInt("pid");
				JSONObject amf = jsonObject.optJSONObject("amf");
				String method = amf.optString("method");
				JSONArray params = amf.optJSONArray("params");
				final String amfMethod = "TexasPushCallback." + method;
				ArrayList<String> argsList = new ArrayList<String>();
				FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
				if (facebookLoginModel != null) {
					String token = facebookLoginModel.getTokenKey();
					argsList.add(token);
					argsList.add(pid + "");
					int len = params.length();
					for (int i = 0; i < len; i++) {
						argsList.add(params.optString(i));
					}
					Object[] args = argsList.toArray();
					AmfService.execAmf(amfMethod, args);
					CommonTools.setInfo(HallView.this, "gcm", "data", null);

					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							gotoWhichView(viewType);
						}
					}, 1000);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps view types to screens: 1 to 4 open the drawer, 5 quick starts, 11 to 15 open room list
	 * types 1 to 5, and 16 to 19 open shop pages 0, 1, 2 and 2. 20 to 22 open championship tabs,
	 * 23 and 24 friend pages 0 and 2, 25 messages, 26 the profile and 27 settings. Any other value
	 * does nothing.
	 */
	private void gotoWhichView(int viewType) {
		CommonTools.DebugLog(TAG, "viewType:" + viewType);
		switch (viewType) {
		case 1:
			showActivityView();
			break;
		case 2:
			showActivityView();
			break;
		case 3:
			showActivityView();
			break;
		case 4:
			showActivityView();
			break;
		case 5:
			// Records view type 5 in GcmConstants before the quick start.
			GcmConstants.vtype = 5;
			welcomeComeBackPush();
			break;
		case 11:
			roomList(1);
			break;
		case 12:
			roomList(2);
			break;
		case 13:
			roomList(3);
			break;
		case 14:
			roomList(4);
			break;
		case 15:
			roomList(5);
			break;
		case 16:
			shop(0);
			break;
		case 17:
			shop(1);
			break;
		case 18:
			shop(2);
			break;
		case 19:
			shop(2);
			break;
		case 20:
			championships(R.id.championship_btn_list);
			break;
		case 21:
			championships(R.id.championship_btn_winner);
			break;
		case 22:
			championships(R.id.elimination_btn_list);
			break;
		case 23:
			friend(0);
			break;
		case 24:
			friend(2);
			break;
		case 25:
			info();
			break;
		case 26:
			personInfo();
			break;
		case 27:
			settingSystem();
			break;
		}
	}

	private void welcomeComeBackPush() {
		quickStart();
	}

	/**
	 * Replays a stored app link query string. vtype and amfmethod are taken out, and the other
	 * parameters become a JSON object passed to TexasPushCallback plus the method. The stored link
	 * is cleared only if that call returns without throwing; then the welcome dialog is tried and,
	 * 1 s later, vtype picks the screen, with a non-numeric vtype only logged.
	 */
	private void doApplink() {
		String str = CommonTools.getInfo(HallView.this, "applink", "data", null);		
		CommonTools.DebugLog(TAG, "applink:" + str);
		if (!TextUtils.isEmpty(str)) {
			Map<String, String> map = ParseUrlUtils.URLRequest(str);
			String vtype = map.get("vtype");
			map.remove("vtype");
			String method = map.get("amfmethod");
			map.remove("amfmethod");
			String amfMethod = "TexasPushCallback." + method;

			Set<Map.Entry<String, String>> entrys = map.entrySet();
			Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
			JSONObject jsonObject = new JSONObject();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				try {
					jsonObject.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			String args = jsonObject.toString();

			if (!TextUtils.isEmpty(amfMethod)) {
				CommonTools.DebugLog(TAG, "applinkAmf---1:" + System.currentTimeMillis());
				try {
					AmfService.applinkAmf(amfMethod, args);
					CommonTools.setInfo(HallView.this, "applink", "data", null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				CommonTools.DebugLog(TAG, "applinkAmf---2:" + System.currentTimeMillis());
			}
			showWelcomeComeBackDlg();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					CommonTools.DebugLog(TAG, "applinkAmf---4:" + System.currentTimeMillis());
					if (!TextUtils.isEmpty(vtype)) {
						try {
							gotoWhichView(Integer.parseInt(vtype));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}, 1000);
		}
	}

	private Dialog mDlgWelcomePush;

	/**
	 * First shows a hint for any app link return code. Then, if GcmConstants holds chips text that
	 * is neither empty nor the string null, it shows that text in the welcome dialog and clears
	 * it, so it appears once.
	 */
	private void showWelcomeComeBackDlg() {
		showErrorMsg();
		if (!TextUtils.isEmpty(GcmConstants.applinkChips) && !"null".equals(GcmConstants.applinkChips)) {
			View convert = LayoutInflater.from(HallView.this).inflate(R.layout.push_dialog, null);
			CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_ok, onButtonClick);
			CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_close, onButtonClick);
			TextView tv2 = (TextView) convert.findViewById(R.id.push_dialog_tv2);
			tv2.setText(GcmConstants.applinkChips);

			mDlgWelcomePush = new Dialog(HallView.this, R.style.Theme_Style_Dialogstyle);
			int w = getResources().getDimensionPixelSize(R.dimen.layx476);
			int h = getResources().getDimensionPixelSize(R.dimen.layy328);
			LayoutParams params = new LayoutParams(w, h);
			mDlgWelcomePush.setContentView(convert, params);
			mDlgWelcomePush.show();

			GcmConstants.applinkChips = null;
		}
	}

	/**
	 * Return codes -12 to -15 each map to one fan page hint; every other code shows nothing.
	 */
	private void showErrorMsg() {
		switch (GcmConstants.applinkReturnNo) {
		case -12:
			CommonTools.showHintLong(HallView.this, R.string.fans_tips1);
			break;
		case -13:
			CommonTools.showHintLong(HallView.this, R.string.fans_tips2);
			break;
		case -14:
			CommonTools.showHintLong(HallView.this, R.string.fans_tips3);
			break;
		case -15:
			CommonTools.showHintLong(HallView.this, R.string.fans_tips4);
			break;
		default:
			break;
		}
	}

	/**
	 * Dismisses only a non-null dialog that is showing, and leaves the field still holding it.
	 */
	private void dismissDlg(Dialog dlg) {
		if (dlg != null) {
			if (dlg.isShowing()) {
				dlg.dismiss();
			}
		}
	}

}
