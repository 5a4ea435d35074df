package cn.com.chinatelecom.gateway.lib.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;

/**
 * Stand-in for the carrier sign-in SDK's cipher: AES/ECB/PKCS5Padding over UTF-8 text; the text
 * forms are Base64. A failure gives null.
 */
public class CryptoUtils {
    public static byte[] encryptToBytes(String text, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String text, Key key) {
        byte[] data = encryptToBytes(text, key);
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String text, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
