package com.seltebex.texaspoker.sv.communication;

/**
 * Nested constant holder classes that describe the byte field positions of
 * the various server and client commands.
 */
public class CommandBody {

	/** 客户端请求进入房间 */
	public static final class Enum_Client_Enter_Room {
		/**
		 * Declared out of numeric order. RoomID is key 1 and RoomType is key 2.
		 */
		public static final byte RoomType = 2;// 房间类型
		public static final byte RoomID = 1;// 请求进入房间ID
	}

	/** 服务器端房间信息 */
	public static final class Enum_Server_Room_List {
		/**
		 * Keys in this class run from 1 to 22 and are declared in no numeric order. Adding a field
		 * needs a number not already used here.
		 */
		public static final byte RoomNum = 1;// 房间数量
		public static final byte RoomId = 3;// 房间ID
		/**
		 * Key 21 is the highest here but is declared near the top, so read the numbers rather than
		 * the layout when looking for a free key.
		 */
		public static final byte Flag = 21; // 非快速开始标记
		public static final byte RoomType = 4;// 房间类型
		public static final byte FastRoomFlag = 5;// 快速开始标识
		public static final byte MaxPlayer = 6;// 最大玩家数
		public static final byte TimeoutSecond = 7;// 超时秒数
		public static final byte IP = 8;// 房间ip
		public static final byte Port = 9;// 房间端口
		public static final byte SmallBlind = 10;// 小盲注
		public static final byte BigBlind = 11;// 大盲注
		/** 当前在房间的人数 */
		public static final byte CurrentPlayerNum = 12;
		/** 当前还在房间的观众数 */
		public static final byte OnlookerNum = 13;
		/** 最小买入 */
		public static final byte MinBuyIn = 14;
		/** 最大买入 */
		public static final byte MaxBuyIn = 15;
		/** 动态循环房间信息 */
		public static final byte LoopRoomInfo = 18;
		/** 房间名字长度 */
		public static final byte RoomNameLen = 16;
		/** 房间名字 */
		public static final byte RoomName = 17;
		/** 启动时间 */
		public static final byte Time = 20;
		/** 房间类型 */
		public static final byte Type = 19;
		/** 房间状态 */
		public static final byte RoomFlag = 22;
	}

	/** 新手机用户登入 */
	public static final class Enum_Client_Mobile_Player_Login {
		/**
		 * Each length key comes just before the key of the data it measures: 1 before 2, and 3
		 * before 4.
		 */
		public static final byte PlayerNameLen = 1;
		public static final byte PlayerName = 2;
		public static final byte PasswordLen = 3;
		public static final byte Password = 4;
	}

	/** 客户端获取房间列表 */
	public static final class Enum_Client_Room_LIst {
		/**
		 * This is the only key for this command.
		 */
		public static final byte RoomType = 1;
	}

	/**
	 * This class is declared without static, unlike most of its siblings. Its fields are
	 * compile-time constants, so they are still read through the class name.
	 */
	public final class Enum_Client_Game_Normal_Start {
		/** 人数标志 */
		public static final byte PlayerNum = 1;
		/** 是否是快速开始标识 */
		public static final byte FastRoom_Flag = 2;
		/** 小盲注 */
		public static final byte Small_Blind_value = 3;
	}

	/**
	 * This class is also declared without static. Its single key is 1.
	 */
	public final class Enum_Client_Game_Quick_Start {
		/** 快速开始标识 */
		public static final byte Room_Flag = 1;
	}

	/** 注册返回信息 */
	public static final class Enum_Server_Mobile_Login_Success {
		/**
		 * Keys 1 to 19 follow one another, then the numbering jumps to 100, 101 and 102 and again
		 * to 110 through 115. New keys in the gaps must not collide with these.
		 */
		public static final byte UserType = 2;// 用户类型
		public static final byte UserId = 1;// 用户ID
		public static final byte Sex = 3;// 性别
		public static final byte GameMoney = 4;// 游戏币
		public static final byte GameGold = 5;
		public static final byte Experience = 6; // 经验
		public static final byte Level = 7; // 等级
		public static final byte Lose = 8; // 输局数
		public static final byte Win = 9; // 赢局数
		public static final byte Discard = 10; // 弃牌数
		public static final byte VipFlag = 11; // vip标识
		public static final byte CurrentProps = 12; // 当前道具
		public static final byte DualExptime = 13; // 双倍经验时间
		public static final byte MaxWinMoney = 14; // 最大赢取金额
		public static final byte BestWin = 15; // 最佳赢牌
		public static final byte NickNameLen = 16;// 昵称长度
		public static final byte NickName = 17; // 昵称
		public static final byte CityLen = 18;// 城市长度
		public static final byte City = 19;// 城市
		/**
		 * Logo, EmailLen and Email use keys 100 to 102. The keys 110 to 115 that follow are the
		 * best-win type and its five cards.
		 */
		public static final byte Logo = 100;// 头像
		public static final byte EmailLen = 101;// 邮箱长度
		public static final byte Email = 102;// 邮箱
		public static final byte BestWinType = 110;
		/**
		 * The five best-win cards use keys 111 to 115 in card order.
		 */
		public static final byte BestWinCard1 = 111;
		public static final byte BestWinCard2 = 112;
		public static final byte BestWinCard3 = 113;
		public static final byte BestWinCard4 = 114;
		public static final byte BestWinCard5 = 115;
	}

