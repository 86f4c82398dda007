package com.seltebex.texaspoker.sv.activity;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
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

public class TableViewHD extends BaseActivity {

	/**
	 * Timing value passed to getTranslateAnimation when the dealer button moves between seats in
	 * setBankerShow.
	 */
	private static final int bankerSendTime = 250;

	// 各座位的筹码数值
	private TextView chipValue1;
	private TextView chipValue2;
	private TextView chipValue3;
	private TextView chipValue4;
	private TextView chipValue5;
	private TextView chipValue6;
	private TextView chipValue7;
	private TextView chipValue8;
	private TextView chipValue9;

	// 各座位的礼物
	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;

	// 公牌
	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;

	// 各座位的玩家组件
	private View player1;
	private View player2;
	private View player3;
	private View player4;
	private View player5;
	private View player6;
	private View player7;
	private View player8;
	private View player9;

	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;


	private TextView waitNextTipView;

	private ImageView sendChipIv = null;
	
	private ImageView dealerAnimIv = null;
	private int preDealer = 0;
	
	// 座位数
	private byte s_tablePlayers = 9;
	
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	// 是否点击站起
	private boolean bClickSitDownBtn = true;
		
	private Resources mResources = null;
	
	// 德州比赛信息
	private EliminationInfo eliminationInfos = null;
	
	static class PlayerHolder {
		ImageButton photo;
		TextView nickName;
		TextView chip;
		View playerLayout;
		ImageView sitdown;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		ImageView vipLeft;
		ImageView vipLevelLeft;
		ImageView vipRight;
		ImageView vipLevelRight;
		RectProgressView timer;
		ImageView winner;
	}

	/**
	 * 获取所有公牌的组件
	 * 
	 * @param drawableIndex
	 *            从0到4
	 * @return
	 */
	private ImageView getOpenPokerSeat(int drawableIndex) {
		// Any index outside 0 to 4 returns null.
		ImageView pokerIv = null;
		switch (drawableIndex) {
		case 0:
			pokerIv = openPoker1;
			break;
		case 1:
			pokerIv = openPoker2;
			break;
		case 2:
			pokerIv = openPoker3;
			break;
		case 3:
			pokerIv = openPoker4;
			break;
		case 4:
			pokerIv = openPoker5;
			break;
		default:
			break;
		}
		return pokerIv;
	}

