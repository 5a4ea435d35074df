package com.baidu.mapframework.common.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each record as one line to the log file of the config, in the line format of the logcat
 * appender; a record that can't be written is dropped.
 */
class FileAppender implements LogAppender {
    private final File file;
    private Writer writer;
    private boolean closed = false;

    FileAppender(File file) {
        this.file = file;
    }

    @Override
    public AppenderType getType() {
        return AppenderType.FILE;
    }

    @Override
    public synchronized void append(LogRecord record) {
        if (closed || file == null) {
            return;
        }
        try {
            if (writer == null) {
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                writer = new FileWriter(file, true);
            }
            writer.write(String.format(Locale.getDefault(), "[%d] [%s] [%s] [%s] [%s] [%s]\n",
                    record.timeMillis, record.dateFormat.format(new Date(record.timeMillis)),
                    record.tag, record.level, record.threadName, record.message));
            writer.flush();
        } catch (IOException e) {
            // the record is lost, the next one tries again
        }
    }

    @Override
    public synchronized void close() {
        closed = true;
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                // already unusable
            }
            writer = null;
        }
    }
}
