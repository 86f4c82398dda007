package com.seltebex.texaspoker.sv.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;

/** The event frames (spring trees, rose hunter, first recharge) as their decoders read them. */
public class EventFramesTest {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final NetworkOutputStream out = new NetworkOutputStream(bytes);

	/**
	 * This returns the bytes written since the last call and clears the stream, so each frame is
	 * decoded on its own.
	 */
	private byte[] frame() {
		byte[] b = bytes.toByteArray();
		bytes.reset();
		return b;
	}

	/** The header both event messages share: start, end, server time, time zone, then ints. */
	private void message(long start, int... ints) throws Exception {
		out.writeLong(start);
		// The end is one day after the start, and the server time is start + 60. With the
		// time-zone byte, the header is 8 + 8 + 8 + 1 = 25 bytes.
		out.writeLong(start + 86400);
		out.writeLong(start + 60);
		out.writeByte((byte) 2);
		for (int i : ints) {
			out.writeInt(i);
		}
	}

	@Test
	public void eventFramesDecodeFieldByField() throws Exception {
		// 0x40AC: the header with round, max round, drop price, cut time, then four trees of five ints
		message(1700000000L, 3, 50, 1, 14400);
		for (int t = 1; t <= 4; t++) {
			for (int f = 0; f < 5; f++) {
				out.writeInt(t * 10 + f);
			}
		}
		byte[] treeMsg = frame();
		// 25 header bytes, 4 ints (16 bytes) and 20 tree ints (80 bytes) give 121.
		assertEquals(121, treeMsg.length);
		ByteHashMap map = CommandBody.decode((short) 0x40AC, treeMsg);
		assertEquals(1700086400L, map.getLong((byte) 2));
		assertEquals(2, map.getByte((byte) 4));
		assertEquals(14400, map.getInt((byte) 8));
		ArrayList<?> trees = (ArrayList<?>) map.get((byte) 14);
		assertEquals(4, trees.size());
		// The fifth int of tree 4 is 4 * 10 + 4 = 44.
		assertEquals(44, ((ByteHashMap) trees.get(3)).getInt((byte) 13));

		// 0x40AD: err, guide flag, drops, round, four tree times, tree, award type, award value
		out.writeInt(5);
		out.writeByte((byte) 1);
		for (int i : new int[] { 2, 7, -1, 0, 300, 9 }) {
			out.writeInt(i);
		}
		out.writeByte((byte) 4);
		out.writeShort((short) 7);
		out.writeInt(201);
		byte[] treeData = frame();
		// int, byte, six ints, byte, short, int: 4 + 1 + 24 + 1 + 2 + 4 = 36.
		assertEquals(36, treeData.length);
		map = CommandBody.decode((short) 0x40AD, treeData);
		assertEquals(1, map.getByte((byte) 2));
		assertEquals(-1, map.getInt((byte) 5));
		assertEquals(4, map.getByte((byte) 9));
		assertEquals(7, map.getShort((byte) 10));
		assertEquals(201, map.getInt((byte) 11));

		// 0x40A9: the header with award round, max round, price, buy limit, award
		message(1700000000L, 10, 100, 2000, 5, 30000);
		byte[] roseMsg = frame();
		// 25 header bytes plus five ints give 45.
		assertEquals(45, roseMsg.length);
		map = CommandBody.decode((short) 0x40A9, roseMsg);
		assertEquals(5, map.getInt((byte) 8));
		assertEquals(30000, map.getInt((byte) 9));

		// 0x40AA: eight ints, the award's type as a short, its value
		for (int i = 1; i <= 8; i++) {
			out.writeInt(i);
		}
		out.writeShort((short) 1);
		out.writeInt(5000);
		byte[] roseData = frame();
		// Eight ints, a short and an int: 32 + 2 + 4 = 38.
		assertEquals(38, roseData.length);
		map = CommandBody.decode((short) 0x40AA, roseData);
		assertEquals(8, map.getInt((byte) 8));
		assertEquals(1, map.getShort((byte) 9));
		assertEquals(5000, map.getInt((byte) 10));

		// 0x4064: an int length, then that much JSON
		byte[] json = "{\"data\":{\"first_charge_activity\":{\"chips\":100000}}}".getBytes("UTF-8");
		// Here the length is an int, not the short that other strings carry.
		out.writeInt(json.length);
		out.write(json);
		map = CommandBody.decode((short) 0x4064, frame());
		assertTrue(map.getString((byte) 2).contains("\"chips\":100000"));
	}
}
