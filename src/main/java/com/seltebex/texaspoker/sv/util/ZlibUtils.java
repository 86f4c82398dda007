package com.seltebex.texaspoker.sv.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * The config payloads: changeContent, then zlib decompress.
 */
public class ZlibUtils {

	public static void changeContent(byte[] content) {
		// Stands for the unknown transform hiding the config payloads: no decoder, bytes kept.
	}

	/**
	 * Inflates zlib data; on corrupt data returns what was inflated before the fault.
	 */
	public static byte[] decompress(byte[] data) {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		// The input length is only a starting capacity; the stream grows as the output does.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		byte[] buf = new byte[1024];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// Stops when nothing came out and more input or a dictionary is needed; on
				// truncated data inflate keeps returning 0 while finished() stays false, so
				// without this the loop would never end.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buf, 0, n);
			}
		} catch (DataFormatException e) {
			e.printStackTrace();
		}
		// Frees the native inflater on every path, including after a format error.
		inflater.end();
		return out.toByteArray();
	}
}
