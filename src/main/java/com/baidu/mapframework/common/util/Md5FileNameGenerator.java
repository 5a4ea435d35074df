/*
 * Turns a key into a file name by hashing the key's default-charset bytes with MD5, reading the
 * digest as a signed integer, making it non-negative and writing it in base 36.
 */
package com.baidu.mapframework.common.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 实现基于文件名的md5算法
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final String HASH_ALGORITHM = "MD5";
    /**
     * Base 36 writes names with digits 0-9 and letters a-z.
     */
    private static final int RADIX = 10 + 26; // 10 digits + 26 letters

    @Override
    public String generate(String md5Key) {
        byte[] md5 = getMD5(md5Key.getBytes());
        // The digest is read as two's-complement, so a first byte of 0x80 or more gives a negative
        // value, and abs() keeps a minus sign out of the name.
        BigInteger bi = new BigInteger(md5).abs();
        return bi.toString(RADIX);
    }

    private byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
        }
        return hash;
    }
}
