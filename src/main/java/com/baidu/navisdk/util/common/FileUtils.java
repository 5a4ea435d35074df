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
