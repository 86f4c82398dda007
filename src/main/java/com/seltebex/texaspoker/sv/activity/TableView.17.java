package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Friend;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏桌面
 */
public class TableView extends BaseActivity
{
	private long							begin_lastime;
	private RelativeLayout					mainLayout;
	/**msgList,用于过滤加好友消息，不会每次进到桌面都更新，防止多次显示*/
	private ArrayList<MessageInformation>	msgList						= Game.getHomeModel().getListAddFriendMsg();
	/*当前最大玩家位置*/
	private byte							s_tablePlayers		= 9;
	/** 玩家信息对话框 */
	private Dialog							playerInfoDlg						= null;
	/** AlertDialog 对话框管理类 */
	private DialogTools						dialogTools							= null;
	/** 存储玩家信息的对象 */
	private TableInfo						tableInfo							= null;
	/** 当前玩家信息 */
	private PersonInformation				personInformation					= null;
	/*次数*/
	private int								interactionCount					= 0;
	/** 发筹码时是否所有人坐下 */
	private boolean							mBSendChipAllSeatdown				= false;
	/** 延时任务 */
	private Handler							handler								= new Handler();
	/** 玩家存储在Hash表中 */
	private HashMap<Byte, TablePlayer>		hashPlayer							= null;
	private AnimationDrawable				anim								= null;
	private Resources						mResources							= null;
	private int								sendChips							= 0;
	
	private int plyerId;
	
