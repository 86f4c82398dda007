package com.seltebex.texaspoker.sv.activity;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.ChatToast;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * This file is an excerpt of the TableViewHD class. It covers the chat and
 * interaction-animation handling: showing chat messages, playing seat-to-seat
 * gesture animations, and managing the chat popup and its lists.
 *
 * Members of the full class used here:
 *   private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond, float fromx, float tox, float fromy, float toy)
 *   private View getPlayerLayout(byte seatNo)
 *   private int getNewSeatNo(byte seatNo)
 */
public class TableViewHD extends BaseActivity {
	private RelativeLayout mainLayout;
	private ListView fixedwordLv;
	private GridView fixedexpressionGv;
	private ImageView arrowImg1;
	private ImageView arrowImg2;
	private List<Map<String, Object>> chatWordsList;
	private TextView chatEt = null;
	private byte s_tablePlayers = 9;

	private TableInfo tableInfo = null;
	
	private PersonInformation personInformation = null;
	
	private Handler handler = new Handler();
	
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	//关闭/开启聊天
	private HashMap<Integer, Boolean> chatMap = new HashMap<Integer, Boolean>();

	
	private AnimationDrawable anim = null;
	
	private Resources mResources = null;
	
	private boolean isShowCutBlind = false;
	
	//互动动画图片
	private int[] interactionGifId = null;
	private int[] interactionExpreId = null;
	//互动动画时间
	private int[] interactionGifTime = null;
	//互动动画gif的像素点
	private int[][] interactionGifW = null;
	//互动动画粒子的参数
	private RelativeLayout.LayoutParams interactionParams = null;

	private ChatToast mChatToast = null;
	
	//tableview 聊天布局
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	
	private ArrayList<ChatInfo> mChatInfos = null;
	
	private DisplayMetrics mDisplayMetrics = null;

	/**
	 * 聊天页面获取聊天表情下标对应的ID
	 * @param expresssionId
	 * @return
	 */
	private int expressionItem (int expresssionId) {
		// Returns 0 for any index outside 0..19. For example, index 3 gives 5.
		int expressionItem = 0;
		switch (expresssionId) {
		case 0:
			expressionItem = 1;
			break;
		case 1:
			expressionItem = 2;
			break;
		case 2:
			expressionItem = 3;
			break;
		case 3:
			expressionItem = 5;
			break;
		case 4:
			expressionItem = 7;
			break;
		case 5:
			expressionItem = 9;
			break;
		case 6:
			expressionItem = 11;
			break;
		case 7:
			expressionItem = 13;
			break;
		case 8:
			expressionItem = 14;
			break;
		case 9:
			expressionItem = 15;
			break;
		case 10:
			expressionItem = 17;
			break;
		case 11:
			expressionItem = 18;
			break;
		case 12:
			expressionItem = 19;
			break;
		case 13:
			expressionItem = 20;
			break;
		case 14:
			expressionItem = 22;
			break;
		case 15:
			expressionItem = 23;
			break;
		case 16:
			expressionItem = 24;
			break;
		case 17:
			expressionItem = 26;
			break;
		case 18:
			expressionItem = 28;
			break;
		case 19:
			expressionItem = 29;
			break;

		default:
			break;
		}
		return expressionItem;
	}
	
	/**
	 * 取得string数组中第某个聊天信息
	 * 
	 * @param id
	 * @return
	 */
	private String getFixedChatMsg(int id) {
		String fixedChatMsg = null;
		String[] fixedChatWord = mResources.getStringArray(R.array.chat_fixed_words);
		// Ids are 1-based. Values below 1 give the first phrase and values past the end give the
		// last. For example, id 0 and id 1 both return entry 0.
		int i = id - 1;
		if (i < 0) {
			i = 0;
		}
		if (i > fixedChatWord.length - 1) {
			i = fixedChatWord.length - 1;
		}
		fixedChatMsg = fixedChatWord[i];
		return fixedChatMsg;
	}
	
