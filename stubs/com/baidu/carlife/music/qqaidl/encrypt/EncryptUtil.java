package com.baidu.carlife.music.qqaidl.encrypt;

/**
 * Stands in for the music app partner's RSA helper: it signs the caller-identity time stamp and the
 * auth nonce with the partner key pair, which the code does not hold. Without a key nothing is
 * encrypted, nothing decrypts and no sign verifies, so the QQ Music authorisation never passes here.
 */
public final class EncryptUtil {

    private EncryptUtil() {
    }

    public static String encrypt(String plain) {
        return null;
    }

    public static String decrypt(String cipher) {
        return null;
    }

    public static boolean verifySign(String sign, String nonce) {
        return false;
    }
}
