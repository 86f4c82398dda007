package com.seltebex.texaspoker.sv.gcm;

public class GcmConstants {
	public static final String GCM_INTENT = "gcm";

	public static final String GCM_PREFS_NAME = "gcm";
	public static final String GCM_PREFS_KEY = "data";

	public static final String GCM_JSON_AMF = "amf";
	public static final String GCM_JSON_TITLE = "title";
	public static final String GCM_JSON_TEXAS = "texas";
	public static final String GCM_JSON_VIEWTYPE = "vtype";
	public static final String GCM_JSON_METHOD = "method";
	public static final String GCM_JSON_PARAMS = "params";
	
	public static final String GCM_JSON_PID = "pid";
	public static final String GCM_JSON_APS = "aps";
	public static final String GCM_JSON_ALERT = "alert";
	public static final String GCM_JSON_BADGE = "badge";

	// for applinkActivity intent
	public static final String APPLINK_INTENT = "applink";
	public static final String APPLINK_VTYPE = "vtype";
	public static final String APPLINK_METHOD = "amfmethod";

	public static final String APPLINK_PREFS_NAME = "applink";
	public static final String APPLINK_PREFS_KEY = "data";

	public static final String AMF_SERVER = "TexasPushCallback";

	/**
	 * error flag
	 */
	// conn fail
	public static final int APPLINK_RETURN_NO_11 = -11;
	// in Router, but Router doesn't open
	public static final int APPLINK_RETURN_NO_12 = -12;
	// in Road, but Road doesn't open
	public static final int APPLINK_RETURN_NO_13 = -13;
	// in logic method, but method fail
	public static final int APPLINK_RETURN_NO_14 = -14;
	// complete it out time, but unknown err !!(error obtain)
	public static final int APPLINK_RETURN_NO_15 = -15;
	// from lobby . (0)
	public static final int APPLINK_RETURN_NO_16 = -16;

	/**
	 * viewtype for push (position)
	 */
	// gold 大厅切换 ROOMLIST
	public static final int ROOMLIST_1 = 11;
	public static final int ROOMLIST_2 = 12;
	public static final int ROOMLIST_3 = 13;
	public static final int ROOMLIST_4 = 14;
	public static final int ROOMLIST_5 = 15;
	// shop列表
	public static final int SHOP_CHIPS = 16;
	public static final int SHOP_COINS = 17;
	public static final int SHOP_VIP = 18;
	public static final int SHOP_EMOTICONS = 19;
	// tournament lobby
	public static final int TOURNAMENT_DALIY = 20;
	public static final int TOURNAMENT_WEEK = 21;
	public static final int TOURNAMENT_SIT_OR_GO = 22;
	// 朋友
	public static final int FRIEND = 23;
	// 世界排行榜
	public static final int WORLD_RANK = 24;
	// message
	public static final int MESSAGE = 25;
	// personal_info
	public static final int PERSONAL_INFO = 26;

	// setting
	public static final int SETTING = 27;

	/**
	 * Activity slots 1-5 lie below the view types, so these never clash with them.
	 */
	public static final int ACTIVITY_1 = 1;
	public static final int ACTIVITY_2 = 2;
	public static final int ACTIVITY_3 = 3;
	public static final int ACTIVITY_4 = 4;
	public static final int ACTIVITY_5 = 5;

	/**
	 * 要传给后台的值
	 */
	// 这个是用于输入框模式下的 打开软键盘
	public static int vtype = 0;

	// 用于添加筹码，在gamelogic中有 给 applinkchips会append ","
	public static String applinkChips;

	// 发送的msg内容
	public static String sendChipMsg;

	// 解析失败后的返回
	public static int applinkReturnNo;

}
