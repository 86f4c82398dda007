package com.seltebex.texaspoker.sv.model;

import com.seltebex.texaspoker.sv.util.FirstRechargeAwardItem;
import java.util.ArrayList;

/**
 * First recharge offer: the chest given, the chips it starts at, the extra chips and the award
 * items shown.
 */
public class FirstRechargeStatus {
	/**
	 * Held for the whole process. Fields keep the last values set until they are overwritten.
	 */
	private static FirstRechargeStatus firstRechargeStatus = null;

	private FirstRechargeStatus() {
	}

	/** Created on the first call and shared by every caller. */
	public static FirstRechargeStatus getInstance() {
		if (firstRechargeStatus == null) {
			firstRechargeStatus = new FirstRechargeStatus();
		}
		return firstRechargeStatus;
	}

	private int chestId;
	private int startChips;
	/**
	 * extraChips is a long, while startChips is an int.
	 */
	private long extraChips;
	/**
	 * Stays null until set. The setter keeps the given list itself.
	 */
	private ArrayList<FirstRechargeAwardItem> awardItems;

	public int getChestId() {
		return chestId;
	}

	public void setChestId(int chestId) {
		this.chestId = chestId;
	}

	public int getStartChips() {
		return startChips;
	}

	public void setStartChips(int startChips) {
		this.startChips = startChips;
	}

	public long getExtraChips() {
		return extraChips;
	}

	public void setExtraChips(long extraChips) {
		this.extraChips = extraChips;
	}

	public ArrayList<FirstRechargeAwardItem> getAwardItems() {
		return awardItems;
	}

	public void setAwardItems(ArrayList<FirstRechargeAwardItem> awardItems) {
		this.awardItems = awardItems;
	}
}
