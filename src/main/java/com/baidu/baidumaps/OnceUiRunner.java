package com.baidu.baidumaps;

import com.baidu.platform.comapi.util.UiThreadUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs its runnable at most once for the lifetime of the instance. The flag is never reset.
 */
public class OnceUiRunner {

    private volatile Runnable uiRunnable;
    private AtomicBoolean hasRun = new AtomicBoolean(false);

    public OnceUiRunner() {
    }

    public OnceUiRunner(Runnable runnable) {
        uiRunnable = runnable;
    }

    /**
     * A runnable set after a successful dispatch never runs, because hasRun stays true.
     */
    public void setRunnable(Runnable runnable) {
        uiRunnable = runnable;
    }

    /**
     * Runs the runnable at most once.
     * If anotherCond is true it runs on the UI thread (directly when already there);
     * otherwise it runs on the calling thread, deferred via invokeLater when called on the UI thread.
     *
     * @param anotherCond
     * @return true if the runnable was dispatched by this call
     */
    public boolean dispatch(boolean anotherCond) {
        Runnable runnable = uiRunnable;
        // Returning here leaves hasRun untouched, so a later call can still dispatch once a
        // runnable is set.
        if (runnable == null) return false;

        boolean oldFlag = hasRun.get();
        // oldFlag is false here, so compareAndSet(false, true) lets exactly one of several racing
        // callers through.
        if (oldFlag == true || !hasRun.compareAndSet(oldFlag, true)) {
            return false;
        }

        boolean isOnUiThread = UiThreadUtil.isOnUiThread();
        if (anotherCond) {
            if (isOnUiThread) {
                runnable.run();
            } else {
                UiThreadUtil.runOnUiThread(runnable);
            }
        } else {
            if (isOnUiThread) {
                UiThreadUtil.invokeLater(runnable);
            } else {
                runnable.run();
            }
        }
        return true;
    }
}
