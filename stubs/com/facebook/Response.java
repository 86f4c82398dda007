// Stand-in for the Facebook Android SDK 3.x class com.facebook.Response (see Request).
package com.facebook;

public class Response {

	private final String error;

	Response(String error) {
		this.error = error;
	}

	@Override
	public String toString() {
		return "{Response: error: " + error + "}";
	}
}