	/** 服务器分配的房间信息 */
	public static final class Enum_Server_Entry_Room_Success {
		/**
		 * This class shares key numbers with Enum_Server_Login_To_Room for the same fields: 18 to
		 * 28, 29 to 77 and 101, 102, 110 to 112. A key changed in one class and not the other
		 * makes the two commands disagree.
		 */
		public static final byte RoomID = 18;// 房间id
		public static final byte RoomType = 19;// 房间类型
		public static final byte FastRoomFlag = 20;// 快速房间标识，1是快速，
		public static final byte RoomMaxPlayerNum = 21; // 房间最大玩家人数
		public static final byte RoomPlayerNum = 22; // 玩家人数，取决于房间内玩家数
		public static final byte RoomOnlookerNum = 23; // 观众人数，取决于房间内玩家数
		public static final byte TimeoutSecond = 24; // 座次限制时间，单位秒
		public static final byte SmallBlind = 25; // 小盲注
		public static final byte BigBlind = 26; // 大盲注
		public static final byte MinBuyin = 27; // 最小买入金额
		public static final byte MaxBuyin = 28; // 最大买入金额

		/**
		 * The player fields use keys 38 to 50 and are declared out of order. The length key 47
		 * comes just before its name key 48.
		 */
		public static final byte PlayerNameLen = 47; // 玩家姓名长度
		public static final byte PlayerName = 48;
		public static final byte PlayerWin = 43;
		public static final byte PlayerLose = 44;
		public static final byte PlayerDiscard = 45;// 放弃数量
		public static final byte PlayerExperience = 46;// 玩家经验
		public static final byte PlayerVipFlag = 38;// 玩家vip标识
		/**
		 * PlayerType and PLayerLogo use keys 101 and 102, which are above the loop keys 75 to 77.
		 */
		public static final byte PlayerType = 101;
		public static final byte PLayerLogo = 102;

		/**
		 * The length key 49 comes just before the name key 50, although the name is declared
		 * first.
		 */
		public static final byte FaceBookName = 50;
		public static final byte FaceBookNameLength = 49;

		public static final byte CurrentProp = 39;
		public static final byte BankRoll = 40;
		public static final byte TotalMoney = 41;
		public static final byte PlayerID = 42;

		/** 在线用户 */
		public static final byte UserCount = 34;
		/** 玩家自身座位号，范围[0-9]服务器分配座位号 */
		public static final byte SeatNo = 35;// (byte)玩家自身座位号，范围[0-9]
		/** 玩家状态，1-101,2-103 */
		public static final byte Status = 36;// 玩家当前状态，(byte)
		/** 玩家性别，0-未知，1-男，2-女 */
		public static final byte PlayerGender = 37;// (byte)玩家性别
		/** 牌局状态 */
		public static final byte State = 54;
		/** 庄家位置 */
		public static final byte DealerButton = 55;// (byte)庄家位置
		/** 小盲注玩家座位 */
		public static final byte SmallBlindPlace = 56;// (byte)小盲注玩家座位
		/** 大盲注玩家座位 */
		public static final byte BigBlindPlace = 57;// (byte)大盲注玩家座位
		/** 计时器位置 */
		public static final byte TimerLocation = 58;// (byte)计时器位置
		/** 牌数据长度 */
		public static final byte CardNum = 59;// (byte)牌数据长度
		/** 牌数据 */
		public static final byte CardData = 60;// (byte[])牌数据，byte[7]
		/** 底池注数据长度 */
		public static final byte BetDataNum = 61;// (byte)底池注数据长度
		/** 底池注数据 */
		public static final byte BetID = 62;// (byte)底池注数据
		/** 底池注数据 */
		public static final byte BetValue = 63;// (short)底池注数据
		/** 底池数据长度 */
		public static final byte PotDataNum = 64;// (byte)底池数据长度
		/** 底池数据 */
		public static final byte PotID = 65;// (byte)底池数据
		/** 底池数据 */
		public static final byte PotValue = 66;// (int)底池数据
		/** 玩家牌标识 */
		public static final byte CardFlag = 67;// (byte)玩家牌标识
		/** 玩家Card0 */
		public static final byte Card0 = 68;// (byte)玩家手牌0
		/** 玩家Card1 */
		public static final byte Card1 = 69;// (byte)玩家手牌1
		/** 玩家操作类型 */
		public static final byte PlayerActionType = 70;// (byte)玩家操作类型
		/** 本次操作金额AllIn */
		public static final byte AllInValue = 71;// (int)本次操作金额（AllIn）
		/** 本次操作金额Raise */
		public static final byte RaiseLowValue = 72;// (int)本次操作金额（Raise）
		/** 本次操作金额Raise */
		public static final byte RaiseHighValue = 73;// (int)本次操作金额（Raise）
		/** 本次操作金额Call */
		public static final byte CallValue = 74;// (int)本次操作金额（Call）
		/** ********循环处理player_info_t（长度、内容重复不定） */
		public static final byte LoopPlayerInfo = 75;
		/** ********循环处理bet_info_t（长度、内容重复不定） */
		public static final byte LoopBetInfo = 76;
		/** ********循环处理pot_info_t（长度、内容重复不定） */
		public static final byte LoopPotInfo = 77;

