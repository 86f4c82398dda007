/*
 * Maps a user-type byte to one of the two photo-set constants by testing selected bits.
 */
package com.seltebex.texaspoker.sv.communication;

import com.seltebex.texaspoker.sv.util.CommonTools;

public class UtypeUtils {
	private static final String TAG = "UtypeUtils";
	
	public static final byte FB_PHOTO = 0;
	public static final byte TOURIST_PHOTO = 1;

	/**
	 * 获取用户类型：0 代表FB玩家；1 代表游客玩家
	 * @param findusertype 根据预先设置 FB 玩家和游客玩家头像集的使用方式去设置
	 */
	public static byte getUsertype(byte findusertype) {

		byte b1 = (byte)(findusertype & 0x3F);
		byte head = (byte)(findusertype & 0x80);

		// Gives FB_PHOTO only when bits 0-5 and bit 7 are clear; bit 6 is ignored, so 0x40 gives 0
		// and 0x81 gives 1.
		byte Usertype = (b1 == 0 ? (head == 0 ? FB_PHOTO : TOURIST_PHOTO) : TOURIST_PHOTO);
		
		CommonTools.DebugLog(TAG, "getUsertype: "+Usertype);

		return Usertype;
	}
	
}
