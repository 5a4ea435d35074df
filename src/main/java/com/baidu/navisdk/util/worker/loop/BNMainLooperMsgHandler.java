package com.baidu.navisdk.util.worker.loop;

import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.comapi.base.MsgHandler;

/** An engine-message handler on the main looper (name: what it serves); subclasses get the messages in onMessage. */
public abstract class BNMainLooperMsgHandler extends MsgHandler {

    public BNMainLooperMsgHandler(String name) {
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        onMessage(msg);
    }

    public abstract void onMessage(Message msg);
}
