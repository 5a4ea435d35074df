/*
 * Base64-decodes a stream and puts the gzip magic bytes 0x1f 0x8b back where
 * GzipHeaderOutputStream wrote placeholders, so the result can be read as gzip.
 */
package com.baidu.ubc.upload;

import java.io.IOException;
import java.io.InputStream;

import android.util.Base64InputStream;

/**
 * Decodes Base64 data and restores the gzip magic bytes that were replaced by placeholder bytes.
 */
public class GzipHeaderInputStream extends Base64InputStream {
    private static final byte PLACEHOLDER_BYTE_1 = 0x75;
    private static final byte PLACEHOLDER_BYTE_2 = 0x7b;

    private static final int GZIP_ID1 = 0x1f;
    private static final int GZIP_ID2 = 0x8b;
    /**
     * Both ID bytes packed little-endian give 0x8b1f, the same value java.util.zip.GZIPInputStream
     * checks for.
     */
    public static final int GZIP_MAGIC = (GZIP_ID1 | (GZIP_ID2 << 8));

    public GzipHeaderInputStream(InputStream in, int flag) {
        super(in, flag);
    }

    private boolean firstByteRestored = false;
    private boolean secondByteRestored = false;

    @Override
    public int read() throws IOException {
        int result = super.read();
        // Swaps only the first 0x75 and the first 0x7b that are returned, wherever they occur in
        // the stream, each at most once.
        if (!firstByteRestored && result == PLACEHOLDER_BYTE_1) {
            firstByteRestored = true;
            return GZIP_ID1;
        }
        if (!secondByteRestored && result == PLACEHOLDER_BYTE_2) {
            secondByteRestored = true;
            return GZIP_ID2;
        }
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = super.read(b, off, len);
        // The first bulk read of two or more bytes overwrites its first two positions with the
        // magic bytes without checking them, and it sets only the first flag.
        if (!firstByteRestored && result >= 2) {
            b[off] = GZIP_ID1;
            b[off + 1] = (byte) GZIP_ID2;
            firstByteRestored = true;
        }
        return result;
    }
}
