package cn.zenrevik.autosdk.utils;

public final class ByteUtils {
    public static final int BUFFER_SIZE = 2048;

    public static int toIntLittleEndian(byte[] bytes) {
        int len = 4;
        int result = 0;
        int n = (Math.min(len, 4)) - 1;
        for (n = n; n >= 0; n--) {
            int i = 0xFF & bytes[n];
            result <<= 8;
            result |= i;
        }
        return result;
    }

    /**
     * Finds the first occurrence of the first two bytes of the pattern in the text.
     *
     * @param textElements array searched
     * @param textOffset index to start searching from
     * @param pattern bytes looked for; only the first two are compared
     * @return index of the occurrence, or -1
     */
    public static int indexOf(byte[] textElements, int textOffset, byte[] pattern) {

        if (textElements == null) {
            throw new NullPointerException("source or target array is null!");
        }

        int sourceOffset = 0;
        int sourceCount = textElements.length;
        int targetOffset = 0;
        int targetCount = 2;
        int fromIndex = textOffset;
        if (sourceCount <= 0 || sourceCount + sourceOffset < targetCount) {
            return -1;
        }
        final int first = targetOffset;
        final int last = targetOffset + targetCount - 1;
        final int max = sourceOffset + (sourceCount - targetCount);
        startSearchForFirstChar:
        for (int i = sourceOffset + fromIndex; i <= max; i++) {
            /* Look for first character. */
            if (textElements[i] != pattern[first]) {
                while (++i <= max && textElements[i] != pattern[first]) {}
            }
            /* Found first character, now look at the rest of the pattern */
            if (i <= max) {
                int j = i + 1;
                final int end = j + targetCount - 1;
                for (int k = first + 1; j < end; j++, k++) {
                    if (textElements[j] != pattern[k]) {
                        continue startSearchForFirstChar;
                    }
                }
                return i - sourceOffset;// Found the whole pattern
            }
        }
        return -1;
    }
}
