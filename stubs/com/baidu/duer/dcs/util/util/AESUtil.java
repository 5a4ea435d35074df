package com.baidu.duer.dcs.util.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the DuerOS SDK's AES helper (AES/CBC/PKCS5 with the given key and iv); an unusable
 * key gives an empty result.
 */
public class AESUtil {
    public static byte[] encrypt(String key, String iv, byte[] content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(content);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
