package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.gif.Panel;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {

	private ArrayList<ActivitiesModel> activities;

	private long totaltime; // 总消耗记时
	private long blind_update_tm; // 距离下次盲注更新剩余时间
	private long begin_lastime; // 比赛还有多久开始
	
	private TextView roomInfoTv = null;
	private List<Map<String, Object>> chatWordsList;

	private ActivitiesAdapter viewPageAdapter;
	private long activityCountDown = 0;

	private DialogTools dialogTools = null;
	private PersonInformation personInformation = null;
    private Resources mResources = null;
    private ImageView rechargeBtnBg = null;
	private ActivitiesStatus activitiesStatus = null;
	private View mChatConvert = null;

	private Panel panel;

	/**
	 * 总消耗时间定时任务
	 */
	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, not the UI thread; display updates go through
			// mChampionshipHandler, which is created on the activity's thread. Setting totaltime
			// to -1 is the stop signal, but the increment and message still happen on that final
			// tick.
			if (totaltime == -1) {
				cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 盲注更新定时任务
	 */
	protected class TimerChampionshipBlindLasttime extends TimerTask {
		@Override
		public void run() {
			// cancel() only stops future runs, so the tick that sees 0 still decrements to -1 and
			// posts message 2. The handler's blind_update_tm >= 0 check keeps that -1 off the
			// screen.
			if (blind_update_tm == 0) {
				cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * 开赛任务
	 */
	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			// Same shape as the blind countdown: the final tick drops begin_lastime below zero and
			// still posts message 3. The handler's begin_lastime >= 0 check keeps the negative
			// value from being shown.
			if (begin_lastime <= 0) {
				cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			closePopupChat();
			SimpleAdapter simpleAdapter = (SimpleAdapter) parent.getAdapter();
			if (simpleAdapter != null) {
				// The tapped phrase is read from chatWordsList by position, so that list must stay
				// in the same order as the adapter's items.
				String msg = (String) chatWordsList.get(position).get("itemname");
				if (!ChatDisabledUtils.chatDisabled(TableView.this, (byte) 2)
						&& msg != null && !"".equals(msg) && mChatConvert != null) {
					// For these chatTag values, chat is only allowed once the player is seated.
					// Elsewhere any non-empty phrase is sent.
					if(CommonUtils.getInstance().chatTag.equals("gr")||
							CommonUtils.getInstance().chatTag.equals("cy")||
							CommonUtils.getInstance().chatTag.equals("romania")||
							CommonUtils.getInstance().chatTag.equals("fa")||
							CommonUtils.getInstance().chatTag.equals("turkey") ||
							CommonUtils.getInstance().chatTag.equals("indiaen")){
						if (personInformation.getSitdown()) {
							sendEtMsg(msg);
						} else {
							CommonTools.showHintLong(TableView.this,
									R.string.sitdown_can_use_chat);
						}
					} else {
						sendEtMsg(msg);
					}
				}
			}
		}
	};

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
					if (!ChatDisabledUtils.chatDisabled(TableView.this, (byte) 2)) {
						// Sends the typed text under the same seated-only rule for these chatTag
						// values as the quick-phrase list. sendEtMsg receives the text as typed,
						// which may be empty.
						if(CommonUtils.getInstance().chatTag.equals("gr")||
								CommonUtils.getInstance().chatTag.equals("cy")||
								CommonUtils.getInstance().chatTag.equals("romania")||
								CommonUtils.getInstance().chatTag.equals("fa")||
								CommonUtils.getInstance().chatTag.equals("turkey")||
								CommonUtils.getInstance().chatTag.equals("indiaen")){
							if(personInformation.getSitdown()){
								EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
								String msg = et.getText().toString();
								sendEtMsg(msg);
							}else{
								CommonTools.showHintLong(TableView.this, R.string.sitdown_can_use_chat);
							}
						}else{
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

	private Dialog mGameoverDlg = null; // 比赛结束Dialog
	private Dialog eliminationResultDlg = null; //淘汰结果Dialog
	private Button mBtnChampionshipRank100 = null;
	private View mViewRank100 = null; // 冠军赛当前排名前100玩家
	private View mViewGameover = null;

	private DialogTools mProgressDlg = null; // 等待对话框
 
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	private Timer mTimerTotalTime = null; // 计时器
	private Timer mTimerBlindUpdate = null; // 计时器
	private Timer mTimerLastStartTime = null; // 计时器
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null; // 开赛任务
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null; // 消耗任务
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null; // 盲注更新任务
	private boolean isChampionshipChangeRoom = false;
	private EliminationInfo eliminationInfos = null;
	private String blindChange = null;
	private Handler mChampionshipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // 总消耗时间
					if (mViewRank100 != null) {
						String total_time = CommonTools
								.changeToTimeFormat(totaltime);
						CommonUI.setTextViewLabel(mViewRank100,
								R.id.championship_table_100th_time_tv, total_time);
					}
					break;
				case 2: // 盲注更新时间
					if (mViewRank100 != null) {
						// The blind countdown is only shown in championship or weekly tournament
						// rooms, and never while the value is negative.
						if (blind_update_tm >= 0
								&& (isChampionshipRoom() || isWeeklyTournamentRoom())) {
							String blind_time = CommonTools
									.changeToTimeFormat(blind_update_tm);
							CommonUI.setTextViewLabel(mViewRank100,
									R.id.championship_table_100th_lasttime_tv,
									blind_time);
						}
					}
					break;
				case 3: // 屏幕设置为去开赛 xx:xx 开始
					// roomInfoTv may still be null when a tick arrives, so the label is only set
					// once it exists.
					if (begin_lastime >= 0 && roomInfoTv != null) {
						String begin_time = CommonTools
								.changeToTimeFormat(begin_lastime);
						roomInfoTv.setText(getString(R.string.championship_table_start_time, begin_time));
					}
					break;
			}
		}
	};
    // Dialog点击
    private View.OnClickListener mChampionshipListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.championship_gameover_continue_look: {// 继续旁观
                    dismissDlg(mGameoverDlg);
                    break;
                }

                case R.id.championship_gameover_back_hall: {// 返回大厅
                    dismissDlg(mGameoverDlg);
                    clickBackPressBackHall();
                    break;
                }
                //淘汰赛结算后返回大厅
                case R.id.elimination_result_dlg_back:
                    dismissDlg(eliminationResultDlg);
                    clickBackPressBackHall();
                    break;
                //淘汰赛结算后返回大厅
                case R.id.elimination_result_dlg_close:
                    dismissDlg(eliminationResultDlg);
                    clickBackPressBackHall();
                    break;
                default:
                    break;
            }
        };
    };

    private boolean isChampionshipBrocastEnterRoom = false;
    private boolean isChampionBrocastServerEnterRoom = false;
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The logout here is the first step of the broadcast room switch. The flag tells later
            // connection handling that this logout was done to enter another room.
            showProgressDialog();
            isChampionshipBrocastEnterRoom = true;

            Game.getSocketService().logout();
        }
    };

	private Dialog mDlgGift = null;
	private Button buyAllTable;
	private Button buyMyself;

	//选中礼品的监听器
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GiftViewGridAdapter giftViewGridAdapter = (GiftViewGridAdapter) parent.getAdapter();
			// Records the selected cell and redraws the grid. Selecting a gift enables both buy
			// buttons and gives them their active backgrounds.
			giftViewGridAdapter.setClickPosition(position);
			giftViewGridAdapter.notifyDataSetChanged();
			//当选择礼物，该界面所有按钮可用
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
		}
	};

	private View.OnClickListener mListenerGift = new View.OnClickListener() {

		public void onClick(View v) {
			// 关闭按钮
			if (R.id.table_gift_close_btn == v.getId()) {
				dismissDlg(mDlgGift);
				return;
			}

			// Each gift button's tag holds the gift GridView. Without a tag, the click does
			// nothing except close.
			View mDlgConvert = (View) v.getTag();
			if (mDlgConvert != null) {
				switch (v.getId()) {
					case R.id.gift_shop:
						switchGiftLayout(mDlgConvert, v.getId());
						break;// 礼物商店
					case R.id.gift_btn_mygift:
						switchGiftLayout(mDlgConvert, v.getId());
						showMygift(mDlgConvert);
						break;// 我的礼物
					case R.id.gift_buy_for_table: {
						GridView gv = (GridView) mDlgConvert;
						GiftViewGridAdapter giftViewGridAdapter = (GiftViewGridAdapter) gv.getAdapter();
						Props giftInfor = giftViewGridAdapter.getClickPositionItem();
						// A gift with sellmoney > 0 is priced in chips (game money); otherwise it
						// is priced in gold. Both prices are parsed from strings, so a value that
						// is not a number throws NumberFormatException. For example, sellmoney
						// "5000" is compared against getGameMoney().
						int sellmoney = Integer.parseInt(giftInfor.getSellmoney());
						if (sellmoney > 0) {
							if (personInformation.getGameMoney() >= sellmoney) {
								if (giftInfor != null) {
									int propsid = giftInfor.getId();
									buyAllGift(propsid);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableView.this);
								}
								dialogTools.showGetChipsAlertDialog(
										getString(R.string.money_less_chips_than_buy),
										getString(R.string.gift_buy));
							}
						} else {
							if (personInformation.getGameGold() >= Integer.parseInt(giftInfor.getSellgold())) {
								if (giftInfor != null) {
									int propsid = giftInfor.getId();
									buyAllGift(propsid);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableView.this);
								}
								dialogTools.showGetChipsAlertDialog(
										getString(R.string.money_less_coins_than_buy),
										getString(R.string.gift_buy));
							}
						}
						// The dialog closes whether the purchase was sent or the shortage alert
						// was shown.
						dismissDlg(mDlgGift);
						break;
					}
					case R.id.gift_buy: {
						GridView giftGrid = (GridView) mDlgConvert;
						// The grid's own tag holds the player who will receive the gift; the
						// purchase is only sent when that player is set.
						TablePlayer player = (TablePlayer) mDlgConvert.getTag();
						GiftViewGridAdapter giftViewGridAdapter = (GiftViewGridAdapter) giftGrid.getAdapter();
						Props giftInfor = giftViewGridAdapter.getClickPositionItem();
						int sellMoney = Integer.parseInt(giftInfor.getSellmoney());
						if (sellMoney > 0) {
							if (personInformation.getGameMoney() >= sellMoney) {
								if (giftInfor != null && player != null) {
									int propsid = giftInfor.getId();
									int[] selectUserIds = {player.getUserId()};
									// Buys for exactly one recipient: the user ids array holds
									// only the chosen player.
									Game.getSocketService().buyProperty((byte)3, propsid, (byte)1, selectUserIds);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableView.this);
								}
								dialogTools.showGetChipsAlertDialog(
										getString(R.string.money_less_chips_than_buy),
										getString(R.string.get_chips));
							}
						} else {
							if (personInformation.getGameGold() >= Integer.parseInt(giftInfor.getSellgold())) {
								if (giftInfor != null && player != null) {
									int propsid = giftInfor.getId();
									int[] selectUserIds = {player.getUserId()};
									Game.getSocketService().buyProperty((byte)3, propsid, (byte)1, selectUserIds);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableView.this);
								}
								dialogTools.showGetChipsAlertDialog(
										getString(R.string.money_less_coins_than_buy),
										getString(R.string.get_coins));
							}
						}
						dismissDlg(mDlgGift);
						break;
					}
					case R.id.gift_use_btn: {
						GridView giftGrid = (GridView) mDlgConvert;
						GiftViewGridAdapter giftViewGridAdapter = (GiftViewGridAdapter) giftGrid.getAdapter();
						Props giftInfor = giftViewGridAdapter.getClickPositionItem();
						if (giftInfor != null) {
							int propsid = giftInfor.getId();
							// The chosen prop is used on the current user's own id.
							Game.getSocketService().useProps(propsid, Game.getHomeModel()
									.getPersionModel().getUserId());
						}
						dismissDlg(mDlgGift);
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
				CommonTools.trackButtonClick("A_礼品",TableView.this);
			}
		}
	};

	private RelativeLayout mLayoutSlot = null;
	private  ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;

	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.slot_close_slot: // 关闭拉霸
					dismissSlot();
					break;
				case R.id.slot_start_btn: // 开始拉霸
					setTenSlot();
					break;
				case R.id.slot_value_btn: // 选择值
					// The bet picker cannot be opened during a ten-spin run (bSlotTen) or when
					// ten-click is blocked.
					if (!bSlotTen && isClickSlotTen) {
						showOrDismissSlotTypelayout();
					}
					break;
				case R.id.slot_moneylist_btn: // 选择记录
					showSlotValueDlg();
					break;
				case R.id.slot_value_2000000: // 选择两百万
					// Each bet button sets the stake, shows it formatted, hides the picker and
					// calls syncSlotPot so the pot shown matches the new stake.
					slot_buy_value = 2000000;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				case R.id.slot_value_200000: // 选择二十万
					slot_buy_value = 200000;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				case R.id.slot_value_20000: // 选择两万
					slot_buy_value = 20000;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				case R.id.slot_value_2000: // 选择2000
					slot_buy_value = 2000;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				case R.id.slot_value_200: // 选择200
					slot_buy_value = 200;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				default:
					break;
			}
		}
	};

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private int dy;
		private int topMargin;
		private float startY = 0f;
		private int maxDragY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int eventaction = event.getAction();
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// Drags are ignored once a spin has started, until isSureStartSlot is set true again.
			if (isSureStartSlot) {
				switch (eventaction) {
					case MotionEvent.ACTION_DOWN: // 按下
						topMargin = layoutParams.topMargin;
						startY = event.getRawY(); // 获取拖动事件发生位置
						maxDragY = mResources.getDimensionPixelSize(R.dimen.layy86);
						break;
					case MotionEvent.ACTION_MOVE: // 拖动
						// The drag distance is clamped to 0..maxDragY, so the handle only moves
						// downward, at most layy86 pixels.
						dy = (int) (event.getRawY() - startY);
						if (dy < 0) {
							dy = 0; // 限制Y方向上的拖动范围
						}
						if (dy > maxDragY) {
							dy = maxDragY;
						}
						layoutParams.topMargin = topMargin + dy;
						v.setLayoutParams(layoutParams);
						break;

					case MotionEvent.ACTION_UP: // 释放

						// The handle always snaps back to where it started, whether or not a spin
						// begins.
						layoutParams.topMargin = topMargin;
						v.setLayoutParams(layoutParams);

						// 拖过一半距离才开始拉霸
						if (dy > maxDragY / 2) {
							bSlotTen = false;
							startSlot();
							isSureStartSlot = false;
						}
						break;
				}
			}
			// Returns true so this view takes the whole gesture and keeps getting MOVE and UP
			// events.
			return true;
		}
	};

	//大厅抽屉布局
	private LinearLayout drawerLinear = null;
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			//启动抽屉的Handler
			if (msg.what == 1) {

				// Finds the earliest activity start date. This assumes activities is non-empty;
				// get(0) throws on an empty list.
				Long minTime = activities.get(0).getStartDate();
				for (int i = 0; i < activities.size(); i++) {
					Long time = activities.get(i).getStartDate();
					if (time < minTime) {
						minTime = time;
					}
				}

				// With no ActivitiesStatus yet, current_time stays 0, so minTime < current_time is
				// false for any non-negative start date and the panel is not auto-opened.
				long current_time = 0;
				String isOpenPanel = CommonTools.getInfo(TableView.this, "Panel", "isOpenPanel", "true");
				if (activitiesStatus != null) {
					current_time = activitiesStatus.getServerTime();
				}

				// The drawer is auto-opened at most once. The stored "isOpenPanel" flag is set to
				// "false" before opening, so later message 1 calls only make the drawer visible.
				if (minTime < current_time && "true".equals(isOpenPanel)) {
					CommonTools.setInfo(TableView.this, "Panel", "isOpenPanel", "false");
					panel.mIsShrinking = true;
					panel.mContent.setVisibility(View.VISIBLE);
					panel.mHandle.setBackgroundDrawable(panel.mOpenedHandle);
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				} else {
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}

				//抽屉倒计时时间的更新Handler
			} else if (msg.what == 3) {
				for (int i = 0; i < activities.size(); i++) {
					// Only the activity with id 5 carries this countdown; all other entries are
					// left alone.
					if (activities.get(i).getId() == 5) {
						// activityCountDown uses -1 and 0 as states, not times. The shown
						// countdown is clamped to 0 for -1, and refresh gets mode 1 while time
						// remains (> 0), 2 for -1 and 3 for exactly 0. Any other negative value
						// updates the item but triggers no refresh.
						if (activityCountDown == -1) {
							activities.get(i).setCountDown(0);
						} else {
							activities.get(i).setCountDown(activityCountDown);
						}
						if (activityCountDown > 0) {
							viewPageAdapter.refresh(activities, 1);
						} else if (activityCountDown == -1) {
							viewPageAdapter.refresh(activities, 2);
						} else if (activityCountDown == 0) {
							viewPageAdapter.refresh(activities, 3);
						}
					}
				}
			} else if (msg.what == 20) {
				// Reloads the activity status from the shared instance before refreshing the
				// activity views.
				activitiesStatus = ActivitiesStatus.getInstance();
				refreshActivityView();
			} else if (msg.what == 10) {
				// arg1 is passed to ImageView.setAlpha(int), which expects an opacity from 0
				// (transparent) to 255 (opaque).
				rechargeBtnBg.setAlpha(msg.arg1); //设置透明度
				rechargeBtnBg.invalidate();
			}
			super.handleMessage(msg);
		}

	};


}
