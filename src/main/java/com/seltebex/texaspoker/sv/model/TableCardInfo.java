/*
 * Carries one message's card state for a table: dealer and blind seats, the timer seat, a
 * card-data string, an under-card flag with two card bytes, and the list of public cards. It only
 * stores what it is given and checks nothing, such as whether seats differ or how many public
 * cards the list holds.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;

/**
 * 牌局消息包
 *
 */
public class TableCardInfo {
	private byte m_nDealerPlace = 0;//庄家位置
	private byte m_nSmallBlindPlace = 0;//小盲位置
	private byte m_nBigBlindPlace = 0;//大盲位置
	private byte m_nTimerLocation = 0;//计时器位置
	/**
	 * Null until setCardData is called, so readers must handle a missing string.
	 */
	private String m_strCardData = null;//卡牌信息
	/**
	 * The flag and the two under-card bytes are set independently and nothing here ties them
	 * together, so a caller filling in cards must set both.
	 */
	private boolean m_bUnderCardFlag = false;//底牌标志
	private byte m_nUnderCard0 = 0;//底牌0数据
	private byte m_nUnderCard1 = 0;//底牌1数据
	/**
	 * Null until setPublicPokers stores a list; getPublicPokers returns that same list object, not
	 * a copy.
	 */
	private ArrayList<Byte> m_lstPublicPokers = null;//公共牌信息
	
	public TableCardInfo(){
		
	}
	public void setDealerPlace(byte value){
		this.m_nDealerPlace = value;
	}
	public byte getDealerPlace(){
		return this.m_nDealerPlace;
	}
	public void setSmallBlindPlace(byte value){
		this.m_nSmallBlindPlace = value;
	}
	public byte getSmallBlindPlace(){
		return this.m_nSmallBlindPlace;
	}
	public void setBigBlindPlace(byte value){
		this.m_nBigBlindPlace = value;
	}
	public byte getBigBlindPlace(){
		return this.m_nBigBlindPlace;
	}
	public void setTimerLocation(byte value){
		this.m_nTimerLocation = value;
	}
	public byte getTimerLocation(){
		return this.m_nTimerLocation;
	}
	public void setCardData(String value){
		this.m_strCardData = value;
	}
	public String getCardData(){
		return this.m_strCardData;
	}
	public void setUnderCardFlag(boolean value){
		this.m_bUnderCardFlag = value;
	}
	public boolean getUnderCardFlag(){
		return this.m_bUnderCardFlag;
	}
	public void setUnderCard0(byte value){
		this.m_nUnderCard0 = value;
	}
	public byte getUnderCard0(){
		return this.m_nUnderCard0;
	}
	public void setUnderCard1(byte value){
		this.m_nUnderCard1 = value;
	}
	public byte getUnderCard1(){
		return this.m_nUnderCard1;
	}
	public void setPublicPokers(ArrayList<Byte> lstPokers){
		this.m_lstPublicPokers = lstPokers;
	}
	public ArrayList<Byte> getPublicPokers(){
		return this.m_lstPublicPokers;
	}
}
