package com.seltebex.texaspoker.sv.model;

/**
 * One winner of the daily lottery, as text.
 */
public class LotteryHistory {
	/**
	 * This class has only setters. Values are stored as text and start as "".
	 */
	private String nickname = "";
	private String tid = "";
	private String time = "";
	private String type = "";
	private String uid = "";
	private String utype = "";
	private String username = "";

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
