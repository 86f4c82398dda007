package com.seltebex.texaspoker.sv.activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.ManualToast;
import com.seltebex.texaspoker.sv.util.RaisedLight;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 桌子
 * 
 */
public class TableViewHD extends BaseActivity{
	private TextView tableChoiceOneTv = null;//状态1下面的选项
	private TextView tableChoiceTwoTv = null;//状态2下面的选项
	private TextView tableChoiceThreeTv = null;//状态3下面的选项
	private TextView tableChoiceFourTv = null;//状态4下面的选项
	private TextView tableChoiceFiveTv = null;//状态5下面的选项
	private TextView tableChoiceSixTv = null;//状态6下面的选项
	
	private CheckBox tableChoiceOneCb = null;//自动做状态3，6的选项
	private CheckBox tableChoiceTwoCb = null;//自动做状态2的选项
	private CheckBox tableChoiceThreeCb = null;//自动做状态1，5，6的选项
	private CheckBox tableChoiceFourCb = null;//自动做状态5的选项
	private CheckBox tableChoiceSixCb = null;//随跟状态5，6，6端的选项
	
	private TextView tableChoiceOneCbTv = null;//状态3，状态6下面的TextView
	private TextView tableChoiceTwoCbTv = null;//状态2下面的TextView
	private TextView tableChoiceThreeCbTv = null;//状态1，5下面的TextView
	private TextView tableChoiceFourCbTv = null;//状态5下面的TextView
	private TextView tableChoiceSixCbTv = null;//状态5，6下面的TextView
	
	
	private TextView chatEt = null;
	private boolean mIsQuickChip = false;//快速加注标志
	private TablePlayerActionInfo playerActionInfo;
	private RelativeLayout mPotParent = null;// 
	private ImageView mIvPotDrawable = null;//底池筹码图标
	private TextView mTvPotValue = null;//底池值
	
	private boolean m_bAutoLookCard = false;//记录是否是自动看牌
	private boolean m_bLookOrAbandon = false;//记录是否是过或弃
	private boolean m_bAutoFollow = false;//记录是否是自动跟注
	private boolean m_bFollowAny = false;//记录是否是随跟
	private boolean m_bAutoFold = false;////记录是否是自动弃
	
	private View mConvertSeekBarAddValue = null;// 加注条
	private VerticalSeekBar mVerticalSeekBar = null;//竖向的拖动条
	private TextView mIVAllin = null;//ALLIN按钮
	
	private ManualToast toast = null;
	private int raiseChipValue = 0; // 加注的筹码值
	private byte s_tablePlayers = 9; //最大的玩家人数
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;//大盲注
	private int chipBlindValue = 0;//计算加注范围的大盲注
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private float initAngle = 0.0f;
	private ImageView lightImg = null;
	private boolean isInGame=true;

