/*
 * Holds the protocol's shared constants: byte error codes reported by the server, short command
 * numbers carried in the packet header's command field, the header flag text, the string charset
 * and int sync-type codes. Client request commands sit in the 0x1000 and 0x5000 ranges and server
 * notifications in the 0x4000 and 0x6000 ranges. Each value must match what the server sends or
 * expects. All are static final primitives or strings, so the compiler copies their values into
 * every class that uses them, and changing one means recompiling all callers.
 */
package com.seltebex.texaspoker.sv.communication;

/**
 * 定义网络通信常量
 * 
 */

public final class CommandConstant {
	/** 客户端与服务器约定的消息版本, 用于请求信息包*/
	public final static byte MAIN_VERSION = 1, SUB_VERSION = 1, SERVER_COMMAND_ERR_SEAT_INVALID = 1,
			SERVER_COMMAND_ERR_BUY_IN_ERR = 2, SERVER_COMMAND_ERR_ROOM_INVALID = 3, SERVER_COMMAND_ERR_REACH_MAX_SEAT = 4, SERVER_COMMAND_ERR_PLAYER_ALREAD_SIT_DOWN = 5,
					SERVER_COMMAND_ERR_PLAYER_IN_NEW_TAB = 6, SERVER_COMMAND_ERR_PLAYER_TOKEN_ERR = 7, SERVER_COMMAND_ERR_PLAYER_NO_STAT = 8,
					SERVER_COMMAND_ERR_LOGIN_ERR = 9, SERVER_COMMAND_ERR_NO_ENOUGH_GOLDCOIN = 10, SERVER_COMMAND_ERR_BUY_ARGS_ILLEGALITY = 11,
					SERVER_COMMAND_ERR_CHANGE_PROP = 12, SERVER_COMMAND_ERR_ADD_FRIEND_FID_ILLEGALITY = 13, SERVER_COMMAND_ERR_ADD_FRIEND_IS_ALREADY_FRIENDS = 14,
					SERVER_COMMAND_ERR_SEND_FEE_ID_ILLEGALITY = 15, SERVER_COMMAND_ERR_SEND_FEE_MONEY_ERR = 16, SERVER_COMMAND_ERR_SEND_FEE_PLAYER_CANNOT_ACCEPT = 17,
					SERVER_COMMAND_ERR_LOGIN_ROOM_ERR = 18, SERVER_COMMAND_ERR_COMPETE_ROOM_SIT_DOWN_ERR = 19, SERVER_COMMAND_ERR_SIGN_IN_ERR = 20,
					SERVER_COMMAND_ERR_QUERY_SIGN_IN_HISTORY_ERR = 21, SERVER_COMMAND_ERR_QUICK_START_ERR = 22, SERVER_COMMAND_ERR_PLAYER_GAMEMONEY_ILLEGALITY = 23,
					SERVER_COMMAND_ERR_POKER_SLOT_MACHINE_MONEY_ERR = 37;
	/**
	 * Error codes continue from the list above, out of numeric order: 37 is declared there, while
	 * 24 through 29 are declared one by one here, so a code's place in the file says nothing about
	 * its value. MAIN_VERSION, SUB_VERSION and SERVER_COMMAND_ERR_SEAT_INVALID all equal 1, so a
	 * bare byte cannot tell them apart without knowing which field it came from.
	 */
	public final static byte SERVER_COMMAND_ERR_NORMAL_START_ERR = 24;
	/**
	 * As bytes, error codes must stay within -128 to 127; a code of 200 would need a cast and
	 * would read back as -56.
	 */
	public final static byte	SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_MONEY = 26;
	public final static byte   SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_STARTED = 25;
	public final static byte SERVER_COMMAND_ERR_BANKRUPT_HELP = 29;
	
	
	public final static byte  SERVER_COMMAND_ERR_TASK_AWARD_ERR = 28;
	/**赛事房间匹配ID错误***/
	public final static byte  SERVER_COMMAND_ERR_CHAMPIONSHIP_MATCH_ID_ERROR = 27;
	