		/**
		 * The length key 51 comes just before the city key 52.
		 */
		public static final byte PlayerCity = 52;
		public static final byte PlayerCityLen = 51;
		/** IP的长度 */
		public static final byte IPLen = 32;
		/** IP */
		public static final byte IP = 33;
		/** name长度 */
		public static final byte NameLen = 30;
		/** name */
		public static final byte Name = 31;
		/**
		 * Port uses key 29, the lowest key in the room part of this command's second range.
		 */
		public static final byte Port = 29;
		/**
		 * Keys 110 to 112 carry a combined city-and-device length, then the device length and the
		 * device data.
		 */
		public static final byte CityAndDeviceLen = 110;
		public static final byte PlayerDeviceLen = 111;
		public static final byte PlayerDevice = 112;
	}

	/** 服务器房间循环信息 */
	public static final class Enum_Server_Login_Success {
		/**
		 * This class numbers its fields 1 to 26 on its own. These keys do not line up with the
		 * Entry_Room or Login_To_Room keys for fields of the same name.
		 */
		public static final byte RoomID = 1;// 房间id
		public static final byte UserCount = 2;// 在线用户
		public static final byte SeatNo = 3;// 玩家自身座位号，范围[0-9]
		public static final byte Status = 4;
		public static final byte BankRoll = 5;
		public static final byte TotalMoney = 6;
		public static final byte UserID = 7;
		public static final byte Win = 8;
		public static final byte Lose = 9;
		public static final byte Experience = 10;
		public static final byte NicknameLength = 11;
		public static final byte Nickname = 12;
		public static final byte UsernameLength = 13;
		public static final byte Username = 14;
		public static final byte State = 15;
		public static final byte DealerButton = 16;
		public static final byte SmallBlind = 17;
		public static final byte BigBlind = 18;
		public static final byte TimerLocation = 19;
		/*********** ****定长卡牌数据*********** */
		public static final byte CardNum = 20; // 牌数据长度
		/**
		 * Per the existing comment, the card data is a fixed block of 7 bytes with its length
		 * under key 20.
		 */
		public static final byte CardData = 21; // 牌数据，byte[7]

		/** **************定长下注数据********************* */
		public static final byte BetDataNum = 22; // 下注数据长度
		/**
		 * Each bet entry is an id under key 23 and a value under key 24. The entry count is under
		 * key 22.
		 */
		public static final byte BetID = 23; // 下注数据id
		public static final byte BetValue = 24; // 下注数据int
		/** ********状态表示，1-离线，2-Fold，3-Live，4-亮牌*********** */
		/** ********循环处理player_info_t（长度、内容重复不定） */
		public static final byte LoopPlayerInfo = 25;
		/** ********循环处理bet_info_t（长度、内容重复不定） */
		public static final byte LoopBetData = 26;
	}

	/** 服务器广播牌局开始 */
	public static final class Enum_Server_Broast_Begin {
		/** uint8_t 是这个用户牌用户数 */
		public static final byte UserCount = 1;
		/** uint8_t 是这个用户牌用户座位号 */
		public static final byte UserSeatNo = 2;
		/** int32_t 用户游戏币 */
		public static final byte UserGameMoney = 3;
		/** uint8_t Bankerseatno */
		public static final byte BankerSeatNo = 4;
		/** uint8_t SmallBlindPlayer */
		public static final byte SmallBlindPlayer = 5;
		/** uint8_t CurrSmallBlind */
		public static final byte CurrSmallBlind = 6;
		/** uint8_t BigBlindPlayer */
		public static final byte BigBlindPlayer = 7;
		/** uint8_t CurrBigBlind */
		public static final byte CurrBigBlind = 8;
		/** uint8_t[2]牌数据 */
		public static final byte UserPoker1 = 9;
		/** uint8_t[2]牌数据 */
		public static final byte UserPoker2 = 10;
		/** uint8_t Timer */
		public static final byte TimerSeatNo = 11;
		/** uint8_t*/
		public static final byte ActionType = 12;
		/** uint32_t*/
		public static final byte CallMoney = 13;
		/** uint32_t*/
		public static final byte MinMoney = 14;
		/** uint32_t*/
		public static final byte MaxMoney = 15;
		/** uint32_t*/
		public static final byte AllInMoney = 16;
		/** uint8_t  开心6张牌标记（0:没有6张牌 1:有6张牌）*/
		public static final byte HappyNextFlag = 17;
		/** uint32_t*/
		public static final byte HappyIsBuy = 18;	
		/** uint32_t*/
		public static final byte HappySyncMoney = 19;	
		/**  uint8_t循环数据次数*/
		public static final byte RoundSum = 20;	
		/**  LoopUserGameInfo循环用户数据*/
		public static final byte LoopUserGameInfo = 21;	

	}

