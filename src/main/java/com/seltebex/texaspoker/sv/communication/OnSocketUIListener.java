/*
 * Callback for socket events, identified by an int such as EVENT_LOGIN.
 */
package com.seltebex.texaspoker.sv.communication;

public interface OnSocketUIListener {
	public static final int EVENT_LOGIN = 1;
	
	public void onSocketEvent(int eventID, Object data);
}
