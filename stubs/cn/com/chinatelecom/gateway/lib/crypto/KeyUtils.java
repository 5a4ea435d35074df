package cn.com.chinatelecom.gateway.lib.crypto;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/** Stand-in for the carrier sign-in SDK's key helper: the given bytes as an AES key. */
public class KeyUtils {
    public static Key decodeKey(byte[] key) {
        return new SecretKeySpec(key, "AES");
    }
}
