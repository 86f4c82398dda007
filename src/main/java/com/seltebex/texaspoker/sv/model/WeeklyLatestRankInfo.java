package com.seltebex.texaspoker.sv.model;

/**
 * Latest weekly championship rank row, kept as text like WeeklyHistoryRankInfo; the game
 * timestamp is in seconds. utype is never sent, so it stays "".
 */
public class WeeklyLatestRankInfo {
	private String bonus = "";
	private String game_players = "";
	private String game_time = "";
	private String game_type = "";
	private String id = "";
	private String nickname = "";
	private String lastRank = "";
	private String uid = "";
	private String username = "";
	private String utype = "";
	private long game_timestamp = 0;

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public String getGame_players() {
		return game_players;
	}

	public void setGame_players(String game_players) {
		this.game_players = game_players;
	}

	public void setGame_time(String game_time) {
		this.game_time = game_time;
	}

	public void setGame_type(String game_type) {
		this.game_type = game_type;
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

	public String getLastRank() {
		return lastRank;
	}

	public void setLastRank(String lastRank) {
		this.lastRank = lastRank;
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

	public long getGame_timestamp() {
		return game_timestamp;
	}

	public void setGame_timestamp(long game_timestamp) {
		this.game_timestamp = game_timestamp;
	}
}
