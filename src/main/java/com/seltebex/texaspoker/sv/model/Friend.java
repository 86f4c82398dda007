/*
 * Friend holds one friend's record, with every text field starting as "" so the getters return an
 * empty string, not null, until a setter stores something else. Most members only store and return
 * values. getPhotoUrl is the exception: it derives the picture address from utype, username and id
 * on every call and writes the result into photoUrl. toString therefore shows whichever photo
 * address was stored last.
 */
package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.communication.UtypeUtils;

public class Friend {
    /**
     * These fields have no access modifier, so any class in the model package can read or change
     * them directly without going through the setters.
     */
    String roomid = "";
    String id = "";
    String lose = "";
    String username = "";
    String gamegold = "";
    String level = "";
    String lastlogintime = "";
    String nickname = "";
    String gender = "";
    String rounds = "";
    String experience = "";
    String win = "";
    String gamemoney = "";
    String utype = "";
    String isFaceBookFriend = "";

    /**
     * Starts false; only setbOnline changes it.
     */
    boolean bOnline = false;
    /**
     * Overwritten by every getPhotoUrl call, so a value passed to setPhotoUrl lasts only until the
     * next read through the getter.
     */
    String photoUrl = "";
    String room_type = "";

    public Friend() {


    }

    public String getRoomid() {

        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLose() {
        return lose;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGamegold() {
        return gamegold;
    }

    public void setGamegold(String gamegold) {
        this.gamegold = gamegold;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRounds() {
        return rounds;
    }

    public void setRounds(String rounds) {
        this.rounds = rounds;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getGamemoney() {
        return gamemoney;
    }

    public void setGamemoney(String gamemoney) {
        this.gamemoney = gamemoney;
    }

    public boolean isbOnline() {

        return bOnline;
    }

    public void setbOnline(boolean bOnline) {
        this.bOnline = bOnline;
    }

    public String getPhotoUrl() {
        // Byte.valueOf throws NumberFormatException when utype is the default "" or lies outside
        // -128..127, for example "200". Nothing here catches it, so the exception reaches the
        // caller.
        byte photo = UtypeUtils.getUsertype(Byte.valueOf(utype));
        if (photo == 0) {
            // When getUsertype returns 0, the address is built from username with size 60. The
            // numeric id is not parsed on this path.
            photoUrl = Constant.getFacebookPhotoUrl(username, 60);
        } else {
            // On every other type, id must parse as an int. For example, "1024" gives uid 1024,
            // while the default "" throws NumberFormatException.
            int uid = Integer.valueOf(id);
            photoUrl = Constant.getVisitorPhotoUrl(uid);
        }
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getUtype() {
        return utype;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public String getIsFaceBookFriend() {
        return isFaceBookFriend;
    }

    public void setIsFaceBookFriend(String isFaceBookFriend) {
        this.isFaceBookFriend = isFaceBookFriend;
    }

    @Override
    public String toString() {
        // Builds the text from every field except isFaceBookFriend. photoUrl is printed as
        // currently stored and is not recomputed here.
        return "Friend [roomid=" + roomid + ", id=" + id + ", lose=" + lose
                + ", username=" + username + ", gamegold=" + gamegold
                + ", level=" + level + ", lastlogintime=" + lastlogintime
                + ", nickname=" + nickname + ", gender=" + gender + ", rounds="
                + rounds + ", experience=" + experience + ", win=" + win
                + ", gamemoney=" + gamemoney + ", utype=" + utype
                + ", bOnline=" + bOnline + ", photoUrl=" + photoUrl
                + ", room_type=" + room_type + "]";
    }
}