	private void tableViewDynamic(String msg, int color) {
		ChatInfo chatInfo = new ChatInfo();
		chatInfo.setType((byte)5);
		chatInfo.setMsg(msg);
		chatInfo.setTextColor(color);
		refreshChatInfo(chatInfo);
	}
	
	/**
	 * Shows a message on the table and records it in the chat history. Messages from a user whose
	 * chatMap entry is false are dropped entirely. A null chatMap lets every message through.
	 */
	private void refreshChatInfo(ChatInfo chatInfo) {
		//是否禁言
		if (chatMap == null || getChatValue(chatMap, chatInfo.getUserid())) {//没被屏蔽
			// The table toast is shown for every allowed type before the switch. So a type 5
			// message still toasts even when the ChatShield setting hides it from the history
			// below.
			toastChatMsg(chatInfo);

			switch (chatInfo.getType()) {
				case 1:
				case 2:
				case 5:
				case 6:
					// Type 5 table events are kept out of the history only when the stored
					// ChatShield value is "0". If nothing is stored, the default "1" keeps them.
					if(chatInfo.getType() == 5 && CommonTools.getInfo(this, "ChatShield", "isChatShield", "1").equals("0")) {
						return ;
					}
					mChatInfos.add(chatInfo);
					String sysTime = CommonTools.changeToTimeFormat1(System.currentTimeMillis()/1000);
					if(chatEt != null) {
						chatEt.setTextColor(chatInfo.getTextColor());
						if(chatInfo.getType() == 6) {
							chatEt.setText(chatInfo.getMsg());
						} else if (chatInfo.getType() == 5) {
							chatEt.setText("["+sysTime+"]" + chatInfo.getMsg());
						} else {
							chatEt.setText(chatInfo.getPlayerName() + ":" + chatInfo.getMsg());
						}
					}
					break;
				default:
					break;
			}
			
			// Runs after each accepted message and drops the oldest entry, so the history holds at
			// most 100 entries.
			if( mChatInfos.size() > 100 ) {
				mChatInfos.remove(0);
			}
		}
	}

