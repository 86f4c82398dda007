package com.seltebex.texaspoker.sv.communication;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 根据服务器约定编码规范 现以小端格式解码
 * 
 */
public class NetworkInputStream {
	private boolean 		 m_bBigEndian = true;
	private DataInputStream m_in = null;

	/**
	 * The one-argument constructor defaults to little-endian, while the field default is
	 * big-endian.
	 */
	public NetworkInputStream(InputStream in) {
		m_in = new DataInputStream(in);
		m_bBigEndian = false;
	}

	public NetworkInputStream(InputStream in, boolean bBigEndian) {
		this.m_in = new DataInputStream(in);
		this.m_bBigEndian = bBigEndian;
	}

	/**
	 * 读取一个字节，byte格式
	 * @return 返回Byte类型数据
	 * @throws IOException
	 */
	public byte readByte() throws IOException {
		return this.m_in.readByte();
	}

	/**
	 * 读取一个Short类型格式（2字节）
	 * @return 读取Short类型数据
	 * @throws IOException
	 */
	public short readShort() throws IOException {
		// For little-endian, the big-endian read is byte-reversed. The bytes 0x01 0x10 read as
		// 0x1001.
		return (this.m_bBigEndian) ? this.m_in.readShort() : Short
				.reverseBytes(this.m_in.readShort());
	}

	/**
	 * 读取一个Int类型格式（4字节）
	 * @return 读取Int类型数据
	 * @throws IOException
	 */
	public int readInt() throws IOException {
		return (this.m_bBigEndian) ? this.m_in.readInt() : Integer
				.reverseBytes(this.m_in.readInt());
	}
	
	/**
	 * 读取指定长度的字节数组
	 * @param len:字节长度
	 * @return 读取的数据，len小于等于0时返回null
	 * @throws IOException
	 */
	public byte[] readBuffer(int len) throws IOException {
		// A zero or negative length gives null rather than an empty array, so callers must check
		// for null.
		if (len <= 0)
			return null;
		byte[] buffer = new byte[len];
		// Blocks until all len bytes are read, or throws EOFException at end of stream.
		this.m_in.readFully(buffer);
		return buffer;
	}

	/**
	 * 读取一个Long类型格式（8字节）
	 * @return 读取Long类型数据
	 * @throws IOException
	 */
	public long readLong() throws IOException {
		return (this.m_bBigEndian) ? this.m_in.readLong() : Long
				.reverseBytes(this.m_in.readLong());
	}

	/**
	 * 读取指定格式（字节）
	 * @param buffer
	 * @throws IOException
	 */
	public void read(byte[] buffer) throws IOException {
		// Like readBuffer, this fills the whole buffer or throws EOFException.
		this.m_in.readFully(buffer);
	}

	/**
	 * 关闭管道
	 * @throws IOException
	 */
	public void close() throws IOException {
		this.m_in.close();
	}

}
