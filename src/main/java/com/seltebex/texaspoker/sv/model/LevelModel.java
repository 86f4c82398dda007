package com.seltebex.texaspoker.sv.model;

/**
 * A level and the experience needed to leave it (server command 0x6002).
 */
public class LevelModel {
	/**
	 * As a byte, a level holds at most 127.
	 */
	private byte level;
	/**
	 * Experience value stored as it arrives, with no check here.
	 */
	private int nextLevelExp;

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public int getNextLevelExp() {
		return nextLevelExp;
	}

	public void setNextLevelExp(int nextLevelExp) {
		this.nextLevelExp = nextLevelExp;
	}
}
