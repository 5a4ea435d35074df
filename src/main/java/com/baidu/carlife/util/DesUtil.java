/*
 * Encrypts and decrypts text with Triple-DES ("desede", CBC mode, PKCS5 padding) under a
 * caller-supplied key string, and exchanges the ciphertext as lowercase hex. encrypt and decrypt
 * build the key and the fixed IV the same way, so text encrypted with key K comes back from
 * decrypt only when the same K is used. bytesToHex and hexToBytes convert between the cipher bytes
 * and the hex text.
 */
package com.baidu.carlife.util;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil {

    /**
     * Eight characters, giving the 8-byte IV that CBC over a DES block needs. Both directions must
     * use the same value, or the first block decrypts wrongly.
     */
    private static final String IV = "01234567";
    private static final String CHARSET = "utf-8";
    /**
     * 3DES算法，加密
     *
     * @param data 待加密字符串
     * @param key  加密密钥
     * @return 加密后数据的16进制字符串
     * @throws Exception 异常
     */
    public static String encrypt(String data, String key) throws Exception {
        SecretKey secretKey=null;
        AlgorithmParameterSpec param=null;
        byte[] encryptedData=null;
        // DESedeKeySpec uses the first 24 bytes of the key's default-charset bytes; a shorter key
        // throws InvalidKeyException.
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        secretKey = factory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        param = new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, param);
        // Padding makes the output a multiple of 8 bytes. For example, 5 bytes of UTF-8 input pad
        // to 8 bytes, which bytesToHex turns into 16 hex characters.
        encryptedData = cipher.doFinal(data.getBytes(CHARSET));
        return bytesToHex(encryptedData);
    }

    /**
     * 3DES算法，解密
     *
     * @param data 待解密的16进制字符串
     * @param key  解密密钥
     * @return 解密后的字符串
     * @throws Exception 异常
     */
    public static String decrypt(String data, String key) throws Exception {
        SecretKey secretKey=null;
        AlgorithmParameterSpec param=null;
        byte[] encryptedData=null;
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
        secretKey = factory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        param = new IvParameterSpec(IV.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKey, param);
        // Throws if the hex does not decode to whole 8-byte blocks or the padding check fails, as
        // happens with a wrong key.
        byte[] bytes=cipher.doFinal(hexToBytes(data));
        return new String(bytes, "utf-8");
    }
    
    /**
     * 字节 --> 16进制
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff maps a negative byte into 0..255, e.g. -85 becomes 171, written
            // "ab". Values below 16 get a leading zero, so every byte takes exactly two
            // characters.
            int value = b & 0xff;
            if (value < 16) {
                builder.append("0");
            }
            String hexString = Integer.toHexString(value);
            builder.append(hexString);
        }
        return builder.toString();
    }

    
    /**
     * 16进制 --> 字节
     */
    public static  byte[] hexToBytes(String hex) {
        // Two characters make one byte; with an odd length the last character is dropped. A pair
        // that is not hex throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 1) + hex.substring(i * 2 + 1, i * 2 + 2), 16);
        }
        return result;
    }
}
