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

public class TableView extends BaseActivity {

	private LruCache<String, Bitmap> mMemoryCache;
	private static final String TAG = "TableView";

	/**
	 * Handled only by amfServiceHandler, where it reloads the friend list.
	 */
	private static final int DEL_FRIEND = 4;

	private boolean isUserUpgrade = false;

	private PersonInformation personInformation = null;

	/** 大盲注 */
	private int bigBlind = 0;

	/** 筹码盲注 */
	private int chipBlindValue = 0;

	private TextView quickChipTv1 = null;
	private TextView quickChipTv5 = null;
	private TextView quickChipTv20 = null;
	private TextView quickChipTv50 = null;
	private ImageButton quickChipBtn1=null;
	private ImageButton quickChipBtn5=null;
	private ImageButton quickChipBtn20=null;
	private ImageButton quickChipBtn50=null;
	
	

	private ImageView dealerTipAnim1;
	private ImageView dealerTipAnim;
	private ImageButton dealerTipBtn;

	private LinearLayout tableChoiceBtnLinear = null;
	private LinearLayout tableChoiceCbLinear = null;
	private TextView chatEt = null;

	/** 是否快速加注码 */
	private boolean mIsQuickChip = false;

	private LinearLayout quickChipView = null;
	/** 底池* */
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView dajialePotTv = null;
	private ImageView dajialeImg = null;
	
	private TextView mTvPotValue = null;

	/** 用户牌1 */
	private ImageView userPokerOneIv = null;
	/** 用户牌2 */
	private ImageView userPokerTwoIv = null;

	private ImageView userPokerOneIv1;
	private ImageView userPokerTwoIv1;

	private TextView roomInfoTv = null;

	/** 用户自动看牌扣选（默认不选择）、查看或弃牌扣选（默认不选择）、自动跟注（默认不选）、跟任何数（默认不选中） */
	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;

	private RelativeLayout mainLayout;

	private TextView chipValue1, chipValue2, chipValue3, chipValue4, chipValue5;
	private TextView chipValue6, chipValue7, chipValue8, chipValue9;

	private View player1;
	private View player2;
	private View player3;
	private View player4;
	private View player5;
	private View player6;
	private View player7;
	private View player8;
	private View player9;

	/** 增减注码对话框的布局＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊ */
	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;

	/** All In文本框 */
	private TextView mIVAllin = null;

	/** 自动补码 */
	private Dialog m_buyinDlg = null;
	/**
	 * Held as a long, unlike the int buy-in amount beside it.
	 */
	private long nSeekLength = 0;
	private int mBuyinMoney = 0;
	private ManualToast toast = null;
	

	private Runnable seatRunnable = null;
	private Toast seatToast = null;
	private int raiseChipValue = 0;
	
	

	/*-----------------------Animation and variable ----------------------*/
	/** 注码飞行的动画 */
	private ImageView chipDrawable1;
	private ImageView chipDrawable2;
	private ImageView chipDrawable3;
	private ImageView chipDrawable4;
	private ImageView chipDrawable5;
	private ImageView chipDrawable6;
	private ImageView chipDrawable7;
	private ImageView chipDrawable8;
	private ImageView chipDrawable9;
	private ImageView chipAnim1;
	private ImageView chipAnim2;
	private ImageView chipAnim3;
	private ImageView chipAnim4;
	private ImageView chipAnim5;
	private ImageView chipAnim6;
	private ImageView chipAnim7;
	private ImageView chipAnim8;
	private ImageView chipAnim9;

	/** 籌碼飛向底池 */
	private ImageView sendChipIv;
	private ImageView sendpokerLeftIv;
	private ImageView sendpokerRightIv;

	private View chipLayout1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;

	/** 坐下动画 */
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	private AnimationDrawable sitdowAnimation = null;
	/** 庄家动画 */
	private ImageView dealerAnimIv = null;

	/** moneyAddAnim* 此几个变量是筹码下注后加减的动画 */
	private TextView moneyAddAnim1;
	private TextView moneyAddAnim2;
	private TextView moneyAddAnim3;
	private TextView moneyAddAnim4;
	private TextView moneyAddAnim5;
	private TextView moneyAddAnim6;
	private TextView moneyAddAnim7;
	private TextView moneyAddAnim8;
	private TextView moneyAddAnim9;

	private TextView tableChoiceOneBtn = null;
	private TextView tableChoiceTwoBtn = null;
	private TextView tableChoiceThreeBtn = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;

	/** 离开房间的相关按钮 */
	private ImageButton backBtn = null;
	private ImageButton cardtypeBtn = null;

	/** onlineTv在线人数显示 */
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	private Animation mAnimationRotate = null;
	/**
	 * Panel comes from the gif package.
	 */
	private Panel panel;

	private boolean isGameStart = false;

	/** 房间信息：房间类型、房间号、小盲、大盲 */
	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;
	

	/** 时间定时器 */
	private Timer mTimer = new Timer();

	private long activityCountDown;

	/**
	 * Starts at 0 before any dealer position has been recorded.
	 */
	private int preDealer = 0;

