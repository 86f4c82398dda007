package com.seltebex.texaspoker.sv.activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.sv.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.RectProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.TimeZone;

public class TableView extends BaseActivity {
	private SendChipRunnable mRunnableSendChip;
	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;
	private LinearLayout tableChoiceBtnLinear = null;
	private LinearLayout tableChoiceCbLinear = null;
	private RelativeLayout mPotParent = null;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;
	private ImageView mIvOnlineRotate = null;
	private Animation mAnimationRotate = null;
	private Button allHappyButton;
	private boolean isGameStart = false;
	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;
	private byte s_tablePlayers = 9;
	private String keepBet = "";
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private HashMap<Byte, TablePlayer> hashPlayers = null;
	private AnimationDrawable anim = null;
	private Resources mResources = null;
	private boolean isTimeout = false;
	private int allHappyStatus;
	private String[] winDrawableName = new String[] { "table_win1",
			"table_win2", "table_win3", "table_win4", "table_win5",
			"table_win6", "table_win7", "table_win8", "table_win9",
			"table_win10", "table_win11", "table_win12", "table_win13",
			"table_win14", "table_win15", "table_win16", "table_win17",
			"table_win18" };

	private boolean isClickSlotTen = true;

	static class PlayerHolder {
		View playerLayout;
		TextView nickName;
		ImageButton photo;
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer;
		ImageView winner;
		ImageView sitdown;
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
		ImageView vipLeft;
		ImageView vipRight;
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
	 * 转化时间为指定格式
	 */
	private String changeSecondToTimeFormat(final short second) {
		final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		// Without the UTC zone the device's local offset would be added to the elapsed time.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// The formatter receives the seconds as milliseconds in UTC, so the result is a clock
		// reading of elapsed time: 3725 seconds gives "01:02:05". A short caps input at 32767
		// seconds, and a negative value would format as a time before midnight of the previous
		// day.
		final String time = dateFormat.format(Integer.valueOf(second * 1000));
		return time;
	}

	/**
	 * 重新登录成功 返回大厅
	 */
	public void onReloginSuccess() {

		finishTableBackToHall();
	}

	/**
	 * The activity finishes and relaunches itself with the same room settings, which rebuilds the
	 * table screen from scratch.
	 */
	private synchronized void updateUI() {
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", s_tablePlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);

		intent.setClass(this, TableView.class);
		startActivity(intent);
	}

	/***
	 * 有人站起
	 * 
	 * @param hashbody
	 */
	protected void popPlayer(final ByteHashMap hashbody) {
		@SuppressWarnings("unchecked")
		final ArrayList<ByteHashMap> lst = (ArrayList<ByteHashMap>) hashbody
				.get((byte) 5);
		if (lst != null && lst.size() > 0) {
			int userId = 0;
			if (personInformation != null) {
				userId = personInformation.getUserId();
			}
			for (ByteHashMap hash : lst) {
				final byte seatNo = hash.getByte((byte) 2);
				final int playerid = hash.getInt((byte) 4);
				final long gameMoney = hash.getLong((byte) 5);
				final byte type = hash.getByte((byte) 3);
				// Only the local player's own stand-up resets the personal seat, money, buttons
				// and bonus state; for other players only their seat is redrawn.
				if (userId == playerid) {
					setChoiceButtonNotEnable();
					if (seatNo != getMiddleNo()) {
					}
					personInformation.setSitdown(false);
					personInformation.setSeatNo((byte) -1);
					personInformation.setGameMoney(gameMoney);

					// 操作自己弃牌并恢复状态
					setInVisibleFoldafterStandup((byte) 5, false);

					// Only type 1 reopens the buy-in dialog for the seat that was left.
					if (type == 2) {
					} else if (type == 4) {
					} else if (type == 1) {
						showBuyinDlg(seatNo);
					}
					refreshAllPlayerInfo();
					if (isClickSlotTen == true) {
						this.dismissSlot();
					}
					if (isEliminationRoom() == true) {
						updateOneSeat(seatNo);
					}
					refreshButtonPanel();
					allHappyStatus = 0;
					updateAllHappyStatus();
					showAllHappyAnim();
				} else {
					updateOneSeat(seatNo);
				}
				setPokerDismiss(seatNo, true);
				setPlayerFoldVisible(seatNo, false);

				// 如果当前计时用户站起 停止计时
				if (cardInfo != null && seatNo == cardInfo.getTimerLocation()) {
					stopAllTimer();
				}
			}
			setAllPlayersFoldInvisible();
		}
	}

