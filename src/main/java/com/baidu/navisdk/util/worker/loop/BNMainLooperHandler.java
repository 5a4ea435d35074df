package com.baidu.navisdk.util.worker.loop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A named handler on the main looper; subclasses receive their messages in onMessage. */
public class BNMainLooperHandler extends Handler {
    private final String mName;

    public BNMainLooperHandler() {
        this("BNMainLooperHandler");
    }

    public BNMainLooperHandler(String name) {
        super(Looper.getMainLooper());
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public final void handleMessage(Message msg) {
        onMessage(msg);
    }

    public void onMessage(Message msg) {
    }
}
