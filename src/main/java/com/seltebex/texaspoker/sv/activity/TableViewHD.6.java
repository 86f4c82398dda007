package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.gif.Panel;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TableViewHD extends BaseActivity {

	private ArrayList<ActivitiesModel> activities;
	private int allHappyStatus;
	private long allHappyTimes;
	private Dialog mDlgWelcomePush;
	private ImageView[] pointsImageViews;
	private ActivitiesAdapter viewPageAdapter;
	private ArrayList<MessageInformation> msgList = Game.getHomeModel().getListAddFriendMsg();
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
	private ImageView rechargeBtnBg = null;
	private ActivitiesStatus activitiesStatus = null;
	private Resources mResources = null; // 窗口资源
	private long activityCountDown = 0L;
	private RelativeLayout mLayoutSlot = null;
	
	/**
	 * The bet per pull, always one of 200, 2000, 20000, 200000 or 2000000.
	 */
	private int slot_buy_value = 200;
	
	private boolean bSlotTen = false;//是否是10连拉
	
	private boolean isSureStartSlot = true;//是否确认拉下操作杆
	
	private boolean isClickSlotTen = true;//是否可以点击10连拉操作
	
	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.slot_moneylist_btn:
    			showSlotValueDlg();
				break;
			case R.id.slot_start_btn:
				setTenSlot();
				break;
			case R.id.slot_value_btn:
				// The value picker opens only for a single pull and while ten-pull clicks are
				// allowed.
				if(!bSlotTen && isClickSlotTen)
					showOrDismissSlotTypelayout();
				break;
				
			// Each value button sets the bet, shows it formatted, hides the picker and then
			// re-syncs the pot with the new value.
			case R.id.slot_value_2000000:
				slot_buy_value = 2000000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_200000:
				slot_buy_value = 200000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_20000:
				slot_buy_value = 20000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_2000:
				slot_buy_value = 2000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_200:
				slot_buy_value = 200;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_close_slot:
				dismissSlot();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Drag handler for the slot lever: the view follows the finger downward only, by at most the
	 * layy86 dimension, and snaps back on release.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private float startY = 0;
		private int topMargin;
		private int dy;
		private int y86;
		
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			int eventaction = event.getAction();
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			// While isSureStartSlot is false every touch is consumed and ignored, so the lever
			// cannot be pulled again until something sets it back to true.
			if(!isSureStartSlot)return true;
			
			switch (eventaction) {
			case MotionEvent.ACTION_DOWN:
				// The margin and raw Y at touch-down are the baseline; each move is measured from
				// them, not from the previous move.
				topMargin = layoutParams.topMargin;
				startY = event.getRawY();
				
				y86 = mResources.getDimensionPixelSize(R.dimen.layy86);
				break;

			case MotionEvent.ACTION_UP:
				
				layoutParams.topMargin = topMargin;
				v.setLayoutParams(layoutParams);
				// A release counts as a pull only past half the travel. With y86 = 86, dy must be
				// at least 44. dy keeps the last move's value, so a tap with no move reuses the
				// previous drag distance.
				if(dy > y86/2){
					bSlotTen = false;
					startSlot();
					// Set after startSlot so this gesture fires exactly one single (non-ten) pull.
					isSureStartSlot = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// dy is clamped to 0..y86, so dragging upward never moves the lever above its
				// resting position. With y86 = 86 px, a 120 px drag is held at 86.
				dy = (int)(event.getRawY() - startY);
				
				if(dy < 0){
					dy = 0;
				}
				if(dy > y86){
					dy = y86;
				}
				layoutParams.topMargin = topMargin + dy;
				v.setLayoutParams(layoutParams);
				break;
			}
			
			return true;
		}
	};
	
	private LinearLayout drawerLinear = null;
	
	private Panel panel;
	
	Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			
			if (msg.what == 1)//活动开始时展开活动面板
			{
				
				// Find the earliest start date among the activities. This reads index 0 first, so
				// the list must not be empty when message 1 arrives.
				Long minTime = activities.get(0).getStartDate();
				for (int i = 0; i < activities.size(); i++) {
					Long time1 = activities.get(i).getStartDate();
					if (time1 < minTime) {
						minTime = time1;
					}
				}
				String str = CommonTools.getInfo(TableViewHD.this,"Panel", "isOpenPanel","true");// 获取提示框是否显示
				// With no ActivitiesStatus yet, curTime stays 0, so the panel is not auto-opened
				// and only drawerLinear is shown.
				long curTime = 0;
				if(activitiesStatus!=null){
					curTime = activitiesStatus.getServerTime();
				}
				if (minTime < curTime && "true".equals(str)) {// 如果要显示的活动有开始
					// The preference is cleared before opening, so the panel opens automatically
					// only once, not on every later message 1.
					CommonTools.setInfo(TableViewHD.this, "Panel", "isOpenPanel", "false");// 提示信息只显示一次
					panel.mIsShrinking = true;
					panel.mContent.setVisibility(View.VISIBLE);
					panel.mHandle.setBackgroundDrawable(panel.mOpenedHandle);
					if(drawerLinear.getVisibility() == View.INVISIBLE){
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}else{
					if (drawerLinear.getVisibility() == View.INVISIBLE) {// 如果隐藏 则显示drawerLinear布局
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}
				
			} else if (msg.what == 3) {// 更新大家乐倒计时
				// Only the activity with id 5 gets the countdown. -1 is stored as 0 but refreshed
				// with mode 2, while a real 0 uses mode 3, so the adapter can tell the two apart.
				for (int i = 0; i < activities.size(); i++) {
					if (activities.get(i).getId() == 5) {
						if(activityCountDown==-1l){
							activities.get(i).setCountDown(0l);
						}else{
							activities.get(i).setCountDown(activityCountDown);
						}
						
						if(activityCountDown>0){
							viewPageAdapter.refresh(activities, 1);
						}else if(activityCountDown==-1l){
							viewPageAdapter.refresh(activities, 2);
						}else if(activityCountDown==0l){
							viewPageAdapter.refresh(activities, 3);
						}
						
					}
				}
			}else if(msg.what == 20){
				
				//活动数据
				activitiesStatus = ActivitiesStatus.getInstance();
				
				refreshActivityView();
			}
				else if(msg.what == 10){
				rechargeBtnBg.setAlpha(msg.arg1);
				rechargeBtnBg.invalidate();
			}

			super.handleMessage(msg);
		}

	};
	/**
	 * ViewPager的改变Listener对象
	 */
	ViewPager.OnPageChangeListener onPagesChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The position must be below the number of indicator dots. The selected dot gets the
			// focus image and all others the unfocused one.
			int len = pointsImageViews.length;
			pointsImageViews[position]
					.setBackgroundResource(R.drawable.tutorial_move_focus);
			for (int i = 0; i < len; i++) {
				if (i != position) {
					pointsImageViews[i]
							.setBackgroundResource(R.drawable.tutorial_move_not_focus);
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
	
	private View.OnClickListener mAllHappyListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.push_dialog_ok:
			case R.id.push_dialog_close:
				dismissDlg(mDlgWelcomePush);
				break;
			case R.id.table_djl_iv:
				showDajialeDlg();
				CommonTools.trackButtonClick("A_大家乐弹窗", TableViewHD.this);
				break;
			case R.id.table_choice_allhappy:
				// Clicks within 1000 ms of the last accepted one are dropped, so rapid taps cannot
				// send conflicting buy and cancel requests.
				if (System.currentTimeMillis() < allHappyTimes + 1000) {
					return;
				}
				allHappyTimes = System.currentTimeMillis();
				// Status 0 switches to 2 and sends 0x02. Any other status switches to 0 and sends
				// 0x00. The local state is updated before the server request is sent.
				if (allHappyStatus == 0) {
					allHappyStatus = 2;
					updateAllHappyStatus();
					Game.getSocketService().client_user_buy_all_happy((byte) 0x02);
					CommonTools.trackButtonClick("A_大家乐购买", TableViewHD.this);
				} else {
					allHappyStatus = 0;
					updateAllHappyStatus();
					Game.getSocketService().client_user_buy_all_happy((byte) 0x00);
					CommonTools.trackButtonClick("A_大家乐取消购买", TableViewHD.this);
				}
				break;
			}
		}
	};
	
	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener(){

		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			// Every key whose sample id matches the loaded sample is copied into the completed
			// map, so several keys sharing one sample are all marked loaded.
			Set<Map.Entry<Integer, Integer>> entrys = mSoundPoolIds.entrySet();  
		    Iterator<Map.Entry<Integer, Integer>> iterator = entrys.iterator();  
		    while (iterator.hasNext()) {  
		        Map.Entry<Integer, Integer> entry = iterator.next();  
		        if(entry.getValue() == sampleId){
		        	mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
		        }
		         
		    }
		}
	};
	
	private View.OnClickListener mFriendMailListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Requests are shown oldest first. Each one is removed from this list and, by id, from
			// the home message list, before the count is refreshed.
			if (msgList != null && msgList.size() > 0) {
				MessageInformation msg = msgList.get(0);
				showFriendRequestDialog(msg);
				msgList.remove(0);
				CommonTools.removeMsgById(msg.getId(), Game.getHomeModel().getListMessageInfo());
				updateFriendMailCount();
			}
		}
	};
}
