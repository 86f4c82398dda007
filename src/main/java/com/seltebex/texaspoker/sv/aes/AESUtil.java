package com.seltebex.texaspoker.sv.aes;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) of the stored device-id record. The text form is Base64 of a random
 * 16-byte IV followed by the ciphertext.
 */
public class AESUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static SecretKeySpec key() throws Exception {
		// The key is the 16-byte MD5 of a fixed text, which makes it AES-128 and the same on every
		// call.
		byte[] k = MessageDigest.getInstance("MD5").digest("texaspoker.UniqueId".getBytes(UTF8));
		return new SecretKeySpec(k, "AES");
	}

	public static String encrypt(String plain) throws Exception {
		byte[] iv = new byte[16];
		// A fresh IV on each call means the same plain text encrypts to a different string each
		// time.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
		byte[] enc = cipher.doFinal(plain.getBytes(UTF8));
		byte[] out = Arrays.copyOf(iv, iv.length + enc.length);
		System.arraycopy(enc, 0, out, iv.length, enc.length);
		return Base64.getEncoder().encodeToString(out);
	}

	public static String decrypt(String text) throws Exception {
		byte[] in = Base64.getDecoder().decode(text);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// The first 16 decoded bytes are the IV. Input that is not Base64, or shorter than 16
		// bytes, throws.
		cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
		return new String(cipher.doFinal(in, 16, in.length - 16), UTF8);
	}
}
