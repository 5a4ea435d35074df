/*
 * Base64-encodes a stream after replacing its first two bytes with 0x75 and 0x7b;
 * GzipHeaderInputStream puts the gzip magic bytes back in their place.
 */
package com.baidu.ubc.upload;

import java.io.IOException;
import java.io.OutputStream;

import android.util.Base64OutputStream;

/**
 * Base64-encodes data, replacing the first two bytes written with placeholder bytes.
 */
public class GzipHeaderOutputStream extends Base64OutputStream {
    protected static final byte PLACEHOLDER_BYTE_1 = 0x75;
    protected static final byte PLACEHOLDER_BYTE_2 = 0x7b;

    private boolean firstByteSeen = false;
    private boolean secondByteSeen = false;

    public GzipHeaderOutputStream(OutputStream out, int flags) {
        super(out, flags);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Covers three cases: the second byte after a one-byte first write, a lone first byte, or
        // both bytes at once. The replacement is written into the caller's array, so a chunk 1f 8b
        // 08 is encoded as 75 7b 08 and left changed.
        if (firstByteSeen && !secondByteSeen && len > 0 && b.length - off > 0) {
            b[off] = PLACEHOLDER_BYTE_2;
            secondByteSeen = true;
        } else if (!firstByteSeen && len == 1 && b.length - off > 0) {
            b[off] = PLACEHOLDER_BYTE_1;
            firstByteSeen = true;
        } else if (!firstByteSeen && len > 1 && b.length - off > 1) {
            b[off] = PLACEHOLDER_BYTE_1;
            firstByteSeen = true;
            b[off + 1] = PLACEHOLDER_BYTE_2;
            secondByteSeen = true;
        }
        super.write(b, off, len);
    }

    @Override
    public void write(int b) throws IOException {
        // The first two byte values passed in are dropped and the placeholders are written in
        // their place.
        if (!firstByteSeen) {
            super.write(PLACEHOLDER_BYTE_1);
            firstByteSeen = true;
        } else if (!secondByteSeen) {
            super.write(PLACEHOLDER_BYTE_2);
            secondByteSeen = true;
        } else {
            super.write(b);
        }
    }
}
