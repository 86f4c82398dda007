/*
 * Holds a timing snapshot for one tournament: the server time, the start time and blind-update
 * time, the player and room counts, the player's ranking and the room identity, with a toString
 * that prints every field.
 */
package com.seltebex.texaspoker.sv.model;

// 锦标赛报时
public class ChampionshipSystimeInfo {
	/**
	 * Pairing this with start_time lets a caller work out how long remains in server time instead
	 * of device time, for example 120 when start_time is sys_time + 120.
	 */
	private long sys_time;// 系统时间
	private long start_time;// 开始时间
	/**
	 * Kept apart from start_time; nothing here derives one from the other.
	 */
	private long blind_update_tm;
	/**
	 * Count fields are shorts, so each is limited to 32767.
	 */
	private short player_num; // 已开局在玩人数
	private short ranking; // 排名
	private short field_id; // 房间号
	private byte field_type;// 锦标赛类型
	/**
	 * Can reach zero while left_rooms_num is still positive; nothing here ties the two counts
	 * together.
	 */
	private short left_player_num;// 剩余可报名人数
	private short left_rooms_num;// 剩余房间数

	public long getSys_time() {
		return sys_time;
	}

	public void setSys_time(long sys_time) {
		this.sys_time = sys_time;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getBlind_update_tm() {
		return blind_update_tm;
	}

	public void setBlind_update_tm(long blind_update_tm) {
		this.blind_update_tm = blind_update_tm;
	}

	public short getPlayer_num() {
		return player_num;
	}

	public void setPlayer_num(short player_num) {
		this.player_num = player_num;
	}

	public short getRanking() {
		return ranking;
	}

	public void setRanking(short ranking) {
		this.ranking = ranking;
	}

	public short getField_id() {
		return field_id;
	}

	public void setField_id(short field_id) {
		this.field_id = field_id;
	}

	public byte getField_type() {
		return field_type;
	}

	public void setField_type(byte field_type) {
		this.field_type = field_type;
	}

	public short getLeft_player_num() {
		return left_player_num;
	}

	public void setLeft_player_num(short left_player_num) {
		this.left_player_num = left_player_num;
	}

	public short getLeft_rooms_num() {
		return left_rooms_num;
	}

	public void setLeft_rooms_num(short left_rooms_num) {
		this.left_rooms_num = left_rooms_num;
	}

	@Override
	public String toString() {
		return "ChampionshipSystimeInfo [sys_time=" + sys_time
				+ ", start_time=" + start_time + ", blind_update_tm="
				+ blind_update_tm + ", player_num=" + player_num + ", ranking="
				+ ranking + ", field_id=" + field_id + ", field_type="
				+ field_type + ", left_player_num=" + left_player_num
				+ ", left_rooms_num=" + left_rooms_num + "]";
	}

}
