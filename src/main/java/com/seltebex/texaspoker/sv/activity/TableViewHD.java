package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.gif.Panel;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.PersonPropAdapter;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.sv.util.ActivityTools;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.ManualToast;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Poker table screen activity.
 */
public class TableViewHD extends BaseActivity {

	private static final int GET_MESSAGE = 0X03;
	private static final int DEL_FRIEND = 0X04;
	
	private static final String TAG = "TableViewHD";
	/** 设备震动 */
	public static boolean vibrate = false;

	/**
	 * Static, so the value is shared across every instance of this screen and outlives any single
	 * one; -1 marks it as not yet set.
	 */
	public static short onlineTime = -1;

	/**
	 * Created with the activity; a Timer runs its tasks on its own background thread, not the UI
	 * thread.
	 */
	private Timer mTimer = new Timer();
	private int slot_count;

	/**
	 * Two separate maps of sound ids; values loaded into a SoundPool are only playable once
	 * loading completes, which is what the second map is named for.
	 */
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

	private ImageButton backBtn = null;
	private ImageButton standupBtn = null;
	private ImageButton cardtypeBtn = null;
	

	/** 电池信息广播接收器 */
	private PowerIntentReceiver mPowerReceiver = null;
	/** 时间广播接收器 */
	private TimeIntentReceiver mTimeReceiver = null;

	private boolean isUserUpgrade = false;

	private Dialog cardtypeDlg = null;
	private CheckBox closeVoiceBtn;

	private TextView tableChoiceOneTv = null;
	private TextView tableChoiceTwoTv = null;
	private TextView tableChoiceThreeTv = null;
	private TextView tableChoiceFourTv = null;
	private TextView tableChoiceFiveTv = null;
	private TextView tableChoiceSixTv = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private CheckBox tableChoiceFourCb = null;
	private CheckBox tableChoiceSixCb = null;
	private TextView tableChoiceOneCbTv = null;
	private TextView tableChoiceTwoCbTv = null;
	private TextView tableChoiceThreeCbTv = null;
	private TextView tableChoiceFourCbTv = null;
	private TextView tableChoiceSixCbTv = null;

	// ----------------------------------------------------------------
	
	private Panel panel;

	private RelativeLayout mainLayout;	

	// -----------------------state flag---------------------------------
	private boolean mIsQuickChip = false;
	private boolean isGameStart = false;
	private boolean isFastStart = false;
	private boolean isNetWorkError = false;
	private boolean isFirstSitdown = true;
	private boolean isOnstop = false;
	private long onStopTime = 0;
	private long onResumeTime = 0;
	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;
	private boolean m_bAutoFold = false;
	private boolean hasAllHappy;
	private boolean isSoundOpen;

	// ----------------------------------------------------------------------------
	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;
	private int preDealer = 0;
	private byte distance = 0;
	private TextView roomInfoTv = null;

	/** 用户聊天输入框 */
	private TextView chatEt = null;	

	// -------------------定义HD玩家布局----------------------------
	private ImageView openPoker1, openPoker2, openPoker3, openPoker4, openPoker5;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private ImageView userPokerOneIv1 = null;
	private ImageView userPokerTwoIv1 = null;
	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3, smallPokerLeft4, smallPokerLeft5, smallPokerLeft6, smallPokerLeft7, smallPokerLeft8, smallPokerLeft9;
	private ImageView smallPokerRight1, smallPokerRight2, smallPokerRight3, smallPokerRight4, smallPokerRight5, smallPokerRight6, smallPokerRight7, smallPokerRight8, smallPokerRight9;
	
	private ImageView arrowImg1, arrowImg2;
	
	/** 座位 */
	private ImageView chair1, chair2, chair3, chair4, chair5, chair6, chair7, chair8, chair9;
	private View player1, player2, player3, player4, player5, player6,player7, player8,player9;
	private ImageView gift1, gift2, gift3, gift4, gift5, gift6, gift7, gift8, gift9;
	private View chipLayout1, chipLayout2, chipLayout3, chipLayout4, chipLayout5, chipLayout6, chipLayout7, chipLayout8, chipLayout9;
	/** 筹码背景 */
	private ImageView chipDrawable1, chipDrawable2, chipDrawable3, chipDrawable4, chipDrawable5, chipDrawable6,chipDrawable7, chipDrawable8,chipDrawable9;
	/** 筹码 */
	
	private TextView chipValue1, chipValue2, chipValue3, chipValue4, chipValue5, chipValue6, chipValue7, chipValue8, chipValue9;
	/** 庄家 */
	private ImageView banker1,banker2,banker3,banker4,banker5,banker6,banker7,banker8,banker9;
	// ------------------筹码动画-------------------------------
	private ImageView chipAnim1, chipAnim2, chipAnim3, chipAnim4, chipAnim5, chipAnim6, chipAnim7, chipAnim8, chipAnim9;
	private TextView moneyAddAnim1, moneyAddAnim2, moneyAddAnim3, moneyAddAnim4, moneyAddAnim5, moneyAddAnim6, moneyAddAnim7, moneyAddAnim8, moneyAddAnim9;
	private ImageView sendChipIv = null;
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	private AnimationDrawable sitdowAnimation = null;
	private ImageView dealerAnimIv = null;
	private AnimationDrawable anim = null;

