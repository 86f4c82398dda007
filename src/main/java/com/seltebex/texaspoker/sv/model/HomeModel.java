/*
 * HomeModel gathers one user's session data and the configuration loaded alongside it into a
 * single object. This covers the login and registration models, personal info, the room list,
 * table info, level and prop lists, panel card lists, feedback, messages, friends, tournament,
 * ranking and event data, and several flags. Every accessor stores or returns the reference as it
 * is, so callers share the same lists and objects. reset clears only the five session references
 * and leaves the configuration and social data in place. Most reference fields start as null.
 * listAddFriendMsg, profileStatus, texasBank and chatDisabledUtils are created up front instead.
 */
package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.communication.ByteHashMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 存放用户数据和一些配置数据
 */

public class HomeModel {
	/**
	 * Registration data is kept in the same LoginModel type as login data, in a separate field.
	 */
	private LoginModel m_loginModel = null;
	private LoginModel m_registeModel = null;
	/**活动信息**/
	private ActivitiesModel activitiesModel;
	/**活动信息**/
	private ArrayList<ActivitiesModel> activitiesModels;
	/** 用户个人信息 */
	private PersonInformation m_persionModel = null;
	/**
	 * Room list as received through the communication package's ByteHashMap. It stays null until
	 * setRoomList is called and again after reset.
	 */
	private ByteHashMap m_hashRoomList = null;
	private TableInfo m_tableInfo = null;
	/**
	 * Null until setmLevelModel is called; callers must check before iterating.
	 */
	private ArrayList<LevelModel> mLevelModel = null;
	private ArrayList<Props> listProps = null;
	/** 盲注配置 */
	private ArrayList<BlindConfig> listBindConfig = null;
	/** VIP面板 */
	private ArrayList<VipCard> mListVipCard = null;
	/**
	 * This panel also uses VipCard, like the other card and panel lists here.
	 */
	private ArrayList<VipCard> mListExpCard = null;
	/** 表情面板 */
	private ArrayList<VipCard> mListExpression = null;
	/** 宝箱游戏面板1 */
	private ArrayList<VipCard> mListChest = null;
	/** 宝箱游戏面板2 */
	private ArrayList<VipCard> mListChestTreasure = null;
	/**
	 * Starts as "", not null, unlike most other reference fields.
	 */
	private String shopMsg = "";

	/** facebook */
	private FacebookLoginModel facebookLoginModel = null;
	private ArrayList<FeedbackReplyContent> listFeedbackReplyContent = null;
	/**
	 * Reply details are grouped under a String key, each mapping to its own list. The map is null
	 * until set.
	 */
	private HashMap<String, ArrayList<FeedbackReplyDetail>> listFeedbackReplyDetail = null;
	private ArrayList<MessageInformation> listMessageInfo = null;
	/**
	 * Null until setListFriends is called, whereas listAddFriendMsg starts as an empty list.
	 */
	private ArrayList<Friend> listFriends = null;
	/** 锦标赛窗口 */
	private ChampionshipInfo mChampionshipInfo = null;
	/**世界排行榜数据 */
	private ArrayList<WorldRankModel> worldRankModels = null;
	// 老虎机
	private SlotMachine slotMachine = null;
	// 大师赛数据信息
	private EliminationInfo eliminationInfo = null;
	// 未读信息
	private int msgCount;
	// 最新版本
	private String lastVersion = "";
	// 最小版本
	private String minVersion = "";
	// 是否关闭淘汰赛
	private int konckout_closed;
	/**
	 * The closed flags are plain ints that default to 0. This class does not interpret them.
	 */
	private int championship_daily_closed;
	private int championship_weekly_closed;
	private int championship_history_closed;
	// 第一次点击评论按钮
	private int track_button_click ;
	/**
	 * Created up front, so getListAddFriendMsg returns an empty list rather than null before any
	 * setter runs.
	 */
	private ArrayList<MessageInformation> listAddFriendMsg = new ArrayList<MessageInformation>();
	//玩家个人详细信息
	private ProfileStatus profileStatus = new ProfileStatus();
	/**
	 * Created up front, like profileStatus, so getTexasBank is non-null unless a caller passes
	 * null to the setter.
	 */
	private TexasBank texasBank = new TexasBank();
	/**互动次数*/
	private int interactionCount =0;
	/**是否付过钱**/
	private boolean isPay=false;
	//聊天状态
	private ChatDisabledUtils chatDisabledUtils = new ChatDisabledUtils();
	/**
	 * Defaults to 0; the setter applies no range check.
	 */
	private int limitSendMoney;
	/**
	 * Null until setFilterKeyWords is called. The getter returns the stored array itself.
	 */
	private String[] filterKeyWords;