	/** 新手机用户登入成功 */
	public final class Enum_Server_Login_To_Room {
		/**
		 * Keys 1 to 17 match the user keys of Enum_Server_Mobile_Login_Success. Keys 18 onward
		 * match Enum_Server_Entry_Room_Success. The exceptions are City, Logo and Email, which use
		 * 103 to 107 here instead of 19 and 100 to 102.
		 */
		public static final byte UserId = 1;// 用户ID
		public static final byte UserType = 2;// 用户类型
		public static final byte Gender = 3;// 性别
		public static final byte GameMoney = 4;// 游戏币
		public static final byte GameGold = 5;
		public static final byte Experience = 6;// 经验
		public static final byte Level = 7;// 等级
		public static final byte Lose = 8;// 输局数
		public static final byte Win = 9;// 赢局数
		public static final byte Discard = 10;// 弃牌数
		public static final byte VipFlag = 11;// vip标识
		public static final byte CurrentProps = 12;// 当前道具
		public static final byte DualExptime = 13;// 双倍经验时间
		public static final byte MaxWinMoney = 14;// 最大赢取金额
		public static final byte BestWin = 15;// 最佳赢牌
		public static final byte NickNameLen = 16;// 昵称长度
		public static final byte NickName = 17;// 昵称
		public static final byte RoomID = 18;// 房间id
		public static final byte RoomType = 19;// 房间类型
		public static final byte FastRoomFlag = 20;// 快速房间标识，1是快速，(byte)
		public static final byte RoomMaxPlayerNum = 21; // 房间最大玩家人数
		public static final byte RoomPlayerNum = 22; // 玩家人数，(byte)取决于房间内玩家数
		public static final byte RoomOnlookerNum = 23; // 观众人数，(byte)取决于房间内玩家数
		public static final byte TimeoutSecond = 24; // 座次限制时间，(byte)单位秒
		public static final byte SmallBlind = 25; // 小盲注
		public static final byte BigBlind = 26; // 大盲注
		public static final byte MinBuyin = 27; // 最小买入金额
		public static final byte MaxBuyin = 28; // 最大买入金额

		/**
		 * This block is kept identical to the one in Enum_Server_Entry_Room_Success.
		 */
		public static final byte PlayerNameLen = 47; // 玩家姓名长度
		public static final byte PlayerName = 48;
		public static final byte PlayerWin = 43;
		public static final byte PlayerLose = 44;
		public static final byte PlayerDiscard = 45;// 放弃数量
		public static final byte PlayerExperience = 46;// 玩家经验
		public static final byte PlayerVipFlag = 38;// 玩家vip标识
		public static final byte PlayerType = 101;
		public static final byte PLayerLogo = 102;

		public static final byte FaceBookName = 50;
		public static final byte FaceBookNameLength = 49;

		public static final byte CurrentProp = 39;
		public static final byte BankRoll = 40;
		public static final byte TotalMoney = 41;
		public static final byte PlayerID = 42;

