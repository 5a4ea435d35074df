/*
 * Converts between bytes and standard Base64 text that uses the A–Z, a–z, 0–9, '+', '/' alphabet
 * and '=' padding. decode ignores line feeds, carriage returns, spaces and tabs anywhere in the
 * input and returns null on any other character outside the alphabet. It emits three bytes per
 * four symbols, plus one or two bytes for a padded tail. encode writes four symbols per three
 * input bytes, a line feed after every 76 symbols, and pads a one- or two-byte tail with '='.
 */
package gamebox;

import java.io.UnsupportedEncodingException;

public final class Base64Util {
    private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    /**
     * Input shorter than four bytes gives an empty array before anything is read. The buffer holds
     * three bytes per four input bytes, which is enough because whitespace and padding only shrink
     * the output. The result is copied down to the bytes actually written.
     */
    public static byte[] decode(byte[] data) {
        int length = data.length;
        int capacity = (length / 4) * 3;
        if (capacity == 0) {
            return new byte[0];
        }
        byte[] buffer = new byte[capacity];
        int end = data.length;
        int padding = 0;
        // Skip trailing whitespace and count the trailing '=' padding characters
        while (true) {
            // 10, 13, 32 and 9 are LF, CR, space and tab, and 61 is '='. end stops before all of
            // them, so the main loop never sees the padding.
            byte b = data[end - 1];
            if (b != 10 && b != 13 && b != 32 && b != 9) {
                if (b != 61) {
                    break;
                }
                padding++;
            }
            end--;
        }
        int bits = 0;
        int count = 0;
        int pos = 0;
        // Each symbol maps to its 6-bit value: 'A'–'Z' to 0–25, 'a'–'z' to 26–51, '0'–'9' to
        // 52–61, '+' to 62 and '/' to 63.
        for (int i = 0; i < end; i++) {
            int c = data[i];
            if (!(c == 10 || c == 13 || c == 32 || c == 9)) {
                if (c >= 65 && c <= 90) {
                    c -= 65;
                } else if (c >= 97 && c <= 122) {
                    c -= 71;
                } else if (c >= 48 && c <= 57) {
                    c += 4;
                } else if (c == 43) {
                    c = 62;
                } else if (c == 47) {
                    c = 63;
                } else {
                    return null;
                }
                // Six bits are shifted in per symbol, and after every fourth symbol the low 24
                // bits hold three bytes. Example: "TWFu" gives 19, 22, 5, 46, so bits = 0x4D616E
                // and the bytes 0x4D 0x61 0x6E are written. Older bits pushed above bit 23 are
                // never read, so bits is not cleared between groups.
                bits = c | (bits << 6);
                if (count % 4 == 3) {
                    int p1 = pos + 1;
                    buffer[pos] = (byte) ((16711680 & bits) >> 16);
                    int p2 = p1 + 1;
                    buffer[p1] = (byte) ((65280 & bits) >> 8);
                    pos = p2 + 1;
                    buffer[p2] = (byte) (bits & 255);
                }
                count++;
            }
        }
        // A padded tail leaves two or three symbols in bits, and shifting by six per '=' lines
        // them up as a full group. Example: "TWE=" leaves 19, 22, 4, which shift by 6 to 0x4D6100
        // and give 0x4D and 0x61. One '=' yields two bytes, two yield one.
        if (padding > 0) {
            int shifted = bits << padding * 6;
            int p1 = pos + 1;
            buffer[pos] = (byte) ((shifted & 16711680) >> 16);
            if (padding == 1) {
                pos = p1 + 1;
                buffer[p1] = (byte) ((shifted & 65280) >> 8);
            } else {
                pos = p1;
            }
        }
        byte[] result = new byte[pos];
        System.arraycopy(buffer, 0, result, 0, pos);
        return result;
    }

    /**
     * Capacity is four symbols per three bytes, plus one slot per 76-symbol line break, plus 3 for
     * the rounding of a padded tail; for example, 3 bytes need 4 symbols in a buffer of 7.
     * charsetName only turns the ASCII symbols into a String.
     */
    public static String encode(byte[] data, String charsetName) throws UnsupportedEncodingException {
        int breaks;
        int capacity = ((data.length * 4) / 3) + ((((data.length * 4) / 3) / 76) + 3);
        byte[] buffer = new byte[capacity];
        int pos = 0;
        int lineBreaks = 0;
        // Only whole three-byte groups are handled here; a trailing one or two bytes go to the
        // switch below.
        for (int i = 0; i < data.length - (data.length % 3); i += 3) {
            int p1 = pos + 1;
            buffer[pos] = ALPHABET[(byte) ((data[i] & 255) >> 2)];
            int p2 = p1 + 1;
            buffer[p1] = ALPHABET[((data[i] & 3) << 4) | ((data[i + 1] & 255) >> 4)];
            int p3 = p2 + 1;
            buffer[p2] = ALPHABET[((data[i + 1] & 15) << 2) | ((data[i + 2] & 255) >> 6)];
            pos = p3 + 1;
            buffer[p3] = ALPHABET[(byte) (data[i + 2] & 63)];
            // Insert a line feed after every 76 output characters
            if ((pos - lineBreaks) % 76 == 0 && pos != 0) {
                // pos minus lineBreaks counts symbols only, so earlier line feeds do not shift the
                // break point; 57 input bytes give 76 symbols and one line feed.
                buffer[pos] = 10;
                breaks = lineBreaks + 1;
                pos++;
            } else {
                breaks = lineBreaks;
            }
            lineBreaks = breaks;
        }
        // A one-byte tail becomes two symbols plus "==", and a two-byte tail three symbols plus
        // "=": "M" encodes to "TQ==" and "Ma" to "TWE=".
        switch (data.length % 3) {
            case 1: {
                int last = data.length - 1;
                int p1 = pos + 1;
                buffer[pos] = ALPHABET[(data[last] & 255) >> 2];
                int p2 = p1 + 1;
                buffer[p1] = ALPHABET[(data[last] & 3) << 4];
                int p3 = p2 + 1;
                buffer[p2] = 61;
                pos = p3 + 1;
                buffer[p3] = 61;
                break;
            }
            case 2: {
                int first = data.length - 2;
                int p1 = pos + 1;
                buffer[pos] = ALPHABET[(data[first] & 255) >> 2];
                int p2 = p1 + 1;
                buffer[p1] = ALPHABET[((data[first] & 3) << 4) | ((data[first + 1] & 255) >> 4)];
                int p3 = p2 + 1;
                buffer[p2] = ALPHABET[(data[first + 1] & 15) << 2];
                pos = p3 + 1;
                buffer[p3] = 61;
                break;
            }
            default:
                break;
        }
        return new String(buffer, 0, pos, charsetName);
    }
}
