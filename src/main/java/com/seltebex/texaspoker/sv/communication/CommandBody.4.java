package com.seltebex.texaspoker.sv.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Static routines that decode server command buffers into hash maps and
 * encode client command maps into buffers.
 */
public class CommandBody {

    /**
     * Fields are read in wire order, so the key numbers do not give positions; key 100 sits
     * between 3 and 4 in the stream. Reordering or inserting a read shifts every field after it.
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
        // Each string is preceded by a short length. The length is stored under its own key first
        // and then used to size the read, so both entries stay in the map.
        hashResult.putString((byte) 17, dis.readBuffer(hashResult.getShort((byte) 16)));

        hashResult.putShort((byte) 18, dis.readShort());
        hashResult.putString((byte) 19, dis.readBuffer(hashResult.getShort((byte) 18)));

        // Key 101 is the length of the key 102 string, which is the last field of this message.
        hashResult.putShort((byte) 101, dis.readShort());
        hashResult.putString((byte) 102, dis.readBuffer(hashResult.getShort((byte) 101)));

        dis.close();
        bais.close();
        System.gc();
        return hashResult;
    }

    /**
     * The buffer is 5 bytes: an int from key 1 followed by a byte from key 2.
     */
    public static byte[] encodeClientEnterRoom(ByteHashMap hashData)
            throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        NetworkOutputStream dos = new NetworkOutputStream(baos);
        dos.writeInt(hashData.getInt((byte) 1));
        dos.writeByte(hashData.getByte((byte) 2));
        // The bytes are taken before the streams are closed. The returned array is the only
        // result, and the caller gets no stream.
        byte[] buff = baos.toByteArray();
        dos.close();
        baos.close();
        System.gc();
        return buff;

    }

    /**
     * This decodes the room snapshot: the same leading block as the mobile login reply (with key
     * 105 in place of 100), then room settings, a player list and an optional hand state. Every
     * read depends on all earlier reads having consumed exactly their width.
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
        // The strings under keys 104 and 107 each follow their own short length, under keys 103
        // and 106.
        hashResult.putShort((byte) 103, dis.readShort());
        hashResult.putString((byte) 104, dis.readBuffer(hashResult
                .getShort((byte) 103)));
        hashResult.putShort((byte) 106, dis.readShort());
        hashResult.putString((byte) 107, dis.readBuffer(hashResult
                .getShort((byte) 106)));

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
        // The player count is a signed byte, so at most 127 entries are read. A value read as zero
        // or negative yields an empty list.
        int nCount = hashResult.getByte((byte) 34);
        ArrayList<ByteHashMap> lstPlayer = new ArrayList<ByteHashMap>();
        for (int i = 0; i < nCount; i++) {
            // Each player record is read in full before the next one starts. Key 110 is a plain
            // short between two length-prefixed strings and sizes nothing.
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
            hashPlayer.putShort((byte) 110, dis.readShort());
            hashPlayer.putShort((byte) 51, dis.readShort());
            hashPlayer.putString((byte) 52,
                    dis.readBuffer(hashPlayer.getShort((byte) 51)));
            hashPlayer.putShort((byte) 111, dis.readShort());
            hashPlayer.putString((byte) 112,
                    dis.readBuffer(hashPlayer.getShort((byte) 111)));
            lstPlayer.add(hashPlayer);
        }

        // The player list is stored even when it is empty, so key 75 is always present.
        hashResult.put((byte) 75, lstPlayer);

        // Key 54 decides whether the rest of the buffer is parsed. When it is zero or negative,
        // keys 55 to 74 are never put into the map.
        hashResult.putByte((byte) 54, dis.readByte());

        // the game state follows only when a hand is in progress
        if (hashResult.getByte((byte) 54) > 0) {
            hashResult.putByte((byte) 55, dis.readByte());
            hashResult.putByte((byte) 56, dis.readByte());
            hashResult.putByte((byte) 57, dis.readByte());
            hashResult.putByte((byte) 58, dis.readByte());
            hashResult.putByte((byte) 59, dis.readByte());
            // Key 59 counts the open cards that follow, one byte each. For example, a value of 3
            // reads the next 3 bytes into the key 60 list.
            int lenCardNum = hashResult.getByte((byte) 59);
            ArrayList<Byte> listOpenCard = new ArrayList<Byte>();
            for (int i = 0; i < lenCardNum; i++) {
                byte pokerCard = dis.readByte();
                listOpenCard.add(Byte.valueOf(pokerCard));
            }
            hashResult.put((byte) 60, listOpenCard);

            hashResult.putByte((byte) 61, dis.readByte());

            // The count variable is reused for each list, and every count is reread from the
            // stream just before its list is parsed.
            nCount = hashResult.getByte((byte) 61);

            ArrayList<ByteHashMap> lstBetInfo = new ArrayList<ByteHashMap>();
            // Each bet entry is 5 bytes: a byte under key 62 and an int under key 63.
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
            // Each pot entry is a single 8-byte long under key 66.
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
     * The message is 18 bytes: 1 + 1 + 4 + 8 + 4.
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
     * Key 3 holds the element count and key 5 holds the int array that the count sizes. The array
     * length always equals the count stored under key 3.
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
        // The loop index is a byte to match the byte count it is compared against.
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
     * The message is two ints, 8 bytes in all. The add-friend success reply below has the same
     * layout.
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
     * The base message is 13 bytes: a byte, an int and a long.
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
     * The message is a single byte under key 1.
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
     * The layout is 1 + 3×4 + 2×8 + 3×4 = 41 bytes. Shorter buffers are rejected before any key is
     * put.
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
     * The layout is two shorts, 2 + 2 = 4 bytes. Shorter input throws before decoding begins.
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

    public static ByteHashMap decodeServerOnlineReward(byte[] buff)
            throws IOException {
        // The layout is 1 + 2 + 8 + 2 = 13 bytes.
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

    public static ByteHashMap decodeServerOnlineTime(byte[] buff) throws IOException {
        // The layout is 1 + 2 = 3 bytes: a byte followed by a short.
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
     * The buffer is 3 bytes: a short from key 1 followed by a byte from key 2.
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
     * The buffer is 8 bytes, holding only the long from key 1.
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

    public static ByteHashMap decodeServerCHAMPIONSHIP_LIST(byte[] buff) throws IOException {
        ByteHashMap hashResult = new ByteHashMap();
        ByteArrayInputStream bais = new ByteArrayInputStream(buff);
        NetworkInputStream dis = new NetworkInputStream(bais);
        // The entry count is an int, unlike the byte counts in the other messages. Each entry is 2
        // + 1 + 4 + 4 + 8 = 19 bytes.
        hashResult.putInt((byte) 1, dis.readInt());
        int number = hashResult.getInt((byte) 1);
        ArrayList<ByteHashMap> number_loops = new ArrayList<ByteHashMap>();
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
        // Key 2 holds the entry list and is always set, even when the count is zero or negative.
        hashResult.put((byte) 2, number_loops);
        // The long under key 7 follows the last entry, so it is read only after the whole list has
        // been consumed.
        hashResult.putLong((byte) 7, dis.readLong());
        hashResult.putByte((byte) 8, dis.readByte());
        // The second count is a signed byte. Each of its entries is a single short under key 10,
        // collected in the key 9 list.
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


    /**
     * The reply is 14 bytes: a short, a long and an int.
     */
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

    /**
     * The reply is 10 bytes: two shorts, an int and two bytes.
     */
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

}
