/*
 * Describes one pot at the end of a hand: its chip total as a long, a byte count of winners, and
 * the list of those winners' results.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;

public class TableEndPot {
	private long m_nPotMoney = 0;//该底池筹码数
	/**
	 * Set separately from lstEndWinUser, so the count and the list size only match if the caller
	 * keeps them equal.
	 */
	private byte m_nWinUserNum = 0;//获胜的玩家数
	private ArrayList<TableEndWinUser> lstEndWinUser = null;//该底池赢家信息
	public TableEndPot(){
		
	}
	public void setPotMoney(long value){
		this.m_nPotMoney = value;
	}
	public long getPotMoney(){
		return this.m_nPotMoney;
	}
	public void setWinUserNum(byte value){
		this.m_nWinUserNum = value;
	}
	public byte getWinUserNum(){
		return this.m_nWinUserNum;
	}
	public ArrayList<TableEndWinUser> getLstEndWinUser() {
		return lstEndWinUser;
	}
	public void setLstEndWinUser(ArrayList<TableEndWinUser> lstEndWinUser) {
		this.lstEndWinUser = lstEndWinUser;
	}
}
