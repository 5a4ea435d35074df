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

    /** delete(file) on the calling thread (callers are already off the main thread). */
    public static void deleteFileRecurseInThread(File file) {
        delete(file);
    }

    /** Bytes in the file, or in everything under the folder; 0 when it is missing. */
    public static long getDirectorySize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getDirectorySize(child);
        }
        return size;
    }

    /** A byte count for people: "0B", "512B", "1.5KB", "2.0MB", "1.2GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.1f%s", value, units[unit]);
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
