/*
 * Part of the stand-in for the game's servers (see GameServers): builds and reads the bodies of
 * the socket frames, little-endian, strings as a short byte length and UTF-8 bytes.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** A frame body being written (server to client) or read (client to server). */
public class Frame {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteBuffer in;

	/** A body to write. */
	public Frame() {
		in = null;
	}

	/** A body to read. */
	public Frame(byte[] body) {
		in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
	}

	public Frame b(int v) {
		out.write(v);
		return this;
	}

	public Frame s(int v) {
		return b(v).b(v >> 8);
	}

	public Frame i(long v) {
		return s((int) v).s((int) (v >> 16));
	}

	public Frame l(long v) {
		return i(v).i(v >> 32);
	}

	public Frame str(String v) {
		byte[] bytes = v.getBytes(StandardCharsets.UTF_8);
		s(bytes.length);
		return raw(bytes);
	}

	public Frame raw(byte[] bytes) {
		out.write(bytes, 0, bytes.length);
		return this;
	}

	public byte[] bytes() {
		return out.toByteArray();
	}

	/** The whole frame: "LT", command, versions 1.1, body length, body. */
	public byte[] frame(int cmd) {
		byte[] body = bytes();
		return new Frame().raw(new byte[] { 'L', 'T' }).s(cmd).b(1).b(1).s(body.length).raw(body).bytes();
	}

	public int rb() {
		return in.get();
	}

	public int rs() {
		return in.getShort();
	}

	public int ri() {
		return in.getInt();
	}

	public long rl() {
		return in.getLong();
	}

	public String rstr() {
		byte[] bytes = new byte[in.getShort()];
		in.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public int remaining() {
		return in.remaining();
	}
}
