package com.seltebex.texaspoker.sv.activity;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class TableViewHD extends BaseActivity
{
    private ImageButton standupBtn		= null;

    private TextView tableChoiceOneTv			= null;
    private TextView tableChoiceTwoTv			= null;
    private TextView tableChoiceThreeTv			= null;
    private TextView tableChoiceFourTv			= null;
    private TextView tableChoiceFiveTv			= null;
    private TextView tableChoiceSixTv			= null;

    private CheckBox  tableChoiceOneCb			= null;
    private CheckBox  tableChoiceTwoCb			= null;
    private CheckBox  tableChoiceThreeCb		= null;
    private CheckBox  tableChoiceFourCb			= null;
    private CheckBox  tableChoiceSixCb			= null;

    private TextView tableChoiceOneCbTv			= null;
    private TextView tableChoiceTwoCbTv			= null;
    private TextView tableChoiceThreeCbTv		= null;
    private TextView tableChoiceFourCbTv		= null;
    private TextView tableChoiceSixCbTv			= null;

    private ImageView userPokerOneIv			= null;
    private ImageView userPokerTwoIv			= null;
    private ImageView userPokerOneIv1			= null; // 下方两个小牌
    private ImageView userPokerTwoIv1			= null;
    
	private boolean isGameStart			= false;
	private byte s_tablePlayers         = 9;
	private boolean isFastStart 		= false;
	private TableInfo tableInfo			= null;
	private TableCardInfo cardInfo		= null;
	private PersonInformation personInformation = null;
	private Handler handler 			= new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer 				= null;
	private Resources mResources		= null;
	private SendChipRunnable mRunnableSendChip			= null;
	private boolean isTimeout 			= false;
	private boolean isClickSlotTen			= true;
	
	private Button allHappyButton;
	private int allHappyStatus;
	private boolean hasAllHappy;
	
    static class PlayerHolder {
    	ImageView vipLevelLeft;
    	ImageView vipLevelRight;
    	View playerLayout;
    	ImageButton photo;
    	TextView nickName;
    	TextView chip;
    	ImageView vipLeft;
    	ImageView vipRight;
    	ImageView sitdown;
    	ImageView winner;
    	RectProgressView timer;
    	ImageView handlerPoker1;
    	ImageView handlerPoker2;
    	
    }
    
    /**
     * Handles players leaving their seats.
     */
	protected void popPlayer(ByteHashMap body)
	{
		// Key 5 of the body holds the list of leaving players; a null or empty list leaves the
		// table untouched.
		ArrayList<ByteHashMap> players = (ArrayList<ByteHashMap>)body.get((byte) 5);
		if(players!=null && players.size()>0)
		{
			// With no personInformation the id stays 0, and every leaving player is treated as
			// someone else.
			int userId = 0;
			if (personInformation != null) {
				userId = personInformation.getUserId();
			}
			
			for (ByteHashMap playerInfo : players)
			{
				byte seatNo = playerInfo.getByte((byte) 2);
				int playerid = playerInfo.getInt((byte) 4);
				long gameMoney = playerInfo.getLong((byte) 5);
				byte type = playerInfo.getByte((byte) 3); 
				// Only the local user's departure hides the stand-up button, disables all six
				// choice buttons and resets the seat and money in personInformation.
				if (userId == playerid) {
					setViewInVisible(standupBtn);
					isFastStart = false;
					setChoiceEnable(2, 2, 2, 2, 2, 2);
					if (seatNo == getMiddleNo())// 自己是中间位置
					{
						
					}
					
						personInformation.setSitdown(false);
						personInformation.setSeatNo((byte) -1);
					
					personInformation.setGameMoney(gameMoney);
					setInVisibleFoldafterStandup((byte) 5, false);

					// A type of 1 offers the buy-in dialog for the seat just left; types 2 and 4
					// take no extra step.
					if (type == 2 || type == 4) {

					} else if (type == 1)
					{
						showBuyinDlg(seatNo);
					}
					refreshAllPlayerInfo();
					if (isClickSlotTen) {
						dismissSlot();
					}
					if (isEliminationRoom()) {
						updateOneSeat(seatNo);
					}
					if (hasAllHappy) {
						allHappyButton.setVisibility(View.INVISIBLE);
					}
					allHappyStatus = 0;
					updateAllHappyStatus();
					showAllHappyAnim();
				} else {
					// Other players only need their seat redrawn.
					updateOneSeat(seatNo);
				}

				// Cards and the fold mark are cleared for every leaving seat, the local user's
				// included.
				setPokerDismiss(seatNo, true);
				setPlayerFoldVisible(seatNo, false);
				// The action timer stops only if it was running on a seat that is now empty.
				if (cardInfo != null && seatNo == cardInfo.getTimerLocation()) {
					stopAllTimer();
				}
			}
			// Runs once, after all leaving players are handled.
			setAllPlayersFoldInvisible();
		}
	}

	private void handlerBankruptCheck(ByteHashMap body)
	{
		// Key 1 is the number of help grants allowed and key 2 the number already used.
		byte times = body.getByte((byte) 1);
		byte consumeTimes = body.getByte((byte) 2);
		
		// ask for bankrupt help while help times remain
		if(consumeTimes < times)
		{
				bankruptGetHelp();
		}
	
		
	}
	
	private void bankruptGetHelp()
	{
		Game.getSocketService().getBankruptHelp();
	}
	
	private void bankruptRechange()
	{
		CommonTools.startActivity(this,RechargeActivity.class);
	}

    private void handlerEdge()
    {
    	
    	// The value passed to setCollectionChip here is 250, against 1250 after a win before
    	// showdown.
    	setCollectionChip(250);
    }
	
    public void handlerGameEnd()
    {
    	stopAllTimer();
    	// Without table info only the timers stop; the hand-end reset is skipped.
    	if(tableInfo != null)
			{
			isGameStart = false;
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			oneGameEnd();
		}
    }
    
    /**
     * Resets the table views after a hand is over.
     */
    protected void oneGameEnd()
    {
    	// Pending chip-sending work is cancelled first so it cannot redraw chips on the cleared
    	// table.
    	handler.removeCallbacks(mRunnableSendChip);
    	setallPotINVisible();
    	setAllUsersmallPokerDismiss();
    	setAllUserPokerDismiss();
    	setOurselfPokersInvisible();
    	setOurselfPokersInvisible1();
    	setPokerStyleInVisible();
    	resetOpenCardBG();
    	showOpenPoker(null);
    	gameEndInsibleAnim();
    	resetPlayerTransparency();
    	resetWinnerPlayerBg();
    	setChoiceEnable(2, 2, 2, 2, 2, 2);
    	// The table state returns to its start only when table info exists; the views below are
    	// cleared either way.
    	if(tableInfo != null)
			tableInfo.resetToBegin();
		
    	// Clears the local user's two large and two small hand-card images.
    	userPokerOneIv.setBackgroundDrawable(null);
    	userPokerTwoIv.setBackgroundDrawable(null);
    	userPokerOneIv1.setBackgroundDrawable(null);
    	userPokerTwoIv1.setBackgroundDrawable(null);
    	
    	setUserPokerHignLight();
    	
    }
    
    private void resetWinnerPlayerBg()
    {
    	// Walks every seat from 0 to s_tablePlayers - 1, so each seat layout must carry a
    	// PlayerHolder tag.
    	for (byte i = 0; i < s_tablePlayers; i++)
        {
            
            View playerView = getPlayerLayout(i);
            View portraitLinear = ((PlayerHolder)playerView.getTag()).playerLayout;
            portraitLinear.getBackground().setAlpha(255);
           ((PlayerHolder)playerView.getTag()).timer.setBackgroundResource(0);
        }
    }
    
    // status: 0 = checkbox shown, 1 = button enabled, 2 = button disabled
    private void setChoiceEnable(int status1, int status2, int status3, int status4, int status5, int status6)
    {
    	if (status1 == 0)
    	{
    		 tableChoiceOneTv.setVisibility(View.INVISIBLE);
             tableChoiceOneCb.setVisibility(View.VISIBLE);
             tableChoiceOneCbTv.setVisibility(View.VISIBLE);
             tableChoiceOneTv.getBackground().setAlpha(255);
    	}
    	else if (status1 == 1)
    	{
    			tableChoiceOneTv.setVisibility(View.VISIBLE);
    			tableChoiceOneCb.setVisibility(View.INVISIBLE);
    			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceOneTv.getBackground().setAlpha(255);
    			tableChoiceOneTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status1 == 2)
    	{
    		tableChoiceOneTv.setVisibility(View.VISIBLE);
	        tableChoiceOneCb.setVisibility(View.INVISIBLE);
	        tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
	        // A disabled button also loses its click listener, so it must be set again when the
	        // button is re-enabled.
	        tableChoiceOneTv.setOnClickListener(null);
	        tableChoiceOneTv.getBackground().setAlpha(127);
	        tableChoiceOneTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
    	}
    	
    	
    	if (status2 == 0)
    	{
    		tableChoiceTwoTv.setVisibility(View.INVISIBLE);
	        tableChoiceTwoCb.setVisibility(View.VISIBLE);
	        tableChoiceTwoCbTv.setVisibility(View.VISIBLE);
	        tableChoiceTwoTv.getBackground().setAlpha(255);
    	}
    	else if (status2 == 1)
    	{
    			tableChoiceTwoTv.setVisibility(View.VISIBLE);
    			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
    			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceTwoTv.getBackground().setAlpha(255);
    			tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status2 == 2)
    	{
    		tableChoiceTwoTv.setVisibility(View.VISIBLE);
	        tableChoiceTwoCb.setVisibility(View.INVISIBLE);
	        tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
	        tableChoiceTwoTv.setOnClickListener(null);
	        tableChoiceTwoTv.getBackground().setAlpha(127);
	        tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
    	}
    	
    	if (status3 == 0)
    	{
    		tableChoiceThreeTv.setVisibility(View.INVISIBLE);
	        tableChoiceThreeCb.setVisibility(View.VISIBLE);
	        tableChoiceThreeCbTv.setVisibility(View.VISIBLE);
	        tableChoiceThreeTv.getBackground().setAlpha(255);
    	}
    	else if (status3 == 1)
    	{
    			tableChoiceThreeTv.setVisibility(View.VISIBLE);
    			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
    			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceThreeTv.getBackground().setAlpha(255);
    			tableChoiceThreeTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status3 == 2)
    	{
    		tableChoiceThreeTv.setVisibility(View.VISIBLE);
	        tableChoiceThreeCb.setVisibility(View.INVISIBLE);
	        tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
	        tableChoiceThreeTv.setOnClickListener(null);
	        tableChoiceThreeTv.getBackground().setAlpha(127);
	        tableChoiceThreeTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
    	}
    	
    	if (status4 == 0)
    	{
    		tableChoiceFourTv.setVisibility(View.INVISIBLE);
	        tableChoiceFourCb.setVisibility(View.VISIBLE);
	        tableChoiceFourCbTv.setVisibility(View.VISIBLE);
	        tableChoiceFourTv.getBackground().setAlpha(255);
    	}
    	else if (status4 == 1)
    	{
    			tableChoiceFourTv.setVisibility(View.VISIBLE);
    			tableChoiceFourCb.setVisibility(View.INVISIBLE);
    			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceFourTv.getBackground().setAlpha(255);
    			tableChoiceFourTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status4 == 2)
    	{
    		tableChoiceFourTv.setVisibility(View.VISIBLE);
	        tableChoiceFourCb.setVisibility(View.INVISIBLE);
	        tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
	        tableChoiceFourTv.setOnClickListener(null);
	        tableChoiceFourTv.getBackground().setAlpha(127);
	        tableChoiceFourTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
	        // When disabled, the fourth and sixth buttons also get their labels reset.
	        tableChoiceFourTv.setText(getString(R.string.status_follow));
    	}
    	
    	if (status5 == 1)
    	{
    			tableChoiceFiveTv.getBackground().setAlpha(255);
    			tableChoiceFiveTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status5 == 2)
    	{
    		tableChoiceFiveTv.setOnClickListener(null);
    		tableChoiceFiveTv.getBackground().setAlpha(127);
    		tableChoiceFiveTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
    	}
    	
    	if (status6 == 0)
    	{
    		tableChoiceSixTv.setVisibility(View.INVISIBLE);
    		tableChoiceSixCb.setVisibility(View.VISIBLE);
    		tableChoiceSixCbTv.setVisibility(View.VISIBLE);
    		tableChoiceSixTv.getBackground().setAlpha(255);
    	}
    	else if (status6 == 1)
    	{
    			tableChoiceSixTv.setVisibility(View.VISIBLE);
    			tableChoiceSixCb.setVisibility(View.INVISIBLE);
    			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceSixTv.getBackground().setAlpha(255);
    			tableChoiceSixTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status6 == 2)
    	{
    		tableChoiceSixTv.setVisibility(View.VISIBLE);
		    tableChoiceSixCb.setVisibility(View.INVISIBLE);
		    tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
		    tableChoiceSixTv.setOnClickListener(null);
		    tableChoiceSixTv.getBackground().setAlpha(127);
		    tableChoiceSixTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		    tableChoiceSixTv.setText(getString(R.string.status_follow_any));
    	}
    }
    
    private void resetPlayerTransparency()
    {
    	if(tableInfo != null)
		{
			// The map is fetched from table info only the first time and then reused.
			if (hashPlayer == null)
			{
				hashPlayer = tableInfo.getPlayers();
			}
			
			// The players map is cloned so the loop iterates over a snapshot rather than the live
			// map.
			@SuppressWarnings("unchecked")
			HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>)hashPlayer.clone();
			Collection<TablePlayer> values = tempPlayers.values();
			if (values != null)
			{
				byte nSeatNo;
				for (TablePlayer tablePlayer : values)
				{
					nSeatNo = tablePlayer.getSeatNo();
					resetFoldPlayer(nSeatNo);
				}
			}
		}
    }
    
    /**
     * Restores full opacity of a player's seat views.
     * @param seatNo seat number
     */
    private void resetFoldPlayer(byte seatNo)
    {
    	View viewPlayer = getPlayerLayout(seatNo);
    	// Seats with no layout are skipped.
    	if (viewPlayer != null)
    	{
    		ImageButton ivLogo = ((PlayerHolder)viewPlayer.getTag()).photo;
    		TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
    		TextView tvPlayerMoney = ((PlayerHolder)viewPlayer.getTag()).chip;
    		View playerLinear = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
    		ivLogo.getDrawable().setAlpha(255);
    		playerLinear.getBackground().setAlpha(255);
    		tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
    		tvPlayerNick.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    		
    		ImageView smallPokerLeft = getSmallPokerLeftLayout(seatNo);
    		ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);
    		
    		smallPokerLeft.getBackground().setAlpha(255);
    		smallPokerRight.getBackground().setAlpha(255);

    	}
    	
    }
    
    private void resetOpenCardBG()
    {
    	resetAllplayerPokersCover();
        // The community card slots are indexes 0 to 4.
        for (int j = 0; j < 5; j++)
        {
        	
        	getOpenPokerSeat(j).setImageDrawable(null);
        }
    }
    
    private void resetAllplayerPokersCover()
    {
        for (int i = 0; i < s_tablePlayers; i++)
        {
        	ImageView iv1 = getPlayerPoker1((byte)i, true);
        	ImageView iv2 = getPlayerPoker1((byte)i, false);
        	// A seat's cards are cleared only when both card views exist.
        	if(iv1 != null && iv2 != null)
        	{
        		iv1.setImageDrawable(null);
        		iv2.setImageDrawable(null);
        	}
        }
    }
    
    @SuppressWarnings("unused")
	private void setAllplayerPokersCover()
    {
        for (int i = 0; i < s_tablePlayers; i++)
        {
        	ImageView iv1 = getPlayerPoker1((byte)i, true);
        	ImageView iv2 = getPlayerPoker1((byte)i, false);
        	iv1.setImageResource(R.drawable.poker_cover);
        	iv2.setImageResource(R.drawable.poker_cover);
        }
    }
    
    /**
     * Deals out the remaining community cards when the hand ends early.
     */
    private void handlerFastEnd()
    {
    	if(tableInfo != null)
		{
    		TableFastWinOpenPokerInfo fastEndOpenPoker = tableInfo.getFastWinOpenPoker();
    		ArrayList<Byte> listPokers = tableInfo.getOpenPoker();
    		if(fastEndOpenPoker != null)
    		{
    			// A missing open-card list counts as zero cards shown, so all five are dealt.
    			if(listPokers == null)
    			{
    				listPokers = new ArrayList<Byte>();
    			}
    			// Indexes 0 to 4 are read from this list, so it must hold all five community
    			// cards.
    			final ArrayList<Byte> listEndPoker = fastEndOpenPoker.getListPokers();

    			int size = listPokers.size();
    			// Cards from the current count up to index 2 are dealt at once; each pass of this
    			// loop also queues the fourth card after 700 ms and the fifth 700 ms after that.
    			for(int i = size;i < 3;i++)
    			{
    				int resPoker = CommonResources.getInstance().getPokerResId(
                            listEndPoker.get(i));
    				setOpenPokerAnim(i, resPoker);
        			handler.postDelayed(new Runnable(){
        				public void run()
        				{
        					int resPoker = CommonResources.getInstance().getPokerResId(
                                    listEndPoker.get(3));
        					setOpenPokerAnim(3, resPoker);
        					handler.postDelayed(new Runnable(){
            	    			public void run()
            	    			{
            	    				int resPoker = CommonResources.getInstance().getPokerResId(
            	                            listEndPoker.get(4));
            	    				setOpenPokerAnim(4, resPoker);
            	    			}}, 700);
        				}
        			}, 700);
    			}
    			
    			// With the flop already shown, only the fourth and fifth cards remain, the fifth
    			// following 700 ms after the fourth.
    			if(size == 3)
    			{
    				int resPoker = CommonResources.getInstance().getPokerResId(
                            listEndPoker.get(3));
    				setOpenPokerAnim(3, resPoker);
    				handler.postDelayed(new Runnable(){
        				public void run()
        				{
        					int resPoker = CommonResources.getInstance().getPokerResId(
                                    listEndPoker.get(4));
        					setOpenPokerAnim(4, resPoker);
        				}
        			}, 700);
    			}else if(size == 4){
    				int resPoker = CommonResources.getInstance().getPokerResId(
                            listEndPoker.get(4));
    				setOpenPokerAnim(4, resPoker);
    			}
    			// The table's open cards are replaced by the full list from the fast-win info, so
    			// addPokerStyle and later refreshes see all five cards even while the delayed
    			// animations are still pending.
    			tableInfo.setOpenPoker(listEndPoker);
   				addPokerStyle();
    		}
   		}
    }
    
    /**
     * Handles a hand won before the showdown.
     */
    private void handlerGameNOEndWin()
    {
    	stopAllTimer();
    	if(tableInfo != null)
    	{
    		if(cardInfo != null)
    		{
    			// -1 marks that no seat holds the action timer.
    			cardInfo.setTimerLocation((byte) -1);
    		}
            // The timeout dialog appears only when the current count is 0 and a timeout was
            // flagged; setting the count to -1 keeps it from showing twice.
            if ( tableInfo.getCurrentNum() == 0 && isTimeout )
            {
            	tableInfo.setCurrentNum(-1) ;
                timeoutDialog();
            }
			isGameStart = false;
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			setCollectionChip(1250);
			
	        final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo();
	        if (unEndPotINfo != null)
	        {
	        	// The pot award animation starts 2000 ms later, after the chip collection set off
	        	// just above.
	        	handler.postDelayed(new Runnable(){
    				public void run()
    				{
    					setGameNoEndAwardAnim(unEndPotINfo);
    				}
    			}, 2000);
	        	
	        	// the winner may choose to show the cards
	        	if (personInformation.getUserId() == unEndPotINfo.getWinnerId())
	    		{
	        		setStatusNull();
	        		tableChoiceTwoTv.getBackground().setAlpha(255);
	        		tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
	        		tableChoiceTwoTv.setText(getString(R.string.status_show_cards));
	        		tableChoiceTwoTv.setOnClickListener(mClickListenerShowCard);
		        
	    		}
	        }
    	}
    }

    /**
     * Shows the hand cards another player has opened.
     */
    private void openHandlePoker(ByteHashMap body)
    {
    	int userid = body.getInt((byte) 1);
    	byte poker1 = body.getByte((byte) 2);
    	byte poker2 = body.getByte((byte) 3);
    	// Ignored when the user id or either card is 0, or when the cards belong to the local
    	// user.
    	if(userid != 0 && poker1 != 0 && poker2!= 0 && userid != personInformation.getUserId())
    	{
    		TablePlayer player = tableInfo.getPlayer(userid);
    			if(player!=null)
    			{
    				byte seat = player.getSeatNo();
    				ImageView ivUserPoker1 = getPlayerPoker1(seat, true);
    				ImageView ivUserPoker2 = getPlayerPoker1(seat, false);
    				// Both card views must exist before the small cards are hidden and the open
    				// cards drawn at the layx56 by layy84 size.
    				if(ivUserPoker1 != null && ivUserPoker2!= null)
    				{
    					setGiftBgAlpha(seat, 127);
    				setSmallPokerdismiss(seat);
    				setViewVisible(ivUserPoker1);
			        setViewVisible(ivUserPoker2);
					setViewBg1(ivUserPoker1, CommonResources.getInstance().getPokerResId(poker1),
							mResources.getDimensionPixelSize(R.dimen.layx56),
							mResources.getDimensionPixelSize(R.dimen.layy84));
					setViewBg1(ivUserPoker2, CommonResources.getInstance().getPokerResId(poker2),
							mResources.getDimensionPixelSize(R.dimen.layx56),
							mResources.getDimensionPixelSize(R.dimen.layy84));
    				}
    				
    			}
    	}
    }
    
    /**
     * Dims the seat's gift image, if it has a drawable.
     */
    private void setGiftBgAlpha(byte seat, int alpha)
    {
    	ImageView ivGift = getPlayerGiftLayout(seat);
    	if (ivGift != null && ivGift.getDrawable() != null)
    	{
    		ivGift.getDrawable().setAlpha(127);
    	}
    }
}
