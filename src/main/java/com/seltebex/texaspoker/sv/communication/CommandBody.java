/*
 * Converts between the binary bodies of client and server game commands and ByteHashMap objects
 * whose byte keys name each field. decode picks a decoder by numeric command id, and each decoder
 * reads fields in a fixed wire order through a NetworkInputStream and stores them under key
 * numbers listed in the nested constant holders. encode does the reverse, writing through a
 * NetworkOutputStream into a ByteArrayOutputStream. Strings travel as a byte, short or int length
 * followed by that many bytes, and repeated records as a count followed by the records, which
 * decoders turn into ArrayLists of ByteHashMaps. Room lists under command 24584 span several
 * bodies and are gathered in static fields until one body closes the list. Both dispatchers return
 * null for an unknown id or when the chosen routine throws IOException.
 */
package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static codec mapping numeric command ids to decoders and encoders; all room-list assembly state
 * is static, so room-list decoding is not safe to run from more than one thread at once.
 * <p>
 * Encoder and decoder methods that convert message hash maps to and from byte
 * arrays for the client and server command protocol.
 * <p>
 * Static decoders and encoders for server and client command payloads, plus
 * the room list state that is built up across incoming room list messages.
 * <p>
 * Static routines that decode server command buffers into hash maps and
 * encode client command maps into buffers.
 * <p>
 * Nested constant holder classes that describe the byte field positions of
 * the various server and client commands.
 */
public class CommandBody {
	private static final String TAG = "CommandBody";
	public static final int MAX_ROOM_NUM = 50;
	/** The room list timestamp. */
	private static int roomListTimestamp = 0;
	/** Whether the last part of the current room list has been received. */
	private static boolean isReceiveEnd = false;
	/** The rooms gathered so far for the current room list. */
	private static ArrayList<ByteHashMap> aryRoom = null;
	/** The room list result. */
	private static ByteHashMap roomListResult = null;
	static {
		// Built once here, and built again by decodeServerRoomListNew whenever decode has handed
		// the previous map to a caller and set this field to null.
		roomListResult = new ByteHashMap();
	}

	/**
	 * commandDate is passed to the chosen decoder unchanged, so it must start at that decoder's
	 * first field. The result is whatever that decoder built. Ids with no case give null, and so
	 * do bodies whose decoder throws IOException. Other runtime exceptions, such as an array index
	 * error or a negative array size, are not caught here and reach the caller. Every case value
	 * is below 32768, so each fits the short parameter as a positive number.
	 */
	public static ByteHashMap decode(short command, byte[] commandDate) {
		ByteHashMap result = null;
		try {
			// Several ids share one decoder: 16384 and 24576 both read a one-byte error code, and
			// 16460, 16565 and 16566 all read the championship list layout. The cases differ only
			// in which decoder they call; none adds logic except the room-list case.
			switch (command) {
			case 16387: {// 登录返回
				result = decodeServerLoginSuccess(commandDate);
			}
				break;
			case 16386: {// 加入房间成功消息
				result = decodeServerEntryRoomSuccess(commandDate);
			}
				break;
			case 16393: {// 广播游戏开始
				result = decodeServerBroastBegin(commandDate);
			}
				break;
			case 16384:
			case 24576: {// 下发的错误编号
				result = decodeServerError(commandDate);
			}
				break;
			case 16395: {
				result = decodeServerOpenThird(commandDate);
			}
				break;
			case 16396: {
				result = decodeServerOpenForth(commandDate);
			}
				break;
			case 16397: {
				result = decodeServerOpenFifth(commandDate);
			}
				break;
			case 16390: {// 坐下成功
				result = decodeServerSitdownSuccess(commandDate);
			}
				break;
			case 16391: {
				result = decodeServerStandup(commandDate);
			}
				break;
			case 16398: {
				result = decodeServerChipIn(commandDate);
			}
				break;
			case 16399: {
				result = decodeServerControlPanel(commandDate);
			}
				break;
			case 16401: {
				result = decodeServerFastWin(commandDate);
			}
				break;
			case 16402: {
				result = decodeServerEdge(commandDate);
			}
				break;
			case 16404: {
				result = decodeServerEndShow(commandDate);
			}
				break;
			case 16405: {// 没摊牌关闭
				result = decodeServerNoEndAutoClose(commandDate);
			}
				break;
			case 16406: {
				result = decodeServerChat(commandDate);
			}
				break;
			case 16413: {
				result = decodeServerMessage(commandDate);
			}
				break;
			case 16416: {
				result = decodeServerBackHall(commandDate);
			}
				break;
			case 16417: {// 加好友请求返回
				result = decodeServerAddFriend(commandDate);
			}
				break;
			case 16418: {// 加好友成功返回
				result = decodeServerAddFriendSuccess(commandDate);
			}
				break;
			case 16423: {
				result = decodeServerMaintainInfo(commandDate);
			}
				break;
			case 16424: {
				result = decodeServerGiveMoney(commandDate);
			}
				break;
			case 16426: {
				result = decodeServerPopPlayer(commandDate);
			}
				break;
			case 16428: {// 服务器提示升级
				result = decodeServerPlayerUpgrade(commandDate);
			}
				break;
			case 16430: {
				result = decodeServerBuyProp(commandDate);
			}
				break;
			case 16431: {
				result = decodeServerChangeProps(commandDate);
			}
				break;
			case 16432: {
				result = decodeServerChangeMutilProps(commandDate);
			}
				break;
			case 16433: {
				result = decodeSERVER_COMMAND_COMPETE_TAXIS(commandDate);
			}
				break;
			case 16434: {
				result = decodeSERVER_COMMAND_COMPETE_BLIND_VALUE(commandDate);
			}
				break;
			case 16435: {
				result = decodeSERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN(commandDate);
			}
				break;
			case 16437: {
				result = decode_server_user_buy_all_happy(commandDate);
			}
				break;
			case 16438: {
				result = decode_server_user_get_all_happy(commandDate);
			}
				break;
			case 16439: {
				result = decode_server_broadcast_main_bank(commandDate);
			}
				break;
			case 24578: {
				result = decodeServerLevel(commandDate);
			}
				break;
			case 16445:
				result = decodeServerOnlineTime(commandDate);
				break;
			case 16444:
				result = decodeServerOnlineReward(commandDate);
				break;
				case 16450:
					result = decodeServerSynPlayerInfo(commandDate);
					break;
			case 16451:
				result = decodeServerBankruptHelp(commandDate);
				break;
			case 16564:
				result=decodeServerBankrupt(commandDate);
				break;
			case 16542:
				result=decodeBankResult(commandDate);
				break;
			case 16514:
				result = decodeServerLEAVING_TIPS(commandDate);
				break;
			case 16495:
				result = decodeServerAUTOBUYIN(commandDate);
				break;
			case 16469:
				result = decodeServerContinueLoginReward(commandDate);
			break;
			case 16455:
				result = decodeServerShowHandleCard(commandDate);
				break;
			case 16538:
				result = decodeServerPauseOnlineTime(commandDate);
				break;
			case 16460:
			case 16565:
			case 16566:
				result = decodeServerCHAMPIONSHIP_LIST(commandDate);
				break;
			case 24580:
				result = decodeServerMobileLoginSuccess(commandDate);
				break;
			case 24581:
				result = decodeServerLoginToRoom(commandDate);
				break;

				// A room-list body that throws part way through leaves the rooms it had already
				// read in aryRoom, because nothing here removes them, and decode returns null for
				// that body.
				case 24584:
				// the room list arrives in several packets; only the last one yields the result
				decodeServerRoomListNew(commandDate);
				// isReceiveEnd is set only by the body that closes the list. The gathered map is
				// then returned and every static field is reset, so the next body starts a fresh
				// list. roomListResult is set to null rather than cleared, so the caller keeps the
				// returned map to itself and later bodies fill a new one.
				if (isReceiveEnd) {
					result = roomListResult;
					isReceiveEnd = false;
					aryRoom = null;
					roomListTimestamp = 0;
					roomListResult = null;
				}

			break;
				// The older single-body room list is returned at once and does not touch any
				// static room-list field.
				case 24579:
					result = decodeServerRoomList(commandDate);

					break;
			case 16540:
				result = decodeServerHandsPrizesSync(commandDate);
				break;
			case 16541:
				result = decodeServerHandsPrizes(commandDate);
				break;
			case 16484:// 首充成功
				result = decode_server_command_first_charge_msg(commandDate);
				break;
			case 16536:// 超时
				result = decodeSERVER_COMMAND_TIMEOUT_AUTO_ACTION(commandDate);
				break;
			case 16461://冠军赛报名
				result = decodeSERVER_COMMAND_CHAMPIONSHIP_APPLY(commandDate);
				break;
			case 16462://冠军赛排名
				result = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING(commandDate);
				break;
			case 16467://冠军赛系统时间
				result = decodeSERVER_COMMAND_CHAMPIONSHIP_SYS_TIME(commandDate);
				break;
			case 16466://冠军赛排名更新
				result = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE(commandDate);
				break;
			case 16465://冠军赛广播
				result = decodeSERVER_COMMAND_CHAMPIONSHIP_BROADCAST(commandDate);
				break;
			case 16474://冠军赛开赛广播
				result = decode_server_championship_start_broadcast(commandDate);
				break;
			case 16464://冠军赛排名列表
				result = decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST(commandDate);
				break;
			case 16497:
				result = decode_server_championship_match_broadcast(commandDate);
				break;
			case 16509: {//server通知客户端接受道具结果
				result = decodeServerPlayerProp(commandDate);
			}
			break;
			case 16510: {//服务器通知客户端激活道具
				result = decodeActivatePlayerProp(commandDate);
			}
			break;
			case 16485:{
				result = decodeSERVER_COMMAND_SLOT_MACHINE_RESULT(commandDate);
				break;
			}
			case 16486:
				result = decodeSERVER_COMMAND_SLOT_MACHINE_POTS_SYN(commandDate);
				break;
			case 16488:
				result = decodeServerBankruptCheck(commandDate);
				break;
			case 16487:
				result = decode_server_slot_machine_winner_msg(commandDate);
				break;
			case 16556:
				result = decode_server_command_activity_spring_msg(commandDate);
				break;
			case 16557:
				result = decode_server_command_activity_spring_data(commandDate);
				break;
			case 16553:
				result = decode_server_command_activity_roses_hunter_msg(commandDate);
				break;
			case 16554:
				result = decode_server_command_activity_roses_hunter_data(commandDate);
				break;
			case 16571:
				result = sitAndGoMatchRefund(commandDate);
				break;
			case 16572:
				result = sitAndGoMatchRanking(commandDate);
				break;
			case 16573:
				result = decodeServerTryBackHall(commandDate);
				break;
			case 16579:
				result = chatDisabled(commandDate);
			default:
				break;
			}
		} catch (IOException e) {
			// a broken packet decodes to null
		}
		return result;
	}

	/**
	 * Works like decode for outgoing bodies: it picks an encoder by id and returns that encoder's
	 * bytes, or null for an unknown id or an IOException. Each encoder reads the keys it needs
	 * straight from data, so data must hold every key the chosen encoder reads. Ids 20481 and
	 * 20484 share the mobile login layout.
	 */
	public static byte[] encode(short command, ByteHashMap data) {
		byte[] result = null;
		try {
			switch (command) {
			case 4097: {// 登陆游戏
				result = encodeClientLogin(data);
			}
				break;
			case 4099: {// 坐下
				result = encodeClientSitdown(data);
			}
				break;
			case 4101: {// 押注
				result = encodeClientChipIn(data);
			}
				break;
			case 4102: {// 聊天
				result = encodeClientChat(data);
			}
				break;
			case 4107: {// 加好友请求
				result = encodeClientAddfriend(data);
			}
				break;
			case 4111: {
				result = encodeGiveMoney(data);
			}
				break;
			case 4113:
				result = encodeClientBuyProp(data);
				break;
			case 4114:
				result = encodeClientEnterRoom(data);
				break;
			case 4115:
				result = encodeClientChangeProps(data);
				break;
			case 4117:
				result = encodeDeleteMessages(data);
				break;
			case 4118:
				result = encode_client_user_buy_all_happy(data);
				break;
			case 4124:
				result = encode_client_user_click_statistics(data);
				break;
			case 4125:
				result = encodeClientQuickStart(data);
				break;
			case 4126:
				result = encodeClientNormalStart(data);
				break;
			case 4135:
				result = encodeClientCHAMPIONSHIPAPPLY(data);
				break;
			case 4151:
				result = encodeClientSlotReq(data);
				break;
			case 4167:
				result = encodeActivateProp(data);
				break;
			case 4171:
				result = encodeServerLEAVING_TIPS(data);
				break;
			case 4186:
				result = encodeBankReq(data);
				break;
			case 4192:
				result = encode_client_command_activity_roses_hunter_data_req(data);
				break;
			case 4195:
				result = encode_client_command_activity_spring_data_req(data);
				break;
			case 4202:
				result = encodeClientGETCHAMPIONSHIPLISTNEW(data);
				break;
			case 20481:
			case 20484:
				result = encodeClientMobilePlayerLogin(data);
				break;
				case 20486:
					result = encodeFacebookLogin(data);
					break;	
			default:
				break;
			}
		} catch (IOException e) {
			// a failed encoding yields null
		}
		return result;
	}

	/**
	 * Writes the player id int, then eight length-prefixed strings at the key pairs 1/2 through
	 * 15/16, in ascending key order. Each length comes from the map, not from the string. The
	 * caller must therefore set every odd key to the byte count that getBytes() gives, in the
	 * platform default charset, for the key after it. A mismatch shifts every later field for the
	 * reader.
	 */
	public static byte[] encodeFacebookLogin(ByteHashMap data) throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		NetworkOutputStream baos = new NetworkOutputStream(byteArrayOutputStream);
		baos.writeInt(data.getInt((byte) 0));
		short jsonLen = data.getShort((byte) 1);
		baos.writeShort(jsonLen);
		// Only the key 2 string is optional. When its length is zero its bytes are skipped, so key
		// 2 may be absent. Every other string is written unconditionally.
		if (jsonLen != 0) {
			baos.write(data.getString((byte) 2).getBytes());
		}
		short originalPassLen = data.getShort((byte) 3);
		baos.writeShort(originalPassLen);
		baos.write(data.getString((byte) 4).getBytes());

		baos.writeShort(data.getShort((byte) 5));
		baos.write(data.getString((byte) 6).getBytes());
		
		baos.writeShort(data.getShort((byte) 7));
		baos.write(data.getString((byte) 8).getBytes());
		
		baos.writeShort(data.getShort((byte) 9));
		baos.write(data.getString((byte) 10).getBytes());
		
		baos.writeShort(data.getShort((byte) 11));
		baos.write(data.getString((byte) 12).getBytes());
		
		baos.writeShort(data.getShort((byte) 13));
		baos.write(data.getString((byte) 14).getBytes());
		
		baos.writeShort(data.getShort((byte) 15));
		baos.write(data.getString((byte) 16).getBytes());

