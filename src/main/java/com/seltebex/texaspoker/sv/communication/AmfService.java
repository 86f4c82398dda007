/*
 * Wraps each remote gateway call the poker client makes in a static method. Each method opens a
 * new AMFConnection to AMF_URL, attaches the shared cookie map, and calls a named server method;
 * most calls pass the login token key from the home model's FacebookLoginModel as the first
 * argument. The connection is closed in a finally block. Replies are ASObject maps, and the code
 * reads their "data" entry, and sometimes their "returnNo" entry, as text. It converts that text
 * into model objects, then returns them or writes them into the home model, singletons or
 * GcmConstants fields. Every network method returns early with an empty, zero or null result when
 * no login model is set. Each one also catches and prints any exception, so callers get a default
 * or partly filled value.
 */
package com.seltebex.texaspoker.sv.communication;

import android.text.TextUtils;

import com.seltebex.texaspoker.sv.activity.SplashView;
import com.seltebex.texaspoker.sv.gcm.GcmConstants;
import com.seltebex.texaspoker.sv.model.ActivitiesModel;
import com.seltebex.texaspoker.sv.model.ActivitiesStatus;
import com.seltebex.texaspoker.sv.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.sv.model.ChristmasActivityStatus;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.DaJiaLeCount;
import com.seltebex.texaspoker.sv.model.DaJiaLeModel;
import com.seltebex.texaspoker.sv.model.FacebookLoginModel;
import com.seltebex.texaspoker.sv.model.FeedbackReplyContent;
import com.seltebex.texaspoker.sv.model.FeedbackReplyDetail;
import com.seltebex.texaspoker.sv.model.FirstRechargeStatus;
import com.seltebex.texaspoker.sv.model.Friend;
import com.seltebex.texaspoker.sv.model.HalloweenStatus;
import com.seltebex.texaspoker.sv.model.HomeModel;
import com.seltebex.texaspoker.sv.model.LotteryHistory;
import com.seltebex.texaspoker.sv.model.MessageInformation;
import com.seltebex.texaspoker.sv.model.NewYearActivityChance;
import com.seltebex.texaspoker.sv.model.NewYearActivityStatus;
import com.seltebex.texaspoker.sv.model.OnlineFriend;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.ProfileStatus;
import com.seltebex.texaspoker.sv.model.Props;
import com.seltebex.texaspoker.sv.model.StepDetails;
import com.seltebex.texaspoker.sv.model.VipCard;
import com.seltebex.texaspoker.sv.model.WeeklyHistoryRankInfo;
import com.seltebex.texaspoker.sv.model.WeeklyLatestRankInfo;
import com.seltebex.texaspoker.sv.model.WorldRankModel;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.weedong.flex.amf.AMF3Object;
import com.weedong.flex.client.AMFConnection;
import com.weedong.flex.messaging.io.ASObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no instance state, since every member is static. The cookie map is the only mutable field
 * shared between calls. Each method builds its own connection, so two calls never share one, and
 * each must reconnect and reattach the cookies.
 */
public class AmfService {

    /**
     * Cookie map given to every new connection through setCookies before the call is sent. Nothing
     * in this class adds to it, so each request carries whatever other code has put here. It is
     * public and static, so one change affects all later calls.
     */
    public static Map<String, String> cookies = new HashMap<String, String>();

    private static final String TAG="AmfService";
    /**
     * Read once, when the class loads, from the system property texaspoker.amf_url, falling back
     * to the built-in default. Setting the property after the class has loaded does not change the
     * endpoint any method uses.
     */
    private static final String AMF_URL = System.getProperty("texaspoker.amf_url", "https://amf-gateway.example/flashapi/gateway.php");

    /**
     * Runs any gateway method with arguments the caller supplies. Unlike the other methods it does
     * not add the token key, so param must already hold everything the server expects. The login
     * model is still required, only as a gate. The one result kept is data.message, stored as text
     * in GcmConstants.sendChipMsg.
     */
    public static void execAmf(String method, Object[] param) {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        // With no login model, no request is made and sendChipMsg keeps its previous value.
        if(null == facebookLoginModel){
            return ;
        }
        AMFConnection amfConnection = new AMFConnection();
        try {
            // The steps run in order: connect, then attach the cookies, then call. The cookies are
            // in place before call, so they go out with that request.
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            CommonTools.DebugLog(TAG, "execAmf---amfConnection.call");
            ASObject object = (ASObject) amfConnection.call(method, param);
            if (object == null) return;
            CommonTools.DebugLog(TAG, "execAmf---ASObject:" + object.toString());
            Object obj = object.get("data");
            // A missing data entry or an empty string both end the method quietly, with
            // sendChipMsg unchanged. Any other non-map type fails the cast below with a
            // ClassCastException, which the catch prints.
            if(obj == null || "".equals(obj)) return ;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return ;
            // String.valueOf turns a missing message into the four-letter text "null". In that
            // case sendChipMsg holds that text, not a Java null.
            String chipsobj = String.valueOf(asobject.get("message"));
            GcmConstants.sendChipMsg = chipsobj;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The finally block runs on every exit, including the early returns inside try, so no
            // connection stays open.
            amfConnection.close();
        }
    }

	/**
	 * Sends the token key and a message to the given method. It records two results in
	 * GcmConstants: the integer return code, and data.message as text in applinkChips.
	 */
	public static void applinkAmf(String method, String message) {
		FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
		String key = facebookLoginModel.getTokenKey();
	    AMFConnection amfConnection = new AMFConnection();
	    CommonTools.DebugLog(TAG, "applinkAmf");
	    CommonTools.DebugLog(TAG, "method:"+method);
	    Object[] param=new Object[]{key,message};
	    try {
	        amfConnection.connect(AMF_URL);
	        amfConnection.setCookies(cookies);
	        ASObject object = (ASObject) amfConnection.call(method, param);
	        if (object == null) return;
	        CommonTools.DebugLog(TAG, "applinkAmf---ASObject:" + object.toString());
	    	
	    	// returnNo arrives as a number whose text may look like "0.0" or "-3.0". Parsing it as
	    	// a float and then casting gives an int: "-3.0" gives -3.0f, which gives -3. If
	    	// returnNo is missing, the text is "null", Float.valueOf throws, and applinkReturnNo
	    	// and applinkChips both stay unchanged.
	    	String code = String.valueOf(object.get("returnNo"));
			float num = Float.valueOf(code);
			int returnNo = (int)num;
			// The return code is stored before data is checked, so it is updated even when data is
			// empty and applinkChips is left alone.
			GcmConstants.applinkReturnNo = returnNo;
	        
	        Object obj = object.get("data");
	        if(obj == null || "".equals(obj)) return ;
	        ASObject asobject = (ASObject)obj;
	        if(asobject == null || "".equals(asobject)) return ;
	        String chipsobj = String.valueOf(asobject.get("message"));
	        GcmConstants.applinkChips = chipsobj;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }finally {
	        amfConnection.close();
	    }
	}

