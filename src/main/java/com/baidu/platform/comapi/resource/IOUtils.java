package com.baidu.platform.comapi.resource;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers of the resource reader.
 */
class IOUtils {

    /** Closes the stream, if any, and ignores a failure to close it. */
    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more to do with a stream that can't be closed
        }
    }
}
