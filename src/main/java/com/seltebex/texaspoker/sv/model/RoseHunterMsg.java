/*
 * Holds the fixed settings of the rose activity as one shared instance: start, end and system
 * times, time zone, round thresholds, purchase price and limit, and award amount. getInstance()
 * creates the object on its first call and returns the same object afterward. Plain setters fill
 * it, and no method resets it, so values last until overwritten.
 */
package com.seltebex.texaspoker.sv.model;

/**
 * 寻色奇缘活动的一些静态的数据
 */
public class RoseHunterMsg {

	/**
	 * The private constructor forces callers to go through getInstance().
	 */
	private RoseHunterMsg(){
		
	}
	
	private static RoseHunterMsg roseHunterMsg = null;
	
	public static RoseHunterMsg getInstance(){
		if(roseHunterMsg == null){
			// The instance is created on the first call only. All later callers share it.
			roseHunterMsg = new RoseHunterMsg();
		}
		return roseHunterMsg;
	}

    private int startTime;      //活动开始时间
    private int endTime;        //活动结束时间
    private int sysTime;        //当前系统时间
    /**
     * The time zone is stored as a byte, unlike the int time fields.
     */
    private byte timeZone;      //时区
    private int awardRound;     //奖励锁定局数
    private int maRound;        //马上获取的基础局数
    private int buyMoney;       //抢购一局的费用
    private int buyLimitTimes;  //每轮抢购次数上限
    private int awardMoney;     //奖励的游戏币数值
    
	public int getStartTime() {
		return startTime;
	}
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}
	public int getEndTime() {
		return endTime;
	}
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}
	public int getSysTime() {
		return sysTime;
	}
	public void setSysTime(int sysTime) {
		this.sysTime = sysTime;
	}
	public byte getTimeZone() {
		return timeZone;
	}
	public void setTimeZone(byte timeZone) {
		this.timeZone = timeZone;
	}
	public int getAwardRound() {
		return awardRound;
	}
	public void setAwardRound(int awardRound) {
		this.awardRound = awardRound;
	}
	public int getMaRound() {
		return maRound;
	}
	public void setMaRound(int maRound) {
		this.maRound = maRound;
	}
	public int getBuyMoney() {
		return buyMoney;
	}
	public void setBuyMoney(int buyMoney) {
		this.buyMoney = buyMoney;
	}
	public int getBuyLimitTimes() {
		return buyLimitTimes;
	}
	public void setBuyLimitTimes(int buyLimitTimes) {
		this.buyLimitTimes = buyLimitTimes;
	}
	public int getAwardMoney() {
		return awardMoney;
	}
	public void setAwardMoney(int awardMoney) {
		this.awardMoney = awardMoney;
	}

}