	public EliminationInfo getEliminationInfo() {
		return eliminationInfo;
	}

	public void setEliminationInfo(EliminationInfo eliminationInfo) {
		this.eliminationInfo = eliminationInfo;
	}

	/**
	 * Does nothing; the starting state comes entirely from the field initializers.
	 */
	public HomeModel() {

	}

	public ActivitiesModel getActivitiesModel() {
		return activitiesModel;
	}

	public void setActivitiesModel(ActivitiesModel activitiesModel) {
		this.activitiesModel = activitiesModel;
	}

	public ArrayList<ActivitiesModel> getActivitiesModels() {
		return activitiesModels;
	}

	public void setActivitiesModels(ArrayList<ActivitiesModel> activitiesModels) {
		this.activitiesModels = activitiesModels;
	}

	public int getInteractionCount() {
		return interactionCount;
	}

	public void setInteractionCount(int interactionCount) {
		this.interactionCount = interactionCount;
	}

	/**
	 * Clears only the login, registration, personal, room list and table references. Configuration
	 * lists, friends, messages, bank and event data survive, so after a new login they keep their
	 * old values until overwritten.
	 */
	public void reset() {
		m_loginModel = null;
		m_registeModel = null;
		m_persionModel = null;
		m_hashRoomList = null;
		m_tableInfo = null;
	}

	/** 数据的置入和取出 **/
	public void setLoginModel(LoginModel value) {
		m_loginModel = value;
	}

	/**
	 * Returns null before setLoginModel is called or after reset.
	 */
	public LoginModel getLoginModel() {
		return m_loginModel;
	}

	public void setRegisteModel(LoginModel value) {
		m_registeModel = value;
	}

	public LoginModel getRegisteModel() {
		return m_registeModel;
	}

	public void setPersionModel(PersonInformation value) {
		m_persionModel = value;
	}

	public PersonInformation getPersionModel() {
		return m_persionModel;
	}

	public void setRoomList(ByteHashMap hashRoomList) {
		m_hashRoomList = hashRoomList;
	}

	/**
	 * Returns null before setRoomList is called or after reset.
	 */
	public ByteHashMap getRoomList() {
		return m_hashRoomList;
	}

	public void setTableInfo(TableInfo value) {
		m_tableInfo = value;
	}

	public TableInfo getTableInfo() {
		return m_tableInfo;
	}

	public ArrayList<LevelModel> getmLevelModel() {
		return mLevelModel;
	}

	public void setmLevelModel(ArrayList<LevelModel> mLevelModel) {
		this.mLevelModel = mLevelModel;
	}

	public ArrayList<Props> getListProps() {
		return listProps;
	}

	public void setListProps(ArrayList<Props> listProps) {
		this.listProps = listProps;
	}

	public FacebookLoginModel getFacebookLoginModel() {
		return facebookLoginModel;
	}

	public void setFacebookLoginModel(FacebookLoginModel facebookLoginModel) {
		this.facebookLoginModel = facebookLoginModel;
	}

	public ArrayList<BlindConfig> getListBindConfig() {
		return listBindConfig;
	}

	public void setListBindConfig(ArrayList<BlindConfig> listBindConfig) {
		this.listBindConfig = listBindConfig;
	}

	public ArrayList<FeedbackReplyContent> getListFeedbackReplyContent() {
		return listFeedbackReplyContent;
	}

	public void setListFeedbackReplyContent(
			ArrayList<FeedbackReplyContent> listFeedbackReplyContent) {
		this.listFeedbackReplyContent = listFeedbackReplyContent;
	}

	/**
	 * Returns the stored map, so edits made by the caller change this model's data.
	 */
	public HashMap<String, ArrayList<FeedbackReplyDetail>> getListFeedbackReplyDetail() {
		return listFeedbackReplyDetail;
	}

	public void setListFeedbackReplyDetail(
			HashMap<String, ArrayList<FeedbackReplyDetail>> listFeedbackReplyDetail) {
		this.listFeedbackReplyDetail = listFeedbackReplyDetail;
	}

	public ArrayList<MessageInformation> getListMessageInfo() {
		return listMessageInfo;
	}

	public void setListMessageInfo(
			ArrayList<MessageInformation> listMessageInfo) {
		this.listMessageInfo = listMessageInfo;
	}

	public ArrayList<Friend> getListFriends() {
		return listFriends;
	}

	public void setListFriends(ArrayList<Friend> listFriends) {
		this.listFriends = listFriends;
	}

