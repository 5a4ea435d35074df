package com.baidu.navi.common.util;

import com.baidu.mapframework.commonlib.utils.IOUitls;

import java.io.Closeable;

/**
 * File helpers of the navi common layer.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Closes the stream quietly; null is allowed. */
    public static void close(Closeable closeable) {
        IOUitls.closeQuietly(closeable);
    }
}
