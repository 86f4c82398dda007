/*
 * Holds one prop's type, id, purchase method and its prices in game money and gold. These are
 * plain fields with getters and setters that store and return values unchanged.
 */
package com.seltebex.texaspoker.sv.model;

/**
 * 道具数据
 * 
 * @ClassName: PropModel
 */
public class PropModel {

	// 道具类型
	private byte propType;
	// 道具的购买类型，表示购买方式，是有游戏币还是金币购买
	private byte buyType = -1;
	// 道具id
	private int propId;
	// 游戏币，具体数值根据类型决定
	private long gameMoney;
	// 金币具体数值决定
	private int gameGold;

	public byte getPropType() {
		return propType;
	}

	public void setPropType(byte propType) {
		this.propType = propType;
	}

	public byte getBuyType() {
		return buyType;
	}

	/**
	 * Until this is called, getBuyType() returns -1 rather than 0, since buyType is initialized to
	 * -1.
	 */
	public void setBuyType(byte buyType) {
		this.buyType = buyType;
	}

	public int getPropId() {
		return propId;
	}

	public void setPropId(int propId) {
		this.propId = propId;
	}

	public long getGameMoney() {
		return gameMoney;
	}

	public void setGameMoney(long gameMoney) {
		this.gameMoney = gameMoney;
	}

	public int getGameGold() {
		return gameGold;
	}

	public void setGameGold(int gameGold) {
		this.gameGold = gameGold;
	}

}