	/**
	 * 获取最大可发筹码
	 * 总额除以1.05
	 * @return
	 */
	private long getMaxSendMoney(){
		
		long result = 0;
		
		if(personInformation == null)
			return result;
		// Integer division by 1.05 leaves room for an extra 5% on top of the sent amount, and the
		// cast truncates toward zero. For example, 10500 game money gives 10000 as the maximum
		// sendable amount, and 100 gives 95.
		result = (long) (personInformation.getGameMoney()/1.05);
		
		return result;
	}
	
	
	/**
	 * 关闭玩家信息窗口
	 */
	private void closePlayerInfoDlg(){
		// The reference is cleared only when the dialog was showing. A hidden dialog stays
		// referenced.
		if (playerInfoDlg != null && playerInfoDlg.isShowing())
		{
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}
	
	static class PlayerHolder
	{
		TextView							nickName;
		TextView							chip;
		ImageView							vipLevelRight;
		ImageView							vipLevelLeft;
		ImageView							vipRight;
		ImageView							vipLeft;
		View								playerLayout;
		ImageButton							photo;
		ImageView							sitdown;					//等待状态下显示
		ImageView							handlerPoker1;				//要牌动画
		ImageView							handlerPoker2;				//要牌动画
		RectProgressView					timer;
		ImageView							winner;		
	}

	
	private void reportDlg(final ImageButton btn)
	{
		final LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater != null)
		{
			final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			final View view = layoutInflater.inflate(R.layout.report_dialog_hd, null);
			final Button reportBtn = (Button) view.findViewById(R.id.report_btn);
			reportBtn.setBackgroundResource(R.drawable.friend_offline);
			
			final EditText reportWrite = (EditText) view.findViewById(R.id.report_write_area);
			Button closeBtn = (Button) view.findViewById(R.id.report_dlg_close);
			final TextView reportTv = (TextView) view.findViewById(R.id.report_write_tv);
			
			reportWrite.addTextChangedListener(new TextWatcher()
			{

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
				{
				}

				@Override
				public void afterTextChanged(Editable arg0)
				{
					// The counter shows the current length against 400. The submit button is
					// enabled only while the text is non-empty.
					String content = reportWrite.getText().toString();
					reportTv.setText(content.length()+"/400");
					if (content.length()>0)
					{
						reportBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
						reportBtn.setClickable(true);
					}
					else
					{
						reportBtn.setBackgroundResource(R.drawable.friend_offline);
						reportBtn.setClickable(false);
					}
				}
			});
			
			reportBtn.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					mDialog.dismiss();
					// The report always goes to plyerId, the last selected player, not to anything
					// stored on btn.
					report(plyerId,reportWrite.getText().toString(),btn);
				}
			});
			// The button starts disabled until the watcher sees some input.
			reportBtn.setClickable(false);
			closeBtn.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					mDialog.dismiss();
				}
			});
			
			CommonTools.clearView(reportWrite);
			int width = mResources.getDimensionPixelSize(R.dimen.layx550);
            int height = mResources.getDimensionPixelSize(R.dimen.layy360);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
			mDialog.setContentView(view, params);
			mDialog.setCanceledOnTouchOutside(false);
			// A new Dialog is built on each call, so this check never blocks the show.
			if (!mDialog.isShowing())
			{
				mDialog.show();
			}
		}
	}
	
	/**
	 * 举报
	 * 
	 * @param uid
	 *            用户ID
	 * @param content
	 *            举报内容
	 */
	private void report(final int uid, final String content,final ImageButton btn)
	{
		
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// This runs on a worker thread. The success path hands the button to reportHandler
				// with what=1 so the UI is updated on its own thread. The report time is stored in
				// seconds, keyed by the reported uid.
				if (AmfService.report(uid, content).equals("ok"))
				{
					CommonTools.setInfo(TableView.this, String.valueOf(uid), "reportTime", String.valueOf(System.currentTimeMillis()/1000));

					Message msg = reportHandler.obtainMessage();
					msg.obj = btn;
					msg.what = 1;
					reportHandler.sendMessage(msg);
				}else
				{
					// A hint is shown directly from the worker thread on failure.
					CommonTools.showHintLong(TableView.this, getString(R.string.report_fail));
				}
			}
		}).start();
	}
	
	/**
	 * 互动表情动画处理
	 * 
	 * @param tp
	 * @param id
	 */
	private void interactionClick(TablePlayer tp, String id)
	{
		if(ChatDisabledUtils.chatDisabled(this, (byte)7))
			return;

		if (!personInformation.getSitdown())//坐下才能发互动表情
		{
			CommonTools.showHintShort(this, R.string.sitdown_can_use_interaction_exp);
		}else
		{
			// The post-decrement stores the count as it was before this click, and only the local
			// field drops by one. The value passed to the home model therefore lags one behind
			// interactionCount.
			Game.getHomeModel().setInteractionCount(interactionCount--);
			interactionExpreAmation(tp, id);
		}
	}
	
	/**
	 * 互动表情动画
	 * 
	 * @param tablePlayer
	 * @param imgBtnId
	 */
	private void interactionExpreAmation(TablePlayer tablePlayer, String imgBtnId)
	{
		if (playerInfoDlg != null && playerInfoDlg.isShowing())
		{
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}

		if (tableInfo != null)
		{
			int receiverId = tablePlayer.getUserId();
			int senderId = personInformation.getUserId();
			String nickname = personInformation.getNick();
			int senderSeatNo = 0;
			int receiverSeatNo = 0;
			// The null check on personInformation runs only after it has already been dereferenced
			// two lines above. Sender id 0 or an empty nickname aborts the send without any hint
			// to the user.
			if (personInformation == null || senderId == 0 || nickname == null || "".equals(nickname))
			{
				return;
			}
			hashPlayer = tableInfo.getPlayers();
			// Seats are looked up by keys 0 to s_tablePlayers-1. A player the loop does not find
			// keeps seat 0 in the message.
			for (byte index = 0; index < s_tablePlayers; index++)
			{
				TablePlayer player = hashPlayer.get(index);
				if (player != null)
				{
					if (senderId == player.getUserId())
					{
						senderSeatNo = player.getSeatNo();
					}
					if (receiverId == player.getUserId())
					{
						receiverSeatNo = player.getSeatNo();
					}
				}
			}
			// The payload is "senderSeat|receiverSeat|imageId" encoded with the platform default
			// charset. It is sent as chat type 7, the same type the chat-disabled check tests.
			String msg = senderSeatNo + "|" + receiverSeatNo + "|" + imgBtnId;
			byte[] b = msg.getBytes();
			byte[] name = nickname.getBytes();
			Game.getSocketService().chat(receiverId, (byte) 7, b, name);
		}
	}
	
	/**
	 * 加好友或删除好友
	 * 
	 * @param chipsView
	 */
	private void addOrdelFriends(ImageButton chipsView)
	{
		final TablePlayer tablePlayer = (TablePlayer) chipsView.getTag();
		if (personInformation != null && tablePlayer != null)
		{
			int personUsrId = personInformation.getUserId();
			int tableUsrId = tablePlayer.getUserId();
			final String fid = String.valueOf(tableUsrId);
			//判断是否是好友
			
			if (isFriend(fid))
			{//删除好友
				// DialogTools is created lazily and shared with the friend-request dialog.
				if (dialogTools == null)
				{
					dialogTools = new DialogTools(this);
				}
				dialogTools.showAlertDialog(getString(R.string.alert_dialog_friend_msg, tablePlayer.getUserName()), true, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(
							DialogInterface dialog,
							int which)
					{
						delFriend(fid);
					}
				}, null);
			}else
			{//发送申请
				// Request code 1 sends a friend request. The confirm dialog uses code 2 with a
				// message id instead.
				Game.getSocketService().addFriend((byte) 1, personUsrId, tableUsrId);
				CommonTools.showHintShort(this, getString(R.string.addfriend_request_already_send));
			}
		}
	}
	
	/**
	 * 删除好友
	 * @param fid
	 */
	private void delFriend(final String fid)
	{
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				AmfService.deleteFriends(new String[]
				{ fid });
				// Message 4 is sent whether or not the deletion succeeded.
				amfServiceHandler.sendEmptyMessage(4);
			}
		}).start();
	}
	
	private void getFriends()
	{
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				// Without a current person, no request is made.
				if(personInformation!=null)
				{
					AmfService.getFriends(String.valueOf(personInformation.getUserId()));
				}
			}
		}).start();
	}
	
	/**
	 * 判断玩家是否是好友
	 * @param fid
	 * @return
	 */
	private boolean isFriend(String fid)
	{
		boolean isFriend = false;
		ArrayList<Friend> listFriends = Game.getHomeModel().getListFriends();
		if (listFriends != null)
		{
			for (Friend fd : listFriends)
			{
				// Ids are compared as strings, so fid must match the stored format exactly.
				if (fd.getId().equals(fid))
				{//是好友
					isFriend = true;
					break;
				}
			}
			return isFriend;
		}else
		{
			return false;
		}
	}
	
	private void handlerAddFriend(ByteHashMap hashMap)
	{
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendAnim(playerId, friendId, false);
	}
	
	private void addFriendAnim(int playerId, int friendId, boolean isAddFriendSuccess)
	{
		if (tableInfo != null && personInformation != null)
		{
			if (isAddFriendSuccess)
			{//加好友成功
				// The friend list is refreshed only when the current user initiated a request that
				// succeeded.
				if (playerId == personInformation.getUserId())
				{
					getFriends();//获取好友集合，好更新数据
				}
			}
			hashPlayer = tableInfo.getPlayers();
			byte playerSeatNo = -1;
			byte friendSex = -1;
			byte friendSeatNo = -1;
			
			for (byte index = 0; index < s_tablePlayers; index++)
			{
				TablePlayer player = hashPlayer.get(index);
				if (player != null)
				{
					if (playerId == player.getUserId())
					{
						playerSeatNo = player.getSeatNo();
					}
					if (friendId == player.getUserId())
					{
						friendSeatNo = player.getSeatNo();
						friendSex = player.getGender();
					}
				}
			}
			// The animation runs only when both users are currently seated at this table.
			// Otherwise nothing is drawn.
			if (-1 != playerSeatNo && -1 != friendSeatNo)
			{
				View playerLayout = getPlayerLayout(playerSeatNo);
				View friendLayout = getPlayerLayout(friendSeatNo);
				
				final ImageView animView = new ImageView(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
				animView.setLayoutParams(params);
				mainLayout.addView(animView);
				// Gender 0 selects the male drawable. Any other value, including -1 when the
				// friend is not found, falls to the female branch.
				if (friendSex == 0)
				{//男
					if (isAddFriendSuccess)
					{
						setViewBg1(animView, R.drawable.table_playerinfo_addfriendsuccess_male_anim, mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
					}else
					{
						setViewBg1(animView, R.drawable.table_playerinfo_addfriend_male_anim, mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
					}
				}else
				{
					if (isAddFriendSuccess)
					{
						setViewBg1(animView, R.drawable.table_playerinfo_addfriendsuccess_female_anim, mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
					}else
					{
						setViewBg1(animView, R.drawable.table_playerinfo_addfriend_female_anim, mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
					}
				}
				
				float fromx = playerLayout.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);//发起者
				float tox = friendLayout.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);//接收者
				float fromy = playerLayout.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
				float toy = friendLayout.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
				Animation anim = getTranslateAnimation(true, new Animation.AnimationListener()
				{
					
					@Override
					public void onAnimationStart(Animation animation)
					{
					}
					
					@Override
					public void onAnimationRepeat(Animation animation)
					{
					}

					@Override
					public void onAnimationEnd(Animation animation)
					{
					}

				}, 1000l, fromx, tox, fromy, toy);
				animView.startAnimation(anim);
				// The view is removed after 1000 ms, the same duration as the translate animation,
				// so each animation's temporary view is gone once it finishes.
				handler.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						mainLayout.removeView(animView);
					}
				}, 1000l);
			}
		}
	}
	
	private void createConfirmFriendDialog(final int playerId)
	{
		String msgId = "";
		String playerNickName = "";
		final ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null)
		{
			for (MessageInformation msg : listMessageInfos)
			{
				if (msg.getFid().equals(String.valueOf(playerId)))
				{ 
					if (msg.getType().equals("1") && "REQ".equals(msg.getValue()))
					{
						msgId = msg.getId();
						playerNickName = msg.getF_nickname();
						break;
					}
				}
			}
			// An empty msgId means no matching type "1" REQ message was found, so no dialog is
			// shown. The id must be numeric for the parseInt below.
			if ("".equals(msgId))
			{//没有对应的加好友请求
				return;
			}
			final  int id = Integer.parseInt(msgId);
			
			String enquiryMessage = getString(R.string.addfriend_someone_request, playerNickName);
			if (dialogTools == null)
			{
				dialogTools = new DialogTools(this);
			}
			dialogTools.showAlertDialog(enquiryMessage, true, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Game.getSocketService().addFriend((byte) 2, id);
				}
			}, null);
		}
	}
	
	private void handlerAddFriendSuccess(ByteHashMap hashMap)
	{
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendSuccessAnim(playerId, friendId);
	}
	
	private void addFriendSuccessAnim(int playerId, int frindId)
	{
		addFriendAnim(playerId, frindId, true);
	}
	
	private void showAddfriendSuccessInformation(int playerId)
	{
		String playerNickName = "";
		final ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null)
		{
			for (MessageInformation msg : listMessageInfos)
			{
				if (msg.getFid().equals(String.valueOf(playerId)))
				{ 
					if (msg.getType().equals("2") && msg.getValue().equals("P"))
					{
						playerNickName = msg.getF_nickname();
						break;
					}
				}
			}
			String msg = playerNickName + " " + getString(R.string.addfriend_success);
			CommonTools.showHintShort(this, msg);
		}
	}
	
	/**
	 * msgList,返回桌面后check有无添加好友验证消息，记录到msgList
	 */
	private void checkSystemMessageAddfriendEvent()
	{
		final ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null && listMessageInfos.size() != 0)
		{
			MessageInformation msg = listMessageInfos.get(0);
			// The parse result is discarded, so the call only throws when the fid is not numeric.
			// That throw ends this check before any list is touched.
			Integer.parseInt(msg.getFid());
			String type = msg.getType();
			String value = msg.getValue();
			// Only the first, newest message in the list is examined on each return to the table.
			if (type.equals("1") && "REQ".equals(value))
			{
				// Any earlier copy with the same id is removed before the new one is appended.
				// This keeps at most one entry per request id, with the newest at the end.
				// Removing inside the for-each is only safe because of the break directly after
				// it.
				for (MessageInformation m : msgList)//相同的msg就去除掉
				{
					if (m.getId().equals(msg.getId()))
					{
						msgList.remove(m);
						break;
					}
				}
				msgList.add(msg);//在后面加上最新的msg
			}else  if (value.equals("P") && type.equals("2"))
			{// 别人通过了你的加好友
				msgList.add(msg);
				//获取好友集合
				getFriends();
			}else if (value.equals("M") && type.equals("2"))
			{// 别人赠送筹码
				String msgStr = msg.getMsg();
				String[] str1 = msgStr.split("\\,");
				// Only a three-field, comma-separated message is read. Its last field must parse
				// as an int, or parseInt throws.
				if (str1.length == 3)
				{
					int money = Integer.parseInt(str1[str1.length-1]);
					// The parsed amount is passed in the receiverId position.
					showSenderGiveMoneyInfo(msg, money);
				}
			}
		}
	}
	
	/**
	 * 获取系统消息
	 * 
	 * @param hashMap
	 */
	private void getSystemMessage(ByteHashMap hashMap){
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				AmfService.getMessageInfo();
				amfServiceHandler.sendEmptyMessage(3);
			}
		}).start();
	}
	
	/**
	 * 发送筹码
	 *
	 */
	private void giveChips(){
		//接收者为plyerId，数额为sendChips
		try
		{
			// Nothing is sent when sendChips is zero or negative.
			if (sendChips > 0)
			{
				Game.getSocketService().giveMoney(plyerId, sendChips);
			}
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
	}
	
	private void handlerGiveMoney(ByteHashMap hashMap)
	{
		int senderId = hashMap.getInt((byte) 8);
		int receiverId = hashMap.getInt((byte) 9);
		long gameMoneySender = hashMap.getLong((byte) 5);
		long gameMoneyReceiver = hashMap.getLong((byte) 6);
		int bankroll = hashMap.getInt((byte) 7);
		int send_value = hashMap.getInt((byte) 2);
		int accept_value = hashMap.getInt((byte) 3);
		
		// The animation runs before the balances update. Both read the same seat lookup from
		// tableInfo.
		giveMoneyAnim(senderId, receiverId, send_value);
		updatePlayerMoney(senderId, receiverId, gameMoneySender, gameMoneyReceiver, bankroll);
		
		// Only the sender sees the result hint. A non-zero accept_value means part of the amount
		// was not accepted, so the error text shows both amounts.
		if (senderId == Game.getHomeModel().getPersionModel().getUserId())
		{
			String succMoney = CommonUtils.getInstance().getChangeDataFormat(send_value);
			String faiMoney = CommonUtils.getInstance().getChangeDataFormat(accept_value);
			if (accept_value == 0)
			{
				CommonTools.showHintLong(this, getString(R.string.give_chips_success, succMoney));
			}else
			{
				CommonTools.showHintLong(this, getString(R.string.give_chips_error,succMoney ,faiMoney));
			}
		}
	}
	
	private void giveMoneyAnim(int senderId, int receiverId, int sendValue)
	{
		
		if (tableInfo != null && personInformation != null )
		{
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null)
			{
				byte senderSeatNo = -1;
				byte receiverSeatNo = -1;
				for (byte index = 0; index < s_tablePlayers; index++)
				{
					TablePlayer player = hashPlayer.get(index);
					if (player != null)
					{
						if (senderId == player.getUserId())
						{
							senderSeatNo = player.getSeatNo();
						}
						if (receiverId == player.getUserId())
						{
							receiverSeatNo = player.getSeatNo();
						}
					}
				}
				if (-1 != senderSeatNo && -1 !=receiverSeatNo)
				{
					// This flag is set whenever both sender and receiver are seated, before the
					// animation starts.
					mBSendChipAllSeatdown = true;
					View senderLayout = getPlayerLayout(senderSeatNo);
					View receiverLayout = getPlayerLayout(receiverSeatNo);
					final TextView animView = new TextView(this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx50), mResources.getDimensionPixelSize(R.dimen.layy40));
					// The value 6 is raw pixels, not a dimension resource.
					params.bottomMargin = 6;
					animView.setLayoutParams(params);
					animView.setText(""+sendValue);
					animView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.layx16));
					animView.setGravity(Gravity.BOTTOM|Gravity.CENTER);
					animView.setTextColor(mResources.getColor(R.color.givemoney_anim_text_color));
					animView.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
					mainLayout.addView(animView);
					int x8 = mResources.getDimensionPixelSize(R.dimen.layx22);
					int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
					float fromx = senderLayout.getLeft() + x8;//发筹码
					float tox = receiverLayout.getLeft() + x8;//接受筹码
					float fromy = senderLayout.getTop() + y50;
					float toy = receiverLayout.getTop() + y50; 
					Animation anim = getTranslateAnimation(true, new Animation.AnimationListener()
					{
						
						@Override
						public void onAnimationStart(Animation animation)
						{
						}
						
						@Override
						public void onAnimationRepeat(Animation animation)
						{
						}
	
						@Override
						public void onAnimationEnd(Animation animation)
						{
						}
	
					}, 1000l, fromx, tox, fromy, toy);
					animView.startAnimation(anim);
					handler.postDelayed(new Runnable()
					{
						
						@Override
						public void run()
						{
							mainLayout.removeView(animView);
						}
					}, 1000l);
				}
			}
		}
	}
	
	private void showSenderGiveMoneyInfo(MessageInformation msg, int receiverId)
	{
		if (msg != null)
		{
			String playerNickName = msg.getF_nickname();
		}
	}
	
	private void updatePlayerMoney(int senderId, int receiverId, final long gameMoneySender, long gameMoneyReceiver, int bankroll)
	{
		int uid = 0;
		if (personInformation != null)
		{
			uid = personInformation.getUserId();
		}
		// This relies on personInformation being non-null whenever uid matches. With no person,
		// uid stays 0 and would match senderId 0.
		if (uid == senderId)
		{
			personInformation.setGameMoney(gameMoneySender);
		}
		if (tableInfo != null)
		{
			hashPlayer = tableInfo.getPlayers();
			for (byte index = 0; index < s_tablePlayers; index++)
			{
				TablePlayer player = hashPlayer.get(index);
				if (player != null && receiverId == player.getUserId())
				{
					byte seatNo = player.getSeatNo();
					View receiverView = getPlayerLayout(seatNo);
					PlayerHolder holder = (PlayerHolder) receiverView.getTag();
					TextView bankrollTv = holder.chip;
					byte status = player.getStatus();
					// Status 4 and 0 get the transparent chip color. Other statuses keep their
					// current color.
					if (status == 4 || status == 0)
					{
						bankrollTv.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					}
					player.setTotalMoney(gameMoneyReceiver);
					player.setBankRoll(bankroll);
					bankrollTv.setText(""+bankroll);
					// Only the first seat holding the receiver is updated.
					break;
				}
			}
		}
	}

	/**  * 监听Back键按下事件  * 返回值表示:是否能完全处理该事件  * Back键时返回true,其他键交给父类处理.  */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		
		// Back键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{

			if (isChampionshipRoom() || isWeeklyTournamentRoom())// 锦标赛或周赛
			{

				if (Game.getHomeModel().getPersionModel() != null && (Game.getHomeModel().getPersionModel().getSitdown()))
				{
					// In championship or weekly rooms, a seated player with begin_lastime not
					// greater than 0 is asked to confirm giving up. Otherwise the player returns
					// to the hall directly.
					if (begin_lastime <= 0)
					{
						showGiveupGameDlg();
					}
					else
					{
						clickBackPressBackHall();
					}
				}
				else
				{
					clickBackPressBackHall();
				}

			}// end if

			else if (isEliminationRoom()) // 淘汰赛
			{
				// In elimination rooms, Back only requests a logout. Navigation is left to
				// whatever follows that request.
				Game.getSocketService().tryLogout();
			}
			else
			{
				if (Game.getHomeModel().getPersionModel() != null && Game.getHomeModel().getPersionModel().getSitdown())// 普通房间中坐下返回特殊提示
				{
					showBackDialog();
				}
				else
				{
					clickOnBackPressed();
				}

			}// end if

			// Back without a repeat is always consumed here. Repeats and other keys go to the
			// superclass.
			flag = true;
		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
}
