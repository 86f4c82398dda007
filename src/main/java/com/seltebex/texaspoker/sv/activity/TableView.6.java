package com.seltebex.texaspoker.sv.activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.SocketService;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.PokerStyle;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public class TableView extends BaseActivity {
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;
	private ImageView sendChipIv = null;
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;

	private TextView waitNextTipView;

	private boolean isGameStart = false;

	private byte s_tablePlayers = 9;
	private String keepBet = "";

	private int pokerStyle;
	private ArrayList<Byte> listPokerStyle = null;
	private TextView mTvPokersytleNum = null;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private HashMap<Byte, TablePlayer> hashPlayers = null;

	private AnimationDrawable anim = null;


	private Resources mResources = null;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String versionName = "";
	private SharedPreferences mSharedPreferences;

	private EliminationInfo eliminationInfos = null;
	// 开心状态, 0 表示未购买
	private int allHappyStatus;
	
	
	
	static class PlayerHolder {
		ImageView vipLevelLeft;
		TextView chip;
		TextView nickName;
		ImageView vipLevelRight;
		ImageView winner;
		ImageView sitdown;
		ImageView vipLeft;
		ImageView vipRight;
		ImageButton photo;
		RectProgressView timer;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		View playerLayout;
	}

	private void showPlayerPhoto(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo == null) {
			return;
		}
		View viewPlayer = getPlayerLayout(nSeatNo);
		if (viewPlayer == null) {
			return;
		}

		ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
		byte nLogo = playerInfo.getGender();
		int nResLogo = CommonResources.getInstance().getLogoResource(nLogo);
		setViewImage(ivLogo, nResLogo, mResources.getDimensionPixelSize(R.dimen.layx84),
				mResources.getDimensionPixelSize(R.dimen.layy84));
		/** 网络下载头像 **/
		String url = playerInfo.getPhotoUrl();
		imageLoader.displayImage(url, ivLogo);

		ImageView giftImg = getPlayerGiftLayout(nSeatNo);
		giftImg.setImageDrawable(getBitmapDrawable(R.drawable.gift_logo));
		showPlayerGift(nSeatNo, playerInfo);

		/** 显示vip信息 **/
		ImageView ivVipLeft = ((PlayerHolder) viewPlayer.getTag()).vipLeft;
		ImageView ivVipRight = ((PlayerHolder) viewPlayer.getTag()).vipRight;
		ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
		ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;
		// Side placement uses the on-screen seat from getNewSeatNo, not the server seat number.
		int newSeatNo = getNewSeatNo(nSeatNo);
		if (playerInfo.getVipFlag() > 0) {
			// Seats 1 to 4 carry their VIP badge on the right and seats 0, 6, 7 and 8 on the left.
			// Seat 5 uses the left side at a 6-player table and the right side otherwise.
			if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4) {
				showPlayerVipLevel(ivVipLevelRight, playerInfo);
			} else {
				if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
					showPlayerVipLevel(ivVipLevelLeft, playerInfo);
				}
			}

			if (newSeatNo == 5) {
				if (s_tablePlayers == 6) {
					showPlayerVipLevel(ivVipLevelLeft, playerInfo);
				} else {
					showPlayerVipLevel(ivVipLevelRight, playerInfo);
				}
			}
		}

		byte vipFlag = playerInfo.getVipFlag();
		// Only flags from 10 to 49 draw the colored badge; flags from 1 to 4 draw the level image
		// through showPlayerVipLevel instead.
		if (vipFlag >= 10 && vipFlag <= 49) {
			if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4) {
				setViewBg1(ivVipRight, getVipDrawable(vipFlag),
						getResources().getDimensionPixelSize(R.dimen.layx28),
						getResources().getDimensionPixelSize(R.dimen.layy21));
			} else {
				if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
					setViewBg1(ivVipLeft, getVipDrawable(vipFlag),
							getResources().getDimensionPixelSize(R.dimen.layx28),
							getResources().getDimensionPixelSize(R.dimen.layy21));
				}
			}

			if (newSeatNo == 5) {
				if (s_tablePlayers == 6) {
					setViewBg1(ivVipLeft, getVipDrawable(vipFlag),
							getResources().getDimensionPixelSize(R.dimen.layx20),
							getResources().getDimensionPixelSize(R.dimen.layy21));
				} else {
					setViewBg1(ivVipRight, getVipDrawable(vipFlag),
							getResources().getDimensionPixelSize(R.dimen.layx20),
							getResources().getDimensionPixelSize(R.dimen.layy21));
				}
			}
		}
	}

	/**
	 * Each band of ten maps to one color, e.g. 25 gives red. Values outside 10 to 49 fall back to
	 * blue.
	 */
	private int getVipDrawable(byte vipFlag) {
		int res = R.drawable.vip_blue;
		if (vipFlag >= 10 && vipFlag <= 19) {
			res = R.drawable.vip_blue;
		} else if (vipFlag >= 20 && vipFlag <= 29) {
			res = R.drawable.vip_red;
		} else if (vipFlag >= 30 && vipFlag <= 39) {
			res = R.drawable.vip_yellow;
		} else if (vipFlag >= 40 && vipFlag <= 49) {
			res = R.drawable.vip_purple;
		}
		return res;
	}

	private void showPlayerGift(byte nSeatNo, TablePlayer playerInfo) {
		if(null == playerInfo){
			return;
		}
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);

		short giftId = playerInfo.getCurrentProp();
		// A prop id of 0 means no prop, so the default gift logo set by the caller stays in place.
		if (giftId != 0) {
			String giftUrl = Constant.getPropsUrl(giftId);
			imageLoader.displayImage(giftUrl, ivGift);
		}
	}

	private void showPlayerVipLevel(ImageView ivVip, TablePlayer playerInfo) {
		if(null == playerInfo){
			return;
		}
		short vipId = (short) playerInfo.getVipFlag();
		if (vipId == 1) {
			ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level1));
		} else if (vipId == 2) {
			ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level2));
		} else if (vipId == 3) {
			ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level3));
		} else if (vipId == 4) {
			ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level4));
		}
	}

	private void broastGameBegin() {
		SocketService.isBroadcastGameStart = false;
		
		setUserPokerHignLight();

		if (tableInfo != null) {
			tableInfo.resetOpenPoker();
		}
		dismissAllHappy();
		showOpenPoker(null);
		keepBet = getChoiceStatusBet();
		setAllPlayersFoldInvisible();
		resetPlayerTransparency();
		gameEndInsibleAnim();
		setAllUsersmallPokerDismiss();
		resetCheckBox();
		if (tableInfo == null || personInformation == null) {
			return;
		}

		cardInfo = tableInfo.getCardInfo();
		if (cardInfo == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		// The clone is a shallow copy of the map, so it keeps the seat-to-player entries even if
		// the table's own map changes later; the TablePlayer objects inside are still shared.
		hashPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
		// 给玩家分发手牌
		setPokerAnimation(hashPlayer, 100);

		byte nDoingSeatNo = cardInfo.getTimerLocation();// 被计时的位置编号, 即当前应该操作者
		byte nSmallBlindNo = cardInfo.getSmallBlindPlace();
		byte nBigBlindNo = cardInfo.getBigBlindPlace();

		boolean bCanSit = false;
		if (!personInformation.getSitdown()) {
			bCanSit = true;
		}

		if (isEliminationRoom()) {
			eliminationInfos = Game.getHomeModel().getEliminationInfo();
			if (eliminationInfos != null) {
				eliminationInfos.setEliminationStart(true);
			}
		}

		if (waitNextTipView != null && waitNextTipView.isShown()) {
			waitNextTipView.setVisibility(View.INVISIBLE);
		}
		// Seats run from 0 to s_tablePlayers - 1; an empty seat is drawn with a sit-down option
		// only when the local user is not already seated.
		for (byte index = 0; index < s_tablePlayers; index++) {
			TablePlayer player = hashPlayer.get(index);
			if (player == null) {
				setPlayerShow(index, bCanSit, null);
			} else {

				// 描绘出UI
				if (nSmallBlindNo == player.getSeatNo()) { // 小盲
					// Status 101 and 102 mark the small and big blind and come with the forced bet
					// as the chip-in value; every other seated player gets 104. The small blind
					// check runs first, so a seat matching both keeps 101.
					player.setStatus((byte) 101);
					player.setTotalChipInValue(tableInfo.getSmallBlind());
				} else {
					if (nBigBlindNo == player.getSeatNo()) { // 大盲
						player.setStatus((byte) 102);
						player.setTotalChipInValue(tableInfo.getBigBlind());
					} else {
						player.setStatus((byte) 104);
					}
				}

				lightAnimation(index);
				setPlayerChipShow(index, player);
				setPlayerShow(index, bCanSit, player);
			}
		}

		// The local hole-card views for both table sizes are hidden here; the dealing animation
		// started above brings them back as the cards land.
		setOurselfPokersInvisible();
		setOurselfPokersInvisible1();
		// 更新界面按钮状态
		refreshButtonPanel();
		
		setBankerShow();
		
		startTimer(nDoingSeatNo);
		
		addPokerStyle();

		if (personInformation.getSitdown()) {

			if (CommonTools.isAddAdjust()) {
				SharedPreferences sharedPreferences = TableView.this.getSharedPreferences("adjust_track_play", Context.MODE_PRIVATE);
				
				long time = sharedPreferences.getLong("adjust_track_play_time", 0);
				// The play counter only advances while less than 24 hours have passed since the
				// stored time. With no stored time the value is 0, so this branch never runs.
				long endTime = 24 * 60 * 60 * 1000L;
				
				if(time + endTime > System.currentTimeMillis()){
					int count = sharedPreferences.getInt("adjust_track_play_count", 0);
					boolean b = sharedPreferences.getBoolean("adjust_track_play_log", false);

					if (!b) {
						// The event is sent once, on the start after the count reaches 10. The
						// stored flag then stops any further counting or sending.
						if (count == 10) {
							String eventToken = TableView.this.getString(R.string.adjust_track_play);
							AdjustEvent event = new AdjustEvent(eventToken);
							Adjust.trackEvent(event);
							sharedPreferences.edit().putBoolean("adjust_track_play_log", true).commit();
						} else {
							count++;
							sharedPreferences.edit().putInt("adjust_track_play_count", count).commit();
						} 
					}
				}
			}
			
			// An empty version name skips the per-version game count and also returns before
			// isGameStart and the all-happy state are updated.
			if ("".equals(versionName)) {
				return;
			}

			int gamecount = mSharedPreferences.getInt(versionName, 0);
			// The per-version game count stops at 75 and is not incremented past it.
			if (gamecount < 75) {
				gamecount = gamecount + 1;
				mSharedPreferences.edit().putInt(versionName, gamecount).commit();
			}
		}
		
		isGameStart = true;
		
		int isBuySuccess = tableInfo.getBuyAllHappy();
		// The failure toast shows only when a purchase was pending on the previous hand (status
		// not 0) and the server now reports 0.
		if (allHappyStatus != 0 && isBuySuccess == 0) {
			Toast.makeText(TableView.this, R.string.all_happy_failed, Toast.LENGTH_LONG).show();
		}
		allHappyStatus = isBuySuccess;
		updateAllHappyStatus();
		showAllHappyAnim();
	}

	private void addPokerStyle() {

		if (listPokerStyle == null) {
			listPokerStyle = new ArrayList<Byte>();
		}
		listPokerStyle.clear();

		if (tableInfo == null || cardInfo == null) {
			return;
		}

		byte underCard0 = cardInfo.getUnderCard0();
		byte underCard1 = cardInfo.getUnderCard1();

		// A zero card byte means the hand was not dealt to this client, so the list stays empty
		// and the count label keeps its previous text.
		if (underCard0 == 0 || underCard1 == 0) {
			return;
		}
		listPokerStyle.add(underCard0);
		listPokerStyle.add(underCard1);

		byte[] bytes = new byte[listPokerStyle.size()];
		int i = 0;
		// Only the two hole cards are known at this point, so the first evaluation covers the hand
		// before any board cards; the count shown is 11 minus the style value, e.g. a style of 3
		// displays "8".
		for (byte b : listPokerStyle) {
			bytes[i++] = b;
		}
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		mTvPokersytleNum.setText((11 - pokerStyle) + "");

		ArrayList<Byte> listOpenPoker = tableInfo.getOpenPoker();
		if (listOpenPoker == null || listOpenPoker.size() == 0) {
			return;
		}
		// Board cards are appended after the hole cards, so the second evaluation covers two plus
		// the open cards and overwrites the first result.
		listPokerStyle.addAll(listOpenPoker);

		bytes = new byte[listPokerStyle.size()];
		i = 0;
		for (byte b : listPokerStyle) {
			bytes[i++] = b;
		}
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		mTvPokersytleNum.setText((11 - pokerStyle) + "");
	}

	private void setPokerStyleVisible() {
		mTvPokersytleNum.setVisibility(View.VISIBLE);
	}

	private void setPokerStyleInVisible() {
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}

	private void setPlayerChipShow(final byte seatNo, final TablePlayer playerInfo) {
		final View vChipParent = getChipParentLayout(seatNo);
		final TextView vChip = getChipLayout(seatNo);
		final View playerLayout = getPlayerLayout(seatNo);

		if ((vChip == null) || (playerLayout == null) || vChipParent == null) {
			return;
		}

		boolean bCanSit = false;
		if (!personInformation.getSitdown()) {
			bCanSit = true;
		}
		// The value is copied into a final local so the animation listener can still read it when
		// the animation ends.
		final boolean z = bCanSit;
		if (playerInfo != null) {
			long chipValue = playerInfo.getTotalChipInValue();
			// A player with nothing bet shows no chip animation, and the chip view keeps its
			// current state.
			if (chipValue == 0) {
				return;
			}
			final String nTotalChipValue = CommonUtils.getInstance().setUnit(chipValue);
			int chipDrawableId = CommonResources.getInstance().getChipDrawableRes(chipValue);
			setSendChipAnimImageVisible();

			float xDistance = mResources.getDimension(R.dimen.layx35);
			float yDistance = mResources.getDimension(R.dimen.layy50);
			float vChipX = 0;

			int newSeatNo = getNewSeatNo(seatNo);

			// Chips fly to the left edge of the chip area for left-side seats and to its right
			// edge minus one chip width for seats 1 to 5.
			if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
				vChipX = vChipParent.getLeft();

			} else {
				if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4 || newSeatNo == 5) {
					vChipX = vChipParent.getRight()
							- mResources.getDimension(R.dimen.layy23);
				}
			}
			setViewBg1(sendChipIv, chipDrawableId,
					getResources().getDimensionPixelSize(R.dimen.layy23),
					getResources().getDimensionPixelSize(R.dimen.layy24));

			sendChipIv
					.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation arg0) {
							playAnimMusic(R.raw.chipin);
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							// The chip total and player panel are updated only when the flight
							// ends, so the number does not appear before the chip arrives.
							setSendChipAnimImageInvisible();
							setViewVisible(vChipParent);
							vChip.setText(nTotalChipValue);
							setPlayerShow(seatNo, z, playerInfo);
						}
					},
							150L, playerLayout.getLeft()
									+ xDistance, vChipX, playerLayout.getTop() + yDistance,
							vChipParent.getTop()));
		} else {
			vChipParent.setVisibility(View.INVISIBLE);
		}
	}

	private void setPokerAnimation(HashMap<Byte, TablePlayer> hashPlayers, int per) {
		// The method works on a copy, so changes to the caller's map while the animations run do
		// not affect the seat order.
		HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayers.clone();

		if (players == null || players.size() <= 0) {
			return;
		}
		if (personInformation == null) {
			return;
		}

		Set<Byte> keys = players.keySet();
		if (keys == null || keys.size() == 0) {
			return;
		}

		byte[] arr = new byte[keys.size()];
		int i = 0;
		for (byte b : keys) {
			arr[i++] = b;
		}
		// Seats are sorted so that cards are dealt in ascending seat order, one card each round.
		Arrays.sort(arr);
		TableViewPokerAnimation anim = new TableViewPokerAnimation();
		float x380 = mResources.getDimension(R.dimen.layx380);
		float x = mResources.getDimension(R.dimen.layx30);
		float y120 = mResources.getDimension(R.dimen.layy120);
		float y = mResources.getDimension(R.dimen.layy20);

		// The first pass deals the left card to every seat and the second pass deals the right
		// card, giving two rounds of dealing. A seat with no layout stops the whole deal before
		// anim.start().
		for (byte seatNo : arr) {
			View poker1 = getPlayerLayout(seatNo);
			if (poker1 == null) {
				return;
			}
			// For the local player's own seat, the hole-card faces are set before animating,
			// choosing the 6-seat or 9-seat views by table size.
			if ((cardInfo != null)
					&& (players.get(Byte.valueOf(seatNo)).getUserId() == personInformation
							.getUserId()))// 为自己分配
			{
				byte underCard0 = cardInfo.getUnderCard0();
				byte underCard1 = cardInfo.getUnderCard1();
				if (underCard0 != 0 && underCard1 != 0) {

					int resCard0 = CommonResources.getInstance().getPokerResId(underCard0);
					if (s_tablePlayers == 6) {
						setViewBg1(userPokerOneIv1, resCard0,
								getResources().getDimensionPixelSize(R.dimen.layx55),
								getResources().getDimensionPixelSize(R.dimen.layy77));
					} else {
						setViewBg1(userPokerOneIv, resCard0,
								getResources().getDimensionPixelSize(R.dimen.layx55),
								getResources().getDimensionPixelSize(R.dimen.layy77));
					}
				}

			}

			anim.addAnimation(seatNo, getTranslateAnimation(false,
					anim,
					per,
					sendpokerLeftIv.getLeft() + x380
					, poker1.getLeft() + x,
					sendpokerLeftIv.getTop() + y120, poker1.getTop()
							+ y));
		}
		for (byte seatNo : arr) {
			View poker1 = getPlayerLayout(seatNo);
			if (poker1 == null) {
				return;
			}
			if ((cardInfo != null)
					&& (players.get(Byte.valueOf(seatNo)).getUserId() == personInformation.getUserId())) {
				byte underCard0 = cardInfo.getUnderCard0();
				byte underCard1 = cardInfo.getUnderCard1();
				if (underCard0 != 0 && underCard1 != 0) {

					int resCard1 = CommonResources.getInstance().getPokerResId(underCard1);
					
					Bitmap bitmap = getMemoryBitmap(resCard1, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));
					
					// The second hole card is drawn tilted by 15 degrees.
					if (s_tablePlayers == 6) {
						userPokerTwoIv1.setBackgroundDrawable(CommonResources.getInstance()
								.getRotateDrawable(bitmap, 15));
					} else {
						userPokerTwoIv.setBackgroundDrawable(CommonResources.getInstance()
								.getRotateDrawable(bitmap, 15));
					}
				}
			}
			anim.addAnimation(
							seatNo,
							getTranslateAnimation(
									false,
									anim,
									per,
									sendpokerRightIv.getLeft() + x380,
									poker1.getLeft() + x,
									sendpokerRightIv.getTop() + y120,
									poker1.getTop()
											+ y));

		}
		anim.start();
	}

	private void setAllSendPokerInvisible() {
		setSendPokerInvisible(0);
		setSendPokerInvisible(1);
	}

	private void setSendPokerInvisible(int isPokerLeft) {
		if (isPokerLeft == 0) {
			sendpokerLeftIv.setVisibility(View.INVISIBLE);
		} else {
			sendpokerRightIv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fill-after is applied only when isFill is true; otherwise the view jumps back to its layout
	 * position when the animation ends.
	 */
	private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
			float fromx, float tox, float fromy, float toy, long startOffset) {
		Animation anim = new TranslateAnimation(fromx, tox, fromy, toy);
		anim.setDuration(misecond);
		if (isFill) {
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
		}
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setAnimationListener(l);
		return anim;
	}

	private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
			float fromx, float tox, float fromy, float toy) {
		return getTranslateAnimation(isFill, l, misecond, fromx, tox, fromy, toy, 0);
	}

	private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
			float fromAlpha, float toAlpha, long startOffset) {
		Animation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(misecond);
		if (isFill) {
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
		}
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setAnimationListener(l);
		return anim;
	}

	private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
			float fromAlpha, float toAlpha) {
		return getAlphaAnimation(isFill, l, misecond, fromAlpha, toAlpha, 0);
	}
}
