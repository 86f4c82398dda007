package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import java.util.ArrayList;
import java.util.HashMap;

public class TableViewHD extends BaseActivity {

	//选择买入量SeekBar最大值
	private long nSeekLength = 0;
	//该房间大盲注
	private int roomInfoBigBlind = 0;
	//选择买入量
	private int mBuyinMoney = 0;

	//资源类
	private Resources mResources = null;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	//查看其他玩家信息：选择赠送筹码数量
	private int sendChips = 0;
	//每次调节步距
	private int mStep;

	//座位提示toast
	private Toast seatToast = null;
	//座位相关任务
	private Runnable seatRunnable = null;
	//买入对话框
	private Dialog m_buyinDlg = null;
	//查看其他玩家信息对话框
	private Dialog playerInfoDlg = null;
	//桌子静态信息
	private TableInfo tableInfo = null;
	//玩家静态信息
	private PersonInformation personInformation = null;
	//查看其他玩家信息：赠送id
	private int plyerId;
	//幸运道具数目
	private int interactionCount = 0;
	//handler
	private Handler handler = new Handler();
	//聊天 Map
	private HashMap<Integer, Boolean> chatMap = new HashMap<Integer, Boolean>();
	//是否自动补充记分牌
	private boolean bAutoBuyin = false;

	private DialogTools dialogTools = null;

