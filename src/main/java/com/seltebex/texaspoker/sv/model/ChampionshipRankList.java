/*
 * Holds the player's tournament ranking alongside player counts and the list of ranked players,
 * all stored by setters and returned unchanged.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;

/**
 * 锦标赛排名信息
 * 
 *
 */
public class ChampionshipRankList {

	// 排名
	private short ranking;


	/**
	 * All counts here are shorts, so each is limited to 32767.
	 */
	private short player_left_num;

	/**
	 * Stored independently of player_left_num and player_num; nothing here keeps the left count at
	 * or below the total.
	 */
	private short player_total_num;

	private short player_num;

	/**
	 * Null until set; the getter returns the stored list itself, so changes made by a caller are
	 * visible to every holder.
	 */
	private ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos;

	public short getRanking() {
		return ranking;
	}

	public void setRanking(short ranking) {
		this.ranking = ranking;
	}

	public short getPlayer_left_num() {
		return player_left_num;
	}

	public void setPlayer_left_num(short player_left_num) {
		this.player_left_num = player_left_num;
	}

	public short getPlayer_total_num() {
		return player_total_num;
	}

	public void setPlayer_total_num(short player_total_num) {
		this.player_total_num = player_total_num;
	}

	public short getPlayer_num() {
		return player_num;
	}

	public void setPlayer_num(short player_num) {
		this.player_num = player_num;
	}

	public ArrayList<ChampionshipRankPlayerInfo> getmPlayerInfos() {
		return mPlayerInfos;
	}

	public void setmPlayerInfos(
			ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos) {
		this.mPlayerInfos = mPlayerInfos;
	}

	
	
}
