/*
 * Mutable appender settings with chained setters; FILE appenders take their directory from
 * logRootPath, while LOGCAT ignores it.
 */
package com.baidu.mapframework.common.logger;

import java.io.File;

public class LogConfig {
    public static final String LOG_SUFFIX = ".log";

    /**
     * A null type makes LogAppenderFactory return no appender.
     */
    private Appender.Type appenderType;
    private File logRootPath;

    public Appender.Type getAppenderType() {
        return appenderType;
    }

    public LogConfig setAppenderType(Appender.Type appenderType) {
        this.appenderType = appenderType;
        return this;
    }

    public File getLogRootPath() {
        return logRootPath;
    }

    public LogConfig setLogRootPath(File logRootPath) {
        this.logRootPath = logRootPath;
        return this;
    }
}
