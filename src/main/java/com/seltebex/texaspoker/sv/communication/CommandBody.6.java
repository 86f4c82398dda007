package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CommandBody {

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
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		// The message body is a single 4-byte int. A shorter array makes readInt throw, assuming
		// NetworkInputStream acts like DataInputStream.
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key1, in.readInt());
		
		// Closes the wrapper and then the byte array stream. Closing a ByteArrayInputStream has no
		// effect, so this order does no harm.
		in.close();
		
		bi.close();	
	
		// Requests a full garbage collection after every message. It is only a hint to the JVM,
		// and decoding does not depend on it.
		System.gc();
		
		return byteMap;
	}
	
	
	//# 客户端用户点击统计
	public static byte[] encode_client_user_click_statistics(ByteHashMap byteMap) throws IOException
	{
		ByteArrayOutputStream bo	= new	ByteArrayOutputStream();
		
		NetworkOutputStream out	= new	NetworkOutputStream(bo);
		
		// Writes a 2-byte short and then the raw string bytes without a length of their own. The
		// receiver relies on key1 to delimit them.
		out.writeShort((short) byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key1));
		
		out.write(byteMap.getString(Enum_SERVER_ByteHashMap_Key.key2).getBytes());
		 
		// The buffer is copied out before close. Once toByteArray has returned, closing the
		// streams does not change b.
		byte[] b = bo.toByteArray();
		
		out.close();
		
		bo.close();	
		
		System.gc();
		
		return b;
		
	}
	
	
	// 服务器锦标赛开始广播
	public static ByteHashMap decode_server_championship_start_broadcast(byte[]b) throws IOException
	{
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
		ByteHashMap byteMap 	= new ByteHashMap();
		
		ByteArrayInputStream 	bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key1, in.readByte());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key2, in.readByte());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key3, in.readByte());
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key4, in.readByte());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key5, in.readInt());
		
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key6, in.readShort());
		
		// A short prefix can be negative once it is widened, for example 0xFFFF reads as -1.
		// checkLength rejects it before readBuffer is called with it.
		checkLength(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key6), bi);
		
		// Uses the stored key6 value as the byte count, so the string always spans exactly the
		// length that checkLength accepted.
		byteMap.putString(Enum_SERVER_ByteHashMap_Key.key7, in.readBuffer(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key6)));
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key8, in.readShort());
		
		checkLength(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key8), bi);
		
		byteMap.putString(Enum_SERVER_ByteHashMap_Key.key9, in.readBuffer(byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key8)));
		
		
		
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key10, in.readShort());
		
		// The third string in this message, checked and read the same way as key6/key7 and
		// key8/key9. Field order must match the sender byte for byte, because nothing on the wire
		// marks where a field starts.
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
		ByteHashMap byteMap = new ByteHashMap();
		
		ByteArrayInputStream bi	= new ByteArrayInputStream(b);
		
		NetworkInputStream	in = new 	NetworkInputStream(bi);
		
		byteMap.putByte(Enum_SERVER_ByteHashMap_Key.key1, in.readByte());
		
		byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key2, in.readInt());
		
		
		byteMap.putShort(Enum_SERVER_ByteHashMap_Key.key3, in.readShort());
		
		// Same length guard as the slot machine message. key3 gives the length of key4 and key5
		// gives the length of key6.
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
	 * Field ids for the rose hunter data reply. The decoder below stores its values under the
	 * generic keys, not under these ids.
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
	 * Reads eight ints, then one short (key9), then one int. That makes a fixed body of 8*4 + 2 +
	 * 4 = 38 bytes.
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
	 * Reads three longs, one byte, then five ints, a fixed 3*8 + 1 + 5*4 = 45 bytes.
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
	
	
	/**
	 * Reads int, byte, six ints, byte, short, int: 4 + 1 + 24 + 1 + 2 + 4 = 36 bytes.
	 */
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
	 * Reads a 45-byte header like the rose hunter message, then 4 trees of 20 bytes each, 125
	 * bytes in total.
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
		// The tree count is fixed at 4 and is not read from the stream. A sender with a different
		// count would shift every later field, since each tree takes exactly five ints, or 20
		// bytes.
		for(byte i=0; i<4; i++){
			byteMap1 = new ByteHashMap();
			
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key9 ,in.readInt());
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key10 ,in.readInt());
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key11 ,in.readInt());
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key12 ,in.readInt());
			byteMap1.putInt(Enum_SERVER_ByteHashMap_Key.key13 ,in.readInt());
			
			listTree.add(byteMap1);
		}
		// The list is stored under treeList (14), not under one of the key constants. Keys 9 to 13
		// are reused only inside each per-tree map, so they do not clash with the top-level key9
		// to key13.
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
		ByteArrayOutputStream bo=new ByteArrayOutputStream();
		
		NetworkOutputStream		out=new NetworkOutputStream(bo);
		
		
		out.writeByte(byteMap.getByte(Enum_SERVER_ByteHashMap_Key.key1));
		
		out.writeByte(byteMap.getByte(Enum_SERVER_ByteHashMap_Key.key2));
		
		out.writeLong(byteMap.getLong(Enum_SERVER_ByteHashMap_Key.key3));
		
		// key4 is sent as the length of key5, but nothing here compares it with the byte count
		// getBytes() actually gives. The caller has to keep the two in step. A value above 32767
		// is truncated by the (short) cast.
		out.writeShort((short)byteMap.getShort(Enum_SERVER_ByteHashMap_Key.key4));
		
		// getBytes() uses the platform default charset, so the byte length of a non-ASCII string
		// depends on the machine. That length is what must match key4.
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
	 * Reads two bytes and three longs, 26 bytes in total.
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
	

	public static ByteHashMap decode_server_command_first_charge_msg(byte[] b)
		throws IOException
		{
			ByteHashMap byteMap=new ByteHashMap();
			
			ByteArrayInputStream bi	=new ByteArrayInputStream(b);
			
			NetworkInputStream in=new	NetworkInputStream(bi);
			
										
			byteMap.putInt(Enum_SERVER_ByteHashMap_Key.key1, in.readInt());
			
			// The length here is a 4-byte int, not the 2-byte short used by the other string
			// fields, so a corrupt prefix can claim up to about 2 GB. This check stops that before
			// readBuffer tries to read it.
			checkLength(byteMap.getInt(Enum_SERVER_ByteHashMap_Key.key1), bi);
			
			byteMap.putString(Enum_SERVER_ByteHashMap_Key.key2, in.readBuffer(byteMap.getInt(Enum_SERVER_ByteHashMap_Key.key1)));
			
			in.close();
			
			bi.close();
			System.gc();
			
			return byteMap;


	}

	/**
	 * Guards every length-prefixed string read in this class. Callers must pass the same stream
	 * the NetworkInputStream wraps, so that available() counts the bytes still to come.
	 */
	private static void checkLength(int len, ByteArrayInputStream bi) throws IOException
	{
		// Rejects a negative length or one larger than the bytes left unread, before readBuffer
		// allocates or reads that many bytes. For example, with 10 bytes left, a length of 11 or
		// -1 throws IOException("invalid length: 11") or ("invalid length: -1"), while 0 through
		// 10 pass. Only a ByteArrayInputStream is taken, because its available() is exactly the
		// count of unread bytes.
		if (len < 0 || len > bi.available()) {
			throw new IOException("invalid length: " + len);
		}
	}

	// 坐满即玩比赛退款
	public static ByteHashMap sitAndGoMatchRefund(byte[] b) throws IOException
	{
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

	public static final class Enum_Server_Online_Reward{	
		public static final byte AwardType = 1; 				// 奖励类型
		public static final byte AwardAmount = 2; 		// 奖励数量
		public static final byte PlayerTotalAmount = 3; //玩家已领取的总数量
		public static final byte AnimationTime = 4;     //动画播放时长
	}

	public static final class Enum_Server_Online_Time{
		public static final byte Step = 1;
		public static final byte Time = 2;  // 时间
	}

	/**
	 * Unlike the classes around it this one is not static, so it is an inner class. Its static
	 * final byte constants are still reachable through the class name.
	 */
	public final class Enum_Server_Continue_Login_Reward{		
		public static final byte ContinueDays = 1; // 连续登录天数
		public static final byte RewardMoney = 2; // 奖励的游戏币的量
	}

	public static final class Enum_CLIENT_COMMAND_PLAYER_CHAMPIONSHIP_APPLY{ //报名锦标赛
		public static final byte field_id = 0x01;
		public static final byte notify_flag = 0x02;
	}
	
	public static final class Enum_SERVER_COMMAND_SEND_CHAMPIONSHIP_LIST{ //锦标赛列表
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
		public static final byte field_id = 0x01;
		/**
		 * The ids here are not in field order: apply_num is 0x03 and left_game_money is 0x02.
		 */
		public static final byte apply_num = 0x03;
		public static final byte left_game_money = 0x02;
	}
	
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING{ //锦标赛排名
		public static final byte ranking = 0x01;
		public static final byte player_num = 0x02;
		public static final byte award_money = 0x03;
		public static final byte game_status = 0x04;
		public static final byte field_type = 0x05;
		
	}
	
	public static final class Enum_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST{ //更新排名列表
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
	 * The generic keys that every encoder and decoder in this class uses. What each key means
	 * depends on the message, so the field layout is set only by the read and write order inside
	 * each method.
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
}
