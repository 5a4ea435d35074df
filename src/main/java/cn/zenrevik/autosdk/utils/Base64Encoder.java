/*
 * Encodes bytes as standard Base64 text with '=' padding, using an alphabet table built once in
 * the static initializer. DECODE_TABLE maps each of the 128 ASCII codes to its sextet value, or -1
 * for characters outside the alphabet.
 */
package cn.zenrevik.autosdk.utils;

public final class Base64Encoder {
    public static final String key = "mobile";

    private static char[] ALPHABET = new char[64];
    private static byte[] DECODE_TABLE;

    static {
        // Fills the 64 slots in order A-Z, a-z, 0-9, '+', '/', so a sextet value indexes its
        // character directly.
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            ALPHABET[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            ALPHABET[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            ALPHABET[i++] = c;
        }
        ALPHABET[i++] = '+';
        ALPHABET[i++] = '/';

        DECODE_TABLE = new byte[128];
        for (i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 0; i < 64; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }

    public static char[] encode(byte[] in, int len) {
        // For len = 1, blocks = 1 and mod = 2, so the output is two characters followed by "==";
        // len = 2 gives mod = 3 and one '='; len = 3 gives mod = 4 and no padding.
        int blocks = (len + 2) / 3;
        int mod = (len * 4 + 2) / 3;// output length without padding
        char[] out = new char[blocks * 4];
        int inIndex = 0, outIndex = 0;
        while (inIndex < len) {
            // retrieve 3 octets, masked to avoid sign extension
            int oct1 = in[inIndex++] & 0xff;
            int oct2 = inIndex < len ? in[inIndex++] & 0xff : 0;
            int oct3 = inIndex < len ? in[inIndex++] & 0xff : 0;
            // convert to 4 sextets
            int g1 = oct1 >>> 2;
            int g2 = ((oct1 & 0x3) << 4) | (oct2 >>> 4);
            int g3 = ((oct2 & 0xf) << 2) | (oct3 >>> 6);
            int g4 = oct3 & 0x3f;
            // encode
            out[outIndex++] = ALPHABET[g1];
            out[outIndex++] = ALPHABET[g2];
            // Positions at or beyond mod come from zero-filled missing input bytes, so they are
            // written as '=' instead.
            out[outIndex] = outIndex < mod ? ALPHABET[g3] : '=';
            outIndex++;
            out[outIndex] = outIndex < mod ? ALPHABET[g4] : '=';
            outIndex++;
        }
        return out;
    }
}
