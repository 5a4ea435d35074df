package com.baidu.navisdk.util.common;

import java.io.File;
import java.io.IOException;

/** File helpers of the navigation SDK. */
public class FileUtils {

    /** Deletes the file, or the folder with everything in it; true when nothing is left at the path. */
    public static boolean del(String path) throws IOException {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    /** Whether the offline data's update log (what the last data update changed) has been downloaded. */
    public static boolean isExistUpdateLogFile() {
        return new File(SDCardUtils.getExternalStoragePath(), "navi/update_log.txt").isFile();
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
