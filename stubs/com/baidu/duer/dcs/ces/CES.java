// Stand-in for the DuerOS SDK's CES statistics library (the maker's SDK, not served). It keeps the context it is
// given and hands out local flows; nothing is uploaded.
package com.baidu.duer.dcs.ces;

import android.content.Context;

import com.baidu.duer.dcs.ces.event.Flow;
import com.baidu.duer.dcs.ces.event.ICESContext;

import org.json.JSONObject;

public class CES {
    private static ICESContext cesContext;
    private static boolean released = true;

    public static synchronized void init(Context context, ICESContext ctx) {
        cesContext = ctx;
        released = false;
    }

    public static ICESContext getCESContext() {
        return cesContext;
    }

    public static synchronized boolean isReleased() {
        return released;
    }

    public static synchronized void release() {
        released = true;
        cesContext = null;
    }

    public static void onEvent(String id) {
    }

    public static void onEvent(String id, String data) {
    }

    public static void onEvent(String id, JSONObject data) {
    }

    public static Flow beginFlow(String id) {
        return new Flow(id);
    }
}
