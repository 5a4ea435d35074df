package com.baidu.mapframework.common.logger;

final class LogAppenderFactory {

    /**
     * Returns a new appender on each call, and null for any other type, a null type included.
     */
    public static Appender getAppender(LogConfig config) {
        if (Appender.Type.LOGCAT.equals(config.getAppenderType())) {
            return new LogcatAppender();
        } else if (Appender.Type.FILE.equals(config.getAppenderType())) {
            return new FileAppender(config.getLogRootPath());
        }

        return null;
    }
}
