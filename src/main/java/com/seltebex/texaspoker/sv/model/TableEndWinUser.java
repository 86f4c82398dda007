/*
 * Records one winning player's end-of-hand result: id and seat, remaining chips, card counters,
 * win, loss and fold tallies, total experience, the hand type, two hand cards, five public cards,
 * the pots won and the total chips gained. The POKER_ constants are the hand-type codes, running
 * from 1 for a royal flush down to 10 for no made hand, so a lower code means a stronger hand.
 * TableEndPot holds a list of these for each pot.
 */
package com.seltebex.texaspoker.sv.model;

public class TableEndWinUser {
	
	 /**
     * 皇家同花顺
     */
    public static final byte POKER_ROYAL_FLUSH = 1;
    /**
     * 同花顺
     */
    public static final byte POKER_STRAIGHT_FLUSH = 2;

    /**
     * 四条
     */
    public static final byte POKER_FOUR_OF_A_KIND = 3;
    /**
     * 葫芦
     */
    public static final byte POKER_FULL_HOUSE = 4;

    /**
     * 同花
     */
    public static final byte POKER_FLUSH = 5;

    /**
     * 顺子
     */
    public static final byte POKER_STRAIGHT = 6;
    /**
     * 三条
     */
    public static final byte POKER_THREE_OF_A_KIND = 7;
    
    /**
     * 两对
     */
    public static final byte POKER_TWOPAIR = 8;
    /**
     * 一对
     */
    public static final byte POKER_ONEPAIR = 9;

    /**
     * 没有牌型
     */
    public static final byte POKER_NOPAIR = 10;
    
	private int m_nPlayerId = 0;  
	private byte m_nSeatNo = 0; //当前位置
	/**
	 * An int, while winTotalChips and TableEndPot's pot total are longs, so this field cannot hold
	 * a value above 2147483647.
	 */
	private int m_nCurrentMoney = 0;  //剩余筹码
	/**
	 * This field and m_nAddExp are bytes, so each holds at most 127; their accessors are named
	 * getHasExpCard and getAddExpCard rather than after the field names.
	 */
	private byte m_nHasExpCard = 0;  //当前明牌总数
	private byte m_nAddExp = 0; //增加的明牌
	private int m_nTotalExp =0; // 总经验
	private int m_nWin = 0 ; //赢的局数
	private int m_nLost = 0 ; //输的局数
	private int m_nDisCard = 0 ;  //扔牌局数
	/**
	 * Meant to hold one of the POKER_ codes from 1 to 10; the default 0 matches no code, so a
	 * reader can tell a type was never set.
	 */
	private byte m_nPokerType = 0; // 牌型
	private byte m_nUserPoker1 = 0; //手牌1
	private byte m_nUserPoker2 = 0; //手牌2
	/**
	 * The five public cards are kept in fixed fields rather than a list, so each one has its own
	 * setter and getter.
	 */
	private byte m_nPoker1 = 0; //公共牌1
	private byte m_nPoker2 = 0; //公共牌2
	private byte m_nPoker3 = 0; //公共牌3
	private byte m_nPoker4 = 0; //公共牌4
	private byte m_nPoker5 = 0; //公共牌5
	/**
	 * Packs the won pot ids as bits, per its comment; a short has 16 bits, so at most 16 distinct
	 * pot flags fit.
	 */
	private short m_nWinPotIdsData = 0;//位运算赢得的底池id
	/**
	 * A long, like TableEndPot's pot total, so the total gained is not held to the int range that
	 * m_nCurrentMoney has.
	 */
	private long winTotalChips = 0L; // 获得筹码
	
	public TableEndWinUser(){
		
	}
	
	
	public long getWinTotalChips() {
		return winTotalChips;
	}


	public void setWinTotalChips(long winTotalChips) {
		this.winTotalChips = winTotalChips;
	}


	public void setPlayerId(int playerid){
		this.m_nPlayerId = playerid;
	}
	public int getPlayerId(){
		return this.m_nPlayerId;
	}
	public void setCurrentMoney(int value){
		this.m_nCurrentMoney = value;
	}
	public int getCurrentMoney(){
		return this.m_nCurrentMoney;
	}
	public void setAddExpCard(byte value) {
		this.m_nAddExp = value;
	}
	public byte getAddExpCard(){
		return this.m_nAddExp;
	}
	public void setHasExpCard(byte value) {
		this.m_nHasExpCard = value;
	}
	public byte getHasExpCard(){
		return this.m_nHasExpCard;
	}
	public void setSeatNo(byte value){
		this.m_nSeatNo = value;
	}
	public byte getSeatNo(){
		return this.m_nSeatNo;
	}
	public void setPokerType(byte value){
		this.m_nPokerType = value;
	}
	public byte getPokerType(){
		return this.m_nPokerType;
	}
	public void setPoker1(byte value){
		this.m_nPoker1 = value;
	}
	public byte getPoker1(){
		return this.m_nPoker1;
	}
	public void setPoker2(byte value){
		this.m_nPoker2 = value;
	}
	public byte getPoker2(){
		return this.m_nPoker2;
	}
	public void setPoker3(byte value){
		this.m_nPoker3 = value;
	}
	public byte getPoker3(){
		return this.m_nPoker3;
	}
	public void setPoker4(byte value){
		this.m_nPoker4 = value;
	}
	public byte getPoker4(){
		return this.m_nPoker4;
	}
	public void setPoker5(byte value){
		this.m_nPoker5 = value;
	}
	public byte getPoker5(){
		return this.m_nPoker5;
	}
	public void setUserPoker1(byte value){
		this.m_nUserPoker1 = value;
	}
	public byte getUserPoker1(){
		return this.m_nUserPoker1;
	}
	public void setUserPoker2(byte value){
		this.m_nUserPoker2 = value;
	}
	public byte getUserPoker2(){
		return this.m_nUserPoker2;
	}
	/**
	 * Accessors from here down keep the m_n prefix in their names, unlike those above, so callers
	 * must use these exact names.
	 */
	public int getM_nTotalExp() {
		return m_nTotalExp;
	}
	public void setM_nTotalExp(int m_nTotalExp) {
		this.m_nTotalExp = m_nTotalExp;
	}
	public int getM_nWin() {
		return m_nWin;
	}
	public void setM_nWin(int m_nWin) {
		this.m_nWin = m_nWin;
	}
	public int getM_nLost() {
		return m_nLost;
	}
	public void setM_nLost(int m_nLost) {
		this.m_nLost = m_nLost;
	}
	public int getM_nDisCard() {
		return m_nDisCard;
	}
	public void setM_nDisCard(int m_nDisCard) {
		this.m_nDisCard = m_nDisCard;
	}
	public short getM_nWinPotIdsData() {
		return m_nWinPotIdsData;
	}
	public void setM_nWinPotIdsData(short m_nWinPotIdsData) {
		this.m_nWinPotIdsData = m_nWinPotIdsData;
	}
}
