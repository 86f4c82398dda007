package com.seltebex.texaspoker.sv.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableEndPot;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePotInfo;
import com.seltebex.texaspoker.sv.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * 游戏桌
 */
public class TableView extends BaseActivity{
	
	private int allHappyStatus;
	
	/****************座位动画****************/
	private TextView moneyAddAnim1;
	private TextView moneyAddAnim2;
	private TextView moneyAddAnim3;
	private TextView moneyAddAnim4;
	private TextView moneyAddAnim5;
	private TextView moneyAddAnim6;
	private TextView moneyAddAnim7;
	private TextView moneyAddAnim8;
	private TextView moneyAddAnim9;
	
	//底池
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;
	
	private Runnable seatRunnable = null;
	private Toast seatToast = null;
	private byte s_tablePlayers = 9;	
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;
	
	private boolean isClickSlotTen = true;
	
	/**
	 * Holds the views of one seat; it is stored as the tag of each seat layout, so code reads it
	 * back with getTag() and casts it.
	 */
	static class PlayerHolder{
		View playerLayout; 
		RectProgressView timer; 
		ImageView handlerPoker1;  
		ImageView handlerPoker2;  
		ImageButton photo;
		ImageView sitdown; 
 		TextView nickName;
 		TextView chip;	
 		ImageView winner; 
 		//vip等级
 		ImageView vipLevelLeft;
 		ImageView vipLeft;
 		ImageView vipLevelRight;
 		ImageView vipRight;	
	}


