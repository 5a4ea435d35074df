package cn.zenrevik.autosdk.utils;

/**
 * The catalogue query cipher: the query's bytes XORed with the SDK's key, repeated along them.
 */
public final class LocalMapDownloadManager {
    public static final byte[] key = Base64Encoder.key.getBytes();
    public static final int keyLength = key.length;

    private LocalMapDownloadManager() {
    }

    /** The first length bytes of data, enciphered (the same call deciphers them). */
    public static byte[] encrypt(byte[] data, int length, byte[] key) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
