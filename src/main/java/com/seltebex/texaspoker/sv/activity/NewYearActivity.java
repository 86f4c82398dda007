/*
 * Runs a nine-card scratch game for chances read from server status fetched through AmfService.
 * Each chance holds four drawn numbers. Those draws and the five digits 0 to 8 that were not drawn
 * are mapped to card images. The k-th card scratched shows the k-th draw and is reported to the
 * server. Once four cards are open, the other five get the undrawn images, all cards fade in, and
 * a prize dialog counts matches among 0, 1, 2 and 5 to pick an award tier. A Timer thread counts
 * down getFreeRemainTime and posts to mHandler, which redraws the digits on the UI thread, while
 * an AlarmManager broadcast is set for the same moment.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.NewYearActivityChance;
import com.seltebex.texaspoker.sv.model.NewYearActivityStatus;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.ScratchCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NewYearActivity extends Activity{
	private Button newYearActivityCloseBtn;
	private Button newYearActivityRuleBtn;
	private Dialog newYearActivityRuleDlg;
	private Dialog newYearActivityPrizeDlg;
	// 计时
	private ImageView hour1;
	private ImageView hour2;
	private ImageView minute1;
	private ImageView minute2;
	private TextView againChaceTv;
	private Button buyChanceBtn;
	private TextView freeChaceTv;
	private LinearLayout buyChanceLayout;
	/**
	 * Set by prizeDlg each time that dialog is built and null before then, which is why
	 * TimeLastTask checks it before posting its what-3 message.
	 */
	private TextView prizeCountDownTv;

	/**
	 * Indexed by a card's item minus one: slots 0-3 hold the drawn numbers' images in draw order,
	 * slots 4-8 the shuffled undrawn ones, and slot 9 is never written.
	 */
	private int[] resultIDs=new int[10];// 获奖的牌ID可显
	private int[] resultIDs1;// 获奖的4张牌ID
	private int[] resultIDs2;// 获奖的5张牌ID
	/**
	 * Index i in this array and in scratchCards, resultImgs, cardFrameImgs, resultImgIDs and
	 * cardFrameImgIDs all refer to card position i+1, the 1-based number reported to the server.
	 */
	private int[] scratchCardIDs;
	private ScratchCard[] scratchCards;
	private ImageView[] resultImgs;
	private ImageView[] cardFrameImgs;
	private int[] resultImgIDs;
	private int[] cardFrameImgIDs;
	private ScratchCard card0;
	private ScratchCard card1;
	private ScratchCard card2;
	private ScratchCard card3;
	private ScratchCard card4;
	private ScratchCard card5;
	private ScratchCard card6;
	private ScratchCard card7;
	private ScratchCard card8;
	private ImageView resultImg0;
	private ImageView resultImg1;
	private ImageView resultImg2;
	private ImageView resultImg3;
	private ImageView resultImg4;
	private ImageView resultImg5;
	private ImageView resultImg6;
	private ImageView resultImg7;
	private ImageView resultImg8;
	private ImageView cardFrameImg0;
	private ImageView cardFrameImg1;
	private ImageView cardFrameImg2;
	private ImageView cardFrameImg3;
	private ImageView cardFrameImg4;
	private ImageView cardFrameImg5;
	private ImageView cardFrameImg6;
	private ImageView cardFrameImg7;
	private ImageView cardFrameImg8;
	/**
	 * Latest server response, overwritten by every AmfService call including the per-card report
	 * in onStartScratch, so later reads see whatever the most recent call returned.
	 */
	private NewYearActivityStatus activityStatus;
	/**
	 * Chosen by resetChance and read by resetData, the reveal and prizeDlg; it keeps its previous
	 * value when no chance in the list qualifies.
	 */
	private NewYearActivityChance activityChance;
	private ArrayList<ScratchCard> scratchCardsClose = new ArrayList<ScratchCard>();// 界面关闭时记录
	private ArrayList<Integer> scratchCardsCloseResult = new ArrayList<Integer>();
	private PersonInformation personInfo;// 个人信息
	/**
	 * Replaced by a new Timer whenever the countdown restarts, because a cancelled java.util.Timer
	 * rejects further schedule calls.
	 */
	private Timer mTimer = new Timer();
	/**
	 * 1-based position of the card most recently touched, passed as the third argument of the
	 * mode-3 status request.
	 */
	private int curOpenCard=1;															
	/**
	 * Round-level guard so the four-card reveal and prize dialog are scheduled once per round;
	 * cleared in resetCard, while per-card reporting uses ScratchCard.isSend instead.
	 */
	private boolean isSend=false;		//判断是否发送服务器开牌的序号网络请求	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// API level 11 and above gets new_year_activity, older devices new_year_activity1;
		// setupView looks up views in either without null checks, so both need the same IDs.
		if (Build.VERSION.SDK_INT >= 11) {
			setContentView(R.layout.new_year_activity);
		} else if (Build.VERSION.SDK_INT < 11) {
			setContentView(R.layout.new_year_activity1);
		}
		// setupView runs before personInfo is read; personInfo is only needed later by the two buy
		// handlers.
		setupView();
		personInfo = Game.getHomeModel().getPersionModel();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancelling discards the scheduled countdown task so it stops running once the activity
		// is destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * The first argument of getNewYearActivityStatus selects the request kind: 1 is used for plain
	 * status refreshes, 2 only after a positive gold check in the buy handlers, and 3 with the
	 * chance id and card position when a card is first scratched.
	 */
	private void setupView() {
		//控制交互
		activityStatus = AmfService.getNewYearActivityStatus(1, 0, 0);
		
		newYearActivityCloseBtn = (Button) findViewById(R.id.new_year_activity_close);
		newYearActivityCloseBtn.setOnClickListener(btnClick);

		newYearActivityRuleBtn = (Button) findViewById(R.id.new_year_activity_rule_btn);
		newYearActivityRuleBtn.setOnClickListener(btnClick);
		// Halves the rule button's background alpha while pressed and restores it on release;
		// returning false lets the click listener still receive the tap.
		newYearActivityRuleBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					newYearActivityRuleBtn.getBackground().setAlpha(128);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					newYearActivityRuleBtn.getBackground().setAlpha(255);
				}
				return false;
			}
		});

		hour1 = (ImageView) findViewById(R.id.count_down_hour_hand1);
		hour2 = (ImageView) findViewById(R.id.count_down_hour_hand2);
		minute1 = (ImageView) findViewById(R.id.count_down_minute_hand1);
		minute2 = (ImageView) findViewById(R.id.count_down_minute_hand2);

		againChaceTv = (TextView) findViewById(R.id.again_chance_tv);
		buyChanceBtn = (Button) findViewById(R.id.buy_chance);
		buyChanceBtn.setOnClickListener(btnClick);
		freeChaceTv = (TextView) findViewById(R.id.free_chance_tv);
		buyChanceLayout = (LinearLayout) findViewById(R.id.count_down_layout);

		scratchCardIDs = new int[] { R.id.card0, R.id.card1, R.id.card2,
				R.id.card3, R.id.card4, R.id.card5, R.id.card6, R.id.card7,
				R.id.card8 };
		// The card fields are not assigned before this point, so the array starts with their null
		// values and the loop below stores the looked-up views into it.
		scratchCards = new ScratchCard[] { this.card0, this.card1, this.card2,
				this.card3, this.card4, this.card5, this.card6, this.card7,
				this.card8 };

		cardFrameImgs = new ImageView[] { this.cardFrameImg0,
				this.cardFrameImg1, this.cardFrameImg2, this.cardFrameImg3,
				this.cardFrameImg4, this.cardFrameImg5, this.cardFrameImg6,
				this.cardFrameImg7, this.cardFrameImg8 };

		resultImgs = new ImageView[] { this.resultImg0, this.resultImg1,
				this.resultImg2, this.resultImg3, this.resultImg4,
				this.resultImg5, this.resultImg6, this.resultImg7,
				this.resultImg8 };

		resultImgIDs = new int[] { R.id.resultImg0, R.id.resultImg1,
				R.id.resultImg2, R.id.resultImg3, R.id.resultImg4,
				R.id.resultImg5, R.id.resultImg6, R.id.resultImg7,
				R.id.resultImg8 };

		cardFrameImgIDs = new int[] { R.id.cardFrameImg0, R.id.cardFrameImg1,
				R.id.cardFrameImg2, R.id.cardFrameImg3, R.id.cardFrameImg4,
				R.id.cardFrameImg5, R.id.cardFrameImg6, R.id.cardFrameImg7,
				R.id.cardFrameImg8 };
		
		// For each of the nine positions, puts the card view into scratch mode and fills the view
		// arrays that every other method indexes by position.
		int items = scratchCardIDs.length;
		for (int i = 0; i < items; i++) {							//开始刮卡操作，图片初始化
			((ScratchCard) findViewById(scratchCardIDs[i])).beginScratch();
			scratchCards[i] = (ScratchCard) findViewById(scratchCardIDs[i]);
			scratchCards[i].setOnScratchListener(onScratchListener);
			resultImgs[i] = (ImageView) findViewById(resultImgIDs[i]);
			cardFrameImgs[i] = (ImageView) findViewById(cardFrameImgIDs[i]);
		}
		
   //界面初始化进入数据处理
		resetChance();
		// resetChance has just selected activityChance; null means no chance was available, so no
		// images are built and no cards are restored.
		if(activityChance!=null){
			resetData(activityChance);			//生成界面牌与中奖组合，并数据处理
			// alreadyScraps lists 1-based positions in the order they were scratched, so entry i
			// pairs with draw i; e.g. positions {"7","2"} with draws {"3","0",...} show draw 3 at
			// index 6 with item 1 and draw 0 at index 1 with item 2.
			if(activityChance.getAlreadyScraps()!=null){			//对已刮牌进行显示
				for (int i = 0; i < activityChance.getAlreadyScraps().length; i++) {
					int item=Integer.parseInt(activityChance.getAlreadyScraps()[i])-1;
					scratchCards[item].setVisibility(View.GONE);
					resultImgs[item].setVisibility(View.VISIBLE);
					cardFrameImgs[item].setVisibility(View.VISIBLE);
					
					int index=Integer.parseInt(activityChance.getRandomNumberGenerations()[i]);
					resultImgs[item].setBackgroundResource(this.resultImgItem(index));
					// Restored cards count as open and reported, so getNum includes them and
					// onStartScratch does not report them again; item i+1 keeps the draw order
					// that setCard continues from.
					scratchCards[item].isSwitch=false;
					scratchCards[item].isOpen=true;
					scratchCards[item].item=i+1;
					scratchCards[item].isSend=true;
				}
			}
		}
	}

	// 生成九张牌的图片：前4张为中奖号码，后5张为其余号码
	private void resetData(NewYearActivityChance activityChance) {
		// Reads only the first four draws for slots 0-3, so getRandomNumberGenerations must have
		// at least four entries.
		this.resultIDs1 = new int[] {
				resultImgItem(Integer.parseInt(activityChance
						.getRandomNumberGenerations()[0])),
				resultImgItem(Integer.parseInt(activityChance
						.getRandomNumberGenerations()[1])),
				resultImgItem(Integer.parseInt(activityChance
						.getRandomNumberGenerations()[2])),
				resultImgItem(Integer.parseInt(activityChance
						.getRandomNumberGenerations()[3])) };
		
			// Slots 4-8 get the images of the five digits absent from all draws, in shuffled
			// order.
			this.resultIDs2 = this.sort(activityChance
						.getRandomNumberGenerations());
			int i;
			for (i = 0; i < 4; i++) {
				this.resultIDs[i] = this.resultIDs1[i];
			}
			for (i = 0; i < 5; i++) {
				resultIDs[i + 4] = resultIDs2[i];
			}
	}

	/**
	 * Restores all nine covers and hides results for a new round, then dismisses the prize dialog;
	 * that dialog must already exist, which holds on every path here since each comes from a prize
	 * dialog control or its back key.
	 */
	private void resetCard(){
		for (int i = 0; i < 9; i++) {
			((ScratchCard) findViewById(scratchCardIDs[i])).beginScratch();
			scratchCards[i].setVisibility(View.VISIBLE);
			resultImgs[i].setVisibility(View.GONE);
			cardFrameImgs[i].setVisibility(View.GONE);
		}
		freeChaceTv.setVisibility(View.GONE);
		buyChanceLayout.setVisibility(View.VISIBLE);
		// With chances left, the again text takes the place of the buy button.
		if(activityStatus!=null&&activityStatus.getChanceList()!=null&&activityStatus.getChanceList().size()>0){
			againChaceTv.setVisibility(View.VISIBLE);
			buyChanceBtn.setVisibility(View.GONE);
		}else {
			againChaceTv.setVisibility(View.GONE);
			buyChanceBtn.setVisibility(View.VISIBLE);
		}
		newYearActivityPrizeDlg.dismiss();
		// Clearing the round guard lets showEffect schedule the reveal again in the next round.
		isSend=false;
	}

	// 控件交互监听
	View.OnClickListener btnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Rule-close and prize controls live in dialog layouts that are wired to this same
			// listener, so all clicks arrive here by view id.
			switch (v.getId()) {
			case R.id.new_year_activity_close:
				NewYearActivity.this.finish();
				break;
			case R.id.new_year_activity_rule_btn:
				newYearRuleDlg();
				break;
			case R.id.new_year_activity_rule_close:
				newYearActivityRuleDlg.dismiss();
				break;
			case R.id.new_year_activity_prize_close:
				// Cards are reset using the old status, then a fresh mode-1 status is fetched;
				// resetChance must precede resetData because resetData reads the chance it
				// selects.
				resetCard();
				activityStatus=AmfService.getNewYearActivityStatus(1, 0, 0);
				resetChance();
				resetData(activityChance);
				break;
			case R.id.new_year_activity_prize_buygold:
				// The gold check uses personInfo's cached value; zero or less shows a hint and
				// opens RechargeActivity instead of making the mode-2 request.
				if (personInfo != null) {
					if (personInfo.getGameGold() > 0) {
						activityStatus = AmfService.getNewYearActivityStatus(2,
								0, 0);
						// Cards are reset whatever the request returned, but a new chance is
						// selected only when a response came back.
						resetCard();
						
						if(activityStatus!=null){
							resetChance();
							scratchCardsClose = null;
							resetData(activityChance);

							CommonTools.showHintLong(NewYearActivity.this,
									R.string.new_year_activity_msg1);
						}
					} else {
						CommonTools.showHintLong(getApplicationContext(),
								R.string.new_year_activity_msg3);
						Intent intent = new Intent();
						intent.setClass(NewYearActivity.this,
								RechargeActivity.class);
						NewYearActivity.this.startActivity(intent);
					}
				}
				break;
			case R.id.buy_chance:
				// Unlike the prize dialog's buy button, this one leaves the cards as they are; on
				// a response it swaps the buy button for the again text before selecting the new
				// chance.
				if (personInfo != null) {
					if (personInfo.getGameGold() > 0) {
						activityStatus = AmfService.getNewYearActivityStatus(2,
								0, 0);
						if(activityStatus!= null){
							againChaceTv.setVisibility(View.VISIBLE);
							buyChanceBtn.setVisibility(View.GONE);
							CommonTools.showHintLong(NewYearActivity.this,R.string.new_year_activity_msg1);
							resetChance();
							resetData(activityChance);
						}						
						scratchCardsClose = null;
					} else {
						CommonTools.showHintLong(getApplicationContext(),
								R.string.new_year_activity_msg3);
						Intent intent = new Intent();
						intent.setClass(NewYearActivity.this,
								RechargeActivity.class);
						NewYearActivity.this.startActivity(intent);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Created on the main thread, so handleMessage runs there even though TimeLastTask sends from
	 * the Timer thread; what 1 carries formatted time, what 2 signals zero and what 3 carries raw
	 * seconds.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Characters 0-1 are the hour digits and 3-4 the minute digits; index 2 is skipped
				// as the separator.
				String str = msg.obj.toString();
				hour1.setBackgroundResource(cutDownImgItem(Integer
						.parseInt(str.substring(0, 1))));
				hour2.setBackgroundResource(cutDownImgItem(Integer
						.parseInt(str.substring(1, 2))));
				minute1.setBackgroundResource(cutDownImgItem(Integer
						.parseInt(str.substring(3, 4))));
				minute2.setBackgroundResource(cutDownImgItem(Integer
						.parseInt(str.substring(4, 5))));
			}else if (msg.what == 2) {
				// When the wait reaches zero the free text replaces the countdown and a fresh
				// status is fetched; new cards are prepared only if it lists at least one chance.
				freeChaceTv.setVisibility(View.VISIBLE);
				buyChanceLayout.setVisibility(View.GONE);
				activityStatus = AmfService.getNewYearActivityStatus(1, 0, 0);
				if(activityStatus!=null){
					if(activityStatus.getChanceList().size()>0){
						resetChance();
						resetData(activityChance);
					}
				}
			}else if(msg.what==3){
				prizeCountDownTv.setText(getString(R.string.new_year_activity_count_down2, CommonTools.changeToTimeFormat(Integer.parseInt(msg.obj.toString()))));
			}
		}
	};

	// 开牌逻辑
	ScratchCard.OnScratchListener onScratchListener = new ScratchCard.OnScratchListener() {
		// Maps the stopped card to its position and hands it to anim, which ignores repeated stops
		// for the same card within a round.
		@Override
		public void onStopScratch(ScratchCard scratchCard) {
			int id = scratchCard.getId();
			switch (id) {
			case R.id.card0:
				anim(scratchCards[0], R.id.resultImg0,
						R.id.cardFrameImg0);
				break;
			case R.id.card1:
				anim(scratchCards[1],
						R.id.resultImg1, R.id.cardFrameImg1);
				break;
			case R.id.card2:
				anim(scratchCards[2], R.id.resultImg2,
						R.id.cardFrameImg2);
				break;
			case R.id.card3:
				anim(scratchCards[3], R.id.resultImg3,
						R.id.cardFrameImg3);
				break;
			case R.id.card4:
				anim(scratchCards[4], R.id.resultImg4,
						R.id.cardFrameImg4);
				break;
			case R.id.card5:
				anim(scratchCards[5],
						R.id.resultImg5, R.id.cardFrameImg5);
				break;
			case R.id.card6:
				anim(scratchCards[6], R.id.resultImg6,
						R.id.cardFrameImg6);
				break;
			case R.id.card7:
				anim(scratchCards[7], R.id.resultImg7,
						R.id.cardFrameImg7);
				break;
			case R.id.card8:
				anim(scratchCards[8], R.id.resultImg8,
						R.id.cardFrameImg8);
				break;
			default:
				break;
			}
		}

		// Records the 1-based position and lets setCard assign the card's image; the report below
		// goes out once per card per round and its response replaces activityStatus.
		@Override
		public void onStartScratch(ScratchCard scratchCard) {			//当开始刮牌时处理逻辑
			int id = scratchCard.getId();
			switch (id) {
			case R.id.card0:
				curOpenCard=1;
				setCard(scratchCards[0]);
				break;
			case R.id.card1:
				curOpenCard=2;
				setCard(scratchCards[1]);
				break;
			case R.id.card2:
				curOpenCard=3;
				setCard(scratchCards[2]);
				break;
			case R.id.card3:
				curOpenCard=4;
				setCard(scratchCards[3]);
				break;
			case R.id.card4:
				curOpenCard=5;
				setCard(scratchCards[4]);
				break;
			case R.id.card5:
				curOpenCard=6;
				setCard(scratchCards[5]);
				break;
			case R.id.card6:
				curOpenCard=7;
				setCard(scratchCards[6]);
				break;
			case R.id.card7:
				curOpenCard=8;
				setCard(scratchCards[7]);
				break;
			case R.id.card8:
				curOpenCard=9;
				setCard(scratchCards[8]);
				break;
			default:
				break;
			}
			
			if(activityChance!=null){
				if(!scratchCard.isSend){			//若该张牌未发送服务器  发送此次打开的牌开牌的序号
				activityStatus = AmfService.getNewYearActivityStatus(3, activityChance.getId(),curOpenCard); 
				scratchCard.isSend=true;
				}
			}
		}

		@Override
		public void onScratchChange(ScratchCard scratchCard, float clearArea,				//当刮牌面积改变后
				float frameArea) {

		}
	};

	// alpha effect
	private void showEffect(ScratchCard scratchCard, ImageView resultImg,
			ImageView cardFrameImg, int resultImgID) {
		// Reveals this card, and when it makes four open cards with the round guard unset,
		// schedules the rest: after 3000 ms each covered card fades to its image, and 5000 ms
		// later the prize dialog appears. Example: the fourth card stops at t=0, shows at 3 s, the
		// others at 6 s, the dialog at 11 s.
		alphaAnimEffect(scratchCard, resultImg, cardFrameImg, resultImgID);
		if (getNum(scratchCards) == 4 && !this.isSend) {
			this.isSend=true;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < scratchCards.length; i++) {
						if (scratchCardsClose == null) {
							scratchCardsClose = new ArrayList<ScratchCard>();
						}
						if (scratchCardsCloseResult == null) {
							scratchCardsCloseResult = new ArrayList<Integer>();
						}
						// Revealed covers were set GONE, so only covers still visible are handled
						// here; their items 5-9 were set by setCard when the fourth card opened,
						// and null frames keep them unframed.
						if (scratchCards[i].isShown()
									&& scratchCards[i].item > 0) {
								alphaAnimEffect(scratchCards[i], resultImgs[i],null, resultIDs[scratchCards[i].item - 1]);
						}
					}
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
								// prizeDlg receives the chance's draws array and sorts that array
								// in place.
								prizeDlg(activityChance.getRandomNumberGenerations());
								if(activityStatus!=null){
									// With no chances left the countdown restarts from
									// getFreeRemainTime, and the alarm is set only when that time
									// is non-zero.
									if(activityStatus.getChanceList().size()==0){
										if (mTimer != null) {
											mTimer.cancel();
										}
										mTimer = new Timer();
										TimeLastTask task = new TimeLastTask(
												activityStatus.getFreeRemainTime(), mHandler);
										startTimer(task);
										if(activityStatus.getFreeRemainTime()!=0){
											AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
											Intent intent = new Intent(NewYearActivity.this, ActivityReceiver.class);
											intent.putExtra("ActivityType", "NewYear");
											PendingIntent pendingIntent = PendingIntent.getBroadcast(NewYearActivity.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
											// Request code 1 with FLAG_UPDATE_CURRENT matches
											// resetChance, so a new set replaces any earlier alarm
											// for this intent; seconds times 1000 gives
											// milliseconds, e.g. 3600 fires one hour from now.
											alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+activityStatus.getFreeRemainTime()*1000, pendingIntent);
										}
									}
								}
								
						}
					}, 5000);
				}
			}, 3000);
		}
	}

	// 动画逻辑
	private void alphaAnimEffect(ScratchCard scratchCard, ImageView resultImg,
			ImageView cardFrameImg, int resultImgID) {
		// Results and frames fade in over 3000 ms while the cover fades out; each null view is
		// skipped.
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(3000);
		AlphaAnimation alphaAnim2 = new AlphaAnimation(1, 0);
		alphaAnim2.setDuration(3000);
		if (scratchCard != null) {
			// The cover is set GONE before its fade-out starts.
			scratchCard.setVisibility(View.GONE);
			scratchCard.startAnimation(alphaAnim2);
		}

		if (resultImg != null) {
			resultImg.setVisibility(View.VISIBLE);
			resultImg.setBackgroundResource(resultImgID);
			resultImg.startAnimation(alphaAnim);
		}

		if (cardFrameImg != null) {
			cardFrameImg.setVisibility(View.VISIBLE);
			cardFrameImg.startAnimation(alphaAnim);
		}
	}

	// 新年活动规则
	public void newYearRuleDlg() {
		// Builds a fresh rule dialog on each call, sized layx580 by layy410, and fills the four
		// award labels from activityStatus, which must be non-null since it is read without a
		// check.
		LayoutInflater inflater = LayoutInflater.from(NewYearActivity.this);
		View newYearActivityRuleLayout = inflater.inflate(
				R.layout.new_year_activity_rule, null);
		CommonUI.setupViewOnClickListener(newYearActivityRuleLayout,
				R.id.new_year_activity_rule_close,btnClick);
		
			CommonUI.setTextViewLabel(newYearActivityRuleLayout,
					R.id.new_year_activity_find_prize1,
					getString(R.string.new_year_activity_find_prize,
							CommonUtils.getInstance().getChangeDataFormat(
									activityStatus.getAward1())));
			CommonUI.setTextViewLabel(newYearActivityRuleLayout,
					R.id.new_year_activity_find_prize2,
					getString(R.string.new_year_activity_find_prize,
							CommonUtils.getInstance().getChangeDataFormat(
									activityStatus.getAward2())));
			CommonUI.setTextViewLabel(newYearActivityRuleLayout,
					R.id.new_year_activity_find_prize3,
					getString(R.string.new_year_activity_find_prize,
							CommonUtils.getInstance().getChangeDataFormat(
									activityStatus.getAward3())));
			CommonUI.setTextViewLabel(newYearActivityRuleLayout,
					R.id.new_year_activity_find_prize4,
					getString(R.string.new_year_activity_find_prize,
							CommonUtils.getInstance().getChangeDataFormat(
									activityStatus.getAward4())));
		newYearActivityRuleDlg = new Dialog(NewYearActivity.this,
				R.style.Theme_Style_Dialogstyle);
		int width = this.getResources().getDimensionPixelSize(R.dimen.layx580);
		int height = this.getResources().getDimensionPixelSize(R.dimen.layy410);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
		newYearActivityRuleDlg.setContentView(newYearActivityRuleLayout, lp);
		newYearActivityRuleDlg.show();
	}

	// 中奖结果对话框
	private void prizeDlg(String[] strArr) {
		// The first four sorted draws decide the prize: how many are 0, 1, 2 or 5 picks layout and
		// award tier. String sorting matches numeric order for single digits; e.g.
		// {"5","3","0","8"} becomes {"0","3","5","8"}, matching "0" and "5", so award2 is shown.
		LayoutInflater inflater = LayoutInflater.from(this);	
		Arrays.sort(strArr);
		ArrayList<String> arrays=new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			if(strArr[i].equals("0")||strArr[i].equals("1")||strArr[i].equals("2")||strArr[i].equals("5")){
				arrays.add(strArr[i]);
			}
		}							
		View newYearActivityLayout;
		int width;
		int height;
		// No match uses the shorter no-prize layout at layy300 height; any match uses the prize
		// layout at layy410.
		if(arrays.size()==0){
			newYearActivityLayout=inflater.inflate(R.layout.new_year_activity_prize1, null);
			width = this.getResources().getDimensionPixelSize(R.dimen.layx580);
			height = this.getResources().getDimensionPixelSize(R.dimen.layy300);
		}else{
			newYearActivityLayout =inflater.inflate(R.layout.new_year_activity_prize, null);
			width = this.getResources().getDimensionPixelSize(R.dimen.layx580);
			height = this.getResources().getDimensionPixelSize(R.dimen.layy410);
		}
		// Both layouts must contain the buy-gold, close, countdown, description and no-prize
		// views, since they are looked up and used unconditionally.
		Button prizeBuyGoldBtn = (Button) newYearActivityLayout.findViewById(R.id.new_year_activity_prize_buygold);
		prizeBuyGoldBtn.setOnClickListener(btnClick);
		
		CommonUI.setupViewOnClickListener(newYearActivityLayout,R.id.new_year_activity_prize_close,btnClick);

		prizeCountDownTv = (TextView) newYearActivityLayout.findViewById(R.id.new_year_activity_prize_count_down);
		TextView prizeDesTv = (TextView) newYearActivityLayout.findViewById(R.id.new_year_activity_prize_des);
		TextView newyearNoPrizeTv=(TextView) newYearActivityLayout.findViewById(R.id.new_year_activity_no_prize);
		
		if (this.activityStatus != null) {
			
			if (activityStatus.getFreeRemainTime() == 0) {
				prizeCountDownTv.setVisibility(View.GONE);
			} else {
				prizeCountDownTv.setVisibility(View.VISIBLE);
			}
			
			// No match, no remaining wait and a non-null chance list hide the buy button and show
			// the no-prize text.
			if(arrays.size()==0&&this.activityStatus.getFreeRemainTime()==0&&this.activityStatus.getChanceList()!=null){
					prizeBuyGoldBtn.setVisibility(View.INVISIBLE);
					newyearNoPrizeTv.setVisibility(View.VISIBLE);
			}
			
			// Each tier 1-4 has its own format string taking that many matched digits plus the
			// amount, which is wrapped in a font tag rendered through Html.fromHtml.
			if(arrays.size()==1){
				int award = activityStatus.getAward1();
				
				prizeDesTv
				.setText(Html
						.fromHtml(getString(
								R.string.new_year_activity_prize_des1,
								arrays.get(0), "<font color=#ffe012>"
										+ CommonUtils.getInstance()
												.getChangeDataFormat(award)
										+ "</font>")));
			}else if (arrays.size() == 2) {
				int award = activityStatus.getAward2();
				
				prizeDesTv
						.setText(Html.fromHtml(getString(
								R.string.new_year_activity_prize_des2,
								arrays.get(0), arrays.get(1),
								"<font color=#ffe012>"
										+ CommonUtils.getInstance()
												.getChangeDataFormat(award)
										+ "</font>")));
			} else if (arrays.size() == 3) {
				int award = activityStatus.getAward3();
				
				prizeDesTv
						.setText(Html.fromHtml(getString(
								R.string.new_year_activity_prize_des3,
								arrays.get(0), arrays.get(1), arrays.get(2),
								"<font color=#ffe012>"
										+ CommonUtils.getInstance()
												.getChangeDataFormat(award)
										+ "</font>")));
			} else if (arrays.size()==4) {
				int award = activityStatus.getAward4();
				
				prizeDesTv
						.setText(Html.fromHtml(getString(
								R.string.new_year_activity_prize_des4,
								arrays.get(0), arrays.get(1), arrays.get(2),arrays.get(3),
								"<font color=#ffe012>"
										+ CommonUtils.getInstance()
												.getChangeDataFormat(award)
										+ "</font>")));
			} 
		}
		// With chances left, this overrides the visibility set above: the buy button is hidden and
		// the countdown view shows a fixed description, which TimeLastTask's what-3 updates may
		// replace while the view is shown.
		if(activityStatus!=null&&activityStatus.getChanceList()!=null&&activityStatus.getChanceList().size()>0){
				prizeBuyGoldBtn.setVisibility(View.INVISIBLE);
				prizeCountDownTv.setVisibility(View.VISIBLE);
				prizeCountDownTv.setText(R.string.new_year_activity_des);
		}
		newYearActivityPrizeDlg = new Dialog(this,R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
		newYearActivityPrizeDlg.setContentView(newYearActivityLayout, lp);
		
		// The dialog is still created and stored when the activity is finishing, so resetCard can
		// later dismiss it.
		if(!this.isFinishing()){
			newYearActivityPrizeDlg.show();	
		}
		newYearActivityPrizeDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {		//监听返回键

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Releasing back starts a new round the same way as the close button; returning
				// false leaves the key to the dialog's default handling.
				if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP){
					resetCard();
					activityStatus=AmfService.getNewYearActivityStatus(1, 0, 0);
					resetChance();
					resetData(activityChance);
				}
				return false;
			}
		});
	}

	/**
	 * First tick after 1000 ms, then every 1000 ms; callers create a new mTimer before each call.
	 */
	private void startTimer(TimerTask task) {
		mTimer.schedule(task, 1000, 1000);
	}

	// 倒计时
	class TimeLastTask extends TimerTask {
		/**
		 * Remaining seconds, decremented before each report.
		 */
		private long lastTime;
		Message msg;
		private Handler mHandler = null;

		public TimeLastTask(long second, Handler mh) {
			lastTime = second;
			this.mHandler = mh;
		}

		/**
		 * Runs on the Timer thread and only posts messages; started with 3, the ticks report 2, 1
		 * and 0, and at 0 it also sends what 2 and cancels itself.
		 */
		public void run() {
			lastTime -= 1;
			msg = mHandler.obtainMessage();
			msg.what = 1;
			msg.obj = CommonTools.changeToTimeFormat(lastTime);
			mHandler.sendMessage(msg);

			if (lastTime == 0) {
				msg = mHandler.obtainMessage();
				msg.what = 2;
				mHandler.sendMessage(msg);
				cancel();
			}
			// The raw seconds go out only while the prize dialog's countdown view is on screen.
			if(prizeCountDownTv!=null&&prizeCountDownTv.isShown()){
				msg=mHandler.obtainMessage();
				msg.what=3;
				msg.obj=lastTime;
				mHandler.sendMessage(msg);
			}
		}
	}

	// 随机
	private int[] randomArray(int[] array) {
		// Swaps each index with a random index anywhere in the array and returns the same array
		// object, mutated.
		int len = array.length;
		Random random = new Random();
		for (int i = 0; i < len; i++) {
			int p = random.nextInt(len);
			int tmp = array[i];
			array[i] = array[p];
			array[p] = tmp;
		}
		return array;
	}

	// pick the 5 numbers not drawn and shuffle their images
	private int[] sort(String[] strArr) {
		// Collects digits 0-8 missing from strArr in ascending order, maps the first five to
		// images and shuffles them; draws {"1","4","6","7"} leave 0, 2, 3, 5, 8. At least five
		// digits must be missing, or list2.get throws.
		int[] arr = new int[5];
		List<String> list1 = Arrays.asList(strArr);
		List<String> list2 = new ArrayList<String>();
		for (int i = 0; i < 9; i++) {
			if (!list1.contains("" + i)) {
				list2.add("" + i);
			}
		}
		for (int i = 0; i < 5; i++) {
			arr[i] = resultImgItem(Integer.parseInt(list2.get(i)));
		}
		arr = randomArray(arr);
		return arr;
	}

	// switch cut down num content
	private int cutDownImgItem(int num) {
		// Digits 0-9 map to countdown images; any other value falls back to the image for 0.
		int cutDownImgID = R.drawable.new_year_activity_cutdown0;
		switch (num) {
		case 0:
			cutDownImgID = R.drawable.new_year_activity_cutdown0;
			break;
		case 1:
			cutDownImgID = R.drawable.new_year_activity_cutdown1;
			break;
		case 2:
			cutDownImgID = R.drawable.new_year_activity_cutdown2;
			break;
		case 3:
			cutDownImgID = R.drawable.new_year_activity_cutdown3;
			break;
		case 4:
			cutDownImgID = R.drawable.new_year_activity_cutdown4;
			break;
		case 5:
			cutDownImgID = R.drawable.new_year_activity_cutdown5;
			break;
		case 6:
			cutDownImgID = R.drawable.new_year_activity_cutdown6;
			break;
		case 7:
			cutDownImgID = R.drawable.new_year_activity_cutdown7;
			break;
		case 8:
			cutDownImgID = R.drawable.new_year_activity_cutdown8;
			break;
		case 9:
			cutDownImgID = R.drawable.new_year_activity_cutdown9;
			break;

		default:
			break;
		}
		return cutDownImgID;
	}

	// switch result image content
	private int resultImgItem(int item) {
		// Values 0-8 map to card images; any other value falls back to the image for 0.
		int ImgID = R.drawable.new_year_activity_card_img0;
		switch (item) {
		case 0:
			ImgID = R.drawable.new_year_activity_card_img0;
			break;
		case 1:
			ImgID = R.drawable.new_year_activity_card_img1;
			break;
		case 2:
			ImgID = R.drawable.new_year_activity_card_img2;
			break;
		case 3:
			ImgID = R.drawable.new_year_activity_card_img3;
			break;
		case 4:
			ImgID = R.drawable.new_year_activity_card_img4;
			break;
		case 5:
			ImgID = R.drawable.new_year_activity_card_img5;
			break;
		case 6:
			ImgID = R.drawable.new_year_activity_card_img6;
			break;
		case 7:
			ImgID = R.drawable.new_year_activity_card_img7;
			break;
		case 8:
			ImgID = R.drawable.new_year_activity_card_img8;
			break;
		default:
			break;
		}
		return ImgID;
	}

	// count false entries
	public static int getCount(boolean arr[]) {
		// Counts entries that are false; an empty array gives 0.
		int count = 0;
		for (int i = 0; i < arr.length; i++) {
			if (!arr[i]) {
				count++;
			}
		}
		return count;
	}

	// get open cards num
	private int getNum(ScratchCard[] scratchCards) {
		// Counts cards flagged open, including those restored in setupView; a null or empty array
		// gives 0.
		int num=0;
		if (scratchCards != null && scratchCards.length > 0) {
			for (int i = 0; i < scratchCards.length; i++) {
				if(scratchCards[i].isOpen){
					num++;
				}
			}
		}
		return num;
	}

	// has only one anim
	private void anim(final ScratchCard scratchCard,final int frontResultImgID,final int frontCardFrameImgID) {
		// isAnim stays set until resetChance clears it, so each card is revealed once per round;
		// item must be non-zero when the delayed showEffect runs, which setCard ensures at scratch
		// start.
		if (!scratchCard.isAnim) {
			scratchCard.isAnim = true;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showEffect(
							scratchCard,
							(ImageView) findViewById(frontResultImgID),
							(ImageView) findViewById(frontCardFrameImgID), resultIDs[scratchCard.item-1]);
				}
			}, 3000);
		}
	}

	// set chance card
	private void setCard(ScratchCard scratchCard) {
		// The card's item becomes the open count, so the k-th card opened shows the k-th draw;
		// with two open, touching a third gives item 3 and resultIDs[2].
		scratchCard.isOpen = true;
		if (scratchCard.item == 0) {
			scratchCard.item = getNum(scratchCards);
		}
		// At exactly four open, the five unopened cards get items 5-9 in random order so they show
		// the undrawn images; isSwitch is cleared on every card but this one.
		if (getNum(scratchCards) == 4) {
			int[] arr = this.randomArray(new int[] { 5, 6, 7, 8, 9 });
			ArrayList<ScratchCard> arrace = new ArrayList<ScratchCard>();
			for (int i = 0; i < 9; i++) {
				if (scratchCards[i].getId() != scratchCard.getId()) {
					scratchCards[i].isSwitch = false;
				}
				if (!scratchCards[i].isOpen) {
					arrace.add(scratchCards[i]);
				}
			}
			
			for (int k = 0; k < 5; k++) {
				arrace.get(k).item = arr[k];
			}
		}
		// The touched card's own background is set to its image while it is being scratched.
		scratchCard.setBackgroundResource(resultIDs[scratchCard.item - 1]);
	}

	//进入界面时或者关闭或者停止刮牌后重置
	private void resetChance() {
		// A null status leaves card flags, the chance, the countdown and the alarm unchanged.
		if (activityStatus == null) {
			return;
		}
		// Clears every card's open, anim, item and report flags; isSwitch is set only when chances
		// exist.
		if (activityStatus.getChanceList() != null
				&& activityStatus.getChanceList().size() > 0) {
			for (int i = 0; i < 9; i++) {
				scratchCards[i].isSwitch = true;
				scratchCards[i].isOpen = false;
				scratchCards[i].isAnim = false;
				scratchCards[i].item = 0;
				scratchCards[i].isSend=false;
			}
			if(activityStatus.getChanceList().size()==1){
					activityChance = (NewYearActivityChance) activityStatus.getChanceList().get(0);
			}else if(activityStatus.getChanceList().size()>1){
				for (int i = 0; i <2; i++) {			//最多2张机会
						if (((NewYearActivityChance) activityStatus.getChanceList().get(i)).getAlreadyScraps()!=null) {
							activityChance = (NewYearActivityChance) activityStatus.getChanceList().get(i);
						}else {
							if (((NewYearActivityChance) activityStatus.getChanceList().get(i)).getType()==2) {
							activityChance = (NewYearActivityChance) activityStatus.getChanceList().get(i);
							}
						}
				}
			}
		} else {
			for (int i = 0; i < 9; i++) {
				scratchCards[i].isSwitch = false;
				scratchCards[i].isOpen = false;
				scratchCards[i].isAnim = false;
				scratchCards[i].item = 0;
				scratchCards[i].isSend=false;
			}

		}
		// Zero remaining time shows the free text; otherwise the countdown layout shows, and the
		// timer and alarm restart from the remaining seconds.
		if (activityStatus != null && activityStatus.getFreeRemainTime() == 0) {
			freeChaceTv.setVisibility(View.VISIBLE);
			buyChanceLayout.setVisibility(View.GONE);
		} else {
			freeChaceTv.setVisibility(View.GONE);
			buyChanceLayout.setVisibility(View.VISIBLE);
			if (this.activityStatus.getChanceList() != null
					&& this.activityStatus.getChanceList().size() > 0) {
				againChaceTv.setVisibility(View.VISIBLE);
				buyChanceBtn.setVisibility(View.GONE);
			}
			if (mTimer != null) {
				mTimer.cancel();
			}
			mTimer = new Timer();
			TimeLastTask task = new TimeLastTask(
					activityStatus.getFreeRemainTime(), mHandler);
			startTimer(task);
			
			// 利用系统时间做定时任务
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Uses the same request code and flag as showEffect, so setting it again replaces the
			// earlier alarm for this intent.
			Intent intent = new Intent(NewYearActivity.this, ActivityReceiver.class);
			intent.putExtra("ActivityType", "NewYear");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(NewYearActivity.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+activityStatus.getFreeRemainTime()*1000, pendingIntent);
			
			// Draws the digits at once instead of waiting a second for the first tick; a non-digit
			// character only logs a NumberFormatException.
			String str = CommonTools.changeToTimeFormat(this.activityStatus.getFreeRemainTime());
			try{
			hour1.setBackgroundResource(cutDownImgItem(Integer.parseInt(str.substring(0,1))));
			hour2.setBackgroundResource(cutDownImgItem(Integer.parseInt(str.substring(1,2))));
			minute1.setBackgroundResource(cutDownImgItem(Integer.parseInt(str.substring(3,4))));
			minute2.setBackgroundResource(cutDownImgItem(Integer.parseInt(str.substring(4,5))));
			}catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}	
}
