/*
 * Holds the client-side state of one poker table: fixed room settings such as blinds, buy-in range
 * and server address, the seated players in a map keyed by seat number, and the per-hand data,
 * which covers cards, bets, pots, community cards, settlement pots, chat and the show-card list.
 * The player lookups scan seats 0 to 8 and match on user ID, and the pot totals sum their lists,
 * with a null list counting as zero. resetToBegin sets every per-hand reference back to null and
 * zeroes each player's chips, while the settings and the player map stay in place, so per-hand
 * getters can return null after it.
 */
package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HandsPrizesType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 房间详情
 */
public class TableInfo {

	private int m_nRoomId = 0;            // 房间ID号
	private byte m_nRoomType = 0;         // 房间类型，详细见常量定义
	private byte m_nFastRoomFlag = 0;     // 是否是快速开始
	private byte m_nRoomMaxPlayerNum = 0; // 房间最大牌局数
	private byte m_nRoomPlayerNum = 0;    // 房间牌局数
	private byte m_nRoomOnlookerNum = 0;  // 房间观察者数量
	private byte m_nTimeoutSecond = 0;    // 等待秒数
	private int m_nSmallBlind = 0;        // 本房间小盲金额
	private int m_nBigBlind = 0;          // 本房间大盲金额
	private long m_nMinBuyin = 0;         // 最小进入金额
	private long m_nMaxBuyin = 0;         // 最大进入金额
	private short m_nPort = 0;            // 连接服务器端口号
	private String m_strRoomName = null;  // 房间名称
	private String m_strIP = null;        // 连接服务器IP信息
	private byte m_nState = 0;            // 桌子状态(是否在游戏)
	private int m_nCurrentNum = 0;        // 房间当前人数
	private int m_nTotalNum = 0;          // 房间总人数
	private HandsPrizesType handsType;    // 牌型奖励类型

	/**
	 * Keys are Byte seat numbers, so a lookup must pass a boxed byte; an Integer key never equals
	 * a Byte key and would find nothing.
	 */
	private HashMap<Byte, TablePlayer> m_hashPlayer = null;		// 所有该房间的玩家信息
	private TableCardInfo m_cardInfo = null;					// 牌局信息

	private ArrayList<TableBetInfo> m_lstBetInfo = null;		// 玩家下注信息集合
	private ArrayList<TablePotInfo> m_lstPotInfo = null;		// 可分配的底池信息集合
	private TablePlayerActionInfo m_playerActionInfo = null;	// 玩家可操作信息
	private ArrayList<Byte> m_lstOpenPoker = null;				// 开的牌池信息
	
	private ArrayList<TableEndPot> m_lstEndPot = null;			// 结算池信息
	private TableUnEndPotInfo m_unEndPotInfo = null;			// 未结算池信息

	private ArrayList<ChatInfo> m_lstChatInfo = null;			// 聊天信息集合

	private TableFastWinOpenPokerInfo mFastWinOpenPoker = null;			// 快速赢得比赛的翻牌信息
	
	private ArrayList<TableEndWinUser> m_lstShowCardPlayers = null;			//明牌玩家列表
	
	private PlayerUpgrade upgrade;
	
	private byte buyAllHappy;//all in
	
	private int allHappyPot;

	public TableInfo()
	{
	}
	
	/**
	 * 恢复至桌子初始状态
	 * @Title: resetToBegin 
	 */
	public void resetToBegin()
	{
		m_cardInfo = null;
		m_lstBetInfo = null;
		m_lstPotInfo = null;
		m_playerActionInfo = null;
		m_lstOpenPoker = null;
		
		m_lstEndPot = null;
		m_unEndPotInfo = null;
		
		m_lstChatInfo = null;
		
		mFastWinOpenPoker = null;
		
		m_lstShowCardPlayers = null;
		
		// Players stay seated; only their chip fields are cleared by the call below.
		resetPlayerChip();
	}

	/**
	 * 重置玩家身上的钱
	 * @Title: resetPlayerChip 
	 */
	public void resetPlayerChip()
	{
		if (m_hashPlayer == null || m_hashPlayer.size() == 0)
		{
			return;
		}
		
		Collection<TablePlayer> lstObject = m_hashPlayer.values();
		if (lstObject == null || lstObject.size() <= 0)
		{
			return;
		}
		
		TablePlayer playerInfo = null;
		for (Iterator<TablePlayer> iterator = lstObject.iterator(); iterator.hasNext();) 
		{
			playerInfo = iterator.next();
			// Only the per-round chip amount and the running total put in are zeroed; bank roll,
			// status and chip type keep their values.
			playerInfo.setChipValue(0);
			playerInfo.setTotalChipInValue(0);
		}
	}
	