	/**
	 * Points the light image from the table centre toward the chip area of the given seat. The
	 * angle is measured from (x1, y1) through the light's pivot (x2, y2) to a target (x3, y3),
	 * which is offset from the seat's chip layout by a fixed amount for each displayed seat.
	 */
	private void lightAnimation(byte seatNo) {
		//贴灯光图片代码
		View vChipParent = getChipParentLayout(seatNo);
		int newSeatNo = getNewSeatNo(seatNo);
		float x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
		float y1 = getResources().getDimensionPixelSize(R.dimen.layy300);
		float x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx125);
		float y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
		// Displayed seats 5 to 7 use different offsets on a 6-player table than on a 9-player one,
		// because the same displayed index sits at a different place around the table.
		if(newSeatNo == 0){
			x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
			y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy170);
		}
		if(newSeatNo == 1){
			x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx400);
			y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy300);
		}
		if(newSeatNo == 2){
			x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx500);
			y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy50);
		}
		if(newSeatNo == 3){
			x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
			y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy50);
		}
		if(newSeatNo == 4){
			x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
			y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy180);
		}
		if(newSeatNo == 5){
			if(s_tablePlayers==6){
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
			}else{
				x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx80);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
			}
		}
		if(newSeatNo == 6){
			if(s_tablePlayers==6){
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
			}else{
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
			}
		}
		if(newSeatNo == 7){
			if(s_tablePlayers==6){
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
				y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
			}else{
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
			}
		}
		if(newSeatNo == 8){
			x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
			y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
		}
		lightImg = (ImageView) findViewById(R.id.light_img);
		setViewBg1(lightImg,R.drawable.light_img,getResources().getDimensionPixelSize(R.dimen.layx90),getResources().getDimensionPixelSize(R.dimen.layy300));
		setViewVisible(lightImg);
		// 计算旋转的初始角度
		RaisedLight light = new RaisedLight();
		float x2 = lightImg.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx155);
		float y2 = lightImg.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
		float angle = light.turnAngle(x1, y1, x2, y2, x3, y3);
		// An angle above 180 is turned into the matching counter-clockwise value, for example 270
		// becomes -90, so the light takes the shorter way round.
		if (angle > 180) {
			lightImg.clearAnimation();
			setViewInVisible(lightImg);
			angle = -(360 - angle);//逆时针旋转跟顺时针的角度正负值正好相反
			// A positive start angle is dropped to 0 before a counter-clockwise turn, so the
			// animation does not sweep from a clockwise position across the whole table.
			if (initAngle > 0) {
				initAngle = 0.0f;
			}
		}
		setViewVisible(lightImg);
		light.animation(initAngle, angle, lightImg);
		// The end angle is kept as the start of the next animation, so each turn continues from
		// where the light stopped.
		initAngle = angle;
	}
	
	/**
	 * Maps the server's action type to a button layout. A null action info and type 0 both mean it
	 * is not this player's turn, and both use the idle layout 7.
	 */
	private void refreshButtonPanel() {
		if (tableInfo != null) {
			playerActionInfo = tableInfo.getActionInfo();//获取准备状态,包含跟注，加注的筹码数
			if (playerActionInfo == null) {
				switchButtonStatus(7);
			} else {
				byte nAction = playerActionInfo.getPlayerActionType();
				if (nAction == 0) {// 不是该我行动状态
					switchButtonStatus(7);
				} else {
					switchButtonStatus(nAction);
					if(nAction == 1||nAction == 2||nAction == 3||nAction == 4){
						// The turn notification is raised only for the four states that need a
						// decision (1 to 4), and only while isInGame is false.
						if (!isInGame) {
							// 创建一个Notification
							Notification notification = new Notification();
							// 设置图标
							notification.icon = R.drawable.icon_notify;
							// 设置振动
							notification.defaults =Notification.DEFAULT_VIBRATE;
							notification.flags =Notification.FLAG_AUTO_CANCEL;
							// 设置tickerText
							notification.tickerText = getString(R.string.your_turn);
							// 设置 Notification sound
							notification.sound = Uri.parse("android.resource://" + getPackageName()+ "/2131034362");

							Intent intent = new Intent(this,TableViewHD.class);
							// FLAG_CANCEL_CURRENT replaces any earlier pending intent, so tapping
							// the notification always opens this activity with the newest intent.
							PendingIntent contentIntent = PendingIntent.getActivity(this, 0,intent,PendingIntent.FLAG_CANCEL_CURRENT);
							notification.contentIntent = contentIntent;
							notification.setLatestEventInfo(this,getString(R.string.app_name),getString(R.string.your_turn),contentIntent);
							NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
							// 非常重要。如果这个参数不唯一会使新的notification把就的notification覆盖掉。别处还可能会用到notification所以需要另外写方法
							nm.notify(0, notification);
						}
					}
				}
			}
		}
	}

	/**
	 * 获取状态4下面的选项
	 * 
	 * @return String
	 */
	private String getChoiceStatusBet() {
		// Returns the call amount as display text, capped at the player's own bankroll, so a short
		// stack shows what an all-in call would put in. For example, a call of 500 with 300 left
		// shows 300. It returns "" when there is no table, player map or action info, or when the
		// call is zero or less.
		if (tableInfo != null && hashPlayer != null) {
			playerActionInfo = tableInfo.getActionInfo();
			if (playerActionInfo != null) {
				// If the player's seat is not found, this stays 0 and any positive call is shown
				// as 0.
				int myCurChips = 0;
				for (byte seatNo = 0; seatNo < s_tablePlayers; seatNo++) {
					TablePlayer player = hashPlayer.get(seatNo);
					if (personInformation != null && player != null) {
						if (personInformation.getUserId() == player.getUserId()) {
							myCurChips = player.getBankRoll();
							break;
						}
					}
				}
				int bet = playerActionInfo.getFollowValue();//获取需要跟注的筹码数
				if (bet <= 0) {
					return "";
				}
				if (myCurChips < bet) {
					bet = myCurChips;
				}
				return CommonUtils.getInstance().setUnit(bet);
			} else {
				return "";
			}
		}
		return "";
	}
	/**
	 * 设置状态1的框
	 */
	private void setStatusOne() {
		CommonTools.DebugLog("TableViewHD", "setStatusOne");
		setChoiceEnable(1, 1, 2, 2, 1, 2);
		// A changed call amount cancels a prepared auto-call, so it is never applied to an amount
		// the player did not choose.
		if (playerActionInfo != null && playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			m_bAutoFollow = false;
		}
		String chat = getString(R.string.status_check);
		String abandon = getString(R.string.status_fold);
		tableChoiceOneTv.setText(chat);
		tableChoiceTwoTv.setText(abandon);
		//自动过牌或弃牌
		tableChoiceThreeTv.setText(getString(R.string.status_check)+"/"+getString(R.string.status_fold));
	}

	/**
	 * 设置状态2的框
	 */
	private void setStatusTwo() {
		CommonTools.DebugLog("TableViewHD", "setStatusTwo");
		setChoiceEnable(2, 1, 2, 1, 1, 2);
		if (playerActionInfo != null && playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			m_bAutoFollow = false;
		}
		String follow = getString(R.string.status_follow);
		String abandon = getString(R.string.status_fold);
		tableChoiceOneTv.setText(follow);
        tableChoiceTwoTv.setText(abandon);
		tableChoiceFourTv.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
	}

	/**
	 * 设置状态3的框
	 */
	private void setStatusThree() {
		CommonTools.DebugLog("TableViewHD", "setStatusThree");
		setChoiceEnable(2, 1, 2, 1, 2, 2);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			m_bAutoFollow = false;
		}
		String chat = getString(R.string.status_check);
        String abandon = getString(R.string.status_fold);
		tableChoiceOneTv.setText(chat);
        tableChoiceTwoTv.setText(abandon);
		tableChoiceFourTv.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
	}

	/**
	 * 设置状态4的框
	 */
	private void setStatusFour() {
		CommonTools.DebugLog("TableViewHD", "setStatusFour");
		setChoiceEnable(2, 1, 2, 1, 2, 1);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			m_bAutoFollow = false;
		}
		String abandon = getString(R.string.status_fold);
        tableChoiceOneTv.setText(abandon);
        tableChoiceTwoTv.setText(abandon);
		tableChoiceFourTv.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceSixTv.setText(getString(R.string.status_allin));
	}

	/**
	 * 设置自动状态5的框
	 */
	private void setStatusAutoFive() {
		setChoiceEnable(2, 0, 2, 0, 2, 0);
		String chat = getString(R.string.status_check);
        String abandon = getString(R.string.status_fold);
		tableChoiceOneTv.setText(chat);
        tableChoiceTwoCbTv.setText(abandon);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			// Unticks the prepared call box when the amount changes, for the same reason as the
			// flag reset in the other states.
			tableChoiceFourCb.setChecked(false);
		}
		tableChoiceFourCbTv.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceSixCbTv.setText(getString(R.string.status_follow_any));
	}

	/**
	 * 设置自动状态6的框
	 */
	private void setStatusAutoSix() {
		CommonTools.DebugLog("TableViewHD", "setStatusAutoSix");
		setChoiceEnable(0, 0, 0, 2, 2, 0);
		String chat = getString(R.string.status_auto);
		tableChoiceThreeCbTv.setText(getString(R.string.status_check_fold));
		tableChoiceOneCbTv.setText(chat);
		tableChoiceSixCbTv.setText(getString(R.string.status_follow_any));
	}

	/**
	 * 设置空状态的框
	 */
	private void setStatusNull() {
		CommonTools.DebugLog("TableViewHD", "setStatusNull");
		// Reuses the status 1 texts and then disables all six choices.
		setStatusOne();
		setChoiceEnable(2, 2, 2, 2, 2, 2);
	}


	/**
	 * The raise bar is hidden first in every state, so a bar opened during the last turn never
	 * stays on screen.
	 */
	private void switchButtonStatus(int nStatus) {
		setRaiseSeekBarInvisible();
		if (nStatus == 7) {
			showAllHappyButton(true);
		} else {
			showAllHappyButton(false);
		}
		switch (nStatus) {
		case 1:
			setStatusOne();
			// In states 1 to 4 a prepared auto action may be sent to the server here. The click
			// listeners below are still attached, but the choices have then already been disabled.
			setAutoChip(nStatus);
			closeAllDialog();
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceOneTv.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);			
			break;
		case 2:
			setStatusTwo();
			setAutoChip(nStatus);
			closeAllDialog();
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setStatusThree();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			break;
		case 4:
			setStatusFour();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceSixTv.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceFourCb.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceSixCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceSixCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 7:
			setStatusNull();
			chatEt.setVisibility(View.VISIBLE);
			break;
		// Unknown states only hide the raise bar and set the quick buttons; the choice panel stays
		// as it was.
		default:
			break;
		}
	}

	/**
	 * Opens the raise bar. The bar counts big-blind steps above the lowest raise, and each call
	 * moves it forward by chipBlindValue steps.
	 */
	private void addChip() {
		mIsQuickChip = false;
		if (tableInfo != null) {
			playerActionInfo = tableInfo.getActionInfo();
			if (playerActionInfo != null) {
				if (mIVAllin != null && mVerticalSeekBar != null) {
					mVerticalSeekBar
							.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
					int lowvalue = playerActionInfo.getRaiseLowValue();
					int highValue = playerActionInfo.getRaiseHighValue();//最多可加注的筹码数
					//最高可加注筹码-最低加注筹码
					int max;
					// Rounds the step count up, so the highest raise can always be reached. For
					// example, with low 200, high 1050 and big blind 100: 850 / 100 gives 8 with
					// 50 left over, so max is 9.
					if ((highValue - lowvalue) % bigBlind > 0) {
						max = (highValue - lowvalue) / bigBlind+1;
					} else {
						max = (highValue - lowvalue) / bigBlind;
					}
					mVerticalSeekBar.setMax(max);
					int progress = mVerticalSeekBar.getProgress();
					progress = progress + chipBlindValue;
					if (progress > max) {
						progress = max;
					}
					mVerticalSeekBar.setProgress(progress);
					// The top step can go past the limit (9 * 100 + 200 = 1100), so the value is
					// capped at highValue (1050).
					raiseChipValue = bigBlind * progress + lowvalue;
					if (raiseChipValue > highValue) {
						raiseChipValue = highValue;
					}
					setViewVisible(mConvertSeekBarAddValue);
					TablePlayer player = tableInfo.getMyPlayer();
					if (player != null && mIVAllin != null) {
						// All-in equals the chips still in hand plus the chips already put in this
						// round. The ALLIN label appears only when the raise matches that sum
						// exactly.
						int rollChip = player.getBankRoll()+ player.getTotalChipInValue();//AllIn筹码数
						if (raiseChipValue == rollChip) {
							mIVAllin.setVisibility(View.VISIBLE);
						} else {
							mIVAllin.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}
	/**
	 * 加注条不可见，销毁数字条
	 */
	private void setRaiseSeekBarInvisible() {
		setViewInVisible(mConvertSeekBarAddValue);
		if (toast != null) {
			toast.destroyFloatView();
		}
	}

	/**
	 * 设置自动下注
	 */
	private void setAutoChip(int nStatus) {
		// autoChip must read the auto flags before they are cleared. If the order is reversed, no
		// prepared action would ever be sent.
		autoChip(nStatus);
		resetBooleanAutoChip();
		resetCheckBox();
	}

	/**
	 * Clears only the three boxes whose choices depend on the state. The call and call-any boxes
	 * keep their value here.
	 */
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
		m_bAutoFold = false;
	}
	protected void resetAllCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
		tableChoiceFourCb.setChecked(false);
		tableChoiceSixCb.setChecked(false);
	}

	/**
	 * Sends at most one prepared action, checked in this order: check-or-fold, auto-check,
	 * auto-fold, auto-call, call-any. Each branch clears all boxes and stops the timers before
	 * sending, so the same choice is not sent again on the next turn.
	 */
	protected void autoChip(int nStatus) {
		if (m_bLookOrAbandon) {// 过或弃
			// Check-or-fold checks when checking is allowed (state 1) and folds in any other
			// state.
			if (nStatus == 1) {// 弃或过 可以过的情况
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			} else {// 弃
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			}
		} else if (m_bAutoLookCard && nStatus == 1) {// 自动看牌，可以看牌状态
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		} else if (m_bAutoFold) {// 自动弃牌
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		} else if (m_bAutoFollow && (nStatus == 2 || nStatus == 3 || nStatus == 4)) {// 自动跟注，跟注状态
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		} else if (m_bFollowAny) {// 随跟
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {// 跟注状态
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			} else if (nStatus == 1) {// 看牌状态
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);				
			}
		}
	}

	private void refreshAwardInfo() {
			if (tableInfo == null) {
				setallPotINVisible();
			}else {
			long potValue = tableInfo.getAllPotValue();
			// A pot of 0 is hidden instead of being shown as an empty amount.
			if (potValue == 0) {
				setallPotINVisible();
			}else {
			setViewVisible(mPotParent);
			mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(potValue));
			mTvPotValue.setText(CommonUtils.getInstance().setUnit(potValue));
			}
		}
	}

	private void setallPotINVisible() {
		setViewInVisible(mPotParent);
	}
	
	private void setViewInVisible(View v) {
		if (v != null) {
			// Only a VISIBLE view is changed, so a view that is GONE stays GONE.
			if (v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.INVISIBLE);
			}
		}
	} 
   
	private void setViewVisible(View v) {
		if (v != null) {
			if (v.getVisibility() != View.VISIBLE) {
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	private void refreshOpenCard() {
		if (tableInfo == null) {
			showOpenPoker(null);
		} else {
			ArrayList<Byte> lstOpenPoker = tableInfo.getOpenPoker();
			showOpenPoker(lstOpenPoker);
		}
	}

	/**
	 * Shows as many board cards as the list holds, in slot order. A null or empty list hides all
	 * five slots and clears their images, so cards from the last hand do not show through.
	 */
	private void showOpenPoker(final ArrayList<Byte> lst) {
		if (lst != null && lst.size() > 0) {
			// 将公共牌的缓存设置到5张公共牌上
			int k = lst.size();
			for (int i = 0; i < k; i++) {
				int res = CommonResources.getInstance().getPokerResId(lst.get(i));
				ImageView iv = getOpenPokerSeat(i);
				setViewVisible(iv);
				if (iv != null) {
					setViewBg1(iv, res,getResources()
							.getDimensionPixelSize(R.dimen.layx52), getResources()
							.getDimensionPixelSize(R.dimen.layy65));
				}
			}
		} else {
			for (int i = 0; i < 5; i++) {
				ImageView iv = getOpenPokerSeat(i);
				setViewInVisible(iv);
				if (iv != null) {
					iv.setBackgroundResource(0);
				}
			}
		}
	}
}
