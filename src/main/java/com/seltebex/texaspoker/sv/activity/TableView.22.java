package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.SlotMachine;
import com.seltebex.texaspoker.sv.util.ActivityTools;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {
	
	private ImageButton dealerTipBtn;
	private LinearLayout dealerTipsLayout;
	private int roomInfoBigBlind = 0;
	private DialogTools dialogTools = null;
	private PersonInformation personInformation = null;
	private Resources mResources = null;
	private ImageButton rechargeBtn = null;
	private ImageView rechargeBtnBg = null;
	private ActivityTools activityTools = null;
	private ActivitiesStatus activitiesStatus = null;
	
	/**
	 * 荷官小费按钮的显示状态
	 */
	private void isShowDealerBtn(boolean ok){
		if(ok){
			dealerTipBtn.setBackgroundResource(R.drawable.table_dealer_tips_btn_selector);
			dealerTipBtn.setClickable(true);
			dealerTipsLayout.setVisibility(View.VISIBLE);
		}else{
			dealerTipsLayout.setVisibility(View.INVISIBLE);
		}
	}

	
	/**
	 * Shows the pot for the current stake, and does nothing while the machine is hidden or the
	 * model has no slot data.
	 */
	private void syncSlotPot() {
		if (mLayoutSlot == null) {
			return;
		}
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {
			return;
		}
		SlotMachine sm = Game.getHomeModel().getSlotMachine();
		if (sm == null) {
			return;
		}
		String str = null;
		// Each stake tier has its own pot; a slot_buy_value outside these five values leaves the
		// shown pot unchanged.
		if (slot_buy_value == 200) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot0());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		} else if (slot_buy_value == 2000) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot1());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		} else if (slot_buy_value == 20000) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot2());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		} else if (slot_buy_value == 200000) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot3());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		} else if (slot_buy_value == 2000000) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot4());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		}

	}
	
	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen=true;
	/**
	 * @Description:老虎机消息返回结果
	*/
	private void slotResult(){
		if (mLayoutSlot == null) {
			return;
		}
		
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {
			return;
		}
		SlotMachine sm = Game.getHomeModel().getSlotMachine();
		if (sm == null) {
			return;
		}
		ScrollLayoutVertical scrollView_1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
		ScrollLayoutVertical scrollView_2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
		ScrollLayoutVertical scrollView_3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
		/**滑动的动画**/
		int slot_money = sm.getSlot_money();
		int slot_0 = sm.getSlot_data0();
		int slot_1 = sm.getSlot_data1();
		int slot_2 = sm.getSlot_data2();
		int height = this.getResources().getDimensionPixelSize(R.dimen.layy83);
		int scroll1 = 0, scroll2 = 0, scroll3 = 0;
		/**每列结果按各自的偏移换算为滚动位置**/
		if (slot_0 - 1 >= 0) {
			scroll1 = slot_0 - 1;
		} else {
			scroll1 = slot_0 - 1 + 7;
		}
		if (slot_1 - 2 >= 0) {
			scroll2 = slot_1 - 2;
		} else {
			scroll2 = slot_1 - 2 + 7;
		}
		if (slot_2 - 3 >= 0) {
			scroll3 = slot_2 - 3;
		} else {
			scroll3 = slot_2 - 3 + 7;
		}
		// Each reel first travels two full loops of 7 symbols (7*height*2), then stops at its row;
		// e.g. with height 83px and row 3 the target is 1162 + 249 = 1411px.
		scroll1 = 7*height*2 + scroll1*height;
		scroll2 = 7*height*2 + scroll2*height;
		scroll3 = 7*height*2 + scroll3*height;
		// The reels stop one after another at 3, 4 and 5 seconds; the result handler below is
		// delayed 5000ms so it runs only after the last reel has stopped.
		scrollView_1.toScroll(scroll1, 3000);
		scrollView_2.toScroll(scroll2, 4000);
		scrollView_3.toScroll(scroll3, 5000);
		// Both branches re-enable the ten-spin button and, outside a ten-spin run, allow a new
		// single spin; a win delays this by a further 2000ms while the win animation plays.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (slot_money > 0) {
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_money));
					RelativeLayout rl = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
					rl.setVisibility(View.VISIBLE);
					ImageView iv = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv);
					AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
					animationDrawable.start();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							RelativeLayout rl = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
							rl.setVisibility(View.INVISIBLE);
							ImageView iv = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv);
							AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
							animationDrawable.stop();
							//此时如果是没有坐到牌桌让扯了可以关闭老虎机
							if (!Game.getHomeModel().getPersionModel().getSitdown()) {
								dismissSlot();
							}
							isClickSlotTen=true;
							if(!bSlotTen){
								isSureStartSlot=true;
							}
						}
					}, 2000);
				}else{
					//此时如果是没有坐到牌桌让扯了可以关闭老虎机
					if(null!=Game.getHomeModel().getPersionModel()&&!Game.getHomeModel().getPersionModel().getSitdown()){
						dismissSlot();
					}
					isClickSlotTen=true;
					if(!bSlotTen){
						isSureStartSlot=true;
					}
				}
				
				// A ten-spin run starts the next spin from here, after each result; slot_count is
				// reset to 0 in setTenSlot, so spins at counts 0..8 plus the first spin give ten
				// in all.
				if(bSlotTen){
					if(slot_count<9){
						startSlot();
						slot_count++;
					}else{
						isSureStartSlot=true;
						bSlotTen=false;
						CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
					}
				}
				// The pot is refreshed last so it reflects the values that came back with this
				// result.
				syncSlotPot();
			}
		}, 5000);
	}
	private int slot_count=0;
	private Handler handler = new Handler();

	/**
	 * Opens the slot machine only when the big blind is at least 40 and the player is seated; the
	 * layout is inflated and added once and reused afterwards.
	 */
	private void showSlot() 
	{
		if(roomInfoBigBlind<40)
		{
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}
		if(null!=personInformation&&!personInformation.getSitdown()){
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}
		
		if (mLayoutSlot == null)
		{
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(TableView.this).inflate(R.layout.slot_machine,null);
			
			int yy11 = mResources.getDimensionPixelSize(R.dimen.layy40);
			int yy12 = mResources.getDimensionPixelSize(R.dimen.layy280);
			int xx13 = mResources.getDimensionPixelSize(R.dimen.layx352);
			
			FrameLayout framelayout = new FrameLayout(TableView.this);
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(xx13,
					yy12);
			frameLayoutParams.gravity = Gravity.BOTTOM|Gravity.LEFT;
			frameLayoutParams.bottomMargin = yy11;
			framelayout.addView(mLayoutSlot, frameLayoutParams);

			addContentView(framelayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			mIvSlotBall = (ImageView)(mLayoutSlot.findViewById(R.id.slot_ball));
		}
		// Opening resets the spin flags so a run that was cut off by closing the machine cannot
		// keep it locked.
		if (mLayoutSlot.getVisibility() != View.VISIBLE)
		{
			mLayoutSlot.setVisibility(View.VISIBLE);
			isClickSlotTen=true;
			isSureStartSlot=true;
			bSlotTen=false;
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
			syncSlotPot();
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);
			
			Animation addWeiboAnim = AnimationUtils.loadAnimation(TableView.this, R.anim.anim_left_in);
			mLayoutSlot.startAnimation(addWeiboAnim);
			
			mIvSlotBall.setOnTouchListener(onTouchListener);
		}
	}

	/**
	 * The view is set GONE before the slide-out animation starts, and it is never removed, so
	 * showSlot can reuse it.
	 */
	private void dismissSlot() {
		if (mLayoutSlot != null)
		{
			if (mLayoutSlot.getVisibility() == View.VISIBLE)
			{
				mLayoutSlot.setVisibility(View.GONE);
				Animation closeWeiboAnim = AnimationUtils.loadAnimation(TableView.this, R.anim.anim_left_out);
				mLayoutSlot.startAnimation(closeWeiboAnim);
			}
		}
	}
	
	/**
	 * 显示或隐藏老虎机档次布局
	 */
	private void showOrDismissSlotTypelayout() {
		LinearLayout ll = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_2000000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_200, mListenerSlotType);
		Button btn1 = (Button) ll.findViewById(R.id.slot_value_2000000);
		Button btn2 = (Button) ll.findViewById(R.id.slot_value_200000);
		Button btn3 = (Button) ll.findViewById(R.id.slot_value_20000);
		Button btn4 = (Button) ll.findViewById(R.id.slot_value_2000);
		Button btn5 = (Button) ll.findViewById(R.id.slot_value_200);
		btn1.setText(CommonUtils.getInstance().getChangeDataFormat(2000000L));
		btn2.setText(CommonUtils.getInstance().getChangeDataFormat(200000L));
		btn3.setText(CommonUtils.getInstance().getChangeDataFormat(20000L));
		btn4.setText(CommonUtils.getInstance().getChangeDataFormat(2000L));
		btn5.setText(CommonUtils.getInstance().getChangeDataFormat(200L));
		if (ll.getVisibility() == View.VISIBLE) {
			ll.setVisibility(View.GONE);
		} else {
			ll.setVisibility(View.VISIBLE);
			//恢复老虎机显示为原始图片
			ScrollLayoutVertical scrollView_1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
			ScrollLayoutVertical scrollView_2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
			ScrollLayoutVertical scrollView_3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
			scrollView_1.scrollTo(0, 0);
			scrollView_2.scrollTo(0, 0);
			scrollView_3.scrollTo(0, 0);
		}
	}
	
	/**
	 * 老虎机十次
	 */
	private void setTenSlot() {
		// A new run can start only while no spin is pending (isClickSlotTen), but a running one
		// can always be cancelled.
		if(bSlotTen||isClickSlotTen){
			bSlotTen=!bSlotTen;
			if(bSlotTen){
				slot_count=0;
				isSureStartSlot=false;
				startSlot();
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.dialog_cancel);
			}else{
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
			}
		}
	}
	
	/**
	 * Sends one spin request at the current stake; when game money is below the stake it shows the
	 * get-chips dialog instead and leaves the flags unchanged.
	 */
	private void startSlot() {
		if (personInformation != null) {
			if (personInformation.getGameMoney() < slot_buy_value) {
				if (dialogTools == null) {
					dialogTools = new DialogTools(TableView.this);
				}
				dialogTools.showGetChipsAlertDialog(
						getString(R.string.slot_toast_noenough_money),
						getString(R.string.get_chips));
				return;
			}
		}
		// Cleared until the result arrives, so a ten-spin run cannot be started over a pending
		// spin.
		isClickSlotTen=false;
		Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
		
	}

	private void showSlotValueDlg() {
		LayoutInflater inflater = (LayoutInflater) TableView.this
		.getSystemService(LAYOUT_INFLATER_SERVICE);
		View concert = inflater.inflate(R.layout.slot_type_layout, null);
		
		String strPer1 = getString(R.string.per, "60");
		String strPer2 = getString(R.string.per, "40");
		String strPer3 = getString(R.string.per, "30");

		String str1 = getString(R.string.slot_pot_title2, (" " + strPer1));
		String str2 = getString(R.string.slot_pot_title2, (" " + strPer2));
		String str3 = getString(R.string.slot_pot_title2, (" " + strPer3));
		// Payout lines are multiples of the stake; e.g. at 200 they read 20000, 10000, 6000, 2000,
		// 400 and 100.
		String str4 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*100);
		String str5 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*50);
		String str6 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*30);
		String str7 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*10);
		String str8 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*2);
		// Half the stake is cast to long, so an odd stake would be rounded down; the five tiers
		// are all even.
		String str9 = CommonUtils.getInstance().getChangeDataFormat((long)(slot_buy_value*0.5));

		CommonUI.setTextViewLabel(concert, R.id.slot_type_value1, str1);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value2, str2);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value3, str3);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value4, str4);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value5, str5);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value6, str6);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value7, str7);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value8, str8);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value9, str9);

		Dialog dialog = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
		int x_size = mResources.getDimensionPixelSize(R.dimen.layx294);
		int y_size = mResources.getDimensionPixelSize(R.dimen.layy384);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(x_size, y_size);
		dialog.addContentView(concert,params);
		dialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}
	
	//************************************************ 老虎机结束 ************************************************
	
	private Timer mTimer = new Timer();
	
	private long activityCountDown = 0;
	
	//活动页面
	private ViewPager viewpages;
	private ArrayList<View> viewPagesList;
	private ActivitiesAdapter viewPageAdapter;
	private ArrayList<ActivitiesModel> activities;
	
	/**
	 * Fetches the activity list off the UI thread and hands it to mHandler (what = 20) only when
	 * it is non-empty.
	 */
	private void loadActivities()
	{
		new Thread(){
			@Override
			public void run() {
				activities = AmfService.activities();
				if(activities != null && activities.size()>0){
					Message msg = mHandler.obtainMessage();
					//加载活动
					msg.what = 20;
					msg.sendToTarget();
				}else{
					// With no activities the panel flag is set back to "true" so the panel is not
					// left hidden.
					if(CommonTools.getInfo(TableView.this, "Panel", "isOpenPanel", "true").equals("false")){
						CommonTools.setInfo(TableView.this, "Panel", "isOpenPanel", "true");
					}
				}
			}
		}.start();
	}
	
	private void refreshActivityView()
	{
		addPages();
		addPointsImageViews();
		viewPageAdapter = new ActivitiesAdapter(this, viewPagesList, activities);
		viewpages.setAdapter(viewPageAdapter);
		viewpages.setOnPageChangeListener(onPagesChangeListener);
		
		//忽略不做动画显示的列表,多于1个需要做此操作
		if(activities.size() > 1){
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		}else if(activities.size() == 1){
			if(activities.get(0).getId() != 7 && activities.get(0).getId() != 8 
					&& activities.get(0).getId() != 9&& activities.get(0).getId() != 11){
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.sendToTarget();
			}
		}
		
		
		// Activity 5 has two daily claim windows; the server time, or 0 when no status is known,
		// picks which countdown to run.
		for(int i = 0; i < activities.size(); i++){
			if(activities.get(i).getId() == 5){
				long curTime = 0;
				if(activitiesStatus != null){
					curTime = activitiesStatus.getServerTime();				//获取服务器的当前时间
				}
				// Only one Timer task may run, so any earlier countdown is cancelled before a new
				// one is scheduled.
				stoptimer();
				// Before a window opens, TimeLastTask counts down to its start and the claimed
				// flag is reset to "0".
				if(curTime < activities.get(i).getDailyStartDate()){	//还没有进入领奖时间
						long lastTime = activities.get(i).getDailyStartDate() - curTime;
						TimeLastTask task = new TimeLastTask(lastTime, mHandler, activities);
						startTimer(task);
						CommonTools.setInfo(this, "GetChips", "isGetChips", "0");
				}else if(curTime < activities.get(i).getDailyStartDate1() && curTime > activities.get(i).getDailyEndDate()){
						long lastTime = activities.get(i).getDailyStartDate1() - curTime;
						TimeLastTask task = new TimeLastTask(lastTime, mHandler,activities);
						startTimer(task);
						CommonTools.setInfo(this, "GetChips", "isGetChips", "0");
				}else if(curTime > activities.get(i).getDailyStartDate() && curTime < activities.get(i).getDailyEndDate()){
					//显示领奖标志
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what=3;
					mHandler.sendMessage(message);
					long lastTime = activities.get(i).getDailyEndDate() - curTime;
					TimeLastTask1 task = new TimeLastTask1(lastTime, mHandler,activities);
					startTimer(task);
				}else if(curTime > activities.get(i).getDailyStartDate1() && curTime < activities.get(i).getDailyEndDate1()){
					//显示领奖标志
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what=3;
					mHandler.sendMessage(message);
					long lastTime = activities.get(i).getDailyEndDate1() - curTime;
					TimeLastTask1 task = new TimeLastTask1(lastTime, mHandler,activities);
					startTimer(task);
				}else if(curTime > activities.get(i).getDailyEndDate1()){
						long lastTime = -1;
						TimeLastTask task = new TimeLastTask(lastTime, mHandler,activities);
						startTimer(task);
				}
			}else if(activities.get(i).getId() == 6){
				Game.getSocketService().handsPrizes();
			}else if(activities.get(i).getId() == 11){
				
				activityTools = new ActivityTools(this, mHandler);
				
				// The first-recharge entry is animated only for paying players; otherwise the
				// plain recharge button is shown.
				if(Game.getHomeModel().isPay()){
					rechargeBtnBg.setVisibility(View.VISIBLE);
					rechargeBtn.setBackgroundResource(R.drawable.first_recharge_table_enter);
					if(activityTools != null){
						activityTools.controlThread(true,255,false,true);
					}
				}else{
					rechargeBtnBg.setVisibility(View.GONE);
					rechargeBtn.setBackgroundResource(R.drawable.table_recharge_button_selector);
					if(activityTools != null){
						activityTools.controlThread(false,255,false,true);
					}
				}
			}
		}
	}
	
	/**
	 * A cancelled Timer cannot schedule again, so a new one is made after stoptimer; the task
	 * first runs after 1s and then every second.
	 */
	private void startTimer(TimerTask task){
		if(mTimer == null){
		    mTimer = new Timer();
		}
		mTimer.schedule(task, 1000, 1000);
	}
	
	private void stoptimer(){
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}
		
}
