/*
 * Keyed store of header or body fields in which each value keeps the boxed type it was put with.
 * The typed getters cast to that exact type, so a field must be read with the getter that matches
 * its put method. getString works for any stored type. Text fields come from bytes decoded with
 * the charset field.
 */
package com.seltebex.texaspoker.sv.communication;

import java.util.HashMap;

/**
 * 命令体列表，负责命令体编解码使用
 * 
 */
public class ByteHashMap extends HashMap<Byte, Object> {
	/**遗传版本使用编码*/
	private String m_strCharset = "utf-8";
	
	public void putLong(Byte key, long i) {
		Long value = new Long(i);
		super.put(key, value);
	}
	
	public void putInt(Byte key, int i) {
		Integer value = new Integer(i);
		super.put(key, value);
	}

	/**
	 * These overloads pass the value on by argument type, so putInt with a long stores a Long,
	 * which must be read with getLong, not getInt.
	 */
	public void putInt(Byte key, long i) {
		this.putLong(key, i);
	}

	public void putInt(Byte key, short i) {
		this.putShort(key, i);
	}

	public void putInt(Byte key, byte i) {
		this.putByte(key, i);
	}

	public void putShort(Byte key, short i) {
		Short value = new Short(i);
		super.put(key, value);
	}

	public void putByte(Byte key, byte i) {
		Byte value = new Byte(i);
		super.put(key, value);
	}
	
	/**
	 * 编码服务器数据
	 * @param key:Hash存储数据地址
	 * @param o:需要编码的数据
	 * 会将byte编码成配置的编码（默认utf-8）
	 */
	public void putString(Byte key, byte[] o) {
		try {
			String str = "";
			// A null array is stored as an empty string rather than left out, so getString later
			// returns "" instead of null.
			if(o != null)
				str= new String(o, m_strCharset);
			super.put(key, str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 编码服务器数据
	 * @param key:Hash存储数据地址
	 * @param o:需要编码的数据
	 * @param offset:起始地址
	 * @param count:数据长度
	 * 会将byte编码成配置的编码（默认utf-8）
	 */
	public void putString(Byte key, byte[] o, int offset, int count) {
		try {
			// An offset or count outside the array throws inside the try, is printed, and leaves
			// the key unchanged.
			String str = new String(o, offset, count, m_strCharset);
			super.put(key, str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取Byte数据
	 * @param key:Hash存储数据地址
	 * @return 返回 byte类型，如果为null则返回0
	 */
	public byte getByte(Byte key) {
		// A value stored under another boxed type makes this cast throw ClassCastException; only a
		// missing key or a null value yields 0.
		Byte b = (Byte) super.get(key);
		return (null != b) ? b.byteValue() : 0;
	}

	/**
	 * 获取Short数据
	 * @param key:Hash存储数据地址
	 * @return 返回short类型，如果为null则返回0
	 */
	public short getShort(Byte key) {
		Short b = (Short) super.get(key);
		return (null != b) ? b.shortValue() : 0;
	}

	/**
	 * 获取Int数据
	 * @param key:Hash存储数据地址
	 * @return 返回int类型，如果为null则返回0
	 */
	public int getInt(Byte key) {
		Integer b = (Integer) super.get(key);
		return (null != b) ? b.intValue() : 0;
	}
	
	/**
	 * 获取Long数据
	 * @param key:Hash存储数据地址
	 * @return 返回Long类型，如果为null则返回0
	 */
	public long getLong(Byte key) {
		Long b = (Long) super.get(key);
		return (null != b) ? b.longValue() : 0;
	}

	/**
	 * 获取String
	 * @param key:Hash存储数据地址
	 * @return 返回String类型，如果为null则返回null
	 */
	public String getString(Byte key) {
		Object value = super.get(key);
		return (null != value) ? value.toString() : null;
	}
}