    /**
     * Posts a feedback title and text, and returns the new entry's data.id as text. It returns ""
     * when there is no login model, when data is missing or empty, or when the call throws. A
     * successful reply without an id gives the text "null".
     */
    public static String addFeedback(String title,String info){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        String id = "";
        if(null == facebookLoginModel){
            return id;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasFeedback.addFeedback";
        Object[] param = new Object[]{key,title,info};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            // The early returns hand back the initial "", so callers can treat an empty id as
            // "nothing was created".
            if(obj == null || "".equals(obj)) return id;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return id;
            id = String.valueOf(asobject.get("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return id;
    }

    /**
     * Works like addFeedback, but also sends a picture under the method name
     * addFeedbackWithPicture. The picture object is wrapped in the library's AMF3Object before it
     * becomes the fourth argument, after key, title and info.
     */
    public static String addFeedbackWithPic(String title,String info,Object obj){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        String id = "";
        if(null == facebookLoginModel){
            return id;
        }
        AMF3Object picture = new AMF3Object(obj);
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasFeedback.addFeedbackWithPicture";
        Object[] param = new Object[]{key,title,info,picture};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            // Named obj1 because obj is already the picture parameter. The reply handling then
            // matches addFeedback, down to returning "" on every failure path.
            Object obj1 = object.get("data");
            if(obj1 == null || "".equals(obj1)) return id;
            ASObject asobject = (ASObject)obj1;
            if(asobject == null || "".equals(asobject)) return id;
            id = String.valueOf(asobject.get("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return id;
    }

    /**
     * Fetches the user's feedback threads. It replaces the home model's list with one
     * FeedbackReplyContent for each entry of data.feedbacks. A missing or empty list leaves the
     * home model untouched, so the earlier list stays visible.
     */
    public static void feedbackList(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasFeedback.feedbackList";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            ASObject obj = (ASObject)object.get("data");
            if(obj == null || "".equals(obj)) return;
            // feedbacks is read from inside data and cast to a list of maps. Any element that is
            // not an ASObject fails in the loop and is caught below.
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj.get("feedbacks");
            if(asobjects == null || asobjects.size() == 0) return ;
            // The new list is fully built before it is handed to the home model. A failure partway
            // through the loop jumps to catch, so the old list stays in place rather than a
            // half-filled one.
            ArrayList<FeedbackReplyContent> listReplyContent = new ArrayList<FeedbackReplyContent>();
            for (ASObject asobject:asobjects){
                FeedbackReplyContent content = new FeedbackReplyContent();
                // Every field goes through String.valueOf, so a key the server leaves out becomes
                // the text "null" in the model instead of a Java null.
                content.setContent(String.valueOf(asobject.get("content")));
                content.setId(String.valueOf(asobject.get("id")));
                content.setNickName(String.valueOf(asobject.get("nickname")));
                content.setOccurTime(String.valueOf(asobject.get("occurtime")));
                content.setPicture(String.valueOf(asobject.get("picture")));
                content.setQuestion(String.valueOf(asobject.get("question")));
                content.setQuestionTime(String.valueOf(asobject.get("questiontime")));
                content.setState(String.valueOf(asobject.get("state")));
                content.setTranslation(String.valueOf(asobject.get("translation")));
                content.setType(String.valueOf(asobject.get("type")));
                content.setUid(String.valueOf(asobject.get("uid")));
                listReplyContent.add(content);
            }
            Game.getHomeModel().setListFeedbackReplyContent(listReplyContent);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Fetches the replies to feedback id and stores them in the home model's map under that id,
     * creating the map on first use. Lists kept for other ids are not touched. An empty or missing
     * deal list keeps the earlier entry for this id.
     */
    public static void feedbackDetail(String id){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasFeedback.feedbackDetail";
        Object[] param = new Object[]{key,id};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            ASObject obj = (ASObject)object.get("data");
            if(obj == null || "".equals(obj)) return;
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj.get("deal");
            if(asobjects == null || asobjects.size() == 0) return ;
            ArrayList<FeedbackReplyDetail> listReplyDetail = new ArrayList<FeedbackReplyDetail>();
            for (ASObject asobject:asobjects){
                FeedbackReplyDetail detail = new FeedbackReplyDetail();
                detail.setContent(String.valueOf(asobject.get("content")));
                detail.setDealTime(String.valueOf(asobject.get("dealtime")));
                detail.setFbId(String.valueOf(asobject.get("fbid")));
                detail.setId(String.valueOf(asobject.get("id")));
                detail.setPicture(String.valueOf(asobject.get("picture")));
                detail.setType(String.valueOf(asobject.get("type")));
                listReplyDetail.add(detail);
            }
            HashMap<String,ArrayList<FeedbackReplyDetail>> map = Game.getHomeModel().getListFeedbackReplyDetail();
            // A null map is created and registered with the home model before it is used, so the
            // next call finds and reuses the same map.
            if(map == null){
                map = new HashMap<String, ArrayList<FeedbackReplyDetail>>();
                Game.getHomeModel().setListFeedbackReplyDetail(map);
            }
            // The key's old list is dropped and the freshly built list is put in its place. The
            // map never holds two lists for one id.
            map.remove(id);
            map.put(id,listReplyDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Adds a reply to feedback id and returns data.id as text. It returns "" when there is no
     * login model, when data is missing or empty, or when the call throws.
     */
    public static String replyFeedback(String id,String info){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        String str = "";
        if(null == facebookLoginModel){
            return str;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasFeedback.replyFeedback";
        Object[] param = new Object[]{key,id,info};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return str;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return str;
            str = String.valueOf(asobject.get("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return str;
    }

    /**
     * Loads the inbox from data.message and replaces the home model's message list. Entries of
     * unwanted types are filtered out. Optional keys are copied only when present, so otherwise
     * those fields keep MessageInformation's defaults.
     */
    public static void getMessageInfo(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.getMessage";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            ASObject obj = (ASObject)object.get("data");
            if(obj == null || "".equals(obj)) return;
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj.get("message");
            // A missing or empty message list returns before any change, so the old inbox stays in
            // the home model.
            if(asobjects == null || asobjects.size() == 0) return ;
            CommonTools.DebugLog(TAG, "getMessageInfo: " + obj.toString());
            ArrayList<MessageInformation> listMessageInfos = new ArrayList<MessageInformation>();
            for (ASObject asobject:asobjects){
                String type = String.valueOf(asobject.get("type"));
                // Types are compared as exact text: "6" is kept, while "4", or a type whose text
                // is "6.0", is skipped.
                if(!"1".equals(type) && !"2".equals(type) && !"3".equals(type) && !"6".equals(type) && !"7".equals(type)) continue;
                MessageInformation messageInformation = new MessageInformation();
                messageInformation.setId(String.valueOf(asobject.get("id")));
                messageInformation.setMsg(String.valueOf(asobject.get("msg")));
                messageInformation.setStatus(String.valueOf(asobject.get("status")));
                messageInformation.setTime(String.valueOf(asobject.get("time")));
                messageInformation.setType(type);
                messageInformation.setUid(String.valueOf(asobject.get("uid")));
                if(asobject.containsKey("fid")){
                    messageInformation.setFid(String.valueOf(asobject.get("fid")));
                }
                if(asobject.containsKey("utype")){
                    // utype is parsed as a float and narrowed to a byte, so "1.0" gives 1. Values
                    // outside the byte range wrap around, for example 129.0 gives -127.
                    float num = Float.valueOf(String.valueOf(asobject.get("utype")));
                    byte utype = (byte)num;
                    messageInformation.setUtype(String.valueOf(utype));
                }
                if(asobject.containsKey("value")){
                    messageInformation.setValue(String.valueOf(asobject.get("value")));
                }
                if(asobject.containsKey("f_utype")){
                    // f_utype is narrowed to a byte the same way as utype. A present key whose
                    // value is not numeric throws, and that stops the whole inbox refresh.
                    float num1 = Float.valueOf(String.valueOf(asobject.get("f_utype")));
                    byte f_utype = (byte)num1;
                    messageInformation.setF_utype(String.valueOf(f_utype));
                }
                if(asobject.containsKey("f_nickname")){
                    messageInformation.setF_nickname(String.valueOf(asobject.get("f_nickname")));
                }

                listMessageInfos.add(messageInformation);
            }
            // Set even when every entry was filtered out. In that case the home model ends up with
            // an empty list rather than the previous inbox.
            Game.getHomeModel().setListMessageInfo(listMessageInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Asks the server to delete the messages whose ids are in al; the whole list is sent as one
     * argument. The reply is checked but nothing is stored, so the caller learns nothing here
     * about success.
     */
    public static void deleteMessageInfo(ArrayList<String> al){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.deleteMessage";
        Object[] param = new Object[]{key,al};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return;
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return;
            if("".equals(asobject)) return;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Sends a new nickname, gender and city in that order. Nothing from the reply is copied into
     * the home model, so the local person data changes only through other code.
     */
    public static void updateUserInfo(String nickname,String gender,String city){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.updateUserInfo";
        Object[] param = new Object[]{key,nickname,gender,city};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Uploads two images, each wrapped in AMF3Object, in the argument order key, big, small. The
     * reply's data is read but not stored.
     */
    public static void uploadProfilePicture(Object bigPic,Object smallPic){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.uploadProfilePicture";
        AMF3Object bigObj = new AMF3Object(bigPic);
        AMF3Object smallObj = new AMF3Object(smallPic);
        Object[] param = new Object[]{key,bigObj,smallObj};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Loads the friend list of uid. When data is empty or has no entries, the home model's friend
     * list is set to an empty list, yet the method returns null. On success the home model and the
     * return value hold the same list.
     */
    public static ArrayList<Friend> getFriends(String uid){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.getFriends";
        Object[] param = new Object[]{key,uid};
        AMFConnection amfConnection = new AMFConnection();
        // Created before the try block so the catch path still returns it. A failure in the loop
        // returns the friends parsed so far, and does not pass them to the home model.
        ArrayList<Friend> list = new ArrayList<Friend>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) {
                Game.getHomeModel().setListFriends(list);
                return null;
            }
            // Here data is itself the list, unlike methods that read a named key inside data.
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) {
                Game.getHomeModel().setListFriends(list);
                return null;
            }
            CommonTools.DebugLog(TAG, "getFriends: " + obj.toString());
            for (ASObject asobject:asobjects){
                Friend friend = new Friend();
                // utype is read without a presence check. On a missing key the text "null" makes
                // Float.valueOf throw, and the method returns the friends parsed before that
                // entry.
                float num = Float.valueOf(String.valueOf(asobject.get("utype")));
                byte utype = (byte)num;
                friend.setUtype(String.valueOf(utype));
                friend.setExperience(String.valueOf(asobject.get("experience")));
                friend.setGamegold(String.valueOf(asobject.get("gamegold")));
                friend.setGamemoney(String.valueOf(asobject.get("gamemoney")));
                friend.setGender(String.valueOf(asobject.get("gender")));
                friend.setId(String.valueOf(asobject.get("id")));
                friend.setLastlogintime(String.valueOf(asobject.get("lastlogintime")));
                friend.setIsFaceBookFriend(String.valueOf(asobject.get("isfacebook")));
                friend.setLevel(String.valueOf(asobject.get("level")));
                friend.setLose(String.valueOf(asobject.get("lose")));
                friend.setNickname(String.valueOf(asobject.get("nickname")));
                friend.setRoomid(String.valueOf(asobject.get("roomid")));
                friend.setRounds(String.valueOf(asobject.get("rounds")));
                friend.setUsername(String.valueOf(asobject.get("username")));
                friend.setWin(String.valueOf(asobject.get("win")));
                list.add(friend);
            }
            Game.getHomeModel().setListFriends(list);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return list;
    }

    /**
     * Returns the friends who are online now, with each one's room, blinds and carry limit, from
     * data.friends. Unlike getFriends it leaves the home model alone. It returns null for empty
     * data or an empty list.
     */
    public static ArrayList<OnlineFriend> onlineFriends(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.onlineFriends";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        ArrayList<OnlineFriend> list = new ArrayList<OnlineFriend>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            // Each level, data and then data.friends, must be present and non-empty; otherwise the
            // method returns null and not the empty list made above.
            if(obj == null || "".equals(obj)) return null;
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return null;
            obj = asobject.get("friends");
            if(obj == null || "".equals(obj)) return null;
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) return null;
            for (ASObject object1:asobjects){
                OnlineFriend onlineFriend = new OnlineFriend();
                onlineFriend.setBig_blind(String.valueOf(object1.get("big_blind")));
                onlineFriend.setDiscard(String.valueOf(object1.get("discard")));
                onlineFriend.setExperience(String.valueOf(object1.get("experience")));
                onlineFriend.setFid(String.valueOf(object1.get("fid")));
                onlineFriend.setGamemoney(String.valueOf(object1.get("gamemoney")));
                onlineFriend.setIs_match(String.valueOf(object1.get("is_match")));
                onlineFriend.setIs_private_room(String.valueOf(object1.get("is_private_room")));
                onlineFriend.setLevel(String.valueOf(object1.get("level")));
                onlineFriend.setLose(String.valueOf(object1.get("lose")));
                onlineFriend.setMax_carrying(String.valueOf(object1.get("max_carrying")));
                onlineFriend.setNickname(String.valueOf(object1.get("nickname")));
                onlineFriend.setRoom_type(String.valueOf(object1.get("room_type")));
                onlineFriend.setRoomid(String.valueOf(object1.get("roomid")));
                onlineFriend.setSmall_blind(String.valueOf(object1.get("small_blind")));
                onlineFriend.setTitle(String.valueOf(object1.get("title")));
                onlineFriend.setUsername(String.valueOf(object1.get("username")));
                // The byte narrowing matches getFriends. A missing utype throws, and the friends
                // parsed so far are returned.
                float num = Float.valueOf(String.valueOf(object1.get("utype")));
                byte utype = (byte)num;
                onlineFriend.setUtype(String.valueOf(utype));
                onlineFriend.setWin(String.valueOf(object1.get("win")));
                list.add(onlineFriend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return list;
    }

    /**
     * Sends the fid array as a single argument. data is read from the reply and then discarded, so
     * a caller cannot tell from here whether anything was deleted.
     */
    public static void deleteFriends(String[] fids){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.deleteFriends";
        Object[] param = new Object[]{key,fids};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            object.get("data");
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Asks checkDailyLottery for today's state and returns data.result truncated to an int, so
     * "1.0" gives 1. The 0 returned with no login model, empty data or a failure looks the same as
     * a real 0 result.
     */
    public static int lotteryEveryday(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        int result = 0;
        if(null == facebookLoginModel){
            return result;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.checkDailyLottery";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return result;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return result;
            result = (int)Float.parseFloat(String.valueOf(asobject.get("result")));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return result;
    }

    /**
     * Draws the daily lottery through getDailyLottery and returns data.tid truncated to an int. It
     * returns 0 with no login model, missing data or a failure.
     */
    public static int lotteryTrophy(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        int result = 0;
        if(null == facebookLoginModel){
            return result;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.getDailyLottery";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return result;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return result;
            result = (int)Float.parseFloat(String.valueOf(asobject.get("tid")));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return result;
    }

    /**
     * Returns past daily-lottery entries read straight from the data list, with utype narrowed to
     * a byte as elsewhere. It returns null for empty data or an empty list, and the entries parsed
     * so far on a failure.
     */
    public static ArrayList<LotteryHistory> historyLotteryInfo(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.dailyLotteryHistory";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        ArrayList<LotteryHistory> list = new ArrayList<LotteryHistory>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return null;
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) return null;
            for (ASObject object1:asobjects){
                LotteryHistory history = new LotteryHistory();
                history.setNickname(String.valueOf(object1.get("nickname")));
                history.setTid(String.valueOf(object1.get("tid")));
                history.setTime(String.valueOf(object1.get("time")));
                history.setType(String.valueOf(object1.get("type")));
                history.setUid(String.valueOf(object1.get("uid")));
                float num = Float.valueOf(String.valueOf(object1.get("utype")));
                byte utype = (byte)num;
                history.setUtype(String.valueOf(utype));
                history.setUsername(String.valueOf(object1.get("username")));
                list.add(history);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return list;
    }

    /**
     * The count is read from its text form and truncated, so a number or a string like "3.0"
     * gives 3. A value that cannot be parsed returns 0.
     */
    public static int infoSum(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        int result = 0;
        if(null == facebookLoginModel){
            return result;
        }
        String key = facebookLoginModel.getTokenKey();
        // The count sits two levels down, at data.user.messagecount. A missing or empty level at
        // either step, or an empty user map, returns 0.
        String method = "TexasUser.loadUserInfoForIOS";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return result;
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return result;
            obj = asobject.get("user");
            if(obj == null || "".equals(obj)) return result;
            asobject = (ASObject)obj;
            if(asobject == null || asobject.size() == 0) return result;
            result = (int)Float.parseFloat(String.valueOf(asobject.get("messagecount")));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return result;
    }

    //********************************************赛事

    public static ArrayList<ChampionshipWinnerInfo> championshipList(String idx,String limit){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        // idx and limit are passed through unchanged, after the key. Their meaning is left to the
        // server.
        String method = "TexasPoker.championshipList";
        Object[] param = new Object[]{key,idx,limit};
        AMFConnection amfConnection = new AMFConnection();
        ArrayList<ChampionshipWinnerInfo> list = new ArrayList<ChampionshipWinnerInfo>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) {
            	CommonTools.DebugLog(TAG, "championshipList,data:is null");
            	return null;
            }
            CommonTools.DebugLog(TAG, "championshipListCount: " + obj.toString());
            // data must be the list itself. An empty list returns null, while a failure partway
            // through returns the rows already added.
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) return null;
            for (ASObject object1:asobjects){
                ChampionshipWinnerInfo championshipWinnerInfo = new ChampionshipWinnerInfo();

                championshipWinnerInfo.setBonus(String.valueOf(object1.get("bonus")));
                championshipWinnerInfo.setGame_players(String.valueOf(object1.get("game_players")));
                championshipWinnerInfo.setGame_time(String.valueOf(object1.get("game_time")));
                championshipWinnerInfo.setGame_type(String.valueOf(object1.get("game_type")));
                championshipWinnerInfo.setId(String.valueOf(object1.get("id")));
                championshipWinnerInfo.setNickname(String.valueOf(object1.get("nickname")));
                championshipWinnerInfo.setRanking(String.valueOf(object1.get("ranking")));
                championshipWinnerInfo.setUid(String.valueOf(object1.get("uid")));
                championshipWinnerInfo.setUsername(String.valueOf(object1.get("username")));
                float num = Float.valueOf(String.valueOf(object1.get("utype")));
                byte utype = (byte)num;
                championshipWinnerInfo.setUtype(String.valueOf(utype));
                championshipWinnerInfo.setGender(String.valueOf(object1.get("gender")));
                // game_timestamp may arrive as a String or a Double, and both become a long. Any
                // other type, including a missing key, leaves 0. A String must be plain digits,
                // because Long.valueOf rejects "1.5E9".
                long game_timestamp = 0; Object tmp_Object = object1.get("game_timestamp");
                if(tmp_Object instanceof String){
                	game_timestamp = Long.valueOf((String)tmp_Object);
                }else if(tmp_Object instanceof Double){
                	Double tmpVal = (Double)tmp_Object;
                	game_timestamp = tmpVal.longValue();
                }                
                championshipWinnerInfo.setGame_timestamp(game_timestamp);

                list.add(championshipWinnerInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return list;
    }

    /**
     * Returns "" with no login model, null when data is missing or empty, and otherwise the text
     * of data.count, which is "null" if count is absent. Callers must handle both "" and null.
     */
    public static String championshipListCount(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        String str = "";
        if(null == facebookLoginModel){
            return str;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasPoker.championshipListCount";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) 
            {
            	CommonTools.DebugLog(TAG, "championshipListCount,data:is null");
            	return null;
            }
            ASObject asobject = (ASObject)obj;
            str = String.valueOf(asobject.get("count"));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return str;
    }

    /**
     * Reads the championship ranking list and, when the reply flags it, appends the user's own row
     * last. historyCount "-1" selects the two-argument call (key, 10); any other value sends key,
     * 10, gameType and historyCount.
     */
    public static ArrayList<WeeklyHistoryRankInfo> weeklyHistoryRankingList(String gameType,String historyCount){
    	FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
    	if(null == facebookLoginModel){
    		return null;
    	}
    	String key = facebookLoginModel.getTokenKey();
    	String method = "TexasPoker.championshipRank";
    	Object[] param = new Object[]{key,10,gameType,historyCount};
        // Both argument arrays are built up front, and only one is sent, depending on
        // historyCount.
        Object[] paramhistory = new Object[]{key,10};
    	AMFConnection amfConnection = new AMFConnection();
    	ArrayList<WeeklyHistoryRankInfo> list = new ArrayList<WeeklyHistoryRankInfo>();
    	try {
    		amfConnection.connect(AMF_URL);
    		amfConnection.setCookies(cookies);
    		ASObject object = null;
            if(historyCount.equals("-1")) {
                object = (ASObject) amfConnection.call(method, paramhistory);
            }else{
                object = (ASObject) amfConnection.call(method, param);
            }

    		Object obj = object.get("data");
    		if(obj == null || "".equals(obj)) {
    			CommonTools.DebugLog(TAG, "championshipRank,data:is null");
    			return null;
    		}
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return null;
            obj = asobject.get("top_rank");
            if(obj == null || "".equals(obj)) return null;
    		ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) return null;
    		for (ASObject object1: asobjects){
    			WeeklyHistoryRankInfo weeklyHistoryRankInfo = new WeeklyHistoryRankInfo();
                weeklyHistoryRankInfo.setNickname(String.valueOf(object1.get("nickname")));
                weeklyHistoryRankInfo.setFirstCount(String.valueOf(object1.get("rank_1")));//榜首
                // The prize count is the sum of five ranked buckets. For example rank_1=2,
                // rank_2=1, rank_3=0, rank_4_6=3 and rank_7_10=4 give 10. Integer.parseInt needs
                // plain digits, so a bucket like "2.0" throws, and the rows parsed so far are
                // returned.
                weeklyHistoryRankInfo.setPrizesCount(String.valueOf(Integer.parseInt(String.valueOf(object1.get("rank_1"))) + Integer.parseInt(String.valueOf(object1.get("rank_2"))) + Integer.parseInt(String.valueOf(object1.get("rank_3"))) + Integer.parseInt(String.valueOf(object1.get("rank_4_6"))) + Integer.parseInt(String.valueOf(object1.get("rank_7_10")))));//奖数
                weeklyHistoryRankInfo.setUid(String.valueOf(object1.get("uid")));
                weeklyHistoryRankInfo.setUsername(String.valueOf(object1.get("username")));
                float num = Float.valueOf(String.valueOf(object1.get("utype")));
                byte utype = (byte)num;
                weeklyHistoryRankInfo.setUtype(String.valueOf(utype));
                list.add(weeklyHistoryRankInfo);
            }
            // user_championship is optional. Without it, the list holds only the top_rank rows.
            obj = asobject.get("user_championship");
            if(obj == null || "".equals(obj)) return list;
            ASObject asobject1 = (ASObject)obj;
            if(asobjects == null || asobjects.size() == 0) return null;
            WeeklyHistoryRankInfo weeklyHistoryRankInfo = new WeeklyHistoryRankInfo();
            String is_week = String.valueOf(asobject1.get("is_weekly"));
            // The user's row is appended only when the text of is_weekly is exactly "10". That row
            // also carries gold, money, play count, last game time and last rank, which the other
            // rows do not set.
            if(is_week.equals("10")){
                weeklyHistoryRankInfo.setNickname(String.valueOf(asobject1.get("nickname")));
                weeklyHistoryRankInfo.setFirstCount(String.valueOf(asobject1.get("rank_1")));//榜首
                weeklyHistoryRankInfo.setPrizesCount(String.valueOf(Integer.parseInt(String.valueOf(asobject1.get("rank_1"))) + Integer.parseInt(String.valueOf(asobject1.get("rank_2"))) + Integer.parseInt(String.valueOf(asobject1.get("rank_3"))) + Integer.parseInt(String.valueOf(asobject1.get("rank_4_6"))) + Integer.parseInt(String.valueOf(asobject1.get("rank_7_10")))));//奖数
                weeklyHistoryRankInfo.setUid(String.valueOf(asobject1.get("uid")));
                weeklyHistoryRankInfo.setUsername(String.valueOf(asobject1.get("username")));
                float num = Float.valueOf(String.valueOf(asobject1.get("utype")));
                byte utype = (byte)num;
                weeklyHistoryRankInfo.setUtype(String.valueOf(utype));
                weeklyHistoryRankInfo.setGameGold(String.valueOf(asobject1.get("gamegold")));
                weeklyHistoryRankInfo.setGameMoney(String.valueOf(asobject1.get("gamemoney")));
                weeklyHistoryRankInfo.setPlayTimes(String.valueOf(asobject1.get("play_times")));
                weeklyHistoryRankInfo.setLastGameTime(String.valueOf(asobject1.get("last_gametime")));
                weeklyHistoryRankInfo.setLastRank(String.valueOf(asobject1.get("last_rank")));
                list.add(weeklyHistoryRankInfo);
            }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}finally {
    		amfConnection.close();
    	}
    	return list;
    }

    /**
     * Reads data.championshipList. historyCount "-1" sends only the key; any other value sends
     * key, gameType and historyCount. Each entry's ranking is stored as its lastRank.
     */
    public static ArrayList<WeeklyLatestRankInfo> weeklyLatestRankingList(String gameType,String historyCount){
    	FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
    	if(null == facebookLoginModel){
    		return null;
    	}
    	String key = facebookLoginModel.getTokenKey();
    	String method = "TexasPoker.weeklyChampionshipList";
    	Object[] param = new Object[]{key,gameType,historyCount};
        Object[] paramhistory = new Object[]{key};
    	AMFConnection amfConnection = new AMFConnection();
    	ArrayList<WeeklyLatestRankInfo> list = new ArrayList<WeeklyLatestRankInfo>();
    	try {
    		amfConnection.connect(AMF_URL);
    		amfConnection.setCookies(cookies);
    		ASObject object = null;
            if(historyCount.equals("-1")) {
                object = (ASObject) amfConnection.call(method, paramhistory);
            }else{
                object = (ASObject) amfConnection.call(method, param);
            }
            Object obj = object.get("data");
    		if(obj == null || "".equals(obj)) {
    			CommonTools.DebugLog(TAG, "weeklyChampionshipList,data:is null");
    			return null;
    		}
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return null;
            obj = asobject.get("championshipList");
            if(obj == null || "".equals(obj)) return null;
    		ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) return null;
    		for (ASObject object1: asobjects){
    			WeeklyLatestRankInfo weeklyHistoryRankInfo = new WeeklyLatestRankInfo();
    			weeklyHistoryRankInfo.setBonus(String.valueOf(object1.get("bonus")));
    			weeklyHistoryRankInfo.setGame_players(String.valueOf(object1.get("game_players")));
    			weeklyHistoryRankInfo.setGame_time(String.valueOf(object1.get("game_time")));
    			weeklyHistoryRankInfo.setGame_type(String.valueOf(object1.get("game_type")));
    			weeklyHistoryRankInfo.setId(String.valueOf(object1.get("id")));
    			weeklyHistoryRankInfo.setNickname(String.valueOf(object1.get("nickname")));
    			weeklyHistoryRankInfo.setLastRank(String.valueOf(object1.get("ranking")));
    			weeklyHistoryRankInfo.setUid(String.valueOf(object1.get("uid")));
    			weeklyHistoryRankInfo.setUsername(String.valueOf(object1.get("username")));
                float num = Float.valueOf(String.valueOf(object1.get("utype")));
                byte utype = (byte)num;
                weeklyHistoryRankInfo.setUtype(String.valueOf(utype));
                // Uses the same String-or-Double conversion as championshipList. Other types leave
                // 0, and a non-digit String throws, ending the loop.
                long game_timestamp = 0; Object tmp_Object = object1.get("game_timestamp");
                if(tmp_Object instanceof String){
                	game_timestamp = Long.valueOf((String)tmp_Object);
                }else if(tmp_Object instanceof Double){
                	Double tmpVal = (Double)tmp_Object;
                	game_timestamp = tmpVal.longValue();
                }                
    			weeklyHistoryRankInfo.setGame_timestamp(game_timestamp);
                list.add(weeklyHistoryRankInfo);
            }
    	} catch (Exception e) {
    		e.printStackTrace();
    	}finally {
    		amfConnection.close();
    	}
    	return list;
    }
    
    /**
     * Refreshes several home-model values from one reply: the interaction count, the message
     * count, the money-sending limit and the pay flag.
     */
    public static void loadUserInfoEx(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.loadUserInfoEx";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return ;
            String expressionCount = String.valueOf(asobject.get("expression_amount"));
            String msgCount = String.valueOf(asobject.get("messagecount"));
            // The limit is converted by AmfUtils.getInteger and stored before the counts are
            // checked, so it is updated even when both counts are skipped.
            int limitMoney = AmfUtils.getInteger(asobject.get("send_gamemoney_limit"));
            Game.getHomeModel().setLimitSendMoney(limitMoney);
            String isPay = String.valueOf(asobject.get("is_pay"));
            // "0.0" is skipped, so a zero count leaves the previous value in place and never
            // resets it to 0. A value that cannot be parsed is caught by the inner try, and
            // the later fields still apply.
            if(expressionCount != null && !"".equals(expressionCount) && !"0.0".equals(expressionCount)){
                try {
                    int expressionsCount = (int)Float.parseFloat(expressionCount);
                    Game.getHomeModel().setInteractionCount(expressionsCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Handled like the expression count. "0.0" is skipped, bad text is caught locally, and
            // the pay flag below is still read.
            if(msgCount != null && !"".equals(msgCount) && !"0.0".equals(msgCount)){
                try {
                    int iMessageCount = (int)Float.parseFloat(msgCount);
                    Game.getHomeModel().setMsgCount(iMessageCount);
                    CommonTools.DebugLog(TAG, "loadUserInfoEx:" + iMessageCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // is_pay works in reverse: 0 sets pay to true, 1 sets it to false, and any other
            // number leaves it unchanged. For example "0.0" gives 0, which calls setPay(true). Bad
            // text here has no inner try and goes to the outer catch.
            if(isPay != null && !"".equals(isPay)) {
                if ((int) Float.parseFloat(isPay) == 0) {
                    Game.getHomeModel().setPay(true);
                } else if((int) Float.parseFloat(isPay) == 1) {
                    Game.getHomeModel().setPay(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Loads the current user's record by userId and replaces the person model's props with the
     * items whose expiretime is not zero. It needs both the login model and a person model; if
     * either is missing, no request is made.
     */
    public static void loadUserInfo(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        PersonInformation persionModel = Game.getHomeModel().getPersionModel();
        if(persionModel == null)return;

        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.loadUserInfo";
        // The user id is sent as text, after the key.
        String uid = String.valueOf(persionModel.getUserId());
        Object[] param = new Object[]{key,uid};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return;
            CommonTools.DebugLog(TAG, "==================loadUserInfo:" + obj.toString());            
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return ;
            obj = asobject.get("props");
            
            // With no props key or an empty props list, the person model keeps its previous list.
            if(obj == null || "".equals(obj)) return;//道具	            
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) return ;
            ArrayList<Props> list = new ArrayList<Props>();
            for(ASObject dataObject:asobjects){
            	String expiretime = String.valueOf(dataObject.get("expiretime"));
            	// An expiretime of "0" or "0.0" skips the item. A missing expiretime gives the
            	// text "null", which passes this check, so the item is kept.
            	if(expiretime == null || "0".equals(expiretime) || "0.0".equals(expiretime)) continue;
            	Props tmp_Props = new Props();
            	int tid = (int)Float.parseFloat(String.valueOf(dataObject.get("tid")));
            	tmp_Props.setId(tid);
            	// The icon path is built from the truncated tid, so tid 12.0 gives
            	// "props/12_m.png".
            	tmp_Props.setFilepath2("props/"+tid+"_m.png");
            	list.add(tmp_Props);
            }      
            //设置当前道具列表
            Game.getHomeModel().getPersionModel().setProps(list);
            
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Replaces the home model's world ranking with the entries of data, which is itself the list.
     * utype is copied only when present; otherwise the model's default stays.
     */
    public static void getWorldRanking(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.getWorldRanking";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return ;
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            // An empty list returns early, leaving the previous ranking in the home model.
            if(asobjects == null || asobjects.size() == 0) return ;
            CommonTools.DebugLog(TAG, "getWorldRanking: " + obj.toString());
            ArrayList<WorldRankModel> list = new ArrayList<WorldRankModel>();
            for (ASObject asobject:asobjects){
                WorldRankModel model = new WorldRankModel();
                model.setExperience(String.valueOf(asobject.get("experience")));
                model.setGamegold(String.valueOf(asobject.get("gamegold")));
                model.setGamemoney(String.valueOf(asobject.get("gamemoney")));
                model.setGender(String.valueOf(asobject.get("gender")));
                model.setId(String.valueOf(asobject.get("id")));
                model.setLastlogintime(String.valueOf(asobject.get("lastlogintime")));
                model.setLevel(String.valueOf(asobject.get("level")));
                model.setLose(String.valueOf(asobject.get("lose")));
                model.setNickname(String.valueOf(asobject.get("nickname")));
                model.setUsername(String.valueOf(asobject.get("username")));
                if(asobject.containsKey("utype")){
                    float num = Float.valueOf(String.valueOf(asobject.get("utype")));
                    byte utype = (byte)num;
                    model.setUtype(String.valueOf(utype));
                }
                model.setWin(String.valueOf(asobject.get("win")));
                list.add(model);
            }
            Game.getHomeModel().setWorldRankModels(list);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }

    /**
     * Calls mergeGuestAccountChips with id and returns the reply's returnNo as text, for example
     * "0.0". It returns null when there is no login model or the call throws, including when
     * returnNo is missing.
     */
    public static String devolveChips(String id){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        String returnMsg = null;
        if(null == facebookLoginModel){
            return returnMsg;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.mergeGuestAccountChips";
        Object[] param = new Object[]{key,id};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            obj = object.get("returnNo");
            returnMsg = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return returnMsg;
        }finally {
            amfConnection.close();
        }
        return returnMsg;
    }

    /**
     * Lists activities from data.activtiys. It keeps those whose id is in the known set and whose
     * channel allows them, and records the server time in the ActivitiesStatus singleton. It
     * returns null for missing data or an empty list, and the activities added so far on a
     * failure.
     */
    public static ArrayList<ActivitiesModel> activities(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.mobiActivityStatus";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        ArrayList<ActivitiesModel> list = new ArrayList<ActivitiesModel>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) {
                CommonTools.DebugLog(TAG, "mobiActivityStatus,data:is null");
                return null;
            }
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return null;
            obj = asobject.get("activtiys");
            if(obj == null || "".equals(obj)) return null;

            // time goes through BigDecimal, so exponent text becomes plain digits before
            // Long.parseLong: "1.5E9" gives "1500000000". A time with a real fraction keeps its
            // point, and parseLong throws.
            String time = String.valueOf(asobject.get("time"));
            BigDecimal decimal = new BigDecimal(time);
            long serverTime = Long.parseLong(decimal.toPlainString());
            // The server time is stored before the list is checked, so it is updated even when no
            // activity is returned.
            ActivitiesStatus activitiesStatus = ActivitiesStatus.getInstance();
            if (activitiesStatus != null) {
                activitiesStatus.setServerTime(serverTime);
            }
            CommonTools.DebugLog(TAG,"mobiActivityStatus,activtiys:"+obj.toString());

            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) return null;
            for (ASObject asobject1: asobjects){
                ActivitiesModel model = new ActivitiesModel();
                String activityID = String.valueOf(asobject1.get("id"));
                // channelTag is the build's CommonUtils.versionTag. It decides which of the gated
                // ids below are kept.
                String channelTag = CommonUtils.getInstance().versionTag;
                //判断活动ID是否合法
                if(!activityID.equals("1.0") && !activityID.equals("2.0") && !activityID.equals("3.0") && !activityID.equals("4.0") && !activityID.equals("5.0") && !activityID.equals("6.0") && !activityID.equals("7.0") && !activityID.equals("8.0") && !activityID.equals("9.0")&& !activityID.equals("11.0")) continue;
                //判断免费活动版本是否合法
                if(activityID.equals("5.0")){
                    // For id 5 the model is replaced by the result of getFreeChipsStatus, which
                    // opens its own second connection while this one is still open. The id and
                    // dates set below then go onto that model. If getFreeChipsStatus returns null,
                    // setId throws and the loop ends.
                    if(channelTag.equals("balkan") || channelTag.equals("romania") || channelTag.equals("gr") || channelTag.equals("hu") || channelTag.equals("cz") || channelTag.equals("it") || channelTag.equals("de") || channelTag.equals("cy") || channelTag.equals("rus") || channelTag.equals("usa") || channelTag.equals("britain") || channelTag.equals("ireland") || channelTag.equals("australia") || channelTag.equals("canada") || channelTag.equals("canadafr") || channelTag.equals("au") || channelTag.equals("indiaen") || channelTag.equals("th") || channelTag.equals("uk") || channelTag.equals("ukraine") || channelTag.equals("la") || channelTag.equals("sl") || channelTag.equals("fa") || channelTag.equals("turkey") || channelTag.equals("ho") || channelTag.equals("belga") || channelTag.equals("br") || channelTag.equals("es") || channelTag.equals("portugal") || channelTag.equals("polska") || channelTag.equals("no") || channelTag.equals("sv")){
                        model = getFreeChipsStatus();
                    }else{
                        // A gated activity missing from this channel is skipped, and the entries
                        // after it are still read. The same
                        // holds for ids 7, 8, 9 and 11 below.
                        continue;
                    }
                }
                if(activityID.equals("6.0")){
                }
                if(activityID.equals("7.0")){
                    // This channel list differs from id 5's. For example "turkey" is in id 5's
                    // list but not here, so a turkey build shows activity 5 but not 7.
                    if(!(channelTag.equals("balkan") || channelTag.equals("cy") || channelTag.equals("gr") || channelTag.equals("polska") || channelTag.equals("br") || channelTag.equals("portugal") || channelTag.equals("hu") || channelTag.equals("cz") || channelTag.equals("it") || channelTag.equals("de") || channelTag.equals("rus") || channelTag.equals("usa") || channelTag.equals("britain") || channelTag.equals("ireland") || channelTag.equals("australia")|| channelTag.equals("canada") || channelTag.equals("canadafr") || channelTag.equals("indiaen") || channelTag.equals("th") || channelTag.equals("es") || channelTag.equals("sl") || channelTag.equals("uk") || channelTag.equals("ukraine") || channelTag.equals("romania") || channelTag.equals("la") || channelTag.equals("fa") || channelTag.equals("ho") || channelTag.equals("belga") || channelTag.equals("au") || channelTag.equals("no") || channelTag.equals("sv"))){
                        continue;
                    }
                }
                if(activityID.equals("8.0")){
                    // Id 8 has its own list. It includes "turkey" but not "sl" or "sv", so an sv
                    // build skips activity 8.
                    if(!(channelTag.equals("balkan") || channelTag.equals("cy") || channelTag.equals("gr") || channelTag.equals("polska") || channelTag.equals("br") || channelTag.equals("portugal") || channelTag.equals("hu") || channelTag.equals("cz") || channelTag.equals("it") || channelTag.equals("de") || channelTag.equals("rus") || channelTag.equals("th") || channelTag.equals("uk") || channelTag.equals("ukraine") || channelTag.equals("es") || channelTag.equals("au") || channelTag.equals("turkey")|| channelTag.equals("romania")|| channelTag.equals("la")|| channelTag.equals("usa")|| channelTag.equals("britain")|| channelTag.equals("ireland")|| channelTag.equals("australia")|| channelTag.equals("canada")|| channelTag.equals("indiaen")|| channelTag.equals("fa")|| channelTag.equals("canadafr") || channelTag.equals("belga") || channelTag.equals("no") || channelTag.equals("ho"))){
                        continue;
                    }
                }
                if(activityID.equals("9.0")){
                    // Id 9's list adds "sl" to id 8's channels but still leaves out "sv".
                    if(!(channelTag.equals("balkan") || channelTag.equals("cy") || channelTag.equals("gr") || channelTag.equals("polska") || channelTag.equals("br") || channelTag.equals("portugal") || channelTag.equals("hu") || channelTag.equals("cz") || channelTag.equals("it") || channelTag.equals("de") || channelTag.equals("au") || channelTag.equals("rus") || channelTag.equals("th") || channelTag.equals("uk") || channelTag.equals("ukraine") || channelTag.equals("es") || channelTag.equals("romania") || channelTag.equals("la") || channelTag.equals("fa") || channelTag.equals("sl") || channelTag.equals("usa") || channelTag.equals("britain") || channelTag.equals("ireland") || channelTag.equals("australia") || channelTag.equals("indiaen")|| channelTag.equals("canada") || channelTag.equals("turkey")|| channelTag.equals("canadafr") || channelTag.equals("belga") || channelTag.equals("no") || channelTag.equals("ho"))){
                        continue;
                    }
                }
                if(activityID.equals("11.0")){
                    if(channelTag.equals("balkan") || channelTag.equals("cy") || channelTag.equals("gr") || channelTag.equals("polska") || channelTag.equals("br") || channelTag.equals("portugal") || channelTag.equals("hu") || channelTag.equals("cz") || channelTag.equals("it") || channelTag.equals("de") || channelTag.equals("au") || channelTag.equals("rus") || channelTag.equals("th") || channelTag.equals("uk") || channelTag.equals("ukraine") || channelTag.equals("turkey")|| channelTag.equals("es") || channelTag.equals("romania") || channelTag.equals("la") || channelTag.equals("sl") || channelTag.equals("fa") || channelTag.equals("usa") || channelTag.equals("sv") || channelTag.equals("britain") || channelTag.equals("ireland") || channelTag.equals("australia") || channelTag.equals("indiaen")  || channelTag.equals("canada") || channelTag.equals("canadafr") || channelTag.equals("belga") || channelTag.equals("no") || channelTag.equals("ho")){
                        // Only id 11 reads chest_id and start_at. They go into the model and into
                        // the FirstRechargeStatus singleton, each truncated to an int, for example
                        // "300.0" gives 300.
                        model.setChestId((int)Float.parseFloat(String.valueOf(asobject1.get("chest_id"))));
                        FirstRechargeStatus firstRechargeStatus = FirstRechargeStatus.getInstance();
                        if (firstRechargeStatus != null){
                            firstRechargeStatus.setChestId((int)Float.parseFloat(String.valueOf(asobject1.get("chest_id"))));
                            firstRechargeStatus.setStartChips((int)Float.parseFloat(String.valueOf(asobject1.get("start_at"))));
                        }
                    }else{
                        continue;
                    }
                }
                // The id is stored as a float, so "11.0" gives 11.0f. start_time and end_time are
                // not passed through BigDecimal. Text with a decimal point or exponent makes
                // parseLong throw, and the activities added so far are returned.
                model.setId(Float.parseFloat(String.valueOf(asobject1.get("id"))));
                long startTime = Long.parseLong(String.valueOf(asobject1.get("start_time")));
                model.setStartDate(startTime);
                long endTime = Long.parseLong(String.valueOf(asobject1.get("end_time")));
                model.setEndDate(endTime);
                list.add(model);
                CommonTools.DebugLog(TAG,"mobiActivityStatus,activtiys:"+model.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return list;
    }
    /** 春节活动 */
    public static boolean springActivityStatus(){
        // Makes no request. The result depends only on whether the build's channel tag is in the
        // fixed list below.
        boolean bResult = false;
        String channelTag = CommonUtils.getInstance().versionTag;
        if(channelTag.equals("polska") || channelTag.equals("rus") || channelTag.equals("fa") || channelTag.equals("cz") || channelTag.equals("balkan") || channelTag.equals("it") || channelTag.equals("romania") || channelTag.equals("br") || channelTag.equals("portugal") || channelTag.equals("la") || channelTag.equals("es")|| channelTag.equals("de") || channelTag.equals("au") || channelTag.equals("gr") || channelTag.equals("sl")|| channelTag.equals("cy")|| channelTag.equals("usa")|| channelTag.equals("britain")|| channelTag.equals("ireland")|| channelTag.equals("australia")|| channelTag.equals("canada")|| channelTag.equals("indiaen")|| channelTag.equals("belga")|| channelTag.equals("turkey")|| channelTag.equals("ho")|| channelTag.equals("th") || channelTag.equals("hu") || channelTag.equals("no") || channelTag.equals("sv")){
            bResult = true;
        }
        return bResult;
    }
    /** 玫瑰猎手活动*/
    public static boolean rosesHunterActivityStatus(){
        // Makes the same kind of channel-only check as springActivityStatus, with its own list.
        // For example "uk" is here but not in the spring list, while "br" is there but not here.
        boolean bResult = false;
        String channelTag = CommonUtils.getInstance().versionTag;
        if(channelTag.equals("cz") || channelTag.equals("th") || channelTag.equals("ho") || channelTag.equals("belga") || channelTag.equals("la") || channelTag.equals("es")|| channelTag.equals("gr") || channelTag.equals("cy")|| channelTag.equals("usa")|| channelTag.equals("britain")|| channelTag.equals("ireland")|| channelTag.equals("australia")|| channelTag.equals("canada")|| channelTag.equals("indiaen") || channelTag.equals("balkan")|| channelTag.equals("hu")|| channelTag.equals("it") || channelTag.equals("sl") || channelTag.equals("uk") || channelTag.equals("ukraine")|| channelTag.equals("romania")|| channelTag.equals("fa") || channelTag.equals("polska") || channelTag.equals("rus") || channelTag.equals("turkey") || channelTag.equals("au") || channelTag.equals("de") || channelTag.equals("no") || channelTag.equals("sv")){
            bResult = true;
        }
        return bResult;
    }

    /**
     * Reads progress for the rounds-based lottery into a new ActivitiesModel and stores it in the
     * home model. It returns null with no login model or null data. A field that fails to parse
     * returns the partly filled model, which is not stored.
     */
    public static ActivitiesModel playPokerLotteryStatus(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        ActivitiesModel activitiesModel = new ActivitiesModel();
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.mobiPlayLotteryActivityStatus";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            // Casting null is allowed, so a missing data still reaches the null test. A data value
            // of "" fails the cast instead, and the empty model is returned through the catch.
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return null;
            activitiesModel.setRounds(Float.parseFloat(String.valueOf(asobject.get("rounds"))));
            activitiesModel.setLotteryRounds(Float.parseFloat(String.valueOf(asobject.get("per_lottery_rounds"))));
            activitiesModel.setDailyTimes(Float.parseFloat(String.valueOf(asobject.get("daily_times"))));
            activitiesModel.setAwardTimes(Float.parseFloat(String.valueOf(asobject.get("award_times"))));
            // returnNo is read from the top level of the reply, not from data. The home model is
            // updated only after all five values have parsed.
            activitiesModel.setReturnNo(Float.parseFloat(String.valueOf(object.get("returnNo"))));
            Game.getHomeModel().setActivitiesModel(activitiesModel);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return activitiesModel;
    }

    /**
     * Claims the rounds-lottery award. It hands data.type and data.tid to save, which applies the
     * award locally and returns the display entries. It returns null with no login model, missing
     * data or a failure.
     */
    public static ArrayList<HashMap<String,String>> playPokerLotteryResult(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.mobiPlayLotteryActivityAward";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        ArrayList<HashMap<String,String>> msg = null;
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return null;
            final float tid = Float.parseFloat(String.valueOf(asobject.get("tid")));
            float type = Float.parseFloat(String.valueOf(asobject.get("type")));
            msg = save(type,tid);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return msg;
    }

    /**
     * Works like playPokerLotteryStatus for the timed-play activity, taking award_rounds as the
     * lottery rounds. It does not set daily times and does not store the model in the home model.
     */
    public static ActivitiesModel playPokerTimeStatus(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        ActivitiesModel activitiesModel = new ActivitiesModel();
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.mobiTimePlayActivityStatus";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return null;
            activitiesModel.setRounds(Float.parseFloat(String.valueOf(asobject.get("rounds"))));
            activitiesModel.setLotteryRounds(Float.parseFloat(String.valueOf(asobject.get("award_rounds"))));
            activitiesModel.setAwardTimes(Float.parseFloat(String.valueOf(asobject.get("award_times"))));
            activitiesModel.setReturnNo(Float.parseFloat(String.valueOf(object.get("returnNo"))));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return activitiesModel;
    }

    /**
     * Claims the timed-play award. The reply goes through save exactly as in
     * playPokerLotteryResult.
     */
    public static ArrayList<HashMap<String,String>> playPokerTimeResult(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.mobiTimePlayActivityAward";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        ArrayList<HashMap<String,String>> msg = null;
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return null;
            final float tid = Float.parseFloat(String.valueOf(asobject.get("tid")));
            float type = Float.parseFloat(String.valueOf(asobject.get("type")));
            msg = save(type,tid);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return msg;
    }

    /**
     * Reads two daily windows (start and end 1, start and end 2) and the is_award flag into a new
     * model. It returns null with no login model or null data, and the model filled so far on a
     * failure.
     */
    public static ActivitiesModel getFreeChipsStatus(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        ActivitiesModel activitiesModel = new ActivitiesModel();
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.mobiTimeChipsActivityStatus";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return null;
            // The window values are cast directly to Double, so they must arrive as numbers. A
            // missing one fails unboxing, and the model comes back with no windows set.
            double dailyStartTime1 = (Double)asobject.get("daily_start_time_1");
            double dailyStartTime2 = (Double)asobject.get("daily_start_time_2");
            double dailyEndTime1 = (Double)asobject.get("daily_end_time_1");
            double dailyEndTime2 = (Double)asobject.get("daily_end_time_2");
            
            // Casting to long drops the fraction, so 3600.9 gives 3600.
            long dailyStartTime1_long = (long)dailyStartTime1;
            long dailyStartTime2_long = (long)dailyStartTime2;
            long dailyEndTime1_long = (long)dailyEndTime1;
            long dailyEndTime2_long = (long)dailyEndTime2;
            activitiesModel.setDailyStartDate(dailyStartTime1_long);
            activitiesModel.setDailyStartDate1(dailyStartTime2_long);
            activitiesModel.setDailyEndDate(dailyEndTime1_long);
            activitiesModel.setDailyEndDate1(dailyEndTime2_long);
            activitiesModel.setAwardTimes(Float.parseFloat(String.valueOf(asobject.get("is_award"))));
            activitiesModel.setReturnNo(Float.parseFloat(String.valueOf(object.get("returnNo"))));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return activitiesModel;
    }

    /**
     * Claims free chips and returns a two-slot array. Slot [0] holds a status code and slot [1]
     * the formatted chip amount. returnNo "0.0" gives "0" plus the amount, "-4.0" gives "2" and
     * "-3.0" gives "3". Other codes leave both slots null.
     */
    public static String[] getFreeChipsResult(){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.mobiTimeChipsActivityAward";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        String[] msg = new String[2];
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            Object other = object.get("returnNo");
            if(other.toString().equals("0.0")){
                ASObject asobject = (ASObject)obj;
                msg[0] = "0";
                String gamemoney = String.valueOf(asobject.get("gamemoney"));
                // The text of gamemoney is cut at its last '.', so "1500.0" gives "1500", which
                // gives 1500. Text with no '.' makes substring throw, leaving msg[0] as "0" and
                // msg[1] null.
                long num = Long.parseLong(gamemoney.substring(0,gamemoney.lastIndexOf(".")));
                // The whole number is turned into display text by CommonUtils.getChangeDataFormat.
                msg[1] = CommonUtils.getInstance().getChangeDataFormat(num);
            }else{
                if(other.toString().equals("-4.0")){
                    msg[0] = "2";
                }else if(other.toString().equals("-3.0")){
                    msg[0] = "3";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return msg;
    }

    /**
     * Fills the shared ChristmasActivityStatus singleton with punch-in progress: extra gold,
     * current step, today's count and the current treasure list. The singleton is written field by
     * field, so an early return or failure can leave new counters next to an older step list.
     */
    public static ChristmasActivityStatus getChristmasActivityStatus()
    {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.getMobiPunchInActivityStatus";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        ChristmasActivityStatus model = ChristmasActivityStatus.getInstance();
        ArrayList<StepDetails> list = new ArrayList<StepDetails>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) 
            {
            	CommonTools.DebugLog(TAG, "mobiActivityStatus,data:is null");
            	return null;
            }
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return null;
            model.setAdditionalGamegold(String.valueOf(asobject.get("addtional_gamegold")));
            model.setCurrentStep(String.valueOf(asobject.get("current_step")));
            model.setTodayTimes(String.valueOf(asobject.get("today_times")));
            obj = asobject.get("current_treasures");
            // A missing current_treasures returns null even though the counters above were already
            // written to the singleton.
            if(obj == null || "".equals(obj)) return null;

            CommonTools.DebugLog(TAG,"mobiActivityStatus,activtiys:"+obj.toString());

            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            for (ASObject asobject1: asobjects){
                StepDetails details = new StepDetails();
                // Steps are stored one lower than sent, so step "3" gives "2". Integer.parseInt
                // needs plain digits, so "3.0" throws, and the step list is not replaced.
                int id = (Integer.parseInt(String.valueOf(asobject1.get("step"))) - 1);
                details.setStep(String.valueOf(id));
                details.setTid(String.valueOf(asobject1.get("tid")));
                details.setType(String.valueOf(asobject1.get("type")));
                list.add(details);
            }
            model.setCurStepInfo(list);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return model;
    }

    /**
     * Rolls the punch-in award. It stores rand_step as the step count and stores the award
     * treasures in the same singleton, with steps shifted one lower as in the status call.
     */
    public static ChristmasActivityStatus getChristmasActivityAward()
    {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.getMobiPunchInActivityAward";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        ChristmasActivityStatus model = ChristmasActivityStatus.getInstance();
        ArrayList<StepDetails> list = new ArrayList<StepDetails>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) 
            {
            	CommonTools.DebugLog(TAG, "mobiActivityStatus,data:is null");
            	return null;
            }
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return null;
            
            // The step count is written before award_treasures is checked, so it is kept even when
            // the method returns null.
            model.setStepCount(String.valueOf(asobject.get("rand_step")));

            obj = asobject.get("award_treasures");
            if(obj == null || "".equals(obj)) return null;

            CommonTools.DebugLog(TAG,"mobiActivityStatus,activtiys:"+obj.toString());

            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            for (ASObject asobject1: asobjects){
                StepDetails details = new StepDetails();
                int id = (Integer.parseInt(String.valueOf(asobject1.get("step"))) - 1);
                details.setStep(String.valueOf(id));
                details.setTid(String.valueOf(asobject1.get("tid")));
                details.setType(String.valueOf(asobject1.get("type")));
                list.add(details);
            }
            model.setAwardStepInfo(list);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return model;
    }

    /**
     * tag picks the call: 1 gets the status, 2 buys a chance, and 3 scrapes with isFree and
     * ticked. All three replies share one layout and are read into a new NewYearActivityStatus.
     * Any other tag leaves method and param null when the call is made.
     */
    public static NewYearActivityStatus getNewYearActivityStatus(int tag , int isFree, int ticked)
    {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = null;
        Object[] param = null;
        if(tag == 1) {
            method = "TexasActivity.mobiScrapingActivityGetStatus";
            param = new Object[]{key};
        }else if(tag == 2) {
            method = "TexasActivity.mobiScrapingActivityBuyChance";
            param = new Object[]{key};
        }else if(tag == 3) {
            method = "TexasActivity.mobiScrapingActivityScrape";
            param = new Object[]{key,isFree,ticked};
        }
        AMFConnection amfConnection = new AMFConnection();
        NewYearActivityStatus model = new NewYearActivityStatus();
        ArrayList<NewYearActivityChance> chanceModels = new ArrayList<NewYearActivityChance>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) 
            {
                CommonTools.DebugLog(TAG, "mobiActivityStatus,data:is null");
                return null;
            }
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return null;
            ASObject activitiesObject = (ASObject) asobject.get("activity");
            
            // award1 to award4 use Integer.parseInt, so they must be plain digits. A missing
            // activity map makes these reads throw, and the method returns the empty model.
            model.setAward1(Integer.parseInt(String.valueOf(activitiesObject.get("award1"))));
            model.setAward2(Integer.parseInt(String.valueOf(activitiesObject.get("award2"))));
            model.setAward3(Integer.parseInt(String.valueOf(activitiesObject.get("award3"))));
            model.setAward4(Integer.parseInt(String.valueOf(activitiesObject.get("award4"))));

            // The free and paid chances are both optional. Each one present adds an entry, with
            // type 1 for free and 2 for paid, and free always comes first.
            if ( null != asobject.get("chance_free") ) {
                NewYearActivityChance chanceModel = new NewYearActivityChance();
                ASObject chance_freeObject = (ASObject) asobject.get("chance_free");
                chanceModel.setType(1);
                chanceModel.setId((int) Float.parseFloat(String.valueOf(chance_freeObject.get("id"))));
                chanceModel.setMatchedAmount((int) Float.parseFloat(String.valueOf(chance_freeObject.get("matched_amount"))));
                // Comma-separated text is split into an array, so "1,4,7" gives {"1","4","7"}. A
                // missing key gives the text "null", which is not empty, so it becomes the
                // one-element array {"null"}.
                String already_scraping = String.valueOf(chance_freeObject.get("already_scraping"));
               	if ( !TextUtils.isEmpty(already_scraping) ){
               		String[] already_scraping_ary = already_scraping.split(",");
               		chanceModel.setAlreadyScraps(already_scraping_ary);
               	}
                String random_number_generation = String.valueOf(chance_freeObject.get("random_number_generation"));
               	if ( !TextUtils.isEmpty(random_number_generation) ){
               		String[] random_number_generation_ary = random_number_generation.split(",");
               		chanceModel.setRandomNumberGenerations(random_number_generation_ary);
               	}
                chanceModels.add(chanceModel);
            }
			if ( null != asobject.get("chance_pay") ) {
				NewYearActivityChance chanceModel = new NewYearActivityChance();
				ASObject chance_freeObject = (ASObject) asobject.get("chance_pay");
				chanceModel.setType(2);
				// The paid chance is read exactly like the free one; only its type number differs.
				chanceModel.setId((int) Float.parseFloat(String.valueOf(chance_freeObject.get("id"))));
				chanceModel.setMatchedAmount((int) Float.parseFloat(String.valueOf(chance_freeObject.get("matched_amount"))));
				String already_scraping = String.valueOf(chance_freeObject.get("already_scraping"));
               	if ( !TextUtils.isEmpty(already_scraping) ){
               		String[] already_scraping_ary = already_scraping.split(",");
               		chanceModel.setAlreadyScraps(already_scraping_ary);
               	}
                String random_number_generation = String.valueOf(chance_freeObject.get("random_number_generation"));
               	if ( !TextUtils.isEmpty(random_number_generation) ){
               		String[] random_number_generation_ary = random_number_generation.split(",");
               		chanceModel.setRandomNumberGenerations(random_number_generation_ary);
               	}
				chanceModels.add(chanceModel);
			}

            // The chance list is set even when empty, so the model never keeps a list from a
            // previous reply.
            model.setChanceList(chanceModels);

            // free_remain_time is optional. When it is absent, the model keeps its default.
            if(null != asobject.get("free_remain_time") ){
                model.setFreeRemainTime((int) Float.parseFloat(String.valueOf(asobject.get("free_remain_time"))));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return model;
    }
  
    
    /**
     * Reads award counters, time fields and daily windows into a new HalloweenStatus. Each scalar
     * is optional and set only when present. It returns null when data or daily_time is missing,
     * even if some scalars were already read.
     */
    public static HalloweenStatus getHalloweenActivityStatus()
    {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.getHalloween2015Status";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        HalloweenStatus model = new HalloweenStatus();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) 
            {
                CommonTools.DebugLog(TAG, "mobiActivityStatus,data:is null");
                return null;
            }
            ASObject asobject = (ASObject)obj;
            if(asobject == null) return null;
            
            if(null != asobject.get("awarded")){
            	model.setAwarded((int)Float.parseFloat(String.valueOf(asobject.get("awarded"))));
            }
            if(null != asobject.get("remain_award")){
            	model.setRemain_award((int)Float.parseFloat(String.valueOf(asobject.get("remain_award"))));
            }
            if(null != asobject.get("time_offset")){
            	 model.setTime_offset((long)Float.parseFloat(String.valueOf(asobject.get("time_offset"))));
            }
            if(null != asobject.get("time")){
            	model.setTime((long)Float.parseFloat(String.valueOf(asobject.get("time"))));
            }
            if(null != asobject.get("remain_second")){
            	 model.setRemain_second((long)Float.parseFloat(String.valueOf(asobject.get("remain_second"))));
            }
            
            obj = asobject.get("daily_time");
            if(obj == null || "".equals(obj)) return null;

            // daily_time is a raw list because each element is itself a list, not a map.
            ArrayList asobjects = (ArrayList)obj;

            CommonTools.DebugLog(TAG,"mobiActivityStatus,activtiys:"+obj.toString());
            ArrayList<HashMap<String, Long>> list = new ArrayList<HashMap<String, Long>>();
            for( int i=0;i<asobjects.size();i++ ){
            	// each entry is a [start, end] pair
            	ArrayList longs = (ArrayList)asobjects.get(i);
            	
            	HashMap<String, Long> map = new HashMap<String, Long>();
            	// Each bound goes through its text and a float, then becomes a long, so 36000.0
            	// gives 36000. A pair with fewer than two elements makes get(1) throw, and the
            	// windows are not set.
            	long startTime = (long)Float.parseFloat(String.valueOf(longs.get(0)));
            	long endTime = (long)Float.parseFloat(String.valueOf(longs.get(1)));
            	
            	map.put("startTime", startTime);
            	map.put("endTime", endTime);
            	list.add(map);
            }
            
            model.setArrayList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return model;
    }

    /**
     * Claims the award. The known codes -3.0, -4.0 and -5.0 return a one-entry list with type "0"
     * and msg "-3", "-4" or "-5". Otherwise data.award goes through save. It returns null with no
     * login model, missing data or any exception.
     */
    public static ArrayList<HashMap<String, String>> getHalloweenActivityAward()
    {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasActivity.getHalloween2015Award";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        ArrayList<HashMap<String, String>> msg = null;
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            // Here the whole reply is named asobject. Its returnNo is checked before data is read,
            // so the failure codes need no data.
            ASObject asobject = (ASObject)amfConnection.call(method, param);
            String returnNo = String.valueOf(asobject.get("returnNo"));
            msg = new ArrayList<HashMap<String,String>>();
            HashMap<String, String> map = new HashMap<String, String>();
            if (returnNo.equals("-3.0")) {
                map.put("type", "0");
                map.put("msg", "-3");
                msg.add(map);
                return msg;
            }else if (returnNo.equals("-4.0")) {
                map.put("type", "0");
                map.put("msg", "-4");
                msg.add(map);
                return msg;
            }else if (returnNo.equals("-5.0")) {
                map.put("type", "0");
                map.put("msg", "-5");
                msg.add(map);
                return msg;
            }
            Object obj = asobject.get("data");
            if(obj == null || "".equals(obj)) 
            {
                CommonTools.DebugLog(TAG, "mobiActivityStatus,data:is null");
                return null;
            }
            ASObject asobject1 = (ASObject)obj;
            if(asobject1 == null) return null;
            ASObject awardObject = (ASObject) asobject1.get("award");
            final float tid = Float.parseFloat(String.valueOf(awardObject.get("tid")));
            float type = Float.parseFloat(String.valueOf(awardObject.get("type")));
            msg = save(type,tid);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception also clears the list built so far, so callers get null rather than a
            // half-filled list.
            msg = null;
        }finally {
            amfConnection.close();
        }
        return msg;
    }

    /**
     * Applies an award locally and describes it for display. type picks what changes, and tid is
     * the amount or item id. It returns a list with one map of "type" and "msg", or an empty list
     * for unhandled types, such as 5, or when a card list is missing.
     */
    private static ArrayList<HashMap<String,String>> save(float type,float tid){
        ArrayList<HashMap<String,String>> msg = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        PersonInformation persionModel = Game.getHomeModel().getPersionModel();
        // A missing person model is created and registered, so the amounts below are added to a
        // model the rest of the program can see.
        if(persionModel == null)
        {
        	persionModel = new PersonInformation();
        	Game.getHomeModel().setPersionModel(persionModel);
        }
        HomeModel homeModel = Game.getHomeModel();
        if(homeModel == null){
            homeModel = new HomeModel();
        }
        ArrayList<VipCard> list = homeModel.getmListVipCard();
        ArrayList<VipCard> expCardlist = homeModel.getmListExpCard();
        switch ((int)type){
            case 1:
                // Types 1, 2 and 3 add tid to money, gold and experience in the person model and
                // report the amount. For example, money 1000 and tid 250.0 give 1250 and msg
                // "250".
                persionModel.setGameMoney(persionModel.getGameMoney() + (int)tid);
                map.put("type", "1");
                map.put("msg", String.valueOf((int)tid));
                msg.add(map);
                break;
            case 2:
                persionModel.setGameGold(persionModel.getGameGold() + (int)tid);
                map.put("type", "2");
                map.put("msg", String.valueOf((int)tid));
                msg.add(map);
                break;
            case 3:
                persionModel.setExperience(persionModel.getExperience() + (int)tid);
                map.put("type", "3");
                map.put("msg", String.valueOf((int)tid));
                msg.add(map);
                break;
            case 4:
                // Type 4 only reports tid; nothing local changes.
                map.put("type", "4");
                map.put("msg", String.valueOf((int)tid));
                msg.add(map);
                break;
            case 6:
                if(list != null){
                    // Types 6 and 7 report the name of the VIP or experience card whose id matches
                    // tid. When no id matches, propItem falls back to index 0, so the first card's
                    // name is shown.
                    int item = propItem(String.valueOf((int)tid),list);
                    map.put("type", "6");
                    map.put("msg", list.get(item).getName());
                    msg.add(map);
                }
                break;
            case 7:
            	if(expCardlist != null){
	                int item = propItem(String.valueOf((int)tid),expCardlist);
	                map.put("type", "7");
	                map.put("msg", expCardlist.get(item).getName());
	                msg.add(map);
	            }
            	break;
            case 8:
            	// Type 8 maps tid 1, 2 and 3 to 10, 20 and 50 extra interactions. Any other tid
            	// adds nothing and leaves the list empty.
            	if(tid == 1) {
        			Game.getHomeModel().setInteractionCount(Game.getHomeModel().getInteractionCount()+10);
        			map.put("type", "8");
        			map.put("msg", "10");
        			msg.add(map);
            	} else if(tid == 2) {
            		Game.getHomeModel().setInteractionCount(Game.getHomeModel().getInteractionCount()+20);
        			map.put("type", "8");
        			map.put("msg", "20");
        			msg.add(map);
            	} else if(tid == 3) {
            		Game.getHomeModel().setInteractionCount(Game.getHomeModel().getInteractionCount()+50);
        			map.put("type", "8");
        			map.put("msg", "50");
        			msg.add(map);
            	} 
            	
                break;
        }
        return msg;
    }

    /**
     * Searches the list in order for the first card whose id text equals tid, and returns its
     * index. It returns 0 if no card matches or the list is empty, so 0 also means "not found".
     */
    private static int propItem(String tid, ArrayList<VipCard> list) {
        int num = list.size();
        int item = 0;
        for(int i = 0; i < num; ++i) {
            VipCard vipCard = list.get(i);
            String id = vipCard.getId();
            if(id != null && tid.equals(id)) {
                item = i;
                break;
            }
        }
        return item;
    }
    // 大家乐
    public static ArrayList<DaJiaLeModel> queryDaJiaLe(String isfriend, String idx, String limit) {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        // Lists entries from data, which is itself the list, passing isfriend, idx and limit
        // through as given after the key. timestamp is converted from a String or Double like the
        // championship entries, and other types leave 0.
        String method = "TexasPoker.queryDaJiaLe";
        Object[] param = new Object[]{key,isfriend,idx,limit};
        AMFConnection amfConnection = new AMFConnection();
        ArrayList<DaJiaLeModel> list = new ArrayList<DaJiaLeModel>();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) {
                CommonTools.DebugLog(TAG, "queryDaJiaLe,data:is null");
                return null;
            }
            CommonTools.DebugLog(TAG, obj.toString());
            ArrayList<ASObject> asobjects = (ArrayList<ASObject>)obj;
            if(asobjects == null || asobjects.size() == 0) return null;
            for (ASObject asobj: asobjects){
                DaJiaLeModel model = new DaJiaLeModel();
                model.setCount(String.valueOf(asobj.get("count")));
                // The byte narrowing matches the other utype fields. A missing utype throws, and
                // the entries parsed so far are returned.
                float num = Float.valueOf(String.valueOf(asobj.get("utype")));
                byte utype = (byte)num;
                model.setUtype(String.valueOf(utype));
                model.setGamemoney(String.valueOf(asobj.get("gamemoney")));
                model.setId(String.valueOf(asobj.get("id")));
                model.setNickname(String.valueOf(asobj.get("nickname")));
                model.setTime(String.valueOf(asobj.get("time")));
                model.setUid(String.valueOf(asobj.get("uid")));
                model.setUsername(String.valueOf(asobj.get("username")));
                model.setWincards(String.valueOf(asobj.get("wincards")));
        		Object tmp_Object = asobj.get("timestamp");
        		long timestamp = 0;
                if(tmp_Object instanceof String){
                	timestamp = Long.valueOf((String)tmp_Object);
                }else if(tmp_Object instanceof Double){
                	Double tmpVal = (Double)tmp_Object;
                	timestamp = tmpVal.longValue();
                }
                model.setTimestamp(timestamp);

                list.add(model);
                CommonTools.DebugLog(TAG,model.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return list;
    }

    /**
     * Returns all_count and friend_count parsed with Integer.parseInt. Text like "12.0" throws,
     * and the counts stay at a new DaJiaLeCount's defaults, not null. It returns null only with no
     * login model or missing data.
     */
    public static DaJiaLeCount queryDaJiaLeCount() {
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return null;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasPoker.queryDaJiaLeCount";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        DaJiaLeCount daJiaLeCount = new DaJiaLeCount();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) {
                CommonTools.DebugLog(TAG, "queryDaJiaLeCount,data:is null");
                return null;
            }
            ASObject asobj = (ASObject)obj;
            String all_count = String.valueOf(asobj.get("all_count"));
            String friend_count = String.valueOf(asobj.get("friend_count"));

            daJiaLeCount.setAll_count(Integer.parseInt(all_count));
            daJiaLeCount.setFriend_count(Integer.parseInt(friend_count));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return daJiaLeCount;
    }

    public static String report(int id,String complaints){
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        String str = "";
        if(null == facebookLoginModel){
            return str;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasFeedback.userComplaints";
        // Files a complaint about user id with a fixed second argument of 1. It returns the
        // reply's returnMsg as text, or "" with no login model or on failure.
        Object[] param = new Object[]{key,1,id,complaints};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            // The return inside try still runs the finally block, so the connection is closed
            // before the value reaches the caller.
            return String.valueOf(object.get("returnMsg"));
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
        return str;
    }
    
    /**
     *设置自定义设置中的状态
     * */
    public static void getCustomProfileStatus()
    {
    	FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        // Reads the last nickname and picture change times, the server time and two customised
        // flags. It stores them in a new ProfileStatus in the home model, then sets the person
        // model's utype from the picture flag and the visitor status.
        String method = "TexasUser.getCustomProfileStatus";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            if (object == null) return;
            CommonTools.DebugLog(TAG, "getCustomProfileStatus---ASObject:" + object.toString());
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return ;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return ;
            Object obj_last_nickname_time = asobject.get("last_nickname_time");
            Object obj_last_pic_time = asobject.get("last_pic_time");
            Object obj_system_time = asobject.get("system_time");
            String obj_nickname_custom = String.valueOf(asobject.get("nickname_custom"));
            String obj_pic_custom = String.valueOf(asobject.get("pic_custom"));
            //转换上个修改名字时间
            long last_nickname_time = 0;
            // Each time may arrive as a String or a Double. Other types, including a missing key,
            // leave 0.
            if(obj_last_nickname_time instanceof String){
            	last_nickname_time = Long.valueOf((String)obj_last_nickname_time);
            }else if(obj_last_nickname_time instanceof Double){
            	Double tmpVal = (Double)obj_last_nickname_time;
            	last_nickname_time = tmpVal.longValue();
            }
            //转换上个修改头像事件
            long last_pic_time = 0;
            if(obj_last_pic_time instanceof String){
            	last_pic_time = Long.valueOf((String)obj_last_pic_time);
            }else if(obj_last_pic_time instanceof Double){
            	Double tmpVal = (Double)obj_last_pic_time;
            	last_pic_time = tmpVal.longValue();
            }
            //转换系统开始时间
            long system_time = 0;
            if(obj_system_time instanceof String){
            	system_time = Long.valueOf((String)obj_system_time);
            }else if(obj_system_time instanceof Double){
            	Double tmpVal = (Double)obj_system_time;
            	system_time = tmpVal.longValue();
            }
            //是否修改过名字
            if ( "0.0".equals(obj_nickname_custom) ){obj_nickname_custom="0";}
            // Flags arrive as "0.0" or "1.0" and are rewritten to "0" or "1" so Byte.valueOf
            // accepts them. Other text, such as "2.0", makes Byte.valueOf throw, and nothing is
            // stored.
            if ( "1.0".equals(obj_nickname_custom) ){obj_nickname_custom="1";}
            byte nickname_custom = Byte.valueOf(obj_nickname_custom);
            //是否修改过头像
            if ( "0.0".equals(obj_pic_custom) ){obj_pic_custom="0";}
            if ( "1.0".equals(obj_pic_custom) ){obj_pic_custom="1";}
            byte pic_custom = Byte.valueOf(obj_pic_custom);
            
            ProfileStatus profileStatus = new ProfileStatus();
            profileStatus.setLast_nickname_time(last_nickname_time);
            profileStatus.setLast_pic_time(last_pic_time);
            profileStatus.setSystem_time(system_time);
            profileStatus.setNickname_custom(nickname_custom);
            profileStatus.setPic_custom(pic_custom);
            // ProfileStatus is stored before utype is changed. A missing person model fails only
            // the utype step, after the status is already saved.
            Game.getHomeModel().setProfileStatus(profileStatus);
            //本地设置用户头像状态
            if ( SplashView.s_bisVisitor ){//游客
                // utype encodes both the account kind and the picture source. Visitors get 1 for a
                // default picture and -127 for a custom one; other users get 0 and -128. Any other
                // pic_custom value leaves utype unchanged.
                if ( pic_custom == 0 ){//默认(头像)
                    Game.getHomeModel().getPersionModel().setUtype((byte)1);
                }else if ( pic_custom == 1 ){//自定义(头像)
                    Game.getHomeModel().getPersionModel().setUtype((byte)-127);
                }
            }else{//facebook用户
                if ( pic_custom == 0 ){//默认(头像)
                    Game.getHomeModel().getPersionModel().setUtype((byte)0);
                }else if ( pic_custom == 1 ){//自定义(头像)
                    Game.getHomeModel().getPersionModel().setUtype((byte)-128);
                }
            }
            CommonTools.DebugLog(TAG, "getCustomProfileStatus: " + profileStatus.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }
    
    public static void setCustomProfileStatus(String obj_pic_custom,String obj_nickname_custom)
    {
    	FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        String method = "TexasUser.setCustomProfileStatus";
        // Sends the picture flag before the nickname flag, in the same order as the parameters.
        // Nothing from the reply is stored.
        Object[] param = new Object[]{key,obj_pic_custom,obj_nickname_custom};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            if (object == null) return;
            CommonTools.DebugLog(TAG, "setCustomProfileStatus---ASObject:" + object.toString());
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return ;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return ;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }
    /**
     *@brief 银箱fet请求是否已开通银行
     * */
    public static void hasBank()
    {
    	FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        // Asks whether the user has a bank and stores data.hasBank as a byte in the home model's
        // bank. "0.0" and "1.0" are rewritten first. Other forms make Byte.valueOf throw and leave
        // the stored value unchanged.
        String method = "TexasBank.hasBank";
        Object[] param = new Object[]{key};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            if (object == null) return;
            CommonTools.DebugLog(TAG, "TexasBank.hasBank---ASObject:" + object.toString());
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return ;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return ;
            String obj_hasBank = String.valueOf(asobject.get("hasBank"));
            if ( "0.0".equals(obj_hasBank)) {  obj_hasBank = "0";}
            if ( "1.0".equals(obj_hasBank)) {  obj_hasBank = "1";}
            byte hasBank = Byte.valueOf(obj_hasBank);
            Game.getHomeModel().getTexasBank().setHasBank(hasBank);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }
    /**
        @brief 开通银行
     */
    public static void openBank(String password)
    {
    	FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if(null == facebookLoginModel){
            return ;
        }
        String key = facebookLoginModel.getTokenKey();
        // Opens the bank with password. It stores returnNo, then the bank's gold and money
        // balances, in the home model's bank.
        String method = "TexasBank.openBank";
        Object[] param = new Object[]{key,password};
        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);
            amfConnection.setCookies(cookies);
            ASObject object = (ASObject) amfConnection.call(method, param);
            if (object == null) return;
            CommonTools.DebugLog(TAG, "TexasBank.openBank---ASObject:" + object.toString());
            // returnNo is stored before data is read, so a failure code with empty data still
            // reaches the bank model.
            String obj_returnNo = String.valueOf(object.get("returnNo"));
            // Only "0.0" and "-3.0" are rewritten. Any other code text with a decimal point makes
            // Integer.valueOf throw, leaving the previous returnNo and balances.
            if ( "0.0".equals(obj_returnNo)) {  obj_returnNo = "0";}
            if ( "-3.0".equals(obj_returnNo)) {  obj_returnNo = "-3";}
            int returnNo = Integer.valueOf(obj_returnNo);
            Game.getHomeModel().getTexasBank().setReturnNo(returnNo);
            Object obj = object.get("data");
            if(obj == null || "".equals(obj)) return ;
            ASObject asobject = (ASObject)obj;
            if(asobject == null || "".equals(asobject)) return ;
            
            String obj_gamegold = String.valueOf(asobject.get("gamegold"));
            // A balance may come as a double string, such as "500.0" or "5.0E7", so it is read as
            // a decimal.
            if ( "0.0".equals(obj_gamegold) ){obj_gamegold="0";}
            // longValue drops any fraction, so "1234.9" gives 1234.
            long gamegold = new BigDecimal(obj_gamegold).longValue();
            String obj_gamemoney = String.valueOf(asobject.get("gamemoney"));
            if ( "0.0".equals(obj_gamemoney) ){obj_gamemoney="0";}
            // Both balances are parsed before either is stored, so a bad gamemoney leaves both old
            // balances in place.
            long gamemoney = new BigDecimal(obj_gamemoney).longValue();
            //本地当前银箱模型设置
            Game.getHomeModel().getTexasBank().setGamegold(gamegold);//保险箱中金币数
            Game.getHomeModel().getTexasBank().setGamemoney(gamemoney);//保险箱中筹码数
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            amfConnection.close();
        }
    }
}
