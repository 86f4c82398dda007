/*
 * Part of the stand-in for the game's servers (see GameServers): every picture the client asks
 * for (avatars, prop images) is one small plain PNG, grey, made here.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.CRC32;

class Pictures {

	/** A 16x16 solid grey PNG. */
	static byte[] png(String path) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < 16; y++) {
				raw.write(0);
				for (int x = 0; x < 16 * 3; x++) {
					raw.write(0x90);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(png, "IHDR", new Frame().raw(be(16)).raw(be(16)).b(8).b(2).b(0).b(0).b(0).bytes());
			chunk(png, "IDAT", GameServers.zlib(raw.toByteArray()));
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static byte[] be(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
		png.write(be(data.length));
		byte[] t = type.getBytes("US-ASCII");
		png.write(t);
		png.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		png.write(be((int) crc.getValue()));
	}
}
