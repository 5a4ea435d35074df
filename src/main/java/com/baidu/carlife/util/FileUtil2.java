package com.baidu.carlife.util;

import com.baidu.carlife.core.LogUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Whole-file text reads and writes by path, and deletion of files or whole folders. */
public class FileUtil2 {
    private static final String TAG = "FileUtil2";

    /** Deletes the file, or the folder with everything in it; a missing file is no error. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The file's text (UTF-8), null when it is missing or can't be read. */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil2.error(TAG, "readFile " + path + ": " + e);
            return null;
        }
    }

    /** Replaces the file's content with the text (UTF-8), creating its folder; false when it can't be written. */
    public static boolean writeStringToFile(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtil2.error(TAG, "writeStringToFile " + path + ": " + e);
            return false;
        }
    }
}
