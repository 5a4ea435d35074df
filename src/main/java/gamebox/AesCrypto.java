/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, building the key and
 * IV from the bytes of the two seed strings on every call. decrypt only reverses encrypt when both
 * calls get the same two seeds. Each call creates its own Cipher, so the methods share no state.
 */
package gamebox;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesCrypto.
 */

public final class AesCrypto {
    public static byte[] encrypt(String seedIv, String seedKey, byte[] raw) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final String AES = "AES"; // 加密算法名称
        // String.getBytes uses the platform default charset, and the key bytes must number 16, 24
        // or 32, otherwise init throws InvalidKeyException.
        SecretKeySpec skeySpec = new SecretKeySpec(seedKey.getBytes(), AES);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC needs a 16-byte IV, so seedIv must encode to exactly 16 bytes or init throws
        // InvalidAlgorithmParameterException.
        c.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(seedIv.getBytes()));
        return c.doFinal(raw);
    }

    public static byte[] decrypt(String seedIv, String seedKey, byte[] encryptData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final String AES = "AES"; // 加密算法名称
        SecretKeySpec skeySpec = new SecretKeySpec(seedKey.getBytes(), AES);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(seedIv.getBytes()));
        return c.doFinal(encryptData);
    }
}
