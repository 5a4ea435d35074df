package com.baidu.mapframework.common.logger;

final class LogAppenderFactory {

    /**
     * Returns a new appender on each call, and null for any other type. A null type throws at
     * equals.
     */
    public static Appender getAppender(LogConfig config) {
        if (config.getAppenderType().equals(Appender.Type.LOGCAT)) {
            return new LogcatAppender();
        } else if (config.getAppenderType().equals(Appender.Type.FILE)) {
            return new FileAppender(config.getLogRootPath());
        }

        return null;
    }
}
