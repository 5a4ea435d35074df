package com.baidu.navisdk.vi;

import android.os.Message;

import com.baidu.navisdk.comapi.base.MsgHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the navigation engine's messages (what, arg1, arg2) to the registered handlers that observe that what.
 */
public class VMsgDispatcher {
    private static final CopyOnWriteArrayList<MsgHandler> sHandlers = new CopyOnWriteArrayList<>();

    public static void registerMsgHandler(MsgHandler handler) {
        if (handler != null && !sHandlers.contains(handler)) {
            sHandlers.add(handler);
        }
    }

    public static void unregisterMsgHandler(MsgHandler handler) {
        sHandlers.remove(handler);
    }

    public static void dispatchMessage(int what, int arg1, int arg2) {
        for (MsgHandler handler : sHandlers) {
            if (handler.isObserved(what)) {
                Message.obtain(handler, what, arg1, arg2).sendToTarget();
            }
        }
    }
}
