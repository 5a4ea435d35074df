package com.baidu.galdera.music.basic.network.log.printer;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileLogger {

    /**
     * Appends the location header and the message as one entry to logDir/logName ("log.txt" when no
     * name is given); the folder is made when missing, and a write failure is only logged.
     */
    public static void writeLog(String tag, File logDir, String logName, String headString, String msg) {
        if (logName == null) {
            logName = "log.txt";
        }
        if (logDir == null) {
            return;
        }
        if (!logDir.exists() && !logDir.mkdirs()) {
            Log.e(tag, "log folder not made: " + logDir);
            return;
        }
        try (FileWriter writer = new FileWriter(new File(logDir, logName), true)) {
            writer.write(headString);
            writer.write(msg);
            writer.write("\n");
        } catch (IOException e) {
            Log.e(tag, "log not written: " + e.getMessage());
        }
    }
}
