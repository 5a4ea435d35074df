/*
 * Counts start calls minus stop calls and reports transitions: onBackground when the count drops
 * to zero, and onForeground when it rises back to one after that.
 */
package com.baidu.baidumaps.common.task;

import com.baidu.mapframework.app.AppLifecycleCallbacks;

public class ForegroundTracker {

    private int foregroundCount = 0;
    private boolean pendingForeground = false;
    AppLifecycleCallbacks callbacks;

    public ForegroundTracker(AppLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onStarted() {
        foregroundCount++;
        // pendingForeground starts false, so the first start reports nothing. Example: start,
        // stop, start gives onBackground and then onForeground.
        if (foregroundCount == 1 && pendingForeground) {
            callbacks.onForeground();
            pendingForeground = false;
        }
    }

    public void onStopped() {
        foregroundCount--;
        if (foregroundCount == 0) {
            callbacks.onBackground();
            pendingForeground = true;
        }
    }
}