		/**在线用户*/
		public static final byte UserCount = 34;
		/**玩家自身座位号，范围[0-9]服务器分配座位号*/
		public static final byte SeatNo = 35;// (byte)玩家自身座位号，范围[0-9]
		/**玩家状态，1-101,2-103*/
		public static final byte Status = 36;//玩家当前状态，(byte)
		/**玩家性别，0-未知，1-男，2-女*/
		public static final byte PlayerGender = 37;// (byte)玩家性别
		/**牌局状态 */
		public static final byte State = 54;
		/**庄家位置 */
		public static final byte DealerButton = 55;// (byte)庄家位置
		/**小盲注玩家座位 */
		public static final byte SmallBlindPlace = 56;// (byte)小盲注玩家座位
		/**大盲注玩家座位 */
		public static final byte BigBlindPlace = 57;// (byte)大盲注玩家座位
		/**计时器位置 */
		public static final byte TimerLocation = 58;// (byte)计时器位置
		/**牌数据长度 */
		public static final byte CardNum = 59;// (byte)牌数据长度
		/**牌数据 */
		public static final byte CardData = 60;// (byte[])牌数据，byte[7]
		/**底池注数据长度 */
		public static final byte BetDataNum = 61;// (byte)底池注数据长度
		/**底池注数据 */
		public static final byte BetID = 62;// (byte)底池注数据
		/**底池注数据 */
		public static final byte BetValue = 63;// (short)底池注数据
		/**底池数据长度 */
		public static final byte PotDataNum = 64;// (byte)底池数据长度
		/**底池数据 */
		public static final byte PotID = 65;// (byte)底池数据
		/**底池数据 */
		public static final byte PotValue = 66;// (int)底池数据
		/**玩家牌标识 */
		public static final byte CardFlag = 67;// (byte)玩家牌标识
		/**玩家Card0 */
		public static final byte Card0 = 68;// (byte)玩家手牌0
		/**玩家Card1 */
		public static final byte Card1 = 69; // (byte)玩家手牌1
		/**玩家操作类型 */
		public static final byte PlayerActionType = 70;// (byte)玩家操作类型
		/**本次操作金额AllIn */
		public static final byte AllInValue = 71;// (int)本次操作金额（AllIn）
		/**本次操作金额Raise */
		public static final byte RaiseLowValue = 72;// (int)本次操作金额（Raise）
		/**本次操作金额Raise */
		public static final byte RaiseHighValue = 73;// (int)本次操作金额（Raise）
		/**本次操作金额Call */
		public static final byte CallValue = 74;// (int)本次操作金额（Call）
		/**********循环处理player_info_t（长度、内容重复不定） */
		public static final byte LoopPlayerInfo = 75;
		/**********循环处理bet_info_t（长度、内容重复不定） */
		public static final byte LoopBetInfo = 76;
		/**********循环处理pot_info_t（长度、内容重复不定） */
		public static final byte LoopPotInfo = 77;

		public static final byte PlayerCity = 52;
		public static final byte PlayerCityLen = 51;
		/** IP的长度 */
		public static final byte IPLen = 32;
		/** IP */
		public static final byte IP = 33;
		/** name长度 */
		public static final byte NameLen = 30;
		/** name */
		public static final byte Name = 31;
		public static final byte Port = 29;
		/**
		 * Keys 103 to 109 are used only in this class. They sit between the player keys 101 and
		 * 102 and the device keys 110 to 112.
		 */
		public static final byte CityLen = 103;// 城市长度
		public static final byte City = 104;// 城市
		public static final byte Logo = 105;// 头像
		public static final byte EmailLen = 106;// 邮箱长度
		public static final byte Email = 107;// 邮箱
		/**
		 * The player email is sent as a length under key 108, then the data under key 109.
		 */
		public static final byte PlayerEmailLen = 108;// 玩家邮箱长度
		public static final byte PlayerEmail = 109;// 玩家邮箱
		/**
		 * Keys 110 to 112 have the same meaning as in Enum_Server_Entry_Room_Success.
		 */
		public static final byte CityAndDeviceLen = 110;
		public static final byte PlayerDeviceLen = 111;
		public static final byte PlayerDevice = 112;
	}

	/** 服务器广播玩家站起 */
	public static final class Enum_Server_Standup {
		public static final byte SeatNo = 1;// 离桌的座位号
		public static final byte UserID = 2;// 玩家ID
		public static final byte GameMoney = 3;// 玩家游戏币
	}

	/** 客户端请求sitdown 坐下 */
	public static final class Enum_Client_Sitdown {
		public static final byte SeatNo = 1;// 玩家坐下座次
		/**
		 * BuyIn is a multiple of the big blind. For example, a value of 3 with a big blind of 100
		 * means a buy-in of 300.
		 */
		public static final byte BuyIn = 2;// 玩家买入数量::比例为大盲的倍数;例如3倍
		/**< 买入类型，0-真钱，1-金币 */
		public static final byte buyin_type = 3;
	}

	/** 服务器广播有人sitdown 坐下 */
	public static final class Enum_Server_Sitdown_Success {
		/**
		 * Keys 1 to 23 follow one another. Each length key comes just before its data: 15 and 16,
		 * 17 and 18, 19 and 20, 22 and 23.
		 */
		public static final byte SeatNo = 1;// 服务器分配的座位号
		public static final byte Status = 2; // 玩家状态
		public static final byte Gender = 3;// 性别
		public static final byte VipFlag = 4;// 玩家Vip属性
		public static final byte CurrentProps = 5;// 玩家当前道具
		public static final byte BankRoll = 6;
		public static final byte TotalMoney = 7; // 玩家游戏币数量
		public static final byte UserID = 8;// 玩家ID
		public static final byte UserType = 9;// 登入类型Fb、内置用户
		public static final byte UserLogo = 10;// 玩家Logo
		public static final byte Win = 11; // 玩家Win信息
		public static final byte Lose = 12; // 玩家Lose信息
		public static final byte Discard = 13;// 玩家Discard信息
		public static final byte Experience = 14;// 玩家经验值
		public static final byte NicknameLength = 15;// 玩家昵称长度
		public static final byte Nickname = 16; // 玩家昵称数据
		public static final byte UsernameLength = 17; // 玩家姓名长度
		public static final byte Username = 18; // 玩家姓名数据
		public static final byte CityLength = 19; // 城市长度
		public static final byte City = 20; // 城市数据
		public static final byte CityAndDeviceLen = 21; // 城市和设备长度
		public static final byte DeviceLength = 22; // 设备长度
		public static final byte Device = 23; // 设备数据

	}

