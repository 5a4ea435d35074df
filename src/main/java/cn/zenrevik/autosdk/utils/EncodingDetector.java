/*
 * Turns a byte buffer into a String by choosing its charset. A known leading byte prefix is
 * checked first, then well-formed UTF-8 multi-byte sequences, then the caller's charset or the
 * platform default. Each decode call resets detectedEncoding and sets it only when a prefix or the
 * UTF-8 check decided the charset.
 */
package cn.zenrevik.autosdk.utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class EncodingDetector {
    private static final byte[] UTF16BE_BOM = new byte[]{-2, -1};
    private static final byte[] UTF16LE_BOM = new byte[]{-1, -2};
    private static final byte[] UTF8_BOM = new byte[]{-17, -69, -65};
    /**
     * Maps a charset name to its identifying prefix. Two UTF-8 spellings share one array, so
     * either name may be reported for the same input.
     */
    protected static Map bomMap;
    private String detectedEncoding;
    private boolean detectedFlag = false;

    static {
        EncodingDetector.bomMap = new HashMap();
        EncodingDetector.bomMap.put("UTF-8", EncodingDetector.UTF8_BOM);
        EncodingDetector.bomMap.put("UTF8", EncodingDetector.UTF8_BOM);
        EncodingDetector.bomMap.put("UTF-16BE", EncodingDetector.UTF16BE_BOM);
        EncodingDetector.bomMap.put("UTF-16LE", EncodingDetector.UTF16LE_BOM);
    }

    /**
     * A shorter array returns false, and an empty array2 returns true.
     */
    private static boolean startsWith(final byte[] array, final byte[] array2) {
        for (int i = 0; i < array2.length; ++i) {
            if (i + 0 == array.length || array[i + 0] != array2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans only the first n bytes. A lead byte with its top two bits set must be followed by one
     * 10xxxxxx byte per extra leading one bit, so 0xC3 0xA9 passes and 0xC3 0x41 fails. Pure ASCII
     * returns false, because b turns true only after a complete sequence.
     */
    private static boolean isValidUtf8(final byte[] array, final int n) {
        if (startsWith(array, EncodingDetector.UTF8_BOM)) {
            return true;
        }
        boolean b = false;
        int next;
        for (int i = 0; i < 0 + n; next = i + 1, i = next) {
            if ((array[i] & 0xC0) == 0xC0) {
                // count the leading one bits of the lead byte to get the sequence length
                int j;
                for (j = 2; j < 8 && (1 << 7 - j & array[i]) != 0x0; ++j) {
                }
                for (int k = 1; k < j; ++k) {
                    if (i + k >= n || (array[i + k] & 0xC0) != 0x80) {
                        b = false;
                        return b;
                    }
                }
                b = true;
            }
        }
        return b;
    }

    /**
     * A matched prefix is skipped by shortening the span, so n must be at least its length.
     * HashMap iteration order decides which name is reported when names share a prefix.
     */
    public final String decode(final byte[] array, final int n, String s) throws UnsupportedEncodingException {
        if (s == null) {
            s = System.getProperty("file.encoding");
        }
        this.detectedEncoding = null;
        for (final Map.Entry entry : (Set<Map.Entry>) EncodingDetector.bomMap.entrySet()) {
            final byte[] array2 = (byte[]) entry.getValue();
            if (startsWith(array, array2)) {
                final String detectedEncoding = (String) entry.getKey();
                this.detectedEncoding = detectedEncoding;
                return new String(array, 0 + array2.length, n - array2.length, detectedEncoding);
            }
        }
        utf8Check:
        {
            if (!isValidUtf8(array, n)) {
                break utf8Check;
            }
            this.detectedEncoding = "UTF-8";
            return new String(array, 0, n, this.detectedEncoding);
        }
        return new String(array, 0, n, s);
    }
}
