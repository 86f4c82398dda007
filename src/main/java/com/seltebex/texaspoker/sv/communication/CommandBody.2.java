package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Encoder and decoder methods that convert message hash maps to and from byte
 * arrays for the client and server command protocol.
 */
public class CommandBody {

	public static byte[] encodeClientAddfriend(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		byte action = smallHashMap.getByte((byte) 0x01);
		dos.writeByte(action);
		// Only action 0x01 carries two ints (keys 0x02 and 0x03) and action 0x02 one int (key
		// 0x04); any other action is sent as the single action byte.
		if (action == (byte) 0x01) {
			dos.writeInt(smallHashMap.getInt((byte) 0x02));
			dos.writeInt(smallHashMap.getInt((byte) 0x03));
		} else if (action == (byte) 0x02) {
			dos.writeInt(smallHashMap.getInt((byte) 0x04));
		}

		// The bytes are copied out before the streams close; closing a ByteArrayOutputStream has
		// no effect on its contents, so this order is not load-bearing.
		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	public static byte[] encodeClientBuyProp(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		byte action = smallHashMap.getByte((byte) 0x01);

		dos.writeByte(action);
		dos.writeInt(smallHashMap.getInt((byte) 0x02));
		dos.writeByte(smallHashMap.getByte((byte) 0x03));
		// Every element of the array is written with no count in front, so the receiver must know
		// the number of ids from context; a missing key 0x05 makes the loop throw
		// NullPointerException.
		int[] lstPlayerId = (int[]) smallHashMap.get((byte) 0x05);
		for (int i : lstPlayerId) {
			dos.writeInt(i);
		}
		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;

	}

	public static byte[] encodeClientNormalStart(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		byte action = smallHashMap.getByte((byte) 0x01);
		dos.writeByte(action);
		action = smallHashMap.getByte((byte) 0x02);
		dos.writeByte(action);
		dos.writeInt(smallHashMap.getInt((byte) 0x03));
		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	public static byte[] encodeClientQuickStart(ByteHashMap smallHashMap)
			throws IOException {

		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		byte action = smallHashMap.getByte((byte) 0x01);

		dos.writeByte(action);
		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	public static ByteHashMap decodeClientLogin(byte[] buf) throws IOException {
		ByteHashMap smallHashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);

		NetworkInputStream dis = new NetworkInputStream(bais);
		smallHashMap.putInt((byte) 0x01, dis.readInt());
		smallHashMap.putByte((byte) 0x02, dis.readByte());
		smallHashMap.putInt((byte) 0x03, dis.readInt());
		int nLength = dis.readShort();
		smallHashMap.putShort((byte) 0x04, (short) nLength);

		// Each string is sent as a short length prefix followed by that many bytes, and the length
		// is read back from the map so the same value drives both the stored prefix and the read.
		StringBuffer buffer = dis.readBuffer(smallHashMap.getShort((byte) 0x04));

		smallHashMap.putString((byte) 0x05, buffer);
		nLength = dis.readShort();

		// This length is stored with putInt but read back with getShort on the next line, so the
		// ByteHashMap accessors have to tolerate the type mismatch for the second string to
		// decode.
		smallHashMap.putInt((byte) 0x06, nLength);

		buffer = dis.readBuffer(smallHashMap.getShort((byte) 0x06));

		smallHashMap.putString((byte) 0x07, buffer);

		dis.close();
		bais.close();
		System.gc();

		return smallHashMap;
	}

	public static byte[] encodeClientLogin(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		dos.writeInt(smallHashMap.getInt((byte) 0x01));
		dos.writeByte(smallHashMap.getByte((byte) 0x02));
		dos.writeInt(smallHashMap.getInt((byte) 0x03));
		dos.writeShort(smallHashMap.getShort((byte) 0x04));
		String temp = smallHashMap.getString((byte) 0x05);
		// getBytes() uses the platform default charset, so the short written just above must equal
		// this byte count, not the character count, or the receiver's length-prefixed read goes
		// out of step.
		dos.write(temp.getBytes());
		dos.writeShort((short) smallHashMap.getShort((byte) 0x06));
		dos.write(smallHashMap.getString((byte) 0x07).getBytes());
		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	public static ByteHashMap decodeClientSitdown(byte[] buf)
			throws IOException {
		ByteHashMap smallHashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream dis = new NetworkInputStream(bais);

		smallHashMap.putByte((byte) 0x01, dis.readByte());
		smallHashMap.putInt((byte) 0x02, dis.readInt());
		smallHashMap.putByte((byte) 0x03, dis.readByte());
		dis.close();
		bais.close();
		System.gc();
		return smallHashMap;
	}

	public static byte[] encodeClientSitdown(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		dos.writeByte(smallHashMap.getByte((byte) 0x01));
		dos.writeInt(smallHashMap.getInt((byte) 0x02));
		dos.writeByte(smallHashMap.getByte((byte) 0x03));

		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	public static byte[] encodeClientChipIn(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		dos.writeByte(smallHashMap.getByte((byte) 0x01));
		dos.writeInt(smallHashMap.getInt((byte) 0x02));
		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	public static byte[] encodeClientChat(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		dos.writeInt(smallHashMap.getInt((byte) 0x01));
		dos.writeByte(smallHashMap.getByte((byte) 0x02));
		// The first length comes from key 0x06 but the text from key 0x03, and the second pairs
		// key 0x04 with key 0x05; each length must match the byte count of the string written
		// after it.
		dos.writeShort((short) smallHashMap.getShort((byte) 0x06));
		String strTmp = smallHashMap.getString((byte) 0x03);
		dos.write(strTmp.getBytes());
		dos.writeShort((short) smallHashMap.getShort((byte) 0x04));
		String strName = smallHashMap.getString((byte) 0x05);
		dos.write(strName.getBytes());

		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	public static ByteHashMap decodeServerError(byte[] buf) throws IOException {
		ByteHashMap smallHashMap = new ByteHashMap();
		// Only the first byte is kept; an empty array throws ArrayIndexOutOfBoundsException.
		smallHashMap.putByte((byte) 0x01, buf[0]);
		return smallHashMap;
	}

	public static byte[] encodeServerError(ByteHashMap smallHashMap)
			throws IOException {
		// The single byte stored under key 0x01 is used as the array length, so the result is that
		// many zero bytes rather than the byte itself; a negative value throws
		// NegativeArraySizeException.
		byte[] byteData = new byte[smallHashMap.getByte((byte) 0x01)];
		return byteData;
	}

	public static ByteHashMap decodeServerEntryRoomSuccess(byte[] buf)
			throws IOException {
		ByteHashMap smallHashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream dis = new NetworkInputStream(bais);

		smallHashMap.putInt((byte) 0x12, dis.readInt());
		smallHashMap.putByte((byte) 0x13, dis.readByte());
		smallHashMap.putByte((byte) 0x14, dis.readByte());
		smallHashMap.putByte((byte) 0x15, dis.readByte());
		smallHashMap.putByte((byte) 0x16, dis.readByte());
		smallHashMap.putByte((byte) 0x17, dis.readByte());
		smallHashMap.putByte((byte) 0x18, dis.readByte());
		smallHashMap.putInt((byte) 0x19, dis.readInt());
		smallHashMap.putInt((byte) 0x1A, dis.readInt());
		smallHashMap.putLong((byte) 0x1B, dis.readLong());
		smallHashMap.putLong((byte) 0x1C, dis.readLong());
		smallHashMap.putShort((byte) 0x1D, dis.readShort());
		smallHashMap.putShort((byte) 0x1E, dis.readShort());

		// Each variable-length field is a short length followed by that many bytes, read strictly
		// in wire order; reading any field early or skipping one shifts every field after it.
		StringBuffer buffer = dis.readBuffer(smallHashMap
				.getShort((byte) 0x1E));
		smallHashMap.putString((byte) 0x1F, buffer);

		smallHashMap.putShort((byte) 0x20, dis.readShort());
		buffer = dis.readBuffer(smallHashMap.getShort((byte) 0x20));

		smallHashMap.putString((byte) 0x21, buffer);

		smallHashMap.putByte((byte) 0x22, dis.readByte());
		// Counts are signed bytes, so a value above 127 reads as negative and the loop runs zero
		// times, leaving the rest of the body unread in the right place only if the count really
		// was zero.
		int nCount = smallHashMap.getByte((byte) 0x22);

		ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();

		for (int i = 0; i < nCount; i++) {

			ByteHashMap hashPlayer = new ByteHashMap();
			hashPlayer.putByte((byte) 0x23, dis.readByte());
			hashPlayer.putByte((byte) 0x24, dis.readByte());
			hashPlayer.putByte((byte) 0x25, dis.readByte());
			hashPlayer.putByte((byte) 0x26, dis.readByte());
			hashPlayer.putShort((byte) 0x27, dis.readShort());
			hashPlayer.putInt((byte) 0x28, dis.readInt());
			hashPlayer.putLong((byte) 0x29, dis.readLong());
			hashPlayer.putInt((byte) 0x2A, dis.readInt());
			hashPlayer.putByte((byte) 0x65, dis.readByte());
			hashPlayer.putByte((byte) 0x66, dis.readByte());
			hashPlayer.putInt((byte) 0x2B, dis.readInt());
			hashPlayer.putInt((byte) 0x2C, dis.readInt());
			hashPlayer.putInt((byte) 0x2D, dis.readInt());
			hashPlayer.putInt((byte) 0x2E, dis.readInt());
			hashPlayer.putShort((byte) 0x2F, dis.readShort());
			StringBuffer bufSignature = dis.readBuffer(hashPlayer
					.getShort((byte) 0x2F));
			hashPlayer.putString((byte) 0x30, bufSignature);

			hashPlayer.putShort((byte) 0x31, dis.readShort());
			bufSignature = dis.readBuffer(hashPlayer.getShort((byte) 0x31));
			hashPlayer.putString((byte) 0x32, bufSignature);

			// This short sits between two length-prefixed strings and is not a length; it must be
			// read here to keep the stream aligned.
			hashPlayer.putShort((byte) 0x6E, dis.readShort());

			hashPlayer.putShort((byte) 0x33, dis.readShort());
			bufSignature = dis.readBuffer(hashPlayer.getShort((byte) 0x33));
			hashPlayer.putString((byte) 0x34, bufSignature);

			hashPlayer.putShort((byte) 0x6F, dis.readShort());
			bufSignature = dis.readBuffer(hashPlayer.getShort((byte) 0x6F));
			hashPlayer.putString((byte) 0x70, bufSignature);

			lstPlayer.add(hashPlayer);
		}

		smallHashMap.put((byte) 0x4B, lstPlayer);

		smallHashMap.putByte((byte) 0x36, dis.readByte());

		// The table-state block after key 0x36 is present only when that byte is positive;
		// otherwise decoding stops and keys 0x37 to 0x4A and lists 0x3C, 0x4C, 0x4D are absent
		// from the map.
		if (smallHashMap.getByte((byte) 0x36) > 0) {

			smallHashMap.putByte((byte) 0x37, dis.readByte());
			smallHashMap.putByte((byte) 0x38, dis.readByte());
			smallHashMap.putByte((byte) 0x39, dis.readByte());
			smallHashMap.putByte((byte) 0x3A, dis.readByte());

			smallHashMap.putByte((byte) 0x3B, dis.readByte());
			byte openCard;
			nCount = smallHashMap.getByte((byte) 0x3B);

			ArrayList<Byte> listOpenCard = new ArrayList<Byte>();
			for (int i = 0; i < nCount; i++) {
				openCard = dis.readByte();
				listOpenCard.add(openCard);
			}

			smallHashMap.put((byte) 0x3C, listOpenCard);

			smallHashMap.putByte((byte) 0x3D, dis.readByte());
			nCount = smallHashMap.getByte((byte) 0x3D);

			ArrayList<ByteHashMap> lstBetInfo = new ArrayList<ByteHashMap>();
			for (int i = 0; i < nCount; i++) {
				ByteHashMap hsahBet = new ByteHashMap();
				hsahBet.putByte((byte) 0x3E, dis.readByte());
				hsahBet.putInt((byte) 0x3F, dis.readInt());
				lstBetInfo.add(hsahBet);
			}
			smallHashMap.put((byte) 0x4C, lstBetInfo);

			smallHashMap.putByte((byte) 0x40, dis.readByte());
			nCount = smallHashMap.getByte((byte) 0x40);

			ArrayList<ByteHashMap> betPotInfos = new ArrayList<ByteHashMap>();
			for (int i = 0; i < nCount; i++) {
				ByteHashMap smallPot = new ByteHashMap();
				smallPot.putLong((byte) 0x42, dis.readLong());
				betPotInfos.add(smallPot);
			}

			smallHashMap.put((byte) 0x4D, betPotInfos);

			smallHashMap.putByte((byte) 0x43, dis.readByte());
			smallHashMap.putByte((byte) 0x44, dis.readByte());
			smallHashMap.putByte((byte) 0x45, dis.readByte());
			smallHashMap.putByte((byte) 0x46, dis.readByte());
			smallHashMap.putInt((byte) 0x47, dis.readInt());
			smallHashMap.putInt((byte) 0x48, dis.readInt());
			smallHashMap.putInt((byte) 0x49, dis.readInt());
			smallHashMap.putInt((byte) 0x4A, dis.readInt());

		}
		dis.close();
		bais.close();
		System.gc();

		return smallHashMap;
	}

	public static ByteHashMap decodeServerLoginSuccess(byte[] buf)
			throws IOException {

		ByteHashMap hashResult = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream dis = new NetworkInputStream(bais);

		hashResult.putInt((byte) 0x01, dis.readInt());
		// The count is stored with putInt and read back with getByte, relying on the map to narrow
		// it; counts above 127 come back negative and yield an empty player list.
		hashResult.putInt((byte) 0x02, dis.readByte());
		byte count = hashResult.getByte((byte) 0x02);

		ArrayList<ByteHashMap> aryPlayer = new ArrayList<ByteHashMap>();

		for (int i = 0; i < count; i++) {
			ByteHashMap hashPlayer = new ByteHashMap();
			hashPlayer.putByte((byte) 0x03, dis.readByte());
			hashPlayer.putByte((byte) 0x04, dis.readByte());
			hashPlayer.putInt((byte) 0x05, dis.readInt());
			hashPlayer.putLong((byte) 0x06, dis.readLong());
			hashPlayer.putInt((byte) 0x07, dis.readInt());
			hashPlayer.putInt((byte) 0x08, dis.readInt());
			hashPlayer.putInt((byte) 0x09, dis.readInt());
			hashPlayer.putInt((byte) 0x0A, dis.readInt());
			hashPlayer.putShort((byte) 0x0B, dis.readShort());
			StringBuffer bufSignature = dis.readBuffer(hashPlayer
					.getShort((byte) 0x0B));
			hashPlayer.putString((byte) 0x0C, bufSignature);
			hashPlayer.putShort((byte) 0x0D, dis.readShort());
			bufSignature = dis.readBuffer(hashPlayer.getShort((byte) 0x0D));
			hashPlayer.putString((byte) 0x0E, bufSignature);
			aryPlayer.add(hashPlayer);
		}

		hashResult.put((byte) 0x19, aryPlayer);
		// Like the player count, this flag is stored as an int and compared as a byte; only the
		// exact value 1 makes the game-state block follow.
		hashResult.putInt((byte) 0x0F, dis.readByte());
		if (hashResult.getByte((byte) 0x0F) == 1) {
			hashResult.putByte((byte) 0x10, dis.readByte());
			hashResult.putByte((byte) 0x11, dis.readByte());
			hashResult.putByte((byte) 0x12, dis.readByte());
			hashResult.putByte((byte) 0x13, dis.readByte());

			hashResult.putByte((byte) 0x14, dis.readByte());
			// The card list length is a single byte here, not a short as for other strings, so at
			// most 127 bytes can be read and a negative length goes to readBuffer as is.
			StringBuffer bufCardList = dis.readBuffer(hashResult
					.getByte((byte) 0x14));
			hashResult.putString((byte) 0x15, bufCardList);
			hashResult.putByte((byte) 0x16, dis.readByte());
			count = hashResult.getByte((byte) 0x16);

			ArrayList<ByteHashMap> aryBet = new ArrayList<ByteHashMap>();

			for (int i = 0; i < count; i++) {
				ByteHashMap hashBet = new ByteHashMap();
				hashBet.putByte((byte) 0x17, dis.readByte());
				hashBet.putInt((byte) 0x18, dis.readInt());
				aryBet.add(hashBet);
			}

			hashResult.put((byte) 0x1A, aryBet);
		}
		dis.close();
		bais.close();
		System.gc();
		return hashResult;
	}

	public static ByteHashMap decodeServerSitdownSuccess(byte[] buf)
			throws IOException {
		ByteHashMap smallHashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream dis = new NetworkInputStream(bais);

		smallHashMap.putByte((byte) 0x01, dis.readByte());

		smallHashMap.putByte((byte) 0x02, dis.readByte());
		smallHashMap.putByte((byte) 0x03, dis.readByte());
		smallHashMap.putByte((byte) 0x04, dis.readByte());
		smallHashMap.putShort((byte) 0x05, dis.readShort());
		smallHashMap.putInt((byte) 0x06, dis.readInt());
		smallHashMap.putLong((byte) 0x07, dis.readLong());
		smallHashMap.putInt((byte) 0x08, dis.readInt());

		smallHashMap.putByte((byte) 0x09, dis.readByte());
		smallHashMap.putByte((byte) 0x0A, dis.readByte());
		smallHashMap.putInt((byte) 0x0B, dis.readInt());
		smallHashMap.putInt((byte) 0x0C, dis.readInt());
		smallHashMap.putInt((byte) 0x0D, dis.readInt());
		smallHashMap.putInt((byte) 0x0E, dis.readInt());
		smallHashMap.putShort((byte) 0x0F, dis.readShort());
		StringBuffer bufSign = dis.readBuffer(smallHashMap
				.getShort((byte) 0x0F));
		smallHashMap.putString((byte) 0x10, bufSign);
		smallHashMap.putShort((byte) 0x11, dis.readShort());
		bufSign = dis.readBuffer(smallHashMap.getShort((byte) 0x11));
		smallHashMap.putString((byte) 0x12, bufSign);

		// Key 0x15 is a plain short between two strings, not a length; the order 0x11, 0x15, 0x13
		// on the wire differs from the key order and must be kept.
		smallHashMap.putShort((byte) 0x15, dis.readShort());

		smallHashMap.putShort((byte) 0x13, dis.readShort());
		bufSign = dis.readBuffer(smallHashMap.getShort((byte) 0x13));
		smallHashMap.putString((byte) 0x14, bufSign);

		smallHashMap.putShort((byte) 0x16, dis.readShort());
		bufSign = dis.readBuffer(smallHashMap.getShort((byte) 0x16));
		smallHashMap.putString((byte) 0x17, bufSign);

		dis.close();
		bais.close();
		System.gc();

		return smallHashMap;
	}

	public static ByteHashMap decodeServerStandup(byte[] buf)
			throws IOException {
		// Bodies shorter than 3 bytes are rejected before any map is built, so the caller gets an
		// IOException with no partial result.
		if (buf.length < 3) {
			throw new IOException();
		}
		ByteHashMap smallHashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream dis = new NetworkInputStream(bais);
		smallHashMap.putByte((byte) 0x01, dis.readByte());
		smallHashMap.putInt((byte) 0x02, dis.readInt());
		// The field is read as an 8-byte long, so the standup body consumes 1 + 4 + 8 = 13 bytes
		// even though the guard above only requires 3; a body of 3 to 12 bytes ends in a read
		// failure from the stream.
		smallHashMap.putInt((byte) 0x03, dis.readLong());
		dis.close();
		bais.close();
		System.gc();
		return smallHashMap;
	}

	public static ByteHashMap decodeServerBroastBegin(byte[] buf)
			throws IOException {
		ByteHashMap smallHashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream dis = new NetworkInputStream(bais);

		smallHashMap.putByte((byte) 0x01, dis.readByte());
		int count = smallHashMap.getByte((byte) 0x01);
		ArrayList<ByteHashMap> aryUser = new ArrayList<ByteHashMap>();

		for (int i = 0; i < count; i++) {
			ByteHashMap hashUser = new ByteHashMap();
			hashUser.putByte((byte) 0x02, dis.readByte());
			hashUser.putInt((byte) 0x03, dis.readInt());
			aryUser.add(hashUser);
		}

		smallHashMap.put((byte) 0x15, aryUser);

		smallHashMap.putByte((byte) 0x04, dis.readByte());
		smallHashMap.putByte((byte) 0x05, dis.readByte());
		smallHashMap.putInt((byte) 0x06, dis.readInt());
		smallHashMap.putByte((byte) 0x07, dis.readByte());
		smallHashMap.putInt((byte) 0x08, dis.readInt());

		smallHashMap.putByte((byte) 0x09, dis.readByte());
		smallHashMap.putByte((byte) 0x0A, dis.readByte());
		smallHashMap.putByte((byte) 0x0B, dis.readByte());
		smallHashMap.putByte((byte) 0x0C, dis.readByte());

		// The action type selects how many ints follow: 1 reads 0x0E and 0x0F, 2 reads 0x0D to
		// 0x0F, 3 and 5 read 0x0D, 4 reads 0x0D and 0x10; any other type reads none and goes
		// straight to the two trailing flags.
		int type = smallHashMap.getByte((byte) 0x0C);

		switch (type) {
		case 1: {
			smallHashMap.putInt((byte) 0x0E, dis.readInt());
			smallHashMap.putInt((byte) 0x0F, dis.readInt());
			break;
		}

		case 3: {
			smallHashMap.putInt((byte) 0x0D, dis.readInt());
			break;
		}

		case 5: {
			smallHashMap.putInt((byte) 0x0D, dis.readInt());
			break;
		}

		case 4: {
			smallHashMap.putInt((byte) 0x0D, dis.readInt());
			smallHashMap.putInt((byte) 0x10, dis.readInt());
			break;
		}

		case 2: {
			smallHashMap.putInt((byte) 0x0D, dis.readInt());
			smallHashMap.putInt((byte) 0x0E, dis.readInt());
			smallHashMap.putInt((byte) 0x0F, dis.readInt());
			break;
		}

		}

		byte HappyNextFlag = dis.readByte();
		byte HappyIsBuy = dis.readByte();

		smallHashMap.putByte((byte) 0x11, HappyNextFlag);
		smallHashMap.putByte((byte) 0x12, HappyIsBuy);
		// The trailing long under key 0x13 is present only when the second flag byte is exactly 1,
		// so readers of the map must check key 0x12 before using 0x13.
		if (HappyIsBuy == 1) {
			smallHashMap.putLong((byte) 0x13, dis.readLong());
		}
		dis.close();
		bais.close();
		System.gc();
		return smallHashMap;
	}

	public static ByteHashMap decodeServerOpenThird(byte[] buf)
			throws IOException {
		// The guard ensures buf[0] to buf[2] exist; bytes past the third are ignored.
		if (buf.length < 3) {
			throw new IOException();
		}
		ByteHashMap smallHashMap = new ByteHashMap();
		smallHashMap.putByte((byte) 0x01, buf[0]);
		smallHashMap.putByte((byte) 0x02, buf[1]);
		smallHashMap.putByte((byte) 0x03, buf[2]);
		return smallHashMap;
	}
}
