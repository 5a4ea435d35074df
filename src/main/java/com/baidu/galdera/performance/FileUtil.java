/*
 * Writes a string to a file path, creating the file first when it does not exist. The two-argument
 * form always appends, and the three-argument form lets the caller choose between appending and
 * overwriting. A null or empty path returns without writing. Any I/O failure is printed and
 * swallowed, so callers get no signal that the write failed.
 */
package com.baidu.galdera.performance;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
    public static void writeFile(String filePath, String content) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        BufferedWriter out = null;
        try {
            File file = new File(filePath);
            // The result of createNewFile is not checked; if creation fails, the FileWriter below
            // raises its own exception, which the catch handles.
            if (!file.exists()) {
                file.createNewFile();
            }
            // The true flag appends, so repeated calls build up content rather than replacing it.
            out = new BufferedWriter(new FileWriter(file, true));
            out.write(content);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The writer is null when the failure happened before it was opened, so close is
            // attempted only for a writer that exists.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeFile(String filePath, String content, boolean append) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        BufferedWriter out = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // With append false, FileWriter truncates any existing content before writing.
            out = new BufferedWriter(new FileWriter(file, append));
            out.write(content);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
