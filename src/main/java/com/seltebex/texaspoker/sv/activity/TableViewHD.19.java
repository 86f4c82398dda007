package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.Friend;
import com.seltebex.texaspoker.sv.model.LevelModel;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.HashMap;

public class TableViewHD extends BaseActivity {
	private RelativeLayout mainLayout;
	private int plyerId;
	// 保存好友请求消息集合
	private ArrayList<MessageInformation> msgList = Game.getHomeModel().getListAddFriendMsg();
	// 桌子玩家数量
	private byte s_tablePlayers = 9;
	private Dialog playerInfoDlg = null;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private int interactionCount = 0;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	// 动画播放效果
	private AnimationDrawable anim = null;
	// 引用资源，为了适配各种尺寸的屏幕
	private Resources mResources = null;

	// 获取imageLoader实例
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private int sendChips = 0;
	private DialogTools dialogTools = null;

	// 设置牌桌上某玩家信息（点击头像，查看其信息）
	private void tablePersonInfo(final PersonInformation personInfo) {
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		// Any dialog still open on dialogTools is closed before the player-info dialog is built.
		if (dialogTools.mDialog != null && dialogTools.mDialog.isShowing()) {
			dialogTools.mDialog.dismiss();
		}
		if (null != personInfo) {
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			if (layoutInflater != null) {
				final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
				View view = layoutInflater.inflate(R.layout.table_personinfo, null);
				// 头像
				final ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.table_photo);
				// 昵称
				TextView name = (TextView) view.findViewById(R.id.table_personname);
				// 等级
				TextView level = (TextView) view.findViewById(R.id.table_level);
				// 经验值
				ProgressBar levelBar = (ProgressBar) view.findViewById(R.id.table_level_exp_pb);
				// 筹码
				TextView chips = (TextView) view.findViewById(R.id.table_money);
				// 金币
				TextView golds = (TextView) view.findViewById(R.id.table_gold);
				name.setText(personInfo.getNick());
				chips.setText(CommonUtils.getInstance().getChangeDataFormat(personInfo.getGameMoney()));
				golds.setText(CommonUtils.getInstance().getChangeDataFormat(personInfo.getGameGold()));
				setUserExp(levelBar, level, null, personInfo.getExperience());
				// 设置头像
				int resId = CommonResources.getInstance().getLogoResource(personInfo.getSex());
				mImageViewPhoto.setImageResource(resId);

				// The sex-based logo shows first and is also used when the URL is empty or the
				// load fails.
				DisplayImageOptions mImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageForEmptyUri(resId).showImageOnFail(resId).bitmapConfig(Bitmap.Config.RGB_565).build();
				byte photoType = UtypeUtils.getUsertype(Game.getHomeModel().getPersionModel().getUtype());
				String url;
				// The photo source is chosen from the local user's own type. Type 1 loads the
				// visitor photo for the viewed uid. Any other type loads the logged-in Facebook
				// name's photo at size 100.
				if (photoType == 1) {
					// 游客类型
					int uid = personInfo.getUserId();
					url = Constant.getVisitorPhotoUrl(uid);
				} else {
					String fId = Game.getHomeModel().getFacebookLoginModel().getFacebookName();
					url = Constant.getFacebookPhotoUrl(fId, 100);
				}
				imageLoader.displayImage(url, mImageViewPhoto, mImageOptions);

				// 关闭按钮
				view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (mDialog != null) {
							mDialog.dismiss();
						}
					}
				});
				int width = mResources.getDimensionPixelSize(R.dimen.layx490);
				int height = mResources.getDimensionPixelSize(R.dimen.layy250);
				android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(width, height);
				mDialog.setContentView(view, params);
				mDialog.setCanceledOnTouchOutside(false);
				if (!mDialog.isShowing()) {
					mDialog.show();
				}
			}
		}
	}

	// 设置用户经验值
	private void setUserExp(ProgressBar levelBar, TextView levelTv, TextView exp, int experience) {
		ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
		if (levelInfo != null) {
			// If no threshold is above the experience, or the list is empty, the level shows 0 and
			// the bar max is 0.
			int nextLevelExp = 0;
			int level = 0;
			for (LevelModel l : levelInfo) {
				// Takes the first level whose next-level threshold is above the experience, so the
				// list is read in order. With thresholds 100, 300, 600 and experience 150, the
				// level is the one with threshold 300 and the bar max is 300.
				if (experience < l.getNextLevelExp()) {
					level = l.getLevel();
					nextLevelExp = l.getNextLevelExp();
					break;
				}
			}
			if (levelTv != null) {
				levelTv.setText(level + "");
			}
			if (exp != null) {
				exp.setText(experience + "/" + nextLevelExp);
			}
			levelBar.setMax(nextLevelExp);
			levelBar.setProgress(experience);
		}
	}

	@SuppressWarnings("unused")
	private long getMaxSendMoney() {
		long maxVal = 0;
		if (personInformation == null) {
			return maxVal;
		}
		// Caps the gift at the current chips divided by 1.05 and truncated, so 1050 chips allow
		// 1000 and 1000 chips allow 952. A null personInformation gives 0.
		maxVal = (long) (personInformation.getGameMoney() / 1.05);
		return maxVal;
	}

	// 关闭点击头像 弹出的框
	private void closePlayerInfoDlg() {
		// The reference is cleared only when the dialog was showing. A hidden dialog keeps its
		// reference.
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}

	private void reportDlg(final ImageButton b) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (null != layoutInflater) {
			final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			View view = layoutInflater.inflate(R.layout.report_dialog_hd, null);
			final Button reportBtn = (Button) view.findViewById(R.id.report_btn);
			reportBtn.setBackgroundResource(R.drawable.friend_offline);
			final EditText reportWrite = (EditText) view.findViewById(R.id.report_write_area);
			Button closeBtn = (Button) view.findViewById(R.id.report_dlg_close);
			final TextView reportTv = (TextView) view.findViewById(R.id.report_write_tv);
			reportWrite.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					String content = reportWrite.getText().toString();
					reportTv.setText(content.length() + "/400");
					// The send button is clickable only while the text is not empty. Its listener
					// is set again on every change and reads the text at click time.
					if (content.length() > 0) {
						reportBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
						reportBtn.setClickable(true);
						reportBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mDialog.dismiss();
								report(plyerId, reportWrite.getText().toString(), b);
							}
						});
					} else {
						reportBtn.setBackgroundResource(R.drawable.friend_offline);
						reportBtn.setClickable(false);
					}
				}
			});
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			// Starts unclickable, because afterTextChanged has not run yet for an empty field.
			reportBtn.setClickable(false);
			CommonTools.clearView(reportWrite);

			int width = mResources.getDimensionPixelSize(R.dimen.layx450);
			int height = mResources.getDimensionPixelSize(R.dimen.layy300);
			android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(width, height);
			mDialog.setContentView(view, params);
			mDialog.setCanceledOnTouchOutside(false);

			if (!mDialog.isShowing()) {
				mDialog.show();
			}
		}
	}

	private void report(final int uid, final String content, final ImageButton btn) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String result = AmfService.report(uid, content);
				// The report counts as done only when the service returns exactly "ok". The report
				// time is then saved in epoch seconds under the reported uid, and the button is
				// passed to reportHandler with what = 1.
				if (result.equals("ok")) {
					CommonTools.setInfo(TableViewHD.this, uid + "", "reportTime", (System.currentTimeMillis() / 1000) + "");
					Message msg = reportHandler.obtainMessage();
					msg.obj = btn;
					msg.what = 1;
					reportHandler.sendMessage(msg);
				} else {
					// This hint is raised from the worker thread, not from reportHandler.
					CommonTools.showHintLong(TableViewHD.this, TableViewHD.this.getString(R.string.report_fail));
				}
			}
		});
		thread.start();
	}

	// 发送表情交互信息
	private void interactionClick(TablePlayer tablePlayer, String imgBtnId) {
		// Chat type 7 is both the disabled-chat check here and the chat type sent in
		// interactionExpreAmation.
		if (ChatDisabledUtils.chatDisabled(this, (byte) 7)) {
			return;
		}
		// Interactions are only sent while the local player is seated. Otherwise only a hint is
		// shown.
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.sitdown_can_use_interaction_exp);
		} else {
			// The postfix decrement stores the count as it was before this send, then lowers the
			// field by one.
			Game.getHomeModel().setInteractionCount((interactionCount--));
			interactionExpreAmation(tablePlayer, imgBtnId);
		}
	}

	// 表情信息发送
	private void interactionExpreAmation(TablePlayer tablePlayer, String imgBtnId) {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
		// 发送者和接受者信息
		if (tableInfo != null) {
			// 接收者usrId
			int receiverId = tablePlayer.getUserId();
			// 发送者usrId
			int senderId = personInformation.getUserId();
			String nickname = personInformation.getNick();
			int senderSeatNo = 0, receiverSeatNo = 0;
			if (personInformation != null && senderId != 0) {
				if (nickname != null && !"".equals(nickname)) {
					if (hashPlayer == null) {
						hashPlayer = tableInfo.getPlayers();
					}
					// The byte index autoboxes to Byte, which matches the map's key type, so seat
					// slots 0 to 8 are looked up. A player whose key is outside that range is not
					// found.
					for (byte index = 0; index < s_tablePlayers; index++) {
						TablePlayer p = hashPlayer.get(index);
						if (p != null) {
							if (senderId == p.getUserId()) {
								senderSeatNo = p.getSeatNo();
							}
							if (receiverId == p.getUserId()) {
								receiverSeatNo = p.getSeatNo();
							}
						}
					}
					// Payload is "senderSeat|receiverSeat|imgBtnId", for example "2|5|" followed
					// by the button id. A seat that is not found stays 0.
					String msg = String.valueOf(senderSeatNo) + '|' + String.valueOf(receiverSeatNo) + '|' + imgBtnId;
					byte[] b = msg.getBytes();
					byte[] name = nickname.getBytes();
					Game.getSocketService().chat(receiverId, (byte) 7, b, name);
				}
			}
		}
	}

	private void addOrdelFriends(final ImageButton chipsView) {
		// 保存要删除的好友的fid
		final String fid;
		TablePlayer tablePlayer = (TablePlayer) chipsView.getTag();
		if (personInformation != null && tablePlayer != null) {
			int personUsrId = personInformation.getUserId();
			// 要增加的好友usrId
			int tableUsrId = tablePlayer.getUserId();
			fid = String.valueOf(tableUsrId);
			// An existing friend gets a delete confirmation. Anyone else gets a friend request of
			// type 1 sent straight away.
			if (isFriend(fid)) {
				if (dialogTools == null) {
					dialogTools = new DialogTools(this);
				}
				dialogTools.showAlertDialog(getString(R.string.alert_dialog_friend_msg, tablePlayer.getUserName()), true, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						delFriend(fid);
					}
				}, null);
			} else {
				Game.getSocketService().addFriend((byte) 1, personUsrId, tableUsrId);
				CommonTools.showHintShort(this, getString(R.string.addfriend_request_already_send));
			}
		}
	}

	// 通过网络删除好友
	private void delFriend(final String id) {
		new Thread(new Runnable() {
			public void run() {
				AmfService.deleteFriends(new String[]{id});
				// Message 4 on amfServiceHandler follows the delete call whatever the service
				// returned.
				amfServiceHandler.sendEmptyMessage(4);
			}
		}).start();
	}

	// 通过网络获取好友列表
	private void getFriends() {
		new Thread(new Runnable() {
			public void run() {
				if (personInformation != null) {
					AmfService.getFriends(String.valueOf(personInformation.getUserId()));
				}
			}
		}).start();
	}

	// 判断给定的fid是否已经是该用户的好友
	private boolean isFriend(String fid) {
		boolean isFriend = false;
		// 获取好友列表
		ArrayList<Friend> listFriends = Game.getHomeModel().getListFriends();
		if (listFriends != null) {
			for (Friend fd : listFriends) {
				// Friend ids are compared as strings, so the numeric user id is converted before
				// the lookup.
				if (fd.getId().equals(fid)) {
					isFriend = true;
					break;
				}
			}
		} else {
			// A missing friend list counts as "not a friend".
			return false;
		}
		return isFriend;
	}

	// 处理增加好友消息
	private void handlerAddFriend(final ByteHashMap hashMap) {
		// 获取玩家id
		int playerId = hashMap.getInt((byte) 1);
		// 获取好友id
		int friendId = hashMap.getInt((byte) 2);
		addFriendAnim(playerId, friendId, false);
	}

	// 显示添加好友动画
	private void addFriendAnim(int playerId, int friendId, boolean b) {
		if (tableInfo == null || personInformation == null) {
			return;
		}
		// 自己添加好友成功后更新全局好友信息
		if (b && playerId == personInformation.getUserId()) {
			getFriends();
		}
		View playerLayout = null;
		// 发送添加好友消息者
		byte playerSeatNo = -1;
		// 被添加好友
		byte friendSeatNo = -1;
		byte friendSex = -1;
		if (hashPlayer == null) {
			hashPlayer = tableInfo.getPlayers();
		}
		for (byte index = 0; index < s_tablePlayers; index++) {
			TablePlayer p = hashPlayer.get(index);
			if (p != null) {
				if (playerId == p.getUserId()) {
					playerSeatNo = p.getSeatNo();
				}
				if (friendId == p.getUserId()) {
					friendSeatNo = p.getSeatNo();
					friendSex = p.getGender();
				}
			}
		}
		// The animation runs only when both players were found at the table. Otherwise nothing is
		// added to mainLayout.
		if (-1 != playerSeatNo && -1 != friendSeatNo) {
			playerLayout = getPlayerLayout(playerSeatNo);
			View friendLayout = getPlayerLayout(friendSeatNo);
			final ImageView imageView = new ImageView(this);
			android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
			imageView.setLayoutParams(params);
			mainLayout.addView(imageView);

			// Gender 0 picks the male drawables, and any other value picks the female ones. The
			// success variant is used when b is true.
			if (friendSex == 0) {
				if (b) {
					setViewBg1(imageView, R.drawable.table_playerinfo_addfriendsuccess_male_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
				} else {
					setViewBg1(imageView, R.drawable.table_playerinfo_addfriend_male_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
				}
			} else {
				if (b) {
					setViewBg1(imageView, R.drawable.table_playerinfo_addfriendsuccess_female_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
				} else {
					setViewBg1(imageView, R.drawable.table_playerinfo_addfriend_female_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
				}
			}
			// Both ends are offset by the same layx13 and layy50 from each seat layout's top-left
			// corner, so the image flies between matching points of the two seats.
			float fromx = playerLayout.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);
			float tox = friendLayout.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);
			float fromy = playerLayout.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
			float toy = friendLayout.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
			Animation anim1 = getTranslateAnimation(true, new Animation.AnimationListener() {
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
			imageView.startAnimation(anim1);
			// The view is removed after 1000 ms, the same length as the translate animation, so
			// the flying image does not stay in the layout.
			handler.postDelayed(new Runnable() {
				public void run() {
					mainLayout.removeView(imageView);
				}
			}, 1000L);
		}
	}

	// 显示同意加好友dialog
	private void createConfirmFriendDialog(int playerId) {
		String enquiryMessage;
		String msgId = "";
		String nickname = "";
		// 获取消息信息
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null) {
			for (MessageInformation msg : listMessageInfos) {
				// A pending request matches on sender fid, type "1" and value "REQ". The
				// confirmation then sends addFriend type 2 with the message id.
				if (msg.getFid().equals(String.valueOf(playerId)) && msg.getType().equals("1") && "REQ".equals(msg.getValue())) {
					msgId = msg.getId();
					nickname = msg.getF_nickname();
					break;
				}
			}
			final int id = Integer.parseInt(msgId);
			enquiryMessage = getString(R.string.addfriend_someone_request, nickname);
			// 对消息做处理
			if (dialogTools == null) {
				dialogTools = new DialogTools(this);
			}
			dialogTools.showAlertDialog(enquiryMessage, true, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Game.getSocketService().addFriend((byte) 2, id);
				}
			}, null);
		}
	}

	// 处理确定添加好友消息
	private void handlerAddFriendSuccess(final ByteHashMap hashMap) {
		// 获取玩家id
		int playerId = hashMap.getInt((byte) 1);
		// 获取好友id
		int friendId = hashMap.getInt((byte) 2);
		addFriendSuccessAnim(playerId, friendId);
	}

	// 显示添加好友成功动画
	private void addFriendSuccessAnim(int playerId, int friendId) {
		addFriendAnim(playerId, friendId, true);
	}

	// 显示添加好友成功提示
	private void showAddfriendSuccessInformation(int playerId) {
		String nickname = "";
		// 获取消息信息
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null) {
			for (MessageInformation msg : listMessageInfos) {
				// A success notice matches type "2" and value "P". If none matches, the hint
				// starts with an empty nickname.
				if (msg.getFid().equals(String.valueOf(playerId)) && msg.getType().equals("2") && msg.getValue().equals("P")) {
					nickname = msg.getF_nickname();
					break;
				}
			}
			String msg = nickname + " " + getString(R.string.addfriend_success);
			CommonTools.showHintShort(this, msg);
		}
	}

	/**
	 * 处理好友消息事件
	 */
	private void checkSystemMessageAddfriendEvent() {
		// 获取消息
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null && listMessageInfos.size() != 0) {
			// Only the first message in the list is examined on each call.
			MessageInformation msg = listMessageInfos.get(0);
			@SuppressWarnings("unused")
			int fid = Integer.parseInt(msg.getFid());
			String type = msg.getType();
			String value = msg.getValue();
			if (type.equals("1") && "REQ".equals(value)) {
				// 收到请求同意添加好友的
				for (MessageInformation m : msgList) {
					if (m.getId().equals(msg.getId())) {
						msgList.remove(m);
						break;
					}
				}
				msgList.add(msg);
			} else if (value.equals("P") && type.equals("2")) {
				// 收到添加好友成功
				msgList.add(msg);
				getFriends();
			} else if (value.equals("M") && type.equals("2")) {
				// 给好友送筹码的消息
				String[] str1 = msg.getMsg().split("\\,");
				if (str1.length == 3) {
					int money = Integer.parseInt(str1[str1.length - 1]);
					showSenderGiveMoneyInfo(msg, money);
				}
			}
		}
	}

	/**
	 * 获取系统消息
	 */
	private void getSystemMessage(ByteHashMap hashMap) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.getMessageInfo();
				// Message 3 is sent after the system messages have been fetched.
				amfServiceHandler.sendEmptyMessage(3);
			}
		});
		thread.start();
	}

	// 给好友送筹码
	private void giveChips() {
		try {
			// Nothing is sent unless sendChips is positive.
			if (sendChips > 0) {
				Game.getSocketService().giveMoney(plyerId, sendChips);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void handlerGiveMoney(final ByteHashMap hashMap) {
		// 送筹码者id
		int senderId = hashMap.getInt((byte) 8);
		// 获取接收者id
		int receiverId = hashMap.getInt((byte) 9);
		long gameMoneySender = hashMap.getLong((byte) 5);
		long gameMoneyReceiver = hashMap.getLong((byte) 6);
		int currentMoneyReceiver = hashMap.getInt((byte) 7);
		int successMoney = hashMap.getInt((byte) 2);
		int failMoney = hashMap.getInt((byte) 3);
		giveMoneyAnim(senderId, receiverId, successMoney);
		updatePlayerMoney(senderId, receiverId, gameMoneySender, gameMoneyReceiver, currentMoneyReceiver);
		// 送筹码后的动画显示和信息更新
		giveMoneyAnim(senderId, receiverId, successMoney);
		updatePlayerMoney(senderId, receiverId, gameMoneySender, gameMoneyReceiver, currentMoneyReceiver);
		// Only the sender sees the result hint. A failMoney of 0 means the whole gift went
		// through. Otherwise both the sent and the failed amounts are shown.
		if (senderId == Game.getHomeModel().getPersionModel().getUserId()) {
			String succMoney = CommonUtils.getInstance().getChangeDataFormat(successMoney);
			String faiMoney = CommonUtils.getInstance().getChangeDataFormat(failMoney);
			if (failMoney == 0) {
				CommonTools.showHintLong(TableViewHD.this, getString(R.string.give_chips_success, succMoney));
			} else {
				CommonTools.showHintLong(TableViewHD.this, getString(R.string.give_chips_error, succMoney, faiMoney));
			}
		}
	}

}
