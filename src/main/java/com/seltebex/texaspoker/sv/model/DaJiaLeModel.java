package com.seltebex.texaspoker.sv.model;

/**
 * One winner of the all-happy prize; values are text except the timestamp (seconds).
 */
public class DaJiaLeModel {
	/**
	 * The text fields start as "", so getters return "" rather than null until a setter is called.
	 */
	private String count = "";
	private String utype = "";
	private String gamemoney = "";
	private String id = "";
	private String nickname = "";
	private String time = "";
	private String uid = "";
	private String username = "";
	private String wincards = "";
	/**
	 * timestamp is in seconds, so multiply by 1000L for Java milliseconds. It stays 0 until set.
	 */
	private long timestamp = 0;

	public void setCount(String count) {
		this.count = count;
	}

	public String getUtype() {
		return utype;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public String getGamemoney() {
		return gamemoney;
	}

	public void setGamemoney(String gamemoney) {
		this.gamemoney = gamemoney;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setTime(String time) {
		this.time = time;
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

	public String getWincards() {
		return wincards;
	}

	public void setWincards(String wincards) {
		this.wincards = wincards;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
