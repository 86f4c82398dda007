package com.seltebex.texaspoker.sv.communication;

import java.io.InputStream;

/**
 * Implementations return the number of bytes consumed from the stream.
 */
public interface OnSocketReader {
	/**
	 * 接收socket报文
	 * @param in
	 * @return socket字节长度
	 */
	public int onReceive(InputStream in);
}
