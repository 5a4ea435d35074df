package com.baidu.hi.plugin.logcenter.utils;

import android.os.Environment;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FileUtil2 {

    /** The external storage root the log directories lie under; null when it is not mounted. */
    public static File getLogRootDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }

    /** The file's lines; empty when it can't be read. */
    public static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
            LogCenterLogger.errorWithThrowable("read " + file, e);
        }
        return lines;
    }

    /** True when the file is gone afterwards. */
    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }
}
