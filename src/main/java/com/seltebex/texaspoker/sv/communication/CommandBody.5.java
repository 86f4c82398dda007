package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CommandBody {

	/**
	 * 锦标赛积分排行榜
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST(
			byte[] buffer) throws IOException {
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// The four header shorts are read in fixed order before the player list. The fourth one is
		// the number of player entries that follow.
		keyValue.putShort((byte) 0x01, in.readShort()); // [short] 积分排位
		keyValue.putShort((byte) 0x02, in.readShort()); // [short] 当前积分
		keyValue.putShort((byte) 0x03, in.readShort()); // [short] 比赛剩余总人数
		keyValue.putShort((byte) 0x04, in.readShort()); // [short] 玩家数量
		short player_num = keyValue.getShort((byte) 0x04);
		// When the count is zero or negative, no list is built and key 0x0A is never put. Callers
		// must handle that key being absent, not just empty.
		if (player_num > 0) {
			ArrayList<ByteHashMap> player_num_loops = new ArrayList<ByteHashMap>();
			for (short i = 0; i < player_num; i++) {
				ByteHashMap hashMap = new ByteHashMap();
				// Each player entry is an int, then a length-prefixed FacebookID, then a
				// length-prefixed nickname. Its size therefore varies with the two lengths.
				hashMap.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int] 玩家ID

				hashMap.putShort((byte) 0x06, in.readShort()); // [short] FacebookID长度
				// The string length is read back from the map just after storing it. The prefix
				// must be read before the bytes it sizes, because the fields are read strictly in
				// wire order.
				short fid_length = hashMap.getShort((byte) 0x06);
				hashMap.putString(Byte.valueOf((byte) 0x07),
						in.readBuffer(fid_length)); // [变长] FacebookID

				hashMap.putShort((byte) 0x08, in.readShort()); // [short] 玩家昵称字节长度
				// The nickname prefix comes only after the whole FacebookID, so reordering these
				// reads would misalign every later player entry.
				short name_length = hashMap.getShort((byte) 0x08);
				hashMap.putString(Byte.valueOf((byte) 0x09),
						in.readBuffer(name_length)); // [变长] 玩家昵称

				player_num_loops.add(hashMap);
			}
			// The list is stored under 0x0A, past the per-player keys 0x05 to 0x09.
			keyValue.put((byte) 0x0A, player_num_loops);
		}
		in.close();
		byteInput.close();
		// Every decoder and encoder in this class closes both streams and then asks for garbage
		// collection before returning.
		System.gc();
		return keyValue;
	}

	/**
	 * 广播锦标赛时间和参赛人数
	 */
	public static ByteHashMap decodeSERVER_COMMAND_CHAMPIONSHIP_BROADCAST(
			byte[] buffer) throws IOException {
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// This body is 4 bytes: a byte, a short and a byte, read in that order.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// The three longs come first and the short fields after. The whole body is 3×8 + 5×2 + 1 =
		// 35 bytes.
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

		// The big blind comes before the small blind on the wire.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		keyValue.putInt(Byte.valueOf((byte) 0x01), in.readInt()); // [int] 2元宝出租车价格
		keyValue.putInt(Byte.valueOf((byte) 0x02), in.readInt()); // [int] 4元宝出租车价格

		keyValue.putInt(Byte.valueOf((byte) 0x03), in.readInt()); // [int] 6元宝出租车价格
		keyValue.putByte((byte) 0x04, in.readByte()); // [byte] 出租车数量

		// The count is a signed byte widened to int, so at most 127 entries are read. A wire value
		// of 0x80 or above comes out negative, and then no list is built and key 0x0C is left out.
		int player_num = keyValue.getByte((byte) 0x04);
		if (player_num > 0) {
			ArrayList<ByteHashMap> player_num_loops = new ArrayList<ByteHashMap>();
			for (short i = 0; i < player_num; i++) {
				ByteHashMap hashMap = new ByteHashMap();

				// Each taxi entry starts with fixed fields: seat byte, player int and time long,
				// 13 bytes in all. The two length-prefixed strings follow.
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
			// The list key 0x0C follows the per-entry keys 0x05 to 0x0B, so it cannot clash with
			// them.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// Both fields are single bytes, making a 2-byte body.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// The bet is a long, while the pots and the win amount are ints. The body is 8 + 4 + 5×4 +
		// 4 = 36 bytes.
		keyValue.putLong((byte) 0x01, in.readLong()); // [long] 下注元宝
		keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 轮盘(比大小)数字序列
		keyValue.putByte((byte) 0x03, in.readByte()); // [byte] 玩家所下的注码(大小)
		keyValue.putByte((byte) 0x04, in.readByte()); // [byte] 奖池翻转序列
		keyValue.putByte((byte) 0x05, in.readByte()); // [byte] 转动的结果-->0(大)

		// The five pots use consecutive keys 0x06 to 0x0A, so their wire order and key order line
		// up.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// The pot keys here are 0x07 to 0x0B, one higher than the 0x06 to 0x0A used by the slot
		// result decoder. Code that reads both maps must not share one set of pot keys.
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
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		// Only key 0x06 of the map is written, so the caller must have set it. The encoded body is
		// 4 bytes.
		out.writeInt(keyValue.getInt((byte) 0x06)); // [int] 服务器ID
		// The bytes are copied out before the streams are closed. The returned array is what the
		// caller sends.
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
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		// The two ints go out in this order, giving an 8-byte body: type ID first, then value.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putShort((byte) 0x01, in.readShort()); // [short] 属性数目
		short propNum = keyValue.getShort((byte) 0x01);

		/* 得到vip卡信息 */
		byte type = 0x00;
		ArrayList<ByteHashMap> vip_card_loops = new ArrayList<ByteHashMap>();
		// Each record starts with a type byte, and that byte decides how many bytes follow. Only
		// types 0x01, 0x02 and 0x04 read a payload and add a map to the list. Any other type reads
		// nothing more, so the next loop pass takes its type byte from wherever the stream is now.
		for (int k = 0; k < propNum; k++) {
			// Key 0x02 on the outer map is overwritten on every pass, so after the loop it holds
			// only the last record's type. The type of each record is kept in its own map under
			// 0x02.
			keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 属性类别
			type = keyValue.getByte((byte) 0x02);
			switch (type) {
			case 0x01:
				ByteHashMap vipHashMap = new ByteHashMap();
				vipHashMap.put((byte) 0x02, type);
				// A type 0x01 record has two ints and two longs, 24 bytes after the type byte.
				vipHashMap.putInt(Byte.valueOf((byte) 0x04), in.readInt()); // [int] 原值
				vipHashMap.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int] 当前值
				vipHashMap.putLong((byte) 0x06, in.readLong()); // [long] 最后更新时间
				vipHashMap.putLong((byte) 0x07, in.readLong()); // [long] vip卡更新时间
				vip_card_loops.add(vipHashMap);
				break;
			case 0x02:
				ByteHashMap vipHashMap2 = new ByteHashMap();
				vipHashMap2.put((byte) 0x02, type);
				// A type 0x02 record has two ints and three longs, 32 bytes after its type byte.
				// Its times go under 0x06, 0x08 and 0x09 instead of 0x07.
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
				// A type 0x04 record carries only one int, stored under 0x0A.
				vipHashMap3.putInt(Byte.valueOf((byte) 0x0A), in.readInt()); // [int] 宝箱次数

				vip_card_loops.add(vipHashMap3);
				break;
			default:
				break;
			}
		}
		// The list is stored even when the count is zero or negative, so key 0x03 is always
		// present here. This differs from the player-list decoders, which leave their list key
		// out.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putByte((byte) 0x02, in.readByte()); // [byte] 属性类别
		byte type = keyValue.getByte((byte) 0x02);
		switch (type) {
		// Type 1 stores its activation times under 0x07 and 0x0C, while type 2 uses 0x08 and 0x09.
		// Readers must pick the keys by the type in 0x02. For any other type only 0x02 is set.
		case 1:
			keyValue.put((byte) 0x02, type);
			keyValue.putInt(Byte.valueOf((byte) 0x05), in.readInt()); // [int] 年月日
			keyValue.putByte((byte) 0x0B, in.readByte()); // [byte] 状态，是否激活
			keyValue.putLong((byte) 0x07, in.readLong()); // [long] 激活时间
			keyValue.putLong((byte) 0x0C, in.readLong()); // [long] 激活结束时间

			// This field comes after the two longs. Together with the earlier fields that is 4 + 1
			// + 8 + 8 + 4 = 25 bytes after the type byte.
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
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		// This writes 5 bytes: one type byte and one int. They use the same keys 0x02 and 0x05
		// that the activation decoder reads.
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
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		// Only key 0x01 is sent, as a 4-byte body.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		// The hand type is read as a short, the same width as in the hand decoder above.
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
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);

		// The chosen hand type goes out as a 2-byte short, the same width the server uses for hand
		// types in the decoders above.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// The two card bytes follow the player ID directly. The body is 6 bytes.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// The level is the only byte among these fields. The body is 1 + 7×4 + 8 = 37 bytes.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);

		// The online time is a single byte, so it holds at most 127 before it turns negative.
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
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(byteOut);
		// This body is a single byte taken from key 0x01.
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
		ByteHashMap keyValue = new ByteHashMap();
		ByteArrayInputStream byteInput = new ByteArrayInputStream(buffer);
		NetworkInputStream in = new NetworkInputStream(byteInput);
		keyValue.putByte((byte) 0x01, in.readByte()); // [byte] 用户在房间红利ID
		keyValue.putInt(Byte.valueOf((byte) 0x02), in.readInt()); // [int] 当前正式桌角色
		keyValue.putInt(Byte.valueOf((byte) 0x03), in.readInt()); // [int] 小丑用户角色
		// The length is read into a local first and then stored, so the same value sizes the
		// string read that follows.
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
		// This int is read only after all three length-prefixed strings and the five card bytes,
		// so its offset depends on those lengths.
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

}
