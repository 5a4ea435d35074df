/*
 * Writes traffic records to the Android log under the tag "NetTraffic" while logging is enabled,
 * which is true from construction until setLoggingEnabled(false). Each record includes the latest
 * network type passed to updateNetType (0 until set), the direction code, the byte count, the
 * message and the API name.
 */
package com.baidu.mapframework.commonlib.asynchttp;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 已过时
 */
@Deprecated
class NetTrafficLogcat implements NetTrafficLogger {
    int netType;
    boolean loggingEnabled;

    NetTrafficLogcat() {
        this.loggingEnabled = true;
    }

    @Override
    public void setLoggingEnabled(boolean isLoggingEnabled) {
        this.loggingEnabled = isLoggingEnabled;
    }

    @Override
    public void updateNetType(int type) {
        this.netType = type;
    }

    @Override
    public void addNetTrafficLog(TrafficType type, String apiName, long bytes, String msg) {
        if (this.loggingEnabled) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Date date = new Date();
            // Fields appear in bracketed order: formatted local time, epoch milliseconds, fixed
            // "Base" and "v1.0" labels, net type, direction letter, bytes, msg and apiName. The
            // two times are read separately, so they may differ slightly.
            Log.i("NetTraffic", String.format(Locale.getDefault(), "[%s][%d][Base][v1.0][%d][%s][%d][%s][%s]", new Object[]{simpleDateFormat.format(date), Long.valueOf(System.currentTimeMillis()), Integer.valueOf(this.netType), type.toString(), Long.valueOf(bytes), msg, apiName}));
        }
    }
}
