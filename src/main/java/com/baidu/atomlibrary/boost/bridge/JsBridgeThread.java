package com.baidu.atomlibrary.boost.bridge;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The thread the script engine lives on; work reaches it through its handler.
 */
public class JsBridgeThread extends HandlerThread {
    private final Handler.Callback callback;
    private Handler handler;

    public JsBridgeThread(String name, Handler.Callback callback) {
        super(name);
        this.callback = callback;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            if (!isAlive()) {
                start();
            }
            handler = new Handler(getLooper(), callback);
        }
        return handler;
    }

    /** The message for a runnable: it runs the runnable when handled. */
    public static Runnable toMessageWhat(Runnable r) {
        return r;
    }
}
