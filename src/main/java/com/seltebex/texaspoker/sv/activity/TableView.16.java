package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.LevelModel;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;

/**
 * 游戏桌面View
 */
public class TableView extends BaseActivity
{
	private ImageView smallPokerRight1, smallPokerRight2, smallPokerRight3, smallPokerRight4, smallPokerRight5,
			smallPokerRight6, smallPokerRight7, smallPokerRight8, smallPokerRight9;
	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3, smallPokerLeft4, smallPokerLeft5,
			smallPokerLeft6, smallPokerLeft7, smallPokerLeft8, smallPokerLeft9;
	
	private ImageView chipAnim1, chipAnim2, chipAnim3, chipAnim4, chipAnim5, chipAnim6, chipAnim7, chipAnim8, chipAnim9;
	
	private TimeIntentReceiver mTimeReceiver = null;
	
	private Dialog m_buyinDlg = null;
	
	private long nSeekLength = 0;
	
	private int mBuyinMoney = 0;
	
	private Runnable seatRunnable = null;
	
	private Toast seatToast = null;
	
	private ImageButton onlineBtn = null;
	
	private int roomInfoBigBlind = 0;
	
	private byte s_tablePlayers = 9;
	
	private byte distance = 0;
	
	private boolean isNetWorkError = false;
	
	private long onStopTime = 0;
	
	private boolean isOnstop = false;
	
	private DialogTools dialogTools = null;
	
	private TableInfo tableInfo = null;
	
	private PersonInformation personInformation = null;
	
	private Handler handler = new Handler();
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private boolean bAutoBuyin = true;
	
	private Dialog cardtypeDlg = null;
	
	private Resources mResources = null;
	
	private int pokerStyle;
	
	// 声音
	private SoundPool mSoundPool;
	
	private boolean isInGame = true;
	
	private DialogTools mProgressDlg = null;
	
	private EliminationInfo eliminationInfos = null;
	
