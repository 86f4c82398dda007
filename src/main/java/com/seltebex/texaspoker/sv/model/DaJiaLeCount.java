package com.seltebex.texaspoker.sv.model;

/**
 * How many all-happy winners there are in all and among friends.
 */
public class DaJiaLeCount {
	/**
	 * Both counts start at 0 until set.
	 */
	private int all_count;
	private int friend_count;

	public int getAll_count() {
		return all_count;
	}

	public void setAll_count(int all_count) {
		this.all_count = all_count;
	}

	public void setFriend_count(int friend_count) {
		this.friend_count = friend_count;
	}
}
