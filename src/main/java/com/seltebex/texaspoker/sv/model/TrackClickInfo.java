/*
 * Defines click-tracking labels as string constants, each beginning with "A_", grouped by screen:
 * login, hall, room list, room, personal info and the tournament pages. No logic here; callers
 * pass the labels on.
 */
package com.seltebex.texaspoker.sv.model;

public class TrackClickInfo 
{
	/**
	 * Login buttons, one for the Facebook login and one for the visitor login.
	 */
	public static final String LOGIN_FB = "A_FB登录";
	public static final String LOGIN_VISITOR = "A_游客登录";
	
	/**
	 * Hall buttons and hall entries; the ACTIVITY suffixes follow no sequence, so look each label
	 * up by name rather than counting.
	 */
	public static final String HALL_ROOMLIST = "A_普通场";
	public static final String HALL_FB = "A_大厅FB登录";
	public static final String HALL_CHAMPIONSHIP = "A_比赛场";
	public static final String HALL_SETTING = "A_设置";
	public static final String HALL_RECHARGE = "A_大厅商城";
	public static final String HALL_MESSAGE = "A_消息";
	public static final String HALL_FRIENDS = "A_好友";
	public static final String HALL_PERSONINFO = "A_个人信息";
	public static final String HALL_QUICK_START = "A_快速开始";
	public static final String FANS_PAGE_ENTRANE = "A_粉丝页入口";
	public static final String ACTIVITY_1 = "A_定点玩牌";
	public static final String ACTIVITY_2 = "A_玩牌抽奖";
	public static final String ACTIVITY_5 = "A_定点抢筹码";
	public static final String ACTIVITY_SHOW = "A_活动入口";
	
	/**
	 * Room-list picks; SELECT1 to SELECT5 map in order to the beginner, elementary, intermediate,
	 * advanced and fast rooms.
	 */
	public static final String ROOMLIST_ROOM_SELECT1 = "A_新手场";
	public static final String ROOMLIST_ROOM_SELECT2 = "A_初级场";
	public static final String ROOMLIST_ROOM_SELECT3 = "A_中级场";
	public static final String ROOMLIST_ROOM_SELECT4 = "A_高级场";
	public static final String ROOMLIST_ROOM_SELECT5 = "A_快速场";
	public static final String ROOMLIST_ROOM_SEARCH = "A_房间搜索";
	public static final String ROOMLIST_SETTING = "A_房间筛选";
	
	/**
	 * In-room actions; the four quick-bet labels carry the same number as their constant name.
	 */
	public static final String ROOM_INVITE_FRIEND = "A_邀请好友";
	public static final String ROOM_QUICK_CHIP_1 = "A_快捷下注1";
	public static final String ROOM_QUICK_CHIP_2 = "A_快捷下注2";
	public static final String ROOM_QUICK_CHIP_3 = "A_快捷下注3";
	public static final String ROOM_QUICK_CHIP_4 = "A_快捷下注4";
	public static final String ROOM_CARDTYPE = "A_牌型";
	public static final String ROOM_SHOP = "A_房间商城";
	public static final String ROOM_TIPS = "A_荷官小费";
	public static final String ROOM_GIFT = "A_礼品";
	public static final String ROOM_SLOT = "A_老虎机";
	public static final String ROOM_ADD_FRIEND = "A_加好友";
	public static final String ROOM_TIMER = "A_在线时长";
	public static final String ROOM_SEND_CHIPS = "A_送筹码";
	public static final String ROOM_CHAT = "A_聊天";
	public static final String ROOM_ALLHAPPY = "A_大家乐弹窗";
	public static final String ROOM_ALLHAPPY_BUY = "A_大家乐购买";
	public static final String ROOM_ALLHAPPY_CANCEL = "A_大家乐取消购买";
	
	
	/**
	 * Personal info page actions: setting the avatar and opening the player's items.
	 */
	public static final String PERSONINFO_PHOTO = "A_设置头像";
	public static final String PERSONINFO_OBJECT = "A_我的道具";
	
	/**
	 * Knockout-match sign-ups; REGISTE1 to REGISTE6 follow the fee labels in rising order from 1W
	 * to 500W, and the unnumbered one is the confirmation.
	 */
	public static final String CHAMPIONSHIP_SNG_REGISTE = "A_淘汰赛报名确认";
	public static final String CHAMPIONSHIP_SNG_REGISTE1 = "A_淘汰赛1W报名";
	public static final String CHAMPIONSHIP_SNG_REGISTE2 = "A_淘汰赛5W报名";
	public static final String CHAMPIONSHIP_SNG_REGISTE3 = "A_淘汰赛10W报名";
	public static final String CHAMPIONSHIP_SNG_REGISTE4 = "A_淘汰赛50W报名";
	public static final String CHAMPIONSHIP_SNG_REGISTE5 = "A_淘汰赛100W报名";
	public static final String CHAMPIONSHIP_SNG_REGISTE6 = "A_淘汰赛500W报名";
	
	/**
	 * Here REGISTED carries the sign-up label and REGISTE the confirmation label, so pick by
	 * value, not by spelling.
	 */
	public static final String CHAMPIONSHIP_REGISTED = "A_锦标赛报名";
	public static final String CHAMPIONSHIP_ENTER = "A_锦标赛进入";
	public static final String CHAMPIONSHIP_REGISTE = "A_锦标赛报名确认";
	
	/**
	 * The weekly challenge set uses the same three-way split as the tournament labels above.
	 */
	public static final String CHAMPIONSHIP_WEEK_REGISTED = "A_挑战赛报名";
	public static final String CHAMPIONSHIP_WEEK_ENTER = "A_挑战赛进入";
	public static final String CHAMPIONSHIP_WEEK_REGISTE = "A_挑战赛报名确认";
	
}
