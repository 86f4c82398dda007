package com.seltebex.texaspoker.sv.model;

/**
 * One chat line at the table (server command 0x4016) and the colour it is shown in.
 */
public class ChatInfo {
	private int userid;
	private byte type;
	private short msgLen;
	private String msg;
	private short playerNameLen;
	private String playerName;
	private int textColor;
	// When the message arrived, in seconds; login and logout rows show it.
	private long time = System.currentTimeMillis() / 1000;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void setMsgLen(short msgLen) {
		this.msgLen = msgLen;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPlayerNameLen(short playerNameLen) {
		this.playerNameLen = playerNameLen;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public long getTime() {
		return time;
	}
}
