package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State of the sit-and-go the player is in, kept by the home model across table screens:
 * blinds, prizes for places one to three, the result list and whether the match has started.
 */
public class EliminationInfo {
	private int smallBlind;
	private int bigBlind;
	private int firstPrise;
	private int secondPrise;
	private int thirdPrise;
	/**
	 * As a byte, the player count holds at most 127.
	 */
	private byte playerNum;
	/**
	 * This stays null until the setter is called. The setter keeps the caller's list itself, so
	 * later changes to that list show here.
	 */
	private ArrayList<EliminationResultInfo> eliminationResultInfos;
	/**
	 * Starts false for a new match state.
	 */
	private boolean eliminationStart;
	/**
	 * The map is created once and never replaced. Callers change the returned map in place.
	 */
	private HashMap<Byte, TablePlayer> eliminationPlayers = new HashMap<Byte, TablePlayer>();

	public int getSmallBlind() {
		return smallBlind;
	}

	public void setSmallBlind(int smallBlind) {
		this.smallBlind = smallBlind;
	}

	public int getBigBlind() {
		return bigBlind;
	}

	public void setBigBlind(int bigBlind) {
		this.bigBlind = bigBlind;
	}

	public int getFirstPrise() {
		return firstPrise;
	}

	public void setFirstPrise(int firstPrise) {
		this.firstPrise = firstPrise;
	}

	public int getSecondPrise() {
		return secondPrise;
	}

	public void setSecondPrise(int secondPrise) {
		this.secondPrise = secondPrise;
	}

	public int getThirdPrise() {
		return thirdPrise;
	}

	public void setThirdPrise(int thirdPrise) {
		this.thirdPrise = thirdPrise;
	}

	public byte getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(byte playerNum) {
		this.playerNum = playerNum;
	}

	public ArrayList<EliminationResultInfo> getEliminationResultInfos() {
		return eliminationResultInfos;
	}

	public void setEliminationResultInfos(ArrayList<EliminationResultInfo> eliminationResultInfos) {
		this.eliminationResultInfos = eliminationResultInfos;
	}

	public boolean isEliminationStart() {
		return eliminationStart;
	}

	public void setEliminationStart(boolean eliminationStart) {
		this.eliminationStart = eliminationStart;
	}

	public HashMap<Byte, TablePlayer> getEliminationPlayers() {
		return eliminationPlayers;
	}
}
