/*
 * Holds the tournament notice pushed by the server: minutes left, room number and tournament type,
 * with a toString for logging.
 */
package com.seltebex.texaspoker.sv.model;

// 服务器推送到客户端的锦标赛数据
public class ChampionshipBrocast {
	/**
	 * As a byte this can hold at most 127 minutes, and because the value is rounded down, a value
	 * of 0 can still mean up to a minute remains.
	 */
	private byte left_minute;// 剩余分钟数，向下取整 eg: 4.3 分钟这里传4
	/**
	 * A short, so room numbers range from -32768 to 32767, and it matches the short field ids used
	 * in ChampionshipInfo lookups.
	 */
	private short field_id; // 房间号
	private byte field_type;// 锦标赛类型
	
	public byte getLeft_minute() {
		return left_minute;
	}
	public void setLeft_minute(byte left_minute) {
		this.left_minute = left_minute;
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
	@Override
	public String toString() {
		return "ChampionshipBrocast [left_minute=" + left_minute
				+ ", field_id=" + field_id + ", field_type=" + field_type
				+ "]";
	}
	
	
}
