/*
 * Keeps one shared copy of the timed drop schedule: start, end and server times, which time window
 * the server is in, the current and maximum round, a drop price, a cut time, and the list of
 * per-tree settings. Like SpringData, getInstance builds it once, and every caller reads and
 * writes the same fields.
 */
package com.seltebex.texaspoker.sv.model;

import java.util.ArrayList;

public class SpringMsg {

	private static SpringMsg springMsg;
	private int startTime;// 仙豆雨开始时间
	private int endTime;// 仙豆雨结束时间
	private int sysTime;// 服务器时间
	private byte timeZone;// 0：结束后次日开始之前 1：结束后至当日开始之前 2：当日时间段内 -1：服务异常
	private int round;// 第几次掉落
	private int maxRound;// 最大第几次掉落
	private int dropPrice;
	private int cutTime;
	/**
	 * Null until setTreeList is called; the getter returns the stored list object itself, so edits
	 * made through it change the shared state.
	 */
	private ArrayList<SpringTreeData> treeList;

	private SpringMsg() {
	}

	public static SpringMsg getInstance() {
		// Builds the instance only on first use; later calls return the existing one.
		if (springMsg == null) {
			springMsg = new SpringMsg();
		}
		return springMsg;
	}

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

	public int getRound() {
		return round;
	}

	public void setRound(int round) {
		this.round = round;
	}

	public int getMaxRound() {
		return maxRound;
	}

	public void setMaxRound(int maxRound) {
		this.maxRound = maxRound;
	}

	public int getDropPrice() {
		return dropPrice;
	}

	public void setDropPrice(int dropPrice) {
		this.dropPrice = dropPrice;
	}

	public int getCutTime() {
		return cutTime;
	}

	public void setCutTime(int cutTime) {
		this.cutTime = cutTime;
	}

	public ArrayList<SpringTreeData> getTreeList() {
		return treeList;
	}

	public void setTreeList(ArrayList<SpringTreeData> treeList) {
		this.treeList = treeList;
	}
}