	/**
	 * Fixed number of seats, matching the nine per-seat view fields (player1..9, chair1..9,
	 * chipLayout1..9 and the like).
	 */
	private final static int s_SumTablePlayers = 9;
	/**
	 * Starts equal to the full seat count; a byte is enough for a value this small.
	 */
	private byte s_tablePlayers = 9;

	private byte distance = 0;

	private RelativeLayout.LayoutParams interactionParams;

	private boolean isNetWorkError = false;
	private boolean isFirstSitdown = true;
	private boolean isFirstChipin = true;

	private long onStopTime = 0;
	private long onResumeTime = 0;
	private boolean isOnstop = false;

	private TextView timeText = null;
	private TimeIntentReceiver mTimeReceiver = null;

	private CheckBox closeVoiceBtn = null;
	private boolean isSoundOpen;

	private String keepBet = "";

	private Dialog playerInfoDlg = null;
	private Dialog mDlgBack = null;
	private SoundPool mSoundPool;
	/**
	 * Two separate maps for sound ids; entries in one are not mirrored into the other by anything
	 * shown here.
	 */
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

	private DialogTools dialogTools = null;
	private ArrayList<Byte> listPokerStyle = null;
	private TextView mTvPokersytleNum;
	private int pokerStyle;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private TablePlayerActionInfo playerActionInfo;

	private List<Map<String, Object>> chatWordsList = null;

	private int interactionCount = 0;
	private boolean mBSendChipAllSeatdown = false;

	private Handler handler = new Handler();
	/**
	 * Keys are seat numbers boxed as Byte, so lookups must pass a byte value; an int key of the
	 * same number will not match.
	 */
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private HashMap<Byte, TablePlayer> hashPlayers = null;
	private HashMap<Integer, Boolean> chatMap = new HashMap<Integer, Boolean>();
	private SharedPreferences mSharedPreferences;

	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;

	/**
	 * Auto buy-in is on by default.
	 */
	private boolean bAutoBuyin = true;

	private Dialog cardtypeDlg = null;
	private AnimationDrawable anim = null;
	private Resources mResources = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String versionName = "";
	
	
	private ImageButton rechargeBtn = null;
	private ImageView rechargeBtnBg = null;
	/**
	 * Starts true, so the activity counts as in game from the moment it is created.
	 */
	private boolean isInGame = true;
	private Dialog myVipcardDlg = null;
	private View myView = null;
	private int sendChips = 0;

