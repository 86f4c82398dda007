/*
 * Holds one shared record for a drop or tree-shake response: an error code, a guide flag, a drop
 * count, the round, four per-tree counters, the tree kind, and an award type and value. Every
 * caller of getInstance gets the same object, so whatever was set last is what every reader sees;
 * all fields start at zero and change only through the setters.
 */
package com.seltebex.texaspoker.sv.model;

public class SpringData {

	/**
	 * Created on the first getInstance call and never cleared, so values from one response remain
	 * until a setter overwrites them.
	 */
	private static SpringData springData;
	private int errCode;// 0：请求正常 1：时间过期 2：每局只能一次 3：宝石不足 4：钻石不足 -1：网络错误
	private byte guideFlag;// 0：非引导 1：引导
	private int dropNum;// 仙豆个数
	private int round;// 一局中的第几次掉落
	private int tree1Time;// 摇树次数1
	private int tree2Time;// 摇树次数2
	private int tree3Time;// 摇树次数3
	private int tree4Time;// 摇树次数4
	private byte treeType;// 摇树种类
	private short awardType;// 奖励类型
	private int awardValue;// 奖励值

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private SpringData() {
	}

	public static SpringData getInstance() {
		// The first call builds the object with every field zero; later calls skip this branch and
		// return that same object.
		if (springData == null) {
			springData = new SpringData();
		}
		return springData;
	}

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public byte getGuideFlag() {
		return guideFlag;
	}

	public void setGuideFlag(byte guideFlag) {
		this.guideFlag = guideFlag;
	}

	public int getDropNum() {
		return dropNum;
	}

	public void setDropNum(int dropNum) {
		this.dropNum = dropNum;
	}

	public int getRound() {
		return round;
	}

	public void setRound(int round) {
		this.round = round;
	}

	public int getTree1Time() {
		return tree1Time;
	}

	public void setTree1Time(int tree1Time) {
		this.tree1Time = tree1Time;
	}

	public int getTree2Time() {
		return tree2Time;
	}

	public void setTree2Time(int tree2Time) {
		this.tree2Time = tree2Time;
	}

	public int getTree3Time() {
		return tree3Time;
	}

	public void setTree3Time(int tree3Time) {
		this.tree3Time = tree3Time;
	}

	public int getTree4Time() {
		return tree4Time;
	}

	public void setTree4Time(int tree4Time) {
		this.tree4Time = tree4Time;
	}

	public byte getTreeType() {
		return treeType;
	}

	public void setTreeType(byte treeType) {
		this.treeType = treeType;
	}

	public short getAwardType() {
		return awardType;
	}

	public void setAwardType(short awardType) {
		this.awardType = awardType;
	}

	public int getAwardValue() {
		return awardValue;
	}

	public void setAwardValue(int awardValue) {
		this.awardValue = awardValue;
	}

}
