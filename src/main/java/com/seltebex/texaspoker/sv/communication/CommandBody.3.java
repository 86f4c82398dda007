package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static decoders and encoders for server and client command payloads, plus
 * the room list state that is built up across incoming room list messages.
 */
public class CommandBody {
	/** The room list result. */
	private static ByteHashMap roomListResult = new ByteHashMap();
	/** The rooms gathered so far for the current room list. */
	private static ArrayList<ByteHashMap> aryRoom;
	/** The room list timestamp. */
	private static int roomListTimestamp = 0;
	/** Whether the last part of the current room list has been received. */
	private static boolean isReceiveEnd = false;
	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerOpenForth(byte[] buf)
			throws IOException {
		if (buf.length < 1) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		hashMap.putByte((byte) 1,
				buf[0]);
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerOpenFifth(byte[] buf)
			throws IOException {
		if (buf.length < 1) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		hashMap.putByte((byte) 1,
				buf[0]);
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerChipIn(byte[] buf)
			throws IOException {
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1, NIS.readByte());
		hashMap.putByte((byte) 2, NIS.readByte());
		hashMap.putInt((byte) 3, NIS.readInt());
		hashMap.putInt((byte) 4, NIS.readInt());
		hashMap.putInt((byte) 5, NIS.readInt());
		hashMap.putInt((byte) 6, NIS.readInt());
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerControlPanel(byte[] buf)
			throws IOException {
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1, NIS.readByte());
		hashMap.putByte((byte) 2, NIS.readByte());
		int opType = hashMap.getByte((byte) 2);
		switch (opType) {
		case 1:
			hashMap.putInt((byte) 4,
					NIS.readInt());
			hashMap.putInt((byte) 5,
					NIS.readInt());
			break;
		case 2:
			hashMap.putInt(
					(byte) 3, NIS.readInt());
			hashMap.putInt((byte) 4,
					NIS.readInt());
			hashMap.putInt((byte) 5,
					NIS.readInt());

			break;
		case 3:
			hashMap.putInt(
					(byte) 3, NIS.readInt());
			break;
		case 4:
			hashMap.putInt(
					(byte) 3, NIS.readInt());
			hashMap.putInt(
					(byte) 7, NIS.readInt());
			break;
		case 5:
			hashMap.putInt(
					(byte) 3, NIS.readInt());
			break;
		}
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerEdge(byte[] buf)
			throws IOException {
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1, NIS.readByte());
		hashMap.putByte((byte) 2, NIS.readByte());
		int potNumber = hashMap.getByte((byte) 2);
		ArrayList<ByteHashMap> lstPotMoney = new ArrayList<ByteHashMap>();
		for (int i = 0; i < potNumber; i++) {
			ByteHashMap hashPotMoney = new ByteHashMap();
			hashPotMoney.putLong((byte) 3,
					NIS.readLong());
			lstPotMoney.add(hashPotMoney);
		}
		hashMap.put((byte) 4, lstPotMoney);
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerFastWin(byte[] buf)
			throws IOException {
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1, NIS.readByte());
		hashMap.putByte((byte) 2,
				NIS.readByte());
		hashMap.putByte((byte) 3, NIS.readByte());
		hashMap.putByte((byte) 4, NIS.readByte());
		hashMap.putByte((byte) 5,
				NIS.readByte());
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerLevel(byte[] buf)
			throws IOException {
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1, NIS.readByte());
		ArrayList<ByteHashMap> listLevel = new ArrayList<ByteHashMap>();
		for (int listIndex = 0; listIndex < hashMap
				.getByte((byte) 1); listIndex++) {
			ByteHashMap hash = new ByteHashMap();
			hash.putByte((byte) 2, NIS.readByte());
			hash.putInt((byte) 3,
					NIS.readInt());
			listLevel.add(hash);
		}
		hashMap.put((byte) 4, listLevel);

		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerEndShow(byte[] buf)
			throws IOException {
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 16,
				NIS.readByte());
		hashMap.putByte((byte) 1,
				NIS.readByte());
		int iShowPotNum = hashMap.getByte((byte) 1);
		ArrayList<ByteHashMap> lstPot = new ArrayList<ByteHashMap>();
		for (int iPotIndex = 0; iPotIndex < iShowPotNum; iPotIndex++) {
			ByteHashMap hashPot = new ByteHashMap();
			hashPot.putLong((byte) 3,
					NIS.readLong());
			lstPot.add(hashPot);
		}

		hashMap.put((byte) 14, lstPot);
		hashMap.putByte((byte) 4,
				NIS.readByte());
		int iShowPlayerNum = hashMap
				.getByte((byte) 4);
		ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();
		// Each player record is 37 bytes: 4+1+4+1+1+16 for the ints and bytes, then 8 single
		// bytes, then a 2-byte short.
		for (int iPlayerIndex = 0; iPlayerIndex < iShowPlayerNum; iPlayerIndex++) {
			ByteHashMap hashPlayer = new ByteHashMap();
			hashPlayer.putInt((byte) 17,
					NIS.readInt());
			hashPlayer.putByte((byte) 5,
					NIS.readByte());
			hashPlayer.putInt((byte) 18,
					NIS.readInt());
			hashPlayer.putByte((byte) 19,
					NIS.readByte());
			hashPlayer.putByte((byte) 20,
					NIS.readByte());
			hashPlayer.putInt((byte) 21,
					NIS.readInt());
			hashPlayer.putInt((byte) 22,
					NIS.readInt());
			hashPlayer.putInt((byte) 23,
					NIS.readInt());
			hashPlayer.putInt((byte) 24,
					NIS.readInt());
			hashPlayer.putByte((byte) 6,
					NIS.readByte());
			hashPlayer.putByte((byte) 12,
					NIS.readByte());
			hashPlayer.putByte(
					(byte) 13, NIS.readByte());
			hashPlayer.putByte(
					(byte) 7, NIS.readByte());
			hashPlayer.putByte(
					(byte) 8, NIS.readByte());
			hashPlayer.putByte(
					(byte) 9, NIS.readByte());
			hashPlayer.putByte(
					(byte) 10, NIS.readByte());
			hashPlayer.putByte(
					(byte) 11, NIS.readByte());
			hashPlayer.putShort(
					(byte) 25, NIS.readShort());

			lstPlayer.add(hashPlayer);
		}
		hashMap.put((byte) 15, lstPlayer);
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerNoEndAutoClose(byte[] buf)
			throws IOException {
		if (buf.length < 2) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream nis = new NetworkInputStream(bais);
		hashMap.putByte((byte) 1,
				nis.readByte());
		hashMap.putByte((byte) 2,
				nis.readByte());
		byte btPotNumber = hashMap
				.getByte((byte) 2);
		ArrayList<ByteHashMap> lstPotMoney = new ArrayList<ByteHashMap>();
		for (int iPotIndex = 0; iPotIndex < btPotNumber; iPotIndex++) {
			ByteHashMap hashPotMoney = new ByteHashMap();
			hashPotMoney.putLong((byte) 3,
					nis.readLong());
			lstPotMoney.add(hashPotMoney);
		}
		hashMap.put((byte) 15, lstPotMoney);
		hashMap.putByte((byte) 4,
				nis.readByte());
		hashMap.putInt((byte) 5,
				nis.readInt());
		byte btPlayerNum = hashMap.getByte((byte) 4);
		ArrayList<ByteHashMap> lstPlayerCount = new ArrayList<ByteHashMap>();
		for (int iPlayerIndex = 0; iPlayerIndex < btPlayerNum; iPlayerIndex++) {
			ByteHashMap player = new ByteHashMap();
			player.putInt((byte) 6,
					nis.readInt());
			player.putByte((byte) 7,
					nis.readByte());
			player.putInt((byte) 8,
					nis.readInt());
			player.putByte((byte) 9,
					nis.readByte());
			player.putByte(
					(byte) 10, nis.readByte());
			player.putInt((byte) 11,
					nis.readInt());
			player.putInt(
					(byte) 12, nis.readInt());
			player.putInt(
					(byte) 13, nis.readInt());
			player.putInt(
					(byte) 14, nis.readInt());
			lstPlayerCount.add(player);
		}
		hashMap.put((byte) 16, lstPlayerCount);
		nis.close();
		bais.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerChat(byte[] buf)
			throws IOException {
		if (buf.length < 5) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putInt((byte) 1,
				NIS.readInt());
		hashMap.putByte((byte) 2,
				NIS.readByte());
		hashMap.putShort((byte) 3,
				NIS.readShort());
		hashMap.putString(
				(byte) 4,
				NIS.readBuffer(hashMap.getShort((byte) 3)));
		hashMap.putShort((byte) 5,
				NIS.readShort());
		hashMap.putString((byte) 6,
				NIS.readBuffer(hashMap.getShort((byte) 5)));
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerMessage(byte[] buf)
			throws IOException {
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putInt((byte) 1,
				NIS.readInt());
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerPopPlayer(byte[] buf)
			throws IOException {
		if (buf.length < 5) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1,
				NIS.readByte());
		int iPlayerNum = hashMap.getByte((byte) 1);
		ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();
		for (int i = 0; i < iPlayerNum; i++) {
			ByteHashMap hashPlayer = new ByteHashMap();
			hashPlayer.putByte((byte) 2,
					NIS.readByte());
			hashPlayer.putByte((byte) 3,
					NIS.readByte());
			hashPlayer.putInt((byte) 4,
					NIS.readInt());
			hashPlayer.putLong((byte) 5,
					NIS.readLong());
			lstPlayer.add(hashPlayer);
		}
		hashMap.put((byte) 5, lstPlayer);
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerSynPlayerInfo(byte[] buf)
			throws IOException {
		if (buf.length < 5) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 0, NIS.readByte());
		int iSynchronizationType = hashMap
				.getByte((byte) 0);
		switch (iSynchronizationType) {
		case 1:
			hashMap.putInt((byte) 1,
					NIS.readInt());
			break;

		case 2:
			hashMap.putLong((byte) 2,
					NIS.readLong());
			break;
		case 3:
			hashMap.putLong((byte) 3,
					NIS.readLong());
			break;
		case 4:
			hashMap.putInt((byte) 4, NIS.readInt());
			break;
		case 9:
			hashMap.putShort((byte) 5,
					NIS.readShort());
			hashMap.putShort((byte) 6,
					NIS.readShort());
			break;
		default:
			break;
		}
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerBankruptHelp(byte[] buf)
			throws IOException {
		if (buf.length < 12) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1,
				NIS.readByte());
		hashMap.putShort((byte) 2,
				NIS.readShort());
		hashMap.putByte((byte) 3,
				NIS.readByte());
		hashMap.putLong((byte) 4, NIS.readLong());
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerBankruptCheck(byte[] buf)
			throws IOException {
		if (buf.length < 2) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1,
				NIS.readByte());
		hashMap.putByte((byte) 2,
				NIS.readByte());
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * decode server bankrupt package.
	 *
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static ByteHashMap decodeServerBankrupt(byte[] buf)
			throws IOException {
		if (buf.length < 2) {
			throw new IOException();
		}
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putByte((byte) 1,
				NIS.readByte());
		hashMap.putShort((byte) 2,
				NIS.readShort());
		hashMap.putByte((byte) 3,
				NIS.readByte());
		hashMap.putLong((byte) 4, NIS.readLong());
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * encode client mobile player login package.
	 *
	 * @param hashMap
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] encodeClientMobilePlayerLogin(ByteHashMap hashMap)
			throws IOException {
		ByteArrayOutputStream BAOS = new ByteArrayOutputStream();
		NetworkOutputStream NOS = new NetworkOutputStream(BAOS);
		NOS.writeShort(hashMap.getShort((byte) 1));
		String strTmp = hashMap.getString((byte) 2);
		NOS.write(strTmp.getBytes());
		NOS.writeShort(hashMap.getShort((byte) 3));
		NOS.write(hashMap.getString((byte) 4).getBytes());
		byte[] result = BAOS.toByteArray();
		NOS.close();
		BAOS.close();
		System.gc();
		return result;
	}

	/**
	 * Encode client room list.
	 *
	 * @param hashMap the hash map
	 * @return the byte[]
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static byte[] encodeClientRoomList(ByteHashMap hashMap)
			throws IOException {
		// The request is one byte taken from key 1.
		byte[] result = new byte[1];
		result[0] = hashMap.getByte((byte) 1);
		return result;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerRoomList(byte[] buf)
			throws IOException {
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putShort((byte) 1,
				NIS.readShort());
		int iRoomCount = hashMap.getShort((byte) 1);
		ArrayList<ByteHashMap> aryRoom = new ArrayList<ByteHashMap>();
		for (int i = 0; i < iRoomCount; i++) {
			ByteHashMap hashRoom = new ByteHashMap();
			hashRoom.putInt((byte) 3,
					NIS.readInt());
			hashRoom.putByte((byte) 4,
					NIS.readByte());
			hashRoom.putByte((byte) 5,
					NIS.readByte());
			hashRoom.putByte((byte) 6,
					NIS.readByte());
			hashRoom.putByte((byte) 7,
					NIS.readByte());
			// The name field always takes a fixed 16 bytes, whatever text it holds, so the fields
			// that follow stay aligned.
			byte[] temp = new byte[16];
			NIS.read(temp);
			hashRoom.putString((byte) 8, temp);
			hashRoom.putInt((byte) 9,
					NIS.readInt());
			hashRoom.putInt((byte) 10,
					NIS.readInt());
			hashRoom.putInt((byte) 11,
					NIS.readInt());
			hashRoom.putInt((byte) 12,
					NIS.readInt());
			hashRoom.putInt((byte) 13,
					NIS.readInt());
			hashRoom.putInt((byte) 14,
					NIS.readInt());
			hashRoom.putInt((byte) 15,
					NIS.readInt());
			hashRoom.putShort((byte) 16,
					NIS.readShort());
			hashRoom.putString(
					(byte) 17,
					NIS.readBuffer(hashRoom
							.getShort((byte) 16)));
			aryRoom.add(hashRoom);
		}
		hashMap.put((byte) 18, aryRoom);
		NIS.close();
		BAIS.close();
		System.gc();
		return hashMap;
	}

	/**
	 * Decode server room list new.
	 *
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static ByteHashMap decodeServerRoomListNew(byte[] buf)
			throws IOException {
		if (roomListResult == null) {
			roomListResult = new ByteHashMap();
		}
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		roomListResult.putByte((byte) 19,
				NIS.readByte());
		roomListResult.putInt((byte) 20,
				NIS.readInt());
		roomListResult.putShort((byte) 21,
				NIS.readShort());
		// Field 21 is a flag word whose top set bit marks the last part of a room list.
		// Integer.toBinaryString has no leading zeros, so its first digit is 1 for any nonzero
		// value. That means high becomes 1 only when the string has more than one digit. For
		// example, 5 gives "101" and high 1, while 1 gives "1" and high 0. A negative short is
		// sign-extended to 32 digits and also gives 1.
		int emFlag = roomListResult.getShort((byte) 21);
		String binary = Integer.toBinaryString(emFlag);
		int high = 0;
		Integer.parseInt(binary.substring(0, 1));
		if (binary.length() > 1) {
			high = Integer.parseInt(binary.substring(0, 1));
		}
		// a different timestamp starts a new room list and drops the rooms gathered so far
		if (roomListTimestamp != 0
				&& roomListTimestamp != roomListResult
						.getInt((byte) 20)) {
			high = 0;
			isReceiveEnd = false;
			aryRoom = null;
			roomListTimestamp = 0;
			roomListResult = null;
			decodeRoomListNew(NIS);
		} else {
			roomListTimestamp = roomListResult
					.getInt((byte) 20);
			decodeRoomListNew(NIS);
		}
		// The gathered rooms are published under key 18 only when this message carries the end
		// mark and belongs to the current timestamp. Until then the returned map has no key 18 set
		// by this call.
		if (high == 1
				&& roomListTimestamp == roomListResult
						.getInt((byte) 20)) {
			roomListResult.put((byte) 18, aryRoom);
			isReceiveEnd = true;
		}
		NIS.close();
		BAIS.close();
		System.gc();
		return roomListResult;
	}

	/**
	 * Decode room list new.
	 *
	 * @param NIS the nis
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	public static void decodeRoomListNew(NetworkInputStream NIS)
			throws IOException {
		if (roomListResult == null) {
			roomListResult = new ByteHashMap();
		}
		if (aryRoom == null) {
			aryRoom = new ArrayList<ByteHashMap>();
		}
		roomListResult.putShort((byte) 1,
				NIS.readShort());
		int roomCount = roomListResult
				.getShort((byte) 1);
		for (int i = 0; i < roomCount; i++) {
			ByteHashMap hashRoom = new ByteHashMap();
			hashRoom.putInt((byte) 3,
					NIS.readInt());
			hashRoom.putByte((byte) 4,
					NIS.readByte());
			hashRoom.putByte((byte) 5,
					NIS.readByte());
			hashRoom.putByte((byte) 6,
					NIS.readByte());
			hashRoom.putByte((byte) 7,
					NIS.readByte());
			byte[] temp = new byte[16];
			NIS.read(temp);
			hashRoom.putString((byte) 8, temp);

			hashRoom.putShort((byte) 9, NIS.readShort());
			hashRoom.putShort((byte) 22,
					NIS.readShort());
			hashRoom.putInt((byte) 10,
					NIS.readInt());
			hashRoom.putInt((byte) 11,
					NIS.readInt());
			hashRoom.putInt((byte) 12,
					NIS.readInt());
			hashRoom.putInt((byte) 13,
					NIS.readInt());
			hashRoom.putInt((byte) 14,
					NIS.readInt());
			hashRoom.putInt((byte) 15,
					NIS.readInt());
			hashRoom.putShort((byte) 16,
					NIS.readShort());
			hashRoom.putString(
					(byte) 17,
					NIS.readBuffer(hashRoom
							.getShort((byte) 16)));
			aryRoom.add(hashRoom);
		}
	}
	
}
