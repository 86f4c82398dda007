/*
 * Runs the rose-collecting event screen. It reads the shared RoseHunterData and RoseHunterMsg
 * singletons to draw rose counts, the claimable prize count as digit images, button states and a
 * date line placed per version tag. Clicks send numbered event requests over the game socket
 * service. Replies come back through roseHunterHanlder, which refreshes the same views from
 * RoseHunterData. While prizes can be claimed, a Timer wakes mHandler on the UI thread every 1.9 s
 * to replay a hand-pointer animation, until a reply shows no coupons left.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.RoseHunterData;
import com.seltebex.texaspoker.sv.model.RoseHunterMsg;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.MyToast;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class RoseHunterView extends BaseActivity
{

	/**
	 * Two-tap confirmation flag for buying: the first buy tap only shows a prompt and sets it, the
	 * second tap sends the request and clears it, and textFloat clears it once the prompt has
	 * faded.
	 */
	private boolean isSureBuy = false;
	/**
	 * Held as a field, so a reply that does not set it reuses the text left by an earlier reply,
	 * starting from the empty string.
	 */
	private String reslut = "";
	private Dialog activityRuleDlg;
	/**
	 * 玫瑰猎手主界面
	 */
	private Button activityRuleBtn, buyRoseBtn, activityCloseBtn, exchangeBtn,
			getPrizeBtn;
	/** 红、蓝、白 玫瑰数及可以领取的奖品个数 */
	private TextView blueRoseNumTv, redRoseNumTv, whiteRoseNumTv,
			activityDateTv, floatTv;
	private ImageView getPrizeNumImg1, getPrizeNumImg2;
	// 整个界面布局
	private RelativeLayout layout;

	int[] imgId = { R.drawable.activity_chip1, R.drawable.activity_chip2,
			R.drawable.activity_chip3, R.drawable.activity_chip4 };
	private ImageView roseHunterHandImg;
	/**
	 * Created eagerly and rescheduled only in onCreate; once cancelled in onDestroy or after
	 * coupons run out, a Timer cannot take new tasks.
	 */
	private Timer mTimer = new Timer();
	/**
	 * Posts the delayed hide of the hand image after each pointer animation ends.
	 */
	private Handler handler = new Handler();
	/**
	 * Built on first use in handImgAnim and then reused for every later replay.
	 */
	private TranslateAnimation handAnim;
	private LinearLayout exchangePrizeLayout;
	private RoseHunterData roseHunterData;
	private RoseHunterMsg roseHunterMsg;
	// 活动时间显示文字
	private String activityDate;

	private MyToast mToast;
	/**
	 * Display time in milliseconds handed to MyToast by showToast.
	 */
	private int toastShowTime = 5000;
	/**
	 * When false, the delayed hide in handImgAnim is skipped, so the hand stays shown after
	 * coupons are used up.
	 */
	private boolean isDisappear = true;

	public RoseHunterView()
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rose_hunter_view);
		// Registers this screen's handler with the socket service, so event replies are delivered
		// to roseHunterHanlder.
		Game.getSocketService().setOnSocketHandler(roseHunterHanlder);
		roseHunterData = RoseHunterData.getInstance();
		roseHunterMsg = RoseHunterMsg.getInstance();
		layout = (RelativeLayout) findViewById(R.id.layout);
		activityCloseBtn = (Button) findViewById(R.id.activity_close);
		activityRuleBtn = (Button) findViewById(R.id.activity_rule_btn);
		exchangePrizeLayout = (LinearLayout) findViewById(R.id.exchange_prize_layout);
		buyRoseBtn = (Button) findViewById(R.id.buy_rose);
		exchangeBtn = (Button) findViewById(R.id.exchange_prize);
		getPrizeBtn = (Button) findViewById(R.id.get_prize);
		// 返回按钮监听
		activityCloseBtn.setOnClickListener(btnClickListener);
		// 游戏规则按钮监听
		activityRuleBtn.setOnClickListener(btnClickListener);
		roseHunterHandImg = (ImageView) findViewById(R.id.rose_hunter_hand);
		// 领取玫瑰按钮
		if (roseHunterData.getCoupons() > 0)
		{
			getPrizeBtn.setOnClickListener(btnClickListener);
			getPrizeBtn.setBackgroundResource(R.drawable.rose_hunter_rose_btn_selector);
		}
		// 购买按钮监听
		if (roseHunterData.getBuyTimes() >= roseHunterMsg.getBuyLimitTimes())
		{
			buyRoseBtn
					.setBackgroundResource(R.drawable.rose_hunter_exchange_btn_press_gray);
			buyRoseBtn.setTextColor(Color.parseColor("#d1d1d1"));
		}
		else
		{
			buyRoseBtn.setOnClickListener(btnClickListener);
			buyRoseBtn
					.setBackgroundResource(R.drawable.rose_hunter_buy_rose_btn_selector);
			buyRoseBtn.setTextColor(Color.parseColor("#8d1034"));
		}
		// The pointer animation only loops while coupons exist: the first tick comes after 1000
		// ms, then one every 1900 ms, which leaves room for the 1500 ms animation plus its 300 ms
		// delayed hide.
		if (roseHunterData.getCoupons() > 0)
		{
			if (mTimer == null)
				mTimer = new Timer();
			TimeLastTask lastTask = new TimeLastTask(mHandler);
			mTimer.schedule(lastTask, 1000, 1900);
		}
		floatTv = (TextView) findViewById(R.id.float_tv);
		redRoseNumTv = (TextView) findViewById(R.id.red_rose_num);
		blueRoseNumTv = (TextView) findViewById(R.id.blue_rose_num);
		whiteRoseNumTv = (TextView) findViewById(R.id.white_rose_num);
		getPrizeNumImg1 = (ImageView) findViewById(R.id.rose_flower_number1);// 领取奖品数
																				// 十位
		getPrizeNumImg2 = (ImageView) findViewById(R.id.rose_flower_number2);// 领取奖品数
																				// 个位
		if (roseHunterData != null)
		{
			// Counts below 10 use the first image alone and hide the second; otherwise the images
			// show tens and units, so 23 gives 2 and 3. From 100 up, the tens value exceeds 9 and
			// getLotteryId shows 0 for it.
			if (roseHunterData.getCoupons() < 10)
			{// 领取奖品个数显示
				getPrizeNumImg1.setBackgroundResource(getLotteryId(roseHunterData
						.getCoupons()));
				getPrizeNumImg2.setVisibility(View.GONE);
			}
			else
			{
				getPrizeNumImg1.setBackgroundResource(getLotteryId(roseHunterData
						.getCoupons() / 10));
				getPrizeNumImg2.setBackgroundResource(getLotteryId(roseHunterData
						.getCoupons() % 10));
			}
		}
		// 兑换按钮状态
		exchangeBtnStatus();
		// 设置红 、蓝、白 玫瑰数
		setRoseNumTv();
		activityDateTv = (TextView) findViewById(R.id.activity_date);
		// Start with default sizes; each version-tag branch below replaces the size of the date
		// text and supplies its offset and wording.
		int buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx140);
		int buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy130);
		int TextViewWidth = getResources().getDimensionPixelSize(R.dimen.layx100);
		int TextViewHeight = getResources()
				.getDimensionPixelSize(R.dimen.layy14);
		int TextViewX = 0;
		int TextViewY = 0;
		RelativeLayout.LayoutParams params;
		// 根据版本标识设置活动时间的位置和文字
		if (CommonUtils.getInstance().versionTag.equals("la")
				|| CommonUtils.getInstance().versionTag.equals("es"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx130);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx108);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy130);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " hasta "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("romania"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx124);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx120);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy121);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("th"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx120);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx150);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy112);
			String st = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime());
			String en = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getEndTime());
			activityDate = st + " - " + en;

		}
		else if (CommonUtils.getInstance().versionTag.equals("cy")
				|| CommonUtils.getInstance().versionTag.equals("gr"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx152);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx120);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy116);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());
		}
		else if (CommonUtils.getInstance().versionTag.equals("hu"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx168);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx117);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy110);

			// Only the two-digit day of month is formatted. Seconds are multiplied by 1000L
			// because SimpleDateFormat takes milliseconds.
			SimpleDateFormat format = new SimpleDateFormat("dd");
			String st = format.format(Long.valueOf(roseHunterMsg
					.getStartTime() * 1000L));
			String en = format.format(Long.valueOf(roseHunterMsg
					.getEndTime() * 1000L));
			activityDate = "Promóciós időszak:" + "02" + st + " - " + en;
		}
		else if (CommonUtils.getInstance().versionTag.equals("indiaen"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx124);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx139);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy131);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("it"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx91);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx129);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy126);
			activityDate = CommonUtils.changeSecondToDayFormat1(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat1(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("balkan"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx106);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx138);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy130);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("polska"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx94);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx172);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy123);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("rus"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx156);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx112);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy118);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("fa"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx122);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx127);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy130);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("ho")
				|| CommonUtils.getInstance().versionTag.equals("belga"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx170);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx131);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy113);
			activityDate = "Activiteitsduur"
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("cz"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx74);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx140);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy130);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("de")
				|| CommonUtils.getInstance().versionTag.equals("au"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx134);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx140);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy130);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());
		}
		else if (CommonUtils.getInstance().versionTag.equals("turkey"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx170);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx131);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy113);
			activityDate = "Aktivite zamanı"
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		// uk ukraine
		else if (CommonUtils.getInstance().versionTag.equals("uk")
				|| CommonUtils.getInstance().versionTag.equals("ukraine"))
		{
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx142);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx107);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy122);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());

		}
		else if (CommonUtils.getInstance().versionTag.equals("no"))
		{// 挪威版本
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx130);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx130);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy120);
			// Uses the current time, not the event times: the range runs from now to now plus
			// 1,000,000 seconds.
			activityDate = CommonUtils.changeSecondToDayFormat(System.currentTimeMillis() / 1000)
					+ " - "
					+ CommonUtils
							.changeSecondToDayFormat((System.currentTimeMillis() / 1000) + 1000000);
		}
		else if (CommonUtils.getInstance().versionTag.equals("bul"))
		{// bul
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx130);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx110);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy120);
			activityDate = CommonUtils.changeSecondToDayFormat(System.currentTimeMillis() / 1000)
					+ " - "
					+ CommonUtils
							.changeSecondToDayFormat((System.currentTimeMillis() / 1000) + 1000000);
		}
		else if (CommonUtils.getInstance().versionTag.equals("sl"))
		{// sl
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx100);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx140);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy135);
			activityDate = CommonUtils.changeSecondToDayFormat(System.currentTimeMillis() / 1000)
					+ " - "
					+ CommonUtils
							.changeSecondToDayFormat((System.currentTimeMillis() / 1000) + 1000000);
		}
		else
		{// 其他版本
			buttonWidgth = getResources().getDimensionPixelSize(R.dimen.layx122);
			buttonHeight = getResources().getDimensionPixelSize(R.dimen.layy16);
			TextViewX = getResources().getDimensionPixelSize(R.dimen.layx127);
			TextViewY = getResources().getDimensionPixelSize(R.dimen.layy130);
			activityDate = CommonUtils.changeSecondToDayFormat(roseHunterMsg
					.getStartTime())
					+ " - "
					+ CommonUtils.changeSecondToDayFormat(roseHunterMsg
							.getEndTime());
		}
		// No alignment rules are added, so the margins place the view from the layout's top-left
		// corner.
		params = new RelativeLayout.LayoutParams(buttonWidgth, buttonHeight);
		params.leftMargin = TextViewX;
		params.topMargin = TextViewY;
		// The date view is removed and re-added with the new params so the computed size and
		// offsets take effect.
		layout.removeView(activityDateTv);
		layout.addView(activityDateTv, params);
		activityDateTv.setText(activityDate);
	}

	@Override
	protected void onDestroy()
	{
		if (mTimer != null)
			mTimer.cancel();
		// Drops pending timer ticks so no hand animation runs on this screen after it is
		// destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Enables exchanging only when every colour's count exceeds prizeNum, i.e. each is at least
	 * prizeNum + 1. For example, with prizeNum 2 and counts 3, 3, 2, white gives 0, which is not
	 * above 0, so the grayed style is used. The gray branch changes only appearance and text
	 * colour.
	 */
	private void exchangeBtnStatus()
	{
		int index = roseHunterData.getPrizeNum();
		if ((roseHunterData.getRose1Num() - index) > 0
				&& (roseHunterData.getRose2Num() - index) > 0
				&& (roseHunterData.getRose3Num() - index) > 0)
		{
			exchangeBtn
					.setBackgroundResource(R.drawable.rose_hunter_exchange_btn_selector);
			exchangeBtn.setTextColor(Color.parseColor("#ba103f"));
			exchangeBtn.setOnClickListener(btnClickListener);
			exchangePrizeLayout.setOnClickListener(btnClickListener);
			exchangePrizeLayout
					.setBackgroundResource(R.drawable.rose_hunter_exchange_img);
		}
		else
		{
			exchangeBtn
					.setBackgroundResource(R.drawable.rose_hunter_exchange_btn_gray);
			exchangeBtn.setTextColor(Color.parseColor("#585858"));
			exchangePrizeLayout
					.setBackgroundResource(R.drawable.rose_hunter_exchange_img_gray);
		}

	}

	/**
	 * Shows each colour's count minus prizeNum, floored at 0, over a fixed "/1". For example,
	 * rose1 of 3 with prizeNum 2 shows "1/1", and rose1 of 1 with prizeNum 2 shows "0/1".
	 */
	private void setRoseNumTv()
	{
		String red, blue, white;
		if (roseHunterData.getRose1Num() - roseHunterData.getPrizeNum() >= 0)
		{
			red = roseHunterData.getRose1Num()
					- roseHunterData.getPrizeNum()
					+ "";
		}
		else
		{
			red = 0 + "";
		}

		if (roseHunterData.getRose2Num() - roseHunterData.getPrizeNum() >= 0)
		{
			blue = roseHunterData.getRose2Num()
					- roseHunterData.getPrizeNum()
					+ "";
		}
		else
		{
			blue = 0 + "";
		}

		if (roseHunterData.getRose3Num() - roseHunterData.getPrizeNum() >= 0)
		{
			white = roseHunterData.getRose3Num()
					- roseHunterData.getPrizeNum()
					+ "";
		}
		else
		{
			white = 0 + "";
		}

		redRoseNumTv.setText(red + "/1");
		blueRoseNumTv.setText(blue + "/1");
		whiteRoseNumTv.setText(white + "/1");
	}

	/**
	 * Maps one digit 0–9 to its number image; any other value, including negatives and values
	 * above 9, keeps the 0 image.
	 */
	private int getLotteryId(int index)
	{
		int imgId = R.drawable.rose_hunter_num0;
		switch (index)
		{
		case 0:
			imgId = R.drawable.rose_hunter_num0;
			break;
		case 1:
			imgId = R.drawable.rose_hunter_num1;
			break;
		case 2:
			imgId = R.drawable.rose_hunter_num2;
			break;
		case 3:
			imgId = R.drawable.rose_hunter_num3;
			break;
		case 4:
			imgId = R.drawable.rose_hunter_num4;
			break;
		case 5:
			imgId = R.drawable.rose_hunter_num5;
			break;
		case 6:
			imgId = R.drawable.rose_hunter_num6;
			break;
		case 7:
			imgId = R.drawable.rose_hunter_num7;
			break;
		case 8:
			imgId = R.drawable.rose_hunter_num8;
			break;
		case 9:
			imgId = R.drawable.rose_hunter_num9;
			break;
		default:
			break;
		}
		return imgId;
	}

	/**
	 * Turns a rose id from a reply into its display name: 1 red, 2 blue, 3 white. Any other id
	 * returns null.
	 */
	private String prize(int id)
	{
		String str = null;
		switch (id)
		{
		case 1:
			str = getResources().getString(R.string.red_rose);
			break;
		case 2:
			str = getResources().getString(R.string.blue_rose);
			break;
		case 3:
			str = getResources().getString(R.string.white_rose);
			break;
		default:
			break;
		}
		return str;
	}

	private Handler roseHunterHanlder = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Only what == 1 carries socket replies; arg1 holds the message number and obj the
			// decoded ByteHashMap. The reply fields are read from the RoseHunterData singleton,
			// not from obj.
			if (msg.what == 1)
			{
				switch (msg.arg1)
				{ // 消息号
				// Message 16553 is accepted but its body takes no action.
				case 16553:
				{
					if (msg.obj != null)
					{
						if (msg.obj.getClass() == ByteHashMap.class)
						{

						}
					}
					break;
				}
				case 16554:
				{
					if (msg.obj != null)
					{
						if (msg.obj.getClass() == ByteHashMap.class)
						{
							// errCode picks the reply kind. For 1, the rose name and counts are
							// refreshed only when valueType is 0, but the toast and exchange state
							// are refreshed either way.
							if (roseHunterData.getErrCode() == 1)
							{
								if (roseHunterData.getValueType() == 0)
								{
									reslut = prize(roseHunterData.getValue());
									setRoseNumTv();
								}
								showToast(getString(
										R.string.buy_rose_result, reslut));
								exchangeBtnStatus();
							}
							else if (roseHunterData.getErrCode() == 2)
							{
								// Here the rose name is set without checking valueType, before the
								// toast and count refresh.
								reslut = prize(roseHunterData.getValue());
								showToast(getString(
										R.string.buy_rose_result, reslut));
								setRoseNumTv();
							}
							else if (roseHunterData.getErrCode() == 3)
							{// 兑换奖品
								// A successful exchange refreshes the button, confirms with a
								// toast, opens the DiaoJinBi animation screen and updates the
								// counts.
								exchangeBtnStatus();

								showToast(getString(R.string.exchange_result));

								diaoJinBi();// 掉金币
								setRoseNumTv();
							}
							else if (roseHunterData.getErrCode() == 4)
							{
								// A claim reply: valueType 1 shows a formatted chip amount, 8
								// emoticons, 0 a rose (which also refreshes rose state), and 4 an
								// item chosen by value 1000 or 1001. Other valueTypes leave reslut
								// as it was.
								if (roseHunterData.getValueType() == 1)
								{
									reslut = getString(
											R.string.buy_rose_result1,
											CommonUtils
													.getInstance()
													.getChangeDataFormat(
															roseHunterData
																	.getValue()));
								}
								else if (roseHunterData.getValueType() == 8)
								{
									reslut = getString(
											R.string.buy_rose_result,
											getResources()
													.getString(
															R.string.interactive_emoticons));
								}
								else if (roseHunterData.getValueType() == 0)
								{
									reslut = getString(
											R.string.buy_rose_result,
											prize(roseHunterData.getValue()));
									exchangeBtnStatus();
									setRoseNumTv();
								}
								else if (roseHunterData.getValueType() == 4)
								{
									if (roseHunterData.getValue() == 1000)
									{
										reslut = getString(
												R.string.buy_rose_result,
												getResources()
														.getString(
																R.string.bunch_of_roses));
									}
									else if (roseHunterData.getValue() == 1001)
									{
										reslut = getString(
												R.string.buy_rose_result,
												getResources()
														.getString(
																R.string.diamond_ring));
									}
									// Item prizes change the player's profile, so user info is
									// reloaded.
									CommonResources.getInstance()
											.loadUserInfo();// 刷新用户信息
								}
								showToast(reslut);
								// Redraws the coupon digits with the same split used in onCreate.
								if (roseHunterData.getCoupons() < 10)
								{// 领取奖品个数显示
									getPrizeNumImg1
											.setBackgroundResource(getLotteryId(roseHunterData
													.getCoupons()));
									getPrizeNumImg2.setVisibility(View.GONE);
								}
								else
								{
									getPrizeNumImg1
											.setBackgroundResource(getLotteryId(roseHunterData
													.getCoupons() / 10));
									getPrizeNumImg2
											.setBackgroundResource(getLotteryId(roseHunterData
													.getCoupons() % 10));
								}
							}
							// Runs for every 16554 reply. When coupons reach zero, it stops the
							// pointer timer, freezes the hand visible and disables claiming.
							// Clearing isDisappear keeps any pending hide in handImgAnim from
							// hiding it.
							if (roseHunterData.getCoupons() <= 0)
							{
								if (mTimer == null)
									mTimer = new Timer();
								mTimer.cancel();
								roseHunterHandImg.clearAnimation();
								roseHunterHandImg.setVisibility(View.VISIBLE);

								getPrizeBtn.setEnabled(false);// 领取玫瑰
								isDisappear = false;
							}
						}
					}
					break;
				}

				}
			}
		}

	};

	/**
	 * TimerTask that runs on the Timer's own thread and only posts a what = 1 message, so the view
	 * work happens on the handler's (UI) thread.
	 */
	class TimeLastTask extends TimerTask
	{
		Handler mHandler;

		public TimeLastTask(Handler handler)
		{
			mHandler = handler;
		}

		@Override
		public void run()
		{
			Message message = mHandler.obtainMessage();
			message.what = 1;
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Receives TimeLastTask ticks, shows the hand and replays its pointer animation.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			if (msg.what == 1)
			{
				roseHunterHandImg.setVisibility(View.VISIBLE);
				handImgAnim();

			}
		};
	};

	/**
	 * Each call inflates and shows a new rule dialog sized to fixed dimensions. Its close button
	 * routes through btnClickListener, which dismisses the dialog last stored in activityRuleDlg.
	 */
	private void showActivityRuleDlg()
	{
		View view = LayoutInflater.from(this).inflate(
				R.layout.rose_hunter_rule, null);
		CommonUI.setupViewOnClickListener(view, R.id.activity_rule_close,
				btnClickListener);
		activityRuleDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = this.getResources().getDimensionPixelSize(R.dimen.layx580);
		int height = this.getResources().getDimensionPixelSize(R.dimen.layy440);
		ViewGroup.LayoutParams viewport = new ViewGroup.LayoutParams(width,
				height);
		activityRuleDlg.setContentView(view, viewport);
		activityRuleDlg.show();
	}

	View.OnClickListener btnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.activity_close:
				finish();
				break;
			case R.id.activity_rule_btn:
				showActivityRuleDlg();
				break;
			case R.id.activity_rule_close:
				if (activityRuleDlg != null)
				{
					activityRuleDlg.dismiss();
				}
				break;
			// Buying needs remaining purchases and strictly more game money than the price; equal
			// money counts as not enough. The first tap shows the confirm prompt, and a second tap
			// before textFloat resets the flag (about 3.8 s: 800 ms slide plus 3000 ms) sends
			// request 1.
			case R.id.buy_rose:
				if (roseHunterData.getBuyTimes() < roseHunterMsg
						.getBuyLimitTimes())
				{
					if (Game.getHomeModel().getPersionModel().getGameMoney() > roseHunterMsg
							.getBuyMoney())
					{

						if (!isSureBuy)
						{
							textFloat(getString(R.string.buy_rose_sure),
									floatTv, true);
							isSureBuy = true;
						}
						else
						{
							Game.getSocketService()
									.client_command_activity_roses_hunter_data_req(
											1);
							isSureBuy = false;
						}

					}
					else
					{
						showToast(getString(R.string.rose_hunter_not_enough_chips));
					}
				}
				else
				{// 购买次数用完
					textFloat(getString(R.string.buy_rose_no_chance), floatTv,
							false);
					buyRoseBtn
							.setBackgroundResource(R.drawable.rose_hunter_exchange_btn_press_gray);
					buyRoseBtn.setTextColor(Color.parseColor("#d1d1d1"));
					buyRoseBtn.setEnabled(false);
				}
				break;
			// The button and its surrounding layout both send request 3, so either one starts the
			// exchange.
			case R.id.exchange_prize:
				Game.getSocketService()
						.client_command_activity_roses_hunter_data_req(3);
				break;
			case R.id.exchange_prize_layout:
				Game.getSocketService()
						.client_command_activity_roses_hunter_data_req(3);
				break;
			case R.id.get_prize:

				Game.getSocketService()
						.client_command_activity_roses_hunter_data_req(2);// 领取奖品

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Shows text floating up by layy50 over 800 ms, holding the final position. If the view is
	 * already showing, its animation is cleared first so a new message restarts the float. Three
	 * seconds after the slide ends, the view is hidden if its animation has finished; when b is
	 * true, the buy confirmation is also reset.
	 */
	private void textFloat(String text, TextView tv, boolean b)
	{
		if (tv != null)
		{
			if (tv.getVisibility() == View.VISIBLE)
			{
				tv.clearAnimation();
				tv.setVisibility(View.GONE);
			}
			tv.setText(text);
			tv.setVisibility(View.VISIBLE);
			int Layy50 = getResources().getDimensionPixelSize(R.dimen.layy50);
			TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, -Layy50);
			anim.setDuration(800);
			anim.setFillAfter(true);
			anim.setFillEnabled(true);
			anim.setAnimationListener(new Animation.AnimationListener()
			{

				@Override
				public void onAnimationStart(Animation animation)
				{
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							if (tv.getAnimation() != null)
							{
								if (tv.getAnimation().hasEnded())
								{
									tv.clearAnimation();
									tv.setVisibility(View.GONE);
								}
							}
							if (b)
							{
								isSureBuy = false;
							}

						}
					}, 3000);
				}
			});
			tv.startAnimation(anim);
		}
	}

	/**
	 * Opens the DiaoJinBi activity on top of this screen; it is started after an exchange reply.
	 */
	private void diaoJinBi()
	{
		Intent it = new Intent();
		it.setClass(this, DiaoJinBi.class);
		startActivity(it);
	}

	/**
	 * Slides the hand from (layx14, layy10) to (-layx8, -layy9) with easing over 1500 ms. The
	 * animation object is created once, but a new listener is attached on each call. 300 ms after
	 * each run ends, the hand is hidden unless isDisappear was cleared.
	 */
	private void handImgAnim()
	{

		int Layx14 = getResources().getDimensionPixelSize(R.dimen.layx14);
		int Layx8 = getResources().getDimensionPixelSize(R.dimen.layx8);
		int Layy10 = getResources().getDimensionPixelSize(R.dimen.layy10);
		int Layy9 = getResources().getDimensionPixelSize(R.dimen.layy9);
		if (handAnim == null)
		{// 首次加载
			handAnim = new TranslateAnimation(Layx14, -Layx8, Layy10, -Layy9);
		}

		handAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		handAnim.setFillAfter(true);
		handAnim.setDuration(1500);
		roseHunterHandImg.startAnimation(handAnim);
		handAnim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				if (handler != null)
				{
					handler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							if (isDisappear)
							{
								roseHunterHandImg.clearAnimation();
								roseHunterHandImg.setVisibility(View.INVISIBLE);
							}

						}
					}, 300);

				}

			}

		});

	}

	/**
	 * Hides the previous toast so messages replace each other rather than stacking. toastShowTime
	 * + "" is the decimal text of an int and never empty, so showTime always ends as
	 * toastShowTime, 5000 ms.
	 */
	private void showToast(String text)
	{

		if (mToast != null)
			mToast.hide();
		int showTime;
		if (TextUtils.isEmpty(toastShowTime + ""))
			showTime = 2000;
		else
		{
			showTime = Integer.valueOf(toastShowTime + "");
		}
		mToast = MyToast.makeText(getApplicationContext(), text, showTime);
		mToast.show();
	}
}
