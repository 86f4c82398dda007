package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.ChatToast;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Holds the table's interaction animations, the chat and popup helpers,
// and the dialog and poker-card display code.
// Members used here but declared elsewhere in the class:
//   private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond, float fromx, float tox, float fromy, float toy)
//   private View getPlayerLayout(byte seatNo)
//   private int getNewSeatNo(byte seatNo)
//   private void clickOnBackPressed()
//   private void dismissDlg(Dialog dialog)
//   private void setViewImage(ImageView view, int resId, int width, int height)
//   private Bitmap getMemoryBitmap(int resId, int width, int height)
public class TableView extends BaseActivity {

	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;
	private byte roomInfoRoomType = 0;
	private byte s_tablePlayers = 9;
	private Dialog playerInfoDlg = null;
	private DialogTools dialogTools = null;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Dialog cardtypeDlg = null;
	private AnimationDrawable anim = null;
	private boolean isShowCutBlind = false;
	private DialogModel dialogModel = null;
	private RelativeLayout.LayoutParams interactionParams = null;

	private Resources mResources = null;
	private int[] interactionGifId = null;
	private int[] interactionExpreId = null;
	private int[] interactionGifTime = null;
	private int[][] interactionGifW = null;
	private DisplayMetrics mDisplayMetrics = null;

