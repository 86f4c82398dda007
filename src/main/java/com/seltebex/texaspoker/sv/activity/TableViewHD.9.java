package com.seltebex.texaspoker.sv.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.RectProgressView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class TableViewHD extends BaseActivity{
	
	/**
	 * Static, so the remaining online time carries over when this activity is recreated. It is -1
	 * until a value is assigned.
	 */
	public static short onlineTime = -1;
	private RelativeLayout mainLayout;
	private ImageView sendChipIv = null;
	/** 坐下动画 **/
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	private AnimationDrawable sitdowAnimation = null;
	
	/** 在线奖励的Button **/
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	private Timer onlineTimer = null;  // 用于计时在线时长的Timer
	private TimerTask onlineTask = null; // 用于计时在线时长的TimerTask
	
	// 背景圈旋转的动画效果
	private Animation mAnimationRotate = null;
	
	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;
	
	/**
	 * Seat count of the room. Loops over seats run from 0 to s_tablePlayers - 1, and 6 changes
	 * which side seat 5 shows its VIP badge on.
	 */
	private byte s_tablePlayers = 9;
	
	private TableInfo tableInfo = null;

	private PersonInformation personInformation = null;
	
	private Handler handler = new Handler();
	
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private HashMap<Byte, TablePlayer> hashPlayers = null;
	private boolean bClickSitDownBtn = true;
	
	private AnimationDrawable anim = null;
	
	private Resources mResources = null;
	
	// 淘汰赛
	private EliminationInfo eliminationInfos = null;
	
	// 点击礼物图标时打开礼物对话框
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
				CommonTools.trackButtonClick("A_\u793c\u54c1", TableViewHD.this);
			}
		}
	};
	
	/**
	 * Child views of one seat, kept in the seat layout's tag so they are looked up only once.
	 */
	static class PlayerHolder {
		View playerLayout;
		TextView nickName;
		TextView chip;
		ImageView vipLeft;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView vipRight;
		ImageView sitdown;
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
		RectProgressView timer;
		ImageView winner;
		ImageButton photo;
	}
	
	private void handleAutoSitdown(ByteHashMap hashMap){
		/*
		 *  buyin_type    byte           1       自动买入类型（0：正常买入金额；１：自动补充买入金额）
		    bank_roll     int            2       当前筹码数（桌面最小货币单位）
		    uid           int            3       用户ID
		    left_gamemoney long          4       剩余游戏币
		 */
		byte buyin_type = hashMap.getByte((byte)1);
		int bank_roll = hashMap.getInt((byte)2);
		int uid = hashMap.getInt((byte)3);
		long left_gamemoney = hashMap.getLong((byte)4);
		if(personInformation != null){
			personInformation.setGameMoney(left_gamemoney);
		}
		// Game money is updated for every buy-in type. Only an automatic top-up (type 1) for the
		// local user's own uid also updates the seated player and plays the sit-down animation.
		if(buyin_type == 1){
			if(personInformation!=null && personInformation.getUserId() == uid){
				if(tableInfo != null){
					TablePlayer player = tableInfo.getPlayer(uid);
					
					if(player!=null){
						player.setBankRoll(bank_roll);
						player.setTotalMoney(left_gamemoney);
						// Cleared here so the sit-down animation plays only once. A false value
						// also keeps the empty seats' sit-down buttons hidden in updateOneSeat.
						if(bClickSitDownBtn){
							bClickSitDownBtn = false;
							if(sitdowAnimation == null){
								sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
								sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
								sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
							}
							
							setViewVisible(sitdownAnimIv);
							// Stopping first lets start() restart the frame animation from its
							// first frame.
							if(sitdowAnimation.isRunning()){
								sitdowAnimation.stop();
							}
							setViewVisible(sitDownAnimBg);
							sitdowAnimation.start();
							
							// Sums the frame durations so the views are hidden right after one
							// pass. For example, 10 frames of 100 ms gives 1000 ms.
							int duration = 0;
							int k = sitdowAnimation.getNumberOfFrames();
							for(int i=0;i<k;i++){
								duration += sitdowAnimation.getDuration(i);
							}
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									if(sitdowAnimation.isRunning()){
										sitdowAnimation.stop();
									}
									setViewInVisible(sitDownAnimBg);
									setViewInVisible(sitdownAnimIv);
								}
							}, duration);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 盘面上的玩家信息更新
	 * 
	 * @param nSeatNo
	 *            :座位号
	 */
	private void updateOneSeat(byte nSeatNo) {
		if (tableInfo != null) {
			// Fetched once and reused. Later seat updates read the same map that tableInfo
			// returned.
			if(hashPlayer == null){
				hashPlayer = tableInfo.getPlayers();
			}
			View tvChip = getChipParentLayout(nSeatNo);
			View viewPlayer = getPlayerLayout(nSeatNo);
			ImageView ivGift = getPlayerGiftLayout(nSeatNo);
			if (tvChip == null || viewPlayer == null) {
				return;
			}
			View vPlayerInfo = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
			View vSitDown = ((PlayerHolder) viewPlayer.getTag()).sitdown;
			if (vPlayerInfo == null || vSitDown == null) {
				return;
			}
			ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
			TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
			ImageView ivVipLeft = ((PlayerHolder) viewPlayer.getTag()).vipLeft;
			ImageView ivVipRight = ((PlayerHolder) viewPlayer.getTag()).vipRight;
			ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
			ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;
			ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
			ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
					
			TablePlayer player = hashPlayer.get(nSeatNo);
			if (player == null){
				// hashPlayers still holds the previous occupant of this seat, so an empty seat
				// that had a player announces that the player left.
				if(hashPlayers.get(nSeatNo) != null){
					tableViewDynamic(getString(R.string.leave_room, hashPlayers.get(Byte.valueOf(nSeatNo)).getUserName()), getResources().getColor(R.color.chat_for_tableview_dynamic));
				}
				//  -------- 如果player是null，则说明此座位没人，显示出 坐下按钮-------------------
				setViewInVisible(ivGift);
				setViewInVisible(ivVipLevelLeft);
				setViewInVisible(ivVipLevelRight);
				// The sit-down button stays hidden while the user is already seated, in
				// championship rooms, or after the automatic sit-down has consumed
				// bClickSitDownBtn.
				if(personInformation == null || personInformation.getSitdown() || isChampionshipRoom() || !bClickSitDownBtn){
					vSitDown.setVisibility(View.INVISIBLE);
				} else{
					vSitDown.setVisibility(View.VISIBLE);
				}
				tvChip.setVisibility(View.INVISIBLE);
				
				//设置坐下按钮
				vSitDown.setTag("" + (int)nSeatNo);
				vSitDown.setOnClickListener(m_lOnSitDownClickListener);
				//最小手状态
				setPokerDismiss(nSeatNo,true);
				// 盘面下面剩余牌设置隐藏
				setSmallPokerDismiss(nSeatNo);
				if(isEliminationRoom()){
					// After an elimination match has started, an empty seat plays the elimination
					// frame animation over the seat. Then, 1.5 s later, it stops, and after a
					// further 1 s the seat is shown closed with its name, chips and VIP badges
					// hidden.
					if(eliminationInfos.isEliminationStart()){
						vPlayerInfo.setVisibility(View.VISIBLE);
						View seatLayout = getPlayerLayout(nSeatNo);
						final ImageView gifView = new ImageView(this);
						final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx120), mResources.getDimensionPixelSize(R.dimen.layx120));
						// Centres the animation on the seat, shifted left by layx22 and up by
						// layx42.
						final float gifImgViewX = seatLayout.getLeft()+ seatLayout.getWidth()/2 - mResources.getDimensionPixelSize(R.dimen.layx22);
						final float gifImgViewY = seatLayout.getTop()+ seatLayout.getHeight()/2 - mResources.getDimensionPixelSize(R.dimen.layx42);
						/*
						 * 下面用来控制gif动画的位置和大小
						 */
						params.leftMargin=(int) gifImgViewX;
						params.topMargin=(int) gifImgViewY;
						gifView.setLayoutParams(params);
						
						/*
						 * R.drawable.eliminate是已经存在的那个帧动画
						 */
						gifView.setBackgroundResource(R.drawable.eliminate);
						mainLayout.addView(gifView);
						Drawable obj=gifView.getBackground();
						final AnimationDrawable anim=(AnimationDrawable)obj;
						anim.start();
						Handler hand=new Handler();
						hand.postDelayed(new Runnable() {
							@Override
							public void run() {
								anim.stop();
								mainLayout.clearAnimation();
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										mainLayout.removeView(gifView);
										setViewVisible(vPlayerInfo);
										ivLogo.setImageResource(R.drawable.elimination_close);
										// A null tag gives the photo click listener no player for
										// a closed seat.
										ivLogo.setTag(null);
										ivLogo.setVisibility(View.VISIBLE);
										setViewInVisible(ivVipLeft);
										setViewInVisible(ivVipRight);
										setViewInVisible(ivVipLevelLeft);
										setViewInVisible(ivVipLevelRight);
										setViewInVisible(tvPlayerNick);
										setViewInVisible(tvPlayerMoney);
									}
								}, 1000);
							}
						}, 1500);
					}else{
						vPlayerInfo.setVisibility(View.INVISIBLE);
					}
					
				}else{
					vPlayerInfo.setVisibility(View.INVISIBLE);
				}
			} else {
				if (ivLogo == null || tvPlayerNick == null
						|| tvPlayerMoney == null || tvChip == null) {
					return;
				}
				//保持动态显示
				if(vPlayerInfo.getVisibility() != View.VISIBLE){
					vPlayerInfo.setVisibility(View.VISIBLE);
				}
				if (vSitDown.getVisibility() == View.VISIBLE) {
					vSitDown.setVisibility(View.INVISIBLE);
				}
				//设置礼物
				setViewVisible(ivGift);
				setViewVisible(tvPlayerNick);
				setViewVisible(tvPlayerMoney);
				
				int newSeatNo = getNewSeatNo(nSeatNo);
				//设置VIP
				if(newSeatNo == 1 || newSeatNo ==2 ||newSeatNo ==3 ||newSeatNo ==4){
					setViewVisible(ivVipRight);
					setViewVisible(ivVipLevelRight);
				}else if(newSeatNo == 0 || newSeatNo ==6 ||newSeatNo ==7 ||newSeatNo ==8){
					setViewVisible(ivVipLeft);
					setViewVisible(ivVipLevelLeft);
				}
				if(newSeatNo == 5){
					if(s_tablePlayers == 6){
						setViewVisible(ivVipLeft);
						setViewVisible(ivVipLevelLeft);
					}else{
						setViewVisible(ivVipRight);
						setViewVisible(ivVipLevelRight);
					}
				}
				setPokerDismiss(nSeatNo,true);
				tvChip.setVisibility(View.INVISIBLE);
				
				setSmallPokerVisible(nSeatNo);
				
				String strNickName = player.getUserName();
				if (strNickName == null || strNickName.length() == 0) {
					strNickName = "";
				}
				int nBankRoll = player.getBankRoll();
				
				byte nStatus = player.getStatus();
				String strStatus = null;
				// Status 104, or a status with no text resource, shows the nickname instead of a
				// status label.
				if (nStatus == 104) {
					strStatus = strNickName;
				} else {
					int nRes = CommonResources.getInstance().getPlayerStatusResId(nStatus);
					if (nRes == 0) {
						strStatus = strNickName;
					} else {
						strStatus = getString(nRes);
					}
				}
				tvPlayerMoney.setText(CommonUtils.getInstance().setUnit(nBankRoll));
				tvPlayerNick.setText(strStatus);
				// Status 4 counts one discard for the local user and dims the seat to about half
				// opacity (127 of 255).
				if (nStatus == 4) {
					if(personInformation != null && personInformation.getSeatNo()==nSeatNo){
						personInformation.setDiscard(personInformation.getDiscard() + 1);
					}
					// 透明50%
					smallPokerleft.getBackground().setAlpha(127);
					smallPokerright.getBackground().setAlpha(127);
					vPlayerInfo.getBackground().setAlpha(127);
					ivLogo.getDrawable().setAlpha(127);
					tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
				} else if (nStatus == 0) {
					if(personInformation!=null && personInformation.getSeatNo() == nSeatNo && bClickSitDownBtn && !isEliminationRoom() && !isChampionshipRoom() && !isWeeklyTournamentRoom()){
						String msg = getString(R.string.status_wait_next);
						CommonTools.showHintShort(this, msg);
					}
					// 等待发牌,灰色
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					vPlayerInfo.getBackground().setAlpha(127);
					ivLogo.getDrawable().setAlpha(127);
					tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
				} else if (nStatus == 5) {
					if(personInformation != null && personInformation.getSeatNo() == nSeatNo){
					}
				}
				// The tags carry the player to the photo and gift click listeners.
				ivLogo.setTag(player);
				ivLogo.setOnClickListener(mPlayerInfoClickListener);
				ivGift.setTag(player);
				ivGift.setOnClickListener(mGiftListener);
				
				// 隐藏发牌的小筹码的View
				setViewInVisible(sendChipIv);
				setCollectChipAnimImageInvisible();
			}
		}
	}
	
	
	/**
	 * 所有人座位底下的筹码数初始化
	 * */
	private void setChipValueShow(){
		if(tableInfo != null){
			// Fetched again when the cached map is missing or empty, so players who joined since
			// are included.
			if(hashPlayer == null || hashPlayer.size() == 0){
				hashPlayer = tableInfo.getPlayers();
			}
			Set<Byte> keySets = hashPlayer.keySet();
			if(keySets == null || keySets.size() == 0){
				return;
			}
			for(byte b: keySets){
				View vChip = getChipParentLayout(b);
				TablePlayer tablePlayer = hashPlayer.get(b);
				if(vChip != null){
					// The chip area under a seat is shown only when that player has chips in.
					if(tablePlayer.getTotalChipInValue() != 0){
						setViewVisible(vChip);
					}else{
						setViewInVisible(vChip);
					}
				}
			}
		}
	}
	
	private void stopAllTimer(){
		// Stops and hides the turn timer of every seat.
		for (byte i = 0; i < s_tablePlayers; i++) {
			RectProgressView timer = getTimerRes(i);
			if(timer != null){
				timer.stopThread();
				timer.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private void stopAllWinnerAnim(){
		for(byte i = 0; i< s_tablePlayers; i++){
			View playerView = getPlayerLayout(i);
			ImageView timeView = ((PlayerHolder)playerView.getTag()).winner;
			setViewInVisible(timeView);
		}
	}
	
	private void stopWinnerAnim(byte seatNo){
		View playerView = getPlayerLayout(seatNo);
		ImageView timeView = ((PlayerHolder)playerView.getTag()).winner;
		setViewInVisible(timeView);
		if(anim!=null && anim.isRunning()){
			anim.stop();
		}
	}

	/**
	 * Handler Online Reward Info
	 */
	private void handlerOnlineReward(ByteHashMap hashbody) {
		// 当用户领取过奖励后，再让用户点击同一按钮不起作用
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		// 无论本次服务器返回是否成功，都不应该再让用户点击，避免因服务器返回异常，导致用户连续点击产生的bug
		setStopOnlineRotate();
		
		// Field 2 is the reward amount shown in the animation. Field 3 is the new game money
		// total.
		short chips = hashbody.getShort((byte) 2);
		onlineAddChipsAnim(String.valueOf(chips));
		long gameMoney = hashbody.getLong((byte)3);
		if(personInformation != null){
			personInformation.setGameMoney(gameMoney);
		}
	}
	
	/** 在线奖励成功后，播放此动画 **/
	private void onlineAddChipsAnim(String text) {
		float x20 = mResources.getDimension(R.dimen.layx20);

		final TextView addChipsTv = new TextView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				(int) mResources.getDimension(R.dimen.layx50), ViewGroup.LayoutParams.WRAP_CONTENT);
		addChipsTv.setLayoutParams(lp);
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.layx15));
		addChipsTv.setTextColor(mResources.getColor(R.color.online_addchip_text_color));
		addChipsTv.setText("+ " + text);
		mainLayout.addView(addChipsTv);
		
		// Positions the floating text relative to the container three levels above the online
		// button.
		View v = (View)onlineBtn.getParent().getParent().getParent();
		// 要执行的动画
		AnimationSet animSet = new AnimationSet(false);
		// The text rises from layx20 below the container's top to layx20 above it while fading to
		// half opacity over 1 s. It is removed when the animation ends.
		animSet.addAnimation(getTranslateAnimation(true, null, 1000L, v.getLeft(), v.getLeft(), v.getTop() + x20, v.getTop() - x20));
		animSet.addAnimation(getAlphaAnimation(true, null, 1000L, 1.0f, 0.5f));
		addChipsTv.startAnimation(animSet);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000L);
		String msg = getString(R.string.online_reward, text);
		CommonTools.showHintShort(this, msg);
	}
	
	private void handlerOnlineTime() {
		// 比赛场不做在线奖励
		if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
			return;
		}
		// 在线奖励计时器计时
		if (onlineTimer == null) {
			onlineTimer = new Timer();
		}
		
		if(onlineTask == null){
			onlineTask = new TimerTask() {
				
				@Override
				public void run() {
					// TimerTask runs on a background thread, so view changes are posted to the UI
					// thread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Once the countdown reaches zero, the timer and task are cancelled
							// and nulled so the next handlerOnlineTime call can create fresh ones.
							// The onlineTimer null check keeps this branch from running twice.
							if (onlineTime <=0 && onlineTimer != null) {
								onlineTimer.cancel();
								onlineTimer = null;
								onlineTask.cancel();
								onlineTask = null;
								
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
							
							if (onlineTime >= 0 && onlineTv != null) {
								// The post-decrement shows the current value first and then counts
								// down. The 0 is shown once before the button turns active.
								String time = changeSecondToTimeFormat(onlineTime--);
								onlineTv.setText(time);
								onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
								setStopOnlineRotate();
							}
							
							// This re-enables the reward button on the tick that brought
							// onlineTime to zero. The cancel branch above only runs on the
							// following check.
							if (onlineTime <= 0) {
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
				}
			};
			// The first tick comes one second after scheduling, then one tick per second.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
	}
	
	// 暂停在线奖励计时器
	private void handlePauseOnlineTime() {
		// Both the timer and the task are nulled so handlerOnlineTime builds new ones when
		// resumed. onlineTime keeps the remaining seconds.
		if (onlineTimer != null && onlineTask != null) {
			
			onlineTimer.cancel();
			onlineTimer = null;
			onlineTask.cancel();
			onlineTask = null;
		}
	}
	
	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}
	
	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}

	/**
	 * 用于将在线奖励时间转成string 
	 */
	private String changeSecondToTimeFormat(short seconds) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// Converts seconds to milliseconds and formats them in GMT so no local offset is added.
		// For example, 3725 becomes 01:02:05. HH wraps after 24 hours, but a short tops out at
		// 32767 s, which is 09:06:07.
		String time = dateFormat.format(seconds * 1000);
		return time; 
	}


	public void onReloginSuccess() {
		finishTableBackToHall();
		
	}
	/**
	 * Finishes this table and starts a new instance of it with the same room type, id, blinds and
	 * seat count.
	 */
	private synchronized void updateUI(){
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums",s_tablePlayers);
		intent.putExtra("FastStart",false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);
		intent.setClass(TableViewHD.this, TableViewHD.class);
		
		startActivity(intent);
	}
}
