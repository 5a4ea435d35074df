/*
 * Maps a config type to a new appender: LOGCAT and FILE each get one. CONSOLE or a null type
 * yields null, which LogHandler treats as no output.
 */
package com.baidu.mapframework.common.log;

final class LoggerFactory {
    public static LogAppender create(LogConfig config) {
        if (LogAppender.AppenderType.LOGCAT.equals(config.getType())) {
            return new LogcatAppender();
        } else if (LogAppender.AppenderType.FILE.equals(config.getType())) {
            return new FileAppender(config.getFile());
        }

        return null;
    }
}
