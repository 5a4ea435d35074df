/*
 * Runs on a logger's background thread and writes each LogRecord it receives to an appender
 * created lazily from the global config. The config is rechecked before every write. When the
 * configured type changes, the old appender is closed and replaced on the next record. Messages
 * whose obj is not a LogRecord are ignored.
 */
package com.baidu.mapframework.common.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LogHandler extends Handler {
    private LogAppender appender;

    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null && msg.obj != null && (msg.obj instanceof LogRecord)) {
            LogRecord record = (LogRecord) msg.obj;

            // 根据当前配置得到写入的目标输出器
            LogAppender appender = resolveAppender();
            // When the factory gives null, the record is dropped, and creation is retried on the
            // next message.
            if (appender != null) {
                appender.append(record);
            }
        }
    }

    public void closeAppender() {
        if (appender != null) {
            appender.close();
        }
    }

    /**
     * 获取当前配置对应的输出器，输出器类型与配置不一致时关闭并重新创建
     * @return 返回需要写入的目标输出器，如果创建失败则返回NULL
     */
    private LogAppender resolveAppender() {
        LogConfig config = LogManager.config;
        if (config == null) {
            // With no config set, output defaults to logcat.
            config = new LogConfig().setType(LogAppender.AppenderType.LOGCAT);
        }

        if (appender == null) {
            // 创建一个日志输出目标
            appender = LoggerFactory.create(config);
        } else if (!appender.getType().equals(config.getType())){
            // Only the type is compared, so changing just the file of a FILE config keeps the
            // existing appender.
            appender.close();
            appender = LoggerFactory.create(config);
        }

        return appender;
    }
}
