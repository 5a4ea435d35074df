package com.baidu.trace.net;

import android.os.Handler;

/**
 * Sends packets over the track server connection. No track server is configured for this program
 * (see LBSTraceClient), so there is never a connection and nothing is sent.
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