	private Button mBtnMailCount;
	private FriendDialog mDlgOnlineFriend;
	
	
	/**
	 * Runs on the thread that builds the activity, because this Handler is created without a
	 * Looper, so the cases below may touch views directly.
	 */
	Handler amfServiceHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DEL_FRIEND:
				getFriends();
				break;
			// mBSendChipAllSeatdown skips the add-friend check for one message only and is then
			// cleared, so the next message checks again; the friend list and mail count are
			// refreshed either way.
			case GET_MESSAGE:
				// 检查系统是否已经有添加好友的事件
				if (!mBSendChipAllSeatdown)
					checkSystemMessageAddfriendEvent();
				mBSendChipAllSeatdown = false;
				// 更新好友列表和邮件数目
				updateFriendMailCount();
				break;
			}
		}
	};
	private GridView fixedexpressionGv;
	private ListView fixedwordLv;
	private EliminationResultAdapter resultAdapter;
	private ListView eliminationResultList;
	private LinearLayout dealerTipsLayout;
	private TextView waitNextTipView;
	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;
	private ImageView chair1;
	private ImageView chair2;
	private ImageView chair3;
	private ImageView chair4;
	private ImageView chair5;
	private ImageView chair6;
	private ImageView chair7;
	private ImageView chair8;
	private ImageView chair9;

	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;

	private ImageView smallPokerLeft1;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerLeft9;
	private ImageView smallPokerRight1;
	private ImageView smallPokerRight2;
	private ImageView smallPokerRight3;
	private ImageView smallPokerRight4;
	private ImageView smallPokerRight5;
	private ImageView smallPokerRight6;
	private ImageView smallPokerRight7;
	private ImageView smallPokerRight8;
	private ImageView smallPokerRight9;

	private ImageView banker1, banker2, banker3, banker4, banker5, banker6,
			banker7, banker8, banker9;// 庄家信息


	private Button allHappyButton;
	private Button buyMyself;
	private Button buyAllTable;

	private ImageView lightImg = null;
	private float initAngle = 0;
	private ImageView arrowImg1;
	private ImageView arrowImg2;

	private int[] interactionGifId = null;
	private int[] interactionExpreId = null;
	private int[] interactionGifTime = null;
	private int[][] interactionGifW = null;

	/**
	 * Sixteen frame names listed in numeric order, table_sitdown1 to table_sitdown16; their order
	 * here is the order they are listed for the sit-down effect.
	 */
	private String[] sitDownDrawableName = { "table_sitdown1",
			"table_sitdown2", "table_sitdown3", "table_sitdown4",
			"table_sitdown5", "table_sitdown6", "table_sitdown7",
			"table_sitdown8", "table_sitdown9", "table_sitdown10",
			"table_sitdown11", "table_sitdown12", "table_sitdown13",
			"table_sitdown14", "table_sitdown15", "table_sitdown16" };
	/**
	 * Eighteen frame names for the win effect, in numeric order from table_win1 to table_win18.
	 */
	private String[] winDrawableName = { "table_win1", "table_win2",
			"table_win3", "table_win4", "table_win5", "table_win6",
			"table_win7", "table_win8", "table_win9", "table_win10",
			"table_win11", "table_win12", "table_win13", "table_win14",
			"table_win15", "table_win16", "table_win17", "table_win18" };

	private class TimeIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the per-minute tick is handled; other actions delivered to this receiver are
			// ignored. timeText must already be bound before the receiver is registered.
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				Calendar cal = Calendar.getInstance();
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);
				// Pads hour and minute to two digits, so 9:05 shows as "09 : 05" and 14:30 as "14
				// : 30".
				StringBuffer sb = new StringBuffer()
						.append(hour < 10 ? "0" + hour : hour).append(" : ")
						.append(minute < 10 ? "0" + minute : minute);
				timeText.setText(sb.toString());
			}
		}
	}

	 /**
	  * These three codes share a numbering space with GET_MESSAGE, which also uses 3, so a handler
	  * that receives both cannot tell them apart by msg.what alone.
	  */
	 public static final int MSG_CHAMPIONSHIP_TOTAL_TIME = 1;// 更新总时间
		public static final int MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME = 2;// 更新盲注时间
		public static final int MSG_CHAMPIONSHIP_START_LAST_TIME = 3;// 倒计时开赛10秒
		private static final int GET_MESSAGE = 3;// 获取系统消息
		/**
		 * Ten seconds in milliseconds, for the countdown before a match starts.
		 */
		private static final long TEN_SECONDS = 10000L;// 倒计时开赛10秒
		private static final long BLIND_UPDATE_LAST_TIME = 300l;
		private static final int ANIM_TIME = 250;

	
	
	
		private boolean hasAllHappy = false;
		private long allHappyTimes = 0;
		private int allHappyStatus=0;
		private ActivityTools activityTools=null;

		
		private ActivitiesStatus activitiesStatus=null;

		private ArrayList<ActivitiesModel> activities;
		private ViewGroup viewpoints;
		private ViewPager viewpages;
		private ArrayList<View> viewPagesList;
		private ActivitiesAdapter viewPageAdapter;
		private ImageView[] pointsImageViews;
		private boolean isShowCutBlind=false;
		
		private boolean isTimeout=false;
	private static final int LAST_TIME = 80;
	private DialogModel dialogModel=null;

	private PersonPropAdapter myVipcardAdapter=null;
	private ListView myVipcardList=null;
	 private Dialog handsPrizesDlg=null; 

	   //初入游戏弹出框
	   private Dialog mDlgWelcomePush;
	private int slot_count;
	private int mStep;
	/**
	 * Static, so the value is shared by every TableView instance and kept across recreations of
	 * the activity; -1 is its starting value.
	 */
	public static  short onlineTime=-1;
	
	
	/**
	 * Room type codes for the championship match rooms, kept as bytes to match roomInfoRoomType.
	 */
	public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 0x11;
	public static final byte TEXAS_WEEKLY_CHAMPIONSHIP_MATCH_ROOM = 0x12;
	
    private long begin_lastime;
	private long totaltime;
	private long blind_update_tm;
	
	
	/**
	 * Read while the activity object is constructed, before onCreate, so the home model must
	 * already exist; the list is taken from the model, not built here.
	 */
	private ArrayList<MessageInformation>msgList=Game.getHomeModel().getListAddFriendMsg();
	private int plyerId;
	/**
	 * Full alpha on the 0 to 255 scale.
	 */
	private static final int Opaque = 0xFF;// 不透明
	/**
	 * 127 is just under half of 255, so views drawn with it are about half transparent.
	 */
	private static final int Half_Transparentcy = 127;
	
	/**
	 * Chat message type codes from 0x01 to 0x07; each value must stay distinct, since one byte
	 * selects how a chat entry is shown.
	 */
	public static final byte CHAT_FIXED_WORDS = 0x01;// 固定词语
	
	public static final byte CHAT_PLAYER_WORDS = 0x02;// 玩家词语
	
	public static final byte CHAT_PLAYER_EXPRE = 0x03;// 玩家老版表情
	public static final byte CHAT_PLAYER_VIP_EXPRE = 0x04;// 玩家老版VIP表情
	public static final byte CHAT_TABLEVIEW_DYNAMIC = 0x05;// 牌局动态推送
	public static final byte CHAT_SYSTEM_WARN = 0x06;// 系统警告
	public static final byte CHAT_PLAYER_INTERACTION_EXPRE = 0x07;// 玩家互动表情

	private SendChipRunnable mRunnableSendChip;

	
}