	/** **********Client_ChipIn筹码下注信息**********/
	public static final class Enum_Client_ChipIn {
		public static final byte ChipInType = 1;//(byte)下注方式
		/**
		 * Per the existing comment, this amount leaves out BetTotalMoney.
		 */
		public static final byte ChipInMoney = 2;//(int)下注金额（不含BetTotalMoney）
	}

	/** **********Server_ChipIn筹码下注信息**********/
	public static final class Enum_Server_ChipIn {
		/**
		 * The server form of the chip-in reuses key 1 for the type. It adds status, id and amounts
		 * under keys 2 to 6.
		 */
		public static final byte ChipInType = 1;// (char)下注方式
		public static final byte UserStatus = 2;//(char) 玩家状态 1-101,2-103
		public static final byte UserID = 3;// (char) 玩家ID
		public static final byte BankRollLeft = 4;// (int) Bankroll剩余
		public static final byte ChipInValue = 5;// (int)下注金额
		public static final byte TotalChipInValue = 6;// (int)下注总金额
	}

	/** 服务器广播开第五张公共牌 */
	public static final class Enum_Server_Open_Fifth {
		public static final byte Poker = 1;
	}

	/** 服务器广播开第四张公共牌 */
	public static final class Enum_Server_Open_Forth {
		public static final byte Poker = 1;
	}

	/** 服务器广播开前三张公共牌 */
	public static final class Enum_Server_Open_Third {
		/**
		 * The three flop cards use keys 1 to 3 in dealing order.
		 */
		public static final byte Poker1 = 1;
		public static final byte Poker2 = 2;
		public static final byte Poker3 = 3;
	}

	/**
	 * Keys 1 to 7 describe the acting seat and its call, minimum, maximum, auto-call and all-in
	 * amounts.
	 */
	public static final class Enum_Server_Control_Panel {
		public static final byte TimerSeatNo = 1;
		public static final byte ActionType = 2;
		public static final byte CallMoney = 3;
		public static final byte MinMoney = 4;
		public static final byte MaxMoney = 5;
		public static final byte AutoCallMoney = 6;
		public static final byte AllInMoney = 7;
	}

	/** 数据属性 Enum_Server_Edge */
	public static final class Enum_Server_Edge {
		/**
		 * Key 4 marks the repeated pot entries. Key 2 is the count of those entries.
		 */
		public static final byte PotStartAt = 1; // byte
		public static final byte PotNum = 2; // byte
		public static final byte PotValue = 3;
		public static final byte LoopPot = 4;

	}
	
	/**游戏大赛快速赢**/
	public static final class Enum_Server_Fast_Win_Show_OpenPoker {
		public static final byte Card1 = 1;
		public static final byte Card2 = 2;
		public static final byte Card3 = 3;
		public static final byte Card4 = 4;
		public static final byte Card5 = 5;
	}

	/** **********Server 重新获取经验 */
	public static final class Enum_Server_Get_Level {
		/**
		 * Level entries repeat under key 4. Their count is under key 1.
		 */
		public static final byte Level_Num = 1;
		public static final byte Level = 2;
		public static final byte next_level_exp = 3;
		public static final byte Loop_Level = 4;
	}

	/** 数据属性 ****游戏正常结束 end_show_t */
	public static final class Enum_Server_End_Show {
		/**
		 * Key 2 is not used in this class. Keys 14 and 15 mark the repeated pot and player
		 * entries.
		 */
		public static final byte PotNum = 1; // byte

		public static final byte PotMoney = 3;
		public static final byte PlayerNum = 4;
		public static final byte SeatNo = 5;
		public static final byte PokerType = 6;
		public static final byte Poker1 = 7;
		public static final byte Poker2 = 8;
		public static final byte Poker3 = 9;
		public static final byte Poker4 = 10;
		public static final byte Poker5 = 11;
		public static final byte UserPoker1 = 12;
		public static final byte UserPoker2 = 13;
		public static final byte LoopPot = 14;
		public static final byte LoopPlayer = 15;
		public static final byte PotPos = 16;
		public static final byte PlayerId = 17;
		public static final byte CurrentMoney = 18;
		public static final byte HasExpCard = 19;
		public static final byte AddExp = 20;
		public static final byte TotalExp = 21;
		public static final byte Win = 22;
		public static final byte Lost = 23;
		public static final byte DisCard = 24;
		public static final byte WinPotIdsData = 25;
	}

