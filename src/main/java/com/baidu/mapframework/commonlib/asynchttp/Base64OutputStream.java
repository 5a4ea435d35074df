/*
 * Wraps an output stream so that written bytes are Base64-encoded or decoded, as chosen at
 * construction, before they reach the wrapped stream. Single-byte writes collect in a 1024-byte
 * buffer created on first use. Array writes first flush that buffer and then go straight to the
 * coder. close flushes, runs a final finishing pass, then closes or flushes the wrapped stream.
 */
package com.baidu.mapframework.commonlib.asynchttp;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 已过时
 */
@Deprecated
public class Base64OutputStream extends FilterOutputStream {
    /**
     * Zero-length input, used only for the final finishing call in close.
     */
    private static byte EMPTY[];
    private byte buffer[];
    private int bufferLength;
    private final Base64.Coder coder;
    private final int flags;

    static {
        EMPTY = new byte[0];
    }

    public Base64OutputStream(OutputStream out, int flags, boolean encode) {
        super(out);
        this.buffer = null;
        this.bufferLength = 0;
        this.flags = flags;
        if (encode) {
            this.coder = new Base64.Encoder(flags, null);
        } else {
            this.coder = new Base64.Decoder(flags, null);
        }
    }

    public Base64OutputStream(OutputStream out, int flags) {
        this(out, flags, true);
    }

    @Override
    public void write(int oneByte) throws IOException {
        if (this.buffer == null) {
            this.buffer = new byte[1024];
        }
        // The buffer is drained only when it is full and another byte arrives; for example, the
        // 1025th byte triggers processing of bytes 0 to 1023.
        if (this.bufferLength >= this.buffer.length) {
            processChunk(this.buffer, 0, this.bufferLength, false);
            this.bufferLength = 0;
        }
        byte[] bArr = this.buffer;
        int i = this.bufferLength;
        this.bufferLength = i + 1;
        bArr[i] = (byte) oneByte;
    }

    private void flushBuffer() throws IOException {
        if (this.bufferLength > 0) {
            processChunk(this.buffer, 0, this.bufferLength, false);
            this.bufferLength = 0;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        if (count > 0) {
            // Pending single bytes must reach the coder before this array, or the output order
            // would change.
            flushBuffer();
            processChunk(buffer, offset, count, false);
        }
    }

    @Override
    public void close() throws IOException {
        boolean success;
        IOException error;
        IOException ioe;
        // The first failure is the one rethrown: a coder error wins over a later close or flush
        // error, which is reported only if finishing succeeded.
        try {
            flushBuffer();
            processChunk(EMPTY, 0, 0, true);
            success = true;
            error = null;
        } catch (IOException e) {
            success = false;
            error = e;
        }
        try {
            // With flag 0x10 the underlying stream is only flushed, not closed
            if ((this.flags & 16) == 0) {
                this.out.close();
            } else {
                this.out.flush();
            }
        } catch (IOException e2) {
            ioe = e2;
            if (success) {
                error = ioe;
            }
        }
        if (error == null) {
            return;
        }
        throw error;
    }

    private void processChunk(byte[] buffer, int offset, int count, boolean finish) throws IOException {
        // The coder's output array is sized to the coder's maximum output for count input bytes,
        // and it is reused when it is already large enough.
        this.coder.output = ensureCapacity(this.coder.output, this.coder.maxOutputSize(count));
        // A false result from the coder means invalid input and becomes a Base64DataException; on
        // success, the first op bytes of the output are written.
        if (this.coder.process(buffer, offset, count, finish)) {
            this.out.write(this.coder.output, 0, this.coder.op);
            return;
        }
        throw new Base64DataException("bad base-64");
    }

    /**
     * Returns a new, empty array rather than a copy, since the old contents are not needed.
     */
    private byte[] ensureCapacity(byte[] buf, int minCapacity) {
        if (buf != null && buf.length >= minCapacity) {
            return buf;
        }
        return new byte[minCapacity];
    }
}
