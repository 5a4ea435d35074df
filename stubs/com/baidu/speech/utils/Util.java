// Stand-in for the speech SDK's file helper (the maker's speech engine, not served).
package com.baidu.speech.utils;

import java.io.File;

public class Util {
    public static boolean deleteFile(String path) {
        File f = new File(path);
        return f.isFile() && f.delete();
    }

    public static void deleteAllFiles(String path) {
        File f = new File(path);
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                if (c.isDirectory()) {
                    deleteAllFiles(c.getPath());
                } else {
                    c.delete();
                }
            }
        }
        f.delete();
    }
}
