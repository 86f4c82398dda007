/*
 * Records one chat ban: the banned chat type, its end time, the server time at which it was
 * received and the device time at that same moment.
 */
package com.seltebex.texaspoker.sv.model;

public class ChatDisabled {

	public byte type;
	/**
	 * Public and mutable; ChatDisabledUtils overwrites the time fields of a stored instance in
	 * place when a new ban of the same type arrives.
	 */
	public long endTime;
	public long sysTime;// 服务器时间
	/**
	 * Compared with System.currentTimeMillis() in ChatDisabledUtils, so it holds milliseconds,
	 * while endTime and sysTime are multiplied by 1000 there.
	 */
	public long localTime;// 客户端时间

	public ChatDisabled(byte type, long endTime, long sysTime, long localTime) {
		super();
		this.type = type;
		this.endTime = endTime;
		this.sysTime = sysTime;
		this.localTime = localTime;
	}

	@Override
	public String toString() {
		return "ChatDisabled [type=" + type + ", endTime=" + endTime
				+ ", sysTime=" + sysTime + ", localTime=" + localTime + "]";
	}

}
