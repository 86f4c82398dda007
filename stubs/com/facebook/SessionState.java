// Stand-in for the Facebook Android SDK 3.x enum com.facebook.SessionState (see Session).
package com.facebook;

public enum SessionState {
	CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED
}
