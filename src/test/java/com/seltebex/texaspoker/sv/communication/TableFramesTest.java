package com.seltebex.texaspoker.sv.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;

/** The decoders of the table frames, against bodies laid out as PROTOCOL.md gives them. */
public class TableFramesTest {

	/** A little-endian body. */
	private static class Body {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		/**
		 * write keeps only the low 8 bits, so s, i and l build little-endian values one byte at a
		 * time.
		 */
		Body b(int v) {
			out.write(v);
			return this;
		}

		Body s(int v) {
			return b(v).b(v >> 8);
		}

		Body i(int v) {
			return s(v).s(v >> 16);
		}

		Body l(long v) {
			// The low int goes first, then the high int.
			return i((int) v).i((int) (v >> 32));
		}

		/**
		 * A short byte-length prefix, then the UTF-8 bytes.
		 */
		Body str(String v) {
			byte[] bytes = v.getBytes(StandardCharsets.UTF_8);
			s(bytes.length);
			out.write(bytes, 0, bytes.length);
			return this;
		}

		/**
		 * One room record: the id, four bytes, 16 zero bytes, two shorts, six ints, then the name.
		 */
		Body room(int id, int players) {
			i(id).b(2).b(0).b(5).b(20);
			out.write(new byte[16], 0, 16);
			return s(14555).s(0).i(100).i(200).i(players).i(0).i(2000).i(40000).str("Room " + id);
		}

		byte[] bytes() {
			return out.toByteArray();
		}
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<ByteHashMap> list(ByteHashMap map, int key) {
		return (ArrayList<ByteHashMap>) map.get((byte) key);
	}

	@Test
	public void roomListGathersItsPacketsUntilTheLastOne() {
		// a packet of a list, then the last one (flag 0x8000) with the same timestamp
		assertNull(CommandBody.decode((short) 0x6008, new Body().b(2).i(77).s(0).s(1).room(201, 1).bytes()));
		ByteHashMap list = CommandBody.decode((short) 0x6008, new Body().b(2).i(77).s(0x8000).s(1).room(202, 0).bytes());
		assertEquals(2, list(list, 18).size());
		assertEquals(201, list(list, 18).get(0).getInt((byte) 3));
		assertEquals("Room 202", list(list, 18).get(1).getString((byte) 17));
	}

	@Test
	public void handBeginReadsTheAmountsOfItsActionType() {
		// two players; dealer 0, SB 0 (50), BB 1 (100); cards 12, 40; seat 0 acts: type 2 call/raise
		Body begin = new Body().b(2).b(0).i(1950).b(1).i(1900).b(0).b(0).i(50).b(1).i(100).b(12).b(40).b(0).b(2)
				.i(50).i(200).i(2000).b(0).b(1).l(7000);
		ByteHashMap map = CommandBody.decode((short) 0x4009, begin.bytes());
		assertEquals(1900, list(map, 21).get(1).getInt((byte) 3));
		assertEquals(40, map.getByte((byte) 10));
		assertEquals(50, map.getInt((byte) 13));
		assertEquals(2000, map.getInt((byte) 15));
		assertEquals(7000, map.getLong((byte) 19));
		// type 4 (call or all in) carries the call and the all-in amount; 6 and 7 carry nothing
		map = CommandBody.decode((short) 0x400F, new Body().b(1).b(4).i(300).i(450).bytes());
		assertEquals(450, map.getInt((byte) 7));
		// Type 6 carries no amounts, so the map holds only the seat and the type: size 2.
		assertEquals(2, CommandBody.decode((short) 0x400F, new Body().b(1).b(6).bytes()).size());
	}

	@Test
	public void showdownAndFoldWinRecords() {
		// two pots; the first player wins pot 1 only (mask 2), shows 7 7 with a two pair
		Body show = new Body().b(0).b(2).l(4000).l(600).b(2);
		// Per player: id, seat, an int read at key 18, more fields and cards, then the won-pot
		// mask. Mask 2 sets bit 1, which is the 600 pot.
		show.i(10001).b(0).i(600).b(0).b(2).i(101).i(3).i(1).i(0).b(8).b(7).b(46).b(7).b(46).b(4).b(17).b(23).s(2);
		show.i(900021).b(1).i(4000).b(0).b(1).i(7).i(5).i(2).i(1).b(9).b(14).b(13).b(14).b(4).b(17).b(23).b(13).s(1);
		ByteHashMap map = CommandBody.decode((short) 0x4014, show.bytes());
		assertEquals(600, list(map, 14).get(1).getLong((byte) 3));
		ByteHashMap first = list(map, 15).get(0);
		assertEquals(600, first.getInt((byte) 18));
		assertEquals(8, first.getByte((byte) 6));
		assertEquals(46, first.getByte((byte) 13));
		assertEquals(2, first.getShort((byte) 25));
		assertEquals(900021, list(map, 15).get(1).getInt((byte) 17));

		Body win = new Body().b(0).b(1).l(300).b(2).i(10001);
		win.i(10001).b(0).i(2150).b(0).b(2).i(103).i(4).i(1).i(0);
		win.i(900021).b(1).i(1850).b(0).b(1).i(8).i(5).i(3).i(2);
		// One pot of 300, then 2 and the id 10001 read at key 5. Player records here end after
		// four ints, with no cards or mask.
		map = CommandBody.decode((short) 0x4015, win.bytes());
		assertEquals(10001, map.getInt((byte) 5));
		assertEquals(300, list(map, 15).get(0).getLong((byte) 3));
		assertEquals(1850, list(map, 16).get(1).getInt((byte) 8));
		assertEquals(2, list(map, 16).get(1).getInt((byte) 14));
	}
}
