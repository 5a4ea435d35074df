/*
 * Encrypts text with DES in CBC mode with PKCS5 padding and returns it as Base64, and decrypts
 * such Base64 back to text. Each call builds its own Cipher from the key string's bytes and the
 * shared fixed IV, so text must be decrypted with the key it was encrypted with, and any exception
 * is printed and becomes a null return.
 */
package com.baidu.galdera.core.screen.video;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    public static String encrypt(String encryptString, String encryptKey) {
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            // Both the key and the text use the platform default charset, so both sides need the
            // same default for the text to round-trip.
            byte[] encryptedData = cipher.doFinal(encryptString.getBytes());
            return Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String decryptString, String decryptKey) {
        try {
            byte[] byteMi = Base64.decode(decryptString, Base64.DEFAULT);
            IvParameterSpec zeroIv = new IvParameterSpec(iv);
            SecretKeySpec key = new SecretKeySpec(decryptKey.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            byte decryptedData[] = cipher.doFinal(byteMi);
            return new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Eight bytes, the DES block size, shared by both methods; a different IV when decrypting
     * garbles only the first block.
     */
    private static byte[] iv = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};
}
