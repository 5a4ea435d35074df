/*
 * Reports free and total bytes for the external storage directory and for /data through StatFs,
 * and checks whether a file would fit on the volume its path prefix points to. When external
 * storage is not mounted, or a path cannot be read by StatFs, the result is 0.
 */
package com.baidu.galdera.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    public static long getAvailableSize(String path) {
        StatFs fs = null;
        try {
            fs = new StatFs(path);
            fs.restat(path);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // StatFs throws IllegalArgumentException for a path it cannot stat, so 0 stands for
            // "no space" here.
            return 0;
        }
        long count;
        // From API 18 the long getters are used; before that, block counts and sizes come back as
        // int.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            count = fs.getAvailableBlocksLong();
            return count * fs.getBlockSizeLong();
        } else {
            count = fs.getAvailableBlocks();
            return count * fs.getBlockSize();
        }
    }

    private static long getTotalSize(String path) {
        StatFs fs = null;
        try {
            fs = new StatFs(path);
            fs.restat(path);
        } catch (Exception e) {
            return 0;
        }
        long count;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            count = fs.getBlockCountLong();
            return count * fs.getBlockSizeLong();
        } else {
            count = fs.getBlockCount();
            return count * fs.getBlockSize();
        }
    }

    public static long getSdCardAvailable() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            return getAvailableSize(Environment.getExternalStorageDirectory().toString());
        } else {
            return 0;
        }
    }

    public static long getDataAvailable() {
        String path = "/data";
        return getAvailableSize(path);
    }

    /**
     * Only /sdcard and /mnt/sdcard prefixes are checked against external storage; every other path
     * is checked against /data. A missing file has length 0, and free space must be strictly
     * greater than the file's length.
     */
    public static boolean hasEnoughSpace(String filePath) {
        long fileSize = new File(filePath).length();
        if (filePath.startsWith("/sdcard") || filePath.startsWith("/mnt/sdcard")) {
            return getSdCardAvailable() > fileSize;
        } else {
            return getDataAvailable() > fileSize;
        }
    }

    public static long getSdCardTotal() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            return getTotalSize(Environment.getExternalStorageDirectory().toString());
        } else {
            return 0;
        }
    }

    public static long getDataTotal() {
        String path = "/data";
        return getTotalSize(path);
    }


}