	/**
	 * Maps a seat to its right-hand small card view through the rotated layout index. For 6-player
	 * tables, indices 5 to 7 skip view 6, so those seats use views 7 to 9.
	 */
	private ImageView getSmallPokerRightLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo)
		{
			case 0:
				return smallPokerRight1;
			case 1:
				return smallPokerRight2;
			case 2:
				return smallPokerRight3;
			case 3:
				return smallPokerRight4;
			case 4:
				return smallPokerRight5;
			case 5:
				return s_tablePlayers == 6 ? smallPokerRight7 : smallPokerRight6;
			case 6:
				return s_tablePlayers == 6 ? smallPokerRight8 : smallPokerRight7;
			case 7:
				return s_tablePlayers == 6 ? smallPokerRight9 : smallPokerRight8;
			case 8:
				return smallPokerRight9;
			default:
				return smallPokerRight1;
		}
	}
	
	/**
	 * Same seat-to-view mapping as getSmallPokerRightLayout, applied to the left-hand small card
	 * views.
	 */
	private ImageView getSmallPokerLeftLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo)
		{
			case 0:
				return smallPokerLeft1;
			case 1:
				return smallPokerLeft2;
			case 2:
				return smallPokerLeft3;
			case 3:
				return smallPokerLeft4;
			case 4:
				return smallPokerLeft5;
			case 5:
				return s_tablePlayers == 6 ? smallPokerLeft7 : smallPokerLeft6;
			case 6:
				return s_tablePlayers == 6 ? smallPokerLeft8 : smallPokerLeft7;
			case 7:
				return s_tablePlayers == 6 ? smallPokerLeft9 : smallPokerLeft8;
			case 8:
				return smallPokerLeft9;
			default:
				return smallPokerLeft1;
		}
	}
	
	/**
	 * Same seat-to-view mapping, applied to the chip animation views.
	 */
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo)
		{
			case 0:
				return chipAnim1;
			case 1:
				return chipAnim2;
			case 2:
				return chipAnim3;
			case 3:
				return chipAnim4;
			case 4:
				return chipAnim5;
			case 5:
				return s_tablePlayers == 6 ? chipAnim7 : chipAnim6;
			case 6:
				return s_tablePlayers == 6 ? chipAnim8 : chipAnim7;
			case 7:
				return s_tablePlayers == 6 ? chipAnim9 : chipAnim8;
			case 8:
				return chipAnim9;
			default:
				return chipAnim1;
		}
	}
	
	/**
	 * 将座位号按自己的位置旋转后，映射到九人桌的布局位置
	 */
	private int getNewSeatNo(byte seatNo)
	{
		// The distance can be negative, so the sum may fall below zero as well as exceed the table
		// size; the two checks that follow wrap it into 0..s_tablePlayers-1.
		int newSeatNo = seatNo + getPersonSeatDistance();
		if (newSeatNo > s_tablePlayers - 1)
		{
			newSeatNo -= s_tablePlayers;
		}
		if (newSeatNo < 0)
		{
			newSeatNo += s_tablePlayers;
		}
		// Offsets centre 2-, 3-, 5- and 6-player tables within the nine layout slots; other sizes
		// use the slots unshifted.
		if (s_tablePlayers == 2 || s_tablePlayers == 3)
		{
			newSeatNo += 4;
		}
		else if (s_tablePlayers == 5)
		{
			newSeatNo += 3;
		}
		else if (s_tablePlayers == 6)
		{
			newSeatNo += 2;
		}
		return newSeatNo;
	}
	
	/**
	 * Returns the last known rotation when table, user or player data is missing, or when the user
	 * is not seated. A spectator therefore keeps the previous rotation, or 0 if none was ever set.
	 */
	private byte getPersonSeatDistance()
	{
		if (tableInfo == null || personInformation == null)
		{
			return distance;
		}
		int userid = personInformation.getUserId();
		if (userid == 0)
		{
			return distance;
		}
		TablePlayer tablePlayer = tableInfo.getPlayer(userid);
		if (tablePlayer == null)
		{
			return distance;
		}
		if (personInformation.getSitdown())
		{
			byte seatNo = tablePlayer.getSeatNo();
			// The result is cast to byte; the middle number minus the seat number can be negative,
			// which getNewSeatNo wraps back into range.
			distance = (byte) (getMiddleNo() - seatNo);
		}
		return distance;
	}
	
	/**
	 * Middle slot index for each table size: 1 for 2 or 3 players, 2 for 5, 3 for 6, and 5 for
	 * anything else.
	 */
	private int getMiddleNo()
	{
		if (s_tablePlayers == 2 || s_tablePlayers == 3)
		{
			return 1;
		}
		else if (s_tablePlayers == 5)
		{
			return 2;
		}
		else if (s_tablePlayers == 6)
		{
			return 3;
		}
		return 5;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		CommonTools.DebugLog("TableView", "===onDestroy");
		// The receiver is unregistered only if it was created; the sound pool, by contrast, is
		// released without a null check.
		if (mTimeReceiver != null)
		{
			unregisterReceiver(mTimeReceiver);
		}
		DialogTools.setDialogToolsNull(mProgressDlg);
		handlePauseOnlineTime();
		stopAllChampionshipTimer();
		releaseImageLoader();
		mSoundPool.release();
		if (eliminationInfos != null)
		{
			eliminationInfos.setEliminationStart(false);
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		CommonTools.DebugLog("TableView", "===onStop");
		// The stop time and flags are recorded here so that later code can tell the activity left
		// the foreground and measure how long it was away.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
		isInGame = false;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Drops any pending seat callback and its toast, so neither fires while the table is not
		// visible.
		if (seatRunnable != null)
		{
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast != null)
		{
			seatToast.cancel();
		}
	}
	
	private void getOnlineReward()
	{
		// Detaches the click listener and greys the button before sending the request, so the
		// reward cannot be claimed twice while waiting.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}
	
	/**
	 * 返回大厅
	 */
	private synchronized void backToHall()
	{
		CommonTools.DebugLog("TableView", "===backToHall");
		isNetWorkError = true;
		if (Game.getSocketService().isConnected() == true)
		{
			// The progress dialog only appears while connected, so there is no waiting indicator
			// when offline.
			showProgressDialog();
		}
		int result = Game.getSocketService().logout();
		if (result < 0)
		{
			dismissProgressDialog();
			onNetworkError(0);
		}
	}
	
	/**
	 * 站起
	 */
	private void standup()
	{
		if (personInformation == null)
		{
			return;
		}
		if (personInformation.getSitdown() == false)
		{
			return;
		}
		showProgressDialog();
		int result = Game.getSocketService().standup();
		if (result < 0)
		{
			dismissProgressDialog();
		}
	}
	
	private void cardtypeMessage()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		if (inflater != null)
		{
			View cardtypeView = inflater.inflate(R.layout.table_cardtype_dialog, null);
			cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			int width = mResources.getDimensionPixelSize(R.dimen.layx242);
			int height = mResources.getDimensionPixelSize(R.dimen.layy480);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
			cardtypeDlg.addContentView(cardtypeView, params);
			cardtypeDlg.setCanceledOnTouchOutside(true);
			if (personInformation != null && personInformation.getSitdown())
				showHandlePokerStyle(cardtypeView, true);
			else
				showHandlePokerStyle(cardtypeView, false);
			Window window = cardtypeDlg.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
			window.setAttributes(lp);
			cardtypeDlg.show();
		}
	}
	
	private void showHandlePokerStyle(View parent, boolean isSitdown)
	{
		setPokerStyleHl(parent, pokerStyle, isSitdown);
	}
	
	/**
	 * Only a seated player sees the highlight for the current poker style 1 to 10; spectators have
	 * all ten hidden.
	 */
	private void setPokerStyleHl(View parent, int style, boolean isSitdown)
	{
		View v1 = findViewById(parent, R.id.table_poker_style_1);
		View v2 = findViewById(parent, R.id.table_poker_style_2);
		View v3 = findViewById(parent, R.id.table_poker_style_3);
		View v4 = findViewById(parent, R.id.table_poker_style_4);
		View v5 = findViewById(parent, R.id.table_poker_style_5);
		View v6 = findViewById(parent, R.id.table_poker_style_6);
		View v7 = findViewById(parent, R.id.table_poker_style_7);
		View v8 = findViewById(parent, R.id.table_poker_style_8);
		View v9 = findViewById(parent, R.id.table_poker_style_9);
		View v10 = findViewById(parent, R.id.table_poker_style_10);
		if (isSitdown)
		{
			setViewVisable(v1, style == 1);
			setViewVisable(v2, style == 2);
			setViewVisable(v3, style == 3);
			setViewVisable(v4, style == 4);
			setViewVisable(v5, style == 5);
			setViewVisable(v6, style == 6);
			setViewVisable(v7, style == 7);
			setViewVisable(v8, style == 8);
			setViewVisable(v9, style == 9);
			setViewVisable(v10, style == 10);
		}
		else
		{
			setViewVisable(v1, false);
			setViewVisable(v2, false);
			setViewVisable(v3, false);
			setViewVisable(v4, false);
			setViewVisable(v5, false);
			setViewVisable(v6, false);
			setViewVisable(v7, false);
			setViewVisable(v8, false);
			setViewVisable(v9, false);
			setViewVisable(v10, false);
		}
	}
	
	/**
	 * Hiding uses INVISIBLE rather than GONE, so the layout keeps its space. Visibility is only
	 * set when it actually changes, and null views are skipped.
	 */
	private void setViewVisable(View v, boolean isVisable)
	{
		if (v == null)
		{
			return;
		}
		if (isVisable)
		{
			if (v.getVisibility() != View.VISIBLE)
			{
				v.setVisibility(View.VISIBLE);
			}
		}
		else if (v.getVisibility() == View.VISIBLE)
		{
			v.setVisibility(View.INVISIBLE);
		}
	}
	
	public View findViewById(View parent, int nId)
	{
		return parent.findViewById(nId);
	}
	
	private void showBuyinDlg(byte seatNo)
	{
		// Ignores the request while a buy-in dialog is already showing, so repeated taps do not
		// stack dialogs.
		if (m_buyinDlg != null && m_buyinDlg.isShowing())
		{
			return;
		}
		if (tableInfo == null)
		{
			return;
		}
		if (personInformation == null)
		{
			return;
		}
		// The chosen seat is recorded before the dialog is built, so any later early return still
		// leaves it set.
		personInformation.setSeatNo(seatNo);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null)
		{
			return;
		}
		View view = layoutInflater.inflate(R.layout.table_buyin_dialog, null);
		Button startBtn = (Button) view.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton addBtn = (ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minusBtn = (ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button closeBtn = (Button) view.findViewById(R.id.table_buyin_dialog_close);
		CheckBox autoBuyin = (CheckBox) view.findViewById(R.id.table_buyin_dialog_checkbox);
		// The auto-buy-in preference is stored as the string "1" for on, and defaults to on when
		// absent. Only bAutoBuyin changes when the box is toggled; this code does not write the
		// preference back.
		String buyIn = CommonTools.getInfo(this, "AutoBuyin", "isAutoBuyin", "1");
		SeekBar chipsSeekBar = (SeekBar) view.findViewById(R.id.chip_seekbar);
		if (buyIn.equals("1"))
		{
			bAutoBuyin = true;
		}
		else
		{
			bAutoBuyin = false;
		}
		autoBuyin.setChecked(bAutoBuyin);
		autoBuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				int id = buttonView.getId();
				if (id == R.id.table_buyin_dialog_checkbox)
				{
					bAutoBuyin = isChecked;
				}
			}
		});
		
		if (view == null || startBtn == null || addBtn == null || minusBtn == null)
		{
			return;
		}
		// The add/minus buttons carry the seek bar as their tag, and the seek bar and start button
		// carry the dialog view, so the shared listeners can reach them.
		addBtn.setTag(chipsSeekBar);
		minusBtn.setTag(chipsSeekBar);
		chipsSeekBar.setTag(view);
		startBtn.setTag(view);
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this,
				R.drawable.table_raise_popupwindow_sb_thumb, mResources.getDimensionPixelSize(R.dimen.layx80),
				mResources.getDimensionPixelSize(R.dimen.layy45));
		chipsSeekBar.setThumb(drawable);
		chipsSeekBar.setThumbOffset(0);
		
		long myMoney = personInformation.getGameMoney();
		long minBuyin = tableInfo.getMinBuyin();
		long maxBuyin = tableInfo.getMaxBuyin();
		String strSaving = getString(R.string.table_dlg_remaining_chips)
				+ CommonUtils.getInstance().getChangeDataFormat(myMoney);
		String strMinBuyIn = "" + CommonUtils.getInstance().setUnit(minBuyin);
		String strMaxBuyIn = "" + CommonUtils.getInstance().setUnit(maxBuyin);
		long len = maxBuyin - minBuyin;
		
		if (roomInfoBigBlind == 0 && tableInfo != null)
		{
			roomInfoBigBlind = tableInfo.getBigBlind();
		}
		// Seek bar steps are whole big blinds, rounded up. Example: min 2000, max 20000, big blind
		// 100 gives 18000 / 100 = 180 steps. A zero big blind from tableInfo makes this division
		// throw.
		nSeekLength = (len % (roomInfoBigBlind) == 0) ? len / (roomInfoBigBlind) : len / (roomInfoBigBlind) + 1;
		chipsSeekBar.setMax((int) nSeekLength);
		long buyinMoney = 0;
		// With at least half the maximum available, the buy-in preselects half of max and places
		// the thumb 5 steps below the seek bar's midpoint; otherwise it starts at the minimum.
		if (myMoney >= maxBuyin / 2)
		{
			buyinMoney = maxBuyin / 2;
			chipsSeekBar.setProgress((int) (nSeekLength / 2 - 5));
		}
		else
		{
			buyinMoney = minBuyin;
			chipsSeekBar.setProgress(0);
		}
		chipsSeekBar.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		
		String strBuyInMoney = CommonUtils.getInstance().setUnit(buyinMoney);
		
		// The buy-in is narrowed to int; the seek bar listeners presumably update this value as
		// the thumb moves.
		mBuyinMoney = (int) buyinMoney;
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_remainningchips_tv, strSaving);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_min_chip_tv, strMinBuyIn);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_max_chip_tv, strMaxBuyIn);
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_choice_tv, strBuyInMoney);
		
		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		addBtn.setOnClickListener(onBuyinAddOrMinusListener);
		minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
		closeBtn.setOnClickListener(m_lOnBuyinClickListener);
		
		m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx643);
		int height = mResources.getDimensionPixelSize(R.dimen.layy440);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		m_buyinDlg.addContentView(view, params);
		m_buyinDlg.setCanceledOnTouchOutside(true);
		m_buyinDlg.show();
	}
	
	private void tablePersonInfo(PersonInformation tablePersonInformation)
	{
		if (dialogTools == null)
		{
			dialogTools = new DialogTools(this);
		}
		// Closes any dialog still held by dialogTools before showing the new one; the info dialog
		// built below is separate from it.
		if (dialogTools.mDialog != null && dialogTools.mDialog.isShowing())
		{
			dialogTools.mDialog.dismiss();
		}
		if (tablePersonInformation == null)
		{
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null)
		{
			return;
		}
		final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		View view = layoutInflater.inflate(R.layout.table_personinfo, null);
		ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.table_photo);
		TextView name = (TextView) view.findViewById(R.id.table_personname);
		TextView level = (TextView) view.findViewById(R.id.table_level);
		ProgressBar levelBar = (ProgressBar) view.findViewById(R.id.table_level_exp_pb);
		TextView chips = (TextView) view.findViewById(R.id.table_money);
		TextView golds = (TextView) view.findViewById(R.id.table_gold);
		
		name.setText(tablePersonInformation.getNick());
		chips.setText(CommonUtils.getInstance().getChangeDataFormat(tablePersonInformation.getGameMoney()));
		golds.setText(CommonUtils.getInstance().getChangeDataFormat(tablePersonInformation.getGameGold()));
		setUserExp(levelBar, level, null, tablePersonInformation.getExperience());
		
		int resId = CommonResources.getInstance().getLogoResource(tablePersonInformation.getSex());
		mImageViewPhoto.setImageResource(resId);
		DisplayImageOptions mImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(resId).showImageOnFail(resId).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The photo URL type depends on the local account's user type rather than the displayed
		// player. Type 1 builds a visitor URL from the shown player's id; any other type uses the
		// local account's Facebook name.
		byte photoType = UtypeUtils.getUsertype(Game.getHomeModel().getPersionModel().getUtype());
		String url;
		if (photoType == 1)
		{
			int uid = tablePersonInformation.getUserId();
			url = Constant.getVisitorPhotoUrl(uid);
		}
		else
		{
			String fId = Game.getHomeModel().getFacebookLoginModel().getFacebookName();
			url = Constant.getFacebookPhotoUrl(fId, 100);
		}
		imageLoader.displayImage(url, mImageViewPhoto, mImageOptions);
		view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				if (mDialog != null)
				{
					mDialog.dismiss();
				}
			}
		});
		
		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		mDialog.setContentView(view, params);
		mDialog.setCanceledOnTouchOutside(false);
		if (!mDialog.isShowing())
		{
			mDialog.show();
		}
	}
	
	private void setUserExp(ProgressBar levelBar, TextView levelTv, TextView exp, int experience)
	{
		ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
		int level = 0;
		int nextLevelExp = 0;
		if (levelInfo != null)
		{
			// Takes the first level whose next-level threshold exceeds the experience, which
			// relies on the list being in ascending order. If no level matches, the level and
			// maximum both stay 0.
			for (LevelModel l : levelInfo)
			{
				if (experience < l.getNextLevelExp())
				{
					level = l.getLevel();
					nextLevelExp = l.getNextLevelExp();
					break;
				}
			}
			if (levelTv != null)
				levelTv.setText("" + level);
			if (exp != null)
				exp.setText(experience + "/" + nextLevelExp);
			levelBar.setMax(nextLevelExp);
			levelBar.setProgress(experience);
		}
	}
}
