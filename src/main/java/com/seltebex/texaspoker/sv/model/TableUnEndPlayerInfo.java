/*
 * Holds one player's figures from an unsettled pot: player and seat IDs, the amount bet this
 * round, the experience-card flag, the experience gained and its total, and win, lose and discard
 * counts. Each is read and written through a plain getter and setter.
 */
package com.seltebex.texaspoker.sv.model;

/**
 * 未结算池中的玩家信息
 */
public class TableUnEndPlayerInfo {
	private int mPlayerId = 0;			// 玩家ID
	private byte mSeatId = 0;			// 座位号
	private int mCurrentMoney = 0;		// 本轮下注数额
	private byte mHasExpCard = 0; 		// 是否有经验卡 0无，1有
	/**
	 * Stored as a byte with a range of -128 to 127, while the total experience below is an int.
	 */
	private byte mAddExp = 0;			// 本轮获得的经验
	private int mTotalExp = 0;			// 总共的经验
	private int mWin = 0;
	private int mLose = 0;
	private int mDisCard = 0;
	
	public int getmPlayerId() {
		return mPlayerId;
	}
	public void setmPlayerId(int mPlayerId) {
		this.mPlayerId = mPlayerId;
	}
	public byte getmSeatId() {
		return mSeatId;
	}
	public void setmSeatId(byte mSeatId) {
		this.mSeatId = mSeatId;
	}
	public int getmCurrentMoney() {
		return mCurrentMoney;
	}
	public void setmCurrentMoney(int mCurrentMoney) {
		this.mCurrentMoney = mCurrentMoney;
	}
	public byte getmHasExpCard() {
		return mHasExpCard;
	}
	public void setmHasExpCard(byte mHasExpCard) {
		this.mHasExpCard = mHasExpCard;
	}
	public byte getmAddExp() {
		return mAddExp;
	}
	public void setmAddExp(byte mAddExp) {
		this.mAddExp = mAddExp;
	}
	public int getmTotalExp() {
		return mTotalExp;
	}
	public void setmTotalExp(int mTotalExp) {
		this.mTotalExp = mTotalExp;
	}
	public int getmWin() {
		return mWin;
	}
	public void setmWin(int mWin) {
		this.mWin = mWin;
	}
	public int getmLose() {
		return mLose;
	}
	public void setmLose(int mLose) {
		this.mLose = mLose;
	}
	public int getmDisCard() {
		return mDisCard;
	}
	public void setmDisCard(int mDisCard) {
		this.mDisCard = mDisCard;
	}
	
	
}
