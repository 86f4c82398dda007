/*
 * Holds server-reported profile timestamps and custom-content flags, and decides whether the
 * nickname or the photo may change. The nickname may change only once system_time has moved more
 * than 15 days past the last nickname change. The photo check always allows a change, and it uses
 * neither TIMEOUT_PHOTO nor last_pic_time.
 */
package com.seltebex.texaspoker.sv.model;

/**
 * 个人资料状态
 * @ClassName: ProfileStatus 
 */
public class ProfileStatus {
	
	/**
	 * 15 × 24 × 60 × 60 = 1,296,000 seconds.
	 */
	private static final long TIMEOUT_NICK = 15 * 24 * 60 * 60; //昵称修改的时间间隔 (秒)
	private static final long TIMEOUT_PHOTO = 0;//头像修改的时间间隔 (秒)
	
	private long last_nickname_time; //最近昵称修改的时间
	private long last_pic_time; //最近头像修改的时间
	private long system_time;//系统时间
	private byte nickname_custom;//是否自定义昵称
	private byte pic_custom;//是否上传图像
	
	/**
	 * 昵称是否可以修改
	 * @return true 可以修改 false 不可以修改
	 */
	public boolean isNickAbleChange() {
		// The comparison is strict, so a gap of exactly 1,296,000 seconds still returns false.
		// Both times must be given in seconds from the same clock.
		return system_time - last_nickname_time > TIMEOUT_NICK ? true : false;
	}
	
	/**
	 * 头像是否可以修改
	 * @return 总是 true
	 */
	public boolean isPicAbleChange() {
		// Always returns true, whatever last_pic_time holds.
		return true;
	}
	
	public long getLast_nickname_time() {
		return last_nickname_time;
	}
	public void setLast_nickname_time(long last_nickname_time) {
		this.last_nickname_time = last_nickname_time;
	}
	public long getLast_pic_time() {
		return last_pic_time;
	}
	public void setLast_pic_time(long last_pic_time) {
		this.last_pic_time = last_pic_time;
	}
	public long getSystem_time() {
		return system_time;
	}
	public void setSystem_time(long system_time) {
		this.system_time = system_time;
	}
	/**
	 * The byte field is widened to int when it is returned.
	 */
	public int getNickname_custom() {
		return nickname_custom;
	}
	public void setNickname_custom(byte nickname_custom) {
		this.nickname_custom = nickname_custom;
	}
	public int getPic_custom() {
		return pic_custom;
	}
	public void setPic_custom(byte pic_custom) {
		this.pic_custom = pic_custom;
	}
	@Override
	public String toString() {
		return "ProfileStatus [last_nickname_time=" + last_nickname_time
				+ ", last_pic_time=" + last_pic_time + ", system_time="
				+ system_time + ", nickname_custom=" + nickname_custom
				+ ", pic_custom=" + pic_custom + "]";
	}	
}
