/*
 * Pairs an Android View with an integer time value for a broadcast display.
 */
package com.seltebex.texaspoker.sv.model;

import android.view.View;

public class BroadcastInfo {
	public View v;
	public int time;
	
	public BroadcastInfo(View v, int time) {
		this.v = v;
		this.time = time;
	}
	
}
