package com.seltebex.texaspoker.sv.communication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import com.seltebex.texaspoker.sv.communication.CommandHeader.Enum_Command_Header;

/** The 8-byte frame header and the little-endian field codec that every socket job rests on. */
public class FrameCodecTest {

	@Test
	public void headerIsEightLittleEndianBytesAndDecodesBack() throws Exception {
		ByteHashMap header = new ByteHashMap();
		header.putString(Enum_Command_Header.Flag, "LT".getBytes("UTF-8"));
		header.putShort(Enum_Command_Header.Cmd, (short) 0x5006);
		header.putByte(Enum_Command_Header.MainVersion, (byte) 1);
		header.putByte(Enum_Command_Header.SubVersion, (byte) 1);
		header.putShort(Enum_Command_Header.BodyLength, (short) 300);

		byte[] wire = CommandHeader.encode(header);
		// Flag, command, two version bytes, then body length. 0x5006 goes out as 06 50, and 300 =
		// 0x012C goes out as 2C 01.
		assertArrayEquals(new byte[] { 'L', 'T', 0x06, 0x50, 1, 1, 0x2C, 0x01 }, wire);

		ByteHashMap decoded = CommandHeader.decode(wire);
		assertEquals(0x5006, decoded.getShort(Enum_Command_Header.Cmd));
		assertEquals(300, decoded.getShort(Enum_Command_Header.BodyLength));
		assertEquals(1, decoded.getByte(Enum_Command_Header.SubVersion));
		// Fewer than eight bytes gives null rather than a partial header.
		assertNull(CommandHeader.decode(new byte[7]));
	}

	@Test
	public void fieldsAndLengthPrefixedStringsRoundTrip() throws Exception {
		// é takes two bytes in UTF-8, so the length prefix is the byte count 9, not the 8
		// characters.
		byte[] nick = "Joueur é".getBytes("UTF-8");
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(baos);
		out.writeByte((byte) -3);
		out.writeShort((short) 0x1234);
		out.writeInt(0x0A0B0C0D);
		out.writeLong(1234567890123L);
		out.writeShort((short) nick.length);
		out.write(nick);
		byte[] wire = baos.toByteArray();
		// wire[1] is the low byte of the short and wire[3] the low byte of the int, as
		// little-endian puts them first.
		assertEquals(0x34, wire[1]);
		assertEquals(0x0D, wire[3]);

		NetworkInputStream in = new NetworkInputStream(new ByteArrayInputStream(wire));
		assertEquals(-3, in.readByte());
		assertEquals(0x1234, in.readShort());
		assertEquals(0x0A0B0C0D, in.readInt());
		assertEquals(1234567890123L, in.readLong());
		assertEquals("Joueur é", new String(in.readBuffer(in.readShort()), "UTF-8"));
		// A read of zero bytes gives null, not an empty array.
		assertNull(in.readBuffer(0));
	}
}
