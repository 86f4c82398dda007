/*
 * Converts the fixed 8-byte packet header to and from a ByteHashMap keyed by the
 * Enum_Command_Header tags, in little-endian order. The layout is a 2-byte flag, a 2-byte command,
 * a 1-byte main version, a 1-byte sub version and a 2-byte body length.
 */
package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * 包头编解码类
 * 
 */
public class CommandHeader {
	public final static int HEADER_SIZE = 8;

	/**
	 * 玩家请求信息时使用的包头标签
	 * 
	 */
	public final static class Enum_Command_Header {
		/**包头标志，验证包的正确性*/
		public final static byte Flag = 1;

		/**具体协议号*/
		public final static byte Cmd = 2;

		/**主消息 版本号*/
		public final static byte MainVersion = 3;

		/**从消息 版本号*/
		public final static byte SubVersion = 4;

		/**包体长度*/
		public final static byte BodyLength = 5;
	}

	/**
	 * 解码信息包头协议
	 * @param buffer:编码 服务器通信约定的包
	 * @return 非法信息包返回null，正常返回ByteHashMap数据
	 * @throws IOException
	 * @throws EOFException
	 */
	public static ByteHashMap decode(byte[] buffer) throws IOException,
			EOFException {
		ByteHashMap map = null;

		// A buffer under 8 bytes gives null, and bytes after the header are ignored, so the body
		// must be read separately.
		if (null != buffer && buffer.length >= HEADER_SIZE) {
			map = new ByteHashMap();

			ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
			NetworkInputStream in = new NetworkInputStream(bais, false);

			map.putShort(Enum_Command_Header.Flag, in.readShort());
			map.putShort(Enum_Command_Header.Cmd, in.readShort());
			map.putByte(Enum_Command_Header.MainVersion, in.readByte());
			map.putByte(Enum_Command_Header.SubVersion, in.readByte());
			map.putShort(Enum_Command_Header.BodyLength, in.readShort());
		}
		return map;
	}

	/**
	 * 编码通信包头协议
	 * @param hashBody:原始数据
	 * @return 编码后的服务器约定协议包
	 * @throws IOException
	 */
	public static byte[] encode(ByteHashMap hashBody) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);

		// The flag is written as raw text bytes, so a two-character flag such as "LT" fills the
		// same 2 bytes as the zero short used when no flag is set.
		String flag = hashBody.getString(Enum_Command_Header.Flag);
		if (flag == null) {
			out.writeShort((short) 0);
		} else {
			out.write(flag.getBytes());
		}

		// Cmd 0x1001 is written as bytes 0x01 then 0x10. getShort and getByte need the Short and
		// Byte values that putShort and putByte store.
		out.writeShort(hashBody.getShort(Enum_Command_Header.Cmd));
		out.writeByte(hashBody.getByte(Enum_Command_Header.MainVersion));
		out.writeByte(hashBody.getByte(Enum_Command_Header.SubVersion));
		out.writeShort(hashBody.getShort(Enum_Command_Header.BodyLength));

		byte[] buffer = baos.toByteArray();

		out.close();
		baos.close();
		System.gc();

		return buffer;
	}
}
