package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.ManualToast;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;

public class TableView extends BaseActivity {

	private long begin_lastime;

	private boolean isSoundOpen;

	private TablePlayerActionInfo playerActionInfo;

	private int pokerStyle;

	private TextView tableChoiceThreeBtn = null;

	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;

	private TextView chatEt = null;

	private boolean mIsQuickChip = false;

	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;

	// 加注条
	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView mIVAllin = null;

	// 买入
	private Dialog m_buyinDlg = null;
	private long nSeekLength = 0;
	private int mBuyinMoney = 0;
	private ManualToast toast = null;
	/**
	 * 加注滚轮，加注值
	 */
	private int raiseChipValue = 0;

	private int roomInfoBigBlind = 0;

	private Dialog mDlgBack = null;

	private DialogTools dialogTools = null;

	private TableInfo tableInfo = null;

	private PersonInformation personInformation = null;

	private int bigBlind = 0;
	private int chipBlindValue = 0;

	private boolean bAutoBuyin = true;

	private Resources mResources = null;

	/**
	 * 跟注（checkbox）监听
	 */
	private OnCheckedChangeListener m_lOnAutoFollowChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// 取消另外两个checkbox的选中状态
			if (tableChoiceOneCb != null && tableChoiceThreeCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFollow = isChecked;
		}
	};

	/**
	 * 过牌或弃牌（checkbox）监听
	 */
	private OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			chatEt.setVisibility(View.VISIBLE);
			// 取消另外两个checkbox的选中状态
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null) {
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			m_bLookOrAbandon = isChecked;
			buttonView.setChecked(isChecked);
		}
	};

	/**
	 * 过牌
	 */
	private OnClickListener m_lOnLookCardClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		}
	};
	/**
	 * 弃牌
	 */
	private OnClickListener m_lOnAbandonCardClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		}
	};

	/**
	 * 全下
	 */
	private OnClickListener m_lOnAllDownClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 5, 0);
		}
	};

	/**
	 * 跟注
	 */
	private OnClickListener m_lOnFollowDownClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	};

	/**
	 * 加注按钮监听
	 */
	private OnClickListener m_lOnAddDownClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			mIsQuickChip = false;
			setStopChipInTutorialAnim();
			if (tableInfo != null) {
				playerActionInfo = tableInfo.getActionInfo();
				if (playerActionInfo != null && mIVAllin != null && mVerticalSeekBar != null) {

					mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

					mIVAllin.setVisibility(View.INVISIBLE);

					int lowvalue = playerActionInfo.getRaiseLowValue();
					int highValue = playerActionInfo.getRaiseHighValue();

					// Raise steps are whole big blinds from the low to the high limit; a remainder
					// adds one more step so the top of the bar reaches the high limit. Example:
					// low 200, high 1050, big blind 100 gives 8 full steps plus a remainder of 50,
					// so the bar has 9 steps. bigBlind must be nonzero here or the division
					// throws.
					int sum = (highValue - lowvalue) / bigBlind;
					// 防止精度问题
					if ((highValue - lowvalue) % bigBlind > 0) {
						sum++;
					}
					mVerticalSeekBar.setMax(sum);

					// 档位不超过1时直接取最大档
					int progress = 0;
					// With one step or none the bar starts at its top, so a single-step range
					// opens straight on the high value instead of the low one.
					if (sum == 1 || sum == 0) {
						progress = sum;
					}
					mVerticalSeekBar.setProgress(progress);
					// Step 9 in the example above gives 9*100+200 = 1100, which passes the high
					// limit, so the value is clamped to 1050.
					raiseChipValue = progress * bigBlind + lowvalue;
					if (raiseChipValue > highValue) {
						raiseChipValue = highValue;
					}

					setViewVisible(mConvertSeekBarAddValue);

					// 预加注下的可加注按钮改为确定
					tableChoiceThreeBtn.setText(getString(R.string.sure));
					tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);

					// mIsQuickChip was set false at the top of this method, so this branch always
					// runs here.
					if (!mIsQuickChip) {
						if (toast == null) {
							toast = new ManualToast(TableView.this);
						}

						toast.setFloatViewText(CommonUtils.getInstance().setUnit(raiseChipValue));

						int tempComputeWidth100 = mResources.getDimensionPixelSize(R.dimen.layx100);
						int tempComputeHeight300 = mResources.getDimensionPixelSize(R.dimen.layy300);
						int tempComputeHeight50 = mResources.getDimensionPixelSize(R.dimen.layy50);

						// The float label moves up the bar in proportion to progress/sum; the
						// check on sum avoids dividing by zero when low equals high.
						if (sum != 0) {
							toast.setFloatViewPosition(tempComputeWidth100, progress
									* tempComputeHeight300 / sum + tempComputeHeight50);
						} else {
							toast.setFloatViewPosition(tempComputeWidth100, tempComputeHeight50);
						}
						toast.showFloatView();
					}
				}
			}
		}
	};

	// 下注
	OnClickListener onConfirmRaiseClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			setChoiceButtonNotEnable();
			stopAllTimer();
			setRaiseSeekBarInvisible();
			chatEt.setVisibility(View.VISIBLE);

			// A raise of zero or less is sent as a call, or as a check when the current action
			// type is 1.
			if (raiseChipValue > 0)
				Game.getSocketService().chipIn((byte) 4, raiseChipValue);
			else {
				if (tableInfo.getActionInfo().getPlayerActionType() != 1) {
					Game.getSocketService().chipIn((byte) 1, 0);
				} else {
					Game.getSocketService().chipIn((byte) 3, 0);
				}

			}
			// Setting this before resetting the progress keeps the listener below from showing the
			// float label for that reset.
			mIsQuickChip = true;
			mVerticalSeekBar.setProgress(0);
		}
	};

	/**
	 * 拖动筹码
	 */
	private OnSeekBarChangeListener mAddChipSeekBarChangeListener = new OnSeekBarChangeListener() {

		/**
		 * 开始拖动时的回调函数
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		/**
		 * 结束拖动时的回调函数
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		/**
		 * onProgressChanged方法中回调参数 progress表示当前进度
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (tableInfo != null) {
				playerActionInfo = tableInfo.getActionInfo();
				if (playerActionInfo != null) {
					int high = playerActionInfo.getRaiseHighValue();
					int low = playerActionInfo.getRaiseLowValue();

					// The step count is worked out the same way as when the bar is opened, so the
					// progress maps to the same chip values.
					int sum = (high - low) / bigBlind;
					if ((high - low) % bigBlind > 0) {
						sum++;
					}

					// Progress is converted back to chips and clamped to the high limit, matching
					// the opening value.
					raiseChipValue = progress * bigBlind + low;

					if (raiseChipValue > high) {
						raiseChipValue = high;
					}

					if (!mIsQuickChip) {
						if (toast == null) {
							toast = new ManualToast(TableView.this);
						}

						toast.setFloatViewText(CommonUtils.getInstance().setUnit(raiseChipValue));

						int tempComputeWidth100 = mResources.getDimensionPixelSize(R.dimen.layx100);
						// This uses the layy280 height, while the opening placement uses layy300,
						// so the label can shift slightly on the first drag.
						int tempComputeHeight300 = mResources.getDimensionPixelSize(R.dimen.layy280);
						int tempComputeHeight50 = mResources.getDimensionPixelSize(R.dimen.layy50);

						if (sum != 0) {
							toast.setFloatViewPosition(tempComputeWidth100, progress
									* tempComputeHeight300 / sum + tempComputeHeight50);
						} else {
							toast.setFloatViewPosition(tempComputeWidth100, tempComputeHeight50);
						}
						toast.showFloatView();
					}

					TablePlayer myplayer = tableInfo.getMyPlayer();
					if (myplayer != null && mIVAllin != null) {
						// The all-in mark is shown only when the chosen value equals the whole
						// stack, which is the remaining bankroll plus what is already bet this
						// hand.
						int rollChip = myplayer.getBankRoll() + myplayer.getTotalChipInValue();
						if (raiseChipValue == rollChip) {
							mIVAllin.setVisibility(View.VISIBLE);
						} else {
							mIVAllin.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	};

	/**
	 * 快捷加注和退出大厅
	 */
	OnClickListener onButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_back_dlg_hall:
				dismissDlg(mDlgBack);
				Game.getSocketService().setOnSocketHandler(tableViewHandler);
				if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
					if (Game.getHomeModel().getPersionModel() != null
							&& Game.getHomeModel().getPersionModel().getSitdown()) {
						// A player still seated in a championship or weekly room is asked to
						// confirm giving up; the break leaves the switch without reaching the
						// shared break below.
						if (begin_lastime <= 0) {
							showGiveupGameDlg();
						} else {
							clickBackPressBackHall();
						}
						break;
					} else {
						clickBackPressBackHall();
						break;
					}
				} else if (isEliminationRoom()) {
					Game.getSocketService().tryLogout();
				} else {
					clickOnBackPressed();
				}
				break;
			case R.id.table_back_dlg_standup:
				dismissDlg(mDlgBack);
				// Standing up is refused in tournament rooms; elsewhere the poker style is reset
				// after standing.
				if (isChampionshipRoom() || isEliminationRoom() || isWeeklyTournamentRoom()) {
					CommonTools.showHintShort(TableView.this,
							R.string.championship_table_standup_toast);
				} else {
					standup();
					pokerStyle = 0;
				}
				break;
			case R.id.table_back_dlg_close:
				dismissDlg(mDlgBack);
				break;
			case R.id.table_back_btn:
				showBackDlgInfo();
				break;
			case R.id.quick_add_chip_btn_1:
				chipBlindValue = 1;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注1", TableView.this);
				break;
			case R.id.quick_add_chip_tv_1:
				chipBlindValue = 1;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注1", TableView.this);
				break;

			case R.id.quick_add_chip_btn_5:
				chipBlindValue = 5;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注2", TableView.this);
				break;
			case R.id.quick_add_chip_tv_5:
				chipBlindValue = 5;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注2", TableView.this);
				break;
			case R.id.quick_add_chip_btn_20:
				chipBlindValue = 20;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注3", TableView.this);
				break;
			case R.id.quick_add_chip_tv_20:
				chipBlindValue = 20;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注3", TableView.this);
				break;
			case R.id.quick_add_chip_btn_50:
				chipBlindValue = 50;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注4", TableView.this);
				break;
			case R.id.quick_add_chip_tv_50:
				chipBlindValue = 50;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注4", TableView.this);
				break;
			case R.id.table_chat:

				showChatPopupwindow();
				CommonTools.trackButtonClick("A_聊天", TableView.this);
				break;
			case R.id.tableview_dealer_btn:
				// Once the player has confirmed the dealer tip, later taps send the tip of one big
				// blind at once without asking again.
				if (CommonTools.getInfo(TableView.this, "DealerSure", "isDealerSure", "false")
						.equals("true")) {
					Game.getSocketService().dealerTips(bigBlind);
				} else {
					dealerDialog();
				}
				CommonTools.trackButtonClick("A_荷官小费", TableView.this);
				break;
			case R.id.table_cardtype_btn:
			case R.id.table_pokerstyle_number_tv:
				cardtypeMessage();
				CommonTools.trackButtonClick("A_牌型", TableView.this);
				break;
			case R.id.table_online_reward_btn:
				getOnlineReward();
				CommonTools.trackButtonClick("A_在线时长", TableView.this);
				break;
			case R.id.table_slot_btn:
				showSlot();
				CommonTools.trackButtonClick("A_老虎机", TableView.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 设置语音开关监听
	 */
	private OnCheckedChangeListener closeVoiceChangeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isSoundOpen = isChecked;
			if (isChecked) {
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "0");
			} else {
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "1");

			}

		}
	};

	private OnClickListener m_lOnSitDownClickListener = new OnClickListener() {// 座位坐下监听

		@Override
		public void onClick(View v) {
			if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
				CommonTools.showHintShort(TableView.this,
						R.string.championship_table_sitdown_toast);
			} else {
				Object tag = v.getTag();
				// Because && binds tighter than ||, this returns only when the tag is missing or
				// both models are missing; the check below covers either one missing.
				if (tag == null || tableInfo == null && personInformation == null) {
					return;
				}
				// The seat tag must hold a number in byte range or parseByte throws.
				byte seatNo = Byte.parseByte(tag.toString());
				if (tableInfo == null || personInformation == null) {
					return;
				}
				long money = personInformation.getGameMoney();
				long min = tableInfo.getMinBuyin();
				// A player whose game money is below the table minimum buy-in gets the get-chips
				// dialog and a bankruptcy check instead of the buy-in dialog.
				if (money < min) {
					if (dialogTools == null) {
						dialogTools = new DialogTools(TableView.this);
					}
					dialogTools.showGetChipsAlertDialog(
							getString(R.string.money_less_chips_than_buy),
							getString(R.string.get_chips));
					Game.getSocketService().checkBankruptTimes();
				} else {
					showBuyinDlg(seatNo);
				}
			}
		}
	};

	private OnClickListener onBuyinAddOrMinusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The plus and minus buttons carry the buy-in seek bar as their tag.
			SeekBar chipsSeekBar = (SeekBar) v.getTag();
			int progress = chipsSeekBar.getProgress();
			int tempPro = 0;
			switch (v.getId()) {
			case R.id.table_buyin_dlg_sb_minus_btn:
				// Progress is clamped to 0 at the low end and to nSeekLength at the high end.
				tempPro = progress - 1;
				if (tempPro < 0)
					tempPro = 0;
				break;
			case R.id.table_buyin_dlg_sb_add_btn:
				tempPro = progress + 1;
				if (tempPro > (int) nSeekLength)
					tempPro = (int) nSeekLength;
				break;
			default:
				break;
			}
			chipsSeekBar.setProgress(tempPro);
		}
	};

	private OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new OnSeekBarChangeListener() {// 买入滚动条监听

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (m_buyinDlg == null) {
				return;
			}
			View view = (View) seekBar.getTag();
			if (view == null) {
				return;
			}
			// Progress starts at ten big blinds: progress 0 with a big blind of 50 buys in 500,
			// and progress 4 buys in 700. The product is computed as an int before widening to
			// long.
			long buyin = (progress + 10) * roomInfoBigBlind;
			Button button = (Button) view.findViewById(R.id.table_buyin_dlg_start_btn);
			TextView tvbuyin = (TextView) view.findViewById(R.id.table_buyin_dlg_choice_tv);
			if (button == null || tvbuyin == null) {
				return;
			}
			if (personInformation != null) {
				// A buy-in above the player's game money disables the start button and greys the
				// amount, but the amount is still stored in mBuyinMoney.
				if (buyin > personInformation.getGameMoney()) {
					button.setClickable(false);
					button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
					tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
				} else {
					button.setClickable(true);
					button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
					tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color));
				}
			}
			mBuyinMoney = (int) buyin;
			String str = CommonUtils.getInstance().setUnit(buyin);
			tvbuyin.setText(str);
		}
	};

	protected OnClickListener m_lOnBuyinClickListener = new OnClickListener() {// 买入对话框的确认和关闭

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_buyin_dlg_start_btn:
				if (personInformation != null) {
					// The auto buy-in choice is saved before the sit-down request so the next
					// buy-in dialog can restore it.
					personInformation.setNowBuyIn(mBuyinMoney);
					byte buyinType = bAutoBuyin ? (byte) 1 : (byte) 0;
					if (bAutoBuyin) {
						CommonTools.setInfo(TableView.this, "AutoBuyin", "isAutoBuyin", "1");
					} else {
						CommonTools.setInfo(TableView.this, "AutoBuyin", "isAutoBuyin", "0");
					}
					Game.getSocketService().sitdown(personInformation.getSeatNo(), mBuyinMoney,
							buyinType);
					m_buyinDlg.dismiss();
					// A progress dialog is shown until the server answers the sit-down.
					showProgressDialog();
				}
				break;
			case R.id.table_buyin_dialog_close:
				m_buyinDlg.dismiss();
				break;
			default:
				break;
			}
		}
	};

}