	/**与服务器之间通信的约定常量命令*/
	public final static String HEADER_START_FLAG = "LT";
	/**遗传版本使用编码*/
	public final static String Charset = "utf-8";
	//********以下为与服务器通信内容命令*********
	public final static short Cmd_Client_Login = 0x1001, Cmd_Client_Logout = 0x1002,
			Cmd_Client_Sitdown = 0x1003, Cmd_Client_ChipIn = 0x1005, Cmd_Client_Chat = 0x1006,
			Cmd_Client_Standup = 0x100a, Cmd_Client_Give_Money = 0x100f, Cmd_Client_Add_Friend = 0x100b,
			Cmd_Client_Change_Prop = 0x1013, Cmd_Client_Enter_Room = 0x1012, Cmd_Client_Buy_Property = 0x1011,
			Cmd_Client_Delete_Messages = 0x1015, Cmd_Client_Active = 0x1014, Cmd_Client_Room_List = 0x5003,
			Cmd_Client_Room_List_New = 0x5008,
			Cmd_Client_Level_Data = 0x5002, Cmd_Client_Check_BankruptTimes = 0x1038, Cmd_Client_Online_Reward = 0x1019,
			Cmd_Client_Get_BankruptHelp = 0x102c;

	/**
	 * Declared apart from the other client commands; 0x101e, declared further down, is the next
	 * value after it.
	 */
	public final static short Cmd_Client_COMMAND_GAME_QUICK_STAR = 0x101d;

	//手机端登录请求
	public final static short Cmd_Client_Facebook_Login = 0x5006, Cmd_Client_Mobile_Registe = 0x5001,Cmd_Client_Mobile_Login = 0x5004;
	
	//服务器通知客户端的节点名
	public final static short Cmd_Server_Mobile_Registe_Suc = 0x6001, Cmd_Server_Mobile_Error = 0x6000,
			Cmd_Server_Lelvel_Data = 0x6002, Cmd_Server_Room_List = 0x6003, Cmd_Server_Mobile_Login_Suc = 0x6004,
			Cmd_Server_Room_List_New = 0x6008,
			Cmd_Server_Mobile_Login_To_Room = 0x6005;

	//基本功能房间的通讯通知
	public final static short Cmd_Server_Error_Request = 0x4000, Cmd_Server_No_The_Player = 0x4001, Cmd_Server_Back_Hall = 0x4020,Cmd_Server_Add_Friend = 0x4021,Cmd_Server_Add_Friend_Success = 0x4022,Cmd_Server_Entry_Room_Success = 0x4002, Cmd_Server_Login_Success = 0x4003,
	Cmd_Server_Sitdown_Success = 0x4006, Cmd_Server_Standup = 0x4007, Cmd_Server_Broast_Begin = 0x4009, Cmd_Server_End_Game = 0x4013,
	Cmd_Server_Edge = 0x4012, Cmd_Server_Open_Third = 0x400b, Cmd_Server_Open_Forth = 0x400c,
	Cmd_Server_Open_Fifth = 0x400d, Cmd_Server_ChipIn = 0x400e, Cmd_Server_Fast_End_Game_Show_AllPokers = 0x4011,
	Cmd_Server_End_Show = 0x4014,
	Cmd_Server_Give_Money = 0x4028,Cmd_Server_User_UpGrade = 0x402c,Cmd_Server_User_Achievement = 0x402d,Cmd_Server_Pop_Player = 0x402a,Cmd_Server_Buy_Prop_Success = 0x402e,
	Cmd_Server_User_Change_Prop = 0x402f,Cmd_Server_Change_Prop_Multi = 0x4030,Cmd_Server_System_Message = 0x401d,//系統通知
	Cmd_Server_Chat = 0x4016, Cmd_Server_Control_Panel = 0x400f,
	Cmd_Server_Bankrupt_Help = 0x4043,
	Cmd_Server_No_End_Auto_Close = 0x4015, Cmd_Server_Syn_Player_Info = 0x4042, 
	Cmd_Server_Online_Time = 0x403d, Cmd_Server_PLAYER_PROP_DATA = 0x407d, Cmd_Server_PLAYER_PROP_RESULT = 0x407e;
	/**
	 * Every short here must stay at or under 0x7FFF to fit without a cast, and the largest in the
	 * class, 0x6008 above, is well inside that. A value such as 0x8001 would need a cast and would
	 * read back from the header as -32767.
	 */
	public final static short Cmd_Server_Continue_Login_Reward = 0x4055;
	public final static short	Cmd_Server_AUTO_BUYIN = 0x406f;
	public final static short  Cmd_Server_AUTO_BUYIN_MAX = 0x4070 ;
	public final static short Cmd_Server_Bankrupt_Check = 0x4068;
	public final static short Cmd_Server_Online_Reward = 0x403c;
	public final static short SERVER_COMMAND_FIRST_CHARGE_ACTIVITY = 0x4064;//首次充值活动同步
	//与服务器通讯各项命令
	public final static short 	 SERVER_COMMAND_CLIENT_ILLEGAL = 0x408B;
	/**
	 * Values below are not kept in order, so before adding one, search the whole class: two
	 * commands sharing a value could not be told apart when received.
	 */
	public final static short SERVER_COMMAND_COMPETE_TAXIS = 0x4031;//比赛场里面排行榜
	public final static short CMD_SERVER_COMMAND_COMPETE_BLIND_VALUE = 0x4032;
	public final static short CMD_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN = 0x4033;
	public final static short CMD_SERVER_COMMAND_BROADCAST_MAIN_BANK = 0x4037;//主资金池同步

