package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableViewHD extends BaseActivity {
	private long begin_lastime;
	private RelativeLayout mainLayout;
	private int pokerStyle;
	private Runnable seatRunnable = null;
	private Toast seatToast = null;
	private byte s_tablePlayers = 9;
	private boolean isNetWorkError = false;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private boolean mBSendChipAllSeatdown = false;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private boolean bClickSitDownBtn = true;
	private AnimationDrawable anim = null;
	private Resources mResources = null;
	private boolean isTimeout = false;
	private DialogTools dialogTools = null;
	private DialogModel dialogModel = null;
	private Dialog eliminationResultDlg = null;

	private List<Map<String, Object>> chatWordsList = null;
	private ListView fixedwordLv;
	private ImageView arrowImg1;
	private ImageView arrowImg2;

	private void giveMoneyAnim(int senderId, int receiverId, int successMoney) {
		if (tableInfo != null && personInformation != null) {
			if (hashPlayer == null) {
				hashPlayer = tableInfo.getPlayers();
			}
			byte senderSeatNo = -1;
			byte receiverSeatNo = -1;
			TablePlayer player = null;
			TextView animView = null;
			// Scans seat keys 0 to s_tablePlayers-1 (nine by default) and does not stop at the
			// first match, so both sender and receiver seats are found in one pass over the table.
			for (byte i = 0; i < s_tablePlayers; i++) {
				player = hashPlayer.get(i);
				if (player != null) {
					if (senderId == player.getUserId()) {// 获取送钱者的位置
						senderSeatNo = player.getSeatNo();
					}
					if (receiverId == player.getUserId()) {// 获取收钱者的位置
						receiverSeatNo = player.getSeatNo();
					}
				}
			}
			// The animation runs only when both users are seated at this table; if either one is a
			// spectator or has left, the seat stays -1 and nothing is drawn.
			if (-1 != senderSeatNo && -1 != receiverSeatNo) {
				// Set before the views are touched, so the flag marks the gift even though the
				// animation view is added and removed later.
				mBSendChipAllSeatdown = true;// 标记为赠送筹码
				View senderLayout = getPlayerLayout(senderSeatNo);
				View receiverLayout = getPlayerLayout(receiverSeatNo);
				animView = new TextView(TableViewHD.this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						mResources.getDimensionPixelSize(R.dimen.layx50),
						mResources.getDimensionPixelSize(R.dimen.layx40));
				params.bottomMargin = 6;
				animView.setLayoutParams(params);
				animView.setText(successMoney + "");
				animView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.layx16));
				animView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				animView.setTextColor(mResources.getColor(R.color.givemoney_anim_text_color));
				animView.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
				mainLayout.addView(animView);
				int xSafeMargin = mResources.getDimensionPixelSize(R.dimen.layx22);
				int ySafeMargin = mResources.getDimensionPixelSize(R.dimen.layy50);
				// Start and end points are offset from each seat's top-left by the same margins,
				// so the chip label moves between matching spots on the two seats rather than
				// between their corners.
				float fromx = senderLayout.getLeft() + xSafeMargin;
				float tox = receiverLayout.getLeft() + xSafeMargin;
				float fromy = senderLayout.getTop() + ySafeMargin;
				// The result is the receiver's top plus ySafeMargin; the trailing "- 0" has no
				// effect on the value.
				float toy = receiverLayout.getTop() + ySafeMargin - 0;

				Animation translateAnimation = getTranslateAnimation(true, new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
					}
				}, 1000L, fromx, tox, fromy, toy);
				animView.startAnimation(translateAnimation);
				// A final copy is needed so the anonymous Runnable can capture the view.
				final TextView etView = animView;
				// The removal is delayed by the same 1000 ms as the translate animation, so the
				// view is taken out of mainLayout when the movement ends. If one duration changes,
				// the other must change with it, or the label either vanishes early or stays on
				// screen.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.removeView(etView);
					}
				}, 1000L);
			}
		}
	}

	private void showSenderGiveMoneyInfo(MessageInformation msg, int successMoney) {
		if (null == msg) {
			return;
		}
		@SuppressWarnings("unused")
		String senderNickname = msg.getF_nickname();
	}

	/**
	 * Only the local user's own game money is updated for the sender. For the receiver, the table
	 * seat record and the chip label are updated. A receiver who is not seated is not updated
	 * here.
	 */
	private void updatePlayerMoney(int senderId, int receiverId, long gameMoneySender, long gameMoneyReceiver,
			int currentMoneyReceiver) {
		int uid = 0;
		// uid stays 0 when personInformation is null, so the sender branch below only runs with a
		// non-null personInformation, unless senderId is also 0.
		if (personInformation != null) {
			uid = personInformation.getUserId();
		}
		if (uid == senderId) {
			personInformation.setGameMoney(gameMoneySender);
		}
		if (tableInfo != null) {
			if (hashPlayer == null) {
				hashPlayer = tableInfo.getPlayers();
			}
			TablePlayer p;
			for (byte i = 0; i < s_tablePlayers; i++) {
				p = hashPlayer.get(i);
				if (null == p) {
					continue;
				}
				if (receiverId == p.getUserId()) {
					byte seatNo = p.getSeatNo();
					View receiverView = getPlayerLayout(seatNo);
					// Each seat layout carries its PlayerHolder as a tag, so the views are reached
					// without calling findViewById again.
					PlayerHolder playerHolder = (PlayerHolder) receiverView.getTag();
					TextView bankrollTv = playerHolder.chip;
					byte playStatus = p.getStatus();
					// Players with status 4 or 0 get the transparent chip color before the new
					// amount is written.
					if (playStatus == 4 || playStatus == 0) {
						bankrollTv.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					}
					p.setTotalMoney(gameMoneyReceiver);
					p.setBankRoll(currentMoneyReceiver);
					bankrollTv.setText(currentMoneyReceiver + "");
					// A user holds at most one seat, so the scan stops at the first match.
					break;
				}
			}
		}
	}

	/**
	 * Holds the view references for one seat, stored as the tag of that seat's layout.
	 */
	static class PlayerHolder {
		View playerLayout;
		ImageButton photo;
		ImageView sitdown;
		TextView nickName;
		TextView chip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
		ImageView vipLeft;
		ImageView vipRight;
		ImageView winner;
		RectProgressView timer;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled; held-key repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
				if (Game.getHomeModel().getPersionModel() != null
						&& Game.getHomeModel().getPersionModel().getSitdown()) {
					// In tournament rooms a seated player who presses back before the match starts
					// (begin_lastime <= 0) is asked to confirm giving up. Once it has begun, the
					// player goes straight back to the hall.
					if (begin_lastime <= 0) {// 比赛之前
						showGiveupGameDlg();
					} else {// 比赛之后返回大厅
						clickBackPressBackHall();
					}
				} else {// 未坐下
					clickBackPressBackHall();
				}
			} else if (isEliminationRoom()) {
				// In elimination rooms, back only asks the socket service to log out. No dialog is
				// shown.
				Game.getSocketService().tryLogout();
			} else {
				if (Game.getHomeModel().getPersionModel() != null
						&& Game.getHomeModel().getPersionModel().getSitdown()) {
					showBackDialog();
				} else {
					clickOnBackPressed();
				}
			}
			// Consumes the back key in every room type, so the activity is not finished by the
			// default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (eliminationResultDlg.isShowing()) {
			clickOnBackPressed();
		}
	}

	private void clickOnBackPressed() {
		// After a network error, leaves the table and logs out instead of going through the socket
		// handler.
		if (isNetWorkError) {
			clickBackPressBackHall();
		} else {
			// The table handler is registered before backToHall so the socket replies produced by
			// leaving are delivered to this activity.
			Game.getSocketService().setOnSocketHandler(tableViewHandler);
			backToHall();
		}
	}

	private void clickBackPressBackHall() {
		isNetWorkError = false;
		finishTableBackToHall();
		Game.getSocketService().logout();
	}

	private void showBackDialog() {
		// Any pending seat runnable and seat toast are cancelled first, so they cannot appear on
		// top of the dialog.
		if (seatRunnable != null) {
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast != null) {
			seatToast.cancel();
		}
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(getString(R.string.table_gotohall_dialog)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.OK));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				dialogModel = null;
			}
		});
		dialogModel.setRightBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				clickOnBackPressed();
				dialogModel = null;
			}
		});
		dialogModel.setShowBtn(true);
		dialogModel.setShowClose(true);
		dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.layx430));
		dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.layy210));
		// The DialogTools instance is created lazily and reused. The button listeners read
		// dialogTools.mDialog and clear it after dismissing, so a later dialog starts from null.
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		dialogTools.dialog(dialogModel);

	}

	private void showStandupDialog() {// 站起
		if (seatRunnable != null) {
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast != null) {
			seatToast.cancel();
		}
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(getString(R.string.table_standup_dialog)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.OK));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				dialogModel = null;
			}
		});
		dialogModel.setRightBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				// Standing up resets the sit-down flag and poker style before the next seat
				// choice.
				bClickSitDownBtn = true;
				standup();
				pokerStyle = 0;
				dialogModel = null;
			}
		});
		dialogModel.setShowBtn(true);
		dialogModel.setShowClose(true);
		dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.layx430));
		dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.layy210));
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		dialogTools.dialog(dialogModel);
	}

	/**
	 * Shown after a time-out. A positive current count or exactly zero shows the progress text
	 * with a "back to game" button; zero also sets isTimeout. Any other value shows the leave-game
	 * message. Nothing is shown when tableInfo is null.
	 */
	private void timeoutDialog() {
		dialogModel = new DialogModel();
		if (tableInfo != null) {
			// Formatted as current/total, for example 2/3, and highlighted inside the message.
			String str = tableInfo.getCurrentNum() + "/" + tableInfo.getTotalNum();
			if (tableInfo.getCurrentNum() > 0) {
				dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_trust,
						"<font color=#e4dd1f>" + str + "</font>")));
				dialogModel.setLeftBtnStr(getString(R.string.back_game));
			} else if (tableInfo.getCurrentNum() == 0) {
				isTimeout = true;
				dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_trust,
						"<font color=#e4dd1f>" + str + "</font>")));
				dialogModel.setLeftBtnStr(getString(R.string.back_game));
			} else {
				dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_leave_game)));
				dialogModel.setLeftBtnStr(getString(R.string.OK));
			}
			dialogModel.setBgImgId(R.drawable.timeout_dialog_bg);
			dialogModel.setLeftBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						// Trust mode is cancelled only when the dialog is still open, so a second
						// click after dismissal sends nothing.
						Game.getSocketService().cancelTrust();
						dialogTools.mDialog = null;
					}
					dialogModel = null;
				}
			});

			dialogModel.setShowBtn(false);
			dialogModel.setShowClose(false);
			dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_hd_width));
			dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_hd_height));
			if (dialogTools == null) {
				dialogTools = new DialogTools(this);
			}
			dialogTools.dialog(dialogModel);
		}
	}

	/**
	 * Both buttons store the "DealerSure" preference, so the prompt is treated as answered either
	 * way. Only OK sends a tip of one big blind.
	 */
	private void dealerDialog() {
		dialogModel = new DialogModel();
		if (tableInfo != null) {
			dialogModel.setMsg(Html.fromHtml(getString(R.string.dealer_sure)));
			dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
			dialogModel.setRightBtnStr(getString(R.string.OK));
			dialogModel.setBgImgId(R.drawable.timeout_dialog_bg);
			dialogModel.setLeftBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
					}
					dialogModel = null;
					CommonTools.setInfo(TableViewHD.this, "DealerSure", "isDealerSure", "true");
				}
			});
			dialogModel.setRightBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
					}
					CommonTools.setInfo(TableViewHD.this, "DealerSure", "isDealerSure", "true");
					Game.getSocketService().dealerTips(bigBlind);
					dialogModel = null;
				}
			});
			dialogModel.setShowBtn(true);
			dialogModel.setShowClose(false);
			dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_width));
			dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_height));
			if (dialogTools == null) {
				dialogTools = new DialogTools(this);
			}
			dialogTools.dialog(dialogModel);
		}
	}

	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private ChatInfoAdapter mChatInfoAdapter = null;
	private ArrayList<ChatInfo> mChatInfos = null;
	private CheckBox chatShieldCB = null;
	private GridView fixedexpressionGv;

	private void showChatPopupwindow() {
		if (seatRunnable != null) {
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast != null) {
			seatToast.cancel();
		}
		// A popup that is already open is dismissed before a new one is built, so two chat windows
		// never stack.
		if (mPopupChat != null && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		// The chat layout is inflated once and reused, so listeners and adapters are set again on
		// the same views each time the popup opens.
		if (mChatConvert == null) {
			mChatConvert = inflater.inflate(R.layout.chat_hd, null);
		}

		EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
		et.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatDisabledUtils.chatDisabled(TableViewHD.this, (byte) 2);
			}
		});

		// 聊天内容
		mChatInfoAdapter = new ChatInfoAdapter(this, getResources().getDimensionPixelSize(R.dimen.layx16));
		ListView lv = (ListView) mChatConvert.findViewById(R.id.chat_lv);
		// The adapter is newly created just above, so it is never null here; it is refilled from
		// the saved messages.
		if (mChatInfoAdapter != null) {
			mChatInfoAdapter.clear();
		}
		if (mChatInfos != null && mChatInfos.size() > 0) {
			int chatCount = mChatInfos.size();
			for (int i = 0; i < chatCount; i++) {
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
		lv.setAdapter(mChatInfoAdapter);
		// Scrolls to the newest message. With no messages the index is -1.
		lv.setSelection(mChatInfoAdapter.getCount() - 1);

		// 常用聊天用语
		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int wordCount = words.length;
		for (int i = 0; i < wordCount; i++) {
			Map<String, Object> hashmap = new HashMap<String, Object>();
			hashmap.put("itemname", words[i]);
			chatWordsList.add(hashmap);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, chatWordsList, R.layout.chat_item_tv_hd,
				new String[] { "itemname" }, new int[] { R.id.chat_words_list_item });
		fixedwordLv.setAdapter(adapter);
		fixedwordLv.setOnItemClickListener(mItemClickListener);

		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);
		chatShieldCB = (CheckBox) mChatConvert.findViewById(R.id.chat_btn_shield);
		// The stored value "0" means chat is shielded, and the default "1" means it is not, so the
		// box starts unchecked.
		chatShieldCB.setChecked(CommonTools.getInfo(this, "ChatShield", "isChatShield", "1")
				.equals("0"));
		chatShieldCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == true) {
					CommonTools.setInfo(TableViewHD.this, "ChatShield", "isChatShield", "0");
					Toast.makeText(TableViewHD.this, R.string.game_dynamic_shield, Toast.LENGTH_LONG).show();
				} else {
					CommonTools.setInfo(TableViewHD.this, "ChatShield", "isChatShield", "1");
					Toast.makeText(TableViewHD.this, R.string.game_dynamic_open, Toast.LENGTH_LONG).show();
				}
				buttonView.setChecked(isChecked);
			}
		});
		// 常用表情
		fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
		// When expressions are disabled, the fixed words list is shown in place of the expression
		// grid.
		if (CommonTools.isCancelExpresssion()) {// 常用聊天用语
			fixedexpressionGv.setVisibility(View.GONE);
			fixedwordLv.setVisibility(View.VISIBLE);
			arrowImg1.setVisibility(View.INVISIBLE);
			arrowImg2.setVisibility(View.VISIBLE);
			ImageButton ibtn = (ImageButton) mChatConvert.findViewById(R.id.chat_btn_expression);
			ibtn.setBackgroundResource(R.drawable.chat_expression_btn_press);
		} else {// 常用表情
			fixedexpressionGv.setVisibility(View.VISIBLE);
			fixedwordLv.setVisibility(View.GONE);
			arrowImg1.setVisibility(View.VISIBLE);
			arrowImg2.setVisibility(View.INVISIBLE);
			CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_expression, mChatClickListener);
		}
		// The order of this array sets the grid position passed to expressionItem when an item is
		// clicked.
		int[] imgIds = new int[] { R.drawable.expre_1, R.drawable.expre_2, R.drawable.expre_3, R.drawable.expre_5,
				R.drawable.expre_7, R.drawable.expre_9, R.drawable.expre_11, R.drawable.expre_13, R.drawable.expre_14,
				R.drawable.expre_15, R.drawable.expre_17, R.drawable.expre_18, R.drawable.expre_19, R.drawable.expre_20,
				R.drawable.expre_22, R.drawable.expre_23, R.drawable.expre_24, R.drawable.expre_26, R.drawable.expre_28,
				R.drawable.expre_29 };
		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int imgCount = imgIds.length;
		for (int i = 0; i < imgCount; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", imgIds[i]);
			gridItems.add(map);
		}
		fixedexpressionGv.setAdapter(new GridViewAdapter(this, gridItems));
		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sendEtExpre(expressionItem(position) + "");
			}
		});

		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_dele, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_keyborad, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_words, mChatClickListener);

		mPopupChat = new PopupWindow(mChatConvert, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// A background drawable is set so the focusable popup can be dismissed by touching outside
		// it or pressing back.
		mPopupChat.setBackgroundDrawable(new BitmapDrawable());
		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
		// Keeps the soft keyboard hidden when the popup opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

}
