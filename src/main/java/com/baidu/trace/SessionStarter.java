package com.baidu.trace;

import android.os.Handler;

import com.baidu.trace.util.TimeUtil;

/** Marks the start of a track session: the time the upload loop's timeout check counts from. */
final class SessionStarter {
    private SessionStarter() {
    }

    static void start(Handler handler) {
        TimeUtil.startTime = TimeUtil.now();
    }
}
