package com.baidu.android.util.io;

import java.io.File;

/**
 * Stand-in for the search-box SDK's file helper: deletes a file or a whole folder.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