	/**
	 * 设置明牌玩家列表
	 * @Title: setShowCardPlayers 
	 * @param value
	 */
	public void setShowCardPlayers(ArrayList<TableEndWinUser> value)
	{
		m_lstShowCardPlayers = value;
	}
	

	/**
	 * 获取明牌玩家列表
	 * @Title: getShowCardPlayers 
	 * @return
	 * @return ArrayList<TableEndWinUser> 
	 */
	public ArrayList<TableEndWinUser> getShowCardPlayers()
	{
		return m_lstShowCardPlayers;
	}
	
	/**
	 * 是否是处在游戏中
	 * @Title: isPlaying 
	 * @return
	 * @return boolean 
	 */
	public boolean isPlaying()
	{
		// Only state 1 counts as in play; any other value of m_nState gives false.
		return m_nState == 1;
	}
	
	/**
	 * 设置快速开始翻牌信息
	 * @Title: setFastWinOpenPoker 
	 * @param value
	 */
	public void setFastWinOpenPoker(TableFastWinOpenPokerInfo value)
	{
		mFastWinOpenPoker = value;
	}
	
	/**
	 * 获取快速开始翻牌信息
	 * @Title: getFastWinOpenPoker 
	 * @return
	 * @return TableFastWinOpenPokerInfo 
	 */
	public TableFastWinOpenPokerInfo getFastWinOpenPoker()
	{
		return mFastWinOpenPoker;
	}
	
	/**
	 * 设置未结算池信息
	 * @Title: setUnEndPotInfo 
	 * @param value
	 */
	public void setUnEndPotInfo(TableUnEndPotInfo value)
	{
		m_unEndPotInfo = value;
	}
	
	/**
	 * 获取未结算池信息
	 * @Title: getUnEndPotInfo 
	 * @return
	 * @return TableUnEndPotInfo 
	 */
	public TableUnEndPotInfo getUnEndPotInfo()
	{
		return m_unEndPotInfo;
	}
	
	/**
	 * 设置结算池信息
	 * @Title: setEndPot 
	 * @param value
	 */
	public void setEndPot(ArrayList<TableEndPot> value)
	{
		m_lstEndPot = value;
	}
	
	/**
	 * 获取结算池信息
	 * @Title: getEndPot 
	 * @return
	 * @return ArrayList<TableEndPot> 
	 */
	public ArrayList<TableEndPot> getEndPot()
	{
		return m_lstEndPot;
	}
	
	/**
	 * 获取未结算池的金钱
	 * @Title: getAllUnEndPotValue 
	 * @return
	 * @return long 
	 */
	public long getAllUnEndPotValue()
	{
		// Delegates to the unsettled pot record and gives 0 when none is set, as after
		// resetToBegin.
		return m_unEndPotInfo != null ? m_unEndPotInfo.getAllPotMoney() : 0;
	}
	
	/**
	 * 获取结算池的金钱
	 * @Title: getAllEndPotValue 
	 * @return
	 * @return long 
	 */
	public long getAllEndPotValue()
	{
		if (m_lstEndPot == null)
		{
			return 0;
		}
		long value = 0;
		for (TableEndPot potInfo : m_lstEndPot) 
		{
			value += potInfo.getPotMoney();
		}
		
		return value;
		
	}
	
	/**
	 * 获取N结束的结算池的总金钱
	 * @Title: getAllEndPotValue 
	 * @param currentPot
	 * @return
	 * @return long 
	 */
	public long getAllEndPotValue(byte currentPot)
	{
		if (m_lstEndPot == null)
		{
			return 0;
		}
		
		long value = 0;
		// A negative index selects no pot, so the sum is 0.
		if (currentPot < 0)
		{
			return value;
		}
		// Indexes past the end are clamped to the last pot and the sum includes pot currentPot:
		// with pots of 100, 50 and 20, currentPot 1 gives 150, and currentPot 5 is clamped to 2
		// and gives 170. An empty list clamps to -1, so the loop runs zero times.
		if (currentPot > m_lstEndPot.size() - 1)
		{
			currentPot = (byte)(m_lstEndPot.size() - 1);
		}
		
		for (int i = 0; i <= currentPot; i++) 
		{
			TableEndPot potInfo = m_lstEndPot.get(i);
			value += potInfo.getPotMoney();
		}
		
		return value;
	}

	/**
	 * 获取当前所有池里的钱
	 * @Title: getAllPotValue 
	 * @return
	 * @return long 
	 */
	public long getAllPotValue()
	{
		if (m_lstPotInfo == null)
		{
			return 0;
		}
		long value = 0;
		// Sums every pot in the current list; this is the live pot list, separate from the
		// settlement pots summed above.
		for (TablePotInfo potInfo : m_lstPotInfo) 
		{
			value += potInfo.getPotValue();
		}
		
		return value;
	}
	
