/*
 * Worker-thread handler that hands each LogEvent to an appender chosen from LogManager.config,
 * falling back to logcat when no config is set.
 */
package com.baidu.mapframework.common.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AsyncLoggerHandler extends Handler {

    private Appender logAppender;

    public AsyncLoggerHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null && msg.obj != null && msg.obj instanceof LogEvent) {
            LogEvent event = (LogEvent) msg.obj;
            Appender appender = getLogAppender();
            if(appender != null){
                appender.append(event);
            }
        }
    }

    /**
     * Runs on the caller's thread, not on the looper.
     */
    public void stop(){
        if(logAppender != null){
            logAppender.stop();
        }
    }

    private Appender getLogAppender() {
        LogConfig config = LogManager.config;
        if (config == null) {
            config = new LogConfig().setAppenderType(Appender.Type.LOGCAT);
        }
        // The appender is built lazily. It is stopped and rebuilt whenever the configured type
        // changes. A null from the factory means events are dropped.
        if(logAppender == null){
            logAppender = LogAppenderFactory.getAppender(config);
        } else { // 配置上的type 和logAppender的type 不一样 则需要重新创建
            if (!logAppender.getType().equals(config.getAppenderType())) {
                logAppender.stop();
                logAppender = LogAppenderFactory.getAppender(config);
            }
        }
        return logAppender;
    }

}
