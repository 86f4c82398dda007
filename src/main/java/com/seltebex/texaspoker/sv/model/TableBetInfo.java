/*
 * Pairs one table action's byte id with its bet amount; both start at zero and are set one at a
 * time through the setters.
 */
package com.seltebex.texaspoker.sv.model;

public class TableBetInfo {
	private byte m_nBetID = 0;//当前动作id
	private int m_nBetValue = 0;//下注额
	public TableBetInfo(){
		
	}
	public void setBetId(byte value){
		this.m_nBetID = value;
	}
	public byte getBetId(){
		return this.m_nBetID;
	}
	public void setBetValue(int value){
		this.m_nBetValue = value;
	}
	public int getBetValue(){
		return this.m_nBetValue;
	}
}
