package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.gif.CircleTimer;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.BroadcastInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipBrocast;
import com.seltebex.texaspoker.sv.model.ChampionshipInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipListInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.BroadcastUtils;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TableViewHD extends BaseActivity {
	
	private int roomInfoRoomId = 0;
	
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;
	
	private Timer mTimerTotalTime = null;
	private Timer mTimerBlindUpdate = null;
	private Timer mTimerLastStartTime = null;
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;
	//是否是在房间用赛事广播自动加入房间的
	private boolean isChampionBrocastServerEnterRoom = false;
	
	protected class TimerChampionshipBlindLasttime extends TimerTask{

		@Override
		public void run() {
			// A task that finds the counter already at zero cancels itself but still decrements
			// and posts once more, so the counter can end at -1 and the handler sees one extra
			// tick.
			if(blind_update_tm==0){
				this.cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
		
	}
	
	protected class TimerChampionshipBeginLasttime extends TimerTask{

		@Override
		public void run() {
			// Uses <= 0 where the blind timer uses == 0, so a counter that starts negative also
			// stops at the first tick; like the blind task, it still decrements and posts message
			// 3 after cancelling.
			if(begin_lastime<=0){
				this.cancel();
			}
			begin_lastime--;
			//每秒通知一次剩余时间
			mChampionshipHandler.sendEmptyMessage(3);
		}
		
	}
	
	/**
	 * Cancels any running countdown and its Timer first, so at most one task ever runs per timer;
	 * the Timer is always rebuilt because stopLastStartTimer nulls it.
	 */
	private void startLastStartTimer(){
		stopLastStartTimer();
		if(mTimerLastStartTime==null)
			mTimerLastStartTime = new Timer();
		mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
		// First tick fires after one second, then once per second, on the Timer thread; UI updates
		// go through mChampionshipHandler message 3.
		mTimerLastStartTime.schedule(mTaskBeginLasttime, 1000, 1000);
	}
	
	/**
	 * Same pattern as the start countdown: stop, rebuild the Timer, then tick every second posting
	 * message 2.
	 */
	private void startBlindUpdateTimer(){
		stopBlindUpdateTimer();
		if(mTimerBlindUpdate==null)
			mTimerBlindUpdate = new Timer();
		mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
		mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1000, 1000);
	}
	
	/**
	 * Cancels the task before the Timer and nulls both, so calling any stop method twice, or
	 * before a start, does nothing.
	 */
	private void stopTotaltimer(){
		if(mTaskChampionshipTotaltime!=null){
			mTaskChampionshipTotaltime.cancel();
			mTaskChampionshipTotaltime=null;	
		}
		if(mTimerTotalTime!=null){
			mTimerTotalTime.cancel();
			mTimerTotalTime=null;
		}
	}
	
	private void stopLastStartTimer(){
		if(mTaskBeginLasttime!=null){
			mTaskBeginLasttime.cancel();	
			mTaskBeginLasttime=null;
			}
		if(mTimerLastStartTime!=null){
			mTimerLastStartTime.cancel();	
			mTimerLastStartTime=null;
		}
	}
	
	private void stopBlindUpdateTimer(){
		if(mTaskBlindLasttime!=null){
			mTaskBlindLasttime.cancel();
			mTaskBlindLasttime=null;
		}
		if(mTimerBlindUpdate!=null){
			mTimerBlindUpdate.cancel();	
			mTimerBlindUpdate=null;
		}
	}
	
	/**
	 * Stops all three championship countdowns; each stop is independent and tolerant of
	 * already-null fields.
	 */
	private void stopAllChampionshipTimer(){
		stopBlindUpdateTimer();
		stopLastStartTimer();
		stopTotaltimer();
	}
	
	@Override
	protected void showBrocastDlg(){
		ChampionshipInfo mChampion = Game.getHomeModel().getmChampionshipInfo();
		if(mChampion==null)
			return;
		ChampionshipBrocast mChampionshipBrocast = mChampion.getmChampionshipBrocast();
		if(mChampionshipBrocast==null){
			return ;
		}
		ChampionshipListInfo mSelectChampionshipListInfo = mChampion
				.getChampionshipListInfo(mChampionshipBrocast.getField_id());
		if (mSelectChampionshipListInfo == null)
			return;
		//弹出等待赛事开始.
		String tmString = String.valueOf(mChampionshipBrocast.getLeft_minute());
		long betmoney = mSelectChampionshipListInfo.getFirst_money();
		int logresid=0;
		String betString="";
		// The three prize pools 500000, 1000000 and 2000000 get fixed names; field types 10 and 11
		// get the weekly logo; any other amount is shown via setUnit, and logresid stays 0, so no
		// logo drawable is set.
		if(betmoney==500000){// 50万的永远写死
			logresid = R.drawable.broadcast_championship_start;
			betString = getString(R.string.championship_name_50w);;
		}else if(betmoney==1000000){// 100万的永远写死
			logresid = R.drawable.broadcast_championship_start;
			betString = getString(R.string.championship_name_100w);;
		}else if(betmoney==2000000){// 200万的永远写死
			logresid = R.drawable.broadcast_championship_start;
			betString = getString(R.string.championship_name_200w);;
		}else if(mSelectChampionshipListInfo.getField_type()==10||mSelectChampionshipListInfo.getField_type()==11){
			logresid = R.drawable.broadcast_weekchampionship;
			betString = getString(R.string.championship_btn_list2);;
		}else{
			betString = CommonUtils.getInstance().setUnit(betmoney);
		}
		
		  Spanned sp = null;
		  // The minutes are compared as text, so only exactly 1 or 5 pick their own strings; every
		  // other value, including 0, uses the generic string.
		  if(tmString.equals("1")){
			  sp =   Html.fromHtml(getString(R.string.broadcast_championship_start_enter1 ,
							"<font color=#ffc002>"+betString+"</font>",
							"<font color=#ffc002>"+tmString+"</font>"));
		  }else if(tmString.equals("5")){
			  sp =   Html.fromHtml(getString(R.string.broadcast_championship_start_enter3 ,
						"<font color=#ffc002>"+betString+"</font>",
						"<font color=#ffc002>"+tmString+"</font>"));  
		  }else{
			  sp =   Html.fromHtml(getString(R.string.broadcast_championship_start_enter2 ,
						"<font color=#ffc002>"+betString+"</font>",
						"<font color=#ffc002>"+tmString+"</font>"));  
		  }
		
	 
		LayoutInflater nInflater = LayoutInflater.from(this);
		RelativeLayout convert = (RelativeLayout) nInflater
				.inflate(R.layout.broadcast_enter_championship, null);
		convert.setBackgroundResource(R.drawable.broadcast_start_bg);
		convert.setOnClickListener(clickListener);
		ImageView iv = (ImageView) convert.findViewById(R.id.broadcast_logo);
		final TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
		 final  TextView tvTimer = (TextView) convert.findViewById(R.id.broadcast_timer_tv);
		tv.setText(sp);
		iv.setBackgroundResource(logresid);
		CircleTimer mTimerCircle = (CircleTimer) convert
				.findViewById(R.id.broadcast_circletimer);
		// Each banner gets its own handler that copies the circle timer's message object into the
		// countdown text.
		Handler handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				tvTimer.setText(msg.obj+"");
			}
			
		};
		mTimerCircle.setHandler(handler);
		// The banner is built with 10000, and is handed to BroadcastUtils both for its timer and
		// for display.
		BroadcastInfo info = new BroadcastInfo(convert, 10000);
		 
		BroadcastUtils.getInstance().addTimer(info);
		BroadcastUtils.getInstance().showBroadcast(this, info);
		CommonTools.DebugLog("TableViewHD", "showBrocastDlg");
	}
	
	/**
	 * Tapping the banner sets the flag and logs out of the socket; entering the championship room
	 * is left to what follows the logout.
	 */
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//点击快速进入
			showProgressDialog();
			isChampionshipBrocastEnterRoom=true;
			Game.getSocketService().logout();
		}
	};
 
	/**
	 * Returns without entering when the championship info or its broadcast is missing; otherwise
	 * marks that the room was joined from a championship broadcast.
	 */
	private void enterchampionshipRoom(){
		ChampionshipInfo mChampion = Game.getHomeModel().getmChampionshipInfo();
		if(mChampion==null)
			return;		
		ChampionshipBrocast mChampionshipBrocast = mChampion.getmChampionshipBrocast();
		if(mChampionshipBrocast==null)
			return ;	
		
		isChampionBrocastServerEnterRoom = true;
		
		// Field types 10 and 11 enter with room class 18, all other championships with room class
		// 17.
		if(mChampionshipBrocast.getField_type()==10||mChampionshipBrocast.getField_type()==11){
			enterRoom(mChampionshipBrocast.getField_id(), (byte) 18);
		}else{
			enterRoom(mChampionshipBrocast.getField_id(), (byte) 17);
		}
	}
	
	private void enterRoom(int nRoomId, byte nRoomClass) {
		showProgressDialog();	
		Game.getSocketService().enterRoom(nRoomId, nRoomClass);
	}
	
	/**
	 * Finishes this table and restarts TableViewHD with the new room's player count, class, id and
	 * blinds read from the server body keys 21, 19, 18, 25 and 26.
	 */
	protected void enterRoom(ByteHashMap body){
		finish();
		byte nPlayerNumber = body.getByte((byte) 21);
		byte roomclass = body.getByte((byte) 19);
		int roomid = body.getInt((byte) 18);
		int small_blinds = body.getInt((byte) 25);
		int big_blinds = body.getInt((byte) 26);
		Intent mIntent = new Intent();
		mIntent.setClass(this, TableViewHD.class);
		mIntent.putExtra("FastStart", false);
		mIntent.putExtra("RoomMaxPlayerNums", nPlayerNumber);
		mIntent.putExtra("roomType", roomclass);
		mIntent.putExtra("roomId", roomid);
		mIntent.putExtra("smallBlind", small_blinds);
		mIntent.putExtra("bigBlind", big_blinds);
		this.startActivity(mIntent);
	}
	
	private FriendDialog mDlgOnlineFriend;
	/**
	 * 邀请好友
	 * @param v
	 */
	public void showFacebookDialog(View v) {
		dismissDlg(mDlgOnlineFriend);
		mDlgOnlineFriend = new FriendDialog(TableViewHD.this,	R.style.Theme_Style_Dialogstyle,roomInfoRoomId);
		mDlgOnlineFriend.show();
		CommonTools.trackButtonClick("A_邀请好友", this);
	}
	
	 
	
	private ArrayList<ActivitiesModel> activities;
	public void showRechargeDlg(View v) {
		// When paying is enabled and an activity with id 11 exists, the first recharge gift screen
		// opens instead of the shop; in every other case the shop opens.
		if(Game.getHomeModel().isPay()){
			if(activities != null) {
				boolean is = false;
				for(int i=0; i<activities.size(); i++) {
					ActivitiesModel mActivitiesModel = activities.get(i);
					if(mActivitiesModel.getId()==11) {
						CommonTools.startActivity(this, FirstRechargeGift.class);
						is  = true;
						break;
					}
				}
				
				if(!is) {
					CommonTools.startActivity(TableViewHD.this, RechargeActivity.class);
				}
			}else {
				CommonTools.startActivity(TableViewHD.this, RechargeActivity.class);
			}
		}else{
			CommonTools.startActivity(TableViewHD.this, RechargeActivity.class);
		}
		CommonTools.trackButtonClick("A_房间商城", this);
	}
	
	private Button buyAllTable;
	private Button buyMyself;
	private Dialog mDlgGift = null;
	private void showGifDlg(TablePlayer playerInfo) {
		// Gifts can only be sent while seated; the toast is shown and nothing else happens
		// otherwise.
		if(!personInformation.getSitdown()){
			CommonTools.showHintShort(TableViewHD.this, R.string.gift_toast);
		return;
		}else if(playerInfo!=null){
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View mViewGift = mLayoutInflater.inflate(R.layout.table_gift_hd, null);
		
		ArrayList<View> mListView = new ArrayList<View>();
		ViewPager viewPager = (ViewPager) mViewGift
				.findViewById(R.id.gift_viewpager);
		//初始为商城列表
		
		switchGiftLayout(mViewGift,R.id.gift_shop);
		
		LinearLayout mLayoutContainer = (LinearLayout) mViewGift
				.findViewById(R.id.gift_points);

		buyMyself = (Button) mViewGift.findViewById(R.id.gift_buy);
		// The buy button text differs when the target player is the user themself.
		if(playerInfo.getUserId()==personInformation.getUserId())
			buyMyself.setText(R.string.gift_buy);
		else
			buyMyself.setText(R.string.gift_buy2);
		buyAllTable = (Button) mViewGift.findViewById(
				R.id.gift_buy_for_table);
		Button btnShop = (Button) mViewGift.findViewById(R.id.gift_shop);
		Button btnMygift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);
		// Both buy buttons start disabled with pressed backgrounds; they are enabled only after a
		// gift is chosen.
		buyAllTable.setEnabled(false);
		buyMyself.setEnabled(false);
		buyAllTable
		.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		buyMyself
				.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
		buyMyself.setOnClickListener(mListenerGift);
		buyAllTable.setOnClickListener(mListenerGift);
		btnShop.setOnClickListener(mListenerGift);
		btnMygift.setOnClickListener(mListenerGift);
		CommonUI.setupViewOnClickListener(mViewGift, R.id.table_gift_close_btn, mListenerGift);
		btnShop.setTag(mViewGift);
		btnMygift.setTag(mViewGift);
		ArrayList<Props> mProps = Game.getHomeModel().getListProps();
		ArrayList<Props> mlistProps = new ArrayList<Props>();
		// With no props cached, the prop list is requested over HTTP and no dialog is shown this
		// time.
		if(mProps != null && mProps.size() != 0) {
			for(int i=0; i<mProps.size(); i++) {
				// Only props marked visible and mobile-visible with "1" are offered.
				if(mProps.get(i).getVisible().equals("1")&&mProps.get(i).getMobile_visible().equals("1")) {
					mlistProps.add(mProps.get(i));
				}
			}
			
			
			int end = 0;
			int count = 0;
			// Pages hold 10 items each, rounded up: 23 props give 3 pages of 10, 10 and 3.
			int count1 = mlistProps.size() % 10 == 0 ? (mlistProps.size() / 10)
					: (mlistProps.size() / 10 + 1);
			ImageView[] ivdots = new ImageView[count1];
			 
			int width = mResources.getDimensionPixelSize(R.dimen.layy10);
			int width2 = mResources.getDimensionPixelSize(R.dimen.layx10);
			LinearLayout.LayoutParams mParams1 = new LinearLayout.LayoutParams(width, width);
			mParams1.leftMargin = width2;
			for (int s = 0; s < count1; s++) {

				// 每页一个grid，最多10个商品
				GridView gv = (GridView) mLayoutInflater.inflate(R.layout.gift_gv,
						null);

				count = end;
				end = 10 + end;
				if (end > mlistProps.size()) {
					end = mlistProps.size();
				}

				List<Props> lv_Data = mlistProps.subList(count, end);
				GiftViewGridAdapter virtualadapter = new GiftViewGridAdapter(TableViewHD.this,
						lv_Data);
				gv.setAdapter(virtualadapter);
				
				gv.setOnItemClickListener(itemClickListener);

				mListView.add(gv);
				
				ImageView iv = new ImageView(this);
				iv.setLayoutParams(mParams1);
				ivdots[s] = iv;
				// The first page's dot uses gift_dot and the rest gift_dot_hl, marking the current
				// page.
				if (s == 0) {
					iv
							.setBackgroundResource(R.drawable.gift_dot);
				} else {
					iv
							.setBackgroundResource(R.drawable.gift_dot_hl);
				}
				mLayoutContainer.addView(iv);
			}
			// The buy buttons are tagged with the first page's grid, and that grid with the target
			// player; the page listener updates them on page change.
			View gd = mListView.get(0);
			if (gd != null) {
				gd.setTag(playerInfo);
				buyMyself.setTag(gd);
				buyAllTable.setTag(gd);
			}
			
			viewPager.setOnPageChangeListener(new PagerChangeListener(ivdots, mListView,buyMyself,buyAllTable,playerInfo));
			
			GiftViewPagerAdapter viewPagerAdapter = new GiftViewPagerAdapter(mListView);
			viewPager.setAdapter(viewPagerAdapter);
			
			mDlgGift = new Dialog(this,
					R.style.Theme_Style_Dialogstyle);
			int width3=mResources.getDimensionPixelSize(R.dimen.layx560);
			int height3=mResources.getDimensionPixelSize(R.dimen.layy400);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width3,height3);
			WindowManager.LayoutParams lp =  mDlgGift.getWindow().getAttributes();
			// Moves the dialog up by layy25 pixels from its default centred position.
			lp.y = -mResources.getDimensionPixelSize(R.dimen.layy25); 
			mDlgGift.onWindowAttributesChanged(lp); 
			mDlgGift.setCancelable(true);
			mDlgGift.setCanceledOnTouchOutside(true);
			mDlgGift.setContentView(mViewGift, params);	
			mDlgGift.show();
			
		}else {
            CommonTools.httpRequest(null, Constant.PROPS_URL, 0);// 请求道具信息
		}

		}
	}
	
	/**
	 * 显示个人包裹信息
	 * @param convert
	 */
	private void showMygift(View convert){
		if (convert != null) {
			
			Button usedBtn = (Button) convert
					.findViewById(R.id.gift_use_btn);
			ArrayList<Props> mProps2 = personInformation.getProps();
			
			if (mProps2 != null && mProps2.size() > 0) {
				CommonUI.setViewGone(convert,R.id.gift_tv, false);
				ViewPager viewPager2 = (ViewPager) convert
						.findViewById(R.id.gift_viewpager2);
				// The backpack pages are built only once per dialog; a pager that already has
				// children is left as it is.
				if (viewPager2.getChildCount() <= 0) {
					LinearLayout mLayoutContainer2 = (LinearLayout) convert
							.findViewById(R.id.gift_points2);
					mLayoutContainer2.removeAllViews();
					viewPager2.removeAllViews();
					
					usedBtn.setOnClickListener(mListenerGift);
					LayoutInflater mLayoutInflater = LayoutInflater.from(this);
					
					ArrayList<View> mListView2 = new ArrayList<View>();
					
					int end2 = 0;
					int count2 = 0;
					// Same 10-per-page rounding as the shop, over the user's own props.
					int count3 = mProps2.size() % 10 == 0 ? (mProps2.size() / 10)
							: (mProps2.size() / 10 + 1);
					ImageView[] ivMydots = new ImageView[count3];
					
					int width4 = mResources.getDimensionPixelSize(R.dimen.layy10);
					int width5 = mResources.getDimensionPixelSize(R.dimen.layx10);
					LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(width4,
							width4);
					mParams2.leftMargin = width5;
					for (int d = 0; d < count3; d++) {
						// 每页一个grid，最多10个道具
						GridView gv2 = (GridView) mLayoutInflater.inflate(
								R.layout.gift_gv, null);
						count2 = end2;
						end2 = 10 + end2;
						if (end2 > mProps2.size()) {
							end2 = mProps2.size();
						}

						List<Props> lv_Data2 = mProps2.subList(count2, end2);
						GiftViewGridAdapter virtualadapter = new GiftViewGridAdapter(TableViewHD.this,
								lv_Data2);
						gv2.setAdapter(virtualadapter);
						gv2.setOnItemClickListener(itemClickListener);
						mListView2.add(gv2);
						
						ImageView iv = new ImageView(this);
						iv.setLayoutParams(mParams2);
						ivMydots[d] = iv;
						if (d == 0) {
							iv
									.setBackgroundResource(R.drawable.gift_dot);
						} else {
							iv
									.setBackgroundResource(R.drawable.gift_dot_hl);
						}
						mLayoutContainer2.addView(iv);
					}
					usedBtn.setTag(mListView2.get(0));
					
					viewPager2.setOnPageChangeListener(new PagerChangeListener(ivMydots, mListView2,usedBtn,null,null));
					
					GiftViewPagerAdapter viewPagerAdapter2 = new GiftViewPagerAdapter(
							mListView2);
					viewPager2.setAdapter(viewPagerAdapter2);
				}
			} else {
				// With an empty backpack the use button is hidden, the empty-text view shown, and
				// user info reloaded.
				usedBtn.setVisibility(View.INVISIBLE);
				//当用户包裹中一个道具也没有时才赋值
				CommonResources.getInstance().loadUserInfo();
				CommonUI.setViewGone(convert,R.id.gift_tv, true);
			}
		}
	}
	
	/**
	 * 给全桌的玩家购买礼物
	 * @param propid
	 */
	private void buyAllGift(int propid) {
		// Falls back to the table's player map when none is cached, then works on a clone so the
		// user-id array matches one snapshot.
		if (tableInfo != null) {
			if(hashPlayer==null)
				hashPlayer =  tableInfo.getPlayers();
			HashMap<Byte, TablePlayer> tempmHashTablePlayer =(HashMap<Byte, TablePlayer>) hashPlayer.clone();
			if (tempmHashTablePlayer != null && tempmHashTablePlayer.size() > 0) {
				TablePlayer tempTablePlayer;
				Collection<TablePlayer> collect = tempmHashTablePlayer.values();
				// The player count is cast to byte and sent as the count alongside the ids.
				byte len = (byte) collect.size();
				int[] userids = new int[len];
				Iterator<TablePlayer> mTablePlayer = collect.iterator();
				int index = 0;
				while (mTablePlayer.hasNext()) {
					tempTablePlayer = mTablePlayer.next();
					userids[index] = tempTablePlayer.getUserId();
					index++;
				}
				Game.getSocketService().buyProperty((byte)3, propid, len, userids);
			}
		}
	}
	
	/**
	 * 改变商城布局视图的显示
	 * @param id 按键id
	 */
	private void switchGiftLayout(View convert,int id){
		
		if(convert!=null){
			Button btnShop = (Button) convert.findViewById(R.id.gift_shop);
			Button btnMygift = (Button) convert.findViewById(R.id.gift_btn_mygift);
			RelativeLayout shoplayout = (RelativeLayout) convert.findViewById(R.id.gift_shop_layout);
			RelativeLayout mygiftlayout = (RelativeLayout) convert.findViewById(R.id.gift_mygift_layout);
			if(id == R.id.gift_shop){
			   setViewInVisible(mygiftlayout);
			   setViewVisible(shoplayout);
			   btnShop.setBackgroundResource(R.drawable.shop_btn_left_hl);
			   btnMygift.setBackgroundResource(R.drawable.shop_btn_right);
			   btnShop.setTextColor(mResources.getColor(R.color.white));
			   btnMygift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
			}else{
				setViewVisible(mygiftlayout);
				setViewInVisible(shoplayout);
				btnShop.setBackgroundResource(R.drawable.shop_btn_left);
				btnMygift.setBackgroundResource(R.drawable.shop_btn_right_hl);
				btnShop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
				btnMygift.setTextColor(mResources.getColor(R.color.white));
			}
		}
	}
	
	
	
	/**
	 * 改变某个人使用道具
	 * @param body
	 */
	private void changeProps(ByteHashMap body) {
		int useId = body.getInt((byte)1);
		byte seatid = body.getByte((byte)2);
		if(tableInfo != null) {
			TablePlayer player = tableInfo.getPlayer(seatid);
			if(player != null) {
				player.setCurrentProp((short)useId);
				showPlayerGift(seatid,player);
			}
		}
	}
	
	/**
	 * 改变一桌的所有人使用道具
	 * @param body
	 */
	private void changeMutilProps(ByteHashMap body) {
		if(tableInfo != null) {
			int useId = body.getInt((byte)1);
			// Key 5 holds the user ids of every recipient; ids not found at this table are
			// skipped.
			int[] playerId = (int[]) body.get((byte)5);//所有玩家id
			if(playerId != null && playerId.length != 0) {
				TablePlayer player;
				for(int id : playerId) {
					player = tableInfo.getPlayer(id);
					if(player != null) {
						player.setCurrentProp((short)useId);
						showPlayerGift(player.getSeatNo(),player);
					}
				}
			}
		}
	}
}
