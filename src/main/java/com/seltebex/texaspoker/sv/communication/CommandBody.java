package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static codec mapping numeric command ids to decoders and encoders; all room-list assembly state
 * is static, so room-list decoding is not safe to run from more than one thread at once.
 */
public class CommandBody {
	private static final String TAG = "CommandBody";
	public static final int MAX_ROOM_NUM = 50;
	private static int roomListTimestamp = 0;
	private static boolean isReceiveEnd = false;
	private static ArrayList<ByteHashMap> aryRoom = null;
	private static ByteHashMap roomListResult = null;
	static {
		roomListResult = new ByteHashMap();
	}

	/**
	 * Returns null for an unknown command id, for a room-list packet that is not the last of its
	 * sequence, and when a decoder throws IOException.
	 */
	public static ByteHashMap decode(short command, byte[] commandDate) {
		ByteHashMap result = null;
		try {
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
			// Both 16384 and 24576 carry an error number and share one decoder.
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
			// Three different ids share one championship-list decoder, so the result keys must
			// match for all three.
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

				// The static room-list state is cleared only when the final packet arrives; an
				// interrupted sequence leaves earlier packets' data in place for the next one.
				case 24584:
				// the room list arrives in several packets; only the last one yields the result
				decodeServerRoomListNew(commandDate);
				// After a completed list is handed out, roomListResult is set to null and the
				// static initializer does not run again, so the next room-list sequence relies on
				// decodeServerRoomListNew to create a fresh map.
				if (isReceiveEnd) {
					result = roomListResult;
					isReceiveEnd = false;
					aryRoom = null;
					roomListTimestamp = 0;
					roomListResult = null;
				}

			break;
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
			// There is no break here, so 16579 falls through into default; adding a case between
			// them would also run that case's code for 16579.
			default:
				break;
			}
		} catch (IOException e) {
			// a broken packet decodes to null
		}
		return result;
	}

	/**
	 * Returns null for an unknown command id or when encoding throws IOException, so callers must
	 * check before sending.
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
			// Both ids produce the same login body from the same keys.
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
	 * Writes an int from key 0, then seven length-prefixed strings from keys 1/2, 3/4, up to
	 * 15/16, each a short length followed by the raw bytes.
	 */
	public static byte[] encodeFacebookLogin(ByteHashMap data) throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		NetworkOutputStream baos = new NetworkOutputStream(byteArrayOutputStream);
		baos.writeInt(data.getInt((byte) 0));
		// Only this first string is skipped when its length is zero; keys 4 to 16 are always read
		// and written, so each must hold a non-null string even when its length is zero.
		short jsonLen = data.getShort((byte) 1);
		baos.writeShort(jsonLen);
		if (jsonLen != 0) {
			// getBytes() uses the platform default charset, so the bytes written may not match the
			// length in key 1 unless the caller computed it with the same charset, for example a
			// 5-character ASCII string gives 5 bytes but non-ASCII text gives more.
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

		// The bytes are taken before close(); closing a ByteArrayOutputStream does not discard its
		// contents, so the order only matters if NetworkOutputStream buffers, and then it would
		// need a flush first.
		byte[] bytesBuffer = byteArrayOutputStream.toByteArray();
		baos.close();
		byteArrayOutputStream.close();
		// A full GC request on every encode; it has no effect on the returned bytes.
		System.gc();
		return bytesBuffer;
		}

	/**
	 * Body is two ints in key order 1 then 2, eight bytes in total.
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
     * Body is each id as a 4-byte int with no count prefix, so the receiver infers the count from
     * the body length, e.g. 3 ids give 12 bytes; an empty array gives an empty body.
     */
    public static byte[] encodeDeleteMessages(ByteHashMap data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        NetworkOutputStream baos = new NetworkOutputStream(byteArrayOutputStream);
        // Key 1 must hold an int[]; any other type throws ClassCastException, which the
        // IOException catch in encode does not handle.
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


}