		// The bytes are copied out before the streams are closed. This depends on
		// NetworkOutputStream passing each write straight through to the ByteArrayOutputStream
		// rather than holding data back until flush or close.
		byte[] bytesBuffer = byteArrayOutputStream.toByteArray();
		baos.close();
		byteArrayOutputStream.close();
		// System.gc only asks the JVM for a collection. The returned array does not depend on it,
		// and the same call ends almost every routine in this class.
		System.gc();
		return bytesBuffer;
		}

	/**
	 * Writes two ints, key 1 then key 2, matching UID and COUNT of Enum_Client_Give_Money. Unlike
	 * the Facebook login, nothing is read from key 0.
	 */
	public static byte[] encodeGiveMoney(ByteHashMap data) throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		NetworkOutputStream baos = new NetworkOutputStream(byteArrayOutputStream);
		baos.writeInt(data.getInt((byte) 1));
		baos.writeInt(data.getInt((byte) 2));
		byte[] bytesBuffer = byteArrayOutputStream.toByteArray();
		baos.close();
		byteArrayOutputStream.close();
		System.gc();
		return bytesBuffer;
	}

    /**
     * Writes each id of the int[] at key 1 back to back, with no count in front, so only the body
     * length gives the number of ids. At four bytes per int, three ids make a 12-byte body, and an
     * empty array makes an empty body.
     */
    public static byte[] encodeDeleteMessages(ByteHashMap data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        NetworkOutputStream baos = new NetworkOutputStream(byteArrayOutputStream);
        int[] messageIds = (int[]) data.get((byte) 1);
        for (int messageId : messageIds) {
            baos.writeInt(messageId);

        }

        byte[] bytesBuffer = byteArrayOutputStream.toByteArray();
        baos.close();
        byteArrayOutputStream.close();
        System.gc();
        return bytesBuffer;
    }


	/**
	 * The action byte decides what follows. Action 1 adds the ints at keys 2 and 3, which
	 * Enum_Client_Add_Friend names user id and friend id. Action 2 adds only the int at key 4. Any
	 * other action sends the action byte alone.
	 */
	public static byte[] encodeClientAddfriend(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		byte action = smallHashMap.getByte((byte) 0x01);
		dos.writeByte(action);
		if (action == (byte) 0x01) {
			dos.writeInt(smallHashMap.getInt((byte) 0x02));
			dos.writeInt(smallHashMap.getInt((byte) 0x03));
		} else if (action == (byte) 0x02) {
			dos.writeInt(smallHashMap.getInt((byte) 0x04));
		}

		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	/**
	 * Writes the action byte, the int at key 2 and one byte from key 3, then every int in the
	 * int[] at key 5 with no count before them. The number of receiver ids is therefore fixed only
	 * by what remains of the body. Key 4 is not read; every receiver goes through the key 5 array.
	 */
	public static byte[] encodeClientBuyProp(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		byte action = smallHashMap.getByte((byte) 0x01);

		dos.writeByte(action);
		dos.writeInt(smallHashMap.getInt((byte) 0x02));
		dos.writeByte(smallHashMap.getByte((byte) 0x03));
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

	/**
	 * Writes two bytes and then an int, from keys 1 to 3 of Enum_Client_Game_Normal_Start: the
	 * player-count flag, the fast-room flag and the small blind. The local variable action is
	 * reused for the second byte. The order of the writes is the wire order.
	 */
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

	/**
	 * Builds a one-byte body holding the value that Enum_Client_Game_Quick_Start calls Room_Flag.
	 */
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

	/**
	 * Reads the seven fields that encodeClientLogin writes, into keys 1 to 7 of Enum_Client_Login.
	 * Each string is read with the length stored just before it, so both lengths must fit within
	 * the bytes left in buf.
	 */
	public static ByteHashMap decodeClientLogin(byte[] buf) throws IOException {
		ByteHashMap smallHashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);

		NetworkInputStream dis = new NetworkInputStream(bais);
		smallHashMap.putInt((byte) 0x01, dis.readInt());
		smallHashMap.putByte((byte) 0x02, dis.readByte());
		smallHashMap.putInt((byte) 0x03, dis.readInt());
		int nLength = dis.readShort();
		smallHashMap.putShort((byte) 0x04, (short) nLength);

		byte[] buffer = dis.readBuffer(smallHashMap.getShort((byte) 0x04));

		smallHashMap.putString((byte) 0x05, buffer);
		nLength = dis.readShort();

		smallHashMap.putInt((byte) 0x06, nLength);

		buffer = dis.readBuffer(smallHashMap.getShort((byte) 0x06));

		smallHashMap.putString((byte) 0x07, buffer);

		dis.close();
		bais.close();
		System.gc();

		return smallHashMap;
	}

	/**
	 * Writes the room id, the room type byte and the user id. Then come the username and the
	 * token, each as a short length taken from the map followed by the string's default-charset
	 * bytes. The lengths are not derived from the strings. For example, a username of 'abc' needs
	 * key 4 set to 3, or every later field is read out of step.
	 */
	public static byte[] encodeClientLogin(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		dos.writeInt(smallHashMap.getInt((byte) 0x01));
		dos.writeByte(smallHashMap.getByte((byte) 0x02));
		dos.writeInt(smallHashMap.getInt((byte) 0x03));
		dos.writeShort(smallHashMap.getShort((byte) 0x04));
		String temp = smallHashMap.getString((byte) 0x05);
		dos.write(temp.getBytes());
		dos.writeShort((short) smallHashMap.getShort((byte) 0x06));
		dos.write(smallHashMap.getString((byte) 0x07).getBytes());
		byte[] b = bao.toByteArray();
		dos.close();
		bao.close();
		System.gc();
		return b;
	}

	/**
	 * Reads three fields, a byte, an int and a byte. This is the same layout encodeClientSitdown
	 * writes.
	 */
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

	/**
	 * Writes the seat number byte, the buy-in int and the buy-in type byte, from keys 1 to 3 of
	 * Enum_Client_Sitdown.
	 */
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

	/**
	 * Writes the chip-in type byte followed by the amount int, from keys 1 and 2 of
	 * Enum_Client_ChipIn.
	 */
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

	/**
	 * The wire order is user id, type, message length (key 6), message (key 3), name length (key
	 * 4) and name (key 5), following Enum_Client_Chat. Enum_Server_Chat numbers the same fields
	 * differently, so a decoded chat map cannot be re-encoded without remapping its keys. Both
	 * lengths come from the map and must equal the default-charset byte counts of their strings.
	 */
	public static byte[] encodeClientChat(ByteHashMap smallHashMap)
			throws IOException {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		NetworkOutputStream dos = new NetworkOutputStream(bao);
		dos.writeInt(smallHashMap.getInt((byte) 0x01));
		dos.writeByte(smallHashMap.getByte((byte) 0x02));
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

	/**
	 * Takes the first byte of buf as the error code, stored under Enum_Server_Error.Code, without
	 * using a stream. An empty buf raises ArrayIndexOutOfBoundsException. That is not an
	 * IOException, so decode does not catch it.
	 */
	public static ByteHashMap decodeServerError(byte[] buf) throws IOException {
		ByteHashMap smallHashMap = new ByteHashMap();
		smallHashMap.putByte((byte) 0x01, buf[0]);
		return smallHashMap;
	}

	public static byte[] encodeServerError(ByteHashMap smallHashMap)
			throws IOException {
		byte[] byteData = new byte[smallHashMap.getByte((byte) 0x01)];
		return byteData;
	}

	/**
	 * Reads, in order, the room header, a byte-counted list of seated players and, only when the
	 * state byte is positive, the current hand. The keys are written in hex but equal the decimal
	 * constants of Enum_Server_Entry_Room_Success, for example 0x12 = 18 RoomID and 0x4B = 75
	 * LoopPlayerInfo. The map can therefore be read with the same constants as the one
	 * decodeServerLoginToRoom builds.
	 */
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

		// Each string length is stored first and then read back from the map to size the next
		// read, so the stored short is exactly the byte count consumed. A negative length read
		// from the wire is passed to readBuffer as it is.
		byte[] buffer = dis.readBuffer(smallHashMap
				.getShort((byte) 0x1E));
		smallHashMap.putString((byte) 0x1F, buffer);

		smallHashMap.putShort((byte) 0x20, dis.readShort());
		buffer = dis.readBuffer(smallHashMap.getShort((byte) 0x20));

		smallHashMap.putString((byte) 0x21, buffer);

		smallHashMap.putByte((byte) 0x22, dis.readByte());
		// The player count is a signed byte. A count sent as 200 reads as -56, and the loop below
		// then runs zero times; counts up to 127 read as sent.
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
			byte[] bufSignature = dis.readBuffer(hashPlayer
					.getShort((byte) 0x2F));
			hashPlayer.putString((byte) 0x30, bufSignature);

			hashPlayer.putShort((byte) 0x31, dis.readShort());
			bufSignature = dis.readBuffer(hashPlayer.getShort((byte) 0x31));
			hashPlayer.putString((byte) 0x32, bufSignature);

			// The 0x6E short, CityAndDeviceLen, is kept on its own with no buffer after it. The
			// next string length read is 0x33.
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

		// A state byte of 0 or less ends the body here. None of the hand keys from 0x37 to 0x4D is
		// then put, so readers must check State before looking for them.
		if (smallHashMap.getByte((byte) 0x36) > 0) {

			smallHashMap.putByte((byte) 0x37, dis.readByte());
			smallHashMap.putByte((byte) 0x38, dis.readByte());
			smallHashMap.putByte((byte) 0x39, dis.readByte());
			smallHashMap.putByte((byte) 0x3A, dis.readByte());

			smallHashMap.putByte((byte) 0x3B, dis.readByte());
			byte openCard;
			// The community cards arrive as a byte count and then one byte per card. They are kept
			// as an ArrayList<Byte> under 0x3C rather than as a string.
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
				// Each pot record carries only its amount, under 0x42 (PotValue). No pot id is
				// read, so 0x41 never appears.
				ByteHashMap smallPot = new ByteHashMap();
				smallPot.putLong((byte) 0x42, dis.readLong());
				betPotInfos.add(smallPot);
			}

			smallHashMap.put((byte) 0x4D, betPotInfos);

			// Reads the card flag, the two hole cards and the action type, then four amount ints:
			// all-in, raise low, raise high and call. These are keys 0x43 to 0x4A in
			// Enum_Server_Entry_Room_Success order.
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

	/**
	 * Reads the room id and a byte-counted player list under 0x19. It then reads the hand fields
	 * only when the state byte equals exactly 1, a stricter test than the positive-state test in
	 * decodeServerEntryRoomSuccess. Keys follow Enum_Server_Login_Success.
	 */
	public static ByteHashMap decodeServerLoginSuccess(byte[] buf)
			throws IOException {

		ByteHashMap hashResult = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream dis = new NetworkInputStream(bais);

		hashResult.putInt((byte) 0x01, dis.readInt());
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
			byte[] bufSignature = dis.readBuffer(hashPlayer
					.getShort((byte) 0x0B));
			hashPlayer.putString((byte) 0x0C, bufSignature);
			hashPlayer.putShort((byte) 0x0D, dis.readShort());
			bufSignature = dis.readBuffer(hashPlayer.getShort((byte) 0x0D));
			hashPlayer.putString((byte) 0x0E, bufSignature);
			aryPlayer.add(hashPlayer);
		}

		hashResult.put((byte) 0x19, aryPlayer);
		hashResult.putInt((byte) 0x0F, dis.readByte());
		// Any state other than 1 stops the read, leaving keys 0x10 to 0x1A unset.
		if (hashResult.getByte((byte) 0x0F) == 1) {
			hashResult.putByte((byte) 0x10, dis.readByte());
			hashResult.putByte((byte) 0x11, dis.readByte());
			hashResult.putByte((byte) 0x12, dis.readByte());
			hashResult.putByte((byte) 0x13, dis.readByte());

			hashResult.putByte((byte) 0x14, dis.readByte());
			// The card data here is a buffer with a byte length in front, stored as a string under
			// 0x15 rather than as a list. Because the length is a signed byte, at most 127 bytes
			// are read.
			byte[] bufCardList = dis.readBuffer(hashResult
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

	/**
	 * Reads the fixed fields in Enum_Server_Sitdown_Success order, then four strings, filling keys
	 * 1 to 23. The wire places key 0x15 between the username and the city.
	 */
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
		byte[] bufSign = dis.readBuffer(smallHashMap
				.getShort((byte) 0x0F));
		smallHashMap.putString((byte) 0x10, bufSign);
		smallHashMap.putShort((byte) 0x11, dis.readShort());
		bufSign = dis.readBuffer(smallHashMap.getShort((byte) 0x11));
		smallHashMap.putString((byte) 0x12, bufSign);

		// 0x15, CityAndDeviceLen, is a standalone short with no buffer after it. The city length
		// 0x13 comes next.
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

	/**
	 * Reads the seat byte, the user id int and a long for game money, under Enum_Server_Standup
	 * keys. A body under 3 bytes is refused before any read, as an IOException that decode turns
	 * into null.
	 */
	public static ByteHashMap decodeServerStandup(byte[] buf)
			throws IOException {
		if (buf.length < 3) {
			throw new IOException();
		}
		ByteHashMap smallHashMap = new ByteHashMap();
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		NetworkInputStream dis = new NetworkInputStream(bais);
		smallHashMap.putByte((byte) 0x01, dis.readByte());
		smallHashMap.putInt((byte) 0x02, dis.readInt());
		smallHashMap.putInt((byte) 0x03, dis.readLong());
		dis.close();
		bais.close();
		System.gc();
		return smallHashMap;
	}

	/**
	 * Reads a byte-counted list of seat and money pairs under 0x15 (LoopUserGameInfo), the dealer
	 * and blind fields, the two hole cards and the timer seat. Then comes an action type whose
	 * value decides how many amount ints follow. Types 1 to 5 each read a fixed set of amounts,
	 * and any other type reads none. The two happy bytes follow in every case.
	 */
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

		int type = smallHashMap.getByte((byte) 0x0C);

		// The amounts read for each action type, by Enum_Server_Broast_Begin keys: type 1 reads
		// MinMoney and MaxMoney (0x0E, 0x0F); type 2 reads CallMoney, MinMoney and MaxMoney; types
		// 3 and 5 read CallMoney only; type 4 reads CallMoney and AllInMoney (0x10). For example,
		// type 2 consumes three ints and type 3 consumes one.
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

		// The two happy flags are read into locals before being stored. The long at 0x13 follows
		// only when HappyIsBuy is exactly 1; otherwise the body ends after the flags.
		byte HappyNextFlag = dis.readByte();
		byte HappyIsBuy = dis.readByte();

		smallHashMap.putByte((byte) 0x11, HappyNextFlag);
		smallHashMap.putByte((byte) 0x12, HappyIsBuy);
		if (HappyIsBuy == 1) {
			smallHashMap.putLong((byte) 0x13, dis.readLong());
		}
		dis.close();
		bais.close();
		System.gc();
		return smallHashMap;
	}

	/**
	 * Indexes buf directly. The length check turns a short body into an IOException instead of an
	 * ArrayIndexOutOfBoundsException, so decode returns null rather than throwing. The three card
	 * bytes go to keys 1 to 3 of Enum_Server_Open_Third.
	 */
	public static ByteHashMap decodeServerOpenThird(byte[] buf)
			throws IOException {
		if (buf.length < 3) {
			throw new IOException();
		}
		ByteHashMap smallHashMap = new ByteHashMap();
		smallHashMap.putByte((byte) 0x01, buf[0]);
		smallHashMap.putByte((byte) 0x02, buf[1]);
		smallHashMap.putByte((byte) 0x03, buf[2]);
		return smallHashMap;
	}

	/**
	 * @param buf the buf
	 * @return the byte hash map
	 * @throws IOException
	 */
	public static ByteHashMap decodeServerOpenForth(byte[] buf)
			throws IOException {
		// Uses the same guard as decodeServerOpenThird, so an empty body becomes an IOException.
		// Otherwise the single card byte goes to Enum_Server_Open_Forth.Poker.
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
		// Identical to the fourth-card decoder. It stores the card under
		// Enum_Server_Open_Fifth.Poker, which is also key 1.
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
		// Reads two bytes and then four ints into keys 1 to 6 of Enum_Server_ChipIn. The third
		// field, UserID, is read as an int.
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
		// The timer seat and the action type come first, and the type then picks which amounts
		// follow, using Enum_Server_Control_Panel keys: type 1 reads Min and Max; type 2 reads
		// Call, Min and Max; types 3 and 5 read Call; type 4 reads Call and AllIn at key 7. This
		// is the same pattern as the action block of decodeServerBroastBegin. Other types read
		// nothing more, and AutoCallMoney (key 6) is not filled here.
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
		// Reads the pot start byte and the pot count, then one long per pot, each stored as a map
		// under key 3 and listed under key 4 (Enum_Server_Edge). A count byte above 127 reads as
		// negative and gives an empty list.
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
		// Reads five card bytes into keys 1 to 5 of Enum_Server_Fast_Win_Show_OpenPoker. There is
		// no count, so the body must hold at least five bytes.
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
		// Reads a byte count, then that many level and next-level-experience pairs, each a map
		// with keys 2 and 3 and listed under key 4 (Enum_Server_Get_Level). The loop bound reads
		// key 1 from the map on every pass, and its value does not change inside the loop.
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
		// Reads the pot position byte into key 16, a byte-counted pot list under key 14, and a
		// byte-counted player list under key 15. Keys follow Enum_Server_End_Show.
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
		for (int iPlayerIndex = 0; iPlayerIndex < iShowPlayerNum; iPlayerIndex++) {
			// Each player record is read in wire order, which is not key order. The fields are id,
			// seat, money, exp-card flag, added experience, total experience, wins, losses,
			// discards, hand type, two hole cards, five best cards and the short at key 25. At
			// four bytes per int and two per short, one record is 37 bytes.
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
		// Reads the pot position and the pot count, then the pot amounts, then the player count
		// and the winner id before the player records. Keys follow Enum_Server_No_End_Auto_Close.
		// The 2-byte guard covers only the first two fields; how far the later reads go depends on
		// the counts.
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
		// On the wire the player count (key 4) comes before the winner id (key 5), but the player
		// loop starts only after both have been read, so the winner id is never taken as part of a
		// player record.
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
		// The 5-byte minimum covers the user id int and the type byte, which come before the first
		// length. The message and the sender name each follow their own short length, under keys 3
		// to 6 of Enum_Server_Chat.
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
		// Reads one int, the message count, under Enum_Server_Message.msgCount. Any bytes after it
		// are ignored.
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
		// Reads a byte count, then for each player the seat, type, id and a long game money. Each
		// player map uses key 5 for the money and the outer map uses key 5 for the list, matching
		// Enum_Server_Pop_Player, where GameMoney and LoopPlayer are both 5. The two never meet
		// because they live in different maps.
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
		// The sync type byte at key 0 decides the payload. Types 1 and 4 read an int and types 2
		// and 3 read a long, each stored under the key equal to the type. Type 9 reads two shorts
		// into keys 5 and 6. Any other type, including 5 and 6 listed in
		// Enum_Server_Syn_Player_Info, reads nothing more. Five bytes is the length of the
		// shortest handled case: the type byte plus one int, or plus two shorts.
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
		// Twelve bytes is the whole body: a byte, a short, a byte and a long, at two bytes per
		// short and eight per long. Keys follow Enum_Server_Bankrupt_Help.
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
		// Reads two bytes, the bankrupt count and then the help count
		// (Enum_Server_Bankrupt_Check). The guard matches the full body.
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
		// Uses the same field layout and keys as decodeServerBankruptHelp, which
		// Enum_Server_Bankrupt mirrors. It is reached through command 16564 instead of 16451.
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
		// Writes the name and the password, each as a short length from the map followed by the
		// string's default-charset bytes, from keys 1 to 4 of Enum_Client_Mobile_Player_Login.
		// Both lengths must match the byte counts; for example, a six-character ASCII password
		// needs key 3 set to 6.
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
		// Builds the one-byte body by hand, without any stream, from the value at
		// Enum_Client_Room_LIst.RoomType.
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
		// Decodes a room list sent as one body: a short room count, then one fixed record per room
		// followed by its length-prefixed name, all listed under key 18. Each room's port and the
		// values after it are read as ints. decodeRoomListNew instead reads a short port and a
		// short RoomFlag (key 22).
		ByteHashMap hashMap = new ByteHashMap();
		ByteArrayInputStream BAIS = new ByteArrayInputStream(buf);
		NetworkInputStream NIS = new NetworkInputStream(BAIS);
		hashMap.putShort((byte) 1,
				NIS.readShort());
		int iRoomCount = hashMap.getShort((byte) 1);
		// This local aryRoom hides the static field of the same name, so this decoder never
		// touches the multi-body room-list state.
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
			// The IP is a fixed 16-byte field with no length in front, stored as a string under
			// key 8.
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
		// Reads a header of a type byte (key 19), a timestamp int (key 20) and a flag short (key
		// 21), then appends this body's rooms to the static list. A timestamp different from the
		// one in progress drops the earlier rooms and starts again from this body. The list is
		// closed when the flag test gives 1 and the timestamp still matches.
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
		int emFlag = roomListResult.getShort((byte) 21);
		// toBinaryString drops leading zeros, so the first digit is '1' for any non-zero flag.
		// Together with the length test, high becomes 1 for any flag of 2 or more and for any
		// negative flag, and stays 0 for 0 and 1. For example, flag 1 gives '1' and high 0, while
		// flag 2 gives '10' and high 1.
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
			// high is forced to 0 so this body, the first of the new list, cannot close it.
			// roomListTimestamp stays 0 until the next body records it in the else branch. Because
			// roomListResult is set to null, the header values stored above go with the old map,
			// and decodeRoomListNew creates a new one.
			high = 0;
			isReceiveEnd = false;
			aryRoom = null;
			roomListTimestamp = 0;
			roomListResult = null;
			decodeRoomListNew(NIS);
		} else {
			// A zero timestamp means no list is in progress, so the first body of a list records
			// its timestamp here. Later bodies with the same timestamp also land here and keep
			// appending.
			roomListTimestamp = roomListResult
					.getInt((byte) 20);
			decodeRoomListNew(NIS);
		}
		// Closing puts the gathered list under key 18 and sets isReceiveEnd for decode to pick up.
		// Example: two bodies with the same timestamp hold 20 and 7 rooms, and only the second is
		// flagged. Key 18 then holds 27 rooms while key 1 holds just 7, the second body's count.
		if (high == 1
				&& roomListTimestamp == roomListResult
						.getInt((byte) 20)) {
			roomListResult.put((byte) 18, aryRoom);
			isReceiveEnd = true;
		}
		NIS.close();
		BAIS.close();
		System.gc();
		// The return value is the shared static map, which may still be growing. decode ignores it
		// and checks isReceiveEnd instead.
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
		// Appends this body's rooms to the static aryRoom, creating it and roomListResult when
		// they are null, and replaces key 1 with this body's count. Each room has a fixed part
		// with a 16-byte IP, a short port (key 9), a short room flag (key 22) and six ints (keys
		// 10 to 15), then a short name length and the name. The stream must be positioned just
		// after the header.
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


    /**
     * Reads the player profile into Enum_Server_Mobile_Login_Success keys. The fields are the id,
     * type, sex and logo bytes, the money and gold longs, experience, level and the win, loss and
     * discard counters, followed by three length-prefixed strings: nickname, city and email.
     */
    public static ByteHashMap decodeServerMobileLoginSuccess(byte[] buff) throws IOException {
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putInt((byte) 1, dis.readInt());
        hashResult.putByte((byte) 2, dis.readByte());
        hashResult.putByte((byte) 3, dis.readByte());
        hashResult.putByte((byte) 100, dis.readByte());

        hashResult.putLong((byte) 4, dis.readLong());
        hashResult.putLong((byte) 5, dis.readLong());
        hashResult.putInt((byte) 6, dis.readInt());
        hashResult.putShort((byte) 7, dis.readShort());

        hashResult.putInt((byte) 8, dis.readInt());
        hashResult.putInt((byte) 9, dis.readInt());
        hashResult.putInt((byte) 10, dis.readInt());
        hashResult.putByte((byte) 11, dis.readByte());

        hashResult.putShort((byte) 12, dis.readShort());

        hashResult.putByte((byte) 13, dis.readByte());
        hashResult.putInt((byte) 14, dis.readInt());

        // fixed-length 12-byte field
        hashResult.putString((byte) 15, dis.readBuffer(12));

        hashResult.putShort((byte) 16, dis.readShort());
        hashResult.putString((byte) 17, dis.readBuffer(hashResult.getShort((byte) 16)));

        hashResult.putShort((byte) 18, dis.readShort());
        hashResult.putString((byte) 19, dis.readBuffer(hashResult.getShort((byte) 18)));

        hashResult.putShort((byte) 101, dis.readShort());
        hashResult.putString((byte) 102, dis.readBuffer(hashResult.getShort((byte) 101)));

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Writes the room id int and then the room type byte, keys 1 and 2 of Enum_Client_Enter_Room.
     */
    public static byte[] encodeClientEnterRoom(ByteHashMap hashData)
            throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        NetworkOutputStream dos = new NetworkOutputStream(baos);
        dos.writeInt(hashData.getInt((byte) 1));
        dos.writeByte(hashData.getByte((byte) 2));
        byte[] buff = baos.toByteArray();
        dos.close();
        baos.close();
        System.gc();
        return buff;

    }

    /**
     * Combines a profile block like the one in decodeServerMobileLoginSuccess with the room and
     * hand layout of decodeServerEntryRoomSuccess. Here the city uses keys 103 and 104, the logo
     * 105 and the email 106 and 107, instead of 18, 19, 100, 101 and 102. This keeps keys 18 and
     * 19 free for the room id and type read below.
     */
    public static ByteHashMap decodeServerLoginToRoom(byte[] buff)
            throws IOException {
        ByteHashMap hashResult = new ByteHashMap();
        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putInt((byte) 1, dis.readInt());
        hashResult.putByte((byte) 2, dis.readByte());
        hashResult.putByte((byte) 3, dis.readByte());
        hashResult.putByte((byte) 105, dis.readByte());

        hashResult.putLong((byte) 4, dis.readLong());
        hashResult.putLong((byte) 5, dis.readLong());
        hashResult.putInt((byte) 6, dis.readInt());
        hashResult.putShort((byte) 7, dis.readShort());

        hashResult.putInt((byte) 8, dis.readInt());
        hashResult.putInt((byte) 9, dis.readInt());
        hashResult.putInt((byte) 10, dis.readInt());
        hashResult.putByte((byte) 11, dis.readByte());

        hashResult.putShort((byte) 12, dis.readShort());

        hashResult.putByte((byte) 13, dis.readByte());
        hashResult.putInt((byte) 14, dis.readInt());

        // fixed-length 12-byte field
        hashResult.putString((byte) 15, dis.readBuffer(12));
        hashResult.putShort((byte) 16, dis.readShort());
        hashResult.putString((byte) 17, dis.readBuffer(hashResult
                .getShort((byte) 16)));
        hashResult.putShort((byte) 103, dis.readShort());
        hashResult.putString((byte) 104, dis.readBuffer(hashResult
                .getShort((byte) 103)));
        hashResult.putShort((byte) 106, dis.readShort());
        hashResult.putString((byte) 107, dis.readBuffer(hashResult
                .getShort((byte) 106)));

        // From here to the end, the fields, their order and their key numbers (written in decimal)
        // repeat decodeServerEntryRoomSuccess exactly. Both maps can therefore be read with the
        // same constants, for example 75 for the player list.
        hashResult.putInt((byte) 18, dis.readInt());
        hashResult.putByte((byte) 19, dis.readByte());
        hashResult.putByte((byte) 20, dis.readByte());
        hashResult.putByte((byte) 21, dis.readByte());
        hashResult.putByte((byte) 22, dis.readByte());
        hashResult.putByte((byte) 23, dis.readByte());
        hashResult.putByte((byte) 24, dis.readByte());
        hashResult.putInt((byte) 25, dis.readInt());
        hashResult.putInt((byte) 26, dis.readInt());
        hashResult.putLong((byte) 27, dis.readLong());
        hashResult.putLong((byte) 28, dis.readLong());
        hashResult.putShort((byte) 29, dis.readShort());
        hashResult.putShort((byte) 30, dis.readShort());
        hashResult.putString((byte) 31, dis.readBuffer(hashResult
                .getShort((byte) 30)));
        hashResult.putShort((byte) 32, dis.readShort());
        hashResult.putString((byte) 33, dis.readBuffer(hashResult
                .getShort((byte) 32)));

        hashResult.putByte((byte) 34, dis.readByte());
        // This is a signed byte count as elsewhere, so values above 127 become negative and yield
        // no players.
        int nCount = hashResult.getByte((byte) 34);
        ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();
        for (int i = 0; i < nCount; i++) {
            ByteHashMap hashPlayer = new ByteHashMap();
            hashPlayer.putByte((byte) 35, dis.readByte());
            hashPlayer.putByte((byte) 36, dis.readByte());
            hashPlayer.putByte((byte) 37, dis.readByte());
            hashPlayer.putByte((byte) 38, dis.readByte());
            hashPlayer.putShort((byte) 39, dis.readShort());
            hashPlayer.putInt((byte) 40, dis.readInt());
            hashPlayer.putLong((byte) 41, dis.readLong());
            hashPlayer.putInt((byte) 42, dis.readInt());
            hashPlayer.putByte((byte) 101, dis.readByte());
            hashPlayer.putByte((byte) 102, dis.readByte());
            hashPlayer.putInt((byte) 43, dis.readInt());
            hashPlayer.putInt((byte) 44, dis.readInt());
            hashPlayer.putInt((byte) 45, dis.readInt());
            hashPlayer.putInt((byte) 46, dis.readInt());
            hashPlayer.putShort((byte) 47, dis.readShort());
            hashPlayer.putString((byte) 48,
                    dis.readBuffer(hashPlayer.getShort((byte) 47)));
            hashPlayer.putShort((byte) 49, dis.readShort());
            hashPlayer.putString((byte) 50,
                    dis.readBuffer(hashPlayer.getShort((byte) 49)));
            // Key 110 is kept without a buffer after it, as in the entry-room decoder. The city
            // length, key 51, comes next.
            hashPlayer.putShort((byte) 110, dis.readShort());
            hashPlayer.putShort((byte) 51, dis.readShort());
            hashPlayer.putString((byte) 52,
                    dis.readBuffer(hashPlayer.getShort((byte) 51)));
            hashPlayer.putShort((byte) 111, dis.readShort());
            hashPlayer.putString((byte) 112,
                    dis.readBuffer(hashPlayer.getShort((byte) 111)));
            lstPlayer.add(hashPlayer);
        }

        hashResult.put((byte) 75, lstPlayer);

        hashResult.putByte((byte) 54, dis.readByte());

        // the game state follows only when a hand is in progress
        if (hashResult.getByte((byte) 54) > 0) {
            hashResult.putByte((byte) 55, dis.readByte());
            hashResult.putByte((byte) 56, dis.readByte());
            hashResult.putByte((byte) 57, dis.readByte());
            hashResult.putByte((byte) 58, dis.readByte());
            hashResult.putByte((byte) 59, dis.readByte());
            int lenCardNum = hashResult.getByte((byte) 59);
            ArrayList<Byte> listOpenCard = new ArrayList<Byte>();
            for (int i = 0; i < lenCardNum; i++) {
                byte pokerCard = dis.readByte();
                listOpenCard.add(Byte.valueOf(pokerCard));
            }
            hashResult.put((byte) 60, listOpenCard);

            hashResult.putByte((byte) 61, dis.readByte());

            nCount = hashResult.getByte((byte) 61);

            ArrayList<ByteHashMap> lstBetInfo = new ArrayList<ByteHashMap>();
            for (int i = 0; i < nCount; i++) {
                ByteHashMap hashBet = new ByteHashMap();
                hashBet.putByte((byte) 62, dis.readByte());
                hashBet.putInt((byte) 63, dis.readInt());
                lstBetInfo.add(hashBet);
            }
            hashResult.put((byte) 76, lstBetInfo);

            hashResult.putByte((byte) 64, dis.readByte());
            nCount = hashResult.getByte((byte) 64);

            ArrayList<ByteHashMap> lstPotInfo = new ArrayList<ByteHashMap>();
            for (int i = 0; i < nCount; i++) {
                ByteHashMap hashPot = new ByteHashMap();
                hashPot.putLong((byte) 66, dis.readLong());
                lstPotInfo.add(hashPot);
            }
            hashResult.put((byte) 77, lstPotInfo);

            hashResult.putByte((byte) 67, dis.readByte());
            hashResult.putByte((byte) 68, dis.readByte());
            hashResult.putByte((byte) 69, dis.readByte());
            hashResult.putByte((byte) 70, dis.readByte());
            hashResult.putInt((byte) 71, dis.readInt());
            hashResult.putInt((byte) 72, dis.readInt());
            hashResult.putInt((byte) 73, dis.readInt());
            hashResult.putInt((byte) 74, dis.readInt());
        }

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Reads two bytes, an int, a long and an int into keys 1 to 5 of Enum_Server_Buy_Prop: prop
     * type, buy type, prop id, remaining money and remaining gold.
     */
    public static ByteHashMap decodeServerBuyProp(byte[] buff)
            throws IOException {
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putByte((byte) 1, dis.readByte());
        hashResult.putByte((byte) 2, dis.readByte());
        hashResult.putInt((byte) 3, dis.readInt());
        hashResult.putLong((byte) 4, dis.readLong());
        hashResult.putInt((byte) 5, dis.readInt());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Reads an int, a byte and an int into keys 1 to 3. Nothing after them is read.
     */
    public static ByteHashMap decodeServerChangeProps(byte[] buff)
            throws IOException {
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putInt((byte) 1, dis.readInt());
        hashResult.putByte((byte) 2, dis.readByte());
        hashResult.putInt((byte) 3, dis.readInt());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Reads the prop id and sender id ints and a byte count, then that many receiver ids gathered
     * into an int[] under key 5 (receiverId_loop). A count byte that reads as negative makes new
     * int[count] throw NegativeArraySizeException. That is not an IOException, so it escapes
     * decode.
     */
    public static ByteHashMap decodeServerChangeMutilProps(byte[] buff)
            throws IOException {
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putInt((byte) 1, dis.readInt());
        hashResult.putInt((byte) 2, dis.readInt());
        byte count = dis.readByte();
        hashResult.putByte((byte) 3, count);
        int[] arr = new int[count];
        // A byte loop index is enough here, because count is itself a byte and so never exceeds
        // 127.
        for (byte i = 0; i < count; i++) {
            arr[i] = dis.readInt();
        }
        hashResult.put((byte) 5, arr);

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Reads the player id and the friend id as ints, keys 1 and 2 of Enum_Server_Add_Friend.
     */
    public static ByteHashMap decodeServerAddFriend(byte[] buff)
            throws IOException {
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putInt((byte) 1, dis.readInt());
        hashResult.putInt((byte) 2, dis.readInt());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Uses the same two-int layout as decodeServerAddFriend, reached through command 16418.
     */
    public static ByteHashMap decodeServerAddFriendSuccess(byte[] buff)
            throws IOException {
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putInt((byte) 1, dis.readInt());
        hashResult.putInt((byte) 2, dis.readInt());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Reads the seat byte into key 0, then the player id int and the game money long
     * (Enum_Server_Back_Hall). The trailing-byte test looks at buff.length, not at the bytes left,
     * so only a body of exactly 14 bytes fills key 3 (ChampionshipFlag). Bodies of 13 or 15 bytes
     * leave key 3 unset.
     */
    public static ByteHashMap decodeServerBackHall(byte[] buff)
            throws IOException {
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putByte((byte) 0, dis.readByte());
        hashResult.putInt((byte) 1, dis.readInt());
        hashResult.putLong((byte) 2, dis.readLong());
        // the trailing byte is present only in the 14-byte variant
        if (buff.length == 14) {
            hashResult.putByte((byte) 3, dis.readByte());
        }
        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Reads one byte under key 1. Any bytes after it are ignored.
     */
    public static ByteHashMap decodeServerTryBackHall(byte[] buff)
            throws IOException {
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putByte((byte) 1, dis.readByte());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Forty-one bytes is the full fixed body: one byte, three ints, two longs and three more ints,
     * at four bytes per int and eight per long. Keys 1 to 9 follow Enum_Server_Give_Money.
     */
    public static ByteHashMap decodeServerGiveMoney(byte[] buff)
            throws IOException {
        if (buff.length < 41) {
            throw new IOException();
        }
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putByte((byte) 1, dis.readByte());
        hashResult.putInt((byte) 2, dis.readInt());
        hashResult.putInt((byte) 3, dis.readInt());
        hashResult.putInt((byte) 4, dis.readInt());
        hashResult.putLong((byte) 5, dis.readLong());
        hashResult.putLong((byte) 6, dis.readLong());
        hashResult.putInt((byte) 7, dis.readInt());
        hashResult.putInt((byte) 8, dis.readInt());
        hashResult.putInt((byte) 9, dis.readInt());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Reads two shorts, consecutive login days and reward money
     * (Enum_Server_Continue_Login_Reward). The 4-byte guard is exactly their size.
     */
    public static ByteHashMap decodeServerContinueLoginReward(byte[] buff)
            throws IOException {
        if (buff.length < 4) {
            throw new IOException();
        }
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putShort((byte) 1, dis.readShort());
        hashResult.putShort((byte) 2, dis.readShort());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Thirteen bytes is byte plus short plus long plus short, the whole body. Keys follow
     * Enum_Server_Online_Reward.
     */
    public static ByteHashMap decodeServerOnlineReward(byte[] buff)
            throws IOException {
        if (buff.length < 13) {
            throw new IOException();
        }
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putByte((byte) 1, dis.readByte());
        hashResult.putShort((byte) 2, dis.readShort());
        hashResult.putLong((byte) 3, dis.readLong());
        hashResult.putShort((byte) 4, dis.readShort());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * Reads a step byte and a time short (Enum_Server_Online_Time), three bytes in all, which is
     * exactly what the guard requires.
     */
    public static ByteHashMap decodeServerOnlineTime(byte[] buff) throws IOException {
        if (buff.length < 3) {
            throw new IOException();
        }
        ByteHashMap hashResult = new ByteHashMap();

        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);

        hashResult.putByte((byte) 1, dis.readByte());
        hashResult.putShort((byte) 2, dis.readShort());

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }


    /**
     * Writes the field id short and then the notify flag byte, keys 1 and 2 of
     * Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY.
     */
    public static byte[] encodeClientCHAMPIONSHIPAPPLY(ByteHashMap hashData) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        NetworkOutputStream dos = new NetworkOutputStream(baos);
        dos.writeShort(hashData.getShort((byte) 1));
        dos.writeByte(hashData.getByte((byte) 2));
        byte[] buff = baos.toByteArray();
        dos.close();
        baos.close();
        System.gc();
        return buff;
    }

    /**
     * The whole body is one long taken from key 1.
     */
    public static byte[] encodeClientGETCHAMPIONSHIPLISTNEW(ByteHashMap hashData) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        NetworkOutputStream dos = new NetworkOutputStream(baos);
        dos.writeLong(hashData.getLong((byte) 1));
        byte[] buff = baos.toByteArray();
        dos.close();
        baos.close();
        System.gc();
        return buff;
    }

    /**
     * Reads an int count of championship fields; each field is a short id, a byte type, fee and
     * player-count ints and a long start time. Then come a long under key 7 and a byte count of
     * applied field ids. Both lists are stored even when empty, so keys 2 and 9 are always
     * present. Keys follow Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST.
     */
    public static ByteHashMap decodeServerCHAMPIONSHIP_LIST(byte[] buff) throws IOException {
        ByteHashMap hashResult = new ByteHashMap();
        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);
        hashResult.putInt((byte) 1, dis.readInt());
        int number = hashResult.getInt((byte) 1);
        ArrayList<ByteHashMap> number_loops = new ArrayList<ByteHashMap>();
        // A zero or negative count skips the loop. Because this count is an int, unlike the byte
        // counts elsewhere, it can exceed 127.
        if (number > 0) {
            for (int i = 0; i < number; i++) {
                ByteHashMap number_loop = new ByteHashMap();
                number_loop.putShort((byte) 3, dis.readShort());
                number_loop.putByte((byte) 4, dis.readByte());
                number_loop.putInt((byte) 5, dis.readInt());
                number_loop.putInt((byte) 6, dis.readInt());
                number_loop.putLong((byte) 11, dis.readLong());
                number_loops.add(number_loop);

            }
        }
        hashResult.put((byte) 2, number_loops);
        hashResult.putLong((byte) 7, dis.readLong());
        hashResult.putByte((byte) 8, dis.readByte());
        byte apply_num = hashResult.getByte((byte) 8);
        ArrayList<ByteHashMap> apply_num_loops = new ArrayList<ByteHashMap>();
        if (apply_num > 0) {
            for (int i = 0; i < apply_num; i++) {
                ByteHashMap apply_num_loop = new ByteHashMap();
                apply_num_loop.putShort((byte) 10, dis.readShort());
                apply_num_loops.add(apply_num_loop);
            }
        }
        hashResult.put((byte) 9, apply_num_loops);
        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }


    public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_APPLY(byte[] buff) throws IOException {
        ByteHashMap hashResult = new ByteHashMap();
        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);
        hashResult.putShort((byte) 1, dis.readShort());
        hashResult.putLong((byte) 2, dis.readLong());
        hashResult.putInt((byte) 3, dis.readInt());
        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING(byte[] buff) throws IOException {
        ByteHashMap hashResult = new ByteHashMap();
        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);
        hashResult.putShort((byte) 1, dis.readShort());
        hashResult.putShort((byte) 2, dis.readShort());
        hashResult.putInt((byte) 3, dis.readInt());
        hashResult.putByte((byte) 4, dis.readByte());
        hashResult.putByte((byte) 5, dis.readByte());
        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }


	/**
	 * 锦标赛积分排行榜
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST(
			byte[] buffer) throws IOException {
		// Unlike the championship list, the player list under 0x0A is put only when the count is
		// positive, so callers must allow for the key being missing. The count is a short, so up
		// to 32767 players can be read.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putShort((byte) 0x01, in.readShort()); // [short] 积分排位
		keyValue.putShort((byte) 0x02, in.readShort()); // [short] 当前积分
		keyValue.putShort((byte) 0x03, in.readShort()); // [short] 比赛剩余总人数
		keyValue.putShort((byte) 0x04, in.readShort()); // [short] 玩家数量
		short player_num = keyValue.getShort((byte) 0x04);
		if (player_num > 0) {
			ArrayList<ByteHashMap> player_num_loops = new ArrayList<ByteHashMap>();
			for (short i = 0; i < player_num; i++) {
				ByteHashMap hashMap = new ByteHashMap();
				hashMap.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int] 玩家ID

				// The FacebookID and the nickname each come as a short length, read into a local
				// and passed straight to readBuffer.
				hashMap.putShort((byte) 0x06, in.readShort()); // [short] FacebookID长度
				short fid_length = hashMap.getShort((byte) 0x06);
				hashMap.putString(Byte.valueOf((byte) 0x07),
						in.readBuffer(fid_length)); // [变长] FacebookID

				hashMap.putShort((byte) 0x08, in.readShort()); // [short] 玩家昵称字节长度
				short name_length = hashMap.getShort((byte) 0x08);
				hashMap.putString(Byte.valueOf((byte) 0x09),
						in.readBuffer(name_length)); // [变长] 玩家昵称

				player_num_loops.add(hashMap);
			}
			keyValue.put((byte) 0x0A, player_num_loops);
		}
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 广播锦标赛时间和参赛人数
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_BROADCAST(
			byte[] buffer) throws IOException {
		// Reads a byte, a short and a byte under keys 1 to 3. The layout is fixed, with no counts
		// or strings.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putByte((byte) 0x01, in.readByte()); // [byte] 时间(0-当前锦标赛已结束
														// 1-锦标赛参赛中 2-锦标赛未开始)
		keyValue.putShort((byte) 0x02, in.readShort()); // [short] 参赛人数
		keyValue.putByte((byte) 0x03, in.readByte()); // [byte] 服务器时间

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 更新自己积分排行榜
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE(
			byte[] buffer) throws IOException {
		// Reads four shorts into keys 1 to 4. The body has no variable part.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putShort((byte) 0x01, in.readShort()); // [short] 积分排位
		keyValue.putShort((byte) 0x02, in.readShort()); // [short] 当前积分
		keyValue.putShort((byte) 0x03, in.readShort()); // [short] 比赛剩余总人数
		keyValue.putShort((byte) 0x04, in.readShort()); // [short] 头像的变化

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 服务器锦标赛时间
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_SYS_TIME(
			byte[] buffer) throws IOException {
		// Reads three longs, three shorts, a mode byte and two more shorts, stored under keys 1 to
		// 9 in wire order.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putLong((byte) 0x01, in.readLong()); // [long] 服务器锦标赛比赛结束时间
		keyValue.putLong((byte) 0x02, in.readLong()); // [long] 服务器锦标赛奖励发放时间
		keyValue.putLong((byte) 0x03, in.readLong()); // [long] 服务器锦标赛开始时间
		keyValue.putShort((byte) 0x04, in.readShort()); // [short] 第一名的最大筹码
		keyValue.putShort((byte) 0x05, in.readShort()); // [short] 锦标赛能入选的最小积分。
		keyValue.putShort((byte) 0x06, in.readShort()); // [short] 入场券道具ID
		keyValue.putByte((byte) 0x07, in.readByte()); // [byte] 锦标赛模式(0-关闭锦标赛模式
														// 1-当前开启锦标赛模式)
		keyValue.putShort((byte) 0x08, in.readShort()); // [short] 盲注频率(多少手涨底池)
		keyValue.putShort((byte) 0x09, in.readShort()); // [short] 盲注倍数

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 准备开始
	 */
	public static ByteHashMap decodeSERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN(
			byte[] buffer) throws IOException {
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putByte((byte) 0x01, in.readByte()); // [byte] 倒计时时间
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 盲注事件
	 */
	public static ByteHashMap decodeSERVER_COMMAND_COMPETE_BLIND_VALUE(
			byte[] buffer) throws IOException {
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putInt(Byte.valueOf((byte) 0x01), in.readInt()); // [int] 大盲注金额
		keyValue.putInt(Byte.valueOf((byte) 0x02), in.readInt()); // [int] 小盲注
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 出租车
	 */
	public static ByteHashMap decodeSERVER_COMMAND_COMPETE_TAXIS(byte[] buffer)
			throws IOException {
		// Reads three price ints and a byte count, then one record per entry with a seat, an id, a
		// last-use time and two length-prefixed strings. As in the ranking list, the list under
		// 0x0C is put only when the count is positive. A count byte above 127 reads as negative
		// and leaves the key unset.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putInt(Byte.valueOf((byte) 0x01), in.readInt()); // [int] 2元宝出租车价格
		keyValue.putInt(Byte.valueOf((byte) 0x02), in.readInt()); // [int] 4元宝出租车价格

		keyValue.putInt(Byte.valueOf((byte) 0x03), in.readInt()); // [int] 6元宝出租车价格
		keyValue.putByte((byte) 0x04, in.readByte()); // [byte] 出租车数量

		int player_num = keyValue.getByte((byte) 0x04);
		if (player_num > 0) {
			ArrayList<ByteHashMap> player_num_loops = new ArrayList<ByteHashMap>();
			for (short i = 0; i < player_num; i++) {
				ByteHashMap hashMap = new ByteHashMap();

				hashMap.putByte((byte) 0x05, in.readByte()); // [byte] 椅子座位号
				hashMap.putInt(Byte.valueOf((byte) 0x06), in.readInt()); // [int] 玩家ID
				hashMap.putLong((byte) 0x07, in.readLong()); // [long] 出租车最近一次使用时间，如果为
																// 0 表示没有使用过

				hashMap.putShort((byte) 0x08, in.readShort()); // [short]
																// FacebookID长度
				short facebook_id_len = hashMap.getShort((byte) 0x08);
				hashMap.putString(Byte.valueOf((byte) 0x09),
						in.readBuffer(facebook_id_len)); // [变长] FacebookID

				hashMap.putShort((byte) 0x0A, in.readShort()); // [short] 用户名称
																// 字节长度
				short nickname_len = hashMap.getShort((byte) 0x0A);
				hashMap.putString(Byte.valueOf((byte) 0x0B),
						in.readBuffer(nickname_len)); // [变长] 用户名称

				player_num_loops.add(hashMap);
			}
			keyValue.put((byte) 0x0C, player_num_loops);
		}
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 玩家断网操作自动处理
	 */
	public static ByteHashMap decodeSERVER_COMMAND_TIMEOUT_AUTO_ACTION(
			byte[] buffer) throws IOException {
		// Reads two bytes, keys 1 and 2 of Enum_SERVER_COMMAND_TIMEOUT_AUTO_ACTION.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putByte((byte) 0x01, in.readByte()); // [byte] 超时动作（0-跟注、下注
														// 1-加注、2-弃牌、3-加注、4-allin、5-过牌）

		keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 超时缺席值 , 当连续出现2次掉线，
														// 0次消息恢复
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 老虎机下注结果
	 */
	public static ByteHashMap decodeSERVER_COMMAND_SLOT_MACHINE_RESULT(
			byte[] buffer) throws IOException {
		// Reads a long, four bytes and six ints under keys 1 to 0x0B in wire order.
		// SERVER_COMMAND_SLOT_MACHINE_RESULT names the same eleven keys.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putLong((byte) 0x01, in.readLong()); // [long] 下注元宝
		keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 轮盘(比大小)数字序列
		keyValue.putByte((byte) 0x03, in.readByte()); // [byte] 玩家所下的注码(大小)
		keyValue.putByte((byte) 0x04, in.readByte()); // [byte] 奖池翻转序列
		keyValue.putByte((byte) 0x05, in.readByte()); // [byte] 转动的结果-->0(大)

		keyValue.putInt(Byte.valueOf((byte) 0x06), in.readInt()); // [int] 奖池1 dw_pots[0]
		keyValue.putInt(Byte.valueOf((byte) 0x07), in.readInt()); // [int] 奖池2
		keyValue.putInt(Byte.valueOf((byte) 0x08), in.readInt()); // [int] 奖池3
		keyValue.putInt(Byte.valueOf((byte) 0x09), in.readInt()); // [int] 奖池4
		keyValue.putInt(Byte.valueOf((byte) 0x0A), in.readInt()); // [int] 奖池5

		keyValue.putInt(Byte.valueOf((byte) 0x0B), in.readInt()); // [int] 中奖时获得的元宝
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 老虎机同步奖池
	 */
	public static ByteHashMap decodeSERVER_COMMAND_SLOT_MACHINE_POTS_SYN(
			byte[] buffer) throws IOException {
		// Reads five ints into keys 7 to 0x0B. These are the same keys the slot result decoder
		// uses for its five pots, so pot values from either body sit under the same keys.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putInt(Byte.valueOf((byte) 0x07), in.readInt()); // [int]
																// 奖池（只需赋值后面四个）
		keyValue.putInt(Byte.valueOf((byte) 0x08), in.readInt()); // [int] 奖池
		keyValue.putInt(Byte.valueOf((byte) 0x09), in.readInt()); // [int] 奖池
		keyValue.putInt(Byte.valueOf((byte) 0x0A), in.readInt()); // [int] 奖池
		keyValue.putInt(Byte.valueOf((byte) 0x0B), in.readInt()); // [int] 奖池
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 客户请求老虎机
	 */
	public static byte[] encodeClientSlotReq(ByteHashMap keyValue)
			throws IOException {
		// The whole body is the int at key 6.
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		out.writeInt(keyValue.getInt((byte) 0x06)); // [int] 服务器ID
		byte[] value = byteOut.toByteArray();
		out.close();
		byteOut.close();
		System.gc();
		return value;
	}

	/**
	 * 客户端请求修改属性
	 */
	public static byte[] encodeClientChangeProps(ByteHashMap keyValue)
			throws IOException {
		// Writes two ints, from keys 1 and 2, as the whole body.
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		out.writeInt(keyValue.getInt((byte) 0x01)); // [int] 要修改的属性类型ID
		out.writeInt(keyValue.getInt((byte) 0x02)); // [int] 要修改的属性类型的值
		byte[] value = byteOut.toByteArray();
		out.close();
		byteOut.close();
		System.gc();
		return value;
	}

	/**
	 * 服务器发回玩家属性是否有效
	 */
	public static ByteHashMap decodeServerPlayerProp(byte[] buffer)
			throws IOException {
		// Reads a short record count, then for each record a type byte that picks its body. Type 1
		// reads two ints and two longs (24 bytes), type 2 reads two ints and three longs (32
		// bytes), and type 4 reads one int. Each decoded record becomes a map tagged with its type
		// at key 2 and is appended to the list under key 3.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putShort((byte) 0x01, in.readShort()); // [short] 属性数目
		short propNum = keyValue.getShort((byte) 0x01);

		/* 得到vip卡信息 */
		byte type = 0x00;
		ArrayList<ByteHashMap> vip_card_loops = new ArrayList<ByteHashMap>();
		for (int k = 0; k < propNum; k++) {
			// The type is written to key 2 of the outer map on every pass, so after the loop key 2
			// holds only the last record's type. Each record map keeps its own type.
			keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 属性类别
			type = keyValue.getByte((byte) 0x02);
			switch (type) {
			case 0x01:
				ByteHashMap vipHashMap = new ByteHashMap();
				vipHashMap.put((byte) 0x02, type);
				vipHashMap.putInt(Byte.valueOf((byte) 0x04), in.readInt()); // [int] 原值
				vipHashMap.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int] 当前值
				vipHashMap.putLong((byte) 0x06, in.readLong()); // [long] 最后更新时间
				vipHashMap.putLong((byte) 0x07, in.readLong()); // [long] vip卡更新时间
				vip_card_loops.add(vipHashMap);
				break;
			case 0x02:
				ByteHashMap vipHashMap2 = new ByteHashMap();
				vipHashMap2.put((byte) 0x02, type);
				vipHashMap2.putInt(Byte.valueOf((byte) 0x04), in.readInt()); // [int]
				// 原值
				vipHashMap2.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int]
				// 当前值
				vipHashMap2.putLong((byte) 0x06, in.readLong()); // [long] 最后更新时间

				vipHashMap2.putLong((byte) 0x08, in.readLong()); // [long] vip卡更新时间
				vipHashMap2.putLong((byte) 0x09, in.readLong()); // [long] vip卡更新时间
				vip_card_loops.add(vipHashMap2);
				break;
			case 0x04:
				ByteHashMap vipHashMap3 = new ByteHashMap();
				vipHashMap3.put((byte) 0x02, type);
				vipHashMap3.putInt(Byte.valueOf((byte) 0x0A), in.readInt()); // [int] 宝箱次数

				vip_card_loops.add(vipHashMap3);
				break;
			// An unknown type consumes only its type byte, so the next byte is read as the
			// following record's type.
			default:
				break;
			}
		}
		keyValue.put((byte) 0x03, vip_card_loops);
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 服务器下发激活有时间的属性
	 */
	public static ByteHashMap decodeActivatePlayerProp(byte[] buffer)
			throws IOException {
		// The type byte decides where the two longs go: type 1 stores them at keys 7 and 12, type
		// 2 at keys 8 and 9. Both types read the date int, the status byte and the item count int
		// into keys 5, 11 and 4. Any other type reads nothing after the type byte.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 属性类别
		byte type = keyValue.getByte((byte) 0x02);
		switch (type) {
		case 1:
			keyValue.put((byte) 0x02, type);
			keyValue.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int] 年月日
			keyValue.putByte((byte) 0x0B, in.readByte()); // [byte] 状态，是否激活
			keyValue.putLong((byte) 0x07, in.readLong()); // [long] 激活时间
			keyValue.putLong((byte) 0x0C, in.readLong()); // [long] 激活结束时间

			keyValue.putInt(Byte.valueOf((byte) 0x04), in.readInt()); // [int] 当前道具包里面的道具个数
			break;
		case 2:
			keyValue.put((byte) 0x02, type);
			keyValue.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int] 年月日
			keyValue.putByte((byte) 0x0B, in.readByte()); // [byte] 状态，是否激活
			keyValue.putLong((byte) 0x08, in.readLong()); // [long] 激活时间
			keyValue.putLong((byte) 0x09, in.readLong()); // [long] 激活结束时间

			keyValue.putInt(Byte.valueOf((byte) 0x04), in.readInt()); // [int] 当前道具包里面的道具个数
			break;

		default:
			break;
		}

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/*
	 * 客户请求vip卡状态
	 */
	public static byte[] encodeActivateProp(ByteHashMap keyValue)
			throws IOException {
		// Writes the type byte and then the value int, from keys 2 and 5.
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		out.writeByte(keyValue.getByte((byte) 0x02)); // [byte] 属性类别
		out.writeInt(keyValue.getInt((byte) 0x05)); // [int] 当前属性值
		byte[] value = byteOut.toByteArray();
		out.close();
		byteOut.close();
		System.gc();
		return value;
	}

	// -------------------------捕获小丑
	// 相关-------------------------------------------------------------------------------------------

	/**
	 * 服务器推荐的自动买入信息
	 */
	public static ByteHashMap decodeServerAUTOBUYIN(byte[] buffer)
			throws IOException {
		// Reads a byte, two ints and a long under keys 1 to 4.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putByte((byte) 0x01, in.readByte()); // [byte] 提示倒计时
		keyValue.putInt(Byte.valueOf((byte) 0x02), in.readInt()); // [int] 自动带入金额
		keyValue.putInt(Byte.valueOf((byte) 0x03), in.readInt()); // [int] 服务器推荐金额
		keyValue.putLong((byte) 0x04, in.readLong()); // [long] 服务器时间
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 服务器发送的滞留提示
	 */
	public static ByteHashMap decodeServerLEAVING_TIPS(byte[] buffer)
			throws IOException {
		// Reads two ints, a byte and a long under keys 1 to 4.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putInt(Byte.valueOf((byte) 0x01), in.readInt()); // [int] 玩家id
		keyValue.putInt(Byte.valueOf((byte) 0x02), in.readInt()); // [int] 房间号
		keyValue.putByte((byte) 0x03, in.readByte()); // [byte] 提示倒计时
		keyValue.putLong((byte) 0x04, in.readLong()); // [long] 服务器时间
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 滞留提示
	 */
	public static byte[] encodeServerLEAVING_TIPS(ByteHashMap keyValue)
			throws IOException {
		// The body is the single int at key 1; encode sends it as command 4171.
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		out.writeInt(keyValue.getInt((byte) 0x01)); // [int]

		byte[] value = byteOut.toByteArray();
		out.close();
		byteOut.close();
		System.gc();
		return value;
	}

	// ---------------------------扎金花
	// 相关----------------------------------------------------------------------------------------------

	/**
	 * 扎金花服务器玩家牌选择下发
	 */
	public static ByteHashMap decodeServerHandsPrizes(byte[] buffer)
			throws IOException {
		// Reads only the short at key 1.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putShort((byte) 0x01, in.readShort()); // [short]
														// 出现的牌型，对应hands_total
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 扎金花牌型广播推送
	 */
	public static ByteHashMap decodeServerHandsPrizesSync(byte[] buffer)
			throws IOException {
		// Reads a short, a byte and an int under keys 1 to 3.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putShort((byte) 0x01, in.readShort()); // 牌型
		keyValue.putByte((byte) 0x02, in.readByte()); // 0--自动 1--服务器
		keyValue.putInt(Byte.valueOf((byte) 0x03), in.readInt()); // user_id

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 扎金花服务器玩家牌选择
	 */
	public static byte[] encodeServerHands_Prizes(ByteHashMap keyValue)
			throws IOException {
		// Writes the short at key 1 as the whole body.
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		out.writeShort(keyValue.getShort((byte) 0x01)); // [short]
														// 所选择的牌，对应hands_total

		byte[] value = byteOut.toByteArray();
		out.close();
		byteOut.close();
		System.gc();
		return value;
	}

	// ---------------------------赢牌 相关------------------------------------------------------------------------------

	/**
	 * 服务器推送显示手牌
	 */
	public static ByteHashMap decodeServerShowHandleCard(byte[] buffer)
			throws IOException {
		// Reads the player id int and two card bytes into keys 1 to 3.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putInt(Byte.valueOf((byte) 0x01), in.readInt()); // [int] 需要亮牌的玩家ID
		keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 牌值1
		keyValue.putByte((byte) 0x03, in.readByte()); // [byte] 牌值2

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	// //***************************服务器通知客户端暂停游戏*******************************

	/**
	 * 服务器游戏维护中，通知客户端不能进行新的游戏
	 */
	public static ByteHashMap decodeServerMaintainInfo(byte[] buffer)
			throws IOException {
		// Reads one short under key 1.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putShort((byte) 0x01, in.readShort()); // [short] 维护信息

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	// ---------------------------服务器柜台升级相关----------------------------------------------------------------

	/**
	 * 服务器柜台升级相关
	 */
	public static ByteHashMap decodeServerPlayerUpgrade(byte[] buffer)
			throws IOException {
		// Reads the id int, the level byte, five ints, a long and a final int into keys 1 to 9 in
		// wire order.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putInt(Byte.valueOf((byte) 0x01), in.readInt()); // [int] 玩家ID
		keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 玩家等级
		keyValue.putInt(Byte.valueOf((byte) 0x03), in.readInt()); // [int] 玩家增加对战时间

		keyValue.putInt(Byte.valueOf((byte) 0x04), in.readInt()); // [int] 玩家增加spin时间

		keyValue.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int] 玩家增加赢牌时间
		keyValue.putInt(Byte.valueOf((byte) 0x06), in.readInt()); // [int] 玩家当前Spin时间
		keyValue
				.putInt(Byte.valueOf((byte) 0x07), in.readInt()); // [int]
																// 玩家当前赢牌时间(换到
																// dwTotalScrapTime)

		keyValue.putLong((byte) 0x08, in.readLong()); // [long]
														// 玩家这一次升到当前等级所花费的元宝
		keyValue.putInt(Byte.valueOf((byte) 0x09), in.readInt()); // [int] 玩家经验值

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	// -----------------------------------暂停相关---------------------------------------------

	/**
	 * 服务器通知玩家在线时间分钟
	 */
	public static ByteHashMap decodeServerPauseOnlineTime(byte[] buffer)
			throws IOException {
		// Reads a byte and then a short, the same layout as decodeServerOnlineTime.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putByte((byte) 0x01, in.readByte()); // [byte] 在线时间
		keyValue.putShort((byte) 0x02, in.readShort()); // [short]
														// 到下一次产生奖励的分钟数
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	// ---------------------------请求购买特定万圣节道具---------------------------------

	/**
	 * 客户端请求购买所有万圣节道具
	 */
	public static byte[] encode_client_user_buy_all_happy(ByteHashMap keyValue)
			throws IOException {
		// Writes the single byte at key 1.
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);
		out.writeByte(keyValue.getByte((byte) 0x01)); // [byte]

		byte[] value = byteOut.toByteArray();
		out.close();
		byteOut.close();
		System.gc();
		return value;
	}

	/**
	 * 服务器返回客户端是否购买万圣节道具成功与否
	 */
	public static ByteHashMap decode_server_user_buy_all_happy(byte[] buffer)
			throws IOException {
		// Reads one status byte under key 1.
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putByte((byte) 0x01, in.readByte()); // [byte]
		// 0-目前不满足购买万圣节道具的条件--->万圣节活动已经结束 1-目前满足购买万圣节道具的条件--->万圣节活动正在进行
		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}

	/**
	 * 服务器向客人第一次登陆的用户 下发获得 一套万圣节包的信息
	 */
	public static ByteHashMap decode_server_user_get_all_happy(byte[] buffer)
			throws IOException {
		// Reads three fixed fields, three length-prefixed strings (FacebookID, nickname and room
		// name), five card bytes, then an int and two bytes. The five cards are kept as a byte[]
		// under 0x0A, not as the ArrayList<Byte> that other decoders use, so callers must cast to
		// byte[].
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putByte((byte) 0x01, in.readByte()); // [byte] 用户在房间红利ID
		keyValue.putInt(Byte.valueOf((byte) 0x02), in.readInt()); // [int] 当前正式桌角色
		keyValue.putInt(Byte.valueOf((byte) 0x03), in.readInt()); // [int] 小丑用户角色
		short facebook_id_len = in.readShort();
		keyValue.putShort((byte) 0x04, facebook_id_len); // [short]
															// FaceBookID的长度

		keyValue.putString(Byte.valueOf((byte) 0x05),
				in.readBuffer(facebook_id_len)); // [变长] FacebookID
		short nickName_len = in.readShort();
		keyValue.putShort((byte) 0x06, nickName_len); // [short] 昵称名字长度
		keyValue.putString(Byte.valueOf((byte) 0x07),
				in.readBuffer(nickName_len)); // [变长] 昵称名字
		short roomname_len = in.readShort();
		keyValue.putShort((byte) 0x08, roomname_len); // [short] 房间号名字长度
		keyValue
				.putString(Byte.valueOf((byte) 0x09), in.readBuffer(roomname_len)); // [变长]
																				// 房间号名字

		byte[] hand_card = new byte[5];
		for (int i = 0; i < hand_card.length; i++) {
			hand_card[i] = in.readByte();
		}
		keyValue.put((byte) 0x0A, hand_card); // [byte] 5张牌的num情况
		keyValue.putInt(Byte.valueOf((byte) 0x0B), in.readInt()); // [int]
																// 玩家在对应的房间红利下所中奖的情况（奖励的coin）。
		keyValue.putByte((byte) 0x0C, in.readByte()); // [byte]
		// 是否成功领取了对应的房间红利。0-没有领取。1-自已的牌型里面出现了Coin
		// 并且领取了。-1-不符合条件。没有中奖。-2用户达到了每日的保护线。-3今天为和天数的限制===0-领取了成功
		keyValue.putByte((byte) 0x0D, in.readByte()); // [byte]
														// 该房间红利种类是否开启

		in.close();
		byteInput.close();
		System.gc();
		return keyValue;
	}


	/**
	 * Key numbers for the maps that decodeServerPlayerProp and decodeActivatePlayerProp build;
	 * those two decoders write keys 1 through 12.
	 */
	public static final class Enum_Server_VIP_CARD_Data {
	//返回道具购买结果
	public static final byte ROW_NUM = 1;//行数
	public static final byte PROP_TYPE = 2;//道具类型
	public static final byte VIP_CARD_ARRAY = 3;//数据列表
	public static final byte ID = 4;//成功购买的道具Id
	public static final byte MYSQL_ID = 5;//道具的唯一Id
	public static final byte BUYTIME = 6;//购买时间
	public static final byte EXPIRETIME = 7;//到期时间
	public static final byte START_TIME = 8;//vip有效开始时间
	public static final byte END_TIME = 9;//vip有效结束时间
	public static final byte COUNT = 10;//数量
	public static final byte SUCCESS_FLAG = 11;//道具是否购买成功
	public static final byte GAME_MONEY = 12;//游戏币
	}

	
	
	
	//# 服务器广播总银行
	public static ByteHashMap decode_server_broadcast_main_bank(byte[] b)throws IOException
	{
		// Reads only one int, under key1.
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key1, in.readInt());
		
		in.close();
		
		bi.close();	
	
		System.gc();
		
		return byteMap;
	}

	
	
	//# 客户端用户点击统计
	public static byte[] encode_client_user_click_statistics(ByteHashMap byteMap) throws IOException
	{
		// Writes the short length from key1, then the key2 string in the default charset. The
		// length is not computed from the string, so the two keys must agree.
		ByteArrayOutputStream bo	= new	ByteArrayOutputStream();
		
		NetworkOutputStream out	= new	NetworkOutputStream(bo);
		
		out.writeShort((short) byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key1));
		
		out.write(byteMap.getString(Enum_SERVER_ByteHashMap_Key.key2).getBytes());
		 
		byte[] b = bo.toByteArray();
		
		out.close();
		
		bo.close();	
		
		System.gc();
		
		return b;
		
	}

	
	
	// 服务器锦标赛开始广播
	public static ByteHashMap decode_server_championship_start_broadcast(byte[]b) throws IOException
	{
		// Reads one byte under key1.
		ByteHashMap byteMap 	= new ByteHashMap();
		
		ByteArrayInputStream 	bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key1, in.readByte());
		
		in.close();
		
		bi.close();		
	
		System.gc();
		
		return byteMap;
	}

	
	
	
	
	// 服务器老虎机赢取广播消息
	// key6/key8/key10 为其后字符串数据的长度
	public static ByteHashMap decode_server_slot_machine_winner_msg(byte[]b) throws IOException
	{
		// Reads four bytes and an int, then three strings with short lengths at key6/key7,
		// key8/key9 and key10/key11, then a byte and an int. Each length passes through
		// checkLength before its readBuffer, so a negative length, or one longer than the bytes
		// left in bi, fails with an IOException before any read.
		ByteHashMap byteMap 	= new ByteHashMap();
		
		ByteArrayInputStream 	bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key1, in.readByte());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key2, in.readByte());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key3, in.readByte());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key4, in.readByte());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key5, in.readInt());
		
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key6, in.readShort());
		
		// Example: with 20 bytes left in bi, a key6 length of 25 throws here instead of reading
		// past the end of the body.
		checkLength(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key6), bi);
		
		byteMap.putString(Enum_SERVER_ByteHashMap_Key.key7, in.readBuffer(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key6)));
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key8, in.readShort());
		
		checkLength(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key8), bi);
		
		byteMap.putString(Enum_SERVER_ByteHashMap_Key.key9, in.readBuffer(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key8)));
		
		
		
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key10, in.readShort());
		
		checkLength(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key10), bi);
		
		byteMap.putString(Enum_SERVER_ByteHashMap_Key.key11, in.readBuffer(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key10)));
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key12, in.readByte());
		
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key13, in.readInt());
		
		
		in.close();
		
		bi.close();
			
		System.gc();
		
		return byteMap;
	}

	
	
	
	// 服务器锦标赛比赛广播
	// key3/key5 为其后字符串数据的长度
	public static ByteHashMap decode_server_championship_match_broadcast(byte[]b) throws IOException
	{
		// Reads a byte and an int, two checked strings with short lengths at key3/key4 and
		// key5/key6, then a byte and an int.
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key1, in.readByte());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key2, in.readInt());
		
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key3, in.readShort());
		
		checkLength(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key3), bi);
		
		byteMap.putString(Enum_SERVER_ByteHashMap_Key.key4, in.readBuffer(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key3)));
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key5, in.readShort());
		
		checkLength(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key5), bi);
		
		byteMap.putString(Enum_SERVER_ByteHashMap_Key.key6, in.readBuffer(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key5)));
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key7, in.readByte());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key8, in.readInt());
		
		in.close();
		
		bi.close();
			
		System.gc();
		
		return byteMap;
	}

	
	
	// 玫瑰猎人活动
	
	public static byte[] encode_client_command_activity_roses_hunter_data_req(ByteHashMap byteMap) throws IOException
	{			
		// Writes one int, from key1.
		ByteArrayOutputStream bo	= new	ByteArrayOutputStream();
		
		NetworkOutputStream out	= new	NetworkOutputStream(bo);
		
		out.writeInt(byteMap.getInt(Enum_SERVER_ByteHashMap_Key.key1));

		byte[] b = bo.toByteArray();
		
		out.close();
		
		bo.close();	
		
		System.gc();
		
		return b;
	}

	
	/**
	 * Names for the key1 to key10 fields that decode_server_command_activity_roses_hunter_data
	 * puts, in the same order: eight ints, the short at key 9 and the int at key 10.
	 */
	public static final class Enum_SERVER_ROSE_HUNTER_DATA {
	public static final byte errCode = 1;//错误码
	public static final byte buyTimes= 2;//已购买次数
	public static final byte rounds = 3;//当前轮数
	public static final byte coupons = 4;//玫瑰卷数量
	public static final byte rose1Num = 5;//一朵玫瑰数
	public static final byte rose2Num = 6;//二朵玫瑰数
	public static final byte rose3Num = 7;//三朵玫瑰数
	public static final byte prizeNum = 8;//奖池个数
	public static final byte valueType = 9;//对应奖励类型
	public static final byte value = 10;//对应奖励值
	}

	
	/**
	 * The short at key9 sits between ints, so the body is not a uniform run of ints and the read
	 * order must be kept exactly.
	 */
	public static ByteHashMap decode_server_command_activity_roses_hunter_data(byte[]b) throws IOException
	{
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key1, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key2, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key3, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key4, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key5, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key6, in.readInt());
		
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key7, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key8, in.readInt());
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key9, in.readShort());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key10, in.readInt());
		
		in.close();
		
		bi.close();
	
		System.gc();
		
		return byteMap;
		
	}

	
	
	/**
	 * Names for the nine fields that decode_server_command_activity_roses_hunter_msg reads: three
	 * longs (start, end and system time), the time-zone byte, then five ints.
	 */
	public static final class Enum_SERVER_ROSE_HUNTER_MSG {
	public static final byte startTime = 1;    	 //有效期开始时间
	public static final byte endTime = 2;      //有效期结束时间
	public static final byte sysTime = 3;      //系统时间
	public static final byte timeZone = 4;     //时区
	public static final byte awardRound = 5; //发奖轮次
	public static final byte maRound = 6;     //最高轮次
	public static final byte buyMoney = 7;     //购买价格
	public static final byte buyLimitTimes = 8;//购买次数限制
	public static final byte awardMoney = 9;   //奖励金额
	}

	
	/**
	 * Reads three longs, one byte and five ints into keys 1 to 9 in that order.
	 */
	public static ByteHashMap decode_server_command_activity_roses_hunter_msg(byte[]b) throws IOException
	{
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key1, in.readLong());
		
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key2, in.readLong());
		
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key3, in.readLong());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key4, in.readByte());

		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key5, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key6, in.readInt());
	
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key7, in.readInt());
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key8, in.readInt());
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key9, in.readInt());
		
		in.close();
		
		bi.close();
		
		System.gc();
		
		return byteMap;
	}

	
	
	
	
	
	
	
	
	
	
	
	
	
	// 春季活动
	
	public static byte[] encode_client_command_activity_spring_data_req(ByteHashMap byteMap) throws IOException
	{			
		// Writes two ints, key1 and then key2.
		ByteArrayOutputStream bo	= new	ByteArrayOutputStream();
		
		NetworkOutputStream out	= new	NetworkOutputStream(bo);
		
		out.writeInt(byteMap.getInt(Enum_SERVER_ByteHashMap_Key.key1));
		
		out.writeInt(byteMap.getInt(Enum_SERVER_ByteHashMap_Key.key2));

		byte[] b = bo.toByteArray();
		
		out.close();
		
		bo.close();	
		
		System.gc();
		
		return b;
	}

	
	
	
	/**
	 * Names keys 1 to 11 of decode_server_command_activity_spring_data, which reads an int, a
	 * byte, six ints, a byte, a short and an int.
	 */
	public static final class Enum_SERVER_SPRING_DATA {
	public static final byte errCode = 1;    	 //错误码
	public static final byte guideFlag = 2;      //新手引导标志
	public static final byte waterNum = 3;     //浇水次数
	public static final byte round = 4;     //轮数
	public static final byte tree1Time = 5; //树1次数
	public static final byte tree2Time = 6;     //树2次数
	public static final byte tree3Time = 7;     //树3次数
	public static final byte tree4Time = 8;//树4次数
	public static final byte treeType = 9;   //树的类型
	public static final byte awardType = 10;   //奖品类型
	public static final byte awardValue = 11;   //奖品值
	}

	
	
	public static ByteHashMap decode_server_command_activity_spring_data(byte[]b) throws IOException
	{
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key1, in.readInt());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key2, in.readByte());

		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key3, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key4, in.readInt());
	
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key5, in.readInt());
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key6, in.readInt());
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key7, in.readInt());
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key8, in.readInt());
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key9, in.readByte());
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key10, in.readShort());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key11, in.readInt());
		
		in.close();
		
		bi.close();
		
		System.gc();
		
		return byteMap;
		
	}

	
	
	/**
	 * Keys 1 to 8 name the header fields of decode_server_command_activity_spring_msg, keys 9 to
	 * 13 the five ints inside each tree map, and key 14 the list of trees.
	 */
	public static final class Enum_SERVER_SPRING_MSG {
	public static final byte startTime = 1;    	 //有效期开始时间
	public static final byte endTime = 2;      //有效期结束时间
	public static final byte sysTime = 3;      //系统时间
	public static final byte timeZone = 4;     //时区
	public static final byte round = 5; //轮数
	public static final byte maxRound = 6;     //最大轮数
	public static final byte dropPrice = 7;
	public static final byte cutTime = 8;     //减小的时间
	public static final byte treeByChips = 9;
	public static final byte treebyGolds = 10;
	public static final byte treeAwardType = 11;//对应奖励类型
	public static final byte treeAwardId = 12;   //对应奖励id
	public static final byte treeCycleTime = 13;   //摇树的等待时间
	public static final byte treeList = 14;   //树数据列表
	}

	/**
	 * Reads a 41-byte header (the rose hunter message's, with four ints after the byte), then 4
	 * trees of 20 bytes each, 121 bytes in total.
	 */
	public static ByteHashMap decode_server_command_activity_spring_msg(byte[]b) throws IOException
	{
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key1, in.readLong());
		
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key2, in.readLong());
		
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key3, in.readLong());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key4, in.readByte());

		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key5, in.readInt());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key6, in.readInt());
	
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key7, in.readInt());
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key8, in.readInt());
		
		
		// 固定读取4棵树的数据
		ByteHashMap byteMap1;
		ArrayList<ByteHashMap> listTree = new ArrayList<ByteHashMap>();
		for(byte i=0; i<4; i++){
			byteMap1 = new ByteHashMap();
			
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key9 ,in.readInt());
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key10 ,in.readInt());
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key11 ,in.readInt());
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key12 ,in.readInt());
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key13 ,in.readInt());
			
			listTree.add(byteMap1);
		}
		// The tree list goes under treeList (14), above the key9 to key13 used inside each tree
		// map, so header keys and tree keys stay apart even though both use
		// Enum_SERVER_ByteHashMap_Key numbering.
		byteMap.put(Enum_SERVER_SPRING_MSG.treeList, listTree);

		in.close();
		
		bi.close();
		
		System.gc();
		
		return byteMap;
		
	}

	
	// 银行请求
	// key4 为key5字符串的长度
	public static byte[] encodeBankReq(ByteHashMap byteMap) throws IOException
	{
		// Writes the key1 and key2 bytes and the key3 long, then the key4 length and the
		// default-charset bytes of the key5 string. The length is taken from the map, not from the
		// string.
		ByteArrayOutputStream bo=new ByteArrayOutputStream();
		
		NetworkOutputStream		out=new NetworkOutputStream(bo);
		
		
		out.writeByte(byteMap.getByte(Enum_SERVER_ByteHashMap_Key.key1));
		
		out.writeByte(byteMap.getByte(Enum_SERVER_ByteHashMap_Key.key2));
		
		out.writeLong(byteMap.getLong(Enum_SERVER_ByteHashMap_Key.key3));
		
		out.writeShort((short)byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key4));
		
		out.write(byteMap.getString(Enum_SERVER_ByteHashMap_Key.key5).getBytes());
		 
		byte[] b = bo.toByteArray();
		
		out.close();
		
		bo.close();
		
		System.gc();
		
		return b;
	}

	
	public static final class Enum_SERVER_HANDS_PRIZES{
		
		public static final byte flag = 1;
		public static final byte handtype= 2;
		public static final byte award = 3;
		public static final byte left_gamemoney = 4;
	}

	
	public static final class Enum_SERVER_LEAVING_TIPS{
		
		public static final byte tips_amount = 1;
		public static final byte uid= 2;
		public static final byte seat_id = 3;
		public static final byte left_gamemoney = 4;
		public static final byte nickname_len = 5;
		public static final byte nickname = 6;
		

	}

	
	public static final class Enum_SERVER_AUTO_BUYIN{
		public static final byte buyin_type = 1;
		public static final byte bank_roll= 2;
		public static final byte uid = 3;
		public static final byte left_gamemoney = 4;
	}

	
	

	/**
	 * Reads two bytes and then three longs into key1 to key5.
	 */
	public static ByteHashMap decodeBankResult(byte[] b)  throws IOException
	{
		ByteHashMap byteMap=new ByteHashMap();
		
		ByteArrayInputStream bi=new ByteArrayInputStream(b);
		
		NetworkInputStream	in=new	NetworkInputStream(bi);
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key1, in.readByte());
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key2, in.readByte());
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key3, in.readLong());
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key4, in.readLong());
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key5, in.readLong());
		
		in.close();
		
		bi.close();
		
		System.gc();
		return byteMap;
	}

	

	/**
	 * The length here is an int, not a short. checkLength verifies it before readBuffer, so it can
	 * be neither negative nor larger than the bytes left. The string follows under key2.
	 */
	public static ByteHashMap decode_server_command_first_charge_msg(byte[] b)
		throws IOException
		{
			ByteHashMap byteMap=new ByteHashMap();
			
			ByteArrayInputStream bi	=new ByteArrayInputStream(b);
			
			NetworkInputStream in=new	NetworkInputStream(bi);
			
										
			byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key1, in.readInt());
			
			checkLength(byteMap.getInt(Enum_SERVER_ByteHashMap_Key.key1), bi);
			
			byteMap.putString(Enum_SERVER_ByteHashMap_Key.key2, in.readBuffer(byteMap.getInt(Enum_SERVER_ByteHashMap_Key.key1)));
			
			in.close();
			
			bi.close();
			System.gc();
			
			return byteMap;


	}

	/**
	 * Rejects a length below zero or above bi.available(), which for a ByteArrayInputStream is the
	 * number of bytes it has not yet handed out. Example: a 30-byte body with 12 bytes already
	 * read has 18 available, so lengths 0 to 18 pass and 19 throws. It reads nothing itself, so
	 * the caller's next readBuffer starts where it would have anyway.
	 */
	private static void checkLength(int len, ByteArrayInputStream bi) throws IOException
	{
		if (len < 0 || len > bi.available()) {
			throw new IOException("invalid length: " + len);
		}
	}

	// 坐满即玩比赛退款
	public static ByteHashMap sitAndGoMatchRefund(byte[] b) throws IOException
	{
		// Reads a byte and then an int, key1 and key2.
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key1, in.readByte());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key2, in.readInt());
		
		in.close();
		
		bi.close();
		
		System.gc();
		
		return byteMap;
	}

	// 坐满即玩比赛排名
	public static ByteHashMap sitAndGoMatchRanking(byte[] b) throws IOException
	{
		// Reads a byte, an int and a byte under key1 to key3.
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key1, in.readByte());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key2, in.readInt());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key3, in.readByte());
		
		in.close();
		
		bi.close();
		
		System.gc();
		
		return byteMap;
	}

	// 禁止聊天
	public static ByteHashMap chatDisabled(byte[] b) throws IOException
	{
		// Reads a long, a byte and a long under key1 to key3.
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key1, in.readLong());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key2, in.readByte());
		
		byteMap.putLong(Enum_SERVER_ByteHashMap_Key.key3, in.readLong());
		
		in.close();
		
		bi.close();
		
		System.gc();
		
		return byteMap;
	}

	/**
	 * These names match the four fields of decodeServerOnlineReward in wire order.
	 */
	public static final class Enum_Server_Online_Reward{	
		public static final byte AwardType = 1; 				// 奖励类型
		public static final byte AwardAmount = 2; 		// 奖励数量
		public static final byte PlayerTotalAmount = 3; //玩家已领取的总数量
		public static final byte AnimationTime = 4;     //动画播放时长
	}

	/**
	 * Names the two fields of decodeServerOnlineTime and decodeServerPauseOnlineTime, which share
	 * the byte-then-short layout.
	 */
	public static final class Enum_Server_Online_Time{
		public static final byte Step = 1;
		public static final byte Time = 2;  // 时间
	}

	/**
	 * This is a non-static inner class. It can still declare these static fields because each is a
	 * compile-time constant, which the language allows inner classes to hold, so ContinueDays is
	 * read without an outer instance.
	 */
	public final class Enum_Server_Continue_Login_Reward{		
		public static final byte ContinueDays = 1; // 连续登录天数
		public static final byte RewardMoney = 2; // 奖励的游戏币的量
	}

	public static final class Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY{ //报名锦标赛
		/**
		 * Keys read by encodeClientCHAMPIONSHIPAPPLY: a short at 1, then a byte at 2.
		 */
		public static final byte field_id = 0x01;
		public static final byte notify_flag = 0x02;
	}

	
	public static final class Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST{ //锦标赛列表
		/**
		 * Keys of decodeServerCHAMPIONSHIP_LIST: 1 to 7 cover the field list and the long that
		 * follows it, and 8 to 10 the applied-field list.
		 */
		public static final byte number = 0x01;
		public static final byte number_loop = 0x02;
		public static final byte field_id = 0x03;
		public static final byte field_type = 0x04;
		public static final byte fee = 0x05;
		public static final byte player_num = 0x06;
		public static final byte tm = 0x07;
		
		
		public static final byte apply_num = 0x08;
		public static final byte apply_num_loop = 0x09;
		public static final byte field_id_buf = 0x0a;
		public static final byte start_time = 0x0b;
	}

	
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_APPLY{ //报名锦标赛
		/**
		 * Keys of decodeSERVER_COMMAND_CHAMPIONSHIP_APPLY: a short at 1, a long at 2 and an int at
		 * 3.
		 */
		public static final byte field_id = 0x01;
		public static final byte apply_num = 0x03;
		public static final byte left_game_money = 0x02;
	}

	
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING{ //锦标赛排名
		/**
		 * Keys of decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING: two shorts, an int and two bytes in
		 * that order.
		 */
		public static final byte ranking = 0x01;
		public static final byte player_num = 0x02;
		public static final byte award_money = 0x03;
		public static final byte game_status = 0x04;
		public static final byte field_type = 0x05;
		
	}

	
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST{ //更新排名列表
		/**
		 * Keys of decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST. Key 0x0A is present only when
		 * player_num is positive.
		 */
		public static final byte ranking = 0x01;
		public static final byte player_left_num = 0x02;
		public static final byte player_total_num = 0x03;
		public static final byte player_num = 0x04;
		public static final byte balance_in_game = 0x05;
		public static final byte fid_length = 0x06;
		public static final byte fid_data = 0x07;
		public static final byte name_length = 0x08;
		public static final byte name_data = 0x09;
		
		
		public static final byte player_num_loop = 0x0a;
	}

	
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST{ //广播比赛
		public static final byte left_minute = 0x01;
		public static final byte field_id = 0x02;
		public static final byte field_type = 0x03;
	}

	
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE{ //通知排名
		public static final byte ranking = 0x01;
		public static final byte player_num = 0x02;
		public static final byte left_player_num = 0x03;
		public static final byte left_rooms_num = 0x04;
	}

	
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME{  
		public static final byte sys_time = 0x01;
		public static final byte start_time = 0x02;
		public static final byte blind_update_tm = 0x03;
		public static final byte player_num = 0x04;
		public static final byte ranking = 0x05;
		public static final byte field_id = 0x06;
		public static final byte field_type = 0x07;
		public static final byte left_player_num = 0x08;
		public static final byte left_rooms_num = 0x09;
	}

	
	public static final class Enum_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN {
		public static final byte match_sub_type = 0x01;
	}

	
	public static final class Enum_SERVER_COMMAND_COMPETE_BLIND_VALUE {
		public static final byte small_blind = 0x01;
		public static final byte big_blind = 0x02;
	}

	
	/**
	 * Keys of decodeSERVER_COMMAND_COMPETE_TAXIS. Keys 0x05 to 0x0B live in each record map, and
	 * 0x0C holds the list, which is only put when the count is positive.
	 */
	public static final class Enum_SERVER_COMMAND_COMPETE_TAXIS{
		public static final byte first_place_bonus 		= 0x01;	//第一名奖励	
		public static final byte second_place_bonus 	= 0x02;	//第二名奖励
		public static final byte third_place_bonus 		= 0x03;	//第三名奖励
		public static final byte player_num 			= 0x04;	//玩家数量
		public static final byte utype					= 0x05; //用户类型
		public static final byte uid					= 0x06; //唯一id
		public static final byte game_money				= 0x07;//游戏币
		public static final byte facebook_id_len		= 0x08;
		public static final byte facebook_id			= 0x09;
		public static final byte nickname_len			= 0x0a;
		public static final byte nickname				= 0x0b;
		public static final byte player_data			= 0x0c;
		
	}

	
	public static final class Enum_SERVER_COMMAND_TIMEOUT_AUTO_ACTION {
		//服务器发送给客户端 通知超时次数
		public static final byte current_num 	= 0x01;
		public static final byte total_num 	= 0x02;
		

	}

	
	public static final class SERVER_COMMAND_SLOT_MACHINE_RESULT{ //老虎机结果
	    public static final byte player_left_money = 0x01;
	    public static final byte slot_type = 0x02;
	    public static final byte slot_data0 = 0x03;
	    public static final byte slot_data1 = 0x04;
	    public static final byte slot_data2 = 0x05;
	    public static final byte slot_money = 0x06;
	    public static final byte slot_pot0 = 0x07;
	    public static final byte slot_pot1 = 0x08;
	    public static final byte slot_pot2 = 0x09;
	    public static final byte slot_pot3 = 0x0a;
	    public static final byte slot_pot4 = 0x0b;
	}


	/**
	 * Positional keys for the later decoders and encoders: keyN marks the N-th field in wire
	 * order. The meaning of key3 therefore depends on which command built the map, and the
	 * activity holders above give per-command names for the same numbers.
	 */
	public static final class Enum_SERVER_ByteHashMap_Key {
		public static final byte key1 = 1;
		public static final byte key2 = 2;
		public static final byte key3 = 3;
		public static final byte key4 = 4;
		public static final byte key5 = 5;
		public static final byte key6 = 6;
		public static final byte key7 = 7;
		public static final byte key8 = 8;
		public static final byte key9 = 9;
		public static final byte key10 = 10;
		public static final byte key11 = 11;
		public static final byte key12 = 12;
		public static final byte key13 = 13;
	}


	/** 客户端请求进入房间 */
	public static final class Enum_Client_Enter_Room {
		/**
		 * Keys of encodeClientEnterRoom. The room id int is written before the type byte even
		 * though RoomType is declared first here.
		 */
		public static final byte RoomType = 2;// 房间类型
		public static final byte RoomID = 1;// 请求进入房间ID
	}

	/** 服务器端房间信息 */
	public static final class Enum_Server_Room_List {
		/**
		 * Keys shared by decodeServerRoomList and the multi-body pair. Keys 19 to 21 are the
		 * header of each multi-body room list, 22 exists only in the multi-body record, and 18
		 * holds the gathered room maps.
		 */
		public static final byte RoomNum = 1;// 房间数量
		public static final byte RoomId = 3;// 房间ID
		public static final byte Flag = 21; // 非快速开始标记
		public static final byte RoomType = 4;// 房间类型
		public static final byte FastRoomFlag = 5;// 快速开始标识
		public static final byte MaxPlayer = 6;// 最大玩家数
		public static final byte TimeoutSecond = 7;// 超时秒数
		public static final byte IP = 8;// 房间ip
		public static final byte Port = 9;// 房间端口
		public static final byte SmallBlind = 10;// 小盲注
		public static final byte BigBlind = 11;// 大盲注
		/** 当前在房间的人数 */
		public static final byte CurrentPlayerNum = 12;
		/** 当前还在房间的观众数 */
		public static final byte OnlookerNum = 13;
		/** 最小买入 */
		public static final byte MinBuyIn = 14;
		/** 最大买入 */
		public static final byte MaxBuyIn = 15;
		/** 动态循环房间信息 */
		public static final byte LoopRoomInfo = 18;
		/** 房间名字长度 */
		public static final byte RoomNameLen = 16;
		/** 房间名字 */
		public static final byte RoomName = 17;
		/** 启动时间 */
		public static final byte Time = 20;
		/** 房间类型 */
		public static final byte Type = 19;
		/** 房间状态 */
		public static final byte RoomFlag = 22;
	}

	/** 新手机用户登入 */
	public static final class Enum_Client_Mobile_Player_Login {
		/**
		 * Keys 1 to 4 of encodeClientMobilePlayerLogin, in wire order.
		 */
		public static final byte PlayerNameLen = 1;
		public static final byte PlayerName = 2;
		public static final byte PasswordLen = 3;
		public static final byte Password = 4;
	}

	/** 客户端获取房间列表 */
	public static final class Enum_Client_Room_LIst {
		public static final byte RoomType = 1;
	}

	/**
	 * Another inner class that holds only compile-time constants. encodeClientNormalStart reads
	 * its keys 1 to 3.
	 */
	public final class Enum_Client_Game_Normal_Start {
		/** 人数标志 */
		public static final byte PlayerNum = 1;
		/** 是否是快速开始标识 */
		public static final byte FastRoom_Flag = 2;
		/** 小盲注 */
		public static final byte Small_Blind_value = 3;
	}

	public final class Enum_Client_Game_Quick_Start {
		/** 快速开始标识 */
		public static final byte Room_Flag = 1;
	}

	/** 注册返回信息 */
	public static final class Enum_Server_Mobile_Login_Success {
		/**
		 * Keys of decodeServerMobileLoginSuccess, which fills keys 1 to 19 and 100 to 102.
		 */
		public static final byte UserType = 2;// 用户类型
		public static final byte UserId = 1;// 用户ID
		public static final byte Sex = 3;// 性别
		public static final byte GameMoney = 4;// 游戏币
		public static final byte GameGold = 5;
		public static final byte Experience = 6; // 经验
		public static final byte Level = 7; // 等级
		public static final byte Lose = 8; // 输局数
		public static final byte Win = 9; // 赢局数
		public static final byte Discard = 10; // 弃牌数
		public static final byte VipFlag = 11; // vip标识
		public static final byte CurrentProps = 12; // 当前道具
		public static final byte DualExptime = 13; // 双倍经验时间
		public static final byte MaxWinMoney = 14; // 最大赢取金额
		public static final byte BestWin = 15; // 最佳赢牌
		public static final byte NickNameLen = 16;// 昵称长度
		public static final byte NickName = 17; // 昵称
		public static final byte CityLen = 18;// 城市长度
		public static final byte City = 19;// 城市
		public static final byte Logo = 100;// 头像
		public static final byte EmailLen = 101;// 邮箱长度
		public static final byte Email = 102;// 邮箱
		public static final byte BestWinType = 110;
		public static final byte BestWinCard1 = 111;
		public static final byte BestWinCard2 = 112;
		public static final byte BestWinCard3 = 113;
		public static final byte BestWinCard4 = 114;
		public static final byte BestWinCard5 = 115;
	}

	/** 服务器分配的房间信息 */
	public static final class Enum_Server_Entry_Room_Success {
		/**
		 * The decoder writes these as hex literals, for example 0x12 for RoomID 18. The same
		 * numbers serve decodeServerLoginToRoom from key 18 onward.
		 */
		public static final byte RoomID = 18;// 房间id
		public static final byte RoomType = 19;// 房间类型
		public static final byte FastRoomFlag = 20;// 快速房间标识，1是快速，
		public static final byte RoomMaxPlayerNum = 21; // 房间最大玩家人数
		public static final byte RoomPlayerNum = 22; // 玩家人数，取决于房间内玩家数
		public static final byte RoomOnlookerNum = 23; // 观众人数，取决于房间内玩家数
		public static final byte TimeoutSecond = 24; // 座次限制时间，单位秒
		public static final byte SmallBlind = 25; // 小盲注
		public static final byte BigBlind = 26; // 大盲注
		public static final byte MinBuyin = 27; // 最小买入金额
		public static final byte MaxBuyin = 28; // 最大买入金额

		public static final byte PlayerNameLen = 47; // 玩家姓名长度
		public static final byte PlayerName = 48;
		public static final byte PlayerWin = 43;
		public static final byte PlayerLose = 44;
		public static final byte PlayerDiscard = 45;// 放弃数量
		public static final byte PlayerExperience = 46;// 玩家经验
		public static final byte PlayerVipFlag = 38;// 玩家vip标识
		public static final byte PlayerType = 101;
		public static final byte PLayerLogo = 102;

		public static final byte FaceBookName = 50;
		public static final byte FaceBookNameLength = 49;

		public static final byte CurrentProp = 39;
		public static final byte BankRoll = 40;
		public static final byte TotalMoney = 41;
		public static final byte PlayerID = 42;

		/** 在线用户 */
		public static final byte UserCount = 34;
		/** 玩家自身座位号，范围[0-9]服务器分配座位号 */
		public static final byte SeatNo = 35;// (byte)玩家自身座位号，范围[0-9]
		/** 玩家状态，1-101,2-103 */
		public static final byte Status = 36;// 玩家当前状态，(byte)
		/** 玩家性别，0-未知，1-男，2-女 */
		public static final byte PlayerGender = 37;// (byte)玩家性别
		/** 牌局状态 */
		public static final byte State = 54;
		/** 庄家位置 */
		public static final byte DealerButton = 55;// (byte)庄家位置
		/** 小盲注玩家座位 */
		public static final byte SmallBlindPlace = 56;// (byte)小盲注玩家座位
		/** 大盲注玩家座位 */
		public static final byte BigBlindPlace = 57;// (byte)大盲注玩家座位
		/** 计时器位置 */
		public static final byte TimerLocation = 58;// (byte)计时器位置
		/** 牌数据长度 */
		public static final byte CardNum = 59;// (byte)牌数据长度
		/** 牌数据 */
		public static final byte CardData = 60;// (byte[])牌数据，byte[7]
		/** 底池注数据长度 */
		public static final byte BetDataNum = 61;// (byte)底池注数据长度
		/** 底池注数据 */
		public static final byte BetID = 62;// (byte)底池注数据
		/** 底池注数据 */
		public static final byte BetValue = 63;// (short)底池注数据
		/** 底池数据长度 */
		public static final byte PotDataNum = 64;// (byte)底池数据长度
		/** 底池数据 */
		public static final byte PotID = 65;// (byte)底池数据
		/** 底池数据 */
		public static final byte PotValue = 66;// (int)底池数据
		/** 玩家牌标识 */
		public static final byte CardFlag = 67;// (byte)玩家牌标识
		/** 玩家Card0 */
		public static final byte Card0 = 68;// (byte)玩家手牌0
		/** 玩家Card1 */
		public static final byte Card1 = 69;// (byte)玩家手牌1
		/** 玩家操作类型 */
		public static final byte PlayerActionType = 70;// (byte)玩家操作类型
		/** 本次操作金额AllIn */
		public static final byte AllInValue = 71;// (int)本次操作金额（AllIn）
		/** 本次操作金额Raise */
		public static final byte RaiseLowValue = 72;// (int)本次操作金额（Raise）
		/** 本次操作金额Raise */
		public static final byte RaiseHighValue = 73;// (int)本次操作金额（Raise）
		/** 本次操作金额Call */
		public static final byte CallValue = 74;// (int)本次操作金额（Call）
		/** ********循环处理player_info_t（长度、内容重复不定） */
		public static final byte LoopPlayerInfo = 75;
		/** ********循环处理bet_info_t（长度、内容重复不定） */
		public static final byte LoopBetInfo = 76;
		/** ********循环处理pot_info_t（长度、内容重复不定） */
		public static final byte LoopPotInfo = 77;

		public static final byte PlayerCity = 52;
		public static final byte PlayerCityLen = 51;
		/** IP的长度 */
		public static final byte IPLen = 32;
		/** IP */
		public static final byte IP = 33;
		/** name长度 */
		public static final byte NameLen = 30;
		/** name */
		public static final byte Name = 31;
		public static final byte Port = 29;
		public static final byte CityAndDeviceLen = 110;
		public static final byte PlayerDeviceLen = 111;
		public static final byte PlayerDevice = 112;
	}

	/** 服务器房间循环信息 */
	public static final class Enum_Server_Login_Success {
		/**
		 * Keys written by decodeServerLoginSuccess. Keys 20 and 21 hold the card length and the
		 * card bytes stored as a string.
		 */
		public static final byte RoomID = 1;// 房间id
		public static final byte UserCount = 2;// 在线用户
		public static final byte SeatNo = 3;// 玩家自身座位号，范围[0-9]
		public static final byte Status = 4;
		public static final byte BankRoll = 5;
		public static final byte TotalMoney = 6;
		public static final byte UserID = 7;
		public static final byte Win = 8;
		public static final byte Lose = 9;
		public static final byte Experience = 10;
		public static final byte NicknameLength = 11;
		public static final byte Nickname = 12;
		public static final byte UsernameLength = 13;
		public static final byte Username = 14;
		public static final byte State = 15;
		public static final byte DealerButton = 16;
		public static final byte SmallBlind = 17;
		public static final byte BigBlind = 18;
		public static final byte TimerLocation = 19;
		/*********** ****定长卡牌数据*********** */
		public static final byte CardNum = 20; // 牌数据长度
		public static final byte CardData = 21; // 牌数据，byte[7]

		/** **************定长下注数据********************* */
		public static final byte BetDataNum = 22; // 下注数据长度
		public static final byte BetID = 23; // 下注数据id
		public static final byte BetValue = 24; // 下注数据int
		/** ********状态表示，1-离线，2-Fold，3-Live，4-亮牌*********** */
		/** ********循环处理player_info_t（长度、内容重复不定） */
		public static final byte LoopPlayerInfo = 25;
		/** ********循环处理bet_info_t（长度、内容重复不定） */
		public static final byte LoopBetData = 26;
	}

	/** 服务器广播牌局开始 */
	public static final class Enum_Server_Broast_Begin {
		/** uint8_t 是这个用户牌用户数 */
		public static final byte UserCount = 1;
		/** uint8_t 是这个用户牌用户座位号 */
		public static final byte UserSeatNo = 2;
		/** int32_t 用户游戏币 */
		public static final byte UserGameMoney = 3;
		/** uint8_t Bankerseatno */
		public static final byte BankerSeatNo = 4;
		/** uint8_t SmallBlindPlayer */
		public static final byte SmallBlindPlayer = 5;
		/** uint8_t CurrSmallBlind */
		public static final byte CurrSmallBlind = 6;
		/** uint8_t BigBlindPlayer */
		public static final byte BigBlindPlayer = 7;
		/** uint8_t CurrBigBlind */
		public static final byte CurrBigBlind = 8;
		/** uint8_t[2]牌数据 */
		public static final byte UserPoker1 = 9;
		/** uint8_t[2]牌数据 */
		public static final byte UserPoker2 = 10;
		/** uint8_t Timer */
		public static final byte TimerSeatNo = 11;
		/** uint8_t*/
		public static final byte ActionType = 12;
		/** uint32_t*/
		public static final byte CallMoney = 13;
		/** uint32_t*/
		public static final byte MinMoney = 14;
		/** uint32_t*/
		public static final byte MaxMoney = 15;
		/** uint32_t*/
		public static final byte AllInMoney = 16;
		/** uint8_t  开心6张牌标记（0:没有6张牌 1:有6张牌）*/
		public static final byte HappyNextFlag = 17;
		/** uint32_t*/
		public static final byte HappyIsBuy = 18;	
		/** uint32_t*/
		public static final byte HappySyncMoney = 19;	
		/**  uint8_t循环数据次数*/
		public static final byte RoundSum = 20;	
		/**  LoopUserGameInfo循环用户数据*/
		public static final byte LoopUserGameInfo = 21;	

	}

	/** 新手机用户登入成功 */
	public final class Enum_Server_Login_To_Room {
		/**
		 * Covers what decodeServerLoginToRoom writes: the profile keys, with city, logo and email
		 * moved to 103 to 107, and the entry-room keys 18 to 77, 101 to 102 and 110 to 112.
		 */
		public static final byte UserId = 1;// 用户ID
		public static final byte UserType = 2;// 用户类型
		public static final byte Gender = 3;// 性别
		public static final byte GameMoney = 4;// 游戏币
		public static final byte GameGold = 5;
		public static final byte Experience = 6;// 经验
		public static final byte Level = 7;// 等级
		public static final byte Lose = 8;// 输局数
		public static final byte Win = 9;// 赢局数
		public static final byte Discard = 10;// 弃牌数
		public static final byte VipFlag = 11;// vip标识
		public static final byte CurrentProps = 12;// 当前道具
		public static final byte DualExptime = 13;// 双倍经验时间
		public static final byte MaxWinMoney = 14;// 最大赢取金额
		public static final byte BestWin = 15;// 最佳赢牌
		public static final byte NickNameLen = 16;// 昵称长度
		public static final byte NickName = 17;// 昵称
		public static final byte RoomID = 18;// 房间id
		public static final byte RoomType = 19;// 房间类型
		public static final byte FastRoomFlag = 20;// 快速房间标识，1是快速，(byte)
		public static final byte RoomMaxPlayerNum = 21; // 房间最大玩家人数
		public static final byte RoomPlayerNum = 22; // 玩家人数，(byte)取决于房间内玩家数
		public static final byte RoomOnlookerNum = 23; // 观众人数，(byte)取决于房间内玩家数
		public static final byte TimeoutSecond = 24; // 座次限制时间，(byte)单位秒
		public static final byte SmallBlind = 25; // 小盲注
		public static final byte BigBlind = 26; // 大盲注
		public static final byte MinBuyin = 27; // 最小买入金额
		public static final byte MaxBuyin = 28; // 最大买入金额

		public static final byte PlayerNameLen = 47; // 玩家姓名长度
		public static final byte PlayerName = 48;
		public static final byte PlayerWin = 43;
		public static final byte PlayerLose = 44;
		public static final byte PlayerDiscard = 45;// 放弃数量
		public static final byte PlayerExperience = 46;// 玩家经验
		public static final byte PlayerVipFlag = 38;// 玩家vip标识
		public static final byte PlayerType = 101;
		public static final byte PLayerLogo = 102;

		public static final byte FaceBookName = 50;
		public static final byte FaceBookNameLength = 49;

		public static final byte CurrentProp = 39;
		public static final byte BankRoll = 40;
		public static final byte TotalMoney = 41;
		public static final byte PlayerID = 42;

		/**在线用户*/
		public static final byte UserCount = 34;
		/**玩家自身座位号，范围[0-9]服务器分配座位号*/
		public static final byte SeatNo = 35;// (byte)玩家自身座位号，范围[0-9]
		/**玩家状态，1-101,2-103*/
		public static final byte Status = 36;//玩家当前状态，(byte)
		/**玩家性别，0-未知，1-男，2-女*/
		public static final byte PlayerGender = 37;// (byte)玩家性别
		/**牌局状态 */
		public static final byte State = 54;
		/**庄家位置 */
		public static final byte DealerButton = 55;// (byte)庄家位置
		/**小盲注玩家座位 */
		public static final byte SmallBlindPlace = 56;// (byte)小盲注玩家座位
		/**大盲注玩家座位 */
		public static final byte BigBlindPlace = 57;// (byte)大盲注玩家座位
		/**计时器位置 */
		public static final byte TimerLocation = 58;// (byte)计时器位置
		/**牌数据长度 */
		public static final byte CardNum = 59;// (byte)牌数据长度
		/**牌数据 */
		public static final byte CardData = 60;// (byte[])牌数据，byte[7]
		/**底池注数据长度 */
		public static final byte BetDataNum = 61;// (byte)底池注数据长度
		/**底池注数据 */
		public static final byte BetID = 62;// (byte)底池注数据
		/**底池注数据 */
		public static final byte BetValue = 63;// (short)底池注数据
		/**底池数据长度 */
		public static final byte PotDataNum = 64;// (byte)底池数据长度
		/**底池数据 */
		public static final byte PotID = 65;// (byte)底池数据
		/**底池数据 */
		public static final byte PotValue = 66;// (int)底池数据
		/**玩家牌标识 */
		public static final byte CardFlag = 67;// (byte)玩家牌标识
		/**玩家Card0 */
		public static final byte Card0 = 68;// (byte)玩家手牌0
		/**玩家Card1 */
		public static final byte Card1 = 69; // (byte)玩家手牌1
		/**玩家操作类型 */
		public static final byte PlayerActionType = 70;// (byte)玩家操作类型
		/**本次操作金额AllIn */
		public static final byte AllInValue = 71;// (int)本次操作金额（AllIn）
		/**本次操作金额Raise */
		public static final byte RaiseLowValue = 72;// (int)本次操作金额（Raise）
		/**本次操作金额Raise */
		public static final byte RaiseHighValue = 73;// (int)本次操作金额（Raise）
		/**本次操作金额Call */
		public static final byte CallValue = 74;// (int)本次操作金额（Call）
		/**********循环处理player_info_t（长度、内容重复不定） */
		public static final byte LoopPlayerInfo = 75;
		/**********循环处理bet_info_t（长度、内容重复不定） */
		public static final byte LoopBetInfo = 76;
		/**********循环处理pot_info_t（长度、内容重复不定） */
		public static final byte LoopPotInfo = 77;

		public static final byte PlayerCity = 52;
		public static final byte PlayerCityLen = 51;
		/** IP的长度 */
		public static final byte IPLen = 32;
		/** IP */
		public static final byte IP = 33;
		/** name长度 */
		public static final byte NameLen = 30;
		/** name */
		public static final byte Name = 31;
		public static final byte Port = 29;
		public static final byte CityLen = 103;// 城市长度
		public static final byte City = 104;// 城市
		public static final byte Logo = 105;// 头像
		public static final byte EmailLen = 106;// 邮箱长度
		public static final byte Email = 107;// 邮箱
		public static final byte PlayerEmailLen = 108;// 玩家邮箱长度
		public static final byte PlayerEmail = 109;// 玩家邮箱
		public static final byte CityAndDeviceLen = 110;
		public static final byte PlayerDeviceLen = 111;
		public static final byte PlayerDevice = 112;
	}

	/** 服务器广播玩家站起 */
	public static final class Enum_Server_Standup {
		/**
		 * Keys of decodeServerStandup: a seat byte, a user id int and a long money value.
		 */
		public static final byte SeatNo = 1;// 离桌的座位号
		public static final byte UserID = 2;// 玩家ID
		public static final byte GameMoney = 3;// 玩家游戏币
	}

	/** 客户端请求sitdown 坐下 */
	public static final class Enum_Client_Sitdown {
		/**
		 * Keys of encodeClientSitdown and decodeClientSitdown, in wire order.
		 */
		public static final byte SeatNo = 1;// 玩家坐下座次
		public static final byte BuyIn = 2;// 玩家买入数量::比例为大盲的倍数;例如3倍
		/**< 买入类型，0-真钱，1-金币 */
		public static final byte buyin_type = 3;
	}

	/** 服务器广播有人sitdown 坐下 */
	public static final class Enum_Server_Sitdown_Success {
		/**
		 * Keys 1 to 23 of decodeServerSitdownSuccess, which reads key 21 on its own between the
		 * username and the city.
		 */
		public static final byte SeatNo = 1;// 服务器分配的座位号
		public static final byte Status = 2; // 玩家状态
		public static final byte Gender = 3;// 性别
		public static final byte VipFlag = 4;// 玩家Vip属性
		public static final byte CurrentProps = 5;// 玩家当前道具
		public static final byte BankRoll = 6;
		public static final byte TotalMoney = 7; // 玩家游戏币数量
		public static final byte UserID = 8;// 玩家ID
		public static final byte UserType = 9;// 登入类型Fb、内置用户
		public static final byte UserLogo = 10;// 玩家Logo
		public static final byte Win = 11; // 玩家Win信息
		public static final byte Lose = 12; // 玩家Lose信息
		public static final byte Discard = 13;// 玩家Discard信息
		public static final byte Experience = 14;// 玩家经验值
		public static final byte NicknameLength = 15;// 玩家昵称长度
		public static final byte Nickname = 16; // 玩家昵称数据
		public static final byte UsernameLength = 17; // 玩家姓名长度
		public static final byte Username = 18; // 玩家姓名数据
		public static final byte CityLength = 19; // 城市长度
		public static final byte City = 20; // 城市数据
		public static final byte CityAndDeviceLen = 21; // 城市和设备长度
		public static final byte DeviceLength = 22; // 设备长度
		public static final byte Device = 23; // 设备数据

	}

	/** **********Client_ChipIn筹码下注信息**********/
	public static final class Enum_Client_ChipIn {
		/**
		 * Keys of encodeClientChipIn: the type byte, then the amount int.
		 */
		public static final byte ChipInType = 1;//(byte)下注方式
		public static final byte ChipInMoney = 2;//(int)下注金额（不含BetTotalMoney）
	}

	/** **********Server_ChipIn筹码下注信息**********/
	public static final class Enum_Server_ChipIn {
		/**
		 * Keys 1 to 6 of decodeServerChipIn, in wire order.
		 */
		public static final byte ChipInType = 1;// (char)下注方式
		public static final byte UserStatus = 2;//(char) 玩家状态 1-101,2-103
		public static final byte UserID = 3;// (char) 玩家ID
		public static final byte BankRollLeft = 4;// (int) Bankroll剩余
		public static final byte ChipInValue = 5;// (int)下注金额
		public static final byte TotalChipInValue = 6;// (int)下注总金额
	}

	/** 服务器广播开第五张公共牌 */
	public static final class Enum_Server_Open_Fifth {
		/**
		 * The fourth-card and fifth-card decoders both store their single card under key 1.
		 */
		public static final byte Poker = 1;
	}

	/** 服务器广播开第四张公共牌 */
	public static final class Enum_Server_Open_Forth {
		public static final byte Poker = 1;
	}

	/** 服务器广播开前三张公共牌 */
	public static final class Enum_Server_Open_Third {
		/**
		 * Keys for the three card bytes that decodeServerOpenThird copies straight from the body.
		 */
		public static final byte Poker1 = 1;
		public static final byte Poker2 = 2;
		public static final byte Poker3 = 3;
	}

	public static final class Enum_Server_Control_Panel {
		public static final byte TimerSeatNo = 1;
		public static final byte ActionType = 2;
		public static final byte CallMoney = 3;
		public static final byte MinMoney = 4;
		public static final byte MaxMoney = 5;
		public static final byte AutoCallMoney = 6;
		public static final byte AllInMoney = 7;
	}

	/** 数据属性 Enum_Server_Edge */
	public static final class Enum_Server_Edge {
		/**
		 * Key 3 lives in each pot map; key 4 holds the list of those maps.
		 */
		public static final byte PotStartAt = 1; // byte
		public static final byte PotNum = 2; // byte
		public static final byte PotValue = 3;
		public static final byte LoopPot = 4;

	}

	
	/**游戏大赛快速赢**/
	public static final class Enum_Server_Fast_Win_Show_OpenPoker {
		/**
		 * The five card bytes of decodeServerFastWin, in wire order.
		 */
		public static final byte Card1 = 1;
		public static final byte Card2 = 2;
		public static final byte Card3 = 3;
		public static final byte Card4 = 4;
		public static final byte Card5 = 5;
	}

	/** **********Server 重新获取经验 */
	public static final class Enum_Server_Get_Level {
		/**
		 * Keys 2 and 3 live in each level map; key 4 holds the list.
		 */
		public static final byte Level_Num = 1;
		public static final byte Level = 2;
		public static final byte next_level_exp = 3;
		public static final byte Loop_Level = 4;
	}

	/** 数据属性 ****游戏正常结束 end_show_t */
	public static final class Enum_Server_End_Show {
		/**
		 * Keys of decodeServerEndShow. Key 2 has no name because that decoder never writes it.
		 */
		public static final byte PotNum = 1; // byte

		public static final byte PotMoney = 3;
		public static final byte PlayerNum = 4;
		public static final byte SeatNo = 5;
		public static final byte PokerType = 6;
		public static final byte Poker1 = 7;
		public static final byte Poker2 = 8;
		public static final byte Poker3 = 9;
		public static final byte Poker4 = 10;
		public static final byte Poker5 = 11;
		public static final byte UserPoker1 = 12;
		public static final byte UserPoker2 = 13;
		public static final byte LoopPot = 14;
		public static final byte LoopPlayer = 15;
		public static final byte PotPos = 16;
		public static final byte PlayerId = 17;
		public static final byte CurrentMoney = 18;
		public static final byte HasExpCard = 19;
		public static final byte AddExp = 20;
		public static final byte TotalExp = 21;
		public static final byte Win = 22;
		public static final byte Lost = 23;
		public static final byte DisCard = 24;
		public static final byte WinPotIdsData = 25;
	}

	/** 数据属性 ****游戏未正常结束自动关闭 */
	public static final class Enum_Server_No_End_Auto_Close {
		/**
		 * Keys of decodeServerNoEndAutoClose: 1 to 3 and 15 describe the pots, 4 and 5 the outer
		 * player count and winner, 6 to 14 each player map, and 16 the player list.
		 */
		public static final byte playerCount = 4; // byte
		public static final byte winnerId = 5; // byte
		public static final byte seatId = 7;
		public static final byte playerId = 6;
		public static final byte currentMoney = 8;
		public static final byte hasExpCard = 9;
		public static final byte addExp = 10;
		public static final byte totalExp = 11;
		public static final byte win = 12;
		public static final byte lose = 13;
		public static final byte disCard = 14;
		public static final byte LoopPotMoney = 15;
		public static final byte LoopPlayerCount = 16;
		public static final byte potCount = 2; // byte
		public static final byte potPos = 1; // byte
		public static final byte PotMoney = 3;
	}

	/** **********Server_MsgCount消息数目**********/
	public static final class Enum_Server_Message {
		/**
		 * Key of decodeServerMessage's single int.
		 */
		public static final byte msgCount = 1;
	}

	/** **********Server_Chat聊天**********/
	public static final class Enum_Server_Chat {
		/**
		 * Server chat keys. They differ from Enum_Client_Chat for the same fields: here the
		 * message length is 3 and the message 4.
		 */
		public static final byte UserID = 1;
		public static final byte Type = 2;
		public static final byte MsgLen = 3;
		public static final byte Msg = 4;
		public static final byte PlayerNameLen = 5;
		public static final byte PlayerName = 6;
	}

	/** **********Server_PopPlayer弹出桌面**********/
	public static final class Enum_Server_Pop_Player {
		/**
		 * GameMoney and LoopPlayer share 5, but one sits in each player map and the other in the
		 * outer map.
		 */
		public static final byte UserNum = 1;
		public static final byte SeatNo = 2;
		public static final byte Type = 3;
		public static final byte UserID = 4;
		public static final byte GameMoney = 5;
		public static final byte LoopPlayer = 5;
	}

	/** 用户聊天数据 */
	public static final class Enum_Client_Chat {
		/**
		 * Client chat keys. encodeClientChat writes 6, 3, 4 and 5 in that order after the user id
		 * and type.
		 */
		public static final byte UserID = 1;
		public static final byte Type = 2;
		public static final byte PlayerNameLen = 4;
		public static final byte PlayerName = 5;
		public static final byte MsgLen = 6;
		public static final byte Content = 3;
	}

	/** Enum_Client_Login from client. */
	public final class Enum_Client_Login {
		/**
		 * Keys for encodeClientLogin and decodeClientLogin, in wire order 1 to 7.
		 */
		public static final byte RoomID = 1;
		public static final byte RoomType = 2;
		public static final byte UserID = 3;
		public static final byte UsernameLength = 4;
		public static final byte Username = 5;
		public static final byte TokenLength = 6;
		public static final byte Token = 7;
	}

	/** Enum_Client_Facebook_Login from client. */
	public final class Enum_Client_Facebook_Login {
		/**
		 * Keys 0 to 16 of encodeFacebookLogin. Every odd key from 1 upward is the length of the
		 * string under the next key.
		 */
		public static final byte PlayerId = 0;
		public static final byte FacebookNameLen = 1;
		public static final byte FacebookName = 2;
		public static final byte TokenKeyLen = 3;
		public static final byte TokenKey = 4;
		public static final byte ClientTypeLen = 5;
		public static final byte ClientType = 6;
		public static final byte ClientVersionLen = 7;
		public static final byte ClientVersion = 8;
		public static final byte RegionLen = 9;
		public static final byte Region = 10;
		public static final byte LanguageLen = 11;
		public static final byte Language = 12;
		public static final byte DeviceLen = 13;
		public static final byte Device = 14;
		public static final byte SoftwareVersionLen = 15;
		public static final byte SoftwareVersion = 16;
	}

	/** Enum_Server_Error from Server. */
	public static final class Enum_Server_Error {
		/**
		 * Key of the single error byte taken by decodeServerError.
		 */
		public static final byte Code = 1;
	}

	public static final class Enum_Server_Bankrupt {
		/**
		 * Same numbering as Enum_Server_Bankrupt_Help, since both decoders read the same layout.
		 */
		public static final byte CURRENT_TIMES = 1;
		public static final byte SUBSIDY_MONEY = 2;
		public static final byte TOTAL_TIMES = 3;
		public static final byte GAME_MONEY = 4;
	}

	public static final class Enum_Server_Bankrupt_Check {
		/**
		 * The two bytes of decodeServerBankruptCheck, in wire order.
		 */
		public static final byte BANKRUPT_TIMES = 1;
		public static final byte HELP_TIMES = 2;
	}

	public static final class Enum_Server_Bankrupt_Help {
		public static final byte CURRENT_TIMES = 1;
		public static final byte SUBSIDY_MONEY = 2;
		public static final byte TOTAL_TIMES = 3;
		public static final byte GAME_MONEY = 4;
	}

	public static final class Enum_Server_Syn_Player_Info {
		/**
		 * SERVER_COMMAND_SYN_TYPE is the key that holds the type byte, and the others are the type
		 * values it is compared with. The decoder reads a payload only for types 1 to 4 and for
		 * type 9, which has no name here.
		 */
		public static final byte SERVER_COMMAND_SYN_TYPE = 0;
		public static final byte SERVER_COMMAND_SYN_TYPE_INTERACTIVE_ANIMATION = 1;
		public static final byte SERVER_COMMAND_SYN_TYPE_GAME_MONEY = 2;
		public static final byte SERVER_COMMAND_SYN_TYPE_GAME_GOLD_COIN = 3;
		public static final byte SERVER_COMMAND_SYN_TYPE_EXPERIENCE = 4;
		public static final byte SERVER_COMMAND_SYN_TYPE_VIP_LEVEL = 5;
		public static final byte SERVER_COMMAND_SYN_TYPE_VIP_FLAG = 6;
	}

	/** **********Client_Buy_Property买道具***********/
	public final class Enum_Client_Buy_Property {
		/**
		 * Keys that encodeClientBuyProp reads: 1, 2 and 3, then the int[] at 5. It does not read
		 * key 4.
		 */
		public static final byte PropType = 1;// (byte) 道具类型
		public static final byte PropId = 2;// (int)道具编号
		public static final byte Count = 3;// (int)数量
		public static final byte PlayerId = 4;// （int） 接收者ID
		public static final byte LoopPlayerId = 5;// （int） 接收者IDS

	}

	/** **********Server_Buy_Prop买道具信息***********/
	public final class Enum_Server_Buy_Prop {
		/**
		 * Keys 1 to 5 of decodeServerBuyProp, in wire order.
		 */
		public static final byte PropType = 1;// (byte) 道具类型
		public static final byte BuyType = 2;// （byte） 购买道具类型
		public static final byte PropId = 3;// (int) 道具编号
		public static final byte GameMoney = 4;// （int）剩余游戏币
		public static final byte GameGold = 5;// int 剩余金币
	}

	/**
	 * @class Enum_Server_Change_Mutil_Props 使用道具
	 */
	public final class Enum_Server_Change_Mutil_Props {
		/**
		 * Keys of decodeServerChangeMutilProps. Key 5 holds an int[] of receiver ids whose length
		 * equals the byte at key 3.
		 */
		public static final byte propId = 1;// (int) 道具id
		public static final byte senderId = 2;// int 玩家Id
		public static final byte count = 3;// int 数量
		public static final byte receiverId = 4;// int 接收ID
		public static final byte receiverId_loop = 5;
	}

	/**
	 * @class Enum_Delete_Messages 删除消息
	 */
	public final class Enum_Delete_Messages {
		/**
		 * Key 1 holds an int[] of message ids, not a single int.
		 */
		public static final byte ID = 1;// （int） 消息id
	}

	/** **********Server_BackHall 返回大厅***********/
	public final class Enum_Server_Back_Hall {
		/**
		 * Key 0 is the seat. Key 3 is filled only for a body of exactly 14 bytes.
		 */
		public static final byte SeatNo = 0;// (byte) 座次
		public static final byte PlayerId = 1;// (int) 玩家Id
		public static final byte GameMoney = 2;// int,更新玩家最新数据
		public static final byte ChampionshipFlag = 3;

	}

	/** **********Client_Add_Friend 加好友***********/
	public final class Enum_Client_Add_Friend {
		/**
		 * Type 1 sends UserId and FriendId, and type 2 sends MsId alone, matching the branches of
		 * encodeClientAddfriend.
		 */
		public static final byte Type = 1;// （int） 1:1人或多人加好友
		public static final byte UserId = 2;// （int） 用户id
		public static final byte FriendId = 3;// （int） fb好友id
		public static final byte MsId = 4;// fb用户id
	}

	/** **********Server_Add_Friend 加好友***********/
	public final class Enum_Server_Add_Friend {
		/**
		 * Both friend replies use this two-int layout, player id first.
		 */
		public static final byte PlayerId = 1;// (int) 玩家Id
		public static final byte FriendId = 2;// (int) 好友Id
	}

	/** **********Server_Add_Friend 加好友成功***********/
	public final class Enum_Server_Add_Friend_Success {
		public static final byte PlayerId = 1;// (int) 玩家Id
		public static final byte FriendId = 2;// (int) 好友Id
	}

	/** **********Client_Give_Money 赠送金额***********/
	public final class Enum_Client_Give_Money {
		/**
		 * Keys that encodeGiveMoney reads, in wire order.
		 */
		public static final byte UID = 1;// （int） fb 好友id
		public static final byte COUNT = 2;// （int） 金额
	}

	/** **********Server_Give_Money 赠送金额***********/
	public final class Enum_Server_Give_Money {
		/**
		 * Keys 1 to 9 of decodeServerGiveMoney, in wire order: a byte, three ints, two longs and
		 * three ints.
		 */
		public static final byte InTheSameRoom = 1;// byte（1） 两个人在不在同一个房间
		public static final byte SuccessMoney = 2;// byte（1） 成功多少钱
		public static final byte FailMoney = 3;// byte（1） 失败多少钱
		public static final byte LimitTodayMoney = 4;// byte（1） 当日赠送上限
		public static final byte GameMoneySender = 5;// byte（1） 送金币者 剩余多少钱
		public static final byte GameMoneyReceiver = 6;// byte（1） 受礼者 剩余多少钱
		public static final byte CurrMoneyReceiver = 7;// byte（1） 受礼者 当前金额

		public static final byte SenderId = 8;// byte（1） 赠送者ID
		public static final byte ReceiverId = 9;// byte（1） 接收者ID

	}
}
