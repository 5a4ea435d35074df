package com.baidu.navi.common.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * File helpers of the navi common layer.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Closes the stream quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that fails to close
            }
        }
    }
}
