package com.seltebex.texaspoker.sv.util;

/**
 * Receives the result of an HttpComm request on the thread of HttpComm's handler.
 */
public interface OnHttpPostListener {

	void onHttpRespondContent(int what, int code, byte[] content);

	void onException(int what, Exception e);
}