	/**
	 * 获取公牌信息
	 * @Title: getOpenPoker 
	 * @return
	 * @return ArrayList<Byte> 
	 */
	public ArrayList<Byte> getOpenPoker()
	{
		return m_lstOpenPoker;
	}

	/**
	 * 设置公牌信息
	 * @Title: setOpenPoker 
	 * @param list
	 */
	public void setOpenPoker(ArrayList<Byte> list)
	{
		m_lstOpenPoker = list;
	}
	
	/**
	 * 添加公牌信息
	 * @Title: addOpenPoker 
	 * @param value
	 */
	public void addOpenPoker(byte value)
	{
		// The list is created on first use; resetOpenPoker only empties it, while resetToBegin
		// sets it back to null.
		if (m_lstOpenPoker == null)
		{
			m_lstOpenPoker = new ArrayList<Byte>();
		}
		m_lstOpenPoker.add(value);
	}	
	
	/**
	 * 重置公牌信息
	 * @Title: resetOpenPoker 
	 */
	public void resetOpenPoker()
	{
		if (m_lstOpenPoker != null)
		{
			m_lstOpenPoker.clear();
		}
	}
	
	/**
	 * 桌子上是否已经满员
	 * @Title: isPlayerFull 
	 * @return
	 * @return boolean 
	 */
	public boolean isPlayerFull()
	{
		// Counts entries in the player map, so nine or more seated players make the table full; a
		// null map counts as not full.
		return m_hashPlayer != null && m_hashPlayer.size() >= 9;
	}
	