	// 奖池
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	private ImageView dajialeImg;
	private TextView dajialePotTv;

	// 荷官小费
	private ImageView dealerTipAnim;
	private ImageView dealerTipAnim1;
	private ImageButton dealerTipBtn;
	private LinearLayout dealerTipsLayout;

	// 加注
	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView mIVAllin = null;
	private long nSeekLength = 0;
	private int raiseChipValue = 0;

	// 买入
	private Dialog m_buyinDlg = null;
	private int mBuyinMoney = 0;
	private Button buyAllTable;
	private Button buyMyself;

	private ManualToast toast = null;
	private Runnable seatRunnable = null;
	private Toast seatToast = null;

	/**
	 * Chat message kinds, 1 to 7, kept as byte values so they match the byte-typed chat type
	 * field.
	 */
	public static final byte CHAT_FIXED_WORDS = 1; // 固定常用语
	public static final byte CHAT_PLAYER_WORDS = 2; // 用户说话
	public static final byte CHAT_PLAYER_EXPRE = 3; // 表情
	public static final byte CHAT_PLAYER_VIP_EXPRE = 4; // Vip表情：（滑稽、土豪...）
	public static final byte CHAT_TABLEVIEW_DYNAMIC = 5; // 玩家手牌动态：（换牌，重提、自由跟注...）
	public static final byte CHAT_SYSTEM_WARN = 6; // 系统警告
	public static final byte CHAT_PLAYER_INTERACTION_EXPRE = 7; // 交互表情：（鸡蛋、鲜花...）

	// 在线时长
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	/** 计时 */
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	private Animation mAnimationRotate = null;

	private Dialog playerInfoDlg = null;
	
	private ArrayList<Byte> listPokerStyle = null;
	private TextView mTvPokersytleNum = null;
	private int pokerStyle;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private TablePlayerActionInfo playerActionInfo;
	private int bigBlind = 0;
	private int chipBlindValue = 0;

	// 表情扩展包
	private int interactionGifId[] = null;
	private int interactionExpreId[] = null;
	private int interactionGifTime[] = null;
	private int interactionGifW[][] = null;
	private RelativeLayout.LayoutParams interactionParams = null;
	private int interactionCount = 0;
	
	/**
	 * Holds the list object returned by the home model when this field is initialised, so changes
	 * made through either reference are seen by both.
	 */
	private ArrayList<MessageInformation> msgList = Game.getHomeModel().getListAddFriendMsg();
	private Button mBtnMailCount;
	private boolean mBSendChipAllSeatdown = false;
	
	/** 在线好友dialog */
	private FriendDialog mDlgOnlineFriend = null;
	/** 欢迎界面 */
	private Dialog mDlgWelcomePush;
	
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private HashMap<Byte, TablePlayer> hashPlayers = null;

	private int plyerId;
	/**
	 * Nine seats per table, matching the nine-way chair, player, chip and banker view groups
	 * below.
	 */
	private byte s_tablePlayers = 9;
	private List<Map<String, Object>> chatWordsList = null;
	
	private long totaltime;
	private long begin_lastime;
	private long blind_update_tm; //盲注更新时间
	private Handler handler = new Handler();
	private HashMap<Integer, Boolean> chatMap = new HashMap<Integer, Boolean>();
	
	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;
	
	private boolean bAutoBuyin = false;
	private boolean bClickSitDownBtn = true;

	private ImageButton rechargeBtn = null;
	private ImageView rechargeBtnBg = null;

	private ActivityTools activityTools = null;
	private ActivitiesStatus activitiesStatus = null;

	private Button allHappyButton;
	private int allHappyStatus;
	private long allHappyTimes;
	
	private SharedPreferences mSharedPreferences;
	private LruCache<String, Bitmap> mMemoryCache;
	
	private Resources mResources = null;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	// ---------------------------------------------
	private float initAngle = 0;
	private ImageView lightImg = null;

	private String versionName = "";
	
	private int sendChips = 0;
	
	private boolean isShowCutBlind = false;

	/**
	 * Sixteen frame names for the sit-down animation, in playback order; frames are looked up by
	 * name, so each must match a drawable resource.
	 */
	private String[] sitDownDrawableName = { "table_sitdown1", "table_sitdown2", "table_sitdown3", "table_sitdown4",
			"table_sitdown5", "table_sitdown6", "table_sitdown7", "table_sitdown8", "table_sitdown9", "table_sitdown10",
			"table_sitdown11", "table_sitdown12", "table_sitdown13", "table_sitdown14", "table_sitdown15",
			"table_sitdown16" };
	/**
	 * Eighteen frame names for the win animation, in playback order.
	 */
	private String[] winDrawableName = { "table_win1", "table_win2", "table_win3", "table_win4", "table_win5",
			"table_win6", "table_win7", "table_win8", "table_win9", "table_win10", "table_win11", "table_win12",
			"table_win13", "table_win14", "table_win15", "table_win16", "table_win17", "table_win18" };

