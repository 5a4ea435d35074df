package com.baidu.navisdk.util.listener;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/** The handlers told when the storage is mounted or removed. */
public class SDCardListener {
    private static final CopyOnWriteArrayList<Handler> sHandlers = new CopyOnWriteArrayList<>();

    public static void unRegisterMessageHandler(Handler handler) {
        sHandlers.remove(handler);
    }
}
