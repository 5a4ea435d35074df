/*
 * Holds the two-byte marker that starts each HybridCipher message.
 */
package gamebox;

public final class RsaHeader {

    public static final byte[] header = new byte[]{(byte) 0xFF, 0x7C};
}