	/** 数据属性 ****游戏未正常结束自动关闭 */
	public static final class Enum_Server_No_End_Auto_Close {
		/**
		 * Keys 1 to 16 are all used but are declared out of order. Keys 15 and 16 mark the
		 * repeated pot and player entries.
		 */
		public static final byte playerCount = 4; // byte
		public static final byte winnerId = 5; // byte
		public static final byte seatId = 7;
		public static final byte playerId = 6;
		public static final byte currentMoney = 8;
		public static final byte hasExpCard = 9;
		public static final byte addExp = 10;
		public static final byte totalExp = 11;
		public static final byte win = 12;
		public static final byte lose = 13;
		public static final byte disCard = 14;
		public static final byte LoopPotMoney = 15;
		public static final byte LoopPlayerCount = 16;
		public static final byte potCount = 2; // byte
		public static final byte potPos = 1; // byte
		public static final byte PotMoney = 3;
	}

	/** **********Server_MsgCount消息数目**********/
	public static final class Enum_Server_Message {
		public static final byte msgCount = 1;
	}

	/** **********Server_Chat聊天**********/
	public static final class Enum_Server_Chat {
		/**
		 * Key 3, the message length, comes just before key 4, the message.
		 */
		public static final byte UserID = 1;
		public static final byte Type = 2;
		public static final byte MsgLen = 3;
		public static final byte Msg = 4;
		public static final byte PlayerNameLen = 5;
		public static final byte PlayerName = 6;
	}

	/** **********Server_PopPlayer弹出桌面**********/
	public static final class Enum_Server_Pop_Player {
		/**
		 * Keys 1 to 5 are assigned in order, and LoopPlayer also holds the value 5.
		 */
		public static final byte UserNum = 1;
		public static final byte SeatNo = 2;
		public static final byte Type = 3;
		public static final byte UserID = 4;
		public static final byte GameMoney = 5;
		public static final byte LoopPlayer = 5;
	}

	/** 用户聊天数据 */
	public static final class Enum_Client_Chat {
		/**
		 * Unlike Enum_Server_Chat, the content here is key 3, and its length is key 6.
		 */
		public static final byte UserID = 1;
		public static final byte Type = 2;
		public static final byte PlayerNameLen = 4;
		public static final byte PlayerName = 5;
		public static final byte MsgLen = 6;
		public static final byte Content = 3;
	}

	/** Enum_Client_Login from client. */
	public final class Enum_Client_Login {
		/**
		 * The length keys 4 and 6 come just before the data keys 5 and 7.
		 */
		public static final byte RoomID = 1;
		public static final byte RoomType = 2;
		public static final byte UserID = 3;
		public static final byte UsernameLength = 4;
		public static final byte Username = 5;
		public static final byte TokenLength = 6;
		public static final byte Token = 7;
	}

	/** Enum_Client_Facebook_Login from client. */
	public final class Enum_Client_Facebook_Login {
		/**
		 * This command's keys start at 0, not 1. Each length key is odd and comes just before its
		 * even data key, from 1 and 2 up to 15 and 16.
		 */
		public static final byte PlayerId = 0;
		public static final byte FacebookNameLen = 1;
		public static final byte FacebookName = 2;
		public static final byte TokenKeyLen = 3;
		public static final byte TokenKey = 4;
		public static final byte ClientTypeLen = 5;
		public static final byte ClientType = 6;
		public static final byte ClientVersionLen = 7;
		public static final byte ClientVersion = 8;
		public static final byte RegionLen = 9;
		public static final byte Region = 10;
		public static final byte LanguageLen = 11;
		public static final byte Language = 12;
		public static final byte DeviceLen = 13;
		public static final byte Device = 14;
		public static final byte SoftwareVersionLen = 15;
		public static final byte SoftwareVersion = 16;
	}

	/** Enum_Server_Error from Server. */
	public static final class Enum_Server_Error {
		public static final byte Code = 1;
	}

	public static final class Enum_Server_Bankrupt {
		/**
		 * Enum_Server_Bankrupt_Help uses the same four keys 1 to 4 for the same names.
		 */
		public static final byte CURRENT_TIMES = 1;
		public static final byte SUBSIDY_MONEY = 2;
		public static final byte TOTAL_TIMES = 3;
		public static final byte GAME_MONEY = 4;
	}

	public static final class Enum_Server_Bankrupt_Check {
		public static final byte BANKRUPT_TIMES = 1;
		public static final byte HELP_TIMES = 2;
	}

	public static final class Enum_Server_Bankrupt_Help {
		public static final byte CURRENT_TIMES = 1;
		public static final byte SUBSIDY_MONEY = 2;
		public static final byte TOTAL_TIMES = 3;
		public static final byte GAME_MONEY = 4;
	}

