package com.seltebex.texaspoker.sv.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TableViewHD extends BaseActivity {

	// 9个游戏座位view

	private View player1, player2, player3, player4, player5,player6, player7, player8, player9;


	
	private ImageView banker1, banker2, banker3, banker4, banker5,
			banker6, banker7, banker8, banker9;//庄家标识

	private ImageView  gift1,gift2, gift3, gift4, gift5,
	gift6, gift7, gift8, gift9;//礼物

	private ImageView chair1,chair2,chair3,chair4,chair5,chair6,chair7,chair8,chair9;//座位图标
	
	// 9个游戏座位2边的小牌图片
	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3, smallPokerLeft4,
	smallPokerLeft5, smallPokerLeft6, smallPokerLeft7, smallPokerLeft8, smallPokerLeft9,
	smallPokerRight1, smallPokerRight2, smallPokerRight3, smallPokerRight4,
	smallPokerRight5, smallPokerRight6, smallPokerRight7, smallPokerRight8,smallPokerRight9;
	
	
	// 9筹码布局
	private View chipLayout1, chipLayout2, chipLayout3, chipLayout4,
			chipLayout5, chipLayout6, chipLayout7, chipLayout8,
			chipLayout9;
	
	// 9个筹码Drawable图标布局
	private ImageView chipDrawable1, chipDrawable2, chipDrawable3, chipDrawable4, chipDrawable5,
	chipDrawable6, chipDrawable7, chipDrawable8, chipDrawable9;

	// 9个筹码数值布局
	private TextView chipValue1, chipValue2, chipValue3, chipValue4,
			chipValue5, chipValue6, chipValue7, chipValue8, chipValue9;
	
	// 5张公共牌布局
	private ImageView openPoker1, openPoker2, openPoker3, openPoker4,
			openPoker5;
	
	private ImageView chipAnim1, chipAnim2, chipAnim3, chipAnim4, chipAnim5,
			chipAnim6, chipAnim7, chipAnim8, chipAnim9;
	
	private TextView moneyAddAnim1, moneyAddAnim2, moneyAddAnim3, moneyAddAnim4,
			moneyAddAnim5, moneyAddAnim6, moneyAddAnim7, moneyAddAnim8,
			moneyAddAnim9;
	//支持最大人数
			private byte s_tablePlayers = 9;
	
	private TableInfo tableInfo = null;
	// 保存牌桌上所有玩家信息的散列表
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	/******************************************************初始化view********************************************************************************/

	// 初始化界面视图
		private void setupAllView() {
			player1 = (View) findViewById(R.id.table_player_closewise_one);
			player2 = (View) findViewById(R.id.table_player_closewise_two);
			player3 = (View) findViewById(R.id.table_player_closewise_three);
			player4 = (View) findViewById(R.id.table_player_closewise_four);
			player5 = (View) findViewById(R.id.table_player_closewise_five);
			player6 = (View) findViewById(R.id.table_player_closewise_six);
			player7 = (View) findViewById(R.id.table_player_closewise_seven);
			player8 = (View) findViewById(R.id.table_player_closewise_eight);
			player9 = (View) findViewById(R.id.table_player_closewise_nine);
			
			banker1 = (ImageView) findViewById(R.id.table_button_clockwise_one);
			banker2 = (ImageView) findViewById(R.id.table_button_clockwise_two);
			banker3 = (ImageView) findViewById(R.id.table_button_clockwise_three);
			banker4 = (ImageView) findViewById(R.id.table_button_clockwise_four);
			banker5 = (ImageView) findViewById(R.id.table_button_clockwise_five);
			banker6 = (ImageView) findViewById(R.id.table_button_clockwise_six);
			banker7 = (ImageView) findViewById(R.id.table_button_clockwise_seven);
			banker8 = (ImageView) findViewById(R.id.table_button_clockwise_eight);
			banker9 = (ImageView) findViewById(R.id.table_button_clockwise_nine);

			gift1 = (ImageView) findViewById(R.id.table_player_gift_1);
			gift2 = (ImageView) findViewById(R.id.table_player_gift_2);
			gift3 = (ImageView) findViewById(R.id.table_player_gift_3);
			gift4 = (ImageView) findViewById(R.id.table_player_gift_4);
			gift5 = (ImageView) findViewById(R.id.table_player_gift_5);
			gift6 = (ImageView) findViewById(R.id.table_player_gift_6);
			gift7 = (ImageView) findViewById(R.id.table_player_gift_7);
			gift8 = (ImageView) findViewById(R.id.table_player_gift_8);
			gift9 = (ImageView) findViewById(R.id.table_player_gift_9);
			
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
			
			chipLayout1 = (View) findViewById(R.id.table_chip_clockwise_one_layout);
			chipLayout2 = (View) findViewById(R.id.table_chip_clockwise_two_layout);
			chipLayout3 = (View) findViewById(R.id.table_chip_clockwise_three_layout);
			chipLayout4 = (View) findViewById(R.id.table_chip_clockwise_four_layout);
			chipLayout5 = (View) findViewById(R.id.table_chip_clockwise_five_layout);
			chipLayout6 = (View) findViewById(R.id.table_chip_clockwise_six_layout);
			chipLayout7 = (View) findViewById(R.id.table_chip_clockwise_seven_layout);
			chipLayout8 = (View) findViewById(R.id.table_chip_clockwise_eight_layout);
			chipLayout9 = (View) findViewById(R.id.table_chip_clockwise_nine_layout);
			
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
			
			// 初始化5张牌图片
			openPoker1 = (ImageView) findViewById(R.id.table_common_pokerone_img);
			openPoker2 = (ImageView) findViewById(R.id.table_common_pokertwo_img);
			openPoker3 = (ImageView) findViewById(R.id.table_common_pokerthree_img);
			openPoker4 = (ImageView) findViewById(R.id.table_common_pokerfour_img);
			openPoker5 = (ImageView) findViewById(R.id.table_common_pokerfive_img);

			// 获得收筹码动画图片
			chipAnim1 = (ImageView) findViewById(R.id.table_collectChip_anim_one_iv);
			chipAnim2 = (ImageView) findViewById(R.id.table_collectChip_anim_two_iv);
			chipAnim3 = (ImageView) findViewById(R.id.table_collectChip_anim_three_iv);
			chipAnim4 = (ImageView) findViewById(R.id.table_collectChip_anim_four_iv);
			chipAnim5 = (ImageView) findViewById(R.id.table_collectChip_anim_five_iv);
			chipAnim6 = (ImageView) findViewById(R.id.table_collectChip_anim_six_iv);
			chipAnim7 = (ImageView) findViewById(R.id.table_collectChip_anim_seven_iv);
			chipAnim8 = (ImageView) findViewById(R.id.table_collectChip_anim_eight_iv);
			chipAnim9 = (ImageView) findViewById(R.id.table_collectChip_anim_nine_iv);

			// 获得加钱动画
			moneyAddAnim1 = (TextView) findViewById(R.id.table_add_money_anim_one_tx);
			moneyAddAnim2 = (TextView) findViewById(R.id.table_add_money_anim_two_tx);
			moneyAddAnim3 = (TextView) findViewById(R.id.table_add_money_anim_three_tx);
			moneyAddAnim4 = (TextView) findViewById(R.id.table_add_money_anim_four_tx);
			moneyAddAnim5 = (TextView) findViewById(R.id.table_add_money_anim_five_tx);
			moneyAddAnim6 = (TextView) findViewById(R.id.table_add_money_anim_six_tx);
			moneyAddAnim7 = (TextView) findViewById(R.id.table_add_money_anim_seven_tx);
			moneyAddAnim8 = (TextView) findViewById(R.id.table_add_money_anim_eight_tx);
			moneyAddAnim9 = (TextView) findViewById(R.id.table_add_money_anim_nine_tx);
			
			chair1 = (ImageView) findViewById(R.id.tableview_stool_one);
			chair2 = (ImageView) findViewById(R.id.tableview_stool_two);
			chair3 = (ImageView) findViewById(R.id.tableview_stool_three);
			chair4 = (ImageView) findViewById(R.id.tableview_stool_four);
			chair5 = (ImageView) findViewById(R.id.tableview_stool_five);
			chair6 = (ImageView) findViewById(R.id.tableview_stool_six);
			chair7 = (ImageView) findViewById(R.id.tableview_stool_seven);
			chair8 = (ImageView) findViewById(R.id.tableview_stool_eight);
			chair9 = (ImageView) findViewById(R.id.tableview_stool_nine);
			

			// 加入座位view
			// 初始化每个座位和玩家
			PlayerHolder holder = null;
			View v = null;
			// Builds one PlayerHolder for each of the nine seat layouts and keeps it as the view
			// tag, so later code can reach a seat's child views with getTag instead of searching
			// again.
			for (byte i = 0; i < 9; i++) {

				//初始化整体view座位或者游戏玩家座位
				v = getRoomMaxPlayerNumsPlayerLayout(i);// 得到一个座位view
				holder = new PlayerHolder();

				holder.sitdown = (ImageView) v.findViewById(R.id.table_player_sitdown_img);

				holder.playerLayout = v.findViewById(R.id.table_player_portrait_linear);

				holder.nickName = (TextView) v.findViewById(R.id.table_player_portrait_info);// 头像属性（名称+积分）

				holder.photo = (ImageButton) v.findViewById(R.id.table_player_portrait_picture); // 头像

				holder.chip = (TextView) v.findViewById(R.id.table_player_portrait_chip);//筹码

				holder.vipLeft = (ImageView) v.findViewById(R.id.table_player_vip_left);//vip

				holder.vipRight = (ImageView) v.findViewById(R.id.table_player_vip_right);

				holder.vipLevelLeft = (ImageView) v.findViewById(R.id.table_others_player_vip_level_left);

				holder.vipLevelRight = (ImageView) v.findViewById(R.id.table_others_player_vip_level_right);

				holder.handlerPoker1 = (ImageView) v.findViewById(R.id.table_others_player_pokerone_img);//手牌1

				holder.handlerPoker2 = (ImageView) v.findViewById(R.id.table_others_player_pokertwo_img);

				holder.timer = (RectProgressView) v.findViewById(R.id.table_player_timer);// 定时器

				holder.winner = (ImageView) v.findViewById(R.id.table_player_winner);//赢家标志

				v.setTag(holder);
			}
		}
		/******************************************资源释放回收*****************************************/
		private void releaseImageLoader() {
			// Only the memory cache is cleared; cached files stored elsewhere by the loader are
			// left in place.
			if (imageLoader != null) {
				imageLoader.clearMemoryCache();
			}
		}

	// 图片加载器
		private ImageLoader imageLoader = ImageLoader.getInstance();

		// 显示玩家头像
		private void showPlayerPhoto() {
			if (tableInfo != null) {
				// The player map is taken from tableInfo only once; later passes reuse the same
				// reference, so a new map set on tableInfo afterwards is not picked up here.
				if (hashPlayer == null) {
					hashPlayer = tableInfo.getPlayers();
				}
				try {
					// The loop walks a shallow copy of the map, so seats added or removed on
					// another thread during the pass cannot break the iteration; the TablePlayer
					// objects themselves are still shared.
					HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer
							.clone();
					if (players != null && players.size() > 0) {
						Set<Byte> keys = players.keySet();
						TablePlayer player;
						byte index;
						for (Iterator<Byte> it = keys.iterator(); it.hasNext();) {
							index = it.next();
							player = players.get(index);
							if (player != null) {
								showPlayerPhoto(index, player);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * 显示对应座位号的玩家头像
		 * 
		 * @param nSeatNo
		 *            0-8 客户端查找坐位的编号
		 * @param playerInfo
		 *            玩家基本信息
		 */
		private void showPlayerPhoto(byte nSeatNo, TablePlayer playerInfo) {
			// A null player or a seat index without a layout makes this do nothing.
			if (playerInfo != null) {
				View viewPlayer = getPlayerLayout(nSeatNo);//得到座位所对应的view
				if (viewPlayer != null) {
					ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;//得到头像
					
					//性别
					byte nLogo = playerInfo.getGender();
					int nResLogo = CommonResources.getInstance().getLogoResource(
							nLogo);//得到头像资源
					
					// The default picture for the gender is set first so the seat shows something
					// while the photo loads, or if it never does.
					ivLogo.setImageDrawable(getBitmapDrawable(nResLogo));//设置默认头像
					
					// 头像链接
					String url = playerInfo.getPhotoUrl();
					imageLoader.displayImage(url, ivLogo);//下载玩家头像
					
					
					
				//礼物
					ImageView giftImg=getPlayerGiftLayout(nSeatNo);//得到礼物
					// The default gift picture is set before showPlayerGift, which only replaces
					// it when the player has a nonzero prop id.
					giftImg.setImageDrawable(getBitmapDrawable(R.drawable.gift_logo));
					showPlayerGift(nSeatNo,playerInfo);//下载玩家礼物
					
					
					
					ImageView ivVipLeft=((PlayerHolder)viewPlayer.getTag()).vipLeft;//得到vip left
					ImageView ivVipRight=((PlayerHolder)viewPlayer.getTag()).vipRight;
					ImageView ivVipLevelLeft=((PlayerHolder)viewPlayer.getTag()).vipLevelLeft;//得到vip Level left
					ImageView ivVipLevelRight=((PlayerHolder)viewPlayer.getTag()).vipLevelRight;//得到vip Level right
					
					int newSeatNo=getNewSeatNo(nSeatNo);
					byte vipFlag=playerInfo.getVipFlag();//得到玩家的vipflag
					
					
					// Only a positive vip flag draws a level badge; showPlayerVipLevel draws
					// nothing for values outside 1 to 4.
					if(playerInfo.getVipFlag()>0){
						// Which side the badge goes on depends on the seat after getNewSeatNo, not
						// on nSeatNo: seats 1 to 4 use the right slot, seats 0 and 6 to 8 the left
						// slot.
						if((newSeatNo==1)||(newSeatNo==2)||(newSeatNo==3)
								||(newSeatNo==4)){
								//设置图片
							    showPlayerVipLevel(ivVipLevelRight, playerInfo);//玩家vip level right
						}else if((newSeatNo==0)||(newSeatNo==6)
								||(newSeatNo==7)||(newSeatNo==8)){
								showPlayerVipLevel(ivVipLevelLeft, playerInfo);//玩家vip level left
						}
						
						// Seat 5 has its own rule: on a six-player table it takes the left slot,
						// otherwise the right slot.
						if(newSeatNo==5){
							if(s_tablePlayers==6){
								showPlayerVipLevel(ivVipLevelLeft, playerInfo);
							}else{
							showPlayerVipLevel(ivVipLevelRight, playerInfo);
							}
						}
						
					}
					
					
					// Flags from 10 to 49 draw a coloured vip mark instead of a level badge, with
					// the same seat sides as the level badge; any other flag leaves the mark slots
					// untouched.
					if((vipFlag>=10)&&(vipFlag<=49)){
						if((newSeatNo==1)||(newSeatNo==2)||(newSeatNo==3)||(newSeatNo==4)){
							//设置图片
							setViewBg1(ivVipRight,getVipDrawable(vipFlag),getResources().getDimensionPixelSize(R.dimen.layx20),
									getResources().getDimensionPixelSize(R.dimen.layy21));
						}else if((newSeatNo==0)||(newSeatNo==6)||(newSeatNo==7)
								||(newSeatNo==8)){
							// The left mark uses a smaller height dimension than the right mark
							// and the seat 5 case.
							setViewBg1(ivVipLeft,getVipDrawable(vipFlag),getResources().getDimensionPixelSize(R.dimen.layx20),
									getResources().getDimensionPixelSize(R.dimen.layy14));
						}
				
					if(newSeatNo==5){
						if(s_tablePlayers==6){
							setViewBg1(ivVipLeft,getVipDrawable(vipFlag),getResources().getDimensionPixelSize(R.dimen.layx20),
									getResources().getDimensionPixelSize(R.dimen.layy21));
						}else{
							setViewBg1(ivVipRight,getVipDrawable(vipFlag),getResources().getDimensionPixelSize(R.dimen.layx20),
									getResources().getDimensionPixelSize(R.dimen.layy21));
						}
                     	
						
					}
					
						
					}
					
					
					
					
				}
			}
		}
		  
		/**
		 * Maps a flag from 10 to 49 to a colour by tens, for example 27 gives red. Any flag
		 * outside 10 to 49 falls back to blue.
		 */
		private int getVipDrawable(byte vipFlag){
			      int res =R.drawable.vip_blue;
			
			if((vipFlag>=10)&&(vipFlag<=19)){
				res =R.drawable.vip_blue;
			}else if((vipFlag>=20)&&(vipFlag<=29)){
				res =R.drawable.vip_red;
			}else if((vipFlag>=30)&&(vipFlag<=39)){
				res =R.drawable.vip_yellow;
			}else if((vipFlag>=40)&&(vipFlag<=49)){
				res =R.drawable.vip_purple;
			}
			
			    return res;
			
			
		}
		
		/**
		 * 显示对应座位号的玩家礼物信息
		 * @param nSeatNo
		 *           0-8 客户端查找坐位的编号
		 * @param playerInfo
		 *            玩家基本信息
		 */
		private void showPlayerGift(byte nSeatNo,TablePlayer playerInfo){
			if(playerInfo!=null){
				ImageView  ivGift=getPlayerGiftLayout(nSeatNo);
				
				short giftId= playerInfo.getCurrentProp();
				// A prop id of 0 means no gift, so nothing is loaded and the default gift picture
				// set by the caller stays.
				if(giftId!=0){
					//下载礼物
					
					String  giftUrl= Constant.getPropsUrl(giftId);
					
					imageLoader.displayImage(giftUrl, ivGift);
				}
			}
		}
		
		/**
		 * Draws a level picture for vip flags 1 to 4; any other value leaves the view as it was.
		 */
		private void  showPlayerVipLevel(ImageView ivVip,TablePlayer playerInfo){
			   if(playerInfo!=null){
			    
				   short vipId= (short) playerInfo.getVipFlag();
				   if(vipId==1){
				
					  ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level1));
				   }else if(vipId==2){
					   ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level2));
				   }else if(vipId==3){
					   ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level3));
				   }else if(vipId==4){
					   ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level4));
				   }
			   }
						
	      }

		
		/**
		 * Holds the child views of one seat layout. It is stored as the seat view's tag in
		 * setupAllView and read back by showPlayerPhoto.
		 */
		static class PlayerHolder {
			View 			playerLayout;		//子座位主体内容(整个座位内容，无坐下标志)
			TextView 		nickName;   		//昵称(座位主体内容) ，也显示积分/金钱
			ImageButton 	photo;      		//头像(座位主体内容)
			TextView 		chip;       		//筹码(座位主体内容)
			ImageView 		vipLeft;    		//VIP标志(座位主体内容)
			ImageView 		vipRight;   		//VIP标志(座位主体内容)
			ImageView 		vipLevelLeft; 		//VIP等级标志(座位主体内容)
			ImageView 		vipLevelRight; 		//VIP等级标志(座位主体内容)
			
			/**
			 * The sit-down button lies outside the portrait block held in playerLayout.
			 */
			ImageView 		sitdown;    		//坐下按钮(座位主体内容) 
			
			
			
			
			ImageView 		handlerPoker1;          
			ImageView 		handlerPoker2;
			
			RectProgressView timer;					//定时器
			
			ImageView 		winner;					//赢家
			
		}

}
