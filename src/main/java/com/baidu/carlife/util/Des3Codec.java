/*
 * Triple-DES text codec: encode turns UTF-8 text into lowercase hex ciphertext, and decode
 * reverses it. Both use CBC with PKCS5 padding and an IV taken from the iv constant's bytes. Both
 * rebuild the key from the caller's string on every call, so the same key string must be given to
 * both sides.
 */
package com.baidu.carlife.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3Codec {
    private final static String encoding = "utf-8";
    private final static String iv = "01234567";

    public static String encode(String info, String key) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes and throws InvalidKeyException otherwise. The
        // bytes come from the platform default charset, unlike the UTF-8 used for the text.
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);

        // With PKCS5 padding the ciphertext length is the next multiple of 8 above the text
        // length. For example, 5 text bytes become 8, giving 16 hex characters.
        byte[] encryptedData = cipher.doFinal(info.getBytes(encoding));
        return toHex(encryptedData);
    }


    public static String decode(String info, String key) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);

        // A wrong key or damaged hex usually fails here with a padding exception rather than
        // returning garbage.
        byte[] decryptedData = cipher.doFinal(hexToBytes(info));
        return new String(decryptedData, encoding);
    }

    /**
     * Each byte is masked to 0..255 and written as two lowercase hex digits. For example, -1
     * becomes "ff" and 10 becomes "0a" through the leading zero.
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            int val = b & 0xFF;
            if (val < 0x10) sb.append("0");
            sb.append(Integer.toHexString(val));
        }
        return sb.toString();
    }

    /**
     * Reads two characters per byte, so "0aff" gives {10, -1}. An odd trailing character is
     * ignored, and a non-hex character throws NumberFormatException.
     */
    public static byte[] hexToBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 1) + str.substring(2 * i + 1, 2 * i + 2), 16);
        }
        return bytes;
    }
}