	/**
	 * 互动表情
	 * 
	 * @param userId
	 *            发送者
	 * @param toId
	 *            接受者
	 * @param expressionId
	 *            表情ID
	 */
	private void interactionAnim(final int userId, int toId,
			final int expressionId) {

		// The four arrays are rebuilt on every call, so this branch must choose the same mode that
		// interactionExpreId(int) later reads. Otherwise an index up to 7 could point past the
		// four-entry arrays.
		if (CommonTools.expresssionShow()) {
			interactionGifId = new int[] { R.drawable.bomb_gif,
					R.drawable.heart_gif, R.drawable.fire_gif,
					R.drawable.dog_gif };
			// Milliseconds the receiver's frame animation runs before it is removed. Each entry
			// lines up by index with interactionGifId and interactionGifW.
			interactionGifTime = new int[] { 3700, 2600, 3280, 2400 };
			// Width and height in pixels of the flying sender icon, one pair per index. The
			// receiver's animation uses interactionParams instead.
			interactionGifW = new int[][] {
					{ mResources.getDimensionPixelSize(R.dimen.layx120),
							mResources.getDimensionPixelSize(R.dimen.layx120) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx70),
							mResources.getDimensionPixelSize(R.dimen.layx50) },
					{ mResources.getDimensionPixelSize(R.dimen.layx80),
							mResources.getDimensionPixelSize(R.dimen.layx28) } };
		} else {
			interactionGifId = new int[] { R.drawable.bomb_gif,
					R.drawable.heart_gif, R.drawable.fire_gif,
					R.drawable.tomato_gif, R.drawable.egg_gif,
					R.drawable.poshui_gif, R.drawable.hands_gif,
					R.drawable.cub_gif };
			interactionGifTime = new int[] { 3700, 2600, 3280, 1100, 1400, 900,
					1650, 1200 };
			interactionGifW = new int[][] {
					{ mResources.getDimensionPixelSize(R.dimen.layx120),
							mResources.getDimensionPixelSize(R.dimen.layx120) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx70),
							mResources.getDimensionPixelSize(R.dimen.layx50) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx60),
							mResources.getDimensionPixelSize(R.dimen.layx40) },
					{ mResources.getDimensionPixelSize(R.dimen.layx40),
							mResources.getDimensionPixelSize(R.dimen.layx50) } };
		}
		if (tableInfo == null || personInformation == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		byte senderSeatNo = -1;
		byte receiverSeatNo = -1;

		// Seats are scanned by key from 0 to s_tablePlayers - 1. A player stored under any other
		// key is never found, and the ids stay -1 when there is no match.
		for (byte i = 0; i < s_tablePlayers; i++) {
			TablePlayer tableplayer = hashPlayer.get(i);
			if (tableplayer != null) {
				// 查询发送者
				if (userId == tableplayer.getUserId()) {
					senderSeatNo = tableplayer.getSeatNo();
				}
				// 查询接受者
				if (toId == tableplayer.getUserId()) {
					receiverSeatNo = tableplayer.getSeatNo();
				}
			}

		}

		// The sender may be off the table, but without a seated receiver there is nowhere to aim,
		// so nothing is shown; an expression id outside the active table also stops here.
		if (-1 == receiverSeatNo || interactionExpreId(expressionId) == -1) {
			return;
		}

		final ImageView gifImgView = new ImageView(this);
		final View receiverParent = getPlayerLayout(receiverSeatNo);
		RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(
				interactionGifW[interactionExpreId(expressionId)][0],
				interactionGifW[interactionExpreId(expressionId)][1]);
		// Target top-left that centres the flying icon on the receiver's seat. For example, a seat
		// at left 100, width 80 and an icon 60 wide gives 100 + 40 - 30 = 110.
		float tox = receiverParent.getLeft() + (receiverParent.getWidth() / 2)
				- (gifParams.width / 2);
		float toy = receiverParent.getTop() + (receiverParent.getHeight() / 2)
				- (gifParams.height / 2);

		// Index 2 gets a wider frame, index 0 a square 120 frame, and all others a square 150
		// frame.
		if (interactionExpreId(expressionId) == 2) {
			interactionParams = new RelativeLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.layx194),
					mResources.getDimensionPixelSize(R.dimen.layx150));

		} else if (interactionExpreId(expressionId) == 0) {
			interactionParams = new RelativeLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.layx120),
					mResources.getDimensionPixelSize(R.dimen.layx120));
		} else {
			interactionParams = new RelativeLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.layx150),
					mResources.getDimensionPixelSize(R.dimen.layx150));
		}
		float interactionTop;
		float interactionLeft;
		// For index 5 the frame is moved right by using width / 5 instead of width / 2, and raised
		// by layx20.
		if (interactionExpreId(expressionId) == 5) {
			interactionLeft = receiverParent.getLeft()
					+ (receiverParent.getWidth() / 2)
					- (interactionParams.width / 5);
			interactionTop = receiverParent.getTop()
					+ (receiverParent.getHeight() / 2)
					- (interactionParams.height / 2)
					- mResources.getDimensionPixelSize(R.dimen.layx20);
		} else {
			interactionLeft = receiverParent.getLeft()
					+ (receiverParent.getWidth() / 2)
					- (interactionParams.width / 2);
			interactionTop = receiverParent.getTop()
					+ (receiverParent.getHeight() / 2)
					- (interactionParams.height / 2);
		}

		if (interactionExpreId(expressionId) == 2) {
			interactionParams.leftMargin = (int) interactionLeft
					+ mResources.getDimensionPixelSize(R.dimen.layx30);
			interactionParams.topMargin = (int) interactionTop
					- mResources.getDimensionPixelSize(R.dimen.layy33);

		} else if (interactionExpreId(expressionId) == 0) {
			interactionParams.leftMargin = (int) interactionLeft
					+ mResources.getDimensionPixelSize(R.dimen.layx2);
			interactionParams.topMargin = (int) interactionTop;
		} else {
			interactionParams.leftMargin = (int) interactionLeft;
			interactionParams.topMargin = (int) interactionTop;
		}

		gifImgView.setLayoutParams(interactionParams);
		// The background is set on the UI thread. The timed steps below cast it to
		// AnimationDrawable, so each interactionGifId entry must be an animation-list drawable.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gifImgView.setBackgroundResource(interactionGifId[interactionExpreId(expressionId)]);

			}
		});

		if (-1 != senderSeatNo) {
			int senderNo = getNewSeatNo(senderSeatNo);
			int receiverNo = getNewSeatNo(receiverSeatNo);
			// The sender's image set is picked from the sender's on-screen seat so that the l and
			// r variants face across the table. Seat 5 instead looks at the receiver. If seat 5
			// sends to seat 5, or the seat number falls outside 0..8, interactionExpreId is left
			// as it was, and on the first use it is still null.
			if (CommonTools.expresssionShow()) {
				interactionExpreId = new int[] { R.raw.bomb_gif01,
						R.drawable.interaction_expre_heart,
						R.drawable.interaction_expre_fire,
						R.drawable.interaction_expre_dog1 };
			} else if (senderNo == 1 || senderNo == 2 || senderNo == 3
					|| senderNo == 4) {
				interactionExpreId = new int[] { R.raw.bomb_gif01,
						R.drawable.interaction_expre_heart,
						R.drawable.interaction_expre_fire,
						R.drawable.interaction_expre_tomato,
						R.drawable.interaction_expre_egg,
						R.drawable.interaction_expre_poshui_l,
						R.drawable.interaction_expre_hands_l,
						R.drawable.interaction_expre_cub_l };
			} else if (senderNo == 6 || senderNo == 7 || senderNo == 8
					|| senderNo == 0) {
				interactionExpreId = new int[] { R.raw.bomb_gif01,
						R.drawable.interaction_expre_heart,
						R.drawable.interaction_expre_fire,
						R.drawable.interaction_expre_tomato,
						R.drawable.interaction_expre_egg,
						R.drawable.interaction_expre_poshui_r,
						R.drawable.interaction_expre_hands_r,
						R.drawable.interaction_expre_cub_r };
			} else if (senderNo == 5) {
				if (receiverNo == 1 || receiverNo == 2 || receiverNo == 3
						|| receiverNo == 4) {
					interactionExpreId = new int[] { R.raw.bomb_gif01,
							R.drawable.interaction_expre_heart,
							R.drawable.interaction_expre_fire,
							R.drawable.interaction_expre_tomato,
							R.drawable.interaction_expre_egg,
							R.drawable.interaction_expre_poshui_r,
							R.drawable.interaction_expre_hands_r,
							R.drawable.interaction_expre_cub_r };
				} else if (receiverNo == 6 || receiverNo == 7 || receiverNo == 8
						|| receiverNo == 0) {
					interactionExpreId = new int[] { R.raw.bomb_gif01,
							R.drawable.interaction_expre_heart,
							R.drawable.interaction_expre_fire,
							R.drawable.interaction_expre_tomato,
							R.drawable.interaction_expre_egg,
							R.drawable.interaction_expre_poshui_l,
							R.drawable.interaction_expre_hands_l,
							R.drawable.interaction_expre_cub_l };
				}
			}

			final View senderParent = getPlayerLayout(senderSeatNo);
			final ImageView gifImgView2 = new ImageView(this);
			gifImgView2.setLayoutParams(gifParams);
			gifImgView2
					.setBackgroundResource(interactionExpreId[interactionExpreId(expressionId)]);
			mainLayout.addView(gifImgView2);
			float fromx = senderParent.getLeft()
					+ (senderParent.getWidth() / 2) - (gifParams.width / 2);
			float fromy = senderParent.getTop()
					+ (senderParent.getHeight() / 2) - (gifParams.height / 2);

			Animation anim = getTranslateAnimation(true, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			}, 1000, fromx, tox, fromy, toy);

			gifImgView2.startAnimation(anim);
			// The timing is: the icon flies for 1000 ms and is removed, then after 200 ms more the
			// receiver's animation is added and started, and it is removed after
			// interactionGifTime[index] ms. gifImgView is removed before it is added so it is
			// never added twice.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mainLayout.removeView(gifImgView2);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mainLayout.removeView(gifImgView);
							mainLayout.addView(gifImgView);
							Drawable ob = gifImgView.getBackground();
							final AnimationDrawable anim = (AnimationDrawable) ob;
							anim.start();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									anim.stop();
									mainLayout.clearAnimation();
									mainLayout.removeView(gifImgView);
								}
							}, interactionGifTime[interactionExpreId(expressionId)]);
						}
					}, 200);
				}
			}, 1000);
		} else if (-1 == senderSeatNo) {
			// If the sender is not seated, the receiver's view is shown by itself for 2000 ms. Its
			// frame animation is never started.
			mainLayout.addView(gifImgView);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mainLayout.clearAnimation();
					mainLayout.removeView(gifImgView);
				}
			}, 2000);
		}

	}

	/**
	 * Maps a wire expression id to an index into interactionGifId, interactionGifTime,
	 * interactionGifW and interactionExpreId, or -1 if the id is not offered. Example: with
	 * expresssionShow() true, id 14 gives 3, the dog entry; with it false, id 10 gives 3, the
	 * tomato entry. The index must stay below the length of the arrays built for the same mode.
	 */
	private int interactionExpreId(int expressionId) {
		int returnId = -1;
		if (CommonTools.expresssionShow()) {
			switch (expressionId) {
			case 1:
				returnId = 0;
				break;
			case 11:
				returnId = 1;
				break;
			case 12:
				returnId = 2;
				break;
			case 14:
				returnId = 3;
				break;
			default:
				break;
			}
		} else {
			switch (expressionId) {
			case 1:
				returnId = 0;
				break;
			case 2:
				returnId = 4;
				break;
			case 3:
				returnId = 5;
				break;
			case 6:
				returnId = 6;
				break;
			case 7:
				returnId = 7;
				break;
			case 10:
				returnId = 3;
				break;
			case 11:
				returnId = 1;
				break;
			case 12:
				returnId = 2;
				break;
			default:
				break;
			}
		}

		return returnId;
	}

	private List<Map<String, Object>> chatWordsList;

	private GridView fixedexpressionGv;
	private ListView fixedwordLv;
	private ImageView arrowImg1;
	private ImageView arrowImg2;

	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private RelativeLayout mainLayout;
	private Dialog mDlgGift = null;

	private void showToastMsg(byte seatNo, String msg, int type) {
		// The screen seat index chooses the anchor. Seats 1-4 measure x from the right screen
		// edge, and seats 0 and 5-8 measure it from the seat's left plus half its width.
		byte seatIndex = (byte) getNewSeatNo(seatNo);
		View seatView = getPlayerLayout(seatNo);
		if (seatView != null) {
			int x = 0;
			int y = 0;
			int img_name_padding_top = (int) mResources
					.getDimension(R.dimen.layy17);

			// tableInfo must be non-null here. Unlike interactionAnim, this method does not check
			// it.
			int mSmallBlide = tableInfo.getSmallBlind();

			if (type == 1 || type == 2) {
				if (seatIndex == 0 || seatIndex == 5 || seatIndex == 6
						|| seatIndex == 7 || seatIndex == 8) {
					x = seatView.getLeft() + seatView.getWidth() / 2;
					y = seatView.getTop() + img_name_padding_top;
				} else if (seatIndex == 1 || seatIndex == 2 || seatIndex == 3
						|| seatIndex == 4) {
					x = mDisplayMetrics.widthPixels - seatView.getRight()
							+ seatView.getWidth() / 2;
					y = seatView.getTop() + img_name_padding_top;
				}
			} else if (type == 3) {// 世界聊天
				x = seatView.getLeft();
				y = seatView.getTop();
			}
			if (mChatToast == null) {
				mChatToast = new ChatToast(this);
			}
			mChatToast.setFloatViewPosition(seatView.getApplicationWindowToken(), seatIndex, x, y, msg, type, mSmallBlide, isShowCutBlind);
		}
	}

	private void sendChat(byte type, String chatMsg) {
		if (personInformation != null) {
			int userId = personInformation.getUserId();
			String nick = personInformation.getNick();
			// Chat is sent only when the user has a non-zero id and a non-empty nick. The text and
			// nick go out as bytes in the platform default charset.
			if (userId != 0 && nick != null && !"".equals(nick)) {
				byte[] b = chatMsg.getBytes();
				byte[] nickName = nick.getBytes();
				Game.getSocketService().chat(userId, type, b, nickName);
			}
		}
	}

	/**
	 * 清除输入框
	 */
	private void clearEditTVChat() {
		if (mChatConvert != null) {
			EditText tv = (EditText) mChatConvert.findViewById(R.id.chat_et);
			tv.setText("");
		}
	}

	/**
	 * 发送编辑框文字聊天内容.
	 */
	private void sendEtMsg(String chatMsg) {
		if (mChatConvert != null) {
			EditText tv = (EditText) mChatConvert.findViewById(R.id.chat_et);
			// The edit box is cleared even when the message is empty and nothing is sent.
			if (chatMsg != null && !"".equals(chatMsg)) {
				sendChat((byte) 2, chatMsg);
			}
			tv.setText("");
		}
	}

	/**
	 * 发送表情
	 */
	private void sendEtExpre(String agrs) {
		// The popup is closed first, so it is gone even when muting or not being seated blocks the
		// send.
		closePopupChat();
		if (mChatConvert != null) {
			//表情聊天禁言
			if (ChatDisabledUtils.chatDisabled(TableView.this, (byte) 3)) {
				return;
			}

			// Only a seated player may send expressions. If personInformation is null, the seat
			// check is skipped.
			if (personInformation != null && !personInformation.getSitdown()) {
				CommonTools.showHintShort(this, R.string.sitdown_can_use_expression);
				return;
			}
			sendChat((byte) 3, agrs);
		}
	}

	private void chatExpreList() {
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
	}

	private void chatWordsList() {
		fixedexpressionGv.setVisibility(View.GONE);
		fixedwordLv.setVisibility(View.VISIBLE);
		arrowImg1.setVisibility(View.INVISIBLE);
		arrowImg2.setVisibility(View.VISIBLE);
	}

	private void closePopupChat() {
		if (mPopupChat != null && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
	}

	private void closeCardTypeDialog() {
		if (cardtypeDlg != null && cardtypeDlg.isShowing()) {
			cardtypeDlg.dismiss();
			cardtypeDlg = null;
		}
	}

	private void closeOthersDialog() {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}

	private void closeAllDialog() {
		closeOthersDialog();
		closePopupChat();
		closeCardTypeDialog();
		dismissDlg(mDlgGift);
	}

	private void setUserPokerHignLight() {
		// A 6-seat table uses the second pair of card views, and every other size uses the first
		// pair.
		if (s_tablePlayers == 6) {
			if (userPokerOneIv1 != null && userPokerTwoIv1 != null) {
				userPokerOneIv1.setImageDrawable(null);
				userPokerTwoIv1.setImageDrawable(null);
			}
		} else {
			if (userPokerOneIv != null && userPokerTwoIv != null) {
				userPokerOneIv.setImageDrawable(null);
				userPokerTwoIv.setImageDrawable(null);
			}
		}
	}

	private void setUserPokerDime() {
		Bitmap bitmap = getMemoryBitmap(R.drawable.poker_cover, mResources
				.getDimensionPixelSize(R.dimen.layx55), mResources
				.getDimensionPixelSize(R.dimen.layy74));
		// The second cover card is the same bitmap rotated by 15, which gives the fanned pair
		// look.
		Drawable dra = CommonResources.getInstance().getRotateDrawable(bitmap,
				15);
		if (s_tablePlayers == 6) {
			if (userPokerOneIv1 != null && userPokerTwoIv1 != null) {
				setViewImage(userPokerOneIv1, R.drawable.poker_cover, mResources
						.getDimensionPixelSize(R.dimen.layx55), mResources
						.getDimensionPixelSize(R.dimen.layy74));
				userPokerTwoIv1.setImageDrawable(dra);
			}
		} else {
			if (userPokerOneIv != null && userPokerTwoIv != null) {
				setViewImage(userPokerOneIv, R.drawable.poker_cover, mResources
						.getDimensionPixelSize(R.dimen.layx55), mResources
						.getDimensionPixelSize(R.dimen.layy74));
				userPokerTwoIv.setImageDrawable(dra);
			}
		}
	}

	private boolean isChampionshipRoom() {
		return (roomInfoRoomType == 17);
	}

	private boolean isWeeklyTournamentRoom() {
		return (roomInfoRoomType == 18);
	}

	private boolean isEliminationRoom() {
		// Room types 10 through 15 count as elimination rooms.
		return (roomInfoRoomType == 10
				|| roomInfoRoomType == 11
				|| roomInfoRoomType == 12
				|| roomInfoRoomType == 13
				|| roomInfoRoomType == 14
				|| roomInfoRoomType == 15
		);
	}


	/**
	 * 显示是否要退出的对话框
	 */
	private void showGiveupGameDlg() {
		dialogModel = new DialogModel();
		dialogModel
				.setMsg(Html
						.fromHtml(getString(R.string.championship_giveup_dialog_title)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel
				.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.OK));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons dismiss the shared dialogTools.mDialog and clear dialogModel. Only
				// OK then leaves through clickOnBackPressed().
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
		dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.layx490));
		dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.layy250));

		// dialogTools is created lazily, so it already exists by the time either listener runs.
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		dialogTools.dialog(dialogModel);
	}

}
