package com.seltebex.texaspoker.sv.model;

/**
 * Latest weekly championship rank row: a WeeklyHistoryRankInfo with the field's game data; the
 * game timestamp is in seconds. utype is never sent, so it stays "".
 */
public class WeeklyLatestRankInfo extends WeeklyHistoryRankInfo {
	private String bonus = "";
	/**
	 * game_players is kept as text even though it holds a count.
	 */
	private String game_players = "";
	private String game_time = "";
	private String game_type = "";
	private String id = "";
	/**
	 * game_timestamp is in seconds, so multiply by 1000L for milliseconds. It stays 0 until set.
	 */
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

	public long getGame_timestamp() {
		return game_timestamp;
	}

	public void setGame_timestamp(long game_timestamp) {
		this.game_timestamp = game_timestamp;
	}
}
