package com.seltebex.texaspoker.sv.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.ChatToast;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.HashMap;

public class TableView extends BaseActivity {

	/**
	 * Chip amount per seek bar position: 1, 10 or 100. It is set each time a player dialog opens.
	 */
	private int mStep;
	/**
	 * User id of the player whose dialog was opened last; the chips gift goes to this player.
	 */
	private int plyerId;
	private Runnable seatRunnable = null;
	private Toast seatToast = null;
	private Dialog playerInfoDlg = null;
	private DialogTools dialogTools = null;
	private PersonInformation personInformation = null;
	private int interactionCount = 0;
	private Handler handler = new Handler();
	/**
	 * Maps a user id to whether chat from that player is closed.
	 */
	private HashMap<Integer, Boolean> chatMap = new HashMap<Integer, Boolean>();	// 聊天信息Map 
	private Resources mResources = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Chips amount chosen in the open player dialog, always a multiple of mStep.
	 */
	private int sendChips = 0; //送筹码的数量;
	
	// 玩家信息点击事件
	private View.OnClickListener mPlayerInfoClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// 关闭已显示的玩家信息窗口和快速入座提示
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}

			if (seatRunnable != null) {
				handler.removeCallbacks(seatRunnable);
			}
			if (seatToast != null) {
				seatToast.cancel();
			}

			final TablePlayer tableplayer = (TablePlayer) v.getTag();

			if (null == tableplayer) {
				return;
			}

			/*********************** create dialog ************************/

			LayoutInflater inflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			// If no inflater is available, nothing is shown, but any earlier dialog and hint have
			// already been cleared.
			if (null != inflater) {
				View playerInfoView = inflater.inflate(R.layout.table_otherplayer_info_dialog, null);
				ImageView portraitIv = (ImageView) playerInfoView.findViewById(R.id.table_otherplayer_info_portrait_iv);
				ImageView sexIv = (ImageView) playerInfoView.findViewById(R.id.table_otherplayer_info_sex_iv);
				TextView nameTv = (TextView) playerInfoView.findViewById(R.id.table_otherplayer_info_name_tv);
				TextView levelTv = (TextView) playerInfoView.findViewById(R.id.table_otherplayer_info_level_tv);
				TextView remainingChipTv = (TextView) playerInfoView.findViewById(R.id.table_otherplayer_info_remaining_chips_tv);
				TextView otherPlayerId = (TextView) playerInfoView.findViewById(R.id.table_otherplayer_info_id);
				TextView levelRate = (TextView) playerInfoView.findViewById(R.id.level_rate);
				ProgressBar levelBar = (ProgressBar) playerInfoView.findViewById(R.id.level_exp_pb); 
				final TextView seekBarText = (TextView)playerInfoView.findViewById(R.id.seekbar_text);

				ImageButton addOrdelFriendsBtn = (ImageButton) playerInfoView.findViewById(R.id.table_otherplayer_info_addfriends_btn);
				ImageButton closeBtn = (ImageButton) playerInfoView.findViewById(R.id.table_otherplayer_info_close_btn);
				ImageButton giftBtn = (ImageButton) playerInfoView.findViewById(R.id.table_otherplayer_info_gift_btn);
				
				SeekBar chipsSeekBar = (SeekBar) playerInfoView.findViewById(R.id.table_otherplayer_info_chips_seekbar);

				LinearLayout giveChip = (LinearLayout) playerInfoView.findViewById(R.id.table_otherplayer_info_chips);
				// In championship, elimination and weekly tournament rooms, the give-chips area is
				// greyed out. The click handler also ignores it there.
				if(isChampionshipRoom() || isEliminationRoom() || isWeeklyTournamentRoom()) {
					
					giveChip.setBackgroundResource(R.drawable.friend_offline);
				}
				
				
				/************************ 举报处理 ***************************/
				ImageButton reportBtn = (ImageButton)playerInfoView.findViewById(R.id.table_otherplayer_info_report_btn);
				reportBtn.setOnClickListener(onPlayerInfoClickListener);
	        	int reportTime = Integer.parseInt(CommonTools.getInfo(TableView.this, String.valueOf(tableplayer.getUserId()), 
	        			               "reportTime", "0"));
	        	// A report is allowed again once 30 minutes (1800 s) have passed since the stored
	        	// reportTime, which is in seconds. A stored 0 means never reported. A non-null tag
	        	// on the button is what enables reporting in the click handler.
	        	if(reportTime == 0 
	        			|| (System.currentTimeMillis()/1000 - reportTime) > 30 * 60) {
	        		reportBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_report_selector);
	        		// The button tags itself so the handler can pass it to reportDlg, and later on
	        		// to reportHandler to be greyed out.
	        		reportBtn.setTag(reportBtn);
	        	}else {
	        		reportBtn.setTag(null);
	        	}
				
				/************************ 聊天处理 ***************************/
	        	CheckBox chatCloseCb = (CheckBox)playerInfoView.findViewById(R.id.table_otherplayer_info_closechat_cb);
	        	// The checkbox shows whether chat from this player is currently closed. Changes
	        	// are stored per user id in chatMap.
	        	if(chatMap != null) {
	        		chatCloseCb.setChecked(getChatValue(chatMap, tableplayer.getUserId()));
	        	}
	        	chatCloseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						// 设置值
						chatMap.put(tableplayer.getUserId(), isChecked);
					}
				});
	        	
	        	/************************ viewpager的添加 ************************/
	        	
	        	ViewPager viewPager = (ViewPager)playerInfoView.findViewById(R.id.table_otherplayer_info_viewpager);
	        	// 小圆点
	        	LinearLayout dotsLayout = (LinearLayout)playerInfoView.findViewById(R.id.table_ohterplayer_info_viewpager_points);
	        	
	        	// viewpager 数据源
	        	final ArrayList<View> list = new ArrayList<View>();
	        	// 小圆点集合
	        	ImageView[] dots = new ImageView[2];
	        	// 加载view
	        	View view1 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager1, null);
	        	View view2 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager2, null);
	        	// When expresssionShow() is on, only the first page is used and no dots are added.
	        	// The dots array then holds nulls, and view2 is still inflated because its buttons
	        	// are wired below.
	        	if(CommonTools.expresssionShow()) {
	        		
	        		list.add(view1);
	        	} else {
	        		
	        		list.add(view1);
	        		list.add(view2);

	        		int w = mResources.getDimensionPixelSize(R.dimen.layy12);
	        		int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
	        		LinearLayout.LayoutParams dotsparams = new LinearLayout.LayoutParams(w, w);
	        		dotsparams.leftMargin = margin;
	        		
	        		ImageView dots1 = new ImageView(TableView.this);
	        		ImageView dots2 = new ImageView(TableView.this);
	        		dots1.setBackgroundResource(R.drawable.gift_dot);
	        		// The second dot starts highlighted; PagerChangeListener switches the
	        		// highlight as the page changes.
	        		dots2.setBackgroundResource(R.drawable.gift_dot_hl);
	        		dots[0] = dots1;
	        		dots[1] = dots2;
	        		dotsLayout.addView(dots1, dotsparams);
	        		dotsLayout.addView(dots2, dotsparams);
	        	}
	        	GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(list);
	        	PagerChangeListener listener = new PagerChangeListener(dots, null, null, null, null);
	        	viewPager.setAdapter(adapter);
	        	viewPager.setOnPageChangeListener(listener);
	        	
	        	/*************************viewpager1的互动表情*****************************/
	        	ImageButton interaction_expre_imgbtn1 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn1);
	        	ImageButton interaction_expre_imgbtn2 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn2);
	        	ImageButton interaction_expre_imgbtn3 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn3);
	        	ImageButton interaction_expre_imgbtn4 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn4);
	        	
	        	/*************************viewpager2的互动表情*****************************/
	        	ImageButton interaction_expre_imgbtn5 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn5);
	        	ImageButton interaction_expre_imgbtn6 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn6);
	        	ImageButton interaction_expre_imgbtn7 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn7);
	        	ImageButton interaction_expre_imgbtn8 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn8);
	        	// 显示狗粮表情时先用灰色图标
	        	if(CommonTools.expresssionShow()) {
	        		interaction_expre_imgbtn4.setBackgroundResource(R.drawable.interaction_expre_dog_gray);
				}
	        	/*************************************************/
	        	if(null != tableplayer) {
	        		final int userID = tableplayer.getUserId();

	        		// 自己的个人信息, 主要包括头像, 金钱, 等级
	        		personInformation = Game.getHomeModel().getPersionModel();
	        		
					// Tapping your own seat opens the personal info view instead of this dialog.
					// It returns before the dialog is built, so playerInfoDlg stays null.
					if ( (null != personInformation) && 
							(userID == personInformation.getUserId()) ) {
						// 自己的id
						tablePersonInfo(personInformation);
						return;
					}
					
	        		// 好友显示删除好友按钮
	 				if ( isFriend(String.valueOf(userID)) ) {
	 					addOrdelFriendsBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_delfriends_selector);
	 				}
					
					
	        		if (tableplayer.getGender() == 0) {
	        			setViewImage(portraitIv, R.drawable.personinfo_photo, mResources.getDimensionPixelSize(R.dimen.layy150), mResources.getDimensionPixelSize(R.dimen.layy150));
	        			sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_male);
	        		} else {
	        			setViewImage(portraitIv, R.drawable.personinfo_photo_female, mResources.getDimensionPixelSize(R.dimen.layy150), mResources.getDimensionPixelSize(R.dimen.layy150));
	        			sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_female);
	        		}

	        		String url = tableplayer.getPhotoUrl();
	        		
	        		imageLoader.displayImage(url, portraitIv);
	        	
	        		nameTv.setText(tableplayer.getUserName());

	        		remainingChipTv.setText(CommonUtils.getInstance().getChangeDataFormat(tableplayer.getTotalMoney()));
	        		otherPlayerId.setText(""+tableplayer.getUserId());
	        		
	        		int e = tableplayer.getExperience();
	        		setUserExp(levelBar, levelTv, levelRate, e);
	        		
	        		// 赠送筹码上限不超过10000
	        		
	        		int maxsend = (int) Math.min(getMaxSendMoney(), 10000);
	        		
	        		if(maxsend >= 1000) {
	        			mStep = 100;
	        		}else if(maxsend >=100 ) {
	        			mStep = 10;
	        		}else {
	        			mStep = 1;
	        		}
					// 最大筹码max
	        		chipsSeekBar.setMax(maxsend/mStep -1);

	        		// 默认选中5个步长
	        		int initSize; 
	        		chipsSeekBar.setProgress(0);
	        		// Below 10 chips the slider starts at one step. Otherwise it starts at five
	        		// steps, progress 4, which for maxsend 10000 shows 500. If maxsend is 5 to 9,
	        		// the bar has fewer than five positions, so the label and sendChips may not
	        		// match the clamped thumb.
	        		if (maxsend < 10) {
	        			initSize = mStep;
	        		} else {
	        			int factor = 5;
	        			initSize = mStep * factor;
	        			chipsSeekBar.setProgress(factor - 1);
	        		}
	        		//seekBar最大筹码text的位置
	        		
	        		int leftMargin = mResources.getDimensionPixelSize(R.dimen.layx50);
	        		int topMargin = mResources.getDimensionPixelSize(R.dimen.layy178);

	        		RelativeLayout.LayoutParams seekBarTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        		seekBarTvParams.leftMargin = leftMargin;
	        		seekBarTvParams.topMargin = topMargin;
	        		seekBarText.setLayoutParams(seekBarTvParams);
	        		seekBarText.setText(CommonUtils.getInstance().getChangeDataFormat(initSize));
	   
	        		closeBtn.setOnClickListener(onPlayerInfoClickListener);
	        		addOrdelFriendsBtn.setOnClickListener(onPlayerInfoClickListener);
	        		giveChip.setOnClickListener(onPlayerInfoClickListener);
	        		giftBtn.setOnClickListener(onPlayerInfoClickListener);

	        		chipsSeekBar.setOnSeekBarChangeListener(onPlayerInfoSbChangeListener);
	        		// The gift handler reads the TablePlayer from this tag.
	        		giftBtn.setTag(tableplayer);
	        		// The seek bar's tag is its amount label, so the shared progress listener
	        		// knows which TextView to move and update.
	        		chipsSeekBar.setTag(seekBarText);
	        		// This tag is the divisor the progress listener uses to space the amount label
	        		// along the track. It is the bar max plus 3, for example 102 when max is 99.
	        		seekBarText.setTag(chipsSeekBar.getMax() + 3);
	        		
	        		//送筹码
	        		sendChips = initSize;
	        		plyerId = tableplayer.getUserId();
	        		// The friend button's tag carries the gift button, whose tag is the
	        		// TablePlayer, so addOrdelFriends can reach the player.
	        		addOrdelFriendsBtn.setTag(giftBtn);
	        		/************************互动表情************************/
	        		interactionCount = Game.getHomeModel().getInteractionCount();
	        		
	        		// The expression icons are coloured only if the player owns interactions;
	        		// otherwise the layout's defaults stay.
	        		if(interactionCount > 0) {
	        			interaction_expre_imgbtn1.setBackgroundResource(R.drawable.interaction_expression_bomb);
	        			interaction_expre_imgbtn2.setBackgroundResource(R.drawable.interaction_expression_heart);
	        			interaction_expre_imgbtn3.setBackgroundResource(R.drawable.interaction_expression_fire);
	        			if(CommonTools.expresssionShow()) {
	        				interaction_expre_imgbtn4.setBackgroundResource(R.drawable.interaction_expression_dog);
	        			}else {
	        			interaction_expre_imgbtn4.setBackgroundResource(R.drawable.interaction_expression_tomato);
	        			}
	        			interaction_expre_imgbtn5.setBackgroundResource(R.drawable.interaction_expression_egg);
	        			interaction_expre_imgbtn6.setBackgroundResource(R.drawable.interaction_expression_poshui);
	        			interaction_expre_imgbtn7.setBackgroundResource(R.drawable.interaction_expression_hands);
	        			interaction_expre_imgbtn8.setBackgroundResource(R.drawable.interaction_expression_cub);
	        			
	        		}
	        		
	        		interaction_expre_imgbtn1.setOnClickListener(onExpressionClickListener);
	        		interaction_expre_imgbtn2.setOnClickListener(onExpressionClickListener);
	        		interaction_expre_imgbtn3.setOnClickListener(onExpressionClickListener);
	        		interaction_expre_imgbtn4.setOnClickListener(onExpressionClickListener);
	        		interaction_expre_imgbtn5.setOnClickListener(onExpressionClickListener);
	        		interaction_expre_imgbtn6.setOnClickListener(onExpressionClickListener);
	        		interaction_expre_imgbtn7.setOnClickListener(onExpressionClickListener);
	        		interaction_expre_imgbtn8.setOnClickListener(onExpressionClickListener);
	        		
	        		int width = mResources.getDimensionPixelSize(R.dimen.layx60);
					int height = mResources.getDimensionPixelSize(R.dimen.layy30);
					Drawable drawable = CommonResources.getInstance().getNewDrawable(TableView.this, R.drawable.table_raise_popupwindow_sb_thumb, width, height);
					chipsSeekBar.setThumb(drawable);
					chipsSeekBar.setThumbOffset(0);
					
					interaction_expre_imgbtn1.setTag(tableplayer);
					interaction_expre_imgbtn2.setTag(tableplayer);
					interaction_expre_imgbtn3.setTag(tableplayer);
					interaction_expre_imgbtn4.setTag(tableplayer);
					interaction_expre_imgbtn5.setTag(tableplayer);
					interaction_expre_imgbtn6.setTag(tableplayer);
					interaction_expre_imgbtn7.setTag(tableplayer);
					interaction_expre_imgbtn8.setTag(tableplayer);
	        		
	        	}
	        		
				// 动态创建dialog
				playerInfoDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
				// 动态创建传入的view
				int width = mResources.getDimensionPixelSize(R.dimen.layx606);
				int height = mResources.getDimensionPixelSize(R.dimen.layy390);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
				playerInfoDlg.addContentView(playerInfoView, params);
				// The dialog is dismissed only through its buttons, not by touching outside it.
				playerInfoDlg.setCanceledOnTouchOutside(false);
				playerInfoDlg.show();

			}
		}
		
	};
	
	
	View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {

			switch(v.getId()) {

				case R.id.table_otherplayer_info_close_btn:
					closePlayerInfoDlg();
					break;
					
				case R.id.table_otherplayer_info_report_btn:
					if(v.getTag() == null) {
						
						CommonTools.showHintLong(TableView.this, getString(R.string.report_already));
						return ;
					}
					reportDlg((ImageButton)v.getTag());
					break ;
					
				case R.id.table_otherplayer_info_addfriends_btn: 

					addOrdelFriends((ImageButton)v.getTag());
					
					closePlayerInfoDlg();
					
		    		//统计    		
		    		CommonTools.trackButtonClick("A_加好友", TableView.this);
					
					break;
					
				case R.id.table_otherplayer_info_chips:  //送筹码
					
					// Giving chips is blocked in tournament-style rooms. The dialog stays open, as
					// it returns before closing.
					if(isChampionshipRoom() || isWeeklyTournamentRoom() || isEliminationRoom()) {
						
						return ;
					}
					giveChips();
					
					closePlayerInfoDlg();

		    		//统计    		
		    		CommonTools.trackButtonClick("A_送筹码", TableView.this);
					
					break;
					
				case R.id.table_otherplayer_info_gift_btn:
					
					showGifDlg((TablePlayer) v.getTag());
					
					break;
					
					
				default:
					break;
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler reportHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 0x01 carries the report button in obj; it marks a successful report.
			case 0x01:
				ImageButton btn = (ImageButton) msg.obj;
				btn.setBackgroundResource(R.drawable.report_btn_press);
				
				CommonTools.showHintLong(TableView.this, getString(R.string.report_success)); 
				
				// A null tag makes later clicks show "already reported" instead of reporting
				// again.
				btn.setTag(null);
				break;
			}
			
		}
		
	};
	
	// 播放表情
	View.OnClickListener onExpressionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// With no interactions left, tapping any expression offers the prop shop instead of
			// sending.
			if(interactionCount > 0) {
				
				switch(v.getId()) {
					
					case R.id.interaction_expression_imgbtn1:
						
						interactionClick((TablePlayer) v.getTag(), "1");
						break;
						
					case R.id.interaction_expression_imgbtn2:

						interactionClick((TablePlayer) v.getTag(), "11");
						break;
						
					case R.id.interaction_expression_imgbtn3:
						
						interactionClick((TablePlayer) v.getTag(), "12");
						break;
						
					case R.id.interaction_expression_imgbtn4:
						
						//显示狗粮表情时发送表情14
						if(CommonTools.expresssionShow()) {
							
							interactionClick((TablePlayer) v.getTag(), "14");
						} else {
							interactionClick((TablePlayer) v.getTag(), "10");
						}
						break;
						
					case R.id.interaction_expression_imgbtn5:

						interactionClick((TablePlayer) v.getTag(), "2");
						break;
						
					case R.id.interaction_expression_imgbtn6:
						
						interactionClick((TablePlayer) v.getTag(), "3");
						break;
						
					case R.id.interaction_expression_imgbtn7:
						
						interactionClick((TablePlayer) v.getTag(), "6");
						break;
						
					case R.id.interaction_expression_imgbtn8:
						
						interactionClick((TablePlayer) v.getTag(), "7");
						break;

				}
			} else {
				if (null == dialogTools) {
					dialogTools = new DialogTools(TableView.this);
				}
				dialogTools.showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent shopIntent = new Intent(TableView.this, RechargeActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("RechargeProp", true);
						// CLEAR_TOP reuses an existing recharge screen in the task instead of
						// stacking another copy.
						shopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						shopIntent.putExtras(bundle);
						startActivity(shopIntent);
					}
				});
				
			}
			// The player dialog is closed after either path, so the shop prompt or the animation
			// is not hidden behind it.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		}
	};
	
	SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			
			TextView chipTv = (TextView)seekBar.getTag();
			int leftMargin = mResources.getDimensionPixelSize(R.dimen.layx20);
			int topMargin = mResources.getDimensionPixelSize(R.dimen.layy178);
			
			// Pixel spacing per step: the layx360 width divided by the divisor stored on the
			// label's tag. The division is integer division on an int, done before the float
			// conversion, so the fraction is lost.
			float y = mResources.getDimensionPixelSize(R.dimen.layx360)/(Integer)(chipTv.getTag());
			
			RelativeLayout.LayoutParams seekBarTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		seekBarTvParams.leftMargin = (int)(leftMargin + progress * y );
    		seekBarTvParams.topMargin = topMargin;
    		chipTv.setLayoutParams(seekBarTvParams);

    		chipTv.setText(CommonUtils.getInstance().getChangeDataFormat((progress+1)*mStep));
    		
    		// This must stay equal to the displayed amount, because giveChips sends the last value
    		// written here.
    		sendChips = (progress+1)*mStep;
		}
	};
	
	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private ChatInfoAdapter mChatInfoAdapter = null;
	private ArrayList<ChatInfo> mChatInfos = null;
	private DisplayMetrics mDisplayMetrics = null;
	private CheckBox chatShieldCB = null;
	
	
}
