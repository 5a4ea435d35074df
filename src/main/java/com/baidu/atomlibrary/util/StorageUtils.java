/*
 * Reads block counts for external storage through StatFs and sums file sizes under a directory.
 * The three block getters share one StatFs built lazily on first use. They pick the long-returning
 * methods on API 18 and later and the int ones before that.
 */
package com.baidu.atomlibrary.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;

public class StorageUtils {

    static StatFs statFs;
    static File externalDir;

    public static long getBlockSize() {
        init();
        // Multiply by getBlockCount or getAvailableBlocks to get bytes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
    }

    public static long getBlockCount() {
        init();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockCountLong() : statFs.getBlockCount();
    }

    public static long getAvailableBlocks() {
        init();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : statFs.getAvailableBlocks();
    }

    private static void init() {
        if (statFs == null) {
            externalDir = Environment.getExternalStorageDirectory();
            statFs = new StatFs(externalDir.getPath());
        }
    }

    private static long getFileSize(File file) throws Exception {
        long size = 0;
        // A missing file counts as 0 bytes. A file that exists is opened and closed around the
        // length read, so an unreadable one throws to the caller.
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            fileInputStream = new FileInputStream(file);
            try {
                size = file.length();
            } finally {
                fileInputStream.close();
            }
        }
        return size;
    }

    /**
     * 利用递归方式获取文件夹的大小
     */
    public static long getDirectorySize(File f) {
        long size = 0;
        try {
            // Recurses into subdirectories. Any exception, including an NPE when listFiles returns
            // null, ends this directory's loop and returns the bytes summed so far, which the
            // parent level still adds.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + getFileSize(flist[i]);
                }
            }
        } catch (Exception e) {}

        return size;
    }

    /**
     * @return 如果没挂载外部设备则返回0
     */
    public static int getExternalAvailableKb() {
        // An unmounted external store gives 0 instead of an error.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalDir.getPath());
            long blockSize = statFs.getBlockSize();
            long blockCount = statFs.getAvailableBlocks();

            // For example, 4096-byte blocks with 1000 available give 4,096,000 bytes, or 4000 KB.
            // This method uses the int getters on every API level.
            return (int) ((blockSize * blockCount) / 1024);
        } else {
            return 0;
        }
    }
}
