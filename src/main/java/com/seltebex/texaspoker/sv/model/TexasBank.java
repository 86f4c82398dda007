/*
 * Holds a player's bank chip and gold balances, whether a safe box exists, the site return code
 * and the safe password, with constants for the open-bank result and the has-bank states.
 */
package com.seltebex.texaspoker.sv.model;

/**
 * 玩家银行
 *
 */
public class TexasBank {
	
	// 开通银行状态
	public final static byte OPENBANK_OK = 0;
	public final static byte OPENBANK_PWD_ERROR = -3;
	
	// 是否有保险柜情况
	public final static byte HASBANK_FALSE = 0;
	public final static byte HASBANK_TRUE = 1;

	private long gamemoney;							// 银行筹码
	private long gamegold;							// 银行金币
	
	private byte hasBank;								// 是否存在保险柜，参见上面的定义
	/**
	 * Starts at -1, and reset restores -1.
	 */
	private int returnNo = -1;						// 站点返回值

	// 保险柜密码
	private String password;				
	
	/**
	 * Clears balances, return code and password but leaves hasBank as it was.
	 */
	public void reset(){
		gamemoney = 0;
		gamegold = 0;
		
		returnNo = -1;
		
		password = null;
	}
	
	
	public byte getHasBank() {
		return hasBank;
	}
	public void setHasBank(byte hasBank) {
		this.hasBank = hasBank;
	}
	public long getGamemoney() {
		return gamemoney;
	}
	public void setGamemoney(long gamemoney) {
		this.gamemoney = gamemoney;
	}
	public long getGamegold() {
		return gamegold;
	}
	public void setGamegold(long gamegold) {
		this.gamegold = gamegold;
	}
	public int getReturnNo() {
		return returnNo;
	}
	public void setReturnNo(int returnNo) {
		this.returnNo = returnNo;
	}	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	
}
