package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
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
import android.widget.SeekBar;
import android.widget.Toast;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.ActivityTools;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;

public class TableViewHD extends BaseActivity {
	private ImageView chipDrawable1;
	private ImageView chipDrawable2;
	private ImageView chipDrawable3;
	private ImageView chipDrawable4;
	private ImageView chipDrawable5;
	private ImageView chipDrawable6;
	private ImageView chipDrawable7;
	private ImageView chipDrawable8;
	private ImageView chipDrawable9;
	private View chipLayout1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;
	private ImageButton standupBtn=null;
	private ImageView smallPokerLeft1;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerLeft9;
	private ImageView smallPokerRight1;
	private ImageView smallPokerRight2;
	private ImageView smallPokerRight3;
	private ImageView smallPokerRight4;
	private ImageView smallPokerRight5;
	private ImageView smallPokerRight6;
	private ImageView smallPokerRight7;
	private ImageView smallPokerRight8;
	private ImageView smallPokerRight9;
	
	private int pokerStyle;
	private SoundPool mSoundPool;
	
	private PowerIntentReceiver mPowerReceiver=null;
	private TimeIntentReceiver mTimeReceiver=null;
	private Dialog m_buyinDlg = null;
	
    private long nSeekLength = 0;		// seek总长度
    private int mBuyinMoney=0;
	private Runnable seatRunnable =null;
	private Toast seatToast=null;
	private ImageButton onlineBtn=null;
	private ImageView chipAnim1;
	private ImageView chipAnim2;
	private ImageView chipAnim3;
	private ImageView chipAnim4;
	private ImageView chipAnim5;
	private ImageView chipAnim6;
	private ImageView chipAnim7;
	private ImageView chipAnim8;
	private ImageView chipAnim9;
	private int roomInfoBigBlind=0;
	private byte s_tablePlayers=9;
	private byte distance=0;
	private boolean isNetWorkError=false;
	private long onStopTime=0;
	private boolean isOnstop=false;
	private TableInfo tableInfo=null;
	private PersonInformation personInformation=null;
	private Handler handler=new Handler();
	private boolean bAutoBuyin = false;
	
	/**界面核心运算线程**/
	private ActivityTools activityTools=null;
	private Dialog cardtypeDlg=null;
	private Resources mResources=null;
	private boolean isInGame=true;
	
	/**弹出框**/
	private DialogTools mProgressDlg=null;
	private EliminationInfo eliminationInfos=null;

	/**
	 * Maps a server seat number to the chip container drawn at that screen position. At a 6-seat
	 * table screen indices 5 to 7 skip the sixth layout, so six seats use layouts 1 to 5 and 7 to
	 * 9 positions 3,4,5,7,8,9 after the offset.
	 */
	private View getChipParentLayout(byte seatNo) {
		int newSeatNo =  getNewSeatNo(seatNo);
		switch(newSeatNo)
		{
		case 0:
			return chipLayout1;
		case 1:
			return chipLayout2;
		case 2:
			return chipLayout3;
		case 3:
			return chipLayout4;
		case 4:
			return chipLayout5;
		case 5:
			return s_tablePlayers == 6 ? chipLayout7 : chipLayout6;
		case 6:
			return s_tablePlayers == 6 ? chipLayout8 : chipLayout7;
		case 7:
			return s_tablePlayers == 6 ? chipLayout9 : chipLayout8;
		case 8:
			return chipLayout9;
		default:
			return chipLayout1;
			
		}
	}
	
	
	/**
	 * Same seat mapping as the chip container, including the skipped sixth slot at 6-seat tables.
	 */
	private ImageView getChipDrawable(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		switch(newSeatNo)
		{
		case 0:
			return chipDrawable1;
		case 1:
			return chipDrawable2;
		case 2:
			return chipDrawable3;
		case 3:
			return chipDrawable4;
		case 4:
			return chipDrawable5;
		case 5:
			return s_tablePlayers == 6 ? chipDrawable7 : chipDrawable6;
		case 6:
			return s_tablePlayers == 6 ? chipDrawable8 : chipDrawable7;
		case 7:
			return s_tablePlayers == 6 ? chipDrawable9 : chipDrawable8;
		case 8:
			return chipDrawable9;
		default:
			return chipDrawable1;
			
		}
	}


