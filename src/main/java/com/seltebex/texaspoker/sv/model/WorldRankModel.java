package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.communication.UtypeUtils;

/**
 * One world ranking entry, kept as text like Friend. utype is sent only by some servers, so it
 * starts as "0" (Facebook photo) rather than "".
 */
public class WorldRankModel {
	private String experience = "";
	private String gamegold = "";
	private String gamemoney = "";
	private String gender = "";
	private String id = "";
	private String lastlogintime = "";
	private String level = "";
	private String lose = "";
	private String nickname = "";
	private String username = "";
	/**
	 * Keep this default numeric: getPhoto parses utype with Byte.valueOf.
	 */
	private String utype = "0";
	private String win = "";
	/** set once a friend request was sent from the ranking list */
	private boolean addRequest = false;

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setGamegold(String gamegold) {
		this.gamegold = gamegold;
	}

	public String getGamemoney() {
		return gamemoney;
	}

	public void setGamemoney(String gamemoney) {
		this.gamemoney = gamemoney;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUtype(String utype) {
		this.utype = utype;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public boolean isAddRequest() {
		return addRequest;
	}

	public void setAddRequest(boolean addRequest) {
		this.addRequest = addRequest;
	}

	/**
	 * Built on every call from utype, username and id, as in Friend.getPhotoUrl.
	 */
	public String getPhoto() {
		// Byte.valueOf throws NumberFormatException when utype is empty or is not a number from
		// -128 to 127. The "0" default keeps an unsent utype parseable.
		byte photo = UtypeUtils.getUsertype(Byte.valueOf(utype));
		if (photo == 0) {
			// Facebook photos for the ranking are always requested at size 60.
			return Constant.getFacebookPhotoUrl(username, 60);
		}
		// Integer.valueOf throws NumberFormatException on an empty or non-numeric id, so a visitor
		// entry needs its id set.
		return Constant.getVisitorPhotoUrl(Integer.valueOf(id));
	}
}