	/**
	 * Floats a "+amount" label upward over the seat for 2000 ms and hides it again when the
	 * animation ends.
	 */
	private void setAddMoney(byte seatNo,long addMoney){
		TextView tvAddMoney = getAddMoney(seatNo);		
		if(tvAddMoney != null){
			View playerView = getPlayerLayout(seatNo);
			tvAddMoney.setText("+ "+ CommonUtils.getInstance().setUnit(addMoney));
			setViewVisible(tvAddMoney);
	       	AnimationSet animSet = new AnimationSet(false);
	       	
	       	final int offx = (int)mResources.getDimensionPixelSize(R.dimen.layx7);
	        final int offy = (int)mResources.getDimensionPixelSize(R.dimen.layy20);
			animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
									}
									@Override
									public void onAnimationRepeat(Animation animation) {}
									@Override
									public void onAnimationEnd(Animation animation) {
										setViewInVisible(tvAddMoney);
									}
								},
							2000L, playerView.getLeft() + offx,playerView.getLeft()+offx, playerView.getBottom() - offy,playerView.getTop()+(offy/2)));
			tvAddMoney.startAnimation(animSet);
		}
	}
	
	/**
	 * Maps a server seat to the floating "+money" label of its display slot. On a 6-player table,
	 * slots 5 to 7 skip moneyAddAnim6 and use labels 7 to 9. Any unexpected slot falls back to the
	 * first label.
	 */
	private TextView getAddMoney(byte seatNo) {
		TextView textView = null;
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo) {
		case (byte)0:
			textView = moneyAddAnim1;
			break;
		case (byte)1:
			textView = moneyAddAnim2;
			break;
		case (byte)2:
			textView = moneyAddAnim3;
			break;
		case (byte)3:
			textView = moneyAddAnim4;
			break;
		case (byte)4:
			textView = moneyAddAnim5;
			break;
		case (byte)5:
			// On a 6-player table, slot 5 uses moneyAddAnim7, slot 6 uses moneyAddAnim8 and slot 7
			// uses moneyAddAnim9, so moneyAddAnim6 is never picked.
			textView = s_tablePlayers == 6?moneyAddAnim7:moneyAddAnim6;
			break;
		case (byte)6:
			textView = s_tablePlayers == 6?moneyAddAnim8:moneyAddAnim7;
			break;
		case (byte)7:
			textView = s_tablePlayers == 6?moneyAddAnim9:moneyAddAnim8;
			break;
		case (byte)8:
			textView = moneyAddAnim9;
			break;
		default:
			textView = moneyAddAnim1;
			break;
		}
		return textView;
	}
	
	

	/**
	 * 设置手牌高亮
	 * @param seatNo
	 * @param maxCards
	 * @param card1
	 * @param card2
	 */
	private void setHandleCardHighLight(byte seatNo,byte[] maxCards,byte card1,byte card2){
		// The second call passes false to get the seat's second hand-card view.
		ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
		ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);
		if(ivUserPoker1 != null && ivUserPoker2 != null){
			int k = maxCards.length;
			byte mCard = 0;
			//可用牌
			for(int i = 0; i < k; i++){
				mCard = maxCards[i];
				if(card1 == mCard){
					ivUserPoker1.setImageDrawable(null);
					break;
				}
				setViewImage(ivUserPoker1, R.drawable.poker_cover, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy74));
			}
			for(int i = 0; i < k; i++){
				mCard = maxCards[i];
				if(card2 == mCard){
					ivUserPoker2.setImageDrawable(null);
					break;
				}
				setViewImage(ivUserPoker2, R.drawable.poker_cover, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy74));
			}
			
		}
	}
	/**
	 * 查看个人的玩家卡牌
	 * @param seatNo
	 * @param maxCards
	 */
	private void setPersonHandlerCardHighLight(byte seatNo,byte[] maxCards,byte card1,byte card2){
		// Applies only to the local player's own seat. Any other seat, or missing player or person
		// data, is ignored.
		TablePlayer player = tableInfo.getPlayer(seatNo);
		if(personInformation == null || player == null){
			return;
		}else {
			int userId = player.getUserId();
			if(userId != personInformation.getUserId()){
				return;
			}
		}	
		
		Bitmap bitmap = getMemoryBitmap(R.drawable.poker_cover, mResources.getDimensionPixelSize(R.dimen.layx55),mResources.getDimensionPixelSize(R.dimen.layy74));	
    	// The second card's cover is the same bitmap rotated by 15 degrees, to match how that card
    	// is drawn tilted. The first card gets the plain cover.
    	Drawable drawable = CommonResources.getInstance().getRotateDrawable(bitmap,15);

		int k = maxCards.length;
		byte mCard = 0;
		// A 6-player table uses a separate pair of large hand-card views (the ...Iv1 fields).
		if(s_tablePlayers == 6){
			if(userPokerOneIv1 != null && userPokerTwoIv1 != null){
				for(int i = 0; i < k; i++)
				{
					mCard = maxCards[i];
					if(card1 == mCard)
					{
						userPokerOneIv1.setImageDrawable(null);
						break;
					}
					setViewImage(userPokerOneIv1, R.drawable.poker_cover, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy74));
				}
				for(int i = 0; i < k; i++)
				{
					mCard = maxCards[i];
					if(card2 == mCard)
					{
						userPokerTwoIv1.setImageDrawable(null);
						break;
					}
					userPokerTwoIv1.setImageDrawable(drawable);
				}
			}
		}else{			
			if(userPokerOneIv != null && userPokerTwoIv != null){
				for(int i = 0; i < k; i++)
				{
					mCard = maxCards[i];
					if(card1 == mCard)
					{
						userPokerOneIv.setImageDrawable(null);
						break;
					}
					setViewImage(userPokerOneIv, R.drawable.poker_cover, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy74));
				}
				for(int i = 0; i < k; i++)
				{
					mCard = maxCards[i];
					if(card2 == mCard)
					{
						userPokerTwoIv.setImageDrawable(null);
						break;
					}
					userPokerTwoIv.setImageDrawable(drawable);
				}
			}
		}
		
	} 
	
	//设置公共牌显示
	private void setOpenPokerHighLight(byte[] list)
	{
		if(tableInfo != null)
		{
			// Community-card slot i matches openPokers index i. Cards found in the list are
			// uncovered and the rest are covered.
			ArrayList<Byte> openPokers = tableInfo.getOpenPoker();
			if(openPokers == null) return;
			byte opoker = 0;
			int k = list.length;
			ImageView iv;			
			for(int i = 0; i < openPokers.size(); i++)
			{
				iv = getOpenPokerSeat(i);
				opoker = openPokers.get(i);
				if(iv != null)
				{
					for(int j = 0; j < k; j++)
					{
						if(opoker == list[j])
						{
							iv.setImageDrawable(null);
							break;
						}
						setViewImage(iv, R.drawable.poker_cover, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy74));
					}
				}
			}
		}
	}
	
	
	/**
	 * 動畫移動
	 * @param seatNo
	 * @param addExp
	 */
	private void setAddExp(byte seatNo,byte addExp){
		// Reuses the seat's money label to show experience with the same floating animation.
		TextView tvAddExp = getAddMoney(seatNo);	
		View viewPlayer = getPlayerLayout(seatNo);
		if(tvAddExp != null){
			tvAddExp.setText("+"+addExp+" "+getString(R.string.exp));
			setViewVisible(tvAddExp);
	       	AnimationSet animSet = new AnimationSet(false);
	       	
	       	final int offx = (int)mResources.getDimensionPixelSize(R.dimen.layx7);
	        final int offy = (int)mResources.getDimensionPixelSize(R.dimen.layy20);
			animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
									}
									@Override
									public void onAnimationRepeat(Animation animation) {}
									@Override
									public void onAnimationEnd(Animation animation) {
										setViewInVisible(tvAddExp);
									}
								},
							2000L, viewPlayer.getLeft() + offx,viewPlayer.getLeft()+offx, viewPlayer.getBottom() - offy,viewPlayer.getTop()+(offy/2)));
			tvAddExp.startAnimation(animSet);
			// Experience is also added to the local profile, but only when the seat is the local
			// player's own.
			if(personInformation != null){
				if(personInformation.getSeatNo() == seatNo){
					personInformation.setExperience(personInformation.getExperience()+addExp);
				}
			}
		}
	}
	
	/**
	 * Runs collectionChip after the given delay on the UI handler.
	 */
	private void setCollectionChip(long time){
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {	
				collectionChip();
			}
		}, time);
	}
	
	
	//筹码收集
    private void collectionChip(){
    	long potValue = 0;
    	if(tableInfo == null){
    		return;
    	}
    	hashPlayer = tableInfo.getPlayers();
    	if(hashPlayer == null || hashPlayer.size() == 0){
    		return;
    	}
    	// Decides which pot figure the chips fly into. End pots, then unfinished pots, then live
    	// pots are checked in turn, and each later non-empty source overrides potValue. End pots
    	// or unfinished pots also clear the other pot lists. If no source is present, the pot
    	// shows 0.
    	ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		if(lstEndPot != null && lstEndPot.size()!=0){
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			potValue = (long)tableInfo.getAllEndPotValue();			
		}	
		TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
		if(unEndPotInfo != null){
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			potValue = (long)tableInfo.getAllUnEndPotValue();
		}	
		ArrayList<TablePotInfo> potInfo = tableInfo.getPotInfo();
		if(potInfo != null && potInfo.size()!=0){
			potValue = (long)tableInfo.getAllPotValue();
		}
		// One failing seat must not abort the loop; the exception is only printed.
		try {
			Set<Byte> keySets = hashPlayer.keySet();
			for (Byte b : keySets) {
				setPlayerCollectionChip(b, potValue,hashPlayer.get(b)); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs right after the animations start, not after they finish.
		setCollectChipAnimImageInvisible();
    }
    
    
    //收筹码动画
    private void setPlayerCollectionChip(byte seatNo,long potValue,TablePlayer playerInfo){
		View viewPlayer = getPlayerLayout(seatNo);
		// Assumes every seat in the player map has a layout carrying a PlayerHolder tag.
		TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
		String strNickName = playerInfo.getUserName();	
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);			
		View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);
		final View vChipCollectFinal = vChipCollect;
		final long potValueFinal = potValue;
		long totalChipValue = playerInfo.getTotalChipInValue();
		int resDrawableId = CommonResources.getInstance().getChipDrawableRes(totalChipValue);  
		setViewBg1(vChipCollect, resDrawableId, getResources().getDimensionPixelSize(R.dimen.layy23), getResources().getDimensionPixelSize(R.dimen.layy24));
		setViewVisible(vChipCollect);
		// This status value is set on every player whose chips are collected.
		playerInfo.setStatus((byte) 104);	
    	if(tvPlayerNick != null){
			tvPlayerNick.setText(strNickName);
		}			
		// Animates only when the seat's chip stack is currently shown. Otherwise the collect image
		// is made visible but never moved or hidden here.
		if(vChip != null && vChipParent.getVisibility()==View.VISIBLE){					
			float vChipX = 0;	
				int newSeatNo = getNewSeatNo(seatNo);
				// Slots 0 and 6 to 8 start the flight from the chip stack's left edge. Slots 1 to
				// 5 start from its right edge minus one chip width, which matches the side each
				// stack sits on.
				if(newSeatNo == 0||newSeatNo == 6||newSeatNo == 7||newSeatNo == 8){
					vChipX = vChipParent.getLeft();
				}else if(newSeatNo == 1||newSeatNo == 2||newSeatNo == 3||newSeatNo == 4||newSeatNo == 5){
					vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
				}
			vChipCollectFinal.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener(){		
				@Override
				public void onAnimationStart(Animation animation) {
					setViewInVisible(vChipParent);
					playAnimMusic(R.raw.colectchips);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {
					String text = CommonUtils.getInstance().setUnit(potValueFinal);
					setViewBg1(mIvPotDrawable,CommonResources.getInstance().getPotDrawableRes(potValueFinal),mResources.getDimensionPixelSize(R.dimen.layy28),mResources.getDimensionPixelSize(R.dimen.layy33));
					mTvPotValue.setText(text);
					refreshChipValue();				
					vChip.setText("");	
					setViewInVisible(vChipCollectFinal);
					setViewVisible(mPotParent);
				}
			},750L, vChipX,mPotParent.getLeft(),vChipParent.getTop(),mPotParent.getTop()));
		}
    }
    
    
    private void refreshChipValue(){
    	if(tableInfo == null) return;

    	hashPlayer = tableInfo.getPlayers();
    	if(hashPlayer == null || hashPlayer.size() == 0) return;
    	
    	// Iterates over a shallow copy of the map. The TablePlayer objects are shared, so the
    	// resets still apply to the real players.
    	HashMap<Byte, TablePlayer> hashPlayerClone = (HashMap<Byte, TablePlayer>)hashPlayer.clone();
    	Collection<TablePlayer> values = hashPlayerClone.values();
    	if(values == null) return;
    	for(TablePlayer tablePlayer : values){
    		tablePlayer.setTotalChipInValue(0);		
    		tablePlayer.setChipValue(0);
    	}
    }
    
    /**
     * 有玩家站起时显示
     */
    private void playerStand(ByteHashMap hash){
		dismissProgressDialog();
		if(tableInfo == null) return ;
		byte nSeatNo = hash.getByte((byte) 1);
		int nUserId = hash.getInt((byte) 2);
		long gameMoney = hash.getLong((byte) 3);//当前游戏身上的金额
		if(personInformation == null) return;
		
		// The local player standing up resets the whole local state: seat becomes -1, hole cards
		// become 0, pending seat callbacks and toasts are cancelled, and the all-happy state is
		// reset. Another player standing up only refreshes that seat.
		if(personInformation.getUserId() == nUserId)
		{
			tableViewDynamic(getString(R.string.leave_room, personInformation.getNick()), getResources().getColor(R.color.chat_for_tableview_dynamic));//屏幕中心自己离开提示
			isShowDealerBtn(false);
			setChoiceButtonNotEnable();
			// Always resets the nickname and chip colours of display slot 5; the boolean argument
			// is not read.
			setInVisibleFoldafterStandup((byte)5,false);
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte)-1);
			personInformation.setGameMoney(gameMoney);
			if(cardInfo != null)
			{
				cardInfo.setUnderCard0((byte)0);
				cardInfo.setUnderCard1((byte)0);
			}
			//重置所有玩家动作信息设置
			refreshAllPlayerInfo();
			if(isClickSlotTen){
				dismissSlot();
			}
			if(seatRunnable != null){
				handler.removeCallbacks(seatRunnable);
			}
			if(seatToast != null){
				seatToast.cancel();
			}
			refreshButtonPanel();

			allHappyStatus = 0;
			updateAllHappyStatus();
			showAllHappyAnim();
		}else
		{
			updateOneSeat(nSeatNo);	
		}
		// These run for both cases, so the vacated seat's cards, fold mark and winner animation
		// are cleared.
		setPokerDismiss(nSeatNo,true);
		setPlayerFoldVisible(nSeatNo,false);	
		//站起的玩家正在计时时关闭定时器
		if(cardInfo!=null && nSeatNo == cardInfo.getTimerLocation()){
			stopAllTimer();
		}
		stopWinnerAnim(nSeatNo);
	}
    
    //站起后恢复昵称和筹码的字体颜色
    private void  setInVisibleFoldafterStandup(byte seatNo,boolean isVisible){
    	// Restores the default nickname and chip text colours of the given seat.
    	View view = getRoomMaxPlayerNumsPlayerLayout(seatNo);
    	TextView infotv = ((PlayerHolder)view.getTag()).nickName;
    	TextView chiptv = ((PlayerHolder)view.getTag()).chip;
    	infotv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	chiptv.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
    }
	private void setAllUserPokerDismiss(){
		// Restores full gift opacity and hides both hand-card views for every seat index from 0 to
		// the table size minus 1.
		for(byte i = 0; i < s_tablePlayers; i ++){
			ImageView ivGift = getPlayerGiftLayout(i);
			if(ivGift != null && ivGift.getDrawable() != null){
				ivGift.getDrawable().setAlpha(255);
			}
			//手牌
			ImageView handCard1 = getPlayerPoker1(i, true);	
			ImageView handCard2 = getPlayerPoker1(i, false);	
			if(handCard1 != null && handCard2 != null){
				handCard1.setVisibility(View.INVISIBLE);
				handCard2.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	//两张小牌同时显示
	private void setSmallPokerVisible(byte nSeatNo){		
		int newSeatNo = getNewSeatNo(nSeatNo);	
		boolean isSitdown = false;
		if(personInformation != null)
			isSitdown = personInformation.getSitdown();
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		// When the local player is seated, display slot 5 shows the large hand-card views instead
		// of the small back-card pair.
		if(isSitdown && newSeatNo == 5){
			setViewInVisible(smallpokerLeft);
			setViewInVisible(smallpokerRight);
			if(s_tablePlayers == 6){
				setViewVisible(userPokerOneIv1);
				setViewVisible(userPokerTwoIv1);
			}else{
				setViewVisible(userPokerOneIv);	
				setViewVisible(userPokerTwoIv);
			}
		}else{
			setViewVisible(smallpokerLeft);
			setViewVisible(smallpokerRight);
		}
	}	
	
	//左边一个
	private void setSmallLeftPokerVisible(byte nSeatNo){		
		int newSeatNo = getNewSeatNo(nSeatNo);		
		boolean isSitdown = false;
		if(personInformation != null)
			isSitdown = personInformation.getSitdown();
		// Slot 5 for a seated local player shows a large card plus the hand-style indicator. Every
		// other case shows only the small card.
		if(isSitdown && newSeatNo == 5 ){
			if(s_tablePlayers == 6){
				setViewVisible(userPokerOneIv1);
			}else{
				setViewVisible(userPokerOneIv);			
			}
			setPokerStyleVisible();
		}else{	
			ImageView left = getSmallPokerLeftLayout(nSeatNo);
			setViewVisible(left);
		}
	}	
	//右边一个	
	private void setSmallRightPokerVisible(byte nSeatNo){		
		int newSeatNo = getNewSeatNo(nSeatNo);		
		boolean isSitdown = false;
		if(personInformation != null)
			isSitdown = personInformation.getSitdown();
		if(isSitdown && newSeatNo == 5 ){
			if(s_tablePlayers == 6){
				setViewVisible(userPokerTwoIv1);
			}else{
				setViewVisible(userPokerTwoIv);	
			}
			setPokerStyleVisible();
		}else{		
			ImageView right = getSmallPokerRightLayout(nSeatNo);
			setViewVisible(right);
		}
	}	

	private void setSmallPokerDismiss(byte nSeatNo){
		
		// Slot 5 hides the large views and the hand-style indicator whether or not the local
		// player is seated. The small pair is then hidden for every slot.
		if(getNewSeatNo(nSeatNo) == 5){
			if(s_tablePlayers == 6){
				setViewInVisible(userPokerOneIv1);
				setViewInVisible(userPokerTwoIv1);
			}else{
				setViewInVisible(userPokerOneIv);
				setViewInVisible(userPokerTwoIv);
			}
			setPokerStyleInVisible();
		}
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		setViewInVisible(smallpokerLeft);
		setViewInVisible(smallpokerRight);
	}
	
	/**
	 * 开第五张公共牌
	 * @param hash
	 */
	protected void openFirth(ByteHashMap hash)
	{
		// Key 1 holds the river card, which goes to community slot 4.
		byte nPoker = hash.getByte((byte) 1);
		if(tableInfo != null)
		{
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(4, resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}
	
	protected void openForthCard(ByteHashMap hash)
	{
		// Key 1 holds the turn card, which goes to community slot 3.
		byte nPoker = hash.getByte((byte) 1);
		if(tableInfo != null)
		{
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(3, resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}
	
	/**
	 * 翻开三张公共牌
	 * @param hash
	 */
	private void openThreeCard(ByteHashMap hash)
	{
		// Needs at least three open cards in tableInfo once started. The flop is revealed one card
		// at a time, 700 ms apart, so the third card appears about 1400 ms after the first.
		if(tableInfo != null)
		{
			final ArrayList<Byte> list = tableInfo.getOpenPoker();
			if(list == null || list.size() == 0)
				return;
			int resPoker = CommonResources.getInstance().getPokerResId(list.get(0));
			setOpenPokerAnim(0, resPoker);			
			playAnimMusic(R.raw.publiccard123);//翻开第一张公共牌的声音
		
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					int resPoker = CommonResources.getInstance().getPokerResId(list.get(1));				
					setOpenPokerAnim(1, resPoker);
					playAnimMusic(R.raw.publiccard123);//翻开第二张公共牌的声音
					
					handler.postDelayed(new Runnable() {
	                   
	                    @Override
	                    public void run() {
				 	        int resPoker = CommonResources.getInstance().getPokerResId(list.get(2));
						    setOpenPokerAnim(2, resPoker);
						    playAnimMusic(R.raw.publiccard123);//翻开第三张公共牌的声音
	                    }
	                }, 700L);
				}
			}, 700L);
			
			// Runs immediately, before the delayed second and third cards are shown.
			addPokerStyle();
		}
	}	
}
