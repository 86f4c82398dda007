/*
 * OnlineFriend holds an online friend's profile and room details as strings that default to "".
 * getPhotoUrl builds the picture address from utype, username and fid on each call without storing
 * it. Input that cannot be parsed gives "" instead of an exception. Unlike Friend, the numeric
 * user id used here comes from fid.
 */
package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.communication.UtypeUtils;

public class OnlineFriend {
    /**
     * These fields have no access modifier, so classes in the model package can also set them
     * directly.
     */
    String big_blind = "";
    String discard = "";
    String experience = "";
    String fid = "";
    String gamemoney = "";
    String is_match = "";
    String is_private_room = "";
    String level = "";
    String lose = "";
    String max_carrying = "";
    String nickname = "";
    String room_type = "";
    String roomid = "";
    String small_blind = "";
    String title = "";
    String username = "";
    String utype = "";
    String win = "";


    public OnlineFriend() {
    }


    /**
     * The local starts as "" so that every failed parse returns an empty address. No field is
     * updated.
     */
    public String getPhotoUrl() {
        String photoUrl = "";
        // An empty or non-numeric utype yields "", as an unparsable fid does.
        byte photoType;
        try {
            // Byte.valueOf also rejects numbers outside -128..127, so "300" ends in the same ""
            // result as text that is not a number.
            photoType = UtypeUtils.getUsertype(Byte.valueOf(utype));
        } catch (NumberFormatException e) {
            return photoUrl;
        }
        if (photoType == 0) {
            // A type of 0 uses username with size 60. username is passed on even when it is still
            // "".
            photoUrl = Constant.getFacebookPhotoUrl(username, 60);
        } else {
            try {
                // fid "12345" gives uid 12345 and a visitor address, while "" or "abc" throws
                // NumberFormatException.
                int uid = Integer.valueOf(fid);
                photoUrl = Constant.getVisitorPhotoUrl(uid);
            } catch (NumberFormatException e) {
                // Only the stack trace is printed; photoUrl stays "" and is returned below.
                e.printStackTrace();
            }
        }
        // Holds a Facebook address, a visitor address, or "" when fid failed to parse.
        return photoUrl;
    }

    public String getBig_blind() {
        return big_blind;
    }

    public void setBig_blind(String big_blind) {
        this.big_blind = big_blind;
    }

    public String getDiscard() {
        return discard;
    }

    public void setDiscard(String discard) {
        this.discard = discard;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getGamemoney() {
        return gamemoney;
    }

    public void setGamemoney(String gamemoney) {
        this.gamemoney = gamemoney;
    }

    public String getIs_match() {
        return is_match;
    }

    public void setIs_match(String is_match) {
        this.is_match = is_match;
    }

    public String getIs_private_room() {
        return is_private_room;
    }

    public void setIs_private_room(String is_private_room) {
        this.is_private_room = is_private_room;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getMax_carrying() {
        return max_carrying;
    }

    public void setMax_carrying(String max_carrying) {
        this.max_carrying = max_carrying;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getSmall_blind() {
        return small_blind;
    }

    public void setSmall_blind(String small_blind) {
        this.small_blind = small_blind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    @Override
    public String toString() {
        // Lists every stored field. No photo address appears, because one is only computed by
        // getPhotoUrl.
        return "OnlineFriend [big_blind=" + big_blind + ", discard=" + discard
                + ", experience=" + experience + ", fid=" + fid
                + ", gamemoney=" + gamemoney + ", is_match=" + is_match
                + ", is_private_room=" + is_private_room + ", level=" + level
                + ", lose=" + lose + ", max_carrying=" + max_carrying
                + ", nickname=" + nickname + ", room_type=" + room_type
                + ", roomid=" + roomid + ", small_blind=" + small_blind
                + ", title=" + title + ", username=" + username + ", utype="
                + utype + ", win=" + win + "]";
    }
}