	/**
	 * 破产处理
	 * 
	 * @param hashMap
	 */
	private void handlerBankruptCheck(final ByteHashMap hashMap) {
		final byte bankruptTimes = hashMap.getByte((byte) 1);
		final byte helpTimes = hashMap.getByte((byte) 2);
		// Bankruptcy help is requested only while fewer help payouts have been taken than
		// bankruptcies recorded.
		if (helpTimes < bankruptTimes) {
			bankruptGetHelp();
		}
	}

	/**
	 * 破产领取救济
	 */
	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}

	/**
	 * 破产充值
	 */
	private void bankruptRechange() {
		CommonTools.startActivity(this, RechargeActivity.class);
	}

	/**
	 * 处理结束
	 */
	private void handlerEdge() {
		// The remembered bet text is cleared and chips are collected with a short 250 ms delay.
		keepBet = "";
		setCollectionChip(250L);
	}

	/**
	 * 处理一次游戏结束
	 */
	public void handlerGameEnd() {
		stopAllTimer();

		if (tableInfo != null) {
			isGameStart = false;
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			oneGameEnd();
		}
	}

	/**
	 * 一次游戏结束状态设置为初始化。 包括公共牌，手机中的两个牌是否消失
	 */
	protected void oneGameEnd() {
		// Pending chip animations are cancelled first so a delayed send cannot redraw chips on the
		// cleared table.
		handler.removeCallbacks(mRunnableSendChip);
		keepBet = "";
		setallPotINVisible();
		setAllUsersmallPokerDismiss();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setOurselfPokersInvisible1();
		setPokerStyleInVisible();
		resetOpenCardBG();
		showOpenPoker(null);
		gameEndInsibleAnim();
		resetPlayerTransparency();
		resetWinnerPlayerBg();
		setChoiceButtonNotEnable();
		// The table model is reset after the views are cleared.
		if (tableInfo != null) {
			tableInfo.resetToBegin();
		}
		// 一局结束后 自己手牌消失
		userPokerOneIv.setBackgroundDrawable(null);
		userPokerTwoIv.setBackgroundDrawable(null);
		userPokerOneIv1.setBackgroundDrawable(null);
		userPokerTwoIv1.setBackgroundDrawable(null);
		// 设置自己牌的明暗状态为初始
		setUserPokerHignLight();
	}

	private void resetWinnerPlayerBg() {
		for (byte i = 0; i < this.s_tablePlayers; ++i) {
			View playerView = getPlayerLayout(i);
			View portraitLinear = ((PlayerHolder) playerView.getTag()).playerLayout;
			// Every seat's background returns to full opacity and its timer background is removed,
			// including empty seats.
			portraitLinear.getBackground().setAlpha(255);
			((PlayerHolder) playerView.getTag()).timer.setBackgroundResource(0);
		}

	}

	/**
	 * 不可按
	 */
	private void setChoiceButtonNotEnable() {
		tableChoiceOneBtn.setOnClickListener(null);
		// Disabled buttons lose their click listener and drop to half opacity, 127 of 255.
		tableChoiceOneBtn.getBackground().setAlpha(127);
		tableChoiceOneBtn.setTextColor(mResources
				.getColor(R.color.table_white_transparent_color));

		tableChoiceTwoBtn.setOnClickListener(null);
		tableChoiceTwoBtn.getBackground().setAlpha(127);
		tableChoiceTwoBtn.setTextColor(mResources
				.getColor(R.color.table_white_transparent_color));

		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn.getBackground().setAlpha(127);
		tableChoiceThreeBtn.setTextColor(mResources
				.getColor(R.color.table_white_transparent_color));
	}

