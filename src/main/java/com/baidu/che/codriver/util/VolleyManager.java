/*
 * Keeps one lazily created Volley RequestQueue built from the app context. getRequestQueue and
 * addRequest create it when it is absent, and releaseQueue stops and drops it so that the next use
 * builds a fresh one.
 */
package com.baidu.che.codriver.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyManager {

    private static RequestQueue requestQueue = null;

    /**
     * 获取请求队列
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            initQueue(AppContext.getContext());
        }
        return requestQueue;
    }

    /**
     * 初始化队列
     */
    private static void initQueue(Context context) {
        if (requestQueue != null) {
            // The old queue is stopped before it is replaced, so its dispatcher threads do not
            // keep running.
            requestQueue.stop();
        }
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 添加请求
     */
    public static void addRequest(Request request) {
        if (requestQueue != null) {
            requestQueue.add(request);
        } else {
            initQueue(AppContext.getContext());
            requestQueue.add(request);
        }
    }

    /**
     * 清除队列
     */
    public static void releaseQueue() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        // Clearing the field makes the next getRequestQueue or addRequest build a new queue.
        requestQueue = null;
    }
}
