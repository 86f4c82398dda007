package com.seltebex.texaspoker.sv.activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableEndPot;
import com.seltebex.texaspoker.sv.model.TableEndWinUser;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;

public class TableView extends BaseActivity {

	private RelativeLayout mPotParent = null;// pot layout
	private ImageView mIvPotDrawable = null; // pot chip image
	private TextView mTvPotValue = null; // pot value text

	private TableInfo tableInfo = null;

	private PersonInformation personInformation = null;

	private Handler handler = new Handler();

	private HashMap<Byte, TablePlayer> hashPlayers = null;

	private AnimationDrawable anim = null;


	private Resources mResources = null;

	private ImageView lightImg = null;


	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;
		TextView nickName;
		TextView chip;
		RectProgressView timer;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView sitdown;
		ImageView winner;
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
		ImageView vipLeft;
		ImageView vipRight;
	}

	private String[] winDrawableName = {"table_win1", "table_win2", "table_win3", "table_win4",
			"table_win5", "table_win6", "table_win7", "table_win8", "table_win9",
			"table_win10", "table_win11", "table_win12", "table_win13", "table_win14",
			"table_win15", "table_win16", "table_win17", "table_win18"};

	private SendChipRunnable mRunnableSendChip;

	/**
	 * Shows the end of a hand. First it reveals the hole cards of other players who are still
	 * active, then it pays out each pot as a delayed step. Finally it posts a summary 3 seconds
	 * after the last pot starts. It does nothing unless both the pot list and the show-card list
	 * are present.
	 */
	private void openHandlerCard() {
		if (tableInfo == null){
			return;
		}
		int personid = 0;
		if (personInformation != null) {
			personid = personInformation.getUserId();
		}
		ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		final ArrayList<TableEndWinUser> lstEndPotPlayers = tableInfo.getShowCardPlayers();
		if (lstEndPot == null || lstEndPotPlayers == null) {
			return;
		}
		int k = lstEndPotPlayers.size();
		for (int i = 0; i < k; i++) {
			TableEndWinUser tableEndWinUser = lstEndPotPlayers.get(i);
			byte seatNo = tableEndWinUser.getSeatNo();
			byte userPoker1 = tableEndWinUser.getUserPoker1();
			byte userPoker2 = tableEndWinUser.getUserPoker2();
			// The local user's own cards are already face up, so only other players are revealed.
			if (personid == tableEndWinUser.getPlayerId()) {
				continue;
			}
			TablePlayer tablePlayer = tableInfo.getPlayer(seatNo);
			// Players in status 4 or 0 are skipped, so their cards stay hidden.
			if (tablePlayer != null && (tablePlayer.getStatus() == 4
					|| tablePlayer.getStatus() == 0)) {
				continue;
			}
			ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
			ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);
			if (ivUserPoker1 == null || ivUserPoker2 == null) {
				// This returns from the whole method, not just the loop, so a missing card view
				// for one seat also cancels every pot payout.
				return;
			}
			// In this first loop, only players with an empty bankroll have their cards revealed.
			// Winners are revealed later in the pot loop.
			if (tablePlayer != null && tablePlayer.getBankRoll() == 0){
				// Set gift background alpha to 127
				setGiftBgAlpha(seatNo, 127);
				setSmallPokerdismiss(seatNo);
				// set open poker visible
				setViewVisible(ivUserPoker1);
				setViewVisible(ivUserPoker2);
				// show the player's hole cards
				setViewBg1(ivUserPoker1, CommonResources.getInstance()
						.getPokerResId(userPoker1),
						getResources().getDimensionPixelSize(R.dimen.layx56), getResources()
								.getDimensionPixelSize(R.dimen.layy84));
				setViewBg1(ivUserPoker2, CommonResources.getInstance()
						.getPokerResId(userPoker2),
						getResources().getDimensionPixelSize(R.dimen.layx56), getResources()
								.getDimensionPixelSize(R.dimen.layy84));
			}
		}

		boolean isAddWin = false;
		long oneSecond = 1000;
		long allMillsTime = 0;
		int lstEndPotSize = lstEndPot.size() - 1;
		for (int i = lstEndPotSize; i >= 0; i--) // pots are paid out from the last one down to the main pot
		{
			TableEndPot endPot = lstEndPot.get(i);
			ArrayList<TableEndWinUser> lstEndWinUser = endPot.getLstEndWinUser();
			long potAllMoney = endPot.getPotMoney();
			long perMoney = 0;
			int winUserSize = 0;
			if (lstEndWinUser != null) {
				winUserSize = lstEndWinUser.size();
			}
			if (winUserSize != 0){
				// Integer division splits the pot evenly. Any remainder is not paid, so 101 split
				// between 2 winners gives each 50.
				perMoney = potAllMoney / winUserSize;
			}
			final long finalPerMoney = perMoney;

			final byte whichPot = (byte) i;

			// The last pot starts at 1.5 s and each earlier pot 3 s after the one before, so with
			// 3 pots they start at 1.5, 4.5 and 7.5 s.
			allMillsTime = oneSecond * 3 * (lstEndPotSize - i) + 1500;// each pot starts 3 seconds after the previous one

			for (int j = 0; j < winUserSize; j++) {
				TableEndWinUser tableEndWinUser = lstEndWinUser.get(j);
				byte m_seatNo = tableEndWinUser.getSeatNo();
				byte m_userPoker1 = tableEndWinUser.getUserPoker1();
				byte m_userPoker2 = tableEndWinUser.getUserPoker2();
				final byte seatNo = m_seatNo;
				final byte userPoker1 = m_userPoker1;
				final byte userPoker2 = m_userPoker2;
				byte cardTyep = tableEndWinUser.getPokerType();
				final String m_currentMoney = "" + tableEndWinUser.getCurrentMoney();
				final String currentMoney = m_currentMoney;
				// Adds up the winnings across pots so the summary can report one total per player.
				tableEndWinUser.setWinTotalChips(tableEndWinUser.getWinTotalChips() + finalPerMoney);

				byte winCard1 = tableEndWinUser.getPoker1();
				byte winCard2 = tableEndWinUser.getPoker2();
				byte winCard3 = tableEndWinUser.getPoker3();
				byte winCard4 = tableEndWinUser.getPoker4();
				byte winCard5 = tableEndWinUser.getPoker5();

				byte[] m_cards = {winCard1, winCard2, winCard3, winCard4, winCard5};
				final byte[] cards = m_cards;

				final int resid = CommonResources.getInstance().getWinnerPokerType(cardTyep);
				final View playerView = getPlayerLayout(seatNo);

				final int playerid = tableEndWinUser.getPlayerId();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The view is looked up when the step is posted but checked when it runs,
						// so a seat hidden in between gets no hand-type label.
						if (((PlayerHolder) playerView.getTag()).playerLayout.getVisibility() == View.VISIBLE) {
							// show the winning hand type in place of the nickname
							final TextView nickName = ((PlayerHolder) playerView.getTag()).nickName;
							nickName.setText(getString(resid));

							final ImageView timeView = ((PlayerHolder) playerView.getTag()).winner;
							// add frame animation
							if (anim == null){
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
					}
				}, allMillsTime);
				// isAddWin makes showWinner run only once, even when the local user wins more than
				// one pot.
				if (personid == playerid) {
					if (!isAddWin) {
						isAddWin = true;
						showWinner();
					}
				}
				if (personid != playerid) {
					ImageView ivUserPoker1 = getPlayerPoker1(m_seatNo, true);
					ImageView ivUserPoker2 = getPlayerPoker1(m_seatNo, false);
					if (ivUserPoker1 == null || ivUserPoker2 == null) {
						// Same as above: this return abandons the pots and the summary that have
						// not been scheduled yet.
						return;
					}
					// Set gift background alpha to 127
					setGiftBgAlpha(m_seatNo, 127);
					setSmallPokerdismiss(seatNo);
					// set open poker visible
					setViewVisible(ivUserPoker1);
					setViewVisible(ivUserPoker2);
					// show the player's hole cards
					setViewBg1(ivUserPoker1, CommonResources.getInstance()
							.getPokerResId(userPoker1),
							getResources().getDimensionPixelSize(R.dimen.layx56), getResources()
									.getDimensionPixelSize(R.dimen.layy84));
					setViewBg1(ivUserPoker2, CommonResources.getInstance()
							.getPokerResId(userPoker2),
							getResources().getDimensionPixelSize(R.dimen.layx56), getResources()
									.getDimensionPixelSize(R.dimen.layy84));

					setUserPokerDime();
				}

				mRunnableSendChip = new SendChipRunnable(seatNo, whichPot, finalPerMoney, currentMoney, cards, userPoker1, userPoker2, j, winUserSize);
				handler.postDelayed(mRunnableSendChip, allMillsTime);
			}
			// This runs inside the pot loop, so the win or loss tally goes up once per pot, not
			// once per hand. A pot the user loses after winning a later one still counts as a win,
			// because isAddWin is never reset. The player is looked up by user id here, where
			// elsewhere it is looked up by seat number.
			TablePlayer player = tableInfo.getPlayer(personid);
			if (player != null && personInformation.getSitdown() && player.getStatus() != 0) {
				if (isAddWin) {
					personInformation.setWin(personInformation.getWin() + 1);
				} else {
					personInformation.setLose(personInformation.getLose() + 1);
				}
			}
		}
		// allMillsTime holds the start time of the main pot, the last one scheduled. The summary
		// runs 3 s after that.
		long totalTime = allMillsTime + 3000;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				showPlayerUpgrade();
				// Covers only the show-card players. Winners missing from that list get no chat
				// message and no experience update.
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
						TablePlayer player = tableInfo.getPlayer(info
								.getSeatNo());
						if (player != null) {
							msg = getResources().getString(
									R.string.user_win_chips,
									player.getUserName(),
									CommonUtils.getInstance()
											.setUnit(info.getWinTotalChips()),
									" " + pokerType);
						} else if (hashPlayers.get(info.getSeatNo()) != null) {
							msg = getResources().getString(
									R.string.user_win_chips,
									hashPlayers.get(info.getSeatNo())
											.getUserName(),
									CommonUtils.getInstance()
											.setUnit(info.getWinTotalChips()),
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

	// Send chip animation
	private void sendChipAnimation(byte seatNo, byte whichPot, long potMoney,
			int index, int count, boolean b) {
		// With no winners the pot is not changed and no chips are animated.
		if (count == 0){
			// avoid div 0
			return;
		}
		// Splits the nine chip animation slots evenly among the winners of one pot: 1 winner gets
		// 9 slots, 2 get 4 each, 3 get 3 each, 4 get 2 each, and with 10 or more winners animCount
		// is 0, so endIndex falls below startIndex and no chip is animated.
		byte animCount = (byte) (9 / count);
		// Each winner gets its own run of slots, so with 3 winners index 2 uses slots 6 to 8 and
		// never overlaps the others.
		byte startIndex = (byte) (index * animCount);
		byte endIndex = (byte) (startIndex + animCount - 1);
		View playerView = getPlayerLayout(seatNo);
		int offx = mResources.getDimensionPixelSize(R.dimen.layx35);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy50);
		TranslateAnimation animation1 = new TranslateAnimation(
				mPotParent.getLeft(), playerView.getLeft() + offx,
				mPotParent.getTop(), playerView.getTop() + offy);
		animation1.setDuration(750);
		animation1.setStartOffset(0);

		// The pot shown after payout is the total with this pot removed, taken from the index one
		// below. For the main pot (whichPot 0) this becomes -1.
		byte sendWhichPot = (byte) (whichPot - 1);
		long currentAllPotVaule = 0;
		final long afterSendAllPotValue;
		// When b is true, pot totals come from the end-of-hand pot list. Otherwise they come from
		// the pot info of the unfinished hand, and with no such info the pot shows 0 after the
		// send.
		if (b) {
			currentAllPotVaule = tableInfo.getAllEndPotValue(whichPot);
			afterSendAllPotValue = tableInfo.getAllEndPotValue(sendWhichPot);
		} else {
			TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
			if (unEndPotInfo != null) {
				currentAllPotVaule = unEndPotInfo.getAllPotValue(whichPot);
				afterSendAllPotValue = unEndPotInfo
						.getAllPotValue(sendWhichPot);
			} else {
				afterSendAllPotValue = 0;
			}
		}
		// pot chip bg
		setViewBg1(mIvPotDrawable,
				CommonResources.getInstance()
						.getPotDrawableRes(currentAllPotVaule),
				mResources.getDimensionPixelSize(R.dimen.layy28),
				mResources.getDimensionPixelSize(R.dimen.layy33));
		mTvPotValue
				.setText(""
						+ CommonUtils.getInstance().setUnit(currentAllPotVaule));

		// When the first chip arrives, update the pot display and the player's bankroll
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (lightImg == null){
					lightImg = (ImageView) findViewById(R.id.light_img);
				}
				lightImg.clearAnimation();
				setViewInVisible(lightImg);

				setViewBg1(mIvPotDrawable,
						CommonResources.getInstance().getPotDrawableRes(
								afterSendAllPotValue),
						mResources.getDimensionPixelSize(R.dimen.layy28),
						mResources.getDimensionPixelSize(R.dimen.layy33));
				mTvPotValue.setText(""
						+ CommonUtils.getInstance().setUnit(
								afterSendAllPotValue));
						TextView tvPlayerMoney = ((PlayerHolder) playerView
						.getTag()).chip;
				TablePlayer player = null;
				if (tableInfo != null){
					player = tableInfo.getPlayer(seatNo);
				}
				if (player != null) {
					long newBankRoll = player.getBankRoll()
							+ potMoney;
					// The bankroll is kept as an int, so a sum above Integer.MAX_VALUE wraps when
					// it is stored. The text below shows the long value before the cast.
					player.setBankRoll((int)newBankRoll);
					if (tvPlayerMoney != null) {
						tvPlayerMoney
								.setText(CommonUtils.getInstance()
										.setUnit(newBankRoll));
					}
				}
				setAddMoney(seatNo, potMoney);

			}
		});

		// At most nine entries, one per denomination. Only the first animCount of them are
		// animated for this winner.
		final ArrayList<Integer> arrayList = chipKinds(potMoney);// chip images making up the amount
		int k = arrayList.size();
		// The nine blocks below are alike except for slot and start offset. Each later chip starts
		// 80 ms after the previous one (0, 80 ... 640), and every flight lasts 750 ms.
		if (k > 0) {
			if (startIndex <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout(startIndex);// animation view for this chip slot
				setViewBg1(animIv, arrayList.get(0), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				animIv.startAnimation(animation1);
				playAnimMusic(R.raw.colectchips);

			}
		}
		if (k > 1) {
			if ((startIndex + 1) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 1));
				setViewBg1(animIv, arrayList.get(1), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(80);

				animIv.startAnimation(animation);
			}
		}

		if (k > 2) {
			if ((startIndex + 2) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 2));
				setViewBg1(animIv, arrayList.get(2), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(160);

				animIv.startAnimation(animation);
			}
		}

		if (k > 3) {
			if ((startIndex + 3) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 3));
				setViewBg1(animIv, arrayList.get(3), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(240);

				animIv.startAnimation(animation);
			}
		}
		if (k > 4) {
			if ((startIndex + 4) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 4));
				setViewBg1(animIv, arrayList.get(4), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(320);

				animIv.startAnimation(animation);
			}
		}

		if (k > 5) {
			if ((startIndex + 5) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 5));
				setViewBg1(animIv, arrayList.get(5), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(400);

				animIv.startAnimation(animation);
			}
		}

		if (k > 6) {
			if ((startIndex + 6) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 6));
				setViewBg1(animIv, arrayList.get(6), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(480);
				animIv.startAnimation(animation);
			}
		}

		if (k > 7) {
			if ((startIndex + 7) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 7));
				setViewBg1(animIv, arrayList.get(7), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(560);

				animIv.startAnimation(animation);
			}
		}

		if (k > 8) {
			if ((startIndex + 8) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 8));
				setViewBg1(animIv, arrayList.get(8), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(640);

				animIv.startAnimation(animation);
			}
		}
	}

	/**
	 * Breaks an amount into at most one chip image per denomination, largest first, for display
	 * only. Each chip shows that a denomination is present, not how many. For example, 1735 gives
	 * orange, purple, black, blue and pink, and 0 or a negative amount gives an empty list.
	 */
	private ArrayList<Integer> chipKinds(long money) {
		ArrayList<Integer> chipKindsList = new ArrayList<Integer>();
		if (money >= 1000) {
			chipKindsList.add(R.drawable.chip_color_orange);// orange chip
			money = money % 1000;
		}
		if (money >= 500) {
			chipKindsList.add(R.drawable.chip_color_purple);// purple chip
			money = money % 500;
		}
		if (money >= 200) {
			chipKindsList.add(R.drawable.chip_color_black);// black chip
			money = money % 200;
		}
		if (money >= 100) {
			chipKindsList.add(R.drawable.chip_color_blue);// blue chip
			money = money % 100;
		}
		if (money >= 50) {
			chipKindsList.add(R.drawable.chip_color_green);// green chip
			money = money % 50;
		}
		if (money >= 20) {
			chipKindsList.add(R.drawable.chip_color_yellow);// yellow chip
			money = money % 20;
		}
		if (money >= 10) {
			chipKindsList.add(R.drawable.chip_color_red);// red chip
			money = money % 10;
		}
		if (money >= 5) {
			chipKindsList.add(R.drawable.chip_color_pink);// pink chip
			money = money % 5;
		}
		if (money >= 1) {
			chipKindsList.add(R.drawable.chip_color_white);// white chip
		}
		return chipKindsList;
	}

}
