package com.baidu.galdera.music.basic.network.log.okhttplog;

/**
 * The music network layer's HTTP logging hook: a Logger receives each line with its log level
 * (LogUtil.LogType).
 */
public class HttpLoggingInterceptor {

    public interface Logger {
        void log(String message, int level);
    }
}
