package com.baidu.carlife.util;

import android.os.StatFs;

/**
 * Free space on the phone's storage.
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /** Bytes free for the app under {@code path}; 0 when the path is unset or cannot be read. */
    public static long getAvailableSize(String path) {
        if (path == null) {
            return 0;
        }
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
