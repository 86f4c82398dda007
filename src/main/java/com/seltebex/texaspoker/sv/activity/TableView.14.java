package com.seltebex.texaspoker.sv.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.ManualToast;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.HashMap;

public class TableView extends BaseActivity {
	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private LinearLayout tableChoiceBtnLinear = null;
	private LinearLayout tableChoiceCbLinear = null;
	private TextView chatEt = null;
	private Button allHappyButton;
	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;
	private TablePlayerActionInfo playerActionInfo;
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;
	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView mIVAllin = null;
	private ManualToast toast = null;
	private int raiseChipValue = 0;
	private boolean hasAllHappy;
	private ImageView dealerAnimIv = null;
	private int preDealer = 0;
	private byte s_tablePlayers = 9;
	private boolean isFirstChipin = true;
	private String keepBet = "";
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private int chipBlindValue = 0;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private AnimationDrawable anim = null;
	private Resources mResources = null;
	private boolean isInGame = true;// 判断当前activity是否在前台
	private void refreshButtonPanel()
	{
		if(tableInfo != null)
		{
			playerActionInfo = tableInfo.getActionInfo();
			if(playerActionInfo == null)
			{
				switchButtonStatus(7);
			}else
			{
				// A status of 0 is treated the same as having no action info and shows the idle
				// panel.
				byte nAction = playerActionInfo.getPlayerActionType();
				
				if( nAction == 0 )
				{
					//07空闲状态
					switchButtonStatus(7);
				}else
				{
					switchButtonStatus(nAction);
					// Statuses 1 to 4 are the player's own turn. The notification is raised only
					// while the activity is not in the foreground, and it uses a fixed id of 0, so
					// a later turn replaces the earlier notice.
					if(	(nAction == 1 || nAction == 2 || nAction == 3 || nAction == 4) && !isInGame)
					{
						Notification notification = new Notification();
						notification.icon = R.drawable.icon_notify;
						notification.defaults = Notification.DEFAULT_VIBRATE;
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.tickerText = getString(R.string.your_turn);
						notification.sound = Uri.parse("android.resource://" + getPackageName() + "/2131034362");
						Intent intent=new Intent(TableView.this,TableView.class);
						PendingIntent	pending=PendingIntent.getActivity(TableView.this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
						notification.contentIntent = pending;
						notification.setLatestEventInfo(this, getString(R.string.app_name), getString(R.string.your_turn), pending);
						NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
						manager.notify(0, notification);
					}
				}
			}
		}
	}
	/**
	 * 停止初次进入房间的动画教学
	 */
	private void setStopChipInTutorialAnim() {
		// The flag is cleared so that the tutorial never plays again in this activity.
		if (isFirstChipin) {
			isFirstChipin = false;
			ImageView iv = (ImageView) findViewById(R.id.table_tutorial_iv);
			iv.clearAnimation();
			iv.setBackgroundResource(0);
		}
	}
	/**
	 * 设置初次进入房间的动画教学
	 */
	private void setFirstChipInTutorial() {
		// The tutorial is shown only to players below level 3, and only before the first bet. It
		// ends by itself after 5 seconds, or sooner when the player raises.
		if (personInformation != null && isFirstChipin && personInformation.getLevel() < 3) {
			ImageView iv = (ImageView) findViewById(R.id.table_tutorial_iv);
			iv.setBackgroundResource(R.drawable.tutorial_chip_bg);
			Animation anim = getAlphaAnimation(true, null, 250, 1.0f, 0.1f);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setRepeatMode(Animation.REVERSE);
			iv.startAnimation(anim);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setStopChipInTutorialAnim();
				}
			}, 5 * 1000);
		}
	}

	/**
	 * 用户选择跟注，在跟注下面将要跟注的金额显示出来
	 */
	private String getChoiceStatusBet() {
		String s = "";
		if (tableInfo == null) {
			return s;
		}
		if (hashPlayer == null) {
			return s;
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo != null) {
			TablePlayer player;
			int myCurChips = 0;

			// Looks for the seat holding the current user; if none is found the chips stay 0 and
			// any positive call amount is cut down to 0.
			for (byte index = 0; index < s_tablePlayers; index++) {
				player = hashPlayer.get(index);
				if (personInformation != null && player != null && personInformation.getUserId() == player.getUserId()) {
					myCurChips = player.getBankRoll();
					break;
				}
			}
			int bet = playerActionInfo.getFollowValue();
			// No positive amount to call means no amount is shown at all.
			if (bet <= 0) {
				return "";
			} else {
				// A call can never be more than the chips the player holds, so the label shows the
				// amount of a short all-in call.
				if (myCurChips < bet) {
					bet = myCurChips;
				}
				s = CommonUtils.getInstance().setUnit(bet);
				return s;
			}
		} else {
			return s;
		}

	}
	/**
	 * 显示操作按钮，隐藏自动选项框
	 */
	private void setChoiceStatus() {
		// When the amount to call changes, an automatic call ticked for the old amount is cleared,
		// so the player never calls a sum they did not see.
		if (!keepBet.equals(getChoiceStatusBet())) {
			keepBet = getChoiceStatusBet();
			m_bAutoFollow = false;
			tableChoiceTwoCb.setChecked(false);
		}
		if(personInformation != null && personInformation.getSitdown())
		{
			resetChoiceButtonEnable();
		}
		tableChoiceBtnLinear.setVisibility(View.VISIBLE);
		tableChoiceCbLinear.setVisibility(View.INVISIBLE);
		allHappyButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示自动选项框，隐藏操作按钮
	 */
	private void setAutoChoiceStatus() {
		if (!keepBet.equals(getChoiceStatusBet())) {
			keepBet = getChoiceStatusBet();
			m_bAutoFollow = false;
			tableChoiceTwoCb.setChecked(false);
		}
		tableChoiceBtnLinear.setVisibility(View.INVISIBLE);
		tableChoiceCbLinear.setVisibility(View.VISIBLE);
		allHappyButton.setVisibility(View.INVISIBLE);
	}

	private void showAllHappy() {
		allHappyButton.setVisibility(View.VISIBLE);
		tableChoiceBtnLinear.setVisibility(View.INVISIBLE);
		tableChoiceCbLinear.setVisibility(View.INVISIBLE);
	}

	private void dismissAllHappy() {
		// Acts only for a seated player with the all-in-happy option, and brings back the action
		// buttons.
		if(hasAllHappy && personInformation != null && personInformation.getSitdown())
		{
			allHappyButton.setVisibility(View.INVISIBLE);
			tableChoiceBtnLinear.setVisibility(View.VISIBLE);
			tableChoiceCbLinear.setVisibility(View.INVISIBLE);
		}
	}
	private void setStatusOne() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_check));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusTwo() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusThree() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn.setBackgroundResource(R.drawable.table_choice_btn_bg_click);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusFour() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceThreeBtn.setText(getString(R.string.status_allin));
	}

	private void setStatusAutoFive() {
		setAutoChoiceStatus();
		tableChoiceOneCb.setText(getString(R.string.status_check_fold));
		tableChoiceTwoCb.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
	}

	private void setStatusAutoSix() {
		setAutoChoiceStatus();
		String auto = getString(R.string.status_auto);
		tableChoiceOneCb.setText(getString(R.string.status_check_fold));
		tableChoiceTwoCb.setText(auto);
		tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
	}
	/**
	 * 按钮初始状态
	 */
	private void setStatusNull() {
		setStatusOne();
		setChoiceButtonNotEnable();
	}

	/**
	 * Maps the action status from the table to the button panel. Statuses 1 to 4 are turns with
	 * buttons, 5 and 6 are pre-selected choices shown as check boxes, and 7 is idle. Any other
	 * value only hides the raise slider.
	 */
	private void switchButtonStatus(int nStatus) {
		// Any raise slider still open from an earlier turn is closed before the new buttons are
		// set.
		setRaiseSeekBarInvisible();
		switch (nStatus) {
		case 1:
			setFirstChipInTutorial();
			setStatusOne();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setFirstChipInTutorial();
			setStatusTwo();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);

			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setFirstChipInTutorial();
			// In status 3 raising is not allowed, so the third button is greyed and has no
			// listener.
			setStatusThree();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);

			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		case 4:
			setFirstChipInTutorial();
			setStatusFour();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);

			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);

			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);

			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 7:
			// In the idle state a seated player with the all-in-happy option sees that button
			// instead of the disabled actions.
			if(hasAllHappy && personInformation != null && personInformation.getSitdown())
			{
				showAllHappy();
			}else
			{
				setStatusNull();
			}
			chatEt.setVisibility(View.VISIBLE);

			// Idle buttons are given no listeners so that taps cannot send an action out of turn.
			tableChoiceOneBtn.setOnClickListener(null);
			tableChoiceTwoBtn.setOnClickListener(null);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		default:
			break;
		}
	}

	/**
	 * 加注，设置拖动条的拖动事件
	 */
	private boolean mIsQuickChip = false;
	private void addChip() {
		mIsQuickChip = false;
		setStopChipInTutorialAnim();
		if (tableInfo == null) {
			return;
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null) {
			return;
		}
		if (mIVAllin == null || mVerticalSeekBar == null) {
			return;
		}

		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
		int lowvalue = playerActionInfo.getRaiseLowValue();
		int highValue = playerActionInfo.getRaiseHighValue();
		int max;
		// The slider counts steps of one big blind above the lowest raise, rounding up so the
		// highest raise is always reachable. With low 200, high 1050 and big blind 100, the spread
		// of 850 leaves 50 over, so max is 9 rather than 8. A zero bigBlind would throw here, so
		// it must be set before a raise is offered.
		if (((highValue - lowvalue) % bigBlind) > 0) {
			max = ((highValue - lowvalue) / bigBlind) + 1;
		} else {
			max = (highValue - lowvalue) / bigBlind;
		}

		mVerticalSeekBar.setMax(max);
		int progress = mVerticalSeekBar.getProgress();
		// The slider keeps its earlier position and moves on by chipBlindValue steps, never past
		// the new max.
		progress += chipBlindValue;
		if (progress > max) {
			progress = max;
		}
		mVerticalSeekBar.setProgress(progress);
		// Each slider step adds one big blind to the lowest raise; the last step can pass the
		// highest raise when the spread is not a whole number of blinds, so the value is capped.
		// In the example, step 9 gives 1100, which is cut back to 1050.
		raiseChipValue = lowvalue + (bigBlind * progress);
		if(raiseChipValue > highValue)
		{
			raiseChipValue = highValue;
		}
		setViewVisible(mConvertSeekBarAddValue);
		tableChoiceThreeBtn.setText(getString(R.string.sure));
		tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);
		TablePlayer player = tableInfo.getMyPlayer();
		if (player != null && mIVAllin != null) {
			// The player is all in when the raise equals the chips left plus the chips already put
			// in this round, and only then is the all-in marker shown.
			int rollChip = player.getBankRoll() + player.getTotalChipInValue();
			if (raiseChipValue == rollChip) {
				mIVAllin.setVisibility(View.VISIBLE);
			} else {
				mIVAllin.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setRaiseSeekBarInvisible() {
		setViewInVisible(mConvertSeekBarAddValue);
		if (toast != null) {
			toast.destroyFloatView();
		}
	}

	/**
	 * The choice is acted on before the flags and check boxes are cleared, so each automatic
	 * choice applies to one turn only.
	 */
	private void setAutoChip(int nStatus) {
		autoChip(nStatus);
		resetBooleanAutoChip();
		resetCheckBox();
	}

	protected void resetCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}

	protected void resetBooleanAutoChip() {
		m_bLookOrAbandon = false;
		m_bAutoLookCard = false;
		m_bAutoFollow = false;
		m_bFollowAny = false;
	}

	/**
	 * Runs the pre-selected automatic action once the player's turn arrives. Only the first set
	 * flag is checked, in this order. Status 1 leads to chipIn code 3 and statuses 2 to 4 lead to
	 * code 1; a check-or-fold choice sends code 3 on status 1 and code 2 otherwise. Buttons are
	 * disabled and timers stopped first, so the player cannot send a second action.
	 */
	protected void autoChip(int nStatus) {
		if (m_bLookOrAbandon) {
			if (nStatus == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			} else {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			}
		} else if (m_bAutoLookCard) {
			if (nStatus == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			}
		} else if (m_bAutoFollow) {
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			}
		} else if (m_bFollowAny) {
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			} else if (nStatus == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			}
		}
	}

	/**
	 * 底池更新
	 */
	private void refreshAwardInfo() {
		if (tableInfo == null) {
			setallPotINVisible();
			return;
		}
		long potValue = tableInfo.getAllPotValue();
		// An empty pot hides the pot display instead of showing a zero.
		if (potValue == 0) {
			setallPotINVisible();
			return;
		}
		setViewVisible(mPotParent);
		setViewBg1(mIvPotDrawable, CommonResources.getInstance().getPotDrawableRes(potValue),
				mResources.getDimensionPixelSize(R.dimen.layy28),
				mResources.getDimensionPixelSize(R.dimen.layy33));
		mTvPotValue.setText(CommonUtils.getInstance().setUnit(potValue));
	}

	/**
	 * 底池组件全都设置为不可见
	 */
	private void setallPotINVisible() {
		setViewInVisible(mPotParent);
	}

	/**
	 * Only a view that is VISIBLE is hidden, so a GONE view stays GONE.
	 */
	private void setViewInVisible(View v) {
		if (v != null && v.getVisibility() == View.VISIBLE)
			v.setVisibility(View.INVISIBLE);
	}

	private void setViewVisible(View v) {
		if (v != null && v.getVisibility() != View.VISIBLE)
			v.setVisibility(View.VISIBLE);
	}
	/**
	 * 公有牌更新
	 */
	private void refreshOpenCard() {
		if (tableInfo == null) {
			showOpenPoker(null);
			return;
		}

		ArrayList<Byte> lstOpenPoker = tableInfo.getOpenPoker();
		showOpenPoker(lstOpenPoker);
	}

	/**
	 * 显示公有牌
	 */
	private void showOpenPoker(ArrayList<Byte> lst) {
		// Cards are laid out from the first slot in list order; getOpenPokerSeat gives null past
		// the fifth, and those cards are skipped. Slots past the list length are left as they
		// were.
		if (lst != null && lst.size() > 0) {
			int k = lst.size();
			for (int i = 0; i < k; i++) {
				int res = CommonResources.getInstance().getPokerResId(lst.get(i));
				ImageView iv = getOpenPokerSeat(i);
				setViewVisible(iv);
				if (iv != null) {
					setViewBg1(iv, res, getResources().getDimensionPixelSize(R.dimen.layx55), getResources()
							.getDimensionPixelSize(R.dimen.layy74));
				}

			}
		} else {
			// With no cards every slot is hidden and cleared, so no card from the last hand stays
			// on screen.
			for (int i = 0; i < 5; i++) {
				ImageView iv = getOpenPokerSeat(i);
				setViewInVisible(iv);
				if (iv != null) {
					iv.setBackgroundDrawable(null);
				}
			}
		}
	}

	private ImageView getOpenPokerSeat(int n) {
		ImageView iv = null;
		switch (n) {
		case 0:
			iv = openPoker1;
			break;
		case 1:
			iv = openPoker2;
			break;
		case 2:
			iv = openPoker3;
			break;
		case 3:
			iv = openPoker4;
			break;
		case 4:
			iv = openPoker5;
			break;
		default:
			break;
		}
		return iv;
	}

	/**
	 * 隐藏所有的小牌
	 */
	private void setAllUsersmallPokerDismiss() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss((byte) i);
		}
	}

	/**
	 * 隐藏一个座位的小牌
	 */
	private void setSmallPokerdismiss(byte i) {
		ImageView left = getSmallPokerLeftLayout(i);
		ImageView right = getSmallPokerRightLayout(i);
		setViewInVisible(left);
		setViewInVisible(right);
	}


	/**
	 * 根据庄家位置和总人数设置庄家图标位置
	 */
	private void setBankerShow() {
		if (tableInfo == null) {
			return;
		}
		if (cardInfo == null) {
			// A seat of -1 matches no seat, so every dealer marker is hidden.
			setBankerSeat((byte) -1);
			return;
		}

		// Moves the dealer marker from the earlier dealer seat to the new one with a 250 ms slide.
		// The fixed markers are hidden while it moves, and only the new seat's marker is shown
		// when it ends.
		final byte bankerSeat = cardInfo.getDealerPlace();
		setDealerVisible(true);
		int ivCurId = getBankerSeatId(bankerSeat);
		int ivPreId = getBankerSeatId((byte) preDealer);
		ImageView preIv = (ImageView) findViewById(ivPreId);
		ImageView curIv = (ImageView) findViewById(ivCurId);

		if (preIv != null && curIv != null) {
			Animation anim = getTranslateAnimation(true, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					setDealerVisible(false);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					setBankerSeat(bankerSeat);
				}
			}, 250, preIv.getLeft(), curIv.getLeft(), preIv.getTop(), curIv.getTop());
			dealerAnimIv.startAnimation(anim);
			// The earlier seat is recorded only when both marker views exist; otherwise the next
			// slide starts from the older seat.
			preDealer = bankerSeat;
		}
	}

	private void setBankerSeat(byte bankerSeat) {
		for (byte i = 0; i < s_tablePlayers; i++) {
			int ivId = getBankerSeatId(i);
			// An id of 0 means there is no marker for this seat.
			if (ivId != 0) {
				ImageView iv = (ImageView) findViewById(ivId);
				if (iv != null) {
					if (bankerSeat == i) {
						iv.setVisibility(View.VISIBLE);
					} else {
						iv.setVisibility(View.INVISIBLE);
					}
				}
			}

		}
	}

	/**
	 * Returns 0 when the mapped seat is outside 0 to 8. On a 6-seat table, seats 5 to 7 use the
	 * layout's seventh to ninth positions, so the sixth position stays empty.
	 */
	private int getBankerSeatId(byte seatNo) {
		int i = 0;
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo) {

		case 0:
			i = R.id.table_button_clockwise_one;
			break;
		case 1:
			i = R.id.table_button_clockwise_two;
			break;
		case 2:
			i = R.id.table_button_clockwise_three;
			break;
		case 3:
			i = R.id.table_button_clockwise_four;
			break;
		case 4:
			i = R.id.table_button_clockwise_five;
			break;
		case 5:
			i = s_tablePlayers == 6 ? R.id.table_button_clockwise_seven : R.id.table_button_clockwise_six;
			break;
		case 6:
			i = s_tablePlayers == 6 ? R.id.table_button_clockwise_eight : R.id.table_button_clockwise_seven;
			break;
		case 7:
			i = s_tablePlayers == 6 ? R.id.table_button_clockwise_nine : R.id.table_button_clockwise_eight;
			break;
		case 8:
			i = R.id.table_button_clockwise_nine;
			break;

		default:
			break;
		}
		return i;
	}

}