	public final static short CMD_CLIENT_COMMAND_USER_BUY_ALL_HAPPY = 0x1016;//用户购买一切开心
	public final static short CMD_CLIENT_COMMAND_USER_CLICK_STATISTICS = 0x101C;
	public final static short CMD_SERVER_COMMAND_USER_BUY_ALL_HAPPY = 0x4035;//一切开心购买结果
	public final static short CMD_SERVER_COMMAND_USER_GET_ALL_HAPPY = 0x4036;//一切开心领取奖励
	public final static short SERVER_COMMAND_MAINTAIN_INFO = 0x4027; //维护信息同步
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_GAME_FINISH = 0x404F;//玩牌结束，通知客户端游戏结束处理
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING = 0x404E;//服务器同步自己的排名
	public final static short CMD_SERVER_COMMAND_SHOW_HANDLER_CARDS = 0x4047;//开牌动作
	public final static short CMD_CLIENT_SHOW_HANDLER_CARDS = 0x1021; //客户端分送开牌动作
	public final static short CMD_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST = 0x404C;// 服务器返回比赛列表
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_APPLY = 0x404D;//申请比赛的结果返回
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST = 0x4050;//通知坐下成功后给服务器发送
	public final static short CMD_CLIENT_PLAYER_PROP_DATA = 0x1046; //客户端重新请求大转盘次数
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST = 0x4051;//广播比赛信息
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME = 0x4053;//系统时间
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_CHANGE_ROOM_MSG = 0x4054;//比赛合桌同步
	/**
	 * These sync-type codes are ints in a value space separate from the command numbers. Only 1 to
	 * 4 and 9 are defined, so a received 5 through 8 matches no constant here.
	 */
	public final static int  SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION = 1;//同步互动动画
	public final static int  SERVER_COMMAND_SYN_TYPE_GAME_MONEY = 2;//同步游戏币
	public final static int  SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN = 3;//同步游戏钻石
	public final static int  SERVER_COMMAND_SYN_TYPE_EXPERIENCE = 4;//同步游戏经验 
	public final static int  SERVER_COMMAND_SYN_TYPE_VIP_LEVEL = 9; //同步VIP等级
	/**比赛服务器同步命令**/
	public final static short CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE = 0x4052;//客服端的排行榜变化
	/**
	 * Name prefixes vary (Cmd_, CMD_, CLIENT_, SERVER_), so the 0x1000 or 0x4000 range of a value
	 * is a steadier guide to its direction than its name.
	 */
	public final static short CLIENT_COMMAND_ACTIVITY_ROSES_HUNTER_DATA_REQ = 0x1060; //猎玫瑰活动信息更新
	public final static short CLIENT_COMMAND_ACTIVITY_TREE_DATA_REQ = 0x1063;//种树同步请求
	public final static short SERVER_COMMAND_ACTIVITY_TREE_MSG = 0x40AC;
	public final static short SERVER_COMMAND_ACTIVITY_TREE_DATA = 0x40AD;
	public final static short SERVER_COMMAND_CHAMPIONSHIP_START_BROADCAST = 0x405A;//比赛即将开始广播
	/**
	 * Though declared among commands, this is a byte error code alongside 1 to 37; 30 to 32 and 34
	 * to 36 have no constant in this class.
	 */
	public final static byte SERVER_COMMAND_ERR_INVITE_FRIEND_INTO_ROOM = 33; //邀请人进房间错误
	/**
	 * 0x101e comes right after 0x101d, the quick-start command declared earlier.
	 */
	public final static short Cmd_CLIENT_COMMAND_GAME_NORMAL_START = 0x101e;//普通快速开始
	//卡牌活动
	public final static short CMD_SERVER_COMMAND_ACTIVITY_CARDTYPE_DATA_SYNC = 0x409C;
	public final static short CLIENT_COMMAND_USER_BANK_REQ = 0x105A;//银行
	public final static short SERVER_COMMAND_ACTIVITY_ROSES_HUNTER_MSG = 0x40A9;//猎玫瑰返回
	public final static short SERVER_COMMAND_ACTIVITY_ROSES_HUNTER_DATA = 0x40AA;//猎玫瑰同步
	public final static short CLIENT_COMMAND_ACTIVITY_CARDTYPE_DATA_REQ = 0x1059;//客户端发送请求
	public final static short SERVER_COMMAND_CHAMPIONSHIP_MATCH_BROADCAST = 0x4071;//SNG开始和SNG信息下发
	public final static short SERVER_COMMAND_TIMEOUT_AUTO_ACTION = 0x4098;//自动操作
	public final static short CMD_CLIENT_COMMAND_PLAYER_GET_CHAMPIONSHIP_LIST = 0x1026;//请求比赛列表
	//服务器返回比赛排行数据
	public final static short CMD_CLIENT_COMMAND_PLAYER_GET_CHAMPIONSHIP_LIST_NEW = 0x106A;//新请求比赛列表
	/**
	 * Server values 0x40B5 and 0x40B6 are adjacent, and the client request 0x106A is declared just
	 * above them.
	 */
	public final static short CMD_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST_NEW = 0x40B5;//返回新比赛列表
	public final static short CMD_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST_WEEKLY_NEW = 0x40B6;//返回新比赛列表-阶段赛
	
