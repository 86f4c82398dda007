package com.seltebex.texaspoker.sv.activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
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
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {

	private RelativeLayout mainLayout;

	// 新手玩家第一次坐下的提示教程
	private Runnable seatRunnable = null;
	private Toast seatToast = null;
	// 发筹码的图片
	private ImageView sendChipIv = null;
	// 坐下的动画
	private ImageView sitdownAnimIv = null;
	
	private ImageView sitDownAnimBg = null;

	// 坐下动画
	private AnimationDrawable sitdowAnimation = null;

	// 在线奖励描述
	private TextView onlineTv = null;
	// 在线奖励按钮
	private ImageButton onlineBtn = null;
	// 在线时间
	public static short onlineTime = -1;
	// 创建在线时间定时器
	private Timer onlineTimer = null;
	// 在线时间的任务
	private TimerTask onlineTask = null;

	// 多少人桌
	private byte s_tablePlayers = 9;

	// 是否是新手第一次坐下
	private boolean isFirstSitdown = true;

	// 房间信息
	private TableInfo tableInfo = null;
	// 个人信息
	private PersonInformation personInformation = null;

	// 创建handler
	private Handler handler = new Handler();

	// 玩家信息表
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	// 上一盘玩家信息
	private HashMap<Byte, TablePlayer> hashPlayers = null;
	// 获奖动画
	private AnimationDrawable anim = null;

	// 資源管理器
	private Resources mResources = null;
	private EliminationInfo eliminationInfos = null;
	
	
	static class PlayerHolder{
		View playerLayout;
		ImageButton photo;
		TextView nickName;
		TextView chip;
		ImageView winner;
		RectProgressView timer;
		ImageView vipLeft;
		ImageView vipRight;
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
		ImageView sitdown;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
	}
	
	/**
	 * 获取帧动画图片集合
	 * 
	 * @param drawableName
	 * @param duration
	 * @param oneShot
	 * @return
	 */
	private AnimationDrawable getFrameAnimation(String[] drawableName,
			int duration, boolean oneShot) {
		// Each frame is decoded at the layx98 × layx92 pixel size. Every frame shows for the same
		// duration.
		AnimationDrawable anim = new AnimationDrawable();
		int size = drawableName.length;
		for (int i = 0; i < size; i++) {
			int id = mResources.getIdentifier(drawableName[i], "drawable",
					getPackageName());
			Drawable drawable = new BitmapDrawable(getMemoryBitmap(id,
					mResources.getDimensionPixelSize(R.dimen.layx98),
					mResources.getDimensionPixelSize(R.dimen.layx92)));
			anim.addFrame(drawable, duration);
		}
		anim.setOneShot(oneShot);
		return anim;
	}

	/**
	 * 获取坐下动画图片集合
	 * 
	 * @param drawableName
	 * @return
	 */
	private AnimationDrawable getSitdownFrameAnimation(String[] drawableName) {
		// One-shot, 250 ms per frame. The total play time is frame count × 250.
		return getFrameAnimation(drawableName, 250, true);
	}

	/**
	 * 设置第一次坐下提示
	 * 
	 * @param seatNo
	 */
	private void setFirstSitdownTutorial(final byte seatNo) {
		// The tutorial shows at most once per activity, and only for players below level 3. The
		// flag is cleared before posting so repeated sit-downs don't queue more hints.
		if (personInformation != null && isFirstSitdown
				&& personInformation.getLevel() < 3) {
				isFirstSitdown = false;
			// 设置坐下位置
			View personView = getPlayerLayout(seatNo);
			final int x = personView.getLeft();
			// The hint sits layy60 pixels above the seat's top-left corner.
			final int y = personView.getTop()
					- mResources.getDimensionPixelSize(R.dimen.layy60);
			seatToast = new Toast(this);
			seatRunnable = new Runnable() {
				@Override
				public void run() {
					CommonTools.showHintWithImageView(TableView.this, 0,
							R.drawable.tutorial_sitdown, x, y, seatToast);
				}
			};
			// The hint is delayed 3.5 s. seatRunnable is kept so it can be removed from the
			// handler.
			handler.postDelayed(seatRunnable, 3500);
		}
	}

	// ------------------------------------------------坐下
	// start------------------------------------------------
	/**
	 * 处理坐下
	 * 
	 * @param hashMap
	 */
	private void handleSitdown(ByteHashMap hashMap) {
		dismissProgressDialog();
		tableViewDynamic(getString(R.string.enter_room,
				hashMap.getString(Byte.valueOf((byte) 0x10))),
				getResources().getColor(R.color.chat_for_tableview_dynamic));
		int playerId = hashMap.getInt((byte) 8);
		byte seatNo = hashMap.getByte((byte) 1);
		if (playerId != 0 && personInformation != null) {
			if (personInformation.getUserId() == playerId) {
				/**
				 * 我方进入房间
				 */
				// 设置庄家按钮的显示
				isShowDealerBtn(true);
				// Sitting at the middle seat skips resetting timers, chips and winner animations.
				// Any other seat clears the table state before refreshing.
				if (seatNo != getMiddleNo()) {
					stopAllTimer();
					setChipValueShow();
					setBankerShow();
					refreshTimer();
					stopAllWinnerAnim();
					if (anim != null) {
						if (anim.isRunning()) {
							anim.stop();
						}
					}
				}
				refreshAllPlayerInfo();
				// 显示对手信息
				showPlayerPhoto();
				// The sit-down animation is only played on tables that are not 6-player.
				if (s_tablePlayers != 6) {
					// 我坐下第一次有动画
					if (sitdowAnimation == null) {
						sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
						sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
						sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
					}
					setViewVisible(sitdownAnimIv);
					if (sitdowAnimation.isRunning()) {
						sitdowAnimation.stop();
					}
					setViewVisible(sitDownAnimBg);
					sitdowAnimation.start();

					// 计算动画播放的时间
					int duration = 0;
					int k = sitdowAnimation.getNumberOfFrames();
					for (int i = 0; i < k; i++) {
						duration += sitdowAnimation.getDuration(i);
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (sitdowAnimation.isRunning()) {
								sitdowAnimation.stop();
							}
							setViewInVisible(sitDownAnimBg);
							setViewInVisible(sitdownAnimIv);
						}
					}, duration);
				}
				// 设置新手提醒
				setFirstSitdownTutorial(seatNo);
				// 设置button
				refreshButtonPanel();
			} else {
				/**
				 * 对手信息
				 */
				if (hashPlayer != null) {
					showPlayerPhoto(seatNo, hashPlayer.get(Byte.valueOf(seatNo)));
					updateOneSeat(seatNo);
				}
			}
		}
	}
	
	private void handleAutoSitdown(ByteHashMap hashMap){
		byte buyin_type = hashMap.getByte((byte) 1);
		int bank_roll = hashMap.getInt((byte) 2);
		int uid = hashMap.getInt((byte) 3);
		long left_gamemoney = hashMap.getLong((byte) 4);
		if (personInformation != null) {
			// The remaining game money is applied even when the seat update below is skipped.
			personInformation.setGameMoney(left_gamemoney);
		}
		// Only buy-in type 1 is handled here. Opponent seat updates for auto sit-down arrive
		// through handleSitdown.
		if (buyin_type == 1) {// 自动带入多方的信息在handleSitdown
			if (personInformation != null && personInformation.getUserId() == uid) {
				//我就是坐在那里的人
				if (tableInfo != null) {
					TablePlayer player = tableInfo.getPlayer(uid);
					if (player != null) {
						player.setBankRoll(bank_roll);
						player.setTotalMoney(left_gamemoney);
					}else{
						// If the local player isn't in the table yet, there is nothing to animate.
						return;
					}
					// 我坐下第一次有动画
					if (sitdowAnimation == null) {
						sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
						sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
						sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
					}
					setViewVisible(sitdownAnimIv);
					if (sitdowAnimation.isRunning()) {
						sitdowAnimation.stop();
					}
					setViewVisible(sitDownAnimBg);
					sitdowAnimation.start();

					// 计算动画播放的时间
					int duration = 0;
					int k = sitdowAnimation.getNumberOfFrames();
					for (int i = 0; i < k; i++) {
						duration += sitdowAnimation.getDuration(i);
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (sitdowAnimation.isRunning()) {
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

	/**
	 * 用来刷新多方或者个人信息
	 * 
	 * @param nSeatNo
	 */
	private void updateOneSeat(byte nSeatNo) {
		if (tableInfo != null) {
			// The player map is re-read from tableInfo on every call, so the field always reflects
			// the latest table state.
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				View tvChip = getChipParentLayout(nSeatNo);
				View viewPlayer = getPlayerLayout(nSeatNo);
				ImageView ivGift = getPlayerGiftLayout(nSeatNo);
				if (tvChip != null && viewPlayer != null) {
					// Seat layouts keep a PlayerHolder in their tag. getTag() returning anything
					// else breaks every cast here.
					View vPlayerInfo = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
					View vSitDown =  ((PlayerHolder)viewPlayer.getTag()).sitdown;
					if (vPlayerInfo != null && vSitDown != null) {
						ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
						TextView tvPlayerNick = ((PlayerHolder) viewPlayer
								.getTag()).nickName;
						TextView tvPlayerMoney = ((PlayerHolder) viewPlayer
								.getTag()).chip;
						ImageView ivVipLeft = ((PlayerHolder) viewPlayer.getTag()).vipLeft;
						ImageView ivVipRight = ((PlayerHolder) viewPlayer
								.getTag()).vipRight;
						ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer
								.getTag()).vipLevelLeft;
						ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer
								.getTag()).vipLevelRight;
						ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
						ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
						// 得到玩家信息
						TablePlayer player = hashPlayer.get(nSeatNo);
						if (player == null) {
							if (hashPlayers.get(nSeatNo) != null) {
								tableViewDynamic(
										getString(R.string.leave_room, hashPlayers.get(Byte.valueOf(nSeatNo)).getUserName()),
										getResources().getColor(R.color.chat_for_tableview_dynamic));
							}
							/**
							 * 座位没人
							 */
							setViewInVisible(ivGift);
							setViewInVisible(ivVipLevelLeft);
							setViewInVisible(ivVipLevelRight);
							// 非坐下状态同时玩家未坐下，而且不是锦标赛房间，则显示
							// 坐下按钮
							if (personInformation != null
									&& !personInformation.getSitdown() && !isChampionshipRoom()) {
								vSitDown.setVisibility(View.VISIBLE);
							}else{
								vSitDown.setVisibility(View.INVISIBLE);
							}
							tvChip.setVisibility(View.INVISIBLE);
							// The seat number is stored as a string tag for the sit-down click
							// listener to read.
							vSitDown.setTag(nSeatNo + "");
							vSitDown.setOnClickListener(m_lOnSitDownClickListener);
							// 设置手牌暗化
							setPokerDismiss(nSeatNo, true);
							// 设置小牌暗化
							setSmallPokerDismiss(nSeatNo);
							// Elimination rooms show an elimination animation on a vacated seat.
							// eliminationInfos must be set whenever isEliminationRoom() is true.
							if (isEliminationRoom() && eliminationInfos.isEliminationStart()) {
								vPlayerInfo.setVisibility(View.VISIBLE);
								// 淘汰动画
								View seatLayout = getPlayerLayout(nSeatNo);
								final ImageView gifView = new ImageView(this);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										mResources.getDimensionPixelSize(R.dimen.layx120),
										mResources.getDimensionPixelSize(R.dimen.layx120));
								float gifImgViewX = seatLayout.getLeft()
										+ seatLayout.getWidth()
										/ 2
										- mResources.getDimensionPixelSize(R.dimen.layx22);
								float gifImgViewY = seatLayout.getTop()
										+ seatLayout.getHeight()
										/ 2
										- mResources.getDimensionPixelSize(R.dimen.layx42);
								params.leftMargin = (int) gifImgViewX;
								params.topMargin = (int) gifImgViewY;
								gifView.setLayoutParams(params);
								gifView.setBackgroundResource(R.drawable.eliminate);
								mainLayout.addView(gifView);
								Drawable ob = gifView.getBackground();
								final AnimationDrawable anim = (AnimationDrawable) ob;
								anim.start();
								// The animation plays for 1500 ms, then 1000 ms later the overlay
								// is removed and the seat shows the closed-seat image. Total is
								// 2.5 s after the seat empties.
								new Handler().postDelayed(new Runnable() {
									public void run() {
										anim.stop();
										mainLayout.clearAnimation();
										new Handler().postDelayed(new Runnable() {
											public void run() {
												mainLayout.removeView(gifView);
												setViewVisible(vPlayerInfo);
												ivLogo.setImageResource(R.drawable.elimination_close);

												// Clearing the tag makes mGiftListener and the info
												// listener see no player, so taps on an eliminated
												// seat do nothing.
												ivLogo.setTag(null);
												setViewInVisible(ivVipLeft);
												setViewInVisible(ivVipRight);
												setViewInVisible(ivVipLevelLeft);
												setViewInVisible(ivVipLevelRight);
												ivLogo.setVisibility(View.VISIBLE);
												setViewInVisible(tvPlayerNick);
												setViewInVisible(tvPlayerMoney);
											}
										}, 1000);
									}
								}, 1500);
							} else {
								vPlayerInfo.setVisibility(View.INVISIBLE);
							}
						} else {
							/**
							 * 座位有人
							 */
							if (ivLogo == null || tvPlayerNick == null
									|| tvPlayerMoney == null
									|| tvChip == null) {
							} else {
								if (vPlayerInfo.getVisibility() != View.VISIBLE) {
									vPlayerInfo.setVisibility(View.VISIBLE);
								}
								if (vSitDown.getVisibility() == View.VISIBLE) {
									// 隐藏坐下按钮
									vSitDown.setVisibility(View.INVISIBLE);
								}
								setViewVisible(ivGift);
								setViewVisible(tvPlayerNick);
								setViewVisible(tvPlayerMoney);

								// VIP badges go on the side away from the table edge. Mapped seats
								// 1–4 use the right badge and 0, 6, 7, 8 use the left. Seat 5
								// depends on table size: left at 6 players, right otherwise.
								int newSeatNo = getNewSeatNo(nSeatNo);
								if (newSeatNo == 1 || newSeatNo == 2
										|| newSeatNo == 3 || newSeatNo == 4) {
									setViewVisible(ivVipRight);
									setViewVisible(ivVipLevelRight);
								} else if (newSeatNo == 0 || newSeatNo == 6
										|| newSeatNo == 7 || newSeatNo == 8) {
									setViewVisible(ivVipLeft);
									setViewVisible(ivVipLevelLeft);
								}
								if (newSeatNo == 5) {
									if (s_tablePlayers == 6) {
										setViewVisible(ivVipLeft);
										setViewVisible(ivVipLevelLeft);
									} else {
										setViewVisible(ivVipRight);
										setViewVisible(ivVipLevelRight);
									}
								}
								setPokerDismiss(nSeatNo, true);
								tvChip.setVisibility(View.INVISIBLE);
								// 小牌
								setSmallPokerVisible(nSeatNo);
								String strNickName = player.getUserName();
								if (strNickName == null
										|| strNickName.length() == 0) {
									strNickName = "";
								}
								int nBankRoll = player.getBankRoll();
								byte nStatus = player.getStatus();
								String strStatus = "";
								// Status 0x68 always shows the nickname. Any other status shows
								// its text resource if one exists, else the nickname.
								if (nStatus == 0x68) {
									strStatus = strNickName;
								} else {
									int statusResId = CommonResources
											.getInstance().getPlayerStatusResId(
													nStatus);
									if (statusResId == 0) {
										strStatus = strNickName;
									} else {
										strStatus = getString(statusResId);
									}
								}
								tvPlayerMoney.setText(CommonUtils.getInstance().setUnit(nBankRoll));
								tvPlayerNick.setText(strStatus);
								// Status 0x04 is the one that counts a discard for the local
								// player and dims cards, background, avatar and text to alpha 127
								// (about half).
								if (nStatus == 0x04) {
									// 弃牌
									if (personInformation != null) {
										if (personInformation.getSeatNo() == nSeatNo) {
											personInformation
													.setDiscard(personInformation.getDiscard() + 1);
										}
									}
									// 暗化
									smallPokerleft.getBackground().setAlpha(127);// 渐变的过度设置
									smallPokerright.getBackground().setAlpha(127);// 渐变的过度设置
									vPlayerInfo.getBackground().setAlpha(127);// 渐变的过度设置
									// 头像透明
									ivLogo.getDrawable().setAlpha(127);
									tvPlayerMoney
											.setTextColor(mResources
													.getColor(R.color.table_portrait_chip_transparent_color));
									tvPlayerNick
											.setTextColor(mResources
													.getColor(R.color.table_white_transparent_color));
								} else if (nStatus == 0x00) {
									// 等待下一局
									if (personInformation != null
											&& personInformation.getSeatNo() == nSeatNo
											&& !isEliminationRoom() && 
											!isChampionshipRoom()&& !isWeeklyTournamentRoom()) {
										String msg = getString(R.string.status_wait_next);
										CommonTools.showHintShort(this, msg);
									}
									setViewInVisible(smallPokerleft);
									setViewInVisible(smallPokerright);
									vPlayerInfo.getBackground().setAlpha(127);// 渐变的过度设置
									// 头像透明
									ivLogo.getDrawable().setAlpha(127);
									tvPlayerMoney
											.setTextColor(mResources
													.getColor(R.color.table_portrait_chip_transparent_color));
									tvPlayerNick
											.setTextColor(mResources
													.getColor(R.color.table_white_transparent_color));
								} else if (nStatus == 0x05 && personInformation != null && personInformation.getSeatNo() == nSeatNo) {
								}
								ivLogo.setTag(player);
								ivLogo.setOnClickListener(mPlayerInfoClickListener);
								ivGift.setTag(player);
								ivGift.setOnClickListener(mGiftListener);
								// 隐藏发筹码图片
								setViewInVisible(sendChipIv);
								// 隐藏收筹码动画图片
								setCollectChipAnimImageInvisible();
							}
						}
					}
				}
			}
		}
	}

	// 高仿真有下注才显示下注筹码
	private void setChipValueShow() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null && hashPlayer.size() != 0) {
				Set<Byte> keySets = hashPlayer.keySet();
				if (keySets != null && keySets.size() != 0) {
					for (Byte b : keySets) {
						byte b1 = b.byteValue();
						View vChip = getChipParentLayout(b1);
						// 得到玩家信息
						TablePlayer tablePlayer = hashPlayer.get(b1);
						if (vChip!=null) {
							// Bet chips are shown only for players with a non-zero total chip-in.
							// Seats without a chip layout are skipped.
							if (tablePlayer.getTotalChipInValue() != 0) {
								setViewVisible(vChip);
							} else {
								setViewInVisible(vChip);
							}
						}else{
							continue;
						}
					}
				}
			}
		}
	}

	/** 停止所有的计时器 */
	private void stopAllTimer() {
		// Loops over seats 0 to s_tablePlayers−1. It relies on getTimerRes returning null for
		// unused seats.
		for (byte i = 0; i < s_tablePlayers; i++) {
			RectProgressView timer = getTimerRes(i);
			if (timer != null) {
				timer.stopThread();
				timer.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**停止所有的获奖者动画*/
	private void stopAllWinnerAnim(){
		for (byte i = 0; i < s_tablePlayers; i++) {
			View playerView = getPlayerLayout(i);
			// Unlike stopAllTimer, this assumes every seat index has a layout with a PlayerHolder
			// tag.
			ImageView timeView =  ((PlayerHolder)playerView.getTag()).winner;
			setViewInVisible(timeView);
		}
	}
	
	/**停止获奖动画*/
	private void stopWinnerAnim(byte seatNo){
		View playerView = getPlayerLayout(seatNo);
		ImageView timeView =  ((PlayerHolder)playerView.getTag()).winner;
		setViewInVisible(timeView);
		// anim is shared, so stopping it here stops the winner animation for every seat.
		if(anim!=null){
			if(anim.isRunning()){
				anim.stop();
			}
		}
	}

	/**
	 * 在线奖励
	 * 
	 * @param hashbody
	 */
	private void handlerOnlineReward(ByteHashMap hashbody) {
		// 设置不可点击，设置背景为不可点击
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		// 图标停止 旋转
		setStopOnlineRotate();
		// 服务返回 筹码数量
		short chips = hashbody.getShort((byte) 2);
		onlineAddChipsAnim(String.valueOf(chips));
		long gameMoney = hashbody.getLong((byte) 3);
		if (personInformation != null) {
			personInformation.setGameMoney(gameMoney);
		}
	}

	/**
	 * 在线获奖筹码动画
	 * 
	 * @param text
	 */
	private void onlineAddChipsAnim(String text) {
		float x20 = mResources.getDimension(R.dimen.layx20);

		final TextView addChipsTv = new TextView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				(int) mResources.getDimension(R.dimen.layx50),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addChipsTv.setLayoutParams(lp);
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, x20);
		addChipsTv.setTextColor(mResources
				.getColor(R.color.online_addchip_text_color));
		addChipsTv.setGravity(Gravity.CENTER);
		addChipsTv.setText("+ " + text);
		mainLayout.addView(addChipsTv);

		// 得到按钮的父布局
		View v = ((View) onlineBtn.getParent().getParent().getParent());

		AnimationSet animSet = new AnimationSet(false);
		// The text rises 2 × layx20 pixels (from top + x20 to top − x20) while fading from 1 to
		// 0.5 over 1000 ms. The view is removed at 1000 ms to match.
		animSet.addAnimation(getTranslateAnimation(true, null, 1000,
				v.getLeft(), v.getLeft(), v.getTop() + x20, v.getTop() - x20));
		animSet.addAnimation(getAlphaAnimation(true, null, 1000, 1, 0.5f));
		addChipsTv.startAnimation(animSet);
		// 动画播放完毕后移除此分数
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000);
		String msg = getString(R.string.online_reward, text);
		CommonTools.showHintShort(this, msg);
	}

	/**
	 * 开始计算在线时间
	 */
	private void handlerOnlineTime() {
		if (!isChampionshipRoom() && !isWeeklyTournamentRoom()) {
			if (onlineTimer == null) {
				onlineTimer = new Timer();
			}
			if (onlineTask == null) {
				onlineTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// This runs on the UI thread once a second. onlineTime counts down
								// by one per tick. When it reaches 0 the timer cancels itself and
								// the reward button becomes clickable and spins. Example:
								// onlineTime = 3 shows 3, 2, 1, 0 and enables the button on the
								// fourth tick.
								if (onlineTime <= 0) {
									if (onlineTimer != null) {
										onlineTimer.cancel();
										onlineTimer = null;
										onlineTask.cancel();
										onlineTask = null;
										onlineBtn
												.setBackgroundResource(R.drawable.table_online_one);
										onlineBtn
												.setOnClickListener(onButtonClick);
										setStartOnlineRotate();
									}
								}
								// The post-decrement displays the current value before lowering
								// it. A value of -1 skips display, so the countdown stops at -1.
								if (onlineTime >= 0 && onlineTv != null) {
									String time = changeSecondToTimeFormat(onlineTime--);
									onlineTv.setText(time);
									onlineBtn
											.setBackgroundResource(R.drawable.table_online_gray);
									setStopOnlineRotate();
								}
								if (onlineTime <= 0) {
									onlineBtn
											.setBackgroundResource(R.drawable.table_online_one);
									onlineBtn.setOnClickListener(onButtonClick);
									setStartOnlineRotate();
								}
							}
						});
					}
				};
				// The first tick is 1 s after start, then every 1 s. The null checks above mean a
				// second call never schedules a duplicate task.
				onlineTimer.schedule(onlineTask, 1000, 1000);
			}
		}
	}

	/**
	 * 暂停在线计时器和任务
	 */
	private void handlePauseOnlineTime() {
		// Timer cannot be restarted after cancel(), so both references are cleared.
		// handlerOnlineTime then builds fresh ones and continues from the current onlineTime.
		if (onlineTimer != null && onlineTask != null) {
			onlineTimer.cancel();
			onlineTimer = null;
			onlineTask.cancel();
			onlineTask = null;
		}
	}
	
	/**
	 * 送礼物的监听器
	 */
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		public void onClick(View v) {
			// view作人与人之间传递信息的桥梁
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
				CommonTools.trackButtonClick("A_礼品", TableView.this);
			}
		}
	};
	// ------------------------------------------------坐下 end------------------------------------------------
}
