package com.seltebex.texaspoker.sv.model;

/**
 * One row of the sit-and-go result (server command 0x4031).
 */
public class EliminationResultInfo {
	private byte resultType;
	private int userId;
	/**
	 * gameMoney is a long, while the prizes in EliminationInfo are ints.
	 */
	private long gameMoney;
	/**
	 * facebookId and nickName stay null until set.
	 */
	private String facebookId;
	private String nickName;

	public byte getResultType() {
		return resultType;
	}

	public void setResultType(byte resultType) {
		this.resultType = resultType;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public long getGameMoney() {
		return gameMoney;
	}

	public void setGameMoney(long gameMoney) {
		this.gameMoney = gameMoney;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
