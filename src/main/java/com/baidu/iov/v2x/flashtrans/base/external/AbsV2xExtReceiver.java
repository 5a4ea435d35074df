package com.baidu.iov.v2x.flashtrans.base.external;

import android.os.Handler;
import android.os.Looper;

/**
 * Handles the messages of one service type that outside apps send to the V2X service. A message
 * the sender waits for is handled at once and its answer returned; the others are handled on this
 * receiver's handler (the main thread unless a looper is given).
 */
public abstract class AbsV2xExtReceiver {
    private final Handler handler;

    public AbsV2xExtReceiver() {
        this(Looper.getMainLooper());
    }

    public AbsV2xExtReceiver(Looper looper) {
        handler = new Handler(looper);
    }

    public Handler getHandler() {
        return handler;
    }

    /** Handles one message; the answer goes back to a sender that waits for it. */
    public abstract String onReceive(V2xIntent intent);
}