	//坐下按钮点击事件
	private View.OnClickListener m_lOnSitDownClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			// Tournament-style rooms never open the buy-in dialog from a seat tap; they only show
			// a hint.
			if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
				CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_sitdown_toast);
			} else {

				Object tag = v.getTag();
				// This outer check passes when either model is present, but the buy-in logic below
				// runs only when both are. If only one is set, the tap does nothing beyond parsing
				// the seat.
				if (tag != null && (tableInfo != null || personInformation != null)) {
					// The seat view's tag must hold a number that fits in a byte. Any other text
					// throws NumberFormatException here.
					final byte seatNo = Byte.parseByte(tag.toString());
					if (tableInfo != null && personInformation != null) {
						//若坐下失败：如果客户端个人余额小于房间买入底注
						long money = personInformation.getGameMoney();
						long min = tableInfo.getMinBuyin();
						// A balance below the room's minimum buy-in cannot fund a seat. Instead of
						// the buy-in dialog, the user gets the get-chips prompt and the server is
						// asked to check the bankrupt count.
						if (money < min) {
							if (dialogTools == null) {
								dialogTools = new DialogTools(TableViewHD.this);
							}
							dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_chips_than_buy), getString(R.string.get_chips));
							Game.getSocketService().checkBankruptTimes();
						} else {
							showBuyinDlg(seatNo);
						}
					}
				}
			}
		}

	};

	private View.OnClickListener onBuyinAddOrMinusListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SeekBar chipsSeekbar = (SeekBar) v.getTag();
			int progress = chipsSeekbar.getProgress();
			int tempPro = 0;
			switch (v.getId()) {
			case R.id.table_buyin_dlg_sb_minus_btn:
				tempPro = progress - 1;
				if (tempPro < 0) {
					tempPro = 0;
				}
				break;
			case R.id.table_buyin_dlg_sb_add_btn:
				tempPro = progress + 1;
				// Clamped to nSeekLength so the add button never pushes progress past the buy-in
				// range. The minus case clamps at 0 the same way.
				if (tempPro > (int) nSeekLength) {
					tempPro = (int) nSeekLength;
				}
				break;
			}
			chipsSeekbar.setProgress(tempPro);
		}
	};

	//拖动获取的进度：买入量变更事件
	private SeekBar.OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (m_buyinDlg != null) {
				View view = (View) seekBar.getTag();
				if (view != null) {
					// Progress 0 means 10 big blinds and each step adds one big blind. For
					// example, with a big blind of 20 and progress 5, the buy-in is (5 + 10) * 20
					// = 300.
					long buyin = (progress + 10) * roomInfoBigBlind;
					Button button = (Button) view.findViewById(R.id.table_buyin_dlg_start_btn);
					TextView tvbuyin = (TextView) view.findViewById(R.id.table_buyin_dlg_choice_tv);
					if (button != null && tvbuyin != null) {

						//判断买入量是否超过玩家余额
						if (personInformation != null) {
							// A buy-in above the player's balance leaves the start button
							// unclickable and greys the amount. The value is still stored in
							// mBuyinMoney below.
							if (buyin > personInformation.getGameMoney()) {
								button.setClickable(false);
								button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
								tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
							} else {
								button.setClickable(true);
								button.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
								tvbuyin.setTextColor(mResources.getColor(R.color.table_bugin_color));
							}
						}
						// This keeps the last shown amount. The start button sends exactly this
						// value, so it must be updated on every progress change.
						mBuyinMoney = (int) buyin;
						String str = CommonUtils.getInstance().setUnit(buyin);
						tvbuyin.setText(str);
					}
				}
			}
		}
	};

	//买入对话框：点击事件
	protected View.OnClickListener m_lOnBuyinClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_buyin_dlg_start_btn:
				if (personInformation != null) {
					personInformation.setNowBuyIn(mBuyinMoney);
					// The server gets 1 for auto top-up and 0 otherwise. The same choice is saved
					// as "1" or "0" under "AutoBuyin"/"isAutoBuyin" for the next visit.
					byte buyinType = (byte) (bAutoBuyin ? 1 : 0);
					if(bAutoBuyin ){
						CommonTools.setInfo(TableViewHD.this, "AutoBuyin", "isAutoBuyin", "1");
					}else{
						CommonTools.setInfo(TableViewHD.this, "AutoBuyin", "isAutoBuyin", "0");
					}

					//发送坐下数据
					Game.getSocketService().sitdown(personInformation.getSeatNo(), mBuyinMoney, buyinType);
					// The dialog is dismissed before the progress dialog appears, so only one
					// modal shows while the sit-down reply is pending.
					m_buyinDlg.dismiss();
					showProgressDialog();
				}
				break;
			case R.id.table_buyin_dialog_close:
				m_buyinDlg.dismiss();
				break;
			}
		}
	};

	//查看其他玩家信息：具体信息点击实践
	private View.OnClickListener mPlayerInfoClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Only one player-info dialog is kept. Any open one is closed, and the pending seat
			// task and seat toast are cancelled, so they cannot pop up over the new dialog.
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
			if (tableplayer != null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				if (inflater != null) {//控件
					View playerInfoView = inflater.inflate(R.layout.table_otherplayer_info_dialog_hd, null);
					//头像
					ImageView portraitIv = (ImageView) playerInfoView.findViewById(R.id.table_otherplayer_info_portrait_iv);
					//性别
					ImageView sexIv = (ImageView) playerInfoView.findViewById(R.id.table_otherplayer_info_sex_iv);
					//名字
					TextView nameTv = (TextView) playerInfoView.findViewById(R.id.table_otherplayer_info_name_tv);
					//等级
					TextView levelTv = (TextView) playerInfoView.findViewById(R.id.table_otherplayer_info_level_tv);
					//记分牌
					TextView remainingChipTv = (TextView) playerInfoView.findViewById(R.id.table_otherplayer_info_remaining_chips_tv);
					//玩家id
					TextView otherPlayerId = (TextView) playerInfoView.findViewById(R.id.table_otherplayer_info_id);
					//等级：升级率
					TextView levelRate = (TextView) playerInfoView.findViewById(R.id.level_rate);
					//等级：经验条
					ProgressBar levelBar = (ProgressBar) playerInfoView.findViewById(R.id.level_exp_pb);
					//赠送
					TextView seekBarText = (TextView) playerInfoView.findViewById(R.id.seekbar_text);
					//设为好友
					ImageButton addOrdelFriendsBtn = (ImageButton) playerInfoView.findViewById(R.id.table_otherplayer_info_addfriends_btn);
					//关闭
					ImageButton closeBtn = (ImageButton) playerInfoView.findViewById(R.id.table_otherplayer_info_close_btn);
					//礼物
					ImageButton giftBtn = (ImageButton) playerInfoView.findViewById(R.id.table_otherplayer_info_gift_btn);
					//举报用户
					ImageButton reportBtn = (ImageButton) playerInfoView.findViewById(R.id.table_otherplayer_info_report_btn);

					reportBtn.setOnClickListener(onPlayerInfoClickListener);
					//限制频率：举报
					int reportTime = Integer.parseInt(CommonTools.getInfo(TableViewHD.this, String.valueOf(tableplayer.getUserId()), "reportTime", "0"));

					// reportTime is stored in seconds. Within 30 * 60 = 1800 seconds of the last
					// report, the button's tag is cleared and it keeps its default background. A
					// stored 0 means the user was never reported.
					if (reportTime != 0 && System.currentTimeMillis() / 1000 - reportTime <= 30 * 60) {
						reportBtn.setTag(null);
					} else {
						reportBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_report_selector);
						reportBtn.setTag(reportBtn);
					}
					//屏蔽聊天
					CheckBox chatCloseCb = (CheckBox) playerInfoView.findViewById(R.id.table_otherplayer_info_closechat_cb);
					if (chatMap != null) {
						chatCloseCb.setChecked(getChatValue(chatMap, tableplayer.getUserId()));
					}
					chatCloseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							chatMap.put(tableplayer.getUserId(), isChecked);
						}
					});

					//赠送筹码量
					SeekBar chipsSeekBar = (SeekBar) playerInfoView.findViewById(R.id.table_otherplayer_info_chips_seekbar);
					//筹码
					LinearLayout giveChip = (LinearLayout) playerInfoView.findViewById(R.id.table_otherplayer_info_chips);
					if (isChampionshipRoom() || isEliminationRoom() || isWeeklyTournamentRoom()) {
						giveChip.setBackgroundResource(R.drawable.friend_offline);
					}

					//表情
					ViewPager viewPager = (ViewPager) playerInfoView.findViewById(R.id.table_otherplayer_info_viewpager);
					//点
					LinearLayout dotsLayout = (LinearLayout) playerInfoView.findViewById(R.id.table_ohterplayer_info_viewpager_points);
					//页面集合
					ArrayList<View> list = new ArrayList<View>();
					//添加点容器
					ImageView[] dots = new ImageView[2];
					//表情
					View view1 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager1_hd, null);
					View view2 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager2_hd, null);
					// When expresssionShow() is true, only the first expression page is used and
					// no dots are added, so the dots array keeps null entries.
					if (CommonTools.expresssionShow()) {
						list.add(view1);
					} else {
						list.add(view1);
						list.add(view2);

						int w = mResources.getDimensionPixelSize(R.dimen.layy10);
						int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
						LinearLayout.LayoutParams dotsparams = new LinearLayout.LayoutParams(w, w);
						dotsparams.leftMargin = margin;
						ImageView dots1 = new ImageView(TableViewHD.this);
						ImageView dots2 = new ImageView(TableViewHD.this);
						dots1.setBackgroundResource(R.drawable.gift_dot);
						dots2.setBackgroundResource(R.drawable.gift_dot_hl);
						dots[0] = dots1;
						dots[1] = dots2;
						dotsLayout.addView(dots1, dotsparams);
						dotsLayout.addView(dots2, dotsparams);
					}
					//适配器
					GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(list);
					PagerChangeListener listener = new PagerChangeListener(dots, null, null, null, null);
					viewPager.setAdapter(adapter);
					viewPager.setOnPageChangeListener(listener);
					//表情
					ImageButton interaction_expre_imgbtn1 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn1);
					ImageButton interaction_expre_imgbtn2 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn2);
					ImageButton interaction_expre_imgbtn3 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn3);
					ImageButton interaction_expre_imgbtn4 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn4);
					ImageButton interaction_expre_imgbtn5 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn5);
					ImageButton interaction_expre_imgbtn6 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn6);
					ImageButton interaction_expre_imgbtn7 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn7);
					ImageButton interaction_expre_imgbtn8 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn8);
					// In that mode the fourth expression starts grey. The dog image is set only
					// when lucky items are available.
					if (CommonTools.expresssionShow()) {
						interaction_expre_imgbtn4.setBackgroundResource(R.drawable.interaction_expre_dog_gray);
					}

					//数据设置
					if (tableplayer != null) {
						int userID = tableplayer.getUserId();
						//控件赋值
						if (personInformation != null) {

							// Tapping your own seat shows your own info view and returns before
							// this dialog is built. The inflated views are dropped.
							if (userID == personInformation.getUserId()) {

								//查看用户本身信息
								tablePersonInfo(personInformation);
								return;
							}
						}
						if (isFriend(String.valueOf(userID))) {
							addOrdelFriendsBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_delfriends_selector);
						}
						//头像
						if (0 == tableplayer.getGender()) {
							portraitIv.setImageResource(R.drawable.personinfo_photo);
							sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_male);

						} else {
							portraitIv.setImageResource(R.drawable.personinfo_photo_female);
							sexIv.setBackgroundResource(R.drawable.table_otherplayerinfo_female);
						}
						String url = tableplayer.getPhotoUrl();

						imageLoader.displayImage(url, portraitIv);
						//名字
						nameTv.setText(tableplayer.getUserName());
						//剩余筹码
						remainingChipTv.setText(CommonUtils.getInstance().getChangeDataFormat(tableplayer.getTotalMoney()));
						//等级
						int experience = tableplayer.getExperience();
						setUserExp(levelBar, levelTv, levelRate, experience);
						otherPlayerId.setText(tableplayer.getUserId() + "");

						//根据可赠送最大值设置步距
						int maxsend = (int) Math.min(getMaxSendMoney(), 10000L);
						if (maxsend >= 1000) {
							mStep = 100;
						} else if (maxsend >= 100) {
							mStep = 10;
						} else {
							mStep = 1;
						}
						// Progress p stands for (p + 1) * mStep chips. With maxsend 2500 and a
						// step of 100, the max is 24, so the range runs from 100 to 2500.
						chipsSeekBar.setMax(maxsend / mStep - 1);
						chipsSeekBar.setProgress(0);
						int initSize;
						// Below 10 chips the slider starts at one step (progress 0). Otherwise it
						// starts at progress 4, which is 5 steps: for example 500 with a step of
						// 100.
						if (maxsend < 10) {
							initSize = mStep;
						} else {
							initSize = 5 * mStep;
							chipsSeekBar.setProgress(4);
						}

						//调整赠送位置
						int leftMargin = mResources.getDimensionPixelSize(R.dimen.layx20);
						int topMargin = mResources.getDimensionPixelSize(R.dimen.layy142);
						// y is the pixel width of one progress unit across the track. The label's
						// left margin is progress * y, so the label sits above the thumb.
						int y = mResources.getDimensionPixelSize(R.dimen.layx285) / (chipsSeekBar.getMax() + 2);
						RelativeLayout.LayoutParams seekBarTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						seekBarTvParams.leftMargin = chipsSeekBar.getProgress() * y + leftMargin;
						seekBarTvParams.topMargin = topMargin;
						seekBarText.setLayoutParams(seekBarTvParams);
						seekBarText.setText(CommonUtils.getInstance().getChangeDataFormat(initSize));

						closeBtn.setOnClickListener(onPlayerInfoClickListener);
						addOrdelFriendsBtn.setOnClickListener(onPlayerInfoClickListener);
						giveChip.setOnClickListener(onPlayerInfoClickListener);
						giftBtn.setOnClickListener(onPlayerInfoClickListener);
						chipsSeekBar.setOnSeekBarChangeListener(onPlayerInfoSbChangeListener);
						giftBtn.setTag(tableplayer);
						chipsSeekBar.setTag(seekBarText);
						// The label's tag holds the slider max, and the slider's tag holds the
						// label. The change listener reads both to move and re-text the label.
						seekBarText.setTag(chipsSeekBar.getMax());
						// sendChips must match initSize, so a gift sent without touching the
						// slider uses the shown amount.
						sendChips = initSize;
						plyerId = tableplayer.getUserId();
						// The add/remove-friend button reaches the player through giftBtn's tag,
						// which holds the TablePlayer.
						addOrdelFriendsBtn.setTag(giftBtn);

						//幸运道具
						interactionCount = Game.getHomeModel().getInteractionCount();
						// With lucky items left, the expressions switch to their active images.
						// Otherwise they keep the layout's default look but stay clickable.
						if (interactionCount > 0) {
							interaction_expre_imgbtn1.setBackgroundResource(R.drawable.interaction_expression_bomb);
							interaction_expre_imgbtn2.setBackgroundResource(R.drawable.interaction_expression_heart);
							interaction_expre_imgbtn3.setBackgroundResource(R.drawable.interaction_expression_fire);
							if (CommonTools.expresssionShow()) {
								interaction_expre_imgbtn4.setBackgroundResource(R.drawable.interaction_expression_dog);
							} else {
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

						//修改赠送拖动条
						int width = mResources.getDimensionPixelSize(R.dimen.layx50);
						int height = mResources.getDimensionPixelSize(R.dimen.layy25);
						Drawable drawable = CommonResources.getInstance().getNewDrawable(TableViewHD.this,
								R.drawable.table_raise_popupwindow_sb_thumb, width, height);
						chipsSeekBar.setThumb(drawable);
						chipsSeekBar.setThumbOffset(0);

						// Each expression button carries the target player in its tag for
						// onExpressionClickListener.
						interaction_expre_imgbtn1.setTag(tableplayer);
						interaction_expre_imgbtn2.setTag(tableplayer);
						interaction_expre_imgbtn3.setTag(tableplayer);
						interaction_expre_imgbtn4.setTag(tableplayer);
						interaction_expre_imgbtn5.setTag(tableplayer);
						interaction_expre_imgbtn6.setTag(tableplayer);
						interaction_expre_imgbtn7.setTag(tableplayer);
						interaction_expre_imgbtn8.setTag(tableplayer);
					}

					//对话框
					playerInfoDlg = new Dialog(TableViewHD.this, R.style.Theme_Style_Dialogstyle);
					int width;
					int height;
					width = mResources.getDimensionPixelSize(R.dimen.layx505);
					height = mResources.getDimensionPixelSize(R.dimen.layy335);

					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
					playerInfoDlg.addContentView(playerInfoView, params);
					// The dialog closes only through its own buttons, not by a tap outside it.
					playerInfoDlg.setCanceledOnTouchOutside(false);
					playerInfoDlg.show();
				}
			}
		}
	};

}
