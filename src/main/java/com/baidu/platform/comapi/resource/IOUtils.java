package com.baidu.platform.comapi.resource;

import com.baidu.mapframework.commonlib.utils.IOUitls;

import java.io.Closeable;

/**
 * Stream helpers of the resource reader.
 */
class IOUtils {

    /** Closes the stream, if any, and ignores a failure to close it. */
    static void closeQuietly(Closeable closeable) {
        IOUitls.closeQuietly(closeable);
    }
}
