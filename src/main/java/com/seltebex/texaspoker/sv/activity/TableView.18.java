package com.seltebex.texaspoker.sv.activity;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableView extends BaseActivity {

	private ListView fixedwordLv;
	private GridView fixedexpressionGv;
	private ImageView arrowImg1;
	private ImageView arrowImg2;
	private RelativeLayout mainLayout;
	private TextView chatEt = null;
	private Runnable seatRunnable = null;
	private Toast seatToast = null;
	private byte s_tablePlayers = 9;
	private boolean isNetWorkError = false;
	private DialogTools dialogTools = null;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private HashMap<Integer, Boolean> chatMap = new HashMap<Integer, Boolean>();
	private Resources mResources = null;
	private boolean isShowCutBlind = false;
	private boolean isTimeout = false;
	private DialogModel dialogModel = null;
	private int[] interactionExpreId = null;

	private void clickOnBackPressed() {
		// After a network error the socket is logged out after leaving; otherwise this activity's
		// handler is reattached before returning to the hall.
		if (isNetWorkError) {
			clickBackPressBackHall();
		} else {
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
		// Cancels the pending seat hint and its toast so they do not appear over the dialog.
		if (seatRunnable != null)
			handler.removeCallbacks(seatRunnable);
		if (seatToast != null)
			seatToast.cancel();
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(getString(R.string.table_gotohall_dialog)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.OK));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				dialogModel = null;
			}
		});
		dialogModel.setRightBtnListener(new View.OnClickListener() {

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
		dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.layx490));
		dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.layy250));
		if (dialogTools == null)
			dialogTools = new DialogTools(this);
		dialogTools.dialog(dialogModel);
	}

	private void timeoutDialog() {
		dialogModel = new DialogModel();
		if (tableInfo != null) {
			String str = tableInfo.getCurrentNum() + "/" + tableInfo.getTotalNum();
			// A positive or zero current count offers a return to the game; only a negative count
			// shows the leave message with an OK button.
			if (tableInfo.getCurrentNum() > 0) {
				dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_trust, "<font color=#e4dd1f>" + str + "</font>")));
				dialogModel.setLeftBtnStr(getString(R.string.back_game));
			} else {
				if (tableInfo.getCurrentNum() == 0) {
					// isTimeout is set only for the zero-count case.
					isTimeout = true;
					dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_trust, "<font color=#e4dd1f>" + str + "</font>")));
					dialogModel.setLeftBtnStr(getString(R.string.back_game));
				} else {
					dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_leave_game)));
					dialogModel.setLeftBtnStr(getString(R.string.OK));
				}
			}
			dialogModel.setBgImgId(R.drawable.timeout_dialog_bg);
			dialogModel.setLeftBtnListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
						// cancelTrust is sent only when the dialog was still open, so a second
						// click does nothing.
						Game.getSocketService().cancelTrust();
					}
					dialogModel = null;
				}
			});
			dialogModel.setShowBtn(false);
			dialogModel.setShowClose(false);
			dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_width));
			dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_height));
			if (dialogTools == null)
				dialogTools = new DialogTools(this);
			dialogTools.dialog(dialogModel);
		}
	}

	private void dealerDialog() {
		dialogModel = new DialogModel();
		if (tableInfo != null) {
			dialogModel.setMsg(Html.fromHtml(getString(R.string.dealer_sure)));
			dialogModel.setLeftBtnStr(getString(R.string.dealer_sure_no));
			dialogModel.setRightBtnStr(getString(R.string.dealer_sure_yes));
			dialogModel.setBgImgId(R.drawable.timeout_dialog_bg);
			dialogModel.setLeftBtnListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
					}

					dialogModel = null;
					// Both buttons record the confirmation so this dialog is asked once; only the
					// right button also tips the dealer with bigBlind.
					CommonTools.setInfo(TableView.this, "DealerSure", "isDealerSure", "true");
				}
			});
			dialogModel.setRightBtnListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
					}
					CommonTools.setInfo(TableView.this, "DealerSure", "isDealerSure", "true");
					Game.getSocketService().dealerTips(bigBlind);
					dialogModel = null;
				}
			});
			dialogModel.setShowBtn(true);
			dialogModel.setShowClose(false);
			dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_width));
			dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_height));
			if (dialogTools == null)
				dialogTools = new DialogTools(this);
			dialogTools.dialog(dialogModel);
		}
	}

	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private ChatInfoAdapter mChatInfoAdapter = null;
	private ArrayList<ChatInfo> mChatInfos = null;
	private CheckBox chatShieldCB = null;
	private List<Map<String, Object>> chatWordsList;

	private void showChatPopupwindow() {
		// A popup already showing is dismissed first so two chat popups never stack.
		if ((mPopupChat != null) && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
		if (seatRunnable != null)
			handler.removeCallbacks(seatRunnable);
		if (seatToast != null)
			seatToast.cancel();
		LayoutInflater inflater = LayoutInflater.from(this);
		if (mChatConvert == null)
			mChatConvert = inflater.inflate(R.layout.chat, null);
		EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
		et.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ChatDisabledUtils.chatDisabled(TableView.this, (byte) 2);

			}
		});
		ListView lv = (ListView) mChatConvert.findViewById(R.id.chat_lv);
		// mChatInfoAdapter is only created in refreshChatInfo, so the popup relies on a message
		// having arrived first; otherwise the adapter calls below fail.
		if (mChatInfoAdapter != null)
			mChatInfoAdapter.clear();
		if (mChatInfos != null) {
			if (mChatInfos.size() > 0) {
				int k = mChatInfos.size();
				for (int i = 0; i < k; i++) {
					mChatInfoAdapter.add(mChatInfos.get(i));
				}
			}
		}
		lv.setAdapter(mChatInfoAdapter);
		// On an empty list this selects -1, which the list treats as no selection.
		lv.setSelection(mChatInfoAdapter.getCount() - 1);
		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int k = words.length;
		for (int i = 0; i < k; i++) {
			Map<String, Object> hashmap = new HashMap<String, Object>();
			hashmap.put("itemname", words[i]);
			chatWordsList.add(hashmap);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, chatWordsList, R.layout.chat_item_tv, new String[] { "itemname" },
				new int[] { R.id.chat_words_list_item });
		fixedwordLv.setAdapter(adapter);
		fixedwordLv.setOnItemClickListener(mItemClickListener);
		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);
		chatShieldCB = (CheckBox) mChatConvert.findViewById(R.id.chat_btn_shield);
		// Stored value "0" means the shield is on and "1", the default, means off, so the check
		// box is the inverse of the stored flag.
		chatShieldCB.setChecked(CommonTools.getInfo(this, "ChatShield", "isChatShield", "1").equals("0") ? true : false);
		chatShieldCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					CommonTools.setInfo(TableView.this, "ChatShield", "isChatShield", "0");
					Toast.makeText(TableView.this, R.string.game_dynamic_shield, Toast.LENGTH_LONG).show();
				} else {
					CommonTools.setInfo(TableView.this, "ChatShield", "isChatShield", "1");
					Toast.makeText(TableView.this, R.string.game_dynamic_open, Toast.LENGTH_LONG).show();
				}
				// Calling setChecked with the value it already has does not fire this listener
				// again.
				buttonView.setChecked(isChecked);
			}
		});
		fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
		// When expressions are cancelled the word list shows instead and the expression button
		// gets no click listener.
		if (CommonTools.isCancelExpresssion()) {
			fixedexpressionGv.setVisibility(View.GONE);
			fixedwordLv.setVisibility(View.VISIBLE);
			arrowImg1.setVisibility(View.INVISIBLE);
			arrowImg2.setVisibility(View.VISIBLE);
			((ImageButton) mChatConvert.findViewById(R.id.chat_btn_expression)).setBackgroundResource(R.drawable.chat_expression_btn_press);
		} else {
			fixedexpressionGv.setVisibility(View.VISIBLE);
			fixedwordLv.setVisibility(View.GONE);
			arrowImg1.setVisibility(View.VISIBLE);
			arrowImg2.setVisibility(View.INVISIBLE);
			CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_expression, mChatClickListener);
		}

		// The order of this array must match the position-to-number table in expressionItem, since
		// a grid click is sent as expressionItem(position), not as the drawable id.
		int[] imgIds = { R.drawable.expre_1, R.drawable.expre_2, R.drawable.expre_3, R.drawable.expre_5, R.drawable.expre_7, R.drawable.expre_9,
				R.drawable.expre_11, R.drawable.expre_13, R.drawable.expre_14, R.drawable.expre_15, R.drawable.expre_17, R.drawable.expre_18,
				R.drawable.expre_19, R.drawable.expre_20, R.drawable.expre_22, R.drawable.expre_23, R.drawable.expre_24, R.drawable.expre_26,
				R.drawable.expre_28, R.drawable.expre_29 };

		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int m = imgIds.length;
		for (int i = 0; i < m; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", imgIds[i]);
			gridItems.add(map);
		}

		GridViewAdapter farmAdapter = new GridViewAdapter(this, gridItems);
		fixedexpressionGv.setAdapter(farmAdapter);
		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				sendEtExpre(String.valueOf(expressionItem(position)));
			}
		});
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_dele, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_keyborad, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_words, mChatClickListener);
		// Focusable full-screen popup; the empty BitmapDrawable background lets a touch outside or
		// the back key dismiss it.
		mPopupChat = new PopupWindow(mChatConvert, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupChat.setBackgroundDrawable(new BitmapDrawable());

		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
		// 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, keeping the keyboard closed when the popup opens.
		getWindow().setSoftInputMode(3);
	}

	/**
	 * Maps a grid position 0..19 to the expression number of the drawable at that position, e.g.
	 * position 3 gives 5 (expre_5). Any other position returns 0.
	 */
	private int expressionItem(int arg) {
		int item = 0;
		switch (arg) {
		case 0:
			item = 1;
			break;
		case 1:
			item = 2;
			break;
		case 2:
			item = 3;
			break;
		case 3:
			item = 5;
			break;
		case 4:
			item = 7;
			break;
		case 5:
			item = 9;
			break;
		case 6:
			item = 11;
			break;
		case 7:
			item = 13;
			break;
		case 8:
			item = 14;
			break;
		case 9:
			item = 15;
			break;
		case 10:
			item = 17;
			break;
		case 11:
			item = 18;
			break;
		case 12:
			item = 19;
			break;
		case 13:
			item = 20;
			break;
		case 14:
			item = 22;
			break;
		case 15:
			item = 23;
			break;
		case 16:
			item = 24;
			break;
		case 17:
			item = 26;
			break;
		case 18:
			item = 28;
			break;
		case 19:
			item = 29;
			break;

		}
		return item;
	}

	/**
	 * index is 1-based; values below 1 give the first word and values past the end give the last,
	 * so an empty word array would still throw.
	 */
	private String getFixedChatMsg(int index) {
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int i = index - 1;
		if (i < 0) {
			i = 0;
		}
		if (i > words.length - 1) {
			i = words.length - 1;
		}
		return words[i];
	}

	private void tableViewDynamic(String msg, int textColor) {
		ChatInfo chatInfo = new ChatInfo();
		chatInfo.setType((byte) 5);
		chatInfo.setMsg(msg);
		chatInfo.setTextColor(textColor);
		refreshChatInfo(chatInfo);
	}

	private void refreshChatInfo(ChatInfo chatInfo) {
		boolean bChat = true;
		if (chatMap != null) {
			// A sender whose chatMap entry is false is dropped completely, including the toast.
			if (!getChatValue(chatMap, chatInfo.getUserid()))
				bChat = false;
		}
		if (bChat) {
			toastChatMsg(chatInfo);
			byte type = chatInfo.getType();
			// Only types 1, 2, 5 and 6 enter the chat history and text line; other types are only
			// toasted.
			if ((type == 1) || (type == 2) || (type == 5) || (type == 6)) {
				// With the shield set ("0"), system notices of type 5 are neither stored nor shown
				// in the text line; the toast above has already run for them.
				if (type == 5 && (CommonTools.getInfo(this, "ChatShield", "isChatShield", "1").equals("0"))) {
					return;
				} else {
					mChatInfos.add(chatInfo);
					String sysTime = CommonTools.changeToTimeFormat1(System.currentTimeMillis() / 1000);
					if (chatEt != null) {
						chatEt.setTextColor(chatInfo.getTextColor());
						if (chatInfo.getType() == 6) {
							chatEt.setText(chatInfo.getMsg());
						} else if (chatInfo.getType() == 5) {
							chatEt.setText("[" + sysTime + "]" + chatInfo.getMsg());
						} else {
							chatEt.setText(chatInfo.getPlayerName() + ":" + chatInfo.getMsg());
						}
					}
				}
			}
			// Keeps at most 100 entries in the history by dropping the oldest once a 101st is
			// added.
			if (mChatInfos.size() > 100) {
				mChatInfos.remove(0);
			}
			if (mChatInfoAdapter != null) {
				mChatInfoAdapter.add(chatInfo);
				mChatInfoAdapter.notifyDataSetChanged();
			}

			// The adapter is rebuilt from mChatInfos after every message, so the next popup
			// opening shows the trimmed history even if no popup was open when the message came
			// in.
			int realWidth = getResources().getDimensionPixelSize(R.dimen.layx18);
			mChatInfoAdapter = new ChatInfoAdapter(this, realWidth);
			if (mChatInfoAdapter != null)
				mChatInfoAdapter.clear();
			if (mChatInfos != null) {
				if (mChatInfos.size() > 0) {
					int k = mChatInfos.size();
					for (int i = 0; i < k; i++) {
						mChatInfoAdapter.add(mChatInfos.get(i));
					}
				}
			}
		}

	}

	/**
	 * Returns the stored flag for uid, or true when uid has no entry, so players are shown by
	 * default until muted.
	 */
	private boolean getChatValue(HashMap map, int uid) {
		boolean isChat = true;
		Set set = map.entrySet();
		Iterator iterator = set.iterator();

		while (iterator.hasNext()) {
			Map.Entry mapentry = (Map.Entry) iterator.next();
			if (((Integer) mapentry.getKey()).intValue() == uid) {
				isChat = (Boolean) mapentry.getValue();
			}
		}
		return isChat;
	}

	private void toastChatMsg(ChatInfo chatInfo) {
		int userid = chatInfo.getUserid();
		if (personInformation != null) {
			// A type 3 message from the local player deducts one small blind from the cached game
			// money. This runs before the tableInfo null check below.
			if ((userid == personInformation.getUserId()) && (chatInfo.getType() == 3)) {
				personInformation.setGameMoney(personInformation.getGameMoney() - tableInfo.getSmallBlind());
			}
		}
		int senderId = 0;
		int receicerId = 0;
		String msg = chatInfo.getMsg();
		int chatType = chatInfo.getType();
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {

				if (chatType == 7) {
					if (msg.length() != 0) {
						byte senderNo;
						byte receiverNo;
						int firstindex = msg.indexOf("|");
						// Parses "sender|receiver|expr[|...]" from the message; a message without
						// a "|" makes indexOf return -1 and substring throw, and a non-numeric
						// part throws NumberFormatException.
						senderNo = Byte.parseByte(msg.substring(0, firstindex));
						msg = msg.substring(firstindex + 1);
						firstindex = msg.indexOf("|");
						receiverNo = Byte.parseByte(msg.substring(0, firstindex));
						msg = msg.substring(firstindex + 1);
						int interactionExpreId;
						if (msg.contains("|")) {
							firstindex = msg.indexOf("|");
							interactionExpreId = Byte.parseByte(msg.substring(0, firstindex));
						} else {
							interactionExpreId = Byte.parseByte(msg);
						}
						// Seats are looked up by byte key 0..s_tablePlayers-1, so the map must be
						// keyed with Byte values; an Integer key would never match.
						for (byte index = 0; index < s_tablePlayers; index++) {
							TablePlayer player = hashPlayer.get(index);
							if (player != null) {
								if (senderNo == player.getSeatNo()) {
									senderId = player.getUserId();
								}
								if (receiverNo == player.getSeatNo()) {
									receicerId = player.getUserId();
								}
							}
						}
						interactionAnim(senderId, receicerId, interactionExpreId);
					}
				} else {
					for (byte index = 0; index < s_tablePlayers; index++) {
						TablePlayer player = hashPlayer.get(index);
						if (player != null) {
							if (userid == player.getUserId()) {
								byte seatno = player.getSeatNo();
								// isShowCutBlind is raised only around the showToastMsg call for
								// the local player's own message and reset right after.
								if (userid == personInformation.getUserId())
									isShowCutBlind = true;
								showToastMsg(seatno, msg, chatType);
								isShowCutBlind = false;
							}
						}
					}
				}
			}
		}
	}

}
