package com.seltebex.texaspoker.sv.util;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Open device identification number.
 */
public class ODIN {

	/** ODIN-1: lower-case hex SHA-1 of the ANDROID_ID. */
	public static String getODIN1(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null) {
			// A missing ANDROID_ID is hashed as an empty string, so the result is still 40 hex
			// characters.
			androidId = "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(androidId.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder(40);
			for (byte b : digest) {
				// The & 0xFF keeps negative bytes to two hex digits. The 20 digest bytes give 40
				// characters.
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms must provide SHA-1, so this exception is not expected.
			throw new IllegalStateException(e);
		}
	}
}
