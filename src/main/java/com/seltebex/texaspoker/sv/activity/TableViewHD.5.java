package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.ChatToast;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TableViewHD extends BaseActivity {

	private TextView roomInfoTv = null;

	private Dialog playerInfoDlg = null; // 玩家信息对话框

	private PersonInformation personInformation = null;

	private int interactionCount = 0;
	private Resources mResources = null; // 资源文件
	private int sendChips = 0; // 玩家赠送的筹码数
	private DialogTools dialogTools = null;

	/** 查看玩家信息对话框 */
	View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_otherplayer_info_gift_btn: // 礼品按钮
				showGifDlg((TablePlayer) v.getTag());
				break;
			case R.id.table_otherplayer_info_addfriends_btn: // 添加或删除好友按钮
				addOrdelFriends((ImageButton) v.getTag());

				closePlayerInfoDlg();
				CommonTools.trackButtonClick("A_\u52a0\u597d\u53cb", TableViewHD.this);
				break;
			case R.id.table_otherplayer_info_report_btn: // 举报按钮
				// The report button's tag is set to null after a successful report (see
				// reportHandler), so a null tag means this player was already reported.
				if (v.getTag() == null) {
					CommonTools.showHintLong(TableViewHD.this, getString(R.string.report_already));
					return;
				}
				reportDlg((ImageButton) v.getTag());
				break;
			case R.id.table_otherplayer_info_chips: // 赠送筹码按钮
				// Chips cannot be given in championship, weekly tournament or elimination rooms,
				// so the click does nothing there.
				if (isChampionshipRoom() || isWeeklyTournamentRoom() || isEliminationRoom()) {
				} else {
					giveChips();

					closePlayerInfoDlg();
					CommonTools.trackButtonClick("A_\u9001\u7b79\u7801", TableViewHD.this);
				}
				break;
			case R.id.table_otherplayer_info_close_btn: // 关闭按钮
				closePlayerInfoDlg();
				break;
			default:
				break;
			}
		}
	};

	private Handler reportHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// What 1 carries the pressed ImageButton in msg.obj.
			case 1:
				ImageButton btn = (ImageButton) msg.obj;
				btn.setBackgroundResource(R.drawable.report_btn_press);
				CommonTools.showHintLong(TableViewHD.this, getString(R.string.report_success));
				// Clearing the tag marks the report as done, which makes later clicks show
				// "report_already".
				btn.setTag(null);
				break;
			default:
				break;
			}
		}
	};

	/** 互动表情点击监听 */
	View.OnClickListener onExpressionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Expressions can only be sent while interactionCount is above zero; otherwise the
			// user is offered the shop.
			if (interactionCount > 0) {
				switch (v.getId()) {

				case R.id.interaction_expression_imgbtn1:
					interactionClick((TablePlayer) v.getTag(), "1");
					break;
				case R.id.interaction_expression_imgbtn2:
					interactionClick((TablePlayer) v.getTag(), "11");
					break;
				case R.id.interaction_expression_imgbtn3:
					interactionClick((TablePlayer) v.getTag(), "12");
					break;
				case R.id.interaction_expression_imgbtn4:
					// Button 4 sends expression "14" or "10", depending on
					// CommonTools.expresssionShow().
					if (CommonTools.expresssionShow()) {
						interactionClick((TablePlayer) v.getTag(), "14");
					} else {
						interactionClick((TablePlayer) v.getTag(), "10");
					}
					break;
				case R.id.interaction_expression_imgbtn5:
					interactionClick((TablePlayer) v.getTag(), "2");
					break;
				case R.id.interaction_expression_imgbtn6:
					interactionClick((TablePlayer) v.getTag(), "3");
					break;
				case R.id.interaction_expression_imgbtn7:
					interactionClick((TablePlayer) v.getTag(), "6");
					break;
				case R.id.interaction_expression_imgbtn8:
					interactionClick((TablePlayer) v.getTag(), "7");
					break;
				}
			} else {
				if (dialogTools == null) {
					dialogTools = new DialogTools(TableViewHD.this);
				}

				dialogTools.showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent shopIntent = new Intent(TableViewHD.this, RechargeActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("RechargeProp", true);
						// CLEAR_TOP reuses an existing RechargeActivity in the task instead of
						// stacking another copy.
						shopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						shopIntent.putExtras(bundle);
						startActivity(shopIntent);
					}
				});
			}

			// The player info dialog is closed after any expression click, whether an expression
			// was sent or the shop prompt was shown.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		};
	};

	/** 赠送筹码拖动条拖动监听事件 */
	SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			TextView chipTv = (TextView) seekBar.getTag();
			int step = (Integer) chipTv.getTag();

			int leftMargin = mResources.getDimensionPixelSize(R.dimen.layx20);
			int topMargin = mResources.getDimensionPixelSize(R.dimen.layy142);
			// Pixel width of one seek step; e.g. a 275px track with step 5 gives 55px per step. A
			// step of 0 would throw ArithmeticException, so the tag must be positive.
			int y = mResources.getDimensionPixelSize(R.dimen.layx275) / step;

			RelativeLayout.LayoutParams seekBarTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); // 创建参数
			// Moves the chip label to follow the thumb: progress 2 with 55px steps and a 20px
			// margin puts it at 130px.
			seekBarTvParams.leftMargin = progress * y + leftMargin;
			seekBarTvParams.topMargin = topMargin;
			chipTv.setLayoutParams(seekBarTvParams);
			// Progress is zero-based, so the smallest amount shown and sent is one full mStep;
			// with mStep 1000, progress 0 gives 1000 chips and progress 4 gives 5000.
			chipTv.setText(CommonUtils.getInstance().getChangeDataFormat((progress + 1) * mStep));

			// Keeps sendChips in step with the label, so the amount given is always a positive
			// multiple of mStep.
			sendChips = (progress + 1) * mStep;
		}
	};

	private long totaltime; // 比赛进行总时间
	private long blind_update_tm; // 盲注上涨的剩余时间
	private int mStep; // 拖动步长

	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;

	private ChatInfoAdapter mChatInfoAdapter = null; // 聊天列表Adapter
	private ArrayList<ChatInfo> mChatInfos = null;

	private DisplayMetrics mDisplayMetrics = null;
	private List<Map<String, Object>> chatWordsList;
	private CheckBox chatShieldCB = null;

	/** 选择聊天内容 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			closePopupChat();

			SimpleAdapter adapter = (SimpleAdapter) parent.getAdapter();
			// Type 2 is the table chat channel checked by ChatDisabledUtils; a disabled chat sends
			// nothing and shows nothing here.
			if (adapter != null && !ChatDisabledUtils.chatDisabled(TableViewHD.this, (byte) 2)) {
				String msg = (String) chatWordsList.get(position).get("itemname");
				if (msg != null && !"".equals(msg)) {
					if (null != mChatConvert) {
						// For these chat tags, only a seated player may send chat; other tags
						// allow chat without sitting.
						if (CommonUtils.getInstance().chatTag.equals("gr") || CommonUtils.getInstance().chatTag.equals("cy") || CommonUtils.getInstance().chatTag.equals("romania") || CommonUtils.getInstance().chatTag.equals("fa") || CommonUtils.getInstance().chatTag.equals("turkey") || CommonUtils.getInstance().chatTag.equals("indiaen")) {
							if (personInformation.getSitdown()) {
								sendEtMsg(msg);
							} else {
								CommonTools.showHintLong(TableViewHD.this, R.string.sitdown_can_use_chat);
							}
						} else {
							sendEtMsg(msg);
						}

					}
				}
			}
		}
	};

	/** 聊天按钮点击监听 */
	private View.OnClickListener mChatClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.chat_btn_expression:
				chatExpreList();
				break;

			case R.id.chat_btn_words:
				chatWordsList();
				break;

			case R.id.chat_btn_keyborad:
				closePopupChat();
				if (!ChatDisabledUtils.chatDisabled(TableViewHD.this, (byte) 2)) {
					if (CommonUtils.getInstance().chatTag.equals("gr") || CommonUtils.getInstance().chatTag.equals("cy") || CommonUtils.getInstance().chatTag.equals("romania") || CommonUtils.getInstance().chatTag.equals("fa") || CommonUtils.getInstance().chatTag.equals("turkey") || CommonUtils.getInstance().chatTag.equals("indiaen")) {
						if (personInformation.getSitdown()) {
							EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
							String msg = et.getText().toString();
							sendEtMsg(msg);
						} else {
							CommonTools.showHintLong(TableViewHD.this, R.string.sitdown_can_use_chat);
						}
					} else {
						EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
						String msg = et.getText().toString();
						sendEtMsg(msg);
					}

				}
				break;

			case R.id.chat_btn_dele:
				clearEditTVChat();
				break;

			default:
				break;
			}
		}

	};

	private Dialog mGameoverDlg = null;
	private Button mBtnChampionshipRank100 = null;
	private View mViewRank100 = null;
	private View mViewGameover = null;
	private DialogTools mProgressDlg = null;
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	private Timer mTimerTotalTime = null;
	private Timer mTimerBlindUpdate = null;
	private Timer mTimerLastStartTime = null;
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;
	private boolean isChampionshipChangeRoom = false;
	private String blindChange = null; // 盲注升级

	private long begin_lastime; // 比赛开始剩余时间

	private EliminationInfo eliminationInfos = null;
	private Dialog eliminationResultDlg = null;

	/** 锦标赛Handler(计时器.盲注) */
	private Handler mChampionshipHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String blind_time = "";
			String total_time = "";
			String begin_time = "";
			// 1 updates total time, 2 updates the blind countdown and 3 updates the start
			// countdown; messages come from the timer tasks below.
			switch (msg.what) {
			case 1:
				if (mViewRank100 != null) {
					total_time = CommonTools.changeToTimeFormat(totaltime);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_time_tv, total_time);
				}
				break;
			case 2:
				// Blind time is only shown in championship and weekly tournament rooms, and only
				// while it is not negative.
				if (mViewRank100 != null && blind_update_tm >= 0 && (isChampionshipRoom() || isWeeklyTournamentRoom())) {
					blind_time = CommonTools.changeToTimeFormat(blind_update_tm);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_lasttime_tv, blind_time);
				}
				break;
			case 3:
				if (begin_lastime >= 0 && roomInfoTv != null) {
					begin_time = CommonTools.changeToTimeFormat(begin_lastime);
					roomInfoTv.setText(getString(R.string.championship_table_start_time, begin_time));
				}
				break;
			}
		};
	};

	private View.OnClickListener mChampionshipListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;

			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			case R.id.elimination_result_dlg_back:
				dismissDlg(eliminationResultDlg);
				clickBackPressBackHall();

				break;
			case R.id.elimination_result_dlg_close:
				dismissDlg(eliminationResultDlg);
				clickBackPressBackHall();
				break;
			default:
				break;
			}
		}
	};
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;
	protected View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Sets the flag before logout so the logout result can be handled as a championship
			// broadcast entry.
			showProgressDialog();
			isChampionshipBrocastEnterRoom = true;
			Game.getSocketService().logout();
		}
	};
	private Dialog mDlgGift = null;
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GiftViewGridAdapter adapter = (GiftViewGridAdapter) parent.getAdapter();
			// Selecting a gift enables both buy buttons, which are assumed to be off until
			// something is picked.
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();

			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);

		}

	};

	private Button buyAllTable;

	private Button buyMyself;

	/** 礼品对话框点击事件监听 */
	private View.OnClickListener mListenerGift = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (R.id.table_gift_close_btn == v.getId()) {
				dismissDlg(mDlgGift);
			} else {
				// Each gift button's tag holds the GridView, and the GridView's own tag holds the
				// target player.
				View convert = (View) v.getTag();
				if (convert != null) {
					switch (v.getId()) {

					case R.id.gift_shop:
						switchGiftLayout(convert, v.getId());
						break;

					case R.id.gift_btn_mygift:
						switchGiftLayout(convert, v.getId());
						showMygift(convert);
						break;

					case R.id.gift_use_btn: // 使用
						GridView gv = (GridView) convert;
						GiftViewGridAdapter adapter = (GiftViewGridAdapter) gv.getAdapter();
						Props props = adapter.getClickPositionItem();
						// Uses the selected prop on the local user; with nothing selected, the
						// dialog just closes.
						if (props != null) {
							Game.getSocketService().useProps(props.getId(), Game.getHomeModel().getPersionModel().getUserId());
						}

						dismissDlg(mDlgGift);
						break;

					case R.id.gift_buy_for_table:
						GridView gvTable = (GridView) convert;
						GiftViewGridAdapter adapterTable = (GiftViewGridAdapter) gvTable.getAdapter();
						Props propsTable = adapterTable.getClickPositionItem();
						// propsTable is dereferenced here before the null check below, so a
						// missing selection throws before that check is reached. Integer.parseInt
						// also throws on a non-numeric price.
						int sellmoneyTable = Integer.parseInt(propsTable.getSellmoney());
						// A positive chip price charges chips; otherwise the item is priced in
						// gold and checked against getGameGold().
						if (sellmoneyTable > 0) {
							if (personInformation.getGameMoney() >= sellmoneyTable) {
								// 购买道具
								if (propsTable != null) {
									buyAllGift(propsTable.getId());
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableViewHD.this);
								}
								dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_chips_than_buy), getString(R.string.gift_buy));
							}
						} else {
							if (personInformation.getGameGold() >= Integer.parseInt(propsTable.getSellgold())) {
								// 购买道具
								if (propsTable != null) {
									buyAllGift(propsTable.getId());
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableViewHD.this);
								}
								dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_coins_than_buy), getString(R.string.gift_buy));
							}
						}

						// The dialog closes on every path, including when funds are short and a
						// top-up prompt is shown.
						dismissDlg(mDlgGift);
						break;

					case R.id.gift_buy: // 购买
						GridView gvn = (GridView) convert;
						TablePlayer player = (TablePlayer) convert.getTag(); // 玩家
						GiftViewGridAdapter adapterN = (GiftViewGridAdapter) gvn.getAdapter();
						Props props2 = adapterN.getClickPositionItem();
						// Same pricing rule as the table purchase: chips when sellmoney is above
						// zero, gold otherwise.
						int sellMoney = Integer.parseInt(props2.getSellmoney());
						if (sellMoney > 0) {
							if (personInformation.getGameMoney() >= sellMoney) {
								// 购买道具
								if (props2 != null && player != null) {
									int propsId = props2.getId();
									int[] uids = { player.getUserId() };
									// Sends one buy request for a single target player, whose user
									// id goes in a one-element array.
									Game.getSocketService().buyProperty((byte) 3, propsId, (byte) 1, uids);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableViewHD.this);
								}
								dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_chips_than_buy), getString(R.string.get_chips));
							}
						} else {
							if (personInformation.getGameGold() >= Integer.parseInt(props2.getSellgold())) {
								// 购买道具
								if (props2 != null && player != null) {
									int propsId = props2.getId();
									int[] uids = { player.getUserId() };
									Game.getSocketService().buyProperty((byte) 3, propsId, (byte) 1, uids);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableViewHD.this);
								}
								dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_coins_than_buy), getString(R.string.get_coins));
							}
						}
						dismissDlg(mDlgGift);
						break;

					default:
						break;
					}
				}
			}
		}
	};
	private View.OnClickListener mGiftListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
				CommonTools.trackButtonClick("A_\u793c\u54c1", TableViewHD.this);
			}
		}

	};

	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	/**
	 * Default slot bet value.
	 */
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;

	private boolean isSureStartSlot = true;

	private boolean isClickSlotTen = true;

	/**
	 * 锦标赛总时间计时
	 */
	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// Setting totaltime to -1 stops this task, but the increment below still runs once, so
			// the final value is 0 and one more message 1 is posted.
			if (totaltime == -1) {
				cancel();
			}
			// TimerTask runs on the Timer thread, so the view is never touched here; the value is
			// only read on the main thread through mChampionshipHandler.
			totaltime += 1;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 锦标赛盲注update时间刷新
	 */
	protected class TimerChampionshipBlindLasttime extends TimerTask {
		@Override
		public void run() {
			if (blind_update_tm == 0) {
				cancel();
			}
			// Decrements after cancel() too, so the last tick takes blind_update_tm from 0 to -1;
			// the handler's ">= 0" check then keeps that -1 off the screen.
			blind_update_tm -= 1;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * 比赛开始时剩余时间
	 */
	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			if (begin_lastime <= 0) {
				cancel();
			}
			// The "<= 0" test means one more decrement happens after cancel(), leaving
			// begin_lastime at -1; the handler skips updating roomInfoTv for negative values.
			begin_lastime -= 1;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

}