	//客户端申请比赛
	public final static short CMD_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY = 0x1027;//申请比赛
	/**
	 * Like the rest, this value goes into the header's 2-byte command field, which
	 * CommandHeader.encode writes little-endian, so 0x409A goes out as 0x9A then 0x40.
	 */
	public final static short SERVER_COMMAND_PAUSE_ONLINE_TIME = 0x409A;//暂停时间同步
	public final static short CMD_CLIENT_COMMAND_CHAMPIONSHIP_RANKING_LIST = 0x1028;//申请排行数据
	public final static short CMD_CLIENT_COMMAND_CHAMPIONSHIP_TIME = 0x1029;//获取系统时间
	public final static short CLIENT_COMMAND_TIMEOUT_AUTO_ACTION_CANCEL = 0x1058;//超时自动托管取消
	public final static short CLIENT_COMMAND_SLOT_MACHINE_REQ = 0x1037;//拉霸方块请求
	public final static short CMD_SERVER_COMMAND_SLOT_MACHINE_RESULT = 0x4065;//拉霸方块结果
	public final static short CMD_SERVER_COMMAND_SLOT_MACHINE_POTS_SYN = 0x4066;//拉霸方块奖池同步
	public final static short SERVER_COMMAND_SLOT_MACHINE_WINNER_MSG = 0x4067;//拉霸方块中奖的玩家信息
	/**
	 * 0x40BB through 0x40BD below are consecutive server values; 0x106F is the only client command
	 * among them.
	 */
	public final static short CLIENT_COMMAND_TRY_TO_LOGOUT_SIT_AND_GO_MATCH = 0x106F;
	public final static short SERVER_COMMAND_SIT_AND_GO_MATCH_REFUND = 0x40BB;
	public final static short SERVER_COMMAND_SIT_AND_GO_MATCH_RANKING = 0x40BC;
	public final static short SERVER_COMMAND_SIT_AND_GO_MATCH_STATUS = 0x40BD;
	public final static short SERVER_COMMAND_USER_BANK_RESULT = 0x409E;
	public final static short CMD_SERVER_COMMAND_ACTIVITY_CARDTYPE_DATA = 0x409D;
	
	/**
	 * 0x40C3 is the highest 0x4000-range value in this class, so a new server command above it
	 * cannot collide with one listed here.
	 */
	public final static short SERVER_COMMAND_CHAT_DISABLED = 0x40C3;//禁言
	public final static short CMD_CLIENT_COMMAND_LEAVING_TIPS = 0x104B;//掉线提示
	public final static short CMD_SERVER_COMMAND_LEAVING_TIPS = 0x4082;
	public final static short CMD_CLIENT_PLAYER_PROP_ACTIVITY = 0x1047;
	public final static short Cmd_Server_Command_Poker_System_Msg_Bankrupt= 0x40B4; //破产系统提示
}
