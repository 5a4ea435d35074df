package com.baidu.mapframework.commonlib.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers: read a whole file as text, write bytes to a file, close quietly.
 */
public final class IOUitls {
    private IOUitls() {
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The file's text, or null when it can't be read. */
    public static String readFile(String path, String charset) {
        return readFile(new File(path), charset);
    }

    public static String readFile(File file, String charset) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString(charset);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeToFile(File file, String text, String charset) throws IOException {
        writeToFile(file, text.getBytes(charset));
    }

    public static void writeToFile(File file, byte[] bytes) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            closeQuietly(out);
        }
    }
}
