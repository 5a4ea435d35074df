/*
 * Writes a string to a file on a best-effort basis: a null or empty path is ignored, a missing
 * file is created first, and any exception is printed rather than thrown, so callers get no signal
 * that a write failed.
 */
package com.baidu.galdera.test;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils2 {

    /**
     * Always appends. The parent directory must already exist, otherwise createNewFile or the
     * FileWriter throws and the text is dropped after the stack trace is printed.
     */
    public static void writeStringToFile(String path, String strLog) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        BufferedWriter bw = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            bw = new BufferedWriter(new FileWriter(file, true));
            bw.write(strLog);
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // bw stays null when opening failed, so close is attempted only on a writer that was
            // actually created.
            if (null != bw)
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    // mode: true appends to the file, false overwrites it
    public static void writeStringToFileMode(String path, String strLog, boolean mode) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        BufferedWriter bw = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // mode is passed straight through as the FileWriter append flag.
            bw = new BufferedWriter(new FileWriter(file, mode));
            bw.write(strLog);
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != bw)
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

}
