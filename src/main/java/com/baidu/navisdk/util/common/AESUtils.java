/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using the caller's key and
 * one fixed IV for both directions, and carries the ciphertext as Base64 text. encrypt turns UTF-8
 * text into Base64 and decrypt reverses it, so text only decrypts with the key it was encrypted
 * with.
 */
package com.baidu.navisdk.util.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Title: AESUtils
 * @Description: AES加解密工具类
 */
public class AESUtils {

    private static final String ALGORITHM = "AES/CBC/PKCS5PADDING";// 默认的加密算法
    private static final String AES = "AES";
    private static final String UTF = "utf-8";
    /**
     * Since the IV never changes, the same key and content always give the same ciphertext.
     */
    private static String ivParameter = "7777889654578967";

    /**
     * AES加密
     *
     * @param key     加密key
     * @param content 需要加密的内容
     */
    public static String encrypt(String key, String content) throws Exception {
        // The key's bytes must be 16, 24 or 32 long for AES, or init throws.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), AES);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
        byte[] b = cipher.doFinal(content.getBytes(UTF));
        return base64Encrypt(b);
    }

    /**
     * AES解密
     *
     * @param key     解密key
     * @param content 加密内容
     */
    public static String decrypt(String key, String content) throws Exception {
        //使用默认的ALGORITHM进行解密
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), AES);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
        // Base64 is decoded first; a wrong key or damaged text usually fails on padding and
        // throws.
        byte[] result = cipher.doFinal(base64Decrypt(content));
        return new String(result, UTF);
    }

    public static String base64Encrypt(String word) {
        return base64Encrypt(word.getBytes());
    }

    public static String base64Encrypt(byte[] word) {
        return new String(Base64.encode(word, Base64.DEFAULT));
    }

    public static byte[] base64Decrypt(String word) {
        return Base64.decode(word.getBytes(), Base64.DEFAULT);
    }

}
