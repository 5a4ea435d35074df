package com.baidu.che.codriver.tpskill.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread handler for view retries; its runnables are removed when the view no longer needs them.
 */
public class WeakHandler extends Handler {
    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
