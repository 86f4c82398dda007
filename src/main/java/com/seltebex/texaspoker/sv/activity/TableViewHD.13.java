package com.seltebex.texaspoker.sv.activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.gif.Panel;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import com.seltebex.texaspoker.sv.util.Rotate3dAnimation;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class TableViewHD extends BaseActivity {
	private Button allHappyButton;
	private int allHappyStatus;
	private boolean hasAllHappy;
	private boolean isSoundOpen;
	private LruCache<String, Bitmap> mMemoryCache;
	private SharedPreferences mSharedPreferences;
	// 站起按钮
	private ImageButton standupBtn = null;
	private boolean mIsQuickChip = false;

	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	// 自己的手牌
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;

	private VerticalSeekBar mVerticalSeekBar = null;
	private Runnable seatRunnable = null;
	private Toast seatToast = null;

	private ImageView sendChipIv = null;
	private byte s_tablePlayers = 9;

	private boolean isFastStart = false;
	private boolean isNetWorkError = false;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private HashMap<Byte, TablePlayer> hashPlayers = null;
	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;
	private Resources mResources = null;
	private String versionName = "";
	private CheckBox closeVoiceBtn = null;
	private EliminationInfo eliminationInfos = null;
	private boolean isClickSlotTen = true;

	static class PlayerHolder {
		ImageButton photo;
		TextView nickName;
		View playerLayout;
		ImageView sitdown;
		ImageView vipLeft;
		ImageView vipRight;
		RectProgressView timer;
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView winner;
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
	}

	private void setPlayerCollectionChip(byte seatNo, final long potValue, TablePlayer playerInfo) {
		View viewPlayer = getPlayerLayout(seatNo);
		TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
		String strNickName = playerInfo.getUserName();
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);
		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);
		final long totalChipValue = playerInfo.getTotalChipInValue();
		int resDrawableId = CommonResources.getInstance().getChipDrawableRes(totalChipValue);

		vChipCollect.setBackgroundResource(resDrawableId);
		setViewVisible(vChipCollect);
		// Status 104 is set before the animation, so the player's state changes even when the
		// flight does not run.
		playerInfo.setStatus((byte) 104);

		if (tvPlayerNick != null) {
			tvPlayerNick.setText(strNickName);
		}
		// The flight to the pot only runs while the bet box is visible; otherwise the collect view
		// is shown above but nothing hides it again here.
		if (vChip != null && vChipParent.getVisibility() == View.VISIBLE) {
			float vChipX = 0;

			// 显示动画
			// 1-5位的座位号X是右边，0和6-8位的X轴是左边
			int newSeatNo = getNewSeatNo(seatNo);
			// Seats 0 and 6-8 start the flight from the left edge of the chip box, seats 1-5 from
			// its right edge minus the layy23 width, so chips leave from the side facing the pot;
			// any other seat number leaves vChipX at 0.
			if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
				vChipX = vChipParent.getLeft();
			} else if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4 || newSeatNo == 5) {
				vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			}

			Animation animation = getTranslateAnimation(false, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// The bet box is hidden as the flight starts so the chips are not drawn twice,
					// once in place and once moving.
					setViewInVisible(vChipParent);
					playAnimMusic(R.raw.colectchips);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The pot display is only updated when the flight ends, so the pot value
					// changes as the chips arrive rather than before.
					String text = CommonUtils.getInstance().setUnit(potValue);
					mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(potValue));
					mTvPotValue.setText(text);

					// Every player's bet is cleared together here, after the flight, so one
					// betting round drops to zero at the same moment.
					refreshChipValue();

					vChip.setText("");
					setViewInVisible(vChipCollect);
					setViewVisible(mPotParent);
				}
			}, 750L, vChipX, mPotParent.getLeft(), vChipParent.getTop(), mPotParent.getTop());
			vChipCollect.startAnimation(animation);

		}

	}

	/** 刷新所有玩家的筹码数值，以保证一轮压注一起清0 */
	private void refreshChipValue() {
		if (tableInfo != null) {
			// Fall back to the table's player map only when the cached one is missing or empty, so
			// a populated hashPlayer is reused as is.
			if (hashPlayer == null || hashPlayer.size() == 0) {
				hashPlayer = tableInfo.getPlayers();
			}
			@SuppressWarnings("unchecked")
			HashMap<Byte, TablePlayer> hashlocalUserTmp = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
			Collection<TablePlayer> playersArray = hashlocalUserTmp.values();
			if (playersArray != null) {
				for (TablePlayer tablePlayer : playersArray) {
					tablePlayer.setTotalChipInValue(0);
					tablePlayer.setChipValue(0);
				}
			}
		}
	}

	private void playerStand(ByteHashMap hash) {
		dismissProgressDialog();
		if (tableInfo != null) {
			byte nSeatNo = hash.getByte((byte) 1);

			int nUserId = hash.getInt((byte) 2);

			long gameMoney = hash.getLong((byte) 3);

			if (personInformation != null) {
				if (personInformation.getUserId() == nUserId) {
					tableViewDynamic(getString(R.string.leave_room, personInformation.getNick()),
							getResources().getColor(R.color.chat_for_tableview_dynamic));
					setViewInVisible(standupBtn);
					isShowDealerBtn(false);
					isFastStart = false;
					// 没操作了
					setChoiceEnable(2, 2, 2, 2, 2, 2);
					// Only the nickname and chip text colours are reset; the isVisible argument
					// has no effect.
					setInVisibleFoldafterStandup((byte) 5, false);

					personInformation.setSitdown(false);
					// Seat -1 marks the local user as not seated; the same value is written when
					// leaving the table.
					personInformation.setSeatNo((byte) -1);
					personInformation.setGameMoney(gameMoney);
					if (cardInfo != null) {
						// Clearing both hand cards to 0 keeps the stood-up user's old cards from
						// being drawn again on the next refresh.
						cardInfo.setUnderCard0((byte) 0);
						cardInfo.setUnderCard1((byte) 0);
					}
					refreshAllPlayerInfo();
					if (isClickSlotTen) {
						dismissSlot();
					}
					//如果有seatRunnable运行，要移除
					if (seatRunnable != null) {
						handler.removeCallbacks(seatRunnable);
					}
					//如果有seatToast弹出，要取消
					if (seatToast != null) {
						seatToast.cancel();
					}

					if (hasAllHappy) {
						allHappyButton.setVisibility(View.INVISIBLE);
					}
					allHappyStatus = 0;
					updateAllHappyStatus();
					showAllHappyAnim();
				} else {
					updateOneSeat(nSeatNo);
				}
				// These steps run for any player who stood up, whether or not it was the local
				// user.
				setPokerDismiss(nSeatNo, true);
				setPlayerFoldVisible(nSeatNo, false);
				// The turn timer is stopped only when the player who stood was the one whose turn
				// was running.
				if (cardInfo != null && nSeatNo == cardInfo.getTimerLocation()) {
					stopAllTimer();
				}
				stopWinnerAnim(nSeatNo);
			}
		}
	}

	private void setInVisibleFoldafterStandup(byte seatNo, boolean isVisible) {
		View view = getRoomMaxPlayerNumsPlayerLayout(seatNo);
		TextView infotv = ((PlayerHolder) view.getTag()).nickName;
		TextView chiptv = ((PlayerHolder) view.getTag()).chip;
		infotv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		chiptv.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
	}

	// 设置所有人的牌都隐藏
	private void setAllUserPokerDismiss() {
		// Seats run 0 to s_tablePlayers-1; a seat that has no gift or card views is skipped.
		for (byte i = 0; i < s_tablePlayers; i++) {
			ImageView ivGift = getPlayerGiftLayout(i);
			if (ivGift != null) {
				if (ivGift.getDrawable() != null) {
					ivGift.getDrawable().setAlpha(255);
				}
			}

			// The boolean picks the first (true) or second (false) hand card for the seat.
			ImageView handCard1 = getPlayerPoker1(i, true);
			ImageView handCard2 = getPlayerPoker1(i, false);
			if (handCard1 != null && handCard2 != null) {
				handCard1.setVisibility(View.INVISIBLE);
				handCard2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setSmallPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		if (isSitdown) {
			// Mapped seat 5 is the local user's own seat: it shows the large hand cards instead of
			// the small backs, using the 6-seat views when the table has 6 seats and the 9-seat
			// views otherwise.
			if (newSeatNo == 5) // 本人
			{
				// 隐藏小牌，显示大牌点
				setViewInVisible(smallpokerLeft);
				setViewInVisible(smallpokerRight);
				if (s_tablePlayers == 6) {
					setViewVisible(userPokerOneIv1);
					setViewVisible(userPokerTwoIv1);
				} else {
					setViewVisible(userPokerOneIv);
					setViewVisible(userPokerTwoIv);
				}

			} else {
				setViewVisible(smallpokerLeft);
				setViewVisible(smallpokerRight);
			}
		} else {
			setViewVisible(smallpokerLeft);
			setViewVisible(smallpokerRight);
		}
	}

	private void setSmallLeftPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		if (isSitdown) {
			if (newSeatNo == 5) // 本人
			{
				// 显示大牌点
				if (s_tablePlayers == 6) {
					setViewVisible(userPokerOneIv1);
				} else {
					setViewVisible(userPokerOneIv);
				}
				setPokerStyleVisible();
			} else {
				ImageView left = getSmallPokerLeftLayout(nSeatNo);
				setViewVisible(left);
			}
		} else {
			ImageView left = getSmallPokerLeftLayout(nSeatNo);
			setViewVisible(left);
		}
	}

	private void setSmallRightPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		if (isSitdown) {
			if (newSeatNo == 5) // 本人
			{
				// 显示大牌点
				if (s_tablePlayers == 6) {
					setViewVisible(userPokerTwoIv1);
				} else {
					setViewVisible(userPokerTwoIv);
				}
				setPokerStyleVisible();
			} else {
				ImageView right = getSmallPokerRightLayout(nSeatNo);
				setViewVisible(right);
			}
		} else {
			ImageView right = getSmallPokerRightLayout(nSeatNo);
			setViewVisible(right);
		}
	}

	private void setSmallPokerDismiss(byte nSeatNo) {
		// For the local user both the large cards and the hand-strength display are hidden, and
		// then the small cards as well.
		if (getNewSeatNo(nSeatNo) == 5) {
			if (s_tablePlayers == 6) {
				setViewInVisible(userPokerOneIv1);
				setViewInVisible(userPokerTwoIv1);
			} else {
				setViewInVisible(userPokerOneIv);
				setViewInVisible(userPokerTwoIv);
			}
			setPokerStyleInVisible();
		}
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		setViewInVisible(smallpokerLeft);
		setViewInVisible(smallpokerRight);
	}

	protected void openFirth(ByteHashMap hash) {
		byte nPoker = hash.getByte((byte) 1);
		if (tableInfo != null) {
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(4, resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	protected void openForthCard(ByteHashMap hash) {
		byte nPoker = hash.getByte((byte) 1);
		if (tableInfo != null) {
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(3, resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	// 依次翻开前三张公共牌，每张间隔700毫秒
	private void openThreeCard(ByteHashMap hash) {
		if (tableInfo != null) {
			final ArrayList<Byte> list = tableInfo.getOpenPoker();
			if (list != null && list.size() != 0) {
				int resPoker = CommonResources.getInstance().getPokerResId(list.get(0));
				setOpenPokerAnim(0, resPoker);
				playAnimMusic(R.raw.publiccard123);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						int resPoker = CommonResources.getInstance().getPokerResId(list.get(1));
						setOpenPokerAnim(1, resPoker);
						playAnimMusic(R.raw.publiccard123);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int resPoker = CommonResources.getInstance().getPokerResId(list.get(2));
								setOpenPokerAnim(2, resPoker);
								playAnimMusic(R.raw.publiccard123);
							}
						}, 700);
					}
				}, 700);
				// addPokerStyle runs right after the first card starts turning, before the delayed
				// second and third cards.
				addPokerStyle();
			}
		}
	}

	private void setOpenPokerAnim(int pokerSeat, int resPokerId) {
		ImageView iv = getOpenPokerSeat(pokerSeat);
		if (iv != null) {
			setViewVisible(iv);
			setViewBg1(iv, R.drawable.poker_blue, getResources().getDimensionPixelSize(R.dimen.layx52),
					getResources().getDimensionPixelSize(R.dimen.layy65));

			applyRotation(iv, resPokerId);
		}
	}

	private void applyRotation(final ImageView iv, final int resPokerId) {
		int pokerWidth = mResources.getDimensionPixelSize(R.dimen.layx55);
		int pokerHeight = mResources.getDimensionPixelSize(R.dimen.layy74);
		// The pivot is the centre of a layx55 by layy74 card, while the images are drawn at layx52
		// by layy65.
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;
		// 在Y轴上正转90度
		Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 200, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				setViewBg1(iv, resPokerId, getResources().getDimensionPixelSize(R.dimen.layx52),
						getResources().getDimensionPixelSize(R.dimen.layy65));
				// 换图片后显示后半部分（负90度）到正0度
				Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90, 0, centerX, centerY, 200, false);
				rotatiomAnimation.setDuration(250);
				rotatiomAnimation.setInterpolator(new DecelerateInterpolator());
				iv.startAnimation(rotatiomAnimation);
			}
		});
		iv.startAnimation(rotation);
	}

	protected void onControlPanel(ByteHashMap hash) {
		byte nTimerSeatNo = hash.getByte((byte) 1);
		if (tableInfo != null && cardInfo != null) {
			cardInfo.setTimerLocation(nTimerSeatNo);
		}
		startTimer(nTimerSeatNo);
		refreshButtonPanel();
		setDealerVisible(false);
		mIsQuickChip = true;
		// The bet slider goes back to 0 each time the control panel appears, so a value from the
		// last turn is not reused.
		mVerticalSeekBar.setProgress(0);
	}

	private void playerChipIn(ByteHashMap hash) {
		boolean bCanSit = true;
		int nUserId = hash.getInt((byte) 3);
		byte chipType = hash.getByte((byte) 1);
		if (tableInfo != null && personInformation != null) {
			final TablePlayer player = tableInfo.getPlayer(nUserId);
			if (player != null) {
				final byte nSeatNo = player.getSeatNo();
				if (personInformation.getSitdown()) {
					bCanSit = false;
				}

				setViewInVisible(sendChipIv);
				// Chip type 2 plays the fold sound and 3 the check sound, and both stop the turn
				// timer; any other type shows the bet chips.
				if (chipType == 2) {
					stopAllTimer();
					playAnimMusic(R.raw.fold);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else if (chipType == 3) {
					stopAllTimer();
					playAnimMusic(R.raw.check);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else {
					setPlayerChipShow(nSeatNo, player);
				}
				setDealerVisible(false);
			}
		}
	}

	private void handlerBackHall(ByteHashMap hash) {
		finishTableBackToHall();
	}

	/** 关闭牌桌返回大厅 */
	private void finishTableBackToHall() {
		Intent intent = new Intent();
		// finish() comes before the next screen starts; the intent is only built after it, and the
		// target depends on the room type.
		finish();

		if (!isChampionshipRoom() && !isEliminationRoom() && !isWeeklyTournamentRoom()) {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType", MODE_PRIVATE);
			selectRoomType = selectRoomTypePreferences.getInt("selectRoomType", 0);
			intent.setClass(this, RoomlistView.class);
			intent.putExtra("selectRoomType", selectRoomType);
			startActivity(intent);
		} else if (isChampionshipRoom()) {
			intent.setClass(this, ChampionshipActivity.class);
			intent.putExtra("GameType", R.id.championship_btn_list);
			startActivity(intent);
		} else if (isWeeklyTournamentRoom()) {
			intent.setClass(this, ChampionshipActivity.class);
			intent.putExtra("GameType", R.id.championship_btn_winner);
			startActivity(intent);
		} else if (isEliminationRoom()) {
			// Elimination data is cleared only when leaving an elimination room.
			Game.getHomeModel().setEliminationInfo(null);
			intent.setClass(this, ChampionshipActivity.class);
			intent.putExtra("GameType", R.id.elimination_btn_list);
			startActivity(intent);
		}

		// The table and seat state are cleared after leaving so the next screen does not see this
		// table.
		Game.getHomeModel().setTableInfo(null);
		if (personInformation != null) {
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
		}

	}

	public int onNetworkError(int error) {
		isNetWorkError = true;
		CommonTools.DebugLog("TableViewHD", "onNetworkError===1==========network break.error:" + error);
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Panel.isCircle = false;
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.tableview_hd);
		tableInfo = Game.getHomeModel().getTableInfo();
		Game.getSocketService().playerPorpData();
		if (tableInfo != null) {
			cardInfo = tableInfo.getCardInfo();
		}
		loadSoudPool();
		// The cache limit is counted in KB: one eighth of the maximum heap. Example: a 64 MB heap
		// gives 65536 KB and a cache of 8192 KB.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 8;
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// sizeOf returns bytes while the limit above is in KB, so the cache counts sizes
				// in different units from its limit.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
		loadPropData();
		personInformation = Game.getHomeModel().getPersionModel();
		eliminationInfos = Game.getHomeModel().getEliminationInfo();
		if (eliminationInfos == null) {
			eliminationInfos = new EliminationInfo();
			Game.getHomeModel().setEliminationInfo(eliminationInfos);
		}
		if (tableInfo != null) {
			bigBlind = tableInfo.getBigBlind();
		}
		// 获取快速房参数
		if (tableInfo != null && tableInfo.getFastRoomFlag() != 0) {
			eliminationInfos = Game.getHomeModel().getEliminationInfo();
			if (eliminationInfos == null) {
				eliminationInfos = new EliminationInfo();
				Game.getHomeModel().setEliminationInfo(eliminationInfos);
			}
			eliminationInfos.setEliminationStart(true);
		}

		setupAllView();
		setupView();

		String isCloseVoice = CommonTools.getInfo(this, "GameVoice", "isCloseVoice", "1");

		// The stored flag is reversed: "0" means sound is on, and the default "1" starts with
		// sound off.
		if (isCloseVoice.equals("0")) {// isCloseVoice为0时声音打开
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;

		} else {
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}

		// InitData is delayed 40 ms so it runs after setupAllView and setupView have built the
		// layout.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InitData();
			}
		}, 40);

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSharedPreferences = getSharedPreferences("version_update", MODE_PRIVATE);
		if (tableInfo != null && tableInfo.getPlayers() != null) {
			hashPlayers = (HashMap<Byte, TablePlayer>) tableInfo.getPlayers().clone();
		}
		doApplink();
	}

	private Drawable getBitmapDrawable(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4, which halves memory but drops the alpha
		// channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取资源图片
		InputStream is = mResources.openRawResource(resId);
		Bitmap bitmapOrg = BitmapFactory.decodeStream(is, null, opt);
		return new BitmapDrawable(bitmapOrg);
	}
}
