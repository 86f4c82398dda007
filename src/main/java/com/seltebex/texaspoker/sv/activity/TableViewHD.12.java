package com.seltebex.texaspoker.sv.activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableEndPot;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePotInfo;
import com.seltebex.texaspoker.sv.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TableViewHD extends BaseActivity {

	static class PlayerHolder {
		ImageButton photo;

		TextView nickName;

		ImageView vipLeft;

		ImageView vipLevelLeft;

		TextView chip;

		ImageView sitdown;

		ImageView winner;

		ImageView vipLevelRight;

		ImageView vipRight;

		ImageView handlerPoker1;

		ImageView handlerPoker2;

		RectProgressView timer;

		View playerLayout;
	}

	private TextView moneyAddAnim1;

	private RelativeLayout mPotParent = null;

	private ImageView mIvPotDrawable = null;

	private TextView mTvPotValue = null;

	private ImageView userPokerOneIv = null;

	private ImageView userPokerTwoIv = null;

	private TextView moneyAddAnim2;

	private TextView moneyAddAnim3;

	private TextView moneyAddAnim4;

	private TextView moneyAddAnim5;

	private TextView moneyAddAnim6;

	private TextView moneyAddAnim7;

	private TextView moneyAddAnim8;

	private TextView moneyAddAnim9;

	private ImageView userPokerOneIv1 = null;

	private ImageView userPokerTwoIv1 = null;

	private byte s_tablePlayers = 9;

	private TableInfo tableInfo = null;

	private PersonInformation personInformation = null;

	private Handler handler = new Handler();

	private HashMap<Byte, TablePlayer> hashPlayer = null;

	private Resources mResources = null;

	private ImageView lightImg = null;

	private void sendChipAnimation(byte seatNo, byte whichPot, long potMoney,
			int index, int count, boolean b) {
		if (count == 0) {
			return;
		}
		// Chip image slots 0-8 are split evenly among the count pots being paid out: with count 2
		// each pot gets 9/2 = 4 slots, so index 1 uses slots 4-7. A count of 0 returns first,
		// which avoids dividing by zero.
		byte animCount = (byte) (9 / count);
		byte startIndex = (byte) (index * animCount);
		byte endIndex = (byte) (startIndex + animCount - 1);
		View playerView = getPlayerLayout(seatNo);

		// 动画
		int offx = mResources.getDimensionPixelSize(R.dimen.layx35);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy50);

		TranslateAnimation animation1 = new TranslateAnimation(
				mPotParent.getLeft(), playerView.getLeft() + offx,
				mPotParent.getTop(), playerView.getTop() + offy);
		animation1.setDuration(750);
		animation1.setStartOffset(0);

		// Paying out pot whichPot leaves the pots below it, so the pot display drops from the
		// total through whichPot to the total through whichPot - 1 once the chips arrive.
		byte sendWhichPot = (byte) (whichPot - 1);
		long currentAllPotVaule = 0;
		long afterSendAllPotValue = 0;
		// b selects finished pots (end pots) over the pot info of an unfinished hand. If the
		// unfinished pot info is null, both totals stay 0 and the pot shows 0.
		if (b) {
			currentAllPotVaule = tableInfo.getAllEndPotValue(whichPot);
			afterSendAllPotValue = tableInfo.getAllEndPotValue(sendWhichPot);
		} else {
			TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
			if (unEndPotInfo != null) {
				currentAllPotVaule = unEndPotInfo.getAllPotValue(whichPot);
				afterSendAllPotValue = unEndPotInfo.getAllPotValue(sendWhichPot);
			}
		}
		// The listener runs later, so the value after payout is copied into a final local for the
		// anonymous class to read.
		final long afterSendAllPotValue2 = afterSendAllPotValue;

		// 当前底池所显示的钱
		mIvPotDrawable.setBackgroundResource(CommonResources.getInstance()
				.getPotDrawableRes(currentAllPotVaule));
		mTvPotValue.setText("" + CommonUtils.getInstance().setUnit(currentAllPotVaule));
		// Only the first chip animation carries this listener, so the bankroll and the pot display
		// update once per call, when the chip with no start offset lands.
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (lightImg == null) {
					lightImg = (ImageView) findViewById(R.id.light_img);
				}
				lightImg.clearAnimation();
				setViewInVisible(lightImg);
				// 赋值当前底池显示的钱
				mIvPotDrawable
						.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(
								afterSendAllPotValue2));
				mTvPotValue.setText("" + CommonUtils.getInstance().setUnit(afterSendAllPotValue2));

				TextView tvPlayerMoney = ((PlayerHolder) playerView.getTag()).chip;
				TablePlayer player = null;
				if (tableInfo != null) {
					player = tableInfo.getPlayer(seatNo);
				}

				if (player != null) {
					// The sum is kept as a long for the label, but the bankroll is stored as an
					// int, so a total above the int range is truncated in the model.
					long newBankRoll = player.getBankRoll() + potMoney;
					player.setBankRoll((int) newBankRoll);
					if (tvPlayerMoney != null) {
						tvPlayerMoney.setText(CommonUtils.getInstance().setUnit(newBankRoll));
					}
				}

				setAddMoney(seatNo, potMoney);
			}
		});

		ImageView animIv = null;
		// chipKinds gives at most 9 colours. Each one is drawn only while its slot stays inside
		// this pot's share from startIndex to endIndex, so extra colours are dropped when several
		// pots share the slots.
		ArrayList<Integer> arrayList = chipKinds(potMoney);
		int k = arrayList.size();
		// If potMoney is 0 or less, the list is empty and no animation starts, so the listener
		// never runs and the bankroll is never credited.
		if (k > 0 && startIndex <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout(startIndex);
			setViewBg1(animIv, arrayList.get(0), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			animIv.startAnimation(animation1);
			playAnimMusic(R.raw.colectchips);
		}
		if (k > 1 && startIndex + 1 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 1));
			setViewBg1(animIv, arrayList.get(1), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			// Start offsets go up by 80 ms per chip, so the chips fly in one after another. The
			// last one starts at 640 ms and lands 1390 ms after the call.
			animation.setStartOffset(80);
			animIv.startAnimation(animation);
		}
		if (k > 2 && startIndex + 2 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 2));
			setViewBg1(animIv, arrayList.get(2), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(160);
			animIv.startAnimation(animation);
		}
		if (k > 3 && startIndex + 3 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 3));
			setViewBg1(animIv, arrayList.get(3), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(240);
			animIv.startAnimation(animation);
		}
		if (k > 4 && startIndex + 4 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 4));
			setViewBg1(animIv, arrayList.get(4), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(320);
			animIv.startAnimation(animation);
		}
		if (k > 5 && startIndex + 5 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 5));
			setViewBg1(animIv, arrayList.get(5), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(400);
			animIv.startAnimation(animation);
		}
		if (k > 6 && startIndex + 6 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 6));
			setViewBg1(animIv, arrayList.get(6), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(480);
			animIv.startAnimation(animation);
		}
		if (k > 7 && startIndex + 7 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 7));
			setViewBg1(animIv, arrayList.get(7), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(560);
			animIv.startAnimation(animation);
		}
		if (k > 8 && startIndex + 8 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 8));
			setViewBg1(animIv, arrayList.get(8), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(640);
			animIv.startAnimation(animation);
		}
	}

	/**
	 * Returns one drawable per chip denomination present, largest first, with no repeats. For 1270
	 * the list is orange (1000), black (200), green (50) and yellow (20).
	 */
	private ArrayList<Integer> chipKinds(long money) {
		ArrayList<Integer> chipKindsList = new ArrayList<Integer>();
		if (money >= 1000) {
			chipKindsList.add(R.drawable.chip_color_orange);
			// Each step keeps only the remainder, so each denomination adds at most one chip image
			// no matter how many times it fits.
			money %= 1000;
		}
		if (money >= 500) {
			chipKindsList.add(R.drawable.chip_color_purple);
			money %= 500;
		}
		if (money >= 200) {
			chipKindsList.add(R.drawable.chip_color_black);
			money %= 200;
		}
		if (money >= 100) {
			chipKindsList.add(R.drawable.chip_color_blue);
			money %= 100;
		}
		if (money >= 50) {
			chipKindsList.add(R.drawable.chip_color_green);
			money %= 50;
		}
		if (money >= 20) {
			chipKindsList.add(R.drawable.chip_color_yellow);
			money %= 20;
		}
		if (money >= 10) {
			chipKindsList.add(R.drawable.chip_color_red);
			money %= 10;
		}
		if (money >= 5) {
			chipKindsList.add(R.drawable.chip_color_pink);
			money %= 5;
		}
		if (money >= 1) {
			chipKindsList.add(R.drawable.chip_color_white);
		}
		return chipKindsList;
	}

	/**
	 * Shows "+ amount" beside the seat and slides it upward for 2000 ms, then hides it. Nothing is
	 * shown when the seat has no floating label.
	 */
	private void setAddMoney(byte seatNo, long addMoney) {
		final TextView tvAddMoney = getAddMoney(seatNo);
		if (tvAddMoney == null) {
			return;
		}
		final View playerView = getPlayerLayout(seatNo);
		tvAddMoney.setText("+ " + CommonUtils.getInstance().setUnit(addMoney));
		setViewVisible(tvAddMoney);
		// 动画
		AnimationSet animSet = new AnimationSet(false);
		int offx = mResources.getDimensionPixelSize(R.dimen.layx9);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
		animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddMoney);
			}
		}, 2000, playerView.getLeft() + offx, playerView.getLeft() + offx, playerView.getBottom()
				- offy, playerView.getTop() + offy / 2));
		tvAddMoney.startAnimation(animSet);
	}

	/**
	 * Maps a seat to its floating label using the display position from getNewSeatNo. At a
	 * 6-player table, positions 5-7 move up one label, so label 6 is skipped there. Any unknown
	 * position falls back to the first label.
	 */
	private TextView getAddMoney(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		TextView moneyAddAnim = null;
		switch (newSeatNo) {
			case 0:
				moneyAddAnim = moneyAddAnim1;
				break;
			case 1:
				moneyAddAnim = moneyAddAnim2;
				break;
			case 2:
				moneyAddAnim = moneyAddAnim3;
				break;
			case 3:
				moneyAddAnim = moneyAddAnim4;
				break;
			case 4:
				moneyAddAnim = moneyAddAnim5;
				break;
			case 5:
				moneyAddAnim = s_tablePlayers == 6 ? moneyAddAnim7 : moneyAddAnim6;
				break;
			case 6:
				moneyAddAnim = s_tablePlayers == 6 ? moneyAddAnim8 : moneyAddAnim7;
				break;
			case 7:
				moneyAddAnim = s_tablePlayers == 6 ? moneyAddAnim9 : moneyAddAnim8;
				break;
			case 8:
				moneyAddAnim = moneyAddAnim9;
				break;
			default:
				moneyAddAnim = moneyAddAnim1;
				break;
		}
		return moneyAddAnim;
	}

	/**
	 * Cards found in cards have their cover overlay cleared so they stand out. Cards not found get
	 * the poker_cover image. An empty cards array leaves both views unchanged.
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {
		ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
		ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);
		if (ivUserPoker1 == null || ivUserPoker2 == null) {
			return;
		}
		int k = cards.length;
		for (int i = 0; i < k; i++) {
			// The cover is set on every miss before the match, but a match clears it and ends the
			// loop, so the net result is only whether the card appears anywhere in cards.
			if (card1 == cards[i]) {
				ivUserPoker1.setImageResource(0);
				break;
			}
			ivUserPoker1.setImageResource(R.drawable.poker_cover);
		}

		for (int i = 0; i < k; i++) {
			if (card2 == cards[i]) {
				ivUserPoker2.setImageResource(0);
				break;
			}
			ivUserPoker2.setImageResource(R.drawable.poker_cover);
		}

	}

	/**
	 * Applies only when the seat belongs to the signed-in user. The 6-player and 9-player layouts
	 * use separate pairs of hand-card views.
	 */
	private void setPersonHandlerCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {
		TablePlayer player = tableInfo.getPlayer(seatNo);
		if (personInformation == null || player == null
				|| player.getUserId() != personInformation.getUserId()) {
			return;
		}
		int k = cards.length;
		if (s_tablePlayers == 6) {
			if (userPokerOneIv1 == null || userPokerTwoIv1 == null) {
				return;
			}
			for (int i = 0; i < k; i++) {
				if (card1 == cards[i]) {
					userPokerOneIv1.setImageResource(0);
					break;
				}
				userPokerOneIv1.setImageResource(R.drawable.poker_cover);
			}

			for (int i = 0; i < k; i++) {
				if (card2 == cards[i]) {
					userPokerTwoIv1.setImageDrawable(null);
					break;
				}
				userPokerTwoIv1.setImageResource(R.drawable.poker_cover);
			}
		} else {
			if (userPokerOneIv == null || userPokerTwoIv == null)
				return;
			for (int i = 0; i < k; i++) {
				if (card1 == cards[i]) {
					userPokerOneIv.setImageResource(0);
					break;
				}
				userPokerOneIv.setImageResource(R.drawable.poker_cover);
			}

			for (int i = 0; i < k; i++) {
				if (card2 == cards[i]) {
					userPokerTwoIv.setImageDrawable(null);
					break;
				}
				userPokerTwoIv.setImageResource(R.drawable.poker_cover);
			}
		}
	}

	/**
	 * Open (board) cards are checked in order against cards. Positions without a view are skipped,
	 * but the next index is still read.
	 */
	private void setOpenPokerHighLight(byte[] cards) {
		if (tableInfo == null) {
			return;
		}
		ArrayList<Byte> openPokers = tableInfo.getOpenPoker();
		ImageView iv = null;
		if (openPokers == null) {
			return;
		}
		int k = cards.length;
		byte opoker;
		for (int i = 0; i < openPokers.size(); i++) {
			iv = getOpenPokerSeat(i);
			opoker = openPokers.get(i);
			if (iv == null) {
				continue;
			}

			for (int j = 0; j < k; j++) {
				if (opoker == cards[j]) {
					iv.setImageResource(0);
					break;
				}
				iv.setImageResource(R.drawable.poker_cover);
			}
		}
	}

	/**
	 * Reuses the seat's money label to float "+N exp". The local user's experience is increased
	 * only when the seat matches their own seat.
	 */
	private void setAddExp(byte seatNo, byte addExp) {
		TextView tvAddExp = getAddMoney(seatNo);
		final View viewPlayer = getPlayerLayout(seatNo);
		if (tvAddExp == null) {
			return;
		}
		final TextView tvAddMoney = tvAddExp;
		// addExp is a signed byte, so any value above 127 shows as negative.
		tvAddExp.setText("+" + addExp + " " + getString(R.string.exp));
		setViewVisible(tvAddExp);
		// 动画
		AnimationSet animSet = new AnimationSet(false);
		int offx = mResources.getDimensionPixelSize(R.dimen.layx9);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
		animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddMoney);
			}
		}, 2000, viewPlayer.getLeft() + offx, viewPlayer.getLeft() + offx, viewPlayer.getBottom()
				- offy, viewPlayer.getTop() + offy / 2));
		tvAddExp.startAnimation(animSet);
		if (personInformation == null) {
			return;
		}
		if (personInformation.getSeatNo() != seatNo) {
			return;
		}
		personInformation.setExperience(personInformation.getExperience() + addExp);
	}

	/**
	 * Runs the collection on the handler's thread after millis. Any earlier pending collection is
	 * not cancelled.
	 */
	private void setCollectionChip(long millis) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				collectionChip();
			}
		}, millis);
	}

	/** 收集玩家身边所有筹码的动画 */
	private void collectionChip() {
		// The players map is read from tableInfo only when it is empty or null, so a cached map
		// from earlier stays in use until it is cleared.
		if (tableInfo == null) {
			return;
		}
		if (hashPlayer == null || hashPlayer.size() == 0) {
			hashPlayer = tableInfo.getPlayers();
		}
		long potValue = 0;

		// The pot kinds are checked in order and each overwrites potValue, so an unfinished pot
		// takes priority over end pots, and pot info, if still present, takes priority over both.
		// Clearing the other kinds keeps only one active.
		ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		if (lstEndPot != null && lstEndPot.size() != 0) {
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			potValue = tableInfo.getAllEndPotValue();
		}

		TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
		if (unEndPotInfo != null) {
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			potValue = tableInfo.getAllUnEndPotValue();
		}

		ArrayList<TablePotInfo> potInfo = tableInfo.getPotInfo();
		if (potInfo != null && potInfo.size() != 0) {
			potValue = tableInfo.getAllPotValue();
		}
		// An exception from any player stops the loop, but the collect-chip images are still
		// hidden afterward.
		try {
			Set<Byte> keySets = hashPlayer.keySet();
			for (Byte b : keySets) {
				setPlayerCollectionChip(b, potValue, hashPlayer.get(b));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setCollectChipAnimImageInvisible();
	}

}
