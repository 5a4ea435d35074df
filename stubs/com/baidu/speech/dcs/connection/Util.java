// Stand-in for the speech SDK's long-connection byte helper (the maker's speech engine, not served): the 4-byte
// big-endian length field of a long-connection message.
package com.baidu.speech.dcs.connection;

public class Util {
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static int byteArrayToInt(byte[] b) {
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }
}