	/**
	 * 可按
	 */
	@SuppressWarnings("unused")
	private void resetChoiceButtonEnable() {
		tableChoiceOneBtn.getBackground().setAlpha(255);
		tableChoiceOneBtn.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));

		tableChoiceTwoBtn.getBackground().setAlpha(255);
		tableChoiceTwoBtn.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));

		// The third button gets its selector background again before the alpha is set, because
		// other states may replace that background.
		tableChoiceThreeBtn
				.setBackgroundResource(R.drawable.table_choice_btn_bg_selector);
		tableChoiceThreeBtn.getBackground().setAlpha(255);
		tableChoiceThreeBtn.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));
	}

	/**
	 * 重置其他玩家透明度
	 */
	private void resetPlayerTransparency() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				// The player map is cloned so the iteration keeps working if the live map changes
				// while fold states are reset.
				final HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>) hashPlayer
						.clone();
				final Collection<TablePlayer> values = tempPlayers.values();
				if (values != null) {
					// 遍历
					for (final TablePlayer tablePlayer : values) {
						final byte nSeatNo = tablePlayer.getSeatNo();
						resetFoldPlayer(nSeatNo);
					}
				}
			}
		}
	}

	/**
	 * 将弃牌的玩家设为原状态
	 * 
	 * @param seatNo
	 */
	private void resetFoldPlayer(byte seatNo) {
		final View viewPlayer = getPlayerLayout(seatNo);
		if (viewPlayer != null) {
			final ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			final TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
			final TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
			final View playerLinear = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
			ivLogo.getDrawable().setAlpha(255);

			playerLinear.getBackground().setAlpha(255);
			tvPlayerMoney.setTextColor(mResources
					.getColor(R.color.table_portrait_chip_color));
			tvPlayerNick.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));

			final ImageView smallPokerLeft = getSmallPokerLeftLayout(seatNo);
			final ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);

			smallPokerLeft.getBackground().setAlpha(255);
			smallPokerRight.getBackground().setAlpha(255);
		}
	}

	/**
	 * 重置公共牌
	 */
	private void resetOpenCardBG() {
		resetAllplayerPokersCover();

		// The five community card slots are cleared by index from 0 to 4.
		for (int j = 0; j < 5; j++) {
			final ImageView openPokerSeat = getOpenPokerSeat(j);
			openPokerSeat.setImageDrawable(null);
		}
	}

	/**
	 * 恢复玩家手牌
	 */
	private void resetAllplayerPokersCover() {
		for (int i = 0; i < s_tablePlayers; i++) {
			final ImageView iv1 = getPlayerPoker1((byte) i, true);
			final ImageView iv2 = getPlayerPoker1((byte) i, false);
			// Seats without both card views are skipped.
			if (iv1 != null && iv2 != null) {
				iv1.setImageDrawable(null);
				iv2.setImageDrawable(null);
			}
		}
	}

	/**
	 * 开玩家手牌
	 */
	private void setAllplayerPokersCover() {
		for (int i = 0; i < s_tablePlayers; i++) {
			final ImageView iv1 = getPlayerPoker1((byte) i, true);
			final ImageView iv2 = getPlayerPoker1((byte) i, false);

			setViewImage(iv1, R.drawable.poker_cover,
					mResources.getDimensionPixelSize(R.dimen.layx55),
					mResources.getDimensionPixelSize(R.dimen.layy74));
			setViewImage(iv2, R.drawable.poker_cover,
					mResources.getDimensionPixelSize(R.dimen.layx55),
					mResources.getDimensionPixelSize(R.dimen.layy74));
		}
	}

	/**
	 * 快速结束　如果当前开牌少于5张，开始持续开牌
	 */
	private void handlerFastEnd() {
		if (tableInfo != null) {
			final TableFastWinOpenPokerInfo fastEndOpenPoker = tableInfo
					.getFastWinOpenPoker();
			ArrayList<Byte> listPokers = tableInfo.getOpenPoker();
			if (fastEndOpenPoker != null) {
				if (listPokers == null) {
					listPokers = new ArrayList<Byte>();
				}
				final ArrayList<Byte> listEndPoker = fastEndOpenPoker
						.getListPokers();
				int size = listPokers.size();
				// When fewer than three community cards are open, each missing flop card is turned
				// at once. Every pass through this loop also schedules its own turn and river
				// pair, so starting from zero cards the turn and river are each set three times.
				for (int i = size; i < 3; i++) {
					final int resPoker = CommonResources.getInstance()
							.getPokerResId(listEndPoker.get(i));
					setOpenPokerAnim(i, resPoker);

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							final int resPoker = CommonResources.getInstance()
									.getPokerResId(listEndPoker.get(3));
							setOpenPokerAnim(3, resPoker);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									final int resPoker = CommonResources
											.getInstance().getPokerResId(
													listEndPoker.get(4));
									setOpenPokerAnim(4, resPoker);
								}
							}, 700);
						}
					}, 700);
				}
				// The size is read before the loop, so a table that started with three cards turns
				// the turn now and the river 700 ms later, and a table with four turns only the
				// river.
				if (size == 3) {
					final int resPoker = CommonResources.getInstance()
							.getPokerResId(listEndPoker.get(3));
					setOpenPokerAnim(3, resPoker);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							final int resPoker = CommonResources.getInstance()
									.getPokerResId(listEndPoker.get(4));
							setOpenPokerAnim(4, resPoker);
						}
					}, 700);
				} else if (size == 4) {
					final int resPoker = CommonResources.getInstance()
							.getPokerResId(listEndPoker.get(4));
					setOpenPokerAnim(4, resPoker);
				}
				// The stored open cards are replaced with the full final list only after the
				// animations were scheduled from the old count.
				tableInfo.setOpenPoker(listEndPoker);
				addPokerStyle();
			}
		}
	}

	/**
	 * 游戏无结束　直接赢
	 */
	private void handlerGameNOEndWin() {
		// 停止计时
		stopAllTimer();

		if (tableInfo != null) {
			if (cardInfo != null) {
				cardInfo.setTimerLocation((byte) -1);
			}
			isGameStart = false;
			// The timeout dialog appears only when the current count is exactly zero and a timeout
			// was flagged; setting the count to -1 keeps it from showing again on a later end.
			if (tableInfo.getCurrentNum() == 0 && isTimeout) {
				tableInfo.setCurrentNum(-1);
				timeoutDialog();
			}
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			// Chips are collected first, and the pot award starts 2000 ms later so the collection
			// can finish before it.
			setCollectionChip(1250L);

			final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo();
			if (unEndPotINfo != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						setGameNoEndAwardAnim(unEndPotINfo);
					}
				}, 2000);

				// The show-cards button is offered only to the winner of an unfinished pot, using
				// the same choice-button slot with its alpha and colour restored.
				final int winnerId = personInformation.getUserId();
				if (winnerId == unEndPotINfo.getWinnerId()) {
					setStatusNull();

					tableChoiceBtnLinear.setVisibility(View.VISIBLE);
					tableChoiceCbLinear.setVisibility(View.INVISIBLE);
					allHappyButton.setVisibility(View.INVISIBLE);

					tableChoiceOneBtn.getBackground().setAlpha(255);
					tableChoiceOneBtn.setTextColor(mResources
							.getColor(R.color.hall_usercontrol_color));
					tableChoiceOneBtn
							.setText(getString(R.string.status_show_cards));

					tableChoiceOneBtn.setOnClickListener(mClickListenerShowCard);
				}
			}
		}
	}

	/**
	 * 设置非结束牌局赢取
	 * 
	 * @param unEndInfo
	 */
	private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo) {

		// The award runs pots from last to first, 3000 ms apart, after an initial 1500 ms. With
		// three pots, pot 2 is paid at 0, pot 1 at 3000 and pot 0 at 6000 ms after that start.
		final byte seatNo = unEndInfo.getWinnerSeatNo();
		View playerView = getPlayerLayout(seatNo);
		final ArrayList<Long> potMoney = unEndInfo.getPotMoney();

		// With no pot amounts nothing is animated and no win or loss is counted.
		if (potMoney == null || potMoney.size() == 0) {
			return;
		}
		if (personInformation != null && personInformation.getSitdown()
				&& personInformation.getSeatNo() == seatNo) {
			showWinner();
			personInformation.setWin(personInformation.getWin() + 1);
		} else {
			personInformation.setLose(personInformation.getLose() + 1);
		}

		setViewVisible(mPotParent);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				final int lastPot = potMoney.size() - 1;
				long times = 0;
				for (int i = lastPot; i >= 0; i--) {
					times = (lastPot - i) * 3000;
					final int potIndex = i;
					final long perPomey = potMoney.get(i);

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (((PlayerHolder) playerView.getTag()).playerLayout
									.getVisibility() == View.VISIBLE) {
								final ImageView timeView = ((PlayerHolder) playerView
										.getTag()).winner;
								// One frame animation is built once and shared by every award, so
								// it is stopped and restarted before each pot.
								if (anim == null) {
									anim = getSitdownFrameAnimation(winDrawableName);
								}
								setViewVisible(timeView);
								timeView.setBackgroundDrawable(anim);
								if (anim.isRunning()) {
									anim.stop();
								}
								anim.start();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (anim.isRunning()) {
											anim.stop();
										}
										setViewInVisible(timeView);
									}
								}, 3000);
							}
							// The pot area is hidden when the last pot, index zero, is paid out,
							// and stays shown while more pots remain.
							if (potIndex == 0) {
								setViewInVisible(mPotParent);
							} else {
								setViewVisible(mPotParent);
							}
							sendChipAnimation(seatNo, (byte) potIndex, perPomey,
									0, 1, false);
							String msg = null;
							// The winner's name comes from the live table first and then from the
							// hashPlayers copy, since the player may have left the seat before the
							// delayed payout runs.
							TablePlayer player = tableInfo.getPlayer(seatNo);
							if (player != null) {
								msg = getResources()
										.getString(
												R.string.user_win_chips1,
												player.getUserName(),
												CommonUtils.getInstance()
														.setUnit(perPomey));
							} else if (hashPlayers != null
									&& hashPlayers.get(seatNo) != null) {
								msg = getResources()
										.getString(
												R.string.user_win_chips1,
												hashPlayers.get(seatNo)
														.getUserName(),
												CommonUtils.getInstance()
														.setUnit(perPomey));
							}
							if (msg != null) {
								tableViewDynamic(
										msg,
										getResources()
												.getColor(
														R.color.chat_for_tableview_dynamic));
							}
						}
					}, times);
				}
				// Upgrade and experience display wait 3000 ms past the last scheduled pot so they
				// follow the final chip animation.
				long delaytime = times + 3000;
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						TableView.this.showPlayerUpgrade();

						final ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = unEndInfo
								.getLstUnEndPlayerInfo();

						for (TableUnEndPlayerInfo info : lstUnEndPlayerInfo) {
							byte addExp = info.getmAddExp();
							final byte seatNo = info.getmSeatId();
							if (addExp != 0) {
								setAddExp(seatNo, addExp);
							}
						}
					}
				}, delaytime);
			}

		}, 1500);
	}

	/**
	 * 结束牌局 开牌 分钱
	 */
	private void handleShowHandCard() {
		// Hand cards are opened and money split 2000 ms after chip collection starts, after the
		// timers stop and the buttons refresh.
		stopAllTimer();
		if (tableInfo != null) {
			if (cardInfo != null) {
				cardInfo.setTimerLocation((byte) -1);
			}
			if (tableInfo.getCurrentNum() == 0 && isTimeout) {
				tableInfo.setCurrentNum(-1);
				timeoutDialog();
			}
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			setCollectionChip(1250L);
			// 开牌，分钱
			handler.postDelayed(new Runnable() {
				@Override

				public void run() {
					openHandlerCard();
				}
			}, 2000);
		}

	}

}
