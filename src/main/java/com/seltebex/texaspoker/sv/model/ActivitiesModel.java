/*
 * Holds the settings of one promotional activity as plain fields with getters and setters, and
 * does no validation or conversion of its own. Instances are collected in the list kept by
 * ActivitiesStatus. Counts and identifiers are stored as floats, time values as longs and chestId
 * as an int. Setters store whatever they are given and getters return it unchanged.
 */
package com.seltebex.texaspoker.sv.model;

/**
 * Mutable bean with no constructor logic, so every numeric field starts at zero and every String
 * field at null until a setter runs.
 */
public class ActivitiesModel {
    private long countDown;// 倒计时时间
    private float returnNo;// 返还，回复
    /**
     * Held as a float, so code that compares it with a whole-number type code depends on the float
     * holding that whole number exactly.
     */
    private float type;// 活动类型
    /**
     * Float like the other identifiers, which means it has to be cast before it can index a list.
     */
    private float index;// 活动数组id
    private float id;// 活动id
    private String activityTitle;// 活动主题标题
    /**
     * The unit of this time value and of the other long time fields is not fixed here; it is
     * whatever the caller stores.
     */
    private long startDate;// 开始时间
    private long endDate;// 截止时间
    private String activityDesc;// 活动描述
    private String activityNotice;// 活动提示信息
    private float dailyTimes;// 每日参加次数
    /**
     * Kept apart from rounds and dailyTimes; nothing here relates the three counts to one another.
     */
    private float lotteryRounds;// 抽奖轮数
    private float rounds;// 参加总轮数
    private float awardTimes;// 举行活动的期数
    private long dailyStartDate;// 每日活动开始时间
    private long dailyEndDate;// 每日活动截至时间
    /**
     * A second daily window with the same shape as dailyStartDate and dailyEndDate; each pair is
     * stored independently and nothing checks that a start is before its end.
     */
    private long dailyStartDate1;// 每日活动开始时间1
    private long dailyEndDate1;// 每日活动截至时间1
    /**
     * The only identifier typed as int, while id is a float, so the two cannot be compared without
     * a conversion.
     */
    private int chestId;// 活动id

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public float getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(float returnNo) {
        this.returnNo = returnNo;
    }

    public float getType() {
        return type;
    }

    public void setType(float type) {
        this.type = type;
    }

    public float getIndex() {
        return index;
    }

    public void setIndex(float index) {
        this.index = index;
    }

    public float getId() {
        return id;
    }

    public void setId(float id) {
        this.id = id;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getActivityNotice() {
        return activityNotice;
    }

    public void setActivityNotice(String activityNotice) {
        this.activityNotice = activityNotice;
    }

    public float getDailyTimes() {
        return dailyTimes;
    }

    public void setDailyTimes(float dailyTimes) {
        this.dailyTimes = dailyTimes;
    }

    public float getLotteryRounds() {
        return lotteryRounds;
    }

    public void setLotteryRounds(float lotteryRounds) {
        this.lotteryRounds = lotteryRounds;
    }

    public float getRounds() {
        return rounds;
    }

    public void setRounds(float rounds) {
        this.rounds = rounds;
    }

    public float getAwardTimes() {
        return awardTimes;
    }

    public void setAwardTimes(float awardTimes) {
        this.awardTimes = awardTimes;
    }

    public long getDailyStartDate() {
        return dailyStartDate;
    }

    public void setDailyStartDate(long dailyStartDate) {
        this.dailyStartDate = dailyStartDate;
    }

    public long getDailyEndDate() {
        return dailyEndDate;
    }

    public void setDailyEndDate(long dailyEndDate) {
        this.dailyEndDate = dailyEndDate;
    }

    public long getDailyStartDate1() {
        return dailyStartDate1;
    }

    public void setDailyStartDate1(long dailyStartDate1) {
        this.dailyStartDate1 = dailyStartDate1;
    }

    public long getDailyEndDate1() {
        return dailyEndDate1;
    }

    public void setDailyEndDate1(long dailyEndDate1) {
        this.dailyEndDate1 = dailyEndDate1;
    }

    /**
     * Returns zero when no chest id has been set.
     */
    public int getChestId() {
        return chestId;
    }

    public void setChestId(int chestId) {
        this.chestId = chestId;
    }

}
