package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.media.SoundPool;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TableView extends BaseActivity {
	/**
	 * Taken from the home model once, when this activity object is created. Items removed from it
	 * here are removed from the list the home model returned.
	 */
	private ArrayList<MessageInformation> msgList = Game.getHomeModel().getListAddFriendMsg();//好友消息列表
	private Dialog mDlgWelcomePush;

	/** SoundPool的LoadComplete监听 **/
	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			// Marks every sound name whose stored ID equals the loaded sampleId as ready, so two
			// names sharing one sample are both marked. The status argument is not checked, so a
			// sample is marked ready whatever load status is reported.
			Set<Map.Entry<Integer, Integer>> entrys = mSoundPoolIds.entrySet();
			Iterator<Map.Entry<Integer, Integer>> iterator = entrys.iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, Integer> entry = iterator.next();
				if (entry.getValue().intValue() == sampleId) {
					mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				}
			}
		}
	};
	/** 存储sound ID       key        声音名称     	value    声音ID */
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();

	/** 存储load完成的sound ID */
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

	private TextView tableChoiceOneBtn = null; 

	/** 传桌的数据 **/
	private TableInfo tableInfo = null;
	
	/** 桌子上所有座位玩家 **/
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	private Resources mResources = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private ImageView banker1, banker2, banker3, banker4, banker5, banker6, banker7, banker8, banker9;
	private ImageView gift1, gift2, gift3, gift4, gift5, gift6, gift7, gift8, gift9;
	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3, smallPokerLeft4, smallPokerLeft5, smallPokerLeft6, smallPokerLeft7, smallPokerLeft8, smallPokerLeft9;
	private ImageView smallPokerRight1, smallPokerRight2, smallPokerRight3, smallPokerRight4, smallPokerRight5, smallPokerRight6, smallPokerRight7, smallPokerRight8, smallPokerRight9;
	private View player1, player2, player3, player4, player5, player6, player7, player8, player9;

	/** 下注金额 */
	private View chipLayout1, chipLayout2, chipLayout3, chipLayout4, chipLayout5, chipLayout6, chipLayout7, chipLayout8, chipLayout9;
	private TextView chipValue1, chipValue2, chipValue3, chipValue4, chipValue5, chipValue6, chipValue7, chipValue8, chipValue9;
	private ImageView chipDrawable1, chipDrawable2, chipDrawable3, chipDrawable4, chipDrawable5,  chipDrawable6, chipDrawable7, chipDrawable8, chipDrawable9;

	//公共牌
	private ImageView openPoker1, openPoker2, openPoker3, openPoker4, openPoker5;
	
	//收筹码动画中间筹码
	private ImageView chipAnim1, chipAnim2, chipAnim3, chipAnim4, chipAnim5, chipAnim6, chipAnim7, chipAnim8, chipAnim9;
	
	// 座位
	private ImageView chair1, chair2, chair3, chair4, chair5, chair6, chair7, chair8, chair9;
	
	// 获得赠送筹码钱
	private TextView moneyAddAnim1, moneyAddAnim2, moneyAddAnim3, moneyAddAnim4, moneyAddAnim5, moneyAddAnim6, moneyAddAnim7, moneyAddAnim8, moneyAddAnim9;
	
	/** 翻页指示点控件集合 */
	private ImageView[] pointsImageViews;
	/**
	 * Caches the child views of one seat layout so they are looked up once in setupAllView.
	 */
	static class PlayerHolder {
		View playerLayout;
		TextView nickName;
		ImageButton photo;
		TextView chip;
		ImageView vipLeft;
		ImageView vipRight;
		
		ImageView vipLevelLeft;
		ImageView vipLevelRight;
		
		ImageView sitdown;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
		RectProgressView timer;
		ImageView winner;
	}

	/**
	 * Time in milliseconds of the last accepted purchase toggle; starts at 0, so the first click
	 * is always accepted.
	 */
	private long allHappyTimes;
	/**
	 * 0 means not bought and 2 means bought, matching the byte sent to the server.
	 */
	private int allHappyStatus;

	private View.OnClickListener mClickListenerShowCard = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The request is sent first, then the button is dimmed and its listener removed, so
			// the cards can be shown only once per click binding.
			Game.getSocketService().cmd_client_show_handle_cards();
			
			// An alpha of 127 out of 255 draws the background at about half opacity to mark the
			// button as used.
			tableChoiceOneBtn.getBackground().setAlpha(127);
			tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			tableChoiceOneBtn.setOnClickListener(null);
		}
	};

	ViewPager.OnPageChangeListener onPagesChangeListener = new ViewPager.OnPageChangeListener(){
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// arg0 must be a valid index into pointsImageViews. The selected dot gets the focus
			// drawable and every other dot is reset, so exactly one dot is highlighted.
			int len = pointsImageViews.length;
			pointsImageViews[arg0].setBackgroundResource(R.drawable.tutorial_move_focus);
			for(int i = 0; i < len; i++){
				if(i != arg0){
					pointsImageViews[i].setBackgroundResource(R.drawable.tutorial_move_not_focus);
				}
			}
		}
	};

	private View.OnClickListener mAllHappyListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			//大家乐对话框
			case R.id.push_dialog_ok:
			// The OK and close buttons of the welcome dialog both only dismiss it.
			case R.id.push_dialog_close:
				dismissDlg(mDlgWelcomePush);
				break;
			// Opens the dialog and records the click for tracking.
			case R.id.table_djl_iv:
				showDajialeDlg();
				CommonTools.trackButtonClick("A_大家乐弹窗", TableView.this);
				break;
			case R.id.table_choice_allhappy:
				// Presses are throttled: any click within 1000 ms of the last accepted one is
				// ignored. Clicks at 0 ms and 600 ms send one request, while clicks at 0 ms and
				// 1200 ms send two. The timestamp is only updated when a click is accepted.
				if (System.currentTimeMillis() >= allHappyTimes + 1000) {
					allHappyTimes = System.currentTimeMillis();
					// Toggles the purchase. Status 0 becomes 2 and any other value becomes 0, and
					// the server gets that same byte. The local status and the view are updated
					// before the request is sent, without waiting for a reply.
					if (allHappyStatus == 0) {
						allHappyStatus = 2;
						updateAllHappyStatus();
						Game.getSocketService().client_user_buy_all_happy((byte) 2);
						CommonTools.trackButtonClick("A_大家乐购买", TableView.this);
					} else {
						allHappyStatus = 0;
						updateAllHappyStatus();
						Game.getSocketService().client_user_buy_all_happy((byte) 0);
						CommonTools.trackButtonClick("A_大家乐取消购买", TableView.this);
					}
				}
				break;
			}

		}
	};

	/** 处理第一条好友请求消息 */
	private View.OnClickListener mFriendMailListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Handles only the head of the queue, one request per click; an empty or null list
			// does nothing. The message is removed from this list and, by its ID, from the home
			// model's message list before the count is refreshed, so the badge reflects the
			// removal.
			if (msgList != null && msgList.size() > 0) {
				MessageInformation msg = msgList.get(0);
				showFriendRequestDialog(msg);
				msgList.remove(0);
				CommonTools.removeMsgById(msg.getId(), Game.getHomeModel().getListMessageInfo());
				updateFriendMailCount();
			}
		}
	};

	/*** 取得控件*/
	private void setupAllView() {
		// 玩家位置
		player1 = findViewById(R.id.table_player_closewise_one);
		player2 = findViewById(R.id.table_player_closewise_two);
		player3 = findViewById(R.id.table_player_closewise_three);
		player4 = findViewById(R.id.table_player_closewise_four);
		player5 = findViewById(R.id.table_player_closewise_five);
		player6 = findViewById(R.id.table_player_closewise_six);
		player7 = findViewById(R.id.table_player_closewise_seven);
		player8 = findViewById(R.id.table_player_closewise_eight);
		player9 = findViewById(R.id.table_player_closewise_nine);

		// DM 按钮
		banker1 = (ImageView) findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView) findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView) findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView) findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView) findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView) findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView) findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView) findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView) findViewById(R.id.table_button_clockwise_nine);
		
		
		// gift
		gift1 = (ImageView) findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView) findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView) findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView) findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView) findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView) findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView) findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView) findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView) findViewById(R.id.table_player_gift_9);

		// smallPoker
		smallPokerLeft1 = (ImageView) findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView) findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView) findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView) findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView) findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView) findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView) findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView) findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView) findViewById(R.id.table_player_smallpoker_left_nine_img);
		
		smallPokerRight1 = (ImageView) findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView) findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView) findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView) findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView) findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView) findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView) findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView) findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView) findViewById(R.id.table_player_smallpoker_right_nine_img);
		
		// 下注金额
		chipLayout1 = findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = findViewById(R.id.table_chip_clockwise_nine_layout);
		
		chipDrawable1 = (ImageView) findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView) findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView) findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView) findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView) findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView) findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView) findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView) findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView) findViewById(R.id.table_chip_clockwise_nine_drawable);

		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView) findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView) findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView) findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView) findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView) findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView) findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView) findViewById(R.id.table_chip_clockwise_nine);

		// 五张公开的牌
		openPoker1 = (ImageView) findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView) findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView) findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView) findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView) findViewById(R.id.table_common_pokerfive_img);
		
		// 收筹码中间的筹码
		chipAnim1 = (ImageView) findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView) findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView) findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView) findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView) findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView) findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView) findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView) findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView) findViewById(R.id.table_collectChip_anim_nine_iv);
		
		// 座位
		chair1 = (ImageView) findViewById(R.id.tableview_stool_one);
		chair2 = (ImageView) findViewById(R.id.tableview_stool_two);
		chair3 = (ImageView) findViewById(R.id.tableview_stool_three);
		chair4 = (ImageView) findViewById(R.id.tableview_stool_four);
		chair5 = (ImageView) findViewById(R.id.tableview_stool_five);
		chair6 = (ImageView) findViewById(R.id.tableview_stool_six);
		chair7 = (ImageView) findViewById(R.id.tableview_stool_seven);
		chair8 = (ImageView) findViewById(R.id.tableview_stool_eight);
		chair9 = (ImageView) findViewById(R.id.tableview_stool_nine);
		
		// 获得赠送筹码钱
		moneyAddAnim1 = (TextView) findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView) findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView) findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView) findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView) findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView) findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView) findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView) findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView) findViewById(R.id.table_add_money_anim_nine_tx);
		
		/** 为每个座位布局绑定PlayerHolder **/
		for (byte nSeatNo = 0; nSeatNo < 9; nSeatNo++) {
			View playerLayout = getRoomMaxPlayerNumsPlayerLayout(nSeatNo);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView) playerLayout.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = playerLayout.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView) playerLayout.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton) playerLayout.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView) playerLayout.findViewById(R.id.table_player_portrait_chip);
			holder.vipLeft = (ImageView) playerLayout.findViewById(R.id.table_player_vip_left);
			holder.vipRight = (ImageView) playerLayout.findViewById(R.id.table_player_vip_right);
			
			holder.vipLevelLeft = (ImageView) playerLayout.findViewById(R.id.table_others_player_vip_level_left);
			holder.vipLevelRight = (ImageView) playerLayout.findViewById(R.id.table_others_player_vip_level_right);
			
			//明牌
			holder.handlerPoker1 = (ImageView) playerLayout.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView) playerLayout.findViewById(R.id.table_others_player_pokertwo_img);
			
			holder.timer = (RectProgressView) playerLayout.findViewById(R.id.table_player_timer);
			holder.winner = (ImageView) playerLayout.findViewById(R.id.table_player_winner);
			// Later code can fetch the seat's child views from this tag instead of calling
			// findViewById again.
			playerLayout.setTag(holder);
		}
	}

	/**释放ImageLoader内存*/
	private void releaseImageLoader() {
		// Clears only the memory cache; the ImageLoader instance itself stays in use.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	/**显示所有座位玩家的头像*/
	private void showPlayerPhoto() {
		// Does nothing until table data has arrived or when the table has no player map. It also
		// refreshes hashPlayer from the current table data.
		if (tableInfo != null) {

			hashPlayer = tableInfo.getPlayers();

			if (hashPlayer != null) {
				HashMap<Byte, TablePlayer> hashPlayer1 = null;
				try {
					// Iterates over a clone so that changes to the table's player map while photos
					// are shown cannot disturb the loop. HashMap.clone is shallow, so the
					// TablePlayer objects are still shared. Any exception is only printed, so
					// photos for remaining seats are skipped.
					hashPlayer1 = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
					if (hashPlayer1 != null && hashPlayer1.size() > 0) {
						Set<Byte> nSeatNos = hashPlayer1.keySet();
						// Keys are seat numbers; entries with a null player are skipped.
						for (Byte key : nSeatNos) {
							byte nSeatNo = key;
							TablePlayer playerInfo = hashPlayer1.get(nSeatNo);
							if (playerInfo != null) {
								showPlayerPhoto(nSeatNo, playerInfo);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
