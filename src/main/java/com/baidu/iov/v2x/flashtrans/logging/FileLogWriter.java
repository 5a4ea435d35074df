/*
 * Appends text to files on external storage, creating the /sdcard/v2xsdk directory when needed and
 * moving to a longer file name once a file passes 30 MB. Both methods share this logic. Any
 * failure only prints a stack trace, so the content is lost without notice to the caller.
 */
package com.baidu.iov.v2x.flashtrans.logging;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileLogWriter {
    public static final String name = "/sdcard/v2xsdk/log";
    public static final String ADB_PATH = "/sdcard/v2xsdk/adb";
    public static int speed = 0;

    public static void appendToFile(String content, String path) {
        BufferedWriter bufferedWriter = null;

        try {
            File file;
            File file1 = new File("/sdcard/v2xsdk");
            if (!file1.exists()) {
                // mkdir creates only this one level, so it relies on /sdcard already existing.
                file1.mkdir();
            }

            file = new File(path);
            if (file.exists()) {
                // 文件超过 30MB 时写入文件名后追加 "1" 的新文件
                if (file.length() > 31457280L) {
                    // 31457280 bytes is 30 × 1024 × 1024. Past that size the call recurses with
                    // "1" appended to the path, so "/sdcard/v2xsdk/log" goes to "log1", then to
                    // "log11" once that one is full too.
                    appendToFile(content, path + 1);
                    return;
                }
            } else {
                file.createNewFile();
            }


            // The stream opens in append mode with the platform default charset. Closing it in
            // finally flushes the buffered text.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            bufferedWriter.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void appendToLogFile(String content, String path) {
        BufferedWriter bufferedWriter = null;

        try {
            File file;
            File file1 = new File("/sdcard/v2xsdk");
            if (!file1.exists()) {
                file1.mkdir();
            }

            file = new File(path);
            if (file.exists()) {
                // 文件超过 30MB 时写入文件名后追加 "1" 的新文件
                if (file.length() > 31457280L) {
                    // Overflow from this method goes through appendToFile, which applies its own
                    // identical size check.
                    appendToFile(content, path + 1);
                    return;
                }
            } else {
                file.createNewFile();
            }


            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            bufferedWriter.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
