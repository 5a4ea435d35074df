package com.baidu.mapframework.commonlib.asynchttp;

/**
 * Chunk-wise base-64 coders for Base64OutputStream. Flags as android.util.Base64's: 1 no padding, 2 no line
 * wrap, 4 CRLF line ends, 8 URL-safe alphabet (16, no close, is the stream's own).
 */
public class Base64 {
    private static final byte[] STANDARD =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] URL_SAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

    /** One coder: process writes the coded bytes to output, op is how many it wrote. */
    abstract static class Coder {
        byte[] output;
        int op;

        abstract boolean process(byte[] input, int offset, int len, boolean finish);

        abstract int maxOutputSize(int len);
    }

    static class Encoder extends Coder {
        private static final int LINE_GROUPS = 19;
        private final byte[] alphabet;
        private final boolean padding;
        private final boolean wrap;
        private final boolean crlf;
        private final byte[] tail = new byte[2];
        private int tailLen;
        private int lineGroups;

        Encoder(int flags, byte[] output) {
            this.output = output;
            alphabet = (flags & 8) != 0 ? URL_SAFE : STANDARD;
            padding = (flags & 1) == 0;
            wrap = (flags & 2) == 0;
            crlf = (flags & 4) != 0;
        }

        @Override
        int maxOutputSize(int len) {
            return (len + tailLen) * 8 / 5 + 10;
        }

        @Override
        boolean process(byte[] input, int offset, int len, boolean finish) {
            op = 0;
            int end = offset + len;
            int i = offset;
            while (tailLen + (end - i) >= 3) {
                int b0 = tailLen > 0 ? tail[0] : input[i++];
                int b1 = tailLen > 1 ? tail[1] : input[i++];
                int b2 = input[i++];
                tailLen = 0;
                group(((b0 & 0xff) << 16) | ((b1 & 0xff) << 8) | (b2 & 0xff), 4);
            }
            while (i < end) {
                tail[tailLen++] = input[i++];
            }
            if (finish) {
                if (tailLen > 0) {
                    int v = (tail[0] & 0xff) << 16 | (tailLen > 1 ? (tail[1] & 0xff) << 8 : 0);
                    group(v, tailLen + 1);
                    tailLen = 0;
                }
                if (wrap && lineGroups > 0) {
                    lineEnd();
                }
            }
            return true;
        }

        /** Writes the first count characters of a 24-bit group (padded to 4 when padding is on). */
        private void group(int v, int count) {
            for (int k = 0; k < 4; k++) {
                if (k < count) {
                    output[op++] = alphabet[(v >> (18 - 6 * k)) & 0x3f];
                } else if (padding) {
                    output[op++] = '=';
                }
            }
            if (wrap && ++lineGroups == LINE_GROUPS) {
                lineEnd();
            }
        }

        private void lineEnd() {
            if (crlf) {
                output[op++] = '\r';
            }
            output[op++] = '\n';
            lineGroups = 0;
        }
    }

    static class Decoder extends Coder {
        private final boolean urlSafe;
        private int value;
        private int count;
        private boolean ended;

        Decoder(int flags, byte[] output) {
            this.output = output;
            urlSafe = (flags & 8) != 0;
        }

        @Override
        int maxOutputSize(int len) {
            return len * 3 / 4 + 10;
        }

        @Override
        boolean process(byte[] input, int offset, int len, boolean finish) {
            op = 0;
            for (int i = offset; i < offset + len; i++) {
                int c = input[i];
                if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                    continue;
                }
                if (c == '=') {
                    if (!ended && count < 2) {
                        return false;
                    }
                    ended = true;
                    continue;
                }
                int d = decode(c);
                if (d < 0 || ended) {
                    return false;
                }
                value = (value << 6) | d;
                if (++count == 4) {
                    output[op++] = (byte) (value >> 16);
                    output[op++] = (byte) (value >> 8);
                    output[op++] = (byte) value;
                    value = 0;
                    count = 0;
                }
            }
            if (finish || ended) {
                if (count == 1) {
                    return false;
                }
                if (count == 2) {
                    output[op++] = (byte) (value >> 4);
                } else if (count == 3) {
                    output[op++] = (byte) (value >> 10);
                    output[op++] = (byte) (value >> 2);
                }
                value = 0;
                count = 0;
            }
            return true;
        }

        private int decode(int c) {
            if (c >= 'A' && c <= 'Z') {
                return c - 'A';
            } else if (c >= 'a' && c <= 'z') {
                return c - 'a' + 26;
            } else if (c >= '0' && c <= '9') {
                return c - '0' + 52;
            } else if (c == (urlSafe ? '-' : '+')) {
                return 62;
            } else if (c == (urlSafe ? '_' : '/')) {
                return 63;
            }
            return -1;
        }
    }
}
