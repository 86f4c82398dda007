/*
 * Holds the player's progress in the Christmas step activity as a single shared instance, with
 * step and daily counts kept as strings and the current and claimed step details kept as lists of
 * StepDetails.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;

public class ChristmasActivityStatus {
	private static ChristmasActivityStatus christmasActivityStatus=null;
	
	/**
	 * The private constructor means getInstance is the only way to get the object, and it is
	 * created on the first call.
	 */
	private ChristmasActivityStatus(){}
	public static ChristmasActivityStatus getInstance(){
		if(christmasActivityStatus==null){
			christmasActivityStatus = new ChristmasActivityStatus();
		}
		return christmasActivityStatus;
	}
	/**
	 * Counts are held as Strings, so callers must parse them before doing arithmetic, and each one
	 * is null until set.
	 */
	private String stepCount;        
    private String todayTimes;    
    private String additionalGamegold;
    /**
     * Also a String, so comparing it with a step number requires parsing it first.
     */
    private String currentStep;                   // 当前所在的台阶       
    /**
     * Null until set; the setter keeps the list it is given without copying it, so later edits by
     * the caller show through.
     */
    private ArrayList<StepDetails> curStepInfo;   // 获得当前台阶的详情                                             
    /**
     * Lists steps whose rewards were claimed, kept separate from curStepInfo, and is likewise null
     * until set.
     */
    private ArrayList<StepDetails> awardStepInfo; // 领取的台阶的详情
    public String getStepCount() {
		return stepCount;
	}
	public void setStepCount(String stepCount) {
		this.stepCount = stepCount;
	}
	public String getTodayTimes() {
		return todayTimes;
	}
	public void setTodayTimes(String todayTimes) {
		this.todayTimes = todayTimes;
	}
	public String getAdditionalGamegold() {
		return additionalGamegold;
	}
	public void setAdditionalGamegold(String additionalGamegold) {
		this.additionalGamegold = additionalGamegold;
	}
	public String getCurrentStep() {
		return currentStep;
	}
	public void setCurrentStep(String currentStep) {
		this.currentStep = currentStep;
	}
	public ArrayList<StepDetails> getCurStepInfo() {
		return curStepInfo;
	}
	public void setCurStepInfo(ArrayList<StepDetails> curStepInfo) {
		this.curStepInfo = curStepInfo;
	}
	public ArrayList<StepDetails> getAwardStepInfo() {
		return awardStepInfo;
	}
	public void setAwardStepInfo(ArrayList<StepDetails> awardStepInfo) {
		this.awardStepInfo = awardStepInfo;
	}
}
