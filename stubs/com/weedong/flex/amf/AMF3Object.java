// Stand-in for com.weedong.flex.amf.AMF3Object (the game's AMF client library): wraps a value
// that AMFConnection.call sends in AMF3 inside the AMF0 request.
package com.weedong.flex.amf;

public class AMF3Object {

	private final Object value;

	public AMF3Object(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
