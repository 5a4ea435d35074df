// Stand-in for the native map engine's message pump (JNI): handlers register for message ids and the
// engine stand-ins post their answers through dispatchMessage.
package com.baidu.platform.comjni.engine;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageProxy {
    private static final Map<Integer, List<Handler>> HANDLERS = new HashMap<>();

    private MessageProxy() {
    }

    public static synchronized void registerMessageHandler(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        List<Handler> list = HANDLERS.get(what);
        if (list == null) {
            list = new ArrayList<>();
            HANDLERS.put(what, list);
        }
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    public static synchronized void unRegisterMessageHandler(int what, Handler handler) {
        List<Handler> list = HANDLERS.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }

    public static synchronized void destroy() {
        HANDLERS.clear();
    }

    /** Sends an engine message (what, arg1, arg2, obj) to every handler registered for what. */
    public static void dispatchMessage(int what, int arg1, int arg2, Object obj) {
        List<Handler> targets;
        synchronized (MessageProxy.class) {
            List<Handler> list = HANDLERS.get(what);
            targets = list == null ? new ArrayList<Handler>() : new ArrayList<>(list);
        }
        for (Handler h : targets) {
            Message msg = h.obtainMessage(what, arg1, arg2, obj);
            h.sendMessage(msg);
        }
    }
}
