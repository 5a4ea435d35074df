package com.baidu.im.frame.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** LogUtil2's file sink: the same levels as the console, lines appended to imsdk.log in the app's files. */
public class FileLogger extends ConsoleLogger {

    public FileLogger(LogLevel level, LogLevel defaultLevel) {
        super(level, defaultLevel);
    }

    @Override
    protected synchronized void write(LogLevel lineLevel, String tag, String message, Throwable t) {
        if (context == null) {
            return;
        }
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "imsdk.log"), true)) {
            out.write(tag + ' ' + message + '\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