	/**
	 * 判断是否屏蔽此人聊天
	 * 
	 * @param allList
	 * @param userId
	 * @return boolean isChat
	 */
	private boolean getChatValue(HashMap allList, int userId) {
		boolean isChat = true;
		Set set = allList.entrySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			Map.Entry mapentry = (Map.Entry) it.next();
			if (((Integer) mapentry.getKey()).intValue() == userId) {
				isChat = (Boolean) mapentry.getValue();
			}
		}
		return isChat;
	}

	/**
	 * 在桌面上显示玩家的聊天消息或互动表情
	 * @param chatInfo 聊天信息
	 */
	private void toastChatMsg(ChatInfo chatInfo) {
		int userid = chatInfo.getUserid();
		// When the local player sends an expression (type 3), the small blind is subtracted from
		// the local game-money copy. Changing what type 3 costs means changing this line too.
		if(personInformation != null && userid == personInformation.getUserId() && chatInfo.getType() == 3) {
			int gameMoney = personInformation.getGameMoney() - tableInfo.getSmallBlind();
			personInformation.setGameMoney(gameMoney);
		}
		String msg = null;
		int chatType = 0;
		msg = chatInfo.getMsg();
		chatType = chatInfo.getType();
		if(tableInfo != null){
			if (hashPlayer == null) {
				hashPlayer = tableInfo.getPlayers();
			}
			
			// Type 7 is a seat-to-seat interaction. Its payload holds seat numbers and an
			// interaction code rather than display text.
			if(chatType == 7) {
				if(0 == msg.length()) {
					return;
				}
				// 格式: 发送者座位号|接收者座位号|互动表情编号[|...]
				int idx = msg.indexOf("|");
				if (idx < 0) {
					return;
				}
				byte t_seatNo;
				byte t_sseatNo;
				int type;
				// Each field must fit in a byte (-128..127). Empty or non-numeric fields end up in
				// the catch and the message is ignored silently. Any fields after the third are
				// discarded. For example, "2|5|11|x" gives seats 2 and 5 and type 11.
				try {
					t_seatNo = Byte.parseByte(msg.substring(0, idx));
					msg = msg.substring(idx + 1);
					idx = msg.indexOf("|");
					if (idx < 0) {
						return;
					}
					t_sseatNo = Byte.parseByte(msg.substring(0, idx));
					msg = msg.substring(idx + 1);
					msg = msg.contains("|") ? msg.substring(0, msg.indexOf("|")) : msg;
					type = Byte.parseByte(msg);
				} catch (NumberFormatException e) {
					return;
				}
				
				int tuid = 0, suid = 0;
				// Players are looked up by map keys 0..s_tablePlayers-1 and matched on getSeatNo.
				// A seat with nobody on it leaves that uid at 0.
				for(byte i = 0; i < s_tablePlayers; i++) {
					TablePlayer tablePlayer = hashPlayer.get(i);
					if(null != tablePlayer){
						if(t_seatNo == tablePlayer.getSeatNo()) {
							tuid = tablePlayer.getUserId();
						}
						
						if(t_sseatNo == tablePlayer.getSeatNo()) {
							suid = tablePlayer.getUserId();
						}
						
					}
				}
				// The first field's user becomes interactionAnim's suid, the sender, where the
				// flying item starts. The second field's user becomes tuid, the receiver, where
				// the burst plays.
				interactionAnim(tuid, suid, type);
			} else {
				for(byte i = 0; i < s_tablePlayers; i++) {
					TablePlayer tablePlayer = hashPlayer.get(i);
					if(null != tablePlayer){
						byte seatNo = tablePlayer.getSeatNo();
						if (userid == tablePlayer.getUserId()) {
							// isShowCutBlind is true only during the showToastMsg call for the
							// local player's own message, then reset. This lets ChatToast show the
							// blind deduction just for the local player.
							if(userid == personInformation.getUserId()) {
								isShowCutBlind = true;
							}
							showToastMsg(seatNo, msg, chatType);
							isShowCutBlind = false;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Plays an interaction: a static item flies from the sender's seat to the receiver's seat,
	 * then an animated burst plays at the receiver. The three per-type arrays are rebuilt on each
	 * call. Their order must match the indices returned by interactionExpreId for the same
	 * expresssionShow mode.
	 */
	private void interactionAnim(int suid, int tuid, int type) {
		if(CommonTools.expresssionShow()) {
			interactionGifId = new int[]{R.drawable.bomb_gif, R.drawable.heart_gif, R.drawable.fire_gif, R.drawable.dog_gif};
			interactionGifTime = new int[] {3700, 2600, 3280, 2400};
			interactionGifW = new int[][] {
					{mResources.getDimensionPixelSize(R.dimen.layx100), mResources.getDimensionPixelSize(R.dimen.layx100)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layx50)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx80), mResources.getDimensionPixelSize(R.dimen.layx28)}
					};
		} else {
			interactionGifId = new int[] {R.drawable.bomb_gif, R.drawable.heart_gif, R.drawable.fire_gif, R.drawable.tomato_gif, R.drawable.egg_gif, R.drawable.poshui_gif, R.drawable.hands_gif, R.drawable.cub_gif};
			interactionGifTime = new int[] {3700, 2600, 3280, 1100, 1400, 900, 1650, 1200};
			interactionGifW = new int[][] {
					{mResources.getDimensionPixelSize(R.dimen.layx100), mResources.getDimensionPixelSize(R.dimen.layx100)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layx50)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layx40)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx40), mResources.getDimensionPixelSize(R.dimen.layx50)}
					};
		}
		
		if(tableInfo != null && personInformation != null){
			if( hashPlayer == null ) {
				hashPlayer = tableInfo.getPlayers();
			}
			byte tSeatNo = -1;
			byte sSeatNo = -1;
			for( byte s = 0; s < s_tablePlayers; s++ ) {
				TablePlayer tablePlayer = hashPlayer.get(s);
				if(null != tablePlayer){
					if(suid == tablePlayer.getUserId()) {
						sSeatNo = tablePlayer.getSeatNo();
					}
					if(tuid == tablePlayer.getUserId()) {
						tSeatNo = tablePlayer.getSeatNo();
					}
				}
			}
			// Nothing is shown if the receiver has no seat or the type has no index in the current
			// mode.
			if(-1 == tSeatNo || interactionExpreId(type) == -1) {
				return ;
			}

			final ImageView gifImgView = new ImageView(this);
			View tPlayerLayout = getPlayerLayout(tSeatNo);

			// The flying item uses the per-type size from interactionGifW. toX/toY centre it on
			// the receiver's layout.
			RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(
					interactionGifW[interactionExpreId(type)][0], interactionGifW[interactionExpreId(type)][1]);

			float toX = tPlayerLayout.getLeft() + tPlayerLayout.getWidth() / 2 - gifParams.width / 2;
			float toY = tPlayerLayout.getTop() + tPlayerLayout.getHeight() / 2 - gifParams.height / 2;

			float x2 = 0, y2 = 0;
			// The burst (interactionParams) has its own size. Index 2 is 194x150 and index 0 is
			// 100x100; all others are 150x150.
			if (interactionExpreId(type) == 2) {
				interactionParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx194), mResources.getDimensionPixelSize(R.dimen.layx150));
			} else if(interactionExpreId(type) == 0){
				interactionParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx100), mResources.getDimensionPixelSize(R.dimen.layx100));				
			} else {
				interactionParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx150), mResources.getDimensionPixelSize(R.dimen.layx150));
			}
			//互动表情不在同一位置特殊处理
			if(interactionExpreId(type) == 5) {
				x2 = tPlayerLayout.getLeft() + tPlayerLayout.getWidth() / 2 - interactionParams.width / 5;
				y2 = tPlayerLayout.getTop() + tPlayerLayout.getHeight() / 2 - interactionParams.height / 2 - mResources.getDimensionPixelSize(R.dimen.layx20);
			} else {
				x2 = tPlayerLayout.getLeft() + tPlayerLayout.getWidth() / 2 - interactionParams.width / 2;
				y2 = tPlayerLayout.getTop() + tPlayerLayout.getHeight() / 2 - interactionParams.height / 2;
			}
			
			//接受者特殊处理
			if (interactionExpreId(type) == 2) {
				interactionParams.leftMargin = (int) x2 + mResources.getDimensionPixelSize(R.dimen.layx30);
				interactionParams.topMargin = (int) y2 - mResources.getDimensionPixelSize(R.dimen.layy33);
			} else if(interactionExpreId(type) == 0){
				interactionParams.leftMargin = (int) x2 + mResources.getDimensionPixelSize(R.dimen.layx2);
				interactionParams.topMargin = (int) y2;
			} else {
				interactionParams.leftMargin = (int) x2;
				interactionParams.topMargin = (int) y2;
			}
			gifImgView.setLayoutParams(interactionParams);
			// The burst background is set on the UI thread. The cast to AnimationDrawable later
			// depends on every interactionGifId resource being a frame-animation drawable.
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					gifImgView.setBackgroundResource(interactionGifId[interactionExpreId(type)]);
				}
			});
			
			// With a known sender, the sequence is: a 1000 ms flight, removal of the flying item,
			// a 200 ms pause, then the burst for interactionGifTime[index] ms. For example, index
			// 1 in either mode plays for 2600 ms, about 3.8 s in total.
			if (-1 != sSeatNo) {
				int senderSeatNo = getNewSeatNo(sSeatNo);
				int tTableSeatNo = getNewSeatNo(tSeatNo);
				if(CommonTools.expresssionShow()) {
					interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_dog1};
				} else {
					// The left/right ("_l"/"_r") art is chosen by the sender's display seat.
					// Display seats 1-4 use the "_l" set and 0 and 6-8 use the "_r" set. Seat 5
					// chooses by which side the receiver's display seat is on.
					if(senderSeatNo == 1 || senderSeatNo == 2 || senderSeatNo == 3 || senderSeatNo == 4) {
						interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_tomato, R.drawable.interaction_expre_egg, R.drawable.interaction_expre_poshui_l, R.drawable.interaction_expre_hands_l, R.drawable.interaction_expre_cub_l};
					} else if(senderSeatNo == 6 || senderSeatNo == 7 || senderSeatNo == 8 || senderSeatNo == 0) {
						interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_tomato, R.drawable.interaction_expre_egg, R.drawable.interaction_expre_poshui_r, R.drawable.interaction_expre_hands_r, R.drawable.interaction_expre_cub_r};
					} else if(senderSeatNo == 5) {
						if(tTableSeatNo == 1 || tTableSeatNo == 2 || tTableSeatNo == 3 || tTableSeatNo == 4) {
							interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_tomato, R.drawable.interaction_expre_egg, R.drawable.interaction_expre_poshui_r, R.drawable.interaction_expre_hands_r, R.drawable.interaction_expre_cub_r};
						} else if(tTableSeatNo == 6 || tTableSeatNo == 7 || tTableSeatNo == 8 || tTableSeatNo == 0) {
							interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_tomato, R.drawable.interaction_expre_egg, R.drawable.interaction_expre_poshui_l, R.drawable.interaction_expre_hands_l, R.drawable.interaction_expre_cub_l};
						}
					}
				}
				View sPlayerLayout = getPlayerLayout(sSeatNo);
				
				final ImageView imageview = new ImageView(this);
				imageview.setLayoutParams(gifParams);
				imageview.setBackgroundResource(interactionExpreId[interactionExpreId(type)]);
				mainLayout.addView(imageview);
				
				float fromX = sPlayerLayout.getLeft() + sPlayerLayout.getWidth() / 2 - gifParams.width / 2;
				float fromY = sPlayerLayout.getTop() + sPlayerLayout.getHeight() / 2 - gifParams.height / 2;
				
				Animation animation = getTranslateAnimation(true, new Animation.AnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
					}
				}, 1000, fromX, toX, fromY, toY);
				
				imageview.startAnimation(animation);
				handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						mainLayout.removeView(imageview);
						handler.postDelayed(new Runnable(){
							@Override
							public void run() {
								// The burst view is removed before being added, so it is never
								// added to mainLayout twice.
								mainLayout.removeView(gifImgView);
								mainLayout.addView(gifImgView);
								
								Drawable drawable = gifImgView.getBackground();
								final AnimationDrawable sAnimationDrawable = (AnimationDrawable) drawable;
								sAnimationDrawable.start();
								handler.postDelayed(new Runnable(){
									@Override
									public void run() {
										sAnimationDrawable.stop();
										mainLayout.clearAnimation();
										mainLayout.removeView(gifImgView);
									}
								}, interactionGifTime[interactionExpreId(type)]);
							}
						}, 200);
					}
				}, 1000);
			} else if (-1 == sSeatNo) {
				// With no sender seat, only the burst is attached at the receiver and removed
				// after 2000 ms. The AnimationDrawable is not started on this path.
				mainLayout.addView(gifImgView);
				handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						mainLayout.clearAnimation();
						mainLayout.removeView(gifImgView);
					}
				}, 2000);
			}
		}
	}
	
	/**
	 * Maps a wire interaction code to an index into the per-mode arrays, or -1 when the code is
	 * unknown in that mode. For example, code 10 gives 3 only when expresssionShow is false. Code
	 * 11 gives 1 in both modes.
	 */
	private int interactionExpreId(int type) {
		int g = -1;
		if(CommonTools.expresssionShow()){
			switch (type) {
			case 1:
				g = 0;
				break;
			case 11:
				g = 1;
				break;
			case 12:
				g = 2;
				break;
			// Falls through into default, which only breaks, so g stays 3.
			case 14:
				g = 3;
			default:
				break;
			}
		} else {
			switch (type) {
			case 1:
				g = 0;
				break;
			case 10:
				g = 3;
				break;
			case 2:
				g = 4;
				break;
			case 3:
				g = 5;
				break;
			case 6:
				g = 6;
				break;
			case 7:
				g = 7;
				break;
			case 11:
				g = 1;
				break;
			case 12:
				g = 2;
				break;
			default:
				break;
			}
		}

		return g;
	}

	/**
	 * 在玩家座位处弹出聊天消息
	 */
	private void showToastMsg(byte seatNo, String msg, int chatType) {
		byte position = (byte) getNewSeatNo(seatNo);
		View playerLayout = getPlayerLayout(seatNo);
		// A seat without a layout shows no toast.
		if (playerLayout == null) {
			return;
		}
		int toXDelta = 0;
		int toYDelta = 0;
		float nameHeigh = mResources.getDimension(R.dimen.layy17);

		int tableSmallBlind = tableInfo.getSmallBlind();
		if (chatType == 2 || chatType == 1) {
			if (position == 0 || position == 5 || position == 6 || position == 7 || position == 8) {
				toXDelta = playerLayout.getLeft() + playerLayout.getWidth() / 2;
				toYDelta = playerLayout.getTop() + (int)nameHeigh;
			} else if (position == 1 || position == 2 || position == 3 || position == 4) {
				toXDelta = mDisplayMetrics.widthPixels - (int)playerLayout.getRight() + playerLayout.getWidth() / 2;
				toYDelta = playerLayout.getTop() + (int)nameHeigh;
			}
		} else if (chatType == 3) {
			toXDelta = playerLayout.getLeft();
			toYDelta = playerLayout.getTop();
		}

		if (mChatToast == null) {
			mChatToast = new ChatToast(this);
		}
		mChatToast.setFloatViewPosition(
				playerLayout.getApplicationWindowToken(), position, toXDelta,
				toYDelta, msg, chatType, tableSmallBlind, isShowCutBlind);
	}
	
	/**
	 * 发送聊天消息
	 */
	private void sendChat(byte chatType, String c) {
		if(personInformation != null){
			int userId = personInformation.getUserId();
			String nickName = personInformation.getNick();
			// Nothing is sent until the user id is non-zero and a nickname exists. Text and
			// nickname are encoded with the platform default charset.
			if(0 != userId && null != nickName && !"".equals(nickName)){
				byte[] source = c.getBytes();
				byte[] cNickName = nickName.getBytes();
				Game.getSocketService().chat(userId, chatType, source,
						cNickName);
			}
		}
	}

	// 清除EditTextView的文字
	private void clearEditTVChat() {
		if (mChatConvert != null) {
			EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
			et.setText("");
		}
	}

	private void sendEtMsg(String msg) {
		if (mChatConvert != null) {
			EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);

			if(msg != null && !"".equals(msg)){
				sendChat((byte) 2, msg);
			}
			// The input is cleared even when the message was empty and nothing was sent.
			et.setText("");
		}
	}

	/**
	 * 发送表情聊天
	 * @param expre
	 */
	private void sendEtExpre(String expre) {
		// The popup is closed before the checks, so it closes even when sending is refused.
		closePopupChat();
		if( mChatConvert != null ) {
			if(ChatDisabledUtils.chatDisabled(this, (byte) 3)) {
				return;
			}
			// Expressions require being seated. A null personInformation skips this check and
			// sends anyway.
			if(personInformation != null && !personInformation.getSitdown()){//站起不能发表情
				CommonTools.showHintShort(this, R.string.sitdown_can_use_expression);
			} else{
				sendChat((byte) 3, expre);
			}
		}
	}
	
	/**
	 * 表情列表显示
	 */
	private void chatExpreList() {
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 快捷消息列表显示
	 */
	private void chatWordsList() {
		fixedexpressionGv.setVisibility(View.GONE);
		fixedwordLv.setVisibility(View.VISIBLE);
		arrowImg1.setVisibility(View.INVISIBLE);
		arrowImg2.setVisibility(View.VISIBLE);
	}
	
	// 关闭聊天弹窗
	private void closePopupChat(){
		// The reference is cleared only when the popup was showing, so a dismissed popup is
		// rebuilt on next use.
		if( mPopupChat != null && mPopupChat.isShowing() ){
			mPopupChat.dismiss();
			mPopupChat = null;
		}
	}
}