	public static final class Enum_Server_Syn_Player_Info {
		/**
		 * These are sync type codes 0 to 6, not field keys. A receiver tells them apart by value,
		 * so each must stay unique.
		 */
		public static final byte SERVER_COMMAND_SYN_TYPE = 0;
		public static final byte SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION = 1;
		public static final byte SERVER_COMMAND_SYN_TYPE_GAME_MONEY = 2;
		public static final byte SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN = 3;
		public static final byte SERVER_COMMAND_SYN_TYPE_EXPERIENCE = 4;
		public static final byte SERVER_COMMAND_SYN_TYPE_VIP_LEVEL = 5;
		public static final byte SERVER_COMMAND_SYN_TYPE_VIP_FLAG = 6;
	}

	/** **********Client_Buy_Property买道具***********/
	public final class Enum_Client_Buy_Property {
		/**
		 * LoopPlayerId, key 5, marks repeated receiver ids, next to the single receiver under key
		 * 4.
		 */
		public static final byte PropType = 1;// (byte) 道具类型
		public static final byte PropId = 2;// (int)道具编号
		public static final byte Count = 3;// (int)数量
		public static final byte PlayerId = 4;// （int） 接收者ID
		public static final byte LoopPlayerId = 5;// （int） 接收者IDS

	}

	/** **********Server_Buy_Prop买道具信息***********/
	public final class Enum_Server_Buy_Prop {
		public static final byte PropType = 1;// (byte) 道具类型
		public static final byte BuyType = 2;// （byte） 购买道具类型
		public static final byte PropId = 3;// (int) 道具编号
		public static final byte GameMoney = 4;// （int）剩余游戏币
		public static final byte GameGold = 5;// int 剩余金币
	}

	/**
	 * @class Enum_Server_Change_Mutil_Props 使用道具
	 */
	public final class Enum_Server_Change_Mutil_Props {
		/**
		 * receiverId_loop, key 5, marks repeated receiver ids.
		 */
		public static final byte propId = 1;// (int) 道具id
		public static final byte senderId = 2;// int 玩家Id
		public static final byte count = 3;// int 数量
		public static final byte receiverId = 4;// int 接收ID
		public static final byte receiverId_loop = 5;
	}

	/**
	 * @class Enum_Delete_Messages 删除消息
	 */
	public final class Enum_Delete_Messages {
		public static final byte ID = 1;// （int） 消息id
	}

	/** **********Server_BackHall 返回大厅***********/
	public final class Enum_Server_Back_Hall {
		/**
		 * Like Enum_Client_Facebook_Login, this class starts its keys at 0.
		 */
		public static final byte SeatNo = 0;// (byte) 座次
		public static final byte PlayerId = 1;// (int) 玩家Id
		public static final byte GameMoney = 2;// int,更新玩家最新数据
		public static final byte ChampionshipFlag = 3;

	}

	/** **********Client_Add_Friend 加好友***********/
	public final class Enum_Client_Add_Friend {
		public static final byte Type = 1;// （int） 1:1人或多人加好友
		public static final byte UserId = 2;// （int） 用户id
		public static final byte FriendId = 3;// （int） fb好友id
		public static final byte MsId = 4;// fb用户id
	}

	/** **********Server_Add_Friend 加好友***********/
	public final class Enum_Server_Add_Friend {
		public static final byte PlayerId = 1;// (int) 玩家Id
		public static final byte FriendId = 2;// (int) 好友Id
	}

	/** **********Server_Add_Friend 加好友成功***********/
	public final class Enum_Server_Add_Friend_Success {
		public static final byte PlayerId = 1;// (int) 玩家Id
		public static final byte FriendId = 2;// (int) 好友Id
	}

	/** **********Client_Give_Money 赠送金额***********/
	public final class Enum_Client_Give_Money {
		public static final byte UID = 1;// （int） fb 好友id
		public static final byte COUNT = 2;// （int） 金额
	}

	/** **********Server_Give_Money 赠送金额***********/
	public final class Enum_Server_Give_Money {
		/**
		 * Keys 1 to 9 follow one another. The sender and receiver ids under keys 8 and 9 come
		 * after the money fields.
		 */
		public static final byte InTheSameRoom = 1;// byte（1） 两个人在不在同一个房间
		public static final byte SuccessMoney = 2;// byte（1） 成功多少钱
		public static final byte FailMoney = 3;// byte（1） 失败多少钱
		public static final byte LimitTodayMoney = 4;// byte（1） 当日赠送上限
		public static final byte GameMoneySender = 5;// byte（1） 送金币者 剩余多少钱
		public static final byte GameMoneyReceiver = 6;// byte（1） 受礼者 剩余多少钱
		public static final byte CurrMoneyReceiver = 7;// byte（1） 受礼者 当前金额

		public static final byte SenderId = 8;// byte（1） 赠送者ID
		public static final byte ReceiverId = 9;// byte（1） 接收者ID

	}

}
