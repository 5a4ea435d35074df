/*
 * Decodes a Base64 string, decrypts it with AES in ECB mode without padding using the key string's
 * bytes, and returns the first 11 plaintext bytes as an 11-character string; any failure is logged
 * and gives null.
 */
package com.baidu.iov.aiapps.common.security;

import android.util.Base64;

import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.aiapps.common.util.INoProguard;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES解密
 */
public class AESUtils implements INoProguard {

    private static final String TAG = "AESUtils";

    public static String decryptAES(String s, String key) {
        try {
            byte[] value = Base64.decode(s, Base64.NO_WRAP);
            // The key bytes come from the platform default charset and must number 16, 24 or 32,
            // otherwise init throws and null is returned.
            Key k = new SecretKeySpec(key.getBytes(), "AES");
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, k);
            byte[] b = c.doFinal(value);
            return aSCIIToConvert(b);
        } catch (Exception e) {
            DuerLog.error(TAG, e.getMessage());
            return null;
        }
    }

    private static String aSCIIToConvert(byte[] b) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            // Each byte's signed value becomes one char.
            builder.append((char) Integer.parseInt(b[i] + ""));
        }
        return builder.toString();
    }
}
