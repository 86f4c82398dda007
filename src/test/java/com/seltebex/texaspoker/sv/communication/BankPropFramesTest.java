package com.seltebex.texaspoker.sv.communication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;

import com.seltebex.texaspoker.sv.model.BankReq;

/** The bank (0x105A, 0x409E) and my-props (0x407D, 0x407E) frames as their codecs write and read them. */
public class BankPropFramesTest {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final NetworkOutputStream out = new NetworkOutputStream(bytes);

	@Test
	public void bankRequestCarriesThePasswordAfterItsLengthAndTheResultReadsBack() throws Exception {
		// The map as SocketService.bankReq fills it for a deposit of 30000 chips.
		ByteHashMap req = new ByteHashMap();
		req.putByte((byte) 1, BankReq.TYPE_CHIPS);
		req.putByte((byte) 2, BankReq.FLAG_SAVE);
		req.putLong((byte) 3, 30000L);
		req.putShort((byte) 4, (short) 3);
		req.putString((byte) 5, "abc".getBytes("UTF-8"));
		// The body carries no keys or type tags: the values follow in key order, little-endian.
		// 30000 is 0x7530, so the long goes out as 30 75 and six zeros. The short 3 is the byte
		// length of the password that follows.
		assertArrayEquals(new byte[] { 1, 1, 0x30, 0x75, 0, 0, 0, 0, 0, 0, 3, 0, 'a', 'b', 'c' },
				CommandBody.encode((short) 0x105A, req));

		// The result body is two bytes, then three longs on keys 3, 4 and 5. The -5 checks that
		// the longs are read signed.
		out.writeByte((byte) 1);
		out.writeByte((byte) 1);
		out.writeLong(-5L);
		out.writeLong(7L);
		out.writeLong(30000L);
		ByteHashMap result = CommandBody.decode((short) 0x409E, bytes.toByteArray());
		assertEquals(1, result.getByte((byte) 1));
		assertEquals(-5L, result.getLong((byte) 3));
		assertEquals(7L, result.getLong((byte) 4));
		assertEquals(30000L, result.getLong((byte) 5));
	}

	@Test
	public void propRecordsAreSizedByTheirTypeAndActivationReadsItsFields() throws Exception {
		// A short record count, then each record opens with a type byte that decides how many
		// fields follow. Type 1 has two ints and two longs, type 2 has two ints and three longs,
		// type 4 has one int.
		out.writeShort((short) 3);
		out.writeByte((byte) 1); // VIP card: id, sql id, bought, expires
		out.writeInt(102);
		out.writeInt(7);
		out.writeLong(1000L);
		out.writeLong(0L);
		out.writeByte((byte) 2); // experience card: id, sql id, bought, start, end
		out.writeInt(201);
		out.writeInt(8);
		out.writeLong(1001L);
		out.writeLong(2000L);
		out.writeLong(3000L);
		out.writeByte((byte) 4); // emoticons left
		out.writeInt(13);
		ByteHashMap list = CommandBody.decode((short) 0x407D, bytes.toByteArray());
		ArrayList<?> records = (ArrayList<?>) list.get((byte) 3);
		assertEquals(3, records.size());
		ByteHashMap vip = (ByteHashMap) records.get(0);
		// The record fields come back as strings, not as numbers.
		assertEquals("102", vip.getString((byte) 4));
		assertEquals("7", vip.getString((byte) 5));
		assertEquals("0", vip.getString((byte) 7));
		ByteHashMap exp = (ByteHashMap) records.get(1);
		assertEquals("3000", exp.getString((byte) 9));
		assertEquals("13", ((ByteHashMap) records.get(2)).getString((byte) 10));

		// The stream is reset so the activation frame is decoded alone.
		bytes.reset();
		out.writeByte((byte) 1);
		out.writeInt(7);
		out.writeByte((byte) 1);
		out.writeLong(4000L);
		out.writeLong(25000L);
		out.writeInt(102);
		// A byte, the sql id, a byte, two longs, then the prop id. Some keys read back as ints or
		// longs, others as strings.
		ByteHashMap on = CommandBody.decode((short) 0x407E, bytes.toByteArray());
		assertEquals(102, on.getInt((byte) 4));
		assertEquals(7, on.getInt((byte) 5));
		assertEquals("1", on.getString((byte) 11));
		assertEquals("4000", on.getString((byte) 7));
		assertEquals(25000L, on.getLong((byte) 12));
	}
}
