package gamebox;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the JSON bodies the game box posts: AES/CBC/PKCS5 with the MD5 of the app secret as
 * key and the MD5 of the create time (sent beside the text) as IV, given as Base64.
 */
public final class PayloadCipher {

    private PayloadCipher() {
    }

    public static String encrypt(String secret, long createTime, String message) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key = md5.digest(secret.getBytes(StandardCharsets.UTF_8));
            byte[] iv = md5.digest(String.valueOf(createTime).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
