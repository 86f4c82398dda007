/*
 * Lists scheduled tournaments received over the socket service, runs a per-second countdown for
 * each one, and lets the user sign up, enter a match room, or pick one of six fixed-price knockout
 * rooms. Socket replies arrive on mChampionshipHandler. loadChampionshipList rebuilds the adapter
 * and arr_last_time from the home model and starts one TimeLastTask per listing on the shared
 * mTimer. Each tick posts to mRefreshTimerHander, which updates the countdown labels and calls
 * refreshBtnStatus; when a countdown reaches zero, that call requests the list again.
 * setWhichLayoutShow switches between three tabs and sets championshipStatus for every list
 * request. Listings of field type 10 or 11 go to the weekly panel instead of the list rows.
 */
package com.seltebex.texaspoker.sv.activity;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.ChampionshipInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipListInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.util.Bankrupt;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ChampionshipActivity extends BaseActivity
{
	private static final String TAG = "ChampionshipActivity";
	/**
	 * Progress-dialog helper. showProgressDialog creates it lazily, and dismissProgressDialog sets
	 * it back to null after hiding it, so every show after a dismiss builds a new one.
	 */
	private DialogTools mDialogTools = null;
	/**
	 * One Timer runs every countdown task. stoptimer cancels it, which drops all scheduled tasks
	 * together, and startTimer makes a new Timer when this is null.
	 */
	private Timer mTimer = null;
	/**
	 * Full listing from the home model, including the weekly types 10 and 11 that the adapter
	 * leaves out. Indexes into this list, not adapter positions, are what arr_last_time,
	 * TimeLastTask and current_item use.
	 */
	private ArrayList<ChampionshipListInfo> listInfos;
	/**
	 * Index into listInfos of the listing whose join button was last tapped. The tick handler
	 * updates the open join dialog only for this index, and clickJoinBtn reads arr_last_time at
	 * this index.
	 */
	private int current_item = 0;
	private Dialog mJoinDialog = null;
	private Dialog mRuleDlg = null;
	private Dialog mRechargeDlg = null;
	private Dialog mBrocastDlg = null;
	/**
	 * Content of the open championship join dialog. The click handlers set it to null when the
	 * dialog closes, and that is how the tick handler knows whether there is a dialog to update.
	 */
	private View joinDialogView = null;
	private ListView mListView;
	private ChampionshipListAdapter mAdapter;
	/**
	 * Seconds remaining for each listInfos index. TimeLastTask writes it on the timer thread and
	 * the main-thread handler reads it. loadChampionshipList sizes it to the full listing.
	 */
	private long[] arr_last_time;
	/**
	 * This field and the ones up to buyInChips hold the knockout room the user last tapped. A tile
	 * click sets them, eliminationBuyInDlg displays them, and the enter button compares buyInChips
	 * with the player's money and uses eliminationRoomType.
	 */
	private String initSmallBlind;
	private byte eliminationRoomType;
	private String firstPrise;
	private String secondPrise;
	private String thirdPrise;
	private String serviceFee;
	private String entryFee;
	private long buyInChips;
	/**
	 * Countdown thresholds in seconds. The checks in clickJoinBtn and refreshBtnStatus use the
	 * same values written as literals.
	 */
	public static final long LAST_TIME_FIVE_MINUTE = 300L;
	public static final long LAST_TIME_TEN_MINUTE = 600L;
	public static final long LAST_TIME_TEN_SECOND = 10L;
	public static final long LAST_TIME_THREE_SECOND = 3L;
	/**
	 * MSG_TIMER_CAN_JOIN is also the what value that mChampionshipHandler dispatches on for socket
	 * replies, where arg1 carries the reply kind. The other codes are used only by
	 * mRefreshTimerHander.
	 */
	public static final int MSG_TIMER_CAN_JOIN = 1;
	public static final int MSG_AMF_CHAMPIONSHIP_LIST = 2;
	public static final int MSG_AMF_CHAMPIONSHIP_COUNT = 3;
	public static final int MSG_TIMER_WEEKLY_TOURNAMENT = 4;
	/**
	 * Knockout room types 10 to 15 belong to the six tiles in order. Types 10 and 11 also mark
	 * weekly listings within the championship list.
	 */
	public static final byte TEXAS_COMPETE_LEVEL_1_ROOM = 10;
	public static final byte TEXAS_COMPETE_LEVEL_2_ROOM = 11;
	public static final byte TEXAS_COMPETE_LEVEL_3_ROOM = 12;
	public static final byte TEXAS_COMPETE_LEVEL_4_ROOM = 13;
	public static final byte TEXAS_COMPETE_LEVEL_5_ROOM = 14;
	public static final byte TEXAS_COMPETE_LEVEL_6_ROOM = 15;
	/**
	 * Room types that clickJoinBtn passes to enterRoom: 17 for list matches and 18 for weekly
	 * matches.
	 */
	public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 17;
	public static final byte TEXAS_WEEKLY_CHAMPIONSHIP_MATCH_ROOM = 18;
	private Button mBtnList = null;
	private Button mBtnWinner = null;
	private TextView championshipLock = null;
	private Dialog championshipRankingDlg = null;
	private View footView = null;
	private ListView mLVWinnerList = null;
	private ChampionshipWinnerListAdapter mWinnerListAdapter = null;
	private Button mBtnElimination = null;
	private Dialog mJoinEliminationDialog = null;
	private Dialog weeklyTournamentRuleDlg = null;
	private Dialog weeklyTournamentSignDlg = null;
	private View weeklyTournamentSignView = null;
	/**
	 * 1 for the daily-list tab and 2 for the weekly tab. Every list request sends this value,
	 * including the reload that refreshBtnStatus triggers when a countdown reaches zero.
	 */
	private long championshipStatus = 1;
	/**
	 * Set by loadChampionshipList to the type of the weekly listing, and used by
	 * weeklytournamentRuleDialog to choose its prize table. It starts at type 10.
	 */
	private int championshipType = TEXAS_COMPETE_LEVEL_1_ROOM;
	private DialogModel dialogModel = null;
	/**
	 * Separate from mDialogTools and used only for the recharge dialog. The buy button of that
	 * dialog clears its mDialog.
	 */
	private DialogTools dialogTools = null;
	private RelativeLayout eliminationItem1;
	private RelativeLayout eliminationItem2;
	private RelativeLayout eliminationItem3;
	private RelativeLayout eliminationItem4;
	private RelativeLayout eliminationItem5;
	private RelativeLayout eliminationItem6;
	/**
	 * R.id of the active tab. The weekly tick shows the weekly panel only while this equals the
	 * weekly tab id.
	 */
	private int gameType;
	private RelativeLayout layout3;
	/**
	 * The weekly views stay null until the weekly tab is opened while it is not closed.
	 * loadChampionshipList and the tick handler check them for null before use.
	 */
	private TextView weeklyTournamentStart;
	private TextView weeklyTournamentPlayers;
	private TextView weeklyTournamentLeft;
	private Button weeklyTournamentRules;
	private Button weeklyTournamentSign;
	private Button weeklyTournamentRanking;
	/**
	 * Winner-list paging. championship_count is the server total, championship_index counts the
	 * rows received, and query_championship_index is the last offset requested. Requiring the
	 * query to lag the index means each offset is asked for only once.
	 */
	private int championship_count;
	private int championship_index = 0;
	private int query_championship_index;
	/**
	 * Becomes the socket service's handler in onResume. Only what == MSG_TIMER_CAN_JOIN is
	 * dispatched further: arg1 selects the reply kind and obj carries the decoded ByteHashMap.
	 */
	private Handler mChampionshipHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case MSG_TIMER_CAN_JOIN:

				switch(msg.arg1)
				{
				case 16384:
					// The exact-class comparison, unlike instanceof, skips payloads whose class is
					// a subclass of ByteHashMap.
					if(null != msg.obj && msg.obj.getClass() == ByteHashMap.class)
					{
						ByteHashMap byteHashMap = (ByteHashMap)msg.obj;
						// The spinner is hidden before handlerError so it does not stay over the
						// error display.
						dismissProgressDialog();
						handlerError(byteHashMap);
					}
					break;
				case 16386:
					// The spinner is dismissed even when the payload is missing, so the screen is
					// not left blocked.
					dismissProgressDialog();
					if(null != msg.obj && msg.obj.getClass() == ByteHashMap.class)
					{
						ByteHashMap byteHashMap = (ByteHashMap)msg.obj;
						enterRoom(byteHashMap);
					}
					break;
				case 16423:
					if(null != msg.obj && msg.obj.getClass() == ByteHashMap.class)
					{
						ByteHashMap byteHashMap = (ByteHashMap)msg.obj;
						handlerMaintainInfo(byteHashMap);
					}
					break;
				case 16460:
					// The new list data is already stored in the home model, so the list is
					// rebuilt from there and the countdowns restart.
					loadChampionshipList();
					break;
				case 16461:
					if(null != msg.obj && msg.obj.getClass() == ByteHashMap.class)
					{
						ByteHashMap map = (ByteHashMap)msg.obj;
						handlerChampionshipApply(map);
					}
					break;
				case 16465:
					showBrocastDlg();
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 16564:
					if(null != msg.obj && msg.obj.getClass() == ByteHashMap.class)
					{
						// A new Bankrupt helper is made per message and given the payload to
						// check.
						Bankrupt bankrupt = new Bankrupt(ChampionshipActivity.this);
						bankrupt.handlerBankruptCheck((ByteHashMap)msg.obj);
					}
					break;
				case 16565:
					loadChampionshipList();
					break;
				case 16566:
					loadChampionshipList();
					break;
				case 16572:
					if(null != msg.obj && msg.obj.getClass() == ByteHashMap.class)
					{
						// Prize is read from key 2 and rank from key 3. Only rank 3 calls
						// eliminationThirdPrize, with the prize formatted for display; other ranks
						// are ignored here.
						long prize = ((ByteHashMap)msg.obj).getInt((byte)2);
						byte rank = ((ByteHashMap)msg.obj).getByte((byte)3);
						if(rank == 3)
						{
							eliminationThirdPrize(CommonUtils.getInstance().getChangeDataFormat(prize));
						}
					}
					break;
				default:
					break;
				}

				break;
			case MSG_AMF_CHAMPIONSHIP_LIST:
				// This code normally goes to mRefreshTimerHander; if it reaches this handler, only
				// the spinner is cleared.
				dismissProgressDialog();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.championship);
		setupview();
		// Opens the tab named by the "GameType" extra, defaulting to the daily list. If the home
		// model flags that tab as closed, it falls back to the knockout tab; if that tab is closed
		// too, setWhichLayoutShow shows the lock text.
		gameType = getIntent().getIntExtra("GameType", R.id.championship_btn_list);
		if(gameType == R.id.championship_btn_list && Game.getHomeModel().getChampionship_daily_closed() == 1)
		{
			gameType = R.id.elimination_btn_list;
		}
		else if(gameType == R.id.championship_btn_winner && Game.getHomeModel().getChampionship_weekly_closed() == 1)
		{
			gameType = R.id.elimination_btn_list;
		}
		setWhichLayoutShow(gameType);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Registered on each resume so socket replies come back here after another screen had the
		// handler. The list request that follows also stops the timer and shows the spinner.
		Game.getSocketService().setOnSocketHandler(mChampionshipHandler);
		getChampionshipListNew(championshipStatus);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling the timer here stops the tasks from posting ticks to a destroyed screen.
		stoptimer();
	};

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Builds the table screen from the reply: max players from key 21, room type from key 19, room
	 * id from key 18, and blinds from keys 25 and 26. The HD table is used when
	 * SplashView.isHDDevice. This screen is finished first, so it is not on the back stack.
	 */
	private void enterRoom(ByteHashMap byteHashMap)
	{
		this.finish();
		byte roomMaxPlayerNums = byteHashMap.getByte((byte)21);
		byte roomType = byteHashMap.getByte((byte)19);
		int roomId = byteHashMap.getInt((byte)18);
		int smallBlind = byteHashMap.getInt((byte)25);
		int bigBlind = byteHashMap.getInt((byte)26);
		Intent intent = new Intent();
		if(SplashView.isHDDevice)
		{
			intent.setClass(ChampionshipActivity.this,TableViewHD.class);
		}else
		{
			intent.setClass(ChampionshipActivity.this,TableView.class);
		}
		intent.putExtra("FastStart",false);
		intent.putExtra("RoomMaxPlayerNums",roomMaxPlayerNums);
		intent.putExtra("roomType",roomType);
		intent.putExtra("roomId",roomId);
		intent.putExtra("smallBlind",smallBlind);
		intent.putExtra("bigBlind",bigBlind);
		startActivity(intent);

	}

	private void enterRoom(int roomId,byte roomType)
	{
		// Only shows the spinner and sends the request. Nothing here waits for the result; a later
		// socket reply dismisses the spinner.
		showProgressDialog();
		Game.getSocketService().enterRoom(roomId,roomType);
	}

	private void setupview()
	{
		mBtnList = (Button)findViewById(R.id.championship_btn_list);
		mBtnWinner = (Button)findViewById(R.id.championship_btn_winner);
		mBtnElimination = (Button)findViewById(R.id.elimination_btn_list);
		mListView = (ListView)findViewById(R.id.championship_lv);
		// The tabs, the back button, the knockout tiles and every dialog share this one
		// clickListener, which switches on view id.
		mAdapter = new ChampionshipListAdapter(this,clickListener);
		mListView.setAdapter(mAdapter);
		championshipLock = (TextView)findViewById(R.id.championship_lock);

		mBtnList.setOnClickListener(clickListener);
		mBtnWinner.setOnClickListener(clickListener);
		mBtnElimination.setOnClickListener(clickListener);

		// The weekly-panel buttons are not bound here; setWhichLayoutShow binds them when the
		// weekly tab opens.
		CommonUI.setupViewOnClickListener(ChampionshipActivity.this,R.id.settings_back_btn,clickListener);

		eliminationItem1 = (RelativeLayout)findViewById(R.id.elimination_item1);
		eliminationItem2 = (RelativeLayout)findViewById(R.id.elimination_item2);
		eliminationItem3 = (RelativeLayout)findViewById(R.id.elimination_item3);
		eliminationItem4 = (RelativeLayout)findViewById(R.id.elimination_item4);
		eliminationItem5 = (RelativeLayout)findViewById(R.id.elimination_item5);
		eliminationItem6 = (RelativeLayout)findViewById(R.id.elimination_item6);
		eliminationItem1.setOnClickListener(clickListener);
		eliminationItem2.setOnClickListener(clickListener);
		eliminationItem3.setOnClickListener(clickListener);
		eliminationItem4.setOnClickListener(clickListener);
		eliminationItem5.setOnClickListener(clickListener);
		eliminationItem6.setOnClickListener(clickListener);
	}

	/**
	 * Reloads the listing from the home model, rebuilds the adapter without weekly types, then
	 * finds the listing whose field id equals key 1 of the reply. When that start is far enough
	 * away, it sets a wake-up alarm that sends ChampionshipReceiver a broadcast before the start.
	 */
	private void handlerChampionshipApply(ByteHashMap byteHashMap)
	{
		championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(null != championshipInfo)
		{
			listInfos = championshipInfo.getStatusChampionshipListInfos();
			if(null != listInfos && listInfos.size() != 0)
			{
				// arr_last_time is not resized here, so the rows keep the countdown slots created
				// by loadChampionshipList.
				mAdapter.clear();
				for(ChampionshipListInfo info : listInfos)
				{
					if(info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
					{
						mAdapter.add(info);
					}
				}
				mAdapter.notifyDataSetChanged();

				// If no listing has this id, start_time stays 0, the time test below fails, and no
				// alarm is set.
				short field_id = byteHashMap.getShort((byte)1);
				long first_money = 0;
				long start_time = 0;
				long five_minute = 0;
				for(ChampionshipListInfo info : listInfos)
				{
					if(info.getField_id() == field_id)
					{
						start_time = info.getStart_time();
						if(info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
						{
							first_money = info.getFirst_money();
							// List matches get a lead of 5 minutes in milliseconds, 300000, and
							// pass their first prize to the receiver.
							five_minute = (5 * 60 * 1000);
						}
						else
						{
							if(weeklyTournamentPlayers != null)
							{
								// A weekly listing refreshes the sign-up count on the panel, if
								// the panel exists, and passes 1 instead of a prize.
								weeklyTournamentPlayers.setText(getString(R.string.weekly_tournament_sign_ups,info.getPlayer_num()));
							}
							five_minute = (10 * 60 * 1000);
							first_money = 1;
						}
					}
				}

				// start_time is in seconds and is scaled to milliseconds. Example: a weekly match
				// starting at second 2000000 gives 2000000000 ms, and the alarm fires at
				// 1999400000 ms only if that moment is not already past.
				if((start_time * 1000) >= (System.currentTimeMillis() + five_minute))
				{
					AlarmManager mAlarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
					Intent mIntent = new Intent(ChampionshipActivity.this,ChampionshipReceiver.class);
					mIntent.putExtra("first_money",first_money);
					// Each field has its own slot (its id as request code), so each sign-up keeps
					// its own reminder with its own prize.
					PendingIntent sender = PendingIntent.getBroadcast(ChampionshipActivity.this,field_id,mIntent,PendingIntent.FLAG_UPDATE_CURRENT);
					mAlarmManager.set(AlarmManager.RTC_WAKEUP,(start_time * 1000) - five_minute,sender);
				}
			}
		}

	}

	/**
	 * Each branch runs only when its layout is not already visible, so tapping the active tab
	 * again does nothing. A branch highlights its button, greys the other two, hides the other
	 * layouts, and then shows either the lock text or its content, depending on the home model's
	 * closed flag.
	 */
	private void setWhichLayoutShow(int iD)
	{
		LinearLayout layout1 = (LinearLayout)findViewById(R.id.championship_list_layout);
		View layout2 = findViewById(R.id.elimination_gv_layout);
		layout3 = (RelativeLayout)findViewById(R.id.weekly_tournament_layout);
		switch(iD)
		{
			case R.id.championship_btn_list:
				if(!CommonUI.isVisible(layout1))
				{
					// Status 1 selects the daily list for getChampionshipListNew.
					championshipStatus = 1;
					mBtnList.setBackgroundResource(R.drawable.championship_btn_left_hl);
					mBtnList.setTextColor(getResources().getColor(R.color.white));
					mBtnElimination.setBackgroundResource(R.drawable.championship_btn_middle);
					mBtnElimination.setTextColor(getResources().getColor(R.color.championship_btn_grey));
					mBtnWinner.setBackgroundResource(R.drawable.championship_btn_rightl);
					mBtnWinner.setTextColor(getResources().getColor(R.color.championship_btn_grey));
					layout1.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.INVISIBLE);
					layout3.setVisibility(View.INVISIBLE);
					championshipLock.setVisibility(View.INVISIBLE);
					if(Game.getHomeModel().getChampionship_daily_closed() == 1)
					{
						championshipLock.setVisibility(View.VISIBLE);
						layout1.setVisibility(View.INVISIBLE);
					}
					else
					{
						stoptimer();
						// The list request also stops the timer, so the countdowns restart only
						// when the new list is loaded.
						getChampionshipListNew(championshipStatus);
					}

				}
				break;
			case R.id.elimination_btn_list:
				if(!CommonUI.isVisible(layout2))
				{
					mBtnList.setBackgroundResource(R.drawable.championship_btn_left);
					mBtnList.setTextColor(getResources().getColor(R.color.championship_btn_grey));
					mBtnElimination.setBackgroundResource(R.drawable.championship_btn_middle_hl);
					mBtnElimination.setTextColor(getResources().getColor(R.color.white));
					mBtnWinner.setBackgroundResource(R.drawable.championship_btn_rightl);
					mBtnWinner.setTextColor(getResources().getColor(R.color.championship_btn_grey));
					layout2.setVisibility(View.VISIBLE);
					layout1.setVisibility(View.INVISIBLE);
					layout3.setVisibility(View.INVISIBLE);
					championshipLock.setVisibility(View.INVISIBLE);
					if(Game.getHomeModel().getKonckout_closed() == 1)
					{
						championshipLock.setVisibility(View.VISIBLE);
						layout2.setVisibility(View.INVISIBLE);
					}
					else
					{
						// The knockout fees are fixed. Each service fee is a tenth of its entry
						// fee, for example 10000 entry and 1000 service for the first tile.
						int entryFeeStringID = R.string.elimination_entry_fee;
						int serviceFeeStringID = R.string.elimination_service_fee;
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination1_entry_fee,getResources().getString(entryFeeStringID,CommonUtils.getInstance().getChangeDataFormat(10000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination1_service_fee,getResources().getString(serviceFeeStringID,CommonUtils.getInstance().getChangeDataFormat(1000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination2_entry_fee,getResources().getString(entryFeeStringID,CommonUtils.getInstance().getChangeDataFormat(50000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination2_service_fee,getResources().getString(serviceFeeStringID,CommonUtils.getInstance().getChangeDataFormat(5000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination3_entry_fee,getResources().getString(entryFeeStringID,CommonUtils.getInstance().getChangeDataFormat(100000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination3_service_fee,getResources().getString(serviceFeeStringID,CommonUtils.getInstance().getChangeDataFormat(10000L)));

						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination4_entry_fee,getResources().getString(entryFeeStringID,CommonUtils.getInstance().getChangeDataFormat(500000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination4_service_fee,getResources().getString(serviceFeeStringID,CommonUtils.getInstance().getChangeDataFormat(50000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination5_entry_fee,getResources().getString(entryFeeStringID,CommonUtils.getInstance().getChangeDataFormat(1000000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination5_service_fee,getResources().getString(serviceFeeStringID,CommonUtils.getInstance().getChangeDataFormat(100000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination6_entry_fee,getResources().getString(entryFeeStringID,CommonUtils.getInstance().getChangeDataFormat(5000000L)));
						CommonUI.setTextViewString(ChampionshipActivity.this,R.id.elimination6_service_fee,getResources().getString(serviceFeeStringID,CommonUtils.getInstance().getChangeDataFormat(500000L)));
						// The knockout grid has no countdowns, so the timer is stopped and no list
						// is requested.
						stoptimer();
					}

				}
				break;
			case R.id.championship_btn_winner:
				if(!CommonUI.isVisible(layout3))
				{
					// Status 2 selects the weekly listing for the request below.
					championshipStatus = 2;
					mBtnList.setBackgroundResource(R.drawable.championship_btn_left);
					mBtnList.setTextColor(getResources().getColor(R.color.championship_btn_grey));
					mBtnElimination.setBackgroundResource(R.drawable.championship_btn_middle);
					mBtnElimination.setTextColor(getResources().getColor(R.color.championship_btn_grey));
					mBtnWinner.setBackgroundResource(R.drawable.championship_btn_right_hl);
					mBtnWinner.setTextColor(getResources().getColor(R.color.white));
					// layout3 is not made visible in this branch. The weekly tick shows it once
					// the views below exist and gameType is still the weekly tab.
					layout1.setVisibility(View.INVISIBLE);
					layout2.setVisibility(View.INVISIBLE);
					championshipLock.setVisibility(View.INVISIBLE);
					if(Game.getHomeModel().getChampionship_weekly_closed() == 1)
					{
						championshipLock.setVisibility(View.VISIBLE);
						layout3.setVisibility(View.INVISIBLE);
					}
					else
					{
						// The weekly views are looked up only here, so they stay null while the
						// weekly tab is closed or has never been opened.
						weeklyTournamentStart = (TextView)findViewById(R.id.weekly_tournament_start_time);
						weeklyTournamentPlayers = (TextView)findViewById(R.id.weekly_tournament_sign_ups);
						weeklyTournamentLeft = (TextView)findViewById(R.id.weekly_tournament_left_time);
						weeklyTournamentRules = (Button)findViewById(R.id.weekly_tournament_rule);
						weeklyTournamentSign = (Button)findViewById(R.id.weekly_tournament_sign_up);
						weeklyTournamentRanking = (Button)findViewById(R.id.weekly_tournament_ranking);
						weeklyTournamentRules.setOnClickListener(clickListener);
						weeklyTournamentSign.setOnClickListener(clickListener);
						weeklyTournamentRanking.setOnClickListener(clickListener);
						stoptimer();
						getChampionshipListNew(championshipStatus);
					}

				}
				break;
			default:
				break;
		}

	}

	/**
	 * Pages the winner list in the ranking dialog. totalItemCount includes the footer row.
	 */
	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener()
	{

		@Override
		public void onScrollStateChanged(AbsListView view,int scrollState)
		{

		}

		@Override
		public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount)
		{
			// Example: after the first page of 20 rows, championship_index is 20 and the query is
			// 0. Reaching the bottom sets the query to 20 and requests offset 20. No further
			// request is made until that page arrives and raises the index.
			if(totalItemCount > 0 && query_championship_index < championship_index)
			{
				if((firstVisibleItem + visibleItemCount == totalItemCount))
				{
					// 已经翻到最后一条分页数据,应加载下一页
					query_championship_index = championship_index;

					getChampionshipwinnerlist(query_championship_index);
				}
			}

		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// One dispatcher for the tabs, list rows, knockout tiles and every dialog built in
			// this activity, keyed by the clicked view's id.
			switch(view.getId())
			{
			case R.id.settings_back_btn:
				onBackPressed();
				break;
			case R.id.championship_btn_list:
				// gameType is updated before the switch because the weekly tick checks it to
				// decide whether to show the weekly panel.
				gameType = R.id.championship_btn_list;
				setWhichLayoutShow(R.id.championship_btn_list);
				break;
			case R.id.elimination_btn_list:
				gameType = R.id.elimination_btn_list;
				setWhichLayoutShow(R.id.elimination_btn_list);
				break;
			case R.id.championship_btn_winner:
				gameType = R.id.championship_btn_winner;
				setWhichLayoutShow(R.id.championship_btn_winner);
				break;
			case R.id.weekly_tournament_ranking:
				weeklytournamentRankingDialog();
				break;
			case R.id.weekly_tournament_rule:
				weeklytournamentRuleDialog();
				break;
			case R.id.weekly_tournament_sign_up:
				// The tag is the weekly listing that loadChampionshipList attached; it is null
				// until a weekly listing has loaded.
				ChampionshipListInfo info1 = (ChampionshipListInfo)view.getTag();
				if(info1 != null)
				{
					// current_item has to be set before clickJoinBtn, which reads arr_last_time at
					// that index.
					current_item = getItem(listInfos,info1);
					clickJoinBtn(info1);
				}
				break;
			case R.id.weekly_tournament_rule_dialog_close:
				dismissDlg(weeklyTournamentRuleDlg);
				break;
			case R.id.weekly_tournament_sign_dialog_close:
			case R.id.weekly_tournament_sign_dialog_cancel:
				dismissDlg(weeklyTournamentSignDlg);
				// Clearing the view stops the weekly tick from writing into a dialog that has been
				// dismissed.
				weeklyTournamentSignView = null;
				break;
			case R.id.championship_join_btn_cancel:
			case R.id.championship_join_close:
				dismissDlg(mJoinDialog);
				joinDialogView = null;
				break;
			case R.id.weekly_tournament_dialog_sign_up:
				dismissDlg(weeklyTournamentSignDlg);
				weeklyTournamentSignView = null;
				// The tag is the weekly listing attached in weeklytournamentSignDialog.
				ChampionshipListInfo weeklyTournament = (ChampionshipListInfo)view.getTag();
				joinChampionship(weeklyTournament);
				CommonTools.trackButtonClick("A_挑战赛报名确认",ChampionshipActivity.this);

				break;
			case R.id.championship_join_btn_join:
				dismissDlg(mJoinDialog);
				joinDialogView = null;
				// The tag is the listing attached to the join button in showJoinDialog.
				ChampionshipListInfo info = (ChampionshipListInfo)view.getTag();
				joinChampionship(info);
				CommonTools.trackButtonClick("A_锦标赛报名确认",ChampionshipActivity.this);

				break;
			case R.id.championship_rule_dialog_close:
				dismissDlg(mRuleDlg);
				break;
			case R.id.championship_lv_item_ranking:
				championshipRankingDlg();
				break;
			case R.id.championship_ranking_dlg_close:
				dismissDlg(championshipRankingDlg);
				break;
			case R.id.championship_lv_item_rule:
				ChampionshipListInfo tagInfo = (ChampionshipListInfo)view.getTag();
				showRuleDialog(tagInfo);
				break;
			case R.id.championship_lv_item_apply_btn:
				ChampionshipListInfo info2 = (ChampionshipListInfo)view.getTag();
				// getItem falls back to index 0 when the tagged listing is not in listInfos.
				current_item = getItem(listInfos,info2);
				clickJoinBtn(info2);
				break;
			case R.id.elimination_item1:
				// Each tile sets the same fields with amounts scaled to its entry fee. With entry
				// 10000: buy-in = entry + service = 10000 + 1000 = 11000; prizes are 3x, 1.8x and
				// 1.2x the entry (30000, 18000, 12000); the starting small blind is 1% (100).
				firstPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("30000"));
				secondPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("18000"));
				thirdPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("12000"));
				buyInChips = 11000L;
				serviceFee = CommonUtils.getInstance().getChangeDataFormat(1000L);
				entryFee = CommonUtils.getInstance().getChangeDataFormat(10000L);
				initSmallBlind = CommonUtils.getInstance().getChangeDataFormat(100L);
				eliminationRoomType = TEXAS_COMPETE_LEVEL_1_ROOM;
				eliminationBuyInDlg(getString(R.string.elimination1));
				CommonTools.trackButtonClick("A_淘汰赛1W报名",ChampionshipActivity.this);
				break;
			case R.id.elimination_item2:

				// Same pattern with entry 50000: buy-in 55000, prizes 150000, 90000 and 60000,
				// small blind 500.
				firstPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("150000"));
				secondPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("90000"));
				thirdPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("60000"));
				buyInChips = 55000L;
				serviceFee = CommonUtils.getInstance().getChangeDataFormat(5000L);
				entryFee = CommonUtils.getInstance().getChangeDataFormat(50000L);
				initSmallBlind = CommonUtils.getInstance().getChangeDataFormat(500L);
				eliminationRoomType = TEXAS_COMPETE_LEVEL_2_ROOM;
				eliminationBuyInDlg(getString(R.string.elimination2));
				CommonTools.trackButtonClick("A_淘汰赛5W报名",ChampionshipActivity.this);
				break;
			// Same pattern with entry 100000: buy-in 110000, prizes 300000, 180000 and 120000,
			// small blind 1000.
			case R.id.elimination_item3:
				firstPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("300000"));
				secondPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("180000"));
				thirdPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("120000"));
				buyInChips = 110000L;
				serviceFee = CommonUtils.getInstance().getChangeDataFormat(10000L);
				entryFee = CommonUtils.getInstance().getChangeDataFormat(100000L);
				initSmallBlind = CommonUtils.getInstance().getChangeDataFormat(1000L);
				eliminationRoomType = TEXAS_COMPETE_LEVEL_3_ROOM;
				eliminationBuyInDlg(getString(R.string.elimination3));
				CommonTools.trackButtonClick("A_淘汰赛10W报名",ChampionshipActivity.this);
				break;
			case R.id.elimination_item4:

				// Same pattern with entry 500000: buy-in 550000, prizes 1500000, 900000 and
				// 600000, small blind 5000.
				firstPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("1500000"));
				secondPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("900000"));
				thirdPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("600000"));
				buyInChips = 550000L;
				serviceFee = CommonUtils.getInstance().getChangeDataFormat(50000L);
				entryFee = CommonUtils.getInstance().getChangeDataFormat(500000L);
				initSmallBlind = CommonUtils.getInstance().getChangeDataFormat(5000L);
				eliminationRoomType = TEXAS_COMPETE_LEVEL_4_ROOM;
				eliminationBuyInDlg(getString(R.string.elimination4));
				CommonTools.trackButtonClick("A_淘汰赛50W报名",ChampionshipActivity.this);
				break;
			case R.id.elimination_item5:
				// Same pattern with entry 1000000: buy-in 1100000, prizes 3000000, 1800000 and
				// 1200000, small blind 10000.
				firstPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("3000000"));
				secondPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("1800000"));
				thirdPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("1200000"));
				buyInChips = 1100000L;
				serviceFee = CommonUtils.getInstance().getChangeDataFormat(100000L);
				entryFee = CommonUtils.getInstance().getChangeDataFormat(1000000L);
				initSmallBlind = CommonUtils.getInstance().getChangeDataFormat(10000L);
				eliminationRoomType = TEXAS_COMPETE_LEVEL_5_ROOM;
				eliminationBuyInDlg(getString(R.string.elimination5));
				CommonTools.trackButtonClick("A_淘汰赛100W报名",ChampionshipActivity.this);
				break;
			case R.id.elimination_item6:
				// Same pattern with entry 5000000: buy-in 5500000, prizes 15000000, 9000000 and
				// 6000000, small blind 50000.
				firstPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("15000000"));
				secondPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("9000000"));
				thirdPrise = CommonUtils.getInstance().getChangeDataFormat(Long.parseLong("6000000"));
				buyInChips = 5500000L;
				serviceFee = CommonUtils.getInstance().getChangeDataFormat(500000L);
				entryFee = CommonUtils.getInstance().getChangeDataFormat(5000000L);
				initSmallBlind = CommonUtils.getInstance().getChangeDataFormat(50000L);
				eliminationRoomType = TEXAS_COMPETE_LEVEL_6_ROOM;
				eliminationBuyInDlg(getString(R.string.elimination6));
				CommonTools.trackButtonClick("A_淘汰赛500W报名",ChampionshipActivity.this);
				break;
			case R.id.elimination_join_cancel:
				dismissDlg(mJoinEliminationDialog);
				// The reference is cleared so the next tile click builds a new dialog.
				mJoinEliminationDialog = null;
				break;
			case R.id.elimination_join_enter:
				dismissDlg(mJoinEliminationDialog);
				mJoinEliminationDialog = null;

				// The recharge prompt appears only when the player model exists and its money is
				// below the tile's buy-in, entry plus service fee. Otherwise the room request goes
				// out with room id 0 and the tile's room type.
				if(null != Game.getHomeModel().getPersionModel() && Game.getHomeModel().getPersionModel().getGameMoney() < buyInChips)
				{
					showRechargeDlg();
				}
				else
				{
					enterRoom(0,eliminationRoomType);
				}
				CommonTools.trackButtonClick("A_淘汰赛报名确认",ChampionshipActivity.this);
				break;
			case R.id.elimination_join_close:
				dismissDlg(mJoinEliminationDialog);
				mJoinEliminationDialog = null;
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Last ChampionshipInfo read from the home model by loadChampionshipList or
	 * handlerChampionshipApply.
	 */
	private ChampionshipInfo championshipInfo;

	/**
	 * pageId is an offset, and pages hold 20 rows. The fetch runs on a worker thread, and the
	 * result goes back to the main thread through mRefreshTimerHander. Nothing is fetched once
	 * championship_index reaches championship_count.
	 */
	private void getChampionshipwinnerlist(int pageId)
	{
		if(championship_index < championship_count)
		{
			// The footer row shows loading while a page is in flight; refreshWinnerList hides it
			// again.
			footView.setVisibility(View.VISIBLE);
			new Thread()
			{
				@Override
				public void run()
				{
					// The worker thread makes the network call so the UI thread is not blocked.
					// The list, possibly null, is handed to the handler as msg.obj.
					ArrayList<ChampionshipWinnerInfo> mInfos = AmfService.championshipList(String.valueOf(pageId),String.valueOf(20));
					Message msg = mRefreshTimerHander.obtainMessage(MSG_AMF_CHAMPIONSHIP_LIST,mInfos);
					mRefreshTimerHander.sendMessage(msg);
				}
			}.start();
		}
	}

	/**
	 * Resets all three paging counters, then fetches the total on a worker thread. Once the count
	 * is stored, MSG_AMF_CHAMPIONSHIP_COUNT starts the first page at offset championship_index,
	 * which is 0 at that point.
	 */
	private void championshipListCount()
	{
		championship_count = 0;
		championship_index = 0;
		query_championship_index = 0;
		new Thread()
		{
			@Override
			public void run()
			{
				String countStr = AmfService.championshipListCount();
				// With a null or empty count string no message is sent, so no page is fetched and
				// the winner list stays empty.
				if(null != countStr && !"".equals(countStr))
				{
					championship_count = Integer.parseInt(countStr);
					mRefreshTimerHander.sendEmptyMessage(MSG_AMF_CHAMPIONSHIP_COUNT);
				}
			};
		}.start();

	}

	/**
	 * Main-thread handler for countdown ticks and winner-list results. For tick messages, arg1 is
	 * the listInfos index and obj is that listing.
	 */
	private Handler mRefreshTimerHander = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			ChampionshipListInfo info = null;
			int index = msg.arg1;
			switch(msg.what)
			{
				case MSG_TIMER_CAN_JOIN:
					if(null != msg.obj)
					{
						info = (ChampionshipListInfo)msg.obj;
					}

					// Each list row is tagged with its listing, so the row is found only while it
					// is on screen. Rows scrolled away get no label update, but their
					// arr_last_time slot keeps counting.
					View convert = mListView.findViewWithTag(info);
					if(convert != null)
					{
						ChampionshipListInfo convertInfo = (ChampionshipListInfo)convert.getTag();
						CommonTools.DebugLog(TAG,"convert: " + convertInfo.toString());
					}
					CommonTools.DebugLog(TAG,"ChampionshipListInfo: " + info.toString());
					CommonTools.DebugLog(TAG,"mRefreshTimerHander: " + listInfos.get(index).toString() + ",index:" + index + ",last_time: "
							+ CommonTools.changeToTimeFormat(arr_last_time[index]));
					if(convert != null)
					{
						// The first tick that finds a visible row clears the spinner left by the
						// list request.
						dismissProgressDialog();
						if(arr_last_time != null && index < arr_last_time.length)
						{
							CommonUI.setTextViewLabel(convert,R.id.championship_lv_item_last_time,CommonTools.changeToTimeFormat(arr_last_time[index]));
						}
						if(joinDialogView != null && index == current_item)
						{
							// Keeps the open join dialog's countdown in step with its row, but
							// only for the listing stored in current_item.
							CommonUI.setTextViewLabel(joinDialogView,R.id.championship_last_time_tv_value,CommonTools.changeToTimeFormat(arr_last_time[current_item]));
						}
						if(info != null && index < arr_last_time.length)
						{
							// Updates the row's button for the current status and remaining
							// seconds; at zero this also reloads the list.
							refreshBtnStatus(info,convert,index);
						}
					}
					break;
				case MSG_AMF_CHAMPIONSHIP_LIST:
					if(null != msg.obj)
					{
						ArrayList<ChampionshipWinnerInfo> mChampionshipWinnerInfos = (ArrayList<ChampionshipWinnerInfo>)msg.obj;
						refreshWinnerList(mChampionshipWinnerInfos);
					}
					break;
				case MSG_AMF_CHAMPIONSHIP_COUNT:
					// The total is known, so the first page is fetched from the current index.
					getChampionshipwinnerlist(championship_index);
					break;
				case MSG_TIMER_WEEKLY_TOURNAMENT:
					if(null != msg.obj)
					{
						info = (ChampionshipListInfo)msg.obj;
					}
					dismissProgressDialog();
					// Weekly ticks show the remaining time as a day count from intervalDay plus a
					// clock part. The day value chooses one of four strings: 0, 1, 2 to 4, or 5
					// and above.
					if(arr_last_time != null && index < arr_last_time.length)
					{

						long lasttimestamp = arr_last_time[index];
						String day = CommonTools.intervalDay(lasttimestamp);
						if(null != weeklyTournamentLeft)
						{
							if(Integer.parseInt(day) == 0)
							{
								weeklyTournamentLeft.setText(getString(R.string.weekly_tournament_left_time,CommonTools.changeToTimeFormat2(lasttimestamp)));
							}
							else if(Integer.parseInt(day) == 1)
							{
								weeklyTournamentLeft.setText(getString(R.string.weekly_tournament_left_time1,day,CommonTools.changeToTimeFormat2(lasttimestamp)));

							}
							else if(Integer.parseInt(day) > 1 && Integer.parseInt(day) < 5)
							{
								weeklyTournamentLeft.setText(getString(R.string.weekly_tournament_left_time2,day,CommonTools.changeToTimeFormat2(lasttimestamp)));

							}
							else if(Integer.parseInt(day) > 4)
							{
								weeklyTournamentLeft.setText(getString(R.string.weekly_tournament_left_time3,day,CommonTools.changeToTimeFormat2(lasttimestamp)));
							}
							// The panel is shown on the first weekly tick after the weekly views
							// exist, and only while the weekly tab is active.
							if(!layout3.isShown() && gameType == R.id.championship_btn_winner)
							{
								layout3.setVisibility(View.VISIBLE);
							}
						}
						else
						{
							// When the weekly views were never looked up, the panel is kept
							// hidden.
							layout3.setVisibility(View.INVISIBLE);
						}
					}
					if(weeklyTournamentSignView != null)
					{
						// Keeps the countdown in the open weekly sign-up dialog current.
						CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.left_time,CommonTools.changeToTimeFormat(arr_last_time[index]));
					}
					if(info != null && index < arr_last_time.length)
					{
						// For weekly listings refreshBtnStatus finds the activity's weekly sign-up
						// button itself, so the dialog view passed here is not used to locate the
						// button.
						refreshBtnStatus(info,weeklyTournamentSignView,index);
					}

					break;
				default:
					break;
			}
		};
	};

	private void refreshWinnerList(ArrayList<ChampionshipWinnerInfo> mChampionshipWinnerInfos)
	{
		// Hides the loading footer first, even when the page is null or empty.
		footView.setVisibility(View.INVISIBLE);
		if(null != mChampionshipWinnerInfos && mChampionshipWinnerInfos.size() != 0)
		{
			// The index advances by the rows actually received. An empty page leaves it equal to
			// the last query, so the scroll listener requests nothing more.
			championship_index += mChampionshipWinnerInfos.size();
			for(ChampionshipWinnerInfo info : mChampionshipWinnerInfos)
			{
				mWinnerListAdapter.add(info);
			}
			mWinnerListAdapter.notifyDataSetChanged();
		}
	}

	//点击报名或参赛按钮时所做的操作
	private void clickJoinBtn(ChampionshipListInfo tagInfo)
	{
		// Example for status 1: a list listing with 250 seconds left enters room type 17; with 400
		// seconds left, or 3 seconds or fewer, nothing happens. Weekly listings use 600 seconds
		// instead of 300 and room type 18. Status 0 opens the sign-up dialog only while more than
		// 10 seconds remain.
		if(null != tagInfo)
		{
			byte status = tagInfo.getStatus();
			// arr_last_time must already hold the slot at current_item, which the click handler
			// sets just before this call.
			long last_time = arr_last_time[current_item];
			if(status == 0)
			{
				if(last_time > 10)
				{
					// List matches open the championship join dialog; weekly listings open the
					// weekly sign-up dialog, which reads its data from listInfos.
					if(tagInfo.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && tagInfo.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
					{
						showJoinDialog(tagInfo);
						CommonTools.trackButtonClick("A_锦标赛报名",ChampionshipActivity.this);
					}
					else
					{
						weeklytournamentSignDialog();
						CommonTools.trackButtonClick("A_挑战赛报名",ChampionshipActivity.this);
					}

				}
			}
			else if(status == 1)
			{
				// too early to enter the room yet
				if(last_time > 600 && (tagInfo.getField_type() == TEXAS_COMPETE_LEVEL_1_ROOM || tagInfo.getField_type() == TEXAS_COMPETE_LEVEL_2_ROOM))
				{
				}
				else if(last_time > 300 && tagInfo.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && tagInfo.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
				{
				}
				else if(last_time > 3)
				{
					if(tagInfo.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && tagInfo.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
					{
						// The listing's field id is used as the room id.
						enterRoom(tagInfo.getField_id(),TEXAS_CHAMPIONSHIP_MATCH_ROOM);
						CommonTools.trackButtonClick("A_锦标赛进入",ChampionshipActivity.this);
					}
					else
					{
						enterRoom(tagInfo.getField_id(),TEXAS_WEEKLY_CHAMPIONSHIP_MATCH_ROOM);
						CommonTools.trackButtonClick("A_挑战赛进入",ChampionshipActivity.this);
					}
				}
			}
		}
	}

	private void joinChampionship(ChampionshipListInfo tagInfo)
	{
		if(null != tagInfo)
		{
			// The sign-up fee is checked on the client first. When the player cannot pay, the
			// recharge prompt replaces the apply request.
			if(Game.getHomeModel().getPersionModel().getGameMoney() < tagInfo.getFee())
			{
				showRechargeDlg();
			}
			else
			{
				// The spinner stays up until a socket reply dismisses it.
				showProgressDialog();
				Game.getSocketService().cmd_client_command_player_championship_apply(tagInfo.getField_id());
			}
		}
	}

	private void gotoRechargeView()
	{
		// The recharge dialog is closed only if it is still showing, and then the recharge screen
		// opens over this one.
		dismissDlg(mRechargeDlg);
		CommonTools.startActivity(ChampionshipActivity.this,RechargeActivity.class);
	}

	private void showProgressDialog()
	{
		if(mDialogTools == null)
		{
			mDialogTools = new DialogTools(this);
		}
		// Skips showing when a spinner is already visible, so repeated requests do not stack
		// spinners.
		if(!mDialogTools.isShowProgressDialog())
		{
			mDialogTools.showProgressDialog();
		}
	}

	private void dismissProgressDialog()
	{
		if(null != mDialogTools && mDialogTools.isShowProgressDialog())
		{
			mDialogTools.dismissProgressDialog();
			// Dropping the helper makes the next showProgressDialog build a new one.
			mDialogTools = null;
		}
	}

	private void getChampionshipListNew(long status)
	{
		// Stopping the timer first keeps the old tasks from ticking over indexes that the coming
		// reload will replace.
		stoptimer();
		showProgressDialog();
		// The list comes back through the socket handler, which calls loadChampionshipList.
		Game.getSocketService().client_command_player_get_championship_list_new(status);
	}

	private void loadChampionshipList()
	{
		// Requires the socket reply to have stored the list in the home model first. When the list
		// is empty, only the spinner is cleared and the timer stays stopped.
		championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(null != championshipInfo)
		{
			listInfos = championshipInfo.getStatusChampionshipListInfos();
			if(null != listInfos && listInfos.size() != 0)
			{
				// One slot per listing, weekly ones included, so the indexes match listInfos.
				arr_last_time = new long[listInfos.size()];
				mAdapter.clear();

				for(ChampionshipListInfo info : listInfos)
				{
					if(info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
					{
						mAdapter.add(info);
					}
				}
				mAdapter.notifyDataSetChanged();
				// 添加timertask 定时刷新倒计时
				stoptimer();
				for(int i = 0;i < listInfos.size();i++)
				{
					ChampionshipListInfo info = listInfos.get(i);
					// Remaining seconds are start time minus the listing's tm value. Example:
					// start 5000 and tm 4400 give 600 seconds.
					arr_last_time[i] = info.getStart_time() - info.getTm();
					if(info.getField_type() == TEXAS_COMPETE_LEVEL_1_ROOM || info.getField_type() == TEXAS_COMPETE_LEVEL_2_ROOM)
					{
						// Weekly listings fill the panel only after the weekly tab has looked up
						// its views. The sign-up and rules buttons carry the listing as their tag
						// for the click handler.
						if(weeklyTournamentSign != null)
						{
							weeklyTournamentSign.setTag(info);
							weeklyTournamentRules.setTag(info);
							String start_time = CommonUtils.changeSecondToYearMonthFormat(info.getStart_time());
							weeklyTournamentStart.setText(getString(R.string.weekly_tournament_start_time,start_time));
							weeklyTournamentPlayers.setText(getString(R.string.weekly_tournament_sign_ups,info.getPlayer_num()));
							if(info.getField_type() == TEXAS_COMPETE_LEVEL_1_ROOM)
							{
								// championshipType chooses the prize strings here and the prize
								// table in weeklytournamentRuleDialog.
								championshipType = TEXAS_COMPETE_LEVEL_1_ROOM;
								CommonUI.setTextViewString(ChampionshipActivity.this,R.id.weekly_tournament_first_reward,getString(R.string.weekly_tournament_prize_first));
								CommonUI.setTextViewString(ChampionshipActivity.this,R.id.weekly_tournament_second_reward,getString(R.string.weekly_tournament_prize_second));
								CommonUI.setTextViewString(ChampionshipActivity.this,R.id.weekly_tournament_third_reward,getString(R.string.weekly_tournament_prize_third));

							}
							else if(info.getField_type() == TEXAS_COMPETE_LEVEL_2_ROOM)
							{
								championshipType = TEXAS_COMPETE_LEVEL_2_ROOM;
								CommonUI.setTextViewString(ChampionshipActivity.this,R.id.weekly_tournament_first_reward,getString(R.string.weekly_tournament_prize_first1));
								CommonUI.setTextViewString(ChampionshipActivity.this,R.id.weekly_tournament_second_reward,getString(R.string.weekly_tournament_prize_second1));
								CommonUI.setTextViewString(ChampionshipActivity.this,R.id.weekly_tournament_third_reward,getString(R.string.weekly_tournament_prize_third1));

							}
						}
					}
					// One task per listing, all on the shared timer, each first run 1 second after
					// scheduling and then every second.
					TimeLastTask timeLastTask = new TimeLastTask(info.getStart_time() - info.getTm(),info,mRefreshTimerHander,i);
					startTimer(timeLastTask);

				}
			}
			else
			{
				dismissProgressDialog();
			}

		}
	}

	private void stoptimer()
	{
		if(mTimer != null)
		{
			// A cancelled Timer cannot take new tasks, so the field is cleared and startTimer
			// creates a new one.
			mTimer.cancel();
			mTimer = null;
		}
	}

	private void startTimer(TimerTask task)
	{
		if(null == mTimer)
		{
			mTimer = new Timer();
		}
		// Fixed-delay schedule: first run after 1000 ms, then 1000 ms after each run.
		mTimer.schedule(task,1000,1000);
	}

	/**
	 * Sets the join button's text, background and clickability from the listing's status and the
	 * seconds left at index. It uses the row's apply button for list matches and the activity's
	 * weekly sign-up button for weekly listings, and mirrors the state into the open join dialog
	 * when index is current_item.
	 */
	private void refreshBtnStatus(ChampionshipListInfo info,View convert,int index)
	{
		byte status = info.getStatus();
		Button btn = null;
		if(info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
		{
			btn = (Button)convert.findViewById(R.id.championship_lv_item_apply_btn);
		}
		else
		{
			btn = (Button)findViewById(R.id.weekly_tournament_sign_up);
		}
		long last_time = arr_last_time[index];
		// Status 0 shows the join text; the button looks active while more than 10 seconds remain,
		// matching the sign-up cutoff in clickJoinBtn.
		if(status == 0)
		{
			btn.setText(R.string.championship_join);
			if(joinDialogView != null && index == current_item)
			{
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_join_btn_join,R.string.championship_join);
			}
			if(last_time > 10)
			{
				if(info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
				{
					btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
				}
				else
				{
					btn.setBackgroundResource(R.drawable.weekly_tournament_sign_up_selector);
				}
				if(joinDialogView != null && index == current_item)
				{
					CommonUI.setViewBackground(joinDialogView,R.id.championship_join_btn_join,R.drawable.championship_join_dialog_btn_join_selector);
				}
			}
			else
			{
				if(info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
				{
					btn.setBackgroundResource(R.drawable.friend_offline);
				}
				else
				{
					btn.setBackgroundResource(R.drawable.weekly_tournament_sign_up_off_btn);
				}
				if(joinDialogView != null && index == current_item)
				{
					CommonUI.setViewBackground(joinDialogView,R.id.championship_join_btn_join,R.drawable.friend_offline);
				}
			}

		}
		else if(status == 1)
		{
			btn.setText(R.string.championship_join3);
			if(joinDialogView != null && index == current_item)
			{
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_join_btn_join,R.string.championship_join3);
			}
			if((info.getField_type() == TEXAS_COMPETE_LEVEL_1_ROOM || info.getField_type() == TEXAS_COMPETE_LEVEL_2_ROOM) && last_time > 600)
			{
				btn.setBackgroundResource(R.drawable.weekly_tournament_sign_up_off_btn);
				btn.setText(R.string.championship_join2);
				if(joinDialogView != null && index == current_item)
				{
					CommonUI.setViewBackground(joinDialogView,R.id.championship_join_btn_join,R.drawable.friend_offline);
				}
			}
			else if(last_time > 300 && (info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM))
			{
				btn.setBackgroundResource(R.drawable.friend_offline);
				btn.setText(R.string.championship_join2);
				if(joinDialogView != null && index == current_item)
				{
					CommonUI.setViewBackground(joinDialogView,R.id.championship_join_btn_join,R.drawable.friend_offline);
				}
			}
			else if(last_time > 3)
			{
				if(info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
				{
					btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
				}
				else
				{
					btn.setBackgroundResource(R.drawable.weekly_tournament_sign_up_selector);
				}
				if(joinDialogView != null && index == current_item)
				{
					CommonUI.setViewBackground(joinDialogView,R.id.championship_join_btn_join,R.drawable.championship_join_dialog_btn_join_selector);
				}
			}
			else
			{
				if(info.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && info.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
				{
					btn.setBackgroundResource(R.drawable.friend_offline);
				}
				else
				{
					btn.setBackgroundResource(R.drawable.weekly_tournament_sign_up_off_btn);
					// Only the weekly button is made unclickable in the final seconds; the reload
					// at zero makes it clickable again.
					btn.setClickable(false);
				}
				if(joinDialogView != null && index == current_item)
				{
					CommonUI.setViewBackground(joinDialogView,R.id.championship_join_btn_join,R.drawable.friend_offline);
				}
			}
		}
		// A countdown at zero requests a new list. That stops every countdown task, and the reply
		// restarts them with new values.
		if(last_time == 0)
		{
			getChampionshipListNew(championshipStatus);
			btn.setClickable(true);
		}
	}

	/**
	 * A new dialog and view are built on each call. Tagging the join button with the listing tells
	 * the click handler which field to apply for.
	 */
	private void showJoinDialog(ChampionshipListInfo tagInfo)
	{
		if(tagInfo != null)
		{
			LayoutInflater inflater = LayoutInflater.from(this);
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			if(SplashView.isHDDevice)
			{
				joinDialogView = inflater.inflate(R.layout.championship_join_dialog_hd,null);
				layoutParams.width = getResources().getDimensionPixelSize(R.dimen.championship_join_dialog_hd_width);
				layoutParams.height = getResources().getDimensionPixelSize(R.dimen.championship_join_dialog_hd_height);
			}
			else
			{
				joinDialogView = inflater.inflate(R.layout.championship_join_dialog,null);
				layoutParams.width = getResources().getDimensionPixelSize(R.dimen.championship_join_dialog_width);
				layoutParams.height = getResources().getDimensionPixelSize(R.dimen.championship_join_dialog_height);
			}
			if(null != joinDialogView)
			{
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_money_tv_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getFee()));
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_start_time_tv_value,CommonUtils.changeSecondToTimeFormat(tagInfo.getStart_time()));
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_player_num_tv_value,CommonUtils.getInstance().getChangeDataFormat1(tagInfo.getPlayer_num()));
				// Reads the countdown at current_item, which the click handler sets before
				// clickJoinBtn opens this dialog.
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_last_time_tv_value,CommonTools.changeToTimeFormat(arr_last_time[current_item]));
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_first_tv_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getFirst_money()));
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_second_tv_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getSecond_money()));
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_third_tv_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getThird_money()));
				CommonUI.setTextViewLabel(joinDialogView,R.id.championship_forth_tv_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getForth_money()));
				CommonUI.setupViewOnClickListener(joinDialogView,R.id.championship_join_btn_cancel,clickListener);
				CommonUI.setupViewOnClickListener(joinDialogView,R.id.championship_join_close,clickListener);
				CommonUI.setupViewOnClickListener(joinDialogView,R.id.championship_join_btn_join,clickListener);
				CommonUI.setViewTag(joinDialogView,R.id.championship_join_btn_join,tagInfo);
				mJoinDialog = new Dialog(this,R.style.Theme_Style_Dialogstyle);
				mJoinDialog.addContentView(joinDialogView,layoutParams);
				mJoinDialog.show();
			}
		}
	}

	private void showRuleDialog(ChampionshipListInfo tagInfo)
	{
		// A second rule dialog is not opened while one is still showing.
		if((null == mRuleDlg || !mRuleDlg.isShowing()))
		{
			if(null != tagInfo)
			{
				LayoutInflater inflater = LayoutInflater.from(this);
				View rule_view;
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				if(SplashView.isHDDevice)
				{
					rule_view = inflater.inflate(R.layout.championship_rule_dialog_hd,null);
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx500);
					layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layy340);
				}
				else
				{
					rule_view = inflater.inflate(R.layout.championship_rule_dialog,null);
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx614);
					layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layy400);
				}

				// The start time goes into the first rule line; the four prize labels come from
				// the listing.
				String text = getString(R.string.championship_rule_dialog_rule1,CommonUtils.changeSecondToTimeFormat(tagInfo.getStart_time()));
				getString(R.string.championship_rule_dialog_rule7,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getFee()));
				CommonUI.setTextViewLabel(rule_view,R.id.championship_rule_dialog_rank1_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getFirst_money()));
				CommonUI.setTextViewLabel(rule_view,R.id.championship_rule_dialog_rank2_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getSecond_money()));
				CommonUI.setTextViewLabel(rule_view,R.id.championship_rule_dialog_rank3_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getThird_money()));
				CommonUI.setTextViewLabel(rule_view,R.id.championship_rule_dialog_rank4_value,CommonUtils.getInstance().getChangeDataFormat(tagInfo.getForth_money()));
				CommonUI.setTextViewLabel(rule_view,R.id.championship_rule_dialog_rule1,text);
				CommonUI.setupViewOnClickListener(rule_view,R.id.championship_rule_dialog_close,clickListener);
				mRuleDlg = new Dialog(this,R.style.Theme_Style_Dialogstyle);
				mRuleDlg.addContentView(rule_view,layoutParams);
				mRuleDlg.show();
			}
		}
	}

	private void weeklytournamentRuleDialog()
	{
		// Shows the weekly prize table for championshipType, which is one of two tables fixed in
		// code. Both screen sizes inflate the same layout and differ only in size.
		if((null == weeklyTournamentRuleDlg || !weeklyTournamentRuleDlg.isShowing()))
		{
			{
				LayoutInflater inflater = LayoutInflater.from(this);
				View weekly_tournamrnt_view;
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				if(SplashView.isHDDevice)
				{
					weekly_tournamrnt_view = inflater.inflate(R.layout.weekly_tournament_rule_dialog_hd,null);
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx590);
					layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layy340);
				}
				else
				{
					weekly_tournamrnt_view = inflater.inflate(R.layout.weekly_tournament_rule_dialog_hd,null);
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx614);
					layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layy400);
				}

				int first = 0;
				int second = 0;
				int third = 0;
				int eleven_to_twenty = 0;
				int twenty_to_fifty = 0;
				String forth_to_ten = "";
				// For any type other than 10 or 11, the amounts stay 0 and the fourth-to-tenth
				// text stays empty.
				if(championshipType == TEXAS_COMPETE_LEVEL_1_ROOM)
				{
					first = 5000000;
					second = 2000000;
					third = 1000000;
					eleven_to_twenty = 30000;
					twenty_to_fifty = 10000;
					forth_to_ten = getString(R.string.forth_to_ten_prize);
				}
				else if(championshipType == TEXAS_COMPETE_LEVEL_2_ROOM)
				{
					first = 10000000;
					second = 4000000;
					third = 2000000;
					eleven_to_twenty = 60000;
					twenty_to_fifty = 20000;
					forth_to_ten = getString(R.string.forth_to_ten_prize1);
				}

				CommonUI.setupViewOnClickListener(weekly_tournamrnt_view,R.id.weekly_tournament_rule_dialog_close,clickListener);
				weeklyTournamentRuleDlg = new Dialog(this,R.style.Theme_Style_Dialogstyle);

				CommonUI.setTextViewLabel(weekly_tournamrnt_view,R.id.first_prise,CommonUtils.getInstance().getChangeDataFormat(first) + " " + getString(R.string.chip));
				CommonUI.setTextViewLabel(weekly_tournamrnt_view,R.id.second_prise,CommonUtils.getInstance().getChangeDataFormat(second) + " " + getString(R.string.chip));
				CommonUI.setTextViewLabel(weekly_tournamrnt_view,R.id.third_prise,CommonUtils.getInstance().getChangeDataFormat(third) + " " + getString(R.string.chip));
				CommonUI.setTextViewLabel(weekly_tournamrnt_view,R.id.forth_to_ten_prise,forth_to_ten);
				CommonUI.setTextViewLabel(weekly_tournamrnt_view,R.id.eleven_to_twenty_prise,CommonUtils.getInstance().getChangeDataFormat(eleven_to_twenty) + " " + getString(R.string.chip));
				CommonUI.setTextViewLabel(weekly_tournamrnt_view,R.id.twenty_to_fifty_prise,CommonUtils.getInstance().getChangeDataFormat(twenty_to_fifty) + " " + getString(R.string.chip));
				weeklyTournamentRuleDlg.addContentView(weekly_tournamrnt_view,layoutParams);
				weeklyTournamentRuleDlg.show();
			}
		}
	}

	private void weeklytournamentSignDialog()
	{
		// The view is stored in weeklyTournamentSignView so the weekly tick can update its
		// countdown while it is open.
		if((null == weeklyTournamentSignDlg || !weeklyTournamentSignDlg.isShowing()))
		{
			{
				LayoutInflater inflater = LayoutInflater.from(this);
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				if(SplashView.isHDDevice)
				{
					weeklyTournamentSignView = inflater.inflate(R.layout.weekly_tournament_sign_dialog_hd,null);
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx480);
					layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layy300);
				}
				else
				{
					weeklyTournamentSignView = inflater.inflate(R.layout.weekly_tournament_sign_dialog_hd,null);
					layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx500);
					layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layy310);
				}

				CommonUI.setupViewOnClickListener(weeklyTournamentSignView,R.id.weekly_tournament_sign_dialog_close,clickListener);
				weeklyTournamentSignDlg = new Dialog(this,R.style.Theme_Style_Dialogstyle);

				// With no listing loaded, the method returns here and the dialog is not shown.
				if(listInfos == null || listInfos.size() == 0)
				{
					return;
				}
				int first = 0;
				int second = 0;
				int third = 0;
				int eleven_to_twenty = 0;
				int twenty_to_fifty = 0;
				String forth_to_ten = "";
				int length = listInfos.size();
				// Only listings of type 10 or 11 fill the labels. If several match, each
				// overwrites the labels and the tag, so the last one shown is the last in
				// listInfos.
				for(int i = 0;i < length;i++)
				{
					if(listInfos.get(i).getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && listInfos.get(i).getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
					{
						continue;
					}
					if(listInfos.get(i).getField_type() == TEXAS_COMPETE_LEVEL_1_ROOM)
					{
						first = 5000000;
						second = 2000000;
						third = 1000000;
						eleven_to_twenty = 30000;
						twenty_to_fifty = 10000;
						forth_to_ten = getString(R.string.forth_to_ten_prize);
					}
					else if(listInfos.get(i).getField_type() == TEXAS_COMPETE_LEVEL_2_ROOM)
					{
						first = 10000000;
						second = 4000000;
						third = 2000000;
						eleven_to_twenty = 60000;
						twenty_to_fifty = 20000;
						forth_to_ten = getString(R.string.forth_to_ten_prize1);
					}
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.sign_players,getString(R.string.weekly_tournament_sign_ups,listInfos.get(i).getPlayer_num()));
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.start_time,getString(R.string.weekly_tournament_start_time,CommonUtils.changeSecondToYearMonthFormat(listInfos.get(i).getStart_time())));
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.participation_fee,getString(R.string.elimination_entry_fee,CommonUtils.getInstance().getChangeDataFormat(listInfos.get(i).getFee())));
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.first_prise,CommonUtils.getInstance().getChangeDataFormat(first) + " " + getString(R.string.chip));
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.second_prise,CommonUtils.getInstance().getChangeDataFormat(second) + " " + getString(R.string.chip));
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.third_prise,CommonUtils.getInstance().getChangeDataFormat(third) + " " + getString(R.string.chip));
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.forth_to_ten_prise,forth_to_ten);
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.eleven_to_twenty_prise,CommonUtils.getInstance().getChangeDataFormat(eleven_to_twenty) + " "
							+ getString(R.string.chip));
					CommonUI.setTextViewLabel(weeklyTournamentSignView,R.id.twenty_to_fifty_prise,CommonUtils.getInstance().getChangeDataFormat(twenty_to_fifty) + " "
							+ getString(R.string.chip));
					// The listing is attached to the dialog's sign-up button so the click handler
					// can apply for it.
					CommonUI.setViewTag(weeklyTournamentSignView,R.id.weekly_tournament_dialog_sign_up,listInfos.get(i));
					CommonUI.setupViewOnClickListener(weeklyTournamentSignView,R.id.weekly_tournament_dialog_sign_up,clickListener);
					CommonUI.setupViewOnClickListener(weeklyTournamentSignView,R.id.weekly_tournament_sign_dialog_cancel,clickListener);
				}
				weeklyTournamentSignDlg.addContentView(weeklyTournamentSignView,layoutParams);
				weeklyTournamentSignDlg.show();
			}
		}
	}

	private void weeklytournamentRankingDialog()
	{
		// The weekly ranking is a separate screen rather than a dialog.
		CommonTools.startActivity(this,WeeklyTournamentRankingView.class);

	}

	private void showRechargeDlg()
	{
		// Builds a one-button prompt. The button dismisses the prompt, clears the model, and opens
		// the recharge screen.
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(getString(R.string.championship_no_enough_money_title)));
		dialogModel.setMsgColor(getResources().getColor(R.color.bankrupt_gethelp_money_data_color));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.championship_no_enough_money_buy));
		dialogModel.setLeftBtnListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(dialogTools.mDialog != null)
				{
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				dialogModel = null;
				gotoRechargeView();
			}
		});
		dialogModel.setShowBtn(false);
		dialogModel.setShowClose(true);
		if(SplashView.isHDDevice)
		{
			dialogModel.setWidth(getResources().getDimensionPixelSize(R.dimen.layx380));
			dialogModel.setHeight(getResources().getDimensionPixelSize(R.dimen.layy210));

		}
		else
		{
			dialogModel.setWidth(getResources().getDimensionPixelSize(R.dimen.layx500));
			dialogModel.setHeight(getResources().getDimensionPixelSize(R.dimen.layy240));
		}
		// The DialogTools instance is reused across prompts, and the button's listener reads its
		// mDialog to close the prompt.
		if(null == dialogTools)
		{
			dialogTools = new DialogTools(this);
		}
		dialogTools.dialog(dialogModel);
	}

	/**
	 * Expects a tile click to have already set the prize, fee, buy-in and blind fields that are
	 * displayed here. The dialog is stored in mJoinEliminationDialog, which the click handler
	 * dismisses and then clears.
	 */
	private void eliminationBuyInDlg(String roomType)
	{

		LayoutInflater inflater = LayoutInflater.from(this);
		View view;
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		if(SplashView.isHDDevice)
		{
			view = inflater.inflate(R.layout.elimination_join_dialog_hd,null);
			layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx540);
			layoutParams.height = getResources().getDimensionPixelSize(R.dimen.eliminationBuyInDlg_height_hd);
		}
		else
		{
			view = inflater.inflate(R.layout.elimination_join_dialog,null);
			layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx560);
			layoutParams.height = getResources().getDimensionPixelSize(R.dimen.eliminationBuyInDlg_height_ph);
		}

		mJoinEliminationDialog = new Dialog(this,R.style.Theme_Style_Dialogstyle);

		CommonUI.setTextViewLabel(view,R.id.elimination_join_first_prise,firstPrise);
		CommonUI.setTextViewLabel(view,R.id.elimination_join_second_prise,secondPrise);
		CommonUI.setTextViewLabel(view,R.id.elimination_join_third_prise,thirdPrise);

		// The buy-in is shown separately from the entry and service fees that make it up.
		CommonUI.setTextViewLabel(view,R.id.elimination_join_buyin,getResources().getString(R.string.elimination_buy_in,CommonUtils.getInstance().getChangeDataFormat(buyInChips)));
		CommonUI.setTextViewLabel(view,R.id.elimination_join_entryfee,getResources().getString(R.string.elimination_entry_fee,entryFee));
		CommonUI.setTextViewLabel(view,R.id.elimination_join_servicefee,getResources().getString(R.string.elimination_service_fee,serviceFee));
		CommonUI.setTextViewLabel(view,R.id.elimination_join_rule,getResources().getString(R.string.elimination_rule,initSmallBlind));
		CommonUI.setTextViewLabel(view,R.id.elimination_join_rule_tag,getResources().getString(R.string.championship_rule) + ": ");
		CommonUI.setupViewOnClickListener(view,R.id.elimination_join_cancel,clickListener);
		CommonUI.setupViewOnClickListener(view,R.id.elimination_join_enter,clickListener);
		CommonUI.setupViewOnClickListener(view,R.id.elimination_join_close,clickListener);

		mJoinEliminationDialog.addContentView(view,layoutParams);
		mJoinEliminationDialog.show();
	}

	/**
	 * Each opening builds a new adapter, footer and list, then starts a count fetch that leads
	 * into the first page.
	 */
	private void championshipRankingDlg()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View view;
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		if(SplashView.isHDDevice)
		{
			view = inflater.inflate(R.layout.championship_ranking_dialog_hd,null);
			layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx640);
			layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layy420);
		}
		else
		{
			view = inflater.inflate(R.layout.championship_ranking_dialog,null);
			layoutParams.width = getResources().getDimensionPixelSize(R.dimen.layx660);
			layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layy420);
		}

		mWinnerListAdapter = new ChampionshipWinnerListAdapter(this);
		mLVWinnerList = (ListView)view.findViewById(R.id.championship_winner_lv);
		view.findViewById(R.id.championship_ranking_dlg_close).setOnClickListener(clickListener);

		footView = LayoutInflater.from(this).inflate(R.layout.championship_winner_list_item_footerview,null);
		// The footer is added before setAdapter, which older Android list views require before
		// they accept a footer.
		mLVWinnerList.addFooterView(footView);
		mLVWinnerList.setAdapter(mWinnerListAdapter);
		mLVWinnerList.setOnScrollListener(onScrollListener);

		// Resets paging to zero so the new adapter fills from the first row.
		championshipListCount();
		championshipRankingDlg = new Dialog(this,R.style.Theme_Style_Dialogstyle);
		championshipRankingDlg.addContentView(view,layoutParams);
		championshipRankingDlg.show();
	}

	private void dismissDlg(Dialog dlg)
	{
		// Null- and state-checked, so it can be called for dialogs that were never built or are
		// already closed.
		if(null != dlg && dlg.isShowing())
		{
			dlg.dismiss();
		}
	}

	/**
	 * Linear search by field id. It returns 0 both when nothing matches and when an argument is
	 * null, so such cases resolve to the first listing.
	 */
	private int getItem(ArrayList<ChampionshipListInfo> infos,ChampionshipListInfo tagInfo)
	{
		if(infos == null || tagInfo == null)
		{
			return 0;
		}
		for(int i = 0;i < infos.size();i++)
		{
			if(tagInfo.getField_id() == infos.get(i).getField_id())
			{
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onBackPressed()
	{
		// Back finishes this screen and opens the hall screen instead of returning to the previous
		// one.
		this.finish();
		CommonTools.startActivity(ChampionshipActivity.this,HallView.class);
	}

	/**
	 * Counts one listing down by one second per run and posts a tick for its index. The message
	 * kind depends on the listing's field type, so list rows and the weekly panel get separate
	 * handling.
	 */
	class TimeLastTask extends java.util.TimerTask
	{
		private ChampionshipListInfo mInfo = null;
		private Handler mHandler = null;
		private long lasttime;
		private int index;

		public TimeLastTask(long time,ChampionshipListInfo info,Handler handler,int i)
		{
			// The info argument is not stored; each run reads the listing from listInfos by index.
			lasttime = time;
			mHandler = handler;
			index = i;
		}

		public void run()
		{
			// cancel() stops future runs but not this one, so the zero-second tick below is still
			// written and posted, and the handler reloads the list when it sees zero.
			if(lasttime == 0)
			{
				this.cancel();
			}
			if(arr_last_time != null && index < arr_last_time.length)
			{
				// The value is stored before it is decremented, so the first run writes the full
				// value. Example: starting at 600 writes 600 and leaves 599 for the next second.
				arr_last_time[index] = lasttime--;
			}
			// Reads listInfos on the timer thread, so the listing must still be in place at this
			// index when the task runs.
			mInfo = listInfos.get(index);
			Message message = null;
			if(mInfo.getField_type() != TEXAS_COMPETE_LEVEL_1_ROOM && mInfo.getField_type() != TEXAS_COMPETE_LEVEL_2_ROOM)
			{
				message = mHandler.obtainMessage();
				message.what = MSG_TIMER_CAN_JOIN;
			}
			else if(mInfo.getField_type() == TEXAS_COMPETE_LEVEL_1_ROOM || mInfo.getField_type() == TEXAS_COMPETE_LEVEL_2_ROOM)
			{
				message = mHandler.obtainMessage();
				message.what = MSG_TIMER_WEEKLY_TOURNAMENT;
			}
			// arg1 carries the index so the handler can find the matching arr_last_time slot and
			// listing.
			message.arg1 = index;
			message.obj = mInfo;
			mHandler.sendMessage(message);
		}
	}
}
