/*
 * Converts between primitive integers and big-endian byte sequences, with the most significant
 * byte at the lowest index. Each width (8, 4, 2 and 1 bytes) has a form that returns a fresh
 * array, a form that writes into a caller's array at an offset, and readers that start at index
 * zero or at an offset. The Long-->Int and Int-->Short groups write only the low bytes of a wider
 * value and read them back without sign extension, so unsigned values survive the round trip. All
 * methods are static and share no state; the bytes from offset through offset+width-1 must exist,
 * except for readByteAt, which checks its index.
 */
package com.baidu.galdera.core.connect;

import com.baidu.galdera.core.GaldeRaComponent;

public class ByteConverter implements GaldeRaComponent {

    // --------------- Long ---------------------
    public static byte[] longToBytes(long i) {
        // Big-endian: result[0] holds bits 56-63, so 258 gives 00 00 00 00 00 00 01 02.
        byte[] result = new byte[8];
        result[7] = (byte) (i & 0xFF);
        result[6] = (byte) ((i >> 8) & 0xFF);
        result[5] = (byte) ((i >> 16) & 0xFF);
        result[4] = (byte) ((i >> 24) & 0xFF);
        result[3] = (byte) ((i >> 32) & 0xFF);
        result[2] = (byte) ((i >> 40) & 0xFF);
        result[1] = (byte) ((i >> 48) & 0xFF);
        result[0] = (byte) ((i >> 56) & 0xFF);
        return result;
    }

    /**
     * Fills bytes[offset..offset+7] in the same order as longToBytes and touches nothing else in
     * the array.
     */
    public static void writeLong(long i, byte[] bytes, int offset) {
        bytes[offset + 7] = (byte) (i & 0xFF);
        bytes[offset + 6] = (byte) ((i >> 8) & 0xFF);
        bytes[offset + 5] = (byte) ((i >> 16) & 0xFF);
        bytes[offset + 4] = (byte) ((i >> 24) & 0xFF);
        bytes[offset + 3] = (byte) ((i >> 32) & 0xFF);
        bytes[offset + 2] = (byte) ((i >> 40) & 0xFF);
        bytes[offset + 1] = (byte) ((i >> 48) & 0xFF);
        bytes[offset + 0] = (byte) ((i >> 56) & 0xFF);
    }

    public static long readLong(byte[] bytes) {
        long result = 0;
        // Declared long so each masked byte is widened to long before shifting; an int shifted by
        // 56 would really shift by 24, because int shift counts are taken mod 32.
        long one = 0xFF;
        // Masking with 0xFF removes the sign extension of Java's signed byte, so 0x80 contributes
        // 128 rather than -128.
        result |= ((one & bytes[0]) << 56);
        result |= ((one & bytes[1]) << 48);
        result |= ((one & bytes[2]) << 40);
        result |= ((one & bytes[3]) << 32);
        result |= ((one & bytes[4]) << 24);
        result |= ((one & bytes[5]) << 16);
        result |= ((one & bytes[6]) << 8);
        result |= ((one & bytes[7]) << 0);
        return result;
    }

    /**
     * Reads bytes[offset..offset+7] the same way readLong reads from index zero, so writeLong
     * followed by readLongAt at the same offset returns the original value.
     */
    public static long readLongAt(byte[] bytes, int offset) {
        int pos = offset;
        long result = 0;
        long one = 0xFF;
        result |= ((one & bytes[pos + 0]) << 56);
        result |= ((one & bytes[pos + 1]) << 48);
        result |= ((one & bytes[pos + 2]) << 40);
        result |= ((one & bytes[pos + 3]) << 32);
        result |= ((one & bytes[pos + 4]) << 24);
        result |= ((one & bytes[pos + 5]) << 16);
        result |= ((one & bytes[pos + 6]) << 8);
        result |= ((one & bytes[pos + 7]) << 0);
        return result;
    }

    // -----------------------INT---------------------

    public static byte[] intToBytes(int i) {
        // For example, -1 gives FF FF FF FF and 258 gives 00 00 01 02.
        byte[] result = new byte[4];
        result[3] = (byte) (i & 0xFF);
        result[2] = (byte) ((i >> 8) & 0xFF);
        result[1] = (byte) ((i >> 16) & 0xFF);
        result[0] = (byte) ((i >> 24) & 0xFF);
        return result;
    }

    public static void writeInt(int i, byte[] bytes, int offset) {
        bytes[offset + 3] = (byte) (i & 0xFF);
        bytes[offset + 2] = (byte) ((i >> 8) & 0xFF);
        bytes[offset + 1] = (byte) ((i >> 16) & 0xFF);
        bytes[offset] = (byte) ((i >> 24) & 0xFF);
    }

    public static int readInt(byte[] bytes) {
        int result = 0;
        int one = 0xFF;

        result |= ((one & bytes[3]) << 0);
        result |= ((one & bytes[2]) << 8);
        result |= ((one & bytes[1]) << 16);
        // The top byte lands in the sign bit, so FF FF FF FF reads back as -1, which makes this
        // the inverse of intToBytes for every int.
        result |= ((one & bytes[0]) << 24);

        return result;
    }

    public static int readIntAt(byte[] bytes, int offset) {
        int pos = offset;
        int result = 0;
        int one = 0xFF;

        result |= ((one & bytes[pos + 3]) << 0);
        result |= ((one & bytes[pos + 2]) << 8);
        result |= ((one & bytes[pos + 1]) << 16);
        result |= ((one & bytes[pos]) << 24);

        return result;
    }

