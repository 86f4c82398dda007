package com.seltebex.texaspoker.sv.model;

/**
 * A level-up (server command 0x402C): the new experience, the player, the chips and coins
 * given now and at the next level.
 */
public class PlayerUpgrade {
	/**
	 * The values are given once in the constructor, and there are no setters.
	 */
	private int exp;
	private int userId;
	private int chips;
	private int coins;
	/**
	 * nextChips and nextCoins are the amounts for the next level.
	 */
	private int nextChips;
	private int nextCoins;

	public PlayerUpgrade(int exp, int userId, int chips, int coins, int nextChips, int nextCoins) {
		this.exp = exp;
		this.userId = userId;
		this.chips = chips;
		this.coins = coins;
		this.nextChips = nextChips;
		this.nextCoins = nextCoins;
	}

	public int getExp() {
		return exp;
	}

	public int getUserId() {
		return userId;
	}

	public int getChips() {
		return chips;
	}

	public int getCoins() {
		return coins;
	}

	public int getNextChips() {
		return nextChips;
	}

	public int getNextCoins() {
		return nextCoins;
	}
}
