package com.baidu.mapframework.common.log;

/**
 * Instances from LogManager.getLogger are shared per tag and level, so stop affects every holder
 * until the next getLogger or start call. Calls below the logger's level return without effect.
 * The format overloads take String.format patterns, and AsyncLogger keeps the raw pattern when
 * formatting fails.
 */
public interface Logger {
    /**
     * 判断当前Logger对象的运行级别
     * @return 返回当前Logger对象的运行级别对象LogLevel
     */
    LogLevel getLevel();

    /**
     * 获取当前Logger对象的标记对象
     * @return 返回当前Logger对象的标记
     */
    String getTag();

    /**
     * 判断当前的Logger对象在指定级别下能够执行日志打印操作
     * @param level 被检测的日志级别
     * @return 如果指定日志级别可以执行打印操作，则返回true，否则返回false
     */
    boolean isLoggable(LogLevel level);

    /**
     * 判断当前的Logger对象在DEBUG级别下能够执行日志打印操作
     * @return 如果DEBUG日志级别可以执行打印操作，则返回true，否则返回false
     */
    boolean isDebugEnabled();

    /**
     * 判断当前的Logger对象在INFO级别下能够执行日志打印操作
     * @return 如果INFO日志级别可以执行打印操作，则返回true，否则返回false
     */
    boolean isInfoEnabled();

    /**
     * 判断当前的Logger对象在WARN级别下能够执行日志打印操作
     * @return 如果WARN日志级别可以执行打印操作，则返回true，否则返回false
     */
    boolean isWarnEnabled();

    /**
     * 判断当前的Logger对象在ERROR级别下能够执行日志打印操作
     * @return 如果ERROR日志级别可以执行打印操作，则返回true，否则返回false
     */
    boolean isErrorEnabled();

    /**
     * 判断当前的Logger对象在FATAL级别下能够执行日志打印操作
     * @return 如果FATAL日志级别可以执行打印操作，则返回true，否则返回false
     */
    boolean isFatalEnabled();

    /**
     * 开始启动当前的日志打印器
     */
    void start();

    /**
     * 停止当前的日志打印器
     */
    void stop();

    /**
     * 将DEBUG级别的日志添加到日志目标
     * @param msg 日志对象
     */
    void debug(String msg);

    /**
     * 将DEBUG级别的日志添加到日志目标
     * @param format 日志格式化对象
     * @param args 日志格式化参数对象
     */
    void debug(String format, Object... args);

    /**
     * 将INFO级别的日志添加到日志目标
     * @param msg 日志对象
     */
    void info(String msg);

    /**
     * 将INFO级别的日志添加到日志目标
     * @param format 日志格式化对象
     * @param args 日志格式化参数对象
     */
    void info(String format, Object... args);

    /**
     * 将WARN级别的日志添加到日志目标
     * @param msg 日志对象
     */
    void warn(String msg);

    /**
     * 将WARN级别的日志添加到日志目标
     * @param format 日志格式化对象
     * @param args 日志格式化参数对象
     */
    void warn(String format, Object... args);

    /**
     * 将ERROR级别的日志添加到日志目标
     * @param msg 日志对象
     */
    void error(String msg);

    /**
     * 将ERROR级别的日志添加到日志目标
     * @param format 日志格式化对象
     * @param args 日志格式化参数对象
     */
    void error(String format, Object... args);

    /**
     * 将FATAL级别的日志添加到日志目标
     * @param msg 日志对象
     */
    void fatal(String msg);

    /**
     * 将FATAL级别的日志添加到日志目标
     * @param format 日志格式化对象
     * @param args 日志格式化参数对象
     */
    void fatal(String format, Object... args);
}