    // -----------------------Long --> Int---------------------
    public static byte[] longToIntBytes(long i) {
        // Only the low 32 bits are kept: 0x100000001L gives 00 00 00 01, so values outside
        // 0..0xFFFFFFFF do not round trip.
        byte[] result = new byte[4];
        result[3] = (byte) (i & 0xFF);
        result[2] = (byte) ((i >> 8) & 0xFF);
        result[1] = (byte) ((i >> 16) & 0xFF);
        result[0] = (byte) ((i >> 24) & 0xFF);
        return result;
    }

    public static void writeLongAsInt(long i, byte[] bytes, int offset) {
        bytes[offset + 3] = (byte) (i & 0xFF);
        bytes[offset + 2] = (byte) ((i >> 8) & 0xFF);
        bytes[offset + 1] = (byte) ((i >> 16) & 0xFF);
        bytes[offset] = (byte) ((i >> 24) & 0xFF);
    }

    public static long readIntAsLong(byte[] bytes) {
        long result = 0;

        // The three low bytes, shifted as int, stay at most 0xFF0000 and are non-negative, so
        // widening them to long adds no sign bits.
        result |= ((0xFF & bytes[3])) << 0;
        result |= ((0xFF & bytes[2])) << 8;
        result |= ((0xFF & bytes[1])) << 16;
        // The cast to long before the shift keeps bit 31 from becoming a sign bit: FF FF FF FF
        // reads as 4294967295, where readInt gives -1.
        result |= ((long) (0xFF & bytes[0])) << 24;

        return result;
    }

    /**
     * Reads the four bytes at offset, as readIntAsLong does from index zero; it pairs with
     * writeLongAsInt at the same offset.
     */
    public static long readIntAsLongAt(byte[] bytes, int offset) {
        int pos = offset;
        long result = 0;

        result |= ((0xFF & bytes[pos + 3])) << 0;
        result |= ((0xFF & bytes[pos + 2])) << 8;
        result |= ((0xFF & bytes[pos + 1])) << 16;
        result |= ((long) (0xFF & bytes[pos + 0])) << 24;

        return result;
    }

    // ------------Short------------------------
    public static byte[] shortToBytes(short i) {
        // For example, (short) -2 gives FF FE.
        byte[] result = new byte[2];
        result[1] = (byte) (i & 0xFF);
        result[0] = (byte) ((i >> 8) & 0xFF);
        return result;
    }

    public static void writeShort(short i, byte[] bytes, int offset) {
        bytes[offset + 1] = (byte) (i & 0xFF);
        bytes[offset] = (byte) ((i >> 8) & 0xFF);
    }

    public static short readShort(byte[] bytes) {
        int result = 0;
        int one = 0xFF;

        result |= ((one & bytes[1]) << 0);
        result |= ((one & bytes[0]) << 8);

        // The int holds 0..65535, and the narrowing cast restores the sign, so FF FE gives -2.
        return (short) result;
    }

    public static short readShortAt(byte[] bytes, int offset) {
        int pos = offset;
        int result = 0;
        int one = 0xFF;

        result |= ((one & bytes[pos + 1]) << 0);
        result |= ((one & bytes[pos + 0]) << 8);

        return (short) result;
    }

    // ------------Int --> Short------------------------
    public static byte[] intToShortBytes(int i) {
        byte[] result = new byte[2];
        // Only the low 16 bits are kept: 65536 gives 00 00 and 65534 gives FF FE.
        result[1] = (byte) (i & 0xFF);
        result[0] = (byte) ((i >> 8) & 0xFF);
        return result;
    }

    public static void writeIntAsShort(int i, byte[] bytes, int offset) {
        bytes[offset + 1] = (byte) (i & 0xFF);
        bytes[offset] = (byte) ((i >> 8) & 0xFF);
    }

    public static int readShortAsInt(byte[] bytes) {
        int result = 0;
        int one = 0xFF;

        result |= ((one & bytes[1]) << 0);
        result |= ((one & bytes[0]) << 8);

        // Unlike readShort, there is no cast here, so FF FE yields 65534; this is the inverse of
        // intToShortBytes for 0..65535.
        return result;
    }

    public static int readShortAsIntAt(byte[] bytes, int offset) {
        int pos = offset;
        int result = 0;
        int one = 0xFF;

        result |= ((one & bytes[pos + 1]) << 0);
        result |= ((one & bytes[pos + 0]) << 8);

        return result;
    }

    // ------------Byte-------------------------------
    public static byte[] intToSingleByte(int i) {
        byte[] bytes = new byte[1];
        // Only the low 8 bits are kept, so 300 gives 0x2C.
        bytes[0] = (byte) (i & 0xFF);
        return bytes;
    }

    public static void writeByte(int i, byte[] bytes, int offset) {
        // the byte goes to index offset
        bytes[offset] = (byte) (i & 0xFF);
    }

    public static int readByte(byte[] bytes) {
        // The result is 0..255, so a stored (byte) 200 reads back as 200 rather than -56.
        int result = 0xFF;
        result = result & bytes[0];
        return result;
    }

    public static int readByteAt(byte[] bytes, int offset) {
        // This is the only reader that checks its index; -1 cannot be mistaken for data, because
        // valid reads return 0..255.
        if (offset < 0 || offset >= bytes.length) {
            return -1;
        }

        int result = 0;
        int pos = offset;

        result = result | (0xFF & bytes[pos]);

        return result;
    }
}