	/** 电量 */
	private ProgressBar powerProgress = null;
	/** 时间 */
	private TextView timeText = null;

	/**
	 * Room type codes compared against roomInfoRoomType, which is also a byte.
	 */
	public static final byte TEXAS_WEEKLY_CHAMPIONSHIP_MATCH_ROOM = 18;
	public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 17;
	/**
	 * Table size in seats; the seat view groups above each hold exactly this many.
	 */
	private static final int s_SumTablePlayers = 9;
	
	private SoundPool mSoundPool;

	/**
	 * What codes for the championship timers: total time, blind refresh and time left before the
	 * match starts.
	 */
	public static final int MSG_CHAMPIONSHIP_TOTAL_TIME = 1;
	public static final int MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME = 2; //刷新盲注
	public static final int MSG_CHAMPIONSHIP_START_LAST_TIME = 3; //开始比赛的剩余时间
	
	/**
	 * Ten seconds in milliseconds.
	 */
	private static final long TEN_SECONDS = 10*1000;
	private int mStep;

	/**
	 * Durations in milliseconds.
	 */
	private static final int ANIM_TIME = 250;
	private static final int LAST_TIME = 80;
	/**
	 * Alpha values on the 0 to 255 scale: fully opaque and roughly half transparent (127).
	 */
	private static final int Opaque = 255;
	private static final int Half_Transparentcy = 127;
	private static final long BLIND_UPDATE_LAST_TIME = 300;
	
	private SendChipRunnable mRunnableSendChip;
	
	private PersonPropAdapter myVipcardAdapter;
	private ListView myVipcardList;
	private View myView = null;
	private boolean isTimeout = false;

	private Dialog myVipcardDlg;
	private DialogTools dialogTools = null;	
	

	private boolean isInGame = true;

	private ActivitiesAdapter viewPageAdapter;
	private ArrayList<View> viewPagesList;
	private ViewPager viewpages;
	private ViewGroup viewpoints;
	private ImageView[] pointsImageViews;
	private ArrayList<ActivitiesModel> activities;
	private ListView eliminationResultList;
	private ListView fixedwordLv;
	private EliminationResultAdapter resultAdapter;
	private TextView waitNextTipView;

	private long activityCountDown = 0;
	private DialogModel dialogModel;
	public boolean firstTimeGame = false;
	private Dialog handsPrizesDlg;
	private GridView fixedexpressionGv;
	
	
	/**
	 * Runs on the thread whose Looper was current when the activity was constructed, so the
	 * handlers here may touch views directly.
	 */
	Handler amfServiceHandler = new Handler(){

		public void handleMessage(Message msg){

			switch(msg.what){
			// Runs the add-friend message check only when mBSendChipAllSeatdown is clear, then
			// always clears the flag, so a set flag suppresses exactly one check. The mail count
			// is refreshed in both cases.
			case GET_MESSAGE:
				if(!mBSendChipAllSeatdown){
					checkSystemMessageAddfriendEvent();
				}
				mBSendChipAllSeatdown = false;
				
				updateFriendMailCount();
				
				
				break;
			// Deleting a friend is handled by reloading the friend list rather than by removing
			// one entry locally.
			case DEL_FRIEND:
				getFriends();
				break;
			}
		}
	};

	
	private class TimeIntentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only ACTION_TIME_TICK updates the clock; that broadcast fires once a minute, so the
			// text shows hours and minutes and never seconds.
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				Calendar date = Calendar.getInstance();
				int hour = date.get(Calendar.HOUR_OF_DAY);
				int Minute = date.get(Calendar.MINUTE);
				StringBuffer sb = new StringBuffer();
				// Hour and minute are zero padded to two digits, so 9:05 reads "09 : 05";
				// HOUR_OF_DAY gives a 24-hour clock, so 21:07 reads "21 : 07".
				sb.append((hour < 10) ? ("0" + hour) : hour).append(" : ")
						.append((Minute < 10) ? ("0" + Minute) : Minute);
				timeText.setText(sb.toString());
			}
		}
	}

	private class PowerIntentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the battery-changed broadcast moves the power bar; other intents sent to this
			// receiver are ignored.
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				Bundle bundle = intent.getExtras();
				int current = bundle.getInt("level");// 获得当前电量
				int total = bundle.getInt("scale");// 获得总电量
				// The level is scaled to a percentage in floating point before the cast; an
				// integer division current / total would be 0 for any level below the full scale.
				// With level 37 and scale 50 the result is 37 * 1.0 / 50 * 100 = 74. If scale is 0
				// the double division yields infinity or NaN and the cast gives Integer.MAX_VALUE
				// or 0 rather than throwing.
				int percent = (int) (current * 1.0 / total * 100);
				powerProgress.setProgress(percent);
			}
		}
	}
	
}
