/*
 * Writes primitives into a byte buffer through a DataOutputStream. Byte order is reversed before
 * each multi-byte write unless big-endian was asked for, so the single-argument constructor yields
 * little-endian output.
 */
package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 根据服务器约定编码规范 现以小端格式编码
 * 
 */
public class NetworkOutputStream {
	private  boolean 		m_bBigEndian = true;
	private  DataOutputStream 	m_out = null;

	public NetworkOutputStream(ByteArrayOutputStream out) {
		m_out = new DataOutputStream(out);
		this.m_bBigEndian = false;
	}

	public NetworkOutputStream(ByteArrayOutputStream out, boolean bBigEndian) {
		m_out = new DataOutputStream(out);
		m_bBigEndian = bBigEndian;
	}

	/**
	 * 同服务器商定编码格式（无字节数创建标签）
	 * @param buffer:源，字节格式
	 * @throws IOException
	 */
	public  void write(byte[] buffer) throws IOException {
		// Bytes go out as they are, with no length prefix, so the reader must learn the length
		// some other way.
		m_out.write(buffer);
	}

	/**
	 * 将读取到值写为byte格式（一个字节）
	 * @param val:需要分析的对象
	 * @throws IOException
	 */
	public  void writeByte(byte val) throws IOException {
		this.m_out.writeByte(val);
	}

	/**
	 * 将源对象转换为 Short类型格式（两个字节）
	 * @param val:源对象
	 * @throws IOException
	 */
	public  void writeShort(short val) throws IOException {
		if (m_bBigEndian) {
			m_out.writeShort(val);
		} else {
			// DataOutputStream always writes big-endian, so reversing first yields little-endian:
			// 0x1234 comes out as 0x34, 0x12.
			m_out.writeShort(Short.reverseBytes(val));
		}
	}

	/**
	 * 将源对象转换为 Integer类型格式（4个字节）
	 * @param val:源对象
	 */
	public void writeInt(int val) throws IOException {
		if (m_bBigEndian) {
			m_out.writeInt(val);
		} else {
			m_out.writeInt(Integer.reverseBytes(val));
		}
	}

	/**
	 * 将源对象转换为 Long类型格式（8字节）
	 * @param val:源对象
	 */
	public void writeLong(long val) throws IOException {
		if (m_bBigEndian) {
			m_out.writeLong(val);

		} else {
			m_out.writeLong(Long.reverseBytes(val));
		}
	}

	/**
	 * 关闭输入输出管道
	 * @throws IOException
	 */
	public void close() throws IOException {
		// Closing also closes the wrapped stream, which is why CommandHeader.encode takes
		// toByteArray before calling this.
		m_out.close();
	}

}
