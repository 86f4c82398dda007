/*
 * Describes one tournament in the list: its id, type, fee, player count, start time, position,
 * prize amounts and a join status that ChampionshipInfo sets once the player has entered.
 */
package com.seltebex.texaspoker.sv.model;

// 锦标赛列表
public class ChampionshipListInfo {
	/**
	 * Written into status by ChampionshipInfo when the entry's field id appears in the entered-id
	 * buffer.
	 */
	public static final byte STATUS_JOIN = 1;
	/**
	 * Equals the byte default, so a new entry reads as not joined until it is marked.
	 */
	public static final byte STATUS_NO_JOIN = 0;// 默认
	
	private short field_id; 
	private byte field_type;
	private int fee;
	private int player_num;
	private long start_time;
	private int position;

	/**
	 * Kept separately from start_time; the code here does not relate the two values.
	 */
	private long tm;

	private byte status;
	
	
	
	/**
	 * Prize amounts for the first four places; none of them is included in toString.
	 */
	private long first_money;
	private long second_money;
	private long third_money;
	private long forth_money;
	
	
	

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

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getPlayer_num() {
		return player_num;
	}

	public void setPlayer_num(int player_num) {
		this.player_num = player_num;
	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getTm() {
		return tm;
	}

	public void setTm(long tm) {
		this.tm = tm;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public long getFirst_money() {
		return first_money;
	}

	public void setFirst_money(long first_money) {
		this.first_money = first_money;
	}

	public long getSecond_money() {
		return second_money;
	}

	public void setSecond_money(long second_money) {
		this.second_money = second_money;
	}

	public long getThird_money() {
		return third_money;
	}
	
	public void setThird_money(long third_money) {
		this.third_money = third_money;
	}

	public long getForth_money() {
		return forth_money;
	}

	public void setForth_money(long forth_money) {
		this.forth_money = forth_money;
	}

	@Override
	public String toString() {
		// Prints the ids, fee, counts, times and status, but leaves out position and the four
		// prize amounts.
		return "ChampionshipListInfo [field_id=" + field_id + ", field_type="
				+ field_type + ", fee=" + fee + ", player_num=" + player_num
				+ ", start_time=" + start_time + ", tm=" + tm + ", status="
				+ status + "]";
	}

	
	/**
	 * Position is filled in only through its setter and is not read anywhere else in this class.
	 */
	public int getPosition() {
		return position;
	}

	
	public void setPosition(int position) {
		this.position = position;
	}

}