	/**
	 * 隐藏所有用户的小盖牌
	 */
	private void setAllUsersmallPokerDismiss() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss((byte) i);
		}
	}

	/**
	 * 隐藏玩家的小盖牌
	 */
	private void setSmallPokerdismiss(byte seatNum) {
		ImageView smallPokerLeftIv = getSmallPokerLeftLayout(seatNum);
		ImageView smallPokerRightIv = getSmallPokerRightLayout(seatNum);
		setViewInVisible(smallPokerLeftIv);
		setViewInVisible(smallPokerRightIv);
	}

	/**
	 * 庄动画
	 */
	private void setBankerShow() {
		if (tableInfo != null) {
			if (cardInfo == null) {
				// No card info means no dealer yet. -1 matches no seat number, so every marker is
				// hidden.
				setBankerSeat((byte) -1);
			} else {
				// The button slides from preDealer's marker to the new dealer's marker. Static
				// markers are hidden while it moves, and only the new dealer's marker is shown
				// when it ends.
				final byte bankerSeat = cardInfo.getDealerPlace();
				setDealerVisible(true);
				int curSeatId = getBankerSeatId(bankerSeat);
				int preId = getBankerSeatId((byte) preDealer);
				ImageView preIv = (ImageView) findViewById(preId);
				ImageView curIv = (ImageView) findViewById(curSeatId);
				// preDealer only advances when both marker views exist. If a lookup fails, the
				// next animation still starts from the older seat.
				if (preIv != null && curIv != null) {
					Animation anim = getTranslateAnimation(true,
							new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
									setDealerVisible(false);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									setBankerSeat(bankerSeat);
								}
							}, bankerSendTime, preIv.getLeft(),
							curIv.getLeft(), preIv.getTop(), curIv.getTop());
					dealerAnimIv.startAnimation(anim);
                    preDealer = bankerSeat;
				}
			}
		}
	}
	
	/**
	 * 动画结束后显示静止的庄图
	 * @param bankerSeat
	 */
	private void setBankerSeat(byte bankerSeat) {
		// Exactly one marker stays visible, the one equal to bankerSeat. A seat outside 0 to
		// s_tablePlayers-1 hides them all.
		for (byte seatNo = 0; seatNo < s_tablePlayers; seatNo++) {
			int bankerId = getBankerSeatId(seatNo);
			if (bankerId != 0) {
				ImageView bankerIv = (ImageView) findViewById(bankerId);
				if (bankerIv != null) {
					if (bankerSeat == seatNo) {
						bankerIv.setVisibility(View.VISIBLE);
					} else {
						bankerIv.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
	/**
	 * 获取座位对应的庄标记组件id
	 * 
	 * @param monitorNo
	 * @return
	 */
	private int getBankerSeatId(final byte monitorNo) {
		// Slot 8 maps to the ninth marker on either table size. Any other slot returns 0, and
		// setBankerSeat skips a 0 id instead of looking it up.
		int ret = R.id.table_button_clockwise_seven;
		int seatNum=getNewSeatNo(monitorNo);
		switch (seatNum) {
		case 0:
			ret = R.id.table_button_clockwise_one;
			break;
		case 1:
			ret = R.id.table_button_clockwise_two;
			;
			break;
		case 2:
			ret = R.id.table_button_clockwise_three;
			break;
		case 3:
			ret = R.id.table_button_clockwise_four;
			break;
		case 4:
			ret = R.id.table_button_clockwise_five;
			break;
		// On a 6-seat table the sixth marker is skipped. For example, slot 5 uses marker seven,
		// not marker six.
		case 5:
			
			ret = s_tablePlayers == 6 ? R.id.table_button_clockwise_seven
					: R.id.table_button_clockwise_six;
			break;
		case 6:
			ret = s_tablePlayers == 6 ? R.id.table_button_clockwise_eight
					: R.id.table_button_clockwise_seven;
			break;
		case 7:
			ret = s_tablePlayers == 6 ? R.id.table_button_clockwise_nine
					: R.id.table_button_clockwise_eight;
			break;
		case 8:
			ret = R.id.table_button_clockwise_nine;
			break;
		default:
			ret = 0;
			break;
		}
		return ret;
	}

	/**
	 * 刷新所有玩家信息
	 */
	private void refreshAllPlayerInfo() {
		if (tableInfo != null) {
			// With no player map, every seat is drawn as empty and sittable, whatever the user's
			// own sitting state.
			if (hashPlayer == null || hashPlayer.size() == 0) {
				for (byte i = 0; i < s_tablePlayers; i++) {
					setPlayerShow(i, true, null);
				}
			} else {
				boolean bCanSitdown = true;
				// Sitting is offered only while the user is not seated. A null personInformation
				// also counts as able to sit.
				if (personInformation != null) {
					if (!personInformation.getSitdown()) {
						bCanSitdown = true;
					} else {
						bCanSitdown = false;
					}
				}

				for (byte i = 0; i < s_tablePlayers; i++) {
					TablePlayer p = hashPlayer.get(i);
					if (p == null) {
						setPlayerShow(i, bCanSitdown, null);
					} else {
						setPlayerShow(i, bCanSitdown, p);
					}
				}
			}
		}
	}

	/**
	 * 隐藏所有弃牌状态
	 */
	private void setAllPlayersFoldInvisible() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible((byte) i, false);
		}
	}
	
	private void setPlayerFoldVisible(byte nSeatNo, boolean isSetVisible) {
		View viewPlayer = getPlayerLayout(nSeatNo);
	}

	/**
	 * 显示玩家信息
	 * 
	 * @param nSeatNo
	 * @param bCanSit
	 * @param playerInfo
	 *            为null时表示座位没有人
	 */
	private void setPlayerShow(byte nSeatNo, Boolean bCanSit,
			TablePlayer playerInfo) {

		ImageView ivChip = getChipDrawable(nSeatNo);
		View vChipParent = getChipParentLayout(nSeatNo);
		TextView tvChip = getChipLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);
		setViewVisible(viewPlayer);
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);
		// 存在控件未初始化完成的情况
		if (tvChip == null  || viewPlayer == null
				|| vChipParent == null || ivChip == null) {
			return;
		}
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
		
		ImageView ivVipLeft =   ((PlayerHolder) viewPlayer.getTag()).vipLeft;
		ImageView ivVipRight =   ((PlayerHolder) viewPlayer.getTag()).vipRight;

		ImageView ivVipLevelLeft =   ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
		ImageView ivVipLevelRight =   ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;
	
		ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
        ImageView smallPokerright=getSmallPokerRightLayout(nSeatNo);
		if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null
				 || tvChip == null
				|| otherPokersone == null || otherPokerstwo == null) {
			return;
		}

	
		setViewInVisible(otherPokersone);
		setViewInVisible(otherPokerstwo);

		//判断座位是不是有人
		if (playerInfo == null) // 没有人
		{

			if (bCanSit && bClickSitDownBtn) {
				if (isEliminationRoom()) {
					// Once an elimination match has started, an empty seat shows a closed-seat
					// image. The null tag keeps the player-info listener from getting a player.
					if (eliminationInfos != null && eliminationInfos.isEliminationStart()) {
						setViewVisible(vPlayerInfo);
						setViewInVisible(ivGift);
						setViewInVisible(tvPlayerNick);
						setViewInVisible(tvPlayerMoney);
						setViewInVisible(smallPokerleft);
						setViewInVisible(smallPokerright);
						setViewInVisible(vChipParent);
						setViewInVisible(ivVipLeft);
						setViewInVisible(ivVipRight);
						setViewInVisible(ivVipLevelLeft);
						setViewInVisible(ivVipLevelRight);
						setViewVisible(ivLogo);
						ivLogo.setImageResource(R.drawable.elimination_close);
						ivLogo.setTag(null);
					} else {
						setViewInVisible(ivGift);
						setViewInVisible(vPlayerInfo);
						setViewVisible(vSitDown);
						setViewInVisible(ivVipLevelLeft);
						setViewInVisible(ivVipLevelRight);
						// The seat number is stored as a string tag for m_lOnSitDownClickListener
						// to read back.
						vSitDown.setTag(new StringBuilder().append(nSeatNo).append("").toString());
						vSitDown.setOnClickListener(m_lOnSitDownClickListener);
					}
				} else { // 德州不是比赛
					setViewInVisible(ivGift);
					setViewInVisible(vPlayerInfo);
					setViewVisible(vSitDown);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					vSitDown.setTag(new StringBuilder().append(nSeatNo).append("").toString());
					vSitDown.setOnClickListener(m_lOnSitDownClickListener);
				}
				
				// Runs after both branches above, so championship and weekly rooms never keep the
				// sit-down button, even when a branch just showed it.
				if (isChampionshipRoom() || isWeeklyTournamentRoom()) { // 锦标赛和周赛不能入座
					setViewInVisible(vSitDown);
				}
			} else {
				if (isEliminationRoom() && eliminationInfos != null && eliminationInfos.isEliminationStart()) {
					setViewVisible(vPlayerInfo);
					setViewInVisible(ivGift);
					setViewInVisible(tvPlayerNick);
					setViewInVisible(tvPlayerMoney);
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setViewInVisible(ivVipLeft);
					setViewInVisible(ivVipRight);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					setViewInVisible(vChipParent);
					setViewVisible(ivLogo);
					ivLogo.setImageResource(R.drawable.elimination_close);
					ivLogo.setTag(null);
				} else {
					setViewInVisible(vSitDown);
					setViewInVisible(vPlayerInfo);
					setViewInVisible(ivGift);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
				}
			}
			// An empty seat never shows a chip pile or face-down cards, whichever branch ran.
			setViewInVisible(vChipParent);
			setSmallPokerDismiss(nSeatNo);
		} else // 有人
		{

			setViewVisible(ivGift);
			setViewVisible(vPlayerInfo);
			// 有人入座时隐藏入座按钮
			setViewInVisible(vSitDown);
			setViewVisible(tvPlayerNick);
			setViewVisible(tvPlayerMoney);
			
			// 设置VIP的样式
              int newSeatNo=getNewSeatNo(nSeatNo);
                
                // VIP level badge side by display slot: 1 to 4 on the right, 0 and 6 to 8 on the
                // left. Slot 5 is left on a 6-seat table and right on a 9-seat one.
                if(newSeatNo==1||newSeatNo==2||newSeatNo==3||newSeatNo==4)
				{
					setViewVisible(ivVipLevelRight);
				}
				else if(newSeatNo==0||newSeatNo==6||newSeatNo==7||newSeatNo==8)
				{
					setViewVisible(ivVipLevelLeft);
				}
                if(newSeatNo==5)
                {
                	if(s_tablePlayers==6)
                	{
                		setViewVisible(ivVipLevelLeft);
                	}
                	else
                	{
                		setViewVisible(ivVipLevelRight);
                	}	
                
				}
                
			int nTotalChipValue = playerInfo.getTotalChipInValue();
			int nBankRoll = playerInfo.getBankRoll();
			byte nStatus = playerInfo.getStatus();
			String strNickName = playerInfo.getUserName();

		
			
			if (strNickName == null || strNickName.length() == 0) {
				strNickName = "";
			}
	
			// 状态为104或没有状态文字时显示昵称
			String nickName;
			// Status 104, or a status with no text resource (id 0), shows the nickname. Any other
			// status replaces the nickname with the status text.
			if (nStatus == 104) {
				nickName = strNickName;
			} else {
				int statusResId = CommonResources.getInstance().getPlayerStatusResId(nStatus);
				if (statusResId == 0) {
					nickName = strNickName;
				} else {
					nickName = getString(statusResId);
				}
			}
			tvPlayerMoney.setText("" + CommonUtils.getInstance().setUnit(nBankRoll));
			tvPlayerNick.setText(nickName);

			// Status 4 is fold. Faded widgets use alpha 127, about half of 255.
			if (nStatus == 4) {	// 弃牌
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					// The discard count goes up on every refresh that sees the user's own seat
					// folded, not once per fold.
					personInformation.setDiscard(personInformation.getDiscard() + 1);
					setUserPokerDime();
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
		            setViewVisible(smallPokerright);	
				}
				
				// The background and drawable alpha set here is not reset in this method.
				// resetFoldPlayer on the active-status branch is the only shown restore path.
				smallPokerleft.getBackground().setAlpha(127);
				smallPokerright.getBackground().setAlpha(127);
				vPlayerInfo.getBackground().setAlpha(127);
				ivLogo.getDrawable().setAlpha(127);
				tvPlayerMoney.setTextColor(mResources
						.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources
						.getColor(R.color.table_white_transparent_color));
				
			} else if (nStatus == 0) {
                //等待下局游戏
				if (isEliminationRoom() && !eliminationInfos.isEliminationStart()) {
					waitNextTipView.setVisibility(View.VISIBLE);// 显示比赛提示文字
				}
				
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					// The wait-next hint toast is skipped in elimination, championship and weekly
					// rooms.
					if (!isEliminationRoom() && !isChampionshipRoom() && !isWeeklyTournamentRoom()) {
						String msg = getString(R.string.status_wait_next);
						CommonTools.showHintShort(this, msg);
					}
					setUserPokerDime();
				}
				setViewInVisible(smallPokerleft);
				setViewInVisible(smallPokerright);
				vPlayerInfo.getBackground().setAlpha(127);
				try {
					ivLogo.getDrawable().setAlpha(127);
				} catch (Exception e) {
				}
				tvPlayerMoney.setTextColor(mResources
						.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources
						.getColor(R.color.table_white_transparent_color));
				
			} else{
				
				// 暗牌信息
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					setViewInVisible(smallPokerleft);
		            setViewInVisible(smallPokerright);
		            setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
		            setViewVisible(smallPokerright);		
					
					
				}
				
				resetFoldPlayer(nSeatNo);
			}

			// 有金额时显示本轮金额
			if (nTotalChipValue > 0) {
				vChipParent.setVisibility(View.VISIBLE);
				tvChip.setText("" + CommonUtils.getInstance().setUnit(nTotalChipValue));
				ivChip.setBackgroundResource(CommonResources.getInstance().getChipDrawableRes(nTotalChipValue));
			} else {
				vChipParent.setVisibility(View.INVISIBLE);
			}

			// 设置点击头像弹出个人信息的监听
			ivLogo.setTag(playerInfo);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			
			ivGift.setTag(playerInfo);
			ivGift.setOnClickListener(mGiftListener);
			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();

		}
	}
	/**
	 * 显示自己的手牌
	 * 
	 * @param seatNo
	 */
	private void setHandlerPokerShow(final byte seatNo) {
		if (tableInfo != null) {
			// A 6-seat table draws the user's hand into the Iv1 views. The 9-seat table uses the
			// plain views.
			if (s_tablePlayers==6) {
				// Card images are set only while a view has no background, so later refreshes keep
				// the first hand drawn. If both are set, they are just shown again.
				if (userPokerOneIv1.getBackground() == null ||userPokerTwoIv1.getBackground() == null ) {
					if(cardInfo !=null){
						byte card0 = cardInfo.getUnderCard0();
						byte card1 = cardInfo.getUnderCard1();
						// A card value of 0 means not dealt yet. Nothing is drawn until both cards
						// are non-zero.
						if (card0 != 0 && card1 != 0) {
							int card0Id = CommonResources.getInstance().getPokerResId(card0);
							int card1Id = CommonResources.getInstance().getPokerResId(card1);
							userPokerOneIv1.setBackgroundResource(card0Id);
							userPokerTwoIv1.setBackgroundResource(card1Id);
							
							// 隐藏该玩家的暗牌
							View smallpokerLeft = getSmallPokerLeftLayout(seatNo);
							View smallpokerRight =  getSmallPokerRightLayout(seatNo);
							setViewInVisible(smallpokerLeft);
							setViewInVisible(smallpokerRight);
							
							// 显示自己的手牌
							setOurselfPokersVisible();
							setOurselfPokersVisible1();
							setPokerStyleVisible();
						}
					}
				}
				else{
					setOurselfPokersVisible1();
					return;
				}
				
			} else {
					if( userPokerOneIv.getBackground() == null
						|| userPokerTwoIv.getBackground() == null ){
						if(cardInfo != null){
							byte card0 = cardInfo.getUnderCard0();
							byte card1 = cardInfo.getUnderCard1();
							if (card0 != 0 && card1 != 0) {
								int card0Id = CommonResources.getInstance().getPokerResId(card0);
								int card1Id = CommonResources.getInstance().getPokerResId(card1);
								userPokerOneIv.setBackgroundResource(card0Id);
								userPokerTwoIv.setBackgroundResource(card1Id);

								
								// 隐藏该玩家的暗牌
								View smallpokerLeft = getSmallPokerLeftLayout(seatNo);
								View smallpokerRight =  getSmallPokerRightLayout(seatNo);
								setViewInVisible(smallpokerLeft);
								setViewInVisible(smallpokerRight);
								
								// 显示自己的手牌
								setOurselfPokersVisible();
								setOurselfPokersVisible1();
								
								setPokerStyleVisible();
							}
						}
					}else {
						setOurselfPokersVisible();
						return;
					}
			}
		}	
	}
	
	/**
	 * 设置玩家盖牌的显示或隐藏
	 * 
	 * @param seatNo
	 * @param isDimiss
	 */
	@SuppressWarnings("unused")
	private void setPokerDismiss(byte seatNo, boolean isDimiss) {
		// true picks handlerPoker1 and false picks handlerPoker2 of the same seat.
		ImageView smallPokerIv1 = getPlayerPoker1(seatNo, true);
		ImageView smallPokerIv2 = getPlayerPoker1(seatNo, false);
		
		if (smallPokerIv1 == null || smallPokerIv2 == null) {
			return;
		}
		if (isDimiss) {
			smallPokerIv1.setVisibility(View.INVISIBLE);
			smallPokerIv2.setVisibility(View.INVISIBLE);
			ImageView giftIv = getPlayerGiftLayout(seatNo);
			// Un-hiding restores the gift to full opacity (255). Showing the cards fades it to 127
			// via setGiftBgAlpha.
			if (giftIv !=null && giftIv.getDrawable() != null) {
				giftIv.getDrawable().setAlpha(255);
			}

		} else {
			smallPokerIv1.setVisibility(View.VISIBLE);
			smallPokerIv2.setVisibility(View.VISIBLE);
			setGiftBgAlpha( seatNo, 127 );
		}
	}
	
	/**
	 * 获取玩家的暗牌
	 * @param seatNo
	 * @param isFindpoker1
	 * @return
	 */
	private ImageView getPlayerPoker1(byte seatNo,boolean isFindpoker1)
	{
		View viewPlayer = getPlayerLayout(seatNo);
		ImageView playerPoker=null;
		if(viewPlayer==null)
		{
			return null;
		}
		else if(isFindpoker1)
		{   
			
			playerPoker=((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
		}
		else
		{
			playerPoker=((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
		}
		return playerPoker;
	}
	
	/**
	 * 获得玩家礼物位置
	 * @param nSeatNo
	 * @return
	 */
	private ImageView getPlayerGiftLayout(byte nSeatNo) {
		ImageView gift = null;
		int newSeatNo=getNewSeatNo(nSeatNo);

		switch (newSeatNo) {
		case 0:
			gift = gift1;
			break;
		case 1:

			gift = gift2;
			break;
		case 2:

			gift = gift3;
			break;
		case 3:
			gift = gift4;

			break;
		case 4:

			gift = gift5;
			// Same 6-seat remap as getPlayerLayout: slots 5 to 7 use gift7 to gift9.
			break;
		case 5:

			gift = s_tablePlayers == 6 ? gift7 : gift6;
			break;
		case 6:

			gift = s_tablePlayers == 6 ? gift8 : gift7;
			break;
		case 7:

			gift = s_tablePlayers == 6 ? gift9 : gift8;
			break;
		case 8:

			gift = gift9;
			break;
		// An unmapped slot falls back to the first seat's gift view instead of null.
		default:
			gift = gift1;
			break;
		}
		return gift;
	}
	/**
	 * 获得玩家组件位置
	 */
	private View getPlayerLayout(byte nSeatNo) {
		View player = null;
		int newSeatNo=getNewSeatNo(nSeatNo);
		switch (newSeatNo) {
		case 0:
			player = player1;
			break;
		case 1:

			player = player2;
			break;
		case 2:

			player = player3;
			break;
		case 3:
			player = player4;

			break;
		case 4:

			player = player5;
			break;
		// On a 6-seat table, slots 5, 6 and 7 use player7, player8 and player9. player6 is never
		// returned.
		case 5:

			player = s_tablePlayers == 6 ? player7 : player6;
			break;
		case 6:

			player = s_tablePlayers == 6 ? player8 : player7;
			break;
		case 7:

			player = s_tablePlayers == 6 ? player9 : player8;
			break;
		case 8:

			player = player9;
			break;
		// An unmapped slot falls back to player1, so callers never get null from an unexpected
		// slot. They still check for null because the field may not be assigned yet.
		default:
			player = player1;
			break;
		}
		return player;
	}
	/**
	 * 获得筹码位置
	 */
	private TextView getChipLayout(byte nSeatNo) {
		TextView player = null;
		int newSeatNo=getNewSeatNo(nSeatNo);
		switch (newSeatNo) {
		case 0:
			player = chipValue1;
			break;
		case 1:

			player = chipValue2;
			break;
		case 2:

			player = chipValue3;
			break;
		case 3:
			player = chipValue4;

			break;
		case 4:

			player = chipValue5;
			break;
		// Follows the same 6-seat remap as getPlayerLayout and getPlayerGiftLayout. Keep the three
		// switches in step.
		case 5:

			player = s_tablePlayers == 6 ? chipValue7 : chipValue6;
			break;
		case 6:

			player = s_tablePlayers == 6 ? chipValue8 : chipValue7;
			break;
		case 7:

			player = s_tablePlayers == 6 ? chipValue9 : chipValue8;
			break;
		case 8:

			player = chipValue9;
			break;
		default:
			player = chipValue1;
			break;
		}
		return player;
	}

	private View.OnClickListener mGiftListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is the TablePlayer set in setPlayerShow for an occupied seat.
			TablePlayer player = (TablePlayer) v.getTag();
			
			if (player != null) {
				showGifDlg(player);
				CommonTools.trackButtonClick("A_礼品" , TableViewHD.this);
			}
		
		}
	};


}