	/**
	 * 玩家是否在台上
	 * @Title: isOnTable 
	 * @param nUserId
	 * @return
	 * @return boolean 
	 */
	public boolean isOnTable(int nUserId)
	{
		if (m_hashPlayer == null)
		{
			return false;
		}
		
		TablePlayer playerInfo;
		// The counter is a byte so get boxes it to a Byte and matches the map's keys; only seats 0
		// to 8 are searched and the lowest matching seat wins.
		for (byte i = 0; i < 9; i++) 
		{
			playerInfo = m_hashPlayer.get(i);
			if (playerInfo != null && nUserId == playerInfo.getUserId())
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 获取玩家的信息
	 * @Title: getPlayer 
	 * @param nUserId
	 * @return
	 * @return TablePlayer 
	 */
	public TablePlayer getPlayer(int nUserId)
	{
		if (m_hashPlayer == null)
		{
			return null;
		}
		
		TablePlayer playerInfo;
		for (byte i = 0; i < 9; i++) 
		{
			// Same seat scan as isOnTable, but the matching player is returned; null comes back
			// when no seat holds the user ID.
			playerInfo = m_hashPlayer.get(i);
			if (playerInfo != null && nUserId == playerInfo.getUserId())
			{
				return playerInfo;
			}
		}
		
		return null;
	}
	
	/**
	 * 获取自己的信息
	 * @Title: getMyPlayer 
	 * @return
	 * @return TablePlayer 
	 */
	public TablePlayer getMyPlayer()
	{
		if (m_hashPlayer == null)
		{
			return null;
		}
		
		// Takes the logged-in user's ID from the global home model, then runs the same seat scan
		// as getPlayer(int).
		int userId = Game.getHomeModel().getPersionModel().getUserId();
		TablePlayer playerInfo;
		for (byte i = 0; i < 9; i++) 
		{
			playerInfo = m_hashPlayer.get(i);
			if (playerInfo != null && userId == playerInfo.getUserId())
			{
				return playerInfo;
			}
		}
		
		return null;
	}
	
	/**
	 * 根据座位号获取玩家信息
	 * @Title: getPlayer 
	 * @param nSeatNo
	 * @return
	 * @return TablePlayer 
	 */
	public TablePlayer getPlayer(byte nSeatNo)
	{
		// Direct map lookup by seat. This overloads getPlayer(int): a byte argument selects this
		// seat lookup, and an int argument selects the user-ID search.
		return m_hashPlayer == null ? null : m_hashPlayer.get(nSeatNo);
	}
	
	public void setPlayerMoney(byte seatNo, int currentMoney)
	{
		// Sets the bank roll of the player in that seat; a null map or an empty seat is ignored
		// without error.
		if (m_hashPlayer != null) {
			TablePlayer player = m_hashPlayer.get(seatNo);
			if (player != null) {
				player.setBankRoll(currentMoney);
			}
		}
	}

	
	public void setState(byte value)
	{
		m_nState = value;
	}
	
	public byte getState()
	{
		return m_nState;
	}

	public void setRoomId(int value)
	{
		m_nRoomId = value;
	}
	
	public int getRoomId()
	{
		return m_nRoomId;
	}
	
	public void setRoomType(byte value)
	{
		this.m_nRoomType = value;
	}
	
	public byte getRoomType()
	{
		return m_nRoomType;
	}
	
	public void setFastRoomFlag(byte value)
	{
		this.m_nFastRoomFlag = value;
	}
	
	public byte getFastRoomFlag()
	{
		return m_nFastRoomFlag;
	}
	
	public void setRoomMaxPlayerNum(byte value)
	{
		m_nRoomMaxPlayerNum = value;
	}
	
	public byte getRoomMaxPlayerNum()
	{
		return m_nRoomMaxPlayerNum;
	}
	
	public void setRoomPlayerNum(byte value)
	{
		this.m_nRoomPlayerNum = value;
	}
	
	public byte getRoomPlayerNum()
	{
		return m_nRoomPlayerNum;
	}
	
	public void setRoomOnlookerNum(byte value)
	{
		this.m_nRoomOnlookerNum = value;
	}
	
	public byte getRoomOnlookerNum()
	{
		return m_nRoomOnlookerNum;
	}
	
	public void setTimeoutSecond(byte value)
	{
		m_nTimeoutSecond = value;
	}
	
	public byte getTimeoutSecond()
	{
		return m_nTimeoutSecond;
	}
	
	public void setSmallBlind(int value)
	{
		m_nSmallBlind = value;
	}
	
	public int getSmallBlind()
	{
		return m_nSmallBlind;
	}
	
	public void setBigBlind(int value)
	{
		m_nBigBlind = value;
	}
	
	public int getBigBlind()
	{
		return m_nBigBlind;
	}
	
	public void setMinBuyin(long value)
	{
		m_nMinBuyin = value;
	}
	
	public long getMinBuyin()
	{
		return m_nMinBuyin;
	}
	
	public void setMaxBuyin(long value)
	{
		m_nMaxBuyin = value;
	}
	
	public long getMaxBuyin()
	{
		return m_nMaxBuyin;
	}
	
	public void setPort(short value)
	{
		m_nPort = value;
	}
	
	public short getPort()
	{
		return m_nPort;
	}
	
	public void setRoomName(String value)
	{
		m_strRoomName = value;
	}
	
	public String getRoomName()
	{
		return m_strRoomName;
	}
	
	public void setIP(String value)
	{
		m_strIP = value;
	}
	
	public String getIP()
	{
		return m_strIP;
	}
	
	public void setPlayers(HashMap<Byte, TablePlayer> value)
	{
		m_hashPlayer = value;
	}
	
	public HashMap<Byte, TablePlayer> getPlayers()
	{
		// Returns the live map, not a copy, so changes made by the caller alter this table.
		return m_hashPlayer;
	}
	
	public void setCardInfo(TableCardInfo value)
	{
		m_cardInfo = value;
	}
	
	public TableCardInfo getCardInfo()
	{
		return m_cardInfo;
	}
	
	public void setBetInfo(ArrayList<TableBetInfo> value)
	{
		m_lstBetInfo = value;
	}
	
	public ArrayList<TableBetInfo> getBetInfo()
	{
		return m_lstBetInfo;
	}
	
	public void setPotInfo(ArrayList<TablePotInfo> value)
	{
		m_lstPotInfo = value;
	}
	
	public ArrayList<TablePotInfo> getPotInfo()
	{
		return m_lstPotInfo;
	}
	
	public void setActionInfo(TablePlayerActionInfo value)
	{
		m_playerActionInfo = value;
	}
	
	public TablePlayerActionInfo getActionInfo()
	{
		return m_playerActionInfo;
	}
	
	public void setChatInfo(ArrayList<ChatInfo> value)
	{
		m_lstChatInfo = value;
	}
	
	public ArrayList<ChatInfo> getChatInfo()
	{
		return m_lstChatInfo;
	}

	public PlayerUpgrade getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(PlayerUpgrade upgrade) {
		this.upgrade = upgrade;
	}

	public int getCurrentNum() {
		return m_nCurrentNum;
	}

	public void setCurrentNum(int currentNum) {
		this.m_nCurrentNum = currentNum;
	}

	public int getTotalNum() {
		return m_nTotalNum;
	}

	public void setTotalNum(int totalNum) {
		this.m_nTotalNum = totalNum;
	}

	public HandsPrizesType getHandsType() {
		return handsType;
	}

	public void setHandsType(HandsPrizesType handsType) {
		this.handsType = handsType;
	}

	public byte getBuyAllHappy() {
		return buyAllHappy;
	}

	public void setBuyAllHappy(byte buyAllHappy) {
		this.buyAllHappy = buyAllHappy;
	}

	public int getAllHappyPot() {
		return allHappyPot;
	}

	public void setAllHappyPot(int allHappyPot) {
		this.allHappyPot = allHappyPot;
	}
	
}
