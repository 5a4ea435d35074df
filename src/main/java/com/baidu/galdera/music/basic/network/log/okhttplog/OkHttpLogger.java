/*
 * Forwards each line from the HTTP logging interceptor to LogUtil.print, using one tag that all
 * instances share.
 */
package com.baidu.galdera.music.basic.network.log.okhttplog;

import com.baidu.galdera.music.basic.network.log.LogUtil;

/**
 * @ClassName: OkHttpLogger
 * @Description: 通过输出日志的方式
 */

public class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    /**
     * This is static, so the one-argument constructor overwrites the tag for every logger,
     * including ones built earlier.
     */
    public static String tag = "OkHttp";

    public OkHttpLogger() {
    }

    public OkHttpLogger(String tag) {
        OkHttpLogger.tag = tag;
    }

    @Override
    public void log(String str, @LogUtil.LogType int level) {
        LogUtil.print(false, level, tag, new Object[]{str});
    }
}