	/**
	 * Same seat mapping as the chip container.
	 */
	private ImageView getSmallPokerRightLayout(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		switch(newSeatNo)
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
	 * Same seat mapping as the chip container.
	 */
	private ImageView getSmallPokerLeftLayout(byte seatNum) {
		int newSeatNo = getNewSeatNo(seatNum);
		switch(newSeatNo)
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
	 * Same seat mapping as the chip container.
	 */
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		switch(newSeatNo)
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
	 * Rotates a server seat by the local player's distance so the player lands on the middle
	 * position, wraps once into 0..s_tablePlayers-1, then shifts small tables toward the centre of
	 * the nine-slot layout. Example with 9 seats: the player sits in seat 2, middle is 5, distance
	 * is 3, so seat 7 becomes 10 and wraps to 1.
	 */
	private int getNewSeatNo(byte seatNum){
		int newSeatNum = -1;
		
		newSeatNum = (int)seatNum + (int) getPersonSeatDistance();
		
		// A single wrap is enough while the seat and the distance both lie within one table
		// length.
		if (newSeatNum > (int)s_tablePlayers - 1) 
		{
			newSeatNum = newSeatNum - (int)s_tablePlayers;
		}
		if (newSeatNum < 0) 
		{
			newSeatNum = newSeatNum + (int)s_tablePlayers;
		}
        // Offsets place 2 or 3 seats on indices 4 to 6, 5 seats on 3 to 7 and 6 seats on 2 to 7,
        // keeping them centred among the nine slots.
        if(s_tablePlayers == 2 || s_tablePlayers == 3)
        {
            newSeatNum += 4;
        }
        else if(s_tablePlayers == 5)
        {
            newSeatNum += 3;
        }
        else if(s_tablePlayers == 6)
        {
            newSeatNum += 2;
        }
        else
            newSeatNum += 0;
		return newSeatNum;
	}
	
	/**
	 * Returns the cached distance unless the local player is found seated, so views stay where
	 * they were after standing up or while data is missing.
	 */
	private byte getPersonSeatDistance(){
		if (tableInfo == null || personInformation == null) 
		{
			return distance;
		}
		int userId = personInformation.getUserId();
		if (userId==0) 
		{
			return distance;
		}
		TablePlayer player = tableInfo.getPlayer(userId);
		if (player == null) 
		{
			return distance;
		}
		if (personInformation.getSitdown()) 
		{
			byte seatNo=player.getSeatNo();
			/**以中间位置为中心对称**/
			int middleNo=getMiddleNo();
			// Can be negative, for example -3 when a seated player in seat 8 is rotated onto
			// middle seat 5.
			distance=(byte) (middleNo - seatNo);
		}
		return distance;
	}
	
	/**
	 * Table sizes not listed here fall back to the 9-seat middle.
	 */
	private int getMiddleNo(){
		if (s_tablePlayers==9) {
			return 5;
		}
		else if (s_tablePlayers==2||s_tablePlayers==3) {
			return 1;
		}
		else if (s_tablePlayers==5) {
			return 2;
		}else if (s_tablePlayers==6) {
			return 3;
		}
		return 5;
	}
	
	/**
	 * Receivers are unregistered only if they were registered, since unregistering an unknown
	 * receiver throws.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (mPowerReceiver!=null) {
			unregisterReceiver(mPowerReceiver);		
		}
		if (mTimeReceiver!=null) {
			unregisterReceiver(mTimeReceiver);
		}
		DialogTools.setDialogToolsNull(mProgressDlg);
		handlePauseOnlineTime();
		stopAllChampionshipTimer();
		releaseImageLoader();
		mSoundPool.release();
		if (eliminationInfos!=null) {
			eliminationInfos.setEliminationStart(false);
		}
		if (activityTools!=null) {
			activityTools.controlThread(false, 0xff, false, true);
		}
	}
	
	/**
	 * The stop time and flags are kept so the activity can tell how long it was in the background.
	 */
	protected void onStop() {
		super.onStop();
		onStopTime=System.currentTimeMillis();
		isOnstop=true;
		isInGame=false;
	}
	
	/**
	 * Pending seat callbacks and toasts are dropped so they do not fire while the screen is not
	 * visible.
	 */
	protected void onPause(){
		super.onPause();
		if (seatRunnable!=null) {
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast!=null) {
			seatToast.cancel();
		}
	}
	
	/**
	 * 在线领取奖励
	 */
	private void getOnlineReward() {
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}
	
	/**
	 * A progress dialog is shown only when a connection exists; a negative logout result means the
	 * request was not sent, so the network error path is taken right away.
	 */
	private synchronized void backToHall(){
		isNetWorkError=true;
		if (Game.getSocketService().isConnected()) {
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
	 * When the player is not known or not seated the stand-up button is just hidden and nothing is
	 * sent.
	 */
	private void standup(){
		if (personInformation == null)
		{
			setViewInVisible(standupBtn);
		}else {
			boolean isSitdown = personInformation.getSitdown();
			if (!isSitdown) 
			{
				setViewInVisible(standupBtn);
			}else {
				showProgressDialog();
				int result = Game.getSocketService().standup();
				// A negative result means the stand-up request was not sent, so the progress
				// dialog is dismissed.
				if (result < 0)
				{
					dismissProgressDialog();
				}
			}
		}
	}
	
	/**
	 * The recommended hand type is highlighted only for a seated player.
	 */
	private void cardtypeMessage(){
		View cardtypeDlgView = null;
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		if (layoutInflater == null) 
		{
			return;
		}
		cardtypeDlgView = layoutInflater.inflate(R.layout.table_cardtype_dialog, null);
		cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx242);
		int height = mResources.getDimensionPixelSize(R.dimen.layy480);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		cardtypeDlg.addContentView(cardtypeDlgView, params);
		cardtypeDlg.setCanceledOnTouchOutside(true);
		if (personInformation != null && personInformation.getSitdown()) 
		{
			// 显示当前牌型推荐
			showHandlePokerStyle(cardtypeDlgView, true);
		}else {
			showHandlePokerStyle(cardtypeDlgView, false);
		}
		Window window = cardtypeDlg.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is anchored to the left edge and slides in and out from that side.
		lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(lp);
		cardtypeDlg.show();
	}
	
	private void showHandlePokerStyle(View cardtypeDlgView, boolean bDisplay){
		// 恢复到上次的推荐
		setPokerStyleHl(cardtypeDlgView, pokerStyle, bDisplay);
	}
	
	
	/**
	 * At most one of the ten style views is shown, the one matching pokerStyle; values outside 1
	 * to 10 hide them all.
	 */
	private void setPokerStyleHl(View cardTypeDlgView, int pokerStyle, boolean bDisplay){
		View imageView1 = findViewById(cardTypeDlgView, R.id.table_poker_style_1);
		View imageView2 = findViewById(cardTypeDlgView, R.id.table_poker_style_2);
		View imageView3 = findViewById(cardTypeDlgView, R.id.table_poker_style_3);
		View imageView4 = findViewById(cardTypeDlgView, R.id.table_poker_style_4);
		View imageView5 = findViewById(cardTypeDlgView, R.id.table_poker_style_5);
		View imageView6 = findViewById(cardTypeDlgView, R.id.table_poker_style_6);
		View imageView7 = findViewById(cardTypeDlgView, R.id.table_poker_style_7);
		View imageView8 = findViewById(cardTypeDlgView, R.id.table_poker_style_8);
		View imageView9 = findViewById(cardTypeDlgView, R.id.table_poker_style_9);
		View imageView10 = findViewById(cardTypeDlgView, R.id.table_poker_style_10);
		if (bDisplay) 
		{
			setViewVisable(imageView1, (pokerStyle == 1) );
			setViewVisable(imageView2, (pokerStyle == 2) );
			setViewVisable(imageView3, (pokerStyle == 3) );
			setViewVisable(imageView4, (pokerStyle == 4) );
			setViewVisable(imageView5, (pokerStyle == 5) );
			setViewVisable(imageView6, (pokerStyle == 6) );
			setViewVisable(imageView7, (pokerStyle == 7) );
			setViewVisable(imageView8, (pokerStyle == 8) );
			setViewVisable(imageView9, (pokerStyle == 9) );
			setViewVisable(imageView10, (pokerStyle == 10) );
		}else {
			setViewVisable(imageView1, false);
			setViewVisable(imageView2, false);
			setViewVisable(imageView3, false);
			setViewVisable(imageView4, false);
			setViewVisable(imageView5, false);
			setViewVisable(imageView6, false);
			setViewVisable(imageView7, false);
			setViewVisable(imageView8, false);
			setViewVisable(imageView9, false);
			setViewVisable(imageView10, false);
		}
	}
	
	/**
	 * Visibility is changed only when it differs; hidden views use INVISIBLE so they keep their
	 * layout space.
	 */
	private void setViewVisable(View view, boolean bVisable){
		if (view != null) 
		{
			if (bVisable) 
			{
				if (view.getVisibility() != View.VISIBLE) 
				{
					view.setVisibility(View.VISIBLE);
				}
			}else {
				if (view.getVisibility() == View.VISIBLE) {
					view.setVisibility(View.INVISIBLE);
				}
			}		
		}
	}
	
	/**
	 * Returns null when the id is absent from the given view.
	 */
	public View findViewById(View cardTypeDlgView, int nId){
		View view = cardTypeDlgView.findViewById(nId);
		if (view == null) 
		{
			view = null;
		}
		return view;
	}
	
	
	
	private void showBuyinDlg(byte seatNo) {
		// Ignores repeat taps while a buy-in dialog is already open.
		if (m_buyinDlg != null && m_buyinDlg.isShowing()) 
		{
			return;
		}
		if (tableInfo == null||personInformation==null) {
			return;
		}
		// The chosen seat is stored before the dialog is built, so the buy-in handlers can read
		// it.
		personInformation.setSeatNo(seatNo);
		//装载页面
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null) 
		{
			return;
		}
		View view = layoutInflater.inflate(R.layout.table_buyin_dialog_hd, null);
		Button startBtn=(Button) view.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton addBtn=(ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minusBtn=(ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button closeBtn=(Button) view.findViewById(R.id.table_buyin_dialog_close);
		CheckBox autoBuyin=(CheckBox) view.findViewById(R.id.table_buyin_dialog_checkbox);
		final SeekBar chipsSeekbar=(SeekBar) view.findViewById(R.id.chip_seekbar);
		chipsSeekbar.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		// With no stored preference the value defaults to "1", so auto buy-in starts checked.
		String buyIn = CommonTools.getInfo(this, "AutoBuyin", "isAutoBuyin", "1");
		if (buyIn.equals("1")) 
		{
			bAutoBuyin = true;
		}else {
			bAutoBuyin = false;
		}
		autoBuyin.setChecked(bAutoBuyin);
		autoBuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.getId() == R.id.table_buyin_dialog_checkbox) 
				{
					bAutoBuyin = isChecked;
				}
			}
		});
		if (view == null ||startBtn == null || addBtn==null || minusBtn==null )
		{
			return;
		}
		//设置事件监听
		addBtn.setTag(chipsSeekbar);
		minusBtn.setTag(chipsSeekbar);
		chipsSeekbar.setTag(view);
		startBtn.setTag(view);
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb,
                mResources.getDimensionPixelSize(R.dimen.layx60),mResources.getDimensionPixelSize(R.dimen.layy32));
		chipsSeekbar.setThumb(drawable);
		chipsSeekbar.setThumbOffset(0);
		
