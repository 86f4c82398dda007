package com.seltebex.texaspoker.sv.activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.HashMap;

/**
 * Seats are indexed by byte from 0 up to s_tablePlayers - 1. Each seat's views are picked through
 * getNewSeatNo, so a seat number is never used directly as a view index.
 */
public class TableView extends BaseActivity {

	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;
	private ImageView sendChipIv = null;

	/**
	 * This is the seat count of the table layout. The value 6 switches the view lookups to the
	 * six-seat mapping, and any other value uses the nine-seat mapping.
	 */
	private byte s_tablePlayers = 9;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;
	private TextView waitNextTipView; // 本局等待下局游戏控件

	private EliminationInfo eliminationInfos = null;

	/**
	 * This holder is stored as the tag of each player layout. Every lookup casts getTag() to it,
	 * so a player layout without this tag would throw ClassCastException or NullPointerException.
	 */
	static class PlayerHolder {
		ImageView handlerPoker1, handlerPoker2, winner, sitdown, vipLeft,
				vipRight, vipLevelLeft, vipLevelRight;// 手中扣牌;
		RectProgressView timer;// 时间
		ImageButton photo;
		TextView nickName;
		TextView chip;
		View playerLayout;

	}

	/**
	 * Redraws every seat from tableInfo. Seats without an entry in the player map are drawn empty,
	 * with or without a sit-down button. Nothing is drawn while tableInfo is null.
	 */
	private void refreshAllPlayerInfo() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null && hashPlayer.size() != 0) {
				// Empty seats offer sit-down only while the local user is not seated. With no
				// personInformation, the button is still offered.
				boolean bCanSitdown = true;
				if (personInformation != null) {
					if (!personInformation.getSitdown()) {
						bCanSitdown = true;
					} else {
						bCanSitdown = false;
					}
				}
				for (byte index = 0; index < s_tablePlayers; index++) {
					TablePlayer player = hashPlayer.get(Byte.valueOf(index));
					if (player == null) {

						if (bCanSitdown) {
							setPlayerShow(index, bCanSitdown, null);
						} else {
							setPlayerShow(index, bCanSitdown, null);
						}

					} else {
						setPlayerShow(index, bCanSitdown, player);
					}
				}

			} else {
				// An empty or missing player map means nobody is seated, so every seat is drawn
				// with sit-down allowed.
				for (byte index = 0; index < s_tablePlayers; index++) {
					setPlayerShow(index, true, null);
				}
			}
		}
	}

	private void setAllPlayersFoldInvisible() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible((byte) i, false);
		}
	}

	/**
	 * Only looks up the seat layout; the visibility flag is not applied to any view here.
	 */
	private void setPlayerFoldVisible(byte nSeatNo, boolean isSetVisible) {
		View player = getPlayerLayout(nSeatNo);
		if (player == null) {
			return;
		}
	}

	// 显示boolean ，是否显示点击坐下，handlerPokels
	private void setPlayerShow(byte nSeatNo, Boolean bCanSit,
			TablePlayer playerInfo) {
		ImageView ivChip = getChipDrawable(nSeatNo);
		View vChipParent = getChipParentLayout(nSeatNo);
		TextView tvChip = getChipLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);
		// The layout is made visible before the null checks, so a seat can show even when one of
		// its other views is missing.
		setViewVisible(viewPlayer);

		ImageView ivGift = getPlayerGiftLayout(nSeatNo);
		if (tvChip == null || viewPlayer == null || vChipParent == null
				|| ivChip == null) {
			return;
		}
		// A player layout must carry a PlayerHolder tag, otherwise this cast fails.
		View vPlayerInfo = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
		View vSitDown = ((PlayerHolder) viewPlayer.getTag()).sitdown;

		if (vPlayerInfo == null || vSitDown == null) {
			return;
		}
		ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
		TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
		TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
		ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
		ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
		ImageView ivVipLeft = ((PlayerHolder) viewPlayer.getTag()).vipLeft;
		ImageView ivVipRight = ((PlayerHolder) viewPlayer.getTag()).vipRight;

		ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
		ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;

		final ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
		final ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
		if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null
				|| tvChip == null || otherPokersone == null
				|| otherPokerstwo == null) {
			return;
		}

		// 手扣牌默认不显示
		setViewInVisible(otherPokersone);
		setViewInVisible(otherPokerstwo);
		if (playerInfo == null) {
			if (bCanSit) {
				// 淘汰赛报名和开局2种状态显示
				if (isEliminationRoom() && eliminationInfos != null
						&& eliminationInfos.isEliminationStart()) {
					setViewVisible(vPlayerInfo);// 显示层
					setViewInVisible(ivGift); // 隐藏礼物
					setViewInVisible(tvPlayerNick); // 隐藏昵称
					setViewInVisible(tvPlayerMoney); // 隐藏金币
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setViewInVisible(vChipParent);
					setViewInVisible(ivVipLeft);
					setViewInVisible(ivVipRight);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					setViewVisible(ivLogo);
					// 用户未上桌时头像显示关闭按钮
					ivLogo.setImageResource(R.drawable.elimination_close);
					ivLogo.setTag(null);
				} else {
					setViewInVisible(ivGift); // 隐藏礼物
					setViewInVisible(vPlayerInfo);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					setViewVisible(vSitDown);
					// The seat number is stored as a string, so the sit-down listener can tell
					// which seat was tapped.
					vSitDown.setTag(nSeatNo + "");
					vSitDown.setOnClickListener(m_lOnSitDownClickListener);
				}
				// 只要是锦标赛房间都没有坐下一说
				if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
					setViewInVisible(vSitDown);
				}
			} else {
				// 淘汰赛报名和开局2种状态显示
				if (isEliminationRoom() && eliminationInfos != null
						&& eliminationInfos.isEliminationStart()) {
					setViewVisible(vPlayerInfo); // 显示层
					setViewInVisible(ivGift); // 隐藏礼物
					setViewInVisible(tvPlayerNick); // 隐藏昵称
					setViewInVisible(tvPlayerMoney); // 隐藏金币
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setViewInVisible(vChipParent);
					setViewInVisible(ivVipLeft);
					setViewInVisible(ivVipRight);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					setViewVisible(ivLogo);
					// 用户未上桌时头像显示关闭按钮
					ivLogo.setImageResource(R.drawable.elimination_close);
					ivLogo.setTag(null);
				} else {
					setViewInVisible(vSitDown);
					setViewInVisible(vPlayerInfo);
					setViewInVisible(ivGift); // 隐藏礼物
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
				}

			}
			setViewInVisible(vChipParent);
			setSmallPokerDismiss(nSeatNo);
		} else {

			setViewVisible(ivGift); // 显示礼物
			setViewVisible(vPlayerInfo);
			setViewInVisible(vSitDown);
			setViewVisible(tvPlayerNick);
			setViewVisible(tvPlayerMoney);

			// The VIP level badge goes on the side facing the table. Display positions 1 to 4 use
			// the right side, and 0, 6, 7 and 8 use the left. Position 5 uses the left on a
			// six-seat table and the right otherwise.
			int type = getNewSeatNo(nSeatNo);
			// vip左右显示
			if (type == 1 || type == 2 || type == 3 || type == 4) {
				setViewVisible(ivVipLevelRight);
			} else if (type == 0 || type == 6 || type == 7 || type == 8) {
				setViewVisible(ivVipLevelLeft);
			}
			if (type == 5) {
				if (s_tablePlayers == 6) {
					setViewVisible(ivVipLevelLeft);
				} else {
					setViewVisible(ivVipLevelRight);
				}
			}
			int nTotalChipValue = playerInfo.getTotalChipInValue();
			{
				int nBankRoll = playerInfo.getBankRoll();

				byte nStatus = playerInfo.getStatus();
				String nTempStatus = playerInfo.getUserName();
				Resources res = getResources();
				// A null user name becomes an empty string, so the label never shows "null".
				if (null == nTempStatus || nTempStatus.length() == 0) {
					nTempStatus = "";
				}
				String strStatus = nTempStatus;
				// 状态不是104就显示对应的状态 可能与昵称重复
				if (nStatus != 104) {
					int nStatusIdString = CommonResources.getInstance()
							.getPlayerStatusResId(nStatus);

					if (nStatusIdString != 0) {
						strStatus = res.getString(nStatusIdString);
					}
				}

				tvPlayerMoney.setText("" + CommonUtils.getInstance()
						.setUnit(nBankRoll));
				tvPlayerNick.setText(strStatus);
				{
					// A waiting player is dimmed to about half opacity, alpha 127 of 255. The
					// local user also gets a wait-for-next-hand hint, but only in normal rooms.
					if (nStatus == 0)// 0：等待上桌
					{
						if (isEliminationRoom()
								&& !eliminationInfos.isEliminationStart()) {
							waitNextTipView.setVisibility(View.VISIBLE);
						}
						if (personInformation != null
								&& personInformation.getSeatNo() == playerInfo
										.getSeatNo()) {
							if (!isEliminationRoom() && !isChampionshipRoom()
									&& !isWeeklyTournamentRoom()) {
								String strWaitNext = this
										.getString(R.string.status_wait_next);
								CommonTools.showHintShort(TableView.this,
										strWaitNext);
							}
							setUserPokerDime();
						}
						setViewInVisible(smallPokerleft);
						setViewInVisible(smallPokerright);
						vPlayerInfo.getBackground().setAlpha(127);
						// The photo may have no drawable yet. Setting its alpha is allowed to fail
						// without stopping the redraw.
						try {
							ivLogo.getDrawable().setAlpha(127);
						} catch (Exception e) {
							
						}
						tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
						tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
					} else if (nStatus == 4) {

						if (personInformation != null
								&& personInformation.getSeatNo() == playerInfo
										.getSeatNo()) {
							personInformation.setDiscard(personInformation
									.getDiscard() + 1);
							setUserPokerDime();
							setViewInVisible(smallPokerleft);
							setViewInVisible(smallPokerright);
							setHandlerPokerShow(nSeatNo);

						} else {
							setViewVisible(smallPokerleft);
							setViewVisible(smallPokerright);
						}
						smallPokerleft.getBackground().setAlpha(127);
						smallPokerright.getBackground().setAlpha(127);
						vPlayerInfo.getBackground().setAlpha(127);
						ivLogo.getDrawable().setAlpha(127);
						tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
						tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
					} else {
						if (personInformation != null
								&& personInformation.getSeatNo() == playerInfo
										.getSeatNo()) {
							setViewInVisible(smallPokerleft);
							setViewInVisible(smallPokerright);
							setHandlerPokerShow(nSeatNo);
						} else {
							setViewVisible(smallPokerleft);
							setViewVisible(smallPokerright);
						}
						// 不是弃牌的位置就显示原来的颜色
						resetFoldPlayer(nSeatNo);
					}

				}
				// The bet pile shows only for a positive total bet. Its image is chosen by amount,
				// and zero or a negative total hides it.
				if (nTotalChipValue > 0) {
					vChipParent.setVisibility(View.VISIBLE);
					// 设置总下注金币文本
					tvChip.setText("" + CommonUtils.getInstance().setUnit(
							nTotalChipValue));
					setViewBg1(ivChip, CommonResources.getInstance()
							.getChipDrawableRes(nTotalChipValue),
							getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
				} else {
					vChipParent.setVisibility(View.INVISIBLE);
				}

			}

			// The player object is stored on the photo and gift views, so their click listeners
			// can read it back from the tag.
			ivLogo.setTag(playerInfo);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			ivGift.setTag(playerInfo);
			ivGift.setOnClickListener(mGiftListener); // 添加礼物点击事件
			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();
		}
	}

	/**
	 * Shows the local user's own two cards. If both card views already have backgrounds, they are
	 * just made visible. Otherwise they are built from cardInfo, where a card value of 0 means not
	 * dealt yet and nothing is drawn.
	 */
	private void setHandlerPokerShow(byte seatNo) {
		if (tableInfo != null)
		{
			if (s_tablePlayers == 6) {
				if (userPokerOneIv1.getBackground() != null
						&& userPokerTwoIv1.getBackground() != null) {
					setOurselfPokersVisible1();
					return;
				}
			} else {
				if (userPokerOneIv.getBackground() != null
						&& userPokerTwoIv.getBackground() != null) {
					setOurselfPokersVisible();
					return;
				}
			}
			if (cardInfo != null)// 有桌面牌信息
			{
				// 初始化属性到手中牌
				byte card0 = cardInfo.getUnderCard0();// 保存自己的手中牌信息
				byte card1 = cardInfo.getUnderCard1();// 保存自己的手中牌信息
				int resCard0 = 0, resCard1 = 0;

				if (card0 != 0 && card1 != 0) {
					resCard0 = CommonResources.getInstance().getPokerResId(
							card0);
					resCard1 = CommonResources.getInstance().getPokerResId(
							card1);
					Bitmap bitmap = null;
					// The six-seat and nine-seat layouts use separate card views. The second card
					// is drawn rotated by 15 for a fanned look.
					if (s_tablePlayers == 6) {
						setViewBg1(userPokerOneIv1, resCard0, getResources().getDimensionPixelSize(R.dimen.layx55), getResources().getDimensionPixelSize(R.dimen.layy77));
						bitmap = getMemoryBitmap(resCard1,mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));
						userPokerTwoIv1
								.setBackgroundDrawable(CommonResources
										.getInstance().getRotateDrawable(
												bitmap, 15));
					} else {
						setViewBg1(userPokerOneIv, resCard0, getResources().getDimensionPixelSize(R.dimen.layx55), getResources().getDimensionPixelSize(R.dimen.layy77));
						bitmap = getMemoryBitmap(resCard1, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));  
						userPokerTwoIv.setBackgroundDrawable(CommonResources
								.getInstance().getRotateDrawable(bitmap, 15));
					}
					View smallpokerLeft = getSmallPokerLeftLayout(seatNo);// 玩家小扣牌
					View smallpokerRight = getSmallPokerRightLayout(seatNo);// 玩家小扣牌
					setViewInVisible(smallpokerLeft);
					setViewInVisible(smallpokerRight);

					if (s_tablePlayers == 6) {
						setOurselfPokersVisible1();
					} else {
						setOurselfPokersVisible();
					}
					setOurselfPokersVisible1();
					setPokerStyleVisible();
				}
			}
		}
	}

	
	/**
	 * When flag is true, the seat's hand cards are hidden and its gift is restored to full opacity
	 * (255). When false, the cards are shown and the gift is dimmed to 127.
	 */
	private void setPokerDismiss(byte seatNo, boolean flag) {
		final ImageView poker1 = getPlayerPoker1(seatNo, true);
		final ImageView poker2 = getPlayerPoker1(seatNo, false);
		if (poker1 == null || poker2 == null) {
			return;
		}
		if (flag) {
			poker1.setVisibility(View.INVISIBLE);
			poker2.setVisibility(View.INVISIBLE);
			// 设置礼物透明度
			final ImageView ivGift = getPlayerGiftLayout(seatNo);
			// Without a gift view or drawable there is nothing to change, so the method returns
			// early.
			if (ivGift == null || ivGift.getDrawable() == null) {
				return;
			}
			ivGift.getDrawable().setAlpha(255);

		} else {
			poker1.setVisibility(View.VISIBLE);
			poker2.setVisibility(View.VISIBLE);
			// 设置礼物透明度
			setGiftBgAlpha(seatNo, 127);

		}

	}

	/**
	 * When isFindpoker1 is true this returns the first hand-card view, otherwise the second. It
	 * returns null only when the seat has no layout.
	 */
	private ImageView getPlayerPoker1(byte seatNo, boolean isFindpoker1) {
		View playerLayout = getPlayerLayout(seatNo);
		if (playerLayout == null) {
			return null;
		}
		ImageView iv = null;
		if (isFindpoker1) {
			iv = ((PlayerHolder) playerLayout.getTag()).handlerPoker1;
		} else {
			iv = ((PlayerHolder) playerLayout.getTag()).handlerPoker2;
		}

		return iv;
	}

	/**
	 * Every per-seat lookup below maps the display position from getNewSeatNo to one of nine view
	 * sets. A six-seat table skips the sixth set, so positions 5 to 7 use sets 7 to 9. For
	 * example, position 5 on a six-seat table returns gift7. Positions outside 0 to 8 fall back to
	 * the first set.
	 */
	private ImageView getPlayerGiftLayout(byte seatNo) {
		ImageView iv = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			iv = gift1;
			break;
		case 1:
			iv = gift2;
			break;
		case 2:
			iv = gift3;
			break;
		case 3:
			iv = gift4;
			break;
		case 4:
			iv = gift5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				iv = gift7;
			} else {
				iv = gift6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				iv = gift8;
			} else {
				iv = gift7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				iv = gift9;
			} else {
				iv = gift8;
			}
			break;
		case 8:
			iv = gift9;
			break;
		default:
			iv = gift1;
			break;
		}
		return iv;
	}

	private View getPlayerLayout(byte seatNo) {
		View view = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			view = player1;
			break;
		case 1:
			view = player2;
			break;
		case 2:
			view = player3;
			break;
		case 3:
			view = player4;
			break;
		case 4:
			view = player5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				view = player7;
			} else {
				view = player6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				view = player8;
			} else {
				view = player7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				view = player9;
			} else {
				view = player8;
			}
			break;
		case 8:
			view = player9;
			break;
		default:
			view = player1;
			break;
		}
		return view;
	}

	private TextView getChipLayout(byte seatNo) {
		TextView tv = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			tv = chipValue1;
			break;
		case 1:
			tv = chipValue2;
			break;
		case 2:
			tv = chipValue3;
			break;
		case 3:
			tv = chipValue4;
			break;
		case 4:
			tv = chipValue5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				tv = chipValue7;
			} else {
				tv = chipValue6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				tv = chipValue8;
			} else {
				tv = chipValue7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				tv = chipValue9;
			} else {
				tv = chipValue8;
			}
			break;
		case 8:
			tv = chipValue9;
			break;
		default:
			tv = chipValue1;
			break;
		}
		return tv;
	}

	private View getChipParentLayout(byte seatNo) {
		View broke = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			broke = chipLayout1;
			break;
		case 1:
			broke = chipLayout2;
			break;
		case 2:
			broke = chipLayout3;
			break;
		case 3:
			broke = chipLayout4;
			break;
		case 4:
			broke = chipLayout5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				broke = chipLayout7;
			} else {
				broke = chipLayout6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				broke = chipLayout8;
			} else {
				broke = chipLayout7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				broke = chipLayout9;
			} else {
				broke = chipLayout8;
			}
			break;
		case 8:
			broke = chipLayout9;
			break;
		default:
			broke = chipLayout1;
			break;
		}
		return broke;
	}

	private ImageView getChipDrawable(byte seatNo) {
		ImageView broke = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			broke = chipDrawable1;
			break;
		case 1:
			broke = chipDrawable2;
			break;
		case 2:
			broke = chipDrawable3;
			break;
		case 3:
			broke = chipDrawable4;
			break;
		case 4:
			broke = chipDrawable5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				broke = chipDrawable7;
			} else {
				broke = chipDrawable6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				broke = chipDrawable8;
			} else {
				broke = chipDrawable7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				broke = chipDrawable9;
			} else {
				broke = chipDrawable8;
			}
			break;
		case 8:
			broke = chipDrawable9;
			break;
		default:
			broke = chipDrawable1;
			break;
		}
		return broke;
	}

	//头像，昵称，筹码布局
	private ImageView chipDrawable1, chipDrawable2, chipDrawable3, chipDrawable4,
	chipDrawable5, chipDrawable6, chipDrawable7, chipDrawable8,
	chipDrawable9;
	private TextView chipValue1, chipValue2, chipValue3, chipValue4,
	chipValue5, chipValue6, chipValue7, chipValue8, chipValue9;
	private View player1, player2, player3, player4,
			player5, player6, player7, player8, player9, chipLayout1,
			chipLayout2, chipLayout3, chipLayout4, chipLayout5, chipLayout6,
			chipLayout7, chipLayout8, chipLayout9;
	
	// -------------------------------------------------------------------------- 礼物
	private ImageView gift1, gift2, gift3, gift4, gift5, gift6, gift7, gift8,
			gift9;
	private View.OnClickListener mGiftListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the TablePlayer stored when the seat was drawn. A view without a tag
			// ignores the click.
			TablePlayer playerInfo = (TablePlayer) v.getTag();
			if (playerInfo != null) {
				showGifDlg(playerInfo);
				CommonTools.trackButtonClick("A_礼品", TableView.this); // 统计策划数据
			}
		}

	};

}
