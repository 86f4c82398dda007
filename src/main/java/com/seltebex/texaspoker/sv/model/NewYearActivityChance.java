/*
 * NewYearActivityChance holds one draw record: an id, a matched count, a type and two String
 * arrays. It contains no logic. The arrays are null until set and are stored and returned by
 * reference, so callers share them.
 */
package com.seltebex.texaspoker.sv.model;

/**
 * 大转盘抽奖
 */
public class NewYearActivityChance {
    /*ID*/
    private int id;
    /*有多少个奖券是颜色相同的*/
    private int matchedAmount;
    /*颜色的类型*/
    private int type;
    /*转盘当前的颜色值*/
    private String[] alreadyScraps;
    /*自动生成的颜色值*/
    private String[] randomNumberGenerations;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String[] getAlreadyScraps() {
        return alreadyScraps;
    }

    public void setAlreadyScraps(String[] alreadyScraps) {
        this.alreadyScraps = alreadyScraps;
    }

    public String[] getRandomNumberGenerations() {
        return randomNumberGenerations;
    }

    public void setRandomNumberGenerations(String[] randomNumberGenerations) {
        this.randomNumberGenerations = randomNumberGenerations;
    }

    public int getMatchedAmount() {
        return matchedAmount;
    }

    /**
     * The setter does not check this count against the contents of either array.
     */
    public void setMatchedAmount(int matchedAmount) {
        this.matchedAmount = matchedAmount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
