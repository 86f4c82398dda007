/*
 * Holds a player's friend list and the list of online friends, and updates the Friend objects in
 * place. setOnlineFriends() matches each online entry to a friend by id and, for a room type from
 * 1 to 5, marks that friend online and copies the room type and room id. setFriendPhotoUrl() sets
 * each friend's photo URL according to the mapped user type. Each method returns without change
 * when a list it needs is null or empty.
 */
package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.communication.UtypeUtils;

import java.util.ArrayList;

public class TotalFriends {

    private ArrayList<Friend> friends;
    private ArrayList<OnlineFriend> onlineFriends;

    public TotalFriends() {

    }

    public TotalFriends(ArrayList<Friend> friends, ArrayList<OnlineFriend> onlineFriends) {
        this.friends = friends;
        this.onlineFriends = onlineFriends;
    }

    public ArrayList<Friend> getFriends() {
        return friends;
    }

    public void setFriends(ArrayList<Friend> friends) {
        this.friends = friends;
    }

    public ArrayList<OnlineFriend> getOnlineFriends() {
        return onlineFriends;
    }

    public void setOnlineFriends(ArrayList<OnlineFriend> onlineFriends) {
        this.onlineFriends = onlineFriends;
    }
    
    /**
     * Compares every online entry against friends until a match, so the work grows with the
     * product of the two list sizes.
     */
    public void setOnlineFriends() {
    	if(friends == null
    			|| friends.size() == 0
    			|| onlineFriends == null
    			|| onlineFriends.size() == 0)
    		return;
    	
    	for (OnlineFriend onlineFriend : onlineFriends) {
    		for(Friend friend : friends){
    			if(friend.id.equals(onlineFriend.fid)){
    				String strRoomType = onlineFriend.room_type;
    				
    				// Null, the text "null" and "0" leave the friend unchanged; any other text
    				// must parse as a byte or Byte.parseByte throws NumberFormatException.
    				if(null != strRoomType 
    						&& !"null".equals(strRoomType) 
    						&& !"0".equals(strRoomType)){
    					byte nRoomType = Byte.parseByte(strRoomType);
        				
        				// "3" marks the friend online; "7" or a negative value is parsed but
        				// changes nothing.
        				if(nRoomType > 0 && nRoomType <= 5){
        					friend.setbOnline(true);
            				friend.setRoom_type(onlineFriend.room_type);
            				friend.setRoomid(onlineFriend.roomid);
        				}
    				}
    				

        			// Stops at the first friend with that id, even when the room type was
        			// rejected.
        			break;
        		}
        	}
    	}
    }
    
    /**
     * 设置好友头像的url
     */
    public void setFriendPhotoUrl(){
    	if(friends == null || friends.size() == 0)
    		return;
    	
    	byte nUtype;
    	String strPhotoUrl = "";
    	for(Friend friend : friends){
    		// The user type text must parse as a byte; a mapped type of 0 builds the URL from the
    		// username at size 60.
    		nUtype = UtypeUtils.getUsertype(Byte.valueOf(friend.getUtype()));
    		if(nUtype == 0){
    			strPhotoUrl = Constant.getFacebookPhotoUrl(friend.getUsername(), 60);
    		}else{
    			// Any other type builds the URL from the numeric id, so the id must parse as an
    			// int or Integer.valueOf throws.
    			int nVisitorId = Integer.valueOf(friend.getId());
    			strPhotoUrl = Constant.getVisitorPhotoUrl(nVisitorId);
    		}
    		friend.setPhotoUrl(strPhotoUrl);
    	}
    }
}
