// Stand-in for the speech SDK's message pool: an event for an event manager is handed to its send()
// on one background thread, in the order offered.
package com.baidu.speech;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventManagerMessagePool {
    private static final ExecutorService POOL = Executors.newSingleThreadExecutor();

    private EventManagerMessagePool() {
    }

    public static void offer(EventManager target, String name) {
        offer(target, name, (String) null, null, 0, 0);
    }

    public static void offer(EventManager target, String name, JSONObject params, byte[] data, int offset,
                             int length) {
        offer(target, name, params == null ? null : params.toString(), data, offset, length);
    }

    public static void offer(final EventManager target, final String name, final String params,
                             final byte[] data, final int offset, final int length) {
        if (target == null) {
            return;
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                target.send(name, params, data, offset, length);
            }
        });
    }
}
