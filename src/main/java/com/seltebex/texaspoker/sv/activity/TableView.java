package com.seltebex.texaspoker.sv.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.AppEventsLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.communication.SocketService;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.gcm.GcmConstants;
import com.seltebex.texaspoker.sv.gif.CircleTimer;
import com.seltebex.texaspoker.sv.gif.Panel;
import com.seltebex.texaspoker.sv.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.BroadcastInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipBrocast;
import com.seltebex.texaspoker.sv.model.ChampionshipInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipListInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipRankList;
import com.seltebex.texaspoker.sv.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.sv.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.sv.model.ChatDisabledUtils;
import com.seltebex.texaspoker.sv.model.ChatInfo;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.DialogModel;
import com.seltebex.texaspoker.sv.model.EliminationInfo;
import com.seltebex.texaspoker.sv.model.EliminationResultInfo;
import com.seltebex.texaspoker.sv.model.FirstRechargeStatus;
import com.seltebex.texaspoker.sv.model.Friend;
import com.seltebex.texaspoker.sv.model.LevelModel;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.OnlineFriend;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.PersonPropAdapter;
import com.seltebex.texaspoker.sv.model.PlayerUpgrade;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.model.RoseHunterData;
import com.seltebex.texaspoker.sv.model.RoseHunterMsg;
import com.seltebex.texaspoker.sv.model.SlotMachine;
import com.seltebex.texaspoker.sv.model.SpringData;
import com.seltebex.texaspoker.sv.model.SpringMsg;
import com.seltebex.texaspoker.sv.model.TableCardInfo;
import com.seltebex.texaspoker.sv.model.TableEndPot;
import com.seltebex.texaspoker.sv.model.TableEndWinUser;
import com.seltebex.texaspoker.sv.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.sv.model.TableInfo;
import com.seltebex.texaspoker.sv.model.TablePlayer;
import com.seltebex.texaspoker.sv.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.sv.model.TablePotInfo;
import com.seltebex.texaspoker.sv.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.sv.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.sv.util.ActivityTools;
import com.seltebex.texaspoker.sv.util.Bankrupt;
import com.seltebex.texaspoker.sv.util.BroadcastUtils;
import com.seltebex.texaspoker.sv.util.ChatToast;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HandsPrizesType;
import com.seltebex.texaspoker.sv.util.KeyWordFilter;
import com.seltebex.texaspoker.sv.util.ManualToast;
import com.seltebex.texaspoker.sv.util.ParseUrlUtils;
import com.seltebex.texaspoker.sv.util.PokerStyle;
import com.seltebex.texaspoker.sv.util.RaisedLight;
import com.seltebex.texaspoker.sv.util.RectProgressView;
import com.seltebex.texaspoker.sv.util.Rotate3dAnimation;
import com.seltebex.texaspoker.sv.util.VerticalSeekBar;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏桌TableView主界面类
 *
 * Seats are indexed by byte from 0 up to s_tablePlayers - 1. Each seat's views are picked through
 * getNewSeatNo, so a seat number is never used directly as a view index.
 */
public class TableView extends BaseActivity {

	private LruCache<String, Bitmap> mMemoryCache;
	private static final String TAG = "TableView";

	/**
	 * Handled only by amfServiceHandler, where it reloads the friend list.
	 */
	private static final int DEL_FRIEND = 4;

	private boolean isUserUpgrade = false;

	// 个人信息
	/** 当前玩家信息 */
    /**
     * 人信息
     */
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
	/**
	 * 加注，设置拖动条的拖动事件
	 */
	private boolean mIsQuickChip = false;

	private LinearLayout quickChipView = null;
	/** 底池* */
	//底池
    // 底池钱所在的layout的view，为了发送筹码动画后可以隐藏这些view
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

    /**
     * 房间信息
     */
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
	// 加注条
	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;

	/** All In文本框 */
	private TextView mIVAllin = null;

	/** 自动补码 */
	// 买入
	private Dialog m_buyinDlg = null;
	/**
	 * Held as a long, unlike the int buy-in amount beside it.
	 */
	private long nSeekLength = 0;
	private int mBuyinMoney = 0;
	private ManualToast toast = null;
	

	// 新手玩家第一次坐下的提示教程
	private Runnable seatRunnable = null;
	private Toast seatToast = null;
	/**
	 * 加注滚轮，加注值
	 */
	private int raiseChipValue = 0;
	
	

	/*-----------------------Animation and variable ----------------------*/
	/** 注码飞行的动画 */
	//头像，昵称，筹码布局
	private ImageView chipDrawable1;
	private ImageView chipDrawable2;
	private ImageView chipDrawable3;
	private ImageView chipDrawable4;
	private ImageView chipDrawable5;
	private ImageView chipDrawable6;
	private ImageView chipDrawable7;
	private ImageView chipDrawable8;
	private ImageView chipDrawable9;
	//收筹码动画中间筹码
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
	// 发筹码的图片
	private ImageView sendChipIv;
	private ImageView sendpokerLeftIv;
	private ImageView sendpokerRightIv;

	/** 下注金额 */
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
	// 坐下的动画
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	// 坐下动画
	private AnimationDrawable sitdowAnimation = null;
	/** 庄家动画 */
	private ImageView dealerAnimIv = null;

	/** moneyAddAnim* 此几个变量是筹码下注后加减的动画 */
	// 获得赠送筹码钱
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
	// 在线奖励描述
	private TextView onlineTv = null;
	// 在线奖励按钮
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	// 创建在线时间定时器
	private Timer onlineTimer = null;
	// 在线时间的任务
	private TimerTask onlineTask = null;
	private Animation mAnimationRotate = null;
	/**
	 * Panel comes from the gif package.
	 */
	private Panel panel;

	private boolean isGameStart = false;

	/** 房间信息：房间类型、房间号、小盲、大盲 */
    /**
     * 最左角房间类型
     */
	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;
	

	/** 时间定时器 */
	private Timer mTimer = new Timer();

    // 活动倒计时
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
	// 多少人桌
	/**
	 * This is the seat count of the table layout. The value 6 switches the view lookups to the
	 * six-seat mapping, and any other value uses the nine-seat mapping.
	 */
	/*当前最大玩家位置*/
	private byte s_tablePlayers = 9;

	private byte distance = 0;

	private RelativeLayout.LayoutParams interactionParams;

	private boolean isNetWorkError = false;
	// 是否是新手第一次坐下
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

	/** 玩家信息对话框 */
	private Dialog playerInfoDlg = null;
	private Dialog mDlgBack = null;
	// 声音
    // 动画音效
	private SoundPool mSoundPool;
	/**
	 * Two separate maps for sound ids; entries in one are not mirrored into the other by anything
	 * shown here.
	 */
	/** 存储sound ID       key        声音名称     	value    声音ID */
	private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
	/** 存储load完成的sound ID */
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();

	/** AlertDialog 对话框管理类 */
    /**
     * 对话框
     */
	private DialogTools dialogTools = null;
	private ArrayList<Byte> listPokerStyle = null;
	private TextView mTvPokersytleNum;
	private int pokerStyle;

	/** 传桌的数据 **/
	// 房间信息
	/** 存储玩家信息的对象 */
    /**
     * 桌子
     */
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private TablePlayerActionInfo playerActionInfo;

	private List<Map<String, Object>> chatWordsList = null;

	/*次数*/
	private int interactionCount = 0;
	/** 发筹码时是否所有人坐下 */
	private boolean mBSendChipAllSeatdown = false;

	// 创建handler
	/** 延时任务 */
	private Handler handler = new Handler();
	/**
	 * Keys are seat numbers boxed as Byte, so lookups must pass a byte value; an int key of the
	 * same number will not match.
	 */
	/** 桌子上所有座位玩家 **/
	// 玩家信息表
	/** 玩家存储在Hash表中 */
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	// 上一盘玩家信息
	private HashMap<Byte, TablePlayer> hashPlayers = null;
	/**
	 * Maps a user id to whether chat from that player is closed.
	 */
	private HashMap<Integer, Boolean> chatMap = new HashMap<Integer, Boolean>();
	private SharedPreferences mSharedPreferences;

	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;

	/**
	 * Auto buy-in is on by default.
	 */
	private boolean bAutoBuyin = true;

	private Dialog cardtypeDlg = null;
	// 获奖动画
	private AnimationDrawable anim = null;
	// 資源管理器
    /**
     * 资源
     */
	private Resources mResources = null;
    /**
     * 图片缓存加载
     */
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
	/**
	 * Chips amount chosen in the open player dialog, always a multiple of mStep.
	 */
	private int sendChips = 0;

	private Button mBtnMailCount;
    // 在线好友对话框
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
	//公共牌
	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;
	// 座位
	private ImageView chair1;
	private ImageView chair2;
	private ImageView chair3;
	private ImageView chair4;
	private ImageView chair5;
	private ImageView chair6;
	private ImageView chair7;
	private ImageView chair8;
	private ImageView chair9;

	// -------------------------------------------------------------------------- 礼物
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
	/**
	 * Time in milliseconds of the last accepted purchase toggle; starts at 0, so the first click
	 * is always accepted.
	 */
		private long allHappyTimes = 0;
	/**
	 * 0 means not bought and 2 means bought, matching the byte sent to the server.
	 */
	// 开心状态, 0 表示未购买
		private int allHappyStatus=0;
		private ActivityTools activityTools=null;

		
		private ActivitiesStatus activitiesStatus=null;

	// 活动列表
		private ArrayList<ActivitiesModel> activities;
		private ViewGroup viewpoints;
	//活动页面
		private ViewPager viewpages;
	// pageviews列表
		private ArrayList<View> viewPagesList;
		private ActivitiesAdapter viewPageAdapter;
	/** 翻页指示点控件集合 */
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
	/**
	 * Chip amount per seek bar position: 1, 10 or 100. It is set each time a player dialog opens.
	 */
	private int mStep;
	/**
	 * Static, so the value is shared by every TableView instance and kept across recreations of
	 * the activity; -1 is its starting value.
	 */
	// 在线时间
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
	/**
	 * Taken from the home model once, when this activity object is created. Items removed from it
	 * here are removed from the list the home model returned.
	 */
	/**msgList,用于过滤加好友消息，不会每次进到桌面都更新，防止多次显示*/
	private ArrayList<MessageInformation>msgList=Game.getHomeModel().getListAddFriendMsg();
	/**
	 * User id of the player whose dialog was opened last; the chips gift goes to this player.
	 */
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

	
	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private ChatInfoAdapter mChatInfoAdapter = null;
	private ArrayList<ChatInfo> mChatInfos = null;
	private DisplayMetrics mDisplayMetrics = null;
	private CheckBox chatShieldCB = null;

	private Dialog mGameoverDlg = null; // 比赛结束Dialog
	private Dialog eliminationResultDlg = null; //淘汰结果Dialog
	private Button mBtnChampionshipRank100 = null;
	private View mViewRank100 = null; // 冠军赛当前排名前100玩家
	private View mViewGameover = null;

	private DialogTools mProgressDlg = null; // 等待对话框
 
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	private Timer mTimerTotalTime = null; // 计时器
	private Timer mTimerBlindUpdate = null; // 计时器
	private Timer mTimerLastStartTime = null; // 计时器
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null; // 开赛任务
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null; // 消耗任务
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null; // 盲注更新任务
	private boolean isChampionshipChangeRoom = false;
	private EliminationInfo eliminationInfos = null;
	private String blindChange = null;

    private boolean isChampionshipBrocastEnterRoom = false;
    private boolean isChampionBrocastServerEnterRoom = false;

	private Dialog mDlgGift = null;

	private RelativeLayout mLayoutSlot = null;
	private  ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;

	//大厅抽屉布局
	private LinearLayout drawerLinear = null;

	/**
	 * Dispatches SocketService messages: what 1 is a server packet whose arg1 is the command id,
	 * 2 a network error, 3 back to login, 4 a UI refresh.
	 */
	public Handler tableViewHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {	// 收到服务器数据
				switch (msg.arg1) {
				case 16384:// 错误
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						byte errcode = ((ByteHashMap) msg.obj).getByte((byte) 1);
						// 错误：6:服务器无法加入
						if (errcode == 6 && eliminationInfos.isEliminationStart()) {
							clickBackPressBackHall();	// 返回大厅
						} else if (errcode == 37) {	// 老虎机筹码不足
							if (dialogTools == null) {
								dialogTools = new DialogTools(TableView.this);
							}
							dialogTools.showGetChipsAlertDialog(
									getString(R.string.slot_toast_noenough_money),
									getString(R.string.get_chips));
							isClickSlotTen = true;
							isSureStartSlot = true;
							bSlotTen = false;
						} else {
							handlerError((ByteHashMap) msg.obj);
							dismissProgressDialog();
						}
					}
					break;
				case 16386: // 0x4002加入桌子
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						enterRoom((ByteHashMap) msg.obj);
					}
					break;
				case 16390:// 0x4006 坐下
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handleSitdown((ByteHashMap) msg.obj);
					}
					break;
				case 16391://起立
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						playerStand((ByteHashMap) msg.obj);
					}
					break;
				case 16393://0x4009开始游戏
					broastGameBegin();
					break;
				case 16395:// 0x400B发三张牌
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						openThreeCard((ByteHashMap) msg.obj);
					}
					break;
				case 16396:// 第四轮
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						openForthCard((ByteHashMap) msg.obj);
					}
					break;
				case 16397:// 第五轮
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						openFirth((ByteHashMap) msg.obj);
					}
					break;
				case 16398:// 下注
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						playerChipIn((ByteHashMap) msg.obj);
					}
					break;
				case 16399://下注控制面板
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						onControlPanel((ByteHashMap) msg.obj);
					}
					break;
				case 16403:
					handlerGameEnd();
					break;
				case 16401://快速结束
					handlerFastEnd();
					break;
				case 16402:
					handlerEdge();
					break;
				case 16405://当剩下一个用户且时间到
					handlerGameNOEndWin();
					break;
				case 16406:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap hashBody = (ByteHashMap) msg.obj;
						byte temp = hashBody.getByte((byte) 2);
						if (CommonTools.isCancelExpresssion()) {
							if (temp == 3)
								break;
						}
						if (temp != 1 && temp != 2 && temp != 3 && temp != 7)	//只允许显示 1公聊 2私聊 3表情 7互动表情
							break;
						ChatInfo chat = new ChatInfo();
						chat.setUserid(hashBody.getInt((byte) 1));
						if (personInformation != null && personInformation.getUserId() == chat.getUserid()) {
							chat.setTextColor(getResources().getColor(R.color.chat_for_myself_speak));
						} else
							chat.setTextColor(getResources().getColor(R.color.chat_for_anothers_speak));
						chat.setType(temp);
						chat.setMsgLen(hashBody.getShort((byte) 3));
						String msgString = hashBody.getString((byte) 4);
						// A public message holding a number is a quick-chat index.
						if (temp == 1 && msgString != null && !"".equals(msgString)) {
							try {
								int mFixedChatMsgIndex = Integer.parseInt(msgString);	//快捷聊天的局部编号
								msgString = getFixedChatMsg(mFixedChatMsgIndex);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
						String nickName = hashBody.getString((byte) 6);
						boolean isHttp = false;
						if (temp == 2) {
							KeyWordFilter mKeyWordFilter = new KeyWordFilter(TableView.this);
							isHttp = mKeyWordFilter.isHttpStr(msgString);
							msgString = mKeyWordFilter.keyWord(msgString);
							nickName = mKeyWordFilter.keyWord(nickName);
						}
						chat.setMsg(msgString);
						chat.setPlayerName(nickName);
						chat.setPlayerNameLen(hashBody.getShort((byte) 5));
						refreshChatInfo(chat);

						// A link from another player is followed by a system warning.
						boolean isSendMsgById = Game.getHomeModel().getPersionModel().getUserId() != hashBody.getInt((byte) 1);
						if (isHttp && isSendMsgById) {
							String showMsg = getResources().getString(R.string.chat_system_warn);
							if (!TextUtils.isEmpty(showMsg)) {
								chat = new ChatInfo();
								chat.setTextColor(getResources().getColor(R.color.chat_for_system_warn));
								chat.setType((byte) 6);
								chat.setMsg(showMsg);
								refreshChatInfo(chat);
							}
						}
					}
					break;
				case 16413:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						getSystemMessage((ByteHashMap) msg.obj);
					}
					break;
				case 16416://更新用户信息
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						byte needNotice = ((ByteHashMap) msg.obj).getByte((byte) 3);
						if (needNotice == 1) {	//不需通知

						} else {
							if (isChampionshipBrocastEnterRoom) {
								isChampionshipBrocastEnterRoom = false;
								enterchampionshipRoom();
							} else if (mDlgOnlineFriend != null && mDlgOnlineFriend.isJoinFriendRoom) {
								joinFriendRoom();
							} else {
								if (isChampionshipChangeRoom) {
									isChampionshipChangeRoom = false;
								} else {
									handlerBackHall((ByteHashMap) msg.obj);
								}
							}
						}
					}
					break;
				case 16423:// 系统标志
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;
				case 16424:// 打赏
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handlerGiveMoney((ByteHashMap) msg.obj);
					}
					break;
				case 16426:// 弹出下一个要来的玩家
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						popPlayer((ByteHashMap) msg.obj);
					}
					break;
				case 16428:// 用户升级
					isUserUpgrade = true;
					AppEventsLogger logger = AppEventsLogger.newLogger(TableView.this);
					logger.logEvent("fb_mobile_level_achieved");
					break;
				case 16430:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						byte tag = ((ByteHashMap) msg.obj).getByte((byte) 1);
						if (tag == 1 || tag == 2) {
							showGotoPersonViewDlg();
						} else if (tag == 4) {
							CommonTools.showHintShort(getApplicationContext(), R.string.shop_toast_buy_success);
						}
					}
					break;
				case 16431:// 使用道具
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						changeProps((ByteHashMap) msg.obj);
					}
					break;
				case 16432:// 多种玩家道具信息
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						changeMutilProps((ByteHashMap) msg.obj);
					}
					break;
				case 16433:// 淘汰结果
					eliminationResult();
					break;
				case 16434:// 盲注时间到
					updateBlindTime();
					break;
				case 16435:// 开始游戏(锦标赛按开始时间)
					if (waitNextTipView != null && waitNextTipView.isShown()) {
						waitNextTipView.setVisibility(View.INVISIBLE);
					}
					CommonTools.showHintShort(TableView.this, getString(R.string.championship_table_toast_game_start));
					updateTotalTime();
					break;
				case 16437:// 人人有钱
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						allHappyStatus = ((ByteHashMap) msg.obj).getByte((byte) 1);
						updateAllHappyStatus();
						showAllHappyAnim();
					}
					break;
				case 16438:// 人人有钱通知
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showAllHappyBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16439://大家乐奖池更新
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						updateDajialePot();
					}
					break;
				case 16444:// 在线积分奖励推送
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handlerOnlineReward((ByteHashMap) msg.obj);
					}
					break;
				case 16445:// 在线积分时长推送
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handlerOnlineTime();
					}
					break;
				case 16455:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						openHandlePoker((ByteHashMap) msg.obj);
					}
					break;
				case 16462:// 游戏结束
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showGameoverDlg((ByteHashMap) msg.obj);
						if (isTimeout) {
							timeoutDlg();
						}
					}
					break;
				case 16463:// 返回选桌
					setGameoverViewContinueLookGone();
					setLookPlayerBackToHall();
					break;
				case 16464:// 排名榜
					updateRank100ListDlg();
					break;
				case 16465:// 广播排名
					if (isChampionshipRoom() == false && isWeeklyTournamentRoom() == false) {
						showBrocastDlg();
					}
					break;
				case 16466:// 排名
					setTableRankInfo();
					break;
				case 16467:// 排名榜系统时间
					updateRank100ListDlgSystime();
					break;
				case 16468:
					isChampionshipChangeRoom = true;
					CommonTools.showHintShort(TableView.this, R.string.championship_table_toast_change_room);
					break;
				case 16474://显示锦标赛广播
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16484:// 首冲返回
					{
						ByteHashMap hash = (ByteHashMap) msg.obj;
						String jsonbuffer = hash.getString((byte) 2);
						try {
							JSONObject json = new JSONObject(jsonbuffer);
							JSONObject jsondata = new JSONObject(json.getString("data"));
							String first_charge_activity = jsondata.optString("first_charge_activity");
							if (first_charge_activity != null && !first_charge_activity.equals("")) {
								if (Game.getHomeModel().isPay()) {
									CommonResources.getInstance().loadUserInfo();	// 首冲后,重新获取用户信息
									if (FirstRechargeStatus.getInstance() != null) {
										firstRechargeAward();
									}
									Game.getHomeModel().setPay(false);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				case 16485:// 老虎机结果
					slotResult();
					break;
				case 16486:// 老虎机奖池
					syncSlotPot();
					break;
				case 16487:// 老虎机广播
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showSlotBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16497:// 锦标赛赢家信息
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipWinnerBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16495:// 自动坐下返回
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handleAutoSitdown((ByteHashMap) msg.obj);
					}
					break;
				case 16404:
					handleShowHandCard();
					break;
				case 16514:// 荷官收小费返回
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap hashMap = (ByteHashMap) msg.obj;
						byte tipNumber = hashMap.getByte((byte) 3);
						int benefitUsers = hashMap.getInt((byte) 1);
						long gameMoney = hashMap.getLong((byte) 4);
						int userId = hashMap.getInt((byte) 2);
						if (personInformation != null) {
							if (userId == personInformation.getUserId()) {
								personInformation.setGameMoney(gameMoney);
							}
						}
						// The tip animation starts from the player in the tipper's seat.
						for (byte i = 0; i < s_tablePlayers; i++) {
							TablePlayer player = hashPlayer.get(i);
							if (player != null) {
								if (tipNumber == player.getSeatNo()) {
									dealerTipChipAnim(player.getUserId(), benefitUsers);
									break;
								}
							}
						}
					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 16536:// 桌子超时
					if (isEliminationRoom() == true || isChampionshipRoom() == true || isWeeklyTournamentRoom() == true) {
						timeoutDialog();
					}
					break;
				case 16538:
					handlePauseOnlineTime();
					break;
				case 16540://刷新牌型
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						handsPrizes((ByteHashMap) msg.obj);
						viewPageAdapter.refresh(activities, tableInfo.getHandsType());
					}
					break;
				case 16541://设置牌局
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						TableInfo temp = Game.getHomeModel().getTableInfo();
						if (temp == null) {
							temp = new TableInfo();
							Game.getHomeModel().setTableInfo(temp);
						}
						// Bits 1 to 5: royal flush, straight flush, four of a kind, full house, flush.
						short types = ((ByteHashMap) msg.obj).getShort((byte) 1);
						HandsPrizesType handsTypes = new HandsPrizesType();
						for (int i = 0; i < 5; i++) {
							if ((types & (1 << (i + 1))) != 0) {
								switch (i) {
								case 0:
									handsTypes.setPokerRoyalFlush(true);
									break;
								case 1:
									handsTypes.setPokerStraightFlush(true);
									break;
								case 2:
									handsTypes.setPokerFourOfKind(true);
									break;
								case 3:
									handsTypes.setPokerFullHouse(true);
									break;
								case 4:
									handsTypes.setPokerFlush(true);
									break;
								default:
									break;
								}
							}
						}
						temp.setHandsType(handsTypes);
						viewPageAdapter.refresh(activities, handsTypes);
					}
					break;
				case 16554:
					if (msg != null && msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						RoseHunterData mRoseHunterData = RoseHunterData.getInstance();
						RoseHunterMsg mRoseHunterMsg = RoseHunterMsg.getInstance();
						if (mRoseHunterData != null && mRoseHunterData.getRounds() == mRoseHunterMsg.getMaRound() && mRoseHunterData.getValue() != 0) {
							String numStr = null;
							int num = mRoseHunterData.getValue();
							if (num == 1) {
								numStr = getString(R.string.red_rose);
							} else if (num == 2) {
								numStr = getString(R.string.blue_rose);
							} else if (num == 3) {
								numStr = getString(R.string.white_rose);
							}
							showRoseHunterPrize(getString(R.string.won_prize, numStr));
						}
					}
					break;
				case 16557:
					if (msg != null && msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						SpringData mSpringData = SpringData.getInstance();
						SpringMsg mSpringMsg = SpringMsg.getInstance();
						if (mSpringData != null && (mSpringData.getRound() % (mSpringMsg.getMaxRound() / 4) == 0)) {
							showRoseHunterPrize(getString(R.string.spring_play_prize));
						}
					}
					break;
				case 16564:// 破产检查
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						Bankrupt bankrupt = new Bankrupt(TableView.this);
						bankrupt.handlerBankruptCheck((ByteHashMap) msg.obj);
					}
					break;
				case 16571://淘汰赛玩家退赛返还报名费
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						long user_money = ((ByteHashMap) msg.obj).getInt((byte) 2);
						CommonTools.showHintLong(TableView.this, getString(R.string.eliminiation_restitution, CommonUtils.getInstance().getChangeDataFormat1(user_money)));
					}
					break;
				case 16572://淘汰赛第三名奖励提示
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						long prize_num = ((ByteHashMap) msg.obj).getInt((byte) 2);
						byte num = ((ByteHashMap) msg.obj).getByte((byte) 3);//奖励名次
						if (num == 3) {
							eliminationThirdPrize(CommonUtils.getInstance().getChangeDataFormat(prize_num));
						}
					}
					break;
				case 16573:
					showGiveupGameDlg();
					break;
				case 16579://禁言
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						byte tag = ((ByteHashMap) msg.obj).getByte((byte) 2);
						ChatDisabledUtils.chatDisabled(TableView.this, tag);
					}
					break;
				case 24580:
					onReloginSuccess();
					break;
				case 24581:
					updateUI();
					break;
				default:
					break;
				}
			} else if (msg.what == 2) {
				// 网络异常
				onNetworkError(msg.arg1);
			} else if (msg.what == 4) {
				updateUI();
			} else if (msg.what == 3) {
				gotoLoginView();
				CommonTools.showHintLong(TableView.this, R.string.network_setting);
			}
		}
	};

	/**
	 * 跟注（checkbox）监听
	 */
	private OnCheckedChangeListener m_lOnAutoFollowChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// 取消另外两个checkbox的选中状态
			if (tableChoiceOneCb != null && tableChoiceThreeCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFollow = isChecked;
		}
	};

	/**
	 * 过牌或弃牌（checkbox）监听
	 */
	private OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			chatEt.setVisibility(View.VISIBLE);
			// 取消另外两个checkbox的选中状态
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null) {
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			m_bLookOrAbandon = isChecked;
			buttonView.setChecked(isChecked);
		}
	};

	/**
	 * Auto check (checkbox) listener
	 */
	private OnCheckedChangeListener m_lOnAutoLookChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// 取消另外两个checkbox的选中状态
			if (tableChoiceOneCb != null && tableChoiceThreeCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoLookCard = isChecked;
		}
	};

	/**
	 * Call any (checkbox) listener
	 */
	private OnCheckedChangeListener m_lOnFollowAnyChangeListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// 取消另外两个checkbox的选中状态
			if (tableChoiceOneCb != null && tableChoiceTwoCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bFollowAny = isChecked;
		}
	};

	/**
	 * 过牌
	 */
	private OnClickListener m_lOnLookCardClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		}
	};

	/**
	 * 弃牌
	 */
	private OnClickListener m_lOnAbandonCardClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		}
	};

	/**
	 * 全下
	 */
	private OnClickListener m_lOnAllDownClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 5, 0);
		}
	};

	/**
	 * 跟注
	 */
	private OnClickListener m_lOnFollowDownClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	};

	/**
	 * 加注按钮监听
	 */
	private OnClickListener m_lOnAddDownClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			mIsQuickChip = false;
			setStopChipInTutorialAnim();
			if (tableInfo != null) {
				playerActionInfo = tableInfo.getActionInfo();
				if (playerActionInfo != null && mIVAllin != null && mVerticalSeekBar != null) {

					mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

					mIVAllin.setVisibility(View.INVISIBLE);

					int lowvalue = playerActionInfo.getRaiseLowValue();
					int highValue = playerActionInfo.getRaiseHighValue();

					// Raise steps are whole big blinds from the low to the high limit; a remainder
					// adds one more step so the top of the bar reaches the high limit. Example:
					// low 200, high 1050, big blind 100 gives 8 full steps plus a remainder of 50,
					// so the bar has 9 steps. bigBlind must be nonzero here or the division
					// throws.
					int sum = (highValue - lowvalue) / bigBlind;
					// 防止精度问题
					if ((highValue - lowvalue) % bigBlind > 0) {
						sum++;
					}
					mVerticalSeekBar.setMax(sum);

					// 档位不超过1时直接取最大档
					int progress = 0;
					// With one step or none the bar starts at its top, so a single-step range
					// opens straight on the high value instead of the low one.
					if (sum == 1 || sum == 0) {
						progress = sum;
					}
					mVerticalSeekBar.setProgress(progress);
					// Step 9 in the example above gives 9*100+200 = 1100, which passes the high
					// limit, so the value is clamped to 1050.
					raiseChipValue = progress * bigBlind + lowvalue;
					if (raiseChipValue > highValue) {
						raiseChipValue = highValue;
					}

					setViewVisible(mConvertSeekBarAddValue);

					// 预加注下的可加注按钮改为确定
					tableChoiceThreeBtn.setText(getString(R.string.sure));
					tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);

					// mIsQuickChip was set false at the top of this method, so this branch always
					// runs here.
					if (!mIsQuickChip) {
						if (toast == null) {
							toast = new ManualToast(TableView.this);
						}

						toast.setFloatViewText(CommonUtils.getInstance().setUnit(raiseChipValue));

						int tempComputeWidth100 = mResources.getDimensionPixelSize(R.dimen.layx100);
						int tempComputeHeight300 = mResources.getDimensionPixelSize(R.dimen.layy300);
						int tempComputeHeight50 = mResources.getDimensionPixelSize(R.dimen.layy50);

						// The float label moves up the bar in proportion to progress/sum; the
						// check on sum avoids dividing by zero when low equals high.
						if (sum != 0) {
							toast.setFloatViewPosition(tempComputeWidth100, progress
									* tempComputeHeight300 / sum + tempComputeHeight50);
						} else {
							toast.setFloatViewPosition(tempComputeWidth100, tempComputeHeight50);
						}
						toast.showFloatView();
					}
				}
			}
		}
	};

	// 下注
	OnClickListener onConfirmRaiseClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			setChoiceButtonNotEnable();
			stopAllTimer();
			setRaiseSeekBarInvisible();
			chatEt.setVisibility(View.VISIBLE);

			// A raise of zero or less is sent as a call, or as a check when the current action
			// type is 1.
			if (raiseChipValue > 0)
				Game.getSocketService().chipIn((byte) 4, raiseChipValue);
			else {
				if (tableInfo.getActionInfo().getPlayerActionType() != 1) {
					Game.getSocketService().chipIn((byte) 1, 0);
				} else {
					Game.getSocketService().chipIn((byte) 3, 0);
				}

			}
			// Setting this before resetting the progress keeps the listener below from showing the
			// float label for that reset.
			mIsQuickChip = true;
			mVerticalSeekBar.setProgress(0);
		}
	};

	/**
	 * 拖动筹码
	 */
	private OnSeekBarChangeListener mAddChipSeekBarChangeListener = new OnSeekBarChangeListener() {

		/**
		 * 开始拖动时的回调函数
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		/**
		 * 结束拖动时的回调函数
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		/**
		 * onProgressChanged方法中回调参数 progress表示当前进度
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (tableInfo != null) {
				playerActionInfo = tableInfo.getActionInfo();
				if (playerActionInfo != null) {
					int high = playerActionInfo.getRaiseHighValue();
					int low = playerActionInfo.getRaiseLowValue();

					// The step count is worked out the same way as when the bar is opened, so the
					// progress maps to the same chip values.
					int sum = (high - low) / bigBlind;
					if ((high - low) % bigBlind > 0) {
						sum++;
					}

					// Progress is converted back to chips and clamped to the high limit, matching
					// the opening value.
					raiseChipValue = progress * bigBlind + low;

					if (raiseChipValue > high) {
						raiseChipValue = high;
					}

					if (!mIsQuickChip) {
						if (toast == null) {
							toast = new ManualToast(TableView.this);
						}

						toast.setFloatViewText(CommonUtils.getInstance().setUnit(raiseChipValue));

						int tempComputeWidth100 = mResources.getDimensionPixelSize(R.dimen.layx100);
						// This uses the layy280 height, while the opening placement uses layy300,
						// so the label can shift slightly on the first drag.
						int tempComputeHeight300 = mResources.getDimensionPixelSize(R.dimen.layy280);
						int tempComputeHeight50 = mResources.getDimensionPixelSize(R.dimen.layy50);

						if (sum != 0) {
							toast.setFloatViewPosition(tempComputeWidth100, progress
									* tempComputeHeight300 / sum + tempComputeHeight50);
						} else {
							toast.setFloatViewPosition(tempComputeWidth100, tempComputeHeight50);
						}
						toast.showFloatView();
					}

					TablePlayer myplayer = tableInfo.getMyPlayer();
					if (myplayer != null && mIVAllin != null) {
						// The all-in mark is shown only when the chosen value equals the whole
						// stack, which is the remaining bankroll plus what is already bet this
						// hand.
						int rollChip = myplayer.getBankRoll() + myplayer.getTotalChipInValue();
						if (raiseChipValue == rollChip) {
							mIVAllin.setVisibility(View.VISIBLE);
						} else {
							mIVAllin.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	};

	/**
	 * 快捷加注和退出大厅
	 */
	OnClickListener onButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_back_dlg_hall:
				dismissDlg(mDlgBack);
				Game.getSocketService().setOnSocketHandler(tableViewHandler);
				if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
					if (Game.getHomeModel().getPersionModel() != null
							&& Game.getHomeModel().getPersionModel().getSitdown()) {
						// A player still seated in a championship or weekly room is asked to
						// confirm giving up; the break leaves the switch without reaching the
						// shared break below.
						if (begin_lastime <= 0) {
							showGiveupGameDlg();
						} else {
							clickBackPressBackHall();
						}
						break;
					} else {
						clickBackPressBackHall();
						break;
					}
				} else if (isEliminationRoom()) {
					Game.getSocketService().tryLogout();
				} else {
					clickOnBackPressed();
				}
				break;
			case R.id.table_back_dlg_standup:
				dismissDlg(mDlgBack);
				// Standing up is refused in tournament rooms; elsewhere the poker style is reset
				// after standing.
				if (isChampionshipRoom() || isEliminationRoom() || isWeeklyTournamentRoom()) {
					CommonTools.showHintShort(TableView.this,
							R.string.championship_table_standup_toast);
				} else {
					standup();
					pokerStyle = 0;
				}
				break;
			case R.id.table_back_dlg_close:
				dismissDlg(mDlgBack);
				break;
			case R.id.table_back_btn:
				showBackDlgInfo();
				break;
			case R.id.quick_add_chip_btn_1:
				chipBlindValue = 1;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注1", TableView.this);
				break;
			case R.id.quick_add_chip_tv_1:
				chipBlindValue = 1;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注1", TableView.this);
				break;

			case R.id.quick_add_chip_btn_5:
				chipBlindValue = 5;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注2", TableView.this);
				break;
			case R.id.quick_add_chip_tv_5:
				chipBlindValue = 5;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注2", TableView.this);
				break;
			case R.id.quick_add_chip_btn_20:
				chipBlindValue = 20;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注3", TableView.this);
				break;
			case R.id.quick_add_chip_tv_20:
				chipBlindValue = 20;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注3", TableView.this);
				break;
			case R.id.quick_add_chip_btn_50:
				chipBlindValue = 50;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注4", TableView.this);
				break;
			case R.id.quick_add_chip_tv_50:
				chipBlindValue = 50;
				addChip();
				CommonTools.trackButtonClick("A_快捷下注4", TableView.this);
				break;
			case R.id.table_chat:

				showChatPopupwindow();
				CommonTools.trackButtonClick("A_聊天", TableView.this);
				break;
			case R.id.tableview_dealer_btn:
				// Once the player has confirmed the dealer tip, later taps send the tip of one big
				// blind at once without asking again.
				if (CommonTools.getInfo(TableView.this, "DealerSure", "isDealerSure", "false")
						.equals("true")) {
					Game.getSocketService().dealerTips(bigBlind);
				} else {
					dealerDialog();
				}
				CommonTools.trackButtonClick("A_荷官小费", TableView.this);
				break;
			case R.id.table_cardtype_btn:
			case R.id.table_pokerstyle_number_tv:
				cardtypeMessage();
				CommonTools.trackButtonClick("A_牌型", TableView.this);
				break;
			case R.id.table_online_reward_btn:
				getOnlineReward();
				CommonTools.trackButtonClick("A_在线时长", TableView.this);
				break;
			case R.id.table_slot_btn:
				showSlot();
				CommonTools.trackButtonClick("A_老虎机", TableView.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 设置语音开关监听
	 */
	private OnCheckedChangeListener closeVoiceChangeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			isSoundOpen = isChecked;
			if (isChecked) {
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "0");
			} else {
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "1");

			}

		}
	};

	private OnClickListener m_lOnSitDownClickListener = new OnClickListener() {// 座位坐下监听

		@Override
		public void onClick(View v) {
			if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
				CommonTools.showHintShort(TableView.this,
						R.string.championship_table_sitdown_toast);
			} else {
				Object tag = v.getTag();
				// Because && binds tighter than ||, this returns only when the tag is missing or
				// both models are missing; the check below covers either one missing.
				if (tag == null || tableInfo == null && personInformation == null) {
					return;
				}
				// The seat tag must hold a number in byte range or parseByte throws.
				byte seatNo = Byte.parseByte(tag.toString());
				if (tableInfo == null || personInformation == null) {
					return;
				}
				long money = personInformation.getGameMoney();
				long min = tableInfo.getMinBuyin();
				// A player whose game money is below the table minimum buy-in gets the get-chips
				// dialog and a bankruptcy check instead of the buy-in dialog.
				if (money < min) {
					if (dialogTools == null) {
						dialogTools = new DialogTools(TableView.this);
					}
					dialogTools.showGetChipsAlertDialog(
							getString(R.string.money_less_chips_than_buy),
							getString(R.string.get_chips));
					Game.getSocketService().checkBankruptTimes();
				} else {
					showBuyinDlg(seatNo);
				}
			}
		}
	};

	private OnClickListener onBuyinAddOrMinusListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The plus and minus buttons carry the buy-in seek bar as their tag.
			SeekBar chipsSeekBar = (SeekBar) v.getTag();
			int progress = chipsSeekBar.getProgress();
			int tempPro = 0;
			switch (v.getId()) {
			case R.id.table_buyin_dlg_sb_minus_btn:
				// Progress is clamped to 0 at the low end and to nSeekLength at the high end.
				tempPro = progress - 1;
				if (tempPro < 0)
					tempPro = 0;
				break;
			case R.id.table_buyin_dlg_sb_add_btn:
				tempPro = progress + 1;
				if (tempPro > (int) nSeekLength)
					tempPro = (int) nSeekLength;
				break;
			default:
				break;
			}
			chipsSeekBar.setProgress(tempPro);
		}
	};

	private OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new OnSeekBarChangeListener() {// 买入滚动条监听

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (m_buyinDlg == null) {
				return;
			}
			View view = (View) seekBar.getTag();
			if (view == null) {
				return;
			}
			// Progress starts at ten big blinds: progress 0 with a big blind of 50 buys in 500,
			// and progress 4 buys in 700. The product is computed as an int before widening to
			// long.
			long buyin = (progress + 10) * roomInfoBigBlind;
			Button button = (Button) view.findViewById(R.id.table_buyin_dlg_start_btn);
			TextView tvbuyin = (TextView) view.findViewById(R.id.table_buyin_dlg_choice_tv);
			if (button == null || tvbuyin == null) {
				return;
			}
			if (personInformation != null) {
				// A buy-in above the player's game money disables the start button and greys the
				// amount, but the amount is still stored in mBuyinMoney.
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
			mBuyinMoney = (int) buyin;
			String str = CommonUtils.getInstance().setUnit(buyin);
			tvbuyin.setText(str);
		}
	};

	protected OnClickListener m_lOnBuyinClickListener = new OnClickListener() {// 买入对话框的确认和关闭

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_buyin_dlg_start_btn:
				if (personInformation != null) {
					// The auto buy-in choice is saved before the sit-down request so the next
					// buy-in dialog can restore it.
					personInformation.setNowBuyIn(mBuyinMoney);
					byte buyinType = bAutoBuyin ? (byte) 1 : (byte) 0;
					if (bAutoBuyin) {
						CommonTools.setInfo(TableView.this, "AutoBuyin", "isAutoBuyin", "1");
					} else {
						CommonTools.setInfo(TableView.this, "AutoBuyin", "isAutoBuyin", "0");
					}
					Game.getSocketService().sitdown(personInformation.getSeatNo(), mBuyinMoney,
							buyinType);
					m_buyinDlg.dismiss();
					// A progress dialog is shown until the server answers the sit-down.
					showProgressDialog();
				}
				break;
			case R.id.table_buyin_dialog_close:
				m_buyinDlg.dismiss();
				break;
			default:
				break;
			}
		}
	};

	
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

	/**
	 * 总消耗时间定时任务
	 */
	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, not the UI thread; display updates go through
			// mChampionshipHandler, which is created on the activity's thread. Setting totaltime
			// to -1 is the stop signal, but the increment and message still happen on that final
			// tick.
			if (totaltime == -1) {
				cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 盲注更新定时任务
	 */
	protected class TimerChampionshipBlindLasttime extends TimerTask {
		@Override
		public void run() {
			// cancel() only stops future runs, so the tick that sees 0 still decrements to -1 and
			// posts message 2. The handler's blind_update_tm >= 0 check keeps that -1 off the
			// screen.
			if (blind_update_tm == 0) {
				cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * 开赛任务
	 */
	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			// Same shape as the blind countdown: the final tick drops begin_lastime below zero and
			// still posts message 3. The handler's begin_lastime >= 0 check keeps the negative
			// value from being shown.
			if (begin_lastime <= 0) {
				cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			closePopupChat();
			SimpleAdapter simpleAdapter = (SimpleAdapter) parent.getAdapter();
			if (simpleAdapter != null) {
				// The tapped phrase is read from chatWordsList by position, so that list must stay
				// in the same order as the adapter's items.
				String msg = (String) chatWordsList.get(position).get("itemname");
				if (!ChatDisabledUtils.chatDisabled(TableView.this, (byte) 2)
						&& msg != null && !"".equals(msg) && mChatConvert != null) {
					// For these chatTag values, chat is only allowed once the player is seated.
					// Elsewhere any non-empty phrase is sent.
					if(CommonUtils.getInstance().chatTag.equals("gr")||
							CommonUtils.getInstance().chatTag.equals("cy")||
							CommonUtils.getInstance().chatTag.equals("romania")||
							CommonUtils.getInstance().chatTag.equals("fa")||
							CommonUtils.getInstance().chatTag.equals("turkey") ||
							CommonUtils.getInstance().chatTag.equals("indiaen")){
						if (personInformation.getSitdown()) {
							sendEtMsg(msg);
						} else {
							CommonTools.showHintLong(TableView.this,
									R.string.sitdown_can_use_chat);
						}
					} else {
						sendEtMsg(msg);
					}
				}
			}
		}
	};

	private View.OnClickListener mChatClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.chat_btn_expression:
					chatExpreList();
					break;
				case R.id.chat_btn_words:
					chatWordsList();
					break;
				case R.id.chat_btn_keyborad:
					closePopupChat();
					if (!ChatDisabledUtils.chatDisabled(TableView.this, (byte) 2)) {
						// Sends the typed text under the same seated-only rule for these chatTag
						// values as the quick-phrase list. sendEtMsg receives the text as typed,
						// which may be empty.
						if(CommonUtils.getInstance().chatTag.equals("gr")||
								CommonUtils.getInstance().chatTag.equals("cy")||
								CommonUtils.getInstance().chatTag.equals("romania")||
								CommonUtils.getInstance().chatTag.equals("fa")||
								CommonUtils.getInstance().chatTag.equals("turkey")||
								CommonUtils.getInstance().chatTag.equals("indiaen")){
							if(personInformation.getSitdown()){
								EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
								String msg = et.getText().toString();
								sendEtMsg(msg);
							}else{
								CommonTools.showHintLong(TableView.this, R.string.sitdown_can_use_chat);
							}
						}else{
							EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
							String msg = et.getText().toString();
							sendEtMsg(msg);
						}
					}
					break;
				case R.id.chat_btn_dele:
					clearEditTVChat();
					break;
				default:
					break;
			}
		}
	};

	private Handler mChampionshipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: // 总消耗时间
					if (mViewRank100 != null) {
						String total_time = CommonTools
								.changeToTimeFormat(totaltime);
						CommonUI.setTextViewLabel(mViewRank100,
								R.id.championship_table_100th_time_tv, total_time);
					}
					break;
				case 2: // 盲注更新时间
					if (mViewRank100 != null) {
						// The blind countdown is only shown in championship or weekly tournament
						// rooms, and never while the value is negative.
						if (blind_update_tm >= 0
								&& (isChampionshipRoom() || isWeeklyTournamentRoom())) {
							String blind_time = CommonTools
									.changeToTimeFormat(blind_update_tm);
							CommonUI.setTextViewLabel(mViewRank100,
									R.id.championship_table_100th_lasttime_tv,
									blind_time);
						}
					}
					break;
				case 3: // 屏幕设置为去开赛 xx:xx 开始
					// roomInfoTv may still be null when a tick arrives, so the label is only set
					// once it exists.
					if (begin_lastime >= 0 && roomInfoTv != null) {
						String begin_time = CommonTools
								.changeToTimeFormat(begin_lastime);
						roomInfoTv.setText(getString(R.string.championship_table_start_time, begin_time));
					}
					break;
			}
		}
	};

    // Dialog点击
    private View.OnClickListener mChampionshipListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.championship_gameover_continue_look: {// 继续旁观
                    dismissDlg(mGameoverDlg);
                    break;
                }

                case R.id.championship_gameover_back_hall: {// 返回大厅
                    dismissDlg(mGameoverDlg);
                    clickBackPressBackHall();
                    break;
                }
                //淘汰赛结算后返回大厅
                case R.id.elimination_result_dlg_back:
                    dismissDlg(eliminationResultDlg);
                    clickBackPressBackHall();
                    break;
                //淘汰赛结算后返回大厅
                case R.id.elimination_result_dlg_close:
                    dismissDlg(eliminationResultDlg);
                    clickBackPressBackHall();
                    break;
                default:
                    break;
            }
        };
    };

    protected View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The logout here is the first step of the broadcast room switch. The flag tells later
            // connection handling that this logout was done to enter another room.
            showProgressDialog();
            isChampionshipBrocastEnterRoom = true;

            Game.getSocketService().logout();
        }
    };

	//选中礼品的监听器
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GiftViewGridAdapter giftViewGridAdapter = (GiftViewGridAdapter) parent.getAdapter();
			// Records the selected cell and redraws the grid. Selecting a gift enables both buy
			// buttons and gives them their active backgrounds.
			giftViewGridAdapter.setClickPosition(position);
			giftViewGridAdapter.notifyDataSetChanged();
			//当选择礼物，该界面所有按钮可用
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
		}
	};

	private View.OnClickListener mListenerGift = new View.OnClickListener() {

		public void onClick(View v) {
			// 关闭按钮
			if (R.id.table_gift_close_btn == v.getId()) {
				dismissDlg(mDlgGift);
				return;
			}

			// Each gift button's tag holds the gift GridView. Without a tag, the click does
			// nothing except close.
			View mDlgConvert = (View) v.getTag();
			if (mDlgConvert != null) {
				switch (v.getId()) {
					case R.id.gift_shop:
						switchGiftLayout(mDlgConvert, v.getId());
						break;// 礼物商店
					case R.id.gift_btn_mygift:
						switchGiftLayout(mDlgConvert, v.getId());
						showMygift(mDlgConvert);
						break;// 我的礼物
					case R.id.gift_buy_for_table: {
						GridView gv = (GridView) mDlgConvert;
						GiftViewGridAdapter giftViewGridAdapter = (GiftViewGridAdapter) gv.getAdapter();
						Props giftInfor = giftViewGridAdapter.getClickPositionItem();
						// A gift with sellmoney > 0 is priced in chips (game money); otherwise it
						// is priced in gold. Both prices are parsed from strings, so a value that
						// is not a number throws NumberFormatException. For example, sellmoney
						// "5000" is compared against getGameMoney().
						int sellmoney = Integer.parseInt(giftInfor.getSellmoney());
						if (sellmoney > 0) {
							if (personInformation.getGameMoney() >= sellmoney) {
								if (giftInfor != null) {
									int propsid = giftInfor.getId();
									buyAllGift(propsid);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableView.this);
								}
								dialogTools.showGetChipsAlertDialog(
										getString(R.string.money_less_chips_than_buy),
										getString(R.string.gift_buy));
							}
						} else {
							if (personInformation.getGameGold() >= Integer.parseInt(giftInfor.getSellgold())) {
								if (giftInfor != null) {
									int propsid = giftInfor.getId();
									buyAllGift(propsid);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableView.this);
								}
								dialogTools.showGetChipsAlertDialog(
										getString(R.string.money_less_coins_than_buy),
										getString(R.string.gift_buy));
							}
						}
						// The dialog closes whether the purchase was sent or the shortage alert
						// was shown.
						dismissDlg(mDlgGift);
						break;
					}
					case R.id.gift_buy: {
						GridView giftGrid = (GridView) mDlgConvert;
						// The grid's own tag holds the player who will receive the gift; the
						// purchase is only sent when that player is set.
						TablePlayer player = (TablePlayer) mDlgConvert.getTag();
						GiftViewGridAdapter giftViewGridAdapter = (GiftViewGridAdapter) giftGrid.getAdapter();
						Props giftInfor = giftViewGridAdapter.getClickPositionItem();
						int sellMoney = Integer.parseInt(giftInfor.getSellmoney());
						if (sellMoney > 0) {
							if (personInformation.getGameMoney() >= sellMoney) {
								if (giftInfor != null && player != null) {
									int propsid = giftInfor.getId();
									int[] selectUserIds = {player.getUserId()};
									// Buys for exactly one recipient: the user ids array holds
									// only the chosen player.
									Game.getSocketService().buyProperty((byte)3, propsid, (byte)1, selectUserIds);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableView.this);
								}
								dialogTools.showGetChipsAlertDialog(
										getString(R.string.money_less_chips_than_buy),
										getString(R.string.get_chips));
							}
						} else {
							if (personInformation.getGameGold() >= Integer.parseInt(giftInfor.getSellgold())) {
								if (giftInfor != null && player != null) {
									int propsid = giftInfor.getId();
									int[] selectUserIds = {player.getUserId()};
									Game.getSocketService().buyProperty((byte)3, propsid, (byte)1, selectUserIds);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableView.this);
								}
								dialogTools.showGetChipsAlertDialog(
										getString(R.string.money_less_coins_than_buy),
										getString(R.string.get_coins));
							}
						}
						dismissDlg(mDlgGift);
						break;
					}
					case R.id.gift_use_btn: {
						GridView giftGrid = (GridView) mDlgConvert;
						GiftViewGridAdapter giftViewGridAdapter = (GiftViewGridAdapter) giftGrid.getAdapter();
						Props giftInfor = giftViewGridAdapter.getClickPositionItem();
						if (giftInfor != null) {
							int propsid = giftInfor.getId();
							// The chosen prop is used on the current user's own id.
							Game.getSocketService().useProps(propsid, Game.getHomeModel()
									.getPersionModel().getUserId());
						}
						dismissDlg(mDlgGift);
						break;
					}
				}
			}
		}
	};

	/**
	 * 送礼物的监听器
	 */
    private View.OnClickListener mGiftListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
				CommonTools.trackButtonClick("A_礼品",TableView.this);
			}
		}
	};

	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.slot_close_slot: // 关闭拉霸
					dismissSlot();
					break;
				case R.id.slot_start_btn: // 开始拉霸
					setTenSlot();
					break;
				case R.id.slot_value_btn: // 选择值
					// The bet picker cannot be opened during a ten-spin run (bSlotTen) or when
					// ten-click is blocked.
					if (!bSlotTen && isClickSlotTen) {
						showOrDismissSlotTypelayout();
					}
					break;
				case R.id.slot_moneylist_btn: // 选择记录
					showSlotValueDlg();
					break;
				case R.id.slot_value_2000000: // 选择两百万
					// Each bet button sets the stake, shows it formatted, hides the picker and
					// calls syncSlotPot so the pot shown matches the new stake.
					slot_buy_value = 2000000;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				case R.id.slot_value_200000: // 选择二十万
					slot_buy_value = 200000;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				case R.id.slot_value_20000: // 选择两万
					slot_buy_value = 20000;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				case R.id.slot_value_2000: // 选择2000
					slot_buy_value = 2000;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				case R.id.slot_value_200: // 选择200
					slot_buy_value = 200;
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv,
							CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
					CommonUI.setViewGone(mLayoutSlot,
							R.id.slot_select_value_layout, false);
					syncSlotPot();
					break;
				default:
					break;
			}
		}
	};

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private int dy;
		private int topMargin;
		private float startY = 0f;
		private int maxDragY;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			final int eventaction = event.getAction();
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// Drags are ignored once a spin has started, until isSureStartSlot is set true again.
			if (isSureStartSlot) {
				switch (eventaction) {
					case MotionEvent.ACTION_DOWN: // 按下
						topMargin = layoutParams.topMargin;
						startY = event.getRawY(); // 获取拖动事件发生位置
						maxDragY = mResources.getDimensionPixelSize(R.dimen.layy86);
						break;
					case MotionEvent.ACTION_MOVE: // 拖动
						// The drag distance is clamped to 0..maxDragY, so the handle only moves
						// downward, at most layy86 pixels.
						dy = (int) (event.getRawY() - startY);
						if (dy < 0) {
							dy = 0; // 限制Y方向上的拖动范围
						}
						if (dy > maxDragY) {
							dy = maxDragY;
						}
						layoutParams.topMargin = topMargin + dy;
						v.setLayoutParams(layoutParams);
						break;

					case MotionEvent.ACTION_UP: // 释放

						// The handle always snaps back to where it started, whether or not a spin
						// begins.
						layoutParams.topMargin = topMargin;
						v.setLayoutParams(layoutParams);

						// 拖过一半距离才开始拉霸
						if (dy > maxDragY / 2) {
							bSlotTen = false;
							startSlot();
							isSureStartSlot = false;
						}
						break;
				}
			}
			// Returns true so this view takes the whole gesture and keeps getting MOVE and UP
			// events.
			return true;
		}
	};

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			//启动抽屉的Handler
			if (msg.what == 1) {

				// Finds the earliest activity start date. This assumes activities is non-empty;
				// get(0) throws on an empty list.
				Long minTime = activities.get(0).getStartDate();
				for (int i = 0; i < activities.size(); i++) {
					Long time = activities.get(i).getStartDate();
					if (time < minTime) {
						minTime = time;
					}
				}

				// With no ActivitiesStatus yet, current_time stays 0, so minTime < current_time is
				// false for any non-negative start date and the panel is not auto-opened.
				long current_time = 0;
				String isOpenPanel = CommonTools.getInfo(TableView.this, "Panel", "isOpenPanel", "true");
				if (activitiesStatus != null) {
					current_time = activitiesStatus.getServerTime();
				}

				// The drawer is auto-opened at most once. The stored "isOpenPanel" flag is set to
				// "false" before opening, so later message 1 calls only make the drawer visible.
				if (minTime < current_time && "true".equals(isOpenPanel)) {
					CommonTools.setInfo(TableView.this, "Panel", "isOpenPanel", "false");
					panel.mIsShrinking = true;
					panel.mContent.setVisibility(View.VISIBLE);
					panel.mHandle.setBackgroundDrawable(panel.mOpenedHandle);
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				} else {
					if (drawerLinear.getVisibility() == View.INVISIBLE) {
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}

				//抽屉倒计时时间的更新Handler
			} else if (msg.what == 3) {
				for (int i = 0; i < activities.size(); i++) {
					// Only the activity with id 5 carries this countdown; all other entries are
					// left alone.
					if (activities.get(i).getId() == 5) {
						// activityCountDown uses -1 and 0 as states, not times. The shown
						// countdown is clamped to 0 for -1, and refresh gets mode 1 while time
						// remains (> 0), 2 for -1 and 3 for exactly 0. Any other negative value
						// updates the item but triggers no refresh.
						if (activityCountDown == -1) {
							activities.get(i).setCountDown(0);
						} else {
							activities.get(i).setCountDown(activityCountDown);
						}
						if (activityCountDown > 0) {
							viewPageAdapter.refresh(activities, 1);
						} else if (activityCountDown == -1) {
							viewPageAdapter.refresh(activities, 2);
						} else if (activityCountDown == 0) {
							viewPageAdapter.refresh(activities, 3);
						}
					}
				}
			} else if (msg.what == 20) {
				// Reloads the activity status from the shared instance before refreshing the
				// activity views.
				activitiesStatus = ActivitiesStatus.getInstance();
				refreshActivityView();
			} else if (msg.what == 10) {
				// arg1 is passed to ImageView.setAlpha(int), which expects an opacity from 0
				// (transparent) to 255 (opaque).
				rechargeBtnBg.setAlpha(msg.arg1); //设置透明度
				rechargeBtnBg.invalidate();
			}
			super.handleMessage(msg);
		}

	};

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

	private void showPlayerPhoto(byte nSeatNo, TablePlayer playerInfo) {
		if (playerInfo == null) {
			return;
		}
		View viewPlayer = getPlayerLayout(nSeatNo);
		if (viewPlayer == null) {
			return;
		}

		ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
		byte nLogo = playerInfo.getGender();
		int nResLogo = CommonResources.getInstance().getLogoResource(nLogo);
		setViewImage(ivLogo, nResLogo, mResources.getDimensionPixelSize(R.dimen.layx84),
				mResources.getDimensionPixelSize(R.dimen.layy84));
		/** 网络下载头像 **/
		String url = playerInfo.getPhotoUrl();
		imageLoader.displayImage(url, ivLogo);

		ImageView giftImg = getPlayerGiftLayout(nSeatNo);
		giftImg.setImageDrawable(getBitmapDrawable(R.drawable.gift_logo));
		showPlayerGift(nSeatNo, playerInfo);

		/** 显示vip信息 **/
		ImageView ivVipLeft = ((PlayerHolder) viewPlayer.getTag()).vipLeft;
		ImageView ivVipRight = ((PlayerHolder) viewPlayer.getTag()).vipRight;
		ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
		ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;
		// Side placement uses the on-screen seat from getNewSeatNo, not the server seat number.
		int newSeatNo = getNewSeatNo(nSeatNo);
		if (playerInfo.getVipFlag() > 0) {
			// Seats 1 to 4 carry their VIP badge on the right and seats 0, 6, 7 and 8 on the left.
			// Seat 5 uses the left side at a 6-player table and the right side otherwise.
			if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4) {
				showPlayerVipLevel(ivVipLevelRight, playerInfo);
			} else {
				if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
					showPlayerVipLevel(ivVipLevelLeft, playerInfo);
				}
			}

			if (newSeatNo == 5) {
				if (s_tablePlayers == 6) {
					showPlayerVipLevel(ivVipLevelLeft, playerInfo);
				} else {
					showPlayerVipLevel(ivVipLevelRight, playerInfo);
				}
			}
		}

		byte vipFlag = playerInfo.getVipFlag();
		// Only flags from 10 to 49 draw the colored badge; flags from 1 to 4 draw the level image
		// through showPlayerVipLevel instead.
		if (vipFlag >= 10 && vipFlag <= 49) {
			if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4) {
				setViewBg1(ivVipRight, getVipDrawable(vipFlag),
						getResources().getDimensionPixelSize(R.dimen.layx28),
						getResources().getDimensionPixelSize(R.dimen.layy21));
			} else {
				if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
					setViewBg1(ivVipLeft, getVipDrawable(vipFlag),
							getResources().getDimensionPixelSize(R.dimen.layx28),
							getResources().getDimensionPixelSize(R.dimen.layy21));
				}
			}

			if (newSeatNo == 5) {
				if (s_tablePlayers == 6) {
					setViewBg1(ivVipLeft, getVipDrawable(vipFlag),
							getResources().getDimensionPixelSize(R.dimen.layx20),
							getResources().getDimensionPixelSize(R.dimen.layy21));
				} else {
					setViewBg1(ivVipRight, getVipDrawable(vipFlag),
							getResources().getDimensionPixelSize(R.dimen.layx20),
							getResources().getDimensionPixelSize(R.dimen.layy21));
				}
			}
		}
	}

	/**
	 * Each band of ten maps to one color, e.g. 25 gives red. Values outside 10 to 49 fall back to
	 * blue.
	 */
	private int getVipDrawable(byte vipFlag) {
		int res = R.drawable.vip_blue;
		if (vipFlag >= 10 && vipFlag <= 19) {
			res = R.drawable.vip_blue;
		} else if (vipFlag >= 20 && vipFlag <= 29) {
			res = R.drawable.vip_red;
		} else if (vipFlag >= 30 && vipFlag <= 39) {
			res = R.drawable.vip_yellow;
		} else if (vipFlag >= 40 && vipFlag <= 49) {
			res = R.drawable.vip_purple;
		}
		return res;
	}

	private void showPlayerGift(byte nSeatNo, TablePlayer playerInfo) {
		if(null == playerInfo){
			return;
		}
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);

		short giftId = playerInfo.getCurrentProp();
		// A prop id of 0 means no prop, so the default gift logo set by the caller stays in place.
		if (giftId != 0) {
			String giftUrl = Constant.getPropsUrl(giftId);
			imageLoader.displayImage(giftUrl, ivGift);
		}
	}

	private void showPlayerVipLevel(ImageView ivVip, TablePlayer playerInfo) {
		if(null == playerInfo){
			return;
		}
		short vipId = (short) playerInfo.getVipFlag();
		if (vipId == 1) {
			ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level1));
		} else if (vipId == 2) {
			ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level2));
		} else if (vipId == 3) {
			ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level3));
		} else if (vipId == 4) {
			ivVip.setImageDrawable(getBitmapDrawable(R.drawable.vip_level4));
		}
	}

	private void broastGameBegin() {
		SocketService.isBroadcastGameStart = false;
		
		setUserPokerHignLight();

		if (tableInfo != null) {
			tableInfo.resetOpenPoker();
		}
		dismissAllHappy();
		showOpenPoker(null);
		keepBet = getChoiceStatusBet();
		setAllPlayersFoldInvisible();
		resetPlayerTransparency();
		gameEndInsibleAnim();
		setAllUsersmallPokerDismiss();
		resetCheckBox();
		if (tableInfo == null || personInformation == null) {
			return;
		}

		cardInfo = tableInfo.getCardInfo();
		if (cardInfo == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		// The clone is a shallow copy of the map, so it keeps the seat-to-player entries even if
		// the table's own map changes later; the TablePlayer objects inside are still shared.
		hashPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
		// 给玩家分发手牌
		setPokerAnimation(hashPlayer, 100);

		byte nDoingSeatNo = cardInfo.getTimerLocation();// 被计时的位置编号, 即当前应该操作者
		byte nSmallBlindNo = cardInfo.getSmallBlindPlace();
		byte nBigBlindNo = cardInfo.getBigBlindPlace();

		boolean bCanSit = false;
		if (!personInformation.getSitdown()) {
			bCanSit = true;
		}

		if (isEliminationRoom()) {
			eliminationInfos = Game.getHomeModel().getEliminationInfo();
			if (eliminationInfos != null) {
				eliminationInfos.setEliminationStart(true);
			}
		}

		if (waitNextTipView != null && waitNextTipView.isShown()) {
			waitNextTipView.setVisibility(View.INVISIBLE);
		}
		// Seats run from 0 to s_tablePlayers - 1; an empty seat is drawn with a sit-down option
		// only when the local user is not already seated.
		for (byte index = 0; index < s_tablePlayers; index++) {
			TablePlayer player = hashPlayer.get(index);
			if (player == null) {
				setPlayerShow(index, bCanSit, null);
			} else {

				// 描绘出UI
				if (nSmallBlindNo == player.getSeatNo()) { // 小盲
					// Status 101 and 102 mark the small and big blind and come with the forced bet
					// as the chip-in value; every other seated player gets 104. The small blind
					// check runs first, so a seat matching both keeps 101.
					player.setStatus((byte) 101);
					player.setTotalChipInValue(tableInfo.getSmallBlind());
				} else {
					if (nBigBlindNo == player.getSeatNo()) { // 大盲
						player.setStatus((byte) 102);
						player.setTotalChipInValue(tableInfo.getBigBlind());
					} else {
						player.setStatus((byte) 104);
					}
				}

				lightAnimation(index);
				setPlayerChipShow(index, player);
				setPlayerShow(index, bCanSit, player);
			}
		}

		// The local hole-card views for both table sizes are hidden here; the dealing animation
		// started above brings them back as the cards land.
		setOurselfPokersInvisible();
		setOurselfPokersInvisible1();
		// 更新界面按钮状态
		refreshButtonPanel();
		
		setBankerShow();
		
		startTimer(nDoingSeatNo);
		
		addPokerStyle();

		if (personInformation.getSitdown()) {

			if (CommonTools.isAddAdjust()) {
				SharedPreferences sharedPreferences = TableView.this.getSharedPreferences("adjust_track_play", Context.MODE_PRIVATE);
				
				long time = sharedPreferences.getLong("adjust_track_play_time", 0);
				// The play counter only advances while less than 24 hours have passed since the
				// stored time. With no stored time the value is 0, so this branch never runs.
				long endTime = 24 * 60 * 60 * 1000L;
				
				if(time + endTime > System.currentTimeMillis()){
					int count = sharedPreferences.getInt("adjust_track_play_count", 0);
					boolean b = sharedPreferences.getBoolean("adjust_track_play_log", false);

					if (!b) {
						// The event is sent once, on the start after the count reaches 10. The
						// stored flag then stops any further counting or sending.
						if (count == 10) {
							String eventToken = TableView.this.getString(R.string.adjust_track_play);
							AdjustEvent event = new AdjustEvent(eventToken);
							Adjust.trackEvent(event);
							sharedPreferences.edit().putBoolean("adjust_track_play_log", true).commit();
						} else {
							count++;
							sharedPreferences.edit().putInt("adjust_track_play_count", count).commit();
						} 
					}
				}
			}
			
			// An empty version name skips the per-version game count and also returns before
			// isGameStart and the all-happy state are updated.
			if ("".equals(versionName)) {
				return;
			}

			int gamecount = mSharedPreferences.getInt(versionName, 0);
			// The per-version game count stops at 75 and is not incremented past it.
			if (gamecount < 75) {
				gamecount = gamecount + 1;
				mSharedPreferences.edit().putInt(versionName, gamecount).commit();
			}
		}
		
		isGameStart = true;
		
		int isBuySuccess = tableInfo.getBuyAllHappy();
		// The failure toast shows only when a purchase was pending on the previous hand (status
		// not 0) and the server now reports 0.
		if (allHappyStatus != 0 && isBuySuccess == 0) {
			Toast.makeText(TableView.this, R.string.all_happy_failed, Toast.LENGTH_LONG).show();
		}
		allHappyStatus = isBuySuccess;
		updateAllHappyStatus();
		showAllHappyAnim();
	}

	private void addPokerStyle() {

		if (listPokerStyle == null) {
			listPokerStyle = new ArrayList<Byte>();
		}
		listPokerStyle.clear();

		if (tableInfo == null || cardInfo == null) {
			return;
		}

		byte underCard0 = cardInfo.getUnderCard0();
		byte underCard1 = cardInfo.getUnderCard1();

		// A zero card byte means the hand was not dealt to this client, so the list stays empty
		// and the count label keeps its previous text.
		if (underCard0 == 0 || underCard1 == 0) {
			return;
		}
		listPokerStyle.add(underCard0);
		listPokerStyle.add(underCard1);

		byte[] bytes = new byte[listPokerStyle.size()];
		int i = 0;
		// Only the two hole cards are known at this point, so the first evaluation covers the hand
		// before any board cards; the count shown is 11 minus the style value, e.g. a style of 3
		// displays "8".
		for (byte b : listPokerStyle) {
			bytes[i++] = b;
		}
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		mTvPokersytleNum.setText((11 - pokerStyle) + "");

		ArrayList<Byte> listOpenPoker = tableInfo.getOpenPoker();
		if (listOpenPoker == null || listOpenPoker.size() == 0) {
			return;
		}
		// Board cards are appended after the hole cards, so the second evaluation covers two plus
		// the open cards and overwrites the first result.
		listPokerStyle.addAll(listOpenPoker);

		bytes = new byte[listPokerStyle.size()];
		i = 0;
		for (byte b : listPokerStyle) {
			bytes[i++] = b;
		}
		pokerStyle = PokerStyle.getPokerStyle(bytes);
		mTvPokersytleNum.setText((11 - pokerStyle) + "");
	}

	private void setPokerStyleVisible() {
		mTvPokersytleNum.setVisibility(View.VISIBLE);
	}

	private void setPokerStyleInVisible() {
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}

	private void setPlayerChipShow(final byte seatNo, final TablePlayer playerInfo) {
		final View vChipParent = getChipParentLayout(seatNo);
		final TextView vChip = getChipLayout(seatNo);
		final View playerLayout = getPlayerLayout(seatNo);

		if ((vChip == null) || (playerLayout == null) || vChipParent == null) {
			return;
		}

		boolean bCanSit = false;
		if (!personInformation.getSitdown()) {
			bCanSit = true;
		}
		// The value is copied into a final local so the animation listener can still read it when
		// the animation ends.
		final boolean z = bCanSit;
		if (playerInfo != null) {
			long chipValue = playerInfo.getTotalChipInValue();
			// A player with nothing bet shows no chip animation, and the chip view keeps its
			// current state.
			if (chipValue == 0) {
				return;
			}
			final String nTotalChipValue = CommonUtils.getInstance().setUnit(chipValue);
			int chipDrawableId = CommonResources.getInstance().getChipDrawableRes(chipValue);
			setSendChipAnimImageVisible();

			float xDistance = mResources.getDimension(R.dimen.layx35);
			float yDistance = mResources.getDimension(R.dimen.layy50);
			float vChipX = 0;

			int newSeatNo = getNewSeatNo(seatNo);

			// Chips fly to the left edge of the chip area for left-side seats and to its right
			// edge minus one chip width for seats 1 to 5.
			if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
				vChipX = vChipParent.getLeft();

			} else {
				if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4 || newSeatNo == 5) {
					vChipX = vChipParent.getRight()
							- mResources.getDimension(R.dimen.layy23);
				}
			}
			setViewBg1(sendChipIv, chipDrawableId,
					getResources().getDimensionPixelSize(R.dimen.layy23),
					getResources().getDimensionPixelSize(R.dimen.layy24));

			sendChipIv
					.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation arg0) {
							playAnimMusic(R.raw.chipin);
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {

						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							// The chip total and player panel are updated only when the flight
							// ends, so the number does not appear before the chip arrives.
							setSendChipAnimImageInvisible();
							setViewVisible(vChipParent);
							vChip.setText(nTotalChipValue);
							setPlayerShow(seatNo, z, playerInfo);
						}
					},
							150L, playerLayout.getLeft()
									+ xDistance, vChipX, playerLayout.getTop() + yDistance,
							vChipParent.getTop()));
		} else {
			vChipParent.setVisibility(View.INVISIBLE);
		}
	}

	private void setPokerAnimation(HashMap<Byte, TablePlayer> hashPlayers, int per) {
		// The method works on a copy, so changes to the caller's map while the animations run do
		// not affect the seat order.
		HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayers.clone();

		if (players == null || players.size() <= 0) {
			return;
		}
		if (personInformation == null) {
			return;
		}

		Set<Byte> keys = players.keySet();
		if (keys == null || keys.size() == 0) {
			return;
		}

		byte[] arr = new byte[keys.size()];
		int i = 0;
		for (byte b : keys) {
			arr[i++] = b;
		}
		// Seats are sorted so that cards are dealt in ascending seat order, one card each round.
		Arrays.sort(arr);
		TableViewPokerAnimation anim = new TableViewPokerAnimation();
		float x380 = mResources.getDimension(R.dimen.layx380);
		float x = mResources.getDimension(R.dimen.layx30);
		float y120 = mResources.getDimension(R.dimen.layy120);
		float y = mResources.getDimension(R.dimen.layy20);

		// The first pass deals the left card to every seat and the second pass deals the right
		// card, giving two rounds of dealing. A seat with no layout stops the whole deal before
		// anim.start().
		for (byte seatNo : arr) {
			View poker1 = getPlayerLayout(seatNo);
			if (poker1 == null) {
				return;
			}
			// For the local player's own seat, the hole-card faces are set before animating,
			// choosing the 6-seat or 9-seat views by table size.
			if ((cardInfo != null)
					&& (players.get(Byte.valueOf(seatNo)).getUserId() == personInformation
							.getUserId()))// 为自己分配
			{
				byte underCard0 = cardInfo.getUnderCard0();
				byte underCard1 = cardInfo.getUnderCard1();
				if (underCard0 != 0 && underCard1 != 0) {

					int resCard0 = CommonResources.getInstance().getPokerResId(underCard0);
					if (s_tablePlayers == 6) {
						setViewBg1(userPokerOneIv1, resCard0,
								getResources().getDimensionPixelSize(R.dimen.layx55),
								getResources().getDimensionPixelSize(R.dimen.layy77));
					} else {
						setViewBg1(userPokerOneIv, resCard0,
								getResources().getDimensionPixelSize(R.dimen.layx55),
								getResources().getDimensionPixelSize(R.dimen.layy77));
					}
				}

			}

			anim.addAnimation(seatNo, getTranslateAnimation(false,
					anim,
					per,
					sendpokerLeftIv.getLeft() + x380
					, poker1.getLeft() + x,
					sendpokerLeftIv.getTop() + y120, poker1.getTop()
							+ y));
		}
		for (byte seatNo : arr) {
			View poker1 = getPlayerLayout(seatNo);
			if (poker1 == null) {
				return;
			}
			if ((cardInfo != null)
					&& (players.get(Byte.valueOf(seatNo)).getUserId() == personInformation.getUserId())) {
				byte underCard0 = cardInfo.getUnderCard0();
				byte underCard1 = cardInfo.getUnderCard1();
				if (underCard0 != 0 && underCard1 != 0) {

					int resCard1 = CommonResources.getInstance().getPokerResId(underCard1);
					
					Bitmap bitmap = getMemoryBitmap(resCard1, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));
					
					// The second hole card is drawn tilted by 15 degrees.
					if (s_tablePlayers == 6) {
						userPokerTwoIv1.setBackgroundDrawable(CommonResources.getInstance()
								.getRotateDrawable(bitmap, 15));
					} else {
						userPokerTwoIv.setBackgroundDrawable(CommonResources.getInstance()
								.getRotateDrawable(bitmap, 15));
					}
				}
			}
			anim.addAnimation(
							seatNo,
							getTranslateAnimation(
									false,
									anim,
									per,
									sendpokerRightIv.getLeft() + x380,
									poker1.getLeft() + x,
									sendpokerRightIv.getTop() + y120,
									poker1.getTop()
											+ y));

		}
		anim.start();
	}

	private void setAllSendPokerInvisible() {
		setSendPokerInvisible(0);
		setSendPokerInvisible(1);
	}

	private void setSendPokerInvisible(int isPokerLeft) {
		if (isPokerLeft == 0) {
			sendpokerLeftIv.setVisibility(View.INVISIBLE);
		} else {
			sendpokerRightIv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fill-after is applied only when isFill is true; otherwise the view jumps back to its layout
	 * position when the animation ends.
	 */
	private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
			float fromx, float tox, float fromy, float toy, long startOffset) {
		Animation anim = new TranslateAnimation(fromx, tox, fromy, toy);
		anim.setDuration(misecond);
		if (isFill) {
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
		}
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setAnimationListener(l);
		return anim;
	}

	private Animation getTranslateAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
			float fromx, float tox, float fromy, float toy) {
		return getTranslateAnimation(isFill, l, misecond, fromx, tox, fromy, toy, 0);
	}

	private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
			float fromAlpha, float toAlpha, long startOffset) {
		Animation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(misecond);
		if (isFill) {
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
		}
		anim.setStartOffset(startOffset);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setAnimationListener(l);
		return anim;
	}

	private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond,
			float fromAlpha, float toAlpha) {
		return getAlphaAnimation(isFill, l, misecond, fromAlpha, toAlpha, 0);
	}

	
	/**
	 * 获取帧动画图片集合
	 * 
	 * @param drawableName
	 * @param duration
	 * @param oneShot
	 * @return
	 */
	private AnimationDrawable getFrameAnimation(String[] drawableName,
			int duration, boolean oneShot) {
		// Each frame is decoded at the layx98 × layx92 pixel size. Every frame shows for the same
		// duration.
		AnimationDrawable anim = new AnimationDrawable();
		int size = drawableName.length;
		for (int i = 0; i < size; i++) {
			int id = mResources.getIdentifier(drawableName[i], "drawable",
					getPackageName());
			Drawable drawable = new BitmapDrawable(getMemoryBitmap(id,
					mResources.getDimensionPixelSize(R.dimen.layx98),
					mResources.getDimensionPixelSize(R.dimen.layx92)));
			anim.addFrame(drawable, duration);
		}
		anim.setOneShot(oneShot);
		return anim;
	}

	/**
	 * 获取坐下动画图片集合
	 * 
	 * @param drawableName
	 * @return
	 */
	private AnimationDrawable getSitdownFrameAnimation(String[] drawableName) {
		// One-shot, 250 ms per frame. The total play time is frame count × 250.
		return getFrameAnimation(drawableName, 250, true);
	}

	/**
	 * 设置第一次坐下提示
	 * 
	 * @param seatNo
	 */
	private void setFirstSitdownTutorial(final byte seatNo) {
		// The tutorial shows at most once per activity, and only for players below level 3. The
		// flag is cleared before posting so repeated sit-downs don't queue more hints.
		if (personInformation != null && isFirstSitdown
				&& personInformation.getLevel() < 3) {
				isFirstSitdown = false;
			// 设置坐下位置
			View personView = getPlayerLayout(seatNo);
			final int x = personView.getLeft();
			// The hint sits layy60 pixels above the seat's top-left corner.
			final int y = personView.getTop()
					- mResources.getDimensionPixelSize(R.dimen.layy60);
			seatToast = new Toast(this);
			seatRunnable = new Runnable() {
				@Override
				public void run() {
					CommonTools.showHintWithImageView(TableView.this, 0,
							R.drawable.tutorial_sitdown, x, y, seatToast);
				}
			};
			// The hint is delayed 3.5 s. seatRunnable is kept so it can be removed from the
			// handler.
			handler.postDelayed(seatRunnable, 3500);
		}
	}

	// ------------------------------------------------坐下
	// start------------------------------------------------
	/**
	 * 处理坐下
	 * 
	 * @param hashMap
	 */
	private void handleSitdown(ByteHashMap hashMap) {
		dismissProgressDialog();
		tableViewDynamic(getString(R.string.enter_room,
				hashMap.getString(Byte.valueOf((byte) 0x10))),
				getResources().getColor(R.color.chat_for_tableview_dynamic));
		int playerId = hashMap.getInt((byte) 8);
		byte seatNo = hashMap.getByte((byte) 1);
		if (playerId != 0 && personInformation != null) {
			if (personInformation.getUserId() == playerId) {
				/**
				 * 我方进入房间
				 */
				// 设置庄家按钮的显示
				isShowDealerBtn(true);
				// Sitting at the middle seat skips resetting timers, chips and winner animations.
				// Any other seat clears the table state before refreshing.
				if (seatNo != getMiddleNo()) {
					stopAllTimer();
					setChipValueShow();
					setBankerShow();
					refreshTimer();
					stopAllWinnerAnim();
					if (anim != null) {
						if (anim.isRunning()) {
							anim.stop();
						}
					}
				}
				refreshAllPlayerInfo();
				// 显示对手信息
				showPlayerPhoto();
				// The sit-down animation is only played on tables that are not 6-player.
				if (s_tablePlayers != 6) {
					// 我坐下第一次有动画
					if (sitdowAnimation == null) {
						sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
						sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
						sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
					}
					setViewVisible(sitdownAnimIv);
					if (sitdowAnimation.isRunning()) {
						sitdowAnimation.stop();
					}
					setViewVisible(sitDownAnimBg);
					sitdowAnimation.start();

					// 计算动画播放的时间
					int duration = 0;
					int k = sitdowAnimation.getNumberOfFrames();
					for (int i = 0; i < k; i++) {
						duration += sitdowAnimation.getDuration(i);
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (sitdowAnimation.isRunning()) {
								sitdowAnimation.stop();
							}
							setViewInVisible(sitDownAnimBg);
							setViewInVisible(sitdownAnimIv);
						}
					}, duration);
				}
				// 设置新手提醒
				setFirstSitdownTutorial(seatNo);
				// 设置button
				refreshButtonPanel();
			} else {
				/**
				 * 对手信息
				 */
				if (hashPlayer != null) {
					showPlayerPhoto(seatNo, hashPlayer.get(Byte.valueOf(seatNo)));
					updateOneSeat(seatNo);
				}
			}
		}
	}

	
	private void handleAutoSitdown(ByteHashMap hashMap){
		byte buyin_type = hashMap.getByte((byte) 1);
		int bank_roll = hashMap.getInt((byte) 2);
		int uid = hashMap.getInt((byte) 3);
		long left_gamemoney = hashMap.getLong((byte) 4);
		if (personInformation != null) {
			// The remaining game money is applied even when the seat update below is skipped.
			personInformation.setGameMoney(left_gamemoney);
		}
		// Only buy-in type 1 is handled here. Opponent seat updates for auto sit-down arrive
		// through handleSitdown.
		if (buyin_type == 1) {// 自动带入多方的信息在handleSitdown
			if (personInformation != null && personInformation.getUserId() == uid) {
				//我就是坐在那里的人
				if (tableInfo != null) {
					TablePlayer player = tableInfo.getPlayer(uid);
					if (player != null) {
						player.setBankRoll(bank_roll);
						player.setTotalMoney(left_gamemoney);
					}else{
						// If the local player isn't in the table yet, there is nothing to animate.
						return;
					}
					// 我坐下第一次有动画
					if (sitdowAnimation == null) {
						sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
						sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
						sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
					}
					setViewVisible(sitdownAnimIv);
					if (sitdowAnimation.isRunning()) {
						sitdowAnimation.stop();
					}
					setViewVisible(sitDownAnimBg);
					sitdowAnimation.start();

					// 计算动画播放的时间
					int duration = 0;
					int k = sitdowAnimation.getNumberOfFrames();
					for (int i = 0; i < k; i++) {
						duration += sitdowAnimation.getDuration(i);
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (sitdowAnimation.isRunning()) {
								sitdowAnimation.stop();
							}
							setViewInVisible(sitDownAnimBg);
							setViewInVisible(sitdownAnimIv);
						}
					}, duration);
				}
			}
		} 
	}

	/**
	 * 用来刷新多方或者个人信息
	 * 
	 * @param nSeatNo
	 */
	private void updateOneSeat(byte nSeatNo) {
		if (tableInfo != null) {
			// The player map is re-read from tableInfo on every call, so the field always reflects
			// the latest table state.
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				View tvChip = getChipParentLayout(nSeatNo);
				View viewPlayer = getPlayerLayout(nSeatNo);
				ImageView ivGift = getPlayerGiftLayout(nSeatNo);
				if (tvChip != null && viewPlayer != null) {
					// Seat layouts keep a PlayerHolder in their tag. getTag() returning anything
					// else breaks every cast here.
					View vPlayerInfo = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
					View vSitDown =  ((PlayerHolder)viewPlayer.getTag()).sitdown;
					if (vPlayerInfo != null && vSitDown != null) {
						ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
						TextView tvPlayerNick = ((PlayerHolder) viewPlayer
								.getTag()).nickName;
						TextView tvPlayerMoney = ((PlayerHolder) viewPlayer
								.getTag()).chip;
						ImageView ivVipLeft = ((PlayerHolder) viewPlayer.getTag()).vipLeft;
						ImageView ivVipRight = ((PlayerHolder) viewPlayer
								.getTag()).vipRight;
						ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer
								.getTag()).vipLevelLeft;
						ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer
								.getTag()).vipLevelRight;
						ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
						ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
						// 得到玩家信息
						TablePlayer player = hashPlayer.get(nSeatNo);
						if (player == null) {
							if (hashPlayers.get(nSeatNo) != null) {
								tableViewDynamic(
										getString(R.string.leave_room, hashPlayers.get(Byte.valueOf(nSeatNo)).getUserName()),
										getResources().getColor(R.color.chat_for_tableview_dynamic));
							}
							/**
							 * 座位没人
							 */
							setViewInVisible(ivGift);
							setViewInVisible(ivVipLevelLeft);
							setViewInVisible(ivVipLevelRight);
							// 非坐下状态同时玩家未坐下，而且不是锦标赛房间，则显示
							// 坐下按钮
							if (personInformation != null
									&& !personInformation.getSitdown() && !isChampionshipRoom()) {
								vSitDown.setVisibility(View.VISIBLE);
							}else{
								vSitDown.setVisibility(View.INVISIBLE);
							}
							tvChip.setVisibility(View.INVISIBLE);
							// The seat number is stored as a string tag for the sit-down click
							// listener to read.
							vSitDown.setTag(nSeatNo + "");
							vSitDown.setOnClickListener(m_lOnSitDownClickListener);
							// 设置手牌暗化
							setPokerDismiss(nSeatNo, true);
							// 设置小牌暗化
							setSmallPokerDismiss(nSeatNo);
							// Elimination rooms show an elimination animation on a vacated seat.
							// eliminationInfos must be set whenever isEliminationRoom() is true.
							if (isEliminationRoom() && eliminationInfos.isEliminationStart()) {
								vPlayerInfo.setVisibility(View.VISIBLE);
								// 淘汰动画
								View seatLayout = getPlayerLayout(nSeatNo);
								final ImageView gifView = new ImageView(this);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										mResources.getDimensionPixelSize(R.dimen.layx120),
										mResources.getDimensionPixelSize(R.dimen.layx120));
								float gifImgViewX = seatLayout.getLeft()
										+ seatLayout.getWidth()
										/ 2
										- mResources.getDimensionPixelSize(R.dimen.layx22);
								float gifImgViewY = seatLayout.getTop()
										+ seatLayout.getHeight()
										/ 2
										- mResources.getDimensionPixelSize(R.dimen.layx42);
								params.leftMargin = (int) gifImgViewX;
								params.topMargin = (int) gifImgViewY;
								gifView.setLayoutParams(params);
								gifView.setBackgroundResource(R.drawable.eliminate);
								mainLayout.addView(gifView);
								Drawable ob = gifView.getBackground();
								final AnimationDrawable anim = (AnimationDrawable) ob;
								anim.start();
								// The animation plays for 1500 ms, then 1000 ms later the overlay
								// is removed and the seat shows the closed-seat image. Total is
								// 2.5 s after the seat empties.
								new Handler().postDelayed(new Runnable() {
									public void run() {
										anim.stop();
										mainLayout.clearAnimation();
										new Handler().postDelayed(new Runnable() {
											public void run() {
												mainLayout.removeView(gifView);
												setViewVisible(vPlayerInfo);
												ivLogo.setImageResource(R.drawable.elimination_close);

												// Clearing the tag makes mGiftListener and the info
												// listener see no player, so taps on an eliminated
												// seat do nothing.
												ivLogo.setTag(null);
												setViewInVisible(ivVipLeft);
												setViewInVisible(ivVipRight);
												setViewInVisible(ivVipLevelLeft);
												setViewInVisible(ivVipLevelRight);
												ivLogo.setVisibility(View.VISIBLE);
												setViewInVisible(tvPlayerNick);
												setViewInVisible(tvPlayerMoney);
											}
										}, 1000);
									}
								}, 1500);
							} else {
								vPlayerInfo.setVisibility(View.INVISIBLE);
							}
						} else {
							/**
							 * 座位有人
							 */
							if (ivLogo == null || tvPlayerNick == null
									|| tvPlayerMoney == null
									|| tvChip == null) {
							} else {
								if (vPlayerInfo.getVisibility() != View.VISIBLE) {
									vPlayerInfo.setVisibility(View.VISIBLE);
								}
								if (vSitDown.getVisibility() == View.VISIBLE) {
									// 隐藏坐下按钮
									vSitDown.setVisibility(View.INVISIBLE);
								}
								setViewVisible(ivGift);
								setViewVisible(tvPlayerNick);
								setViewVisible(tvPlayerMoney);

								// VIP badges go on the side away from the table edge. Mapped seats
								// 1–4 use the right badge and 0, 6, 7, 8 use the left. Seat 5
								// depends on table size: left at 6 players, right otherwise.
								int newSeatNo = getNewSeatNo(nSeatNo);
								if (newSeatNo == 1 || newSeatNo == 2
										|| newSeatNo == 3 || newSeatNo == 4) {
									setViewVisible(ivVipRight);
									setViewVisible(ivVipLevelRight);
								} else if (newSeatNo == 0 || newSeatNo == 6
										|| newSeatNo == 7 || newSeatNo == 8) {
									setViewVisible(ivVipLeft);
									setViewVisible(ivVipLevelLeft);
								}
								if (newSeatNo == 5) {
									if (s_tablePlayers == 6) {
										setViewVisible(ivVipLeft);
										setViewVisible(ivVipLevelLeft);
									} else {
										setViewVisible(ivVipRight);
										setViewVisible(ivVipLevelRight);
									}
								}
								setPokerDismiss(nSeatNo, true);
								tvChip.setVisibility(View.INVISIBLE);
								// 小牌
								setSmallPokerVisible(nSeatNo);
								String strNickName = player.getUserName();
								if (strNickName == null
										|| strNickName.length() == 0) {
									strNickName = "";
								}
								int nBankRoll = player.getBankRoll();
								byte nStatus = player.getStatus();
								String strStatus = "";
								// Status 0x68 always shows the nickname. Any other status shows
								// its text resource if one exists, else the nickname.
								if (nStatus == 0x68) {
									strStatus = strNickName;
								} else {
									int statusResId = CommonResources
											.getInstance().getPlayerStatusResId(
													nStatus);
									if (statusResId == 0) {
										strStatus = strNickName;
									} else {
										strStatus = getString(statusResId);
									}
								}
								tvPlayerMoney.setText(CommonUtils.getInstance().setUnit(nBankRoll));
								tvPlayerNick.setText(strStatus);
								// Status 0x04 is the one that counts a discard for the local
								// player and dims cards, background, avatar and text to alpha 127
								// (about half).
								if (nStatus == 0x04) {
									// 弃牌
									if (personInformation != null) {
										if (personInformation.getSeatNo() == nSeatNo) {
											personInformation
													.setDiscard(personInformation.getDiscard() + 1);
										}
									}
									// 暗化
									smallPokerleft.getBackground().setAlpha(127);// 渐变的过度设置
									smallPokerright.getBackground().setAlpha(127);// 渐变的过度设置
									vPlayerInfo.getBackground().setAlpha(127);// 渐变的过度设置
									// 头像透明
									ivLogo.getDrawable().setAlpha(127);
									tvPlayerMoney
											.setTextColor(mResources
													.getColor(R.color.table_portrait_chip_transparent_color));
									tvPlayerNick
											.setTextColor(mResources
													.getColor(R.color.table_white_transparent_color));
								} else if (nStatus == 0x00) {
									// 等待下一局
									if (personInformation != null
											&& personInformation.getSeatNo() == nSeatNo
											&& !isEliminationRoom() && 
											!isChampionshipRoom()&& !isWeeklyTournamentRoom()) {
										String msg = getString(R.string.status_wait_next);
										CommonTools.showHintShort(this, msg);
									}
									setViewInVisible(smallPokerleft);
									setViewInVisible(smallPokerright);
									vPlayerInfo.getBackground().setAlpha(127);// 渐变的过度设置
									// 头像透明
									ivLogo.getDrawable().setAlpha(127);
									tvPlayerMoney
											.setTextColor(mResources
													.getColor(R.color.table_portrait_chip_transparent_color));
									tvPlayerNick
											.setTextColor(mResources
													.getColor(R.color.table_white_transparent_color));
								} else if (nStatus == 0x05 && personInformation != null && personInformation.getSeatNo() == nSeatNo) {
								}
								ivLogo.setTag(player);
								ivLogo.setOnClickListener(mPlayerInfoClickListener);
								ivGift.setTag(player);
								ivGift.setOnClickListener(mGiftListener);
								// 隐藏发筹码图片
								setViewInVisible(sendChipIv);
								// 隐藏收筹码动画图片
								setCollectChipAnimImageInvisible();
							}
						}
					}
				}
			}
		}
	}

	// 高仿真有下注才显示下注筹码
	private void setChipValueShow() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null && hashPlayer.size() != 0) {
				Set<Byte> keySets = hashPlayer.keySet();
				if (keySets != null && keySets.size() != 0) {
					for (Byte b : keySets) {
						byte b1 = b.byteValue();
						View vChip = getChipParentLayout(b1);
						// 得到玩家信息
						TablePlayer tablePlayer = hashPlayer.get(b1);
						if (vChip!=null) {
							// Bet chips are shown only for players with a non-zero total chip-in.
							// Seats without a chip layout are skipped.
							if (tablePlayer.getTotalChipInValue() != 0) {
								setViewVisible(vChip);
							} else {
								setViewInVisible(vChip);
							}
						}else{
							continue;
						}
					}
				}
			}
		}
	}

	/** 停止所有的计时器 */
	private void stopAllTimer() {
		// Loops over seats 0 to s_tablePlayers−1. It relies on getTimerRes returning null for
		// unused seats.
		for (byte i = 0; i < s_tablePlayers; i++) {
			RectProgressView timer = getTimerRes(i);
			if (timer != null) {
				timer.stopThread();
				timer.setVisibility(View.INVISIBLE);
			}
		}
	}

	
	/**停止所有的获奖者动画*/
	private void stopAllWinnerAnim(){
		for (byte i = 0; i < s_tablePlayers; i++) {
			View playerView = getPlayerLayout(i);
			// Unlike stopAllTimer, this assumes every seat index has a layout with a PlayerHolder
			// tag.
			ImageView timeView =  ((PlayerHolder)playerView.getTag()).winner;
			setViewInVisible(timeView);
		}
	}

	
	/**停止获奖动画*/
	private void stopWinnerAnim(byte seatNo){
		View playerView = getPlayerLayout(seatNo);
		ImageView timeView =  ((PlayerHolder)playerView.getTag()).winner;
		setViewInVisible(timeView);
		// anim is shared, so stopping it here stops the winner animation for every seat.
		if(anim!=null){
			if(anim.isRunning()){
				anim.stop();
			}
		}
	}

	/**
	 * 在线奖励
	 * 
	 * @param hashbody
	 */
	private void handlerOnlineReward(ByteHashMap hashbody) {
		// 设置不可点击，设置背景为不可点击
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		// 图标停止 旋转
		setStopOnlineRotate();
		// 服务返回 筹码数量
		short chips = hashbody.getShort((byte) 2);
		onlineAddChipsAnim(String.valueOf(chips));
		long gameMoney = hashbody.getLong((byte) 3);
		if (personInformation != null) {
			personInformation.setGameMoney(gameMoney);
		}
	}

	/**
	 * 在线获奖筹码动画
	 * 
	 * @param text
	 */
	private void onlineAddChipsAnim(String text) {
		float x20 = mResources.getDimension(R.dimen.layx20);

		final TextView addChipsTv = new TextView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				(int) mResources.getDimension(R.dimen.layx50),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addChipsTv.setLayoutParams(lp);
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, x20);
		addChipsTv.setTextColor(mResources
				.getColor(R.color.online_addchip_text_color));
		addChipsTv.setGravity(Gravity.CENTER);
		addChipsTv.setText("+ " + text);
		mainLayout.addView(addChipsTv);

		// 得到按钮的父布局
		View v = ((View) onlineBtn.getParent().getParent().getParent());

		AnimationSet animSet = new AnimationSet(false);
		// The text rises 2 × layx20 pixels (from top + x20 to top − x20) while fading from 1 to
		// 0.5 over 1000 ms. The view is removed at 1000 ms to match.
		animSet.addAnimation(getTranslateAnimation(true, null, 1000,
				v.getLeft(), v.getLeft(), v.getTop() + x20, v.getTop() - x20));
		animSet.addAnimation(getAlphaAnimation(true, null, 1000, 1, 0.5f));
		addChipsTv.startAnimation(animSet);
		// 动画播放完毕后移除此分数
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000);
		String msg = getString(R.string.online_reward, text);
		CommonTools.showHintShort(this, msg);
	}

	/**
	 * 开始计算在线时间
	 */
	private void handlerOnlineTime() {
		if (!isChampionshipRoom() && !isWeeklyTournamentRoom()) {
			if (onlineTimer == null) {
				onlineTimer = new Timer();
			}
			if (onlineTask == null) {
				onlineTask = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// This runs on the UI thread once a second. onlineTime counts down
								// by one per tick. When it reaches 0 the timer cancels itself and
								// the reward button becomes clickable and spins. Example:
								// onlineTime = 3 shows 3, 2, 1, 0 and enables the button on the
								// fourth tick.
								if (onlineTime <= 0) {
									if (onlineTimer != null) {
										onlineTimer.cancel();
										onlineTimer = null;
										onlineTask.cancel();
										onlineTask = null;
										onlineBtn
												.setBackgroundResource(R.drawable.table_online_one);
										onlineBtn
												.setOnClickListener(onButtonClick);
										setStartOnlineRotate();
									}
								}
								// The post-decrement displays the current value before lowering
								// it. A value of -1 skips display, so the countdown stops at -1.
								if (onlineTime >= 0 && onlineTv != null) {
									String time = changeSecondToTimeFormat(onlineTime--);
									onlineTv.setText(time);
									onlineBtn
											.setBackgroundResource(R.drawable.table_online_gray);
									setStopOnlineRotate();
								}
								if (onlineTime <= 0) {
									onlineBtn
											.setBackgroundResource(R.drawable.table_online_one);
									onlineBtn.setOnClickListener(onButtonClick);
									setStartOnlineRotate();
								}
							}
						});
					}
				};
				// The first tick is 1 s after start, then every 1 s. The null checks above mean a
				// second call never schedules a duplicate task.
				onlineTimer.schedule(onlineTask, 1000, 1000);
			}
		}
	}

	/**
	 * 暂停在线计时器和任务
	 */
	private void handlePauseOnlineTime() {
		// Timer cannot be restarted after cancel(), so both references are cleared.
		// handlerOnlineTime then builds fresh ones and continues from the current onlineTime.
		if (onlineTimer != null && onlineTask != null) {
			onlineTimer.cancel();
			onlineTimer = null;
			onlineTask.cancel();
			onlineTask = null;
		}
	}

	// ------------------------------------------------坐下 end------------------------------------------------

	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}

	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}

	/**
	 * 转化时间为指定格式
	 */
	private String changeSecondToTimeFormat(final short second) {
		final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		// Without the UTC zone the device's local offset would be added to the elapsed time.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// The formatter receives the seconds as milliseconds in UTC, so the result is a clock
		// reading of elapsed time: 3725 seconds gives "01:02:05". A short caps input at 32767
		// seconds, and a negative value would format as a time before midnight of the previous
		// day.
		final String time = dateFormat.format(Integer.valueOf(second * 1000));
		return time;
	}

	/**
	 * 重新登录成功 返回大厅
	 */
	public void onReloginSuccess() {

		finishTableBackToHall();
	}

	/**
	 * The activity finishes and relaunches itself with the same room settings, which rebuilds the
	 * table screen from scratch.
	 */
	private synchronized void updateUI() {
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", s_tablePlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);

		intent.setClass(this, TableView.class);
		startActivity(intent);
	}

	/***
	 * 有人站起
	 * 
	 * @param hashbody
	 */
	protected void popPlayer(final ByteHashMap hashbody) {
		@SuppressWarnings("unchecked")
		final ArrayList<ByteHashMap> lst = (ArrayList<ByteHashMap>) hashbody
				.get((byte) 5);
		if (lst != null && lst.size() > 0) {
			int userId = 0;
			if (personInformation != null) {
				userId = personInformation.getUserId();
			}
			for (ByteHashMap hash : lst) {
				final byte seatNo = hash.getByte((byte) 2);
				final int playerid = hash.getInt((byte) 4);
				final long gameMoney = hash.getLong((byte) 5);
				final byte type = hash.getByte((byte) 3);
				// Only the local player's own stand-up resets the personal seat, money, buttons
				// and bonus state; for other players only their seat is redrawn.
				if (userId == playerid) {
					setChoiceButtonNotEnable();
					if (seatNo != getMiddleNo()) {
					}
					personInformation.setSitdown(false);
					personInformation.setSeatNo((byte) -1);
					personInformation.setGameMoney(gameMoney);

					// 操作自己弃牌并恢复状态
					setInVisibleFoldafterStandup((byte) 5, false);

					// Only type 1 reopens the buy-in dialog for the seat that was left.
					if (type == 2) {
					} else if (type == 4) {
					} else if (type == 1) {
						showBuyinDlg(seatNo);
					}
					refreshAllPlayerInfo();
					if (isClickSlotTen == true) {
						this.dismissSlot();
					}
					if (isEliminationRoom() == true) {
						updateOneSeat(seatNo);
					}
					refreshButtonPanel();
					allHappyStatus = 0;
					updateAllHappyStatus();
					showAllHappyAnim();
				} else {
					updateOneSeat(seatNo);
				}
				setPokerDismiss(seatNo, true);
				setPlayerFoldVisible(seatNo, false);

				// 如果当前计时用户站起 停止计时
				if (cardInfo != null && seatNo == cardInfo.getTimerLocation()) {
					stopAllTimer();
				}
			}
			setAllPlayersFoldInvisible();
		}
	}

	/**
	 * 破产处理
	 * 
	 * @param hashMap
	 */
	private void handlerBankruptCheck(final ByteHashMap hashMap) {
		final byte bankruptTimes = hashMap.getByte((byte) 1);
		final byte helpTimes = hashMap.getByte((byte) 2);
		// Bankruptcy help is requested only while fewer help payouts have been taken than
		// bankruptcies recorded.
		if (helpTimes < bankruptTimes) {
			bankruptGetHelp();
		}
	}

	/**
	 * 破产领取救济
	 */
	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}

	/**
	 * 破产充值
	 */
	private void bankruptRechange() {
		CommonTools.startActivity(this, RechargeActivity.class);
	}

	/**
	 * 处理结束
	 */
	private void handlerEdge() {
		// The remembered bet text is cleared and chips are collected with a short 250 ms delay.
		keepBet = "";
		setCollectionChip(250L);
	}

	/**
	 * 处理一次游戏结束
	 */
	public void handlerGameEnd() {
		stopAllTimer();

		if (tableInfo != null) {
			isGameStart = false;
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			oneGameEnd();
		}
	}

	/**
	 * 一次游戏结束状态设置为初始化。 包括公共牌，手机中的两个牌是否消失
	 */
	protected void oneGameEnd() {
		// Pending chip animations are cancelled first so a delayed send cannot redraw chips on the
		// cleared table.
		handler.removeCallbacks(mRunnableSendChip);
		keepBet = "";
		setallPotINVisible();
		setAllUsersmallPokerDismiss();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setOurselfPokersInvisible1();
		setPokerStyleInVisible();
		resetOpenCardBG();
		showOpenPoker(null);
		gameEndInsibleAnim();
		resetPlayerTransparency();
		resetWinnerPlayerBg();
		setChoiceButtonNotEnable();
		// The table model is reset after the views are cleared.
		if (tableInfo != null) {
			tableInfo.resetToBegin();
		}
		// 一局结束后 自己手牌消失
		userPokerOneIv.setBackgroundDrawable(null);
		userPokerTwoIv.setBackgroundDrawable(null);
		userPokerOneIv1.setBackgroundDrawable(null);
		userPokerTwoIv1.setBackgroundDrawable(null);
		// 设置自己牌的明暗状态为初始
		setUserPokerHignLight();
	}

	private void resetWinnerPlayerBg() {
		for (byte i = 0; i < this.s_tablePlayers; ++i) {
			View playerView = getPlayerLayout(i);
			View portraitLinear = ((PlayerHolder) playerView.getTag()).playerLayout;
			// Every seat's background returns to full opacity and its timer background is removed,
			// including empty seats.
			portraitLinear.getBackground().setAlpha(255);
			((PlayerHolder) playerView.getTag()).timer.setBackgroundResource(0);
		}

	}

	/**
	 * 不可按
	 */
	private void setChoiceButtonNotEnable() {
		tableChoiceOneBtn.setOnClickListener(null);
		// Disabled buttons lose their click listener and drop to half opacity, 127 of 255.
		tableChoiceOneBtn.getBackground().setAlpha(127);
		tableChoiceOneBtn.setTextColor(mResources
				.getColor(R.color.table_white_transparent_color));

		tableChoiceTwoBtn.setOnClickListener(null);
		tableChoiceTwoBtn.getBackground().setAlpha(127);
		tableChoiceTwoBtn.setTextColor(mResources
				.getColor(R.color.table_white_transparent_color));

		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn.getBackground().setAlpha(127);
		tableChoiceThreeBtn.setTextColor(mResources
				.getColor(R.color.table_white_transparent_color));
	}

	/**
	 * 可按
	 */
	@SuppressWarnings("unused")
	private void resetChoiceButtonEnable() {
		tableChoiceOneBtn.getBackground().setAlpha(255);
		tableChoiceOneBtn.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));

		tableChoiceTwoBtn.getBackground().setAlpha(255);
		tableChoiceTwoBtn.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));

		// The third button gets its selector background again before the alpha is set, because
		// other states may replace that background.
		tableChoiceThreeBtn
				.setBackgroundResource(R.drawable.table_choice_btn_bg_selector);
		tableChoiceThreeBtn.getBackground().setAlpha(255);
		tableChoiceThreeBtn.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));
	}

	/**
	 * 重置其他玩家透明度
	 */
	private void resetPlayerTransparency() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {
				// The player map is cloned so the iteration keeps working if the live map changes
				// while fold states are reset.
				final HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>) hashPlayer
						.clone();
				final Collection<TablePlayer> values = tempPlayers.values();
				if (values != null) {
					// 遍历
					for (final TablePlayer tablePlayer : values) {
						final byte nSeatNo = tablePlayer.getSeatNo();
						resetFoldPlayer(nSeatNo);
					}
				}
			}
		}
	}

	/**
	 * 将弃牌的玩家设为原状态
	 * 
	 * @param seatNo
	 */
	private void resetFoldPlayer(byte seatNo) {
		final View viewPlayer = getPlayerLayout(seatNo);
		if (viewPlayer != null) {
			final ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			final TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
			final TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
			final View playerLinear = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
			ivLogo.getDrawable().setAlpha(255);

			playerLinear.getBackground().setAlpha(255);
			tvPlayerMoney.setTextColor(mResources
					.getColor(R.color.table_portrait_chip_color));
			tvPlayerNick.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));

			final ImageView smallPokerLeft = getSmallPokerLeftLayout(seatNo);
			final ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);

			smallPokerLeft.getBackground().setAlpha(255);
			smallPokerRight.getBackground().setAlpha(255);
		}
	}

	/**
	 * 重置公共牌
	 */
	private void resetOpenCardBG() {
		resetAllplayerPokersCover();

		// The five community card slots are cleared by index from 0 to 4.
		for (int j = 0; j < 5; j++) {
			final ImageView openPokerSeat = getOpenPokerSeat(j);
			openPokerSeat.setImageDrawable(null);
		}
	}

	/**
	 * 恢复玩家手牌
	 */
	private void resetAllplayerPokersCover() {
		for (int i = 0; i < s_tablePlayers; i++) {
			final ImageView iv1 = getPlayerPoker1((byte) i, true);
			final ImageView iv2 = getPlayerPoker1((byte) i, false);
			// Seats without both card views are skipped.
			if (iv1 != null && iv2 != null) {
				iv1.setImageDrawable(null);
				iv2.setImageDrawable(null);
			}
		}
	}

	/**
	 * 开玩家手牌
	 */
	private void setAllplayerPokersCover() {
		for (int i = 0; i < s_tablePlayers; i++) {
			final ImageView iv1 = getPlayerPoker1((byte) i, true);
			final ImageView iv2 = getPlayerPoker1((byte) i, false);

			setViewImage(iv1, R.drawable.poker_cover,
					mResources.getDimensionPixelSize(R.dimen.layx55),
					mResources.getDimensionPixelSize(R.dimen.layy74));
			setViewImage(iv2, R.drawable.poker_cover,
					mResources.getDimensionPixelSize(R.dimen.layx55),
					mResources.getDimensionPixelSize(R.dimen.layy74));
		}
	}

	/**
	 * 快速结束　如果当前开牌少于5张，开始持续开牌
	 */
	private void handlerFastEnd() {
		if (tableInfo != null) {
			final TableFastWinOpenPokerInfo fastEndOpenPoker = tableInfo
					.getFastWinOpenPoker();
			ArrayList<Byte> listPokers = tableInfo.getOpenPoker();
			if (fastEndOpenPoker != null) {
				if (listPokers == null) {
					listPokers = new ArrayList<Byte>();
				}
				final ArrayList<Byte> listEndPoker = fastEndOpenPoker
						.getListPokers();
				int size = listPokers.size();
				// When fewer than three community cards are open, each missing flop card is turned
				// at once. Every pass through this loop also schedules its own turn and river
				// pair, so starting from zero cards the turn and river are each set three times.
				for (int i = size; i < 3; i++) {
					final int resPoker = CommonResources.getInstance()
							.getPokerResId(listEndPoker.get(i));
					setOpenPokerAnim(i, resPoker);

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							final int resPoker = CommonResources.getInstance()
									.getPokerResId(listEndPoker.get(3));
							setOpenPokerAnim(3, resPoker);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									final int resPoker = CommonResources
											.getInstance().getPokerResId(
													listEndPoker.get(4));
									setOpenPokerAnim(4, resPoker);
								}
							}, 700);
						}
					}, 700);
				}
				// The size is read before the loop, so a table that started with three cards turns
				// the turn now and the river 700 ms later, and a table with four turns only the
				// river.
				if (size == 3) {
					final int resPoker = CommonResources.getInstance()
							.getPokerResId(listEndPoker.get(3));
					setOpenPokerAnim(3, resPoker);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							final int resPoker = CommonResources.getInstance()
									.getPokerResId(listEndPoker.get(4));
							setOpenPokerAnim(4, resPoker);
						}
					}, 700);
				} else if (size == 4) {
					final int resPoker = CommonResources.getInstance()
							.getPokerResId(listEndPoker.get(4));
					setOpenPokerAnim(4, resPoker);
				}
				// The stored open cards are replaced with the full final list only after the
				// animations were scheduled from the old count.
				tableInfo.setOpenPoker(listEndPoker);
				addPokerStyle();
			}
		}
	}

	/**
	 * 游戏无结束　直接赢
	 */
	private void handlerGameNOEndWin() {
		// 停止计时
		stopAllTimer();

		if (tableInfo != null) {
			if (cardInfo != null) {
				cardInfo.setTimerLocation((byte) -1);
			}
			isGameStart = false;
			// The timeout dialog appears only when the current count is exactly zero and a timeout
			// was flagged; setting the count to -1 keeps it from showing again on a later end.
			if (tableInfo.getCurrentNum() == 0 && isTimeout) {
				tableInfo.setCurrentNum(-1);
				timeoutDialog();
			}
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			// Chips are collected first, and the pot award starts 2000 ms later so the collection
			// can finish before it.
			setCollectionChip(1250L);

			final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo();
			if (unEndPotINfo != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						setGameNoEndAwardAnim(unEndPotINfo);
					}
				}, 2000);

				// The show-cards button is offered only to the winner of an unfinished pot, using
				// the same choice-button slot with its alpha and colour restored.
				final int winnerId = personInformation.getUserId();
				if (winnerId == unEndPotINfo.getWinnerId()) {
					setStatusNull();

					tableChoiceBtnLinear.setVisibility(View.VISIBLE);
					tableChoiceCbLinear.setVisibility(View.INVISIBLE);
					allHappyButton.setVisibility(View.INVISIBLE);

					tableChoiceOneBtn.getBackground().setAlpha(255);
					tableChoiceOneBtn.setTextColor(mResources
							.getColor(R.color.hall_usercontrol_color));
					tableChoiceOneBtn
							.setText(getString(R.string.status_show_cards));

					tableChoiceOneBtn.setOnClickListener(mClickListenerShowCard);
				}
			}
		}
	}

	/**
	 * 设置非结束牌局赢取
	 * 
	 * @param unEndInfo
	 */
	private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo) {

		// The award runs pots from last to first, 3000 ms apart, after an initial 1500 ms. With
		// three pots, pot 2 is paid at 0, pot 1 at 3000 and pot 0 at 6000 ms after that start.
		final byte seatNo = unEndInfo.getWinnerSeatNo();
		View playerView = getPlayerLayout(seatNo);
		final ArrayList<Long> potMoney = unEndInfo.getPotMoney();

		// With no pot amounts nothing is animated and no win or loss is counted.
		if (potMoney == null || potMoney.size() == 0) {
			return;
		}
		if (personInformation != null && personInformation.getSitdown()
				&& personInformation.getSeatNo() == seatNo) {
			showWinner();
			personInformation.setWin(personInformation.getWin() + 1);
		} else {
			personInformation.setLose(personInformation.getLose() + 1);
		}

		setViewVisible(mPotParent);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				final int lastPot = potMoney.size() - 1;
				long times = 0;
				for (int i = lastPot; i >= 0; i--) {
					times = (lastPot - i) * 3000;
					final int potIndex = i;
					final long perPomey = potMoney.get(i);

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (((PlayerHolder) playerView.getTag()).playerLayout
									.getVisibility() == View.VISIBLE) {
								final ImageView timeView = ((PlayerHolder) playerView
										.getTag()).winner;
								// One frame animation is built once and shared by every award, so
								// it is stopped and restarted before each pot.
								if (anim == null) {
									anim = getSitdownFrameAnimation(winDrawableName);
								}
								setViewVisible(timeView);
								timeView.setBackgroundDrawable(anim);
								if (anim.isRunning()) {
									anim.stop();
								}
								anim.start();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (anim.isRunning()) {
											anim.stop();
										}
										setViewInVisible(timeView);
									}
								}, 3000);
							}
							// The pot area is hidden when the last pot, index zero, is paid out,
							// and stays shown while more pots remain.
							if (potIndex == 0) {
								setViewInVisible(mPotParent);
							} else {
								setViewVisible(mPotParent);
							}
							sendChipAnimation(seatNo, (byte) potIndex, perPomey,
									0, 1, false);
							String msg = null;
							// The winner's name comes from the live table first and then from the
							// hashPlayers copy, since the player may have left the seat before the
							// delayed payout runs.
							TablePlayer player = tableInfo.getPlayer(seatNo);
							if (player != null) {
								msg = getResources()
										.getString(
												R.string.user_win_chips1,
												player.getUserName(),
												CommonUtils.getInstance()
														.setUnit(perPomey));
							} else if (hashPlayers != null
									&& hashPlayers.get(seatNo) != null) {
								msg = getResources()
										.getString(
												R.string.user_win_chips1,
												hashPlayers.get(seatNo)
														.getUserName(),
												CommonUtils.getInstance()
														.setUnit(perPomey));
							}
							if (msg != null) {
								tableViewDynamic(
										msg,
										getResources()
												.getColor(
														R.color.chat_for_tableview_dynamic));
							}
						}
					}, times);
				}
				// Upgrade and experience display wait 3000 ms past the last scheduled pot so they
				// follow the final chip animation.
				long delaytime = times + 3000;
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						TableView.this.showPlayerUpgrade();

						final ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = unEndInfo
								.getLstUnEndPlayerInfo();

						for (TableUnEndPlayerInfo info : lstUnEndPlayerInfo) {
							byte addExp = info.getmAddExp();
							final byte seatNo = info.getmSeatId();
							if (addExp != 0) {
								setAddExp(seatNo, addExp);
							}
						}
					}
				}, delaytime);
			}

		}, 1500);
	}

	/**
	 * 结束牌局 开牌 分钱
	 */
	private void handleShowHandCard() {
		// Hand cards are opened and money split 2000 ms after chip collection starts, after the
		// timers stop and the buttons refresh.
		stopAllTimer();
		if (tableInfo != null) {
			if (cardInfo != null) {
				cardInfo.setTimerLocation((byte) -1);
			}
			if (tableInfo.getCurrentNum() == 0 && isTimeout) {
				tableInfo.setCurrentNum(-1);
				timeoutDialog();
			}
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			setCollectionChip(1250L);
			// 开牌，分钱
			handler.postDelayed(new Runnable() {
				@Override

				public void run() {
					openHandlerCard();
				}
			}, 2000);
		}

	}

	/**
	 * Shows the end of a hand. First it reveals the hole cards of other players who are still
	 * active, then it pays out each pot as a delayed step. Finally it posts a summary 3 seconds
	 * after the last pot starts. It does nothing unless both the pot list and the show-card list
	 * are present.
	 */
	private void openHandlerCard() {
		if (tableInfo == null){
			return;
		}
		int personid = 0;
		if (personInformation != null) {
			personid = personInformation.getUserId();
		}
		ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		final ArrayList<TableEndWinUser> lstEndPotPlayers = tableInfo.getShowCardPlayers();
		if (lstEndPot == null || lstEndPotPlayers == null) {
			return;
		}
		int k = lstEndPotPlayers.size();
		for (int i = 0; i < k; i++) {
			TableEndWinUser tableEndWinUser = lstEndPotPlayers.get(i);
			byte seatNo = tableEndWinUser.getSeatNo();
			byte userPoker1 = tableEndWinUser.getUserPoker1();
			byte userPoker2 = tableEndWinUser.getUserPoker2();
			// The local user's own cards are already face up, so only other players are revealed.
			if (personid == tableEndWinUser.getPlayerId()) {
				continue;
			}
			TablePlayer tablePlayer = tableInfo.getPlayer(seatNo);
			// Players in status 4 or 0 are skipped, so their cards stay hidden.
			if (tablePlayer != null && (tablePlayer.getStatus() == 4
					|| tablePlayer.getStatus() == 0)) {
				continue;
			}
			ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
			ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);
			if (ivUserPoker1 == null || ivUserPoker2 == null) {
				// This returns from the whole method, not just the loop, so a missing card view
				// for one seat also cancels every pot payout.
				return;
			}
			// In this first loop, only players with an empty bankroll have their cards revealed.
			// Winners are revealed later in the pot loop.
			if (tablePlayer != null && tablePlayer.getBankRoll() == 0){
				// Set gift background alpha to 127
				setGiftBgAlpha(seatNo, 127);
				setSmallPokerdismiss(seatNo);
				// set open poker visible
				setViewVisible(ivUserPoker1);
				setViewVisible(ivUserPoker2);
				// show the player's hole cards
				setViewBg1(ivUserPoker1, CommonResources.getInstance()
						.getPokerResId(userPoker1),
						getResources().getDimensionPixelSize(R.dimen.layx56), getResources()
								.getDimensionPixelSize(R.dimen.layy84));
				setViewBg1(ivUserPoker2, CommonResources.getInstance()
						.getPokerResId(userPoker2),
						getResources().getDimensionPixelSize(R.dimen.layx56), getResources()
								.getDimensionPixelSize(R.dimen.layy84));
			}
		}

		boolean isAddWin = false;
		long oneSecond = 1000;
		long allMillsTime = 0;
		int lstEndPotSize = lstEndPot.size() - 1;
		for (int i = lstEndPotSize; i >= 0; i--) // pots are paid out from the last one down to the main pot
		{
			TableEndPot endPot = lstEndPot.get(i);
			ArrayList<TableEndWinUser> lstEndWinUser = endPot.getLstEndWinUser();
			long potAllMoney = endPot.getPotMoney();
			long perMoney = 0;
			int winUserSize = 0;
			if (lstEndWinUser != null) {
				winUserSize = lstEndWinUser.size();
			}
			if (winUserSize != 0){
				// Integer division splits the pot evenly. Any remainder is not paid, so 101 split
				// between 2 winners gives each 50.
				perMoney = potAllMoney / winUserSize;
			}
			final long finalPerMoney = perMoney;

			final byte whichPot = (byte) i;

			// The last pot starts at 1.5 s and each earlier pot 3 s after the one before, so with
			// 3 pots they start at 1.5, 4.5 and 7.5 s.
			allMillsTime = oneSecond * 3 * (lstEndPotSize - i) + 1500;// each pot starts 3 seconds after the previous one

			for (int j = 0; j < winUserSize; j++) {
				TableEndWinUser tableEndWinUser = lstEndWinUser.get(j);
				byte m_seatNo = tableEndWinUser.getSeatNo();
				byte m_userPoker1 = tableEndWinUser.getUserPoker1();
				byte m_userPoker2 = tableEndWinUser.getUserPoker2();
				final byte seatNo = m_seatNo;
				final byte userPoker1 = m_userPoker1;
				final byte userPoker2 = m_userPoker2;
				byte cardTyep = tableEndWinUser.getPokerType();
				final String m_currentMoney = "" + tableEndWinUser.getCurrentMoney();
				final String currentMoney = m_currentMoney;
				// Adds up the winnings across pots so the summary can report one total per player.
				tableEndWinUser.setWinTotalChips(tableEndWinUser.getWinTotalChips() + finalPerMoney);

				byte winCard1 = tableEndWinUser.getPoker1();
				byte winCard2 = tableEndWinUser.getPoker2();
				byte winCard3 = tableEndWinUser.getPoker3();
				byte winCard4 = tableEndWinUser.getPoker4();
				byte winCard5 = tableEndWinUser.getPoker5();

				byte[] m_cards = {winCard1, winCard2, winCard3, winCard4, winCard5};
				final byte[] cards = m_cards;

				final int resid = CommonResources.getInstance().getWinnerPokerType(cardTyep);
				final View playerView = getPlayerLayout(seatNo);

				final int playerid = tableEndWinUser.getPlayerId();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// The view is looked up when the step is posted but checked when it runs,
						// so a seat hidden in between gets no hand-type label.
						if (((PlayerHolder) playerView.getTag()).playerLayout.getVisibility() == View.VISIBLE) {
							// show the winning hand type in place of the nickname
							final TextView nickName = ((PlayerHolder) playerView.getTag()).nickName;
							nickName.setText(getString(resid));

							final ImageView timeView = ((PlayerHolder) playerView.getTag()).winner;
							// add frame animation
							if (anim == null){
								anim = getSitdownFrameAnimation(winDrawableName);
							}
							setViewVisible(timeView);
							timeView.setBackgroundDrawable(anim);
							if (anim.isRunning()) {
								anim.stop();
							}
							anim.start();
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									if (anim.isRunning()) {
										anim.stop();
									}
									setViewInVisible(timeView);
								}
							}, 3000);
						}
					}
				}, allMillsTime);
				// isAddWin makes showWinner run only once, even when the local user wins more than
				// one pot.
				if (personid == playerid) {
					if (!isAddWin) {
						isAddWin = true;
						showWinner();
					}
				}
				if (personid != playerid) {
					ImageView ivUserPoker1 = getPlayerPoker1(m_seatNo, true);
					ImageView ivUserPoker2 = getPlayerPoker1(m_seatNo, false);
					if (ivUserPoker1 == null || ivUserPoker2 == null) {
						// Same as above: this return abandons the pots and the summary that have
						// not been scheduled yet.
						return;
					}
					// Set gift background alpha to 127
					setGiftBgAlpha(m_seatNo, 127);
					setSmallPokerdismiss(seatNo);
					// set open poker visible
					setViewVisible(ivUserPoker1);
					setViewVisible(ivUserPoker2);
					// show the player's hole cards
					setViewBg1(ivUserPoker1, CommonResources.getInstance()
							.getPokerResId(userPoker1),
							getResources().getDimensionPixelSize(R.dimen.layx56), getResources()
									.getDimensionPixelSize(R.dimen.layy84));
					setViewBg1(ivUserPoker2, CommonResources.getInstance()
							.getPokerResId(userPoker2),
							getResources().getDimensionPixelSize(R.dimen.layx56), getResources()
									.getDimensionPixelSize(R.dimen.layy84));

					setUserPokerDime();
				}

				mRunnableSendChip = new SendChipRunnable(seatNo, whichPot, finalPerMoney, currentMoney, cards, userPoker1, userPoker2, j, winUserSize);
				handler.postDelayed(mRunnableSendChip, allMillsTime);
			}
			// This runs inside the pot loop, so the win or loss tally goes up once per pot, not
			// once per hand. A pot the user loses after winning a later one still counts as a win,
			// because isAddWin is never reset. The player is looked up by user id here, where
			// elsewhere it is looked up by seat number.
			TablePlayer player = tableInfo.getPlayer(personid);
			if (player != null && personInformation.getSitdown() && player.getStatus() != 0) {
				if (isAddWin) {
					personInformation.setWin(personInformation.getWin() + 1);
				} else {
					personInformation.setLose(personInformation.getLose() + 1);
				}
			}
		}
		// allMillsTime holds the start time of the main pot, the last one scheduled. The summary
		// runs 3 s after that.
		long totalTime = allMillsTime + 3000;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				showPlayerUpgrade();
				// Covers only the show-card players. Winners missing from that list get no chat
				// message and no experience update.
				for (TableEndWinUser info : lstEndPotPlayers) {
					if (info.getWinTotalChips() > 0) {
						String pokerType = CommonResources.getInstance()
								.getPokerType(info.getPoker1())
								+ CommonResources.getInstance()
										.getPokerType(info.getPoker2())
								+ CommonResources.getInstance()
										.getPokerType(info.getPoker3())
								+ CommonResources.getInstance()
										.getPokerType(info.getPoker4())
								+ CommonResources.getInstance()
										.getPokerType(info.getPoker5());
						String msg = null;
						TablePlayer player = tableInfo.getPlayer(info
								.getSeatNo());
						if (player != null) {
							msg = getResources().getString(
									R.string.user_win_chips,
									player.getUserName(),
									CommonUtils.getInstance()
											.setUnit(info.getWinTotalChips()),
									" " + pokerType);
						} else if (hashPlayers.get(info.getSeatNo()) != null) {
							msg = getResources().getString(
									R.string.user_win_chips,
									hashPlayers.get(info.getSeatNo())
											.getUserName(),
									CommonUtils.getInstance()
											.setUnit(info.getWinTotalChips()),
									" " + pokerType);
						}
						if (msg != null) {
							tableViewDynamic(
									msg,
									getResources()
											.getColor(
													R.color.chat_for_tableview_dynamic));
						}

					}
					byte seatNo = info.getSeatNo();
					byte addExp = info.getAddExpCard();
					if (addExp != 0) {
						setAddExp(seatNo, addExp);
					}
				}
			}
		}, totalTime);

	}

	// Send chip animation
	private void sendChipAnimation(byte seatNo, byte whichPot, long potMoney,
			int index, int count, boolean b) {
		// With no winners the pot is not changed and no chips are animated.
		if (count == 0){
			// avoid div 0
			return;
		}
		// Splits the nine chip animation slots evenly among the winners of one pot: 1 winner gets
		// 9 slots, 2 get 4 each, 3 get 3 each, 4 get 2 each, and with 10 or more winners animCount
		// is 0, so endIndex falls below startIndex and no chip is animated.
		byte animCount = (byte) (9 / count);
		// Each winner gets its own run of slots, so with 3 winners index 2 uses slots 6 to 8 and
		// never overlaps the others.
		byte startIndex = (byte) (index * animCount);
		byte endIndex = (byte) (startIndex + animCount - 1);
		View playerView = getPlayerLayout(seatNo);
		int offx = mResources.getDimensionPixelSize(R.dimen.layx35);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy50);
		TranslateAnimation animation1 = new TranslateAnimation(
				mPotParent.getLeft(), playerView.getLeft() + offx,
				mPotParent.getTop(), playerView.getTop() + offy);
		animation1.setDuration(750);
		animation1.setStartOffset(0);

		// The pot shown after payout is the total with this pot removed, taken from the index one
		// below. For the main pot (whichPot 0) this becomes -1.
		byte sendWhichPot = (byte) (whichPot - 1);
		long currentAllPotVaule = 0;
		final long afterSendAllPotValue;
		// When b is true, pot totals come from the end-of-hand pot list. Otherwise they come from
		// the pot info of the unfinished hand, and with no such info the pot shows 0 after the
		// send.
		if (b) {
			currentAllPotVaule = tableInfo.getAllEndPotValue(whichPot);
			afterSendAllPotValue = tableInfo.getAllEndPotValue(sendWhichPot);
		} else {
			TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
			if (unEndPotInfo != null) {
				currentAllPotVaule = unEndPotInfo.getAllPotValue(whichPot);
				afterSendAllPotValue = unEndPotInfo
						.getAllPotValue(sendWhichPot);
			} else {
				afterSendAllPotValue = 0;
			}
		}
		// pot chip bg
		setViewBg1(mIvPotDrawable,
				CommonResources.getInstance()
						.getPotDrawableRes(currentAllPotVaule),
				mResources.getDimensionPixelSize(R.dimen.layy28),
				mResources.getDimensionPixelSize(R.dimen.layy33));
		mTvPotValue
				.setText(""
						+ CommonUtils.getInstance().setUnit(currentAllPotVaule));

		// When the first chip arrives, update the pot display and the player's bankroll
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (lightImg == null){
					lightImg = (ImageView) findViewById(R.id.light_img);
				}
				lightImg.clearAnimation();
				setViewInVisible(lightImg);

				setViewBg1(mIvPotDrawable,
						CommonResources.getInstance().getPotDrawableRes(
								afterSendAllPotValue),
						mResources.getDimensionPixelSize(R.dimen.layy28),
						mResources.getDimensionPixelSize(R.dimen.layy33));
				mTvPotValue.setText(""
						+ CommonUtils.getInstance().setUnit(
								afterSendAllPotValue));
						TextView tvPlayerMoney = ((PlayerHolder) playerView
						.getTag()).chip;
				TablePlayer player = null;
				if (tableInfo != null){
					player = tableInfo.getPlayer(seatNo);
				}
				if (player != null) {
					long newBankRoll = player.getBankRoll()
							+ potMoney;
					// The bankroll is kept as an int, so a sum above Integer.MAX_VALUE wraps when
					// it is stored. The text below shows the long value before the cast.
					player.setBankRoll((int)newBankRoll);
					if (tvPlayerMoney != null) {
						tvPlayerMoney
								.setText(CommonUtils.getInstance()
										.setUnit(newBankRoll));
					}
				}
				setAddMoney(seatNo, potMoney);

			}
		});

		// At most nine entries, one per denomination. Only the first animCount of them are
		// animated for this winner.
		final ArrayList<Integer> arrayList = chipKinds(potMoney);// chip images making up the amount
		int k = arrayList.size();
		// The nine blocks below are alike except for slot and start offset. Each later chip starts
		// 80 ms after the previous one (0, 80 ... 640), and every flight lasts 750 ms.
		if (k > 0) {
			if (startIndex <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout(startIndex);// animation view for this chip slot
				setViewBg1(animIv, arrayList.get(0), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				animIv.startAnimation(animation1);
				playAnimMusic(R.raw.colectchips);

			}
		}
		if (k > 1) {
			if ((startIndex + 1) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 1));
				setViewBg1(animIv, arrayList.get(1), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(80);

				animIv.startAnimation(animation);
			}
		}

		if (k > 2) {
			if ((startIndex + 2) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 2));
				setViewBg1(animIv, arrayList.get(2), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(160);

				animIv.startAnimation(animation);
			}
		}

		if (k > 3) {
			if ((startIndex + 3) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 3));
				setViewBg1(animIv, arrayList.get(3), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(240);

				animIv.startAnimation(animation);
			}
		}
		if (k > 4) {
			if ((startIndex + 4) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 4));
				setViewBg1(animIv, arrayList.get(4), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(320);

				animIv.startAnimation(animation);
			}
		}

		if (k > 5) {
			if ((startIndex + 5) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 5));
				setViewBg1(animIv, arrayList.get(5), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(400);

				animIv.startAnimation(animation);
			}
		}

		if (k > 6) {
			if ((startIndex + 6) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 6));
				setViewBg1(animIv, arrayList.get(6), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(480);
				animIv.startAnimation(animation);
			}
		}

		if (k > 7) {
			if ((startIndex + 7) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 7));
				setViewBg1(animIv, arrayList.get(7), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(560);

				animIv.startAnimation(animation);
			}
		}

		if (k > 8) {
			if ((startIndex + 8) <= endIndex) {
				final ImageView animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 8));
				setViewBg1(animIv, arrayList.get(8), getResources()
						.getDimensionPixelSize(R.dimen.layy23), getResources()
						.getDimensionPixelSize(R.dimen.layy24));
				TranslateAnimation animation = new TranslateAnimation(
						mPotParent.getLeft(), playerView.getLeft() + offx,
						mPotParent.getTop(), playerView.getTop() + offy);
				animation.setDuration(750);
				animation.setStartOffset(640);

				animIv.startAnimation(animation);
			}
		}
	}

	/**
	 * Breaks an amount into at most one chip image per denomination, largest first, for display
	 * only. Each chip shows that a denomination is present, not how many. For example, 1735 gives
	 * orange, purple, black, blue and pink, and 0 or a negative amount gives an empty list.
	 */
	private ArrayList<Integer> chipKinds(long money) {
		ArrayList<Integer> chipKindsList = new ArrayList<Integer>();
		if (money >= 1000) {
			chipKindsList.add(R.drawable.chip_color_orange);// orange chip
			money = money % 1000;
		}
		if (money >= 500) {
			chipKindsList.add(R.drawable.chip_color_purple);// purple chip
			money = money % 500;
		}
		if (money >= 200) {
			chipKindsList.add(R.drawable.chip_color_black);// black chip
			money = money % 200;
		}
		if (money >= 100) {
			chipKindsList.add(R.drawable.chip_color_blue);// blue chip
			money = money % 100;
		}
		if (money >= 50) {
			chipKindsList.add(R.drawable.chip_color_green);// green chip
			money = money % 50;
		}
		if (money >= 20) {
			chipKindsList.add(R.drawable.chip_color_yellow);// yellow chip
			money = money % 20;
		}
		if (money >= 10) {
			chipKindsList.add(R.drawable.chip_color_red);// red chip
			money = money % 10;
		}
		if (money >= 5) {
			chipKindsList.add(R.drawable.chip_color_pink);// pink chip
			money = money % 5;
		}
		if (money >= 1) {
			chipKindsList.add(R.drawable.chip_color_white);// white chip
		}
		return chipKindsList;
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

	/**
	 * Shows the seat's card back first, then flips it to the face given by resPokerId; nothing
	 * happens when the seat has no card view.
	 */
	private void setOpenPokerAnim(int pokerSeat, int resPokerId) {
		final int pokerId = resPokerId;
		final ImageView iv = getOpenPokerSeat(pokerSeat);
		if (iv != null) {
			setViewVisible(iv);
			setViewBg1(iv, R.drawable.poker_blue,
					getResources().getDimensionPixelSize(R.dimen.layx55),
					getResources().getDimensionPixelSize(R.dimen.layy74));
			applyRotation(iv, pokerId);
		}
	}

	private void applyRotation(ImageView iv, int resPokerId) {
		final int pokerId = resPokerId;
		final ImageView iv1 = iv;

		final int pokerWidth = mResources
				.getDimensionPixelSize(R.dimen.layx55);
		final int pokerHeight = mResources
				.getDimensionPixelSize(R.dimen.layy74);
		// Rotation pivots on the card's own centre, half of the layx55 by layy74 size; the same
		// values are reused for both halves so the flip does not shift.
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;

		float fromDegrees = 0f;
		float toDegrees = 90f;
		final float depthZ = 200.0f;

		final Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees,
				toDegrees, centerX, centerY, depthZ, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The first half stops at 90 degrees, edge-on, so the face image is swapped in
				// here while the card is invisible; swapping earlier would show the face during
				// the turn.
				setViewBg1(
						iv1,
						pokerId,
						getResources().getDimensionPixelSize(R.dimen.layx55),
						getResources().getDimensionPixelSize(R.dimen.layy74));

				// The second half runs from -90 back to 0 so the card keeps turning the same way
				// and lands face-up; the last flag is false where the first half passed true.
				Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90, 0, centerX,
						centerY, depthZ, false);
				rotatiomAnimation.setDuration(250);
				rotatiomAnimation.setInterpolator(new DecelerateInterpolator());
				iv1.startAnimation(rotatiomAnimation);
			}
		});
		iv.startAnimation(rotation);
	}

	/**
	 * 等待玩家操作：客户端接到此协议，启动对应座位的倒计时并刷新控制面板
	 * 
	 * @param hash
	 */
	protected void onControlPanel(ByteHashMap hash) {
		byte nTimerSeatNo = hash.getByte((byte) 1);
		// The timer seat is recorded only when table and card info exist, but the timer and panel
		// are refreshed either way.
		if (null != tableInfo && null != cardInfo) {
			cardInfo.setTimerLocation(nTimerSeatNo);
		}
		startTimer(nTimerSeatNo);
		refreshButtonPanel();
		setDealerVisible(false);
		// Each new turn resets quick-chip mode and the bet slider to zero so a previous amount is
		// not carried over.
		mIsQuickChip = true;
		mVerticalSeekBar.setProgress(0);
	}

	/**
	 * 玩家操作：弃牌(2)或看牌(3)时停止倒计时、播放音效并刷新玩家显示，其他情况显示下注筹码
	 * 
	 * @param hash
	 */
	private void playerChipIn(ByteHashMap hash) {
		int nUserId = hash.getInt((byte) 3);
		byte chipType = hash.getByte((byte) 1);
		TablePlayer player = null;
		if (null != tableInfo && null != personInformation) {
			player = tableInfo.getPlayer(nUserId);
			if (null != player) {
				byte nSeatNo = player.getSeatNo();
				// A player who is already seated gets no sit-down option when their seat display
				// is redrawn.
				boolean bCanSit = true;
				if (personInformation.getSitdown()) {
					bCanSit = false;
				}

				setViewInVisible(sendChipIv);
				// Type 2 is fold and type 3 is check; both end the turn timers, while any other
				// type only shows the chips put in.
				if (chipType == 2) {

					stopAllTimer();
					playAnimMusic(R.raw.fold);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else if (chipType == 3) {

					stopAllTimer();
					playAnimMusic(R.raw.check);
					setPlayerShow(nSeatNo, bCanSit, player);
				} else {

					setPlayerChipShow(nSeatNo, player);
				}
				setDealerVisible(false);
			}
		}
	}

	private void handlerBackHall(ByteHashMap hash) {
		finishTableBackToHall();
	}

	private void finishTableBackToHall() {
	    
		Intent intent = new Intent();
		// finish() only marks this activity to close; the intents below still start, and the table
		// state is cleared afterwards.
		finish();
        CommonTools.DebugLog("TableView", "===finishTableBackToHall");
		if(isChampionshipRoom()||isEliminationRoom()||isWeeklyTournamentRoom()){
            if (isChampionshipRoom()) {
                intent.setClass(TableView.this, com.seltebex.texaspoker.sv.activity.ChampionshipActivity.class);
                intent.putExtra("GameType", R.id.championship_btn_list);
                startActivity(intent);
            }else if(isWeeklyTournamentRoom()){
                intent.setClass(TableView.this, com.seltebex.texaspoker.sv.activity.ChampionshipActivity.class);
                intent.putExtra("GameType", R.id.championship_btn_winner);
                startActivity(intent);
            }else if (isEliminationRoom()) {
                // Leaving an elimination room drops its stored info so the next table begins with
                // fresh elimination data.
                Game.getHomeModel().setEliminationInfo(null);
                intent.setClass(TableView.this, com.seltebex.texaspoker.sv.activity.ChampionshipActivity.class);
                intent.putExtra("GameType", R.id.elimination_btn_list);
                startActivity(intent);
		    }
		}else{
			selectRoomTypePreferences = getSharedPreferences(
					"selectRoomType", Context.MODE_PRIVATE);
			// Returns to the room list tab last chosen, defaulting to 0 when none was saved.
			selectRoomType = selectRoomTypePreferences.getInt("selectRoomType",0);
			intent.setClass(TableView.this, RoomlistView.class);
			intent.putExtra("selectRoomType", selectRoomType);
			startActivity(intent);
		}

		// The shared table is cleared and the player marked as not seated, seat -1, so later
		// screens do not treat them as still at this table.
		Game.getHomeModel().setTableInfo(null);
		if (null != personInformation) {
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
		}
	}

	/**
	 * 网络断开回调
	 */
	public int onNetworkError(int error) {
		// Only a flag is set here; the return value is always 0.
		isNetWorkError = true;
		CommonTools.DebugLog(
				"TableView",
				"onNetworkError===1==========network break.error:"
						+ error);
		return 0;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonTools.DebugLog("TableView", "===onCreate");

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.tableview);
		tableInfo = Game.getHomeModel().getTableInfo();
		if (null != tableInfo) {
			cardInfo = tableInfo.getCardInfo();
		}
		loadSoudPool();
		Game.getSocketService().playerPorpData();

		// 获取本次应用程序最开始可以使用的总内存（KB）
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);


		// 将1/16内存设置为缓存大小
		int cacheSize = maxMemory / 16;

		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			// 完成对每一个Bitmap对象的计算，返回一个整型值用于表示其size大小（KB）
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Size is counted in KB to match the cache limit; a 100x100 bitmap at 4 bytes per
				// pixel counts as 39.
				return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
			}
		};

		loadPropData();
		personInformation = Game.getHomeModel().getPersionModel();
		eliminationInfos = Game.getHomeModel().getEliminationInfo();
		// Ensures elimination info always exists, so later code can use it without a null check.
		if (null == eliminationInfos) {
			eliminationInfos = new EliminationInfo();
			Game.getHomeModel().setEliminationInfo(eliminationInfos);
		}
		if (null != tableInfo) {
			bigBlind = tableInfo.getBigBlind();
		}
		if (null != tableInfo) {
			// A nonzero fast-room flag marks the elimination as started as soon as the table
			// opens.
			if (tableInfo.getFastRoomFlag() != 0) {
				eliminationInfos = Game.getHomeModel().getEliminationInfo();
				if (null == eliminationInfos) {
					eliminationInfos = new EliminationInfo();
					Game.getHomeModel().setEliminationInfo(eliminationInfos);
				}
				eliminationInfos.setEliminationStart(true);
			}
		}
		setupAllView();
		setupView();

		// 控制背景音乐
		if (CommonTools.getInfo(this, "GameVoice", "isCloseVoice", "1").equals(
				"0")) {
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;
		} else {
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}

		// InitData runs 40 ms later, after the views from setupAllView and setupView are in place.
		handler.postDelayed(new Runnable() {
			public void run() {
				InitData();
			}
		}, 40);

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);

			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSharedPreferences = getSharedPreferences("version_update",
				Context.MODE_PRIVATE);

		if (null != tableInfo && null != tableInfo.getPlayers()) {
			// A copy of the player map is kept, so later changes to the table's players can be
			// compared against it.
			hashPlayers = (HashMap<Byte, TablePlayer>) tableInfo.getPlayers()
					.clone();
		}

		// 当屏幕有操作时清除广播
		mainLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch continue to child views; only the press itself
				// clears the broadcast.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					BroadcastUtils.getInstance().removeBroadcast();
				}
				return false;
			}
		});

		doApplink();
	}

	private Drawable getBitmapDrawable(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so images decoded here lose
		// any transparency.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inSampleSize = 1; // 设置图片被缩小的比例值。
		InputStream is = mResources.openRawResource(id);
		Bitmap bitmapOrg = BitmapFactory.decodeStream(is, null, opt);
		Drawable drawable = new BitmapDrawable(bitmapOrg);
		return drawable;
	}

    /**
     * 初始化控件
     */
    private void setupView() {
    	    	
    	mBtnMailCount=(Button)this.findViewById(R.id.table_friend_mail_btn);
    	
        mainLayout=(RelativeLayout)this.findViewById(R.id.tableview_fullscreen);
        backBtn = (ImageButton) this.findViewById(R.id.table_back_btn);
        cardtypeBtn = (ImageButton) this.findViewById(R.id.table_cardtype_btn);
        dajialeImg=(ImageView)findViewById(R.id.table_djl_iv);
        dajialePotTv=(TextView)findViewById(R.id.table_djl_award_tv);
    	allHappyButton = (Button)findViewById(R.id.table_choice_allhappy);
    	allHappyButton.setOnClickListener(mAllHappyListener);
    	dajialeImg.setOnClickListener(mAllHappyListener);
    	roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
        closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
        closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);

        tableChoiceOneBtn = (TextView) findViewById(R.id.table_choice_one_btn);
        tableChoiceTwoBtn = (TextView) findViewById(R.id.table_choice_two_btn);
        tableChoiceThreeBtn = (TextView) findViewById(R.id.table_choice_three_btn);

        tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
        tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
        tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);

        tableChoiceBtnLinear = (LinearLayout) findViewById(R.id.table_choice_buttonchoice_linear);
        tableChoiceCbLinear = (LinearLayout) findViewById(R.id.table_choice_checkboxchoice_linear);

        rechargeBtn = (ImageButton) findViewById(R.id.table_recharege_btn);
        rechargeBtnBg = (ImageView) findViewById(R.id.table_recharege_btn_bg);
        chatEt = (TextView) findViewById(R.id.table_chat);
        chatEt.setOnClickListener(onButtonClick);
        chatEt.setVisibility(View.VISIBLE);

        quickChipView = (LinearLayout) findViewById(R.id.quick_chip_view);
        quickChipBtn1 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_1);
        quickChipBtn5 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_5);
        quickChipBtn20 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_20);
        quickChipBtn50 = (ImageButton) quickChipView.findViewById(R.id.quick_add_chip_btn_50);
        quickChipBtn1.setOnClickListener(onButtonClick);
        quickChipBtn5.setOnClickListener(onButtonClick);
        quickChipBtn20.setOnClickListener(onButtonClick);
        quickChipBtn50.setOnClickListener(onButtonClick);
        quickChipTv1 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_1);
        quickChipTv5 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_5);
        quickChipTv20 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_20);
        quickChipTv50 = (TextView) quickChipView.findViewById(R.id.quick_add_chip_tv_50);
        quickChipTv1.setOnClickListener(onButtonClick);
        quickChipTv5.setOnClickListener(onButtonClick);
        quickChipTv20.setOnClickListener(onButtonClick);
        quickChipTv50.setOnClickListener(onButtonClick);
        
        // The quick chip labels are 1, 5, 20 and 50 times bigBlind, e.g. 100, 500, 2 000 and 5 000
        // for a big blind of 100. bigBlind must be set before setupView runs, or every label is
        // built from 0.
        quickChipTv1.setText(CommonUtils.getInstance().setUnit1(bigBlind));
		quickChipTv5.setText(CommonUtils.getInstance().setUnit1(bigBlind*5));
		quickChipTv20.setText(CommonUtils.getInstance().setUnit1(bigBlind*20));
		quickChipTv50.setText(CommonUtils.getInstance().setUnit1(bigBlind*50));
        

        userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
        userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);
        userPokerOneIv1 = (ImageView) findViewById(R.id.table_user_player_pokerone_img1);
        userPokerTwoIv1= (ImageView) findViewById(R.id.table_user_player_pokertwo_img1);
        sendpokerLeftIv = (ImageView) findViewById(R.id.table_sendpoker_left_iv);
        sendpokerRightIv = (ImageView) findViewById(R.id.table_sendpoker_right_iv);
        sendChipIv = (ImageView) findViewById(R.id.table_sendChip_anim_iv);
        sitdownAnimIv = (ImageView) findViewById(R.id.table_player_sitdown_anim_iv);
        sitDownAnimBg = (ImageView) findViewById(R.id.table_player_cover_bg);
        dealerAnimIv = (ImageView) findViewById(R.id.table_button_anim_iv);
        mTvPokersytleNum = (TextView) findViewById(R.id.table_pokerstyle_number_tv);
        onlineTv = (TextView) findViewById(R.id.table_online_reward_tv);
        onlineBtn = (ImageButton) findViewById(R.id.table_online_reward_btn);
        mIvOnlineRotate = (ImageView) findViewById(R.id.table_online_reward_iv);
        mAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        mAnimationRotate.setInterpolator(new LinearInterpolator());
        mConvertSeekBarAddValue = (View) findViewById(R.id.table_raise_seekbar_pw);

        backBtn.setOnClickListener(onButtonClick);
        cardtypeBtn.setOnClickListener(onButtonClick);
        mTvPokersytleNum.setOnClickListener(onButtonClick);
        CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn, onButtonClick);

        mResources = getResources();

        mChatInfoAdapter = new ChatInfoAdapter(this, mResources.getDimensionPixelSize(R.dimen.layx15));
        mChatInfos = new ArrayList<ChatInfo>();

        mDisplayMetrics = mResources.getDisplayMetrics();

        mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);
        mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
        mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
        mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);

        mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
        mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

        mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);

        setTvDrawableSize(chatEt, R.drawable.table_chat, mResources.getDimensionPixelSize(R.dimen.layx29),
                mResources.getDimensionPixelSize(R.dimen.layy28), 0);
        setSeekBarThumbSize();

        getRoomMaxPlayer();

        timeText = (TextView) findViewById(R.id.table_system_time);
        // Writes the clock once at startup as zero-padded "HH : MM", e.g. "09 : 05". After that,
        // TimeIntentReceiver updates it each minute.
        Calendar date = Calendar.getInstance();
        int hour = date.get(Calendar.HOUR_OF_DAY);
        int minute = date.get(Calendar.MINUTE);
        String time = new StringBuffer().append((hour < 10) ? "0" + hour : hour).append(" : ")
                .append((minute < 10) ? "0" + minute : minute).toString();
        timeText.setText(time);
        
        
        // dealer_tips 
        dealerTipBtn = (ImageButton)findViewById(R.id.tableview_dealer_btn);
        dealerTipBtn.setOnClickListener(onButtonClick);
        dealerTipBtn.setBackgroundResource(R.drawable.table_dealer_tips_btn_selector);
        
        dealerTipsLayout = (LinearLayout)findViewById(R.id.dealer_tips_layout);
        
        // The dealer-tip button shows only for a seated player in a room that is not an
        // elimination, weekly or championship room. In every other case, including a null
        // personInformation, it is hidden.
        if(personInformation!=null&&personInformation.getSitdown()){
        	if (!isEliminationRoom() && !isWeeklyTournamentRoom() && !isChampionshipRoom()){
            	isShowDealerBtn(true);
            }else{
            	isShowDealerBtn(false);
            }
        }else{
        	isShowDealerBtn(false);
        }
        
        dealerTipAnim = (ImageView)findViewById(R.id.tableview_dealer);
        dealerTipAnim1= (ImageView)findViewById(R.id.tableview_dealer1);
        dealerTipAnim.setBackgroundResource(R.drawable.dealer_tips_gif1);
        
        waitNextTipView=(TextView)findViewById(R.id.tableview_wait_next_tip);
        
        //table背景
        ImageView ivTable = (ImageView) findViewById(R.id.tableview_table_bg);
        // Regular rooms use the standard backgrounds, and the three tournament room types share
        // the championship artwork. Both cases use the same sizes.
        if (!isChampionshipRoom() && !isWeeklyTournamentRoom() && !isEliminationRoom()) {
        	setViewBg1(mainLayout, R.drawable.tableview_bg, getResources().getDimensionPixelSize(R.dimen.layx800),
                    getResources().getDimensionPixelSize(R.dimen.layx480));
			setViewBg1(ivTable, R.drawable.tableview_table, getResources().getDimensionPixelSize(R.dimen.layx604),
	                    getResources().getDimensionPixelSize(R.dimen.layx324));
		} else {
	        setViewBg1(mainLayout, R.drawable.tableview_championship_bg, getResources().getDimensionPixelSize(R.dimen.layx800),
	                getResources().getDimensionPixelSize(R.dimen.layx480));
	        setViewBg1(ivTable, R.drawable.tableview_table_championship, getResources().getDimensionPixelSize(R.dimen.layx604),
                    getResources().getDimensionPixelSize(R.dimen.layx324));
		}
        viewpages= (ViewPager) findViewById(R.id.activity_viewpages);
        viewpoints= (ViewGroup) findViewById(R.id.activity_viewgroup);
        drawerLinear = (LinearLayout)this.findViewById(R.id.drawer_layout);		

        panel = (Panel) drawerLinear.findViewById(R.id.leftPanel);
        // 设置Panel拉手按钮的大小和位置
        Button panelHandle = (Button) panel
				.findViewById(R.id.panelHandle);
        
        // The panel handle is sized and placed from dimension resources, so it scales with the
        // density-specific dimension values.
        int width=mResources.getDimensionPixelSize(R.dimen.layx65);
        int height=mResources.getDimensionPixelSize(R.dimen.layy40);
        int topMargin=mResources.getDimensionPixelSize(R.dimen.layy70);
        
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width, height);
		params.topMargin = topMargin;
		panelHandle.setLayoutParams(params);

    }

    /**
     * Width is read from a layy dimension and height from a layx dimension, which fits a seek bar
     * drawn rotated to vertical. A thumb offset of 0 keeps the thumb inside the track at both
     * ends.
     */
    private void setSeekBarThumbSize() {
        int width = mResources.getDimensionPixelSize(R.dimen.layy65);
        int height = mResources.getDimensionPixelSize(R.dimen.layx40);
        Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb, width, height);
        mVerticalSeekBar.setThumb(drawable);
        mVerticalSeekBar.setThumbOffset(0);
    }

    /**
     * 设置TextView drawable的边界
     * 
     * @param tv
     * @param resid
     * @param width
     * @param height
     * @param which
     *            [0:左,1:上,2:右,3:下]
     */
    private void setTvDrawableSize(TextView tv, int resid, int width, int height, int which) {
        // Bounds must be set by hand, because setCompoundDrawables draws nothing for a drawable
        // that has no bounds. A which value outside 0 to 3 leaves the TextView unchanged.
        Drawable drawable = CommonResources.getInstance().getNewDrawable(this, resid, width, height);
        drawable.setBounds(0, 0, width, height);
        if (which == 0) {
            tv.setCompoundDrawables(drawable, null, null, null);
        } else if (which == 1) {
            tv.setCompoundDrawables(null, drawable, null, null);
        } else if (which == 2) {
            tv.setCompoundDrawables(null, null, drawable, null);
        } else if (which == 3) {
            tv.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * 初始化数据，socket线程赋值给tableViewHandler
     */
    private void InitData() {
        // The receiver object is reused when it already exists, but registerReceiver runs on every
        // call. Each call therefore needs a matching unregister, or the receiver is registered
        // twice.
        if (mTimeReceiver == null) {
            mTimeReceiver = new TimeIntentReceiver();
        }
        IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        registerReceiver(mTimeReceiver, timeFilter);

        // The socket handler is set before the refresh calls below, so messages that arrive while
        // the table is being built go to this screen.
        Game.getSocketService().setOnSocketHandler(tableViewHandler);

        // Seat hiding depends on s_tablePlayers, which setupView fills through getRoomMaxPlayer.
        // setupView must run before this method, or the default of 9 applies and no seat is
        // hidden.
        setRoomMaxPlayerNumsInvisibleOtherView();// 根据房间总限制个数设置坐下按钮的存在

        setBankerShow();
        setAllUserPokerDismiss();// 隐藏用户手牌
        setOurselfPokersInvisible();// 隐藏自己坐下手牌
        setOurselfPokersInvisible1();
        setPokerStyleInVisible();// 隐藏赢了后的牌，类型
        refreshOpenCard();// 从服务获取开了的牌
        refreshAwardInfo();// 加载筹码
        refreshButtonPanel();// 初始化操作面板
        refreshTimer();// 隐藏用户操作反时针
        setAllPlayersFoldInvisible();// 隐藏弃牌标志
        setAllSendPokerInvisible();// 隐藏发牌动画
        setSendChipAnimImageInvisible();// 隐藏发筹码动画
        setCollectChipAnimImageInvisible();// 隐藏收集底池筹码动画
        setAddExpAnimTextViewInvisible();// 隐藏经验值动画
        setAddMoneyAnimTextViewInvisible();// 隐藏获奖动画
        setViewInVisible(sitdownAnimIv);// 隐藏入座动画
        setViewInVisible(sitDownAnimBg);// 隐藏入座动画背景
        setRaiseSeekBarInvisible();
        setDealerVisible(false);// 隐藏dealer按钮
        dealerAnimIv.setVisibility(View.GONE);// 隐藏dealerAnim
        // Resets distance so seat offsets from an earlier table are not carried over.
        distance = 0;

        showPlayerPhoto();

        refreshAllPlayerInfo();
        // The hardware volume keys change the music stream while this screen is in front, since
        // the table sounds are played on that stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 控制音量和媒体声音一样

        addPokerStyle();
        // Tournament-type rooms show the rank button and switch off the online reward: its click
        // listener is removed and a grey image is shown. The online countdown appears only in
        // other rooms, and only when onlineTime is above 0; the initial value -1 leaves the text
        // unchanged.
        if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
            mBtnChampionshipRank100.setVisibility(View.VISIBLE);
            getChampionshipSystime();
            onlineBtn.setClickable(false);
            onlineBtn.setOnClickListener(null);
            onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
            onlineTv.setVisibility(View.INVISIBLE);
            mIvOnlineRotate.setVisibility(View.INVISIBLE);
        } else {
            mBtnChampionshipRank100.setVisibility(View.GONE);
            onlineBtn.setClickable(true);
            onlineTv.setVisibility(View.VISIBLE);
            mIvOnlineRotate.setVisibility(View.INVISIBLE);
            if (onlineTime > 0) {
                String time = changeSecondToTimeFormat(onlineTime);
                onlineTv.setText(time);
            }

        }

        // 比赛房间不加载活动
        if (!isChampionshipRoom() && !isWeeklyTournamentRoom() && !isEliminationRoom()) {
        	loadActivities();	
		}

        updateAllHappyStatus();
    	showAllHappyAnim();
    	updateDajialePot();
    	
    	showWelcomeComeBackDlg();
    	//set mail button layout params
    	setMailPosition();
    	updateFriendMailCount();

        // A game start that was broadcast before this screen attached its handler is replayed
        // here, so the first hand is not missed.
        if (SocketService.isBroadcastGameStart) {
            this.broastGameBegin();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        CommonTools.DebugLog("TableView", "===onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonTools.DebugLog("TableView", "===onResume");
        // Re-attaches this screen's handler on every resume, because another screen may have taken
        // over socket callbacks while this one was in the background.
        Game.getSocketService().setOnSocketHandler(tableViewHandler);
        refreshOpenCard();
        getFriends();
        CommonResources.getInstance().loadUserInfoEx();
        isInGame = true;
        // The resume time is compared with onStopTime to measure how long the screen was away.
        onResumeTime = System.currentTimeMillis();
        // Runs the full re-login only when onStop was seen and more than 5 000 ms passed before
        // this resume, e.g. stopped at 10 000 and resumed at 16 000. A shorter absence keeps the
        // current session and only re-attaches the handler. Pending callbacks are cleared first so
        // no queued chip animation runs against the state the fresh login replaces.
        if(isOnstop!=false&&(onResumeTime-onStopTime)>5*1000){//离开超过五秒后重新登录
        	CommonTools.DebugLog("TableView", "================come back to game.");
        	handler.removeCallbacksAndMessages(null);
        	handler.removeCallbacks(mRunnableSendChip);
        	Game.getSocketService().facebookLogin();
        	CommonTools.DebugLog("TableView", "===onResume facebookLogin");
        }
        // The flag is cleared before the online-time handling runs, so one award notice is handled
        // once per resume and is not repeated by the next one.
        if (SocketService.isOnlineAward) {
            SocketService.isOnlineAward = false;
            handlerOnlineTime();
        }

        // Falls back to an empty EliminationInfo so later reads of eliminationInfos need no null
        // check.
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        if (eliminationInfos == null) {
            eliminationInfos = new EliminationInfo();
        }
        
    }

    /**
     * 根据房间总限制个数隐藏其他View
     */
    private void setRoomMaxPlayerNumsInvisibleOtherView() {

        // Seats are numbered 0 to 8 on a nine-seat layout. For smaller tables only a fixed group
        // of seats stays shown: 2 players keep 4 and 5, 3 keep 4 to 6, 5 keep 3 to 7, and 6 keep
        // 2, 3, 4, 6, 7 and 8. Any other count, including the default of 9, hides no seat.
        if (s_tablePlayers == 2) {
            for (byte seatNo = 0; seatNo < 9; seatNo++) {
                if (seatNo != 4 && seatNo != 5) {
                    setPlayerInvisible(seatNo);

                }
            }
        } else if (s_tablePlayers == 3) {
            for (byte seatNo = 0; seatNo < 9; seatNo++) {
                if (seatNo != 4 && seatNo != 5 && seatNo != 6) {
                    setPlayerInvisible(seatNo);

                }
            }
        } else if (s_tablePlayers == 5) {
            for (byte seatNo = 0; seatNo < 9; seatNo++) {
                if (seatNo != 3 && seatNo != 4 && seatNo != 5 && seatNo != 6 && seatNo != 7) {
                    setPlayerInvisible(seatNo);
                }
            }
        } else if (s_tablePlayers == 6) {
            for (byte seatNo = 0; seatNo < 9; seatNo++) {
                if (seatNo != 2 && seatNo != 3 && seatNo != 4 && seatNo != 8 && seatNo != 6 && seatNo != 7) {
                    setPlayerInvisible(seatNo);
                }
            }
        }
        // Runs after the hiding loop for every table size, including sizes that hide nothing.
        setPlayerShow();
    }

    /**
     * Resets the sitting-down look for each seat from 0 to 8: the other players' cards and VIP
     * badges are hidden, and the default backgrounds and photo are put back. The loop stops at the
     * first seat whose player view is null.
     */
    private void setPlayerShow() {

        // This always walks 9 seats, unlike the per-table loops below that stop at s_tablePlayers.
        for (byte seatNo = 0; seatNo < 9; seatNo++) {

            View viewPlayer = getRoomMaxPlayerNumsPlayerLayout(seatNo);

            if (viewPlayer == null) {
                break;
            }
            ImageView ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
            View playerLinear = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
            ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
            ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
            ImageView smallPokerleft = getSmallPokerLeftLayout(seatNo);
            ImageView smallPokerright = getSmallPokerRightLayout(seatNo);
            ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
            ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;

            setViewInVisible(otherPokersone);
            setViewInVisible(otherPokerstwo);

            setViewInVisible(ivVipLevelLeft);
            setViewInVisible(ivVipLevelRight);

            setViewBg1(smallPokerleft, R.drawable.table_smallpoker_left, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));
            setViewBg1(smallPokerright, R.drawable.table_smallpoker_right, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));

            setViewBg1(playerLinear, R.drawable.table_sitdown_bg, getResources().getDimensionPixelSize(R.dimen.layx100), getResources().getDimensionPixelSize(R.dimen.layy142));
            setViewImage(ivLogo, R.drawable.personinfo_photo, mResources.getDimensionPixelSize(R.dimen.layx84), mResources.getDimensionPixelSize(R.dimen.layy84));
        }
    }

    /**
     * Hides every view tied to one seat, so a seat unused by a smaller table shows nothing at all.
     */
    private void setPlayerInvisible(byte seatNo) {

        View playerView = getRoomMaxPlayerNumsPlayerLayout(seatNo);

        RelativeLayout chipView = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(seatNo);
        ImageView bankView = getRoomMaxPlayerNumsBankerSeatId(seatNo);
        View smallpokerViewLeft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(seatNo);
        View smallpokerViewRight = getRoomMaxPlayerNumsSmallPokerLayoutRight(seatNo);
        ImageView ivGift = getRoomMaxPlayerNumsGiftSeatId(seatNo);
        ImageView chairImg = (ImageView) getTableViewChairView(seatNo);

        setViewInVisible(ivGift);
        setViewInVisible(playerView);
        setViewInVisible(chipView);
        setViewInVisible(bankView);
        setViewInVisible(smallpokerViewLeft);
        setViewInVisible(smallpokerViewRight);
        setViewInVisible(chairImg);
    }

    /**
     * Seat lookups map seats 0 to 8 onto the fields numbered 1 to 9. Any other value falls back to
     * the first seat's view rather than returning null, so a bad index quietly acts on seat 0.
     */
    private ImageView getRoomMaxPlayerNumsGiftSeatId(byte seatNo) {

        ImageView imageView = gift1;

        switch (seatNo) {

            case 0:
                imageView = gift1;
                break;
            case 1:
                imageView = gift2;
                break;
            case 2:
                imageView = gift3;
                break;
            case 3:
                imageView = gift4;
                break;
            case 4:
                imageView = gift5;
                break;
            case 5:
                imageView = gift6;
                break;
            case 6:
                imageView = gift7;
                break;
            case 7:
                imageView = gift8;
                break;
            case 8:
                imageView = gift9;
                break;

            default:
                imageView = gift1;
                break;
        }

        return imageView;
    }

    private ImageView getRoomMaxPlayerNumsBankerSeatId(byte seatNo) {
        ImageView imageView = banker1;
        switch (seatNo) {
            case 0:
                imageView = banker1;
                break;
            case 1:
                imageView = banker2;
                break;
            case 2:
                imageView = banker3;
                break;
            case 3:
                imageView = banker4;
                break;
            case 4:
                imageView = banker5;
                break;
            case 5:
                imageView = banker6;
                break;
            case 6:
                imageView = banker7;
                break;
            case 7:
                imageView = banker8;
                break;
            case 8:
                imageView = banker9;
                break;
            default:
                imageView = banker1;
                break;
        }
        return imageView;
    }

    private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {
        View view = chipLayout1;
        switch (seatNo) {
            case 0:
                view = chipLayout1;
                break;
            case 1:
                view = chipLayout2;
                break;
            case 2:
                view = chipLayout3;
                break;
            case 3:
                view = chipLayout4;
                break;
            case 4:
                view = chipLayout5;
                break;
            case 5:
                view = chipLayout6;
                break;
            case 6:
                view = chipLayout7;
                break;
            case 7:
                view = chipLayout8;
                break;
            case 8:
                view = chipLayout9;
                break;
            default:
                view = chipLayout1;
                break;
        }
        return view;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
        ImageView view = smallPokerLeft1;
        switch (seatNo) {
            case 0:
                view = smallPokerLeft1;
                break;
            case 1:
                view = smallPokerLeft2;
                break;
            case 2:
                view = smallPokerLeft3;
                break;
            case 3:
                view = smallPokerLeft4;
                break;
            case 4:
                view = smallPokerLeft5;
                break;
            case 5:
                view = smallPokerLeft6;
                break;
            case 6:
                view = smallPokerLeft7;
                break;
            case 7:
                view = smallPokerLeft8;
                break;
            case 8:
                view = smallPokerLeft9;
                break;
            default:
                view = smallPokerLeft1;
                break;
        }
        return view;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
        ImageView view = smallPokerRight1;
        switch (seatNo) {
            case 0:
                view = smallPokerRight1;
                break;
            case 1:
                view = smallPokerRight2;
                break;
            case 2:
                view = smallPokerRight3;
                break;
            case 3:
                view = smallPokerRight4;
                break;
            case 4:
                view = smallPokerRight5;
                break;
            case 5:
                view = smallPokerRight6;
                break;
            case 6:
                view = smallPokerRight7;
                break;
            case 7:
                view = smallPokerRight8;
                break;
            case 8:
                view = smallPokerRight9;
                break;
            default:
                view = smallPokerRight1;
                break;
        }
        return view;
    }

    private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {

        View view = player1;

        switch (seatNo) {

            case 0:
                view = player1;
                break;
            case 1:
                view = player2;
                break;
            case 2:
                view = player3;
                break;
            case 3:
                view = player4;
                break;
            case 4:
                view = player5;
                break;
            case 5:
                view = player6;
                break;
            case 6:
                view = player7;
                break;
            case 7:
                view = player8;
                break;
            case 8:
                view = player9;
                break;
            default:
                view = player1;
                break;
        }

        return view;
    }

    private View getTableViewChairView(byte seatNo) {

        ImageView imagView = chair1;

        switch (seatNo) {

            case 0:
                imagView = chair1;
                break;
            case 1:
                imagView = chair2;
                break;
            case 2:
                imagView = chair3;
                break;
            case 3:
                imagView = chair4;
                break;
            case 4:
                imagView = chair5;
                break;
            case 5:
                imagView = chair6;
                break;
            case 6:
                imagView = chair7;
                break;
            case 7:
                imagView = chair8;
                break;
            case 8:
                imagView = chair9;
                break;
            default:
                imagView = chair1;
                break;
        }

        return imagView;
    }

    /**
     * Reads the room settings from the launching Intent. This must run before setRoomInfo and
     * before any loop bounded by s_tablePlayers.
     */
    private void getRoomMaxPlayer() {

        // The seat count defaults to 9 when the Intent does not carry it.
        s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 9);

        roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
        roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
        roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
        roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);

        // 子级别房间id
        selectRoomType = getIntent().getByteExtra("selectRoomType", (byte) 0);

        // The sub-room id is saved only when it is positive, so a 0 leaves any earlier saved value
        // in place.
        if (selectRoomType > 0) {

            selectRoomTypePreferences = getSharedPreferences("selectRoomType", 0);
            selectRoomTypePreferences.edit().putInt("selectRoomType", selectRoomType).commit();
        }

        // Elimination rooms always use 6 seats, whatever value the Intent carried.
        if (isEliminationRoom()) { // 淘汰赛

            s_tablePlayers = 6;
        }

        setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind, roomInfoBigBlind);

        hasAllHappy = isAllHappyRoom();
    }

    // 设置房间内信息
    private void setRoomInfo(byte roomType, int roomId, int smallBlind, int bigBlind) {

        String roomName = "";

        if (tableInfo != null) {
            // Room types 10 to 15 map to fixed elimination titles, 18 shows an id prefix with the
            // table name, and any other type uses the table name as it is.
            if (roomInfoRoomType == 18) {
                roomName = getString(R.string.id) + ": " + tableInfo.getRoomName();
            } else if (roomInfoRoomType == 10) {
                roomName = getString(R.string.elimination1);
            } else if (roomInfoRoomType == 11) {
                roomName = getString(R.string.elimination2);
            } else if (roomInfoRoomType == 12) {
                roomName = getString(R.string.elimination3);
            } else if (roomInfoRoomType == 13) {
                roomName = getString(R.string.elimination4);
            } else if (roomInfoRoomType == 14) {
                roomName = getString(R.string.elimination5);
            } else if (roomInfoRoomType == 15) {
                roomName = getString(R.string.elimination6);
            } else {
                roomName = tableInfo.getRoomName();
            }
        }

        String str;
        // The room id is padded to two digits, so 7 shows as "07" and 12 as "12".
        if (roomId < 10) {
            str = "0" + roomId;
        } else {
            str = "" + roomId;
        }

        // Room types 1 to 5 replace any name chosen above with a level label plus the padded id.
        if (roomType == 1) {
            roomName = getString(R.string.roomlist_jackaroo) + ": " + str;
        } else if (roomType == 2) {
            roomName = getString(R.string.roomlist_junior) + ": " + str;
        } else if (roomType == 3) {
            roomName = getString(R.string.roomlist_intermediate) + ": " + str;
        } else if (roomType == 4) {
            roomName = getString(R.string.roomlist_senior) + ": " + str;
        } else if (roomType == 5) {
            roomName = getString(R.string.roomlist_fast) + ": " + str;
        }

        // Both blinds pass through CommonUtils.setUnit before display, e.g. "name  blind:
        // small/big".
        String text = roomName + "  " + getString(R.string.tableview_blind_hd) + ": " + CommonUtils.getInstance().setUnit(smallBlind) + "/" + CommonUtils.getInstance().setUnit(bigBlind);
        roomInfoTv.setText(text);
    }

    private void setDealerVisible(boolean isVisible) {
        if (isVisible) {
            setViewVisible(dealerAnimIv);
        } else {
            setViewInVisible(dealerAnimIv);
        }
    }

    /**
     * Clears every transient animation overlay at the end of a hand, including the dealer
     * animation.
     */
    private void gameEndInsibleAnim() {
        //Reset the send chip animation
        setSendChipAnimImageInvisible();
        setCollectChipAnimImageInvisible();
        setAddExpAnimTextViewInvisible();
        setAddMoneyAnimTextViewInvisible();
        setDealerVisible(false);

    }

    private void setAddMoneyAnimTextViewInvisible() {

        for (byte i = 0; i < s_tablePlayers; i++) {

            View v = getAddMoney(i);
            setViewInVisible(v);
        }
    }

    /**
     * This loop fetches views with getAddMoney, the same call the add-money loop uses.
     */
    private void setAddExpAnimTextViewInvisible() {
        for (byte i = 0; i < s_tablePlayers; i++) {

            View v = getAddMoney(i);
            setViewInVisible(v);
        }
    }

    private void setCollectChipAnimImageInvisible() {

        for (byte i = 0; i < s_tablePlayers; i++) {

            View v = getCollectOrSendChipAnimLayout(i);
            setViewInVisible(v);

        }
    }

    /**
     * The user poker pairs below toggle both cards together, so the two views of a pair are always
     * shown or hidden as one.
     */
    private void setSendChipAnimImageVisible() {
        sendChipIv.setVisibility(View.VISIBLE);
    }

    private void setSendChipAnimImageInvisible() {
        sendChipIv.setVisibility(View.INVISIBLE);
    }

    private void setOurselfPokersInvisible() {
        userPokerOneIv.setVisibility(View.INVISIBLE);
        userPokerTwoIv.setVisibility(View.INVISIBLE);
    }

    private void setOurselfPokersVisible() {
        userPokerOneIv.setVisibility(View.VISIBLE);
        userPokerTwoIv.setVisibility(View.VISIBLE);
    }

    private void setOurselfPokersInvisible1() {
        userPokerOneIv1.setVisibility(View.INVISIBLE);
        userPokerTwoIv1.setVisibility(View.INVISIBLE);
    }

    private void setOurselfPokersVisible1() {
        userPokerOneIv1.setVisibility(View.VISIBLE);
        userPokerTwoIv1.setVisibility(View.VISIBLE);
    }

    /**
     * A timer is restarted only while a table exists, its state is non-zero and card info is
     * present; in any other state the current timers are left unchanged.
     */
    private void refreshTimer() {

        if(tableInfo != null && tableInfo.getState() != 0 && cardInfo!=null){
            byte timerSeat = cardInfo.getTimerLocation();
            startTimer(timerSeat);
        }
    }

    /**
     * Stops every timer first, so at most one seat's countdown runs at a time. A seatNo outside 0
     * to s_tablePlayers-1 starts no timer but still leaves all timers stopped.
     */
    private void startTimer(byte seatNo) {

        stopAllTimer();

        // 20 seconds is used only when tableInfo is null; otherwise the room's own timeout
        // replaces it.
        int timeoutSecond = 20;

        if (tableInfo != null) {
            timeoutSecond = tableInfo.getTimeoutSecond();
        }

        for (byte i = 0; i < s_tablePlayers; i++) {
            if (seatNo == i) {
                RectProgressView timer = getTimerRes(i);
                if (timer != null) {
                    // -1 can never equal a seat index, so without personal info the local player
                    // is never treated as the one to act.
                    int personNo = -1;
                    if (personInformation != null) {
                        personNo = personInformation.getSeatNo();
                    }

                    // The turn sound and the urgent timer mode depend on the acting seat matching
                    // the local player's seat.
                    if (personNo == seatNo) {    //判断是否轮到自己出牌
                        playAnimMusic(R.raw.myturn);
                    }
                    lightAnimation(seatNo);
                    timer.setVisibility(View.VISIBLE);
                    timer.startThread(timeoutSecond, personNo == seatNo);
                }
            }
        }
    }

    /**
     * Returns null when the seat has no player layout; callers must check for that before use.
     */
    private RectProgressView getTimerRes(byte seatNo) {

        View view = getPlayerLayout(seatNo);
        RectProgressView timer = null;
        if (view != null) {
            timer = ((PlayerHolder) view.getTag()).timer;
        }
        return timer;
    }

    /**
     * Points the light image from a fixed pivot toward the seat whose turn it is. The offsets are
     * chosen per display position from getNewSeatNo, not per raw seat number, and several
     * positions use different offsets when the table has 6 seats, because the seats sit in
     * different places.
     */
    private void lightAnimation(byte seatNo) {
        View vChipParent = getChipParentLayout(seatNo);
        int newSeatNo = getNewSeatNo(seatNo);
        // The pivot point (x1, y1) is fixed in layout dimensions and does not depend on the seat.
        float x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
        float y1 = getResources().getDimensionPixelSize(R.dimen.layy300);
        // Default target is just below and to the right of the seat's chip parent; the branches
        // below replace it for display positions 0 to 8.
        float x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
        float y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);

        if (newSeatNo == 0) {
            x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
            y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy170);
        }
        if (newSeatNo == 1) {
            x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx400);
            y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy300);
        }
        if (newSeatNo == 2) {
            x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx500);
            y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy50);
        }
        if (newSeatNo == 3) {
            x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
            y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy50);
        }
        if (newSeatNo == 4) {
            x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
            y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy180);
        }
        // Positions 5, 6 and 7 use different offsets on a 6-seat table than on a 9-seat one, so
        // changing s_tablePlayers changes where the light points.
        if (newSeatNo == 5) {
            if (s_tablePlayers == 6) {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
            } else {
                x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx80);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
            }
        }
        if (newSeatNo == 6) {
            if (s_tablePlayers == 6) {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
            } else {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
            }
        }
        if (newSeatNo == 7) {
            if (s_tablePlayers == 6) {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
                y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
            } else {
                x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
                y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
            }
        }
        if (newSeatNo == 8) {
            x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
            y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
        }
        lightImg = (ImageView) findViewById(R.id.light_img);
        setViewBg1(lightImg, R.drawable.light_img,getResources().getDimensionPixelSize(R.dimen.layx90),getResources().getDimensionPixelSize(R.dimen.layy300));
        setViewVisible(lightImg);
        RaisedLight light = new RaisedLight();
        // The light's own anchor point is read from its current layout position, so the computed
        // angle depends on lightImg having been laid out already.
        float x2 = lightImg.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx155);
        float y2 = lightImg.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
        float angle = light.turnAngle(x1, y1, x2, y2, x3, y3);
        // turnAngle results above 180 are mapped to the equivalent negative angle so the light
        // turns the short way round; for example 270 becomes -(360 - 270) = -90. Any positive
        // start angle is then reset to 0 so the rotation does not sweep through a full circle from
        // the previous position.
        if (angle > 180.0f) {
            lightImg.clearAnimation();
            setViewInVisible(lightImg);
            angle = -(360 - angle);
            if (initAngle > 0.0f) {
                initAngle = 0.0f;
            }

        }
        setViewVisible(lightImg);
        // The rotation runs from initAngle to angle; the turn is only correct if initAngle still
        // holds the end angle of the previous call.
        light.animation(initAngle, angle, lightImg);
        // The end angle is kept as the start of the next call, so successive turns chain from
        // wherever the light last pointed instead of snapping back to 0.
        initAngle = angle;
    }

	private void refreshButtonPanel()
	{
		if(tableInfo != null)
		{
			playerActionInfo = tableInfo.getActionInfo();
			if(playerActionInfo == null)
			{
				switchButtonStatus(7);
			}else
			{
				// A status of 0 is treated the same as having no action info and shows the idle
				// panel.
				byte nAction = playerActionInfo.getPlayerActionType();
				
				if( nAction == 0 )
				{
					//07空闲状态
					switchButtonStatus(7);
				}else
				{
					switchButtonStatus(nAction);
					// Statuses 1 to 4 are the player's own turn. The notification is raised only
					// while the activity is not in the foreground, and it uses a fixed id of 0, so
					// a later turn replaces the earlier notice.
					if(	(nAction == 1 || nAction == 2 || nAction == 3 || nAction == 4) && !isInGame)
					{
						Notification notification = new Notification();
						notification.icon = R.drawable.icon_notify;
						notification.defaults = Notification.DEFAULT_VIBRATE;
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.tickerText = getString(R.string.your_turn);
						notification.sound = Uri.parse("android.resource://" + getPackageName() + "/2131034362");
						Intent intent=new Intent(TableView.this,TableView.class);
						PendingIntent	pending=PendingIntent.getActivity(TableView.this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
						notification.contentIntent = pending;
						notification = new Notification.Builder(this).setSmallIcon(notification.icon).setDefaults(notification.defaults).setAutoCancel(true).setSound(notification.sound)
								.setTicker(notification.tickerText).setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.your_turn)).setContentIntent(pending).build();
						NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
						manager.notify(0, notification);
					}
				}
			}
		}
	}

	/**
	 * 停止初次进入房间的动画教学
	 */
	private void setStopChipInTutorialAnim() {
		// The flag is cleared so that the tutorial never plays again in this activity.
		if (isFirstChipin) {
			isFirstChipin = false;
			ImageView iv = (ImageView) findViewById(R.id.table_tutorial_iv);
			iv.clearAnimation();
			iv.setBackgroundResource(0);
		}
	}

	/**
	 * 设置初次进入房间的动画教学
	 */
	private void setFirstChipInTutorial() {
		// The tutorial is shown only to players below level 3, and only before the first bet. It
		// ends by itself after 5 seconds, or sooner when the player raises.
		if (personInformation != null && isFirstChipin && personInformation.getLevel() < 3) {
			ImageView iv = (ImageView) findViewById(R.id.table_tutorial_iv);
			iv.setBackgroundResource(R.drawable.tutorial_chip_bg);
			Animation anim = getAlphaAnimation(true, null, 250, 1.0f, 0.1f);
			anim.setRepeatCount(Animation.INFINITE);
			anim.setRepeatMode(Animation.REVERSE);
			iv.startAnimation(anim);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setStopChipInTutorialAnim();
				}
			}, 5 * 1000);
		}
	}

	/**
	 * 用户选择跟注，在跟注下面将要跟注的金额显示出来
	 */
	private String getChoiceStatusBet() {
		String s = "";
		if (tableInfo == null) {
			return s;
		}
		if (hashPlayer == null) {
			return s;
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo != null) {
			TablePlayer player;
			int myCurChips = 0;

			// Looks for the seat holding the current user; if none is found the chips stay 0 and
			// any positive call amount is cut down to 0.
			for (byte index = 0; index < s_tablePlayers; index++) {
				player = hashPlayer.get(index);
				if (personInformation != null && player != null && personInformation.getUserId() == player.getUserId()) {
					myCurChips = player.getBankRoll();
					break;
				}
			}
			int bet = playerActionInfo.getFollowValue();
			// No positive amount to call means no amount is shown at all.
			if (bet <= 0) {
				return "";
			} else {
				// A call can never be more than the chips the player holds, so the label shows the
				// amount of a short all-in call.
				if (myCurChips < bet) {
					bet = myCurChips;
				}
				s = CommonUtils.getInstance().setUnit(bet);
				return s;
			}
		} else {
			return s;
		}

	}

	/**
	 * 显示操作按钮，隐藏自动选项框
	 */
	private void setChoiceStatus() {
		// When the amount to call changes, an automatic call ticked for the old amount is cleared,
		// so the player never calls a sum they did not see.
		if (!keepBet.equals(getChoiceStatusBet())) {
			keepBet = getChoiceStatusBet();
			m_bAutoFollow = false;
			tableChoiceTwoCb.setChecked(false);
		}
		if(personInformation != null && personInformation.getSitdown())
		{
			resetChoiceButtonEnable();
		}
		tableChoiceBtnLinear.setVisibility(View.VISIBLE);
		tableChoiceCbLinear.setVisibility(View.INVISIBLE);
		allHappyButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示自动选项框，隐藏操作按钮
	 */
	private void setAutoChoiceStatus() {
		if (!keepBet.equals(getChoiceStatusBet())) {
			keepBet = getChoiceStatusBet();
			m_bAutoFollow = false;
			tableChoiceTwoCb.setChecked(false);
		}
		tableChoiceBtnLinear.setVisibility(View.INVISIBLE);
		tableChoiceCbLinear.setVisibility(View.VISIBLE);
		allHappyButton.setVisibility(View.INVISIBLE);
	}

	private void showAllHappy() {
		allHappyButton.setVisibility(View.VISIBLE);
		tableChoiceBtnLinear.setVisibility(View.INVISIBLE);
		tableChoiceCbLinear.setVisibility(View.INVISIBLE);
	}

	private void dismissAllHappy() {
		// Acts only for a seated player with the all-in-happy option, and brings back the action
		// buttons.
		if(hasAllHappy && personInformation != null && personInformation.getSitdown())
		{
			allHappyButton.setVisibility(View.INVISIBLE);
			tableChoiceBtnLinear.setVisibility(View.VISIBLE);
			tableChoiceCbLinear.setVisibility(View.INVISIBLE);
		}
	}

	private void setStatusOne() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_check));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusTwo() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusThree() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn.setBackgroundResource(R.drawable.table_choice_btn_bg_click);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		tableChoiceThreeBtn.setText(getString(R.string.status_raise));
	}

	private void setStatusFour() {
		setChoiceStatus();
		tableChoiceOneBtn.setText(getString(R.string.status_fold));
		tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceThreeBtn.setText(getString(R.string.status_allin));
	}

	private void setStatusAutoFive() {
		setAutoChoiceStatus();
		tableChoiceOneCb.setText(getString(R.string.status_check_fold));
		tableChoiceTwoCb.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
	}

	private void setStatusAutoSix() {
		setAutoChoiceStatus();
		String auto = getString(R.string.status_auto);
		tableChoiceOneCb.setText(getString(R.string.status_check_fold));
		tableChoiceTwoCb.setText(auto);
		tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
	}

	/**
	 * 按钮初始状态
	 */
	private void setStatusNull() {
		setStatusOne();
		setChoiceButtonNotEnable();
	}

	/**
	 * Maps the action status from the table to the button panel. Statuses 1 to 4 are turns with
	 * buttons, 5 and 6 are pre-selected choices shown as check boxes, and 7 is idle. Any other
	 * value only hides the raise slider.
	 */
	private void switchButtonStatus(int nStatus) {
		// Any raise slider still open from an earlier turn is closed before the new buttons are
		// set.
		setRaiseSeekBarInvisible();
		switch (nStatus) {
		case 1:
			setFirstChipInTutorial();
			setStatusOne();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setFirstChipInTutorial();
			setStatusTwo();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);

			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setFirstChipInTutorial();
			// In status 3 raising is not allowed, so the third button is greyed and has no
			// listener.
			setStatusThree();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);

			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		case 4:
			setFirstChipInTutorial();
			setStatusFour();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);

			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);

			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);

			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 7:
			// In the idle state a seated player with the all-in-happy option sees that button
			// instead of the disabled actions.
			if(hasAllHappy && personInformation != null && personInformation.getSitdown())
			{
				showAllHappy();
			}else
			{
				setStatusNull();
			}
			chatEt.setVisibility(View.VISIBLE);

			// Idle buttons are given no listeners so that taps cannot send an action out of turn.
			tableChoiceOneBtn.setOnClickListener(null);
			tableChoiceTwoBtn.setOnClickListener(null);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		default:
			break;
		}
	}

	private void addChip() {
		mIsQuickChip = false;
		setStopChipInTutorialAnim();
		if (tableInfo == null) {
			return;
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null) {
			return;
		}
		if (mIVAllin == null || mVerticalSeekBar == null) {
			return;
		}

		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
		int lowvalue = playerActionInfo.getRaiseLowValue();
		int highValue = playerActionInfo.getRaiseHighValue();
		int max;
		// The slider counts steps of one big blind above the lowest raise, rounding up so the
		// highest raise is always reachable. With low 200, high 1050 and big blind 100, the spread
		// of 850 leaves 50 over, so max is 9 rather than 8. A zero bigBlind would throw here, so
		// it must be set before a raise is offered.
		if (((highValue - lowvalue) % bigBlind) > 0) {
			max = ((highValue - lowvalue) / bigBlind) + 1;
		} else {
			max = (highValue - lowvalue) / bigBlind;
		}

		mVerticalSeekBar.setMax(max);
		int progress = mVerticalSeekBar.getProgress();
		// The slider keeps its earlier position and moves on by chipBlindValue steps, never past
		// the new max.
		progress += chipBlindValue;
		if (progress > max) {
			progress = max;
		}
		mVerticalSeekBar.setProgress(progress);
		// Each slider step adds one big blind to the lowest raise; the last step can pass the
		// highest raise when the spread is not a whole number of blinds, so the value is capped.
		// In the example, step 9 gives 1100, which is cut back to 1050.
		raiseChipValue = lowvalue + (bigBlind * progress);
		if(raiseChipValue > highValue)
		{
			raiseChipValue = highValue;
		}
		setViewVisible(mConvertSeekBarAddValue);
		tableChoiceThreeBtn.setText(getString(R.string.sure));
		tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);
		TablePlayer player = tableInfo.getMyPlayer();
		if (player != null && mIVAllin != null) {
			// The player is all in when the raise equals the chips left plus the chips already put
			// in this round, and only then is the all-in marker shown.
			int rollChip = player.getBankRoll() + player.getTotalChipInValue();
			if (raiseChipValue == rollChip) {
				mIVAllin.setVisibility(View.VISIBLE);
			} else {
				mIVAllin.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setRaiseSeekBarInvisible() {
		setViewInVisible(mConvertSeekBarAddValue);
		if (toast != null) {
			toast.destroyFloatView();
		}
	}

	/**
	 * The choice is acted on before the flags and check boxes are cleared, so each automatic
	 * choice applies to one turn only.
	 */
	private void setAutoChip(int nStatus) {
		autoChip(nStatus);
		resetBooleanAutoChip();
		resetCheckBox();
	}

	protected void resetCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}

	protected void resetBooleanAutoChip() {
		m_bLookOrAbandon = false;
		m_bAutoLookCard = false;
		m_bAutoFollow = false;
		m_bFollowAny = false;
	}

	/**
	 * Runs the pre-selected automatic action once the player's turn arrives. Only the first set
	 * flag is checked, in this order. Status 1 leads to chipIn code 3 and statuses 2 to 4 lead to
	 * code 1; a check-or-fold choice sends code 3 on status 1 and code 2 otherwise. Buttons are
	 * disabled and timers stopped first, so the player cannot send a second action.
	 */
	protected void autoChip(int nStatus) {
		if (m_bLookOrAbandon) {
			if (nStatus == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			} else {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			}
		} else if (m_bAutoLookCard) {
			if (nStatus == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			}
		} else if (m_bAutoFollow) {
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			}
		} else if (m_bFollowAny) {
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			} else if (nStatus == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			}
		}
	}

	/**
	 * 底池更新
	 */
	private void refreshAwardInfo() {
		if (tableInfo == null) {
			setallPotINVisible();
			return;
		}
		long potValue = tableInfo.getAllPotValue();
		// An empty pot hides the pot display instead of showing a zero.
		if (potValue == 0) {
			setallPotINVisible();
			return;
		}
		setViewVisible(mPotParent);
		setViewBg1(mIvPotDrawable, CommonResources.getInstance().getPotDrawableRes(potValue),
				mResources.getDimensionPixelSize(R.dimen.layy28),
				mResources.getDimensionPixelSize(R.dimen.layy33));
		mTvPotValue.setText(CommonUtils.getInstance().setUnit(potValue));
	}

	/**
	 * 底池组件全都设置为不可见
	 */
	private void setallPotINVisible() {
		setViewInVisible(mPotParent);
	}

	/**
	 * Only a view that is VISIBLE is hidden, so a GONE view stays GONE.
	 */
	private void setViewInVisible(View v) {
		if (v != null && v.getVisibility() == View.VISIBLE)
			v.setVisibility(View.INVISIBLE);
	}

	private void setViewVisible(View v) {
		if (v != null && v.getVisibility() != View.VISIBLE)
			v.setVisibility(View.VISIBLE);
	}

	/**
	 * 公有牌更新
	 */
	private void refreshOpenCard() {
		if (tableInfo == null) {
			showOpenPoker(null);
			return;
		}

		ArrayList<Byte> lstOpenPoker = tableInfo.getOpenPoker();
		showOpenPoker(lstOpenPoker);
	}

	/**
	 * 显示公有牌
	 */
	private void showOpenPoker(ArrayList<Byte> lst) {
		// Cards are laid out from the first slot in list order; getOpenPokerSeat gives null past
		// the fifth, and those cards are skipped. Slots past the list length are left as they
		// were.
		if (lst != null && lst.size() > 0) {
			int k = lst.size();
			for (int i = 0; i < k; i++) {
				int res = CommonResources.getInstance().getPokerResId(lst.get(i));
				ImageView iv = getOpenPokerSeat(i);
				setViewVisible(iv);
				if (iv != null) {
					setViewBg1(iv, res, getResources().getDimensionPixelSize(R.dimen.layx55), getResources()
							.getDimensionPixelSize(R.dimen.layy74));
				}

			}
		} else {
			// With no cards every slot is hidden and cleared, so no card from the last hand stays
			// on screen.
			for (int i = 0; i < 5; i++) {
				ImageView iv = getOpenPokerSeat(i);
				setViewInVisible(iv);
				if (iv != null) {
					iv.setBackgroundDrawable(null);
				}
			}
		}
	}

	private ImageView getOpenPokerSeat(int n) {
		ImageView iv = null;
		switch (n) {
		case 0:
			iv = openPoker1;
			break;
		case 1:
			iv = openPoker2;
			break;
		case 2:
			iv = openPoker3;
			break;
		case 3:
			iv = openPoker4;
			break;
		case 4:
			iv = openPoker5;
			break;
		default:
			break;
		}
		return iv;
	}

	/**
	 * 隐藏所有的小牌
	 */
	private void setAllUsersmallPokerDismiss() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss((byte) i);
		}
	}

	/**
	 * 隐藏一个座位的小牌
	 */
	private void setSmallPokerdismiss(byte i) {
		ImageView left = getSmallPokerLeftLayout(i);
		ImageView right = getSmallPokerRightLayout(i);
		setViewInVisible(left);
		setViewInVisible(right);
	}

	/**
	 * 根据庄家位置和总人数设置庄家图标位置
	 */
	private void setBankerShow() {
		if (tableInfo == null) {
			return;
		}
		if (cardInfo == null) {
			// A seat of -1 matches no seat, so every dealer marker is hidden.
			setBankerSeat((byte) -1);
			return;
		}

		// Moves the dealer marker from the earlier dealer seat to the new one with a 250 ms slide.
		// The fixed markers are hidden while it moves, and only the new seat's marker is shown
		// when it ends.
		final byte bankerSeat = cardInfo.getDealerPlace();
		setDealerVisible(true);
		int ivCurId = getBankerSeatId(bankerSeat);
		int ivPreId = getBankerSeatId((byte) preDealer);
		ImageView preIv = (ImageView) findViewById(ivPreId);
		ImageView curIv = (ImageView) findViewById(ivCurId);

		if (preIv != null && curIv != null) {
			Animation anim = getTranslateAnimation(true, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					setDealerVisible(false);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					setBankerSeat(bankerSeat);
				}
			}, 250, preIv.getLeft(), curIv.getLeft(), preIv.getTop(), curIv.getTop());
			dealerAnimIv.startAnimation(anim);
			// The earlier seat is recorded only when both marker views exist; otherwise the next
			// slide starts from the older seat.
			preDealer = bankerSeat;
		}
	}

	private void setBankerSeat(byte bankerSeat) {
		for (byte i = 0; i < s_tablePlayers; i++) {
			int ivId = getBankerSeatId(i);
			// An id of 0 means there is no marker for this seat.
			if (ivId != 0) {
				ImageView iv = (ImageView) findViewById(ivId);
				if (iv != null) {
					if (bankerSeat == i) {
						iv.setVisibility(View.VISIBLE);
					} else {
						iv.setVisibility(View.INVISIBLE);
					}
				}
			}

		}
	}

	/**
	 * Returns 0 when the mapped seat is outside 0 to 8. On a 6-seat table, seats 5 to 7 use the
	 * layout's seventh to ninth positions, so the sixth position stays empty.
	 */
	private int getBankerSeatId(byte seatNo) {
		int i = 0;
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo) {

		case 0:
			i = R.id.table_button_clockwise_one;
			break;
		case 1:
			i = R.id.table_button_clockwise_two;
			break;
		case 2:
			i = R.id.table_button_clockwise_three;
			break;
		case 3:
			i = R.id.table_button_clockwise_four;
			break;
		case 4:
			i = R.id.table_button_clockwise_five;
			break;
		case 5:
			i = s_tablePlayers == 6 ? R.id.table_button_clockwise_seven : R.id.table_button_clockwise_six;
			break;
		case 6:
			i = s_tablePlayers == 6 ? R.id.table_button_clockwise_eight : R.id.table_button_clockwise_seven;
			break;
		case 7:
			i = s_tablePlayers == 6 ? R.id.table_button_clockwise_nine : R.id.table_button_clockwise_eight;
			break;
		case 8:
			i = R.id.table_button_clockwise_nine;
			break;

		default:
			break;
		}
		return i;
	}

	/**
	 * Redraws every seat from tableInfo. Seats without an entry in the player map are drawn empty,
	 * with or without a sit-down button. Nothing is drawn while tableInfo is null.
	 */
	private void refreshAllPlayerInfo() {
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null && hashPlayer.size() != 0) {
				// Empty seats offer sit-down only while the local user is not seated. With no
				// personInformation, the button is still offered.
				boolean bCanSitdown = true;
				if (personInformation != null) {
					if (!personInformation.getSitdown()) {
						bCanSitdown = true;
					} else {
						bCanSitdown = false;
					}
				}
				for (byte index = 0; index < s_tablePlayers; index++) {
					TablePlayer player = hashPlayer.get(Byte.valueOf(index));
					if (player == null) {

						if (bCanSitdown) {
							setPlayerShow(index, bCanSitdown, null);
						} else {
							setPlayerShow(index, bCanSitdown, null);
						}

					} else {
						setPlayerShow(index, bCanSitdown, player);
					}
				}

			} else {
				// An empty or missing player map means nobody is seated, so every seat is drawn
				// with sit-down allowed.
				for (byte index = 0; index < s_tablePlayers; index++) {
					setPlayerShow(index, true, null);
				}
			}
		}
	}

	private void setAllPlayersFoldInvisible() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible((byte) i, false);
		}
	}

	/**
	 * Only looks up the seat layout; the visibility flag is not applied to any view here.
	 */
	private void setPlayerFoldVisible(byte nSeatNo, boolean isSetVisible) {
		View player = getPlayerLayout(nSeatNo);
		if (player == null) {
			return;
		}
	}

	// 显示boolean ，是否显示点击坐下，handlerPokels
	private void setPlayerShow(byte nSeatNo, Boolean bCanSit,
			TablePlayer playerInfo) {
		ImageView ivChip = getChipDrawable(nSeatNo);
		View vChipParent = getChipParentLayout(nSeatNo);
		TextView tvChip = getChipLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);
		// The layout is made visible before the null checks, so a seat can show even when one of
		// its other views is missing.
		setViewVisible(viewPlayer);

		ImageView ivGift = getPlayerGiftLayout(nSeatNo);
		if (tvChip == null || viewPlayer == null || vChipParent == null
				|| ivChip == null) {
			return;
		}
		// A player layout must carry a PlayerHolder tag, otherwise this cast fails.
		View vPlayerInfo = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
		View vSitDown = ((PlayerHolder) viewPlayer.getTag()).sitdown;

		if (vPlayerInfo == null || vSitDown == null) {
			return;
		}
		ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
		TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
		TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
		ImageView otherPokersone = ((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
		ImageView otherPokerstwo = ((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
		ImageView ivVipLeft = ((PlayerHolder) viewPlayer.getTag()).vipLeft;
		ImageView ivVipRight = ((PlayerHolder) viewPlayer.getTag()).vipRight;

		ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
		ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;

		final ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
		final ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
		if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null
				|| tvChip == null || otherPokersone == null
				|| otherPokerstwo == null) {
			return;
		}

		// 手扣牌默认不显示
		setViewInVisible(otherPokersone);
		setViewInVisible(otherPokerstwo);
		if (playerInfo == null) {
			if (bCanSit) {
				// 淘汰赛报名和开局2种状态显示
				if (isEliminationRoom() && eliminationInfos != null
						&& eliminationInfos.isEliminationStart()) {
					setViewVisible(vPlayerInfo);// 显示层
					setViewInVisible(ivGift); // 隐藏礼物
					setViewInVisible(tvPlayerNick); // 隐藏昵称
					setViewInVisible(tvPlayerMoney); // 隐藏金币
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setViewInVisible(vChipParent);
					setViewInVisible(ivVipLeft);
					setViewInVisible(ivVipRight);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					setViewVisible(ivLogo);
					// 用户未上桌时头像显示关闭按钮
					ivLogo.setImageResource(R.drawable.elimination_close);
					ivLogo.setTag(null);
				} else {
					setViewInVisible(ivGift); // 隐藏礼物
					setViewInVisible(vPlayerInfo);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					setViewVisible(vSitDown);
					// The seat number is stored as a string, so the sit-down listener can tell
					// which seat was tapped.
					vSitDown.setTag(nSeatNo + "");
					vSitDown.setOnClickListener(m_lOnSitDownClickListener);
				}
				// 只要是锦标赛房间都没有坐下一说
				if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
					setViewInVisible(vSitDown);
				}
			} else {
				// 淘汰赛报名和开局2种状态显示
				if (isEliminationRoom() && eliminationInfos != null
						&& eliminationInfos.isEliminationStart()) {
					setViewVisible(vPlayerInfo); // 显示层
					setViewInVisible(ivGift); // 隐藏礼物
					setViewInVisible(tvPlayerNick); // 隐藏昵称
					setViewInVisible(tvPlayerMoney); // 隐藏金币
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setViewInVisible(vChipParent);
					setViewInVisible(ivVipLeft);
					setViewInVisible(ivVipRight);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					setViewVisible(ivLogo);
					// 用户未上桌时头像显示关闭按钮
					ivLogo.setImageResource(R.drawable.elimination_close);
					ivLogo.setTag(null);
				} else {
					setViewInVisible(vSitDown);
					setViewInVisible(vPlayerInfo);
					setViewInVisible(ivGift); // 隐藏礼物
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
				}

			}
			setViewInVisible(vChipParent);
			setSmallPokerDismiss(nSeatNo);
		} else {

			setViewVisible(ivGift); // 显示礼物
			setViewVisible(vPlayerInfo);
			setViewInVisible(vSitDown);
			setViewVisible(tvPlayerNick);
			setViewVisible(tvPlayerMoney);

			// The VIP level badge goes on the side facing the table. Display positions 1 to 4 use
			// the right side, and 0, 6, 7 and 8 use the left. Position 5 uses the left on a
			// six-seat table and the right otherwise.
			int type = getNewSeatNo(nSeatNo);
			// vip左右显示
			if (type == 1 || type == 2 || type == 3 || type == 4) {
				setViewVisible(ivVipLevelRight);
			} else if (type == 0 || type == 6 || type == 7 || type == 8) {
				setViewVisible(ivVipLevelLeft);
			}
			if (type == 5) {
				if (s_tablePlayers == 6) {
					setViewVisible(ivVipLevelLeft);
				} else {
					setViewVisible(ivVipLevelRight);
				}
			}
			int nTotalChipValue = playerInfo.getTotalChipInValue();
			{
				int nBankRoll = playerInfo.getBankRoll();

				byte nStatus = playerInfo.getStatus();
				String nTempStatus = playerInfo.getUserName();
				Resources res = getResources();
				// A null user name becomes an empty string, so the label never shows "null".
				if (null == nTempStatus || nTempStatus.length() == 0) {
					nTempStatus = "";
				}
				String strStatus = nTempStatus;
				// 状态不是104就显示对应的状态 可能与昵称重复
				if (nStatus != 104) {
					int nStatusIdString = CommonResources.getInstance()
							.getPlayerStatusResId(nStatus);

					if (nStatusIdString != 0) {
						strStatus = res.getString(nStatusIdString);
					}
				}

				tvPlayerMoney.setText("" + CommonUtils.getInstance()
						.setUnit(nBankRoll));
				tvPlayerNick.setText(strStatus);
				{
					// A waiting player is dimmed to about half opacity, alpha 127 of 255. The
					// local user also gets a wait-for-next-hand hint, but only in normal rooms.
					if (nStatus == 0)// 0：等待上桌
					{
						if (isEliminationRoom()
								&& !eliminationInfos.isEliminationStart()) {
							waitNextTipView.setVisibility(View.VISIBLE);
						}
						if (personInformation != null
								&& personInformation.getSeatNo() == playerInfo
										.getSeatNo()) {
							if (!isEliminationRoom() && !isChampionshipRoom()
									&& !isWeeklyTournamentRoom()) {
								String strWaitNext = this
										.getString(R.string.status_wait_next);
								CommonTools.showHintShort(TableView.this,
										strWaitNext);
							}
							setUserPokerDime();
						}
						setViewInVisible(smallPokerleft);
						setViewInVisible(smallPokerright);
						vPlayerInfo.getBackground().setAlpha(127);
						// The photo may have no drawable yet. Setting its alpha is allowed to fail
						// without stopping the redraw.
						try {
							ivLogo.getDrawable().setAlpha(127);
						} catch (Exception e) {
							
						}
						tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
						tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
					} else if (nStatus == 4) {

						if (personInformation != null
								&& personInformation.getSeatNo() == playerInfo
										.getSeatNo()) {
							personInformation.setDiscard(personInformation
									.getDiscard() + 1);
							setUserPokerDime();
							setViewInVisible(smallPokerleft);
							setViewInVisible(smallPokerright);
							setHandlerPokerShow(nSeatNo);

						} else {
							setViewVisible(smallPokerleft);
							setViewVisible(smallPokerright);
						}
						smallPokerleft.getBackground().setAlpha(127);
						smallPokerright.getBackground().setAlpha(127);
						vPlayerInfo.getBackground().setAlpha(127);
						ivLogo.getDrawable().setAlpha(127);
						tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
						tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
					} else {
						if (personInformation != null
								&& personInformation.getSeatNo() == playerInfo
										.getSeatNo()) {
							setViewInVisible(smallPokerleft);
							setViewInVisible(smallPokerright);
							setHandlerPokerShow(nSeatNo);
						} else {
							setViewVisible(smallPokerleft);
							setViewVisible(smallPokerright);
						}
						// 不是弃牌的位置就显示原来的颜色
						resetFoldPlayer(nSeatNo);
					}

				}
				// The bet pile shows only for a positive total bet. Its image is chosen by amount,
				// and zero or a negative total hides it.
				if (nTotalChipValue > 0) {
					vChipParent.setVisibility(View.VISIBLE);
					// 设置总下注金币文本
					tvChip.setText("" + CommonUtils.getInstance().setUnit(
							nTotalChipValue));
					setViewBg1(ivChip, CommonResources.getInstance()
							.getChipDrawableRes(nTotalChipValue),
							getResources().getDimensionPixelSize(R.dimen.layy23),
							getResources().getDimensionPixelSize(R.dimen.layy24));
				} else {
					vChipParent.setVisibility(View.INVISIBLE);
				}

			}

			// The player object is stored on the photo and gift views, so their click listeners
			// can read it back from the tag.
			ivLogo.setTag(playerInfo);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			ivGift.setTag(playerInfo);
			ivGift.setOnClickListener(mGiftListener); // 添加礼物点击事件
			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();
		}
	}

	/**
	 * Shows the local user's own two cards. If both card views already have backgrounds, they are
	 * just made visible. Otherwise they are built from cardInfo, where a card value of 0 means not
	 * dealt yet and nothing is drawn.
	 */
	private void setHandlerPokerShow(byte seatNo) {
		if (tableInfo != null)
		{
			if (s_tablePlayers == 6) {
				if (userPokerOneIv1.getBackground() != null
						&& userPokerTwoIv1.getBackground() != null) {
					setOurselfPokersVisible1();
					return;
				}
			} else {
				if (userPokerOneIv.getBackground() != null
						&& userPokerTwoIv.getBackground() != null) {
					setOurselfPokersVisible();
					return;
				}
			}
			if (cardInfo != null)// 有桌面牌信息
			{
				// 初始化属性到手中牌
				byte card0 = cardInfo.getUnderCard0();// 保存自己的手中牌信息
				byte card1 = cardInfo.getUnderCard1();// 保存自己的手中牌信息
				int resCard0 = 0, resCard1 = 0;

				if (card0 != 0 && card1 != 0) {
					resCard0 = CommonResources.getInstance().getPokerResId(
							card0);
					resCard1 = CommonResources.getInstance().getPokerResId(
							card1);
					Bitmap bitmap = null;
					// The six-seat and nine-seat layouts use separate card views. The second card
					// is drawn rotated by 15 for a fanned look.
					if (s_tablePlayers == 6) {
						setViewBg1(userPokerOneIv1, resCard0, getResources().getDimensionPixelSize(R.dimen.layx55), getResources().getDimensionPixelSize(R.dimen.layy77));
						bitmap = getMemoryBitmap(resCard1,mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));
						userPokerTwoIv1
								.setBackgroundDrawable(CommonResources
										.getInstance().getRotateDrawable(
												bitmap, 15));
					} else {
						setViewBg1(userPokerOneIv, resCard0, getResources().getDimensionPixelSize(R.dimen.layx55), getResources().getDimensionPixelSize(R.dimen.layy77));
						bitmap = getMemoryBitmap(resCard1, mResources.getDimensionPixelSize(R.dimen.layx55), mResources.getDimensionPixelSize(R.dimen.layy77));  
						userPokerTwoIv.setBackgroundDrawable(CommonResources
								.getInstance().getRotateDrawable(bitmap, 15));
					}
					View smallpokerLeft = getSmallPokerLeftLayout(seatNo);// 玩家小扣牌
					View smallpokerRight = getSmallPokerRightLayout(seatNo);// 玩家小扣牌
					setViewInVisible(smallpokerLeft);
					setViewInVisible(smallpokerRight);

					if (s_tablePlayers == 6) {
						setOurselfPokersVisible1();
					} else {
						setOurselfPokersVisible();
					}
					setOurselfPokersVisible1();
					setPokerStyleVisible();
				}
			}
		}
	}

	
	/**
	 * When flag is true, the seat's hand cards are hidden and its gift is restored to full opacity
	 * (255). When false, the cards are shown and the gift is dimmed to 127.
	 */
	private void setPokerDismiss(byte seatNo, boolean flag) {
		final ImageView poker1 = getPlayerPoker1(seatNo, true);
		final ImageView poker2 = getPlayerPoker1(seatNo, false);
		if (poker1 == null || poker2 == null) {
			return;
		}
		if (flag) {
			poker1.setVisibility(View.INVISIBLE);
			poker2.setVisibility(View.INVISIBLE);
			// 设置礼物透明度
			final ImageView ivGift = getPlayerGiftLayout(seatNo);
			// Without a gift view or drawable there is nothing to change, so the method returns
			// early.
			if (ivGift == null || ivGift.getDrawable() == null) {
				return;
			}
			ivGift.getDrawable().setAlpha(255);

		} else {
			poker1.setVisibility(View.VISIBLE);
			poker2.setVisibility(View.VISIBLE);
			// 设置礼物透明度
			setGiftBgAlpha(seatNo, 127);

		}

	}

	/**
	 * When isFindpoker1 is true this returns the first hand-card view, otherwise the second. It
	 * returns null only when the seat has no layout.
	 */
	private ImageView getPlayerPoker1(byte seatNo, boolean isFindpoker1) {
		View playerLayout = getPlayerLayout(seatNo);
		if (playerLayout == null) {
			return null;
		}
		ImageView iv = null;
		if (isFindpoker1) {
			iv = ((PlayerHolder) playerLayout.getTag()).handlerPoker1;
		} else {
			iv = ((PlayerHolder) playerLayout.getTag()).handlerPoker2;
		}

		return iv;
	}

	/**
	 * Every per-seat lookup below maps the display position from getNewSeatNo to one of nine view
	 * sets. A six-seat table skips the sixth set, so positions 5 to 7 use sets 7 to 9. For
	 * example, position 5 on a six-seat table returns gift7. Positions outside 0 to 8 fall back to
	 * the first set.
	 */
	private ImageView getPlayerGiftLayout(byte seatNo) {
		ImageView iv = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			iv = gift1;
			break;
		case 1:
			iv = gift2;
			break;
		case 2:
			iv = gift3;
			break;
		case 3:
			iv = gift4;
			break;
		case 4:
			iv = gift5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				iv = gift7;
			} else {
				iv = gift6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				iv = gift8;
			} else {
				iv = gift7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				iv = gift9;
			} else {
				iv = gift8;
			}
			break;
		case 8:
			iv = gift9;
			break;
		default:
			iv = gift1;
			break;
		}
		return iv;
	}

	private View getPlayerLayout(byte seatNo) {
		View view = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			view = player1;
			break;
		case 1:
			view = player2;
			break;
		case 2:
			view = player3;
			break;
		case 3:
			view = player4;
			break;
		case 4:
			view = player5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				view = player7;
			} else {
				view = player6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				view = player8;
			} else {
				view = player7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				view = player9;
			} else {
				view = player8;
			}
			break;
		case 8:
			view = player9;
			break;
		default:
			view = player1;
			break;
		}
		return view;
	}

	private TextView getChipLayout(byte seatNo) {
		TextView tv = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			tv = chipValue1;
			break;
		case 1:
			tv = chipValue2;
			break;
		case 2:
			tv = chipValue3;
			break;
		case 3:
			tv = chipValue4;
			break;
		case 4:
			tv = chipValue5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				tv = chipValue7;
			} else {
				tv = chipValue6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				tv = chipValue8;
			} else {
				tv = chipValue7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				tv = chipValue9;
			} else {
				tv = chipValue8;
			}
			break;
		case 8:
			tv = chipValue9;
			break;
		default:
			tv = chipValue1;
			break;
		}
		return tv;
	}

	private View getChipParentLayout(byte seatNo) {
		View broke = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			broke = chipLayout1;
			break;
		case 1:
			broke = chipLayout2;
			break;
		case 2:
			broke = chipLayout3;
			break;
		case 3:
			broke = chipLayout4;
			break;
		case 4:
			broke = chipLayout5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				broke = chipLayout7;
			} else {
				broke = chipLayout6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				broke = chipLayout8;
			} else {
				broke = chipLayout7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				broke = chipLayout9;
			} else {
				broke = chipLayout8;
			}
			break;
		case 8:
			broke = chipLayout9;
			break;
		default:
			broke = chipLayout1;
			break;
		}
		return broke;
	}

	private ImageView getChipDrawable(byte seatNo) {
		ImageView broke = null;
		int type = getNewSeatNo(seatNo);
		switch (type) {
		case 0:
			broke = chipDrawable1;
			break;
		case 1:
			broke = chipDrawable2;
			break;
		case 2:
			broke = chipDrawable3;
			break;
		case 3:
			broke = chipDrawable4;
			break;
		case 4:
			broke = chipDrawable5;
			break;
		case 5:
			if (s_tablePlayers == 6) {
				broke = chipDrawable7;
			} else {
				broke = chipDrawable6;
			}
			break;
		case 6:
			if (s_tablePlayers == 6) {
				broke = chipDrawable8;
			} else {
				broke = chipDrawable7;
			}
			break;
		case 7:
			if (s_tablePlayers == 6) {
				broke = chipDrawable9;
			} else {
				broke = chipDrawable8;
			}
			break;
		case 8:
			broke = chipDrawable9;
			break;
		default:
			broke = chipDrawable1;
			break;
		}
		return broke;
	}

	
	/**
	 * Maps a seat to its right-hand small card view through the rotated layout index. For 6-player
	 * tables, indices 5 to 7 skip view 6, so those seats use views 7 to 9.
	 */
	private ImageView getSmallPokerRightLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo)
		{
			case 0:
				return smallPokerRight1;
			case 1:
				return smallPokerRight2;
			case 2:
				return smallPokerRight3;
			case 3:
				return smallPokerRight4;
			case 4:
				return smallPokerRight5;
			case 5:
				return s_tablePlayers == 6 ? smallPokerRight7 : smallPokerRight6;
			case 6:
				return s_tablePlayers == 6 ? smallPokerRight8 : smallPokerRight7;
			case 7:
				return s_tablePlayers == 6 ? smallPokerRight9 : smallPokerRight8;
			case 8:
				return smallPokerRight9;
			default:
				return smallPokerRight1;
		}
	}

	
	/**
	 * Same seat-to-view mapping as getSmallPokerRightLayout, applied to the left-hand small card
	 * views.
	 */
	private ImageView getSmallPokerLeftLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo)
		{
			case 0:
				return smallPokerLeft1;
			case 1:
				return smallPokerLeft2;
			case 2:
				return smallPokerLeft3;
			case 3:
				return smallPokerLeft4;
			case 4:
				return smallPokerLeft5;
			case 5:
				return s_tablePlayers == 6 ? smallPokerLeft7 : smallPokerLeft6;
			case 6:
				return s_tablePlayers == 6 ? smallPokerLeft8 : smallPokerLeft7;
			case 7:
				return s_tablePlayers == 6 ? smallPokerLeft9 : smallPokerLeft8;
			case 8:
				return smallPokerLeft9;
			default:
				return smallPokerLeft1;
		}
	}

	
	/**
	 * Same seat-to-view mapping, applied to the chip animation views.
	 */
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo)
	{
		int newSeatNo = getNewSeatNo(seatNo);
		switch (newSeatNo)
		{
			case 0:
				return chipAnim1;
			case 1:
				return chipAnim2;
			case 2:
				return chipAnim3;
			case 3:
				return chipAnim4;
			case 4:
				return chipAnim5;
			case 5:
				return s_tablePlayers == 6 ? chipAnim7 : chipAnim6;
			case 6:
				return s_tablePlayers == 6 ? chipAnim8 : chipAnim7;
			case 7:
				return s_tablePlayers == 6 ? chipAnim9 : chipAnim8;
			case 8:
				return chipAnim9;
			default:
				return chipAnim1;
		}
	}

	
	/**
	 * 将座位号按自己的位置旋转后，映射到九人桌的布局位置
	 */
	private int getNewSeatNo(byte seatNo)
	{
		// The distance can be negative, so the sum may fall below zero as well as exceed the table
		// size; the two checks that follow wrap it into 0..s_tablePlayers-1.
		int newSeatNo = seatNo + getPersonSeatDistance();
		if (newSeatNo > s_tablePlayers - 1)
		{
			newSeatNo -= s_tablePlayers;
		}
		if (newSeatNo < 0)
		{
			newSeatNo += s_tablePlayers;
		}
		// Offsets centre 2-, 3-, 5- and 6-player tables within the nine layout slots; other sizes
		// use the slots unshifted.
		if (s_tablePlayers == 2 || s_tablePlayers == 3)
		{
			newSeatNo += 4;
		}
		else if (s_tablePlayers == 5)
		{
			newSeatNo += 3;
		}
		else if (s_tablePlayers == 6)
		{
			newSeatNo += 2;
		}
		return newSeatNo;
	}

	
	/**
	 * Returns the last known rotation when table, user or player data is missing, or when the user
	 * is not seated. A spectator therefore keeps the previous rotation, or 0 if none was ever set.
	 */
	private byte getPersonSeatDistance()
	{
		if (tableInfo == null || personInformation == null)
		{
			return distance;
		}
		int userid = personInformation.getUserId();
		if (userid == 0)
		{
			return distance;
		}
		TablePlayer tablePlayer = tableInfo.getPlayer(userid);
		if (tablePlayer == null)
		{
			return distance;
		}
		if (personInformation.getSitdown())
		{
			byte seatNo = tablePlayer.getSeatNo();
			// The result is cast to byte; the middle number minus the seat number can be negative,
			// which getNewSeatNo wraps back into range.
			distance = (byte) (getMiddleNo() - seatNo);
		}
		return distance;
	}

	
	/**
	 * Middle slot index for each table size: 1 for 2 or 3 players, 2 for 5, 3 for 6, and 5 for
	 * anything else.
	 */
	private int getMiddleNo()
	{
		if (s_tablePlayers == 2 || s_tablePlayers == 3)
		{
			return 1;
		}
		else if (s_tablePlayers == 5)
		{
			return 2;
		}
		else if (s_tablePlayers == 6)
		{
			return 3;
		}
		return 5;
	}

	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		CommonTools.DebugLog("TableView", "===onDestroy");
		// The receiver is unregistered only if it was created; the sound pool, by contrast, is
		// released without a null check.
		if (mTimeReceiver != null)
		{
			unregisterReceiver(mTimeReceiver);
		}
		DialogTools.setDialogToolsNull(mProgressDlg);
		handlePauseOnlineTime();
		stopAllChampionshipTimer();
		releaseImageLoader();
		mSoundPool.release();
		if (eliminationInfos != null)
		{
			eliminationInfos.setEliminationStart(false);
		}
	}

	
	@Override
	protected void onStop()
	{
		super.onStop();
		CommonTools.DebugLog("TableView", "===onStop");
		// The stop time and flags are recorded here so that later code can tell the activity left
		// the foreground and measure how long it was away.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
		isInGame = false;
	}

	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Drops any pending seat callback and its toast, so neither fires while the table is not
		// visible.
		if (seatRunnable != null)
		{
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast != null)
		{
			seatToast.cancel();
		}
	}

	
	private void getOnlineReward()
	{
		// Detaches the click listener and greys the button before sending the request, so the
		// reward cannot be claimed twice while waiting.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}

	
	/**
	 * 返回大厅
	 */
	private synchronized void backToHall()
	{
		CommonTools.DebugLog("TableView", "===backToHall");
		isNetWorkError = true;
		if (Game.getSocketService().isConnected() == true)
		{
			// The progress dialog only appears while connected, so there is no waiting indicator
			// when offline.
			showProgressDialog();
		}
		int result = Game.getSocketService().logout();
		if (result < 0)
		{
			dismissProgressDialog();
			onNetworkError(0);
		}
	}

	
	/**
	 * 站起
	 */
	private void standup()
	{
		if (personInformation == null)
		{
			return;
		}
		if (personInformation.getSitdown() == false)
		{
			return;
		}
		showProgressDialog();
		int result = Game.getSocketService().standup();
		if (result < 0)
		{
			dismissProgressDialog();
		}
	}

	
	private void cardtypeMessage()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		if (inflater != null)
		{
			View cardtypeView = inflater.inflate(R.layout.table_cardtype_dialog, null);
			cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			int width = mResources.getDimensionPixelSize(R.dimen.layx242);
			int height = mResources.getDimensionPixelSize(R.dimen.layy480);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
			cardtypeDlg.addContentView(cardtypeView, params);
			cardtypeDlg.setCanceledOnTouchOutside(true);
			if (personInformation != null && personInformation.getSitdown())
				showHandlePokerStyle(cardtypeView, true);
			else
				showHandlePokerStyle(cardtypeView, false);
			Window window = cardtypeDlg.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
			window.setAttributes(lp);
			cardtypeDlg.show();
		}
	}

	
	private void showHandlePokerStyle(View parent, boolean isSitdown)
	{
		setPokerStyleHl(parent, pokerStyle, isSitdown);
	}

	
	/**
	 * Only a seated player sees the highlight for the current poker style 1 to 10; spectators have
	 * all ten hidden.
	 */
	private void setPokerStyleHl(View parent, int style, boolean isSitdown)
	{
		View v1 = findViewById(parent, R.id.table_poker_style_1);
		View v2 = findViewById(parent, R.id.table_poker_style_2);
		View v3 = findViewById(parent, R.id.table_poker_style_3);
		View v4 = findViewById(parent, R.id.table_poker_style_4);
		View v5 = findViewById(parent, R.id.table_poker_style_5);
		View v6 = findViewById(parent, R.id.table_poker_style_6);
		View v7 = findViewById(parent, R.id.table_poker_style_7);
		View v8 = findViewById(parent, R.id.table_poker_style_8);
		View v9 = findViewById(parent, R.id.table_poker_style_9);
		View v10 = findViewById(parent, R.id.table_poker_style_10);
		if (isSitdown)
		{
			setViewVisable(v1, style == 1);
			setViewVisable(v2, style == 2);
			setViewVisable(v3, style == 3);
			setViewVisable(v4, style == 4);
			setViewVisable(v5, style == 5);
			setViewVisable(v6, style == 6);
			setViewVisable(v7, style == 7);
			setViewVisable(v8, style == 8);
			setViewVisable(v9, style == 9);
			setViewVisable(v10, style == 10);
		}
		else
		{
			setViewVisable(v1, false);
			setViewVisable(v2, false);
			setViewVisable(v3, false);
			setViewVisable(v4, false);
			setViewVisable(v5, false);
			setViewVisable(v6, false);
			setViewVisable(v7, false);
			setViewVisable(v8, false);
			setViewVisable(v9, false);
			setViewVisable(v10, false);
		}
	}

	
	/**
	 * Hiding uses INVISIBLE rather than GONE, so the layout keeps its space. Visibility is only
	 * set when it actually changes, and null views are skipped.
	 */
	private void setViewVisable(View v, boolean isVisable)
	{
		if (v == null)
		{
			return;
		}
		if (isVisable)
		{
			if (v.getVisibility() != View.VISIBLE)
			{
				v.setVisibility(View.VISIBLE);
			}
		}
		else if (v.getVisibility() == View.VISIBLE)
		{
			v.setVisibility(View.INVISIBLE);
		}
	}

	
	public View findViewById(View parent, int nId)
	{
		return parent.findViewById(nId);
	}

	
	private void showBuyinDlg(byte seatNo)
	{
		// Ignores the request while a buy-in dialog is already showing, so repeated taps do not
		// stack dialogs.
		if (m_buyinDlg != null && m_buyinDlg.isShowing())
		{
			return;
		}
		if (tableInfo == null)
		{
			return;
		}
		if (personInformation == null)
		{
			return;
		}
		// The chosen seat is recorded before the dialog is built, so any later early return still
		// leaves it set.
		personInformation.setSeatNo(seatNo);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null)
		{
			return;
		}
		View view = layoutInflater.inflate(R.layout.table_buyin_dialog, null);
		Button startBtn = (Button) view.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton addBtn = (ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minusBtn = (ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button closeBtn = (Button) view.findViewById(R.id.table_buyin_dialog_close);
		CheckBox autoBuyin = (CheckBox) view.findViewById(R.id.table_buyin_dialog_checkbox);
		// The auto-buy-in preference is stored as the string "1" for on, and defaults to on when
		// absent. Only bAutoBuyin changes when the box is toggled; this code does not write the
		// preference back.
		String buyIn = CommonTools.getInfo(this, "AutoBuyin", "isAutoBuyin", "1");
		SeekBar chipsSeekBar = (SeekBar) view.findViewById(R.id.chip_seekbar);
		if (buyIn.equals("1"))
		{
			bAutoBuyin = true;
		}
		else
		{
			bAutoBuyin = false;
		}
		autoBuyin.setChecked(bAutoBuyin);
		autoBuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				int id = buttonView.getId();
				if (id == R.id.table_buyin_dialog_checkbox)
				{
					bAutoBuyin = isChecked;
				}
			}
		});
		
		if (view == null || startBtn == null || addBtn == null || minusBtn == null)
		{
			return;
		}
		// The add/minus buttons carry the seek bar as their tag, and the seek bar and start button
		// carry the dialog view, so the shared listeners can reach them.
		addBtn.setTag(chipsSeekBar);
		minusBtn.setTag(chipsSeekBar);
		chipsSeekBar.setTag(view);
		startBtn.setTag(view);
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this,
				R.drawable.table_raise_popupwindow_sb_thumb, mResources.getDimensionPixelSize(R.dimen.layx80),
				mResources.getDimensionPixelSize(R.dimen.layy45));
		chipsSeekBar.setThumb(drawable);
		chipsSeekBar.setThumbOffset(0);
		
		long myMoney = personInformation.getGameMoney();
		long minBuyin = tableInfo.getMinBuyin();
		long maxBuyin = tableInfo.getMaxBuyin();
		String strSaving = getString(R.string.table_dlg_remaining_chips)
				+ CommonUtils.getInstance().getChangeDataFormat(myMoney);
		String strMinBuyIn = "" + CommonUtils.getInstance().setUnit(minBuyin);
		String strMaxBuyIn = "" + CommonUtils.getInstance().setUnit(maxBuyin);
		long len = maxBuyin - minBuyin;
		
		if (roomInfoBigBlind == 0 && tableInfo != null)
		{
			roomInfoBigBlind = tableInfo.getBigBlind();
		}
		// Seek bar steps are whole big blinds, rounded up. Example: min 2000, max 20000, big blind
		// 100 gives 18000 / 100 = 180 steps. A zero big blind from tableInfo makes this division
		// throw.
		nSeekLength = (len % (roomInfoBigBlind) == 0) ? len / (roomInfoBigBlind) : len / (roomInfoBigBlind) + 1;
		chipsSeekBar.setMax((int) nSeekLength);
		long buyinMoney = 0;
		// With at least half the maximum available, the buy-in preselects half of max and places
		// the thumb 5 steps below the seek bar's midpoint; otherwise it starts at the minimum.
		if (myMoney >= maxBuyin / 2)
		{
			buyinMoney = maxBuyin / 2;
			chipsSeekBar.setProgress((int) (nSeekLength / 2 - 5));
		}
		else
		{
			buyinMoney = minBuyin;
			chipsSeekBar.setProgress(0);
		}
		chipsSeekBar.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		
		String strBuyInMoney = CommonUtils.getInstance().setUnit(buyinMoney);
		
		// The buy-in is narrowed to int; the seek bar listeners presumably update this value as
		// the thumb moves.
		mBuyinMoney = (int) buyinMoney;
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_remainningchips_tv, strSaving);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_min_chip_tv, strMinBuyIn);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_max_chip_tv, strMaxBuyIn);
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_choice_tv, strBuyInMoney);
		
		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		addBtn.setOnClickListener(onBuyinAddOrMinusListener);
		minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
		closeBtn.setOnClickListener(m_lOnBuyinClickListener);
		
		m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx643);
		int height = mResources.getDimensionPixelSize(R.dimen.layy440);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		m_buyinDlg.addContentView(view, params);
		m_buyinDlg.setCanceledOnTouchOutside(true);
		m_buyinDlg.show();
	}

	
	private void tablePersonInfo(PersonInformation tablePersonInformation)
	{
		if (dialogTools == null)
		{
			dialogTools = new DialogTools(this);
		}
		// Closes any dialog still held by dialogTools before showing the new one; the info dialog
		// built below is separate from it.
		if (dialogTools.mDialog != null && dialogTools.mDialog.isShowing())
		{
			dialogTools.mDialog.dismiss();
		}
		if (tablePersonInformation == null)
		{
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null)
		{
			return;
		}
		final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		View view = layoutInflater.inflate(R.layout.table_personinfo, null);
		ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.table_photo);
		TextView name = (TextView) view.findViewById(R.id.table_personname);
		TextView level = (TextView) view.findViewById(R.id.table_level);
		ProgressBar levelBar = (ProgressBar) view.findViewById(R.id.table_level_exp_pb);
		TextView chips = (TextView) view.findViewById(R.id.table_money);
		TextView golds = (TextView) view.findViewById(R.id.table_gold);
		
		name.setText(tablePersonInformation.getNick());
		chips.setText(CommonUtils.getInstance().getChangeDataFormat(tablePersonInformation.getGameMoney()));
		golds.setText(CommonUtils.getInstance().getChangeDataFormat(tablePersonInformation.getGameGold()));
		setUserExp(levelBar, level, null, tablePersonInformation.getExperience());
		
		int resId = CommonResources.getInstance().getLogoResource(tablePersonInformation.getSex());
		mImageViewPhoto.setImageResource(resId);
		DisplayImageOptions mImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(resId).showImageOnFail(resId).bitmapConfig(Bitmap.Config.RGB_565).build();
		// The photo URL type depends on the local account's user type rather than the displayed
		// player. Type 1 builds a visitor URL from the shown player's id; any other type uses the
		// local account's Facebook name.
		byte photoType = UtypeUtils.getUsertype(Game.getHomeModel().getPersionModel().getUtype());
		String url;
		if (photoType == 1)
		{
			int uid = tablePersonInformation.getUserId();
			url = Constant.getVisitorPhotoUrl(uid);
		}
		else
		{
			String fId = Game.getHomeModel().getFacebookLoginModel().getFacebookName();
			url = Constant.getFacebookPhotoUrl(fId, 100);
		}
		imageLoader.displayImage(url, mImageViewPhoto, mImageOptions);
		view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				if (mDialog != null)
				{
					mDialog.dismiss();
				}
			}
		});
		
		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		mDialog.setContentView(view, params);
		mDialog.setCanceledOnTouchOutside(false);
		if (!mDialog.isShowing())
		{
			mDialog.show();
		}
	}

	
	private void setUserExp(ProgressBar levelBar, TextView levelTv, TextView exp, int experience)
	{
		ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
		int level = 0;
		int nextLevelExp = 0;
		if (levelInfo != null)
		{
			// Takes the first level whose next-level threshold exceeds the experience, which
			// relies on the list being in ascending order. If no level matches, the level and
			// maximum both stay 0.
			for (LevelModel l : levelInfo)
			{
				if (experience < l.getNextLevelExp())
				{
					level = l.getLevel();
					nextLevelExp = l.getNextLevelExp();
					break;
				}
			}
			if (levelTv != null)
				levelTv.setText("" + level);
			if (exp != null)
				exp.setText(experience + "/" + nextLevelExp);
			levelBar.setMax(nextLevelExp);
			levelBar.setProgress(experience);
		}
	}

	
	/**
	 * 获取最大可发筹码
	 * 总额除以1.05
	 * @return
	 */
	private long getMaxSendMoney(){
		
		long result = 0;
		
		if(personInformation == null)
			return result;
		// Integer division by 1.05 leaves room for an extra 5% on top of the sent amount, and the
		// cast truncates toward zero. For example, 10500 game money gives 10000 as the maximum
		// sendable amount, and 100 gives 95.
		result = (long) (personInformation.getGameMoney()/1.05);
		
		return result;
	}

	
	
	/**
	 * 关闭玩家信息窗口
	 */
	private void closePlayerInfoDlg(){
		// The reference is cleared only when the dialog was showing. A hidden dialog stays
		// referenced.
		if (playerInfoDlg != null && playerInfoDlg.isShowing())
		{
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}

	
	private void reportDlg(final ImageButton btn)
	{
		final LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater != null)
		{
			final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			final View view = layoutInflater.inflate(R.layout.report_dialog_hd, null);
			final Button reportBtn = (Button) view.findViewById(R.id.report_btn);
			reportBtn.setBackgroundResource(R.drawable.friend_offline);
			
			final EditText reportWrite = (EditText) view.findViewById(R.id.report_write_area);
			Button closeBtn = (Button) view.findViewById(R.id.report_dlg_close);
			final TextView reportTv = (TextView) view.findViewById(R.id.report_write_tv);
			
			reportWrite.addTextChangedListener(new TextWatcher()
			{

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
				{
				}

				@Override
				public void afterTextChanged(Editable arg0)
				{
					// The counter shows the current length against 400. The submit button is
					// enabled only while the text is non-empty.
					String content = reportWrite.getText().toString();
					reportTv.setText(content.length()+"/400");
					if (content.length()>0)
					{
						reportBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
						reportBtn.setClickable(true);
					}
					else
					{
						reportBtn.setBackgroundResource(R.drawable.friend_offline);
						reportBtn.setClickable(false);
					}
				}
			});
			
			reportBtn.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					mDialog.dismiss();
					// The report always goes to plyerId, the last selected player, not to anything
					// stored on btn.
					report(plyerId,reportWrite.getText().toString(),btn);
				}
			});
			// The button starts disabled until the watcher sees some input.
			reportBtn.setClickable(false);
			closeBtn.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					mDialog.dismiss();
				}
			});
			
			CommonTools.clearView(reportWrite);
			int width = mResources.getDimensionPixelSize(R.dimen.layx550);
            int height = mResources.getDimensionPixelSize(R.dimen.layy360);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
			mDialog.setContentView(view, params);
			mDialog.setCanceledOnTouchOutside(false);
			// A new Dialog is built on each call, so this check never blocks the show.
			if (!mDialog.isShowing())
			{
				mDialog.show();
			}
		}
	}

	
	/**
	 * 举报
	 * 
	 * @param uid
	 *            用户ID
	 * @param content
	 *            举报内容
	 */
	private void report(final int uid, final String content,final ImageButton btn)
	{
		
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// This runs on a worker thread. The success path hands the button to reportHandler
				// with what=1 so the UI is updated on its own thread. The report time is stored in
				// seconds, keyed by the reported uid.
				if (AmfService.report(uid, content).equals("ok"))
				{
					CommonTools.setInfo(TableView.this, String.valueOf(uid), "reportTime", String.valueOf(System.currentTimeMillis()/1000));

					Message msg = reportHandler.obtainMessage();
					msg.obj = btn;
					msg.what = 1;
					reportHandler.sendMessage(msg);
				}else
				{
					// A hint is shown directly from the worker thread on failure.
					CommonTools.showHintLong(TableView.this, getString(R.string.report_fail));
				}
			}
		}).start();
	}

	
	/**
	 * 互动表情动画处理
	 * 
	 * @param tp
	 * @param id
	 */
	private void interactionClick(TablePlayer tp, String id)
	{
		if(ChatDisabledUtils.chatDisabled(this, (byte)7))
			return;

		if (!personInformation.getSitdown())//坐下才能发互动表情
		{
			CommonTools.showHintShort(this, R.string.sitdown_can_use_interaction_exp);
		}else
		{
			// The post-decrement stores the count as it was before this click, and only the local
			// field drops by one. The value passed to the home model therefore lags one behind
			// interactionCount.
			Game.getHomeModel().setInteractionCount(interactionCount--);
			interactionExpreAmation(tp, id);
		}
	}

	
	/**
	 * 互动表情动画
	 * 
	 * @param tablePlayer
	 * @param imgBtnId
	 */
	private void interactionExpreAmation(TablePlayer tablePlayer, String imgBtnId)
	{
		if (playerInfoDlg != null && playerInfoDlg.isShowing())
		{
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}

		if (tableInfo != null)
		{
			int receiverId = tablePlayer.getUserId();
			int senderId = personInformation.getUserId();
			String nickname = personInformation.getNick();
			int senderSeatNo = 0;
			int receiverSeatNo = 0;
			// The null check on personInformation runs only after it has already been dereferenced
			// two lines above. Sender id 0 or an empty nickname aborts the send without any hint
			// to the user.
			if (personInformation == null || senderId == 0 || nickname == null || "".equals(nickname))
			{
				return;
			}
			hashPlayer = tableInfo.getPlayers();
			// Seats are looked up by keys 0 to s_tablePlayers-1. A player the loop does not find
			// keeps seat 0 in the message.
			for (byte index = 0; index < s_tablePlayers; index++)
			{
				TablePlayer player = hashPlayer.get(index);
				if (player != null)
				{
					if (senderId == player.getUserId())
					{
						senderSeatNo = player.getSeatNo();
					}
					if (receiverId == player.getUserId())
					{
						receiverSeatNo = player.getSeatNo();
					}
				}
			}
			// The payload is "senderSeat|receiverSeat|imageId" encoded with the platform default
			// charset. It is sent as chat type 7, the same type the chat-disabled check tests.
			String msg = senderSeatNo + "|" + receiverSeatNo + "|" + imgBtnId;
			byte[] b = msg.getBytes();
			byte[] name = nickname.getBytes();
			Game.getSocketService().chat(receiverId, (byte) 7, b, name);
		}
	}

	
	/**
	 * 加好友或删除好友
	 * 
	 * @param chipsView
	 */
	private void addOrdelFriends(ImageButton chipsView)
	{
		final TablePlayer tablePlayer = (TablePlayer) chipsView.getTag();
		if (personInformation != null && tablePlayer != null)
		{
			int personUsrId = personInformation.getUserId();
			int tableUsrId = tablePlayer.getUserId();
			final String fid = String.valueOf(tableUsrId);
			//判断是否是好友
			
			if (isFriend(fid))
			{//删除好友
				// DialogTools is created lazily and shared with the friend-request dialog.
				if (dialogTools == null)
				{
					dialogTools = new DialogTools(this);
				}
				dialogTools.showAlertDialog(getString(R.string.alert_dialog_friend_msg, tablePlayer.getUserName()), true, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(
							DialogInterface dialog,
							int which)
					{
						delFriend(fid);
					}
				}, null);
			}else
			{//发送申请
				// Request code 1 sends a friend request. The confirm dialog uses code 2 with a
				// message id instead.
				Game.getSocketService().addFriend((byte) 1, personUsrId, tableUsrId);
				CommonTools.showHintShort(this, getString(R.string.addfriend_request_already_send));
			}
		}
	}

	
	/**
	 * 删除好友
	 * @param fid
	 */
	private void delFriend(final String fid)
	{
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				AmfService.deleteFriends(new String[]
				{ fid });
				// Message 4 is sent whether or not the deletion succeeded.
				amfServiceHandler.sendEmptyMessage(4);
			}
		}).start();
	}

	
	private void getFriends()
	{
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				// Without a current person, no request is made.
				if(personInformation!=null)
				{
					AmfService.getFriends(String.valueOf(personInformation.getUserId()));
				}
			}
		}).start();
	}

	
	/**
	 * 判断玩家是否是好友
	 * @param fid
	 * @return
	 */
	private boolean isFriend(String fid)
	{
		boolean isFriend = false;
		ArrayList<Friend> listFriends = Game.getHomeModel().getListFriends();
		if (listFriends != null)
		{
			for (Friend fd : listFriends)
			{
				// Ids are compared as strings, so fid must match the stored format exactly.
				if (fd.getId().equals(fid))
				{//是好友
					isFriend = true;
					break;
				}
			}
			return isFriend;
		}else
		{
			return false;
		}
	}

	
	private void handlerAddFriend(ByteHashMap hashMap)
	{
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendAnim(playerId, friendId, false);
	}

	
	private void addFriendAnim(int playerId, int friendId, boolean isAddFriendSuccess)
	{
		if (tableInfo != null && personInformation != null)
		{
			if (isAddFriendSuccess)
			{//加好友成功
				// The friend list is refreshed only when the current user initiated a request that
				// succeeded.
				if (playerId == personInformation.getUserId())
				{
					getFriends();//获取好友集合，好更新数据
				}
			}
			hashPlayer = tableInfo.getPlayers();
			byte playerSeatNo = -1;
			byte friendSex = -1;
			byte friendSeatNo = -1;
			
			for (byte index = 0; index < s_tablePlayers; index++)
			{
				TablePlayer player = hashPlayer.get(index);
				if (player != null)
				{
					if (playerId == player.getUserId())
					{
						playerSeatNo = player.getSeatNo();
					}
					if (friendId == player.getUserId())
					{
						friendSeatNo = player.getSeatNo();
						friendSex = player.getGender();
					}
				}
			}
			// The animation runs only when both users are currently seated at this table.
			// Otherwise nothing is drawn.
			if (-1 != playerSeatNo && -1 != friendSeatNo)
			{
				View playerLayout = getPlayerLayout(playerSeatNo);
				View friendLayout = getPlayerLayout(friendSeatNo);
				
				final ImageView animView = new ImageView(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
				animView.setLayoutParams(params);
				mainLayout.addView(animView);
				// Gender 0 selects the male drawable. Any other value, including -1 when the
				// friend is not found, falls to the female branch.
				if (friendSex == 0)
				{//男
					if (isAddFriendSuccess)
					{
						setViewBg1(animView, R.drawable.table_playerinfo_addfriendsuccess_male_anim, mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
					}else
					{
						setViewBg1(animView, R.drawable.table_playerinfo_addfriend_male_anim, mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
					}
				}else
				{
					if (isAddFriendSuccess)
					{
						setViewBg1(animView, R.drawable.table_playerinfo_addfriendsuccess_female_anim, mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
					}else
					{
						setViewBg1(animView, R.drawable.table_playerinfo_addfriend_female_anim, mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layy45));
					}
				}
				
				float fromx = playerLayout.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);//发起者
				float tox = friendLayout.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);//接收者
				float fromy = playerLayout.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
				float toy = friendLayout.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
				Animation anim = getTranslateAnimation(true, new Animation.AnimationListener()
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
					}

				}, 1000l, fromx, tox, fromy, toy);
				animView.startAnimation(anim);
				// The view is removed after 1000 ms, the same duration as the translate animation,
				// so each animation's temporary view is gone once it finishes.
				handler.postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						mainLayout.removeView(animView);
					}
				}, 1000l);
			}
		}
	}

	
	private void createConfirmFriendDialog(final int playerId)
	{
		String msgId = "";
		String playerNickName = "";
		final ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null)
		{
			for (MessageInformation msg : listMessageInfos)
			{
				if (msg.getFid().equals(String.valueOf(playerId)))
				{ 
					if (msg.getType().equals("1") && "REQ".equals(msg.getValue()))
					{
						msgId = msg.getId();
						playerNickName = msg.getF_nickname();
						break;
					}
				}
			}
			// An empty msgId means no matching type "1" REQ message was found, so no dialog is
			// shown. The id must be numeric for the parseInt below.
			if ("".equals(msgId))
			{//没有对应的加好友请求
				return;
			}
			final  int id = Integer.parseInt(msgId);
			
			String enquiryMessage = getString(R.string.addfriend_someone_request, playerNickName);
			if (dialogTools == null)
			{
				dialogTools = new DialogTools(this);
			}
			dialogTools.showAlertDialog(enquiryMessage, true, new DialogInterface.OnClickListener()
			{
				
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Game.getSocketService().addFriend((byte) 2, id);
				}
			}, null);
		}
	}

	
	private void handlerAddFriendSuccess(ByteHashMap hashMap)
	{
		int playerId = hashMap.getInt((byte) 1);
		int friendId = hashMap.getInt((byte) 2);
		addFriendSuccessAnim(playerId, friendId);
	}

	
	private void addFriendSuccessAnim(int playerId, int frindId)
	{
		addFriendAnim(playerId, frindId, true);
	}

	
	private void showAddfriendSuccessInformation(int playerId)
	{
		String playerNickName = "";
		final ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null)
		{
			for (MessageInformation msg : listMessageInfos)
			{
				if (msg.getFid().equals(String.valueOf(playerId)))
				{ 
					if (msg.getType().equals("2") && msg.getValue().equals("P"))
					{
						playerNickName = msg.getF_nickname();
						break;
					}
				}
			}
			String msg = playerNickName + " " + getString(R.string.addfriend_success);
			CommonTools.showHintShort(this, msg);
		}
	}

	
	/**
	 * msgList,返回桌面后check有无添加好友验证消息，记录到msgList
	 */
	private void checkSystemMessageAddfriendEvent()
	{
		final ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null && listMessageInfos.size() != 0)
		{
			MessageInformation msg = listMessageInfos.get(0);
			// The parse result is discarded, so the call only throws when the fid is not numeric.
			// That throw ends this check before any list is touched.
			Integer.parseInt(msg.getFid());
			String type = msg.getType();
			String value = msg.getValue();
			// Only the first, newest message in the list is examined on each return to the table.
			if (type.equals("1") && "REQ".equals(value))
			{
				// Any earlier copy with the same id is removed before the new one is appended.
				// This keeps at most one entry per request id, with the newest at the end.
				// Removing inside the for-each is only safe because of the break directly after
				// it.
				for (MessageInformation m : msgList)//相同的msg就去除掉
				{
					if (m.getId().equals(msg.getId()))
					{
						msgList.remove(m);
						break;
					}
				}
				msgList.add(msg);//在后面加上最新的msg
			}else  if (value.equals("P") && type.equals("2"))
			{// 别人通过了你的加好友
				msgList.add(msg);
				//获取好友集合
				getFriends();
			}else if (value.equals("M") && type.equals("2"))
			{// 别人赠送筹码
				String msgStr = msg.getMsg();
				String[] str1 = msgStr.split("\\,");
				// Only a three-field, comma-separated message is read. Its last field must parse
				// as an int, or parseInt throws.
				if (str1.length == 3)
				{
					int money = Integer.parseInt(str1[str1.length-1]);
					// The parsed amount is passed in the receiverId position.
					showSenderGiveMoneyInfo(msg, money);
				}
			}
		}
	}

	
	/**
	 * 获取系统消息
	 * 
	 * @param hashMap
	 */
	private void getSystemMessage(ByteHashMap hashMap){
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				AmfService.getMessageInfo();
				amfServiceHandler.sendEmptyMessage(3);
			}
		}).start();
	}

	
	/**
	 * 发送筹码
	 *
	 */
	private void giveChips(){
		//接收者为plyerId，数额为sendChips
		try
		{
			// Nothing is sent when sendChips is zero or negative.
			if (sendChips > 0)
			{
				Game.getSocketService().giveMoney(plyerId, sendChips);
			}
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	
	private void handlerGiveMoney(ByteHashMap hashMap)
	{
		int senderId = hashMap.getInt((byte) 8);
		int receiverId = hashMap.getInt((byte) 9);
		long gameMoneySender = hashMap.getLong((byte) 5);
		long gameMoneyReceiver = hashMap.getLong((byte) 6);
		int bankroll = hashMap.getInt((byte) 7);
		int send_value = hashMap.getInt((byte) 2);
		int accept_value = hashMap.getInt((byte) 3);
		
		// The animation runs before the balances update. Both read the same seat lookup from
		// tableInfo.
		giveMoneyAnim(senderId, receiverId, send_value);
		updatePlayerMoney(senderId, receiverId, gameMoneySender, gameMoneyReceiver, bankroll);
		
		// Only the sender sees the result hint. A non-zero accept_value means part of the amount
		// was not accepted, so the error text shows both amounts.
		if (senderId == Game.getHomeModel().getPersionModel().getUserId())
		{
			String succMoney = CommonUtils.getInstance().getChangeDataFormat(send_value);
			String faiMoney = CommonUtils.getInstance().getChangeDataFormat(accept_value);
			if (accept_value == 0)
			{
				CommonTools.showHintLong(this, getString(R.string.give_chips_success, succMoney));
			}else
			{
				CommonTools.showHintLong(this, getString(R.string.give_chips_error,succMoney ,faiMoney));
			}
		}
	}

	
	private void giveMoneyAnim(int senderId, int receiverId, int sendValue)
	{
		
		if (tableInfo != null && personInformation != null )
		{
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null)
			{
				byte senderSeatNo = -1;
				byte receiverSeatNo = -1;
				for (byte index = 0; index < s_tablePlayers; index++)
				{
					TablePlayer player = hashPlayer.get(index);
					if (player != null)
					{
						if (senderId == player.getUserId())
						{
							senderSeatNo = player.getSeatNo();
						}
						if (receiverId == player.getUserId())
						{
							receiverSeatNo = player.getSeatNo();
						}
					}
				}
				if (-1 != senderSeatNo && -1 !=receiverSeatNo)
				{
					// This flag is set whenever both sender and receiver are seated, before the
					// animation starts.
					mBSendChipAllSeatdown = true;
					View senderLayout = getPlayerLayout(senderSeatNo);
					View receiverLayout = getPlayerLayout(receiverSeatNo);
					final TextView animView = new TextView(this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx50), mResources.getDimensionPixelSize(R.dimen.layy40));
					// The value 6 is raw pixels, not a dimension resource.
					params.bottomMargin = 6;
					animView.setLayoutParams(params);
					animView.setText(""+sendValue);
					animView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.layx16));
					animView.setGravity(Gravity.BOTTOM|Gravity.CENTER);
					animView.setTextColor(mResources.getColor(R.color.givemoney_anim_text_color));
					animView.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
					mainLayout.addView(animView);
					int x8 = mResources.getDimensionPixelSize(R.dimen.layx22);
					int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
					float fromx = senderLayout.getLeft() + x8;//发筹码
					float tox = receiverLayout.getLeft() + x8;//接受筹码
					float fromy = senderLayout.getTop() + y50;
					float toy = receiverLayout.getTop() + y50; 
					Animation anim = getTranslateAnimation(true, new Animation.AnimationListener()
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
						}
	
					}, 1000l, fromx, tox, fromy, toy);
					animView.startAnimation(anim);
					handler.postDelayed(new Runnable()
					{
						
						@Override
						public void run()
						{
							mainLayout.removeView(animView);
						}
					}, 1000l);
				}
			}
		}
	}

	
	private void showSenderGiveMoneyInfo(MessageInformation msg, int receiverId)
	{
		if (msg != null)
		{
			String playerNickName = msg.getF_nickname();
		}
	}

	
	private void updatePlayerMoney(int senderId, int receiverId, final long gameMoneySender, long gameMoneyReceiver, int bankroll)
	{
		int uid = 0;
		if (personInformation != null)
		{
			uid = personInformation.getUserId();
		}
		// This relies on personInformation being non-null whenever uid matches. With no person,
		// uid stays 0 and would match senderId 0.
		if (uid == senderId)
		{
			personInformation.setGameMoney(gameMoneySender);
		}
		if (tableInfo != null)
		{
			hashPlayer = tableInfo.getPlayers();
			for (byte index = 0; index < s_tablePlayers; index++)
			{
				TablePlayer player = hashPlayer.get(index);
				if (player != null && receiverId == player.getUserId())
				{
					byte seatNo = player.getSeatNo();
					View receiverView = getPlayerLayout(seatNo);
					PlayerHolder holder = (PlayerHolder) receiverView.getTag();
					TextView bankrollTv = holder.chip;
					byte status = player.getStatus();
					// Status 4 and 0 get the transparent chip color. Other statuses keep their
					// current color.
					if (status == 4 || status == 0)
					{
						bankrollTv.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					}
					player.setTotalMoney(gameMoneyReceiver);
					player.setBankRoll(bankroll);
					bankrollTv.setText(""+bankroll);
					// Only the first seat holding the receiver is updated.
					break;
				}
			}
		}
	}

	/**  * 监听Back键按下事件  * 返回值表示:是否能完全处理该事件  * Back键时返回true,其他键交给父类处理.  */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		
		// Back键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{

			if (isChampionshipRoom() || isWeeklyTournamentRoom())// 锦标赛或周赛
			{

				if (Game.getHomeModel().getPersionModel() != null && (Game.getHomeModel().getPersionModel().getSitdown()))
				{
					// In championship or weekly rooms, a seated player with begin_lastime not
					// greater than 0 is asked to confirm giving up. Otherwise the player returns
					// to the hall directly.
					if (begin_lastime <= 0)
					{
						showGiveupGameDlg();
					}
					else
					{
						clickBackPressBackHall();
					}
				}
				else
				{
					clickBackPressBackHall();
				}

			}// end if

			else if (isEliminationRoom()) // 淘汰赛
			{
				// In elimination rooms, Back only requests a logout. Navigation is left to
				// whatever follows that request.
				Game.getSocketService().tryLogout();
			}
			else
			{
				if (Game.getHomeModel().getPersionModel() != null && Game.getHomeModel().getPersionModel().getSitdown())// 普通房间中坐下返回特殊提示
				{
					showBackDialog();
				}
				else
				{
					clickOnBackPressed();
				}

			}// end if

			// Back without a repeat is always consumed here. Repeats and other keys go to the
			// superclass.
			flag = true;
		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private void clickOnBackPressed() {
		// After a network error the socket is logged out after leaving; otherwise this activity's
		// handler is reattached before returning to the hall.
		if (isNetWorkError) {
			clickBackPressBackHall();
		} else {
			Game.getSocketService().setOnSocketHandler(tableViewHandler);
			backToHall();
		}
	}

	private void clickBackPressBackHall() {
		isNetWorkError = false;
		finishTableBackToHall();
		Game.getSocketService().logout();
	}

	private void showBackDialog() {
		// Cancels the pending seat hint and its toast so they do not appear over the dialog.
		if (seatRunnable != null)
			handler.removeCallbacks(seatRunnable);
		if (seatToast != null)
			seatToast.cancel();
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(getString(R.string.table_gotohall_dialog)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.OK));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				dialogModel = null;
			}
		});
		dialogModel.setRightBtnListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				clickOnBackPressed();
				dialogModel = null;
			}
		});
		dialogModel.setShowBtn(true);
		dialogModel.setShowClose(true);
		dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.layx490));
		dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.layy250));
		if (dialogTools == null)
			dialogTools = new DialogTools(this);
		dialogTools.dialog(dialogModel);
	}

	private void timeoutDialog() {
		dialogModel = new DialogModel();
		if (tableInfo != null) {
			String str = tableInfo.getCurrentNum() + "/" + tableInfo.getTotalNum();
			// A positive or zero current count offers a return to the game; only a negative count
			// shows the leave message with an OK button.
			if (tableInfo.getCurrentNum() > 0) {
				dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_trust, "<font color=#e4dd1f>" + str + "</font>")));
				dialogModel.setLeftBtnStr(getString(R.string.back_game));
			} else {
				if (tableInfo.getCurrentNum() == 0) {
					// isTimeout is set only for the zero-count case.
					isTimeout = true;
					dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_trust, "<font color=#e4dd1f>" + str + "</font>")));
					dialogModel.setLeftBtnStr(getString(R.string.back_game));
				} else {
					dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_leave_game)));
					dialogModel.setLeftBtnStr(getString(R.string.OK));
				}
			}
			dialogModel.setBgImgId(R.drawable.timeout_dialog_bg);
			dialogModel.setLeftBtnListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
						// cancelTrust is sent only when the dialog was still open, so a second
						// click does nothing.
						Game.getSocketService().cancelTrust();
					}
					dialogModel = null;
				}
			});
			dialogModel.setShowBtn(false);
			dialogModel.setShowClose(false);
			dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_width));
			dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_height));
			if (dialogTools == null)
				dialogTools = new DialogTools(this);
			dialogTools.dialog(dialogModel);
		}
	}

	private void dealerDialog() {
		dialogModel = new DialogModel();
		if (tableInfo != null) {
			dialogModel.setMsg(Html.fromHtml(getString(R.string.dealer_sure)));
			dialogModel.setLeftBtnStr(getString(R.string.dealer_sure_no));
			dialogModel.setRightBtnStr(getString(R.string.dealer_sure_yes));
			dialogModel.setBgImgId(R.drawable.timeout_dialog_bg);
			dialogModel.setLeftBtnListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
					}

					dialogModel = null;
					// Both buttons record the confirmation so this dialog is asked once; only the
					// right button also tips the dealer with bigBlind.
					CommonTools.setInfo(TableView.this, "DealerSure", "isDealerSure", "true");
				}
			});
			dialogModel.setRightBtnListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
					}
					CommonTools.setInfo(TableView.this, "DealerSure", "isDealerSure", "true");
					Game.getSocketService().dealerTips(bigBlind);
					dialogModel = null;
				}
			});
			dialogModel.setShowBtn(true);
			dialogModel.setShowClose(false);
			dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_width));
			dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_height));
			if (dialogTools == null)
				dialogTools = new DialogTools(this);
			dialogTools.dialog(dialogModel);
		}
	}

	private void showChatPopupwindow() {
		// A popup already showing is dismissed first so two chat popups never stack.
		if ((mPopupChat != null) && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
		if (seatRunnable != null)
			handler.removeCallbacks(seatRunnable);
		if (seatToast != null)
			seatToast.cancel();
		LayoutInflater inflater = LayoutInflater.from(this);
		if (mChatConvert == null)
			mChatConvert = inflater.inflate(R.layout.chat, null);
		EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
		et.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ChatDisabledUtils.chatDisabled(TableView.this, (byte) 2);

			}
		});
		ListView lv = (ListView) mChatConvert.findViewById(R.id.chat_lv);
		// mChatInfoAdapter is only created in refreshChatInfo, so the popup relies on a message
		// having arrived first; otherwise the adapter calls below fail.
		if (mChatInfoAdapter != null)
			mChatInfoAdapter.clear();
		if (mChatInfos != null) {
			if (mChatInfos.size() > 0) {
				int k = mChatInfos.size();
				for (int i = 0; i < k; i++) {
					mChatInfoAdapter.add(mChatInfos.get(i));
				}
			}
		}
		lv.setAdapter(mChatInfoAdapter);
		// On an empty list this selects -1, which the list treats as no selection.
		lv.setSelection(mChatInfoAdapter.getCount() - 1);
		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int k = words.length;
		for (int i = 0; i < k; i++) {
			Map<String, Object> hashmap = new HashMap<String, Object>();
			hashmap.put("itemname", words[i]);
			chatWordsList.add(hashmap);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, chatWordsList, R.layout.chat_item_tv, new String[] { "itemname" },
				new int[] { R.id.chat_words_list_item });
		fixedwordLv.setAdapter(adapter);
		fixedwordLv.setOnItemClickListener(mItemClickListener);
		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);
		chatShieldCB = (CheckBox) mChatConvert.findViewById(R.id.chat_btn_shield);
		// Stored value "0" means the shield is on and "1", the default, means off, so the check
		// box is the inverse of the stored flag.
		chatShieldCB.setChecked(CommonTools.getInfo(this, "ChatShield", "isChatShield", "1").equals("0") ? true : false);
		chatShieldCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					CommonTools.setInfo(TableView.this, "ChatShield", "isChatShield", "0");
					Toast.makeText(TableView.this, R.string.game_dynamic_shield, Toast.LENGTH_LONG).show();
				} else {
					CommonTools.setInfo(TableView.this, "ChatShield", "isChatShield", "1");
					Toast.makeText(TableView.this, R.string.game_dynamic_open, Toast.LENGTH_LONG).show();
				}
				// Calling setChecked with the value it already has does not fire this listener
				// again.
				buttonView.setChecked(isChecked);
			}
		});
		fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
		// When expressions are cancelled the word list shows instead and the expression button
		// gets no click listener.
		if (CommonTools.isCancelExpresssion()) {
			fixedexpressionGv.setVisibility(View.GONE);
			fixedwordLv.setVisibility(View.VISIBLE);
			arrowImg1.setVisibility(View.INVISIBLE);
			arrowImg2.setVisibility(View.VISIBLE);
			((ImageButton) mChatConvert.findViewById(R.id.chat_btn_expression)).setBackgroundResource(R.drawable.chat_expression_btn_press);
		} else {
			fixedexpressionGv.setVisibility(View.VISIBLE);
			fixedwordLv.setVisibility(View.GONE);
			arrowImg1.setVisibility(View.VISIBLE);
			arrowImg2.setVisibility(View.INVISIBLE);
			CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_expression, mChatClickListener);
		}

		// The order of this array must match the position-to-number table in expressionItem, since
		// a grid click is sent as expressionItem(position), not as the drawable id.
		int[] imgIds = { R.drawable.expre_1, R.drawable.expre_2, R.drawable.expre_3, R.drawable.expre_5, R.drawable.expre_7, R.drawable.expre_9,
				R.drawable.expre_11, R.drawable.expre_13, R.drawable.expre_14, R.drawable.expre_15, R.drawable.expre_17, R.drawable.expre_18,
				R.drawable.expre_19, R.drawable.expre_20, R.drawable.expre_22, R.drawable.expre_23, R.drawable.expre_24, R.drawable.expre_26,
				R.drawable.expre_28, R.drawable.expre_29 };

		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int m = imgIds.length;
		for (int i = 0; i < m; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", imgIds[i]);
			gridItems.add(map);
		}

		GridViewAdapter farmAdapter = new GridViewAdapter(this, gridItems);
		fixedexpressionGv.setAdapter(farmAdapter);
		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				sendEtExpre(String.valueOf(expressionItem(position)));
			}
		});
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_dele, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_keyborad, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_words, mChatClickListener);
		// Focusable full-screen popup; the empty BitmapDrawable background lets a touch outside or
		// the back key dismiss it.
		mPopupChat = new PopupWindow(mChatConvert, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupChat.setBackgroundDrawable(new BitmapDrawable());

		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
		// 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, keeping the keyboard closed when the popup opens.
		getWindow().setSoftInputMode(3);
	}

	/**
	 * Maps a grid position 0..19 to the expression number of the drawable at that position, e.g.
	 * position 3 gives 5 (expre_5). Any other position returns 0.
	 */
	private int expressionItem(int arg) {
		int item = 0;
		switch (arg) {
		case 0:
			item = 1;
			break;
		case 1:
			item = 2;
			break;
		case 2:
			item = 3;
			break;
		case 3:
			item = 5;
			break;
		case 4:
			item = 7;
			break;
		case 5:
			item = 9;
			break;
		case 6:
			item = 11;
			break;
		case 7:
			item = 13;
			break;
		case 8:
			item = 14;
			break;
		case 9:
			item = 15;
			break;
		case 10:
			item = 17;
			break;
		case 11:
			item = 18;
			break;
		case 12:
			item = 19;
			break;
		case 13:
			item = 20;
			break;
		case 14:
			item = 22;
			break;
		case 15:
			item = 23;
			break;
		case 16:
			item = 24;
			break;
		case 17:
			item = 26;
			break;
		case 18:
			item = 28;
			break;
		case 19:
			item = 29;
			break;

		}
		return item;
	}

	/**
	 * index is 1-based; values below 1 give the first word and values past the end give the last,
	 * so an empty word array would still throw.
	 */
	private String getFixedChatMsg(int index) {
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int i = index - 1;
		if (i < 0) {
			i = 0;
		}
		if (i > words.length - 1) {
			i = words.length - 1;
		}
		return words[i];
	}

	private void tableViewDynamic(String msg, int textColor) {
		ChatInfo chatInfo = new ChatInfo();
		chatInfo.setType((byte) 5);
		chatInfo.setMsg(msg);
		chatInfo.setTextColor(textColor);
		refreshChatInfo(chatInfo);
	}

	private void refreshChatInfo(ChatInfo chatInfo) {
		boolean bChat = true;
		if (chatMap != null) {
			// A sender whose chatMap entry is false is dropped completely, including the toast.
			if (!getChatValue(chatMap, chatInfo.getUserid()))
				bChat = false;
		}
		if (bChat) {
			toastChatMsg(chatInfo);
			byte type = chatInfo.getType();
			// Only types 1, 2, 5 and 6 enter the chat history and text line; other types are only
			// toasted.
			if ((type == 1) || (type == 2) || (type == 5) || (type == 6)) {
				// With the shield set ("0"), system notices of type 5 are neither stored nor shown
				// in the text line; the toast above has already run for them.
				if (type == 5 && (CommonTools.getInfo(this, "ChatShield", "isChatShield", "1").equals("0"))) {
					return;
				} else {
					mChatInfos.add(chatInfo);
					String sysTime = CommonTools.changeToTimeFormat1(System.currentTimeMillis() / 1000);
					if (chatEt != null) {
						chatEt.setTextColor(chatInfo.getTextColor());
						if (chatInfo.getType() == 6) {
							chatEt.setText(chatInfo.getMsg());
						} else if (chatInfo.getType() == 5) {
							chatEt.setText("[" + sysTime + "]" + chatInfo.getMsg());
						} else {
							chatEt.setText(chatInfo.getPlayerName() + ":" + chatInfo.getMsg());
						}
					}
				}
			}
			// Keeps at most 100 entries in the history by dropping the oldest once a 101st is
			// added.
			if (mChatInfos.size() > 100) {
				mChatInfos.remove(0);
			}
			if (mChatInfoAdapter != null) {
				mChatInfoAdapter.add(chatInfo);
				mChatInfoAdapter.notifyDataSetChanged();
			}

			// The adapter is rebuilt from mChatInfos after every message, so the next popup
			// opening shows the trimmed history even if no popup was open when the message came
			// in.
			int realWidth = getResources().getDimensionPixelSize(R.dimen.layx18);
			mChatInfoAdapter = new ChatInfoAdapter(this, realWidth);
			if (mChatInfoAdapter != null)
				mChatInfoAdapter.clear();
			if (mChatInfos != null) {
				if (mChatInfos.size() > 0) {
					int k = mChatInfos.size();
					for (int i = 0; i < k; i++) {
						mChatInfoAdapter.add(mChatInfos.get(i));
					}
				}
			}
		}

	}

	/**
	 * Returns the stored flag for uid, or true when uid has no entry, so players are shown by
	 * default until muted.
	 */
	private boolean getChatValue(HashMap map, int uid) {
		boolean isChat = true;
		Set set = map.entrySet();
		Iterator iterator = set.iterator();

		while (iterator.hasNext()) {
			Map.Entry mapentry = (Map.Entry) iterator.next();
			if (((Integer) mapentry.getKey()).intValue() == uid) {
				isChat = (Boolean) mapentry.getValue();
			}
		}
		return isChat;
	}

	private void toastChatMsg(ChatInfo chatInfo) {
		int userid = chatInfo.getUserid();
		if (personInformation != null) {
			// A type 3 message from the local player deducts one small blind from the cached game
			// money. This runs before the tableInfo null check below.
			if ((userid == personInformation.getUserId()) && (chatInfo.getType() == 3)) {
				personInformation.setGameMoney(personInformation.getGameMoney() - tableInfo.getSmallBlind());
			}
		}
		int senderId = 0;
		int receicerId = 0;
		String msg = chatInfo.getMsg();
		int chatType = chatInfo.getType();
		if (tableInfo != null) {
			hashPlayer = tableInfo.getPlayers();
			if (hashPlayer != null) {

				if (chatType == 7) {
					if (msg.length() != 0) {
						byte senderNo;
						byte receiverNo;
						int firstindex = msg.indexOf("|");
						// Parses "sender|receiver|expr[|...]" from the message; a message without
						// a "|" makes indexOf return -1 and substring throw, and a non-numeric
						// part throws NumberFormatException.
						senderNo = Byte.parseByte(msg.substring(0, firstindex));
						msg = msg.substring(firstindex + 1);
						firstindex = msg.indexOf("|");
						receiverNo = Byte.parseByte(msg.substring(0, firstindex));
						msg = msg.substring(firstindex + 1);
						int interactionExpreId;
						if (msg.contains("|")) {
							firstindex = msg.indexOf("|");
							interactionExpreId = Byte.parseByte(msg.substring(0, firstindex));
						} else {
							interactionExpreId = Byte.parseByte(msg);
						}
						// Seats are looked up by byte key 0..s_tablePlayers-1, so the map must be
						// keyed with Byte values; an Integer key would never match.
						for (byte index = 0; index < s_tablePlayers; index++) {
							TablePlayer player = hashPlayer.get(index);
							if (player != null) {
								if (senderNo == player.getSeatNo()) {
									senderId = player.getUserId();
								}
								if (receiverNo == player.getSeatNo()) {
									receicerId = player.getUserId();
								}
							}
						}
						interactionAnim(senderId, receicerId, interactionExpreId);
					}
				} else {
					for (byte index = 0; index < s_tablePlayers; index++) {
						TablePlayer player = hashPlayer.get(index);
						if (player != null) {
							if (userid == player.getUserId()) {
								byte seatno = player.getSeatNo();
								// isShowCutBlind is raised only around the showToastMsg call for
								// the local player's own message and reset right after.
								if (userid == personInformation.getUserId())
									isShowCutBlind = true;
								showToastMsg(seatno, msg, chatType);
								isShowCutBlind = false;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 互动表情
	 * 
	 * @param userId
	 *            发送者
	 * @param toId
	 *            接受者
	 * @param expressionId
	 *            表情ID
	 */
	private void interactionAnim(final int userId, int toId,
			final int expressionId) {

		// The four arrays are rebuilt on every call, so this branch must choose the same mode that
		// interactionExpreId(int) later reads. Otherwise an index up to 7 could point past the
		// four-entry arrays.
		if (CommonTools.expresssionShow()) {
			interactionGifId = new int[] { R.drawable.bomb_gif,
					R.drawable.heart_gif, R.drawable.fire_gif,
					R.drawable.dog_gif };
			// Milliseconds the receiver's frame animation runs before it is removed. Each entry
			// lines up by index with interactionGifId and interactionGifW.
			interactionGifTime = new int[] { 3700, 2600, 3280, 2400 };
			// Width and height in pixels of the flying sender icon, one pair per index. The
			// receiver's animation uses interactionParams instead.
			interactionGifW = new int[][] {
					{ mResources.getDimensionPixelSize(R.dimen.layx120),
							mResources.getDimensionPixelSize(R.dimen.layx120) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx70),
							mResources.getDimensionPixelSize(R.dimen.layx50) },
					{ mResources.getDimensionPixelSize(R.dimen.layx80),
							mResources.getDimensionPixelSize(R.dimen.layx28) } };
		} else {
			interactionGifId = new int[] { R.drawable.bomb_gif,
					R.drawable.heart_gif, R.drawable.fire_gif,
					R.drawable.tomato_gif, R.drawable.egg_gif,
					R.drawable.poshui_gif, R.drawable.hands_gif,
					R.drawable.cub_gif };
			interactionGifTime = new int[] { 3700, 2600, 3280, 1100, 1400, 900,
					1650, 1200 };
			interactionGifW = new int[][] {
					{ mResources.getDimensionPixelSize(R.dimen.layx120),
							mResources.getDimensionPixelSize(R.dimen.layx120) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx70),
							mResources.getDimensionPixelSize(R.dimen.layx50) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx90),
							mResources.getDimensionPixelSize(R.dimen.layx60) },
					{ mResources.getDimensionPixelSize(R.dimen.layx60),
							mResources.getDimensionPixelSize(R.dimen.layx40) },
					{ mResources.getDimensionPixelSize(R.dimen.layx40),
							mResources.getDimensionPixelSize(R.dimen.layx50) } };
		}
		if (tableInfo == null || personInformation == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		byte senderSeatNo = -1;
		byte receiverSeatNo = -1;

		// Seats are scanned by key from 0 to s_tablePlayers - 1. A player stored under any other
		// key is never found, and the ids stay -1 when there is no match.
		for (byte i = 0; i < s_tablePlayers; i++) {
			TablePlayer tableplayer = hashPlayer.get(i);
			if (tableplayer != null) {
				// 查询发送者
				if (userId == tableplayer.getUserId()) {
					senderSeatNo = tableplayer.getSeatNo();
				}
				// 查询接受者
				if (toId == tableplayer.getUserId()) {
					receiverSeatNo = tableplayer.getSeatNo();
				}
			}

		}

		// The sender may be off the table, but without a seated receiver there is nowhere to aim,
		// so nothing is shown; an expression id outside the active table also stops here.
		if (-1 == receiverSeatNo || interactionExpreId(expressionId) == -1) {
			return;
		}

		final ImageView gifImgView = new ImageView(this);
		final View receiverParent = getPlayerLayout(receiverSeatNo);
		RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(
				interactionGifW[interactionExpreId(expressionId)][0],
				interactionGifW[interactionExpreId(expressionId)][1]);
		// Target top-left that centres the flying icon on the receiver's seat. For example, a seat
		// at left 100, width 80 and an icon 60 wide gives 100 + 40 - 30 = 110.
		float tox = receiverParent.getLeft() + (receiverParent.getWidth() / 2)
				- (gifParams.width / 2);
		float toy = receiverParent.getTop() + (receiverParent.getHeight() / 2)
				- (gifParams.height / 2);

		// Index 2 gets a wider frame, index 0 a square 120 frame, and all others a square 150
		// frame.
		if (interactionExpreId(expressionId) == 2) {
			interactionParams = new RelativeLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.layx194),
					mResources.getDimensionPixelSize(R.dimen.layx150));

		} else if (interactionExpreId(expressionId) == 0) {
			interactionParams = new RelativeLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.layx120),
					mResources.getDimensionPixelSize(R.dimen.layx120));
		} else {
			interactionParams = new RelativeLayout.LayoutParams(
					mResources.getDimensionPixelSize(R.dimen.layx150),
					mResources.getDimensionPixelSize(R.dimen.layx150));
		}
		float interactionTop;
		float interactionLeft;
		// For index 5 the frame is moved right by using width / 5 instead of width / 2, and raised
		// by layx20.
		if (interactionExpreId(expressionId) == 5) {
			interactionLeft = receiverParent.getLeft()
					+ (receiverParent.getWidth() / 2)
					- (interactionParams.width / 5);
			interactionTop = receiverParent.getTop()
					+ (receiverParent.getHeight() / 2)
					- (interactionParams.height / 2)
					- mResources.getDimensionPixelSize(R.dimen.layx20);
		} else {
			interactionLeft = receiverParent.getLeft()
					+ (receiverParent.getWidth() / 2)
					- (interactionParams.width / 2);
			interactionTop = receiverParent.getTop()
					+ (receiverParent.getHeight() / 2)
					- (interactionParams.height / 2);
		}

		if (interactionExpreId(expressionId) == 2) {
			interactionParams.leftMargin = (int) interactionLeft
					+ mResources.getDimensionPixelSize(R.dimen.layx30);
			interactionParams.topMargin = (int) interactionTop
					- mResources.getDimensionPixelSize(R.dimen.layy33);

		} else if (interactionExpreId(expressionId) == 0) {
			interactionParams.leftMargin = (int) interactionLeft
					+ mResources.getDimensionPixelSize(R.dimen.layx2);
			interactionParams.topMargin = (int) interactionTop;
		} else {
			interactionParams.leftMargin = (int) interactionLeft;
			interactionParams.topMargin = (int) interactionTop;
		}

		gifImgView.setLayoutParams(interactionParams);
		// The background is set on the UI thread. The timed steps below cast it to
		// AnimationDrawable, so each interactionGifId entry must be an animation-list drawable.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gifImgView.setBackgroundResource(interactionGifId[interactionExpreId(expressionId)]);

			}
		});

		if (-1 != senderSeatNo) {
			int senderNo = getNewSeatNo(senderSeatNo);
			int receiverNo = getNewSeatNo(receiverSeatNo);
			// The sender's image set is picked from the sender's on-screen seat so that the l and
			// r variants face across the table. Seat 5 instead looks at the receiver. If seat 5
			// sends to seat 5, or the seat number falls outside 0..8, interactionExpreId is left
			// as it was, and on the first use it is still null.
			if (CommonTools.expresssionShow()) {
				interactionExpreId = new int[] { R.raw.bomb_gif01,
						R.drawable.interaction_expre_heart,
						R.drawable.interaction_expre_fire,
						R.drawable.interaction_expre_dog1 };
			} else if (senderNo == 1 || senderNo == 2 || senderNo == 3
					|| senderNo == 4) {
				interactionExpreId = new int[] { R.raw.bomb_gif01,
						R.drawable.interaction_expre_heart,
						R.drawable.interaction_expre_fire,
						R.drawable.interaction_expre_tomato,
						R.drawable.interaction_expre_egg,
						R.drawable.interaction_expre_poshui_l,
						R.drawable.interaction_expre_hands_l,
						R.drawable.interaction_expre_cub_l };
			} else if (senderNo == 6 || senderNo == 7 || senderNo == 8
					|| senderNo == 0) {
				interactionExpreId = new int[] { R.raw.bomb_gif01,
						R.drawable.interaction_expre_heart,
						R.drawable.interaction_expre_fire,
						R.drawable.interaction_expre_tomato,
						R.drawable.interaction_expre_egg,
						R.drawable.interaction_expre_poshui_r,
						R.drawable.interaction_expre_hands_r,
						R.drawable.interaction_expre_cub_r };
			} else if (senderNo == 5) {
				if (receiverNo == 1 || receiverNo == 2 || receiverNo == 3
						|| receiverNo == 4) {
					interactionExpreId = new int[] { R.raw.bomb_gif01,
							R.drawable.interaction_expre_heart,
							R.drawable.interaction_expre_fire,
							R.drawable.interaction_expre_tomato,
							R.drawable.interaction_expre_egg,
							R.drawable.interaction_expre_poshui_r,
							R.drawable.interaction_expre_hands_r,
							R.drawable.interaction_expre_cub_r };
				} else if (receiverNo == 6 || receiverNo == 7 || receiverNo == 8
						|| receiverNo == 0) {
					interactionExpreId = new int[] { R.raw.bomb_gif01,
							R.drawable.interaction_expre_heart,
							R.drawable.interaction_expre_fire,
							R.drawable.interaction_expre_tomato,
							R.drawable.interaction_expre_egg,
							R.drawable.interaction_expre_poshui_l,
							R.drawable.interaction_expre_hands_l,
							R.drawable.interaction_expre_cub_l };
				}
			}

			final View senderParent = getPlayerLayout(senderSeatNo);
			final ImageView gifImgView2 = new ImageView(this);
			gifImgView2.setLayoutParams(gifParams);
			gifImgView2
					.setBackgroundResource(interactionExpreId[interactionExpreId(expressionId)]);
			mainLayout.addView(gifImgView2);
			float fromx = senderParent.getLeft()
					+ (senderParent.getWidth() / 2) - (gifParams.width / 2);
			float fromy = senderParent.getTop()
					+ (senderParent.getHeight() / 2) - (gifParams.height / 2);

			Animation anim = getTranslateAnimation(true, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			}, 1000, fromx, tox, fromy, toy);

			gifImgView2.startAnimation(anim);
			// The timing is: the icon flies for 1000 ms and is removed, then after 200 ms more the
			// receiver's animation is added and started, and it is removed after
			// interactionGifTime[index] ms. gifImgView is removed before it is added so it is
			// never added twice.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mainLayout.removeView(gifImgView2);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							mainLayout.removeView(gifImgView);
							mainLayout.addView(gifImgView);
							Drawable ob = gifImgView.getBackground();
							final AnimationDrawable anim = (AnimationDrawable) ob;
							anim.start();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									anim.stop();
									mainLayout.clearAnimation();
									mainLayout.removeView(gifImgView);
								}
							}, interactionGifTime[interactionExpreId(expressionId)]);
						}
					}, 200);
				}
			}, 1000);
		} else if (-1 == senderSeatNo) {
			// If the sender is not seated, the receiver's view is shown by itself for 2000 ms. Its
			// frame animation is never started.
			mainLayout.addView(gifImgView);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mainLayout.clearAnimation();
					mainLayout.removeView(gifImgView);
				}
			}, 2000);
		}

	}

	/**
	 * Maps a wire expression id to an index into interactionGifId, interactionGifTime,
	 * interactionGifW and interactionExpreId, or -1 if the id is not offered. Example: with
	 * expresssionShow() true, id 14 gives 3, the dog entry; with it false, id 10 gives 3, the
	 * tomato entry. The index must stay below the length of the arrays built for the same mode.
	 */
	private int interactionExpreId(int expressionId) {
		int returnId = -1;
		if (CommonTools.expresssionShow()) {
			switch (expressionId) {
			case 1:
				returnId = 0;
				break;
			case 11:
				returnId = 1;
				break;
			case 12:
				returnId = 2;
				break;
			case 14:
				returnId = 3;
				break;
			default:
				break;
			}
		} else {
			switch (expressionId) {
			case 1:
				returnId = 0;
				break;
			case 2:
				returnId = 4;
				break;
			case 3:
				returnId = 5;
				break;
			case 6:
				returnId = 6;
				break;
			case 7:
				returnId = 7;
				break;
			case 10:
				returnId = 3;
				break;
			case 11:
				returnId = 1;
				break;
			case 12:
				returnId = 2;
				break;
			default:
				break;
			}
		}

		return returnId;
	}

	private void showToastMsg(byte seatNo, String msg, int type) {
		// The screen seat index chooses the anchor. Seats 1-4 measure x from the right screen
		// edge, and seats 0 and 5-8 measure it from the seat's left plus half its width.
		byte seatIndex = (byte) getNewSeatNo(seatNo);
		View seatView = getPlayerLayout(seatNo);
		if (seatView != null) {
			int x = 0;
			int y = 0;
			int img_name_padding_top = (int) mResources
					.getDimension(R.dimen.layy17);

			// tableInfo must be non-null here. Unlike interactionAnim, this method does not check
			// it.
			int mSmallBlide = tableInfo.getSmallBlind();

			if (type == 1 || type == 2) {
				if (seatIndex == 0 || seatIndex == 5 || seatIndex == 6
						|| seatIndex == 7 || seatIndex == 8) {
					x = seatView.getLeft() + seatView.getWidth() / 2;
					y = seatView.getTop() + img_name_padding_top;
				} else if (seatIndex == 1 || seatIndex == 2 || seatIndex == 3
						|| seatIndex == 4) {
					x = mDisplayMetrics.widthPixels - seatView.getRight()
							+ seatView.getWidth() / 2;
					y = seatView.getTop() + img_name_padding_top;
				}
			} else if (type == 3) {// 世界聊天
				x = seatView.getLeft();
				y = seatView.getTop();
			}
			if (mChatToast == null) {
				mChatToast = new ChatToast(this);
			}
			mChatToast.setFloatViewPosition(seatView.getApplicationWindowToken(), seatIndex, x, y, msg, type, mSmallBlide, isShowCutBlind);
		}
	}

	private void sendChat(byte type, String chatMsg) {
		if (personInformation != null) {
			int userId = personInformation.getUserId();
			String nick = personInformation.getNick();
			// Chat is sent only when the user has a non-zero id and a non-empty nick. The text and
			// nick go out as bytes in the platform default charset.
			if (userId != 0 && nick != null && !"".equals(nick)) {
				byte[] b = chatMsg.getBytes();
				byte[] nickName = nick.getBytes();
				Game.getSocketService().chat(userId, type, b, nickName);
			}
		}
	}

	/**
	 * 清除输入框
	 */
	private void clearEditTVChat() {
		if (mChatConvert != null) {
			EditText tv = (EditText) mChatConvert.findViewById(R.id.chat_et);
			tv.setText("");
		}
	}

	/**
	 * 发送编辑框文字聊天内容.
	 */
	private void sendEtMsg(String chatMsg) {
		if (mChatConvert != null) {
			EditText tv = (EditText) mChatConvert.findViewById(R.id.chat_et);
			// The edit box is cleared even when the message is empty and nothing is sent.
			if (chatMsg != null && !"".equals(chatMsg)) {
				sendChat((byte) 2, chatMsg);
			}
			tv.setText("");
		}
	}

	/**
	 * 发送表情
	 */
	private void sendEtExpre(String agrs) {
		// The popup is closed first, so it is gone even when muting or not being seated blocks the
		// send.
		closePopupChat();
		if (mChatConvert != null) {
			//表情聊天禁言
			if (ChatDisabledUtils.chatDisabled(TableView.this, (byte) 3)) {
				return;
			}

			// Only a seated player may send expressions. If personInformation is null, the seat
			// check is skipped.
			if (personInformation != null && !personInformation.getSitdown()) {
				CommonTools.showHintShort(this, R.string.sitdown_can_use_expression);
				return;
			}
			sendChat((byte) 3, agrs);
		}
	}

	private void chatExpreList() {
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
	}

	private void chatWordsList() {
		fixedexpressionGv.setVisibility(View.GONE);
		fixedwordLv.setVisibility(View.VISIBLE);
		arrowImg1.setVisibility(View.INVISIBLE);
		arrowImg2.setVisibility(View.VISIBLE);
	}

	private void closePopupChat() {
		if (mPopupChat != null && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
	}

	private void closeCardTypeDialog() {
		if (cardtypeDlg != null && cardtypeDlg.isShowing()) {
			cardtypeDlg.dismiss();
			cardtypeDlg = null;
		}
	}

	private void closeOthersDialog() {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}

	private void closeAllDialog() {
		closeOthersDialog();
		closePopupChat();
		closeCardTypeDialog();
		dismissDlg(mDlgGift);
	}

	private void setUserPokerHignLight() {
		// A 6-seat table uses the second pair of card views, and every other size uses the first
		// pair.
		if (s_tablePlayers == 6) {
			if (userPokerOneIv1 != null && userPokerTwoIv1 != null) {
				userPokerOneIv1.setImageDrawable(null);
				userPokerTwoIv1.setImageDrawable(null);
			}
		} else {
			if (userPokerOneIv != null && userPokerTwoIv != null) {
				userPokerOneIv.setImageDrawable(null);
				userPokerTwoIv.setImageDrawable(null);
			}
		}
	}

	private void setUserPokerDime() {
		Bitmap bitmap = getMemoryBitmap(R.drawable.poker_cover, mResources
				.getDimensionPixelSize(R.dimen.layx55), mResources
				.getDimensionPixelSize(R.dimen.layy74));
		// The second cover card is the same bitmap rotated by 15, which gives the fanned pair
		// look.
		Drawable dra = CommonResources.getInstance().getRotateDrawable(bitmap,
				15);
		if (s_tablePlayers == 6) {
			if (userPokerOneIv1 != null && userPokerTwoIv1 != null) {
				setViewImage(userPokerOneIv1, R.drawable.poker_cover, mResources
						.getDimensionPixelSize(R.dimen.layx55), mResources
						.getDimensionPixelSize(R.dimen.layy74));
				userPokerTwoIv1.setImageDrawable(dra);
			}
		} else {
			if (userPokerOneIv != null && userPokerTwoIv != null) {
				setViewImage(userPokerOneIv, R.drawable.poker_cover, mResources
						.getDimensionPixelSize(R.dimen.layx55), mResources
						.getDimensionPixelSize(R.dimen.layy74));
				userPokerTwoIv.setImageDrawable(dra);
			}
		}
	}

	private boolean isChampionshipRoom() {
		return (roomInfoRoomType == 17);
	}

	private boolean isWeeklyTournamentRoom() {
		return (roomInfoRoomType == 18);
	}

	private boolean isEliminationRoom() {
		// Room types 10 through 15 count as elimination rooms.
		return (roomInfoRoomType == 10
				|| roomInfoRoomType == 11
				|| roomInfoRoomType == 12
				|| roomInfoRoomType == 13
				|| roomInfoRoomType == 14
				|| roomInfoRoomType == 15
		);
	}

	/**
	 * 显示是否要退出的对话框
	 */
	private void showGiveupGameDlg() {
		dialogModel = new DialogModel();
		dialogModel
				.setMsg(Html
						.fromHtml(getString(R.string.championship_giveup_dialog_title)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel
				.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.OK));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons dismiss the shared dialogTools.mDialog and clear dialogModel. Only
				// OK then leaves through clickOnBackPressed().
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				dialogModel = null;
			}
		});
		dialogModel.setRightBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogTools.mDialog != null) {
					dialogTools.mDialog.dismiss();
					dialogTools.mDialog = null;
				}
				clickOnBackPressed();
				dialogModel = null;
			}
		});
		dialogModel.setShowBtn(true);
		dialogModel.setShowClose(true);
		dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.layx490));
		dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.layy250));

		// dialogTools is created lazily, so it already exists by the time either listener runs.
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		dialogTools.dialog(dialogModel);
	}

    /**
     * 超时处理对话框
     */
    private void timeoutDlg() {
        // Closes any dialog from dialogTools that is still showing, so the timeout dialog does not
        // stack on top of it.
        if (dialogTools != null && dialogTools.mDialog != null
                && dialogTools.mDialog.isShowing()) {
            dialogTools.mDialog.dismiss();
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        if (mInflater != null) {
            final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
            View view = mInflater.inflate(R.layout.dialog, null);
            TextView msgTv = (TextView) view.findViewById(R.id.dialog_msg);
            Button leftBtn = (Button) view.findViewById(R.id.dialog_left_btn);
            RelativeLayout dialogBgImg = (RelativeLayout) view.findViewById(R.id.dialog_bg);
            // "current/total" as shown in the message. For example, 2 of 3 gives "2/3".
            String str = tableInfo.getCurrentNum() + "/" + tableInfo.getTotalNum();
            // Zero and positive counts show the same trust text and back-to-game button. Only zero
            // also sets isTimeout. A negative count shows the leave-game text with an OK button.
            if (tableInfo.getCurrentNum() > 0) {
                msgTv.setText(Html.fromHtml(getString(R.string.timeout_trust,
                        "<font color=#e4dd1f>" + str + "</font>")));
                leftBtn.setText(getString(R.string.back_game));
            } else if (tableInfo.getCurrentNum() == 0) {
                isTimeout = true;
                msgTv.setText(Html.fromHtml(getString(R.string.timeout_trust,
                        "<font color=#e4dd1f>" + str + "</font>")));
                leftBtn.setText(getString(R.string.back_game));
            } else {
                msgTv.setText(Html.fromHtml(getString(R.string.timeout_leave_game)));
                leftBtn.setText(getString(R.string.OK));
            }
            dialogBgImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.timeout_dialog_bg));
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    getResources().getDimensionPixelSize(R.dimen.layy40));
            leftBtn.setLayoutParams(param);
            int width = (int) mResources.getDimensionPixelSize(R.dimen.timeout_dialog_width);
            int height = (int) mResources.getDimensionPixelSize(R.dimen.timeout_dialog_height);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            mDialog.setContentView(view, params);
            mDialog.setCanceledOnTouchOutside(false);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Map keys: 1 is the rank as a short, 3 is the prize as an int, and 4 is the game status as a
     * byte.
     */
    private void showGameoverDlg(ByteHashMap map) {

        short ranking = map.getShort((byte) 1);
        int award_money = map.getInt((byte) 3);
        byte game_status = map.getByte((byte) 4);

        String gameoverRank;
        // Ranks 1 to 3 have their own strings. Every other rank is formatted into the generic
        // title.
        if (ranking == 1) {
            gameoverRank = getString(R.string.championship_rank_the_first);
        } else if (ranking == 2) {
            gameoverRank = getString(R.string.championship_rank_the_second);
        } else if (ranking == 3) {
            gameoverRank = getString(R.string.championship_rank_the_third);
        } else {
            gameoverRank = getString(R.string.championship_gameover_title, ranking + "");
        }

        String getMoney;
        // A prize of zero or less shows the no-prize text instead of an amount.
        if (award_money > 0) {
            getMoney = getString(R.string.championship_gameover_title2, CommonUtils.getInstance()
                    .getChangeDataFormat(award_money));
        } else {
            getMoney = getString(R.string.championship_rank_no_award_money);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        mViewGameover = inflater.inflate(R.layout.championship_gameover_dialog, null);

        CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_continue_look,
                mChampionshipListener);
        CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_back_hall,
                mChampionshipListener);
        CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_rank, gameoverRank);
        CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_get_money, getMoney);

        // A status of 0 hides the keep-watching button and removes the back-to-hall margin, so
        // that button sits alone.
        if (game_status == 0) {
            Button btnLook = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
            Button btnHall = (Button) mViewGameover.findViewById(R.id.championship_gameover_back_hall);

            btnLook.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            btnLook.setClickable(false);
            btnLook.setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) btnHall.getLayoutParams()).leftMargin = 0;
        }

        mGameoverDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = (int) mResources.getDimensionPixelSize(R.dimen.layx470);
        int height = (int) mResources.getDimensionPixelSize(R.dimen.layy326);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        // Not cancelable, so the player has to pick one of the dialog's buttons.
        mGameoverDlg.setCancelable(false);
        mGameoverDlg.setContentView(mViewGameover, params);
        mGameoverDlg.show();
    }

    /**
     * Applies the status-0 layout from showGameoverDlg to a game-over view that is already built.
     * It does nothing if no game-over view has been inflated.
     */
    private void setGameoverViewContinueLookGone() {
        if (mViewGameover != null) {
            Button btnLook = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
            Button btnHall = (Button) mViewGameover.findViewById(R.id.championship_gameover_back_hall);

            btnLook.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            btnLook.setClickable(false);
            btnLook.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnHall.getLayoutParams();
            params.leftMargin = 0;
        }
    }

    private void setLookPlayerBackToHall() {
        // Only a spectator leaves, and only while no game-over dialog is on screen. finish() comes
        // before the championship lobby is started.
        if (!personInformation.getSitdown() && (mGameoverDlg == null || !mGameoverDlg.isShowing())) {
            finish();
            CommonTools.startActivity(TableView.this, ChampionshipActivity.class);
        }
    }

    private void eliminationResult() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View convert = mInflater.inflate(R.layout.elimination_result_dialog, null);
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        resultAdapter = new EliminationResultAdapter(TableView.this, eliminationInfos,
                eliminationInfos.getEliminationPlayers(), imageLoader);
        eliminationResultList = (ListView) convert.findViewById(R.id.elimination_result);
        eliminationResultList.setAdapter(resultAdapter);

        // findItem gives the index of this player's row, found by nickname. That row's game money
        // replaces the local value.
        int money = findItem(eliminationInfos.getEliminationResultInfos(), personInformation.getNick());
        personInformation.setGameMoney(eliminationInfos.getEliminationResultInfos().get(money).getGameMoney());

        CommonUI.setupViewOnClickListener(convert, R.id.elimination_result_dlg_back, mChampionshipListener);

        CommonUI.setupViewOnClickListener(convert, R.id.elimination_result_dlg_close, mChampionshipListener);

        eliminationResultDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = (int) mResources.getDimensionPixelSize(R.dimen.layx600);
        int height = (int) mResources.getDimensionPixelSize(R.dimen.layy415);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        eliminationResultDlg.setContentView(convert, params);
        eliminationResultDlg.show();
        eliminationResultDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the first back-key event, not on repeats. It returns false, so the
                // event is not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    clickBackPressBackHall();
                }
                return false;
            }
        });
    }

    /**
     * The dialog slides in from the left edge and can be closed by touching outside it. The
     * ranking list is requested as soon as it is shown.
     */
    private void showRank100Dlg() {
        mViewRank100 = LayoutInflater.from(this).inflate(R.layout.championship_100th_list_dialog, null);
        mRank100ListAdapter = new ChampionshipRank100ListAdapter(TableView.this);

        ListView lv = (ListView) mViewRank100.findViewById(R.id.championship_table_100th_lv);
        lv.setAdapter(mRank100ListAdapter);

        Dialog mRank100Dlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                mResources.getDimensionPixelSize(R.dimen.layx199),
                mResources.getDimensionPixelSize(R.dimen.layy383));
        mRank100Dlg.setCanceledOnTouchOutside(true);
        mRank100Dlg.addContentView(mViewRank100, params);

        Window window = mRank100Dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
        window.setAttributes(lp);

        mRank100Dlg.show();

        // Turns on the progress bar. updateRank100ListDlg turns it off when the list arrives.
        getChampionRank100List();
    }

    /**
     * Fills the rank dialog from the home model. Rows are appended to the adapter, not replacing
     * the ones already there. The room label is refreshed only when the list has entries.
     */
    private void updateRank100ListDlg() {
        dismissRank100ProgressBar();

        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
            if (championshipRankList != null && mViewRank100 != null) {
                CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_mylist,
                        getString(R.string.championship_table_100th_list_mylist) + championshipRankList.getRanking());
                CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_playernum,
                        getString(R.string.championship_table_100th_list_playernum) + championshipRankList.getPlayer_left_num());

                ArrayList<ChampionshipRankPlayerInfo> playerInfos = championshipRankList.getmPlayerInfos();
                if (playerInfos != null && playerInfos.size() != 0 && mRank100ListAdapter != null) {
                    // 接收到的当前排行前100内的玩家
                    for (ChampionshipRankPlayerInfo info : playerInfos) {
                        mRank100ListAdapter.add(info);
                    }
                    mRank100ListAdapter.notifyDataSetChanged();
                    setTableRankInfo();
                }
            }
        }
    }

    /**
     * Recomputes all three countdowns from the server's time info and restarts their timers.
     */
    private void updateRank100ListDlgSystime() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipSystimeInfo championshipSystimeInfo = championshipInfo.getmChampionshipSystimeInfo();
            if (championshipSystimeInfo != null) {
                long sys_time = championshipSystimeInfo.getSys_time();
                long start_time = championshipSystimeInfo.getStart_time();
                // Seconds left until the start, taken from the server's clock rather than the
                // device's. With start_time 1000 and sys_time 940 this is 60. It is zero or
                // negative once the start has passed.
                begin_lastime = start_time - sys_time;
                // Elapsed seconds since the start, or -1 before the start. With start_time 1000
                // and sys_time 1060 this gives 60; with sys_time 940 it gives -1, and the
                // elapsed-time task cancels itself on its first tick.
                totaltime = sys_time >= start_time ? sys_time - start_time : -1;
                blind_update_tm = championshipSystimeInfo.getBlind_update_tm();
                startAllChampionshipTimer();
                setTableRankInfo();
                if (mViewRank100 != null) {
                    CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_mylist,
                            getString(R.string.championship_table_100th_list_mylist)
                                    + championshipSystimeInfo.getRanking());
                    CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_playernum,
                            getString(R.string.championship_table_100th_list_playernum)
                                    + championshipSystimeInfo.getLeft_player_num());
                }
            }
        }
    }

    private void updateTotalTime() {
        totaltime = 0;
        // Blinds go up every 5 minutes, which is 300 seconds.
        blind_update_tm = 5 * 60;
        startTotaltimer();
        startBlindUpdateTimer();
    }

    private void updateBlindTime() {
        // Resets the 300-second blind countdown before the new blind levels are read and shown.
        blind_update_tm = 5 * 60;
        startBlindUpdateTimer();
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        // Shown as "small/big", with each amount passed through setUnit.
        blindChange = CommonUtils.getInstance().setUnit(eliminationInfos.getSmallBlind()) + "/"
                + CommonUtils.getInstance().setUnit(eliminationInfos.getBigBlind());
        CommonTools.showHintLong(this, getString(R.string.eliminiation_blind_change, blindChange));
        // The room label is only replaced in an elimination room that has started. Room types 10
        // to 15 map to the six elimination names. Any other type leaves the name empty, so only
        // the blind part shows.
        if (isEliminationRoom() && eliminationInfos.isEliminationStart()) {
            String str = "";

            if (roomInfoRoomType == 10) {
                str = getString(R.string.elimination1);
            } else if (roomInfoRoomType == 11) {
                str = getString(R.string.elimination2);
            } else if (roomInfoRoomType == 12) {
                str = getString(R.string.elimination3);
            } else if (roomInfoRoomType == 13) {
                str = getString(R.string.elimination4);
            } else if (roomInfoRoomType == 14) {
                str = getString(R.string.elimination5);
            } else if (roomInfoRoomType == 15) {
                str = getString(R.string.elimination6);
            }
            String text = str + "     " + getString(R.string.tableview_blind_hd) + ": " + blindChange;
            roomInfoTv.setText(text);
        }
    }

    private void getChampionshipSystime() {
        Game.getSocketService().cmd_client_command_championship_time();
    }

    /**
     * The progress bar is shown before the request goes out, so the reply's dismiss always follows
     * it.
     */
    private void getChampionRank100List() {
        showRank100ProgressBar();
        Game.getSocketService().cmd_client_command_championship_ranking_list();
    }

    private void showRank100ProgressBar() {
        if (mViewRank100 != null) {
            ProgressBar pb = (ProgressBar) mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
            pb.setVisibility(View.VISIBLE);
        }
    }

    private void dismissRank100ProgressBar() {
        if (mViewRank100 != null) {
            ProgressBar pb = (ProgressBar) mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
            pb.setVisibility(View.INVISIBLE);
        }
    }

    private void dismissDlg(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Puts my rank and the number of players left into the room label. It does nothing while any
     * part of the model is null.
     */
    private void setTableRankInfo() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
            if (championshipRankList != null) {
                short ranking = championshipRankList.getRanking();
                short left_num = championshipRankList.getPlayer_left_num();

                String myrank = getString(R.string.championship_table_100th_list_mylist);
                String playernum = getString(R.string.championship_table_100th_list_playernum);

                if (roomInfoTv != null) {
                    roomInfoTv.setText(myrank + ranking + "  " + playernum + left_num);
                }
            }
        }
    }

    private void showProgressDialog() {
        if (mProgressDlg == null) {
            mProgressDlg = new DialogTools(TableView.this);
        }

        mProgressDlg.showProgressDialog();
    }

    /**
     * mProgressDlg is always nulled here, so the next show builds a new DialogTools.
     */
    private void dismissProgressDialog() {
        if (mProgressDlg != null && mProgressDlg.isShowProgressDialog()) {
            mProgressDlg.dismissProgressDialog();
        }
        mProgressDlg = null;
    }

    public void mClickChampionshipRank100Btn(View v) {
        showRank100Dlg();
    }

    private void startAllChampionshipTimer() {
        startTotaltimer();
        startLastStartTimer();
        startBlindUpdateTimer();
    }

    /**
     * Stopping first means only one elapsed-time task is ever live. A Timer cannot be reused once
     * canceled, so stop nulls it and a new one is created here.
     */
    private void startTotaltimer() {
        stopTotaltimer();

        if (mTimerTotalTime == null) {
            mTimerTotalTime = new Timer();
        }

        mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
        mTimerTotalTime.schedule(mTaskChampionshipTotaltime, 1 * 1000, 1 * 1000);
    }

    /**
     * Same stop-then-recreate pattern as startTotaltimer, for the countdown to the start.
     */
    private void startLastStartTimer() {
        stopLastStartTimer();

        if (mTimerLastStartTime == null) {
            mTimerLastStartTime = new Timer();
        }

        mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
        mTimerLastStartTime.schedule(mTaskBeginLasttime, 1 * 1000, 1 * 1000);
    }

    /**
     * Same stop-then-recreate pattern, for the blind countdown. Calling it again restarts the
     * count from the current blind_update_tm.
     */
    private void startBlindUpdateTimer() {
        stopBlindUpdateTimer();

        if (mTimerBlindUpdate == null) {
            mTimerBlindUpdate = new Timer();
        }

        mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
        mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1 * 1000, 1 * 1000);
    }

    /**
     * Cancels the task and its Timer thread, then nulls both. It is safe to call when nothing is
     * running.
     */
    private void stopTotaltimer() {
        if (mTaskChampionshipTotaltime != null) {
            mTaskChampionshipTotaltime.cancel();
            mTaskChampionshipTotaltime = null;
        }

        if (mTimerTotalTime != null) {
            mTimerTotalTime.cancel();
            mTimerTotalTime = null;
        }
    }

    private void stopLastStartTimer() {
        if (mTaskBeginLasttime != null) {
            mTaskBeginLasttime.cancel();
            mTaskBeginLasttime = null;
        }

        if (mTimerLastStartTime != null) {
            mTimerLastStartTime.cancel();
            mTimerLastStartTime = null;
        }
    }

    private void stopBlindUpdateTimer() {
        if (mTaskBlindLasttime != null) {
            mTaskBlindLasttime.cancel();
            mTaskBlindLasttime = null;
        }

        if (mTimerBlindUpdate != null) {
            mTimerBlindUpdate.cancel();
            mTimerBlindUpdate = null;
        }
    }

    /**
     * Stops all three countdown timers. Each stop method tolerates null fields, so the order does
     * not matter.
     */
    private void stopAllChampionshipTimer() {
        stopBlindUpdateTimer();
        stopLastStartTimer();
        stopTotaltimer();
    }

    @Override
    protected void showBrocastDlg() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipBrocast championshipBrocast = championshipInfo.getmChampionshipBrocast();
            if (championshipBrocast != null) {
                ChampionshipListInfo championshipListInfo = championshipInfo
                        .getChampionshipListInfo(championshipBrocast.getField_id());
                if (championshipListInfo != null) {
            int mch_broadcast_pic = 0;
                    String timeLeft = String.valueOf(championshipBrocast.getLeft_minute());
                    CharSequence text = "";

                    // 冠军名字
                    long money = championshipListInfo.getFirst_money();
                    String champion = "";
                    // Prize amounts of 500000, 1000000 and 2000000 map to named championship
                    // titles. Field types 10 and 11 use the weekly title and picture. Any other
                    // prize is shown as a formatted amount, and its picture id stays 0.
                    if (money == 500000L) {
                        champion = getString(R.string.championship_name_50w);
                mch_broadcast_pic = R.drawable.broadcast_championship_start;
                    } else if (money == 1000000L) {
                        champion = getString(R.string.championship_name_100w);
                mch_broadcast_pic = R.drawable.broadcast_championship_start;
                    } else if (money == 2000000L) {
                        champion = getString(R.string.championship_name_200w);
                mch_broadcast_pic = R.drawable.broadcast_championship_start;
                    } else if (championshipListInfo.getField_type() == 10
                            || championshipListInfo.getField_type() == 11) {
                        champion = getString(R.string.championship_btn_list2);
                mch_broadcast_pic = R.drawable.broadcast_weekchampionship;
                    } else {
                        champion = CommonUtils.getInstance().setUnit(money);
                    }
                    // Left minutes of 1 and 5 each have their own message template. Any other
                    // value uses the generic one.
                    if (timeLeft.equals("1")) {
                        text = Html
                                .fromHtml(getString(R.string.broadcast_championship_start_enter1,
                                        "<font color=#ffc002>" + champion + "</font>",
                                        "<font color=#ffc002>" + timeLeft + "</font>"));
                    } else if (timeLeft.equals("5")) {
                        text = Html
                                .fromHtml(getString(R.string.broadcast_championship_start_enter3,
                                        "<font color=#ffc002>" + champion + "</font>",
                                        "<font color=#ffc002>" + timeLeft + "</font>"));
                    } else {
                        text = Html
                                .fromHtml(getString(R.string.broadcast_championship_start_enter2,
                                        "<font color=#ffc002>" + champion + "</font>",
                                        "<font color=#ffc002>" + timeLeft + "</font>"));
                    }

                    LayoutInflater inflater = LayoutInflater.from(this);
                    RelativeLayout convert = (RelativeLayout) inflater.inflate(
                            R.layout.broadcast_enter_championship, null);
                    convert.setBackgroundResource(R.drawable.broadcast_start_bg);
                    // Tapping the broadcast starts the championship entry flow through
                    // clickListener.
                    convert.setOnClickListener(clickListener);
                    
                    ImageView iv = (ImageView) convert.findViewById(R.id.broadcast_logo);
                    TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
                    final TextView tvTimer = (TextView) convert.findViewById(R.id.broadcast_timer_tv);
                    tv.setText(text);
                    iv.setBackgroundResource(mch_broadcast_pic);
                    CircleTimer circleTimer = (CircleTimer) convert.findViewById(R.id.broadcast_circletimer);
                    // CircleTimer posts its countdown text through this handler, and the handler
                    // writes it into the timer label.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            tvTimer.setText(msg.obj+"");
                        }
                    };
                    circleTimer.setHandler(handler);

                    // The broadcast view is registered with a 10000 duration, and its timer is
                    // added before the view is shown.
                    final BroadcastInfo broadcastInfo = new BroadcastInfo(convert, 10000);

                    BroadcastUtils.getInstance().addTimer(broadcastInfo);
                    BroadcastUtils.getInstance().showBroadcast(this, broadcastInfo);
                    
            CommonTools.DebugLog("TableView","showBrocastDlg");
                }
            }
        }
    }

    private void enterchampionshipRoom() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipBrocast championshipBrocast = championshipInfo.getmChampionshipBrocast();
            if (championshipBrocast != null) {
                // Marks that this room entry came from a championship broadcast.
                isChampionBrocastServerEnterRoom = true;
                if (championshipBrocast.getField_type() == 10
                        || championshipBrocast.getField_type() == 11) {
                    // Field types 10 and 11 enter as room type 18. All other championship fields
                    // enter as room type 17. This is the same 10/11 split used to choose the
                    // broadcast picture.
                    enterRoom(championshipBrocast.getField_id(), (byte)18);
                } else {
                    enterRoom(championshipBrocast.getField_id(), (byte)17);
                }
            }
        }
    }

    private void enterRoom(int nRoomId, byte room_type) {
        showProgressDialog();
        Game.getSocketService().enterRoom(nRoomId, room_type);
    }

    protected void enterRoom(ByteHashMap hashBody) {
        // The current table screen is finished before a new TableView is started with the room
        // fields taken from the server reply. Only one table screen is kept.
        finish();
        // Keys 21, 19, 18, 25 and 26 of the reply body hold the seat limit, room type, room id,
        // small blind and big blind, in that order.
        byte RoomMaxPlayerNums = hashBody.getByte((byte) 21);
        byte roomType = hashBody.getByte((byte) 19);
        int roomId = hashBody.getInt((byte) 18);
        int smallBlind = hashBody.getInt((byte) 25);
        int bigBlind = hashBody.getInt((byte) 26);

        Intent intent = new Intent();
        intent.setClass(this, TableView.class);
        intent.putExtra("FastStart", false);
        intent.putExtra("RoomMaxPlayerNums", RoomMaxPlayerNums);
        intent.putExtra("roomType", roomType);
        intent.putExtra("roomId", roomId);
        intent.putExtra("smallBlind", smallBlind);
        intent.putExtra("bigBlind", bigBlind);
        startActivity(intent);
    }

    /**
     * 上邀请按钮点击监听器
     * 
     * @param v
     */
    public void showFacebookDialog(View v) {
        // Any previous friend dialog is dismissed before a new one is created, so only one is ever
        // open.
        dismissDlg(mDlgOnlineFriend);
        mDlgOnlineFriend = new FriendDialog(this, R.style.Theme_Style_Dialogstyle, roomInfoRoomId);
        mDlgOnlineFriend.show();
        CommonTools.trackButtonClick("A_邀请好友", this);
    }

    public void showRechargeDlg(View v) {
        // Paying users are sent to the first-recharge gift screen when activity id 11 is present.
        // Everyone else, and paying users without activity id 11, go to the normal recharge
        // screen.
        if (Game.getHomeModel().isPay()) {
            boolean isshowGift = false;
            if (activities != null) {
                for (int i = 0; i < activities.size(); i++) {
                    // The id is compared as a float literal, so it must equal 11 exactly.
                    if (activities.get(i).getId() == 11f) {
                        isshowGift = true;
                        CommonTools.startActivity(this, FirstRechargeGift.class);
                        break;
                    }
                }
                if (!isshowGift) {
                    CommonTools.startActivity(this, RechargeActivity.class);
                }
            } else {
                CommonTools.startActivity(this, RechargeActivity.class);
            }
        } else {
            CommonTools.startActivity(this, RechargeActivity.class);
        }
        CommonTools.trackButtonClick("A_房间商城", this);
    }

    /************************ 礼物相关=start ************************/

    /**
     * 显示礼物对话框和加载对话框
     * 
     * @param player 要送礼的玩家
     */
    private void showGifDlg(TablePlayer player) {
        // A new gift dialog is built only when none is showing, so repeated taps do not stack
        // dialogs.
        if (mDlgGift == null || !mDlgGift.isShowing()) {
            /** 人不在坐上不能点击 **/
            if (!personInformation.getSitdown()) {
                CommonTools.showHintShort(this, R.string.gift_toast);
                return;
            }
            if (player == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(this);

            //商城界面
            View mViewGift = inflater.inflate(R.layout.table_gift, null);
            ArrayList<View> mListView = new ArrayList<View>();
            ViewPager viewPager = (ViewPager) mViewGift.findViewById(R.id.gift_viewpager);

            // The dialog opens on the shop tab.
            switchGiftLayout(mViewGift, R.id.gift_shop);

            LinearLayout linearLayout1 = (LinearLayout) mViewGift.findViewById(R.id.gift_points);
            buyMyself = (Button) mViewGift.findViewById(R.id.gift_buy);
            // The buy button wording depends on whether the chosen player is the local user or
            // someone else.
            if (player.getUserId() == personInformation.getUserId()) {
                buyMyself.setText(R.string.gift_buy);
            } else {
                buyMyself.setText(R.string.gift_buy2);
            }

            buyAllTable =(Button) mViewGift.findViewById(R.id.gift_buy_for_table);
            Button shop = (Button) mViewGift.findViewById(R.id.gift_shop);
            Button mygift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);

            //初始化按钮置为不可用
            buyAllTable.setEnabled(false);
            buyMyself.setEnabled(false);
            buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);

            buyMyself.setOnClickListener(mListenerGift);
            buyAllTable.setOnClickListener(mListenerGift);
            shop.setOnClickListener(mListenerGift);
            mygift.setOnClickListener(mListenerGift);
            CommonUI.setupViewOnClickListener(mViewGift, R.id.table_gift_close_btn, mListenerGift);
            shop.setTag(mViewGift);
            mygift.setTag(mViewGift);
            ArrayList<Props> listProps = Game.getHomeModel().getListProps();
            ArrayList<Props> listPropsTmp = new ArrayList<Props>();
            ImageView[] mIvdots;

            LinearLayout.LayoutParams params;
            int w, margin;
            if (listProps != null && listProps.size() != 0) {

                for (int j = 0; j < listProps.size(); j++) {
                    // Only props flagged "1" for both general and mobile visibility are offered in
                    // the shop. Everything else is dropped before paging.
                    if (listProps.get(j).getVisible().equals("1") && listProps.get(j).getMobile_visible().equals("1")) {
                        listPropsTmp.add(listProps.get(j));
                    }
                }
                listProps = listPropsTmp;
                int sizeTmp = listProps.size();
                int count;
                // Page count is the ceiling of items divided by 10, one GridView page per ten
                // props. For example, 23 visible props give 2 + 1 = 3 pages, and exactly 20 give
                // 2. An empty filtered list gives 0 pages, so mListView stays empty.
                if (sizeTmp % 10 == 0) {
                    count = sizeTmp / 10;
                } else {
                    count = sizeTmp / 10 + 1;
                }
                mIvdots = new ImageView[count];

                w = mResources.getDimensionPixelSize(R.dimen.layy10);
                margin = mResources.getDimensionPixelSize(R.dimen.layx10);

                params = new LinearLayout.LayoutParams(w, w);
                params.leftMargin = margin;
                for (int i = 0; i < count; i++) {
                    GridView gridView = (GridView) inflater.inflate(R.layout.gift_gv, null);

                    // Page i covers items [i*10, min(i*10+10, size)). For 23 items the last page
                    // is subList(20, 23). Clamping end keeps subList within bounds.
                    int start = i * 10;
                    int end = i * 10 + 10;
                    if (end > sizeTmp) {
                        end = sizeTmp;
                    }
                    // subList is a view over listProps, not a copy, so the adapter sees the
                    // filtered list as it was built here.
                    List<Props> listInfoNow = listProps.subList(start, end);
                    // 加载每页的道具到view
                    GiftViewGridAdapter adapter = new GiftViewGridAdapter(this, listInfoNow);

                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(itemClickListener);

                    mListView.add(gridView);

                    ImageView iv = new ImageView(this);

                    iv.setLayoutParams(params);
                    mIvdots[i] = iv;
                    if (i == 0) {
                        iv.setBackgroundResource(R.drawable.gift_dot);// 选中
                    } else {
                        iv.setBackgroundResource(R.drawable.gift_dot_hl);// 未选中
                    }
                    linearLayout1.addView(iv);
                }

                // The first page carries the target player as its tag. Both buy buttons point at
                // that page, so a click on them can reach the page and from it the player.
                // PagerChangeListener receives the same buttons and player for the other pages.
                View gd = mListView.get(0);
                if (gd != null) {
                    gd.setTag(player);
                    buyMyself.setTag(gd);
                    buyAllTable.setTag(gd);
                }
                // The dot array and page list are indexed alike, so dot i marks page i.
                viewPager.setOnPageChangeListener(new PagerChangeListener(mIvdots, mListView, buyMyself, buyAllTable, player));
                GiftViewPagerAdapter pagerAdapter = new GiftViewPagerAdapter(mListView);
                viewPager.setAdapter(pagerAdapter);
               
                
                mDlgGift = new Dialog(this, R.style.Theme_Style_Dialogstyle);
                int width = mResources.getDimensionPixelSize(R.dimen.layx636);
                int height = mResources.getDimensionPixelSize(R.dimen.layy450);
                ViewGroup.LayoutParams dlgparams = new ViewGroup.LayoutParams(width, height);
                mDlgGift.setCancelable(true);
                mDlgGift.setCanceledOnTouchOutside(true);
                mDlgGift.setContentView(mViewGift, dlgparams);
             
                mDlgGift.show();
            } else {
                // With no shop props loaded, no dialog is shown. A props request is issued
                // instead, and the user has to tap again once the data has arrived.
                CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
            }
        }
    }

    /**
     * 点击击获取我的道具时,显示我的道具信息
     *
     * @param convert
     */
    private void showMygift(View convert) {
        if (convert != null) {
            Button use = (Button) convert.findViewById(R.id.gift_use_btn);
            ArrayList<Props> listProps2 = personInformation.getProps();
        
            if (listProps2 != null && listProps2.size() > 0) {
                CommonUI.setViewGone(convert, R.id.gift_tv, false);
                int count;
                ViewPager viewPager2 = (ViewPager) convert.findViewById(R.id.gift_viewpager2);
                // Pages are built only the first time the my-gift tab is opened. Once viewPager2
                // has children, later switches to the tab reuse them.
                if (viewPager2.getChildCount() <= 0) {

                    LinearLayout linearLayout2 = (LinearLayout) convert.findViewById(R.id.gift_points2);
                    // Old dots and pages are cleared first, so rebuilding never doubles the
                    // indicator row.
                    linearLayout2.removeAllViews();
                    viewPager2.removeAllViews();
                    use.setOnClickListener(mListenerGift);
                    LayoutInflater inflater = LayoutInflater.from(this);

                    ArrayList<View> mListView = new ArrayList<View>();
                    int sizeTmp2 = listProps2.size();
                    if (sizeTmp2 % 10 == 0) {
                        count = sizeTmp2 / 10;
                    } else {
                        count = sizeTmp2 / 10 + 1;
                    }

                    ImageView[] mIvMydots = new ImageView[count];
                    int w = mResources.getDimensionPixelSize(R.dimen.layy10);
                    int margin = mResources.getDimensionPixelSize(R.dimen.layx10);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
                    params.leftMargin = margin;

                    for (int i = 0; i < count; i++) {
                        GridView gridView = (GridView) inflater.inflate(R.layout.gift_gv, null);

                        int start = i * 10;
                        int end = i * 10 + 10;
                        if (end > sizeTmp2) {
                            end = sizeTmp2;
                        }
                        List<Props> listInfoNow = listProps2.subList(start, end);

                        // 加载每页的道具信息到view
                        GiftViewGridAdapter adapter = new GiftViewGridAdapter(this, listInfoNow);

                        gridView.setAdapter(adapter);
                        gridView.setOnItemClickListener(itemClickListener);

                        mListView.add(gridView);
                        ImageView iv = new ImageView(this);

                        iv.setLayoutParams(params);
                        mIvMydots[i] = iv;

                        if (i == 0) {
                            iv.setBackgroundResource(R.drawable.gift_dot);// 选中
                        } else {
                            iv.setBackgroundResource(R.drawable.gift_dot_hl);// 未选中
                        }
                        linearLayout2.addView(iv);
                    }

                    // The use button starts bound to the first page. The page listener gets no
                    // second button and no player, because using a prop needs no target.
                    use.setTag(mListView.get(0));
                    viewPager2.setOnPageChangeListener(new PagerChangeListener(mIvMydots, mListView, use, null, null));
                    GiftViewPagerAdapter pagerAdapter1 = new GiftViewPagerAdapter(mListView);
                    viewPager2.setAdapter(pagerAdapter1);
                }
            } else {
                use.setVisibility(View.INVISIBLE);
                CommonResources.getInstance().loadUserInfo();
                CommonUI.setViewGone(convert, R.id.gift_tv, true);
            }
        }
    }

    /**
     * 为桌上所有玩家购买道具
     * 
     * @param resid
     */
    private void buyAllGift(int resid) {
        if (tableInfo != null) {
            hashPlayer = tableInfo.getPlayers();
            // The players map is cloned before it is iterated, so changes to the table's map
            // during the loop do not affect this pass.
            HashMap<Byte, TablePlayer> hash = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
            if (hash != null && hash.size() > 0) {
                Collection<TablePlayer> c = hash.values();
                // The player count goes to the server as a byte, alongside the user id array of
                // the same length.
                byte length = (byte) c.size();
                int userid[] = new int[length];
                int count = 0;
                Iterator<TablePlayer> it = c.iterator();
                while (it.hasNext()) {
                    TablePlayer tmpPlayer = it.next();
                    userid[count] = tmpPlayer.getUserId();
                    count++;
                }
                // Purchase type 3 sends the prop to every user id collected from the table.
                Game.getSocketService().buyProperty((byte) 3, resid, length, userid);
            }
        }
    }

    /**
     * 切换商城界面和我的道具界面
     * 
     * @param convert
     * @param id
     */
    private void switchGiftLayout(View convert, int id) {
        if (convert != null) {
            Button shop = (Button) convert.findViewById(R.id.gift_shop);
            Button mygift = (Button) convert.findViewById(R.id.gift_btn_mygift);

            // 商城界面和我的道具界面
            RelativeLayout shoplayout = (RelativeLayout) convert.findViewById(R.id.gift_shop_layout);
            RelativeLayout mygiftlayout = (RelativeLayout) convert.findViewById(R.id.gift_mygift_layout);

            // Any id other than the shop button shows the my-gift tab.
            if (id == R.id.gift_shop) {
                setViewInVisible(mygiftlayout);
                setViewVisible(shoplayout);

                shop.setBackgroundResource(R.drawable.shop_btn_left_hl);
                mygift.setBackgroundResource(R.drawable.shop_btn_right);

                shop.setTextColor(mResources.getColor(R.color.white));
                mygift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));

            } else {
                setViewVisible(mygiftlayout);
                setViewInVisible(shoplayout);

                shop.setBackgroundResource(R.drawable.shop_btn_left);
                mygift.setBackgroundResource(R.drawable.shop_btn_right_hl);

                shop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
                mygift.setTextColor(mResources.getColor(R.color.white));
            }
        }
    }

    /**
     * 使用礼物
     * 
     * @param hashBody
     */
    private void changeProps(ByteHashMap hashBody) {
        // The prop id is stored as a short on the player, so only the low 16 bits of the int are
        // kept.
        int propId = hashBody.getInt((byte) 1);
        byte seatNo = hashBody.getByte((byte) 2);
       if (tableInfo != null) {
            // A single-prop update is looked up by seat number. Updates for an empty seat are
            // ignored.
            TablePlayer player = tableInfo.getPlayer(seatNo);
            if (player != null) {
                player.setCurrentProp((short) propId);
                showPlayerGift(seatNo, player);
            }
        }
    }

    /**
     * 为桌上的人购买道具
     * 
     * @param hashBody
     */
    private void changeMutilProps(ByteHashMap hashBody) {
        if (tableInfo != null) {
            int propId = hashBody.getInt((byte) 1);
            // 所有使用该礼物的玩家id
            int[] userids = (int[]) hashBody.get((byte) 5);
            // A missing or empty user id list means there is nothing to update.
            if (userids == null || userids.length == 0) {
                return;
            }
            // 为该桌上的所有人执行同一操作
            for (int userid : userids) {
                // A multi-prop update is looked up by user id, not by seat. Ids of players no
                // longer at the table are skipped.
                TablePlayer player = tableInfo.getPlayer(userid);
                if (player != null) {
                    player.setCurrentProp((short) propId);
                    showPlayerGift(player.getSeatNo(), player);
                }
            }
        }

    }

    /************************ 礼物相关=end ************************/

	
	/**
	 * 荷官小费按钮的显示状态
	 */
	private void isShowDealerBtn(boolean ok){
		if(ok){
			dealerTipBtn.setBackgroundResource(R.drawable.table_dealer_tips_btn_selector);
			dealerTipBtn.setClickable(true);
			dealerTipsLayout.setVisibility(View.VISIBLE);
		}else{
			dealerTipsLayout.setVisibility(View.INVISIBLE);
		}
	}

	
	/**
	 * Shows the pot for the current stake, and does nothing while the machine is hidden or the
	 * model has no slot data.
	 */
	private void syncSlotPot() {
		if (mLayoutSlot == null) {
			return;
		}
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {
			return;
		}
		SlotMachine sm = Game.getHomeModel().getSlotMachine();
		if (sm == null) {
			return;
		}
		String str = null;
		// Each stake tier has its own pot; a slot_buy_value outside these five values leaves the
		// shown pot unchanged.
		if (slot_buy_value == 200) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot0());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		} else if (slot_buy_value == 2000) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot1());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		} else if (slot_buy_value == 20000) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot2());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		} else if (slot_buy_value == 200000) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot3());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		} else if (slot_buy_value == 2000000) {
			str = CommonUtils.getInstance().getChangeDataFormat(sm.getSlot_pot4());
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, str);
		}

	}

	/**
	 * @Description:老虎机消息返回结果
	*/
	private void slotResult(){
		if (mLayoutSlot == null) {
			return;
		}
		
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {
			return;
		}
		SlotMachine sm = Game.getHomeModel().getSlotMachine();
		if (sm == null) {
			return;
		}
		ScrollLayoutVertical scrollView_1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
		ScrollLayoutVertical scrollView_2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
		ScrollLayoutVertical scrollView_3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
		/**滑动的动画**/
		int slot_money = sm.getSlot_money();
		int slot_0 = sm.getSlot_data0();
		int slot_1 = sm.getSlot_data1();
		int slot_2 = sm.getSlot_data2();
		int height = this.getResources().getDimensionPixelSize(R.dimen.layy83);
		int scroll1 = 0, scroll2 = 0, scroll3 = 0;
		/**每列结果按各自的偏移换算为滚动位置**/
		if (slot_0 - 1 >= 0) {
			scroll1 = slot_0 - 1;
		} else {
			scroll1 = slot_0 - 1 + 7;
		}
		if (slot_1 - 2 >= 0) {
			scroll2 = slot_1 - 2;
		} else {
			scroll2 = slot_1 - 2 + 7;
		}
		if (slot_2 - 3 >= 0) {
			scroll3 = slot_2 - 3;
		} else {
			scroll3 = slot_2 - 3 + 7;
		}
		// Each reel first travels two full loops of 7 symbols (7*height*2), then stops at its row;
		// e.g. with height 83px and row 3 the target is 1162 + 249 = 1411px.
		scroll1 = 7*height*2 + scroll1*height;
		scroll2 = 7*height*2 + scroll2*height;
		scroll3 = 7*height*2 + scroll3*height;
		// The reels stop one after another at 3, 4 and 5 seconds; the result handler below is
		// delayed 5000ms so it runs only after the last reel has stopped.
		scrollView_1.toScroll(scroll1, 3000);
		scrollView_2.toScroll(scroll2, 4000);
		scrollView_3.toScroll(scroll3, 5000);
		// Both branches re-enable the ten-spin button and, outside a ten-spin run, allow a new
		// single spin; a win delays this by a further 2000ms while the win animation plays.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (slot_money > 0) {
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_money));
					RelativeLayout rl = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
					rl.setVisibility(View.VISIBLE);
					ImageView iv = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv);
					AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
					animationDrawable.start();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							RelativeLayout rl = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
							rl.setVisibility(View.INVISIBLE);
							ImageView iv = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv);
							AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
							animationDrawable.stop();
							//此时如果是没有坐到牌桌让扯了可以关闭老虎机
							if (!Game.getHomeModel().getPersionModel().getSitdown()) {
								dismissSlot();
							}
							isClickSlotTen=true;
							if(!bSlotTen){
								isSureStartSlot=true;
							}
						}
					}, 2000);
				}else{
					//此时如果是没有坐到牌桌让扯了可以关闭老虎机
					if(null!=Game.getHomeModel().getPersionModel()&&!Game.getHomeModel().getPersionModel().getSitdown()){
						dismissSlot();
					}
					isClickSlotTen=true;
					if(!bSlotTen){
						isSureStartSlot=true;
					}
				}
				
				// A ten-spin run starts the next spin from here, after each result; slot_count is
				// reset to 0 in setTenSlot, so spins at counts 0..8 plus the first spin give ten
				// in all.
				if(bSlotTen){
					if(slot_count<9){
						startSlot();
						slot_count++;
					}else{
						isSureStartSlot=true;
						bSlotTen=false;
						CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
					}
				}
				// The pot is refreshed last so it reflects the values that came back with this
				// result.
				syncSlotPot();
			}
		}, 5000);
	}

	/**
	 * Opens the slot machine only when the big blind is at least 40 and the player is seated; the
	 * layout is inflated and added once and reused afterwards.
	 */
	private void showSlot() 
	{
		if(roomInfoBigBlind<40)
		{
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}
		if(null!=personInformation&&!personInformation.getSitdown()){
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}
		
		if (mLayoutSlot == null)
		{
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(TableView.this).inflate(R.layout.slot_machine,null);
			
			int yy11 = mResources.getDimensionPixelSize(R.dimen.layy40);
			int yy12 = mResources.getDimensionPixelSize(R.dimen.layy280);
			int xx13 = mResources.getDimensionPixelSize(R.dimen.layx352);
			
			FrameLayout framelayout = new FrameLayout(TableView.this);
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(xx13,
					yy12);
			frameLayoutParams.gravity = Gravity.BOTTOM|Gravity.LEFT;
			frameLayoutParams.bottomMargin = yy11;
			framelayout.addView(mLayoutSlot, frameLayoutParams);

			addContentView(framelayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			mIvSlotBall = (ImageView)(mLayoutSlot.findViewById(R.id.slot_ball));
		}
		// Opening resets the spin flags so a run that was cut off by closing the machine cannot
		// keep it locked.
		if (mLayoutSlot.getVisibility() != View.VISIBLE)
		{
			mLayoutSlot.setVisibility(View.VISIBLE);
			isClickSlotTen=true;
			isSureStartSlot=true;
			bSlotTen=false;
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
			syncSlotPot();
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
			CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);
			
			Animation addWeiboAnim = AnimationUtils.loadAnimation(TableView.this, R.anim.anim_left_in);
			mLayoutSlot.startAnimation(addWeiboAnim);
			
			mIvSlotBall.setOnTouchListener(onTouchListener);
		}
	}

	/**
	 * The view is set GONE before the slide-out animation starts, and it is never removed, so
	 * showSlot can reuse it.
	 */
	private void dismissSlot() {
		if (mLayoutSlot != null)
		{
			if (mLayoutSlot.getVisibility() == View.VISIBLE)
			{
				mLayoutSlot.setVisibility(View.GONE);
				Animation closeWeiboAnim = AnimationUtils.loadAnimation(TableView.this, R.anim.anim_left_out);
				mLayoutSlot.startAnimation(closeWeiboAnim);
			}
		}
	}

	
	/**
	 * 显示或隐藏老虎机档次布局
	 */
	private void showOrDismissSlotTypelayout() {
		LinearLayout ll = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_2000000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(ll, R.id.slot_value_200, mListenerSlotType);
		Button btn1 = (Button) ll.findViewById(R.id.slot_value_2000000);
		Button btn2 = (Button) ll.findViewById(R.id.slot_value_200000);
		Button btn3 = (Button) ll.findViewById(R.id.slot_value_20000);
		Button btn4 = (Button) ll.findViewById(R.id.slot_value_2000);
		Button btn5 = (Button) ll.findViewById(R.id.slot_value_200);
		btn1.setText(CommonUtils.getInstance().getChangeDataFormat(2000000L));
		btn2.setText(CommonUtils.getInstance().getChangeDataFormat(200000L));
		btn3.setText(CommonUtils.getInstance().getChangeDataFormat(20000L));
		btn4.setText(CommonUtils.getInstance().getChangeDataFormat(2000L));
		btn5.setText(CommonUtils.getInstance().getChangeDataFormat(200L));
		if (ll.getVisibility() == View.VISIBLE) {
			ll.setVisibility(View.GONE);
		} else {
			ll.setVisibility(View.VISIBLE);
			//恢复老虎机显示为原始图片
			ScrollLayoutVertical scrollView_1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
			ScrollLayoutVertical scrollView_2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
			ScrollLayoutVertical scrollView_3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
			scrollView_1.scrollTo(0, 0);
			scrollView_2.scrollTo(0, 0);
			scrollView_3.scrollTo(0, 0);
		}
	}

	
	/**
	 * 老虎机十次
	 */
	private void setTenSlot() {
		// A new run can start only while no spin is pending (isClickSlotTen), but a running one
		// can always be cancelled.
		if(bSlotTen||isClickSlotTen){
			bSlotTen=!bSlotTen;
			if(bSlotTen){
				slot_count=0;
				isSureStartSlot=false;
				startSlot();
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.dialog_cancel);
			}else{
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
			}
		}
	}

	
	/**
	 * Sends one spin request at the current stake; when game money is below the stake it shows the
	 * get-chips dialog instead and leaves the flags unchanged.
	 */
	private void startSlot() {
		if (personInformation != null) {
			if (personInformation.getGameMoney() < slot_buy_value) {
				if (dialogTools == null) {
					dialogTools = new DialogTools(TableView.this);
				}
				dialogTools.showGetChipsAlertDialog(
						getString(R.string.slot_toast_noenough_money),
						getString(R.string.get_chips));
				return;
			}
		}
		// Cleared until the result arrives, so a ten-spin run cannot be started over a pending
		// spin.
		isClickSlotTen=false;
		Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
		
	}

	private void showSlotValueDlg() {
		LayoutInflater inflater = (LayoutInflater) TableView.this
		.getSystemService(LAYOUT_INFLATER_SERVICE);
		View concert = inflater.inflate(R.layout.slot_type_layout, null);
		
		String strPer1 = getString(R.string.per, "60");
		String strPer2 = getString(R.string.per, "40");
		String strPer3 = getString(R.string.per, "30");

		String str1 = getString(R.string.slot_pot_title2, (" " + strPer1));
		String str2 = getString(R.string.slot_pot_title2, (" " + strPer2));
		String str3 = getString(R.string.slot_pot_title2, (" " + strPer3));
		// Payout lines are multiples of the stake; e.g. at 200 they read 20000, 10000, 6000, 2000,
		// 400 and 100.
		String str4 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*100);
		String str5 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*50);
		String str6 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*30);
		String str7 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*10);
		String str8 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value*2);
		// Half the stake is cast to long, so an odd stake would be rounded down; the five tiers
		// are all even.
		String str9 = CommonUtils.getInstance().getChangeDataFormat((long)(slot_buy_value*0.5));

		CommonUI.setTextViewLabel(concert, R.id.slot_type_value1, str1);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value2, str2);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value3, str3);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value4, str4);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value5, str5);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value6, str6);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value7, str7);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value8, str8);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value9, str9);

		Dialog dialog = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
		int x_size = mResources.getDimensionPixelSize(R.dimen.layx294);
		int y_size = mResources.getDimensionPixelSize(R.dimen.layy384);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(x_size, y_size);
		dialog.addContentView(concert,params);
		dialog.setCanceledOnTouchOutside(true);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	
	//************************************************ 老虎机结束 ************************************************
	

	
	/**
	 * Fetches the activity list off the UI thread and hands it to mHandler (what = 20) only when
	 * it is non-empty.
	 */
	private void loadActivities()
	{
		new Thread(){
			@Override
			public void run() {
				activities = AmfService.activities();
				if(activities != null && activities.size()>0){
					Message msg = mHandler.obtainMessage();
					//加载活动
					msg.what = 20;
					msg.sendToTarget();
				}else{
					// With no activities the panel flag is set back to "true" so the panel is not
					// left hidden.
					if(CommonTools.getInfo(TableView.this, "Panel", "isOpenPanel", "true").equals("false")){
						CommonTools.setInfo(TableView.this, "Panel", "isOpenPanel", "true");
					}
				}
			}
		}.start();
	}

	
	private void refreshActivityView()
	{
		addPages();
		addPointsImageViews();
		viewPageAdapter = new ActivitiesAdapter(this, viewPagesList, activities);
		viewpages.setAdapter(viewPageAdapter);
		viewpages.setOnPageChangeListener(onPagesChangeListener);
		
		//忽略不做动画显示的列表,多于1个需要做此操作
		if(activities.size() > 1){
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		}else if(activities.size() == 1){
			if(activities.get(0).getId() != 7 && activities.get(0).getId() != 8 
					&& activities.get(0).getId() != 9&& activities.get(0).getId() != 11){
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.sendToTarget();
			}
		}
		
		
		// Activity 5 has two daily claim windows; the server time, or 0 when no status is known,
		// picks which countdown to run.
		for(int i = 0; i < activities.size(); i++){
			if(activities.get(i).getId() == 5){
				long curTime = 0;
				if(activitiesStatus != null){
					curTime = activitiesStatus.getServerTime();				//获取服务器的当前时间
				}
				// Only one Timer task may run, so any earlier countdown is cancelled before a new
				// one is scheduled.
				stoptimer();
				// Before a window opens, TimeLastTask counts down to its start and the claimed
				// flag is reset to "0".
				if(curTime < activities.get(i).getDailyStartDate()){	//还没有进入领奖时间
						long lastTime = activities.get(i).getDailyStartDate() - curTime;
						TimeLastTask task = new TimeLastTask(lastTime, mHandler, activities);
						startTimer(task);
						CommonTools.setInfo(this, "GetChips", "isGetChips", "0");
				}else if(curTime < activities.get(i).getDailyStartDate1() && curTime > activities.get(i).getDailyEndDate()){
						long lastTime = activities.get(i).getDailyStartDate1() - curTime;
						TimeLastTask task = new TimeLastTask(lastTime, mHandler,activities);
						startTimer(task);
						CommonTools.setInfo(this, "GetChips", "isGetChips", "0");
				}else if(curTime > activities.get(i).getDailyStartDate() && curTime < activities.get(i).getDailyEndDate()){
					//显示领奖标志
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what=3;
					mHandler.sendMessage(message);
					long lastTime = activities.get(i).getDailyEndDate() - curTime;
					TimeLastTask1 task = new TimeLastTask1(lastTime, mHandler,activities);
					startTimer(task);
				}else if(curTime > activities.get(i).getDailyStartDate1() && curTime < activities.get(i).getDailyEndDate1()){
					//显示领奖标志
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what=3;
					mHandler.sendMessage(message);
					long lastTime = activities.get(i).getDailyEndDate1() - curTime;
					TimeLastTask1 task = new TimeLastTask1(lastTime, mHandler,activities);
					startTimer(task);
				}else if(curTime > activities.get(i).getDailyEndDate1()){
						long lastTime = -1;
						TimeLastTask task = new TimeLastTask(lastTime, mHandler,activities);
						startTimer(task);
				}
			}else if(activities.get(i).getId() == 6){
				Game.getSocketService().handsPrizes();
			}else if(activities.get(i).getId() == 11){
				
				activityTools = new ActivityTools(this, mHandler);
				
				// The first-recharge entry is animated only for paying players; otherwise the
				// plain recharge button is shown.
				if(Game.getHomeModel().isPay()){
					rechargeBtnBg.setVisibility(View.VISIBLE);
					rechargeBtn.setBackgroundResource(R.drawable.first_recharge_table_enter);
					if(activityTools != null){
						activityTools.controlThread(true,255,false,true);
					}
				}else{
					rechargeBtnBg.setVisibility(View.GONE);
					rechargeBtn.setBackgroundResource(R.drawable.table_recharge_button_selector);
					if(activityTools != null){
						activityTools.controlThread(false,255,false,true);
					}
				}
			}
		}
	}

	
	/**
	 * A cancelled Timer cannot schedule again, so a new one is made after stoptimer; the task
	 * first runs after 1s and then every second.
	 */
	private void startTimer(TimerTask task){
		if(mTimer == null){
		    mTimer = new Timer();
		}
		mTimer.schedule(task, 1000, 1000);
	}

	
	private void stoptimer(){
		if(mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * desc:荷官提示语动画.
	 * @return void
	 */
	private void dealerTipAnim(){
		dealerTipAnim.setBackgroundResource(R.drawable.dealer_tips_gif1);
		Drawable tipBackground = dealerTipAnim.getBackground();
		final AnimationDrawable anim1 = (AnimationDrawable) tipBackground;
		anim1.start();
		// After 1100 ms the first animation is stopped and its first frame is left as a static
		// background.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				anim1.stop();
				dealerTipAnim.clearAnimation();
				dealerTipAnim.setBackgroundDrawable(anim1.getFrame(0));
			}
		}, 1100);//1100
		
		// The second tip animation starts 485 ms after the first. It then runs for 13*30 = 390 ms
		// before its background is cleared.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dealerTipAnim1.setBackgroundResource(R.drawable.dealer_tips_gif2);
				Drawable tipBackground = dealerTipAnim1.getBackground();
				final AnimationDrawable anim2 = (AnimationDrawable) tipBackground;
				anim2.start();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						anim2.stop();
						dealerTipAnim1.setBackgroundResource(0);
					}
				}, 13*30);//390
			}
		}, 485);
	}

 
	
	/**
	 * desc:荷官提示筹码动画.
	 * @return void
	 */
	private void dealerTipChipAnim(final int uId,int bet){
		if(tableInfo == null || personInformation == null){
			return;
		}
		if(hashPlayer == null){
			hashPlayer = tableInfo.getPlayers();
		}
		// Stays -1 when the user is not found at any seat, and getPlayerLayout then receives -1.
		// When several seats match, the last one wins.
		byte seatNo = -1;
		// Seats 0 through s_tablePlayers-1 are scanned. The key is a Byte, so the loop index is
		// boxed to Byte to match the map's keys.
		for (byte i = 0; i < s_tablePlayers; i++) {
			TablePlayer player = hashPlayer.get(i);
			if(player == null){
				continue;
			}
			if(uId == player.getUserId()){
				seatNo = player.getSeatNo();
			}
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx40), mResources.getDimensionPixelSize(R.dimen.layy40));
		// Target point: the chip view is centred horizontally on the dealer image and its bottom
		// edge lines up with the dealer's bottom edge.
		float tox = dealerTipAnim.getLeft() + dealerTipAnim.getWidth()/2 - params.width/2;
		float toy = dealerTipAnim.getTop() + dealerTipAnim.getHeight() - params.height;
		View view = getPlayerLayout(seatNo);
		LayoutInflater inflater = LayoutInflater.from(this);
		if(inflater == null){
			return;
		}
		final View chipsAnimView = inflater.inflate(R.layout.dealer_tips_chips, null);
		TextView allin_precent_tv = (TextView) chipsAnimView.findViewById(R.id.dealer_tips_chips_num);
		allin_precent_tv.setText(""+ CommonUtils.getInstance().setUnit(bet));
		chipsAnimView.setLayoutParams(params);
		mainLayout.addView(chipsAnimView);				
		// Start point: the chip view is centred on the seat's layout. Both points rely on layouts
		// already having been measured, because getLeft and getWidth return 0 before that.
		float fromx = view.getLeft() + view.getWidth()/2 - params.width/2;
		float fromy = view.getTop() + view.getHeight()/2 - params.height/2;
		Animation chipsAnimation = getTranslateAnimation(true, new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {		}
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationEnd(Animation animation) { }
		}, 1000, fromx, tox, fromy ,toy);
		chipsAnimView.startAnimation(chipsAnimation);
		// 动画结束后去除筹码飞效果
		handler.postDelayed(new Runnable() {
			public void run() {
				mainLayout.removeView(chipsAnimView);
				handler.postDelayed(new Runnable() {//动画显示需要做出延时
					public void run() {
						// The dealer tip animation plays only when the chip came from the local
						// user.
						if(uId == personInformation.getUserId()){
							dealerTipAnim();
						}
					}
				}, 50);
			}
		}, 1000);
	}

	
	/**
	 * Picks the smaller of the two rounded ratios so neither side drops below its requested size.
	 * Example: a 1000x600 image with a 300x300 target gives ratios 3 and 2, so 2 is used. Returns
	 * 1 when the image already fits.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
			int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// The sample size is fixed at 2 here, so reqWidth and reqHeight have no effect on the
		// result. RGB_565 halves the memory of each pixel compared with ARGB_8888 but drops alpha.
		options.inSampleSize = 2;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	
	private void setViewBg1(View view, int resId, int reqWidth, int reqHeight) {
		if (resId == 0) {
			view.setBackgroundDrawable(null);
		} else {
			// The cache key is only the resource id, so one cached bitmap is reused for every
			// requested size of that resource.
			String imageKey = String.valueOf(resId);
			Bitmap bitmap = getBitmapFromMemCache(imageKey);

			if (bitmap != null) {
				view.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else {
				Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), resId, reqWidth, reqHeight);
				view.setBackgroundDrawable(new BitmapDrawable(bitmap2));
				addBitmapToMemoryCache(String.valueOf(resId), bitmap2);
			}
		}
	}

	/**
	 * desc:设置图片显示.
	 * @param view
	 * @param resId
	 * @param reqWidth
	 * @param reqHeight
	 * @return void
	 */
	private void setViewImage(ImageView view, int resId, int reqWidth, int reqHeight) {
		if (resId == 0) {
			view.setImageDrawable(null);
		} else {

			String imageKey = String.valueOf(resId);
			Bitmap bitmap = getBitmapFromMemCache(imageKey);

			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else {
				Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), resId, reqWidth, reqHeight);
				view.setImageBitmap(bitmap2);
				addBitmapToMemoryCache(String.valueOf(resId), bitmap2);
			}
		}
	}

	private Bitmap getMemoryBitmap(int resId, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		String imageKey = String.valueOf(resId);
		bitmap = getBitmapFromMemCache(imageKey);

		if (bitmap == null) {
			bitmap = decodeSampledBitmapFromResource(getResources(), resId,
					reqWidth, reqHeight);
			addBitmapToMemoryCache(imageKey, bitmap);
		}
		return bitmap;
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// The first bitmap stored under a key is kept. A later put with the same key is ignored
		// rather than replacing it.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	
	/**
	 * desc:设置亮牌.
	 * @param hashMap
	 * @return void
	 */
	private void openHandlePoker(final ByteHashMap hashMap){
		int userid = hashMap.getInt((byte) 1);
		byte for1 = hashMap.getByte((byte) 2);
		byte for2 = hashMap.getByte((byte) 3);
		// A zero value in any field means nothing is shown. The local user's own cards are never
		// redrawn here.
		if (userid != 0 && for1 != 0 && for2 != 0 && userid != personInformation.getUserId()) {
			TablePlayer player = tableInfo.getPlayer(userid);
			if(player != null){
				byte seat = player.getSeatNo();
				ImageView ivUserPoker1 = getPlayerPoker1(seat, true);// 玩家手牌1
				ImageView ivUserPoker2 = getPlayerPoker1(seat, false);// 玩家手牌2
				// Both card views must exist, or nothing is changed, including the gift alpha.
				if(ivUserPoker1 == null || ivUserPoker2 == null){
					return;
				}
				// 礼物半透明
				setGiftBgAlpha(seat, 127);
				// 变更小手牌显示
				setSmallPokerdismiss(seat);
				// 可视小手牌设置
				setViewVisible(ivUserPoker1);
				setViewVisible(ivUserPoker2);
				setViewBg1(ivUserPoker1, CommonResources.getInstance().getPokerResId(for1),mResources.getDimensionPixelSize(R.dimen.layx56), mResources.getDimensionPixelSize(R.dimen.layy84));
				setViewBg1(ivUserPoker2, CommonResources.getInstance().getPokerResId(for2),mResources.getDimensionPixelSize(R.dimen.layx56), mResources.getDimensionPixelSize(R.dimen.layy84));
			}
		}
	}

	
	
	/**
	 * 设置礼物透明样式
	 * @Title: setGiftBgAlpha
	 * @param byte seatNo
	 * @param int alpha
	 * @return void
	 */
	private void setGiftBgAlpha(byte seatNo,int alpha){
		ImageView ivGiftDrawH = getPlayerGiftLayout(seatNo);// 礼物
		if (ivGiftDrawH != null) {
			if (ivGiftDrawH.getDrawable() != null) {
				ivGiftDrawH.getDrawable().setAlpha(alpha);
			}
		}
	}

	/**
	 * desc:找到对应昵称在列表中的位置.
	 * @param array ArrayList<EliminationResultInfo>
	 * @param nickName String
	 * @return int
	 */
	private int findItem(ArrayList<EliminationResultInfo> array,String nickName) {
		// Returns 0 both when the name is missing and when it is at index 0, so callers cannot
		// tell the two apart. When the name is duplicated, the last index is returned.
		int rank = 0;
		int size = 0;
		if (array != null) {
			size = array.size();
		}
		for (int i = 0; i < size; i++) {
			// The nickName argument must be non-null whenever the list is non-empty.
			if (nickName.equals(array.get(i).getNickName())) {
				rank = i;
			}
		}
		return rank;
	}

	
	/**
	 * desc:显示用户升级.
	 * @return void
	 */
	private void showPlayerUpgrade() {
		// The flag is cleared before any other work, so each upgrade is shown at most once even if
		// a later check fails.
		if (isUserUpgrade) {
			isUserUpgrade = false;
			//设置升级
			if (Game.getHomeModel().getTableInfo()!=null) {
				PlayerUpgrade upgrade = Game.getHomeModel().getTableInfo().getUpgrade();
				if (upgrade != null) {
					int exp = upgrade.getExp();
					int nUserId = upgrade.getUserId();
					String strChip = CommonUtils.getInstance().getChangeDataFormat(upgrade.getChips());
					int nCoin = upgrade.getCoins();
					String strNextChip = CommonUtils.getInstance().getChangeDataFormat(upgrade.getNextChips());
					int nNextCoin = upgrade.getNextCoins();
					int level = 1;
					ArrayList<LevelModel> listLevelModel = Game.getHomeModel().getmLevelModel();
					if (listLevelModel!=null) {
						// The level is the first entry whose next-level experience is above exp,
						// so the list must be in ascending order. If exp exceeds every entry, the
						// level stays at 1.
						for (LevelModel model : listLevelModel) {
							if (exp < model.getNextLevelExp()) {
								level = model.getLevel();
								break;
							}
						}
						// 在桌面动态中提示玩家升级
						TablePlayer player =  tableInfo.getPlayer(nUserId);
						if (player != null) {
							String chatString = player.getUserName();
							tableViewDynamic(getString(R.string.user_upgrade, chatString, level), getResources().getColor(R.color.chat_for_tableview_dynamic));
						}
						// 设置为自己升级
						if (Game.getHomeModel().getPersionModel().getUserId() == nUserId) {
							// 通知修改玩家等级
							Game.getHomeModel().getPersionModel().setExperience(exp);
							Game.getHomeModel().getPersionModel().setLevel((short)level);
							
							LayoutInflater inflater = LayoutInflater.from(this);
							final View convert = inflater.inflate(R.layout.table_player_upgrade, null);
							ImageView iv = (ImageView) convert.findViewById(R.id.player_upgrade_lv);
							int resid = 0;
							// Only levels 1 to 15 have a badge. For any other level, resid stays 0
							// and no background is set.
							switch (level) {
							case 1:
								resid = R.drawable.upgrade_lv1;
								break;
							case 2:
								resid = R.drawable.upgrade_lv2;
								break;
							case 3:
								resid = R.drawable.upgrade_lv3;
								break;
							case 4:
								resid = R.drawable.upgrade_lv4;
								break;
							case 5:
								resid = R.drawable.upgrade_lv5;
								break;
							case 6:
								resid = R.drawable.upgrade_lv6;
								break;
							case 7:
								resid = R.drawable.upgrade_lv7;
								break;
							case 8:
								resid = R.drawable.upgrade_lv8;
								break;
							case 9:
								resid = R.drawable.upgrade_lv9;
								break;
							case 10:
								resid = R.drawable.upgrade_lv10;
								break;
							case 11:
								resid = R.drawable.upgrade_lv11;
								break;
							case 12:
								resid = R.drawable.upgrade_lv12;
								break;
							case 13:
								resid = R.drawable.upgrade_lv13;
								break;
							case 14:
								resid = R.drawable.upgrade_lv14;
								break;
							case 15:
								resid = R.drawable.upgrade_lv15;
								break;
							}
							if (resid != 0) {
								iv.setBackgroundResource(resid);
							}
							RelativeLayout.LayoutParams lvParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
							int margin;
							// For the "hu" version tag, one-digit levels get a wider left margin
							// than two-digit ones.
							if("hu".equals(CommonUtils.getInstance().versionTag)){
								if(level >= 1 && level <= 9){
									margin = mResources.getDimensionPixelSize(R.dimen.layx148);
								}else{
									margin = mResources.getDimensionPixelSize(R.dimen.layx118);
								}
							}else{
								margin = mResources.getDimensionPixelSize(R.dimen.layx272);
							}
							lvParams.leftMargin = margin;
							String addChipsMsg = "";
							String addNextChipsMsg = "";
							// A negative coin count leaves both messages empty, but the two hints
							// are still shown.
							if (nCoin == 0) {
								addChipsMsg = getString(R.string.upgrade_msg1,strChip);
								addNextChipsMsg = getString(R.string.upgrade_msg2,strNextChip);
							} else if (nCoin > 0){
								addChipsMsg = getString(R.string.upgrade_msg11,strChip,String.valueOf(nCoin));
								addNextChipsMsg = getString(R.string.upgrade_msg21,strNextChip,String.valueOf(nNextCoin));
							}
							CommonTools.showHintLong(this, addChipsMsg);
							CommonTools.showHintLong(this, addNextChipsMsg);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
							params.addRule(RelativeLayout.CENTER_IN_PARENT);
							mainLayout.addView(convert,params);
							Animation animationIn = AnimationUtils.loadAnimation(this,R.anim.anim_upgrade_in);
							convert.startAnimation(animationIn);
							Runnable runnable = new Runnable() {
								@Override
								public void run() {
									Animation animationOut = AnimationUtils. loadAnimation(TableView. this, R.anim.anim_upgrade_out);
									convert.startAnimation(animationOut);
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											mainLayout.removeView(convert);
										}
									},1000);
								}
							};
							// The upgrade view stays in for 2000 ms, then the out-animation runs
							// and the view is removed 1000 ms later.
							this.handler.postDelayed(runnable,2000 );
						}
					}
				}
			}
		}
	}

	
	/**
	 * desc:显示手牌赢得动画.
	 * @return void
	 */
	private void showWinner() {
		final ImageView iv = new ImageView(this);
		iv.setBackgroundResource(R.drawable.table_winner_toast);
		int width = mResources.getDimensionPixelSize(R.dimen.layx421);
		int height = mResources.getDimensionPixelSize(R.dimen.layy121);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.addView(iv,params);
		Animation animationIn = AnimationUtils.loadAnimation(this,R.anim.anim_upgrade_in);
		iv.startAnimation(animationIn);
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Animation animationOut = AnimationUtils. loadAnimation(TableView. this, R.anim.anim_upgrade_out);
				iv.startAnimation(animationOut);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.removeView(iv);
						refreshButtonPanel();
					}
				},1000);
			}
		};
		// The button panel is refreshed only after the winner image is removed, about 2000 ms
		// after it is added.
		this.handler.postDelayed(runnable,1000 );
	}

	private void addPages() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		viewPagesList = new ArrayList<View>();//clear
		int sum = activities.size();
		for (int i = 0; i < sum; i++) {
			// Activities with ids 7, 8, 9 and 11 get no page. As a result, page positions do not
			// match indexes in the activities list.
			if(activities.get(i).getId() != 7 && activities.get(i).getId() != 8 && activities.get(i).getId() != 9 && activities.get(i).getId() != 11){
				viewPagesList.add(mInflater.inflate(R.layout.activity_item_layout, null));
			}
		}
	}

	
	
	
	private void addPointsImageViews(){
		// One dot is made per page. The dot array must be rebuilt after addPages, because it is
		// sized from viewPagesList.
		pointsImageViews = new ImageView[viewPagesList.size()];// 名称为pointsImageViews
		// 的小点图片数组就是viewPagesList.size() 个
		for (int i = 0; i < viewPagesList.size(); i++) {
			ImageView point = new ImageView(this);
			// 设置点图片的宽高
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.layx10),
					getResources().getDimensionPixelSize(R.dimen.layx10));
			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.layx10);
			point.setLayoutParams(layoutParams);
			pointsImageViews[i] = point;
			// 为小点图片设置单独的背景,设置默认点
			if (i == 0) {
				point.setBackgroundResource(R.drawable.tutorial_move_focus); // 选中某一个点
			} else {
				point.setBackgroundResource(R.drawable.tutorial_move_not_focus);
			}
			// Any exception from addView is swallowed, so a dot may be missing from the container
			// while still held in the array.
			try {
				viewpoints.addView(point);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 提示用户手牌赢得奖励 handsType(SByte)^(SInt)
	 * @Title: handsPrizes
	 * @param ByteHashMap byteHashMap
	 * @return void
	 */
	private void handsPrizes(ByteHashMap byteHashMap){
		byte handsType = byteHashMap.getByte((byte) 2);
		int free_chips = byteHashMap.getInt((byte) 3);
		// The type byte is turned into a string resource id, and getString fails if that id is not
		// valid.
		String key = getString(CommonResources.getInstance().getWinnerPokerType1(handsType));
		LayoutInflater inflater = LayoutInflater.from(this);
		final View convert = inflater.inflate(R.layout.get_free_chips_prize_dialog, null);
		View championshipView = convert.findViewById(R.id.championship_gameover_rank);
		championshipView.setVisibility(View.INVISIBLE);
		CommonUI.setTextViewLabel(convert, R.id.get_free_chips, getResources().getString(R.string.hands_prizes_tip,key, CommonUtils.getInstance().getChangeDataFormat(free_chips)));
		CommonUI.setupViewOnClickListener(convert, R.id.get_free_chips_btn,new android.view.View.OnClickListener() {
					public void onClick(View v) {
						// This dismisses whichever dialog the field holds when the click happens,
						// which is the most recently created one.
						handsPrizesDlg.dismiss();
					}
				});
		handsPrizesDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.layx420), 
				getResources().getDimensionPixelSize(R.dimen.layx320));
		handsPrizesDlg.setContentView(convert,params);
		handsPrizesDlg.show();
	}

	
	/**
	 * desc:显示返回对话框信息.
	 * @return void
	 */
	private void showBackDlgInfo() {
		// This guard keeps a second back dialog from opening while one is already showing.
		if (mDlgBack == null || !mDlgBack.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View convert = inflater.inflate(R.layout.table_back_dialog, null);
			LinearLayout backToHallButton = (LinearLayout) convert.findViewById(R.id.table_back_dlg_hall);
			LinearLayout StandUpButton = (LinearLayout) convert.findViewById(R.id.table_back_dlg_standup);
			LinearLayout CloseButton = (LinearLayout) convert.findViewById(R.id.table_back_dlg_close);
			//设定起立选项是否可用
			ImageView StandUpButtonIv = (ImageView) convert.findViewById(R.id.table_back_dlg_standup_iv);
			TextView StandUpButtonTv = (TextView) convert.findViewById(R.id.table_back_dlg_standup_tv);
			if (personInformation != null && personInformation.getSitdown()) {
				StandUpButtonIv.setBackgroundResource(R.drawable.table_back_standup);
				StandUpButtonTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			} else {
				StandUpButtonIv.setBackgroundResource(R.drawable.table_back_standup_grey);
				StandUpButtonTv.setTextColor(mResources.getColor(R.color.all_happy_color));
			}
			backToHallButton.setOnClickListener(onButtonClick);
			StandUpButton.setOnClickListener(onButtonClick);
			CloseButton.setOnClickListener(onButtonClick);
			mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);

			int w = mResources.getDimensionPixelSize(R.dimen.layx208);
			int h = mResources.getDimensionPixelSize(R.dimen.layy178);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
			mDlgBack.setContentView(convert, params); // 设置布局
			mDlgBack.setCanceledOnTouchOutside(true); // Touch外面关闭画面
			// 设置窗口属性
			Window window = mDlgBack.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// With gravity at the top-left, the dialog is anchored to the top-left corner of the
			// window instead of the centre.
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			lp.windowAnimations = R.style.Animation_Dialog_TopInOut; // 设置窗口动画
			window.setAttributes(lp);
			mDlgBack.show();
		}
	}

	
	/**
	 * desc:跳转到大家乐.
	 * @return void
	 */
	private void showDajialeDlg() {
		CommonTools.startActivity(TableView.this, DaJiaLeActivity.class);
	}

	
	private void updateDajialePot() {
		if (Game.getHomeModel().getTableInfo()!=null) {
			int dajiale_current_pot = Game.getHomeModel().getTableInfo().getAllHappyPot();
			// A pot of zero or less leaves the previous text unchanged.
			if(dajiale_current_pot > 0){
				dajialePotTv.setText(CommonUtils.getInstance().getChangeDataFormat(dajiale_current_pot)); 
			}
		}
	}

	
	private void updateAllHappyStatus() {
		// Any value other than 0 is treated as on.
		if(allHappyStatus == 0){//off
			allHappyButton.setBackgroundResource(R.drawable.table_checkbox_unchecked_selector);
		} else {//on 1
			allHappyButton.setBackgroundResource(R.drawable.table_checkbox_checked_selector);
		}
	}

	
	private boolean isAllHappyRoom(){
		// This requires a normal room, not a championship, weekly or elimination room, with a big
		// blind of at least 200.
		return (!isChampionshipRoom() && !isWeeklyTournamentRoom() 
				&& !isEliminationRoom() && roomInfoBigBlind >= 200);
	}

    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        int width;
        int height;

        public BitmapWorkerTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        // 在后台解码图片并放入内存缓存
        @Override
        protected Bitmap doInBackground(Integer... params) {
            final Bitmap bitmap = decodeSampledBitmapFromResource(getResources(), params[0], width, height);
            addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
            return bitmap;
        }
    }

    private void showAllHappyAnim() {
        // Status 0 shows a static frame. Any other value restarts the animation from its first
        // frame.
        if (allHappyStatus == 0) {
            dajialeImg.setBackgroundResource(R.drawable.dajiale_gif_1);
        } else {
            dajialeImg.setBackgroundResource(R.drawable.dajiale_animation);
            AnimationDrawable d = (AnimationDrawable) dajialeImg.getBackground();
            if (d.isRunning()) {
                d.stop();
            }
            d.start();
        }
    }

    // 显示推送的回归欢迎对话框
    private void showWelcomeComeBackDlg() {
        // vtype 5 is consumed once: it is reset before the message is checked, so an empty or
        // "null" message still clears it and no dialog is shown.
        if (GcmConstants.vtype == 5) {
            GcmConstants.vtype = 0;
            CommonTools.DebugLog("TableView", "sendChipMsg:" + GcmConstants.sendChipMsg);
            // The message may hold the literal text "null", so it is treated the same as empty.
            if (!TextUtils.isEmpty(GcmConstants.sendChipMsg) && !"null".equals(GcmConstants.sendChipMsg)) {
                LayoutInflater in = LayoutInflater.from(TableView.this);
                View convertView = in.inflate(R.layout.push_dialog, null);
                CommonUI.setupViewOnClickListener(convertView, R.id.push_dialog_ok, mAllHappyListener);
                CommonUI.setupViewOnClickListener(convertView, R.id.push_dialog_close, mAllHappyListener);

                TextView tv = (TextView) convertView.findViewById(R.id.push_dialog_tv2);
                tv.setText(GcmConstants.sendChipMsg);

                mDlgWelcomePush = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);

                int screenW = mResources.getDimensionPixelSize(R.dimen.layx476);
                int screenH = mResources.getDimensionPixelSize(R.dimen.layy328);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, screenH);
                mDlgWelcomePush.setContentView(convertView, params);

                mDlgWelcomePush.show();
            }
        }
    }

    /** 加载音乐池 */
    private void loadSoudPool() {
        // 最多同时播放4个音频流
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);
        int loadId1 = mSoundPool.load(this, R.raw.chipin, 1);
        int loadId2 = mSoundPool.load(this, R.raw.colectchips, 1);
        int loadId3 = mSoundPool.load(this, R.raw.handcard, 1);
        int loadId4 = mSoundPool.load(this, R.raw.myturn, 1);
        int loadId5 = mSoundPool.load(this, R.raw.publiccard123, 1);
        int loadId6 = mSoundPool.load(this, R.raw.publiccard45, 1);
        int loadId7 = mSoundPool.load(this, R.raw.fold, 1);
        int loadId8 = mSoundPool.load(this, R.raw.check, 1);

        // Maps raw resource ids to pool sound ids so callers can play by resource id. The load
        // listener must copy entries into mSoundPoolIdsCompleted before they can be played.
        mSoundPoolIds.put(R.raw.chipin, loadId1);
        mSoundPoolIds.put(R.raw.colectchips, loadId2);
        mSoundPoolIds.put(R.raw.handcard, loadId3);
        mSoundPoolIds.put(R.raw.myturn, loadId4);
        mSoundPoolIds.put(R.raw.publiccard123, loadId5);
        mSoundPoolIds.put(R.raw.publiccard45, loadId6);
        mSoundPoolIds.put(R.raw.fold, loadId7);
        mSoundPoolIds.put(R.raw.check, loadId8);
    }

    /** 播放动作音效 */
    private void playAnimMusic(int rawId) {
        // Plays only sounds whose load has finished, meaning they are in mSoundPoolIdsCompleted,
        // not just requested in mSoundPoolIds. A missing key or an id of 0 is skipped silently.
        if (isSoundOpen && null != mSoundPoolIdsCompleted && mSoundPoolIdsCompleted.containsKey(rawId)) {
            int soundId = mSoundPoolIdsCompleted.get(rawId);
            if (soundId != 0 && null != mSoundPool) {
                // Left and right volume 1, priority 1, no loop (0) and normal rate (1).
                mSoundPool.play(soundId, 1, 1, 1, 0, 1);
            }
        }
    }

    // 进入在线好友所在的房间
    private void joinFriendRoom() {
        // The flag is cleared before the checks, so a failed join is not retried automatically.
        mDlgOnlineFriend.isJoinFriendRoom = false;
        OnlineFriend onlineFriend = mDlgOnlineFriend.onlineFriend;
        if (null != onlineFriend) {
            String room_type_str = onlineFriend.getRoom_type();
            String room_id_str = onlineFriend.getRoomid();
            // Room fields may be null, empty, the text "null" or "0"; any of these means the
            // friend is not in a room.
            if (null != room_type_str && null != room_id_str && !"".equals(room_type_str) && !"".equals(room_id_str)
                    && !"null".equals(room_type_str) && !"null".equals(room_id_str) && !"0".equals(room_type_str)
                    && !"0".equals(room_id_str)) {
                try {
                    // Byte.parseByte throws for values outside -128..127, and that is caught
                    // below. Only room types 1..5 lead to enterRoom.
                    byte room_type = Byte.parseByte(room_type_str);
                    int room_id = Integer.parseInt(room_id_str);
                    if (room_type > 0 && room_type <= 5) {
                        enterRoom(room_id, room_type);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 六人桌时调整消息图标的位置
    private void setMailPosition() {
        // Only six-seat tables move the mail button: it goes left of seat seven with a negative
        // right margin.
        if (s_tablePlayers == 6) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBtnMailCount.getLayoutParams();
            lp.rightMargin = -mResources.getDimensionPixelSize(R.dimen.layx30);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.table_player_closewise_seven);
        }
    }

    // 更新好友消息数量
    private void updateFriendMailCount() {
        if (null != mBtnMailCount && null != msgList) {
            int size = msgList.size();
            if (size > 0) {
                mBtnMailCount.setVisibility(View.VISIBLE);
                // Shows the pending friend-message count. Zero hides the button and removes its
                // listener.
                mBtnMailCount.setText("" + size);
                mBtnMailCount.setOnClickListener(mFriendMailListener);
            } else {
                mBtnMailCount.setVisibility(View.GONE);
                mBtnMailCount.setOnClickListener(null);
            }
        }
    }

    // 好友申请message的展示
    private void showFriendRequestDialog(MessageInformation message) {
        // Throws NumberFormatException if the message id is not numeric; nothing here catches it.
        int id = Integer.parseInt(message.getId());
        String type = message.getType();
        String value = message.getValue();
        String fid = message.getFid();
        final String userName = message.getF_nickname();
        String msg = message.getMsg();
        String picurl = "";
        // type "1" with value "REQ" is an incoming friend request. type "2" with value "P" is a
        // confirmation of this user's request. A message matching neither shows nothing.
        if (type.equals("1") && "REQ".equals(value)) {
            // 加好友申请消息以逗号分隔，第二项用于取Facebook头像
            String[] split = msg.split("\\,");
            // Byte.valueOf throws on a null or non-numeric utype. Usertypes other than 0 and 1
            // leave picurl empty.
            byte usertype = UtypeUtils.getUsertype(Byte.valueOf(message.getF_utype()));
            if (usertype == 0) {
                picurl = Constant.getFacebookPhotoUrl(split[1], 60);
            } else if (usertype == 1) {
                picurl = Constant.getVisitorPhotoUrl(Integer.parseInt(fid));
            }
            final String textViewMsg = getString(R.string.addfriend_someone_request, userName);
            LayoutInflater inflater = LayoutInflater.from(TableView.this);
            final View convertView = inflater.inflate(R.layout.table_friend_request_dialog, null);
            CommonUI.setTextViewLabel(convertView, R.id.table_friend_mail_msg, textViewMsg);
            ImageButton close = (ImageButton) convertView.findViewById(R.id.close_btn);
            ImageButton faceBtn = (ImageButton) convertView.findViewById(R.id.table_friend_mail_add);
            ImageView photo = (ImageView) convertView.findViewById(R.id.table_friend_mail_photo);
            imageLoader.displayImage(picurl, photo);
            final Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing or cancelling deletes the message, so the request is not shown
                    // again.
                    Game.getSocketService().deleteMessages(new int[] { id });
                    dialog.dismiss();
                }
            });
            faceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting sends addFriend with 2 and reloads the friend list. This path does
                    // not call deleteMessages.
                    Game.getSocketService().addFriend((byte) 2, id);
                    getFriends();
                    dialog.dismiss();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    // 取消消息
                    Game.getSocketService().deleteMessages(new int[] { id });
                }
            });

            int screenW = mResources.getDimensionPixelSize(R.dimen.layx430);
            int screenH = mResources.getDimensionPixelSize(R.dimen.layy200);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, screenH);
            dialog.setContentView(convertView, params);
            dialog.show();
        }
        // Uses value.equals, so a null value throws here. The request branch above uses
        // "REQ".equals(value), which tolerates null.
        if (value.equals("P") && type.equals("2")) {
            // 我的申请收到确认
            LayoutInflater inflater = LayoutInflater.from(TableView.this);
            final View convertView = inflater.inflate(R.layout.table_friend_sure_dialog, null);
            String textt = userName + " " + getString(R.string.addfriend_success);
            CommonUI.setTextViewLabel(convertView, R.id.table_friend_mail_msg, textt);

            final Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
            ImageButton close = (ImageButton) convertView.findViewById(R.id.close_btn);
            Button ok = (Button) convertView.findViewById(R.id.table_friend_mail_sure);
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Game.getSocketService().deleteMessages(new int[] { id });
                    dialog.dismiss();
                }
            };
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    // 取消消息
                    Game.getSocketService().deleteMessages(new int[] { id });
                }
            });

            close.setOnClickListener(clickListener);
            ok.setOnClickListener(clickListener);
            int screenW = mResources.getDimensionPixelSize(R.dimen.layx430);
            int screenH = mResources.getDimensionPixelSize(R.dimen.layy200);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, screenH);
            dialog.setContentView(convertView, params);
            dialog.show();
        }
    }

    /**
     * 读取保存的applink数据，调用对应的amf回调方法
     */
    private void doApplink() {
        // The saved applink data is handled once: it is cleared only after applinkAmf returns
        // without throwing, so a failed call is retried on the next intent.
        String applinkData = CommonTools.getInfo(this, "applink", "data", null);
        CommonTools.DebugLog("TableView", "applink:" + applinkData);
        if (!TextUtils.isEmpty(applinkData)) {
            Map<String, String> urlParams = ParseUrlUtils.URLRequest(applinkData);
            String vtypeStr = urlParams.get("vtype");
            // vtype and amfmethod are taken out so that only the remaining URL parameters go into
            // the JSON payload.
            urlParams.remove("vtype");
            String method = urlParams.get("amfmethod");
            urlParams.remove("amfmethod");
            // A missing amfmethod still builds "TexasPushCallback.null", so the isEmpty check
            // below never blocks the call.
            method = "TexasPushCallback." + method;
            Set<Map.Entry<String, String>> entrys = urlParams.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                try {
                    jsonObject.put(next.getKey(), next.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String json = jsonObject.toString();
            if (!TextUtils.isEmpty(method)) {
                CommonTools.DebugLog("TableView", "applinkAmf---1:" + System.currentTimeMillis());
                try {
                    AmfService.applinkAmf(method, json);
                    CommonTools.setInfo(this, "applink", "data", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CommonTools.DebugLog("TableView", "applinkAmf---2:" + System.currentTimeMillis());
            }
            // Runs even if the amf call failed, showing whatever error code and chip text
            // GcmConstants currently holds.
            showApplinkAwardDlg();
        }
    }

    // 显示applink领取的筹码奖励
    private void showApplinkAwardDlg() {
        // 错误消息处理
        showErrorMsg();
        // 领取筹码后的奖励
        if (!TextUtils.isEmpty(GcmConstants.applinkChips) && !"null".equals(GcmConstants.applinkChips)) {
            LayoutInflater in = LayoutInflater.from(TableView.this);
            View convertView = in.inflate(R.layout.push_dialog, null);
            CommonUI.setupViewOnClickListener(convertView, R.id.push_dialog_ok, mAllHappyListener);
            CommonUI.setupViewOnClickListener(convertView, R.id.push_dialog_close, mAllHappyListener);

            TextView tv = (TextView) convertView.findViewById(R.id.push_dialog_tv2);
            tv.setText(GcmConstants.applinkChips);

            mDlgWelcomePush = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);

            int screenW = getResources().getDimensionPixelSize(R.dimen.layx476);
            int screenH = getResources().getDimensionPixelSize(R.dimen.layy328);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenW, screenH);
            mDlgWelcomePush.setContentView(convertView, params);

            mDlgWelcomePush.show();

            // Cleared after showing so the same reward dialog does not appear again.
            // applinkReturnNo is not reset, so its hint can repeat.
            GcmConstants.applinkChips = null;
        }

    }

    // applink错误消息处理
    private void showErrorMsg() {
        // Codes -12 to -15 each map to a fans hint. Any other value, including success, shows
        // nothing.
        switch (GcmConstants.applinkReturnNo) {
        case -12:
            CommonTools.showHintLong(TableView.this, R.string.fans_tips1);
            break;
        case -13:
            CommonTools.showHintLong(TableView.this, R.string.fans_tips2);
            break;
        case -14:
            CommonTools.showHintLong(TableView.this, R.string.fans_tips3);
            break;
        case -15:
            CommonTools.showHintLong(TableView.this, R.string.fans_tips4);
            break;

        default:
            break;
        }
    }

    class TimeLastTask1 extends TimerTask {
        ArrayList<ActivitiesModel> mActivities;
        private long lastTime;
        Handler mHandler;
        public TimeLastTask1(long time, Handler handler, ArrayList<ActivitiesModel> activities) {
            lastTime = time;
            mActivities = activities;
            mHandler = handler;
        }

        @Override
        public void run() {
            // Handles the gap after a daily window: at zero it schedules a TimeLastTask for the
            // time until the next window opens, so the two task types alternate.
            if (lastTime == 0) {
                for (int i = 0; i < activities.size(); i++) {
                    if (activities.get(i).getId() == 5) {
                        long time = 0;
                        long ctime = 0;
                        if (null != activitiesStatus) {
                            ctime = activitiesStatus.getServerTime();
                        }
                        // Between the first window's end and the second window's start, the wait
                        // is startDate1 - endDate; e.g. end 3600, start1 7200 gives 3600 ticks.
                        if (ctime >= activities.get(i).getDailyEndDate()
                                && ctime < activities.get(i).getDailyStartDate1()) {
                            time = activities.get(i).getDailyStartDate1() - activities.get(i).getDailyEndDate();
                            TimeLastTask timeLastTask = new TimeLastTask(time, mHandler, activities);
                            startTimer(timeLastTask);
                        } else if (ctime >= activities.get(i).getDailyEndDate1()) {
                            // Times here are in seconds, so 24 * 3600 is one day. If the next day
                            // would pass the overall end date, -1 is published as the countdown so
                            // the handler can treat the activity as over.
                            if ((ctime + 24 * 3600) > activities.get(i).getEndDate()) {
                                activityCountDown = -1L;
                                Message message = mHandler.obtainMessage();
                                message.what = 3;
                                mHandler.sendMessage(message);
                            } else {
                                // After the second window, wait until tomorrow's first window:
                                // startDate + 86400 - startDate1. With start 0 and start1 7200
                                // that gives 79200 ticks.
                                time = activities.get(i).getDailyStartDate() + 24 * 3600
                                        - activities.get(i).getDailyStartDate1();
                                TimeLastTask timeLastTask = new TimeLastTask(time, mHandler, activities);
                                startTimer(timeLastTask);
                            }
                        }
                    }
                }
                // Cancelling does not return; lastTime still drops below zero and the server time
                // still advances on this tick.
                this.cancel();
            }
            lastTime = lastTime - 1;
            if (null != activitiesStatus) {
                // Advances the locally kept server time by one second per tick, so the window
                // checks above assume a one-second schedule.
                activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
            }
        }
    }

    class TimeLastTask extends TimerTask {
        ArrayList<ActivitiesModel> mActivities;
        private Handler mHandler = null;
        private long lastTime;

        public TimeLastTask(long time, Handler handler, ArrayList<ActivitiesModel> activities) {
            lastTime = time;
            mHandler = handler;
            mActivities = activities;
        }

        @Override
        public void run() {
            // Runs once per tick: at zero it reads the shared activities list rather than
            // mActivities, and for id 5 starts a TimeLastTask1 sized to the current daily window
            // (start..end or start1..end1), then cancels itself.
            if (lastTime == 0) {
                for (int i = 0; i < activities.size(); i++) {
                    if (activities.get(i).getId() == 5) {
                        long time = 0;
                        long ctime = 0;
                        if (null != activitiesStatus) {
                            ctime = activitiesStatus.getServerTime();
                        }
                        if (ctime >= activities.get(i).getDailyStartDate()
                                && ctime < activities.get(i).getDailyEndDate()) {
                            time = activities.get(i).getDailyEndDate() - activities.get(i).getDailyStartDate();
                        } else if (ctime >= activities.get(i).getDailyStartDate1()) {
                            time = activities.get(i).getDailyEndDate1() - activities.get(i).getDailyStartDate1();
                        }
                        TimeLastTask1 timeLastTask = new TimeLastTask1(time, mHandler, activities);
                        startTimer(timeLastTask);
                    }
                }
                // cancel() stops future runs only; this tick still falls through below and sends
                // one more message 3 with lastTime going from 0 to -1.
                this.cancel();
            }

            Message message = mHandler.obtainMessage();
            // Post-decrement: the handler sees the value before this tick's subtraction, so a
            // count of 10 shows 10, 9, ... 0.
            activityCountDown = lastTime--;
            message.what = 3;
            mHandler.sendMessage(message);
            if (null != activitiesStatus) {
                activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads stored applink data each time the activity is brought back with a new intent.
        doApplink();
    }

    private class SendChipRunnable implements Runnable {

        private byte seatNo;
        private byte whichPot;
        private long potMoney;
        private int index;
        private int count;
        private byte[] cards;
        private byte card1;
        private byte card2;

        public SendChipRunnable(byte seatNo, byte whichPot, long potMoney, String currentMoney, byte[] cards,
                byte card1, byte card2, int index, int count) {
            this.seatNo = seatNo;
            this.whichPot = whichPot;
            this.potMoney = potMoney;
            this.cards = cards;
            this.card1 = card1;
            this.card2 = card2;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            // Shown first, then hidden only for pot 0, so the side pots stay visible while the
            // main pot's chips fly out.
            setViewVisible(mPotParent);
            if (whichPot == 0) {
                setViewInVisible(mPotParent);
            } else {
                setViewVisible(mPotParent);
            }
            /** 公共牌高亮显示 */
            setOpenPokerHighLight(cards);
            /** 牌的覆盖 */
            setAllplayerPokersCover();
            /** 我的手牌高亮显示 */
            setHandleCardHighLight(seatNo, cards, card1, card2);
            /** 牌的高亮显示 */
            setPersonHandlerCardHighLight(seatNo, cards, card1, card2);
            /** 发出筹码动画 */
            sendChipAnimation(seatNo, whichPot, potMoney, index, count, true);
        }

    }

	public class EnumTableViewPoker{
		public static final int POKER_LEFT = 0;
		public static final int POKER_RIGHT = 1;
		public static final int POKER_INVISIBLE = 4;
		public static final int POKER_VISIBLE = 3;
	}

	public class TableViewPokerAnimListener implements Animation.AnimationListener{
		private byte nSeatNo;
		private View view;

		/***
		 * 构造方法
		 * @param nSeatNo
		 * @param view
		 */
		public TableViewPokerAnimListener(byte nSeatNo, View view){
			super();
			this.nSeatNo = nSeatNo;
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// The side is chosen by the id of the view passed in, so other views show no card.
			switch (view.getId()) {
			case R.id.table_sendpoker_left_iv:
				sendpokerLeft();
				break;
			case R.id.table_sendpoker_right_iv:
				sendpokerRight();
				break;
			default:
				break;
			}
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			setAllSendPokerInvisible();
			gameEndInsibleAnim();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		private void sendpokerLeft(){
			setSmallLeftPokerVisible(nSeatNo);
		}

		private void sendpokerRight(){
			setSmallRightPokerVisible(nSeatNo);
		}

	}

	public class TableViewPokerAnimation implements Animation.AnimationListener{
		private ArrayList<HashMap<Integer,Object>> mList;
		private int mSeatNo;
		private int size;

		/**
		 * Queues one animation for a seat. Each entry maps key 0 to the seat number and key 1 to
		 * the animation. The size field holds the list length after the latest add and does not
		 * drop as entries are removed.
		 */
		public void addAnimation(int nSeatNo,Animation anim){
			if(mList == null){
				mList = new ArrayList<HashMap<Integer,Object>>();
				size = 0;
				mSeatNo = 0;
			}
			HashMap<Integer,Object> mHashMap = new HashMap<Integer, Object>();
			mHashMap.put(0, nSeatNo);
			mHashMap.put(1, anim);
			mList.add(mHashMap);
			size = mList.size();
		}

		public void removeAnimation(HashMap<Integer,Object> mHashMap){
			if(mList != null){
				mList.remove(mHashMap);
			}
		}

		public void start(){
			if(mList ==null || mList.size() == 0){
				return;
			}
			Animation anim = (Animation) mList.get(0).get(1);
			mSeatNo = (Integer)mList.get(0).get(0);

			// The first half of the queued entries plays on the left image and the rest on the
			// right: with size 6, entries play left while 6, 5 or 4 remain and right while 3, 2 or
			// 1 remain.
			if(size / 2 <mList.size()){
				sendpokerLeftIv.startAnimation(anim);
			}else{
				sendpokerRightIv.startAnimation(anim);
			}
			playAnimMusic(R.raw.handcard);
		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			setAllSendPokerInvisible();
			// The same half test as in start() must run before the head is removed, so the card
			// goes to the side the finished animation played on.
			if(mList != null && mList.size() != 0){
				if(size / 2 < mList.size()){
					sendpokerLeft(mSeatNo);
				}else{
					sendpokerRight(mSeatNo);
				}
				mList.remove(0);
			}
			// Starting the next entry here chains the queue until it is empty, when start()
			// returns at once.
			start();
			gameEndInsibleAnim();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		private void sendpokerLeft(int nSeatNo){
			setSmallLeftPokerVisible((byte) nSeatNo);
		}

		private void sendpokerRight(int nSeatNo){
			setSmallRightPokerVisible((byte) nSeatNo);
		}

	}

}
