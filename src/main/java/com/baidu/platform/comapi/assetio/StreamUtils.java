/*
 * Helpers that copy one stream into another through a caller-supplied buffer and close streams
 * while ignoring errors; copyStream closes both sides whether it finishes or fails.
 */
package com.baidu.platform.comapi.assetio;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static void copyStream(final InputStream inputStream, final OutputStream outputStream,
            final byte[] buffer) throws IOException {
        if (inputStream == null || outputStream == null || buffer == null) {
            throw new IOException("copyStream : outputStream or inputStream is null");
        }

        InputStream actualInputStream = inputStream;
        OutputStream actualOutputStream = outputStream;
        try {
            // Streams are wrapped only when not already buffered, so an existing buffer layer is
            // not doubled.
            if (!(inputStream instanceof BufferedInputStream)) {
                actualInputStream = new BufferedInputStream(inputStream);
            }

            if (!(outputStream instanceof BufferedOutputStream)) {
                actualOutputStream = new BufferedOutputStream(outputStream);
            }
            int readCount;
            while ((readCount = actualInputStream.read(buffer)) != -1) {
                actualOutputStream.write(buffer, 0, readCount);
            }
            // Flushing inside the try lets a failed final write throw, whereas closeQuietly below
            // would hide that error.
            actualOutputStream.flush();
        } finally {
            closeQuietly(actualInputStream);
            closeQuietly(actualOutputStream);
        }
    }

    /**
     * Does nothing for null and ignores any exception from close, so it can be called on streams
     * never opened or already closed.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Exception e) {
        }
    }
}
