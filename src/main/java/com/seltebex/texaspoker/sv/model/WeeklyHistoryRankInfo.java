/*
 * Holds one row of a weekly history ranking with every field kept as text. Each field starts as an
 * empty string, so getters return "" until a setter replaces it.
 */
package com.seltebex.texaspoker.sv.model;

public class WeeklyHistoryRankInfo {
    /**
     * No parsing or checks happen here, so numeric fields must be converted by callers.
     */
    private String is_weekly = "";
    private String nickname = "";
    /**
     * Counts are stored as text, so parse them before comparing or adding.
     */
    private String firstCount = "";
    private String prizesCount = "";
    private String uid = "";
    private String username = "";
    private String utype = "";
    /**
     * Money and gold arrive as text too; "" is the unset value, not zero.
     */
    private String gameGold = "";
    private String gameMoney = "";
    private String lastGameTime = "";
    private String lastRank = "";
    private String playTimes = "";
	/**
	 * Accessors pass values through unchanged; a setter given null makes its getter return null.
	 */
	public String getIs_weekly() {
		return is_weekly;
	}
	public void setIs_weekly(String is_weekly) {
		this.is_weekly = is_weekly;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getFirstCount() {
		return firstCount;
	}
	public void setFirstCount(String firstCount) {
		this.firstCount = firstCount;
	}
	public String getPrizesCount() {
		return prizesCount;
	}
	public void setPrizesCount(String prizesCount) {
		this.prizesCount = prizesCount;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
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
	public String getGameGold() {
		return gameGold;
	}
	public void setGameGold(String gameGold) {
		this.gameGold = gameGold;
	}
	public String getGameMoney() {
		return gameMoney;
	}
	public void setGameMoney(String gameMoney) {
		this.gameMoney = gameMoney;
	}
	public String getLastGameTime() {
		return lastGameTime;
	}
	public void setLastGameTime(String lastGameTime) {
		this.lastGameTime = lastGameTime;
	}
	public String getLastRank() {
		return lastRank;
	}
	public void setLastRank(String lastRank) {
		this.lastRank = lastRank;
	}
	public String getPlayTimes() {
		return playTimes;
	}
	public void setPlayTimes(String playTimes) {
		this.playTimes = playTimes;
	}
	
    
    
    
}
