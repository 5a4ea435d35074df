package com.baidu.trace.net;

import android.os.Handler;

/**
 * Stand-in for the track SDK's packet sender over the track server connection (the track server is not here, see
 * LBSTraceClient): there is never a connection and nothing is sent.
 */
public final class TraceSender {
    private TraceSender() {
    }

    public static boolean isReady() {
        return false;
    }

    public static boolean send(byte[] packet, Handler handler) {
        return isReady();
    }
}
