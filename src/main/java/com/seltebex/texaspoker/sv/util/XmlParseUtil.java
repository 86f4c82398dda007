/*
 * Turns XML documents read from an InputStream into app state, with one static method per kind of
 * document. Each method walks the stream with the same pull-parser loop: a start tag of a leaf
 * element is read with nextText, and in table-style documents a closing row tag commits the object
 * built so far. Results go into the shared HomeModel from Game, into SocketService's static server
 * address, or into a Handler message that carries a fixed what code. Parsing and number errors are
 * caught and printed, so a bad document stops part-way and leaves whatever was already stored.
 */
package com.seltebex.texaspoker.sv.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import com.seltebex.texaspoker.sv.activity.LoginView;
import com.seltebex.texaspoker.sv.communication.SocketService;
import com.seltebex.texaspoker.sv.model.BlindConfig;
import com.seltebex.texaspoker.sv.model.FacebookLoginModel;
import com.seltebex.texaspoker.sv.model.HomeModel;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.model.VipCard;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class XmlParseUtil {

	/**
	 * Log tag used by the visitor-login debug messages.
	 */
	private static final String TAG="XmlParaseUtil";
	
	/**
	 * 解析Props
	 * @param is
	 */
	public static void parseProps(InputStream is,Handler handler){
		Props props=null;
		// The empty list is attached to the home model before parsing starts, so rows are added to
		// the model's list in place; after an error the model keeps the rows parsed before it.
		ArrayList<Props>	list=new ArrayList<Props>();
		Game.getHomeModel().setListProps(list);
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					// A row start begins a new Props; the field tags that follow fill it until the
					// matching row end tag commits it.
					if ("row".equals(tagName)) {
						props=new Props();
					}
					if("id".equals(tagName)){
						String optionText = xmlPullParser.nextText();
						// A non-numeric id throws NumberFormatException, which ends the whole
						// parse through the catch below.
						props.setId(Integer.parseInt(optionText));
					}
					if("name".equals(tagName)){
						String name = xmlPullParser.nextText();
						props.setName(name);
					}
					if("desc".equals(tagName)){
						// A '|' in the description becomes a line break, so "a|b" is shown on two
						// lines.
						String desc =  xmlPullParser.nextText().replace('|', '\n');
						props.setDesc(desc);
					}
					if("type".equals(tagName)){
						String type = xmlPullParser.nextText();
						props.setType(type);
					}
					if("days".equals(tagName)){
						String days = xmlPullParser.nextText();
						props.setDays(days);
					}
					if("sellmoney".equals(tagName)){
						String sellmoney = xmlPullParser.nextText();
						props.setSellmoney(sellmoney);
					}
					if("sellgold".equals(tagName)){
						String sellgold = xmlPullParser.nextText();
						props.setSellgold(sellgold);
					}
					if("filepath".equals(tagName)){
						String filepath = xmlPullParser.nextText();
						props.setFilepath(filepath);
					}
					if("visible".equals(tagName)){
						String visible = xmlPullParser.nextText();
						props.setVisible(visible);
					}
					if("mobile_visible".equals(tagName)){
						String mobileVisible = xmlPullParser.nextText();
						props.setMobile_visible(mobileVisible);
					}
					if("filepath2".equals(tagName)){
						String filepath2 = xmlPullParser.nextText();
						props.setFilepath2(filepath2);
					}
					if("filepath3".equals(tagName)){
						String filepath3 = xmlPullParser.nextText();
						props.setFilepath3(filepath3);
					}

					break;
				case XmlPullParser.END_TAG:
					if ("row".equals(xmlPullParser.getName())) {
						// Every prop parsed here is tagged with type 3 when its row closes, and
						// then added without any duplicate check.
						props.setPropType((byte) 3);
						list.add(props);
						props=null;
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	public  static void parserBindConfig(InputStream is){
		// The blind table is parsed only once per home model: if a list is already present the
		// stream is left unread.
		ArrayList<BlindConfig> list = Game.getHomeModel().getListBindConfig();
		if (list != null) {
			return;
		}
		list = new ArrayList<BlindConfig>();
		// The list is stored before parsing, so a failed parse still leaves a list (empty or
		// partial) and later calls return early at the check above.
		Game.getHomeModel().setListBindConfig(list);

		XmlPullParser xmlPullParser = Xml.newPullParser();
		BlindConfig blindConfig=null;
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if ("row".equals(tagName)) {
						blindConfig=new BlindConfig();
					}
					if ("small_blind".equals(tagName)) {
						String optionText = xmlPullParser.nextText();
						blindConfig.setSmallBind(Integer
								.parseInt(optionText));
					}
					if ("big_blind".equals(tagName)) {
						String optionText = xmlPullParser.nextText();
						blindConfig.setBigBind(Integer
								.parseInt(optionText));
					}
					if ("seat_num".equals(tagName)) {
						String optionText = xmlPullParser.nextText();
						// The seat count and fast flag are parsed as bytes, so values outside
						// -128..127 throw and stop the parse.
						blindConfig.setPlayerNumber(Byte
								.parseByte(optionText));
					}
					if ("fast_flag".equals(tagName)) {
						String optionText = xmlPullParser.nextText();
						blindConfig
								.setFastFlag(Byte.parseByte(optionText));
					}
					if ("min_buy_in_multiple".equals(tagName)) {
						String optionText = xmlPullParser.nextText();
						blindConfig.setMinBuyin(Integer
								.parseInt(optionText));
					}
					if ("max_buy_in_multiple".equals(tagName)) {
						String optionText = xmlPullParser.nextText();
						blindConfig.setMaxBuyin(Integer
								.parseInt(optionText));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("row".equals(xmlPullParser.getName())) {
						// Rows are committed in document order, with no duplicate check.
						list.add(blindConfig);
						blindConfig = null;
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析充值的订单号
	 * @param is
	 */
	public static void parsePurchaseVerification(InputStream is,Handler mHandler){

		// Each field defaults to an empty string, so a tag missing from the reply is sent as ""
		// rather than null.
		String returnMsg = "" ;
		String gamemoney="";
		String gamegold="";
		String orderid = "";
		PersonInformation pModel =Game.getHomeModel().getPersionModel(); 
		if(pModel==null){
			pModel=new PersonInformation();
		}
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:{
					String name = xmlPullParser.getName();
					//续费结果返回
					if("returnMsg".equals(name)){
						String optionText = xmlPullParser.nextText();
						returnMsg = optionText.trim();
					}
					if("gamemoney".equals(name)){
						String optionText = xmlPullParser.nextText();
						// Parsing to long and back normalises the text, so "0050" is sent as "50".
						// Non-numeric text throws, and then no result message is sent at all.
						long money=Long.parseLong(optionText);
						gamemoney = String.valueOf(money);
					}
					
					if("gamegold".equals(name)){
						String optionText = xmlPullParser.nextText();
						long mgold = Long.parseLong(optionText);
						gamegold = String.valueOf(mgold);
					}
					if("orderid".equals(name)){
						// Order id and returnMsg are trimmed of surrounding whitespace before
						// being sent.
						orderid = xmlPullParser.nextText().trim();
					}
					
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			// The result goes out only after the whole document has been read, as message what 12
			// with the four values under the bundle keys below.
			Message msg = mHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("verifyResult", returnMsg);
			bundle.putString("gameMoney",gamemoney);
			bundle.putString("gameGold", gamegold);
			bundle.putString("orderid", orderid);
			msg.setData(bundle);
			msg.what = 12;
			mHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 解析游客登录
     * @param is
	 */
	public static void parseVisitorLogin(InputStream is,Handler mHandler) {
		String returnNo ="";
		String returnMsg ="";
		// The login model is created and registered on the home model when missing, so the uid and
		// token parsed below always land on the shared model.
		FacebookLoginModel lModel=Game.getHomeModel().getFacebookLoginModel();
		if(lModel==null){
			// LoginView.mMax is set to a different value on each path through this method: model
			// created here, result sent, or exception.
			LoginView.mMax = 154;
			lModel=new FacebookLoginModel();
			Game.getHomeModel().setFacebookLoginModel(lModel);
		}
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:{
					String name = xmlPullParser.getName();
					if("uid".equals(name)){
						String optionText = xmlPullParser.nextText();
						int uid=Integer.parseInt(optionText);
						lModel.setPlayerId(uid);
					}
					if("token".equals(name)){
						String optionText = xmlPullParser.nextText();
						String token=optionText;
						lModel.setTokenKey(token);
						// The stored length counts the token's bytes in the platform default
						// charset, not its characters.
						short len=(short) optionText.getBytes().length;
						lModel.setTokenKeyLen(len);
					}
					if("game_server_ip".equals(name)){
						String optionText = xmlPullParser.nextText();
						String ipStr=optionText;
						// Server host and port are written straight into SocketService's static
						// fields, so a later socket connection uses whatever this reply held.
						SocketService.SERVER_IP=ipStr;
					}
					//游戏服务器端口号
					if("game_server_port".equals(name)){
						String optionText = xmlPullParser.nextText();
						int ip=Integer.parseInt(optionText);
						SocketService.SERVER_PORT=ip;
					}
					//设置最小支持版本和最新版本信息
					if("minimum_supported_version".equals(name)){
						String optionText = xmlPullParser.nextText();
						Game.getHomeModel().setMinVersion(optionText);
					}
					if("last_version".equals(name)){
						String optionText = xmlPullParser.nextText();
						Game.getHomeModel().setLastVersion(optionText);
					}
					if("returnNo".equals(name)){
						returnNo = xmlPullParser.nextText();	
					}
					if("returnMsg".equals(name)){
						returnMsg= xmlPullParser.nextText();
					}
					if("konckout_closed".equals(name)){
						// Each of these switches is parsed as an int and stored on the home model;
						// non-numeric text aborts the parse and no login result is sent.
						int knockout_closed=Integer.parseInt(xmlPullParser.nextText());
						Game.getHomeModel().setKonckout_closed(knockout_closed);
					}
					if("championship_daily_closed".equals(name)){
						int championship_daily_closed=Integer.parseInt(xmlPullParser.nextText());
						Game.getHomeModel().setChampionship_daily_closed(championship_daily_closed);
					}
					if("championship_weekly_closed".equals(name)){
						int championship_weekly_closed=Integer.parseInt(xmlPullParser.nextText());
						Game.getHomeModel().setChampionship_weekly_closed(championship_weekly_closed);
					}
					if("championship_history_closed".equals(name)){
						int championship_history_closed=Integer.parseInt(xmlPullParser.nextText());
						Game.getHomeModel().setChampionship_history_closed(championship_history_closed);
					}
					if("track_button_click".equals(name)){
						int track_button_click=Integer.parseInt(xmlPullParser.nextText());
						Game.getHomeModel().setTrack_button_click(track_button_click);
					}
					break;
				}
				}
				eventType = xmlPullParser.next();
			}
			//向主线程发送登录结果
			
			LoginView.mMax = 156;
			// The login result is sent as message what 10, carrying returnNo and returnMsg (empty
			// strings when absent). It is sent only if the whole document parsed without an
			// exception.
			Message message = mHandler.obtainMessage(10);
			Bundle bundle = new Bundle();
			bundle.putString("returnNo",returnNo);
			bundle.putString("returnMsg",returnMsg);
			message.setData(bundle);
			mHandler.sendMessage(message);
			CommonTools.DebugLog(TAG, "httpLogin handler sended");
			
		} catch (Exception e) {
			LoginView.mMax = 158;
			e.printStackTrace();
			// On failure the exception text is recorded through the login error log as well as
			// printed.
			CommonTools.logLoginError("XmlParseUtil.parseVisitorLogin--" + e.toString());
			CommonTools.DebugLog(TAG, "3================parseVisitorLogin  exception");
		}
	}

	/**
	 * 解析出VIP卡 变量
	 * @param is
	 */
	public static void parseVip(InputStream is,Handler handler){
		HomeModel hModel = Game.getHomeModel();
		if(hModel==null){
			hModel=new HomeModel();
		}
		// The existing VIP list is reused, so calling this again appends to it, and idExist keeps
		// a row from being added twice.
		ArrayList<VipCard> list=hModel.getmListVipCard();
		if(list==null)
		list=new ArrayList<VipCard>();
		VipCard vipConfig=null;
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if ("row".equals(tagName)) {
						vipConfig=new VipCard();
					}
					if("id".equals(tagName)){
						vipConfig.setId(xmlPullParser.nextText());
					}
					if("name".equals(tagName)){
						vipConfig.setName(xmlPullParser.nextText());
					}
					if("desc".equals(tagName)){
						String desc =  xmlPullParser.nextText().replace('|', '\n');
						vipConfig.setDesc(desc);
					}
		
					if("money".equals(tagName)){
						vipConfig.setMoney(xmlPullParser.nextText());
					}
					if("dailymoney".equals(tagName)){
						vipConfig.setDailymoney(xmlPullParser.nextText());
					}
					if("days".equals(tagName)){
						vipConfig.setDays(xmlPullParser.nextText());
					}
					if("sellgold".equals(tagName)){
						vipConfig.setSellgold(xmlPullParser.nextText());
					}
					if("filepath".equals(tagName)){
						vipConfig.setFilepath(xmlPullParser.nextText());
					}
					if("visible".equals(tagName)){
						vipConfig.setVisible(xmlPullParser.nextText());
					}
					if("viplevel".equals(tagName)){
						vipConfig.setViplevel(xmlPullParser.nextText());
					}
					if("file268x372".equals(tagName)){
						vipConfig.setFile268x372(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("row".equals(xmlPullParser.getName())) {
						// Only rows that carried a visible element are kept; whatever text it
						// holds, even empty, counts as present.
						String visible=vipConfig.getVisible();
						if(visible!=null){
							// The prop type must be set before idExist runs, because duplicates
							// are matched on both id and prop type.
							vipConfig.setPropType((byte) 1);
							if(!idExist(vipConfig, list)){
								list.add(vipConfig);
							}
						}
						vipConfig = null;
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			// The list is written back only after the loop ends without an error, which matters
			// when the model had no list and a new one was created above.
			hModel.setmListVipCard(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void parseExpCard(InputStream is, Handler handler){
		HomeModel hModel = Game.getHomeModel();
		if(hModel==null){
			hModel=new HomeModel();
		}
		// Experience cards are accumulated in the model's own list across calls, like the VIP
		// list.
		ArrayList<VipCard> list=hModel.getmListExpCard();
		if(list==null)
			list=new ArrayList<VipCard>();
		VipCard vipConfig=null;
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if ("row".equals(tagName)) {
						vipConfig=new VipCard();
					}
					if("id".equals(tagName)){
						vipConfig.setId(xmlPullParser.nextText());
					}
					if("name".equals(tagName)){
						vipConfig.setName(xmlPullParser.nextText());
					}
					if("desc".equals(tagName)){
						String desc =  xmlPullParser.nextText().replace('|', '\n');
						vipConfig.setDesc(desc);
					}
					if("days".equals(tagName)){
						vipConfig.setDays(xmlPullParser.nextText());
					}
					if("sellgold".equals(tagName)){
						vipConfig.setSellgold(xmlPullParser.nextText());
					}
					if("filepath".equals(tagName)){
						vipConfig.setFilepath(xmlPullParser.nextText());
					}
					if("file268x372".equals(tagName)){
						vipConfig.setFile268x372(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("row".equals(xmlPullParser.getName())) {
						// Experience cards get prop type 2 and, unlike VIP cards, are kept whether
						// or not a visible element was present.
						vipConfig.setPropType((byte) 2);
						if(!idExist(vipConfig, list)){
							list.add(vipConfig);
						}
						vipConfig = null;
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			hModel.setmListExpCard(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析宝箱数据
	 * @param is
	 * @param handler
	 */
	public static void parseChest(InputStream is, Handler handler){
		HomeModel hModel = Game.getHomeModel();
		if(hModel==null){
			hModel=new HomeModel();
		}
		// Chest rows are stored as VipCard objects in the model's chest list, appending across
		// calls.
		ArrayList<VipCard> list=hModel.getmListChest();
		if(list==null)
			list=new ArrayList<VipCard>();
		VipCard vipConfig=null;
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if ("row".equals(tagName)) {
						vipConfig=new VipCard();
					}
					if("id".equals(tagName)){
						vipConfig.setId(xmlPullParser.nextText());
					}
					if("name".equals(tagName)){
						vipConfig.setName(xmlPullParser.nextText());
					}
					if("desc".equals(tagName)){
						String desc =  xmlPullParser.nextText().replace('|', '\n');
						vipConfig.setDesc(desc);
					}
					if("sellgold".equals(tagName)){
						vipConfig.setSellgold(xmlPullParser.nextText());
					}
					if("filepath".equals(tagName)){
						vipConfig.setFilepath(xmlPullParser.nextText());
					}
					if("visible".equals(tagName)){
						vipConfig.setVisible(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("row".equals(xmlPullParser.getName())) {
						// No prop type is assigned to chest rows, so duplicates are matched on id
						// together with whatever prop type a new VipCard holds.
						if(!idExist(vipConfig, list)){
							list.add(vipConfig);
						}
						vipConfig = null;
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			hModel.setmListChest(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析宝箱里的东西
	 * @param is
	 * @param handler
	 */
	public static void parseChestTreasure(InputStream is, Handler handler){
		HomeModel hModel = Game.getHomeModel();
		if(hModel==null){
			hModel=new HomeModel();
		}
		// Chest contents reuse VipCard, filling the chest id, type, tid and amount fields.
		ArrayList<VipCard> list=hModel.getmListChestTreasure();
		if(list==null)
			list=new ArrayList<VipCard>();
		VipCard vipConfig=null;
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if ("row".equals(tagName)) {
						vipConfig=new VipCard();
					}
					if("id".equals(tagName)){
						vipConfig.setId(xmlPullParser.nextText());
					}
					if("chestid".equals(tagName)){
						vipConfig.setChestid(xmlPullParser.nextText());
					}
					if("type".equals(tagName)){
						vipConfig.setType(xmlPullParser.nextText());
					}
					if("tid".equals(tagName)){
						vipConfig.setTid(xmlPullParser.nextText());
					}
					if("amount".equals(tagName)){
						vipConfig.setAmount(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("row".equals(xmlPullParser.getName())) {
						// Duplicates are matched on the row id only, with the default prop type,
						// so two entries with the same id in different chests keep just the first.
						if(!idExist(vipConfig, list)){
							list.add(vipConfig);
						}
						vipConfig = null;
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			hModel.setmListChestTreasure(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void parseExpression(InputStream is, Handler handler){
		HomeModel hModel = Game.getHomeModel();
		if(hModel==null){
			hModel=new HomeModel();
		}
		// Expression entries are stored as VipCards in their own list on the home model, appending
		// across calls.
		ArrayList<VipCard> list=hModel.getmListExpression();
		if(list==null)
			list=new ArrayList<VipCard>();
		VipCard vipConfig=null;
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if ("row".equals(tagName)) {
						vipConfig=new VipCard();
					}
					if("id".equals(tagName)){
						vipConfig.setId(xmlPullParser.nextText());
					}
					if("name".equals(tagName)){
						vipConfig.setName(xmlPullParser.nextText());
					}
					if("desc".equals(tagName)){
						String desc =  xmlPullParser.nextText().replace('|', '\n');
						vipConfig.setDesc(desc);
					}
		
					if("amount".equals(tagName)){
						vipConfig.setAmount(xmlPullParser.nextText());
					}
					if("sellmoney".equals(tagName)){
					}
					if("sellgold".equals(tagName)){
						vipConfig.setSellgold(xmlPullParser.nextText());
					}
					if("filepath".equals(tagName)){
						vipConfig.setFilepath(xmlPullParser.nextText());
					}
					if("visible".equals(tagName)){
						vipConfig.setVisible(xmlPullParser.nextText());
					}
					if("file268x372".equals(tagName)){
						vipConfig.setFile268x372(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("row".equals(xmlPullParser.getName())) {
						// As with VIP cards, rows without a visible element are dropped; kept rows
						// get prop type 4 before the duplicate check.
						String visible=vipConfig.getVisible();
						if(visible!=null){
							vipConfig.setPropType((byte) 4);
							if(!idExist(vipConfig, list)){
								list.add(vipConfig);
							}
						}
						vipConfig = null;
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			hModel.setmListExpression(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void parseText(InputStream is,Handler handler){
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			// Holds the id of the entry being read, or "" when it is not the wanted one, so each
			// desc is checked against the id that came before it.
			String isLineStr="";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if("id".equals(tagName)){
						String id = xmlPullParser.nextText();
						// Only the entry with id 20001 matters; its desc is stored as the shop
						// message.
						if("20001".equals(id)){
							isLineStr = id;
						}else{
							// Resetting on every other id keeps a later desc from being taken for
							// the wanted entry.
							isLineStr = "";
						}
					}
					// This relies on id coming before desc inside an entry; a desc placed before
					// its id is checked against the previous entry's id.
					if("desc".equals(tagName)){
						String desc = xmlPullParser.nextText();
						if("20001".equals(isLineStr)){
							Game.getHomeModel().setShopMsg(desc);
						}
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			// Message 8 is sent after the whole document is read, whether or not the wanted entry
			// was found; a null handler is allowed.
			if(handler != null){
				handler.sendEmptyMessage(8);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void parseTips(InputStream is, Handler handler){
		XmlPullParser xmlPullParser= Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");
			int eventType = xmlPullParser.getEventType();
			// All message texts are joined with a '|' after each one, so "a" and "b" give "a|b|".
			StringBuilder builder = new StringBuilder();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlPullParser.getName();
					if("message".equals(tagName)){
						String message = xmlPullParser.nextText();
							builder.append(message).append("|");
					}
					break;
				}
				eventType = xmlPullParser.next();
			}
			if(handler != null){
				// The joined text is the message object under what 9; it is sent only when a
				// handler is given and the document parsed fully.
				Message message = handler.obtainMessage(9, builder.toString());
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Answers whether the list already holds a card with the same id and prop type. Callers add a
	 * card only when this returns false.
	 */
	private static boolean idExist(VipCard vipConfig, ArrayList<VipCard> list){
		// A null card or list counts as already present, so the caller skips the add instead of
		// inserting a null or writing to a missing list.
		if(vipConfig == null || list == null) return true;
		boolean isExist = false;
		int size = list.size();
		// Linear scan that stops at the first match, so each check costs time in proportion to the
		// list size.
		for(int i = 0 ; i < size ; i++){
			VipCard card = list.get(i);
			if(vipConfig.getId().equals(card.getId()) && vipConfig.getPropType()==card.getPropType()){
				isExist = true;
				break;
			}
		}
		return isExist;
	}
}
