/*
 * Forwards a context and window pair to a single static listener set through setListener; a later
 * call replaces the earlier listener.
 */
package com.baidu.iov.miniapp.swanui;

import android.content.Context;
import android.view.Window;

public class WindowEventDispatcher {

    public static void setListener(WindowListener listener) {
        WindowEventDispatcher.listener = listener;
    }

    private static WindowListener listener;

    public interface WindowListener {
        void onWindowEvent(Context context, Window window);
    }

    /**
     * Drops the event silently when no listener is set or either argument is null.
     */
    public static void dispatchWindow(Context context, Window window) {
        if (listener == null || context == null || window == null) {
            return;
        }
        listener.onWindowEvent(context, window);
    }
}