	public ChampionshipInfo getmChampionshipInfo() {
		return mChampionshipInfo;
	}

	public void setmChampionshipInfo(ChampionshipInfo mChampionshipInfo) {
		this.mChampionshipInfo = mChampionshipInfo;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public ArrayList<VipCard> getmListVipCard() {
		return mListVipCard;
	}

	public void setmListVipCard(ArrayList<VipCard> mListVipCard) {
		this.mListVipCard = mListVipCard;
	}

	public ArrayList<VipCard> getmListExpCard() {
		return mListExpCard;
	}

	public void setmListExpCard(ArrayList<VipCard> mListExpCard) {
		this.mListExpCard = mListExpCard;
	}

	public ArrayList<VipCard> getmListExpression() {
		return mListExpression;
	}

	public void setmListExpression(ArrayList<VipCard> mListExpression) {
		this.mListExpression = mListExpression;
	}

	public ArrayList<VipCard> getmListChest() {
		return mListChest;
	}

	public void setmListChest(ArrayList<VipCard> mListChest) {
		this.mListChest = mListChest;
	}

	public ArrayList<VipCard> getmListChestTreasure() {
		return mListChestTreasure;
	}

	public void setmListChestTreasure(ArrayList<VipCard> mListChestTreasure) {
		this.mListChestTreasure = mListChestTreasure;
	}

	public ArrayList<WorldRankModel> getWorldRankModels() {
		return worldRankModels;
	}

	public void setWorldRankModels(ArrayList<WorldRankModel> worldRankModels) {
		this.worldRankModels = worldRankModels;
	}

	public SlotMachine getSlotMachine() {
		return slotMachine;
	}

	public void setSlotMachine(SlotMachine slotMachine) {
		this.slotMachine = slotMachine;
	}

	public String getLastVersion() {
		return lastVersion;
	}

	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	public String getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}


	public int getKonckout_closed() {
		return konckout_closed;
	}

	public void setKonckout_closed(int konckout_closed) {
		this.konckout_closed = konckout_closed;
	}

	public int getChampionship_daily_closed() {
		return championship_daily_closed;
	}

	public void setChampionship_daily_closed(int championship_daily_closed) {
		this.championship_daily_closed = championship_daily_closed;
	}

	public int getChampionship_weekly_closed() {
		return championship_weekly_closed;
	}

	public void setChampionship_weekly_closed(int championship_weekly_closed) {
		this.championship_weekly_closed = championship_weekly_closed;
	}

	public int getChampionship_history_closed() {
		return championship_history_closed;
	}

	public void setChampionship_history_closed(int championship_history_closed) {
		this.championship_history_closed = championship_history_closed;
	}

	public String getShopMsg() {
		return shopMsg;
	}

	public void setShopMsg(String shopMsg) {
		this.shopMsg = shopMsg;
	}

	public int getTrack_button_click() {
		return track_button_click;
	}

	public void setTrack_button_click(int track_button_click) {
		this.track_button_click = track_button_click;
	}

	public ArrayList<MessageInformation> getListAddFriendMsg() {
		return listAddFriendMsg;
	}

	public void setListAddFriendMsg(ArrayList<MessageInformation> listAddFriendMsg) {
		this.listAddFriendMsg = listAddFriendMsg;
	}

	public ProfileStatus getProfileStatus() {
		return profileStatus;
	}

	public void setProfileStatus(ProfileStatus profileStatus) {
		this.profileStatus = profileStatus;
	}

	public TexasBank getTexasBank() {
		return texasBank;
	}

	public void setTexasBank(TexasBank texasBank) {
		this.texasBank = texasBank;
	}

	/**
	 * Starts false; only setPay changes it.
	 */
	public boolean isPay() {
		return isPay;
	}

	public void setPay(boolean isPay) {
		this.isPay = isPay;
	}

	public ChatDisabledUtils getChatDisabledUtils() {
		return chatDisabledUtils;
	}

	/**
	 * Stores the argument as it is, including null, which replaces the instance created up front.
	 */
	public void setChatDisabledUtils(ChatDisabledUtils chatDisabled) {
		this.chatDisabledUtils = chatDisabled;
	}

	public String[] getFilterKeyWords() {
		return filterKeyWords;
	}

	public void setFilterKeyWords(String[] filterKeyWords) {
		this.filterKeyWords = filterKeyWords;
	}

	public int getLimitSendMoney() {
		return limitSendMoney;
	}

	public void setLimitSendMoney(int limitSendMoney) {
		this.limitSendMoney = limitSendMoney;
	}

}
