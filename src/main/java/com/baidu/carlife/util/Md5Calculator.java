package com.baidu.carlife.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 of data given in pieces: md5Init, md5Update for each piece, md5Final, then getDigest (16 bytes). */
public class Md5Calculator {
    private MessageDigest digest;
    private byte[] result;

    public void md5Init() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        result = null;
    }

    /** Adds the first count bytes of buf. */
    public void md5Update(byte[] buf, int count) {
        digest.update(buf, 0, count);
    }

    public void md5Final() {
        result = digest.digest();
    }

    public byte[] getDigest() {
        return result;
    }

    /** The byte as two lower-case hex digits. */
    public static String byteHEX(byte b) {
        return String.format("%02x", b & 0xff);
    }
}
