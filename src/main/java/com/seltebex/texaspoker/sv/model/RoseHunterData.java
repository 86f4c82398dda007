/*
 * Holds the current values for the rose game as one shared instance: status code, purchase count,
 * rounds, coupons, three rose counts, prize count and the last reward. getInstance() creates the
 * object on its first call and returns that same object afterward, so every caller reads and
 * writes the same state. No method clears the values, so each one lasts until its setter runs
 * again.
 */
package com.seltebex.texaspoker.sv.model;

/**
 * 寻色消消乐的动态数据
 */
public class RoseHunterData {

	/**
	 * The private constructor forces callers to go through getInstance().
	 */
	private RoseHunterData(){
		
	}
	
	private static RoseHunterData roseHunterData = null;
	
	public static RoseHunterData getInstance(){
		// The instance is created lazily on the first call. Later calls skip creation and return
		// the same object.
		if(roseHunterData == null){
			roseHunterData = new RoseHunterData();
		}
		return roseHunterData;
	}
	
	private int errCode;//交易状态码
	private int buyTimes;//购买次数
	private int rounds;//游戏获得的局数
	
	private int coupons;//抵用券
	private int rose1Num;//两色玫瑰花
	private int rose2Num;//三色玫瑰花
	private int rose3Num;//四色玫瑰花
	
	private int prizeNum;//中奖次数  
	
	/**
	 * valueType and value are read together: the type tells which reward the number refers to.
	 */
	private int valueType;//获得奖励的类型
	private int value;//获得奖励的数值
	
	public int getErrCode() {
		return errCode;
	}
	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}
	public int getBuyTimes() {
		return buyTimes;
	}
	public void setBuyTimes(int buyTimes) {
		this.buyTimes = buyTimes;
	}
	public int getRounds() {
		return rounds;
	}
	public void setRounds(int rounds) {
		this.rounds = rounds;
	}
	public int getCoupons() {
		return coupons;
	}
	public void setCoupons(int coupons) {
		this.coupons = coupons;
	}
	public int getRose1Num() {
		return rose1Num;
	}
	public void setRose1Num(int rose1Num) {
		this.rose1Num = rose1Num;
	}
	public int getRose2Num() {
		return rose2Num;
	}
	public void setRose2Num(int rose2Num) {
		this.rose2Num = rose2Num;
	}
	public int getRose3Num() {
		return rose3Num;
	}
	public void setRose3Num(int rose3Num) {
		this.rose3Num = rose3Num;
	}
	public int getPrizeNum() {
		return prizeNum;
	}
	public void setPrizeNum(int prizeNum) {
		this.prizeNum = prizeNum;
	}
	public int getValueType() {
		return valueType;
	}
	public void setValueType(int valueType) {
		this.valueType = valueType;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	
	

}