		long myMoney = personInformation.getGameMoney();//当前用户拥有的的金币数量
		long minBuyin = tableInfo.getMinBuyin();//最小买入筹码
		long maxBuyin = tableInfo.getMaxBuyin();//最大买入筹码
		
		String strSaving=getString(R.string.table_dlg_remaining_chips) + CommonUtils.getInstance().getChangeDataFormat(myMoney);
		String strMinBuyIn  = "" + CommonUtils.getInstance().setUnit(minBuyin);
		String strMaxBuyIn  = "" + CommonUtils.getInstance().setUnit(maxBuyin);
		
		long len = maxBuyin-minBuyin;		
		// The big blind is read from the table only once and cached for later dialogs.
		if(roomInfoBigBlind == 0&&tableInfo!=null){
			roomInfoBigBlind = tableInfo.getBigBlind();
		}
		// Number of big-blind steps between the minimum and maximum buy-in, rounded up so the last
		// step reaches the maximum. Example: min 1000, max 5000, big blind 300 gives 4000/300 = 13
		// remainder 100, so 14 steps.
		nSeekLength = (len%roomInfoBigBlind==0)?(len/roomInfoBigBlind):(len/roomInfoBigBlind+1);
		chipsSeekbar.setMax((int)nSeekLength);
		long buyinMoney=0;
		// Players who can afford half the maximum start there; otherwise the default is the
		// minimum with the bar at zero.
		if (myMoney >= maxBuyin/2) 
		{
			buyinMoney = maxBuyin/2;
			chipsSeekbar.setProgress((int)(nSeekLength/2-5));
		}else {
			buyinMoney = minBuyin;
			chipsSeekbar.setProgress(0);
		}
		String strBuyInMoney  = CommonUtils.getInstance().setUnit(buyinMoney);
		mBuyinMoney=(int) buyinMoney;
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_remainningchips_tv, strSaving);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_min_chip_tv, strMinBuyIn);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_max_chip_tv, strMaxBuyIn);
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_choice_tv, strBuyInMoney);
		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		addBtn.setOnClickListener(onBuyinAddOrMinusListener);
		minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
		closeBtn.setOnClickListener(m_lOnBuyinClickListener);
		m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx445);
		int height = mResources.getDimensionPixelSize(R.dimen.layy305);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		m_buyinDlg.addContentView(view, params);
		m_buyinDlg.setCanceledOnTouchOutside(true);
		m_buyinDlg.show();
	}
}
