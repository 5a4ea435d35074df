package com.baidu.mapframework.common.log;

final class LoggerFactory {
    public static LogAppender create(LogConfig config) {
        if (config.getType().equals(LogAppender.AppenderType.LOGCAT)) {
            return new LogcatAppender();
        } else if (config.getType().equals(LogAppender.AppenderType.FILE)) {
            return new FileAppender(config.getFile());
        }

        // Any other type, CONSOLE included, gets null, and LogHandler then drops the record.
        return null;
    }
}
