package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;

/**
 * State of the New Year scratch activity: the four award values, the chances held and the
 * seconds left until the next free chance.
 */
public class NewYearActivityStatus {
	private int award1;
	private int award2;
	private int award3;
	private int award4;
	/**
	 * Stays null until set. The list passed in is kept itself, so later changes to it show here.
	 */
	private ArrayList<NewYearActivityChance> chanceList;
	/**
	 * This is in seconds, so 90 means one minute thirty. Nothing here counts it down.
	 */
	private int freeRemainTime;

	public int getAward1() {
		return award1;
	}

	public void setAward1(int award1) {
		this.award1 = award1;
	}

	public int getAward2() {
		return award2;
	}

	public void setAward2(int award2) {
		this.award2 = award2;
	}

	public int getAward3() {
		return award3;
	}

	public void setAward3(int award3) {
		this.award3 = award3;
	}

	public int getAward4() {
		return award4;
	}

	public void setAward4(int award4) {
		this.award4 = award4;
	}

	public ArrayList<NewYearActivityChance> getChanceList() {
		return chanceList;
	}

	public void setChanceList(ArrayList<NewYearActivityChance> chanceList) {
		this.chanceList = chanceList;
	}

	public int getFreeRemainTime() {
		return freeRemainTime;
	}

	public void setFreeRemainTime(int freeRemainTime) {
		this.freeRemainTime = freeRemainTime;
	}
}
