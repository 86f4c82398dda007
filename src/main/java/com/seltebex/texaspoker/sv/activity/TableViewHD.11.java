package com.seltebex.texaspoker.sv.activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableEndPot;
import com.seltebex.texaspoker.sv.model.TableEndWinUser;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.sv.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;

// 牌桌
public class TableViewHD extends BaseActivity {

	/**
	 * Players by seat number, used for names when tableInfo no longer has a player at that seat.
	 */
	private HashMap<Byte, TablePlayer> hashPlayers = null;

	private SendChipRunnable mRunnableSendChip;

	private RelativeLayout mPotParent = null;

	private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo) {
		byte seatNo = unEndInfo.getWinnerSeatNo();
		final View playerView = getPlayerLayout(seatNo);
		final ArrayList<Long> potMoney = unEndInfo.getPotMoney();
		if (potMoney == null || potMoney.size() == 0) {
			return;
		}
		// Only a seated player whose seat matches the winner counts this hand as a win. Every
		// other case counts as a loss.
		if (personInformation != null && personInformation.getSitdown()
				&& personInformation.getSeatNo() == seatNo) {
			// 如果是我赢了
			showWinner();
			personInformation.setWin(personInformation.getWin() + 1);
		} else {
			personInformation.setLose(personInformation.getLose() + 1);
		}
		setViewVisible(mPotParent);
		// 显示赢钱动画
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int lastPot = potMoney.size() - 1;
				// Pots are replayed from the last index down to 0, 3000 ms apart. With three pots,
				// index 2 starts at 0 ms, index 1 at 3000 ms and index 0 at 6000 ms.
				long times = 0;
				for (int i = lastPot; i >= 0; i--) {
					times = (lastPot - i) * 3000;
					final int potIndex = i;
					final long perPomey = potMoney.get(i);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// The seat view can be hidden before this delayed run, so the win
							// animation only plays while the seat is still visible.
							if (((PlayerHolder) playerView.getTag()).playerLayout
									.getVisibility() == View.VISIBLE) {
								final ImageView timeView = ((PlayerHolder) playerView
										.getTag()).winner;
								// One frame animation is shared by every seat and every pot. It is
								// stopped before start so a seat that wins again restarts it from
								// the first frame.
								if (anim == null) {
									anim = getSitdownFrameAnimation(winDrawableName);
								}
								setViewVisible(timeView);
								timeView.setBackgroundDrawable(anim);
								if (anim.isRunning()) {
									anim.stop();
								}
								anim.start();
								// Clears the win highlight after 3000 ms, matching the gap between
								// pots.
								handler.postDelayed(new Runnable() {
									public void run() {
										if (anim.isRunning()) {
											anim.stop();
										}
										setViewInVisible(timeView);
									}
								}, 3000);
							}
							// Index 0 is the last pot to be paid, so the pot area is hidden only
							// once it has been handed out.
							if (potIndex == 0) {
								setViewInVisible(mPotParent);
							} else {
								setViewVisible(mPotParent);
							}
							sendChipAnimation(seatNo, (byte) potIndex,
									perPomey, 0, 1, false);
							String msg = null;
							// The winner may have left the seat by the time this runs, so the name
							// falls back to hashPlayers. If neither has the seat, no message is
							// shown.
							if (tableInfo.getPlayer(seatNo) != null) {
								msg = getResources().getString(
										R.string.user_win_chips1, tableInfo
												.getPlayer(seatNo).getUserName(),
										CommonUtils.getInstance().setUnit(
												perPomey));
							} else if (hashPlayers != null
									&& hashPlayers.get(seatNo) != null) {
								msg = getResources().getString(
										R.string.user_win_chips1, hashPlayers
												.get(seatNo).getUserName(),
										CommonUtils.getInstance().setUnit(
												perPomey));
							}
							if (msg != null) {
								tableViewDynamic(msg, getResources().getColor(
										R.color.chat_for_tableview_dynamic));
							}
						}
					}, times);
				}
				// This runs 3000 ms after the last pot. With three pots, times ends at 6000, so
				// experience is shown at 9000 ms after the outer 1500 ms delay.
				long delaytime = times + 3000;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showPlayerUpgrade();
						ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = unEndInfo
								.getLstUnEndPlayerInfo();
						for (TableUnEndPlayerInfo info : lstUnEndPlayerInfo) {
							byte addExp = info.getmAddExp();
							byte seatNo = info.getmSeatId();
							if (addExp != 0) {
								setAddExp(seatNo, addExp);
							}
						}
					}
				}, delaytime);
			}
		}, 1500);
	}

	// 本局结束时处理，计算输赢
	private void handleShowHandCard() {
		stopAllTimer();
		if (tableInfo != null) {
			if (cardInfo != null) {
				// Setting -1 means no seat holds the action timer once the hand has ended.
				cardInfo.setTimerLocation((byte) -1);
			}
			// Resetting currentNum to -1 makes this check fail on the next pass, so the timeout
			// dialog opens only once.
			if (tableInfo.getCurrentNum() == 0 && isTimeout) {
				tableInfo.setCurrentNum(-1);
				timeoutDialog();
			}
			// Clearing the action info before refreshing leaves the button panel with no pending
			// action.
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			// Chips are collected with a 1250 value. The cards are opened 2000 ms later, after
			// that call.
			setCollectionChip(1250L);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					openHandlerCard();
				}
			}, 2000L);
		}
	}

	private void openHandlerCard() {
		if (tableInfo != null) {
			int personid = 0;
			if (personInformation != null) {
				personid = personInformation.getUserId();
			}
			final ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
			final ArrayList<TableEndWinUser> lstEndPotPlayers = tableInfo
					.getShowCardPlayers();
			if (lstEndPot == null || lstEndPotPlayers == null) {
				return;
			}
			int k = lstEndPotPlayers.size();
			for (int i = 0; i < k; i++) {
				TableEndWinUser tableEndWinUser = lstEndPotPlayers.get(i);
				byte seatNo = tableEndWinUser.getSeatNo();
				byte userPoker1 = tableEndWinUser.getUserPoker1();
				byte userPoker2 = tableEndWinUser.getUserPoker2();
				// Cards are revealed here for shown players other than the local user. Seats with
				// status 4 or 0 are skipped.
				if (personid != tableEndWinUser.getPlayerId()) {
					TablePlayer tablePlayer = tableInfo.getPlayer(seatNo);
					if (tablePlayer == null
							|| (tablePlayer.getStatus() != 4 && tablePlayer
									.getStatus() != 0)) {
						final ImageView ivUserPoker1 = getPlayerPoker1(seatNo,
								true);
						final ImageView ivUserPoker2 = getPlayerPoker1(seatNo,
								false);
						if (ivUserPoker1 == null || ivUserPoker2 == null) {
							return;
						}
						// Only seats whose bankroll is 0 get their cards turned here. Winners are
						// turned in the pot loop below.
						if (tablePlayer != null
								&& tablePlayer.getBankRoll() == 0) {
							setGiftBgAlpha(seatNo, 127);
							setSmallPokerdismiss(seatNo);
							setViewVisible(ivUserPoker1);
							setViewVisible(ivUserPoker2);
							ivUserPoker1
									.setBackgroundDrawable(getBitmapDrawable(CommonResources
											.getInstance().getPokerResId(
													userPoker1)));
							ivUserPoker2
									.setBackgroundDrawable(getBitmapDrawable(CommonResources
											.getInstance().getPokerResId(
													userPoker2)));
						}
					}
				}
			}


			long times = 0;
			boolean isAddWin = false;
			int lstEndPotSize = lstEndPot.size() - 1;
			for (int i = lstEndPotSize; i >= 0; i--) {
				TableEndPot endPot = lstEndPot.get(i);
				ArrayList<TableEndWinUser> lstEndWinUser = endPot
						.getLstEndWinUser();
				long potAllMoney = endPot.getPotMoney();
				long perMoney = 0;
				int winUserSize = 0;
				if (lstEndWinUser != null) {
					winUserSize = lstEndWinUser.size();
				}
				if (winUserSize != 0) {
					// A split pot is divided by integer division, so any remainder is not shown.
					// For example, 1001 split between 2 winners gives 500 each. An empty winner
					// list leaves perMoney at 0.
					perMoney = potAllMoney / winUserSize;
				}
				final long potMoney = perMoney;
				final byte whichPot = (byte) i;
				// Each pot is paid 3000 ms after the one with the next higher index, starting at
				// 1500 ms. With two pots, index 1 is paid at 1500 ms and index 0 at 4500 ms.
				long millis = 1500 + (lstEndPotSize - i) * 3000;
				for (int j = 0; j < winUserSize; j++) {
					final TableEndWinUser tableEndWinUser = lstEndWinUser
							.get(j);
					final byte m_seatNo = tableEndWinUser.getSeatNo();
					final byte m_userPoker1 = tableEndWinUser.getUserPoker1();
					final byte m_userPoker2 = tableEndWinUser.getUserPoker2();
					final byte seatNo = m_seatNo;
					final byte userPoker1 = m_userPoker1;
					final byte userPoker2 = m_userPoker2;
					final byte cardTyep = tableEndWinUser.getPokerType();
					final String m_currentMoney = ""
							+ tableEndWinUser.getCurrentMoney();
					final String currentMoney = m_currentMoney;
					// Chips add up across every pot this player wins. The summary message posted
					// at totalTime reads this total.
					tableEndWinUser.setWinTotalChips(tableEndWinUser.getWinTotalChips() + potMoney);
					byte winCard1 = tableEndWinUser.getPoker1();
					byte winCard2 = tableEndWinUser.getPoker2();
					byte winCard3 = tableEndWinUser.getPoker3();
					byte winCard4 = tableEndWinUser.getPoker4();
					byte winCard5 = tableEndWinUser.getPoker5();
					byte[] m_cards = { winCard1, winCard2, winCard3, winCard4,
							winCard5 };
					final byte[] cards = m_cards;
					final int resid = CommonResources.getInstance()
							.getWinnerPokerType(cardTyep);
					final View playerView = getPlayerLayout(seatNo);
					final int playerid = tableEndWinUser.getPlayerId();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (((PlayerHolder) playerView.getTag()).playerLayout
									.getVisibility() == View.VISIBLE) {
								final TextView nickName = ((PlayerHolder) playerView
										.getTag()).nickName;
								nickName.setText(getString(resid));
								final ImageView timeView = ((PlayerHolder) playerView
										.getTag()).winner;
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
									public void run() {
										if (anim.isRunning()) {
											anim.stop();
										}
										setViewInVisible(timeView);
									}
								}, 3000);
							}
						}
					}, millis);

					// A player may win several pots, but showWinner runs only once per hand.
					if (personid == playerid && !isAddWin) {
						isAddWin = true;
						showWinner();
					}
					// Other players' hole cards are revealed face up when they win a pot. The
					// local player already sees their own cards.
					if (personid != playerid) {
						final ImageView ivUserPoker1 = getPlayerPoker1(
								m_seatNo, true);
						final ImageView ivUserPoker2 = getPlayerPoker1(
								m_seatNo, false);
						if (ivUserPoker1 == null || ivUserPoker2 == null) {
							return;
						}
						setGiftBgAlpha(m_seatNo, 127);
						setSmallPokerdismiss(seatNo);
						setViewVisible(ivUserPoker1);
						setViewVisible(ivUserPoker2);
						ivUserPoker1
								.setBackgroundDrawable(getBitmapDrawable(CommonResources
										.getInstance().getPokerResId(
												m_userPoker1)));
						ivUserPoker2
								.setBackgroundDrawable(getBitmapDrawable(CommonResources
										.getInstance().getPokerResId(
												m_userPoker2)));
						setUserPokerDime();
					}
					// Each winner gets a SendChipRunnable with their index j and the winner count.
					// This lets a split pot be drawn per winner at the same moment as the
					// highlight.
					mRunnableSendChip = new SendChipRunnable(seatNo, whichPot,
							potMoney, currentMoney, cards, userPoker1,
							userPoker2, j, winUserSize);
					handler.postDelayed(mRunnableSendChip, millis);
				}
				TablePlayer player = tableInfo.getPlayer(personid);
				if (player != null && personInformation.getSitdown()
						&& player.getStatus() != 0) {
					if (isAddWin) {
						personInformation.setWin(personInformation.getWin() + 1);
					} else {
						personInformation
								.setLose(personInformation.getLose() + 1);
					}
				}
				times = millis;
			}
			// The summary runs 3000 ms after the last pot is paid. With two pots, that is 4500 +
			// 3000 = 7500 ms.
			long totalTime = times + 3000;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showPlayerUpgrade();
					// The five best-hand cards are joined into text for the chat line. Experience
					// is added for every player who showed cards, winners or not.
					for (TableEndWinUser info : lstEndPotPlayers) {
						if (info.getWinTotalChips() > 0) {
							String pokerType = CommonResources.getInstance()
									.getPokerType(info.getPoker1())
									+ CommonResources.getInstance()
											.getPokerType(info.getPoker2())
									+ CommonResources.getInstance()
											.getPokerType(info.getPoker3())
									+ CommonResources.getInstance()
											.getPokerType(info.getPoker4())
									+ CommonResources.getInstance()
											.getPokerType(info.getPoker5());
							
							String msg = null;
							if (tableInfo.getPlayer(info.getSeatNo()) != null) {
								msg = getResources().getString(
										R.string.user_win_chips, tableInfo
												.getPlayer(info.getSeatNo())
												.getUserName(),
										CommonUtils.getInstance().setUnit(
												info.getWinTotalChips()),
										" " + pokerType);
							} else if (hashPlayers != null
									&& hashPlayers.get(info.getSeatNo()) != null) {
								msg = getResources()
										.getString(
												R.string.user_win_chips,
												hashPlayers.get(info.getSeatNo())
														.getUserName(),
												CommonUtils
														.getInstance()
														.setUnit(
																info.getWinTotalChips()),
												" " + pokerType);
							}
							if (msg != null) {
								tableViewDynamic(
										msg,
										getResources()
												.getColor(
														R.color.chat_for_tableview_dynamic));
							}
						}
						byte seatNo = info.getSeatNo();
						byte addExp = info.getAddExpCard();
						if (addExp != 0) {
							setAddExp(seatNo, addExp);
						}
					}
				}
			}, totalTime);
		}
	}

	/**
	 * Held as the tag of each seat view, so the delayed runnables can reach the seat's widgets
	 * from the view alone.
	 */
	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;
		TextView nickName;
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
		ImageView vipLeft;
		ImageView vipRight;
		RectProgressView timer;
		TextView chip;
		ImageView sitdown;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView winner;
	}

	private Handler handler = new Handler();
	
	private boolean isTimeout = false;

	private TableInfo tableInfo = null;

	private TableCardInfo cardInfo = null;

	private PersonInformation personInformation = null;

	private AnimationDrawable anim = null;

	/**
	 * Frame names for the win animation, in playback order.
	 */
	private String[] winDrawableName = { "table_win1", "table_win2",
			"table_win3", "table_win4", "table_win5", "table_win6",
			"table_win7", "table_win8", "table_win9", "table_win10",
			"table_win11", "table_win12", "table_win13", "table_win14",
			"table_win15", "table_win16", "table_win17", "table_win18" };

}
