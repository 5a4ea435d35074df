package com.baidu.mapframework.common.log;

/**
 * 定义日志输出器
 */
public interface LogAppender {
    /**
     * 添加日志到目标中
     * @param record 日志数据对象
     */
    void append(LogRecord record);

    /**
     * 获取日志目标的输出器的类型
     * @return AppenderType
     */
    AppenderType getType();

    /**
     * 关闭输出器对象
     */
    void close();

    /**
     * 日志输出器的所有类型
     */
    enum AppenderType {
        /**
         * LoggerFactory has no case for CONSOLE, so this type yields a null appender.
         */
        CONSOLE,
        LOGCAT,
        FILE
    }
}
