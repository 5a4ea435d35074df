/*
 * Posts each scheduled Runnable to a Handler bound to the main Looper, so every action runs later
 * on the UI thread.
 */
package com.baidu.mapframework.scenefw.binding.schedulers;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs scheduled work on the main thread.
 */
public final class UIScheduler extends Scheduler {

    private final Handler mainHandler;

    public UIScheduler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void scheduleDirect(Runnable action) {
        mainHandler.post(action);
    }

}
