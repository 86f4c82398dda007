package com.seltebex.texaspoker.sv.aes;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32-character lower-case hex.
 */
public class MD5Util {

	/** Digest of the UTF-8 bytes. */
	public static String getMD5Str(String str) {
		return md5Hex(str.getBytes(Charset.forName("UTF-8")));
	}

	/** Digest of the bytes in the platform's default charset. */
	public static String getMD5StrDefault(String str) {
		// On a device whose default charset is not UTF-8, this gives a different digest from
		// getMD5Str for non-ASCII text.
		return md5Hex(str.getBytes());
	}

	private static String md5Hex(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// Masked to 0..255 so every byte gives exactly two digits; byte -1 comes out as
				// "ff".
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
