package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HandsPrizesType;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitiesAdapter extends PagerAdapter {

	private ArrayList<View> viewPagesList;
	private Context mContext;
	private ArrayList<ActivitiesModel> activities;
	private ActivitiesModel activitiesModel;
	private DialogModel dialogModel = null;
	private DialogTools dialogTools = null;
	private Dialog dialog;
	private String isGetChips;
	private String[] getFreeChipsResult= null;
	


	public ActivitiesAdapter(Context context, ArrayList<View> viewPagesList,
			ArrayList<ActivitiesModel> activities) {
		this.viewPagesList = viewPagesList;
		this.mContext = context;
		this.activities = activities;
	}

	/**
	 * Updates only the first page whose activity id is 5, then stops. The index into activities is
	 * also used for viewPagesList, so both lists must keep the same order and length.
	 */
	public void refresh(ArrayList<ActivitiesModel> activities, int acitivtyType) {
		this.activities = activities;
		// 清除该活动剩余时间信息
		for (int i = 0; i < this.activities.size(); i++) {
			if (this.activities.get(i).getId() == 5) {
				TextView tv = (TextView) viewPagesList.get(i).findViewById(
						R.id.activity_last_time);
				TextView tv1 = (TextView) viewPagesList.get(i).findViewById(
						R.id.activity_Desc);
				Button btn = (Button) viewPagesList.get(i).findViewById(
						R.id.activity_Btn);
				tv.setText(CommonTools.changeToTimeFormat(activities.get(i)
						.getCountDown()));
				// Type 1 shows the countdown and disables the button, type 2 marks the activity
				// over, and type 3 enables the button unless the saved GetChips flag is "1". Any
				// other type changes only the countdown text.
				if (acitivtyType == 1) {
					tv.setVisibility(View.VISIBLE);
					tv1.setText(mContext
							.getString(R.string.get_free_chips_last_time));
					btn.setClickable(false);
					btn.setBackgroundResource(R.drawable.friend_offline);
				} else if (acitivtyType == 2) {
					btn.setClickable(false);
					btn.setBackgroundResource(R.drawable.friend_offline);
					tv1.setText(mContext
							.getString(R.string.get_free_chips_over));
					tv1.setTextColor(Color.parseColor("#ffe536"));
					tv.setVisibility(View.GONE);
				} else if (acitivtyType == 3) {
					isGetChips = CommonTools.getInfo(mContext, "GetChips",
							"isGetChips", "0");
					if (isGetChips.equals("1")) {
						btn.setClickable(false);
						btn.setBackgroundResource(R.drawable.friend_offline);
					} else {
						btn.setClickable(true);
						btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
					}

					tv1.setText(mContext
							.getString(R.string.get_free_chips_begins));
					tv1.setTextColor(Color.parseColor("#ffe536"));
					tv.setVisibility(View.GONE);
				}
				break;
			}
		}
	}
	
	
	/**
	 * Only makes the id-6 prize badges visible; a badge already shown is never hidden again. The
	 * activities argument is ignored, so the list that was stored earlier is used instead.
	 */
	public void refresh(ArrayList<ActivitiesModel> activities, HandsPrizesType handsType) {
	
		for (int i = 0; i < this.activities.size(); i++) {
			if (this.activities.get(i).getId() == 6) {
				ImageView Img1 = (ImageView) viewPagesList.get(i).findViewById(
						R.id.hands_prizes_img1);
				ImageView Img2 = (ImageView) viewPagesList.get(i).findViewById(
						R.id.hands_prizes_img2);
				ImageView Img3 = (ImageView) viewPagesList.get(i).findViewById(
						R.id.hands_prizes_img3);
				ImageView Img4 = (ImageView) viewPagesList.get(i).findViewById(
						R.id.hands_prizes_img4);
				ImageView Img5 = (ImageView) viewPagesList.get(i).findViewById(
						R.id.hands_prizes_img5);
				
				if(handsType != null){
					if(handsType.isPokerRoyalFlush()){
						Img1.setVisibility(View.VISIBLE);
					}
					if(handsType.isPokerStraightFlush()){
						Img2.setVisibility(View.VISIBLE);
					}
					if(handsType.isPokerFourOfKind()){
						Img3.setVisibility(View.VISIBLE);
					}
					if(handsType.isPokerFullHouse()){
						Img4.setVisibility(View.VISIBLE);
					}
					if(handsType.isPokerFlush()){
						Img5.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	

	@Override
	public int getCount() {
		return viewPagesList != null ? viewPagesList.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	/**
	 * Removes the same prebuilt view that instantiateItem added; the view is kept in the list for
	 * reuse.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewPagesList.get(position));
	}

	/**
	 * The pages are built in advance and kept in viewPagesList; this only fills them in and
	 * attaches them. Each call makes a new HoldView and adds new click listeners in place of the
	 * old ones.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		HoldView holdView = new HoldView();
		holdView.activityImg = (ImageView) viewPagesList.get(position)
				.findViewById(R.id.activity_img);
		holdView.activityTitle = (TextView) viewPagesList.get(position)
				.findViewById(R.id.activity_title);
		holdView.activityDate = (TextView) viewPagesList.get(position)
				.findViewById(R.id.activity_startDate);
		holdView.activityDesc = (TextView) viewPagesList.get(position)
				.findViewById(R.id.activity_Desc);
		holdView.activityBtn = (Button) viewPagesList.get(position)
				.findViewById(R.id.activity_Btn);
		holdView.activityNotice = (TextView) viewPagesList.get(position)
				.findViewById(R.id.activity_Notice);
		holdView.activityLastTime = (TextView) viewPagesList.get(position)
				.findViewById(R.id.activity_last_time);
		holdView.activityPrizesList = (LinearLayout) viewPagesList
				.get(position).findViewById(R.id.hands_prizes_list);
		holdView.activityDetailMsg = (LinearLayout) viewPagesList
				.get(position).findViewById(R.id.detail_msg);
		// 手牌奖励的奖项
		holdView.activityPrizesTv1 = (TextView) viewPagesList.get(position)
				.findViewById(R.id.hands_prizes_1);
		holdView.activityPrizesTv2 = (TextView) viewPagesList.get(position)
				.findViewById(R.id.hands_prizes_2);
		holdView.activityPrizesTv3 = (TextView) viewPagesList.get(position)
				.findViewById(R.id.hands_prizes_3);
		holdView.activityPrizesTv4 = (TextView) viewPagesList.get(position)
				.findViewById(R.id.hands_prizes_4);
		holdView.activityPrizesTv5 = (TextView) viewPagesList.get(position)
				.findViewById(R.id.hands_prizes_5);
		
		
		holdView.activityPrizesImg1 = (ImageView) viewPagesList
				.get(position).findViewById(R.id.hands_prizes_img1);
		holdView.activityPrizesImg2 = (ImageView) viewPagesList
				.get(position).findViewById(R.id.hands_prizes_img2);
		holdView.activityPrizesImg3 = (ImageView) viewPagesList
				.get(position).findViewById(R.id.hands_prizes_img3);
		holdView.activityPrizesImg4 = (ImageView) viewPagesList
				.get(position).findViewById(R.id.hands_prizes_img4);
		holdView.activityPrizesImg5 = (ImageView) viewPagesList
				.get(position).findViewById(R.id.hands_prizes_img5);
		

		// An empty or null activities list skips the per-id setup, but the date line after the
		// branches still calls activities.get(position). Every page position therefore needs a
		// matching activity.
		if (activities != null && activities.size() > 0) {
			if (activities.get(position).getId() == 1) {
				holdView.activityTitle.setText(mContext.getResources()
						.getString(R.string.play_poker_time));
				holdView.activityDesc.setText(mContext.getResources()
						.getString(R.string.activity_rule));
				holdView.activityNotice.setText(mContext.getResources()
						.getString(R.string.activity_notice_content));
				holdView.activityImg
						.setBackgroundResource(R.drawable.play_poker_time);

					holdView.activityBtn
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Network calls run on a background thread. The result is kept
									// in the shared activitiesModel field and handed to mHandler,
									// so the UI work and dialogs run on the handler's thread.
									new Thread() {
										public void run() {
											activitiesModel = AmfService
													.playPokerTimeStatus();
											if (activitiesModel != null
													&& activitiesModel
															.getReturnNo() == 0) {
												Message msg = mHandler
														.obtainMessage();
												msg.what = 1;
												msg.sendToTarget();
											}

										}
									}.start();
									CommonTools.trackButtonClick("A_定点玩牌",
											mContext);
								}
							});

			
			} else if (activities.get(position).getId() == 2) {
				holdView.activityTitle.setText(mContext.getResources()
						.getString(R.string.play_poker_lottery));
				holdView.activityDesc.setText(mContext.getResources()
						.getString(R.string.play_poker_lottery_des));
				holdView.activityNotice.setText(mContext.getResources()
						.getString(R.string.activity_notice_content));
				holdView.activityImg
						.setBackgroundResource(R.drawable.play_poker_lottery);
					holdView.activityBtn
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									new Thread() {
										public void run() {
											activitiesModel = AmfService
													.playPokerLotteryStatus();
											if (activitiesModel != null
													&& activitiesModel
															.getReturnNo() == 0) {
												Message msg = mHandler
														.obtainMessage();
												msg.what = 2;
												msg.sendToTarget();
											}

										}
									}.start();
									CommonTools.trackButtonClick("A_玩牌抽奖",
											mContext);
								}
							});

				

			} else if (activities.get(position).getId() == 3) {
				holdView.activityTitle.setText(mContext.getResources()
						.getString(R.string.recharging_promotion));
				String str = mContext.getResources().getString(
						R.string.recharging_promotion_des);
				holdView.activityDesc.setText(str);
				holdView.activityBtn.setVisibility(View.INVISIBLE);
				holdView.activityImg
						.setBackgroundResource(R.drawable.recharging_promotion);

			} else if (activities.get(position).getId() == 4) {
				holdView.activityTitle.setText(mContext.getResources()
						.getString(R.string.recharging_promotion));
				holdView.activityDesc.setText(mContext.getResources()
						.getString(R.string.first_recharging_des));
				holdView.activityBtn.setVisibility(View.INVISIBLE);
				holdView.activityImg
						.setBackgroundResource(R.drawable.first_recharging);

			} else if (activities.get(position).getId() == 5) {
				holdView.activityTitle.setText(mContext.getResources()
						.getString(R.string.get_free_chips_title));

				holdView.activityNotice.setText(mContext.getResources()
						.getString(
								R.string.get_free_chips_des,
								CommonUtils.changeSecondToTimeFormat(activities.get(position).getDailyStartDate()),
								CommonUtils.changeSecondToTimeFormat(activities.get(position).getDailyEndDate()),
								CommonUtils.changeSecondToTimeFormat(activities.get(position).getDailyStartDate1()),
								CommonUtils.changeSecondToTimeFormat(activities.get(position).getDailyEndDate1())
										));
				holdView.activityImg
						.setBackgroundResource(R.drawable.get_free_chips);
	
				holdView.activityLastTime.setText(CommonTools
						.changeToTimeFormat(activities.get(position)
								.getCountDown()));
				holdView.activityBtn.setText(mContext.getResources().getString(
						R.string.get_free_chips));
				
				holdView.activityBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new Thread(){
							@Override
							public void run() {
								// The whole result array goes into a field that refreshGetChips
								// reads later. A second tap before the handler runs replaces the
								// value the first tap stored.
								getFreeChipsResult = AmfService.getFreeChipsResult();
								if(getFreeChipsResult[0] != null){
									Message msg = mHandler.obtainMessage();
									msg.what = 3 ;
									// The page's HoldView travels with the message so the handler
									// can disable that page's button.
									msg.obj = holdView;
									msg.sendToTarget();
								}
								
								
							}
						}.start();
						
						
					CommonTools.trackButtonClick("A_定点抢筹码", mContext);
								
						
					}
				});
				
			}else if (activities.get(position).getId() == 6) {
				
				holdView.activityImg
				.setBackgroundResource(R.drawable.activity_hands_prizes);
				
				holdView.activityTitle.setVisibility(View.GONE);
				//活动名称
				if(CommonUtils.getInstance().versionTag.equals("")){
					holdView.activityTitle.setVisibility(View.GONE);
				}
				
			
				holdView.activityDesc.setText(mContext.getString(R.string.hands_prizes_rules1,"500/1000"));
				holdView.activityDesc.setTextColor(Color.parseColor("#4da3ed"));
				holdView.activityPrizesList.setVisibility(View.VISIBLE);
				
		
				
				holdView.activityNotice.setText(R.string.hands_prizes_rules2);
				holdView.activityBtn.setVisibility(View.GONE);
				int height;
				// HD devices get a shorter detail area (layy210 against layy260) so the prize list
				// fits on the page.
				if(SplashView.isHDDevice){
					height = mContext.getResources().getDimensionPixelSize(R.dimen.layy210);
				}else{
					height = mContext.getResources().getDimensionPixelSize(R.dimen.layy260);
				}
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
				params.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.layx14);
				params.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.layy10);
				holdView.activityDetailMsg.setLayoutParams(params);
				
				
				holdView.activityPrizesTv1.setText(mContext.getResources().getString(R.string.status_small_blind)+"* 299");
				holdView.activityPrizesTv2.setText(mContext.getResources().getString(R.string.status_small_blind)+"* 99");
				holdView.activityPrizesTv3.setText(CommonUtils.getInstance().
						getChangeDataFormat(26999L));
				holdView.activityPrizesTv4.setText(CommonUtils.getInstance().
						getChangeDataFormat(5999L));
				holdView.activityPrizesTv5.setText(CommonUtils.getInstance().
						getChangeDataFormat(3999L));
				
				
				TableInfo table = Game.getHomeModel().getTableInfo();
	
				if(table != null){
					HandsPrizesType handsType = table.getHandsType();
					
					if(handsType != null){
						if(handsType.isPokerRoyalFlush()){
							holdView.activityPrizesImg1.setVisibility(View.VISIBLE);
						}
						if(handsType.isPokerStraightFlush()){
							holdView.activityPrizesImg2.setVisibility(View.VISIBLE);
						}
						if(handsType.isPokerFourOfKind()){
							holdView.activityPrizesImg3.setVisibility(View.VISIBLE);
						}
						if(handsType.isPokerFullHouse()){
							holdView.activityPrizesImg4.setVisibility(View.VISIBLE);
						}
						if(handsType.isPokerFlush()){
							holdView.activityPrizesImg5.setVisibility(View.VISIBLE);
						}
					}
				}
				
			
	
			}
		}
		String time = CommonUtils.changeSecondToDayFormat(activities.get(
				position).getStartDate())
				+ "-"
				+ CommonUtils.changeSecondToDayFormat(activities.get(
						position).getEndDate());
		holdView.activityDate.setText(time);
		container.addView(viewPagesList.get(position));
		return viewPagesList.get(position);
	}

	/**
	 * This Handler is created on the thread that builds the adapter, so that thread needs a
	 * Looper, usually the main thread. What values 1, 2 and 3 are set by the click handlers for
	 * activities 1, 2 and 5.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 定点玩牌
			case 1:
				refreshDingDian();
				break;
			case 2:

				// 玩牌抽奖
				refreshPlayPoker();
				break;
			case 3:
				HoldView holdView = (HoldView) msg.obj;
				if(holdView != null){
					refreshGetChips(holdView);
				}
				
				break;
			}
		

			super.handleMessage(msg);
		}
	};

	/**
	 * Only the first entry is used. Its "type" must parse as an integer, or parseInt throws. Types
	 * 2 and 3 add a unit word, type 8 maps "10", "20" and "50" to text, and any other type leaves
	 * the raw msg.
	 */
	private String returnMsg(ArrayList<HashMap<String, String>> tempList) {
		String msg = "";
		if (tempList.size() > 0) {
			int type = Integer.parseInt(tempList.get(0).get("type"));
			msg = tempList.get(0).get("msg");
			switch (type) {
			case 1:
				msg = message(msg, 1);
				break;
			case 2:
				msg = message(
						msg + mContext.getResources().getString(R.string.shop_btn_gold),
						2);

				break;
			case 3:
				msg = message(
						msg + mContext.getResources().getString(R.string.expression),
						3);

				break;
			case 6:
				msg = message(msg, 6);
			
				break;
			case 7:
				msg = message(msg, 7);
				break;

			case 8:
				if (msg.equals("10"))
					msg = message(mContext.getResources().getString(
							R.string.ten_expression), 8);
				else if (msg.equals("20"))
					msg = message(mContext.getResources().getString(
							R.string.twenty_expression), 8);
				else if (msg.equals("50"))
					msg = message(mContext.getResources().getString(
							R.string.fifty_expression), 8);
				break;
			default:
				break;

			}
		}
		return msg;
	}

	/**
	 * Item 1 uses a different format string; every other item uses the shared prize wording.
	 */
	private String message(String msg, int item) {
		String str = "";
		if (item == 1) {
			str = mContext.getResources().getString(
					R.string.activity_prize_msg1,
					msg);

		} else {
			str = mContext.getResources().getString(
					R.string.activity_prize_msg,
					msg);

		}
		return str;
	}

	/**
	 * One DialogTools is made lazily and reused for every dialog. The cast needs mContext to be an
	 * Activity.
	 */
	private void showStandupDialog(String msg) {
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(msg));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel
				.setLeftBtnStr(mContext.getResources().getString(R.string.OK));

		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog reference is cleared after dismiss so a closed dialog is not
				// dismissed again.
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}

				dialogModel = null;
			}
		});

		dialogModel.setShowBtn(false);
		dialogModel.setShowClose(true);

		if (SplashView.isHDDevice) {
			dialogModel.setWidth(mContext.getResources().getDimensionPixelSize(
					R.dimen.layx430));

			dialogModel.setHeight(mContext.getResources()
					.getDimensionPixelSize(R.dimen.layy210));
		} else {
			dialogModel.setWidth(mContext.getResources().getDimensionPixelSize(
					R.dimen.layx430));
			dialogModel.setHeight(mContext.getResources()
					.getDimensionPixelSize(R.dimen.layy240));

		}
		if (dialogTools == null) {
			dialogTools = new DialogTools((Activity) mContext);
		}
		dialogTools.dialog(dialogModel);
	}

	/**
	 * Fetches the award of the play lottery or of the timed play off the main thread, and shows its
	 * hint on the handler's thread.
	 */
	private void showAwardResult(final boolean lottery) {
		new Thread() {
			public void run() {
				final ArrayList<HashMap<String, String>> tempList = lottery ? AmfService
						.playPokerLotteryResult() : AmfService.playPokerTimeResult();
				if (tempList != null) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							CommonTools.showHintLong(mContext, returnMsg(tempList));
						}
					});
				}
			}
		}.start();
	}

	/**
	 * 定点抽奖-->提示语
	 * */
	private void refreshDingDian() {
		// getAwardTimes is read as a float so the subtraction below keeps fractions; any value of
		// 1 or more skips straight to the limit-reached hint.
		float count = activitiesModel.getAwardTimes();

		if (count < 1) {
			// 距离下次领取还剩多少
			float i = activitiesModel.getRounds()
					- (activitiesModel.getLotteryRounds() * count);
			if (i >= activitiesModel.getLotteryRounds()) {
				showAwardResult(false);
			} else if (i < activitiesModel.getLotteryRounds()) {
				String str;

				// Values below 2 use a separate string resource from larger ones, so 0 and 1 are
				// worded apart from other counts.
				if (i < 2) {
					str = mContext.getResources().getString(
							R.string.activity_prize_notice1, (int) i + "",
							(int) (activitiesModel.getLotteryRounds() - i) + "");
				} else {
					str = mContext.getResources().getString(
							R.string.activity_prize_notice2, (int) i + "",
							(int) (activitiesModel.getLotteryRounds() - i) + "");
				}
				CommonTools.showHintLong(mContext, str);
			}
		} else {
			String str = mContext.getResources().getString(
					R.string.play_poker_lottery_notice3);
			CommonTools.showHintLong(mContext, str);
		}
	}

	/**
	 * 玩牌抽奖-->提示语
	 * */
	private void refreshPlayPoker() {
		// 距离下次领取还剩几次
		float count = activitiesModel.getAwardTimes();
		// Same remainder as the timed activity: with rounds 12, lotteryRounds 5 and awardTimes 2,
		// i is 2, so the hint shows 2 played and 3 still needed.
		float i = activitiesModel.getRounds()
				- (activitiesModel.getLotteryRounds() * count);

		// The daily limit is checked before the remainder, so once awardTimes reaches dailyTimes
		// only the limit hint shows, whatever i is.
		if (activitiesModel.getAwardTimes() < activitiesModel.getDailyTimes()) {
			if (i >= activitiesModel.getLotteryRounds()) {
				showAwardResult(true);

			} else if (i < activitiesModel.getLotteryRounds()) {
				// str1 is built but never shown; only str reaches the hint.
				String str1 = mContext.getResources().getString(
						R.string.play_poker_lottery_notice11, (int) i + "",
						(int) (activitiesModel.getLotteryRounds() - i) + "");
				String str;

				if ((int) i < 2) {
					str = mContext.getResources().getString(
							R.string.play_poker_lottery_notice11, (int) i + "",
							(int) (activitiesModel.getLotteryRounds() - i) + "");
				} else {
					str = mContext.getResources().getString(
							R.string.play_poker_lottery_notice22, (int) i + "",
							(int) (activitiesModel.getLotteryRounds() - i) + "");
				}
				CommonTools.showHintLong(mContext, str);
			}

		} else if (activitiesModel.getAwardTimes() >= activitiesModel
				.getDailyTimes()) {
			String str = mContext.getResources().getString(
					R.string.play_poker_lottery_notice2);
			CommonTools.showHintLong(mContext, str);
		}

	}

	// 定点抢筹码
	private void refreshGetChips(final HoldView holdView){
		// Index 0 holds the status code; the run thread only posts this message when it is
		// non-null. Code "0" shows the chip amount from index 1, "3" disables the button and "2"
		// only shows a hint; any other code shows nothing.
		if(getFreeChipsResult[0].equals("0")){
			//显示获得的筹码
			View convert = LayoutInflater.from(mContext).inflate(R.layout.get_free_chips_prize_dialog, null);
			CommonUI.setTextViewLabel(convert, R.id.get_free_chips, mContext
					.getResources().getString(R.string.get_free_chips_result1, getFreeChipsResult[1]));
			CommonUI.setupViewOnClickListener(convert, R.id.get_free_chips_btn,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
			dialog = new Dialog(mContext, R.style.Theme_Style_Dialogstyle);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mContext.getResources().
					getDimensionPixelSize(R.dimen.layx420),mContext.getResources()
							.getDimensionPixelSize(R.dimen.layx300));
			dialog.setContentView(convert, params);
			dialog.show();
		}else if(getFreeChipsResult[0].equals("3")){
			//显示无需领取筹码的提示，并禁用领取按钮
			showStandupDialog(
					mContext.getResources().
					getString(R.string.get_free_chips_result2));
			// The disable is posted to the button's own queue, and the stored "1" flag lets
			// refresh with type 3 keep the button disabled on later loads.
			holdView.activityBtn.post(new Runnable() {
				
				@Override
				public void run() {
						holdView.activityBtn.setClickable(false);
						holdView.activityBtn.setBackgroundResource(R.drawable.friend_offline);
						// The flag is written only after the server reports code "3", not when
						// chips are granted with code "0".
						CommonTools.setInfo(mContext,  "GetChips", "isGetChips","1");
					
				}
			});
			
		}else if(getFreeChipsResult[0].equals("2")){
			//显示对应的提示
			showStandupDialog(
					mContext.getResources().
					getString(R.string.get_free_chips_result3));
		}
	}
	
	private class HoldView {
		ImageView activityImg;
		TextView activityTitle;
		TextView activityDate;
		TextView activityDesc;
		Button activityBtn;
		TextView activityNotice; // 活动亮点
		TextView activityLastTime;// 活动剩余时间
		LinearLayout activityPrizesList;// 活动奖项列表
		LinearLayout activityDetailMsg;
		TextView activityPrizesTv1;
		TextView activityPrizesTv2;
		TextView activityPrizesTv3;
		TextView activityPrizesTv4;
		TextView activityPrizesTv5;
		ImageView activityPrizesImg1;
		ImageView activityPrizesImg2;
		ImageView activityPrizesImg3;
		ImageView activityPrizesImg4;
		ImageView activityPrizesImg5;
		
	}
}
