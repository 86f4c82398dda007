/*
 * Result fields returned for a bank operation, carrying the account balances after it.
 */
package com.seltebex.texaspoker.sv.model;

public class BankResult {
	public byte type;// 筹码 1 邮币 2
	/**
	 * Stored as a raw byte with no constants defined here for its values.
	 */
	public byte successFlag;
	public long dbbalance;
	public long gameMoney;
	public long gameGold;
}
