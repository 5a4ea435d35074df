package com.baidu.trace;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/** The track service: owns the handler its upload thread reports to. */
public class LBSTraceService extends Service {
    private final Handler traceHandler = new Handler(Looper.getMainLooper());

    Handler getTraceHandler() {
        return traceHandler;
    }

    Context getServiceContext() {
        return getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
