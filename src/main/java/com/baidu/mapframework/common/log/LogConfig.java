/*
 * Holds the appender type and target file that LogHandler reads through LogManager.config. The
 * setters return this so that calls can be chained.
 */
package com.baidu.mapframework.common.log;

import java.io.File;

public class LogConfig {
    private LogAppender.AppenderType type;
    private File file;

    public static final String FILE_SUFFIX = ".log";

    public LogAppender.AppenderType getType() {
        return type;
    }

    public LogConfig setType(LogAppender.AppenderType type) {
        this.type = type;
        return this;
    }

    public File getFile() {
        return file;
    }

    public LogConfig setFile(File file) {
        this.file = file;
        return this;
    }
}
