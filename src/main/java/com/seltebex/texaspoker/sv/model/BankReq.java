/*
 * Request fields for a bank transfer, where the type constants select chips or coins and the flag
 * constants select withdraw or deposit.
 */
package com.seltebex.texaspoker.sv.model;

public class BankReq {
	public static final byte TYPE_CHIPS = 1;
	public static final byte TYPE_COINS = 2;

	public static final byte FLAG_GET = 0;
	public static final byte FLAG_SAVE = 1;

	public String password;
	/**
	 * Stored as given; nothing in this class checks the sign or the size of the amount.
	 */
	public long amount;
	public byte type;// 筹码 1 邮币 2
	public byte flag;// 取 0 存1
}
