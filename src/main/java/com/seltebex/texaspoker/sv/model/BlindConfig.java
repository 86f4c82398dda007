/*
 * Holds one table's blind and buy-in limits together with its seat count and a fast-table flag.
 */
package com.seltebex.texaspoker.sv.model;

public class BlindConfig {
	/**
	 * Field and accessor names use "Bind"; they hold the small blind, and bigBind holds the big
	 * blind.
	 */
	private int smallBind;
	private int bigBind;
	/**
	 * As a byte this can hold at most 127 players.
	 */
	private byte playerNumber;
	private byte fastFlag;
	/**
	 * minBuyin and maxBuyin are set independently, and nothing here checks that the minimum is no
	 * greater than the maximum.
	 */
	private int minBuyin;// 更改最小买入
	private int maxBuyin;

	public int getSmallBind() {
		return smallBind;
	}
	public void setSmallBind(int smallBind) {
		this.smallBind = smallBind;
	}
	public int getBigBind() {
		return bigBind;
	}
	public void setBigBind(int bigBind) {
		this.bigBind = bigBind;
	}
	public byte getPlayerNumber() {
		return playerNumber;
	}
	public void setPlayerNumber(byte playerNumber) {
		this.playerNumber = playerNumber;
	}	
	public byte getFastFlag() {
		return fastFlag;
	}
	public void setFastFlag(byte fastFlag) {
		this.fastFlag = fastFlag;
	}	
	public int getMinBuyin() {
		return minBuyin;
	}
	public void setMinBuyin(int minBuyin) {
		this.minBuyin = minBuyin;
	}
	public int getMaxBuyin() {
		return maxBuyin;
	}
	public void setMaxBuyin(int maxBuyin) {
		this.maxBuyin = maxBuyin;
	}
}
