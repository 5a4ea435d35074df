package com.baidu.navi.common.util;

import com.baidu.mapframework.commonlib.utils.IOUitls;

import android.content.Context;

import java.io.Closeable;

/**
 * File helpers of the navi common layer.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The app's cache folder. */
    public static String getCacheFilePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Closes the stream quietly; null is allowed. */
    public static void close(Closeable closeable) {
        IOUitls.closeQuietly(closeable);
    }
}
