package com.seltebex.texaspoker.sv.activity;

import android.app.Activity;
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
import android.os.BatteryManager;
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
import android.view.ViewGroup;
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

// 牌桌
/**
 * Poker table screen activity.
 * Table screen of the poker client. Every server packet reaches it through tableViewHandler on the
 * main thread, so the handlers below may touch views directly.
 * 德州扑克牌桌界面
 * 桌子
 */
@SuppressWarnings("deprecation")
public class TableViewHD extends BaseActivity {

	private static final int GET_MESSAGE = 0X03;
	private static final int DEL_FRIEND = 0X04;
	
	private static final String TAG = "TableViewHD";
	/** 设备震动 */
	public static boolean vibrate = false;

	/**
	 * Static, so the value is shared across every instance of this screen and outlives any single
	 * one; -1 marks it as not yet set.
	 * Static, so the remaining online time carries over when this activity is recreated. It is -1
	 * until a value is assigned.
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
	// 站起按钮
	private ImageButton standupBtn = null;
	private ImageButton cardtypeBtn = null;
	

	/** 电池信息广播接收器 */
	private PowerIntentReceiver mPowerReceiver = null;
	/** 时间广播接收器 */
	private TimeIntentReceiver mTimeReceiver = null;

	private boolean isUserUpgrade = false;

	private Dialog cardtypeDlg = null;
	private CheckBox closeVoiceBtn;
	// choices
	private TextView tableChoiceOneTv = null;//状态1下面的选项
	private TextView tableChoiceTwoTv = null;//状态2下面的选项
	private TextView tableChoiceThreeTv = null;//状态3下面的选项
	private TextView tableChoiceFourTv = null;//状态4下面的选项
	private TextView tableChoiceFiveTv = null;//状态5下面的选项
	private TextView tableChoiceSixTv = null;//状态6下面的选项
	
	private CheckBox tableChoiceOneCb = null;//自动做状态3，6的选项
	private CheckBox tableChoiceTwoCb = null;//自动做状态2的选项
	private CheckBox tableChoiceThreeCb = null;//自动做状态1，5，6的选项
	private CheckBox tableChoiceFourCb = null;//自动做状态5的选项
	private CheckBox tableChoiceSixCb = null;//随跟状态5，6，6端的选项
	
	private TextView tableChoiceOneCbTv = null;//状态3，状态6下面的TextView
	private TextView tableChoiceTwoCbTv = null;//状态2下面的TextView
	private TextView tableChoiceThreeCbTv = null;//状态1，5下面的TextView
	private TextView tableChoiceFourCbTv = null;//状态5下面的TextView
	private TextView tableChoiceSixCbTv = null;//状态5，6下面的TextView

	// ----------------------------------------------------------------
	
	private Panel panel;

	private RelativeLayout mainLayout;	
	// -----------------------state flag---------------------------------
	private boolean mIsQuickChip = false; // 是否快捷下注
	private boolean isGameStart = false;
	private boolean isFastStart = false;				// 是否快速开始
	private boolean isNetWorkError = false;
	private boolean isFirstSitdown = true;
	private boolean isOnstop = false;
	private long onStopTime = 0;
	private long onResumeTime = 0;
	
	private boolean m_bAutoLookCard = false;//记录是否是自动看牌
	private boolean m_bLookOrAbandon = false;//记录是否是过或弃
	private boolean m_bAutoFollow = false;//记录是否是自动跟注
	private boolean m_bFollowAny = false;//记录是否是随跟
	private boolean m_bAutoFold = false;////记录是否是自动弃
	private boolean hasAllHappy;//是否配置了： 大家乐
	private boolean isSoundOpen;

	//房间信息
	// ----------------------------------------------------------------------------
	/**
	 * 房间类型
	 */
	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind = 0;					// 房间小盲注
	
	
	//该房间大盲注
	private int roomInfoBigBlind = 0;//当前房间每最小买入盲注量
	private int preDealer = 0;
	private byte distance = 0;
	/**
	 * 房间信息
	 */
	private TextView roomInfoTv = null;						//房间信息

	/** 用户聊天输入框 */
	private TextView chatEt = null;	

	// -------------------定义HD玩家布局----------------------------
	// 5张公共牌布局
	// 公牌
	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;
	// 自己的手牌
	/**
	 * 玩家手牌
	 */
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	/**
	 * 六人桌玩家手牌
	 */
	private ImageView userPokerOneIv1			= null; // 下方两个小牌
	private ImageView userPokerTwoIv1 = null;
	// 9个游戏座位2边的小牌图片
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
	private ImageView arrowImg1;
	private ImageView arrowImg2;
	
	/** 座位 */
	private ImageView chair1;
	private ImageView chair2;
	private ImageView chair3;
	private ImageView chair4;
	private ImageView chair5;
	private ImageView chair6;
	private ImageView chair7;
	private ImageView chair8;
	private ImageView chair9;
	
	// 9个游戏座位view
	// 各座位的玩家组件
	private View player1;
	
	private View player2;
	
	private View player3;
	
	
	private View player4;
	
	private View player5;
	
	private View player6;
	
	
	private View player7;
	
	
	private View player8;
	
	
	private View player9;
	
	// 各座位的礼物
	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;
	// 9筹码布局
	private View chipLayout1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;
	/** 筹码背景 */
	// 9个筹码Drawable图标布局
	private ImageView chipDrawable1;
	private ImageView chipDrawable2;
	private ImageView chipDrawable3;
	private ImageView chipDrawable4;
	private ImageView chipDrawable5;
	private ImageView chipDrawable6;
	private ImageView chipDrawable7;
	private ImageView chipDrawable8;
	private ImageView chipDrawable9;

	/** 筹码 */
	// 9个筹码数值布局
	// 各座位的筹码数值
	private TextView chipValue1;
	private TextView chipValue2;
	private TextView chipValue3;
	private TextView chipValue4;
	private TextView chipValue5;
	private TextView chipValue6;
	private TextView chipValue7;
	private TextView chipValue8;
	private TextView chipValue9;
	
	/** 庄家 */
	private ImageView banker1;
	private ImageView banker2;
	private ImageView banker3;
	private ImageView banker4;
	private ImageView banker5;
	private ImageView banker6;
	private ImageView banker7;
	private ImageView banker8;
	private ImageView banker9;
	// ------------------筹码动画-------------------------------
	private ImageView chipAnim1;
	private ImageView chipAnim2;
	private ImageView chipAnim3;
	private ImageView chipAnim4;
	private ImageView chipAnim5;
	private ImageView chipAnim6;
	private ImageView chipAnim7;
	private ImageView chipAnim8;
	private ImageView chipAnim9;

	private TextView moneyAddAnim1;

	private TextView moneyAddAnim2;

	private TextView moneyAddAnim3;

	private TextView moneyAddAnim4;

	private TextView moneyAddAnim5;

	private TextView moneyAddAnim6;

	private TextView moneyAddAnim7;

	private TextView moneyAddAnim8;

	private TextView moneyAddAnim9;
	
	// 筹码动画
	private ImageView sendChipIv = null;				//送筹动画
	// 房间 发牌 动画
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;
	/** 坐下动画 **/
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	private AnimationDrawable sitdowAnimation = null;
	
	private ImageView dealerAnimIv = null;				//荷官动画
	// 动画播放效果
	private AnimationDrawable anim = null;
	// 奖池
	private RelativeLayout mPotParent = null;// 
	private ImageView mIvPotDrawable = null;//底池筹码图标
	private TextView mTvPotValue = null;//底池值
	private ImageView dajialeImg;
	private TextView dajialePotTv;

	// 荷官小费
	private ImageView dealerTipAnim;
	private ImageView dealerTipAnim1;
	private ImageButton dealerTipBtn;
	private LinearLayout dealerTipsLayout;
	
	// 加注
	private View mConvertSeekBarAddValue = null;// 加注条
	private VerticalSeekBar mVerticalSeekBar = null;//竖向的拖动条
	private TextView mIVAllin = null;//ALLIN按钮
	
	//选择买入量SeekBar最大值
	private long nSeekLength = 0;		// seek总长度
	private int raiseChipValue = 0; // 加注的筹码值

	//买入对话框
	// 买入
	private Dialog m_buyinDlg = null;
	//选择买入量
	private int mBuyinMoney = 0;
	private Button buyAllTable;
	private Button buyMyself;

	private ManualToast toast = null;
	//座位相关任务
	/**
	 * 第一次坐下的新手引导,如果满足条件的话......
	 */
	private Runnable seatRunnable = null;
	//座位提示toast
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

	/** 在线奖励的Button **/
	// 在线时长
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate = null;
	/** 计时 */
	private Timer onlineTimer = null;  // 用于计时在线时长的Timer
	private TimerTask onlineTask = null; // 用于计时在线时长的TimerTask
	// 背景圈旋转的动画效果
	private Animation mAnimationRotate = null;

	//查看其他玩家信息对话框
	/**
	 * 他人资料对话框
	 */
	private Dialog playerInfoDlg = null; // 玩家信息对话框
	
	private ArrayList<Byte> listPokerStyle = null;
	private TextView mTvPokersytleNum = null;
	private int pokerStyle;

	//桌子静态信息
	/**
	 * 记录房间信息
	 */
	private TableInfo tableInfo = null;// 桌子信息
	private TableCardInfo cardInfo = null;
	//玩家静态信息
	private PersonInformation personInformation = null;
	private TablePlayerActionInfo playerActionInfo;
	private int bigBlind = 0;//大盲注
	private int chipBlindValue = 0;//计算加注范围的大盲注

	//互动动画图片
	// 表情扩展包
	private int interactionGifId[] = null;
	private int interactionExpreId[] = null;
	//互动动画时间
	private int interactionGifTime[] = null;
	//互动动画gif的像素点
	private int interactionGifW[][] = null;
	//互动动画粒子的参数
	private RelativeLayout.LayoutParams interactionParams = null;
	//幸运道具数目
	private int interactionCount = 0;
	
	// 保存好友请求消息集合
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
	
	// 玩家集合
	// 保存牌桌上所有玩家信息的散列表
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	/**
	 * Players by seat number, used for names when tableInfo no longer has a player at that seat.
	 */
	private HashMap<Byte, TablePlayer> hashPlayers = null;

	//查看其他玩家信息：赠送id
	private int plyerId;
	//支持最大人数
	// 座位数
	// 桌子玩家数量
	/**
	 * Nine seats per table, matching the nine-way chair, player, chip and banker view groups
	 * below.
	 * Seat count used to walk hashPlayer. Keys are seat indexes 0 to s_tablePlayers - 1, so a
	 * table with more seats would need this raised.
	 * Seat count of the room. Loops over seats run from 0 to s_tablePlayers - 1, and 6 changes
	 * which side seat 5 shows its VIP badge on.
	 * Defaults to nine seats, the most this view supports. Every per-seat loop uses this as its
	 * upper bound.
	 * 牌桌玩家人数
	 * The table defaults to 9 seats, and only the value 6 changes the layout.
	 */
	private byte s_tablePlayers = 9; //最大的玩家人数
	private List<Map<String, Object>> chatWordsList = null;

	/**
	 * Seconds since the championship started, or -1 before the start. The handler reads it from
	 * another thread and it is not volatile.
	 */
	private long totaltime; // 总共已经用的时间
	/**
	 * start_time minus sys_time, so it is negative once the match is running. For example, start
	 * 1000 and sys 940 gives 60 seconds left.
	 */
	private long begin_lastime; // 还剩/要新开局的时间
	/**
	 * Reset to 300 on every blind change, which means the blind period here is 300 seconds.
	 */
	private long blind_update_tm; // 还剩下多少刷盲注的时间(秒)
	//handler
	private Handler handler = new Handler();
	//聊天 Map
	//关闭/开启聊天
	private HashMap<Integer, Boolean> chatMap = new HashMap<Integer, Boolean>();
	
	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;
	
	//是否自动补充记分牌
	private boolean bAutoBuyin = false;
	// 是否点击站起
	/**
	 * 记录是否点击了坐下(控制同时只允许坐下一次)
	 */
	private boolean bClickSitDownBtn = true;

	private ImageButton rechargeBtn = null;
	private ImageView rechargeBtnBg = null;

	/**界面核心运算线程**/
	private ActivityTools activityTools = null;
	private ActivitiesStatus activitiesStatus = null;

	private Button allHappyButton;
	private int allHappyStatus;
	private long allHappyTimes;
	
	private SharedPreferences mSharedPreferences;
	private LruCache<String, Bitmap> mMemoryCache;
	//资源类
	// 引用资源，为了适配各种尺寸的屏幕
	private Resources mResources = null; // 资源文件

	// 图片加载器
	// 获取imageLoader实例
	private ImageLoader imageLoader = ImageLoader.getInstance();

	// ---------------------------------------------
	private float initAngle = 0;
	private ImageView lightImg = null;

	private String versionName = "";
	//查看其他玩家信息：选择赠送筹码数量
	private int sendChips = 0; // 玩家赠送的筹码数
	
	private boolean isShowCutBlind = false;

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
	//每次调节步距
	private int mStep; // 拖动步长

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
	/**
	 * 超时返回大厅需要手动切断手机网络
	 */
	private boolean isTimeout = false;

	private Dialog myVipcardDlg;
	// 提示框封装类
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
	 * Championship
	 */
	private boolean isChampionshipChangeRoom = false;	// 锦标赛是否换桌
	
	// 淘汰赛
	// 德州比赛信息
	private EliminationInfo eliminationInfos = null;
	private boolean isChampionshipBrocastEnterRoom = false;		// 锦标赛广播房间进房
	private boolean bSlotTen = false;//是否购买10次，只有在连续购买时为true
	private boolean isSureStartSlot = true;//是否可以确定买祥瑞币
	
	private boolean isClickSlotTen = true;//是否可以点击10连拉操作

	private ChatToast mChatToast = null;
	//tableview 聊天布局
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;

	private ChatInfoAdapter mChatInfoAdapter = null; // 聊天列表Adapter
	private ArrayList<ChatInfo> mChatInfos = null;

	private DisplayMetrics mDisplayMetrics = null;
	private CheckBox chatShieldCB = null;

	private Dialog mGameoverDlg = null;
	private Button mBtnChampionshipRank100 = null;
	private View mViewRank100 = null;
	private View mViewGameover = null;
	/**弹出框**/
	private DialogTools mProgressDlg = null;
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	/**
	 * One Timer is kept for the activity and reused. Each start only replaces the TimerTask.
	 */
	private Timer mTimerTotalTime = null;
	private Timer mTimerBlindUpdate = null;
	private Timer mTimerLastStartTime = null;
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null; // 锦标赛
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;
	// 总共用了多时间
	private String blindChange = null; // 盲注升级
	private Dialog eliminationResultDlg = null;
	//是否是在房间用赛事广播自动加入房间的
	private boolean isChampionBrocastServerEnterRoom = false;
	private Dialog mDlgGift = null;

	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;

	////////////////////////////////////////////////////////////////////////////////////////////////////slot:
	/**
	 * Default slot bet value.
	 * The bet per pull, always one of 200, 2000, 20000, 200000 or 2000000.
	 */
	private int slot_buy_value = 200;//单注值
	
	private LinearLayout drawerLinear = null;

	/**
	 * Timing value passed to getTranslateAnimation when the dealer button moves between seats in
	 * setBankerShow.
	 */
	private static final int bankerSendTime = 250;

	/**
	 * Sixteen frame names for the sit-down animation, in playback order; frames are looked up by
	 * name, so each must match a drawable resource.
	 */
	private String[] sitDownDrawableName = { "table_sitdown1", "table_sitdown2", "table_sitdown3", "table_sitdown4",
			"table_sitdown5", "table_sitdown6", "table_sitdown7", "table_sitdown8", "table_sitdown9", "table_sitdown10",
			"table_sitdown11", "table_sitdown12", "table_sitdown13", "table_sitdown14", "table_sitdown15",
			"table_sitdown16" };

	/**
	 * Frame names for the win animation, in playback order.
	 * Eighteen frame names for the win animation, in playback order.
	 */
	private String[] winDrawableName = { "table_win1", "table_win2",
			"table_win3", "table_win4", "table_win5", "table_win6",
			"table_win7", "table_win8", "table_win9", "table_win10",
			"table_win11", "table_win12", "table_win13", "table_win14",
			"table_win15", "table_win16", "table_win17", "table_win18" };
	
	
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

	
	/**
	 * TIME_TICK fires once a minute while registered, so the clock only advances while this
	 * receiver is registered.
	 */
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
	/**
	 * msg.what picks the source: 1 is a server packet whose arg1 is the command id, 2 is a network
	 * error, 3 sends the user back to login, and 4 only refreshes the UI.
	 */
	public Handler tableViewHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {	// 收到服务器数据
				switch (msg.arg1) {
				case 16384:// 错误
					// Most cases check that obj is exactly a ByteHashMap before casting. A missing
					// or foreign payload is dropped silently instead of throwing a
					// ClassCastException inside the handler.
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						byte errcode = ((ByteHashMap) msg.obj).getByte((byte) 1);
						// 错误：6:服务器无法加入
						if (errcode == 6 && eliminationInfos.isEliminationStart()) {
							clickBackPressBackHall();	// 返回大厅
						} else if (errcode == 37) {	// 老虎机筹码不足
							if (dialogTools == null) {
								dialogTools = new DialogTools(TableViewHD.this);
							}
							dialogTools.showGetChipsAlertDialog(
									getString(R.string.slot_toast_noenough_money),
									getString(R.string.get_chips));
							// Resets the slot-machine flags so the player can spin again after the
							// failed start. The dialog is created lazily and then reused.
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
						
						// Field 2 is the chat type. Type 3 is dropped when expressions are turned
						// off. Only types 1, 2, 3 and 7 are shown; any other value ends the case.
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
						// A public message whose text is a number is a quick-chat index, and the
						// index is swapped for its local phrase. Text that does not parse stays as
						// it is.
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
						// Only private chat is filtered. The link check runs on the raw text,
						// before keyWord rewrites the message and the nickname.
						if (temp == 2) {
							KeyWordFilter mKeyWordFilter = new KeyWordFilter(TableViewHD.this);
							isHttp = mKeyWordFilter.isHttpStr(msgString);
								msgString = mKeyWordFilter.keyWord(msgString);
								nickName = mKeyWordFilter.keyWord(nickName);
						}
						
						chat.setMsg(msgString);
						chat.setPlayerName(nickName);
						chat.setPlayerNameLen(hashBody.getShort((byte) 5));
						refreshChatInfo(chat);
						
						// The system warning is added only when the message held a link and came
						// from someone else, so the sender does not see a warning about their own
						// text.
						boolean isSendMsgById = Game.getHomeModel().getPersionModel().getUserId() != hashBody.getInt((byte) 1);
						if (isHttp && isSendMsgById) {
							String showMsg = getResources().getString(R.string.chat_system_warn);
							if(!TextUtils.isEmpty(showMsg)){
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
						// Field 3 equal to 1 means no follow-up is needed. Otherwise, in priority
						// order: a pending championship broadcast entry wins, then a pending
						// friend-room join, then a championship table change. Only when none of
						// these is pending does the player return to the hall. The change flag is
						// used once and cleared here.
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
						// Re-arms the sit-down button, which blocks a second sit-down request
						// while one is in flight.
						bClickSitDownBtn = true;
						popPlayer((ByteHashMap) msg.obj);
					}
					break;
				case 16428:// 用户升级
					isUserUpgrade = true;
					AppEventsLogger logger = AppEventsLogger.newLogger(TableViewHD.this);
					logger.logEvent("fb_mobile_level_achieved");
					break;
				case 16430:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						byte tag = ((ByteHashMap) msg.obj).getByte((byte) 1);
						if (tag == 1 || tag == 2) {
							showGotoPersonViewDlg();
						} else if (tag == 4) {
							CommonTools.showHintShort(getApplicationContext(),R.string.shop_toast_buy_success);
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
						CommonTools.showHintShort(TableViewHD.this, getString(R.string.championship_table_toast_game_start));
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

						// This double negation equals isTimeout == true. The timeout dialog
						// follows the game-over dialog only after a timeout.
						if (!isTimeout == false) {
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
					// Rank broadcasts are suppressed inside championship and weekly tournament
					// rooms.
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
					CommonTools.showHintShort(TableViewHD.this,R.string.championship_table_toast_change_room);
					break;
					
				case 16474://显示锦标赛广播
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						showChampionshipBroadcast((ByteHashMap) msg.obj);
					}
					break;
				case 16484:// 首冲返回
					{

						// Unlike the other cases, this payload is cast without a type check. Field
						// 2 is JSON whose "data" member is itself a JSON string. The reward flow
						// runs once per payment, because isPay is cleared afterwards. Any parse
						// failure is only logged.
						ByteHashMap hash = (ByteHashMap) msg.obj;

						String jsonbuffer;
						jsonbuffer = hash.getString((byte) 2);
						/* 解析收到的基本json数据 */
						try {
							JSONObject json = new JSONObject(jsonbuffer);
							/* 获取jsondata */
							JSONObject jsondata = new JSONObject(json.getString("data"));
							String first_charge_activity = jsondata.optString("first_charge_activity");
							if (first_charge_activity!=null && 
									!first_charge_activity.equals("")) {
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
					
				case 16488:
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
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
						// Finds the player seated at the tip sender's seat and plays the tip
						// animation from that user. Empty seats are skipped, and only the first
						// match is used.
						for (byte i = 0; i < s_tablePlayers; i++) {
							TablePlayer player = hashPlayer.get(i);
							if (player != null) {
								if (tipNumber == player.getSeatNo()) {
									int senderId = player.getUserId();
									dealerTipChipAnim(senderId, benefitUsers);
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
						// tableInfo is not checked for null here, unlike in the set-hands case
						// below.
						viewPageAdapter.refresh(activities,tableInfo.getHandsType());
					}
					break;
				case 16541://设置牌局
					if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
						TableInfo temp=Game.getHomeModel().getTableInfo();
						if(temp==null){
							temp=new TableInfo();
							Game.getHomeModel().setTableInfo(temp);
						}
						// Bits 1 to 5 of the mask enable, in order, royal flush, straight flush,
						// four of a kind, full house and flush. Bit 0 is ignored. For example,
						// 0x0A (bits 1 and 3) enables royal flush and four of a kind.
						short types = ((ByteHashMap) msg.obj).getShort((byte) 1);
						HandsPrizesType handsTypes =new HandsPrizesType();
						for (int i = 0; i <5 ; i++) {
							if((types&(1<<(i+1)))!=0){
								switch (i) {
								case 0:
									//皇家同花顺
									handsTypes.setPokerRoyalFlush(true);
									break;
								case 1:
									//同花顺子
									handsTypes.setPokerStraightFlush(true);
									break;
								case 2:
									//四条
									handsTypes.setPokerFourOfKind(true);
									break;
								case 3:
									//葫芦
									handsTypes.setPokerFullHouse(true);
									break;
								case 4:
									//同花
									handsTypes.setPokerFlush(true);
									break;
								default:
									break;
								}
							}
						}
						// The shared TableInfo is created when absent, so the enabled hand types
						// survive even before any table data has arrived.
						temp.setHandsType(handsTypes);
						viewPageAdapter.refresh(activities, handsTypes);
					}
					break;
				case 16554:
					if(msg != null && msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						RoseHunterData mRoseHunterData = RoseHunterData.getInstance();
						RoseHunterMsg mRoseHunterMsg = RoseHunterMsg.getInstance();	
						// The prize is shown only on the last round with a nonzero value. Values 1
						// to 3 pick the rose name; any other value leaves numStr null.
						if(mRoseHunterData!=null && mRoseHunterData.getRounds() == mRoseHunterMsg.getMaRound() && mRoseHunterData.getValue() != 0){
							String numStr = null;
							int num = mRoseHunterData.getValue();
							if(num == 1){
								numStr = getString(R.string.red_rose);
							}else if(num == 2){
								numStr = getString(R.string.blue_rose);
							}else if(num == 3){
								numStr = getString(R.string.white_rose);
							}
							String str = getString(R.string.won_prize,numStr);
							showRoseHunterPrize(str);
						}
					}	
					break;
				case 16557:
					if(msg != null && msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						SpringData mSpringData = SpringData.getInstance();
						SpringMsg mSpringMsg = SpringMsg.getInstance();	
						// Shows the prize every quarter of the max round. A max round below 4
						// makes the divisor 0 and throws ArithmeticException.
						if(mSpringData!=null && (mSpringData.getRound()%(mSpringMsg.getMaxRound()/4) == 0)){
							String str = getString(R.string.spring_play_prize);
							showRoseHunterPrize(str);
						}
					}	
					break;
					case 16564:// 破产检查
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							Bankrupt bankrupt = new Bankrupt(TableViewHD.this);
							bankrupt.handlerBankruptCheck((ByteHashMap) msg.obj);
						}
						break;
					case 16571://淘汰赛玩家退赛返还报名费
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							// The amount is read as an int and then widened to long, so the value
							// is limited to the int range.
							long user_money= ((ByteHashMap) msg.obj).getInt((byte) 2);
							CommonTools.showHintLong(TableViewHD.this, getString(R.string.eliminiation_restitution,CommonUtils.getInstance().getChangeDataFormat1(user_money)));
						}
						break;
					case 16572://淘汰赛第三名奖励提示
						if (null != msg && null != msg.obj && msg.obj.getClass() == ByteHashMap.class) {
							long prize_num= ((ByteHashMap) msg.obj).getInt((byte) 2);
							byte num = ((ByteHashMap) msg.obj).getByte((byte) 3);//奖励名次
							// Only third place gets this prompt. Other ranks are ignored.
							if(num == 3){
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
							ChatDisabledUtils.chatDisabled(TableViewHD.this, tag);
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
				CommonTools.showHintLong(TableViewHD.this, R.string.network_setting);
			}
			
		};
	};
    private View.OnClickListener mClickListenerShowCard = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Game.getSocketService().cmd_client_show_handle_cards();
            // After the hand is shown, the button is dimmed and its listener removed, so the
            // request is sent only once.
            tableChoiceTwoTv.getBackground().setAlpha(127);
            tableChoiceTwoTv.setTextColor(mResources
                    .getColor(R.color.table_white_transparent_color));
            tableChoiceTwoTv.setOnClickListener(null);
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnAutoLookChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The pre-action boxes are mutually exclusive, so the others are unchecked first. The
            // null check skips that step while any box is still unbound.
            if (tableChoiceTwoCb != null && tableChoiceThreeCb != null
                    && tableChoiceFourCb != null && tableChoiceSixCb != null) {
                tableChoiceTwoCb.setChecked(false);
                tableChoiceThreeCb.setChecked(false);
                tableChoiceFourCb.setChecked(false);
                tableChoiceSixCb.setChecked(false);
            }
            // Unchecking another box runs that box's own listener and can touch this one. The
            // state is written back last so this box ends up with the user's choice.
            buttonView.setChecked(isChecked);
            m_bAutoLookCard = isChecked;
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnAutoFoldChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (tableChoiceOneCb != null && tableChoiceThreeCb != null
                    && tableChoiceFourCb != null && tableChoiceSixCb != null) {
                tableChoiceOneCb.setChecked(false);
                tableChoiceThreeCb.setChecked(false);
                tableChoiceFourCb.setChecked(false);
                tableChoiceSixCb.setChecked(false);
            }
            buttonView.setChecked(isChecked);
            m_bAutoFold = isChecked;
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnFollowAnyChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (tableChoiceTwoCb != null && tableChoiceThreeCb != null
                    && tableChoiceFourCb != null && tableChoiceOneCb != null) {
                tableChoiceOneCb.setChecked(false);
                tableChoiceTwoCb.setChecked(false);
                tableChoiceThreeCb.setChecked(false);
                tableChoiceFourCb.setChecked(false);
            }
            buttonView.setChecked(isChecked);
            m_bFollowAny = isChecked;
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnAutoFollowChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (tableChoiceTwoCb != null && tableChoiceThreeCb != null
                    && tableChoiceOneCb != null && tableChoiceSixCb != null) {
                tableChoiceOneCb.setChecked(false);
                tableChoiceTwoCb.setChecked(false);
                tableChoiceThreeCb.setChecked(false);
                tableChoiceSixCb.setChecked(false);
            }
            buttonView.setChecked(isChecked);
            m_bAutoFollow = isChecked;
        }
    };
    private CompoundButton.OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 关闭其它几个CHECKBOX
            chatEt.setVisibility(View.VISIBLE);
            // Same mutual exclusion as the other boxes, but here the flag is stored before the
            // state is written back.
            if (tableChoiceTwoCb != null && tableChoiceFourCb != null
                    && tableChoiceOneCb != null && tableChoiceSixCb != null) {
                tableChoiceOneCb.setChecked(false);
                tableChoiceTwoCb.setChecked(false);
                tableChoiceFourCb.setChecked(false);
                tableChoiceSixCb.setChecked(false);
            }
            m_bLookOrAbandon = isChecked;
            buttonView.setChecked(isChecked);
        }
    };
    private View.OnClickListener m_lOnLookCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatEt.setVisibility(View.VISIBLE);
            // All six choices are put in state 2 as soon as an action is sent, so the same turn
            // cannot be acted on twice.
            setChoiceEnable(2, 2, 2, 2, 2, 2);

            tableChoiceFourCbTv.setText(getString(R.string.status_follow));
            // Pre-chosen auto actions are cleared once the player acts by hand, so none fire on a
            // later turn.
            resetAllCheckBox(); // 行动时复位所有CHECKBOX
            stopAllTimer();
            // Action code 3 sends a check with zero chips. Code 2 folds, 1 calls, 5 goes all-in
            // and 4 raises by the given amount.
            Game.getSocketService().chipIn((byte) 3, 0); // 过牌
        }
    };
    private View.OnClickListener m_lOnAbandonCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatEt.setVisibility(View.VISIBLE);
            setChoiceEnable(2, 2, 2, 2, 2, 2);

            tableChoiceFourCbTv.setText(getString(R.string.status_follow));
            resetAllCheckBox(); // 行动时复位所有CHECKBOX
            stopAllTimer();
            Game.getSocketService().chipIn((byte) 2, 0); // 弃牌
        }
    };
    private View.OnClickListener m_lOnAllDownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatEt.setVisibility(View.VISIBLE);
            setChoiceEnable(2, 2, 2, 2, 2, 2);
            tableChoiceFourCbTv.setText(getString(R.string.status_follow));
            resetAllCheckBox(); // 行动时复位所有CHECKBOX
            stopAllTimer();
            Game.getSocketService().chipIn((byte) 5, 0); // allin
        }
    };
    private View.OnClickListener m_lOnFollowDownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chatEt.setVisibility(View.VISIBLE);
            setChoiceEnable(2, 2, 2, 2, 2, 2);
            tableChoiceFourCbTv.setText(getString(R.string.status_follow));
            resetAllCheckBox();
            stopAllTimer();
            Game.getSocketService().chipIn((byte) 1, 0); // 跟注
        }
    };
    private View.OnClickListener m_lOnAddDownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mIsQuickChip = false; // 普通加注方式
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
            // The seek bar is shared with the quick-bet path, so the raise listener is attached
            // again each time this panel opens.
            mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
            mIVAllin.setVisibility(View.INVISIBLE);
            int lowvalue = playerActionInfo.getRaiseLowValue();
            int highValue = playerActionInfo.getRaiseHighValue();
            int sum = 0;
            int progress = 0;
            // Raise steps are counted in big blinds, rounded up so a partial last step still
            // reaches the high value. For example, low 200, high 1050 and big blind 100 give 8
            // full steps plus a remainder of 50, so the bar gets 9 steps. A big blind of zero
            // throws an ArithmeticException here.
            sum = (highValue - lowvalue) / bigBlind;
            if ((highValue - lowvalue) % bigBlind > 0) {
                sum += 1;
            }
            mVerticalSeekBar.setMax(sum);
            // With zero or one step the bar starts at its end, so a single step opens at the high
            // value. With more steps it starts at the low value.
            if (sum == 1 || sum == 0) {
                progress = sum;
            }
            mVerticalSeekBar.setProgress(progress);
            // The last step can pass the high value when the range is not a whole number of big
            // blinds, so the value is clamped. With low 200, high 1050 and step 9, 9 × 100 + 200 =
            // 1100 is cut to 1050.
            raiseChipValue = progress * bigBlind + lowvalue;
            if (raiseChipValue > highValue) {
                raiseChipValue = highValue;
            }
            setViewVisible(mConvertSeekBarAddValue);

            tableChoiceFiveTv.setText(getString(R.string.sure));
            // The fifth button becomes the confirm button while the raise bar is open.
            tableChoiceFiveTv.setOnClickListener(onConfirmRaiseClickListener);

            // 赚浮动显示和及时更新下注赚浮动显示
            if (mIsQuickChip) {
                return;
            }
            if (toast == null) {
                toast = new ManualToast(TableViewHD.this);
            }
            toast.setFloatViewText(CommonUtils.getInstance().setUnit(raiseChipValue));
            int x100 = mResources.getDimensionPixelSize(R.dimen.layx90);
            int y300 = mResources.getDimensionPixelSize(R.dimen.layy350);
            int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
            // The float view moves up the bar in proportion to progress over step count. The
            // zero-step case is split off to avoid dividing by zero.
            if (sum != 0) {
                toast.setFloatViewPosition(x100, y300 * progress / sum + y50
                        + mResources.getDimensionPixelSize(R.dimen.layy30));
            } else {
                toast.setFloatViewPosition(x100, y50);
            }
            toast.showFloatView();
        }
    };

    View.OnClickListener onConfirmRaiseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setChoiceEnable(2, 2, 2, 2, 2, 2);
            stopAllTimer();
            setRaiseSeekBarInvisible();
            chatEt.setVisibility(View.VISIBLE);
            // A zero raise value means no raise was chosen. Action type 1 then sends a check, and
            // any other type sends a call.
            if (raiseChipValue > 0) {
                Game.getSocketService().chipIn((byte) 4, raiseChipValue); // 加注
            } else {
                if (tableInfo.getActionInfo().getPlayerActionType() != 1) {
                    Game.getSocketService().chipIn((byte) 1, 0); // 跟注
                } else {
                    Game.getSocketService().chipIn((byte) 3, 0); // 过牌
                }
            }
            // Sliding now stops moving the float view until the raise panel is opened again.
            mIsQuickChip = true;
            // Putting progress back to zero fires onProgressChanged. Setting mIsQuickChip first
            // keeps that call from showing the float view.
            mVerticalSeekBar.setProgress(0);// 恢复进度位置
        }
    };
    private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar VerticalSeekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar VerticalSeekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar VerticalSeekBar, int progress, boolean fromUser) {
            if (tableInfo == null) {
                return;
            }
            playerActionInfo = tableInfo.getActionInfo();
            if (playerActionInfo == null) {
                return;
            }

            int high = playerActionInfo.getRaiseHighValue();
            int low = playerActionInfo.getRaiseLowValue();
            // The step count is recomputed the same way as when the bar was opened, because the
            // float view position needs it. It must stay in step with the max given to the bar.
            int sum = (high - low) / bigBlind;
            if (((high - low) % bigBlind) > 0) {
                sum += 1;
            }
            // Progress maps to chips as progress × big blind + low, clamped to the high value.
            // This keeps the sent raise inside the allowed range.
            raiseChipValue = progress * bigBlind + low;
            if (raiseChipValue > high) {
                raiseChipValue = high;
            }

            // 赚浮动显示和及时更新下注赚浮动显示
            if (!mIsQuickChip) {
                if (toast == null) {
                    toast = new ManualToast(TableViewHD.this);
                }
                toast.setFloatViewText(CommonUtils.getInstance().setUnit(raiseChipValue));
                int x100 = mResources.getDimensionPixelSize(R.dimen.layx100);
                int y300 = mResources.getDimensionPixelSize(R.dimen.layy250);
                int y50 = mResources.getDimensionPixelSize(R.dimen.layy50);
                if (sum != 0) {
                    toast.setFloatViewPosition(x100
                            - mResources.getDimensionPixelSize(R.dimen.layy10), y300 * progress
                            / sum + y50 + mResources.getDimensionPixelSize(R.dimen.layy20));
                } else {
                    toast.setFloatViewPosition(x100
                            - mResources.getDimensionPixelSize(R.dimen.layy10), y50);
                }
                toast.showFloatView();
            }

            TablePlayer player = tableInfo.getMyPlayer();
            if (player == null || mIVAllin == null) {
                return;
            }
            // All-in is marked only when the raise equals the stack left plus chips already put in
            // this round.
            int rollChip = player.getBankRoll() + player.getTotalChipInValue();
            if (raiseChipValue == rollChip) {
                mIVAllin.setVisibility(View.VISIBLE);
            } else {
                mIVAllin.setVisibility(View.INVISIBLE);
            }
        }
    };

    View.OnClickListener onButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.table_back_btn:
                    // The socket handler is taken back first, so the replies to the leave request
                    // reach this screen.
                    Game.getSocketService().setOnSocketHandler(tableViewHandler);
                    // In tournament rooms, a seated player is asked before giving up only when
                    // begin_lastime is not positive. Otherwise the player goes straight back to
                    // the hall.
                    if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
                        // 赛事房间返回键
                        if (Game.getHomeModel().getPersionModel() != null
                                && Game.getHomeModel().getPersionModel().getSitdown()) {
                            // 已经坐下
                            if (begin_lastime <= 0) {
                                // 比赛没开始
                                showGiveupGameDlg();
                            } else if (begin_lastime > 0) {
                                // 比赛开始
                                clickBackPressBackHall();
                            }

                        } else {
                            // 没坐下
                            clickBackPressBackHall();
                        }
                    } else if (isEliminationRoom()) {
                        // 淘汰赛房间返回键
                        Game.getSocketService().tryLogout();

                    } else {
                        // In normal rooms only a seated player gets a confirm dialog before
                        // leaving.
                        if (Game.getHomeModel().getPersionModel() != null
                                && Game.getHomeModel().getPersionModel().getSitdown()) {
                            // 已坐下
                            // 普通房间返回键
                            showBackDialog();
                        } else {
                            clickOnBackPressed();
                        }
                    }
                    break;
                case R.id.table_chat:
                    showChatPopupwindow();// 聊天
                    CommonTools.trackButtonClick("A_聊天", TableViewHD.this);
                    break;
                case R.id.table_standup_btn:
                    // Standing up is refused in every tournament room type, and a hint is shown
                    // instead.
                    if (isChampionshipRoom() || isEliminationRoom() || isWeeklyTournamentRoom()) {
                        CommonTools.showHintShort(TableViewHD.this,
                                R.string.championship_table_standup_toast);
                    } else {
                        showStandupDialog();// 站起
                    }
                    break;
                case R.id.table_cardtype_btn:
                case R.id.table_pokerstyle_number_tv:
                    cardtypeMessage();
                    CommonTools.trackButtonClick("A_牌型", TableViewHD.this);
                    break;
                case R.id.table_slot_btn:
                    showSlot();
                    CommonTools.trackButtonClick("A_老虎机", TableViewHD.this);
                    break;
                case R.id.table_online_reward_btn:
                    getOnlineReward();
                    CommonTools.trackButtonClick("A_在线时长", TableViewHD.this);
                    break;
                case R.id.tableview_dealer_btn:
                    // Once the player has confirmed a dealer tip, later taps send a tip of one big
                    // blind right away and skip the dialog.
                    if (CommonTools.getInfo(TableViewHD.this, "DealerSure", "isDealerSure", "false")
                            .equals("true")) {
                        Game.getSocketService().dealerTips(bigBlind);
                    } else {
                        dealerDialog();
                    }

                    CommonTools.trackButtonClick("A_荷官小费", TableViewHD.this);
                    break;
                case R.id.quick_add_chip_btn_1:
                case R.id.quick_add_chip_tv_1:
                    // chipBlindValue holds the quick bet size in big blinds that addChip uses. The
                    // button and its label share each case, so either one bets the same amount.
                    chipBlindValue = 1;
                    addChip();
                    CommonTools.trackButtonClick("A_快捷下注1", TableViewHD.this);
                    break;
                case R.id.quick_add_chip_btn_5:
                case R.id.quick_add_chip_tv_5:
                    chipBlindValue = 5;
                    addChip();
                    CommonTools.trackButtonClick("A_快捷下注2", TableViewHD.this);
                    break;
                case R.id.quick_add_chip_btn_20:
                case R.id.quick_add_chip_tv_20:
                    chipBlindValue = 20;
                    addChip();
                    CommonTools.trackButtonClick("A_快捷下注3", TableViewHD.this);
                    break;
                case R.id.quick_add_chip_btn_50:
                case R.id.quick_add_chip_tv_50:
                    chipBlindValue = 50;
                    addChip();
                    CommonTools.trackButtonClick("A_快捷下注4", TableViewHD.this);
                    break;
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isSoundOpen = isChecked;
            if (isChecked) {
                // The stored flag is the reverse of the box: checked means sound on, saved as "0",
                // and unchecked saves "1".
                CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "0");
            } else {
                CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "1");
            }
        }
    };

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

	/** 查看玩家信息对话框 */
	View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_otherplayer_info_gift_btn: // 礼品按钮
				showGifDlg((TablePlayer) v.getTag());
				break;
			case R.id.table_otherplayer_info_addfriends_btn: // 添加或删除好友按钮
				addOrdelFriends((ImageButton) v.getTag());

				closePlayerInfoDlg();
				CommonTools.trackButtonClick("A_\u52a0\u597d\u53cb", TableViewHD.this);
				break;
			case R.id.table_otherplayer_info_report_btn: // 举报按钮
				// The report button's tag is set to null after a successful report (see
				// reportHandler), so a null tag means this player was already reported.
				if (v.getTag() == null) {
					CommonTools.showHintLong(TableViewHD.this, getString(R.string.report_already));
					return;
				}
				reportDlg((ImageButton) v.getTag());
				break;
			case R.id.table_otherplayer_info_chips: // 赠送筹码按钮
				// Chips cannot be given in championship, weekly tournament or elimination rooms,
				// so the click does nothing there.
				if (isChampionshipRoom() || isWeeklyTournamentRoom() || isEliminationRoom()) {
				} else {
					giveChips();

					closePlayerInfoDlg();
					CommonTools.trackButtonClick("A_\u9001\u7b79\u7801", TableViewHD.this);
				}
				break;
			case R.id.table_otherplayer_info_close_btn: // 关闭按钮
				closePlayerInfoDlg();
				break;
			default:
				break;
			}
		}
	};

	private Handler reportHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// What 1 carries the pressed ImageButton in msg.obj.
			case 1:
				ImageButton btn = (ImageButton) msg.obj;
				btn.setBackgroundResource(R.drawable.report_btn_press);
				CommonTools.showHintLong(TableViewHD.this, getString(R.string.report_success));
				// Clearing the tag marks the report as done, which makes later clicks show
				// "report_already".
				btn.setTag(null);
				break;
			default:
				break;
			}
		}
	};

	/** 互动表情点击监听 */
	View.OnClickListener onExpressionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Expressions can only be sent while interactionCount is above zero; otherwise the
			// user is offered the shop.
			if (interactionCount > 0) {
				switch (v.getId()) {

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
					// Button 4 sends expression "14" or "10", depending on
					// CommonTools.expresssionShow().
					if (CommonTools.expresssionShow()) {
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
				if (dialogTools == null) {
					dialogTools = new DialogTools(TableViewHD.this);
				}

				dialogTools.showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent shopIntent = new Intent(TableViewHD.this, RechargeActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("RechargeProp", true);
						// CLEAR_TOP reuses an existing RechargeActivity in the task instead of
						// stacking another copy.
						shopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						shopIntent.putExtras(bundle);
						startActivity(shopIntent);
					}
				});
			}

			// The player info dialog is closed after any expression click, whether an expression
			// was sent or the shop prompt was shown.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		};
	};

	/** 赠送筹码拖动条拖动监听事件 */
	SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			TextView chipTv = (TextView) seekBar.getTag();
			int step = (Integer) chipTv.getTag();

			int leftMargin = mResources.getDimensionPixelSize(R.dimen.layx20);
			int topMargin = mResources.getDimensionPixelSize(R.dimen.layy142);
			// Pixel width of one seek step; e.g. a 275px track with step 5 gives 55px per step. A
			// step of 0 would throw ArithmeticException, so the tag must be positive.
			int y = mResources.getDimensionPixelSize(R.dimen.layx275) / step;

			RelativeLayout.LayoutParams seekBarTvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); // 创建参数
			// Moves the chip label to follow the thumb: progress 2 with 55px steps and a 20px
			// margin puts it at 130px.
			seekBarTvParams.leftMargin = progress * y + leftMargin;
			seekBarTvParams.topMargin = topMargin;
			chipTv.setLayoutParams(seekBarTvParams);
			// Progress is zero-based, so the smallest amount shown and sent is one full mStep;
			// with mStep 1000, progress 0 gives 1000 chips and progress 4 gives 5000.
			chipTv.setText(CommonUtils.getInstance().getChangeDataFormat((progress + 1) * mStep));

			// Keeps sendChips in step with the label, so the amount given is always a positive
			// multiple of mStep.
			sendChips = (progress + 1) * mStep;
		}
	};

	/** 选择聊天内容 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			closePopupChat();

			SimpleAdapter adapter = (SimpleAdapter) parent.getAdapter();
			// Type 2 is the table chat channel checked by ChatDisabledUtils; a disabled chat sends
			// nothing and shows nothing here.
			if (adapter != null && !ChatDisabledUtils.chatDisabled(TableViewHD.this, (byte) 2)) {
				String msg = (String) chatWordsList.get(position).get("itemname");
				if (msg != null && !"".equals(msg)) {
					if (null != mChatConvert) {
						// For these chat tags, only a seated player may send chat; other tags
						// allow chat without sitting.
						if (CommonUtils.getInstance().chatTag.equals("gr") || CommonUtils.getInstance().chatTag.equals("cy") || CommonUtils.getInstance().chatTag.equals("romania") || CommonUtils.getInstance().chatTag.equals("fa") || CommonUtils.getInstance().chatTag.equals("turkey") || CommonUtils.getInstance().chatTag.equals("indiaen")) {
							if (personInformation.getSitdown()) {
								sendEtMsg(msg);
							} else {
								CommonTools.showHintLong(TableViewHD.this, R.string.sitdown_can_use_chat);
							}
						} else {
							sendEtMsg(msg);
						}

					}
				}
			}
		}
	};

	/** 聊天按钮点击监听 */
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
				if (!ChatDisabledUtils.chatDisabled(TableViewHD.this, (byte) 2)) {
					if (CommonUtils.getInstance().chatTag.equals("gr") || CommonUtils.getInstance().chatTag.equals("cy") || CommonUtils.getInstance().chatTag.equals("romania") || CommonUtils.getInstance().chatTag.equals("fa") || CommonUtils.getInstance().chatTag.equals("turkey") || CommonUtils.getInstance().chatTag.equals("indiaen")) {
						if (personInformation.getSitdown()) {
							EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
							String msg = et.getText().toString();
							sendEtMsg(msg);
						} else {
							CommonTools.showHintLong(TableViewHD.this, R.string.sitdown_can_use_chat);
						}
					} else {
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

	/** 锦标赛Handler(计时器.盲注) */
	private Handler mChampionshipHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String blind_time = "";
			String total_time = "";
			String begin_time = "";
			// 1 updates total time, 2 updates the blind countdown and 3 updates the start
			// countdown; messages come from the timer tasks below.
			switch (msg.what) {
			case 1:
				if (mViewRank100 != null) {
					total_time = CommonTools.changeToTimeFormat(totaltime);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_time_tv, total_time);
				}
				break;
			case 2:
				// Blind time is only shown in championship and weekly tournament rooms, and only
				// while it is not negative.
				if (mViewRank100 != null && blind_update_tm >= 0 && (isChampionshipRoom() || isWeeklyTournamentRoom())) {
					blind_time = CommonTools.changeToTimeFormat(blind_update_tm);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_lasttime_tv, blind_time);
				}
				break;
			case 3:
				if (begin_lastime >= 0 && roomInfoTv != null) {
					begin_time = CommonTools.changeToTimeFormat(begin_lastime);
					roomInfoTv.setText(getString(R.string.championship_table_start_time, begin_time));
				}
				break;
			}
		};
	};

	private View.OnClickListener mChampionshipListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;

			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			case R.id.elimination_result_dlg_back:
				dismissDlg(eliminationResultDlg);
				clickBackPressBackHall();

				break;
			case R.id.elimination_result_dlg_close:
				dismissDlg(eliminationResultDlg);
				clickBackPressBackHall();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Tapping the banner sets the flag and logs out of the socket; entering the championship room
	 * is left to what follows the logout.
	 */
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//点击快速进入
			// Sets the flag before logout so the logout result can be handled as a championship
			// broadcast entry.
			showProgressDialog();
			isChampionshipBrocastEnterRoom=true;
			Game.getSocketService().logout();
		}
	};
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GiftViewGridAdapter adapter = (GiftViewGridAdapter) parent.getAdapter();
			// Selecting a gift enables both buy buttons, which are assumed to be off until
			// something is picked.
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();

			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);

		}

	};

	/** 礼品对话框点击事件监听 */
	private View.OnClickListener mListenerGift = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (R.id.table_gift_close_btn == v.getId()) {
				dismissDlg(mDlgGift);
			} else {
				// Each gift button's tag holds the GridView, and the GridView's own tag holds the
				// target player.
				View convert = (View) v.getTag();
				if (convert != null) {
					switch (v.getId()) {

					case R.id.gift_shop:
						switchGiftLayout(convert, v.getId());
						break;

					case R.id.gift_btn_mygift:
						switchGiftLayout(convert, v.getId());
						showMygift(convert);
						break;

					case R.id.gift_use_btn: // 使用
						GridView gv = (GridView) convert;
						GiftViewGridAdapter adapter = (GiftViewGridAdapter) gv.getAdapter();
						Props props = adapter.getClickPositionItem();
						// Uses the selected prop on the local user; with nothing selected, the
						// dialog just closes.
						if (props != null) {
							Game.getSocketService().useProps(props.getId(), Game.getHomeModel().getPersionModel().getUserId());
						}

						dismissDlg(mDlgGift);
						break;

					case R.id.gift_buy_for_table:
						GridView gvTable = (GridView) convert;
						GiftViewGridAdapter adapterTable = (GiftViewGridAdapter) gvTable.getAdapter();
						Props propsTable = adapterTable.getClickPositionItem();
						// propsTable is dereferenced here before the null check below, so a
						// missing selection throws before that check is reached. Integer.parseInt
						// also throws on a non-numeric price.
						int sellmoneyTable = Integer.parseInt(propsTable.getSellmoney());
						// A positive chip price charges chips; otherwise the item is priced in
						// gold and checked against getGameGold().
						if (sellmoneyTable > 0) {
							if (personInformation.getGameMoney() >= sellmoneyTable) {
								// 购买道具
								if (propsTable != null) {
									buyAllGift(propsTable.getId());
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableViewHD.this);
								}
								dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_chips_than_buy), getString(R.string.gift_buy));
							}
						} else {
							if (personInformation.getGameGold() >= Integer.parseInt(propsTable.getSellgold())) {
								// 购买道具
								if (propsTable != null) {
									buyAllGift(propsTable.getId());
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableViewHD.this);
								}
								dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_coins_than_buy), getString(R.string.gift_buy));
							}
						}

						// The dialog closes on every path, including when funds are short and a
						// top-up prompt is shown.
						dismissDlg(mDlgGift);
						break;

					case R.id.gift_buy: // 购买
						GridView gvn = (GridView) convert;
						TablePlayer player = (TablePlayer) convert.getTag(); // 玩家
						GiftViewGridAdapter adapterN = (GiftViewGridAdapter) gvn.getAdapter();
						Props props2 = adapterN.getClickPositionItem();
						// Same pricing rule as the table purchase: chips when sellmoney is above
						// zero, gold otherwise.
						int sellMoney = Integer.parseInt(props2.getSellmoney());
						if (sellMoney > 0) {
							if (personInformation.getGameMoney() >= sellMoney) {
								// 购买道具
								if (props2 != null && player != null) {
									int propsId = props2.getId();
									int[] uids = { player.getUserId() };
									// Sends one buy request for a single target player, whose user
									// id goes in a one-element array.
									Game.getSocketService().buyProperty((byte) 3, propsId, (byte) 1, uids);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableViewHD.this);
								}
								dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_chips_than_buy), getString(R.string.get_chips));
							}
						} else {
							if (personInformation.getGameGold() >= Integer.parseInt(props2.getSellgold())) {
								// 购买道具
								if (props2 != null && player != null) {
									int propsId = props2.getId();
									int[] uids = { player.getUserId() };
									Game.getSocketService().buyProperty((byte) 3, propsId, (byte) 1, uids);
								}
							} else {
								if (dialogTools == null) {
									dialogTools = new DialogTools(TableViewHD.this);
								}
								dialogTools.showGetChipsAlertDialog(getString(R.string.money_less_coins_than_buy), getString(R.string.get_coins));
							}
						}
						dismissDlg(mDlgGift);
						break;

					default:
						break;
					}
				}
			}
		}
	};
	
	// 点击礼物图标时打开礼物对话框
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TablePlayer player = (TablePlayer) v.getTag();
			if (player != null) {
				showGifDlg(player);
				CommonTools.trackButtonClick("A_\u793c\u54c1", TableViewHD.this);
			}
		}
	};

	/**
	 * 锦标赛总时间计时
	 * Timer task that counts championship elapsed seconds, one tick per run, and asks
	 * mChampionshipHandler to refresh with message 1.
	 */
	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// Setting totaltime to -1 stops this task, but the increment below still runs once, so
			// the final value is 0 and one more message 1 is posted.
			if (totaltime == -1) {
				cancel();
			}
			// TimerTask runs on the Timer thread, so the view is never touched here; the value is
			// only read on the main thread through mChampionshipHandler.
			totaltime += 1;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	/* 改变Blind的计时器 */
	/**
	 * 锦标赛盲注update时间刷新
	 */
	protected class TimerChampionshipBlindLasttime extends TimerTask {
		@Override
		public void run() {
			if (blind_update_tm == 0) {
				cancel();
			}
			// Decrements after cancel() too, so the last tick takes blind_update_tm from 0 to -1;
			// the handler's ">= 0" check then keeps that -1 off the screen.
			blind_update_tm -= 1;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * 比赛开始时剩余时间
	 */
	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			if (begin_lastime <= 0) {
				cancel();
			}
			// The "<= 0" test means one more decrement happens after cancel(), leaving
			// begin_lastime at -1; the handler skips updating roomInfoTv for negative values.
			begin_lastime -= 1;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}
	
	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.slot_moneylist_btn:
    			showSlotValueDlg();
				break;
			case R.id.slot_start_btn:
				setTenSlot();
				break;
			case R.id.slot_value_btn:
				// The value picker opens only for a single pull and while ten-pull clicks are
				// allowed.
				if(!bSlotTen && isClickSlotTen)
					showOrDismissSlotTypelayout();
				break;
				
			// Each value button sets the bet, shows it formatted, hides the picker and then
			// re-syncs the pot with the new value.
			case R.id.slot_value_2000000:
				slot_buy_value = 2000000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_200000:
				slot_buy_value = 200000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_20000:
				slot_buy_value = 20000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_2000:
				slot_buy_value = 2000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_value_200:
				slot_buy_value = 200;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout, false);
				syncSlotPot();
				break;
			case R.id.slot_close_slot:
				dismissSlot();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Drag handler for the slot lever: the view follows the finger downward only, by at most the
	 * layy86 dimension, and snaps back on release.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private float startY = 0;
		private int topMargin;
		private int dy;
		private int y86;
		
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			int eventaction = event.getAction();
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
			// While isSureStartSlot is false every touch is consumed and ignored, so the lever
			// cannot be pulled again until something sets it back to true.
			if(!isSureStartSlot)return true;
			
			switch (eventaction) {
			case MotionEvent.ACTION_DOWN:
				// The margin and raw Y at touch-down are the baseline; each move is measured from
				// them, not from the previous move.
				topMargin = layoutParams.topMargin;
				startY = event.getRawY();
				
				y86 = mResources.getDimensionPixelSize(R.dimen.layy86);
				break;

			case MotionEvent.ACTION_UP:
				
				layoutParams.topMargin = topMargin;
				v.setLayoutParams(layoutParams);
				// A release counts as a pull only past half the travel. With y86 = 86, dy must be
				// at least 44. dy keeps the last move's value, so a tap with no move reuses the
				// previous drag distance.
				if(dy > y86/2){
					bSlotTen = false;
					startSlot();
					// Set after startSlot so this gesture fires exactly one single (non-ten) pull.
					isSureStartSlot = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// dy is clamped to 0..y86, so dragging upward never moves the lever above its
				// resting position. With y86 = 86 px, a 120 px drag is held at 86.
				dy = (int)(event.getRawY() - startY);
				
				if(dy < 0){
					dy = 0;
				}
				if(dy > y86){
					dy = y86;
				}
				layoutParams.topMargin = topMargin + dy;
				v.setLayoutParams(layoutParams);
				break;
			}
			
			return true;
		}
	};
	
	Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			
			if (msg.what == 1)//活动开始时展开活动面板
			{
				
				// Find the earliest start date among the activities. This reads index 0 first, so
				// the list must not be empty when message 1 arrives.
				Long minTime = activities.get(0).getStartDate();
				for (int i = 0; i < activities.size(); i++) {
					Long time1 = activities.get(i).getStartDate();
					if (time1 < minTime) {
						minTime = time1;
					}
				}
				String str = CommonTools.getInfo(TableViewHD.this,"Panel", "isOpenPanel","true");// 获取提示框是否显示
				// With no ActivitiesStatus yet, curTime stays 0, so the panel is not auto-opened
				// and only drawerLinear is shown.
				long curTime = 0;
				if(activitiesStatus!=null){
					curTime = activitiesStatus.getServerTime();
				}
				if (minTime < curTime && "true".equals(str)) {// 如果要显示的活动有开始
					// The preference is cleared before opening, so the panel opens automatically
					// only once, not on every later message 1.
					CommonTools.setInfo(TableViewHD.this, "Panel", "isOpenPanel", "false");// 提示信息只显示一次
					panel.mIsShrinking = true;
					panel.mContent.setVisibility(View.VISIBLE);
					panel.mHandle.setBackgroundDrawable(panel.mOpenedHandle);
					if(drawerLinear.getVisibility() == View.INVISIBLE){
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}else{
					if (drawerLinear.getVisibility() == View.INVISIBLE) {// 如果隐藏 则显示drawerLinear布局
						drawerLinear.setVisibility(View.VISIBLE);
					}
				}
				
			} else if (msg.what == 3) {// 更新大家乐倒计时
				// Only the activity with id 5 gets the countdown. -1 is stored as 0 but refreshed
				// with mode 2, while a real 0 uses mode 3, so the adapter can tell the two apart.
				for (int i = 0; i < activities.size(); i++) {
					if (activities.get(i).getId() == 5) {
						if(activityCountDown==-1l){
							activities.get(i).setCountDown(0l);
						}else{
							activities.get(i).setCountDown(activityCountDown);
						}
						
						if(activityCountDown>0){
							viewPageAdapter.refresh(activities, 1);
						}else if(activityCountDown==-1l){
							viewPageAdapter.refresh(activities, 2);
						}else if(activityCountDown==0l){
							viewPageAdapter.refresh(activities, 3);
						}
						
					}
				}
			}else if(msg.what == 20){
				
				//活动数据
				activitiesStatus = ActivitiesStatus.getInstance();
				
				refreshActivityView();
			}
				else if(msg.what == 10){
				rechargeBtnBg.setAlpha(msg.arg1);
				rechargeBtnBg.invalidate();
			}

			super.handleMessage(msg);
		}

	};
	/**
	 * ViewPager的改变Listener对象
	 */
	ViewPager.OnPageChangeListener onPagesChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The position must be below the number of indicator dots. The selected dot gets the
			// focus image and all others the unfocused one.
			int len = pointsImageViews.length;
			pointsImageViews[position]
					.setBackgroundResource(R.drawable.tutorial_move_focus);
			for (int i = 0; i < len; i++) {
				if (i != position) {
					pointsImageViews[i]
							.setBackgroundResource(R.drawable.tutorial_move_not_focus);
				}
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	
	private View.OnClickListener mAllHappyListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.push_dialog_ok:
			case R.id.push_dialog_close:
				dismissDlg(mDlgWelcomePush);
				break;
			case R.id.table_djl_iv:
				showDajialeDlg();
				CommonTools.trackButtonClick("A_大家乐弹窗", TableViewHD.this);
				break;
			case R.id.table_choice_allhappy:
				// Clicks within 1000 ms of the last accepted one are dropped, so rapid taps cannot
				// send conflicting buy and cancel requests.
				if (System.currentTimeMillis() < allHappyTimes + 1000) {
					return;
				}
				allHappyTimes = System.currentTimeMillis();
				// Status 0 switches to 2 and sends 0x02. Any other status switches to 0 and sends
				// 0x00. The local state is updated before the server request is sent.
				if (allHappyStatus == 0) {
					allHappyStatus = 2;
					updateAllHappyStatus();
					Game.getSocketService().client_user_buy_all_happy((byte) 0x02);
					CommonTools.trackButtonClick("A_大家乐购买", TableViewHD.this);
				} else {
					allHappyStatus = 0;
					updateAllHappyStatus();
					Game.getSocketService().client_user_buy_all_happy((byte) 0x00);
					CommonTools.trackButtonClick("A_大家乐取消购买", TableViewHD.this);
				}
				break;
			}
		}
	};
	
	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener(){

		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			// Every key whose sample id matches the loaded sample is copied into the completed
			// map, so several keys sharing one sample are all marked loaded.
			Set<Map.Entry<Integer, Integer>> entrys = mSoundPoolIds.entrySet();  
		    Iterator<Map.Entry<Integer, Integer>> iterator = entrys.iterator();  
		    while (iterator.hasNext()) {  
		        Map.Entry<Integer, Integer> entry = iterator.next();  
		        if(entry.getValue() == sampleId){
		        	mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
		        }
		         
		    }
		}
	};
	
	private View.OnClickListener mFriendMailListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Requests are shown oldest first. Each one is removed from this list and, by id, from
			// the home message list, before the count is refreshed.
			if (msgList != null && msgList.size() > 0) {
				MessageInformation msg = msgList.get(0);
				showFriendRequestDialog(msg);
				msgList.remove(0);
				CommonTools.removeMsgById(msg.getId(), Game.getHomeModel().getListMessageInfo());
				updateFriendMailCount();
			}
		}
	};
	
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
		 * Child views of one seat, kept in the seat layout's tag so they are looked up only once.
		 * Held as the tag of each seat view, so the delayed runnables can reach the seat's widgets
		 * from the view alone.
		 * Holds the child views of one seat's player layout. It is kept as that layout's tag, so
		 * lookups avoid repeated findViewById calls.
		 * Holds the view references for one seat, stored as the tag of that seat's layout.
		 * <p> 标题: PlayerHolder</p>
		 * <p> 描述: 玩家view对象
		 * </p>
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

    private void broastGameBegin() {
        SocketService.isBroadcastGameStart = false;

        // 让对应的用户的两张牌显示高亮
        setUserPokerHignLight();

        // 重置公共牌类型
        if (tableInfo != null) {
            tableInfo.resetOpenPoker();
        }

        if (hasAllHappy) {
            if (personInformation != null) {
                if (personInformation.getSitdown()) {
                    allHappyButton.setVisibility(View.INVISIBLE);
                }
            }
        }

        //隐藏公共牌并重置公共牌
        showOpenPoker(null);

        // 清空其它玩家的下注状态
        getChoiceStatusBet();

        // 隐藏所有弃牌标记
        setAllPlayersFoldInvisible();

        // 恢复不透明
        resetPlayerTransparency();

        //清除上局结束动画
        gameEndInsibleAnim();

        // 隐藏所有玩家的小牌
        setAllUsersmallPokerDismiss();

        // 重置buttonpanel
        resetAllCheckBox();

        // The resets above run even when the table or card info is missing, so the table is
        // cleared before any early return.
        if (tableInfo == null) {
            return;
        }
        if (personInformation == null) {
            return;
        }
        cardInfo = tableInfo.getCardInfo();
        if (cardInfo == null) {
            return;
        }

        hashPlayer = tableInfo.getPlayers();

        // The per-seat loop below edits the statuses and chip-in values of the objects in
        // hashPlayer; this shallow clone shares those same player objects, so it snapshots only
        // which seats are occupied.
        hashPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
        setPokerAnimation(hashPlayer, 100);
        byte nDoingSeatNo = cardInfo.getTimerLocation();
        byte nSmallBlindNo = cardInfo.getSmallBlindPlace();
        byte nBigBlindNo = cardInfo.getBigBlindPlace();
        boolean bCanSit = false;
        // Seat panels offer a sit-down option only to a viewer who is not seated yet.
        if (personInformation.getSitdown() == false) {
            bCanSit = true;
        } else {
            bCanSit = false;
        }
        if (isEliminationRoom()) {
            eliminationInfos = Game.getHomeModel().getEliminationInfo();
            if (eliminationInfos != null) {
                eliminationInfos.setEliminationStart(true);
            }
        }
        if (waitNextTipView != null) {
            if (waitNextTipView.isShown()) {
                waitNextTipView.setVisibility(View.INVISIBLE);
            }
        }
        for (byte index = 0; index < s_tablePlayers; index++) {
            TablePlayer player = hashPlayer.get(index);
            if (player == null) {
                // 初始化默认头像面板
                setPlayerShow(index, bCanSit, null);
            } else {
                if (nSmallBlindNo == player.getSeatNo()) {
                    // Blind seats get status codes 101 and 102 and are charged the small or big
                    // blind as their total chip-in; every other player is reset to 104 with no
                    // chip-in change.
                    player.setStatus((byte) 101);

                    player.setTotalChipInValue(tableInfo.getSmallBlind());
                } else if (nBigBlindNo == player.getSeatNo()) {
                    player.setStatus((byte) 102);

                    player.setTotalChipInValue(tableInfo.getBigBlind());
                } else {
                    player.setStatus((byte) 104);
                }

                lightAnimation(index);

                // 初始筹码放入动画
                setPlayerChipShow(index, player);

                setPlayerShow(index, bCanSit, player);

            }
        }

        setOurselfPokersInvisible();
        setOurselfPokersInvisible1();
        // 初始化buttonpanel
        refreshButtonPanel();

        setBankerShow();
        startTimer(nDoingSeatNo);

        addPokerStyle();// 显示牌型

        if (personInformation.getSitdown()) {
            if (CommonTools.isAddAdjust()) {
                String adjust_track_play = "adjust_track_play";
                SharedPreferences adjust_track_play_sp = getSharedPreferences(adjust_track_play, 0);
                long adjust_track_play_time = adjust_track_play_sp.getLong(adjust_track_play + "_time", 0);
                // Within one day of the stored time, up to ten rounds played while seated are
                // counted; the round after the count reaches 10 sends the event once, and the _log
                // flag stops any further sends.
                if (adjust_track_play_time + (1 * 24 * 60 * 60 * 1000) > System.currentTimeMillis()) {
                    int adjust_track_play_count = adjust_track_play_sp.getInt(adjust_track_play + "_count", 0);
                    boolean adjust_track_play_log = adjust_track_play_sp.getBoolean(adjust_track_play + "_log", false);
                    if (!adjust_track_play_log) {
                        if (adjust_track_play_count == 10) {
                            String signInEventToken = getString(R.string.adjust_track_play);
                            AdjustEvent playevent = new AdjustEvent(signInEventToken);
                            Adjust.trackEvent(playevent);
                            adjust_track_play_sp.edit().putBoolean(adjust_track_play + "_log", true).commit();
                        } else {
                            adjust_track_play_count++;
                            adjust_track_play_sp.edit().putInt(adjust_track_play + "_count", adjust_track_play_count).commit();
                        }
                    }

                }
            }

            // 按版本记录已玩局数
            if ("".equals(versionName)) {
                return;
            }

            int gamecount = mSharedPreferences.getInt(versionName, 0);
            // The per-version round count stops at 75, so later rounds are not written back.
            if (gamecount < 75) {
                mSharedPreferences.edit().putInt(versionName, ++gamecount).commit();
            }
        }

        isGameStart = true;

        int isBuySuccess = tableInfo.getBuyAllHappy();
        // A toast appears only when the previous round had a nonzero status and the new round
        // reports zero, meaning the purchase did not carry over.
        if (allHappyStatus != 0 && isBuySuccess == 0) {
            Toast.makeText(TableViewHD.this, R.string.all_happy_failed, Toast.LENGTH_LONG).show();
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
        if (tableInfo == null) {
            return;
        }
        if (cardInfo == null) {
            return;
        }
        byte under_card0 = cardInfo.getUnderCard0();
        byte under_card1 = cardInfo.getUnderCard1();
        // Without both hole cards there is nothing to rank, and the label keeps its previous text.
        if (under_card0 == 0 || under_card1 == 0) {
            return;
        }
        listPokerStyle.add(under_card0);
        listPokerStyle.add(under_card1);
        byte[] cardbyte = new byte[listPokerStyle.size()];
        int i = 0;
        for (Byte b : listPokerStyle) {
            cardbyte[i] = b;
            i = i + 1;
        }

        pokerStyle = PokerStyle.getPokerStyle(cardbyte);
        // The value shown is 11 minus the style code, so a style code of 1 displays as 10 and a
        // code of 10 displays as 1.
        mTvPokersytleNum.setText((11 - pokerStyle) + "");
        ArrayList<Byte> listOpenPoker = tableInfo.getOpenPoker();
        // Before the community cards are open, the label shows the rank of the two hole cards
        // alone.
        if (listOpenPoker == null || 0 == listOpenPoker.size()) {
            return;
        }
        // Once the community cards are open, the hand is ranked again using hole cards plus board
        // cards, which replaces the two-card result.
        listPokerStyle.addAll(listOpenPoker);
        cardbyte = new byte[listPokerStyle.size()];
        i = 0;
        for (Byte b : listPokerStyle) {
            cardbyte[i] = b;
            i = i + 1;
        }

        pokerStyle = PokerStyle.getPokerStyle(cardbyte);
        mTvPokersytleNum.setText((11 - pokerStyle) + "");
    }

    private void setPokerStyleVisible() {
        mTvPokersytleNum.setVisibility(View.VISIBLE);
    }

    private void setPokerStyleInVisible() {
        mTvPokersytleNum.setVisibility(View.INVISIBLE);
    }

    /**
     * 播放玩家下注筹码飞入动画并显示下注额
     * */
    private void setPlayerChipShow(final byte seatNo, final TablePlayer playerInfo) {

        final View vChipParent = getChipParentLayout(seatNo);
        final TextView vChip = getChipLayout(seatNo);
        final View playerLayout = getPlayerLayout(seatNo);
        if (vChip == null) {
            return;
        }

        if (playerLayout == null) {
            return;
        }

        if (vChipParent == null) {
            return;
        }

        // Captured as final because the listener below reads it later, after the animation
        // finishes.
        final boolean bCanSit;
        if (personInformation.getSitdown() == false) {
            bCanSit = true;
        } else {
            bCanSit = false;
        }


        // A null player hides the chip stack; a zero chip-in leaves whatever stack is already
        // shown.
        if (playerInfo == null) {
            vChipParent.setVisibility(View.INVISIBLE);
            return;
        }

        long chipValue = playerInfo.getTotalChipInValue();

        if (0 == chipValue) {
            return;
        }
        final String nTotalChipValue = CommonUtils.getInstance().setUnit(chipValue);// 筹码总额
        final int chipDrawableId = CommonResources.getInstance().getChipDrawableRes(chipValue);

        setSendChipAnimImageVisible();

        float xDistance = mResources.getDimension(R.dimen.layx35);
        float yDistance = mResources.getDimension(R.dimen.layy50);
        float vChipX = 0;
        int newSeatNo = getNewSeatNo(seatNo);
        // In relative seat positions 0 and 6 to 8 the chip flies to the left edge of the chip
        // area, and in 1 to 5 to its right edge; any other position leaves the x coordinate at 0.
        if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
            vChipX = vChipParent.getLeft() + mResources.getDimension(R.dimen.layx1);
        } else if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4 || newSeatNo == 5) {
            vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layx15);
        }

        final int chipHeight = (int) mResources.getDimension(R.dimen.layy15);
        setViewBg1(sendChipIv, chipDrawableId, chipHeight, chipHeight);
        sendChipIv.startAnimation(getTranslateAnimation(false, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                playAnimMusic(R.raw.chipin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setSendChipAnimImageInvisible();
                setViewVisible(vChipParent);
                vChip.setText(nTotalChipValue);
                // The panel is refreshed only after the flying chip lands, so the bet text appears
                // together with the stack.
                setPlayerShow(seatNo, bCanSit, playerInfo);
            }
        }, 150, playerLayout.getLeft() + xDistance, vChipX, playerLayout.getTop() + yDistance, vChipParent.getTop() + mResources.getDimension(R.dimen.layx1)));
    }

    /**
     * 发牌动画：依座位号顺序给每位玩家发两张牌
     */
    private void setPokerAnimation(HashMap<Byte, TablePlayer> hashPlayers, int per) {
        // Cloning first lets the deal animation iterate a fixed set of seats even if the table's
        // player map changes while the animation is being built.
        HashMap<Byte, TablePlayer> playerInfo = (HashMap<Byte, TablePlayer>) hashPlayers.clone();
        if (playerInfo == null || playerInfo.size() <= 0) {
            return;
        }
        if (personInformation == null) {
            return;
        }
        Set<Byte> nPlayerKeys = playerInfo.keySet();
        if (nPlayerKeys == null || 0 == nPlayerKeys.size()) {
            return;
        }
        byte[] seatNoArry = new byte[nPlayerKeys.size()];
        int i = 0;
        for (byte b : nPlayerKeys) {
            seatNoArry[i] = b;
            i = i + 1;
        }
        // Seats are sorted so cards are dealt in ascending seat order; HashMap key order is not
        // guaranteed to be sorted.
        Arrays.sort(seatNoArry);
        TableViewPokerAnimation ani = new TableViewPokerAnimation();
        float dx30 = mResources.getDimension(R.dimen.layx30);
        float dy20 = mResources.getDimension(R.dimen.layy20);
        float leftx = mResources.getDimension(R.dimen.layx380);
        float lefty = mResources.getDimension(R.dimen.layy120);
        byte seatNo;
        int len = seatNoArry.length;

        // First pass deals the left card to every seat, second pass deals the right card, so each
        // player receives two cards in two rounds, as in a real deal.
        for (int index = 0; index < len; index++) {
            seatNo = seatNoArry[index];
            View poker = getPlayerLayout(seatNo);
            // A seat without a layout stops the whole deal here, and ani.start() is never reached,
            // so no card animation plays at all.
            if (poker == null) {
                return;
            }

            if (cardInfo != null) {
                TablePlayer tp = playerInfo.get(seatNo);
                // Only the local player's hole card faces are drawn; the other seats get only the
                // flying card-back animation.
                if (tp.getUserId() == personInformation.getUserId()) {
                    byte under_card0 = cardInfo.getUnderCard0();
                    byte under_card1 = cardInfo.getUnderCard1();
                    // A zero hole card means the cards are not known yet, so the face image is
                    // left as it was.
                    if (under_card0 == 0 || under_card1 == 0) {
                    } else {
                        int resCard0 = CommonResources.getInstance().getPokerResId(under_card0);
                        // Six-seat tables use a separate pair of hole-card views from the
                        // nine-seat layout.
                        if (s_tablePlayers == 6) {
                            setViewBg1(userPokerOneIv1, resCard0, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
                        } else {
                            setViewBg1(userPokerOneIv, resCard0, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
                        }
                    }
                }
            }
            ani.addAnimation(seatNo, getTranslateAnimation(false, ani, per, sendpokerLeftIv.getLeft() + leftx, poker.getLeft() + dx30, sendpokerLeftIv.getTop() + lefty, poker.getTop() + dy20));
        }
        for (int index = 0; index < len; index++) {
            seatNo = seatNoArry[index];
            View poker = getPlayerLayout(seatNo);

            if (poker == null) {
                return;
            }

            if (cardInfo != null) {
                TablePlayer tp = playerInfo.get(seatNo);
                if (tp.getUserId() == personInformation.getUserId()) {
                    byte under_card0 = cardInfo.getUnderCard0();
                    byte under_card1 = cardInfo.getUnderCard1();
                    if (under_card0 == 0 || under_card1 == 0) {
                    } else {
                        int resCard1 = CommonResources.getInstance().getPokerResId(under_card1);
                        if (s_tablePlayers == 6) {
                            setViewBg1(userPokerTwoIv1, resCard1, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
                        } else {
                            setViewBg1(userPokerTwoIv, resCard1, getResources().getDimensionPixelSize(R.dimen.layx38), getResources().getDimensionPixelSize(R.dimen.layy50));
                        }
                    }
                }

            }

            ani.addAnimation(seatNo, getTranslateAnimation(false, ani, per, sendpokerRightIv.getLeft() + leftx, poker.getLeft() + dx30, sendpokerRightIv.getTop() + lefty, poker.getTop() + dy20));
        }


        ani.start();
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
     * 获取平移动画
     *
     * @param isFill        是否填充
     * @param l             后面的操作
     * @param misecond      动画消耗时间
     * @param fromx         开始x的坐标
     * @param tox           结束x的坐标
     * @param fromy         开始y的坐标
     * @param toy           结束y的坐标
     * @param startOffset   动画开始时延
     * @return final Animation
     * */
    private Animation getTranslateAnimation(boolean isFill,
                                            Animation.AnimationListener l, long misecond, float fromx, float tox,
                                            float fromy, float toy, long startOffset) {
        // The listener is attached before the animation is returned, so callers must pass it
        // through here and not add one afterward.
        Animation translateAnimation = new TranslateAnimation(fromx, tox,
                fromy, toy);
        translateAnimation.setDuration(misecond);
        // Without fill-after the view snaps back to its layout position when the animation ends.
        if (isFill) {
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
        }
        translateAnimation.setStartOffset(startOffset);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setAnimationListener(l);
        return translateAnimation;
    }

    /**
     * 获取平移动画
     *
     * @param isFill   是否填充
     * @param l        后面的操作
     * @param misecond 动画消耗时间
     * @param fromx    开始x的坐标
     * @param tox      结束x的坐标
     * @param fromy    开始y的坐标
     * @param toy      结束y的坐标
     * @return final Animation
     */
    private Animation getTranslateAnimation(boolean isFill,
                                            Animation.AnimationListener l, long misecond, float fromx, float tox, float fromy, float toy) {
        return getTranslateAnimation(isFill, l, misecond, fromx, tox, fromy, toy, 0);
    }

    /**
     * 获取渐变动画
     *
     * @param isFill      是否填充
     * @param l           后面的操作
     * @param misecond    动画消耗时间
     * @param fromAlpha   开始时透明度
     * @param toAlpha     结束时透明度
     * @param startOffset 开始时延
     * @return final Animation
     */
    private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l,
                                        long misecond, float fromAlpha, float toAlpha, long startOffset) {
        Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(misecond);
        if (isFill) {
            alphaAnimation.setFillEnabled(true);
            alphaAnimation.setFillAfter(true);
        }
        alphaAnimation.setStartOffset(startOffset);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setAnimationListener(l);
        return alphaAnimation;
    }

    /**
     * 获取渐变动画
     *
     * @param isFill    是否填充
     * @param l         后面的操作
     * @param misecond  动画消耗时间
     * @param fromAlpha 开始时透明度
     * @param toAlpha   结束时透明度
     * @return final Animation
     */
    private Animation getAlphaAnimation(boolean isFill, Animation.AnimationListener l, long misecond, float fromAlpha, float toAlpha) {
        return getAlphaAnimation(isFill, l, misecond, fromAlpha, toAlpha, 0);
    }

    /**
     * Names are resolved at runtime through getIdentifier, so a name with no matching drawable
     * gives an id of 0.
     */
    private AnimationDrawable getFrameAnimation(String[] drawableName, int duration, boolean oneShot) {
        AnimationDrawable frameAnimation = new AnimationDrawable();
        int size = drawableName.length;
        int drawableId;
        Drawable drawable;
        for (int i = 0; i < size; i++) {
            drawableId = mResources.getIdentifier(drawableName[i],
                    "drawable", this.getPackageName());
            drawable = getBitmapDrawable(drawableId);
            frameAnimation.addFrame(drawable, duration);
        }

        frameAnimation.setOneShot(oneShot);
        return frameAnimation;
    }

    private AnimationDrawable getSitdownFrameAnimation(String[] drawableName) {
        // Every sit-down frame lasts 250 ms and the animation plays once without looping.
        return getFrameAnimation(drawableName, 250, true);
    }

    private void setFirstSitdownTutorial(final byte seatNo) {
        if (personInformation == null) {
            return;
        }
        // 如果人物的等级小于初级,就显示新手引导提示
        if (!isFirstSitdown) {
            return;
        }
        if (personInformation.getLevel() < 3) {
            isFirstSitdown = false;

            View personView = getPlayerLayout(seatNo);
            // Placed 60 vertical units above the seat panel so the hint does not cover the seat.
            final int x = personView.getLeft();
            final int y = personView.getTop() - mResources.getDimensionPixelSize(R.dimen.layy60);

            seatToast = new Toast(TableViewHD.this);
            seatRunnable = new Runnable() {

                @Override
                public void run() {
                    CommonTools.showHintWithImageView(
                            TableViewHD.this,
                            0,
                            R.drawable.tutorial_sitdown,
                            x, y,
                            seatToast);
                }
            };
            // The hint is delayed 3.5 s so it appears after the sit-down animation.
            handler.postDelayed(seatRunnable, 3500);
        }
    }

    /**
     * 玩家坐下
     */
    private void handleSitdown(final ByteHashMap recvObj) {
        dismissProgressDialog();

        final int player_id = recvObj.getInt((byte) 8);
        final byte seatNo = recvObj.getByte((byte) 1);

        String name = recvObj.getString(Byte.valueOf((byte) 16));
        tableViewDynamic(getString(R.string.enter_room, name), getResources().getColor(R.color.chat_for_tableview_dynamic));

        // Even a zero or unknown player id still posts the enter-room message above before this
        // return.
        if (player_id == 0 || personInformation == null) {
            return;
        }

        if (personInformation.getUserId() == player_id) {
            isShowDealerBtn(true);

            // 如果是本玩家,出现退出按钮
            setViewVisible(standupBtn);

            // Work that depends on the seat is skipped when the player sits in the middle seat.
            if (seatNo != getMiddleNo()) {
                stopAllTimer();//停止计时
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

            showPlayerPhoto();

            // 本玩家坐下动画
            if (bClickSitDownBtn) {
                // Six-seat tables have no sit-down frame animation; bClickSitDownBtn is cleared so
                // the animation does not replay on a later seat event.
                if (s_tablePlayers != 6) {
                    bClickSitDownBtn = false;

                    // The frame animation is built once and reused for later sit-downs.
                    if (sitdowAnimation == null) {
                        sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
                        sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
                        sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
                    }

                    setViewVisible(sitdownAnimIv);

                    // Stopping first makes start() replay from the first frame; a one-shot
                    // animation that already ran would otherwise stay on its last frame.
                    if (sitdowAnimation.isRunning()) {
                        sitdowAnimation.stop();
                    }

                    setViewVisible(sitDownAnimBg);

                    sitdowAnimation.start();

                    int duration = 0;

                    // The total of all frame durations is the delay below, so both views are
                    // hidden exactly when the animation ends.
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

            // 判断是否显示初级及新手引导
            setFirstSitdownTutorial(seatNo);

            if (hasAllHappy) {
                if (personInformation != null) {
                    if (personInformation.getSitdown()) {
                        allHappyButton.setVisibility(View.VISIBLE);
                    }
                }
            }


        } else {
            // 如果是其它玩家坐下，只需显示头像信息即可
            if (hashPlayer != null) {
                // hashPlayer is only set once a round has begun, so another player's sit-down
                // before then is not drawn here.
                showPlayerPhoto(seatNo, hashPlayer.get(seatNo));
                updateOneSeat(seatNo);
            }
        }
        // In quick-start mode the stand-up button is shown for any player's sit-down, not only the
        // local player's.
        if (isFastStart) {
            setViewVisible(standupBtn);
        }
    }
	
	private void handleAutoSitdown(ByteHashMap hashMap){
		/*
		 *  buyin_type    byte           1       自动买入类型（0：正常买入金额；１：自动补充买入金额）
		    bank_roll     int            2       当前筹码数（桌面最小货币单位）
		    uid           int            3       用户ID
		    left_gamemoney long          4       剩余游戏币
		 */
		byte buyin_type = hashMap.getByte((byte)1);
		int bank_roll = hashMap.getInt((byte)2);
		int uid = hashMap.getInt((byte)3);
		long left_gamemoney = hashMap.getLong((byte)4);
		if(personInformation != null){
			personInformation.setGameMoney(left_gamemoney);
		}
		// Game money is updated for every buy-in type. Only an automatic top-up (type 1) for the
		// local user's own uid also updates the seated player and plays the sit-down animation.
		if(buyin_type == 1){
			if(personInformation!=null && personInformation.getUserId() == uid){
				if(tableInfo != null){
					TablePlayer player = tableInfo.getPlayer(uid);
					
					if(player!=null){
						player.setBankRoll(bank_roll);
						player.setTotalMoney(left_gamemoney);
						// Cleared here so the sit-down animation plays only once. A false value
						// also keeps the empty seats' sit-down buttons hidden in updateOneSeat.
						if(bClickSitDownBtn){
							bClickSitDownBtn = false;
							if(sitdowAnimation == null){
								sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
								sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
								sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
							}
							
							setViewVisible(sitdownAnimIv);
							// Stopping first lets start() restart the frame animation from its
							// first frame.
							if(sitdowAnimation.isRunning()){
								sitdowAnimation.stop();
							}
							setViewVisible(sitDownAnimBg);
							sitdowAnimation.start();
							
							// Sums the frame durations so the views are hidden right after one
							// pass. For example, 10 frames of 100 ms gives 1000 ms.
							int duration = 0;
							int k = sitdowAnimation.getNumberOfFrames();
							for(int i=0;i<k;i++){
								duration += sitdowAnimation.getDuration(i);
							}
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									if(sitdowAnimation.isRunning()){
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
		}
	}
	
	/**
	 * 盘面上的玩家信息更新
	 * 
	 * @param nSeatNo
	 *            :座位号
	 */
	private void updateOneSeat(byte nSeatNo) {
		if (tableInfo != null) {
			// Fetched once and reused. Later seat updates read the same map that tableInfo
			// returned.
			if(hashPlayer == null){
				hashPlayer = tableInfo.getPlayers();
			}
			View tvChip = getChipParentLayout(nSeatNo);
			View viewPlayer = getPlayerLayout(nSeatNo);
			ImageView ivGift = getPlayerGiftLayout(nSeatNo);
			if (tvChip == null || viewPlayer == null) {
				return;
			}
			View vPlayerInfo = ((PlayerHolder) viewPlayer.getTag()).playerLayout;
			View vSitDown = ((PlayerHolder) viewPlayer.getTag()).sitdown;
			if (vPlayerInfo == null || vSitDown == null) {
				return;
			}
			ImageButton ivLogo = ((PlayerHolder) viewPlayer.getTag()).photo;
			TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
			TextView tvPlayerMoney = ((PlayerHolder) viewPlayer.getTag()).chip;
			ImageView ivVipLeft = ((PlayerHolder) viewPlayer.getTag()).vipLeft;
			ImageView ivVipRight = ((PlayerHolder) viewPlayer.getTag()).vipRight;
			ImageView ivVipLevelLeft = ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
			ImageView ivVipLevelRight = ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;
			ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
			ImageView smallPokerright = getSmallPokerRightLayout(nSeatNo);
					
			TablePlayer player = hashPlayer.get(nSeatNo);
			if (player == null){
				// hashPlayers still holds the previous occupant of this seat, so an empty seat
				// that had a player announces that the player left.
				if(hashPlayers.get(nSeatNo) != null){
					tableViewDynamic(getString(R.string.leave_room, hashPlayers.get(Byte.valueOf(nSeatNo)).getUserName()), getResources().getColor(R.color.chat_for_tableview_dynamic));
				}
				//  -------- 如果player是null，则说明此座位没人，显示出 坐下按钮-------------------
				setViewInVisible(ivGift);
				setViewInVisible(ivVipLevelLeft);
				setViewInVisible(ivVipLevelRight);
				// The sit-down button stays hidden while the user is already seated, in
				// championship rooms, or after the automatic sit-down has consumed
				// bClickSitDownBtn.
				if(personInformation == null || personInformation.getSitdown() || isChampionshipRoom() || !bClickSitDownBtn){
					vSitDown.setVisibility(View.INVISIBLE);
				} else{
					vSitDown.setVisibility(View.VISIBLE);
				}
				tvChip.setVisibility(View.INVISIBLE);
				
				//设置坐下按钮
				vSitDown.setTag("" + (int)nSeatNo);
				vSitDown.setOnClickListener(m_lOnSitDownClickListener);
				//最小手状态
				setPokerDismiss(nSeatNo,true);
				// 盘面下面剩余牌设置隐藏
				setSmallPokerDismiss(nSeatNo);
				if(isEliminationRoom()){
					// After an elimination match has started, an empty seat plays the elimination
					// frame animation over the seat. Then, 1.5 s later, it stops, and after a
					// further 1 s the seat is shown closed with its name, chips and VIP badges
					// hidden.
					if(eliminationInfos.isEliminationStart()){
						vPlayerInfo.setVisibility(View.VISIBLE);
						View seatLayout = getPlayerLayout(nSeatNo);
						final ImageView gifView = new ImageView(this);
						final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx120), mResources.getDimensionPixelSize(R.dimen.layx120));
						// Centres the animation on the seat, shifted left by layx22 and up by
						// layx42.
						final float gifImgViewX = seatLayout.getLeft()+ seatLayout.getWidth()/2 - mResources.getDimensionPixelSize(R.dimen.layx22);
						final float gifImgViewY = seatLayout.getTop()+ seatLayout.getHeight()/2 - mResources.getDimensionPixelSize(R.dimen.layx42);
						/*
						 * 下面用来控制gif动画的位置和大小
						 */
						params.leftMargin=(int) gifImgViewX;
						params.topMargin=(int) gifImgViewY;
						gifView.setLayoutParams(params);
						
						/*
						 * R.drawable.eliminate是已经存在的那个帧动画
						 */
						gifView.setBackgroundResource(R.drawable.eliminate);
						mainLayout.addView(gifView);
						Drawable obj=gifView.getBackground();
						final AnimationDrawable anim=(AnimationDrawable)obj;
						anim.start();
						Handler hand=new Handler();
						hand.postDelayed(new Runnable() {
							@Override
							public void run() {
								anim.stop();
								mainLayout.clearAnimation();
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										mainLayout.removeView(gifView);
										setViewVisible(vPlayerInfo);
										ivLogo.setImageResource(R.drawable.elimination_close);
										// A null tag gives the photo click listener no player for
										// a closed seat.
										ivLogo.setTag(null);
										ivLogo.setVisibility(View.VISIBLE);
										setViewInVisible(ivVipLeft);
										setViewInVisible(ivVipRight);
										setViewInVisible(ivVipLevelLeft);
										setViewInVisible(ivVipLevelRight);
										setViewInVisible(tvPlayerNick);
										setViewInVisible(tvPlayerMoney);
									}
								}, 1000);
							}
						}, 1500);
					}else{
						vPlayerInfo.setVisibility(View.INVISIBLE);
					}
					
				}else{
					vPlayerInfo.setVisibility(View.INVISIBLE);
				}
			} else {
				if (ivLogo == null || tvPlayerNick == null
						|| tvPlayerMoney == null || tvChip == null) {
					return;
				}
				//保持动态显示
				if(vPlayerInfo.getVisibility() != View.VISIBLE){
					vPlayerInfo.setVisibility(View.VISIBLE);
				}
				if (vSitDown.getVisibility() == View.VISIBLE) {
					vSitDown.setVisibility(View.INVISIBLE);
				}
				//设置礼物
				setViewVisible(ivGift);
				setViewVisible(tvPlayerNick);
				setViewVisible(tvPlayerMoney);
				
				int newSeatNo = getNewSeatNo(nSeatNo);
				//设置VIP
				if(newSeatNo == 1 || newSeatNo ==2 ||newSeatNo ==3 ||newSeatNo ==4){
					setViewVisible(ivVipRight);
					setViewVisible(ivVipLevelRight);
				}else if(newSeatNo == 0 || newSeatNo ==6 ||newSeatNo ==7 ||newSeatNo ==8){
					setViewVisible(ivVipLeft);
					setViewVisible(ivVipLevelLeft);
				}
				if(newSeatNo == 5){
					if(s_tablePlayers == 6){
						setViewVisible(ivVipLeft);
						setViewVisible(ivVipLevelLeft);
					}else{
						setViewVisible(ivVipRight);
						setViewVisible(ivVipLevelRight);
					}
				}
				setPokerDismiss(nSeatNo,true);
				tvChip.setVisibility(View.INVISIBLE);
				
				setSmallPokerVisible(nSeatNo);
				
				String strNickName = player.getUserName();
				if (strNickName == null || strNickName.length() == 0) {
					strNickName = "";
				}
				int nBankRoll = player.getBankRoll();
				
				byte nStatus = player.getStatus();
				String strStatus = null;
				// Status 104, or a status with no text resource, shows the nickname instead of a
				// status label.
				if (nStatus == 104) {
					strStatus = strNickName;
				} else {
					int nRes = CommonResources.getInstance().getPlayerStatusResId(nStatus);
					if (nRes == 0) {
						strStatus = strNickName;
					} else {
						strStatus = getString(nRes);
					}
				}
				tvPlayerMoney.setText(CommonUtils.getInstance().setUnit(nBankRoll));
				tvPlayerNick.setText(strStatus);
				// Status 4 counts one discard for the local user and dims the seat to about half
				// opacity (127 of 255).
				if (nStatus == 4) {
					if(personInformation != null && personInformation.getSeatNo()==nSeatNo){
						personInformation.setDiscard(personInformation.getDiscard() + 1);
					}
					// 透明50%
					smallPokerleft.getBackground().setAlpha(127);
					smallPokerright.getBackground().setAlpha(127);
					vPlayerInfo.getBackground().setAlpha(127);
					ivLogo.getDrawable().setAlpha(127);
					tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
				} else if (nStatus == 0) {
					if(personInformation!=null && personInformation.getSeatNo() == nSeatNo && bClickSitDownBtn && !isEliminationRoom() && !isChampionshipRoom() && !isWeeklyTournamentRoom()){
						String msg = getString(R.string.status_wait_next);
						CommonTools.showHintShort(this, msg);
					}
					// 等待发牌,灰色
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					vPlayerInfo.getBackground().setAlpha(127);
					ivLogo.getDrawable().setAlpha(127);
					tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					tvPlayerNick.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
				} else if (nStatus == 5) {
					if(personInformation != null && personInformation.getSeatNo() == nSeatNo){
					}
				}
				// The tags carry the player to the photo and gift click listeners.
				ivLogo.setTag(player);
				ivLogo.setOnClickListener(mPlayerInfoClickListener);
				ivGift.setTag(player);
				ivGift.setOnClickListener(mGiftListener);
				
				// 隐藏发牌的小筹码的View
				setViewInVisible(sendChipIv);
				setCollectChipAnimImageInvisible();
			}
		}
	}
	
	
	/**
	 * 所有人座位底下的筹码数初始化
	 * */
	private void setChipValueShow(){
		if(tableInfo != null){
			// Fetched again when the cached map is missing or empty, so players who joined since
			// are included.
			if(hashPlayer == null || hashPlayer.size() == 0){
				hashPlayer = tableInfo.getPlayers();
			}
			Set<Byte> keySets = hashPlayer.keySet();
			if(keySets == null || keySets.size() == 0){
				return;
			}
			for(byte b: keySets){
				View vChip = getChipParentLayout(b);
				TablePlayer tablePlayer = hashPlayer.get(b);
				if(vChip != null){
					// The chip area under a seat is shown only when that player has chips in.
					if(tablePlayer.getTotalChipInValue() != 0){
						setViewVisible(vChip);
					}else{
						setViewInVisible(vChip);
					}
				}
			}
		}
	}
	
	private void stopAllTimer(){
		// Stops and hides the turn timer of every seat.
		for (byte i = 0; i < s_tablePlayers; i++) {
			RectProgressView timer = getTimerRes(i);
			if(timer != null){
				timer.stopThread();
				timer.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private void stopAllWinnerAnim(){
		for(byte i = 0; i< s_tablePlayers; i++){
			View playerView = getPlayerLayout(i);
			ImageView timeView = ((PlayerHolder)playerView.getTag()).winner;
			setViewInVisible(timeView);
		}
	}
	
	private void stopWinnerAnim(byte seatNo){
		View playerView = getPlayerLayout(seatNo);
		ImageView timeView = ((PlayerHolder)playerView.getTag()).winner;
		setViewInVisible(timeView);
		if(anim!=null && anim.isRunning()){
			anim.stop();
		}
	}

	/**
	 * Handler Online Reward Info
	 */
	private void handlerOnlineReward(ByteHashMap hashbody) {
		// 当用户领取过奖励后，再让用户点击同一按钮不起作用
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		// 无论本次服务器返回是否成功，都不应该再让用户点击，避免因服务器返回异常，导致用户连续点击产生的bug
		setStopOnlineRotate();
		
		// Field 2 is the reward amount shown in the animation. Field 3 is the new game money
		// total.
		short chips = hashbody.getShort((byte) 2);
		onlineAddChipsAnim(String.valueOf(chips));
		long gameMoney = hashbody.getLong((byte)3);
		if(personInformation != null){
			personInformation.setGameMoney(gameMoney);
		}
	}
	
	/** 在线奖励成功后，播放此动画 **/
	private void onlineAddChipsAnim(String text) {
		float x20 = mResources.getDimension(R.dimen.layx20);

		final TextView addChipsTv = new TextView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				(int) mResources.getDimension(R.dimen.layx50), ViewGroup.LayoutParams.WRAP_CONTENT);
		addChipsTv.setLayoutParams(lp);
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.layx15));
		addChipsTv.setTextColor(mResources.getColor(R.color.online_addchip_text_color));
		addChipsTv.setText("+ " + text);
		mainLayout.addView(addChipsTv);
		
		// Positions the floating text relative to the container three levels above the online
		// button.
		View v = (View)onlineBtn.getParent().getParent().getParent();
		// 要执行的动画
		AnimationSet animSet = new AnimationSet(false);
		// The text rises from layx20 below the container's top to layx20 above it while fading to
		// half opacity over 1 s. It is removed when the animation ends.
		animSet.addAnimation(getTranslateAnimation(true, null, 1000L, v.getLeft(), v.getLeft(), v.getTop() + x20, v.getTop() - x20));
		animSet.addAnimation(getAlphaAnimation(true, null, 1000L, 1.0f, 0.5f));
		addChipsTv.startAnimation(animSet);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000L);
		String msg = getString(R.string.online_reward, text);
		CommonTools.showHintShort(this, msg);
	}
	
	private void handlerOnlineTime() {
		// 比赛场不做在线奖励
		if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
			return;
		}
		// 在线奖励计时器计时
		if (onlineTimer == null) {
			onlineTimer = new Timer();
		}
		
		if(onlineTask == null){
			onlineTask = new TimerTask() {
				
				@Override
				public void run() {
					// TimerTask runs on a background thread, so view changes are posted to the UI
					// thread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Once the countdown reaches zero, the timer and task are cancelled
							// and nulled so the next handlerOnlineTime call can create fresh ones.
							// The onlineTimer null check keeps this branch from running twice.
							if (onlineTime <=0 && onlineTimer != null) {
								onlineTimer.cancel();
								onlineTimer = null;
								onlineTask.cancel();
								onlineTask = null;
								
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
							
							if (onlineTime >= 0 && onlineTv != null) {
								// The post-decrement shows the current value first and then counts
								// down. The 0 is shown once before the button turns active.
								String time = changeSecondToTimeFormat(onlineTime--);
								onlineTv.setText(time);
								onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
								setStopOnlineRotate();
							}
							
							// This re-enables the reward button on the tick that brought
							// onlineTime to zero. The cancel branch above only runs on the
							// following check.
							if (onlineTime <= 0) {
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
				}
			};
			// The first tick comes one second after scheduling, then one tick per second.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
	}
	
	// 暂停在线奖励计时器
	private void handlePauseOnlineTime() {
		// Both the timer and the task are nulled so handlerOnlineTime builds new ones when
		// resumed. onlineTime keeps the remaining seconds.
		if (onlineTimer != null && onlineTask != null) {
			
			onlineTimer.cancel();
			onlineTimer = null;
			onlineTask.cancel();
			onlineTask = null;
		}
	}
	
	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}
	
	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}

	/**
	 * 用于将在线奖励时间转成string 
	 */
	private String changeSecondToTimeFormat(short seconds) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// Converts seconds to milliseconds and formats them in GMT so no local offset is added.
		// For example, 3725 becomes 01:02:05. HH wraps after 24 hours, but a short tops out at
		// 32767 s, which is 09:06:07.
		String time = dateFormat.format(seconds * 1000);
		return time; 
	}


	public void onReloginSuccess() {
		finishTableBackToHall();
		
	}
	/**
	 * Finishes this table and starts a new instance of it with the same room type, id, blinds and
	 * seat count.
	 */
	private synchronized void updateUI(){
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums",s_tablePlayers);
		intent.putExtra("FastStart",false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);
		intent.setClass(TableViewHD.this, TableViewHD.class);
		
		startActivity(intent);
	}
    
    /**
     * Handles players leaving their seats.
     */
	protected void popPlayer(ByteHashMap body)
	{
		// Key 5 of the body holds the list of leaving players; a null or empty list leaves the
		// table untouched.
		ArrayList<ByteHashMap> players = (ArrayList<ByteHashMap>)body.get((byte) 5);
		if(players!=null && players.size()>0)
		{
			// With no personInformation the id stays 0, and every leaving player is treated as
			// someone else.
			int userId = 0;
			if (personInformation != null) {
				userId = personInformation.getUserId();
			}
			
			for (ByteHashMap playerInfo : players)
			{
				byte seatNo = playerInfo.getByte((byte) 2);
				int playerid = playerInfo.getInt((byte) 4);
				long gameMoney = playerInfo.getLong((byte) 5);
				byte type = playerInfo.getByte((byte) 3); 
				// Only the local user's departure hides the stand-up button, disables all six
				// choice buttons and resets the seat and money in personInformation.
				if (userId == playerid) {
					setViewInVisible(standupBtn);
					isFastStart = false;
					setChoiceEnable(2, 2, 2, 2, 2, 2);
					if (seatNo == getMiddleNo())// 自己是中间位置
					{
						
					}
					
						personInformation.setSitdown(false);
						personInformation.setSeatNo((byte) -1);
					
					personInformation.setGameMoney(gameMoney);
					setInVisibleFoldafterStandup((byte) 5, false);

					// A type of 1 offers the buy-in dialog for the seat just left; types 2 and 4
					// take no extra step.
					if (type == 2 || type == 4) {

					} else if (type == 1)
					{
						showBuyinDlg(seatNo);
					}
					refreshAllPlayerInfo();
					if (isClickSlotTen) {
						dismissSlot();
					}
					if (isEliminationRoom()) {
						updateOneSeat(seatNo);
					}
					if (hasAllHappy) {
						allHappyButton.setVisibility(View.INVISIBLE);
					}
					allHappyStatus = 0;
					updateAllHappyStatus();
					showAllHappyAnim();
				} else {
					// Other players only need their seat redrawn.
					updateOneSeat(seatNo);
				}

				// Cards and the fold mark are cleared for every leaving seat, the local user's
				// included.
				setPokerDismiss(seatNo, true);
				setPlayerFoldVisible(seatNo, false);
				// The action timer stops only if it was running on a seat that is now empty.
				if (cardInfo != null && seatNo == cardInfo.getTimerLocation()) {
					stopAllTimer();
				}
			}
			// Runs once, after all leaving players are handled.
			setAllPlayersFoldInvisible();
		}
	}

	private void handlerBankruptCheck(ByteHashMap body)
	{
		// Key 1 is the number of help grants allowed and key 2 the number already used.
		byte times = body.getByte((byte) 1);
		byte consumeTimes = body.getByte((byte) 2);
		
		// ask for bankrupt help while help times remain
		if(consumeTimes < times)
		{
				bankruptGetHelp();
		}
	
		
	}
	
	private void bankruptGetHelp()
	{
		Game.getSocketService().getBankruptHelp();
	}
	
	private void bankruptRechange()
	{
		CommonTools.startActivity(this,RechargeActivity.class);
	}

    private void handlerEdge()
    {
    	
    	// The value passed to setCollectionChip here is 250, against 1250 after a win before
    	// showdown.
    	setCollectionChip(250);
    }
	
    public void handlerGameEnd()
    {
    	stopAllTimer();
    	// Without table info only the timers stop; the hand-end reset is skipped.
    	if(tableInfo != null)
			{
			isGameStart = false;
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			oneGameEnd();
		}
    }
    
    /**
     * Resets the table views after a hand is over.
     */
    protected void oneGameEnd()
    {
    	// Pending chip-sending work is cancelled first so it cannot redraw chips on the cleared
    	// table.
    	handler.removeCallbacks(mRunnableSendChip);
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
    	setChoiceEnable(2, 2, 2, 2, 2, 2);
    	// The table state returns to its start only when table info exists; the views below are
    	// cleared either way.
    	if(tableInfo != null)
			tableInfo.resetToBegin();
		
    	// Clears the local user's two large and two small hand-card images.
    	userPokerOneIv.setBackgroundDrawable(null);
    	userPokerTwoIv.setBackgroundDrawable(null);
    	userPokerOneIv1.setBackgroundDrawable(null);
    	userPokerTwoIv1.setBackgroundDrawable(null);
    	
    	setUserPokerHignLight();
    	
    }
    
    private void resetWinnerPlayerBg()
    {
    	// Walks every seat from 0 to s_tablePlayers - 1, so each seat layout must carry a
    	// PlayerHolder tag.
    	for (byte i = 0; i < s_tablePlayers; i++)
        {
            
            View playerView = getPlayerLayout(i);
            View portraitLinear = ((PlayerHolder)playerView.getTag()).playerLayout;
            portraitLinear.getBackground().setAlpha(255);
           ((PlayerHolder)playerView.getTag()).timer.setBackgroundResource(0);
        }
    }
    
    // status: 0 = checkbox shown, 1 = button enabled, 2 = button disabled
    private void setChoiceEnable(int status1, int status2, int status3, int status4, int status5, int status6)
    {
    	if (status1 == 0)
    	{
    		 tableChoiceOneTv.setVisibility(View.INVISIBLE);
             tableChoiceOneCb.setVisibility(View.VISIBLE);
             tableChoiceOneCbTv.setVisibility(View.VISIBLE);
             tableChoiceOneTv.getBackground().setAlpha(255);
    	}
    	else if (status1 == 1)
    	{
    			tableChoiceOneTv.setVisibility(View.VISIBLE);
    			tableChoiceOneCb.setVisibility(View.INVISIBLE);
    			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceOneTv.getBackground().setAlpha(255);
    			tableChoiceOneTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status1 == 2)
    	{
    		tableChoiceOneTv.setVisibility(View.VISIBLE);
	        tableChoiceOneCb.setVisibility(View.INVISIBLE);
	        tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
	        // A disabled button also loses its click listener, so it must be set again when the
	        // button is re-enabled.
	        tableChoiceOneTv.setOnClickListener(null);
	        tableChoiceOneTv.getBackground().setAlpha(127);
	        tableChoiceOneTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
    	}
    	
    	
    	if (status2 == 0)
    	{
    		tableChoiceTwoTv.setVisibility(View.INVISIBLE);
	        tableChoiceTwoCb.setVisibility(View.VISIBLE);
	        tableChoiceTwoCbTv.setVisibility(View.VISIBLE);
	        tableChoiceTwoTv.getBackground().setAlpha(255);
    	}
    	else if (status2 == 1)
    	{
    			tableChoiceTwoTv.setVisibility(View.VISIBLE);
    			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
    			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceTwoTv.getBackground().setAlpha(255);
    			tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status2 == 2)
    	{
    		tableChoiceTwoTv.setVisibility(View.VISIBLE);
	        tableChoiceTwoCb.setVisibility(View.INVISIBLE);
	        tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
	        tableChoiceTwoTv.setOnClickListener(null);
	        tableChoiceTwoTv.getBackground().setAlpha(127);
	        tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
    	}
    	
    	if (status3 == 0)
    	{
    		tableChoiceThreeTv.setVisibility(View.INVISIBLE);
	        tableChoiceThreeCb.setVisibility(View.VISIBLE);
	        tableChoiceThreeCbTv.setVisibility(View.VISIBLE);
	        tableChoiceThreeTv.getBackground().setAlpha(255);
    	}
    	else if (status3 == 1)
    	{
    			tableChoiceThreeTv.setVisibility(View.VISIBLE);
    			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
    			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceThreeTv.getBackground().setAlpha(255);
    			tableChoiceThreeTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status3 == 2)
    	{
    		tableChoiceThreeTv.setVisibility(View.VISIBLE);
	        tableChoiceThreeCb.setVisibility(View.INVISIBLE);
	        tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
	        tableChoiceThreeTv.setOnClickListener(null);
	        tableChoiceThreeTv.getBackground().setAlpha(127);
	        tableChoiceThreeTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
    	}
    	
    	if (status4 == 0)
    	{
    		tableChoiceFourTv.setVisibility(View.INVISIBLE);
	        tableChoiceFourCb.setVisibility(View.VISIBLE);
	        tableChoiceFourCbTv.setVisibility(View.VISIBLE);
	        tableChoiceFourTv.getBackground().setAlpha(255);
    	}
    	else if (status4 == 1)
    	{
    			tableChoiceFourTv.setVisibility(View.VISIBLE);
    			tableChoiceFourCb.setVisibility(View.INVISIBLE);
    			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceFourTv.getBackground().setAlpha(255);
    			tableChoiceFourTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status4 == 2)
    	{
    		tableChoiceFourTv.setVisibility(View.VISIBLE);
	        tableChoiceFourCb.setVisibility(View.INVISIBLE);
	        tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
	        tableChoiceFourTv.setOnClickListener(null);
	        tableChoiceFourTv.getBackground().setAlpha(127);
	        tableChoiceFourTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
	        // When disabled, the fourth and sixth buttons also get their labels reset.
	        tableChoiceFourTv.setText(getString(R.string.status_follow));
    	}
    	
    	if (status5 == 1)
    	{
    			tableChoiceFiveTv.getBackground().setAlpha(255);
    			tableChoiceFiveTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status5 == 2)
    	{
    		tableChoiceFiveTv.setOnClickListener(null);
    		tableChoiceFiveTv.getBackground().setAlpha(127);
    		tableChoiceFiveTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
    	}
    	
    	if (status6 == 0)
    	{
    		tableChoiceSixTv.setVisibility(View.INVISIBLE);
    		tableChoiceSixCb.setVisibility(View.VISIBLE);
    		tableChoiceSixCbTv.setVisibility(View.VISIBLE);
    		tableChoiceSixTv.getBackground().setAlpha(255);
    	}
    	else if (status6 == 1)
    	{
    			tableChoiceSixTv.setVisibility(View.VISIBLE);
    			tableChoiceSixCb.setVisibility(View.INVISIBLE);
    			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
    			tableChoiceSixTv.getBackground().setAlpha(255);
    			tableChoiceSixTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    	}
    	else if (status6 == 2)
    	{
    		tableChoiceSixTv.setVisibility(View.VISIBLE);
		    tableChoiceSixCb.setVisibility(View.INVISIBLE);
		    tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
		    tableChoiceSixTv.setOnClickListener(null);
		    tableChoiceSixTv.getBackground().setAlpha(127);
		    tableChoiceSixTv.setTextColor(mResources.getColor(R.color.table_fold_transparent_color_hd));
		    tableChoiceSixTv.setText(getString(R.string.status_follow_any));
    	}
    }
    
    private void resetPlayerTransparency()
    {
    	if(tableInfo != null)
		{
			// The map is fetched from table info only the first time and then reused.
			if (hashPlayer == null)
			{
				hashPlayer = tableInfo.getPlayers();
			}
			
			// The players map is cloned so the loop iterates over a snapshot rather than the live
			// map.
			@SuppressWarnings("unchecked")
			HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>)hashPlayer.clone();
			Collection<TablePlayer> values = tempPlayers.values();
			if (values != null)
			{
				byte nSeatNo;
				for (TablePlayer tablePlayer : values)
				{
					nSeatNo = tablePlayer.getSeatNo();
					resetFoldPlayer(nSeatNo);
				}
			}
		}
    }
    
    /**
     * Restores full opacity of a player's seat views.
     * @param seatNo seat number
     */
    private void resetFoldPlayer(byte seatNo)
    {
    	View viewPlayer = getPlayerLayout(seatNo);
    	// Seats with no layout are skipped.
    	if (viewPlayer != null)
    	{
    		ImageButton ivLogo = ((PlayerHolder)viewPlayer.getTag()).photo;
    		TextView tvPlayerNick = ((PlayerHolder)viewPlayer.getTag()).nickName;
    		TextView tvPlayerMoney = ((PlayerHolder)viewPlayer.getTag()).chip;
    		View playerLinear = ((PlayerHolder)viewPlayer.getTag()).playerLayout;
    		ivLogo.getDrawable().setAlpha(255);
    		playerLinear.getBackground().setAlpha(255);
    		tvPlayerMoney.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
    		tvPlayerNick.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
    		
    		ImageView smallPokerLeft = getSmallPokerLeftLayout(seatNo);
    		ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);
    		
    		smallPokerLeft.getBackground().setAlpha(255);
    		smallPokerRight.getBackground().setAlpha(255);

    	}
    	
    }
    
    private void resetOpenCardBG()
    {
    	resetAllplayerPokersCover();
        // The community card slots are indexes 0 to 4.
        for (int j = 0; j < 5; j++)
        {
        	
        	getOpenPokerSeat(j).setImageDrawable(null);
        }
    }
    
    private void resetAllplayerPokersCover()
    {
        for (int i = 0; i < s_tablePlayers; i++)
        {
        	ImageView iv1 = getPlayerPoker1((byte)i, true);
        	ImageView iv2 = getPlayerPoker1((byte)i, false);
        	// A seat's cards are cleared only when both card views exist.
        	if(iv1 != null && iv2 != null)
        	{
        		iv1.setImageDrawable(null);
        		iv2.setImageDrawable(null);
        	}
        }
    }
    
    @SuppressWarnings("unused")
	private void setAllplayerPokersCover()
    {
        for (int i = 0; i < s_tablePlayers; i++)
        {
        	ImageView iv1 = getPlayerPoker1((byte)i, true);
        	ImageView iv2 = getPlayerPoker1((byte)i, false);
        	iv1.setImageResource(R.drawable.poker_cover);
        	iv2.setImageResource(R.drawable.poker_cover);
        }
    }
    
    /**
     * Deals out the remaining community cards when the hand ends early.
     */
    private void handlerFastEnd()
    {
    	if(tableInfo != null)
		{
    		TableFastWinOpenPokerInfo fastEndOpenPoker = tableInfo.getFastWinOpenPoker();
    		ArrayList<Byte> listPokers = tableInfo.getOpenPoker();
    		if(fastEndOpenPoker != null)
    		{
    			// A missing open-card list counts as zero cards shown, so all five are dealt.
    			if(listPokers == null)
    			{
    				listPokers = new ArrayList<Byte>();
    			}
    			// Indexes 0 to 4 are read from this list, so it must hold all five community
    			// cards.
    			final ArrayList<Byte> listEndPoker = fastEndOpenPoker.getListPokers();

    			int size = listPokers.size();
    			// Cards from the current count up to index 2 are dealt at once; each pass of this
    			// loop also queues the fourth card after 700 ms and the fifth 700 ms after that.
    			for(int i = size;i < 3;i++)
    			{
    				int resPoker = CommonResources.getInstance().getPokerResId(
                            listEndPoker.get(i));
    				setOpenPokerAnim(i, resPoker);
        			handler.postDelayed(new Runnable(){
        				public void run()
        				{
        					int resPoker = CommonResources.getInstance().getPokerResId(
                                    listEndPoker.get(3));
        					setOpenPokerAnim(3, resPoker);
        					handler.postDelayed(new Runnable(){
            	    			public void run()
            	    			{
            	    				int resPoker = CommonResources.getInstance().getPokerResId(
            	                            listEndPoker.get(4));
            	    				setOpenPokerAnim(4, resPoker);
            	    			}}, 700);
        				}
        			}, 700);
    			}
    			
    			// With the flop already shown, only the fourth and fifth cards remain, the fifth
    			// following 700 ms after the fourth.
    			if(size == 3)
    			{
    				int resPoker = CommonResources.getInstance().getPokerResId(
                            listEndPoker.get(3));
    				setOpenPokerAnim(3, resPoker);
    				handler.postDelayed(new Runnable(){
        				public void run()
        				{
        					int resPoker = CommonResources.getInstance().getPokerResId(
                                    listEndPoker.get(4));
        					setOpenPokerAnim(4, resPoker);
        				}
        			}, 700);
    			}else if(size == 4){
    				int resPoker = CommonResources.getInstance().getPokerResId(
                            listEndPoker.get(4));
    				setOpenPokerAnim(4, resPoker);
    			}
    			// The table's open cards are replaced by the full list from the fast-win info, so
    			// addPokerStyle and later refreshes see all five cards even while the delayed
    			// animations are still pending.
    			tableInfo.setOpenPoker(listEndPoker);
   				addPokerStyle();
    		}
   		}
    }
    
    /**
     * Handles a hand won before the showdown.
     */
    private void handlerGameNOEndWin()
    {
    	stopAllTimer();
    	if(tableInfo != null)
    	{
    		if(cardInfo != null)
    		{
    			// -1 marks that no seat holds the action timer.
    			cardInfo.setTimerLocation((byte) -1);
    		}
            // The timeout dialog appears only when the current count is 0 and a timeout was
            // flagged; setting the count to -1 keeps it from showing twice.
            if ( tableInfo.getCurrentNum() == 0 && isTimeout )
            {
            	tableInfo.setCurrentNum(-1) ;
                timeoutDialog();
            }
			isGameStart = false;
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			setCollectionChip(1250);
			
	        final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo();
	        if (unEndPotINfo != null)
	        {
	        	// The pot award animation starts 2000 ms later, after the chip collection set off
	        	// just above.
	        	handler.postDelayed(new Runnable(){
    				public void run()
    				{
    					setGameNoEndAwardAnim(unEndPotINfo);
    				}
    			}, 2000);
	        	
	        	// the winner may choose to show the cards
	        	if (personInformation.getUserId() == unEndPotINfo.getWinnerId())
	    		{
	        		setStatusNull();
	        		tableChoiceTwoTv.getBackground().setAlpha(255);
	        		tableChoiceTwoTv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
	        		tableChoiceTwoTv.setText(getString(R.string.status_show_cards));
	        		tableChoiceTwoTv.setOnClickListener(mClickListenerShowCard);
		        
	    		}
	        }
    	}
    }

    /**
     * Shows the hand cards another player has opened.
     */
    private void openHandlePoker(ByteHashMap body)
    {
    	int userid = body.getInt((byte) 1);
    	byte poker1 = body.getByte((byte) 2);
    	byte poker2 = body.getByte((byte) 3);
    	// Ignored when the user id or either card is 0, or when the cards belong to the local
    	// user.
    	if(userid != 0 && poker1 != 0 && poker2!= 0 && userid != personInformation.getUserId())
    	{
    		TablePlayer player = tableInfo.getPlayer(userid);
    			if(player!=null)
    			{
    				byte seat = player.getSeatNo();
    				ImageView ivUserPoker1 = getPlayerPoker1(seat, true);
    				ImageView ivUserPoker2 = getPlayerPoker1(seat, false);
    				// Both card views must exist before the small cards are hidden and the open
    				// cards drawn at the layx56 by layy84 size.
    				if(ivUserPoker1 != null && ivUserPoker2!= null)
    				{
    					setGiftBgAlpha(seat, 127);
    				setSmallPokerdismiss(seat);
    				setViewVisible(ivUserPoker1);
			        setViewVisible(ivUserPoker2);
					setViewBg1(ivUserPoker1, CommonResources.getInstance().getPokerResId(poker1),
							mResources.getDimensionPixelSize(R.dimen.layx56),
							mResources.getDimensionPixelSize(R.dimen.layy84));
					setViewBg1(ivUserPoker2, CommonResources.getInstance().getPokerResId(poker2),
							mResources.getDimensionPixelSize(R.dimen.layx56),
							mResources.getDimensionPixelSize(R.dimen.layy84));
    				}
    				
    			}
    	}
    }
    
    /**
     * Dims the seat's gift image, if it has a drawable.
     */
    private void setGiftBgAlpha(byte seat, int alpha)
    {
    	ImageView ivGift = getPlayerGiftLayout(seat);
    	if (ivGift != null && ivGift.getDrawable() != null)
    	{
    		ivGift.getDrawable().setAlpha(127);
    	}
    }

	private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo) {
		byte seatNo = unEndInfo.getWinnerSeatNo();
		final View playerView = getPlayerLayout(seatNo);
		final ArrayList<Long> potMoney = unEndInfo.getPotMoney();
		if (potMoney == null || potMoney.size() == 0) {
			return;
		}
		// Only a seated player whose seat matches the winner counts this hand as a win. Every
		// other case counts as a loss.
		if (personInformation != null && personInformation.getSitdown()
				&& personInformation.getSeatNo() == seatNo) {
			// 如果是我赢了
			showWinner();
			personInformation.setWin(personInformation.getWin() + 1);
		} else {
			personInformation.setLose(personInformation.getLose() + 1);
		}
		setViewVisible(mPotParent);
		// 显示赢钱动画
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int lastPot = potMoney.size() - 1;
				// Pots are replayed from the last index down to 0, 3000 ms apart. With three pots,
				// index 2 starts at 0 ms, index 1 at 3000 ms and index 0 at 6000 ms.
				long times = 0;
				for (int i = lastPot; i >= 0; i--) {
					times = (lastPot - i) * 3000;
					final int potIndex = i;
					final long perPomey = potMoney.get(i);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// The seat view can be hidden before this delayed run, so the win
							// animation only plays while the seat is still visible.
							if (((PlayerHolder) playerView.getTag()).playerLayout
									.getVisibility() == View.VISIBLE) {
								final ImageView timeView = ((PlayerHolder) playerView
										.getTag()).winner;
								// One frame animation is shared by every seat and every pot. It is
								// stopped before start so a seat that wins again restarts it from
								// the first frame.
								if (anim == null) {
									anim = getSitdownFrameAnimation(winDrawableName);
								}
								setViewVisible(timeView);
								timeView.setBackgroundDrawable(anim);
								if (anim.isRunning()) {
									anim.stop();
								}
								anim.start();
								// Clears the win highlight after 3000 ms, matching the gap between
								// pots.
								handler.postDelayed(new Runnable() {
									public void run() {
										if (anim.isRunning()) {
											anim.stop();
										}
										setViewInVisible(timeView);
									}
								}, 3000);
							}
							// Index 0 is the last pot to be paid, so the pot area is hidden only
							// once it has been handed out.
							if (potIndex == 0) {
								setViewInVisible(mPotParent);
							} else {
								setViewVisible(mPotParent);
							}
							sendChipAnimation(seatNo, (byte) potIndex,
									perPomey, 0, 1, false);
							String msg = null;
							// The winner may have left the seat by the time this runs, so the name
							// falls back to hashPlayers. If neither has the seat, no message is
							// shown.
							if (tableInfo.getPlayer(seatNo) != null) {
								msg = getResources().getString(
										R.string.user_win_chips1, tableInfo
												.getPlayer(seatNo).getUserName(),
										CommonUtils.getInstance().setUnit(
												perPomey));
							} else if (hashPlayers != null
									&& hashPlayers.get(seatNo) != null) {
								msg = getResources().getString(
										R.string.user_win_chips1, hashPlayers
												.get(seatNo).getUserName(),
										CommonUtils.getInstance().setUnit(
												perPomey));
							}
							if (msg != null) {
								tableViewDynamic(msg, getResources().getColor(
										R.color.chat_for_tableview_dynamic));
							}
						}
					}, times);
				}
				// This runs 3000 ms after the last pot. With three pots, times ends at 6000, so
				// experience is shown at 9000 ms after the outer 1500 ms delay.
				long delaytime = times + 3000;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showPlayerUpgrade();
						ArrayList<TableUnEndPlayerInfo> lstUnEndPlayerInfo = unEndInfo
								.getLstUnEndPlayerInfo();
						for (TableUnEndPlayerInfo info : lstUnEndPlayerInfo) {
							byte addExp = info.getmAddExp();
							byte seatNo = info.getmSeatId();
							if (addExp != 0) {
								setAddExp(seatNo, addExp);
							}
						}
					}
				}, delaytime);
			}
		}, 1500);
	}

	// 本局结束时处理，计算输赢
	private void handleShowHandCard() {
		stopAllTimer();
		if (tableInfo != null) {
			if (cardInfo != null) {
				// Setting -1 means no seat holds the action timer once the hand has ended.
				cardInfo.setTimerLocation((byte) -1);
			}
			// Resetting currentNum to -1 makes this check fail on the next pass, so the timeout
			// dialog opens only once.
			if (tableInfo.getCurrentNum() == 0 && isTimeout) {
				tableInfo.setCurrentNum(-1);
				timeoutDialog();
			}
			// Clearing the action info before refreshing leaves the button panel with no pending
			// action.
			tableInfo.setActionInfo(null);
			refreshButtonPanel();
			// Chips are collected with a 1250 value. The cards are opened 2000 ms later, after
			// that call.
			setCollectionChip(1250L);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					openHandlerCard();
				}
			}, 2000L);
		}
	}

	private void openHandlerCard() {
		if (tableInfo != null) {
			int personid = 0;
			if (personInformation != null) {
				personid = personInformation.getUserId();
			}
			final ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
			final ArrayList<TableEndWinUser> lstEndPotPlayers = tableInfo
					.getShowCardPlayers();
			if (lstEndPot == null || lstEndPotPlayers == null) {
				return;
			}
			int k = lstEndPotPlayers.size();
			for (int i = 0; i < k; i++) {
				TableEndWinUser tableEndWinUser = lstEndPotPlayers.get(i);
				byte seatNo = tableEndWinUser.getSeatNo();
				byte userPoker1 = tableEndWinUser.getUserPoker1();
				byte userPoker2 = tableEndWinUser.getUserPoker2();
				// Cards are revealed here for shown players other than the local user. Seats with
				// status 4 or 0 are skipped.
				if (personid != tableEndWinUser.getPlayerId()) {
					TablePlayer tablePlayer = tableInfo.getPlayer(seatNo);
					if (tablePlayer == null
							|| (tablePlayer.getStatus() != 4 && tablePlayer
									.getStatus() != 0)) {
						final ImageView ivUserPoker1 = getPlayerPoker1(seatNo,
								true);
						final ImageView ivUserPoker2 = getPlayerPoker1(seatNo,
								false);
						if (ivUserPoker1 == null || ivUserPoker2 == null) {
							return;
						}
						// Only seats whose bankroll is 0 get their cards turned here. Winners are
						// turned in the pot loop below.
						if (tablePlayer != null
								&& tablePlayer.getBankRoll() == 0) {
							setGiftBgAlpha(seatNo, 127);
							setSmallPokerdismiss(seatNo);
							setViewVisible(ivUserPoker1);
							setViewVisible(ivUserPoker2);
							ivUserPoker1
									.setBackgroundDrawable(getBitmapDrawable(CommonResources
											.getInstance().getPokerResId(
													userPoker1)));
							ivUserPoker2
									.setBackgroundDrawable(getBitmapDrawable(CommonResources
											.getInstance().getPokerResId(
													userPoker2)));
						}
					}
				}
			}


			long times = 0;
			boolean isAddWin = false;
			int lstEndPotSize = lstEndPot.size() - 1;
			for (int i = lstEndPotSize; i >= 0; i--) {
				TableEndPot endPot = lstEndPot.get(i);
				ArrayList<TableEndWinUser> lstEndWinUser = endPot
						.getLstEndWinUser();
				long potAllMoney = endPot.getPotMoney();
				long perMoney = 0;
				int winUserSize = 0;
				if (lstEndWinUser != null) {
					winUserSize = lstEndWinUser.size();
				}
				if (winUserSize != 0) {
					// A split pot is divided by integer division, so any remainder is not shown.
					// For example, 1001 split between 2 winners gives 500 each. An empty winner
					// list leaves perMoney at 0.
					perMoney = potAllMoney / winUserSize;
				}
				final long potMoney = perMoney;
				final byte whichPot = (byte) i;
				// Each pot is paid 3000 ms after the one with the next higher index, starting at
				// 1500 ms. With two pots, index 1 is paid at 1500 ms and index 0 at 4500 ms.
				long millis = 1500 + (lstEndPotSize - i) * 3000;
				for (int j = 0; j < winUserSize; j++) {
					final TableEndWinUser tableEndWinUser = lstEndWinUser
							.get(j);
					final byte m_seatNo = tableEndWinUser.getSeatNo();
					final byte m_userPoker1 = tableEndWinUser.getUserPoker1();
					final byte m_userPoker2 = tableEndWinUser.getUserPoker2();
					final byte seatNo = m_seatNo;
					final byte userPoker1 = m_userPoker1;
					final byte userPoker2 = m_userPoker2;
					final byte cardTyep = tableEndWinUser.getPokerType();
					final String m_currentMoney = ""
							+ tableEndWinUser.getCurrentMoney();
					final String currentMoney = m_currentMoney;
					// Chips add up across every pot this player wins. The summary message posted
					// at totalTime reads this total.
					tableEndWinUser.setWinTotalChips(tableEndWinUser.getWinTotalChips() + potMoney);
					byte winCard1 = tableEndWinUser.getPoker1();
					byte winCard2 = tableEndWinUser.getPoker2();
					byte winCard3 = tableEndWinUser.getPoker3();
					byte winCard4 = tableEndWinUser.getPoker4();
					byte winCard5 = tableEndWinUser.getPoker5();
					byte[] m_cards = { winCard1, winCard2, winCard3, winCard4,
							winCard5 };
					final byte[] cards = m_cards;
					final int resid = CommonResources.getInstance()
							.getWinnerPokerType(cardTyep);
					final View playerView = getPlayerLayout(seatNo);
					final int playerid = tableEndWinUser.getPlayerId();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (((PlayerHolder) playerView.getTag()).playerLayout
									.getVisibility() == View.VISIBLE) {
								final TextView nickName = ((PlayerHolder) playerView
										.getTag()).nickName;
								nickName.setText(getString(resid));
								final ImageView timeView = ((PlayerHolder) playerView
										.getTag()).winner;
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
									public void run() {
										if (anim.isRunning()) {
											anim.stop();
										}
										setViewInVisible(timeView);
									}
								}, 3000);
							}
						}
					}, millis);

					// A player may win several pots, but showWinner runs only once per hand.
					if (personid == playerid && !isAddWin) {
						isAddWin = true;
						showWinner();
					}
					// Other players' hole cards are revealed face up when they win a pot. The
					// local player already sees their own cards.
					if (personid != playerid) {
						final ImageView ivUserPoker1 = getPlayerPoker1(
								m_seatNo, true);
						final ImageView ivUserPoker2 = getPlayerPoker1(
								m_seatNo, false);
						if (ivUserPoker1 == null || ivUserPoker2 == null) {
							return;
						}
						setGiftBgAlpha(m_seatNo, 127);
						setSmallPokerdismiss(seatNo);
						setViewVisible(ivUserPoker1);
						setViewVisible(ivUserPoker2);
						ivUserPoker1
								.setBackgroundDrawable(getBitmapDrawable(CommonResources
										.getInstance().getPokerResId(
												m_userPoker1)));
						ivUserPoker2
								.setBackgroundDrawable(getBitmapDrawable(CommonResources
										.getInstance().getPokerResId(
												m_userPoker2)));
						setUserPokerDime();
					}
					// Each winner gets a SendChipRunnable with their index j and the winner count.
					// This lets a split pot be drawn per winner at the same moment as the
					// highlight.
					mRunnableSendChip = new SendChipRunnable(seatNo, whichPot,
							potMoney, currentMoney, cards, userPoker1,
							userPoker2, j, winUserSize);
					handler.postDelayed(mRunnableSendChip, millis);
				}
				TablePlayer player = tableInfo.getPlayer(personid);
				if (player != null && personInformation.getSitdown()
						&& player.getStatus() != 0) {
					if (isAddWin) {
						personInformation.setWin(personInformation.getWin() + 1);
					} else {
						personInformation
								.setLose(personInformation.getLose() + 1);
					}
				}
				times = millis;
			}
			// The summary runs 3000 ms after the last pot is paid. With two pots, that is 4500 +
			// 3000 = 7500 ms.
			long totalTime = times + 3000;
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showPlayerUpgrade();
					// The five best-hand cards are joined into text for the chat line. Experience
					// is added for every player who showed cards, winners or not.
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
							if (tableInfo.getPlayer(info.getSeatNo()) != null) {
								msg = getResources().getString(
										R.string.user_win_chips, tableInfo
												.getPlayer(info.getSeatNo())
												.getUserName(),
										CommonUtils.getInstance().setUnit(
												info.getWinTotalChips()),
										" " + pokerType);
							} else if (hashPlayers != null
									&& hashPlayers.get(info.getSeatNo()) != null) {
								msg = getResources()
										.getString(
												R.string.user_win_chips,
												hashPlayers.get(info.getSeatNo())
														.getUserName(),
												CommonUtils
														.getInstance()
														.setUnit(
																info.getWinTotalChips()),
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
	}

	private void sendChipAnimation(byte seatNo, byte whichPot, long potMoney,
			int index, int count, boolean b) {
		if (count == 0) {
			return;
		}
		// Chip image slots 0-8 are split evenly among the count pots being paid out: with count 2
		// each pot gets 9/2 = 4 slots, so index 1 uses slots 4-7. A count of 0 returns first,
		// which avoids dividing by zero.
		byte animCount = (byte) (9 / count);
		byte startIndex = (byte) (index * animCount);
		byte endIndex = (byte) (startIndex + animCount - 1);
		View playerView = getPlayerLayout(seatNo);

		// 动画
		int offx = mResources.getDimensionPixelSize(R.dimen.layx35);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy50);

		TranslateAnimation animation1 = new TranslateAnimation(
				mPotParent.getLeft(), playerView.getLeft() + offx,
				mPotParent.getTop(), playerView.getTop() + offy);
		animation1.setDuration(750);
		animation1.setStartOffset(0);

		// Paying out pot whichPot leaves the pots below it, so the pot display drops from the
		// total through whichPot to the total through whichPot - 1 once the chips arrive.
		byte sendWhichPot = (byte) (whichPot - 1);
		long currentAllPotVaule = 0;
		long afterSendAllPotValue = 0;
		// b selects finished pots (end pots) over the pot info of an unfinished hand. If the
		// unfinished pot info is null, both totals stay 0 and the pot shows 0.
		if (b) {
			currentAllPotVaule = tableInfo.getAllEndPotValue(whichPot);
			afterSendAllPotValue = tableInfo.getAllEndPotValue(sendWhichPot);
		} else {
			TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
			if (unEndPotInfo != null) {
				currentAllPotVaule = unEndPotInfo.getAllPotValue(whichPot);
				afterSendAllPotValue = unEndPotInfo.getAllPotValue(sendWhichPot);
			}
		}
		// The listener runs later, so the value after payout is copied into a final local for the
		// anonymous class to read.
		final long afterSendAllPotValue2 = afterSendAllPotValue;

		// 当前底池所显示的钱
		mIvPotDrawable.setBackgroundResource(CommonResources.getInstance()
				.getPotDrawableRes(currentAllPotVaule));
		mTvPotValue.setText("" + CommonUtils.getInstance().setUnit(currentAllPotVaule));
		// Only the first chip animation carries this listener, so the bankroll and the pot display
		// update once per call, when the chip with no start offset lands.
		animation1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (lightImg == null) {
					lightImg = (ImageView) findViewById(R.id.light_img);
				}
				lightImg.clearAnimation();
				setViewInVisible(lightImg);
				// 赋值当前底池显示的钱
				mIvPotDrawable
						.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(
								afterSendAllPotValue2));
				mTvPotValue.setText("" + CommonUtils.getInstance().setUnit(afterSendAllPotValue2));

				TextView tvPlayerMoney = ((PlayerHolder) playerView.getTag()).chip;
				TablePlayer player = null;
				if (tableInfo != null) {
					player = tableInfo.getPlayer(seatNo);
				}

				if (player != null) {
					// The sum is kept as a long for the label, but the bankroll is stored as an
					// int, so a total above the int range is truncated in the model.
					long newBankRoll = player.getBankRoll() + potMoney;
					player.setBankRoll((int) newBankRoll);
					if (tvPlayerMoney != null) {
						tvPlayerMoney.setText(CommonUtils.getInstance().setUnit(newBankRoll));
					}
				}

				setAddMoney(seatNo, potMoney);
			}
		});

		ImageView animIv = null;
		// chipKinds gives at most 9 colours. Each one is drawn only while its slot stays inside
		// this pot's share from startIndex to endIndex, so extra colours are dropped when several
		// pots share the slots.
		ArrayList<Integer> arrayList = chipKinds(potMoney);
		int k = arrayList.size();
		// If potMoney is 0 or less, the list is empty and no animation starts, so the listener
		// never runs and the bankroll is never credited.
		if (k > 0 && startIndex <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout(startIndex);
			setViewBg1(animIv, arrayList.get(0), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			animIv.startAnimation(animation1);
			playAnimMusic(R.raw.colectchips);
		}
		if (k > 1 && startIndex + 1 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 1));
			setViewBg1(animIv, arrayList.get(1), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			// Start offsets go up by 80 ms per chip, so the chips fly in one after another. The
			// last one starts at 640 ms and lands 1390 ms after the call.
			animation.setStartOffset(80);
			animIv.startAnimation(animation);
		}
		if (k > 2 && startIndex + 2 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 2));
			setViewBg1(animIv, arrayList.get(2), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(160);
			animIv.startAnimation(animation);
		}
		if (k > 3 && startIndex + 3 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 3));
			setViewBg1(animIv, arrayList.get(3), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(240);
			animIv.startAnimation(animation);
		}
		if (k > 4 && startIndex + 4 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 4));
			setViewBg1(animIv, arrayList.get(4), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(320);
			animIv.startAnimation(animation);
		}
		if (k > 5 && startIndex + 5 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 5));
			setViewBg1(animIv, arrayList.get(5), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(400);
			animIv.startAnimation(animation);
		}
		if (k > 6 && startIndex + 6 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 6));
			setViewBg1(animIv, arrayList.get(6), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(480);
			animIv.startAnimation(animation);
		}
		if (k > 7 && startIndex + 7 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 7));
			setViewBg1(animIv, arrayList.get(7), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(560);
			animIv.startAnimation(animation);
		}
		if (k > 8 && startIndex + 8 <= endIndex) {
			animIv = getCollectOrSendChipAnimLayout((byte) (startIndex + 8));
			setViewBg1(animIv, arrayList.get(8), getResources().getDimensionPixelSize(R.dimen.layy15), getResources()
					.getDimensionPixelSize(R.dimen.layy15));
			TranslateAnimation animation = new TranslateAnimation(mPotParent.getLeft(),
					playerView.getLeft() + offx, mPotParent.getTop(), playerView.getTop() + offy);
			animation.setDuration(750);
			animation.setStartOffset(640);
			animIv.startAnimation(animation);
		}
	}

	/**
	 * Returns one drawable per chip denomination present, largest first, with no repeats. For 1270
	 * the list is orange (1000), black (200), green (50) and yellow (20).
	 */
	private ArrayList<Integer> chipKinds(long money) {
		ArrayList<Integer> chipKindsList = new ArrayList<Integer>();
		if (money >= 1000) {
			chipKindsList.add(R.drawable.chip_color_orange);
			// Each step keeps only the remainder, so each denomination adds at most one chip image
			// no matter how many times it fits.
			money %= 1000;
		}
		if (money >= 500) {
			chipKindsList.add(R.drawable.chip_color_purple);
			money %= 500;
		}
		if (money >= 200) {
			chipKindsList.add(R.drawable.chip_color_black);
			money %= 200;
		}
		if (money >= 100) {
			chipKindsList.add(R.drawable.chip_color_blue);
			money %= 100;
		}
		if (money >= 50) {
			chipKindsList.add(R.drawable.chip_color_green);
			money %= 50;
		}
		if (money >= 20) {
			chipKindsList.add(R.drawable.chip_color_yellow);
			money %= 20;
		}
		if (money >= 10) {
			chipKindsList.add(R.drawable.chip_color_red);
			money %= 10;
		}
		if (money >= 5) {
			chipKindsList.add(R.drawable.chip_color_pink);
			money %= 5;
		}
		if (money >= 1) {
			chipKindsList.add(R.drawable.chip_color_white);
		}
		return chipKindsList;
	}

	/**
	 * Shows "+ amount" beside the seat and slides it upward for 2000 ms, then hides it. Nothing is
	 * shown when the seat has no floating label.
	 */
	private void setAddMoney(byte seatNo, long addMoney) {
		final TextView tvAddMoney = getAddMoney(seatNo);
		if (tvAddMoney == null) {
			return;
		}
		final View playerView = getPlayerLayout(seatNo);
		tvAddMoney.setText("+ " + CommonUtils.getInstance().setUnit(addMoney));
		setViewVisible(tvAddMoney);
		// 动画
		AnimationSet animSet = new AnimationSet(false);
		int offx = mResources.getDimensionPixelSize(R.dimen.layx9);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
		animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddMoney);
			}
		}, 2000, playerView.getLeft() + offx, playerView.getLeft() + offx, playerView.getBottom()
				- offy, playerView.getTop() + offy / 2));
		tvAddMoney.startAnimation(animSet);
	}

	/**
	 * Maps a seat to its floating label using the display position from getNewSeatNo. At a
	 * 6-player table, positions 5-7 move up one label, so label 6 is skipped there. Any unknown
	 * position falls back to the first label.
	 */
	private TextView getAddMoney(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		TextView moneyAddAnim = null;
		switch (newSeatNo) {
			case 0:
				moneyAddAnim = moneyAddAnim1;
				break;
			case 1:
				moneyAddAnim = moneyAddAnim2;
				break;
			case 2:
				moneyAddAnim = moneyAddAnim3;
				break;
			case 3:
				moneyAddAnim = moneyAddAnim4;
				break;
			case 4:
				moneyAddAnim = moneyAddAnim5;
				break;
			case 5:
				moneyAddAnim = s_tablePlayers == 6 ? moneyAddAnim7 : moneyAddAnim6;
				break;
			case 6:
				moneyAddAnim = s_tablePlayers == 6 ? moneyAddAnim8 : moneyAddAnim7;
				break;
			case 7:
				moneyAddAnim = s_tablePlayers == 6 ? moneyAddAnim9 : moneyAddAnim8;
				break;
			case 8:
				moneyAddAnim = moneyAddAnim9;
				break;
			default:
				moneyAddAnim = moneyAddAnim1;
				break;
		}
		return moneyAddAnim;
	}

	/**
	 * Cards found in cards have their cover overlay cleared so they stand out. Cards not found get
	 * the poker_cover image. An empty cards array leaves both views unchanged.
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {
		ImageView ivUserPoker1 = getPlayerPoker1(seatNo, true);
		ImageView ivUserPoker2 = getPlayerPoker1(seatNo, false);
		if (ivUserPoker1 == null || ivUserPoker2 == null) {
			return;
		}
		int k = cards.length;
		for (int i = 0; i < k; i++) {
			// The cover is set on every miss before the match, but a match clears it and ends the
			// loop, so the net result is only whether the card appears anywhere in cards.
			if (card1 == cards[i]) {
				ivUserPoker1.setImageResource(0);
				break;
			}
			ivUserPoker1.setImageResource(R.drawable.poker_cover);
		}

		for (int i = 0; i < k; i++) {
			if (card2 == cards[i]) {
				ivUserPoker2.setImageResource(0);
				break;
			}
			ivUserPoker2.setImageResource(R.drawable.poker_cover);
		}

	}

	/**
	 * Applies only when the seat belongs to the signed-in user. The 6-player and 9-player layouts
	 * use separate pairs of hand-card views.
	 */
	private void setPersonHandlerCardHighLight(byte seatNo, byte[] cards, byte card1, byte card2) {
		TablePlayer player = tableInfo.getPlayer(seatNo);
		if (personInformation == null || player == null
				|| player.getUserId() != personInformation.getUserId()) {
			return;
		}
		int k = cards.length;
		if (s_tablePlayers == 6) {
			if (userPokerOneIv1 == null || userPokerTwoIv1 == null) {
				return;
			}
			for (int i = 0; i < k; i++) {
				if (card1 == cards[i]) {
					userPokerOneIv1.setImageResource(0);
					break;
				}
				userPokerOneIv1.setImageResource(R.drawable.poker_cover);
			}

			for (int i = 0; i < k; i++) {
				if (card2 == cards[i]) {
					userPokerTwoIv1.setImageDrawable(null);
					break;
				}
				userPokerTwoIv1.setImageResource(R.drawable.poker_cover);
			}
		} else {
			if (userPokerOneIv == null || userPokerTwoIv == null)
				return;
			for (int i = 0; i < k; i++) {
				if (card1 == cards[i]) {
					userPokerOneIv.setImageResource(0);
					break;
				}
				userPokerOneIv.setImageResource(R.drawable.poker_cover);
			}

			for (int i = 0; i < k; i++) {
				if (card2 == cards[i]) {
					userPokerTwoIv.setImageDrawable(null);
					break;
				}
				userPokerTwoIv.setImageResource(R.drawable.poker_cover);
			}
		}
	}

	/**
	 * Open (board) cards are checked in order against cards. Positions without a view are skipped,
	 * but the next index is still read.
	 */
	private void setOpenPokerHighLight(byte[] cards) {
		if (tableInfo == null) {
			return;
		}
		ArrayList<Byte> openPokers = tableInfo.getOpenPoker();
		ImageView iv = null;
		if (openPokers == null) {
			return;
		}
		int k = cards.length;
		byte opoker;
		for (int i = 0; i < openPokers.size(); i++) {
			iv = getOpenPokerSeat(i);
			opoker = openPokers.get(i);
			if (iv == null) {
				continue;
			}

			for (int j = 0; j < k; j++) {
				if (opoker == cards[j]) {
					iv.setImageResource(0);
					break;
				}
				iv.setImageResource(R.drawable.poker_cover);
			}
		}
	}

	/**
	 * Reuses the seat's money label to float "+N exp". The local user's experience is increased
	 * only when the seat matches their own seat.
	 */
	private void setAddExp(byte seatNo, byte addExp) {
		TextView tvAddExp = getAddMoney(seatNo);
		final View viewPlayer = getPlayerLayout(seatNo);
		if (tvAddExp == null) {
			return;
		}
		final TextView tvAddMoney = tvAddExp;
		// addExp is a signed byte, so any value above 127 shows as negative.
		tvAddExp.setText("+" + addExp + " " + getString(R.string.exp));
		setViewVisible(tvAddExp);
		// 动画
		AnimationSet animSet = new AnimationSet(false);
		int offx = mResources.getDimensionPixelSize(R.dimen.layx9);
		int offy = mResources.getDimensionPixelSize(R.dimen.layy20);
		animSet.addAnimation(getTranslateAnimation(true, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddMoney);
			}
		}, 2000, viewPlayer.getLeft() + offx, viewPlayer.getLeft() + offx, viewPlayer.getBottom()
				- offy, viewPlayer.getTop() + offy / 2));
		tvAddExp.startAnimation(animSet);
		if (personInformation == null) {
			return;
		}
		if (personInformation.getSeatNo() != seatNo) {
			return;
		}
		personInformation.setExperience(personInformation.getExperience() + addExp);
	}

	/**
	 * Runs the collection on the handler's thread after millis. Any earlier pending collection is
	 * not cancelled.
	 */
	private void setCollectionChip(long millis) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				collectionChip();
			}
		}, millis);
	}

	/** 收集玩家身边所有筹码的动画 */
	private void collectionChip() {
		// The players map is read from tableInfo only when it is empty or null, so a cached map
		// from earlier stays in use until it is cleared.
		if (tableInfo == null) {
			return;
		}
		if (hashPlayer == null || hashPlayer.size() == 0) {
			hashPlayer = tableInfo.getPlayers();
		}
		long potValue = 0;

		// The pot kinds are checked in order and each overwrites potValue, so an unfinished pot
		// takes priority over end pots, and pot info, if still present, takes priority over both.
		// Clearing the other kinds keeps only one active.
		ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();
		if (lstEndPot != null && lstEndPot.size() != 0) {
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			potValue = tableInfo.getAllEndPotValue();
		}

		TableUnEndPotInfo unEndPotInfo = tableInfo.getUnEndPotInfo();
		if (unEndPotInfo != null) {
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			potValue = tableInfo.getAllUnEndPotValue();
		}

		ArrayList<TablePotInfo> potInfo = tableInfo.getPotInfo();
		if (potInfo != null && potInfo.size() != 0) {
			potValue = tableInfo.getAllPotValue();
		}
		// An exception from any player stops the loop, but the collect-chip images are still
		// hidden afterward.
		try {
			Set<Byte> keySets = hashPlayer.keySet();
			for (Byte b : keySets) {
				setPlayerCollectionChip(b, potValue, hashPlayer.get(b));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setCollectChipAnimImageInvisible();
	}

	private void setPlayerCollectionChip(byte seatNo, final long potValue, TablePlayer playerInfo) {
		View viewPlayer = getPlayerLayout(seatNo);
		TextView tvPlayerNick = ((PlayerHolder) viewPlayer.getTag()).nickName;
		String strNickName = playerInfo.getUserName();
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);
		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);
		final long totalChipValue = playerInfo.getTotalChipInValue();
		int resDrawableId = CommonResources.getInstance().getChipDrawableRes(totalChipValue);

		vChipCollect.setBackgroundResource(resDrawableId);
		setViewVisible(vChipCollect);
		// Status 104 is set before the animation, so the player's state changes even when the
		// flight does not run.
		playerInfo.setStatus((byte) 104);

		if (tvPlayerNick != null) {
			tvPlayerNick.setText(strNickName);
		}
		// The flight to the pot only runs while the bet box is visible; otherwise the collect view
		// is shown above but nothing hides it again here.
		if (vChip != null && vChipParent.getVisibility() == View.VISIBLE) {
			float vChipX = 0;

			// 显示动画
			// 1-5位的座位号X是右边，0和6-8位的X轴是左边
			int newSeatNo = getNewSeatNo(seatNo);
			// Seats 0 and 6-8 start the flight from the left edge of the chip box, seats 1-5 from
			// its right edge minus the layy23 width, so chips leave from the side facing the pot;
			// any other seat number leaves vChipX at 0.
			if (newSeatNo == 0 || newSeatNo == 6 || newSeatNo == 7 || newSeatNo == 8) {
				vChipX = vChipParent.getLeft();
			} else if (newSeatNo == 1 || newSeatNo == 2 || newSeatNo == 3 || newSeatNo == 4 || newSeatNo == 5) {
				vChipX = vChipParent.getRight() - mResources.getDimension(R.dimen.layy23);
			}

			Animation animation = getTranslateAnimation(false, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// The bet box is hidden as the flight starts so the chips are not drawn twice,
					// once in place and once moving.
					setViewInVisible(vChipParent);
					playAnimMusic(R.raw.colectchips);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The pot display is only updated when the flight ends, so the pot value
					// changes as the chips arrive rather than before.
					String text = CommonUtils.getInstance().setUnit(potValue);
					mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(potValue));
					mTvPotValue.setText(text);

					// Every player's bet is cleared together here, after the flight, so one
					// betting round drops to zero at the same moment.
					refreshChipValue();

					vChip.setText("");
					setViewInVisible(vChipCollect);
					setViewVisible(mPotParent);
				}
			}, 750L, vChipX, mPotParent.getLeft(), vChipParent.getTop(), mPotParent.getTop());
			vChipCollect.startAnimation(animation);

		}

	}

	/** 刷新所有玩家的筹码数值，以保证一轮压注一起清0 */
	private void refreshChipValue() {
		if (tableInfo != null) {
			// Fall back to the table's player map only when the cached one is missing or empty, so
			// a populated hashPlayer is reused as is.
			if (hashPlayer == null || hashPlayer.size() == 0) {
				hashPlayer = tableInfo.getPlayers();
			}
			@SuppressWarnings("unchecked")
			HashMap<Byte, TablePlayer> hashlocalUserTmp = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
			Collection<TablePlayer> playersArray = hashlocalUserTmp.values();
			if (playersArray != null) {
				for (TablePlayer tablePlayer : playersArray) {
					tablePlayer.setTotalChipInValue(0);
					tablePlayer.setChipValue(0);
				}
			}
		}
	}

	private void playerStand(ByteHashMap hash) {
		dismissProgressDialog();
		if (tableInfo != null) {
			byte nSeatNo = hash.getByte((byte) 1);

			int nUserId = hash.getInt((byte) 2);

			long gameMoney = hash.getLong((byte) 3);

			if (personInformation != null) {
				if (personInformation.getUserId() == nUserId) {
					tableViewDynamic(getString(R.string.leave_room, personInformation.getNick()),
							getResources().getColor(R.color.chat_for_tableview_dynamic));
					setViewInVisible(standupBtn);
					isShowDealerBtn(false);
					isFastStart = false;
					// 没操作了
					setChoiceEnable(2, 2, 2, 2, 2, 2);
					// Only the nickname and chip text colours are reset; the isVisible argument
					// has no effect.
					setInVisibleFoldafterStandup((byte) 5, false);

					personInformation.setSitdown(false);
					// Seat -1 marks the local user as not seated; the same value is written when
					// leaving the table.
					personInformation.setSeatNo((byte) -1);
					personInformation.setGameMoney(gameMoney);
					if (cardInfo != null) {
						// Clearing both hand cards to 0 keeps the stood-up user's old cards from
						// being drawn again on the next refresh.
						cardInfo.setUnderCard0((byte) 0);
						cardInfo.setUnderCard1((byte) 0);
					}
					refreshAllPlayerInfo();
					if (isClickSlotTen) {
						dismissSlot();
					}
					//如果有seatRunnable运行，要移除
					if (seatRunnable != null) {
						handler.removeCallbacks(seatRunnable);
					}
					//如果有seatToast弹出，要取消
					if (seatToast != null) {
						seatToast.cancel();
					}

					if (hasAllHappy) {
						allHappyButton.setVisibility(View.INVISIBLE);
					}
					allHappyStatus = 0;
					updateAllHappyStatus();
					showAllHappyAnim();
				} else {
					updateOneSeat(nSeatNo);
				}
				// These steps run for any player who stood up, whether or not it was the local
				// user.
				setPokerDismiss(nSeatNo, true);
				setPlayerFoldVisible(nSeatNo, false);
				// The turn timer is stopped only when the player who stood was the one whose turn
				// was running.
				if (cardInfo != null && nSeatNo == cardInfo.getTimerLocation()) {
					stopAllTimer();
				}
				stopWinnerAnim(nSeatNo);
			}
		}
	}

	private void setInVisibleFoldafterStandup(byte seatNo, boolean isVisible) {
		View view = getRoomMaxPlayerNumsPlayerLayout(seatNo);
		TextView infotv = ((PlayerHolder) view.getTag()).nickName;
		TextView chiptv = ((PlayerHolder) view.getTag()).chip;
		infotv.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		chiptv.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
	}

	// 设置所有人的牌都隐藏
	private void setAllUserPokerDismiss() {
		// Seats run 0 to s_tablePlayers-1; a seat that has no gift or card views is skipped.
		for (byte i = 0; i < s_tablePlayers; i++) {
			ImageView ivGift = getPlayerGiftLayout(i);
			if (ivGift != null) {
				if (ivGift.getDrawable() != null) {
					ivGift.getDrawable().setAlpha(255);
				}
			}

			// The boolean picks the first (true) or second (false) hand card for the seat.
			ImageView handCard1 = getPlayerPoker1(i, true);
			ImageView handCard2 = getPlayerPoker1(i, false);
			if (handCard1 != null && handCard2 != null) {
				handCard1.setVisibility(View.INVISIBLE);
				handCard2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setSmallPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		View smallpokerLeft = getSmallPokerLeftLayout(nSeatNo);
		View smallpokerRight = getSmallPokerRightLayout(nSeatNo);
		if (isSitdown) {
			// Mapped seat 5 is the local user's own seat: it shows the large hand cards instead of
			// the small backs, using the 6-seat views when the table has 6 seats and the 9-seat
			// views otherwise.
			if (newSeatNo == 5) // 本人
			{
				// 隐藏小牌，显示大牌点
				setViewInVisible(smallpokerLeft);
				setViewInVisible(smallpokerRight);
				if (s_tablePlayers == 6) {
					setViewVisible(userPokerOneIv1);
					setViewVisible(userPokerTwoIv1);
				} else {
					setViewVisible(userPokerOneIv);
					setViewVisible(userPokerTwoIv);
				}

			} else {
				setViewVisible(smallpokerLeft);
				setViewVisible(smallpokerRight);
			}
		} else {
			setViewVisible(smallpokerLeft);
			setViewVisible(smallpokerRight);
		}
	}

	private void setSmallLeftPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		if (isSitdown) {
			if (newSeatNo == 5) // 本人
			{
				// 显示大牌点
				if (s_tablePlayers == 6) {
					setViewVisible(userPokerOneIv1);
				} else {
					setViewVisible(userPokerOneIv);
				}
				setPokerStyleVisible();
			} else {
				ImageView left = getSmallPokerLeftLayout(nSeatNo);
				setViewVisible(left);
			}
		} else {
			ImageView left = getSmallPokerLeftLayout(nSeatNo);
			setViewVisible(left);
		}
	}

	private void setSmallRightPokerVisible(byte nSeatNo) {
		int newSeatNo = getNewSeatNo(nSeatNo);
		boolean isSitdown = false;
		if (personInformation != null) {
			isSitdown = personInformation.getSitdown();
		}
		if (isSitdown) {
			if (newSeatNo == 5) // 本人
			{
				// 显示大牌点
				if (s_tablePlayers == 6) {
					setViewVisible(userPokerTwoIv1);
				} else {
					setViewVisible(userPokerTwoIv);
				}
				setPokerStyleVisible();
			} else {
				ImageView right = getSmallPokerRightLayout(nSeatNo);
				setViewVisible(right);
			}
		} else {
			ImageView right = getSmallPokerRightLayout(nSeatNo);
			setViewVisible(right);
		}
	}

	private void setSmallPokerDismiss(byte nSeatNo) {
		// For the local user both the large cards and the hand-strength display are hidden, and
		// then the small cards as well.
		if (getNewSeatNo(nSeatNo) == 5) {
			if (s_tablePlayers == 6) {
				setViewInVisible(userPokerOneIv1);
				setViewInVisible(userPokerTwoIv1);
			} else {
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

	protected void openFirth(ByteHashMap hash) {
		byte nPoker = hash.getByte((byte) 1);
		if (tableInfo != null) {
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(4, resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	protected void openForthCard(ByteHashMap hash) {
		byte nPoker = hash.getByte((byte) 1);
		if (tableInfo != null) {
			int resPoker = CommonResources.getInstance().getPokerResId(nPoker);
			setOpenPokerAnim(3, resPoker);
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	// 依次翻开前三张公共牌，每张间隔700毫秒
	private void openThreeCard(ByteHashMap hash) {
		if (tableInfo != null) {
			final ArrayList<Byte> list = tableInfo.getOpenPoker();
			if (list != null && list.size() != 0) {
				int resPoker = CommonResources.getInstance().getPokerResId(list.get(0));
				setOpenPokerAnim(0, resPoker);
				playAnimMusic(R.raw.publiccard123);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						int resPoker = CommonResources.getInstance().getPokerResId(list.get(1));
						setOpenPokerAnim(1, resPoker);
						playAnimMusic(R.raw.publiccard123);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int resPoker = CommonResources.getInstance().getPokerResId(list.get(2));
								setOpenPokerAnim(2, resPoker);
								playAnimMusic(R.raw.publiccard123);
							}
						}, 700);
					}
				}, 700);
				// addPokerStyle runs right after the first card starts turning, before the delayed
				// second and third cards.
				addPokerStyle();
			}
		}
	}

	private void setOpenPokerAnim(int pokerSeat, int resPokerId) {
		ImageView iv = getOpenPokerSeat(pokerSeat);
		if (iv != null) {
			setViewVisible(iv);
			setViewBg1(iv, R.drawable.poker_blue, getResources().getDimensionPixelSize(R.dimen.layx52),
					getResources().getDimensionPixelSize(R.dimen.layy65));

			applyRotation(iv, resPokerId);
		}
	}

	private void applyRotation(final ImageView iv, final int resPokerId) {
		int pokerWidth = mResources.getDimensionPixelSize(R.dimen.layx55);
		int pokerHeight = mResources.getDimensionPixelSize(R.dimen.layy74);
		// The pivot is the centre of a layx55 by layy74 card, while the images are drawn at layx52
		// by layy65.
		final float centerX = pokerWidth / 2.0f;
		final float centerY = pokerHeight / 2.0f;
		// 在Y轴上正转90度
		Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 200, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				setViewBg1(iv, resPokerId, getResources().getDimensionPixelSize(R.dimen.layx52),
						getResources().getDimensionPixelSize(R.dimen.layy65));
				// 换图片后显示后半部分（负90度）到正0度
				Rotate3dAnimation rotatiomAnimation = new Rotate3dAnimation(-90, 0, centerX, centerY, 200, false);
				rotatiomAnimation.setDuration(250);
				rotatiomAnimation.setInterpolator(new DecelerateInterpolator());
				iv.startAnimation(rotatiomAnimation);
			}
		});
		iv.startAnimation(rotation);
	}

	protected void onControlPanel(ByteHashMap hash) {
		byte nTimerSeatNo = hash.getByte((byte) 1);
		if (tableInfo != null && cardInfo != null) {
			cardInfo.setTimerLocation(nTimerSeatNo);
		}
		startTimer(nTimerSeatNo);
		refreshButtonPanel();
		setDealerVisible(false);
		mIsQuickChip = true;
		// The bet slider goes back to 0 each time the control panel appears, so a value from the
		// last turn is not reused.
		mVerticalSeekBar.setProgress(0);
	}

	private void playerChipIn(ByteHashMap hash) {
		boolean bCanSit = true;
		int nUserId = hash.getInt((byte) 3);
		byte chipType = hash.getByte((byte) 1);
		if (tableInfo != null && personInformation != null) {
			final TablePlayer player = tableInfo.getPlayer(nUserId);
			if (player != null) {
				final byte nSeatNo = player.getSeatNo();
				if (personInformation.getSitdown()) {
					bCanSit = false;
				}

				setViewInVisible(sendChipIv);
				// Chip type 2 plays the fold sound and 3 the check sound, and both stop the turn
				// timer; any other type shows the bet chips.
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

	/** 关闭牌桌返回大厅 */
	private void finishTableBackToHall() {
		Intent intent = new Intent();
		// finish() comes before the next screen starts; the intent is only built after it, and the
		// target depends on the room type.
		finish();

		if (!isChampionshipRoom() && !isEliminationRoom() && !isWeeklyTournamentRoom()) {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType", MODE_PRIVATE);
			selectRoomType = selectRoomTypePreferences.getInt("selectRoomType", 0);
			intent.setClass(this, RoomlistView.class);
			intent.putExtra("selectRoomType", selectRoomType);
			startActivity(intent);
		} else if (isChampionshipRoom()) {
			intent.setClass(this, ChampionshipActivity.class);
			intent.putExtra("GameType", R.id.championship_btn_list);
			startActivity(intent);
		} else if (isWeeklyTournamentRoom()) {
			intent.setClass(this, ChampionshipActivity.class);
			intent.putExtra("GameType", R.id.championship_btn_winner);
			startActivity(intent);
		} else if (isEliminationRoom()) {
			// Elimination data is cleared only when leaving an elimination room.
			Game.getHomeModel().setEliminationInfo(null);
			intent.setClass(this, ChampionshipActivity.class);
			intent.putExtra("GameType", R.id.elimination_btn_list);
			startActivity(intent);
		}

		// The table and seat state are cleared after leaving so the next screen does not see this
		// table.
		Game.getHomeModel().setTableInfo(null);
		if (personInformation != null) {
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
		}

	}

	public int onNetworkError(int error) {
		isNetWorkError = true;
		CommonTools.DebugLog("TableViewHD", "onNetworkError===1==========network break.error:" + error);
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Panel.isCircle = false;
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.tableview_hd);
		tableInfo = Game.getHomeModel().getTableInfo();
		Game.getSocketService().playerPorpData();
		if (tableInfo != null) {
			cardInfo = tableInfo.getCardInfo();
		}
		loadSoudPool();
		// The cache limit is counted in KB: one eighth of the maximum heap. Example: a 64 MB heap
		// gives 65536 KB and a cache of 8192 KB.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 8;
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// sizeOf returns bytes while the limit above is in KB, so the cache counts sizes
				// in different units from its limit.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
		loadPropData();
		personInformation = Game.getHomeModel().getPersionModel();
		eliminationInfos = Game.getHomeModel().getEliminationInfo();
		if (eliminationInfos == null) {
			eliminationInfos = new EliminationInfo();
			Game.getHomeModel().setEliminationInfo(eliminationInfos);
		}
		if (tableInfo != null) {
			bigBlind = tableInfo.getBigBlind();
		}
		// 获取快速房参数
		if (tableInfo != null && tableInfo.getFastRoomFlag() != 0) {
			eliminationInfos = Game.getHomeModel().getEliminationInfo();
			if (eliminationInfos == null) {
				eliminationInfos = new EliminationInfo();
				Game.getHomeModel().setEliminationInfo(eliminationInfos);
			}
			eliminationInfos.setEliminationStart(true);
		}

		setupAllView();
		setupView();

		String isCloseVoice = CommonTools.getInfo(this, "GameVoice", "isCloseVoice", "1");

		// The stored flag is reversed: "0" means sound is on, and the default "1" starts with
		// sound off.
		if (isCloseVoice.equals("0")) {// isCloseVoice为0时声音打开
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;

		} else {
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}

		// InitData is delayed 40 ms so it runs after setupAllView and setupView have built the
		// layout.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InitData();
			}
		}, 40);

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSharedPreferences = getSharedPreferences("version_update", MODE_PRIVATE);
		if (tableInfo != null && tableInfo.getPlayers() != null) {
			hashPlayers = (HashMap<Byte, TablePlayer>) tableInfo.getPlayers().clone();
		}
		doApplink();
	}

	private Drawable getBitmapDrawable(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4, which halves memory but drops the alpha
		// channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取资源图片
		InputStream is = mResources.openRawResource(resId);
		Bitmap bitmapOrg = BitmapFactory.decodeStream(is, null, opt);
		return new BitmapDrawable(bitmapOrg);
	}
	
	/**
	 * Binds all table views and listeners. findViewById results are used without null checks, so
	 * every id must exist in the current layout.
	 */
	private void setupView() {
		mResources = getResources();
		mBtnMailCount = (Button) findViewById(R.id.table_friend_mail_btn);

		mainLayout = (RelativeLayout) findViewById(R.id.tableview_fullscreen);
		backBtn = (ImageButton) findViewById(R.id.table_back_btn);
		
		standupBtn = (ImageButton) findViewById(R.id.table_standup_btn);
		cardtypeBtn = (ImageButton) findViewById(R.id.table_cardtype_btn);
		

		roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
		
		dajialeImg = (ImageView) findViewById(R.id.table_djl_iv);
		dajialePotTv = (TextView) findViewById(R.id.table_djl_award_tv);
		allHappyButton = (Button) findViewById(R.id.table_choice_allhappy);
		allHappyButton.setOnClickListener(mAllHappyListener);
		dajialeImg.setOnClickListener(mAllHappyListener);
		
		closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
		closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);
		// choices
		tableChoiceOneTv = (TextView) findViewById(R.id.table_choice_one_tv);
		tableChoiceTwoTv = (TextView) findViewById(R.id.table_choice_two_tv);
		tableChoiceThreeTv = (TextView) findViewById(R.id.table_choice_three_tv);
		tableChoiceFourTv = (TextView) findViewById(R.id.table_choice_four_tv);
		tableChoiceFiveTv = (TextView) findViewById(R.id.table_choice_five_tv);
		tableChoiceSixTv = (TextView) findViewById(R.id.table_choice_six_tv);

		tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
		tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
		tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);
		tableChoiceFourCb = (CheckBox) findViewById(R.id.table_choice_four_cb);
		tableChoiceSixCb = (CheckBox) findViewById(R.id.table_choice_six_cb);

		tableChoiceOneCbTv = (TextView) findViewById(R.id.table_choice_one_cb_tv);
		tableChoiceTwoCbTv = (TextView) findViewById(R.id.table_choice_two_cb_tv);
		tableChoiceThreeCbTv = (TextView) findViewById(R.id.table_choice_three_cb_tv);
		tableChoiceFourCbTv = (TextView) findViewById(R.id.table_choice_four_cb_tv);
		tableChoiceSixCbTv = (TextView) findViewById(R.id.table_choice_six_cb_tv);

		tableChoiceOneTv.setText(R.string.status_check);
		tableChoiceTwoTv.setText(R.string.status_fold);
		tableChoiceThreeTv.setText("2131099744/2131099741");
		tableChoiceFourTv.setText(R.string.status_follow);
		tableChoiceFiveTv.setText(R.string.status_raise);
		tableChoiceSixTv.setText(R.string.status_follow_any);
		// All six action choices start in state 2 until the server sends real options.
		setChoiceEnable(2, 2, 2, 2, 2, 2);

		rechargeBtn = (ImageButton) findViewById(R.id.table_recharege_btn);
		rechargeBtnBg = (ImageView) findViewById(R.id.table_recharege_btn_bg);

		chatEt = (TextView) findViewById(R.id.table_chat);
		chatEt.setOnClickListener(onButtonClick);
		chatEt.setVisibility(View.VISIBLE);
		userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
		userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);
		userPokerOneIv1 = (ImageView) findViewById(R.id.table_user_player_pokerone_img1);
		userPokerTwoIv1 = (ImageView) findViewById(R.id.table_user_player_pokertwo_img1);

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
		// set listener
		backBtn.setOnClickListener(onButtonClick);
		
		standupBtn.setOnClickListener(onButtonClick);
		cardtypeBtn.setOnClickListener(onButtonClick);
		mTvPokersytleNum.setOnClickListener(onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn, onButtonClick);
		mChatInfos = new ArrayList<ChatInfo>();
		mDisplayMetrics = mResources.getDisplayMetrics();

		mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);

		mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
		mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
		mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);

		mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
		mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);
		// Runs after mVerticalSeekBar is bound, since it sets that bar's thumb.
		setSeekBarThumbSize();

		// Runs before the seat logic in InitData, which reads s_tablePlayers. Without it the
		// default of 9 seats is used.
		getRoomMaxPlayer();

		dealerTipBtn = (ImageButton) findViewById(R.id.tableview_dealer_btn);
		dealerTipBtn.setOnClickListener(onButtonClick);
		dealerTipBtn.setBackgroundResource(R.drawable.table_dealer_tips_btn_selector);
		dealerTipsLayout = (LinearLayout) findViewById(R.id.dealer_tips_layout);
		// The dealer tip button shows only for a seated player in an ordinary room.
		if (personInformation != null && personInformation.getSitdown() && !isEliminationRoom()
				&& !isWeeklyTournamentRoom() && !isChampionshipRoom()) {
			isShowDealerBtn(true);
		} else {
			isShowDealerBtn(false);
		}
		dealerTipAnim = (ImageView) findViewById(R.id.tableview_dealer);
		dealerTipAnim1 = (ImageView) findViewById(R.id.tableview_dealer1);
		dealerTipAnim.setBackgroundResource(R.drawable.dealer_tips_gif1);
		powerProgress = (ProgressBar) findViewById(R.id.table_power);
		timeText = (TextView) findViewById(R.id.table_system_time);
		// 设置时间
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// Hour and minute are zero-padded to two digits, e.g. 9:05 becomes "09 : 05".
		// TimeIntentReceiver builds the same format, so both must change together.
		String time = new StringBuffer().append(hour < 10 ? "0" + hour : hour).append(" : ")
				.append(minute < 10 ? "0" + minute : minute).toString();
		timeText.setText(time);
		waitNextTipView = (TextView) findViewById(R.id.tableview_wait_next_tip);
		ImageView ivTable = (ImageView) findViewById(R.id.tableview_table_bg);

		// Tournament-style rooms use the championship backgrounds. Both branches size the
		// backgrounds to the same layx800 by layx480 and layx536 by layx250 dimensions.
		if (isChampionshipRoom() || isWeeklyTournamentRoom() || isEliminationRoom()) {
			setViewBg1(mainLayout, R.drawable.tableview_championship_hd_bg,
					getResources().getDimensionPixelSize(R.dimen.layx800),
					getResources().getDimensionPixelSize(R.dimen.layx480));
			setViewBg1(ivTable, R.drawable.tableview_table_championship_hd,
					getResources().getDimensionPixelSize(R.dimen.layx536),
					getResources().getDimensionPixelSize(R.dimen.layx250));
			chatEt.setBackgroundResource(R.drawable.table_chat_hd_bg_championship);
			chatEt.setPadding(getResources().getDimensionPixelSize(R.dimen.layx32), 0, 0, 0);
		} else {
			setViewBg1(mainLayout, R.drawable.tableview_hd_bg, getResources().getDimensionPixelSize(R.dimen.layx800),
					getResources().getDimensionPixelSize(R.dimen.layx480));
			setViewBg1(ivTable, R.drawable.tableview_table_hd, getResources().getDimensionPixelSize(R.dimen.layx536),
					getResources().getDimensionPixelSize(R.dimen.layx250));
			chatEt.setBackgroundResource(R.drawable.table_chat_hd_bg);
			chatEt.setPadding(getResources().getDimensionPixelSize(R.dimen.layx32), 0, 0, 0);
		}

		viewpages = (ViewPager) findViewById(R.id.activity_viewpages);
		viewpoints = (ViewGroup) findViewById(R.id.activity_viewgroup);
		drawerLinear = (LinearLayout) findViewById(R.id.drawer_layout);

		panel = (Panel) drawerLinear.findViewById(R.id.leftPanel);
		Button panelHandle = (Button) panel.findViewById(R.id.panelHandle);
		// The panel handle's size and top offset come from the dimension resources, so they scale
		// with the screen density.
		int w = mResources.getDimensionPixelSize(R.dimen.layx50);
		int h = mResources.getDimensionPixelSize(R.dimen.layy30);
		int margin = mResources.getDimensionPixelSize(R.dimen.layy86);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		params.topMargin = margin;
		panelHandle.setLayoutParams(params);

	}

	/**
	 * The thumb drawable is rebuilt at a fixed size, width from layy65 and height from layx40. A
	 * zero thumb offset keeps it aligned with the track ends.
	 */
	private void setSeekBarThumbSize() {
		int w = mResources.getDimensionPixelSize(R.dimen.layy65);
		int h = mResources.getDimensionPixelSize(R.dimen.layx40);
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb, w,
				h);
		mVerticalSeekBar.setThumb(drawable);
		mVerticalSeekBar.setThumbOffset(0);
	}


	/**
	 * Both receivers are registered each time this runs, and the instances are reused once
	 * created. Another call without unregistering adds a second registration of the same receiver.
	 */
	private void InitData() {
		if (mPowerReceiver == null) {
			mPowerReceiver = new PowerIntentReceiver();
		}
		IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
		registerReceiver(mPowerReceiver, filter);

		if (mTimeReceiver == null) {
			mTimeReceiver = new TimeIntentReceiver();
		}
		IntentFilter filter1 = new IntentFilter("android.intent.action.TIME_TICK");
		registerReceiver(mTimeReceiver, filter1);

		// The socket handler is pointed at this table before any refresh below. Server messages
		// that arrive during setup then reach this screen.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		setRoomMaxPlayerNumsInvisibleOtherView();
		setBankerShow();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setOurselfPokersInvisible1();
		setPokerStyleInVisible();
		refreshOpenCard();
		refreshAwardInfo();
		refreshButtonPanel();
		refreshTimer();
		setAllPlayersFoldInvisible();
		setAllSendPokerInvisible();
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setViewInVisible(sitdownAnimIv);
		setViewInVisible(sitDownAnimBg);
		setRaiseSeekBarInvisible();
		setDealerVisible(false);
		dealerAnimIv.setVisibility(View.GONE);
		// Marks the first hand at this table. Distance goes back to 0 on every entry.
		firstTimeGame = true;
		distance = 0;
		InvisibleStandupBtn();
		showPlayerPhoto();
		refreshAllPlayerInfo();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		addPokerStyle();

		// Championship and weekly tournament rooms show the rank button and disable the online
		// reward button. Its click listener is removed as well, so taps do nothing even if
		// clickable is turned back on elsewhere.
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
			// onlineTime starts at -1. The countdown text is only written once a positive value
			// has been set, otherwise the view keeps its old text.
			if (onlineTime > 0) {
				String time = changeSecondToTimeFormat(onlineTime);
				onlineTv.setText(time);
			}
		}

		// Activities load only in ordinary rooms, not in championship, weekly tournament or
		// elimination rooms.
		if (!isChampionshipRoom() && !isWeeklyTournamentRoom() && !isEliminationRoom()) {
			loadActivities();
		}
		
		//大家乐
		if(hasAllHappy && personInformation!=null && personInformation.getSitdown()){
			allHappyButton.setVisibility(View.VISIBLE);
		}
		updateAllHappyStatus();
		showAllHappyAnim();
		updateDajialePot();
		showWelcomeComeBackDlg();
		setMailPosition();
		// 跟新好友消息数量
		updateFriendMailCount();
		// If the game-start broadcast has already arrived, the begin sequence is replayed here so
		// a table opened mid-start still runs it.
		if (SocketService.isBroadcastGameStart) {
			broastGameBegin();
		}
	}


	/**
	 * The stand-up button is hidden only when the player is known and not seated. With no player
	 * info it keeps its layout visibility.
	 */
	private void InvisibleStandupBtn() {
		if (personInformation != null && !personInformation.getSitdown()) {
			setViewInVisible(standupBtn);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The handler is re-registered on every resume, because another screen may have taken over
		// the socket callbacks while this one was in the background.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		refreshOpenCard();

		getFriends();
		CommonResources.getInstance().loadUserInfoEx();
		
		isInGame = true;
		// 是否是从离开约5秒后回到游戏
		onResumeTime = System.currentTimeMillis();
		// isOnstop guards the elapsed-time check. Without it, onStopTime keeps its initial 0, so a
		// first resume would always look like a long absence and force a re-login.
		if (isOnstop) {
			// Only a stop longer than 5000 ms counts as leaving the game. Pending handler work and
			// the chip-send runnable are dropped first, so stale animations or callbacks never run
			// against the state rebuilt by the fresh login.
			if ((onResumeTime - onStopTime) > 5000) {
				CommonTools.DebugLog("TableViewHD", "================come back to game.");
				handler.removeCallbacksAndMessages(null);
				handler.removeCallbacks(mRunnableSendChip);
				Game.getSocketService().facebookLogin();
			}
		}
		// The flag is consumed before handling, so each pending online award is processed only
		// once.
		if (SocketService.isOnlineAward) {
			SocketService.isOnlineAward = false;
			handlerOnlineTime();
		}
		// Falls back to an empty EliminationInfo, so later reads never see null here.
		eliminationInfos = Game.getHomeModel().getEliminationInfo();
		if (eliminationInfos == null) {
			eliminationInfos = new EliminationInfo();
		}
	}


	/**
	 * Hides the seats a smaller table does not use, keeping a centred block of the nine seat
	 * indices 0..8. Two players keep seats 4 and 5. Three keep 4 to 6. Five keep 3 to 7. Six keep
	 * 2, 3, 4, 6, 7 and 8. Any other count, including the default 9, hides nothing.
	 */
	private void setRoomMaxPlayerNumsInvisibleOtherView() {
		if (s_tablePlayers == 2) {
			for (byte i = 0; i < 9; i++) {
				if (i != 4 && i != 5) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 3) {
			for (byte i = 0; i < 9; i++) {
				if (i != 4 && i != 5 && i != 6) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 5) {
			for (byte i = 0; i < 9; i++) {
				if (i != 3 && i != 4 && i != 5 && i != 6 && i != 7) {
					setPlayerInvisible(i);
				}
			}
		} else if (s_tablePlayers == 6) {
			for (byte i = 0; i < 9; i++) {
				if (i != 2 && i != 3 && i != 4 && i != 8 && i != 6 && i != 7) {
					setPlayerInvisible(i);
				}
			}
		}
		// Runs for every table size, after the unused seats are hidden.
		setPlayerShow();
	}
    /**
     * 设置玩家背景图片位置大小
     */
    private void setPlayerShow() {
        // 设置其它人
        for (byte seatNo = 0; seatNo < 9; seatNo++) {

            View viewPlayer = getRoomMaxPlayerNumsPlayerLayout(seatNo);

            // Stops at the first seat with no player view, so seats after a missing one are never
            // reset.
            if (viewPlayer == null) {
                break;
            }

            // Each player view must carry a PlayerHolder as its tag, or this cast fails.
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

            // 座位旁的小扑克牌背景.
            setViewBg1(smallPokerleft, R.drawable.table_smallpoker_left,
                    getResources().getDimensionPixelSize(R.dimen.layx24),
                    getResources().getDimensionPixelSize(R.dimen.layy22));
            setViewBg1(smallPokerright, R.drawable.table_smallpoker_right,
                    getResources().getDimensionPixelSize(R.dimen.layx24),
                    getResources().getDimensionPixelSize(R.dimen.layy22));
            //坐下图片
            setViewBg1(playerLinear, R.drawable.table_sitdown_bg,
                    getResources().getDimensionPixelSize(R.dimen.layx68),
                    getResources().getDimensionPixelSize(R.dimen.layy88));

        }
    }
    
    /**
     * Hides every view tied to one seat: gift, player card, chips, banker mark, small cards and
     * chair. The seat then shows nothing at all, not even an empty chair.
     */
    private void setPlayerInvisible(byte seatNo) {
        View playerView = getRoomMaxPlayerNumsPlayerLayout(seatNo);
        RelativeLayout chipView = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(seatNo);
        ImageView bankView = getRoomMaxPlayerNumsBankerSeatId(seatNo);
        View smallpokerViewLeft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(seatNo);
        View smallpokerViewRight = getRoomMaxPlayerNumsSmallPokerLayoutRight(seatNo);
        ImageView ivGift = getRoomMaxPlayerNumsGiftSeatId(seatNo);
        ImageView chairImg = (ImageView)getTableViewChairView(seatNo);

        setViewInVisible(ivGift);
        setViewInVisible(playerView);
        setViewInVisible(chipView);
        setViewInVisible(bankView);
        setViewInVisible(smallpokerViewLeft);
        setViewInVisible(smallpokerViewRight);
        setViewInVisible(chairImg);
    }
    
    /**
     * Maps a zero-based seat number to its gift view: seat 0 to gift1, up to seat 8 to gift9. Any
     * value outside 0 to 8 falls back to seat 0 instead of returning null. The lookups below
     * follow the same rule.
     */
    private ImageView getRoomMaxPlayerNumsGiftSeatId(byte seatNo) {
        ImageView result;

        switch (seatNo) {
        case 0:
            result = gift1;
            break;

        case 1:
            result = gift2;
            break;

        case 2:
            result = gift3;
            break;

        case 3:
            result = gift4;
            break;

        case 4:
            result = gift5;
            break;

        case 5:
            result = gift6;
            break;

        case 6:
            result = gift7;
            break;

        case 7:
            result = gift8;
            break;

        case 8:
            result = gift9;
            break;

        default:
           result = gift1;
            break;
        }

        return result;
    }


    private ImageView getRoomMaxPlayerNumsBankerSeatId(byte seatNo) {
        ImageView result;

        switch (seatNo) {
        case 0:
            result = banker1;
            break;

        case 1:
            result = banker2;
            break;

        case 2:
            result = banker3;
            break;

        case 3:
            result = banker4;
            break;

        case 4:
            result = banker5;
            break;

        case 5:
            result = banker6;
            break;

        case 6:
            result = banker7;
            break;

        case 7:
            result = banker8;
            break;

        case 8:
            result = banker9;
            break;

        default:
           result = banker1;
            break;
        }

        return result;
    }

    private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {

        View result;

        switch (seatNo) {
        case 0:
            result = chipLayout1;
            break;

        case 1:
            result = chipLayout2;
            break;

        case 2:
            result = chipLayout3;
            break;

        case 3:
            result = chipLayout4;
            break;

        case 4:
            result = chipLayout5;
            break;

        case 5:
            result = chipLayout6;
            break;

        case 6:
            result = chipLayout7;
            break;

        case 7:
            result = chipLayout8;
            break;

        case 8:
            result = chipLayout9;
            break;

        default:
            result = chipLayout1;
            break;
        }
        return result;

    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
        ImageView result;

        switch (seatNo) {
        case 0:
            result = smallPokerLeft1;
            break;

        case 1:
            result = smallPokerLeft2;
            break;

        case 2:
            result = smallPokerLeft3;
            break;

        case 3:
            result = smallPokerLeft4;
            break;

        case 4:
            result = smallPokerLeft5;
            break;

        case 5:
            result = smallPokerLeft6;
            break;

        case 6:
            result = smallPokerLeft7;
            break;

        case 7:
            result = smallPokerLeft8;
            break;

        case 8:
            result = smallPokerLeft9;
            break;

        default:
            result = smallPokerLeft1;
            break;
        }
        return result;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
        ImageView result;

        switch (seatNo) {
        case 0:
            result = smallPokerRight1;
            break;

        case 1:
            result = smallPokerRight2;
            break;

        case 2:
            result = smallPokerRight3;
            break;

        case 3:
            result = smallPokerRight4;
            break;

        case 4:
            result = smallPokerRight5;
            break;

        case 5:
            result = smallPokerRight6;
            break;

        case 6:
            result = smallPokerRight7;
            break;

        case 7:
            result = smallPokerRight8;
            break;

        case 8:
            result = smallPokerRight9;
            break;

        default:
            result = smallPokerRight1;
            break;
        }
        return result;
    }

    /**
     * Callers such as setPlayerShow test this for null. A null here comes only from an unset
     * field, because out-of-range seats map to player1.
     */
    private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {
        View result;

        switch (seatNo) {
        case 0:
            result = player1;
            break;

        case 1:
            result = player2;
            break;

        case 2:
            result = player3;
            break;

        case 3:
            result = player4;
            break;

        case 4:
            result = player5;
            break;

        case 5:
            result = player6;
            break;

        case 6:
            result = player7;
            break;

        case 7:
            result = player8;
            break;

        case 8:
            result = player9;
            break;

        default:
            result = player1;
            break;
        }
        return result;
    }
    
    private View getTableViewChairView(byte seatId) {
        
        View result;

        switch (seatId) {
        case 0:
            result = chair1;
            break;

        case 1:
            result = chair2;
            break;

        case 2:
            result = chair3;
            break;

        case 3:
            result = chair4;
            break;

        case 4:
            result = chair5;
            break;

        case 5:
            result = chair6;
            break;

        case 6:
            result = chair7;
            break;

        case 7:
            result = chair8;
            break;

        case 8:
            result = chair9;
            break;

        default:
            result = chair1;
            break;
        }
        
        return result;
    }
    
    private void getRoomMaxPlayer() {

        // Without the extra the table falls back to nine seats, which matches the nine sets of
        // seat views held by this class.
        s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 9);
        isFastStart = getIntent().getBooleanExtra("FastStart", false);

        roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
        roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
        roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
        roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
        selectRoomType = getIntent().getByteExtra("selectRoomType", (byte)0);
        // Only a positive selection is saved, so a missing extra (0) keeps the last stored choice.
        // commit() writes synchronously, so the value is on disk before the room loads.
        if (selectRoomType > 0) {
            selectRoomTypePreferences = getSharedPreferences("selectRoomType", 0);
            selectRoomTypePreferences.edit().putInt("selectRoomType", selectRoomType).commit();
        }
        
        // Elimination rooms always seat six, whatever "RoomMaxPlayerNums" says. This must run
        // before any per-seat loop, because the loops below stop at s_tablePlayers.
        if (isEliminationRoom()) {
            s_tablePlayers = 6;
        }
        
        // This reads tableInfo, not only its arguments. If tableInfo is still null, the room-name
        // part stays empty unless roomType is 1 to 5.
        setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind, roomInfoBigBlind);
        // This is taken after s_tablePlayers is final, so the happy-room check sees the adjusted
        // seat count.
        hasAllHappy = isAllHappyRoom();
    }
    
    /**
     * 设置房间信息显示
     */
    private void setRoomInfo(byte roomType, int roomId, int smallBlind, int bigBlind) {
       
        String strRoomName = "";
        // Room name selection checks the field roomInfoRoomType, not the roomType parameter. Type
        // 18 shows the id label plus the table name. Types 10 to 15 show a fixed elimination
        // title. Any other type shows the table name.
        if (tableInfo != null) {
            if (roomInfoRoomType == 18) {
                strRoomName = getString(R.string.id) + ": " + tableInfo.getRoomName();
            } else if (roomInfoRoomType == 10) {
                strRoomName = getString(R.string.elimination1);
            } else if (roomInfoRoomType == 11) {
                strRoomName = getString(R.string.elimination2);
            } else if (roomInfoRoomType == 12) {
                strRoomName = getString(R.string.elimination3);
            } else if (roomInfoRoomType == 13) {
                strRoomName = getString(R.string.elimination4);
            } else if (roomInfoRoomType == 14) {
                strRoomName = getString(R.string.elimination5);
            } else if (roomInfoRoomType == 15) {
                strRoomName = getString(R.string.elimination6);
            } else {
                strRoomName = tableInfo.getRoomName();
            }
        }
        String strRoomId = "";
        // Pads single-digit ids to two characters, e.g. 7 becomes "07" and 12 stays "12". Negative
        // ids also take a leading "0", e.g. -3 becomes "0-3".
        if (roomId < 10) {
            strRoomId = "0" + roomId;
        } else {
            strRoomId = roomId + "";
        }
        if (roomType == 1) {
            strRoomName = getString(R.string.roomlist_jackaroo) + ": " + strRoomId;
        } else if (roomType == 2) {
            strRoomName = getString(R.string.roomlist_junior) + ": " + strRoomId;
        } else if (roomType == 3) {
            strRoomName = getString(R.string.roomlist_intermediate) + ": " + strRoomId;
        } else if (roomType == 4) {
            strRoomName = getString(R.string.roomlist_senior) + ": " + strRoomId;
        } else if (roomType == 5) {
            strRoomName = getString(R.string.roomlist_fast) + ": "  + strRoomId;
        }
        // The blinds are formatted by CommonUtils.setUnit before joining, so large chip values
        // appear in their unit form rather than as raw digits.
        String strSmallBlind = CommonUtils.getInstance().setUnit(smallBlind);
        String strBigBlind = CommonUtils.getInstance().setUnit(bigBlind);
        String strTmp = strRoomName + "  " + getString(R.string.tableview_blind_hd) + ": " +
        strSmallBlind + "/" + strBigBlind;
        
        roomInfoTv.setText(strTmp);
    }

    
    /**
     * 设置荷官动画是否显示
     * @param isVisible
     */
    private void setDealerVisible(boolean isVisible) {
        if (isVisible) {
            setViewVisible(dealerAnimIv);
        } else {
            setViewInVisible(dealerAnimIv);
        }
    }
    
    /**
     * 游戏结束动画清除
     */
    private void gameEndInsibleAnim() {
        // 清除动画
        setSendChipAnimImageInvisible();
        setCollectChipAnimImageInvisible();
        setAddExpAnimTextViewInvisible();
        setAddMoneyAnimTextViewInvisible();
        // 荷官动画清除
        setDealerVisible(false);
    }

    /**
     * 隐藏各座位的加钱动画
     */
    private void setAddMoneyAnimTextViewInvisible() {
        // Loops run only to s_tablePlayers, so seat views beyond the table size are left as they
        // are.
        for (byte i = 0; i < s_tablePlayers; i++) {
            View v = getAddMoney(i);
            setViewInVisible(v);
        }
    }

    /**
     * 隐藏各座位的加经验动画
     */
    private void setAddExpAnimTextViewInvisible() {
        for (byte i = 0; i < s_tablePlayers; i++) {
            View v = getAddMoney(i);
            setViewInVisible(v);
        }
    }

    /**
     * 隐藏各座位的收筹码动画
     */
    private void setCollectChipAnimImageInvisible() {
        for (byte i = 0; i < s_tablePlayers; i++) {
            View v = getCollectOrSendChipAnimLayout(i);
            setViewInVisible(v);
        }
    }

    /**
     * 显示送筹动画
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
     * 更新座位计时器
     */
    private void refreshTimer() {
        // A state of 0 is treated as no hand in progress, so no timer restarts. Any timer already
        // running is left unchanged here.
        if (tableInfo != null && tableInfo.getState() != 0) {
            // 更新倒计时.
            if (cardInfo != null) {
                byte bTimerLocation = cardInfo.getTimerLocation();
                startTimer(bTimerLocation);
            }
        }
    }
    
    
    /**
     * Stops every timer first, so at most one seat's countdown runs at a time.
     */
    private void startTimer(byte timerLocation) {
        stopAllTimer();
        
        // Twenty seconds is used only when tableInfo is null. Otherwise the table's own timeout is
        // used, even if it is zero.
        int timeoutSecond = 20;
        if (tableInfo != null) {
            timeoutSecond = tableInfo.getTimeoutSecond();
        }
        // 为当前座位开始计时
        for (byte i = 0; i < s_tablePlayers; i++) {
            if (timerLocation == i) {
                RectProgressView view = getTimerRes(i);
                if (view == null) {
                    continue;
                }
                // With no personal information, -1 never matches a seat, so no "my turn" sound
                // plays and the timer runs in its non-own mode.
                int actSeatNo = -1;
                if (personInformation != null) {
                    actSeatNo = personInformation.getSeatNo();
                }
                if (actSeatNo == timerLocation) {
                    playAnimMusic(R.raw.myturn);
                }
                lightAnimation(timerLocation);
                
                view.setVisibility(View.VISIBLE);
                // The second argument tells the progress view whether the countdown belongs to the
                // local player.
                view.startThread(timeoutSecond, (actSeatNo == timerLocation));
            }
        }
    }
    
    /**
     * Returns null when the seat has no player view. startTimer skips such seats rather than
     * failing.
     */
    private RectProgressView getTimerRes(byte seatNo) {
        RectProgressView result = null;
        View view = getPlayerLayout(seatNo);
        if (view != null) {
            result = ((PlayerHolder) view.getTag()).timer;
        }

        return result;
    }

	/**
	 * Points the light image from the table centre toward the chip area of the given seat. The
	 * angle is measured from (x1, y1) through the light's pivot (x2, y2) to a target (x3, y3),
	 * which is offset from the seat's chip layout by a fixed amount for each displayed seat.
	 */
	private void lightAnimation(byte seatNo) {
		//贴灯光图片代码
		View vChipParent = getChipParentLayout(seatNo);
		int newSeatNo = getNewSeatNo(seatNo);
		float x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
		float y1 = getResources().getDimensionPixelSize(R.dimen.layy300);
		float x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx125);
		float y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
		// Displayed seats 5 to 7 use different offsets on a 6-player table than on a 9-player one,
		// because the same displayed index sits at a different place around the table.
		if(newSeatNo == 0){
			x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
			y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy170);
		}
		if(newSeatNo == 1){
			x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx400);
			y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy300);
		}
		if(newSeatNo == 2){
			x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx500);
			y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy50);
		}
		if(newSeatNo == 3){
			x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
			y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy50);
		}
		if(newSeatNo == 4){
			x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
			y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy180);
		}
		if(newSeatNo == 5){
			if(s_tablePlayers==6){
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
			}else{
				x3 = vChipParent.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx80);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
			}
		}
		if(newSeatNo == 6){
			if(s_tablePlayers==6){
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
			}else{
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
			}
		}
		if(newSeatNo == 7){
			if(s_tablePlayers==6){
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
				y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
			}else{
				x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
				y3 = vChipParent.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
			}
		}
		if(newSeatNo == 8){
			x3 = vChipParent.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
			y3 = vChipParent.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
		}
		lightImg = (ImageView) findViewById(R.id.light_img);
		setViewBg1(lightImg,R.drawable.light_img,getResources().getDimensionPixelSize(R.dimen.layx90),getResources().getDimensionPixelSize(R.dimen.layy300));
		setViewVisible(lightImg);
		// 计算旋转的初始角度
		RaisedLight light = new RaisedLight();
		float x2 = lightImg.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx155);
		float y2 = lightImg.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
		float angle = light.turnAngle(x1, y1, x2, y2, x3, y3);
		// An angle above 180 is turned into the matching counter-clockwise value, for example 270
		// becomes -90, so the light takes the shorter way round.
		if (angle > 180) {
			lightImg.clearAnimation();
			setViewInVisible(lightImg);
			angle = -(360 - angle);//逆时针旋转跟顺时针的角度正负值正好相反
			// A positive start angle is dropped to 0 before a counter-clockwise turn, so the
			// animation does not sweep from a clockwise position across the whole table.
			if (initAngle > 0) {
				initAngle = 0.0f;
			}
		}
		setViewVisible(lightImg);
		light.animation(initAngle, angle, lightImg);
		// The end angle is kept as the start of the next animation, so each turn continues from
		// where the light stopped.
		initAngle = angle;
	}
	
	/**
	 * Maps the server's action type to a button layout. A null action info and type 0 both mean it
	 * is not this player's turn, and both use the idle layout 7.
	 */
	private void refreshButtonPanel() {
		if (tableInfo != null) {
			playerActionInfo = tableInfo.getActionInfo();//获取准备状态,包含跟注，加注的筹码数
			if (playerActionInfo == null) {
				switchButtonStatus(7);
			} else {
				byte nAction = playerActionInfo.getPlayerActionType();
				if (nAction == 0) {// 不是该我行动状态
					switchButtonStatus(7);
				} else {
					switchButtonStatus(nAction);
					if(nAction == 1||nAction == 2||nAction == 3||nAction == 4){
						// The turn notification is raised only for the four states that need a
						// decision (1 to 4), and only while isInGame is false.
						if (!isInGame) {
							// 创建一个Notification
							Notification notification = new Notification();
							// 设置图标
							notification.icon = R.drawable.icon_notify;
							// 设置振动
							notification.defaults =Notification.DEFAULT_VIBRATE;
							notification.flags =Notification.FLAG_AUTO_CANCEL;
							// 设置tickerText
							notification.tickerText = getString(R.string.your_turn);
							// 设置 Notification sound
							notification.sound = Uri.parse("android.resource://" + getPackageName()+ "/2131034362");

							Intent intent = new Intent(this,TableViewHD.class);
							// FLAG_CANCEL_CURRENT replaces any earlier pending intent, so tapping
							// the notification always opens this activity with the newest intent.
							PendingIntent contentIntent = PendingIntent.getActivity(this, 0,intent,PendingIntent.FLAG_CANCEL_CURRENT);
							notification.contentIntent = contentIntent;
							notification = new Notification.Builder(this).setSmallIcon(notification.icon).setDefaults(notification.defaults).setAutoCancel(true).setSound(notification.sound)
								.setTicker(notification.tickerText).setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.your_turn)).setContentIntent(contentIntent).build();
							NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
							// 非常重要。如果这个参数不唯一会使新的notification把就的notification覆盖掉。别处还可能会用到notification所以需要另外写方法
							nm.notify(0, notification);
						}
					}
				}
			}
		}
	}

	/**
	 * 获取状态4下面的选项
	 * 
	 * @return String
	 */
	private String getChoiceStatusBet() {
		// Returns the call amount as display text, capped at the player's own bankroll, so a short
		// stack shows what an all-in call would put in. For example, a call of 500 with 300 left
		// shows 300. It returns "" when there is no table, player map or action info, or when the
		// call is zero or less.
		if (tableInfo != null && hashPlayer != null) {
			playerActionInfo = tableInfo.getActionInfo();
			if (playerActionInfo != null) {
				// If the player's seat is not found, this stays 0 and any positive call is shown
				// as 0.
				int myCurChips = 0;
				for (byte seatNo = 0; seatNo < s_tablePlayers; seatNo++) {
					TablePlayer player = hashPlayer.get(seatNo);
					if (personInformation != null && player != null) {
						if (personInformation.getUserId() == player.getUserId()) {
							myCurChips = player.getBankRoll();
							break;
						}
					}
				}
				int bet = playerActionInfo.getFollowValue();//获取需要跟注的筹码数
				if (bet <= 0) {
					return "";
				}
				if (myCurChips < bet) {
					bet = myCurChips;
				}
				return CommonUtils.getInstance().setUnit(bet);
			} else {
				return "";
			}
		}
		return "";
	}
	/**
	 * 设置状态1的框
	 */
	private void setStatusOne() {
		CommonTools.DebugLog("TableViewHD", "setStatusOne");
		setChoiceEnable(1, 1, 2, 2, 1, 2);
		// A changed call amount cancels a prepared auto-call, so it is never applied to an amount
		// the player did not choose.
		if (playerActionInfo != null && playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			m_bAutoFollow = false;
		}
		String chat = getString(R.string.status_check);
		String abandon = getString(R.string.status_fold);
		tableChoiceOneTv.setText(chat);
		tableChoiceTwoTv.setText(abandon);
		//自动过牌或弃牌
		tableChoiceThreeTv.setText(getString(R.string.status_check)+"/"+getString(R.string.status_fold));
	}

	/**
	 * 设置状态2的框
	 */
	private void setStatusTwo() {
		CommonTools.DebugLog("TableViewHD", "setStatusTwo");
		setChoiceEnable(2, 1, 2, 1, 1, 2);
		if (playerActionInfo != null && playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			m_bAutoFollow = false;
		}
		String follow = getString(R.string.status_follow);
		String abandon = getString(R.string.status_fold);
		tableChoiceOneTv.setText(follow);
        tableChoiceTwoTv.setText(abandon);
		tableChoiceFourTv.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
	}

	/**
	 * 设置状态3的框
	 */
	private void setStatusThree() {
		CommonTools.DebugLog("TableViewHD", "setStatusThree");
		setChoiceEnable(2, 1, 2, 1, 2, 2);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			m_bAutoFollow = false;
		}
		String chat = getString(R.string.status_check);
        String abandon = getString(R.string.status_fold);
		tableChoiceOneTv.setText(chat);
        tableChoiceTwoTv.setText(abandon);
		tableChoiceFourTv.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
	}

	/**
	 * 设置状态4的框
	 */
	private void setStatusFour() {
		CommonTools.DebugLog("TableViewHD", "setStatusFour");
		setChoiceEnable(2, 1, 2, 1, 2, 1);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			m_bAutoFollow = false;
		}
		String abandon = getString(R.string.status_fold);
        tableChoiceOneTv.setText(abandon);
        tableChoiceTwoTv.setText(abandon);
		tableChoiceFourTv.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceSixTv.setText(getString(R.string.status_allin));
	}

	/**
	 * 设置自动状态5的框
	 */
	private void setStatusAutoFive() {
		setChoiceEnable(2, 0, 2, 0, 2, 0);
		String chat = getString(R.string.status_check);
        String abandon = getString(R.string.status_fold);
		tableChoiceOneTv.setText(chat);
        tableChoiceTwoCbTv.setText(abandon);
		if (playerActionInfo != null
				&& playerActionInfo.getFollowValueChange()) {// 跟注的值有变化
			// Unticks the prepared call box when the amount changes, for the same reason as the
			// flag reset in the other states.
			tableChoiceFourCb.setChecked(false);
		}
		tableChoiceFourCbTv.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
		tableChoiceSixCbTv.setText(getString(R.string.status_follow_any));
	}

	/**
	 * 设置自动状态6的框
	 */
	private void setStatusAutoSix() {
		CommonTools.DebugLog("TableViewHD", "setStatusAutoSix");
		setChoiceEnable(0, 0, 0, 2, 2, 0);
		String chat = getString(R.string.status_auto);
		tableChoiceThreeCbTv.setText(getString(R.string.status_check_fold));
		tableChoiceOneCbTv.setText(chat);
		tableChoiceSixCbTv.setText(getString(R.string.status_follow_any));
	}

	/**
	 * 设置空状态的框
	 */
	private void setStatusNull() {
		CommonTools.DebugLog("TableViewHD", "setStatusNull");
		// Reuses the status 1 texts and then disables all six choices.
		setStatusOne();
		setChoiceEnable(2, 2, 2, 2, 2, 2);
	}


	/**
	 * The raise bar is hidden first in every state, so a bar opened during the last turn never
	 * stays on screen.
	 */
	private void switchButtonStatus(int nStatus) {
		setRaiseSeekBarInvisible();
		if (nStatus == 7) {
			showAllHappyButton(true);
		} else {
			showAllHappyButton(false);
		}
		switch (nStatus) {
		case 1:
			setStatusOne();
			// In states 1 to 4 a prepared auto action may be sent to the server here. The click
			// listeners below are still attached, but the choices have then already been disabled.
			setAutoChip(nStatus);
			closeAllDialog();
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceOneTv.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);			
			break;
		case 2:
			setStatusTwo();
			setAutoChip(nStatus);
			closeAllDialog();
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setStatusThree();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			break;
		case 4:
			setStatusFour();
			setAutoChip(nStatus);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceSixTv.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceFourCb.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceSixCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceSixCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 7:
			setStatusNull();
			chatEt.setVisibility(View.VISIBLE);
			break;
		// Unknown states only hide the raise bar and set the quick buttons; the choice panel stays
		// as it was.
		default:
			break;
		}
	}

	/**
	 * Opens the raise bar. The bar counts big-blind steps above the lowest raise, and each call
	 * moves it forward by chipBlindValue steps.
	 */
	private void addChip() {
		mIsQuickChip = false;
		if (tableInfo != null) {
			playerActionInfo = tableInfo.getActionInfo();
			if (playerActionInfo != null) {
				if (mIVAllin != null && mVerticalSeekBar != null) {
					mVerticalSeekBar
							.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
					int lowvalue = playerActionInfo.getRaiseLowValue();
					int highValue = playerActionInfo.getRaiseHighValue();//最多可加注的筹码数
					//最高可加注筹码-最低加注筹码
					int max;
					// Rounds the step count up, so the highest raise can always be reached. For
					// example, with low 200, high 1050 and big blind 100: 850 / 100 gives 8 with
					// 50 left over, so max is 9.
					if ((highValue - lowvalue) % bigBlind > 0) {
						max = (highValue - lowvalue) / bigBlind+1;
					} else {
						max = (highValue - lowvalue) / bigBlind;
					}
					mVerticalSeekBar.setMax(max);
					int progress = mVerticalSeekBar.getProgress();
					progress = progress + chipBlindValue;
					if (progress > max) {
						progress = max;
					}
					mVerticalSeekBar.setProgress(progress);
					// The top step can go past the limit (9 * 100 + 200 = 1100), so the value is
					// capped at highValue (1050).
					raiseChipValue = bigBlind * progress + lowvalue;
					if (raiseChipValue > highValue) {
						raiseChipValue = highValue;
					}
					setViewVisible(mConvertSeekBarAddValue);
					TablePlayer player = tableInfo.getMyPlayer();
					if (player != null && mIVAllin != null) {
						// All-in equals the chips still in hand plus the chips already put in this
						// round. The ALLIN label appears only when the raise matches that sum
						// exactly.
						int rollChip = player.getBankRoll()+ player.getTotalChipInValue();//AllIn筹码数
						if (raiseChipValue == rollChip) {
							mIVAllin.setVisibility(View.VISIBLE);
						} else {
							mIVAllin.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}
	/**
	 * 加注条不可见，销毁数字条
	 */
	private void setRaiseSeekBarInvisible() {
		setViewInVisible(mConvertSeekBarAddValue);
		if (toast != null) {
			toast.destroyFloatView();
		}
	}

	/**
	 * 设置自动下注
	 */
	private void setAutoChip(int nStatus) {
		// autoChip must read the auto flags before they are cleared. If the order is reversed, no
		// prepared action would ever be sent.
		autoChip(nStatus);
		resetBooleanAutoChip();
		resetCheckBox();
	}

	/**
	 * Clears only the three boxes whose choices depend on the state. The call and call-any boxes
	 * keep their value here.
	 */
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
		m_bAutoFold = false;
	}
	protected void resetAllCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
		tableChoiceFourCb.setChecked(false);
		tableChoiceSixCb.setChecked(false);
	}

	/**
	 * Sends at most one prepared action, checked in this order: check-or-fold, auto-check,
	 * auto-fold, auto-call, call-any. Each branch clears all boxes and stops the timers before
	 * sending, so the same choice is not sent again on the next turn.
	 */
	protected void autoChip(int nStatus) {
		if (m_bLookOrAbandon) {// 过或弃
			// Check-or-fold checks when checking is allowed (state 1) and folds in any other
			// state.
			if (nStatus == 1) {// 弃或过 可以过的情况
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);
			} else {// 弃
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			}
		} else if (m_bAutoLookCard && nStatus == 1) {// 自动看牌，可以看牌状态
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		} else if (m_bAutoFold) {// 自动弃牌
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		} else if (m_bAutoFollow && (nStatus == 2 || nStatus == 3 || nStatus == 4)) {// 自动跟注，跟注状态
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		} else if (m_bFollowAny) {// 随跟
			if (nStatus == 2 || nStatus == 3 || nStatus == 4) {// 跟注状态
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1, 0);
			} else if (nStatus == 1) {// 看牌状态
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3, 0);				
			}
		}
	}

	private void refreshAwardInfo() {
			if (tableInfo == null) {
				setallPotINVisible();
			}else {
			long potValue = tableInfo.getAllPotValue();
			// A pot of 0 is hidden instead of being shown as an empty amount.
			if (potValue == 0) {
				setallPotINVisible();
			}else {
			setViewVisible(mPotParent);
			mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(potValue));
			mTvPotValue.setText(CommonUtils.getInstance().setUnit(potValue));
			}
		}
	}

	private void setallPotINVisible() {
		setViewInVisible(mPotParent);
	}
	
	private void setViewInVisible(View v) {
		if (v != null) {
			// Only a VISIBLE view is changed, so a view that is GONE stays GONE.
			if (v.getVisibility() == View.VISIBLE) {
				v.setVisibility(View.INVISIBLE);
			}
		}
	} 
   
	private void setViewVisible(View v) {
		if (v != null) {
			if (v.getVisibility() != View.VISIBLE) {
				v.setVisibility(View.VISIBLE);
			}
		}
	}

	private void refreshOpenCard() {
		if (tableInfo == null) {
			showOpenPoker(null);
		} else {
			ArrayList<Byte> lstOpenPoker = tableInfo.getOpenPoker();
			showOpenPoker(lstOpenPoker);
		}
	}

	/**
	 * Shows as many board cards as the list holds, in slot order. A null or empty list hides all
	 * five slots and clears their images, so cards from the last hand do not show through.
	 */
	private void showOpenPoker(final ArrayList<Byte> lst) {
		if (lst != null && lst.size() > 0) {
			// 将公共牌的缓存设置到5张公共牌上
			int k = lst.size();
			for (int i = 0; i < k; i++) {
				int res = CommonResources.getInstance().getPokerResId(lst.get(i));
				ImageView iv = getOpenPokerSeat(i);
				setViewVisible(iv);
				if (iv != null) {
					setViewBg1(iv, res,getResources()
							.getDimensionPixelSize(R.dimen.layx52), getResources()
							.getDimensionPixelSize(R.dimen.layy65));
				}
			}
		} else {
			for (int i = 0; i < 5; i++) {
				ImageView iv = getOpenPokerSeat(i);
				setViewInVisible(iv);
				if (iv != null) {
					iv.setBackgroundResource(0);
				}
			}
		}
	}

	/**
	 * 获取所有公牌的组件
	 * 
	 * @param drawableIndex
	 *            从0到4
	 * @return
	 */
	private ImageView getOpenPokerSeat(int drawableIndex) {
		// Any index outside 0 to 4 returns null.
		ImageView pokerIv = null;
		switch (drawableIndex) {
		case 0:
			pokerIv = openPoker1;
			break;
		case 1:
			pokerIv = openPoker2;
			break;
		case 2:
			pokerIv = openPoker3;
			break;
		case 3:
			pokerIv = openPoker4;
			break;
		case 4:
			pokerIv = openPoker5;
			break;
		default:
			break;
		}
		return pokerIv;
	}

	/**
	 * 隐藏所有用户的小盖牌
	 */
	private void setAllUsersmallPokerDismiss() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss((byte) i);
		}
	}

	/**
	 * 隐藏玩家的小盖牌
	 */
	private void setSmallPokerdismiss(byte seatNum) {
		ImageView smallPokerLeftIv = getSmallPokerLeftLayout(seatNum);
		ImageView smallPokerRightIv = getSmallPokerRightLayout(seatNum);
		setViewInVisible(smallPokerLeftIv);
		setViewInVisible(smallPokerRightIv);
	}

	/**
	 * 庄动画
	 */
	private void setBankerShow() {
		if (tableInfo != null) {
			if (cardInfo == null) {
				// No card info means no dealer yet. -1 matches no seat number, so every marker is
				// hidden.
				setBankerSeat((byte) -1);
			} else {
				// The button slides from preDealer's marker to the new dealer's marker. Static
				// markers are hidden while it moves, and only the new dealer's marker is shown
				// when it ends.
				final byte bankerSeat = cardInfo.getDealerPlace();
				setDealerVisible(true);
				int curSeatId = getBankerSeatId(bankerSeat);
				int preId = getBankerSeatId((byte) preDealer);
				ImageView preIv = (ImageView) findViewById(preId);
				ImageView curIv = (ImageView) findViewById(curSeatId);
				// preDealer only advances when both marker views exist. If a lookup fails, the
				// next animation still starts from the older seat.
				if (preIv != null && curIv != null) {
					Animation anim = getTranslateAnimation(true,
							new Animation.AnimationListener() {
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
							}, bankerSendTime, preIv.getLeft(),
							curIv.getLeft(), preIv.getTop(), curIv.getTop());
					dealerAnimIv.startAnimation(anim);
                    preDealer = bankerSeat;
				}
			}
		}
	}
	
	/**
	 * 动画结束后显示静止的庄图
	 * @param bankerSeat
	 */
	private void setBankerSeat(byte bankerSeat) {
		// Exactly one marker stays visible, the one equal to bankerSeat. A seat outside 0 to
		// s_tablePlayers-1 hides them all.
		for (byte seatNo = 0; seatNo < s_tablePlayers; seatNo++) {
			int bankerId = getBankerSeatId(seatNo);
			if (bankerId != 0) {
				ImageView bankerIv = (ImageView) findViewById(bankerId);
				if (bankerIv != null) {
					if (bankerSeat == seatNo) {
						bankerIv.setVisibility(View.VISIBLE);
					} else {
						bankerIv.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
	/**
	 * 获取座位对应的庄标记组件id
	 * 
	 * @param monitorNo
	 * @return
	 */
	private int getBankerSeatId(final byte monitorNo) {
		// Slot 8 maps to the ninth marker on either table size. Any other slot returns 0, and
		// setBankerSeat skips a 0 id instead of looking it up.
		int ret = R.id.table_button_clockwise_seven;
		int seatNum=getNewSeatNo(monitorNo);
		switch (seatNum) {
		case 0:
			ret = R.id.table_button_clockwise_one;
			break;
		case 1:
			ret = R.id.table_button_clockwise_two;
			;
			break;
		case 2:
			ret = R.id.table_button_clockwise_three;
			break;
		case 3:
			ret = R.id.table_button_clockwise_four;
			break;
		case 4:
			ret = R.id.table_button_clockwise_five;
			break;
		// On a 6-seat table the sixth marker is skipped. For example, slot 5 uses marker seven,
		// not marker six.
		case 5:
			
			ret = s_tablePlayers == 6 ? R.id.table_button_clockwise_seven
					: R.id.table_button_clockwise_six;
			break;
		case 6:
			ret = s_tablePlayers == 6 ? R.id.table_button_clockwise_eight
					: R.id.table_button_clockwise_seven;
			break;
		case 7:
			ret = s_tablePlayers == 6 ? R.id.table_button_clockwise_nine
					: R.id.table_button_clockwise_eight;
			break;
		case 8:
			ret = R.id.table_button_clockwise_nine;
			break;
		default:
			ret = 0;
			break;
		}
		return ret;
	}

	/**
	 * 刷新所有玩家信息
	 */
	private void refreshAllPlayerInfo() {
		if (tableInfo != null) {
			// With no player map, every seat is drawn as empty and sittable, whatever the user's
			// own sitting state.
			if (hashPlayer == null || hashPlayer.size() == 0) {
				for (byte i = 0; i < s_tablePlayers; i++) {
					setPlayerShow(i, true, null);
				}
			} else {
				boolean bCanSitdown = true;
				// Sitting is offered only while the user is not seated. A null personInformation
				// also counts as able to sit.
				if (personInformation != null) {
					if (!personInformation.getSitdown()) {
						bCanSitdown = true;
					} else {
						bCanSitdown = false;
					}
				}

				for (byte i = 0; i < s_tablePlayers; i++) {
					TablePlayer p = hashPlayer.get(i);
					if (p == null) {
						setPlayerShow(i, bCanSitdown, null);
					} else {
						setPlayerShow(i, bCanSitdown, p);
					}
				}
			}
		}
	}

	/**
	 * 隐藏所有弃牌状态
	 */
	private void setAllPlayersFoldInvisible() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible((byte) i, false);
		}
	}
	
	private void setPlayerFoldVisible(byte nSeatNo, boolean isSetVisible) {
		View viewPlayer = getPlayerLayout(nSeatNo);
	}

	/**
	 * 显示玩家信息
	 * 
	 * @param nSeatNo
	 * @param bCanSit
	 * @param playerInfo
	 *            为null时表示座位没有人
	 */
	private void setPlayerShow(byte nSeatNo, Boolean bCanSit,
			TablePlayer playerInfo) {

		ImageView ivChip = getChipDrawable(nSeatNo);
		View vChipParent = getChipParentLayout(nSeatNo);
		TextView tvChip = getChipLayout(nSeatNo);
		View viewPlayer = getPlayerLayout(nSeatNo);
		setViewVisible(viewPlayer);
		ImageView ivGift = getPlayerGiftLayout(nSeatNo);
		// 存在控件未初始化完成的情况
		if (tvChip == null  || viewPlayer == null
				|| vChipParent == null || ivChip == null) {
			return;
		}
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
		
		ImageView ivVipLeft =   ((PlayerHolder) viewPlayer.getTag()).vipLeft;
		ImageView ivVipRight =   ((PlayerHolder) viewPlayer.getTag()).vipRight;

		ImageView ivVipLevelLeft =   ((PlayerHolder) viewPlayer.getTag()).vipLevelLeft;
		ImageView ivVipLevelRight =   ((PlayerHolder) viewPlayer.getTag()).vipLevelRight;
	
		ImageView smallPokerleft = getSmallPokerLeftLayout(nSeatNo);
        ImageView smallPokerright=getSmallPokerRightLayout(nSeatNo);
		if (ivLogo == null || tvPlayerNick == null || tvPlayerMoney == null
				 || tvChip == null
				|| otherPokersone == null || otherPokerstwo == null) {
			return;
		}

	
		setViewInVisible(otherPokersone);
		setViewInVisible(otherPokerstwo);

		//判断座位是不是有人
		if (playerInfo == null) // 没有人
		{

			if (bCanSit && bClickSitDownBtn) {
				if (isEliminationRoom()) {
					// Once an elimination match has started, an empty seat shows a closed-seat
					// image. The null tag keeps the player-info listener from getting a player.
					if (eliminationInfos != null && eliminationInfos.isEliminationStart()) {
						setViewVisible(vPlayerInfo);
						setViewInVisible(ivGift);
						setViewInVisible(tvPlayerNick);
						setViewInVisible(tvPlayerMoney);
						setViewInVisible(smallPokerleft);
						setViewInVisible(smallPokerright);
						setViewInVisible(vChipParent);
						setViewInVisible(ivVipLeft);
						setViewInVisible(ivVipRight);
						setViewInVisible(ivVipLevelLeft);
						setViewInVisible(ivVipLevelRight);
						setViewVisible(ivLogo);
						ivLogo.setImageResource(R.drawable.elimination_close);
						ivLogo.setTag(null);
					} else {
						setViewInVisible(ivGift);
						setViewInVisible(vPlayerInfo);
						setViewVisible(vSitDown);
						setViewInVisible(ivVipLevelLeft);
						setViewInVisible(ivVipLevelRight);
						// The seat number is stored as a string tag for m_lOnSitDownClickListener
						// to read back.
						vSitDown.setTag(new StringBuilder().append(nSeatNo).append("").toString());
						vSitDown.setOnClickListener(m_lOnSitDownClickListener);
					}
				} else { // 德州不是比赛
					setViewInVisible(ivGift);
					setViewInVisible(vPlayerInfo);
					setViewVisible(vSitDown);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					vSitDown.setTag(new StringBuilder().append(nSeatNo).append("").toString());
					vSitDown.setOnClickListener(m_lOnSitDownClickListener);
				}
				
				// Runs after both branches above, so championship and weekly rooms never keep the
				// sit-down button, even when a branch just showed it.
				if (isChampionshipRoom() || isWeeklyTournamentRoom()) { // 锦标赛和周赛不能入座
					setViewInVisible(vSitDown);
				}
			} else {
				if (isEliminationRoom() && eliminationInfos != null && eliminationInfos.isEliminationStart()) {
					setViewVisible(vPlayerInfo);
					setViewInVisible(ivGift);
					setViewInVisible(tvPlayerNick);
					setViewInVisible(tvPlayerMoney);
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setViewInVisible(ivVipLeft);
					setViewInVisible(ivVipRight);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
					setViewInVisible(vChipParent);
					setViewVisible(ivLogo);
					ivLogo.setImageResource(R.drawable.elimination_close);
					ivLogo.setTag(null);
				} else {
					setViewInVisible(vSitDown);
					setViewInVisible(vPlayerInfo);
					setViewInVisible(ivGift);
					setViewInVisible(ivVipLevelLeft);
					setViewInVisible(ivVipLevelRight);
				}
			}
			// An empty seat never shows a chip pile or face-down cards, whichever branch ran.
			setViewInVisible(vChipParent);
			setSmallPokerDismiss(nSeatNo);
		} else // 有人
		{

			setViewVisible(ivGift);
			setViewVisible(vPlayerInfo);
			// 有人入座时隐藏入座按钮
			setViewInVisible(vSitDown);
			setViewVisible(tvPlayerNick);
			setViewVisible(tvPlayerMoney);
			
			// 设置VIP的样式
              int newSeatNo=getNewSeatNo(nSeatNo);
                
                // VIP level badge side by display slot: 1 to 4 on the right, 0 and 6 to 8 on the
                // left. Slot 5 is left on a 6-seat table and right on a 9-seat one.
                if(newSeatNo==1||newSeatNo==2||newSeatNo==3||newSeatNo==4)
				{
					setViewVisible(ivVipLevelRight);
				}
				else if(newSeatNo==0||newSeatNo==6||newSeatNo==7||newSeatNo==8)
				{
					setViewVisible(ivVipLevelLeft);
				}
                if(newSeatNo==5)
                {
                	if(s_tablePlayers==6)
                	{
                		setViewVisible(ivVipLevelLeft);
                	}
                	else
                	{
                		setViewVisible(ivVipLevelRight);
                	}	
                
				}
                
			int nTotalChipValue = playerInfo.getTotalChipInValue();
			int nBankRoll = playerInfo.getBankRoll();
			byte nStatus = playerInfo.getStatus();
			String strNickName = playerInfo.getUserName();

		
			
			if (strNickName == null || strNickName.length() == 0) {
				strNickName = "";
			}
	
			// 状态为104或没有状态文字时显示昵称
			String nickName;
			// Status 104, or a status with no text resource (id 0), shows the nickname. Any other
			// status replaces the nickname with the status text.
			if (nStatus == 104) {
				nickName = strNickName;
			} else {
				int statusResId = CommonResources.getInstance().getPlayerStatusResId(nStatus);
				if (statusResId == 0) {
					nickName = strNickName;
				} else {
					nickName = getString(statusResId);
				}
			}
			tvPlayerMoney.setText("" + CommonUtils.getInstance().setUnit(nBankRoll));
			tvPlayerNick.setText(nickName);

			// Status 4 is fold. Faded widgets use alpha 127, about half of 255.
			if (nStatus == 4) {	// 弃牌
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					// The discard count goes up on every refresh that sees the user's own seat
					// folded, not once per fold.
					personInformation.setDiscard(personInformation.getDiscard() + 1);
					setUserPokerDime();
					setViewInVisible(smallPokerleft);
					setViewInVisible(smallPokerright);
					setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
		            setViewVisible(smallPokerright);	
				}
				
				// The background and drawable alpha set here is not reset in this method.
				// resetFoldPlayer on the active-status branch is the only shown restore path.
				smallPokerleft.getBackground().setAlpha(127);
				smallPokerright.getBackground().setAlpha(127);
				vPlayerInfo.getBackground().setAlpha(127);
				ivLogo.getDrawable().setAlpha(127);
				tvPlayerMoney.setTextColor(mResources
						.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources
						.getColor(R.color.table_white_transparent_color));
				
			} else if (nStatus == 0) {
                //等待下局游戏
				if (isEliminationRoom() && !eliminationInfos.isEliminationStart()) {
					waitNextTipView.setVisibility(View.VISIBLE);// 显示比赛提示文字
				}
				
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					// The wait-next hint toast is skipped in elimination, championship and weekly
					// rooms.
					if (!isEliminationRoom() && !isChampionshipRoom() && !isWeeklyTournamentRoom()) {
						String msg = getString(R.string.status_wait_next);
						CommonTools.showHintShort(this, msg);
					}
					setUserPokerDime();
				}
				setViewInVisible(smallPokerleft);
				setViewInVisible(smallPokerright);
				vPlayerInfo.getBackground().setAlpha(127);
				try {
					ivLogo.getDrawable().setAlpha(127);
				} catch (Exception e) {
				}
				tvPlayerMoney.setTextColor(mResources
						.getColor(R.color.table_portrait_chip_transparent_color));
				tvPlayerNick.setTextColor(mResources
						.getColor(R.color.table_white_transparent_color));
				
			} else{
				
				// 暗牌信息
				if (personInformation != null && personInformation.getSeatNo() == playerInfo.getSeatNo()) {
					setViewInVisible(smallPokerleft);
		            setViewInVisible(smallPokerright);
		            setHandlerPokerShow(nSeatNo);
				} else {
					setViewVisible(smallPokerleft);
		            setViewVisible(smallPokerright);		
					
					
				}
				
				resetFoldPlayer(nSeatNo);
			}

			// 有金额时显示本轮金额
			if (nTotalChipValue > 0) {
				vChipParent.setVisibility(View.VISIBLE);
				tvChip.setText("" + CommonUtils.getInstance().setUnit(nTotalChipValue));
				ivChip.setBackgroundResource(CommonResources.getInstance().getChipDrawableRes(nTotalChipValue));
			} else {
				vChipParent.setVisibility(View.INVISIBLE);
			}

			// 设置点击头像弹出个人信息的监听
			ivLogo.setTag(playerInfo);
			ivLogo.setOnClickListener(mPlayerInfoClickListener);
			
			ivGift.setTag(playerInfo);
			ivGift.setOnClickListener(mGiftListener);
			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();

		}
	}
	/**
	 * 显示自己的手牌
	 * 
	 * @param seatNo
	 */
	private void setHandlerPokerShow(final byte seatNo) {
		if (tableInfo != null) {
			// A 6-seat table draws the user's hand into the Iv1 views. The 9-seat table uses the
			// plain views.
			if (s_tablePlayers==6) {
				// Card images are set only while a view has no background, so later refreshes keep
				// the first hand drawn. If both are set, they are just shown again.
				if (userPokerOneIv1.getBackground() == null ||userPokerTwoIv1.getBackground() == null ) {
					if(cardInfo !=null){
						byte card0 = cardInfo.getUnderCard0();
						byte card1 = cardInfo.getUnderCard1();
						// A card value of 0 means not dealt yet. Nothing is drawn until both cards
						// are non-zero.
						if (card0 != 0 && card1 != 0) {
							int card0Id = CommonResources.getInstance().getPokerResId(card0);
							int card1Id = CommonResources.getInstance().getPokerResId(card1);
							userPokerOneIv1.setBackgroundResource(card0Id);
							userPokerTwoIv1.setBackgroundResource(card1Id);
							
							// 隐藏该玩家的暗牌
							View smallpokerLeft = getSmallPokerLeftLayout(seatNo);
							View smallpokerRight =  getSmallPokerRightLayout(seatNo);
							setViewInVisible(smallpokerLeft);
							setViewInVisible(smallpokerRight);
							
							// 显示自己的手牌
							setOurselfPokersVisible();
							setOurselfPokersVisible1();
							setPokerStyleVisible();
						}
					}
				}
				else{
					setOurselfPokersVisible1();
					return;
				}
				
			} else {
					if( userPokerOneIv.getBackground() == null
						|| userPokerTwoIv.getBackground() == null ){
						if(cardInfo != null){
							byte card0 = cardInfo.getUnderCard0();
							byte card1 = cardInfo.getUnderCard1();
							if (card0 != 0 && card1 != 0) {
								int card0Id = CommonResources.getInstance().getPokerResId(card0);
								int card1Id = CommonResources.getInstance().getPokerResId(card1);
								userPokerOneIv.setBackgroundResource(card0Id);
								userPokerTwoIv.setBackgroundResource(card1Id);

								
								// 隐藏该玩家的暗牌
								View smallpokerLeft = getSmallPokerLeftLayout(seatNo);
								View smallpokerRight =  getSmallPokerRightLayout(seatNo);
								setViewInVisible(smallpokerLeft);
								setViewInVisible(smallpokerRight);
								
								// 显示自己的手牌
								setOurselfPokersVisible();
								setOurselfPokersVisible1();
								
								setPokerStyleVisible();
							}
						}
					}else {
						setOurselfPokersVisible();
						return;
					}
			}
		}	
	}
	
	/**
	 * 设置玩家盖牌的显示或隐藏
	 * 
	 * @param seatNo
	 * @param isDimiss
	 */
	@SuppressWarnings("unused")
	private void setPokerDismiss(byte seatNo, boolean isDimiss) {
		// true picks handlerPoker1 and false picks handlerPoker2 of the same seat.
		ImageView smallPokerIv1 = getPlayerPoker1(seatNo, true);
		ImageView smallPokerIv2 = getPlayerPoker1(seatNo, false);
		
		if (smallPokerIv1 == null || smallPokerIv2 == null) {
			return;
		}
		if (isDimiss) {
			smallPokerIv1.setVisibility(View.INVISIBLE);
			smallPokerIv2.setVisibility(View.INVISIBLE);
			ImageView giftIv = getPlayerGiftLayout(seatNo);
			// Un-hiding restores the gift to full opacity (255). Showing the cards fades it to 127
			// via setGiftBgAlpha.
			if (giftIv !=null && giftIv.getDrawable() != null) {
				giftIv.getDrawable().setAlpha(255);
			}

		} else {
			smallPokerIv1.setVisibility(View.VISIBLE);
			smallPokerIv2.setVisibility(View.VISIBLE);
			setGiftBgAlpha( seatNo, 127 );
		}
	}
	
	/**
	 * 获取玩家的暗牌
	 * @param seatNo
	 * @param isFindpoker1
	 * @return
	 */
	private ImageView getPlayerPoker1(byte seatNo,boolean isFindpoker1)
	{
		View viewPlayer = getPlayerLayout(seatNo);
		ImageView playerPoker=null;
		if(viewPlayer==null)
		{
			return null;
		}
		else if(isFindpoker1)
		{   
			
			playerPoker=((PlayerHolder) viewPlayer.getTag()).handlerPoker1;
		}
		else
		{
			playerPoker=((PlayerHolder) viewPlayer.getTag()).handlerPoker2;
		}
		return playerPoker;
	}
	
	/**
	 * 获得玩家礼物位置
	 * @param nSeatNo
	 * @return
	 */
	private ImageView getPlayerGiftLayout(byte nSeatNo) {
		ImageView gift = null;
		int newSeatNo=getNewSeatNo(nSeatNo);

		switch (newSeatNo) {
		case 0:
			gift = gift1;
			break;
		case 1:

			gift = gift2;
			break;
		case 2:

			gift = gift3;
			break;
		case 3:
			gift = gift4;

			break;
		case 4:

			gift = gift5;
			// Same 6-seat remap as getPlayerLayout: slots 5 to 7 use gift7 to gift9.
			break;
		case 5:

			gift = s_tablePlayers == 6 ? gift7 : gift6;
			break;
		case 6:

			gift = s_tablePlayers == 6 ? gift8 : gift7;
			break;
		case 7:

			gift = s_tablePlayers == 6 ? gift9 : gift8;
			break;
		case 8:

			gift = gift9;
			break;
		// An unmapped slot falls back to the first seat's gift view instead of null.
		default:
			gift = gift1;
			break;
		}
		return gift;
	}
	/**
	 * 获得玩家组件位置
	 */
	private View getPlayerLayout(byte nSeatNo) {
		View player = null;
		int newSeatNo=getNewSeatNo(nSeatNo);
		switch (newSeatNo) {
		case 0:
			player = player1;
			break;
		case 1:

			player = player2;
			break;
		case 2:

			player = player3;
			break;
		case 3:
			player = player4;

			break;
		case 4:

			player = player5;
			break;
		// On a 6-seat table, slots 5, 6 and 7 use player7, player8 and player9. player6 is never
		// returned.
		case 5:

			player = s_tablePlayers == 6 ? player7 : player6;
			break;
		case 6:

			player = s_tablePlayers == 6 ? player8 : player7;
			break;
		case 7:

			player = s_tablePlayers == 6 ? player9 : player8;
			break;
		case 8:

			player = player9;
			break;
		// An unmapped slot falls back to player1, so callers never get null from an unexpected
		// slot. They still check for null because the field may not be assigned yet.
		default:
			player = player1;
			break;
		}
		return player;
	}
	/**
	 * 获得筹码位置
	 */
	private TextView getChipLayout(byte nSeatNo) {
		TextView player = null;
		int newSeatNo=getNewSeatNo(nSeatNo);
		switch (newSeatNo) {
		case 0:
			player = chipValue1;
			break;
		case 1:

			player = chipValue2;
			break;
		case 2:

			player = chipValue3;
			break;
		case 3:
			player = chipValue4;

			break;
		case 4:

			player = chipValue5;
			break;
		// Follows the same 6-seat remap as getPlayerLayout and getPlayerGiftLayout. Keep the three
		// switches in step.
		case 5:

			player = s_tablePlayers == 6 ? chipValue7 : chipValue6;
			break;
		case 6:

			player = s_tablePlayers == 6 ? chipValue8 : chipValue7;
			break;
		case 7:

			player = s_tablePlayers == 6 ? chipValue9 : chipValue8;
			break;
		case 8:

			player = chipValue9;
			break;
		default:
			player = chipValue1;
			break;
		}
		return player;
	}

	/**
	 * Maps a server seat number to the chip container drawn at that screen position. At a 6-seat
	 * table screen indices 5 to 7 skip the sixth layout, so six seats use layouts 1 to 5 and 7 to
	 * 9 positions 3,4,5,7,8,9 after the offset.
	 */
	private View getChipParentLayout(byte seatNo) {
		int newSeatNo =  getNewSeatNo(seatNo);
		switch(newSeatNo)
		{
		case 0:
			return chipLayout1;
		case 1:
			return chipLayout2;
		case 2:
			return chipLayout3;
		case 3:
			return chipLayout4;
		case 4:
			return chipLayout5;
		case 5:
			return s_tablePlayers == 6 ? chipLayout7 : chipLayout6;
		case 6:
			return s_tablePlayers == 6 ? chipLayout8 : chipLayout7;
		case 7:
			return s_tablePlayers == 6 ? chipLayout9 : chipLayout8;
		case 8:
			return chipLayout9;
		default:
			return chipLayout1;
			
		}
	}
	
	
	/**
	 * Same seat mapping as the chip container, including the skipped sixth slot at 6-seat tables.
	 */
	private ImageView getChipDrawable(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		switch(newSeatNo)
		{
		case 0:
			return chipDrawable1;
		case 1:
			return chipDrawable2;
		case 2:
			return chipDrawable3;
		case 3:
			return chipDrawable4;
		case 4:
			return chipDrawable5;
		case 5:
			return s_tablePlayers == 6 ? chipDrawable7 : chipDrawable6;
		case 6:
			return s_tablePlayers == 6 ? chipDrawable8 : chipDrawable7;
		case 7:
			return s_tablePlayers == 6 ? chipDrawable9 : chipDrawable8;
		case 8:
			return chipDrawable9;
		default:
			return chipDrawable1;
			
		}
	}


	/**
	 * Same seat mapping as the chip container.
	 */
	private ImageView getSmallPokerRightLayout(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		switch(newSeatNo)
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
	 * Same seat mapping as the chip container.
	 */
	private ImageView getSmallPokerLeftLayout(byte seatNum) {
		int newSeatNo = getNewSeatNo(seatNum);
		switch(newSeatNo)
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
	 * Same seat mapping as the chip container.
	 */
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo) {
		int newSeatNo = getNewSeatNo(seatNo);
		switch(newSeatNo)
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
	 * Rotates a server seat by the local player's distance so the player lands on the middle
	 * position, wraps once into 0..s_tablePlayers-1, then shifts small tables toward the centre of
	 * the nine-slot layout. Example with 9 seats: the player sits in seat 2, middle is 5, distance
	 * is 3, so seat 7 becomes 10 and wraps to 1.
	 */
	private int getNewSeatNo(byte seatNum){
		int newSeatNum = -1;
		
		newSeatNum = (int)seatNum + (int) getPersonSeatDistance();
		
		// A single wrap is enough while the seat and the distance both lie within one table
		// length.
		if (newSeatNum > (int)s_tablePlayers - 1) 
		{
			newSeatNum = newSeatNum - (int)s_tablePlayers;
		}
		if (newSeatNum < 0) 
		{
			newSeatNum = newSeatNum + (int)s_tablePlayers;
		}
        // Offsets place 2 or 3 seats on indices 4 to 6, 5 seats on 3 to 7 and 6 seats on 2 to 7,
        // keeping them centred among the nine slots.
        if(s_tablePlayers == 2 || s_tablePlayers == 3)
        {
            newSeatNum += 4;
        }
        else if(s_tablePlayers == 5)
        {
            newSeatNum += 3;
        }
        else if(s_tablePlayers == 6)
        {
            newSeatNum += 2;
        }
        else
            newSeatNum += 0;
		return newSeatNum;
	}
	
	/**
	 * Returns the cached distance unless the local player is found seated, so views stay where
	 * they were after standing up or while data is missing.
	 */
	private byte getPersonSeatDistance(){
		if (tableInfo == null || personInformation == null) 
		{
			return distance;
		}
		int userId = personInformation.getUserId();
		if (userId==0) 
		{
			return distance;
		}
		TablePlayer player = tableInfo.getPlayer(userId);
		if (player == null) 
		{
			return distance;
		}
		if (personInformation.getSitdown()) 
		{
			byte seatNo=player.getSeatNo();
			/**以中间位置为中心对称**/
			int middleNo=getMiddleNo();
			// Can be negative, for example -3 when a seated player in seat 8 is rotated onto
			// middle seat 5.
			distance=(byte) (middleNo - seatNo);
		}
		return distance;
	}
	
	/**
	 * Table sizes not listed here fall back to the 9-seat middle.
	 */
	private int getMiddleNo(){
		if (s_tablePlayers==9) {
			return 5;
		}
		else if (s_tablePlayers==2||s_tablePlayers==3) {
			return 1;
		}
		else if (s_tablePlayers==5) {
			return 2;
		}else if (s_tablePlayers==6) {
			return 3;
		}
		return 5;
	}
	
	/**
	 * Receivers are unregistered only if they were registered, since unregistering an unknown
	 * receiver throws.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (mPowerReceiver!=null) {
			unregisterReceiver(mPowerReceiver);		
		}
		if (mTimeReceiver!=null) {
			unregisterReceiver(mTimeReceiver);
		}
		DialogTools.setDialogToolsNull(mProgressDlg);
		handlePauseOnlineTime();
		stopAllChampionshipTimer();
		releaseImageLoader();
		mSoundPool.release();
		if (eliminationInfos!=null) {
			eliminationInfos.setEliminationStart(false);
		}
		if (activityTools!=null) {
			activityTools.controlThread(false, 0xff, false, true);
		}
	}
	
	/**
	 * The stop time and flags are kept so the activity can tell how long it was in the background.
	 */
	protected void onStop() {
		super.onStop();
		onStopTime=System.currentTimeMillis();
		isOnstop=true;
		isInGame=false;
	}
	
	/**
	 * Pending seat callbacks and toasts are dropped so they do not fire while the screen is not
	 * visible.
	 */
	protected void onPause(){
		super.onPause();
		if (seatRunnable!=null) {
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast!=null) {
			seatToast.cancel();
		}
	}
	
	/**
	 * 在线领取奖励
	 */
	private void getOnlineReward() {
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}
	
	/**
	 * A progress dialog is shown only when a connection exists; a negative logout result means the
	 * request was not sent, so the network error path is taken right away.
	 */
	private synchronized void backToHall(){
		isNetWorkError=true;
		if (Game.getSocketService().isConnected()) {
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
	 * When the player is not known or not seated the stand-up button is just hidden and nothing is
	 * sent.
	 */
	private void standup(){
		if (personInformation == null)
		{
			setViewInVisible(standupBtn);
		}else {
			boolean isSitdown = personInformation.getSitdown();
			if (!isSitdown) 
			{
				setViewInVisible(standupBtn);
			}else {
				showProgressDialog();
				int result = Game.getSocketService().standup();
				// A negative result means the stand-up request was not sent, so the progress
				// dialog is dismissed.
				if (result < 0)
				{
					dismissProgressDialog();
				}
			}
		}
	}
	
	/**
	 * The recommended hand type is highlighted only for a seated player.
	 */
	private void cardtypeMessage(){
		View cardtypeDlgView = null;
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		if (layoutInflater == null) 
		{
			return;
		}
		cardtypeDlgView = layoutInflater.inflate(R.layout.table_cardtype_dialog, null);
		cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx242);
		int height = mResources.getDimensionPixelSize(R.dimen.layy480);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		cardtypeDlg.addContentView(cardtypeDlgView, params);
		cardtypeDlg.setCanceledOnTouchOutside(true);
		if (personInformation != null && personInformation.getSitdown()) 
		{
			// 显示当前牌型推荐
			showHandlePokerStyle(cardtypeDlgView, true);
		}else {
			showHandlePokerStyle(cardtypeDlgView, false);
		}
		Window window = cardtypeDlg.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The dialog is anchored to the left edge and slides in and out from that side.
		lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(lp);
		cardtypeDlg.show();
	}
	
	private void showHandlePokerStyle(View cardtypeDlgView, boolean bDisplay){
		// 恢复到上次的推荐
		setPokerStyleHl(cardtypeDlgView, pokerStyle, bDisplay);
	}
	
	
	/**
	 * At most one of the ten style views is shown, the one matching pokerStyle; values outside 1
	 * to 10 hide them all.
	 */
	private void setPokerStyleHl(View cardTypeDlgView, int pokerStyle, boolean bDisplay){
		View imageView1 = findViewById(cardTypeDlgView, R.id.table_poker_style_1);
		View imageView2 = findViewById(cardTypeDlgView, R.id.table_poker_style_2);
		View imageView3 = findViewById(cardTypeDlgView, R.id.table_poker_style_3);
		View imageView4 = findViewById(cardTypeDlgView, R.id.table_poker_style_4);
		View imageView5 = findViewById(cardTypeDlgView, R.id.table_poker_style_5);
		View imageView6 = findViewById(cardTypeDlgView, R.id.table_poker_style_6);
		View imageView7 = findViewById(cardTypeDlgView, R.id.table_poker_style_7);
		View imageView8 = findViewById(cardTypeDlgView, R.id.table_poker_style_8);
		View imageView9 = findViewById(cardTypeDlgView, R.id.table_poker_style_9);
		View imageView10 = findViewById(cardTypeDlgView, R.id.table_poker_style_10);
		if (bDisplay) 
		{
			setViewVisable(imageView1, (pokerStyle == 1) );
			setViewVisable(imageView2, (pokerStyle == 2) );
			setViewVisable(imageView3, (pokerStyle == 3) );
			setViewVisable(imageView4, (pokerStyle == 4) );
			setViewVisable(imageView5, (pokerStyle == 5) );
			setViewVisable(imageView6, (pokerStyle == 6) );
			setViewVisable(imageView7, (pokerStyle == 7) );
			setViewVisable(imageView8, (pokerStyle == 8) );
			setViewVisable(imageView9, (pokerStyle == 9) );
			setViewVisable(imageView10, (pokerStyle == 10) );
		}else {
			setViewVisable(imageView1, false);
			setViewVisable(imageView2, false);
			setViewVisable(imageView3, false);
			setViewVisable(imageView4, false);
			setViewVisable(imageView5, false);
			setViewVisable(imageView6, false);
			setViewVisable(imageView7, false);
			setViewVisable(imageView8, false);
			setViewVisable(imageView9, false);
			setViewVisable(imageView10, false);
		}
	}
	
	/**
	 * Visibility is changed only when it differs; hidden views use INVISIBLE so they keep their
	 * layout space.
	 */
	private void setViewVisable(View view, boolean bVisable){
		if (view != null) 
		{
			if (bVisable) 
			{
				if (view.getVisibility() != View.VISIBLE) 
				{
					view.setVisibility(View.VISIBLE);
				}
			}else {
				if (view.getVisibility() == View.VISIBLE) {
					view.setVisibility(View.INVISIBLE);
				}
			}		
		}
	}
	
	/**
	 * Returns null when the id is absent from the given view.
	 */
	public View findViewById(View cardTypeDlgView, int nId){
		View view = cardTypeDlgView.findViewById(nId);
		if (view == null) 
		{
			view = null;
		}
		return view;
	}
	
	
	
	private void showBuyinDlg(byte seatNo) {
		// Ignores repeat taps while a buy-in dialog is already open.
		if (m_buyinDlg != null && m_buyinDlg.isShowing()) 
		{
			return;
		}
		if (tableInfo == null||personInformation==null) {
			return;
		}
		// The chosen seat is stored before the dialog is built, so the buy-in handlers can read
		// it.
		personInformation.setSeatNo(seatNo);
		//装载页面
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (layoutInflater == null) 
		{
			return;
		}
		View view = layoutInflater.inflate(R.layout.table_buyin_dialog_hd, null);
		Button startBtn=(Button) view.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton addBtn=(ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minusBtn=(ImageButton) view.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button closeBtn=(Button) view.findViewById(R.id.table_buyin_dialog_close);
		CheckBox autoBuyin=(CheckBox) view.findViewById(R.id.table_buyin_dialog_checkbox);
		final SeekBar chipsSeekbar=(SeekBar) view.findViewById(R.id.chip_seekbar);
		chipsSeekbar.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		// With no stored preference the value defaults to "1", so auto buy-in starts checked.
		String buyIn = CommonTools.getInfo(this, "AutoBuyin", "isAutoBuyin", "1");
		if (buyIn.equals("1")) 
		{
			bAutoBuyin = true;
		}else {
			bAutoBuyin = false;
		}
		autoBuyin.setChecked(bAutoBuyin);
		autoBuyin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.getId() == R.id.table_buyin_dialog_checkbox) 
				{
					bAutoBuyin = isChecked;
				}
			}
		});
		if (view == null ||startBtn == null || addBtn==null || minusBtn==null )
		{
			return;
		}
		//设置事件监听
		addBtn.setTag(chipsSeekbar);
		minusBtn.setTag(chipsSeekbar);
		chipsSeekbar.setTag(view);
		startBtn.setTag(view);
		Drawable drawable = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb,
                mResources.getDimensionPixelSize(R.dimen.layx60),mResources.getDimensionPixelSize(R.dimen.layy32));
		chipsSeekbar.setThumb(drawable);
		chipsSeekbar.setThumbOffset(0);
		
		long myMoney = personInformation.getGameMoney();//当前用户拥有的的金币数量
		long minBuyin = tableInfo.getMinBuyin();//最小买入筹码
		long maxBuyin = tableInfo.getMaxBuyin();//最大买入筹码
		
		String strSaving=getString(R.string.table_dlg_remaining_chips) + CommonUtils.getInstance().getChangeDataFormat(myMoney);
		String strMinBuyIn  = "" + CommonUtils.getInstance().setUnit(minBuyin);
		String strMaxBuyIn  = "" + CommonUtils.getInstance().setUnit(maxBuyin);
		
		long len = maxBuyin-minBuyin;		
		// The big blind is read from the table only once and cached for later dialogs.
		if(roomInfoBigBlind == 0&&tableInfo!=null){
			roomInfoBigBlind = tableInfo.getBigBlind();
		}
		// Number of big-blind steps between the minimum and maximum buy-in, rounded up so the last
		// step reaches the maximum. Example: min 1000, max 5000, big blind 300 gives 4000/300 = 13
		// remainder 100, so 14 steps.
		nSeekLength = (len%roomInfoBigBlind==0)?(len/roomInfoBigBlind):(len/roomInfoBigBlind+1);
		chipsSeekbar.setMax((int)nSeekLength);
		long buyinMoney=0;
		// Players who can afford half the maximum start there; otherwise the default is the
		// minimum with the bar at zero.
		if (myMoney >= maxBuyin/2) 
		{
			buyinMoney = maxBuyin/2;
			chipsSeekbar.setProgress((int)(nSeekLength/2-5));
		}else {
			buyinMoney = minBuyin;
			chipsSeekbar.setProgress(0);
		}
		String strBuyInMoney  = CommonUtils.getInstance().setUnit(buyinMoney);
		mBuyinMoney=(int) buyinMoney;
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_remainningchips_tv, strSaving);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_min_chip_tv, strMinBuyIn);
		CommonUI.setTextViewLabel(view, R.id.table_dlg_max_chip_tv, strMaxBuyIn);
		CommonUI.setTextViewLabel(view, R.id.table_buyin_dlg_choice_tv, strBuyInMoney);
		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		addBtn.setOnClickListener(onBuyinAddOrMinusListener);
		minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
		closeBtn.setOnClickListener(m_lOnBuyinClickListener);
		m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx445);
		int height = mResources.getDimensionPixelSize(R.dimen.layy305);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		m_buyinDlg.addContentView(view, params);
		m_buyinDlg.setCanceledOnTouchOutside(true);
		m_buyinDlg.show();
	}

	// 设置牌桌上某玩家信息（点击头像，查看其信息）
	private void tablePersonInfo(final PersonInformation personInfo) {
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		// Any dialog still open on dialogTools is closed before the player-info dialog is built.
		if (dialogTools.mDialog != null && dialogTools.mDialog.isShowing()) {
			dialogTools.mDialog.dismiss();
		}
		if (null != personInfo) {
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			if (layoutInflater != null) {
				final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
				View view = layoutInflater.inflate(R.layout.table_personinfo, null);
				// 头像
				final ImageView mImageViewPhoto = (ImageView) view.findViewById(R.id.table_photo);
				// 昵称
				TextView name = (TextView) view.findViewById(R.id.table_personname);
				// 等级
				TextView level = (TextView) view.findViewById(R.id.table_level);
				// 经验值
				ProgressBar levelBar = (ProgressBar) view.findViewById(R.id.table_level_exp_pb);
				// 筹码
				TextView chips = (TextView) view.findViewById(R.id.table_money);
				// 金币
				TextView golds = (TextView) view.findViewById(R.id.table_gold);
				name.setText(personInfo.getNick());
				chips.setText(CommonUtils.getInstance().getChangeDataFormat(personInfo.getGameMoney()));
				golds.setText(CommonUtils.getInstance().getChangeDataFormat(personInfo.getGameGold()));
				setUserExp(levelBar, level, null, personInfo.getExperience());
				// 设置头像
				int resId = CommonResources.getInstance().getLogoResource(personInfo.getSex());
				mImageViewPhoto.setImageResource(resId);

				// The sex-based logo shows first and is also used when the URL is empty or the
				// load fails.
				DisplayImageOptions mImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageForEmptyUri(resId).showImageOnFail(resId).bitmapConfig(Bitmap.Config.RGB_565).build();
				byte photoType = UtypeUtils.getUsertype(Game.getHomeModel().getPersionModel().getUtype());
				String url;
				// The photo source is chosen from the local user's own type. Type 1 loads the
				// visitor photo for the viewed uid. Any other type loads the logged-in Facebook
				// name's photo at size 100.
				if (photoType == 1) {
					// 游客类型
					int uid = personInfo.getUserId();
					url = Constant.getVisitorPhotoUrl(uid);
				} else {
					String fId = Game.getHomeModel().getFacebookLoginModel().getFacebookName();
					url = Constant.getFacebookPhotoUrl(fId, 100);
				}
				imageLoader.displayImage(url, mImageViewPhoto, mImageOptions);

				// 关闭按钮
				view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (mDialog != null) {
							mDialog.dismiss();
						}
					}
				});
				int width = mResources.getDimensionPixelSize(R.dimen.layx490);
				int height = mResources.getDimensionPixelSize(R.dimen.layy250);
				android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(width, height);
				mDialog.setContentView(view, params);
				mDialog.setCanceledOnTouchOutside(false);
				if (!mDialog.isShowing()) {
					mDialog.show();
				}
			}
		}
	}

	// 设置用户经验值
	private void setUserExp(ProgressBar levelBar, TextView levelTv, TextView exp, int experience) {
		ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
		if (levelInfo != null) {
			// If no threshold is above the experience, or the list is empty, the level shows 0 and
			// the bar max is 0.
			int nextLevelExp = 0;
			int level = 0;
			for (LevelModel l : levelInfo) {
				// Takes the first level whose next-level threshold is above the experience, so the
				// list is read in order. With thresholds 100, 300, 600 and experience 150, the
				// level is the one with threshold 300 and the bar max is 300.
				if (experience < l.getNextLevelExp()) {
					level = l.getLevel();
					nextLevelExp = l.getNextLevelExp();
					break;
				}
			}
			if (levelTv != null) {
				levelTv.setText(level + "");
			}
			if (exp != null) {
				exp.setText(experience + "/" + nextLevelExp);
			}
			levelBar.setMax(nextLevelExp);
			levelBar.setProgress(experience);
		}
	}

	@SuppressWarnings("unused")
	private long getMaxSendMoney() {
		long maxVal = 0;
		if (personInformation == null) {
			return maxVal;
		}
		// Caps the gift at the current chips divided by 1.05 and truncated, so 1050 chips allow
		// 1000 and 1000 chips allow 952. A null personInformation gives 0.
		maxVal = (long) (personInformation.getGameMoney() / 1.05);
		return maxVal;
	}

	// 关闭点击头像 弹出的框
	private void closePlayerInfoDlg() {
		// The reference is cleared only when the dialog was showing. A hidden dialog keeps its
		// reference.
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}

	private void reportDlg(final ImageButton b) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if (null != layoutInflater) {
			final Dialog mDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			View view = layoutInflater.inflate(R.layout.report_dialog_hd, null);
			final Button reportBtn = (Button) view.findViewById(R.id.report_btn);
			reportBtn.setBackgroundResource(R.drawable.friend_offline);
			final EditText reportWrite = (EditText) view.findViewById(R.id.report_write_area);
			Button closeBtn = (Button) view.findViewById(R.id.report_dlg_close);
			final TextView reportTv = (TextView) view.findViewById(R.id.report_write_tv);
			reportWrite.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					String content = reportWrite.getText().toString();
					reportTv.setText(content.length() + "/400");
					// The send button is clickable only while the text is not empty. Its listener
					// is set again on every change and reads the text at click time.
					if (content.length() > 0) {
						reportBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
						reportBtn.setClickable(true);
						reportBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mDialog.dismiss();
								report(plyerId, reportWrite.getText().toString(), b);
							}
						});
					} else {
						reportBtn.setBackgroundResource(R.drawable.friend_offline);
						reportBtn.setClickable(false);
					}
				}
			});
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			// Starts unclickable, because afterTextChanged has not run yet for an empty field.
			reportBtn.setClickable(false);
			CommonTools.clearView(reportWrite);

			int width = mResources.getDimensionPixelSize(R.dimen.layx450);
			int height = mResources.getDimensionPixelSize(R.dimen.layy300);
			android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(width, height);
			mDialog.setContentView(view, params);
			mDialog.setCanceledOnTouchOutside(false);

			if (!mDialog.isShowing()) {
				mDialog.show();
			}
		}
	}

	private void report(final int uid, final String content, final ImageButton btn) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String result = AmfService.report(uid, content);
				// The report counts as done only when the service returns exactly "ok". The report
				// time is then saved in epoch seconds under the reported uid, and the button is
				// passed to reportHandler with what = 1.
				if (result.equals("ok")) {
					CommonTools.setInfo(TableViewHD.this, uid + "", "reportTime", (System.currentTimeMillis() / 1000) + "");
					Message msg = reportHandler.obtainMessage();
					msg.obj = btn;
					msg.what = 1;
					reportHandler.sendMessage(msg);
				} else {
					// This hint is raised from the worker thread, not from reportHandler.
					CommonTools.showHintLong(TableViewHD.this, TableViewHD.this.getString(R.string.report_fail));
				}
			}
		});
		thread.start();
	}

	// 发送表情交互信息
	private void interactionClick(TablePlayer tablePlayer, String imgBtnId) {
		// Chat type 7 is both the disabled-chat check here and the chat type sent in
		// interactionExpreAmation.
		if (ChatDisabledUtils.chatDisabled(this, (byte) 7)) {
			return;
		}
		// Interactions are only sent while the local player is seated. Otherwise only a hint is
		// shown.
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.sitdown_can_use_interaction_exp);
		} else {
			// The postfix decrement stores the count as it was before this send, then lowers the
			// field by one.
			Game.getHomeModel().setInteractionCount((interactionCount--));
			interactionExpreAmation(tablePlayer, imgBtnId);
		}
	}

	// 表情信息发送
	private void interactionExpreAmation(TablePlayer tablePlayer, String imgBtnId) {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
		// 发送者和接受者信息
		if (tableInfo != null) {
			// 接收者usrId
			int receiverId = tablePlayer.getUserId();
			// 发送者usrId
			int senderId = personInformation.getUserId();
			String nickname = personInformation.getNick();
			int senderSeatNo = 0, receiverSeatNo = 0;
			if (personInformation != null && senderId != 0) {
				if (nickname != null && !"".equals(nickname)) {
					if (hashPlayer == null) {
						hashPlayer = tableInfo.getPlayers();
					}
					// The byte index autoboxes to Byte, which matches the map's key type, so seat
					// slots 0 to 8 are looked up. A player whose key is outside that range is not
					// found.
					for (byte index = 0; index < s_tablePlayers; index++) {
						TablePlayer p = hashPlayer.get(index);
						if (p != null) {
							if (senderId == p.getUserId()) {
								senderSeatNo = p.getSeatNo();
							}
							if (receiverId == p.getUserId()) {
								receiverSeatNo = p.getSeatNo();
							}
						}
					}
					// Payload is "senderSeat|receiverSeat|imgBtnId", for example "2|5|" followed
					// by the button id. A seat that is not found stays 0.
					String msg = String.valueOf(senderSeatNo) + '|' + String.valueOf(receiverSeatNo) + '|' + imgBtnId;
					byte[] b = msg.getBytes();
					byte[] name = nickname.getBytes();
					Game.getSocketService().chat(receiverId, (byte) 7, b, name);
				}
			}
		}
	}

	private void addOrdelFriends(final ImageButton chipsView) {
		// 保存要删除的好友的fid
		final String fid;
		TablePlayer tablePlayer = (TablePlayer) chipsView.getTag();
		if (personInformation != null && tablePlayer != null) {
			int personUsrId = personInformation.getUserId();
			// 要增加的好友usrId
			int tableUsrId = tablePlayer.getUserId();
			fid = String.valueOf(tableUsrId);
			// An existing friend gets a delete confirmation. Anyone else gets a friend request of
			// type 1 sent straight away.
			if (isFriend(fid)) {
				if (dialogTools == null) {
					dialogTools = new DialogTools(this);
				}
				dialogTools.showAlertDialog(getString(R.string.alert_dialog_friend_msg, tablePlayer.getUserName()), true, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						delFriend(fid);
					}
				}, null);
			} else {
				Game.getSocketService().addFriend((byte) 1, personUsrId, tableUsrId);
				CommonTools.showHintShort(this, getString(R.string.addfriend_request_already_send));
			}
		}
	}

	// 通过网络删除好友
	private void delFriend(final String id) {
		new Thread(new Runnable() {
			public void run() {
				AmfService.deleteFriends(new String[]{id});
				// Message 4 on amfServiceHandler follows the delete call whatever the service
				// returned.
				amfServiceHandler.sendEmptyMessage(4);
			}
		}).start();
	}

	// 通过网络获取好友列表
	private void getFriends() {
		new Thread(new Runnable() {
			public void run() {
				if (personInformation != null) {
					AmfService.getFriends(String.valueOf(personInformation.getUserId()));
				}
			}
		}).start();
	}

	// 判断给定的fid是否已经是该用户的好友
	private boolean isFriend(String fid) {
		boolean isFriend = false;
		// 获取好友列表
		ArrayList<Friend> listFriends = Game.getHomeModel().getListFriends();
		if (listFriends != null) {
			for (Friend fd : listFriends) {
				// Friend ids are compared as strings, so the numeric user id is converted before
				// the lookup.
				if (fd.getId().equals(fid)) {
					isFriend = true;
					break;
				}
			}
		} else {
			// A missing friend list counts as "not a friend".
			return false;
		}
		return isFriend;
	}

	// 处理增加好友消息
	private void handlerAddFriend(final ByteHashMap hashMap) {
		// 获取玩家id
		int playerId = hashMap.getInt((byte) 1);
		// 获取好友id
		int friendId = hashMap.getInt((byte) 2);
		addFriendAnim(playerId, friendId, false);
	}

	// 显示添加好友动画
	private void addFriendAnim(int playerId, int friendId, boolean b) {
		if (tableInfo == null || personInformation == null) {
			return;
		}
		// 自己添加好友成功后更新全局好友信息
		if (b && playerId == personInformation.getUserId()) {
			getFriends();
		}
		View playerLayout = null;
		// 发送添加好友消息者
		byte playerSeatNo = -1;
		// 被添加好友
		byte friendSeatNo = -1;
		byte friendSex = -1;
		if (hashPlayer == null) {
			hashPlayer = tableInfo.getPlayers();
		}
		for (byte index = 0; index < s_tablePlayers; index++) {
			TablePlayer p = hashPlayer.get(index);
			if (p != null) {
				if (playerId == p.getUserId()) {
					playerSeatNo = p.getSeatNo();
				}
				if (friendId == p.getUserId()) {
					friendSeatNo = p.getSeatNo();
					friendSex = p.getGender();
				}
			}
		}
		// The animation runs only when both players were found at the table. Otherwise nothing is
		// added to mainLayout.
		if (-1 != playerSeatNo && -1 != friendSeatNo) {
			playerLayout = getPlayerLayout(playerSeatNo);
			View friendLayout = getPlayerLayout(friendSeatNo);
			final ImageView imageView = new ImageView(this);
			android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
			imageView.setLayoutParams(params);
			mainLayout.addView(imageView);

			// Gender 0 picks the male drawables, and any other value picks the female ones. The
			// success variant is used when b is true.
			if (friendSex == 0) {
				if (b) {
					setViewBg1(imageView, R.drawable.table_playerinfo_addfriendsuccess_male_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
				} else {
					setViewBg1(imageView, R.drawable.table_playerinfo_addfriend_male_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
				}
			} else {
				if (b) {
					setViewBg1(imageView, R.drawable.table_playerinfo_addfriendsuccess_female_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
				} else {
					setViewBg1(imageView, R.drawable.table_playerinfo_addfriend_female_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
				}
			}
			// Both ends are offset by the same layx13 and layy50 from each seat layout's top-left
			// corner, so the image flies between matching points of the two seats.
			float fromx = playerLayout.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);
			float tox = friendLayout.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);
			float fromy = playerLayout.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
			float toy = friendLayout.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
			Animation anim1 = getTranslateAnimation(true, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			}, 1000L, fromx, tox, fromy, toy);
			imageView.startAnimation(anim1);
			// The view is removed after 1000 ms, the same length as the translate animation, so
			// the flying image does not stay in the layout.
			handler.postDelayed(new Runnable() {
				public void run() {
					mainLayout.removeView(imageView);
				}
			}, 1000L);
		}
	}

	// 显示同意加好友dialog
	private void createConfirmFriendDialog(int playerId) {
		String enquiryMessage;
		String msgId = "";
		String nickname = "";
		// 获取消息信息
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null) {
			for (MessageInformation msg : listMessageInfos) {
				// A pending request matches on sender fid, type "1" and value "REQ". The
				// confirmation then sends addFriend type 2 with the message id.
				if (msg.getFid().equals(String.valueOf(playerId)) && msg.getType().equals("1") && "REQ".equals(msg.getValue())) {
					msgId = msg.getId();
					nickname = msg.getF_nickname();
					break;
				}
			}
			final int id = Integer.parseInt(msgId);
			enquiryMessage = getString(R.string.addfriend_someone_request, nickname);
			// 对消息做处理
			if (dialogTools == null) {
				dialogTools = new DialogTools(this);
			}
			dialogTools.showAlertDialog(enquiryMessage, true, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					Game.getSocketService().addFriend((byte) 2, id);
				}
			}, null);
		}
	}

	// 处理确定添加好友消息
	private void handlerAddFriendSuccess(final ByteHashMap hashMap) {
		// 获取玩家id
		int playerId = hashMap.getInt((byte) 1);
		// 获取好友id
		int friendId = hashMap.getInt((byte) 2);
		addFriendSuccessAnim(playerId, friendId);
	}

	// 显示添加好友成功动画
	private void addFriendSuccessAnim(int playerId, int friendId) {
		addFriendAnim(playerId, friendId, true);
	}

	// 显示添加好友成功提示
	private void showAddfriendSuccessInformation(int playerId) {
		String nickname = "";
		// 获取消息信息
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null) {
			for (MessageInformation msg : listMessageInfos) {
				// A success notice matches type "2" and value "P". If none matches, the hint
				// starts with an empty nickname.
				if (msg.getFid().equals(String.valueOf(playerId)) && msg.getType().equals("2") && msg.getValue().equals("P")) {
					nickname = msg.getF_nickname();
					break;
				}
			}
			String msg = nickname + " " + getString(R.string.addfriend_success);
			CommonTools.showHintShort(this, msg);
		}
	}

	/**
	 * 处理好友消息事件
	 */
	private void checkSystemMessageAddfriendEvent() {
		// 获取消息
		ArrayList<MessageInformation> listMessageInfos = Game.getHomeModel().getListMessageInfo();
		if (listMessageInfos != null && listMessageInfos.size() != 0) {
			// Only the first message in the list is examined on each call.
			MessageInformation msg = listMessageInfos.get(0);
			@SuppressWarnings("unused")
			int fid = Integer.parseInt(msg.getFid());
			String type = msg.getType();
			String value = msg.getValue();
			if (type.equals("1") && "REQ".equals(value)) {
				// 收到请求同意添加好友的
				for (MessageInformation m : msgList) {
					if (m.getId().equals(msg.getId())) {
						msgList.remove(m);
						break;
					}
				}
				msgList.add(msg);
			} else if (value.equals("P") && type.equals("2")) {
				// 收到添加好友成功
				msgList.add(msg);
				getFriends();
			} else if (value.equals("M") && type.equals("2")) {
				// 给好友送筹码的消息
				String[] str1 = msg.getMsg().split("\\,");
				if (str1.length == 3) {
					int money = Integer.parseInt(str1[str1.length - 1]);
					showSenderGiveMoneyInfo(msg, money);
				}
			}
		}
	}

	/**
	 * 获取系统消息
	 */
	private void getSystemMessage(ByteHashMap hashMap) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.getMessageInfo();
				// Message 3 is sent after the system messages have been fetched.
				amfServiceHandler.sendEmptyMessage(3);
			}
		});
		thread.start();
	}

	// 给好友送筹码
	private void giveChips() {
		try {
			// Nothing is sent unless sendChips is positive.
			if (sendChips > 0) {
				Game.getSocketService().giveMoney(plyerId, sendChips);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void handlerGiveMoney(final ByteHashMap hashMap) {
		// 送筹码者id
		int senderId = hashMap.getInt((byte) 8);
		// 获取接收者id
		int receiverId = hashMap.getInt((byte) 9);
		long gameMoneySender = hashMap.getLong((byte) 5);
		long gameMoneyReceiver = hashMap.getLong((byte) 6);
		int currentMoneyReceiver = hashMap.getInt((byte) 7);
		int successMoney = hashMap.getInt((byte) 2);
		int failMoney = hashMap.getInt((byte) 3);
		giveMoneyAnim(senderId, receiverId, successMoney);
		updatePlayerMoney(senderId, receiverId, gameMoneySender, gameMoneyReceiver, currentMoneyReceiver);
		// 送筹码后的动画显示和信息更新
		giveMoneyAnim(senderId, receiverId, successMoney);
		updatePlayerMoney(senderId, receiverId, gameMoneySender, gameMoneyReceiver, currentMoneyReceiver);
		// Only the sender sees the result hint. A failMoney of 0 means the whole gift went
		// through. Otherwise both the sent and the failed amounts are shown.
		if (senderId == Game.getHomeModel().getPersionModel().getUserId()) {
			String succMoney = CommonUtils.getInstance().getChangeDataFormat(successMoney);
			String faiMoney = CommonUtils.getInstance().getChangeDataFormat(failMoney);
			if (failMoney == 0) {
				CommonTools.showHintLong(TableViewHD.this, getString(R.string.give_chips_success, succMoney));
			} else {
				CommonTools.showHintLong(TableViewHD.this, getString(R.string.give_chips_error, succMoney, faiMoney));
			}
		}
	}

	private void giveMoneyAnim(int senderId, int receiverId, int successMoney) {
		if (tableInfo != null && personInformation != null) {
			if (hashPlayer == null) {
				hashPlayer = tableInfo.getPlayers();
			}
			byte senderSeatNo = -1;
			byte receiverSeatNo = -1;
			TablePlayer player = null;
			TextView animView = null;
			// Scans seat keys 0 to s_tablePlayers-1 (nine by default) and does not stop at the
			// first match, so both sender and receiver seats are found in one pass over the table.
			for (byte i = 0; i < s_tablePlayers; i++) {
				player = hashPlayer.get(i);
				if (player != null) {
					if (senderId == player.getUserId()) {// 获取送钱者的位置
						senderSeatNo = player.getSeatNo();
					}
					if (receiverId == player.getUserId()) {// 获取收钱者的位置
						receiverSeatNo = player.getSeatNo();
					}
				}
			}
			// The animation runs only when both users are seated at this table; if either one is a
			// spectator or has left, the seat stays -1 and nothing is drawn.
			if (-1 != senderSeatNo && -1 != receiverSeatNo) {
				// Set before the views are touched, so the flag marks the gift even though the
				// animation view is added and removed later.
				mBSendChipAllSeatdown = true;// 标记为赠送筹码
				View senderLayout = getPlayerLayout(senderSeatNo);
				View receiverLayout = getPlayerLayout(receiverSeatNo);
				animView = new TextView(TableViewHD.this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						mResources.getDimensionPixelSize(R.dimen.layx50),
						mResources.getDimensionPixelSize(R.dimen.layx40));
				params.bottomMargin = 6;
				animView.setLayoutParams(params);
				animView.setText(successMoney + "");
				animView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.layx16));
				animView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				animView.setTextColor(mResources.getColor(R.color.givemoney_anim_text_color));
				animView.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
				mainLayout.addView(animView);
				int xSafeMargin = mResources.getDimensionPixelSize(R.dimen.layx22);
				int ySafeMargin = mResources.getDimensionPixelSize(R.dimen.layy50);
				// Start and end points are offset from each seat's top-left by the same margins,
				// so the chip label moves between matching spots on the two seats rather than
				// between their corners.
				float fromx = senderLayout.getLeft() + xSafeMargin;
				float tox = receiverLayout.getLeft() + xSafeMargin;
				float fromy = senderLayout.getTop() + ySafeMargin;
				// The result is the receiver's top plus ySafeMargin; the trailing "- 0" has no
				// effect on the value.
				float toy = receiverLayout.getTop() + ySafeMargin - 0;

				Animation translateAnimation = getTranslateAnimation(true, new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
					}
				}, 1000L, fromx, tox, fromy, toy);
				animView.startAnimation(translateAnimation);
				// A final copy is needed so the anonymous Runnable can capture the view.
				final TextView etView = animView;
				// The removal is delayed by the same 1000 ms as the translate animation, so the
				// view is taken out of mainLayout when the movement ends. If one duration changes,
				// the other must change with it, or the label either vanishes early or stays on
				// screen.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.removeView(etView);
					}
				}, 1000L);
			}
		}
	}

	private void showSenderGiveMoneyInfo(MessageInformation msg, int successMoney) {
		if (null == msg) {
			return;
		}
		@SuppressWarnings("unused")
		String senderNickname = msg.getF_nickname();
	}

	/**
	 * Only the local user's own game money is updated for the sender. For the receiver, the table
	 * seat record and the chip label are updated. A receiver who is not seated is not updated
	 * here.
	 */
	private void updatePlayerMoney(int senderId, int receiverId, long gameMoneySender, long gameMoneyReceiver,
			int currentMoneyReceiver) {
		int uid = 0;
		// uid stays 0 when personInformation is null, so the sender branch below only runs with a
		// non-null personInformation, unless senderId is also 0.
		if (personInformation != null) {
			uid = personInformation.getUserId();
		}
		if (uid == senderId) {
			personInformation.setGameMoney(gameMoneySender);
		}
		if (tableInfo != null) {
			if (hashPlayer == null) {
				hashPlayer = tableInfo.getPlayers();
			}
			TablePlayer p;
			for (byte i = 0; i < s_tablePlayers; i++) {
				p = hashPlayer.get(i);
				if (null == p) {
					continue;
				}
				if (receiverId == p.getUserId()) {
					byte seatNo = p.getSeatNo();
					View receiverView = getPlayerLayout(seatNo);
					// Each seat layout carries its PlayerHolder as a tag, so the views are reached
					// without calling findViewById again.
					PlayerHolder playerHolder = (PlayerHolder) receiverView.getTag();
					TextView bankrollTv = playerHolder.chip;
					byte playStatus = p.getStatus();
					// Players with status 4 or 0 get the transparent chip color before the new
					// amount is written.
					if (playStatus == 4 || playStatus == 0) {
						bankrollTv.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
					}
					p.setTotalMoney(gameMoneyReceiver);
					p.setBankRoll(currentMoneyReceiver);
					bankrollTv.setText(currentMoneyReceiver + "");
					// A user holds at most one seat, so the scan stops at the first match.
					break;
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled; held-key repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (isChampionshipRoom() || isWeeklyTournamentRoom()) {
				if (Game.getHomeModel().getPersionModel() != null
						&& Game.getHomeModel().getPersionModel().getSitdown()) {
					// In tournament rooms a seated player who presses back before the match starts
					// (begin_lastime <= 0) is asked to confirm giving up. Once it has begun, the
					// player goes straight back to the hall.
					if (begin_lastime <= 0) {// 比赛之前
						showGiveupGameDlg();
					} else {// 比赛之后返回大厅
						clickBackPressBackHall();
					}
				} else {// 未坐下
					clickBackPressBackHall();
				}
			} else if (isEliminationRoom()) {
				// In elimination rooms, back only asks the socket service to log out. No dialog is
				// shown.
				Game.getSocketService().tryLogout();
			} else {
				if (Game.getHomeModel().getPersionModel() != null
						&& Game.getHomeModel().getPersionModel().getSitdown()) {
					showBackDialog();
				} else {
					clickOnBackPressed();
				}
			}
			// Consumes the back key in every room type, so the activity is not finished by the
			// default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (eliminationResultDlg.isShowing()) {
			clickOnBackPressed();
		}
	}

	private void clickOnBackPressed() {
		// After a network error, leaves the table and logs out instead of going through the socket
		// handler.
		if (isNetWorkError) {
			clickBackPressBackHall();
		} else {
			// The table handler is registered before backToHall so the socket replies produced by
			// leaving are delivered to this activity.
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
		// Any pending seat runnable and seat toast are cancelled first, so they cannot appear on
		// top of the dialog.
		if (seatRunnable != null) {
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast != null) {
			seatToast.cancel();
		}
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(getString(R.string.table_gotohall_dialog)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.OK));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.layx430));
		dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.layy210));
		// The DialogTools instance is created lazily and reused. The button listeners read
		// dialogTools.mDialog and clear it after dismissing, so a later dialog starts from null.
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		dialogTools.dialog(dialogModel);

	}

	private void showStandupDialog() {// 站起
		if (seatRunnable != null) {
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast != null) {
			seatToast.cancel();
		}
		dialogModel = new DialogModel();
		dialogModel.setMsg(Html.fromHtml(getString(R.string.table_standup_dialog)));
		dialogModel.setBgImgId(R.drawable.dialog_bg);
		dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
		dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
		dialogModel.setRightBtnStr(getString(R.string.OK));
		dialogModel.setLeftBtnListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
				// Standing up resets the sit-down flag and poker style before the next seat
				// choice.
				bClickSitDownBtn = true;
				standup();
				pokerStyle = 0;
				dialogModel = null;
			}
		});
		dialogModel.setShowBtn(true);
		dialogModel.setShowClose(true);
		dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.layx430));
		dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.layy210));
		if (dialogTools == null) {
			dialogTools = new DialogTools(this);
		}
		dialogTools.dialog(dialogModel);
	}

	/**
	 * Shown after a time-out. A positive current count or exactly zero shows the progress text
	 * with a "back to game" button; zero also sets isTimeout. Any other value shows the leave-game
	 * message. Nothing is shown when tableInfo is null.
	 */
	private void timeoutDialog() {
		dialogModel = new DialogModel();
		if (tableInfo != null) {
			// Formatted as current/total, for example 2/3, and highlighted inside the message.
			String str = tableInfo.getCurrentNum() + "/" + tableInfo.getTotalNum();
			if (tableInfo.getCurrentNum() > 0) {
				dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_trust,
						"<font color=#e4dd1f>" + str + "</font>")));
				dialogModel.setLeftBtnStr(getString(R.string.back_game));
			} else if (tableInfo.getCurrentNum() == 0) {
				isTimeout = true;
				dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_trust,
						"<font color=#e4dd1f>" + str + "</font>")));
				dialogModel.setLeftBtnStr(getString(R.string.back_game));
			} else {
				dialogModel.setMsg(Html.fromHtml(getString(R.string.timeout_leave_game)));
				dialogModel.setLeftBtnStr(getString(R.string.OK));
			}
			dialogModel.setBgImgId(R.drawable.timeout_dialog_bg);
			dialogModel.setLeftBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						// Trust mode is cancelled only when the dialog is still open, so a second
						// click after dismissal sends nothing.
						Game.getSocketService().cancelTrust();
						dialogTools.mDialog = null;
					}
					dialogModel = null;
				}
			});

			dialogModel.setShowBtn(false);
			dialogModel.setShowClose(false);
			dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_hd_width));
			dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_hd_height));
			if (dialogTools == null) {
				dialogTools = new DialogTools(this);
			}
			dialogTools.dialog(dialogModel);
		}
	}

	/**
	 * Both buttons store the "DealerSure" preference, so the prompt is treated as answered either
	 * way. Only OK sends a tip of one big blind.
	 */
	private void dealerDialog() {
		dialogModel = new DialogModel();
		if (tableInfo != null) {
			dialogModel.setMsg(Html.fromHtml(getString(R.string.dealer_sure)));
			dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
			dialogModel.setRightBtnStr(getString(R.string.OK));
			dialogModel.setBgImgId(R.drawable.timeout_dialog_bg);
			dialogModel.setLeftBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
					}
					dialogModel = null;
					CommonTools.setInfo(TableViewHD.this, "DealerSure", "isDealerSure", "true");
				}
			});
			dialogModel.setRightBtnListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogTools.mDialog != null) {
						dialogTools.mDialog.dismiss();
						dialogTools.mDialog = null;
					}
					CommonTools.setInfo(TableViewHD.this, "DealerSure", "isDealerSure", "true");
					Game.getSocketService().dealerTips(bigBlind);
					dialogModel = null;
				}
			});
			dialogModel.setShowBtn(true);
			dialogModel.setShowClose(false);
			dialogModel.setWidth(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_width));
			dialogModel.setHeight(mResources.getDimensionPixelSize(R.dimen.timeout_dialog_height));
			if (dialogTools == null) {
				dialogTools = new DialogTools(this);
			}
			dialogTools.dialog(dialogModel);
		}
	}

	private void showChatPopupwindow() {
		if (seatRunnable != null) {
			handler.removeCallbacks(seatRunnable);
		}
		if (seatToast != null) {
			seatToast.cancel();
		}
		// A popup that is already open is dismissed before a new one is built, so two chat windows
		// never stack.
		if (mPopupChat != null && mPopupChat.isShowing()) {
			mPopupChat.dismiss();
			mPopupChat = null;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		// The chat layout is inflated once and reused, so listeners and adapters are set again on
		// the same views each time the popup opens.
		if (mChatConvert == null) {
			mChatConvert = inflater.inflate(R.layout.chat_hd, null);
		}

		EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
		et.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChatDisabledUtils.chatDisabled(TableViewHD.this, (byte) 2);
			}
		});

		// 聊天内容
		mChatInfoAdapter = new ChatInfoAdapter(this, getResources().getDimensionPixelSize(R.dimen.layx16));
		ListView lv = (ListView) mChatConvert.findViewById(R.id.chat_lv);
		// The adapter is newly created just above, so it is never null here; it is refilled from
		// the saved messages.
		if (mChatInfoAdapter != null) {
			mChatInfoAdapter.clear();
		}
		if (mChatInfos != null && mChatInfos.size() > 0) {
			int chatCount = mChatInfos.size();
			for (int i = 0; i < chatCount; i++) {
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
		lv.setAdapter(mChatInfoAdapter);
		// Scrolls to the newest message. With no messages the index is -1.
		lv.setSelection(mChatInfoAdapter.getCount() - 1);

		// 常用聊天用语
		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();
		String[] words = mResources.getStringArray(R.array.chat_fixed_words);
		int wordCount = words.length;
		for (int i = 0; i < wordCount; i++) {
			Map<String, Object> hashmap = new HashMap<String, Object>();
			hashmap.put("itemname", words[i]);
			chatWordsList.add(hashmap);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, chatWordsList, R.layout.chat_item_tv_hd,
				new String[] { "itemname" }, new int[] { R.id.chat_words_list_item });
		fixedwordLv.setAdapter(adapter);
		fixedwordLv.setOnItemClickListener(mItemClickListener);

		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);
		chatShieldCB = (CheckBox) mChatConvert.findViewById(R.id.chat_btn_shield);
		// The stored value "0" means chat is shielded, and the default "1" means it is not, so the
		// box starts unchecked.
		chatShieldCB.setChecked(CommonTools.getInfo(this, "ChatShield", "isChatShield", "1")
				.equals("0"));
		chatShieldCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked == true) {
					CommonTools.setInfo(TableViewHD.this, "ChatShield", "isChatShield", "0");
					Toast.makeText(TableViewHD.this, R.string.game_dynamic_shield, Toast.LENGTH_LONG).show();
				} else {
					CommonTools.setInfo(TableViewHD.this, "ChatShield", "isChatShield", "1");
					Toast.makeText(TableViewHD.this, R.string.game_dynamic_open, Toast.LENGTH_LONG).show();
				}
				buttonView.setChecked(isChecked);
			}
		});
		// 常用表情
		fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
		// When expressions are disabled, the fixed words list is shown in place of the expression
		// grid.
		if (CommonTools.isCancelExpresssion()) {// 常用聊天用语
			fixedexpressionGv.setVisibility(View.GONE);
			fixedwordLv.setVisibility(View.VISIBLE);
			arrowImg1.setVisibility(View.INVISIBLE);
			arrowImg2.setVisibility(View.VISIBLE);
			ImageButton ibtn = (ImageButton) mChatConvert.findViewById(R.id.chat_btn_expression);
			ibtn.setBackgroundResource(R.drawable.chat_expression_btn_press);
		} else {// 常用表情
			fixedexpressionGv.setVisibility(View.VISIBLE);
			fixedwordLv.setVisibility(View.GONE);
			arrowImg1.setVisibility(View.VISIBLE);
			arrowImg2.setVisibility(View.INVISIBLE);
			CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_expression, mChatClickListener);
		}
		// The order of this array sets the grid position passed to expressionItem when an item is
		// clicked.
		int[] imgIds = new int[] { R.drawable.expre_1, R.drawable.expre_2, R.drawable.expre_3, R.drawable.expre_5,
				R.drawable.expre_7, R.drawable.expre_9, R.drawable.expre_11, R.drawable.expre_13, R.drawable.expre_14,
				R.drawable.expre_15, R.drawable.expre_17, R.drawable.expre_18, R.drawable.expre_19, R.drawable.expre_20,
				R.drawable.expre_22, R.drawable.expre_23, R.drawable.expre_24, R.drawable.expre_26, R.drawable.expre_28,
				R.drawable.expre_29 };
		ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int imgCount = imgIds.length;
		for (int i = 0; i < imgCount; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", imgIds[i]);
			gridItems.add(map);
		}
		fixedexpressionGv.setAdapter(new GridViewAdapter(this, gridItems));
		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				sendEtExpre(expressionItem(position) + "");
			}
		});

		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_dele, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_keyborad, mChatClickListener);
		CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_words, mChatClickListener);

		mPopupChat = new PopupWindow(mChatConvert, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// A background drawable is set so the focusable popup can be dismissed by touching outside
		// it or pressing back.
		mPopupChat.setBackgroundDrawable(new BitmapDrawable());
		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
		// Keeps the soft keyboard hidden when the popup opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 聊天页面获取聊天表情下标对应的ID
	 * @param expresssionId
	 * @return
	 */
	private int expressionItem (int expresssionId) {
		// Returns 0 for any index outside 0..19. For example, index 3 gives 5.
		int expressionItem = 0;
		switch (expresssionId) {
		case 0:
			expressionItem = 1;
			break;
		case 1:
			expressionItem = 2;
			break;
		case 2:
			expressionItem = 3;
			break;
		case 3:
			expressionItem = 5;
			break;
		case 4:
			expressionItem = 7;
			break;
		case 5:
			expressionItem = 9;
			break;
		case 6:
			expressionItem = 11;
			break;
		case 7:
			expressionItem = 13;
			break;
		case 8:
			expressionItem = 14;
			break;
		case 9:
			expressionItem = 15;
			break;
		case 10:
			expressionItem = 17;
			break;
		case 11:
			expressionItem = 18;
			break;
		case 12:
			expressionItem = 19;
			break;
		case 13:
			expressionItem = 20;
			break;
		case 14:
			expressionItem = 22;
			break;
		case 15:
			expressionItem = 23;
			break;
		case 16:
			expressionItem = 24;
			break;
		case 17:
			expressionItem = 26;
			break;
		case 18:
			expressionItem = 28;
			break;
		case 19:
			expressionItem = 29;
			break;

		default:
			break;
		}
		return expressionItem;
	}
	
	/**
	 * 取得string数组中第某个聊天信息
	 * 
	 * @param id
	 * @return
	 */
	private String getFixedChatMsg(int id) {
		String fixedChatMsg = null;
		String[] fixedChatWord = mResources.getStringArray(R.array.chat_fixed_words);
		// Ids are 1-based. Values below 1 give the first phrase and values past the end give the
		// last. For example, id 0 and id 1 both return entry 0.
		int i = id - 1;
		if (i < 0) {
			i = 0;
		}
		if (i > fixedChatWord.length - 1) {
			i = fixedChatWord.length - 1;
		}
		fixedChatMsg = fixedChatWord[i];
		return fixedChatMsg;
	}
	
	private void tableViewDynamic(String msg, int color) {
		ChatInfo chatInfo = new ChatInfo();
		chatInfo.setType((byte)5);
		chatInfo.setMsg(msg);
		chatInfo.setTextColor(color);
		refreshChatInfo(chatInfo);
	}
	
	/**
	 * Shows a message on the table and records it in the chat history. Messages from a user whose
	 * chatMap entry is false are dropped entirely. A null chatMap lets every message through.
	 */
	private void refreshChatInfo(ChatInfo chatInfo) {
		//是否禁言
		if (chatMap == null || getChatValue(chatMap, chatInfo.getUserid())) {//没被屏蔽
			// The table toast is shown for every allowed type before the switch. So a type 5
			// message still toasts even when the ChatShield setting hides it from the history
			// below.
			toastChatMsg(chatInfo);

			switch (chatInfo.getType()) {
				case 1:
				case 2:
				case 5:
				case 6:
					// Type 5 table events are kept out of the history only when the stored
					// ChatShield value is "0". If nothing is stored, the default "1" keeps them.
					if(chatInfo.getType() == 5 && CommonTools.getInfo(this, "ChatShield", "isChatShield", "1").equals("0")) {
						return ;
					}
					mChatInfos.add(chatInfo);
					String sysTime = CommonTools.changeToTimeFormat1(System.currentTimeMillis()/1000);
					if(chatEt != null) {
						chatEt.setTextColor(chatInfo.getTextColor());
						if(chatInfo.getType() == 6) {
							chatEt.setText(chatInfo.getMsg());
						} else if (chatInfo.getType() == 5) {
							chatEt.setText("["+sysTime+"]" + chatInfo.getMsg());
						} else {
							chatEt.setText(chatInfo.getPlayerName() + ":" + chatInfo.getMsg());
						}
					}
					break;
				default:
					break;
			}
			
			// Runs after each accepted message and drops the oldest entry, so the history holds at
			// most 100 entries.
			if( mChatInfos.size() > 100 ) {
				mChatInfos.remove(0);
			}
		}
	}

	/**
	 * 判断是否屏蔽此人聊天
	 * 
	 * @param allList
	 * @param userId
	 * @return boolean isChat
	 */
	private boolean getChatValue(HashMap allList, int userId) {
		boolean isChat = true;
		Set set = allList.entrySet();
		Iterator it = set.iterator();
		while (it.hasNext()) {
			Map.Entry mapentry = (Map.Entry) it.next();
			if (((Integer) mapentry.getKey()).intValue() == userId) {
				isChat = (Boolean) mapentry.getValue();
			}
		}
		return isChat;
	}

	/**
	 * 在桌面上显示玩家的聊天消息或互动表情
	 * @param chatInfo 聊天信息
	 */
	private void toastChatMsg(ChatInfo chatInfo) {
		int userid = chatInfo.getUserid();
		// When the local player sends an expression (type 3), the small blind is subtracted from
		// the local game-money copy. Changing what type 3 costs means changing this line too.
		if(personInformation != null && userid == personInformation.getUserId() && chatInfo.getType() == 3) {
			long gameMoney = personInformation.getGameMoney() - tableInfo.getSmallBlind();
			personInformation.setGameMoney(gameMoney);
		}
		String msg = null;
		int chatType = 0;
		msg = chatInfo.getMsg();
		chatType = chatInfo.getType();
		if(tableInfo != null){
			if (hashPlayer == null) {
				hashPlayer = tableInfo.getPlayers();
			}
			
			// Type 7 is a seat-to-seat interaction. Its payload holds seat numbers and an
			// interaction code rather than display text.
			if(chatType == 7) {
				if(0 == msg.length()) {
					return;
				}
				// 格式: 发送者座位号|接收者座位号|互动表情编号[|...]
				int idx = msg.indexOf("|");
				if (idx < 0) {
					return;
				}
				byte t_seatNo;
				byte t_sseatNo;
				int type;
				// Each field must fit in a byte (-128..127). Empty or non-numeric fields end up in
				// the catch and the message is ignored silently. Any fields after the third are
				// discarded. For example, "2|5|11|x" gives seats 2 and 5 and type 11.
				try {
					t_seatNo = Byte.parseByte(msg.substring(0, idx));
					msg = msg.substring(idx + 1);
					idx = msg.indexOf("|");
					if (idx < 0) {
						return;
					}
					t_sseatNo = Byte.parseByte(msg.substring(0, idx));
					msg = msg.substring(idx + 1);
					msg = msg.contains("|") ? msg.substring(0, msg.indexOf("|")) : msg;
					type = Byte.parseByte(msg);
				} catch (NumberFormatException e) {
					return;
				}
				
				int tuid = 0, suid = 0;
				// Players are looked up by map keys 0..s_tablePlayers-1 and matched on getSeatNo.
				// A seat with nobody on it leaves that uid at 0.
				for(byte i = 0; i < s_tablePlayers; i++) {
					TablePlayer tablePlayer = hashPlayer.get(i);
					if(null != tablePlayer){
						if(t_seatNo == tablePlayer.getSeatNo()) {
							tuid = tablePlayer.getUserId();
						}
						
						if(t_sseatNo == tablePlayer.getSeatNo()) {
							suid = tablePlayer.getUserId();
						}
						
					}
				}
				// The first field's user becomes interactionAnim's suid, the sender, where the
				// flying item starts. The second field's user becomes tuid, the receiver, where
				// the burst plays.
				interactionAnim(tuid, suid, type);
			} else {
				for(byte i = 0; i < s_tablePlayers; i++) {
					TablePlayer tablePlayer = hashPlayer.get(i);
					if(null != tablePlayer){
						byte seatNo = tablePlayer.getSeatNo();
						if (userid == tablePlayer.getUserId()) {
							// isShowCutBlind is true only during the showToastMsg call for the
							// local player's own message, then reset. This lets ChatToast show the
							// blind deduction just for the local player.
							if(userid == personInformation.getUserId()) {
								isShowCutBlind = true;
							}
							showToastMsg(seatNo, msg, chatType);
							isShowCutBlind = false;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Plays an interaction: a static item flies from the sender's seat to the receiver's seat,
	 * then an animated burst plays at the receiver. The three per-type arrays are rebuilt on each
	 * call. Their order must match the indices returned by interactionExpreId for the same
	 * expresssionShow mode.
	 */
	private void interactionAnim(int suid, int tuid, int type) {
		if(CommonTools.expresssionShow()) {
			interactionGifId = new int[]{R.drawable.bomb_gif, R.drawable.heart_gif, R.drawable.fire_gif, R.drawable.dog_gif};
			interactionGifTime = new int[] {3700, 2600, 3280, 2400};
			interactionGifW = new int[][] {
					{mResources.getDimensionPixelSize(R.dimen.layx100), mResources.getDimensionPixelSize(R.dimen.layx100)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layx50)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx80), mResources.getDimensionPixelSize(R.dimen.layx28)}
					};
		} else {
			interactionGifId = new int[] {R.drawable.bomb_gif, R.drawable.heart_gif, R.drawable.fire_gif, R.drawable.tomato_gif, R.drawable.egg_gif, R.drawable.poshui_gif, R.drawable.hands_gif, R.drawable.cub_gif};
			interactionGifTime = new int[] {3700, 2600, 3280, 1100, 1400, 900, 1650, 1200};
			interactionGifW = new int[][] {
					{mResources.getDimensionPixelSize(R.dimen.layx100), mResources.getDimensionPixelSize(R.dimen.layx100)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx70), mResources.getDimensionPixelSize(R.dimen.layx50)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layx40)}, 
					{mResources.getDimensionPixelSize(R.dimen.layx40), mResources.getDimensionPixelSize(R.dimen.layx50)}
					};
		}
		
		if(tableInfo != null && personInformation != null){
			if( hashPlayer == null ) {
				hashPlayer = tableInfo.getPlayers();
			}
			byte tSeatNo = -1;
			byte sSeatNo = -1;
			for( byte s = 0; s < s_tablePlayers; s++ ) {
				TablePlayer tablePlayer = hashPlayer.get(s);
				if(null != tablePlayer){
					if(suid == tablePlayer.getUserId()) {
						sSeatNo = tablePlayer.getSeatNo();
					}
					if(tuid == tablePlayer.getUserId()) {
						tSeatNo = tablePlayer.getSeatNo();
					}
				}
			}
			// Nothing is shown if the receiver has no seat or the type has no index in the current
			// mode.
			if(-1 == tSeatNo || interactionExpreId(type) == -1) {
				return ;
			}

			final ImageView gifImgView = new ImageView(this);
			View tPlayerLayout = getPlayerLayout(tSeatNo);

			// The flying item uses the per-type size from interactionGifW. toX/toY centre it on
			// the receiver's layout.
			RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(
					interactionGifW[interactionExpreId(type)][0], interactionGifW[interactionExpreId(type)][1]);

			float toX = tPlayerLayout.getLeft() + tPlayerLayout.getWidth() / 2 - gifParams.width / 2;
			float toY = tPlayerLayout.getTop() + tPlayerLayout.getHeight() / 2 - gifParams.height / 2;

			float x2 = 0, y2 = 0;
			// The burst (interactionParams) has its own size. Index 2 is 194x150 and index 0 is
			// 100x100; all others are 150x150.
			if (interactionExpreId(type) == 2) {
				interactionParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx194), mResources.getDimensionPixelSize(R.dimen.layx150));
			} else if(interactionExpreId(type) == 0){
				interactionParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx100), mResources.getDimensionPixelSize(R.dimen.layx100));				
			} else {
				interactionParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx150), mResources.getDimensionPixelSize(R.dimen.layx150));
			}
			//互动表情不在同一位置特殊处理
			if(interactionExpreId(type) == 5) {
				x2 = tPlayerLayout.getLeft() + tPlayerLayout.getWidth() / 2 - interactionParams.width / 5;
				y2 = tPlayerLayout.getTop() + tPlayerLayout.getHeight() / 2 - interactionParams.height / 2 - mResources.getDimensionPixelSize(R.dimen.layx20);
			} else {
				x2 = tPlayerLayout.getLeft() + tPlayerLayout.getWidth() / 2 - interactionParams.width / 2;
				y2 = tPlayerLayout.getTop() + tPlayerLayout.getHeight() / 2 - interactionParams.height / 2;
			}
			
			//接受者特殊处理
			if (interactionExpreId(type) == 2) {
				interactionParams.leftMargin = (int) x2 + mResources.getDimensionPixelSize(R.dimen.layx30);
				interactionParams.topMargin = (int) y2 - mResources.getDimensionPixelSize(R.dimen.layy33);
			} else if(interactionExpreId(type) == 0){
				interactionParams.leftMargin = (int) x2 + mResources.getDimensionPixelSize(R.dimen.layx2);
				interactionParams.topMargin = (int) y2;
			} else {
				interactionParams.leftMargin = (int) x2;
				interactionParams.topMargin = (int) y2;
			}
			gifImgView.setLayoutParams(interactionParams);
			// The burst background is set on the UI thread. The cast to AnimationDrawable later
			// depends on every interactionGifId resource being a frame-animation drawable.
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					gifImgView.setBackgroundResource(interactionGifId[interactionExpreId(type)]);
				}
			});
			
			// With a known sender, the sequence is: a 1000 ms flight, removal of the flying item,
			// a 200 ms pause, then the burst for interactionGifTime[index] ms. For example, index
			// 1 in either mode plays for 2600 ms, about 3.8 s in total.
			if (-1 != sSeatNo) {
				int senderSeatNo = getNewSeatNo(sSeatNo);
				int tTableSeatNo = getNewSeatNo(tSeatNo);
				if(CommonTools.expresssionShow()) {
					interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_dog1};
				} else {
					// The left/right ("_l"/"_r") art is chosen by the sender's display seat.
					// Display seats 1-4 use the "_l" set and 0 and 6-8 use the "_r" set. Seat 5
					// chooses by which side the receiver's display seat is on.
					if(senderSeatNo == 1 || senderSeatNo == 2 || senderSeatNo == 3 || senderSeatNo == 4) {
						interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_tomato, R.drawable.interaction_expre_egg, R.drawable.interaction_expre_poshui_l, R.drawable.interaction_expre_hands_l, R.drawable.interaction_expre_cub_l};
					} else if(senderSeatNo == 6 || senderSeatNo == 7 || senderSeatNo == 8 || senderSeatNo == 0) {
						interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_tomato, R.drawable.interaction_expre_egg, R.drawable.interaction_expre_poshui_r, R.drawable.interaction_expre_hands_r, R.drawable.interaction_expre_cub_r};
					} else if(senderSeatNo == 5) {
						if(tTableSeatNo == 1 || tTableSeatNo == 2 || tTableSeatNo == 3 || tTableSeatNo == 4) {
							interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_tomato, R.drawable.interaction_expre_egg, R.drawable.interaction_expre_poshui_r, R.drawable.interaction_expre_hands_r, R.drawable.interaction_expre_cub_r};
						} else if(tTableSeatNo == 6 || tTableSeatNo == 7 || tTableSeatNo == 8 || tTableSeatNo == 0) {
							interactionExpreId = new int[] {R.raw.bomb_gif01, R.drawable.interaction_expre_heart, R.drawable.interaction_expre_fire, R.drawable.interaction_expre_tomato, R.drawable.interaction_expre_egg, R.drawable.interaction_expre_poshui_l, R.drawable.interaction_expre_hands_l, R.drawable.interaction_expre_cub_l};
						}
					}
				}
				View sPlayerLayout = getPlayerLayout(sSeatNo);
				
				final ImageView imageview = new ImageView(this);
				imageview.setLayoutParams(gifParams);
				imageview.setBackgroundResource(interactionExpreId[interactionExpreId(type)]);
				mainLayout.addView(imageview);
				
				float fromX = sPlayerLayout.getLeft() + sPlayerLayout.getWidth() / 2 - gifParams.width / 2;
				float fromY = sPlayerLayout.getTop() + sPlayerLayout.getHeight() / 2 - gifParams.height / 2;
				
				Animation animation = getTranslateAnimation(true, new Animation.AnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
					}
				}, 1000, fromX, toX, fromY, toY);
				
				imageview.startAnimation(animation);
				handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						mainLayout.removeView(imageview);
						handler.postDelayed(new Runnable(){
							@Override
							public void run() {
								// The burst view is removed before being added, so it is never
								// added to mainLayout twice.
								mainLayout.removeView(gifImgView);
								mainLayout.addView(gifImgView);
								
								Drawable drawable = gifImgView.getBackground();
								final AnimationDrawable sAnimationDrawable = (AnimationDrawable) drawable;
								sAnimationDrawable.start();
								handler.postDelayed(new Runnable(){
									@Override
									public void run() {
										sAnimationDrawable.stop();
										mainLayout.clearAnimation();
										mainLayout.removeView(gifImgView);
									}
								}, interactionGifTime[interactionExpreId(type)]);
							}
						}, 200);
					}
				}, 1000);
			} else if (-1 == sSeatNo) {
				// With no sender seat, only the burst is attached at the receiver and removed
				// after 2000 ms. The AnimationDrawable is not started on this path.
				mainLayout.addView(gifImgView);
				handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						mainLayout.clearAnimation();
						mainLayout.removeView(gifImgView);
					}
				}, 2000);
			}
		}
	}
	
	/**
	 * Maps a wire interaction code to an index into the per-mode arrays, or -1 when the code is
	 * unknown in that mode. For example, code 10 gives 3 only when expresssionShow is false. Code
	 * 11 gives 1 in both modes.
	 */
	private int interactionExpreId(int type) {
		int g = -1;
		if(CommonTools.expresssionShow()){
			switch (type) {
			case 1:
				g = 0;
				break;
			case 11:
				g = 1;
				break;
			case 12:
				g = 2;
				break;
			// Falls through into default, which only breaks, so g stays 3.
			case 14:
				g = 3;
			default:
				break;
			}
		} else {
			switch (type) {
			case 1:
				g = 0;
				break;
			case 10:
				g = 3;
				break;
			case 2:
				g = 4;
				break;
			case 3:
				g = 5;
				break;
			case 6:
				g = 6;
				break;
			case 7:
				g = 7;
				break;
			case 11:
				g = 1;
				break;
			case 12:
				g = 2;
				break;
			default:
				break;
			}
		}

		return g;
	}

	/**
	 * 在玩家座位处弹出聊天消息
	 */
	private void showToastMsg(byte seatNo, String msg, int chatType) {
		byte position = (byte) getNewSeatNo(seatNo);
		View playerLayout = getPlayerLayout(seatNo);
		// A seat without a layout shows no toast.
		if (playerLayout == null) {
			return;
		}
		int toXDelta = 0;
		int toYDelta = 0;
		float nameHeigh = mResources.getDimension(R.dimen.layy17);

		int tableSmallBlind = tableInfo.getSmallBlind();
		if (chatType == 2 || chatType == 1) {
			if (position == 0 || position == 5 || position == 6 || position == 7 || position == 8) {
				toXDelta = playerLayout.getLeft() + playerLayout.getWidth() / 2;
				toYDelta = playerLayout.getTop() + (int)nameHeigh;
			} else if (position == 1 || position == 2 || position == 3 || position == 4) {
				toXDelta = mDisplayMetrics.widthPixels - (int)playerLayout.getRight() + playerLayout.getWidth() / 2;
				toYDelta = playerLayout.getTop() + (int)nameHeigh;
			}
		} else if (chatType == 3) {
			toXDelta = playerLayout.getLeft();
			toYDelta = playerLayout.getTop();
		}

		if (mChatToast == null) {
			mChatToast = new ChatToast(this);
		}
		mChatToast.setFloatViewPosition(
				playerLayout.getApplicationWindowToken(), position, toXDelta,
				toYDelta, msg, chatType, tableSmallBlind, isShowCutBlind);
	}
	
	/**
	 * 发送聊天消息
	 */
	private void sendChat(byte chatType, String c) {
		if(personInformation != null){
			int userId = personInformation.getUserId();
			String nickName = personInformation.getNick();
			// Nothing is sent until the user id is non-zero and a nickname exists. Text and
			// nickname are encoded with the platform default charset.
			if(0 != userId && null != nickName && !"".equals(nickName)){
				byte[] source = c.getBytes();
				byte[] cNickName = nickName.getBytes();
				Game.getSocketService().chat(userId, chatType, source,
						cNickName);
			}
		}
	}

	// 清除EditTextView的文字
	private void clearEditTVChat() {
		if (mChatConvert != null) {
			EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
			et.setText("");
		}
	}

	private void sendEtMsg(String msg) {
		if (mChatConvert != null) {
			EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);

			if(msg != null && !"".equals(msg)){
				sendChat((byte) 2, msg);
			}
			// The input is cleared even when the message was empty and nothing was sent.
			et.setText("");
		}
	}

	/**
	 * 发送表情聊天
	 * @param expre
	 */
	private void sendEtExpre(String expre) {
		// The popup is closed before the checks, so it closes even when sending is refused.
		closePopupChat();
		if( mChatConvert != null ) {
			if(ChatDisabledUtils.chatDisabled(this, (byte) 3)) {
				return;
			}
			// Expressions require being seated. A null personInformation skips this check and
			// sends anyway.
			if(personInformation != null && !personInformation.getSitdown()){//站起不能发表情
				CommonTools.showHintShort(this, R.string.sitdown_can_use_expression);
			} else{
				sendChat((byte) 3, expre);
			}
		}
	}
	
	/**
	 * 表情列表显示
	 */
	private void chatExpreList() {
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 快捷消息列表显示
	 */
	private void chatWordsList() {
		fixedexpressionGv.setVisibility(View.GONE);
		fixedwordLv.setVisibility(View.VISIBLE);
		arrowImg1.setVisibility(View.INVISIBLE);
		arrowImg2.setVisibility(View.VISIBLE);
	}
	
	// 关闭聊天弹窗
	private void closePopupChat(){
		// The reference is cleared only when the popup was showing, so a dismissed popup is
		// rebuilt on next use.
		if( mPopupChat != null && mPopupChat.isShowing() ){
			mPopupChat.dismiss();
			mPopupChat = null;
		}
	}

    /**
     * 关闭比牌对话框
     */
    private void closeCardTypeDialog() {
        // 关闭比牌对话框
        if (cardtypeDlg != null && cardtypeDlg.isShowing()) {
            // The reference is cleared only when the dialog was showing. A hidden dialog keeps its
            // reference.
            cardtypeDlg.dismiss();
            cardtypeDlg = null;
        }
    }

    /**
     * 关闭他人资料对话框
     */
    private void closeOthersDialog() {
        // 关闭他人资料对话框
        if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
            playerInfoDlg.dismiss();
            playerInfoDlg = null;
        }
    }

    /**
     * 关闭所有对话框
     */
    private void closeAllDialog() {
        closeOthersDialog();
        closePopupChat(); // 关闭聊天对话框
        closeCardTypeDialog(); // 关闭手中比牌
        dismissDlg(mDlgGift);
    }

    // 释放牌背景
    private void setUserPokerHignLight() {
        // Six-seat tables use the second pair of card views, so the seat count chooses which pair
        // is changed.
        if (s_tablePlayers == 6) {
            if (userPokerOneIv1 == null || userPokerTwoIv1 == null)
                return;
            userPokerOneIv1.setImageDrawable(null);
            userPokerTwoIv1.setImageDrawable(null);
        } else {
            if (userPokerOneIv == null || userPokerTwoIv == null)
                return;
            userPokerOneIv.setImageDrawable(null);
            userPokerTwoIv.setImageDrawable(null);
        }
    }

    /**
     * Shows the card back on both hole cards. It does nothing until the views for this table size
     * exist.
     */
    private void setUserPokerDime() {
        if (s_tablePlayers == 6) {
            if (userPokerOneIv1 == null || userPokerTwoIv1 == null)
                return;
            userPokerTwoIv1.setImageResource(R.drawable.poker_cover);
            userPokerOneIv1.setImageResource(R.drawable.poker_cover);
        } else {
            if (userPokerOneIv == null || userPokerTwoIv == null)
                return;
            userPokerTwoIv.setImageResource(R.drawable.poker_cover);
            userPokerOneIv.setImageResource(R.drawable.poker_cover);
        }
    }

    /**
     * 锦标赛房间
     */
    private boolean isChampionshipRoom() {
        // Type 17 means a championship room and 18 a weekly tournament, as the method names say.
        return roomInfoRoomType == 17;
    }

    private boolean isWeeklyTournamentRoom() {
        return roomInfoRoomType == 18;
    }

    /**
     * Room types 10 to 15 are the elimination rooms. updateBlindTime maps each of them to its own
     * title string.
     */
    private boolean isEliminationRoom() {
        return roomInfoRoomType == 10
                || roomInfoRoomType == 11
                || roomInfoRoomType == 12
                || roomInfoRoomType == 13
                || roomInfoRoomType == 14
                || roomInfoRoomType == 15;
    }

    /**
     * 拒绝参赛dlg
     */
    private void showGiveupGameDlg() {
        dialogModel = new DialogModel();
        dialogModel
                .setMsg(Html.fromHtml(getString(R.string.championship_giveup_dialog_title)));
        dialogModel.setBgImgId(R.drawable.dialog_bg);
        dialogModel.setBottonTabImgId(R.drawable.dialog_bg_below);
        dialogModel.setLeftBtnStr(getString(R.string.dialog_cancel));
        dialogModel.setRightBtnStr(getString(R.string.OK));

        dialogModel.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        dialogModel.setWidth(mResources
                .getDimensionPixelSize(R.dimen.layx400));
        dialogModel.setHeight(mResources
                .getDimensionPixelSize(R.dimen.layy180));

        // dialogTools may be null while the listeners are being built. They read it only when
        // clicked, and by then it has been created just below.
        if (dialogTools == null) {
            dialogTools = new DialogTools(this);
        }

        dialogTools.dialog(dialogModel);

    }

    /**
     * Dialog shown after the player times out and is put on trust play. It dismisses any
     * DialogTools dialog first so the two do not stack.
     */
    private void timeoutDlg() {
        if (dialogTools != null && dialogTools.mDialog != null
                && dialogTools.mDialog.isShowing()) {
            dialogTools.mDialog.dismiss();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        if (layoutInflater != null) {
            final Dialog mDialog = new Dialog(this,
                    R.style.Theme_Style_Dialogstyle);
            View view = layoutInflater.inflate(R.layout.dialog_hd, null);
            TextView msgTv = (TextView) view.findViewById(R.id.dialog_msg);
            Button leftBtn = (Button) view.findViewById(R.id.dialog_left_btn);
            RelativeLayout dialogBgImg = (RelativeLayout) view
                    .findViewById(R.id.dialog_bg);
            // Shown as current/total, for example "2/3". It uses the tableInfo counts, so
            // tableInfo must be set before this is called.
            String str = tableInfo.getCurrentNum() + "/"
                    + tableInfo.getTotalNum();
            // While the count is above 0 the player can go back to the game. At exactly 0 the same
            // text is shown but isTimeout is set. A negative count shows the leave-game text with
            // an OK button.
            if (tableInfo.getCurrentNum() > 0) {
                msgTv.setText(Html.fromHtml(getString(R.string.timeout_trust,
                        "<font color=#e4dd1f>" + str + "</font>")));
                leftBtn.setText(getString(R.string.back_game));
            } else if (tableInfo.getCurrentNum() == 0) {
                isTimeout = true;
                msgTv.setText(Html.fromHtml(getString(
                        R.string.timeout_trust,
                        "<font color=#e4dd1f>" + str + "</font>")));
                leftBtn.setText(getString(R.string.back_game));
            } else {
                msgTv.setText(Html
                        .fromHtml(getString(R.string.timeout_leave_game)));
                leftBtn.setText(getString(R.string.OK));
            }
            dialogBgImg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.timeout_dialog_bg));
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, getResources()
                    .getDimensionPixelSize(R.dimen.layy40));
            leftBtn.setLayoutParams(param);
            int width = mResources.getDimensionPixelSize(
                    R.dimen.timeout_dialog_hd_width);
            int height = mResources.getDimensionPixelSize(
                    R.dimen.timeout_dialog_hd_height);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
                    height);
            // The size is fixed from HD dimensions, and touching outside does not close the
            // dialog, so only the button closes it.
            mDialog.setContentView(view, params);
            mDialog.setCanceledOnTouchOutside(false);
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Championship result dialog. Key 1 is the rank, 3 is the prize and 4 is the game status, read
     * as short, int and byte. The types must match what the sender wrote.
     */
    private void showGameoverDlg(ByteHashMap map) {
        short ranking = map.getShort((byte) 1);
        int award_money = map.getInt((byte) 3);
        byte game_status = map.getByte((byte) 4);
        String rank = "";
        // Ranks 1 to 3 have their own strings, and any other rank is put into the generic title.
        if (ranking == 1) {
            rank = getString(R.string.championship_rank_the_first);
        } else if (ranking == 2) {
            rank = getString(R.string.championship_rank_the_second);
        } else if (ranking == 3) {
            rank = getString(R.string.championship_rank_the_third);
        } else {
            rank = getString(R.string.championship_gameover_title, ranking + "");
        }
        String money = "";
        if (award_money > 0) {
            money = getString(R.string.championship_gameover_title2,
                    CommonUtils.getInstance().getChangeDataFormat(award_money));
        } else {
            money = getString(R.string.championship_rank_no_award_money);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        mViewGameover = inflater.inflate(
                R.layout.championship_gameover_dialog_hd, null);
        CommonUI.setupViewOnClickListener(mViewGameover,
                R.id.championship_gameover_continue_look,
                mChampionshipListener);
        CommonUI.setupViewOnClickListener(mViewGameover,
                R.id.championship_gameover_back_hall,
                mChampionshipListener);
        CommonUI.setTextViewLabel(mViewGameover,
                R.id.championship_gameover_rank, rank);
        CommonUI.setTextViewLabel(mViewGameover,
                R.id.championship_gameover_get_money, money);
        // A status of 0 hides the continue-watching button and removes the hall button's left
        // margin so it sits alone.
        if (game_status == 0) {
            Button btnLook = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
            Button btnHall = (Button) mViewGameover.findViewById(R.id.championship_gameover_back_hall);
            btnLook.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
            btnLook.setClickable(false);
            btnLook.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnHall.getLayoutParams();
            params.leftMargin = 0;

        }
        mGameoverDlg = new Dialog(this,
                R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(
                R.dimen.layx420);
        int height = mResources.getDimensionPixelSize(
                R.dimen.layy300);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        // Not cancelable, so the player has to choose one of the two buttons.
        mGameoverDlg.setCancelable(false);
        mGameoverDlg.addContentView(mViewGameover, params);
        mGameoverDlg.show();
    }

    /**
     * Same hiding as status 0 in showGameoverDlg, used when the dialog is already open. It does
     * nothing if the dialog was never built.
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

    /**
     * Only a spectator (not seated) with no result dialog on screen is sent back to the
     * championship list. A result dialog keeps the player here until a button is chosen.
     */
    private void setLookPlayerBackToHall() {
        if (!personInformation.getSitdown()
                && !(mGameoverDlg != null && mGameoverDlg.isShowing())) {
            finish();
            CommonTools.startActivity(this, ChampionshipActivity.class);
        }
    }

    /**
     * Elimination result dialog. It also copies the player's game money from the result list entry
     * that matches the nick.
     */
    private void eliminationResult() {
        LayoutInflater factory = LayoutInflater.from(this);
        View convert = factory.inflate(R.layout.elimination_result_dialog_hd, null);
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        resultAdapter = new EliminationResultAdapter(this, eliminationInfos, eliminationInfos.getEliminationPlayers(), imageLoader);
        eliminationResultList = (ListView) convert.findViewById(R.id.elimination_result);
        eliminationResultList.setAdapter(resultAdapter);
        // The index from findItem is used directly with get, so the player's nick has to be in the
        // result list.
        int item = findItem(eliminationInfos.getEliminationResultInfos(), personInformation.getNick());
        personInformation.setGameMoney(eliminationInfos.getEliminationResultInfos().get(item).getGameMoney());
        CommonUI.setupViewOnClickListener(convert, R.id.elimination_result_dlg_back, mChampionshipListener);
        CommonUI.setupViewOnClickListener(convert, R.id.elimination_result_dlg_close, mChampionshipListener);
        eliminationResultDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(R.dimen.layx600);
        int height = mResources.getDimensionPixelSize(R.dimen.layy415);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        eliminationResultDlg.setContentView(convert, params);
        eliminationResultDlg.show();
        // Back closes the dialog and goes to the hall. Returning false still lets the default
        // handling run.
        eliminationResultDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The repeat count check makes holding Back act only once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    clickBackPressBackHall();
                }
                return false;
            }
        });
    }

    /**
     * Left-side list of the top 100 players. It is opened empty with a progress bar and filled
     * when the ranking reply arrives.
     */
    private void showRank100Dlg() {
        LayoutInflater factory = LayoutInflater.from(this);
        mViewRank100 = factory.inflate(
                R.layout.championship_100th_list_dialog, null);
        mRank100ListAdapter = new ChampionshipRank100ListAdapter(this);
        ListView lv = (ListView) mViewRank100.findViewById(R.id.championship_table_100th_lv);
        lv.setAdapter(mRank100ListAdapter);
        // The dialog is held only in a local variable, so no field can dismiss it later. Touching
        // outside closes it.
        Dialog mRank100Dlg = new Dialog(this,
                R.style.Theme_Style_Dialogstyle);
        //设置dialog样式大小
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                mResources.getDimensionPixelSize(R.dimen.layx199),
                mResources.getDimensionPixelSize(R.dimen.layy383));
        mRank100Dlg.setCanceledOnTouchOutside(true);
        mRank100Dlg.addContentView(mViewRank100, params);
        //设置dialog位置
        Window window = mRank100Dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.LEFT | Gravity.CENTER;
        /** 设置动画 */
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
        window.setAttributes(lp);

        mRank100Dlg.show();
        //请求后台数据
        getChampionRank100List();
    }

    /**
     * Fills the rank-100 list from the home model when the reply arrives. It quits early if the
     * data or the dialog view is missing.
     */
    private void updateRank100ListDlg() {
        dismissRank100ProgressBar();
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo == null)
            return;
        ChampionshipRankList championshipRankList = championshipInfo
                .getmChampionshipRankList();
        if (championshipRankList == null || mViewRank100 == null)
            return;
        //设置排名
        CommonUI.setTextViewLabel(
                mViewRank100,
                R.id.championship_table_100th_list_mylist,
                getString(R.string.championship_table_100th_list_mylist)
                        + championshipRankList.getRanking());
        //设置剩余玩家
        CommonUI.setTextViewLabel(
                mViewRank100,
                R.id.championship_table_100th_list_playernum,
                getString(R.string.championship_table_100th_list_playernum)
                        + championshipRankList.getPlayer_left_num());
        ArrayList<ChampionshipRankPlayerInfo> playerInfos = championshipRankList
                .getmPlayerInfos();
        if (playerInfos == null || playerInfos.size() == 0)
            return;
        if (mRank100ListAdapter == null)
            return;
        //添加100名剩余选手得到数据
        for (ChampionshipRankPlayerInfo info : playerInfos) {
            mRank100ListAdapter.add(info);
        }
        mRank100ListAdapter.notifyDataSetChanged();
        setTableRankInfo();
    }

    private void updateRank100ListDlgSystime() {
        ChampionshipInfo championshipInfo = Game.getHomeModel()
                .getmChampionshipInfo();
        if (championshipInfo == null)
            return;
        ChampionshipSystimeInfo championshipSystimeInfo = championshipInfo
                .getmChampionshipSystimeInfo();
        if (championshipSystimeInfo == null)
            return;
        long sys_time = championshipSystimeInfo.getSys_time(); // 系统时间
        long start_time = championshipSystimeInfo.getStart_time(); // 开始时间
        // Always computed, even after the start, when it becomes negative.
        begin_lastime = start_time - sys_time;
        // Seconds since the start if the match has begun, otherwise -1 so the timer task stops
        // itself on its first run. With sys 1300 and start 1000 the result is 300.
        totaltime = (sys_time >= start_time) ? (sys_time - start_time) : -1;
        // 剩余下多少下一次刷盲注的时间(单位：秒)
        blind_update_tm = championshipSystimeInfo.getBlind_update_tm();
        // The timers are restarted from the server's values, so counting that drifted locally is
        // corrected each time the system time arrives.
        startAllChampionshipTimer(); // 开启定时器()定时更新

        // The room line is filled from the last rank list, which may be older than this systime
        // message. The ranking in this message is used only for the rank-100 dialog.
        setTableRankInfo();

        if (mViewRank100 != null) {
            CommonUI.setTextViewLabel(
                    mViewRank100,
                    R.id.championship_table_100th_list_mylist,
                    getString(R.string.championship_table_100th_list_mylist)
                            + championshipSystimeInfo.getRanking());
            CommonUI.setTextViewLabel(
                    mViewRank100,
                    R.id.championship_table_100th_list_playernum,
                    getString(R.string.championship_table_100th_list_playernum)
                            + championshipSystimeInfo.getLeft_player_num());
        }
    }

    /**
     * Restarts the elapsed count at 0 and the blind countdown at 300 seconds, for when the match
     * begins.
     */
    private void updateTotalTime() {
        totaltime = 0L; // 需要计时从零开始递增
        blind_update_tm = 300L;
        startTotaltimer();
        startBlindUpdateTimer();
    }

    /**
     * Called when the blinds go up. It restarts the 300-second countdown and shows the new
     * small/big blind pair, for example "100/200".
     */
    private void updateBlindTime() {
        blind_update_tm = 300L;
        startBlindUpdateTimer();
        // The blind values come from the shared home model, so the model has to be updated before
        // this is called.
        eliminationInfos = Game.getHomeModel().getEliminationInfo();
        blindChange = CommonUtils.getInstance().setUnit(eliminationInfos.getSmallBlind()) + "/"
                + CommonUtils.getInstance().setUnit(eliminationInfos.getBigBlind());
        CommonTools.showHintLong(this, getString(R.string.eliminiation_blind_change, blindChange));

        // The title line with the blind is rewritten only in elimination rooms after the
        // elimination has started. Other rooms get only the hint.
        if (isEliminationRoom()) {
            if (eliminationInfos.isEliminationStart()) {
                String str = "";
                if (roomInfoRoomType == 10)
                    str = getString(R.string.elimination1);
                else if (roomInfoRoomType == 11)
                    str = getString(R.string.elimination2);
                else if (roomInfoRoomType == 12)
                    str = getString(R.string.elimination3);
                else if (roomInfoRoomType == 13)
                    str = getString(R.string.elimination4);
                else if (roomInfoRoomType == 14)
                    str = getString(R.string.elimination5);
                else if (roomInfoRoomType == 15)
                    str = getString(R.string.elimination6);
                // Appended even when the type matched none of 10 to 15, but isEliminationRoom
                // limits it to that range.
                str += "     " + getString(R.string.tableview_blind_hd) + ": " + blindChange;
                roomInfoTv.setText(str);
            }
        }
    }

    private void getChampionshipSystime() {
        Game.getSocketService().cmd_client_command_championship_time();
    }

    private void getChampionRank100List() {
        showRank100ProgressBar();
        Game.getSocketService().cmd_client_command_championship_ranking_list();
    }

    private void showRank100ProgressBar() {
        if (mViewRank100 != null) {
            ProgressBar bar = (ProgressBar) mViewRank100
                    .findViewById(R.id.championship_table_100th_progressbar);
            bar.setVisibility(View.VISIBLE);
        }
    }

    private void dismissRank100ProgressBar() {
        if (mViewRank100 != null) {
            ProgressBar bar = (ProgressBar) mViewRank100
                    .findViewById(R.id.championship_table_100th_progressbar);
            bar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Accepts null and dialogs that are not showing, so callers do not need to check first.
     */
    private void dismissDlg(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void setTableRankInfo() {
        ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
        if (championshipInfo != null) {
            ChampionshipRankList championshipRankList = championshipInfo
                    .getmChampionshipRankList();
            if (championshipRankList != null) {
                short ranking = championshipRankList.getRanking();
                short left_num = championshipRankList.getPlayer_left_num();
                String myrank = getString(R.string.championship_table_100th_list_mylist);
                String playernum = getString(R.string.championship_table_100th_list_playernum);
                if (roomInfoTv != null)
                    roomInfoTv.setText(myrank + ranking + "  "
                            + playernum + left_num);
            }
        }
    }

    private void showProgressDialog() {
        if (mProgressDlg == null) {
            mProgressDlg = new DialogTools(this);
        }
        mProgressDlg.showProgressDialog();
    }

    /**
     * The helper is dropped even when no dialog was showing, so the next show makes a new one.
     */
    private void dismissProgressDialog() {
        if (mProgressDlg != null && mProgressDlg.isShowProgressDialog()) {
            mProgressDlg.dismissProgressDialog();
        }
        mProgressDlg = null;
    }

    /**
     * 显示100名剩余选手 dlg
     *
     * @param v
     */
    public void mClickChampionshipRank100Btn(View v) {
        showRank100Dlg();
    }

    private void startAllChampionshipTimer() {
        startTotaltimer();
        startLastStartTimer();
        startBlindUpdateTimer();
    }

    private void startTotaltimer() {
        // Stops any running count first so two tasks never increment totaltime at twice the rate.
        stopTotaltimer();
        if (mTimerTotalTime == null) {
            mTimerTotalTime = new Timer();
        }
        // Always a new task, because a cancelled TimerTask cannot be scheduled again and the old
        // one was cancelled by stopTotaltimer.
        mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
        // The first tick comes one second after scheduling, then one per second.
        mTimerTotalTime
                .schedule(mTaskChampionshipTotaltime, 1 * 1000, 1 * 1000);
    }
	
	/**
	 * Cancels any running countdown and its Timer first, so at most one task ever runs per timer;
	 * the Timer is always rebuilt because stopLastStartTimer nulls it.
	 */
	private void startLastStartTimer(){
		stopLastStartTimer();
		if(mTimerLastStartTime==null)
			mTimerLastStartTime = new Timer();
		mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
		// First tick fires after one second, then once per second, on the Timer thread; UI updates
		// go through mChampionshipHandler message 3.
		mTimerLastStartTime.schedule(mTaskBeginLasttime, 1000, 1000);
	}
	
	/**
	 * Same pattern as the start countdown: stop, rebuild the Timer, then tick every second posting
	 * message 2.
	 */
	private void startBlindUpdateTimer(){
		stopBlindUpdateTimer();
		if(mTimerBlindUpdate==null)
			mTimerBlindUpdate = new Timer();
		mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
		mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1000, 1000);
	}
	
	/**
	 * Cancels the task before the Timer and nulls both, so calling any stop method twice, or
	 * before a start, does nothing.
	 */
	private void stopTotaltimer(){
		if(mTaskChampionshipTotaltime!=null){
			mTaskChampionshipTotaltime.cancel();
			mTaskChampionshipTotaltime=null;	
		}
		if(mTimerTotalTime!=null){
			mTimerTotalTime.cancel();
			mTimerTotalTime=null;
		}
	}
	
	private void stopLastStartTimer(){
		if(mTaskBeginLasttime!=null){
			mTaskBeginLasttime.cancel();	
			mTaskBeginLasttime=null;
			}
		if(mTimerLastStartTime!=null){
			mTimerLastStartTime.cancel();	
			mTimerLastStartTime=null;
		}
	}
	
	private void stopBlindUpdateTimer(){
		if(mTaskBlindLasttime!=null){
			mTaskBlindLasttime.cancel();
			mTaskBlindLasttime=null;
		}
		if(mTimerBlindUpdate!=null){
			mTimerBlindUpdate.cancel();	
			mTimerBlindUpdate=null;
		}
	}
	
	/**
	 * Stops all three championship countdowns; each stop is independent and tolerant of
	 * already-null fields.
	 */
	private void stopAllChampionshipTimer(){
		stopBlindUpdateTimer();
		stopLastStartTimer();
		stopTotaltimer();
	}
	
	@Override
	protected void showBrocastDlg(){
		ChampionshipInfo mChampion = Game.getHomeModel().getmChampionshipInfo();
		if(mChampion==null)
			return;
		ChampionshipBrocast mChampionshipBrocast = mChampion.getmChampionshipBrocast();
		if(mChampionshipBrocast==null){
			return ;
		}
		ChampionshipListInfo mSelectChampionshipListInfo = mChampion
				.getChampionshipListInfo(mChampionshipBrocast.getField_id());
		if (mSelectChampionshipListInfo == null)
			return;
		//弹出等待赛事开始.
		String tmString = String.valueOf(mChampionshipBrocast.getLeft_minute());
		long betmoney = mSelectChampionshipListInfo.getFirst_money();
		int logresid=0;
		String betString="";
		// The three prize pools 500000, 1000000 and 2000000 get fixed names; field types 10 and 11
		// get the weekly logo; any other amount is shown via setUnit, and logresid stays 0, so no
		// logo drawable is set.
		if(betmoney==500000){// 50万的永远写死
			logresid = R.drawable.broadcast_championship_start;
			betString = getString(R.string.championship_name_50w);;
		}else if(betmoney==1000000){// 100万的永远写死
			logresid = R.drawable.broadcast_championship_start;
			betString = getString(R.string.championship_name_100w);;
		}else if(betmoney==2000000){// 200万的永远写死
			logresid = R.drawable.broadcast_championship_start;
			betString = getString(R.string.championship_name_200w);;
		}else if(mSelectChampionshipListInfo.getField_type()==10||mSelectChampionshipListInfo.getField_type()==11){
			logresid = R.drawable.broadcast_weekchampionship;
			betString = getString(R.string.championship_btn_list2);;
		}else{
			betString = CommonUtils.getInstance().setUnit(betmoney);
		}
		
		  Spanned sp = null;
		  // The minutes are compared as text, so only exactly 1 or 5 pick their own strings; every
		  // other value, including 0, uses the generic string.
		  if(tmString.equals("1")){
			  sp =   Html.fromHtml(getString(R.string.broadcast_championship_start_enter1 ,
							"<font color=#ffc002>"+betString+"</font>",
							"<font color=#ffc002>"+tmString+"</font>"));
		  }else if(tmString.equals("5")){
			  sp =   Html.fromHtml(getString(R.string.broadcast_championship_start_enter3 ,
						"<font color=#ffc002>"+betString+"</font>",
						"<font color=#ffc002>"+tmString+"</font>"));  
		  }else{
			  sp =   Html.fromHtml(getString(R.string.broadcast_championship_start_enter2 ,
						"<font color=#ffc002>"+betString+"</font>",
						"<font color=#ffc002>"+tmString+"</font>"));  
		  }
		
	 
		LayoutInflater nInflater = LayoutInflater.from(this);
		RelativeLayout convert = (RelativeLayout) nInflater
				.inflate(R.layout.broadcast_enter_championship, null);
		convert.setBackgroundResource(R.drawable.broadcast_start_bg);
		convert.setOnClickListener(clickListener);
		ImageView iv = (ImageView) convert.findViewById(R.id.broadcast_logo);
		final TextView tv = (TextView) convert.findViewById(R.id.broadcast_msg_tv);
		 final  TextView tvTimer = (TextView) convert.findViewById(R.id.broadcast_timer_tv);
		tv.setText(sp);
		iv.setBackgroundResource(logresid);
		CircleTimer mTimerCircle = (CircleTimer) convert
				.findViewById(R.id.broadcast_circletimer);
		// Each banner gets its own handler that copies the circle timer's message object into the
		// countdown text.
		Handler handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				tvTimer.setText(msg.obj+"");
			}
			
		};
		mTimerCircle.setHandler(handler);
		// The banner is built with 10000, and is handed to BroadcastUtils both for its timer and
		// for display.
		BroadcastInfo info = new BroadcastInfo(convert, 10000);
		 
		BroadcastUtils.getInstance().addTimer(info);
		BroadcastUtils.getInstance().showBroadcast(this, info);
		CommonTools.DebugLog("TableViewHD", "showBrocastDlg");
	}
 
	/**
	 * Returns without entering when the championship info or its broadcast is missing; otherwise
	 * marks that the room was joined from a championship broadcast.
	 */
	private void enterchampionshipRoom(){
		ChampionshipInfo mChampion = Game.getHomeModel().getmChampionshipInfo();
		if(mChampion==null)
			return;		
		ChampionshipBrocast mChampionshipBrocast = mChampion.getmChampionshipBrocast();
		if(mChampionshipBrocast==null)
			return ;	
		
		isChampionBrocastServerEnterRoom = true;
		
		// Field types 10 and 11 enter with room class 18, all other championships with room class
		// 17.
		if(mChampionshipBrocast.getField_type()==10||mChampionshipBrocast.getField_type()==11){
			enterRoom(mChampionshipBrocast.getField_id(), (byte) 18);
		}else{
			enterRoom(mChampionshipBrocast.getField_id(), (byte) 17);
		}
	}
	
	private void enterRoom(int nRoomId, byte nRoomClass) {
		showProgressDialog();	
		Game.getSocketService().enterRoom(nRoomId, nRoomClass);
	}
	
	/**
	 * Finishes this table and restarts TableViewHD with the new room's player count, class, id and
	 * blinds read from the server body keys 21, 19, 18, 25 and 26.
	 */
	protected void enterRoom(ByteHashMap body){
		finish();
		byte nPlayerNumber = body.getByte((byte) 21);
		byte roomclass = body.getByte((byte) 19);
		int roomid = body.getInt((byte) 18);
		int small_blinds = body.getInt((byte) 25);
		int big_blinds = body.getInt((byte) 26);
		Intent mIntent = new Intent();
		mIntent.setClass(this, TableViewHD.class);
		mIntent.putExtra("FastStart", false);
		mIntent.putExtra("RoomMaxPlayerNums", nPlayerNumber);
		mIntent.putExtra("roomType", roomclass);
		mIntent.putExtra("roomId", roomid);
		mIntent.putExtra("smallBlind", small_blinds);
		mIntent.putExtra("bigBlind", big_blinds);
		this.startActivity(mIntent);
	}
	/**
	 * 邀请好友
	 * @param v
	 */
	public void showFacebookDialog(View v) {
		dismissDlg(mDlgOnlineFriend);
		mDlgOnlineFriend = new FriendDialog(TableViewHD.this,	R.style.Theme_Style_Dialogstyle,roomInfoRoomId);
		mDlgOnlineFriend.show();
		CommonTools.trackButtonClick("A_邀请好友", this);
	}
	public void showRechargeDlg(View v) {
		// When paying is enabled and an activity with id 11 exists, the first recharge gift screen
		// opens instead of the shop; in every other case the shop opens.
		if(Game.getHomeModel().isPay()){
			if(activities != null) {
				boolean is = false;
				for(int i=0; i<activities.size(); i++) {
					ActivitiesModel mActivitiesModel = activities.get(i);
					if(mActivitiesModel.getId()==11) {
						CommonTools.startActivity(this, FirstRechargeGift.class);
						is  = true;
						break;
					}
				}
				
				if(!is) {
					CommonTools.startActivity(TableViewHD.this, RechargeActivity.class);
				}
			}else {
				CommonTools.startActivity(TableViewHD.this, RechargeActivity.class);
			}
		}else{
			CommonTools.startActivity(TableViewHD.this, RechargeActivity.class);
		}
		CommonTools.trackButtonClick("A_房间商城", this);
	}
	private void showGifDlg(TablePlayer playerInfo) {
		// Gifts can only be sent while seated; the toast is shown and nothing else happens
		// otherwise.
		if(!personInformation.getSitdown()){
			CommonTools.showHintShort(TableViewHD.this, R.string.gift_toast);
		return;
		}else if(playerInfo!=null){
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		View mViewGift = mLayoutInflater.inflate(R.layout.table_gift_hd, null);
		
		ArrayList<View> mListView = new ArrayList<View>();
		ViewPager viewPager = (ViewPager) mViewGift
				.findViewById(R.id.gift_viewpager);
		//初始为商城列表
		
		switchGiftLayout(mViewGift,R.id.gift_shop);
		
		LinearLayout mLayoutContainer = (LinearLayout) mViewGift
				.findViewById(R.id.gift_points);

		buyMyself = (Button) mViewGift.findViewById(R.id.gift_buy);
		// The buy button text differs when the target player is the user themself.
		if(playerInfo.getUserId()==personInformation.getUserId())
			buyMyself.setText(R.string.gift_buy);
		else
			buyMyself.setText(R.string.gift_buy2);
		buyAllTable = (Button) mViewGift.findViewById(
				R.id.gift_buy_for_table);
		Button btnShop = (Button) mViewGift.findViewById(R.id.gift_shop);
		Button btnMygift = (Button) mViewGift.findViewById(R.id.gift_btn_mygift);
		// Both buy buttons start disabled with pressed backgrounds; they are enabled only after a
		// gift is chosen.
		buyAllTable.setEnabled(false);
		buyMyself.setEnabled(false);
		buyAllTable
		.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		buyMyself
				.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
		buyMyself.setOnClickListener(mListenerGift);
		buyAllTable.setOnClickListener(mListenerGift);
		btnShop.setOnClickListener(mListenerGift);
		btnMygift.setOnClickListener(mListenerGift);
		CommonUI.setupViewOnClickListener(mViewGift, R.id.table_gift_close_btn, mListenerGift);
		btnShop.setTag(mViewGift);
		btnMygift.setTag(mViewGift);
		ArrayList<Props> mProps = Game.getHomeModel().getListProps();
		ArrayList<Props> mlistProps = new ArrayList<Props>();
		// With no props cached, the prop list is requested over HTTP and no dialog is shown this
		// time.
		if(mProps != null && mProps.size() != 0) {
			for(int i=0; i<mProps.size(); i++) {
				// Only props marked visible and mobile-visible with "1" are offered.
				if(mProps.get(i).getVisible().equals("1")&&mProps.get(i).getMobile_visible().equals("1")) {
					mlistProps.add(mProps.get(i));
				}
			}
			
			
			int end = 0;
			int count = 0;
			// Pages hold 10 items each, rounded up: 23 props give 3 pages of 10, 10 and 3.
			int count1 = mlistProps.size() % 10 == 0 ? (mlistProps.size() / 10)
					: (mlistProps.size() / 10 + 1);
			ImageView[] ivdots = new ImageView[count1];
			 
			int width = mResources.getDimensionPixelSize(R.dimen.layy10);
			int width2 = mResources.getDimensionPixelSize(R.dimen.layx10);
			LinearLayout.LayoutParams mParams1 = new LinearLayout.LayoutParams(width, width);
			mParams1.leftMargin = width2;
			for (int s = 0; s < count1; s++) {

				// 每页一个grid，最多10个商品
				GridView gv = (GridView) mLayoutInflater.inflate(R.layout.gift_gv,
						null);

				count = end;
				end = 10 + end;
				if (end > mlistProps.size()) {
					end = mlistProps.size();
				}

				List<Props> lv_Data = mlistProps.subList(count, end);
				GiftViewGridAdapter virtualadapter = new GiftViewGridAdapter(TableViewHD.this,
						lv_Data);
				gv.setAdapter(virtualadapter);
				
				gv.setOnItemClickListener(itemClickListener);

				mListView.add(gv);
				
				ImageView iv = new ImageView(this);
				iv.setLayoutParams(mParams1);
				ivdots[s] = iv;
				// The first page's dot uses gift_dot and the rest gift_dot_hl, marking the current
				// page.
				if (s == 0) {
					iv
							.setBackgroundResource(R.drawable.gift_dot);
				} else {
					iv
							.setBackgroundResource(R.drawable.gift_dot_hl);
				}
				mLayoutContainer.addView(iv);
			}
			// The buy buttons are tagged with the first page's grid, and that grid with the target
			// player; the page listener updates them on page change.
			View gd = mListView.get(0);
			if (gd != null) {
				gd.setTag(playerInfo);
				buyMyself.setTag(gd);
				buyAllTable.setTag(gd);
			}
			
			viewPager.setOnPageChangeListener(new PagerChangeListener(ivdots, mListView,buyMyself,buyAllTable,playerInfo));
			
			GiftViewPagerAdapter viewPagerAdapter = new GiftViewPagerAdapter(mListView);
			viewPager.setAdapter(viewPagerAdapter);
			
			mDlgGift = new Dialog(this,
					R.style.Theme_Style_Dialogstyle);
			int width3=mResources.getDimensionPixelSize(R.dimen.layx560);
			int height3=mResources.getDimensionPixelSize(R.dimen.layy400);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width3,height3);
			WindowManager.LayoutParams lp =  mDlgGift.getWindow().getAttributes();
			// Moves the dialog up by layy25 pixels from its default centred position.
			lp.y = -mResources.getDimensionPixelSize(R.dimen.layy25); 
			mDlgGift.onWindowAttributesChanged(lp); 
			mDlgGift.setCancelable(true);
			mDlgGift.setCanceledOnTouchOutside(true);
			mDlgGift.setContentView(mViewGift, params);	
			mDlgGift.show();
			
		}else {
            CommonTools.httpRequest(null, Constant.PROPS_URL, 0);// 请求道具信息
		}

		}
	}
	
	/**
	 * 显示个人包裹信息
	 * @param convert
	 */
	private void showMygift(View convert){
		if (convert != null) {
			
			Button usedBtn = (Button) convert
					.findViewById(R.id.gift_use_btn);
			ArrayList<Props> mProps2 = personInformation.getProps();
			
			if (mProps2 != null && mProps2.size() > 0) {
				CommonUI.setViewGone(convert,R.id.gift_tv, false);
				ViewPager viewPager2 = (ViewPager) convert
						.findViewById(R.id.gift_viewpager2);
				// The backpack pages are built only once per dialog; a pager that already has
				// children is left as it is.
				if (viewPager2.getChildCount() <= 0) {
					LinearLayout mLayoutContainer2 = (LinearLayout) convert
							.findViewById(R.id.gift_points2);
					mLayoutContainer2.removeAllViews();
					viewPager2.removeAllViews();
					
					usedBtn.setOnClickListener(mListenerGift);
					LayoutInflater mLayoutInflater = LayoutInflater.from(this);
					
					ArrayList<View> mListView2 = new ArrayList<View>();
					
					int end2 = 0;
					int count2 = 0;
					// Same 10-per-page rounding as the shop, over the user's own props.
					int count3 = mProps2.size() % 10 == 0 ? (mProps2.size() / 10)
							: (mProps2.size() / 10 + 1);
					ImageView[] ivMydots = new ImageView[count3];
					
					int width4 = mResources.getDimensionPixelSize(R.dimen.layy10);
					int width5 = mResources.getDimensionPixelSize(R.dimen.layx10);
					LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(width4,
							width4);
					mParams2.leftMargin = width5;
					for (int d = 0; d < count3; d++) {
						// 每页一个grid，最多10个道具
						GridView gv2 = (GridView) mLayoutInflater.inflate(
								R.layout.gift_gv, null);
						count2 = end2;
						end2 = 10 + end2;
						if (end2 > mProps2.size()) {
							end2 = mProps2.size();
						}

						List<Props> lv_Data2 = mProps2.subList(count2, end2);
						GiftViewGridAdapter virtualadapter = new GiftViewGridAdapter(TableViewHD.this,
								lv_Data2);
						gv2.setAdapter(virtualadapter);
						gv2.setOnItemClickListener(itemClickListener);
						mListView2.add(gv2);
						
						ImageView iv = new ImageView(this);
						iv.setLayoutParams(mParams2);
						ivMydots[d] = iv;
						if (d == 0) {
							iv
									.setBackgroundResource(R.drawable.gift_dot);
						} else {
							iv
									.setBackgroundResource(R.drawable.gift_dot_hl);
						}
						mLayoutContainer2.addView(iv);
					}
					usedBtn.setTag(mListView2.get(0));
					
					viewPager2.setOnPageChangeListener(new PagerChangeListener(ivMydots, mListView2,usedBtn,null,null));
					
					GiftViewPagerAdapter viewPagerAdapter2 = new GiftViewPagerAdapter(
							mListView2);
					viewPager2.setAdapter(viewPagerAdapter2);
				}
			} else {
				// With an empty backpack the use button is hidden, the empty-text view shown, and
				// user info reloaded.
				usedBtn.setVisibility(View.INVISIBLE);
				//当用户包裹中一个道具也没有时才赋值
				CommonResources.getInstance().loadUserInfo();
				CommonUI.setViewGone(convert,R.id.gift_tv, true);
			}
		}
	}
	
	/**
	 * 给全桌的玩家购买礼物
	 * @param propid
	 */
	private void buyAllGift(int propid) {
		// Falls back to the table's player map when none is cached, then works on a clone so the
		// user-id array matches one snapshot.
		if (tableInfo != null) {
			if(hashPlayer==null)
				hashPlayer =  tableInfo.getPlayers();
			HashMap<Byte, TablePlayer> tempmHashTablePlayer =(HashMap<Byte, TablePlayer>) hashPlayer.clone();
			if (tempmHashTablePlayer != null && tempmHashTablePlayer.size() > 0) {
				TablePlayer tempTablePlayer;
				Collection<TablePlayer> collect = tempmHashTablePlayer.values();
				// The player count is cast to byte and sent as the count alongside the ids.
				byte len = (byte) collect.size();
				int[] userids = new int[len];
				Iterator<TablePlayer> mTablePlayer = collect.iterator();
				int index = 0;
				while (mTablePlayer.hasNext()) {
					tempTablePlayer = mTablePlayer.next();
					userids[index] = tempTablePlayer.getUserId();
					index++;
				}
				Game.getSocketService().buyProperty((byte)3, propid, len, userids);
			}
		}
	}
	
	/**
	 * 改变商城布局视图的显示
	 * @param id 按键id
	 */
	private void switchGiftLayout(View convert,int id){
		
		if(convert!=null){
			Button btnShop = (Button) convert.findViewById(R.id.gift_shop);
			Button btnMygift = (Button) convert.findViewById(R.id.gift_btn_mygift);
			RelativeLayout shoplayout = (RelativeLayout) convert.findViewById(R.id.gift_shop_layout);
			RelativeLayout mygiftlayout = (RelativeLayout) convert.findViewById(R.id.gift_mygift_layout);
			if(id == R.id.gift_shop){
			   setViewInVisible(mygiftlayout);
			   setViewVisible(shoplayout);
			   btnShop.setBackgroundResource(R.drawable.shop_btn_left_hl);
			   btnMygift.setBackgroundResource(R.drawable.shop_btn_right);
			   btnShop.setTextColor(mResources.getColor(R.color.white));
			   btnMygift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
			}else{
				setViewVisible(mygiftlayout);
				setViewInVisible(shoplayout);
				btnShop.setBackgroundResource(R.drawable.shop_btn_left);
				btnMygift.setBackgroundResource(R.drawable.shop_btn_right_hl);
				btnShop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
				btnMygift.setTextColor(mResources.getColor(R.color.white));
			}
		}
	}
	
	
	
	/**
	 * 改变某个人使用道具
	 * @param body
	 */
	private void changeProps(ByteHashMap body) {
		int useId = body.getInt((byte)1);
		byte seatid = body.getByte((byte)2);
		if(tableInfo != null) {
			TablePlayer player = tableInfo.getPlayer(seatid);
			if(player != null) {
				player.setCurrentProp((short)useId);
				showPlayerGift(seatid,player);
			}
		}
	}
	
	/**
	 * 改变一桌的所有人使用道具
	 * @param body
	 */
	private void changeMutilProps(ByteHashMap body) {
		if(tableInfo != null) {
			int useId = body.getInt((byte)1);
			// Key 5 holds the user ids of every recipient; ids not found at this table are
			// skipped.
			int[] playerId = (int[]) body.get((byte)5);//所有玩家id
			if(playerId != null && playerId.length != 0) {
				TablePlayer player;
				for(int id : playerId) {
					player = tableInfo.getPlayer(id);
					if(player != null) {
						player.setCurrentProp((short)useId);
						showPlayerGift(player.getSeatNo(),player);
					}
				}
			}
		}
	}



	private void slotResult(){
		if(mLayoutSlot != null && mLayoutSlot.getVisibility() ==  View.VISIBLE)
		{	
			SlotMachine mslotMachine = Game.getHomeModel().getSlotMachine();
			if(mslotMachine != null)
			{
				ScrollLayoutVertical ssll1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
				ScrollLayoutVertical ssll2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
				ScrollLayoutVertical ssll3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
				// These are captured as final locals so the delayed runnable shows this spin's
				// winnings even if the model changes before it runs.
				final int slot_money = mslotMachine.getSlot_money();
				byte byteSlot1 = mslotMachine.getSlot_data0();
				byte byteSlot2 = mslotMachine.getSlot_data1();
				byte byteSlot3 = mslotMachine.getSlot_data2();
				int hh = getResources().getDimensionPixelSize(R.dimen.layy83);
				int temp  = byteSlot1 - 1;
				// Shifts the reel value into 0..6. Reel 1 subtracts 1, reel 2 subtracts 2 and reel
				// 3 subtracts 3, and a negative result wraps by adding 7. For example, byteSlot1 =
				// 0 gives -1 + 7 = 6, and byteSlot1 = 4 gives 3. This only covers values down to
				// -7 before the shift. Anything lower would stay negative.
				int AAA = temp >= 0 ? temp:(temp + 7);
				int aa = byteSlot2 - 2;
				int BBB = aa >= 0 ? aa:(aa + 7);
				int cc = byteSlot3 - 3;
				int CCC = cc >= 0 ? cc:(cc + 7);
				// The scroll distance is 14 cells of height hh plus the shifted cell. With hh =
				// 100 px and AAA = 3, gun1 = 1400 + 300 = 1700 px.
				int gun1 = hh * 7 * 2 + hh * AAA;
				int gun2 = hh * 7 * 2 + hh * BBB;
				int gun3 = hh * 7 * 2 + hh * CCC;
				// The three reels stop at 3, 4 and 5 seconds. The result runnable below waits 5000
				// ms, so it runs only after the slowest reel has stopped.
				ssll1.toScroll(gun1, 3000);
				ssll2.toScroll(gun2, 4000);
				ssll3.toScroll(gun3, 5000);
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// On a win, the win banner animates for 2 more seconds before the flags
						// are released. On a loss, the flags are released as soon as the reels
						// stop.
						if(slot_money > 0)
						{
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_money));
							RelativeLayout mWinLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
							mWinLayout.setVisibility(View.VISIBLE);
							ImageView mImageView1 = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv); 
							AnimationDrawable mImageViewAnimationDrawable1 = (AnimationDrawable) mImageView1.getBackground();
							mImageViewAnimationDrawable1.start();
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									RelativeLayout mWinLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
									mWinLayout.setVisibility(View.INVISIBLE);
									ImageView mImageView1 = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv); 
									AnimationDrawable mImageViewAnimationDrawable1 = (AnimationDrawable) mImageView1.getBackground();
									mImageViewAnimationDrawable1.stop();
									// The machine is closed after a spin only when the player is
									// no longer seated. This branch does not check
									// getPersionModel() for null, unlike the loss branch.
									if(!Game.getHomeModel().getPersionModel().getSitdown())
									{
										dismissSlot();// 关闭祥瑞币机
									}
									isClickSlotTen = true;
									// In ten-spin mode, single spins stay locked until the run
									// ends or is cancelled.
									if(!bSlotTen){
										isSureStartSlot = true;
									}
								}
							}, 2000);
						}
						else
						{
							if(Game.getHomeModel().getPersionModel()!=null 
									&& !Game.getHomeModel().getPersionModel().getSitdown())
							{
								dismissSlot();// 关闭祥瑞币机
							}
							isClickSlotTen = true;
							if(!bSlotTen){
								isSureStartSlot = true;
							}
						}
						// The repeat check runs after the 5000 ms delay, so each automatic spin
						// starts only after the previous result has been shown. slot_count starts
						// at 0 and the first spin is started by setTenSlot, so the run makes at
						// most ten spins in total.
						if(bSlotTen)
						{
							// A spin refused by startSlot for lack of money still increments
							// slot_count here. If no reply reaches slotResult, the chain stops
							// until another result arrives.
							if(slot_count < 9)
							{
								startSlot();
								slot_count++;
							}
							else
							{
								isSureStartSlot = true;
								bSlotTen = false;
								CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,R.string.slot_start);
							}
						}
					}
				}, 5000);
				// The pot display is refreshed immediately, without waiting for the reel
				// animation.
				syncSlotPot();
			}
		}
	}
	
	/**
	 * Chooses which of the five pots to show from the current stake. Only the five listed stake
	 * values match. Any other value leaves the label unchanged.
	 */
	private void syncSlotPot(){
		if(mLayoutSlot != null && mLayoutSlot.getVisibility() ==  View.VISIBLE)
		{
			SlotMachine mslotMachine = Game.getHomeModel().getSlotMachine();
			if(mslotMachine != null)
			{
				if(slot_buy_value == 200){
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot0());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}else if (slot_buy_value == 2000) {
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot1());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}else if (slot_buy_value == 20000) {
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot2());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}else if (slot_buy_value == 200000) {
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot3());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}else if(slot_buy_value == 2000000){
					String slotpot = CommonUtils.getInstance().getChangeDataFormat(mslotMachine.getSlot_pot4());
					CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotpot);
				}

			}
		}
	}
	private void showSlot(){
		// Both checks must pass before the machine opens: the room's big blind must be at least
		// 40, and the player must be seated. A null personInformation skips the seated check.
		if (roomInfoBigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
		} else if(personInformation != null
				&& !personInformation.getSitdown())
		{
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
		}else{
			// The layout is inflated and attached to the content view once, then reused by
			// toggling its visibility.
			if(mLayoutSlot == null){
				mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.slot_machine, null);

				int layoutSlotY = mResources.getDimensionPixelSize(R.dimen.layy75);
				int layoutSlotY_H = mResources.getDimensionPixelSize(R.dimen.layy280);
				int layouSlotX_W = mResources.getDimensionPixelSize(R.dimen.layx352);
				
				FrameLayout mFray = new FrameLayout(this);
				FrameLayout.LayoutParams mLayParams = new FrameLayout.LayoutParams(layouSlotX_W, layoutSlotY_H);
				mLayParams.gravity = Gravity.LEFT | Gravity.BOTTOM; 
				mLayParams.bottomMargin = layoutSlotY;
				mFray.addView(mLayoutSlot, mLayParams);
				this.addContentView(mFray, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

				mIvSlotBall = (ImageView) mLayoutSlot.findViewById(R.id.slot_ball); 
			}
			
			// State is reset only when the machine goes from hidden to shown. A second call while
			// it is visible changes nothing.
			if(mLayoutSlot.getVisibility() != View.VISIBLE){
				mLayoutSlot.setVisibility(View.VISIBLE);
				isClickSlotTen = true;//是否可以点击投十次有金手
				isSureStartSlot = true;//可以投币
				bSlotTen = false;//是否为多次投币
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,R.string.slot_start);
				syncSlotPot();//更新祥瑞币奖池值
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, CommonUtils.getInstance().getChangeDataFormat(slot_buy_value));
				//单注按钮
				CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
				//投币
				CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
				//奖励
				CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
				//关闭祥瑞币
				CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);

				Animation anim =AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
				mLayoutSlot.startAnimation(anim);
				// The start offset is set after startAnimation has been called, so it may not
				// delay this animation.
				anim.setStartOffset(300);

				mIvSlotBall.setOnTouchListener(onTouchListener);
			}
		}
	}


	private void dismissSlot()
	{
		if(mLayoutSlot!=null && mLayoutSlot.getVisibility() == View.VISIBLE)
		{
			// Visibility is set to GONE before the exit animation starts. slotResult and
			// syncSlotPot both check for VISIBLE, so they stop updating as soon as this runs.
			mLayoutSlot.setVisibility(View.GONE);
			Animation anim =AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
			mLayoutSlot.startAnimation(anim);
		}
	}

	private void showOrDismissSlotTypelayout() {
		// Every call rebinds the listeners and relabels the buttons, then toggles the stake
		// picker. Opening the picker resets all three reels to the top.
		LinearLayout mSlotLayout = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);
		//单次购买祥瑞币的值
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_2000000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mSlotLayout, R.id.slot_value_200, mListenerSlotType);
		
		Button mBtn4 = (Button) mSlotLayout.findViewById(R.id.slot_value_2000000);
		Button mBtn1 = (Button) mSlotLayout.findViewById(R.id.slot_value_200000);
		Button mBtn2 = (Button) mSlotLayout.findViewById(R.id.slot_value_20000);
		Button mBtn3 = (Button) mSlotLayout.findViewById(R.id.slot_value_2000);
		Button mBtn = (Button) mSlotLayout.findViewById(R.id.slot_value_200);
		mBtn4.setText(CommonUtils.getInstance().getChangeDataFormat(2000000L));
		mBtn1.setText(CommonUtils.getInstance().getChangeDataFormat(200000L));
		mBtn2.setText(CommonUtils.getInstance().getChangeDataFormat(20000L));
		mBtn3.setText(CommonUtils.getInstance().getChangeDataFormat(2000L));
		mBtn.setText(CommonUtils.getInstance().getChangeDataFormat(200L));

		if(mSlotLayout.getVisibility() == View.VISIBLE){
			mSlotLayout.setVisibility(View.GONE);
		}else{
			mSlotLayout.setVisibility(View.VISIBLE);
			ScrollLayoutVertical ssll1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
			ScrollLayoutVertical ssll2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
			ScrollLayoutVertical ssll3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
			ssll1.scrollTo(0, 0);
			ssll2.scrollTo(0, 0);
			ssll3.scrollTo(0, 0);
		}
	}

	private void setTenSlot() {
		// Toggles ten-spin mode. It can always be cancelled, but it can only be started while no
		// spin is pending (isClickSlotTen). Cancelling only clears the flag. A spin already
		// requested still completes, and the repeat check then stops the run.
		if(bSlotTen || isClickSlotTen){
			bSlotTen = !bSlotTen;
			if(bSlotTen)
			{
				slot_count = 0;
				isSureStartSlot = false;
				startSlot();
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,R.string.dialog_cancel);
			}
			else
			{
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn,R.string.slot_start);
			}
		}
	}
	private void startSlot() {
		// Checks the balance against the current stake before every spin, including automatic
		// spins in ten-spin mode. personInformation must not be null here.
		if (personInformation.getGameMoney() < slot_buy_value) {//账户余额不足,去买币
			if(dialogTools == null){
				dialogTools = new DialogTools(this);
			}
			dialogTools.showGetChipsAlertDialog(getString(R.string.slot_toast_noenough_money), getString(R.string.get_chips));
		} else {//请求转动祥瑞币机
			// The ten-spin button is locked until slotResult's delayed runnable releases it.
			isClickSlotTen = false;
			Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
		}
	}

	private void showSlotValueDlg()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View concert = inflater.inflate(R.layout.slot_type_layout, null);
		String i = getString(R.string.per,"60");
		String j = getString(R.string.per,"40");
		String k = getString(R.string.per,"30");
		String h = getString(R.string.slot_pot_title2," "+i);
		String l = getString(R.string.slot_pot_title2," "+j);
		String m  = getString(R.string.slot_pot_title2," "+k);
		// Payout rows are fixed multiples of the stake. For a stake of 200 they are 20000, 10000,
		// 6000, 2000, 400 and 100. The last row is half the stake, cast to long after the
		// multiplication.
		String value1 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 100);
		String value2 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 50);
		String value3 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 30);
		String value4 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 10);
		String value5 = CommonUtils.getInstance().getChangeDataFormat(slot_buy_value * 2);
		String value6 = CommonUtils.getInstance().getChangeDataFormat((long)(slot_buy_value * 0.5));

		CommonUI.setTextViewLabel(concert, R.id.slot_type_value1, h);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value2, l);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value3, m);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value4, value1);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value5, value2);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value6, value3);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value7, value4);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value8, value5);
		CommonUI.setTextViewLabel(concert, R.id.slot_type_value9, value6);

		// A new dialog is built on each call. Touching outside the dialog dismisses it.
		Dialog slotTypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = mResources.getDimensionPixelSize(R.dimen.layx294);
		int h2 = mResources.getDimensionPixelSize(R.dimen.layy384);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h2);
		slotTypeDlg.addContentView(concert, layoutParams);
		slotTypeDlg.setCanceledOnTouchOutside(true);
		Window win = slotTypeDlg.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        params.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		win.setAttributes(params);
		slotTypeDlg.show();
	}


	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 图片原始尺寸
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Returns 1 unless the image is larger than the request in some dimension. The smaller
		// rounded ratio is used. For example, a 2000x1000 image requested at 500x500 gives ratios
		// 4 and 2, so the result is 2.
		if (height > reqHeight || width > reqWidth) {
			// 比较宽高和需要的高宽的比值

			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// 选择最小的比值作为inSampleSize的值，这样可以保证最终图片的宽高一定(会略大于或等于)需要的大小。

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public Bitmap decodeSampledBitmapFromResource(
			Resources res, int resId, int reqWidth, int reqHeight) {

		// 以RGB_565解码以减少内存占用；reqWidth/reqHeight未使用
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		return BitmapFactory.decodeResource(res, resId, options);
	}


	private void setViewBg1(View v, int resId, int reqWeight, int reqHeight) {
		// Bitmaps are cached by their resource id as a string. mMemoryCache must be set up before
		// this is used.
		final String imageKey = String.valueOf(resId);
		final Bitmap bitmap = getBitmapFromMemCache(imageKey);

		if (bitmap != null) {
			v.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			Bitmap b = decodeSampledBitmapFromResource(getResources(), resId, reqWeight, reqHeight);
			v.setBackgroundDrawable(new BitmapDrawable(b));
			addBitmapToMemoryCache(String.valueOf(resId), b);
		}
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// The first bitmap stored under a key is kept, and later puts for that key are ignored.
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * Returns the index of the last entry whose nickname equals msg. It returns 0 when there is no
	 * match or the list is null or empty, which cannot be told apart from a match at index 0. msg
	 * must not be null.
	 */
	private int findItem(ArrayList<EliminationResultInfo> mEliResulArraytList,String msg){
		int count = 0;
		int index = 0;
		if(mEliResulArraytList != null){
			count = mEliResulArraytList.size();
		}
		for (int i = 0; i < count; i++) {
			String name = mEliResulArraytList.get(i).getNickName();
			if(msg.equals(name)){
				index = i;
			}
		}
		return index;
	}
	
	private void showPlayerUpgrade() {
		// The flag is cleared before any checks, so each upgrade event is shown at most once even
		// when the method returns early.
		if (isUserUpgrade) {
			isUserUpgrade = false;
			if (Game.getHomeModel().getTableInfo() != null) {
				PlayerUpgrade upgrade = Game.getHomeModel().getTableInfo().getUpgrade();
				if(upgrade == null){
					return;
				}
				int exp = upgrade.getExp();
				int userId = upgrade.getUserId();
				String chips = CommonUtils.getInstance().getChangeDataFormat(upgrade.getChips());
				int coins = upgrade.getCoins();
				String nextChips = CommonUtils.getInstance().getChangeDataFormat(upgrade.getNextChips());
				int nextCoins = upgrade.getNextCoins();
				ArrayList<LevelModel> levelInfo = Game.getHomeModel().getmLevelModel();
				if(levelInfo == null){
					return ;
				}
				// The level is that of the first entry whose next-level threshold exceeds exp, so
				// levelInfo must be in ascending order. If exp passes every threshold, the level
				// stays 1.
				int level = 1;
				for (LevelModel l : levelInfo) {
					if (exp < l.getNextLevelExp()) {
						level = l.getLevel();
						break;
					}
				}
				// Uses the field tableInfo rather than the home model's table info read above.
				TablePlayer player = tableInfo.getPlayer(userId);
				if (player != null) {
					String userName = player.getUserName();
					tableViewDynamic(getString(R.string.user_upgrade, userName, level), getResources()
							.getColor(R.color.chat_for_tableview_dynamic));
				}
				// The local profile and the overlay are updated only when the upgraded user is the
				// current user. Other players only get the dynamic text line.
				if (Game.getHomeModel().getPersionModel().getUserId() == userId) {
					Game.getHomeModel().getPersionModel().setExperience(exp);
					Game.getHomeModel().getPersionModel().setLevel((short) level);
					LayoutInflater inflater = LayoutInflater.from(this);
					final View convert = inflater.inflate(R.layout.table_player_upgrade, null);
					ImageView iv = (ImageView) convert.findViewById(R.id.player_upgrade_lv);
					int resid = 0;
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
					// Levels outside 1–15 leave resid at 0, and the level badge background is left
					// unset.
					if (resid != 0) {
						iv.setBackgroundResource(resid);
					}
					/*按版本与等级设置margin*/
					RelativeLayout.LayoutParams lvParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
					  // Only the "hu" version tag shifts the badge by level. Levels 1–9 use
					  // layx148, and everything else uses layx118.
					  if("hu".equals(CommonUtils.getInstance().versionTag)){
						  //1-9 dimen148    10-15   dimen118
						  if(level >= 1 && level <= 9){
							  lvParams.leftMargin = mResources.getDimensionPixelSize(R.dimen.layx148);
						  }else{
							  lvParams.leftMargin = mResources.getDimensionPixelSize(R.dimen.layx118);
						  }
					  }else{
						  //dimen272
						  lvParams.leftMargin =  mResources.getDimensionPixelSize(R.dimen.layx272);
					  }  
					String addChipsMsg = "";
					String addNextChipsMsg = "";
					// A negative coins value matches neither branch, and both hints are shown with
					// empty text.
					if (coins == 0) {
						addChipsMsg = getString(R.string.upgrade_msg1, chips);
	
						addNextChipsMsg = getString(R.string.upgrade_msg2, nextChips);
					} else if (coins > 0) {
						addChipsMsg = getString(R.string.upgrade_msg11, chips, String.valueOf(coins));
	
						addNextChipsMsg = getString(R.string.upgrade_msg21, nextChips, String.valueOf(nextCoins));
					}
					CommonTools.showHintLong(this, addChipsMsg);
					CommonTools.showHintLong(this, addNextChipsMsg);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_IN_PARENT);
					mainLayout.addView(convert, params);
					Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.anim_upgrade_in);
					convert.startAnimation(animationIn);
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							Animation animationOut = AnimationUtils.loadAnimation(TableViewHD.this, R.anim.anim_upgrade_out);
							convert.startAnimation(animationOut);
	
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									mainLayout.removeView(convert);
								}
	
							}, 1000);
						}
	
					};
					// The overlay stays for 2 s, then plays the out animation. It is removed 1 s
					// later, about 3 s after it appeared.
					handler.postDelayed(runnable, 2000);
				}
				return;
			}
		}

	}
	
	/**---------------------------活动处理开始------------------------------------*/
	private void showWinner() {
		final ImageView iv = new ImageView(this);
		iv.setBackgroundResource(R.drawable.table_winner_toast);
		int width = mResources.getDimensionPixelSize(R.dimen.layx421);
		int height = mResources.getDimensionPixelSize(R.dimen.layy121);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.addView(iv,params);
		Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.anim_upgrade_in);
		iv.startAnimation(animationIn);

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Animation animationOut = AnimationUtils.loadAnimation(TableViewHD.this, R.anim.anim_upgrade_out);
				iv.startAnimation(animationOut);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mainLayout.removeView(iv);
					}

				}, 1000);
			}

		};
		// The winner toast starts its out animation after 1 s and is removed 1 s after that.
		handler.postDelayed(runnable, 1000);
	}
	
	/**-----------------------end---------------------------------------------*/
	private void loadActivities() {
		new Thread() {
			@Override
			public void run() {
				// Runs on a worker thread, so the view is not touched here. Message 20 hands the
				// work to mHandler on the UI thread.
				activities = AmfService.activities();
				if (activities != null && activities.size() > 0) {
					Message msg = mHandler.obtainMessage();
					msg.what = 20;
					msg.sendToTarget();
				}
				else{
					// When no activities come back, the stored "isOpenPanel" flag is reset to
					// "true" if it was "false".
					if(CommonTools.getInfo(TableViewHD.this, "Panel", "isOpenPanel", "true").equals("false")){
						CommonTools.setInfo(TableViewHD.this,"Panel", "isOpenPanel", "true");
					}
				}
			}
		}.start();
	}

	
	private void refreshActivityView() {
		addPages();
		addPointsImageViews();
		viewPageAdapter = new ActivitiesAdapter(this, viewPagesList, activities);
		viewpages.setAdapter(viewPageAdapter);
		viewpages.setOnPageChangeListener(onPagesChangeListener);
		// Message 1 is posted when there is more than one activity, or when the only one is not 7,
		// 8, 9 or 11. Those four ids get no page in addPages, so a lone one of them has nothing to
		// show.
		if (activities.size() > 1) {
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		} else if (activities.size() == 1 && activities.get(0).getId() != 7 && activities.get(0).getId() != 8
				&& activities.get(0).getId() != 9 && activities.get(0).getId() != 11) {
			Message msg = mHandler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		}
		for (int i = 0; i < activities.size(); i++) {
			if (activities.get(i).getId() == 5) {
				long curTime = 0;
				if (activitiesStatus != null) {
					curTime = activitiesStatus.getServerTime();
				}
				// Any countdown already running is cancelled before one of the branches below
				// schedules a new task, so only one countdown ticks at a time.
				stoptimer();
				TimeLastTask task = null;
				// Activity 5 has two daily windows, start/end and start1/end1. Before the first
				// window, this counts down to its start, e.g. start 36000 and server time 30000
				// give 6000. If activitiesStatus is null, curTime stays 0 and this branch applies.
				if (curTime < activities.get(i).getDailyStartDate()) {
					long lastTime = activities.get(i).getDailyStartDate() - curTime;
					task = new TimeLastTask(lastTime, mHandler, activities);
					startTimer(task);
					CommonTools.setInfo(TableViewHD.this, "GetChips", "isGetChips", "0");
				} else if (curTime < activities.get(i).getDailyStartDate1() && curTime > activities.get(i).getDailyEndDate()) {
					long lastTime = activities.get(i).getDailyStartDate1() - curTime;
					task = new TimeLastTask(lastTime, mHandler, activities);
					startTimer(task);
					CommonTools.setInfo(TableViewHD.this, "GetChips", "isGetChips", "0");
				} else if (curTime > activities.get(i).getDailyStartDate() && curTime < activities.get(i).getDailyEndDate()) {
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what = 3;
					mHandler.sendMessage(message);
					long lastTime = activities.get(i).getDailyEndDate() - curTime;
					TimeLastTask1 task1 = new TimeLastTask1(lastTime, mHandler, activities);
					startTimer(task1);
				} else if (curTime > activities.get(i).getDailyStartDate1() && curTime < activities.get(i).getDailyEndDate1()) {
					activityCountDown = 0;
					Message message = mHandler.obtainMessage();
					message.what = 3;
					mHandler.sendMessage(message);
					long lastTime = activities.get(i).getDailyEndDate1() - curTime;
					TimeLastTask1 task1 = new TimeLastTask1(lastTime, mHandler, activities);
					startTimer(task1);
				} else {
					if (curTime > activities.get(i).getDailyEndDate1()) {
						// After the second window has closed, the task is given -1 rather than a
						// remaining time.
						long lastTime = -1;
						task = new TimeLastTask(lastTime, mHandler, activities);
						startTimer(task);
					}
				}
			} else if (activities.get(i).getId() == 6) {
				Game.getSocketService().handsPrizes();
			}else if(activities.get(i).getId() == 11){
				// A new ActivityTools is created each time activity 11 is seen. The paying state
				// picks both the recharge button art and the first argument passed to
				// controlThread.
				activityTools = new ActivityTools(this, mHandler);
				if (Game.getHomeModel().isPay()) {
					rechargeBtnBg.setVisibility(View.VISIBLE);
					rechargeBtn.setBackgroundResource(R.drawable.first_recharge_table_enter);
					if(activityTools != null){
						activityTools.controlThread(true, 255, false, true);
					}
				} else {
					rechargeBtnBg.setVisibility(View.GONE);
					rechargeBtn.setBackgroundResource(R.drawable.table_recharge_button_selector);
					if(activityTools != null){
						activityTools.controlThread(false, 255, false, true);
					}
				}
			}
		}
	}
	
	/**
	 * 重新计时
	 */
	private void startTimer(TimerTask task) {
		if (mTimer == null) {
			mTimer = new Timer();
		}
		// Both timer paths first fire one second after scheduling and then repeat every second;
		// stoptimer discards the Timer, so a fresh one is created here whenever the field is null.
		mTimer.schedule(task, 1000, 1000);

	}
	/**
	 * 停止计时
	 */
	private void stoptimer() {
		if (mTimer != null) {
			// A cancelled Timer cannot accept new tasks, so the field is cleared so that
			// startTimer builds a new one.
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	private void isShowDealerBtn(boolean b){
		if(b){
			dealerTipBtn.setBackgroundResource(R.drawable.table_dealer_tips_btn_selector);
			dealerTipBtn.setClickable(true);
			dealerTipsLayout.setVisibility(View.VISIBLE);
		}else{
			// Hiding only changes visibility. Showing again also resets the button's background
			// and makes it clickable.
			dealerTipsLayout.setVisibility(View.INVISIBLE);
		}
		
	}
	
	private void dealerTipAnim(){
		dealerTipAnim.setBackgroundResource(R.drawable.dealer_tips_gif1);
		Drawable ob1 = dealerTipAnim.getBackground();
		final AnimationDrawable anim1 = (AnimationDrawable) ob1;
		anim1.start();
		// The first animation is stopped at 1100 ms and frozen on frame 0. The second starts at
		// 485 ms and is cleared 390 ms later, so the two overlap.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				anim1.stop();
				dealerTipAnim.clearAnimation();
				dealerTipAnim.setBackgroundDrawable(anim1.getFrame(0));
			}
		}, 1100);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dealerTipAnim1.setBackgroundResource(R.drawable.dealer_tips_gif2);
				Drawable ob2 = dealerTipAnim1.getBackground();
				final AnimationDrawable anim2 = (AnimationDrawable) ob2;
				anim2.start();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						anim2.stop();
						dealerTipAnim1.setBackgroundResource(0);
					}
				}, 390);
			}
		}, 485);
	}
	
	private void dealerTipChipAnim(final int senderId,int chips){
		if(tableInfo == null || personInformation == null)
			return;
		if(hashPlayer == null){
			hashPlayer = tableInfo.getPlayers();
		}
		byte senderSeatNo = -1;
		// Seats 0 to s_tablePlayers−1 (9 by default) are scanned. If the sender is not seated,
		// senderSeatNo stays -1 and is passed to getPlayerLayout as is.
		for (byte index = 0; index < s_tablePlayers; index++) {
			TablePlayer player = hashPlayer.get(index);
			if (player != null) {
				if(senderId == player.getUserId()){
					senderSeatNo = player.getSeatNo();
				}
			}
		}
		RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx40), 
				mResources.getDimensionPixelSize(R.dimen.layy40));
		// The target is horizontally centred on the dealer icon and aligned to its bottom edge.
		// For example, left 100, width 60 and chip width 40 give x = 100 + 30 − 20 = 110.
		float tox = dealerTipAnim.getLeft() + dealerTipAnim.getWidth() / 2 - gifParams.width / 2;
		float toy = dealerTipAnim.getTop() + dealerTipAnim.getHeight() - gifParams.height;
		View senderLayout = getPlayerLayout(senderSeatNo);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		if(layoutInflater != null){
			final View view = layoutInflater.inflate(R.layout.dealer_tips_chips, null);
			TextView tv = (TextView) view.findViewById(R.id.dealer_tips_chips_num);
			tv.setText(""+CommonUtils.getInstance().setUnit(chips));
			view.setLayoutParams(gifParams);
			mainLayout.addView(view);
			float fromx =senderLayout.getLeft() + senderLayout.getWidth() / 2 - gifParams.width / 2;
			float fromy = senderLayout.getTop() + senderLayout.getHeight() / 2 -gifParams.height/2;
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
			view.startAnimation(anim);

			// The chip view is removed when the 1000 ms translation ends. The dealer animation
			// plays 50 ms later, and only when the current user sent the tip.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mainLayout.removeView(view);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if(senderId == personInformation.getUserId()){
								dealerTipAnim();
							}
						}
					}, 50);
				}
			}, 1000);
		}
	}
	// 添加要显示的活动页面
	private void addPages() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		viewPagesList = new ArrayList<View>();
		int sum = activities.size();
		for (int i = 0; i < sum; i++) {
			// Ids 7, 8, 9 and 11 get no page, so viewPagesList can be shorter than activities. An
			// empty list gives zero pages and zero points.
			if (activities.get(i).getId() != 7 && activities.get(i).getId() != 8 && activities.get(i).getId() != 9 && activities.get(i).getId() != 11) {
				viewPagesList.add(mInflater.inflate(R.layout.activity_item_layout_hd, null));
			}
		}
	}

	// 添加要显示的点信息
	private void addPointsImageViews() {
		// Creates one point per page, not per activity. The first point starts focused to match
		// page 0.
		pointsImageViews = new ImageView[viewPagesList.size()];
		int size = viewPagesList.size();
		for (int i = 0; i < size; i++) {
			ImageView point = new ImageView(this);
			android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.layx10), getResources().getDimensionPixelSize(R.dimen.layx10));
			layoutParams.rightMargin = (getResources().getDimensionPixelSize(R.dimen.layx10));
			point.setLayoutParams(layoutParams);
			pointsImageViews[i] = point;
			if (i == 0) {
				point.setBackgroundResource(R.drawable.tutorial_move_focus);
			} else {
				point.setBackgroundResource(R.drawable.tutorial_move_not_focus);
			}
			try {
				viewpoints.addView(point);
			} catch (Exception e) {
				// A point that cannot be added is skipped and the rest are still added. Its entry
				// in pointsImageViews is already set.
				continue;
			}
		}
	}

	
	private void handsPrizes(ByteHashMap hashMap) {
		// Key 2 holds the hand type and key 3 the award amount.
		byte handsType = hashMap.getByte((byte) 2);
		int award = hashMap.getInt((byte) 3);
		String str = getString(CommonResources.getInstance().getWinnerPokerType1(handsType));
		View convert = LayoutInflater.from(this).inflate(R.layout.get_free_chips_prize_dialog, null);
		convert.findViewById(R.id.championship_gameover_rank).setVisibility(View.INVISIBLE);
		CommonUI.setTextViewLabel(convert, R.id.get_free_chips, getResources().getString(R.string.hands_prizes_tip,
				str, CommonUtils.getInstance().getChangeDataFormat(award)));
		CommonUI.setupViewOnClickListener(convert, R.id.get_free_chips_btn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the dialog stored in handsPrizesDlg, which is replaced each time a new
				// prize arrives.
				handsPrizesDlg.dismiss();
			}
		});
		handsPrizesDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.layx420), getResources().getDimensionPixelSize(R.dimen.layx320));
		handsPrizesDlg.setContentView(convert, params);
		handsPrizesDlg.show();
	}
	
	private void showDajialeDlg(){
		CommonTools.startActivity(this, DaJiaLeActivity.class);
	}
	
	private void updateDajialePot() {
		if (Game.getHomeModel().getTableInfo() != null) {
			int pot = Game.getHomeModel().getTableInfo().getAllHappyPot();
			
			// A pot of 0 or less leaves the previously shown value on screen.
			if (pot > 0) {
				dajialePotTv.setText(CommonUtils.getInstance().getChangeDataFormat(pot));
			}
		}
	}
	
	private void showAllHappyButton(boolean b){
		if(b){
			// Showing requires an all-happy table and a seated player. Otherwise a request to show
			// leaves the current visibility unchanged.
			if(hasAllHappy && personInformation != null && personInformation.getSitdown()){
				allHappyButton.setVisibility(View.VISIBLE);
			}
		}else{
			allHappyButton.setVisibility(View.INVISIBLE);
		}
	}
	
	private void updateAllHappyStatus(){
		// Status 0 is the unselected state, and any other value counts as selected.
		if(allHappyStatus == 0){
			allHappyButton.setBackgroundResource(R.drawable.dajiale_unselected);
		}else{
			allHappyButton.setBackgroundResource(R.drawable.dajiale_selected);
		}
	}
	
	private boolean isAllHappyRoom() {
		// Only ordinary rooms with a big blind of at least 200 qualify. Championship, weekly
		// tournament and elimination rooms are excluded.
		return !isChampionshipRoom() && !isWeeklyTournamentRoom() && !isEliminationRoom() &&
				roomInfoBigBlind >= 200;
	}
	
	private void showAllHappyAnim() {
		if(allHappyStatus == 0){
			dajialeImg.setBackgroundResource(R.drawable.dajiale_gif_1);
		}else{
			dajialeImg.setBackgroundResource(R.drawable.dajiale_animation);
			AnimationDrawable drawable = (AnimationDrawable)dajialeImg.getBackground();
			// A running animation is stopped first so that start() plays it again from the first
			// frame.
			if(drawable.isRunning()){
				drawable.stop();
			}
			drawable.start();
		}
		
	}


	/**---------------------------活动处理结束------------------------------------*/
	
	private void showWelcomeComeBackDlg() {
		// vtype 5 marks a come-back push. It is reset to 0 before anything else, so the dialog
		// shows at most once per push.
		if(GcmConstants.vtype == 5){	
			GcmConstants.vtype = 0;
			CommonTools.DebugLog("TableViewHD", "sendChipMsg:" + GcmConstants.sendChipMsg);
			// The server may send the literal text "null", so that value counts as empty here.
			if(!TextUtils.isEmpty(GcmConstants.sendChipMsg) && !"null".equals(GcmConstants.sendChipMsg)){
				View convert = LayoutInflater.from(this).inflate(R.layout.push_dialog, null);
				CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_ok, mAllHappyListener);
				CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_close, mAllHappyListener);	
				TextView textView = (TextView)convert.findViewById(R.id.push_dialog_tv2);
				textView.setText(GcmConstants.sendChipMsg);
				mDlgWelcomePush = new Dialog(this,R.style.Theme_Style_Dialogstyle);
				int w = mResources.getDimensionPixelSize(R.dimen.layx476);
				int h = mResources.getDimensionPixelSize(R.dimen.layy328);
				ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
				mDlgWelcomePush.setContentView(convert, param);
				mDlgWelcomePush.show();
			}
		}
	}
	
	private void loadSoudPool() {
		// Up to 4 streams can play at once on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);
		int chipin = mSoundPool.load(this, R.raw.chipin, 1);
		int colectchips = mSoundPool.load(this, R.raw.colectchips, 1);
		int handcard = mSoundPool.load(this, R.raw.handcard, 1);
		int myturn = mSoundPool.load(this, R.raw.myturn, 1);
		int publiccard123 = mSoundPool.load(this, R.raw.publiccard123, 1);
		int publiccard45 = mSoundPool.load(this, R.raw.publiccard45, 1);
		int fold = mSoundPool.load(this, R.raw.fold, 1);
		int check = mSoundPool.load(this, R.raw.check, 1);
		// These entries map raw resource ids to SoundPool sample ids. Playback reads
		// mSoundPoolIdsCompleted instead, so a sound can play only after it has an entry there.
		mSoundPoolIds.put(R.raw.chipin, chipin);
		mSoundPoolIds.put(R.raw.colectchips, colectchips);
		mSoundPoolIds.put(R.raw.handcard, handcard);
		mSoundPoolIds.put(R.raw.myturn, myturn);
		mSoundPoolIds.put(R.raw.publiccard123, publiccard123);
		mSoundPoolIds.put(R.raw.publiccard45, publiccard45);
		mSoundPoolIds.put(R.raw.fold, fold);
		mSoundPoolIds.put(R.raw.check, check);
	}
	
	private void playAnimMusic(int playId) {
		if (isSoundOpen) {
			if (mSoundPoolIdsCompleted == null) {
				return;
			}
			// Sounds with no entry in the completed map are skipped silently, and so is a sample
			// id of 0.
			if (mSoundPoolIdsCompleted != null && mSoundPoolIdsCompleted.containsKey(playId)) {
				int soundId = mSoundPoolIdsCompleted.get(playId);
				if (soundId != 0 && mSoundPool != null) {
					mSoundPool.play(soundId, 1f, 1f, 1, 0, 1f);
				}
			}
		}
	}
	private void joinFriendRoom() {
		// The flag is cleared before validation, so a room that fails the checks is not tried
		// again.
		mDlgOnlineFriend.isJoinFriendRoom = false;
		OnlineFriend onlineFriend = mDlgOnlineFriend.onlineFriend;
		if (onlineFriend != null) {
			String rType = onlineFriend.getRoom_type();
			String rId = onlineFriend.getRoomid();
			// Both fields must be present, not blank and not the text "null" before parsing.
			if (rType == null
					|| rId == null
					|| "".equals(rType)
					|| "".equals(rId)
					|| "null".equals(rType)
					|| "null".equals(rId)) {
				return ;
			}
			try {
				// Text that is not a number, or a type outside the byte range, throws
				// NumberFormatException. That exception is caught below and the join is abandoned.
				byte type = Byte.parseByte(rType);
				int id = Integer.parseInt(rId);
				// Only room types 1 to 5 are accepted.
				if (type <= 0 || type > 5) {
					return ;
				}
				enterRoom(id, type);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	private void setMailPosition() {
		// At a 6-player table the mail badge moves next to seat seven with a negative right
		// margin. Other table sizes keep the layout position.
		if (s_tablePlayers == 6) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnMailCount.getLayoutParams();
			params.rightMargin = -mResources.getDimensionPixelSize(R.dimen.layx30);
			params.addRule(RelativeLayout.LEFT_OF, R.id.table_player_closewise_seven);
		}
		
	}
	private void updateFriendMailCount() {
		if (mBtnMailCount == null || msgList == null) {
			return ;
		}
		int size = msgList.size();
		// The badge shows the number of pending add-friend messages. It is hidden and made
		// unclickable when there are none.
		if (size > 0) {
			mBtnMailCount.setVisibility(View.VISIBLE);
			mBtnMailCount.setText("" + size);
			mBtnMailCount.setOnClickListener(mFriendMailListener);
		} else {
			mBtnMailCount.setVisibility(View.GONE);
			mBtnMailCount.setOnClickListener(null);
		}
	}
	
	private void showFriendRequestDialog(MessageInformation message) {
		// The message id must be numeric. Otherwise parseInt throws before any dialog is built.
		final int id = Integer.parseInt(message.getId());
		String type= message.getType();
		String value = message.getValue();
		String content = message.getMsg();
		String destFUID = message.getFid();
		// Type "1" with value "REQ" is an incoming friend request, and type "2" with value "P" is
		// an accepted one. The two checks are separate, but one message cannot match both.
		if (type.equals("1") && "REQ".equals(value)) {
			String[] split = content.split("\\,");
			String url = "";
			// For user type 0 the photo comes from the second comma-separated field of the
			// content. For type 1 it comes from the sender's fid. Any other type leaves the url
			// empty.
			byte type0 = UtypeUtils.getUsertype(Byte.valueOf(message.getF_utype()));
			if (type0 == (byte)0) {
				url = Constant.getFacebookPhotoUrl(split[1], 60);
			} else if (type0 == (byte)1) {
				url = Constant.getVisitorPhotoUrl(Integer.parseInt(destFUID));
			}
			String enquiryMessage = getString(R.string.addfriend_someone_request,message.getF_nickname());
			LayoutInflater inflater = LayoutInflater.from(this);
			View convert = inflater.inflate(R.layout.table_friend_request_dialog, null);
			CommonUI.setTextViewLabel(convert, R.id.table_friend_mail_msg, enquiryMessage);
			ImageButton close = (ImageButton)convert.findViewById(R.id.close_btn);
			ImageButton add = (ImageButton) convert.findViewById(R.id.table_friend_mail_add);
			ImageView photo = (ImageView) convert.findViewById(R.id.table_friend_mail_photo);
			imageLoader.displayImage(url, photo);
			final Dialog dialog = new Dialog(this,R.style.Theme_Style_Dialogstyle);
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Accepting sends addFriend with type 2 and reloads the friend list. This path
					// does not delete the message.
					Game.getSocketService().addFriend((byte)2, id);
					getFriends();
					dialog.dismiss();
				}
			};
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Closing or cancelling the request deletes the message on the server, which
					// declines it.
					Game.getSocketService().deleteMessages(new int[]{id});
					dialog.dismiss();
				}
			});
			add.setOnClickListener(clickListener);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface paramDialogInterface) {
					Game.getSocketService().deleteMessages(new int[]{id});
				}
			});
			int w = mResources.getDimensionPixelSize(R.dimen.layx430);
			int h = mResources.getDimensionPixelSize(R.dimen.layy200);
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
			dialog.setContentView(convert,param);
			dialog.show();
		}
		if (value.equals("P")&&type.equals("2")) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View convert = inflater.inflate(R.layout.table_friend_sure_dialog, null);
			String textt = message.getF_nickname()+" "+getString(R.string.addfriend_success);
			CommonUI.setTextViewLabel(convert, R.id.table_friend_mail_msg, textt);
			final Dialog dialog = new Dialog(this,R.style.Theme_Style_Dialogstyle);
			ImageButton close = (ImageButton)convert.findViewById(R.id.close_btn);
			Button ok = (Button) convert.findViewById(R.id.table_friend_mail_sure);
			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both buttons and cancelling only delete the notice, since the friendship is
					// already made.
					Game.getSocketService().deleteMessages(new int[]{id});
					dialog.dismiss();
				}
			};
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface paramDialogInterface) {
					Game.getSocketService().deleteMessages(new int[]{id});
				}
			});
			close.setOnClickListener(clickListener);
			ok.setOnClickListener(clickListener);
			int w = mResources.getDimensionPixelSize(R.dimen.layx430);
			int h = mResources.getDimensionPixelSize(R.dimen.layy200);
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
			dialog.setContentView(convert,param);
			dialog.show();
		}
	}
	/**
	 * applink处理
	 */
	private void doApplink() {
		String jsonApplink = CommonTools.getInfo(this, "applink", "data", null);
		CommonTools.DebugLog("TableViewHD", "applink:" + jsonApplink);
		
		if (!TextUtils.isEmpty(jsonApplink)) {
			Map<String, String> urlRequest = ParseUrlUtils.URLRequest(jsonApplink);
			String s = urlRequest.get("vtype");
			// vtype and amfmethod are taken out so that only the remaining query parameters go
			// into the JSON payload.
			urlRequest.remove("vtype");
			String amfMethod = urlRequest.get("amfmethod");
			urlRequest.remove("amfmethod");
			amfMethod = "TexasPushCallback."+amfMethod;
			Set<Map.Entry<String, String>> entrys = urlRequest.entrySet();
			Iterator<Map.Entry<String, String>> iterator = entrys.iterator();
			JSONObject jsonObject = new JSONObject();
			String next = null;
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				try {
					jsonObject.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			next = jsonObject.toString();
			if (!TextUtils.isEmpty(amfMethod)) {
				CommonTools.DebugLog("TableViewHD", "applinkAmf---1:"+System.currentTimeMillis());
				try {
					AmfService.applinkAmf(amfMethod, next);
					// The stored applink is cleared only after the call returns without an
					// exception, so a failed call is tried again on the next doApplink.
					CommonTools.setInfo(this, "applink", "data", null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				CommonTools.DebugLog("TableViewHD", "applinkAmf---2:"+System.currentTimeMillis());
			}
			// The award dialog and error hint are shown even when the call failed.
			showApplinkAwardDlg();
		}
	}
	private void showApplinkAwardDlg() {
		// The error hint for return codes -12 to -15 is shown before any award dialog.
		showErrorMsg();
		if (!TextUtils.isEmpty(GcmConstants.applinkChips) 
				&& !"null".equals(GcmConstants.applinkChips)) {
			View convert = LayoutInflater.from(this).inflate(R.layout.push_dialog, null);
			CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_ok, mAllHappyListener);
			CommonUI.setupViewOnClickListener(convert, R.id.push_dialog_close, mAllHappyListener);	
			TextView textView = (TextView)convert.findViewById(R.id.push_dialog_tv2);
			textView.setText(GcmConstants.applinkChips);
			mDlgWelcomePush = new Dialog(this,R.style.Theme_Style_Dialogstyle);
			int w = getResources().getDimensionPixelSize(R.dimen.layx476);
			int h = getResources().getDimensionPixelSize(R.dimen.layy328);
			ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);
			mDlgWelcomePush.setContentView(convert, param);
			mDlgWelcomePush.show();
			// Clearing applinkChips makes the award dialog show at most once.
			GcmConstants.applinkChips = null;
		}
	}
	private void showErrorMsg() {
		switch (GcmConstants.applinkReturnNo) {
		case -15:
			CommonTools.showHintLong(this, R.string.fans_tips4);
			break;
		case -14:
			CommonTools.showHintLong(this, R.string.fans_tips3);
			break;
		case -13:
			CommonTools.showHintLong(this, R.string.fans_tips2);
			break;
		case -12:
			CommonTools.showHintLong(this, R.string.fans_tips1);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An applink that arrives while the activity is already running is handled here.
		doApplink();
	}
	
	class TimeLastTask1 extends TimerTask{

		private long lastTime;
		ArrayList<ActivitiesModel> mActivities;
		Handler mHandler;
		
		public TimeLastTask1(long time, Handler h, ArrayList<ActivitiesModel> models) {
			this.lastTime = time;
			this.mActivities = models;
			this. mHandler = h;
		}
		@Override
		public void run() {
			// TimeLastTask1 counts down the gap between daily windows of activity 5. At zero it
			// works out which phase the server time is in and starts a TimeLastTask for the next
			// window.
			if (lastTime == 0) {
				for(int i = 0; i < activities.size(); i++){
					if(activities.get(i).getId() == 5){
						long curTime = 0;
						if(activitiesStatus != null){
							curTime = activitiesStatus.getServerTime();
						}
						if(curTime >= activities.get(i).getDailyEndDate() 
								&& curTime < activities.get(i).getDailyStartDate1()){
							// Length of the gap between the end of the first daily window and the
							// start of the second.
							long time = activities.get(i).getDailyStartDate1() - activities.get(i).getDailyEndDate();
							TimeLastTask lastTask = new TimeLastTask(time,mHandler,activities);
							startTimer(lastTask);
						}else if(curTime >= activities.get(i).getDailyEndDate1()){
							// If the next day's window would start after the activity's end date,
							// activityCountDown is set to -1 and handler message 3 is sent instead
							// of scheduling another countdown, which ends the chain of timers.
							if(curTime + 24 * 60 * 60 > activities.get(i).getEndDate()){
								activityCountDown = -1;
								Message message = mHandler.obtainMessage();
								message.what = 3;
								mHandler.sendMessage(message);
							}else{
								//24 * 60 * 60:一天的秒数
								long time = activities.get(i).getDailyStartDate() + 24 * 60 * 60 
										- activities.get(i).getDailyStartDate1();
								TimeLastTask lastTask = new TimeLastTask(time,mHandler,activities);
								startTimer(lastTask);
							}
							
						}
					}
				}
				// TimerTask.cancel stops only future runs, so the rest of this run still executes
				// once.
				cancel();
			}
			lastTime--;
			if(activitiesStatus != null){
				// The cached server time moves forward one unit per run, which keeps the window
				// checks in step with the countdown.
				activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
			}
			
		}
	}
	class TimeLastTask extends TimerTask{
		private long lastTime;
		private Handler mHandler = null;
		ArrayList<ActivitiesModel> mActivities;
		
		public TimeLastTask(long time,Handler handler,ArrayList<ActivitiesModel> models) {
			lastTime = time;
			mHandler = handler;
			mActivities = models;
		}
		@Override
		public void run() {
			// At zero, TimeLastTask hands over to TimeLastTask1 with the length of whichever daily
			// window the server time is in. If it is in neither window, time stays 0, and the new
			// task handles the switch on its first run.
			if (lastTime == 0) {
					for(int i = 0; i < activities.size(); i++){
						if(activities.get(i).getId() == 5){
							long time = 0;
							long curTime = 0;
							if(activitiesStatus != null){
								curTime = activitiesStatus.getServerTime();
							}
							if(curTime >= activities.get(i).getDailyStartDate() 
									&& curTime < activities.get(i).getDailyEndDate()){
								time = activities.get(i).getDailyEndDate() - activities.get(i).getDailyStartDate();
							}else if(curTime >= activities.get(i).getDailyStartDate1()){
								time = activities.get(i).getDailyEndDate1() - activities.get(i).getDailyStartDate1();
							}
							TimeLastTask1 lastTask1 = new TimeLastTask1(time,mHandler,activities);
							startTimer(lastTask1);
						}
					}
				cancel();
			}
			Message msg = mHandler.obtainMessage();
			// activityCountDown gets the value from before the decrement, so the handler's message
			// 3 first shows the full remaining time.
			activityCountDown = lastTime--;
			msg.what = 3;
			mHandler.sendMessage(msg);
			if(activitiesStatus != null){
				activitiesStatus.setServerTime(activitiesStatus.getServerTime() + 1);
			}
		}
	}
	
	
	class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
	    
		int width;
		int height;
		
		
		public BitmapWorkerTask(int w ,int h) {
			this.width = w;
			this.height = h;
		}
		
		@Override
	    protected Bitmap doInBackground(Integer... params) {
	       
	        // The decoded bitmap is cached under its resource id as a string, so later lookups
	        // must use the same key.
	        final Bitmap bitmap = decodeSampledBitmapFromResource(getResources(), params[0], width, height);
	       
	        addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
	       
	        return bitmap;
	    }
	}
    public class EnumTableViewPoker {
        public static final int POKER_LEFT = 0x00;

        public static final int POKER_RIGHT = 0x01;

        public static final int POKER_VISIBLE = 0x03;

        public static final int POKER_INVISIBLE = 0x04;
    }

    /**
     * Listener for a single flying card. The small card appears at the seat when the flight
     * starts, and every flying card is hidden when it ends.
     */
    public class TableViewPokerAnimListener implements Animation.AnimationListener {
        private byte nSeatNo;
        private View view;

        public TableViewPokerAnimListener(byte bSeatNo, View view) {
            this.nSeatNo = bSeatNo;
            this.view = view;
        }

        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();
            gameEndInsibleAnim();
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {
            // Only the two send-poker views are matched. Any other view id shows no small card.
            switch (this.view.getId()) {
                case R.id.table_sendpoker_left_iv:
                    sendpokerLeft();
                    break;
                case R.id.table_sendpoker_right_iv:
                    sendpokerRight();
                    break;
            }
        }

        private void sendpokerLeft() {
            setSmallLeftPokerVisible(nSeatNo);
        }

        private void sendpokerRight() {
            setSmallRightPokerVisible(nSeatNo);
        }
    }

    public class TableViewPokerAnimation implements Animation.AnimationListener {
        private ArrayList<HashMap<Integer, Object>> mList;
        private int size;
        private int mSeatNo;

        public void addAnimation(int nSeatNo, Animation animation) {
            if (mList == null) {
                mList = new ArrayList<HashMap<Integer, Object>>();
                size = 0;
                mSeatNo = 0;
            }
            HashMap<Integer, Object> map = new HashMap<Integer, Object>();
            // Key 0 holds the seat number and key 1 the Animation. start() casts both by these
            // keys.
            map.put(0, nSeatNo);
            map.put(1, animation);
            mList.add(map);
            // Adding while a deal is already running raises size, which moves the left/right split
            // point for the entries still queued.
            size = mList.size();
        }

        /**
         * This does not update size, so later entries still split against the old count.
         */
        public void removeAnimation(HashMap<Integer, Object> map) {
            if (mList != null) {
                mList.remove(map);
            }
        }

        public void start() {
            if (mList != null && mList.size() != 0) {
                Animation animation = (Animation) mList.get(0).get(1);
                mSeatNo = (Integer) mList.get(0).get(0);
                // 队列前一半发左牌，后一半发右牌
                if (size / 2 < mList.size()) {
                    sendpokerLeftIv.startAnimation(animation);
                } else {
                    sendpokerRightIv.startAnimation(animation);
                }
                playAnimMusic(R.raw.handcard);
            }
        }

        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();
            if (mList != null && mList.size() != 0) {
                // This runs before remove(0), so the test sees the same remaining count that
                // start() used and lands the same side that was animated.
                if (size / 2 < mList.size()) {
                    sendpokerLeft(mSeatNo);
                } else {
                    sendpokerRight(mSeatNo);
                }
                mList.remove(0);
            }
            // The head entry is removed first, so start() picks up the next queued deal. On an
            // empty queue it does nothing, which ends the chain.
            start();
            gameEndInsibleAnim();
        }

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {
        }

        private void sendpokerLeft(int nSeatNo) {
            setSmallLeftPokerVisible((byte) nSeatNo);
        }

        private void sendpokerRight(int nSeatNo) {
            setSmallRightPokerVisible((byte) nSeatNo);
        }
    }

    private class SendChipRunnable implements Runnable {

        private byte seatNo;
        private byte whichPot;
        private long potMoney;
        private byte[] cards;
        private byte card1;
        private byte card2;

        /**
         * The currentMoney argument is accepted but not stored.
         */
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

        private int index;
        private int count;

        public void run() {
            setViewVisible(mPotParent);
            // Pot index 0 hides the pot area and any other index shows it. The earlier call only
            // leaves it visible until this check decides.
            if (whichPot == 0) {
                setViewInVisible(mPotParent);
            } else {
                setViewVisible(mPotParent);
            }
            setOpenPokerHighLight(cards);
            // All player cards are covered before the highlights below, so only this seat's
            // winning cards end up highlighted.
            setAllplayerPokersCover();
            setHandleCardHighLight(this.seatNo, this.cards, this.card1, this.card2);
            setPersonHandlerCardHighLight(this.seatNo, this.cards, this.card1, this.card2);
            sendChipAnimation(this.seatNo, this.whichPot, this.potMoney, this.index, this.count, true);
        }
    }
}
