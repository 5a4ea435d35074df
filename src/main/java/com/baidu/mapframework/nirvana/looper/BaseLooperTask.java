/*
 * A runnable framework task that records cancellation and runs an optional hook on cancel, both
 * under the task's own lock.
 */
package com.baidu.mapframework.nirvana.looper;

import com.baidu.mapframework.nirvana.NirvanaTask;

public abstract class BaseLooperTask extends NirvanaTask implements Runnable {

    private boolean isCancel = false;

    private Runnable onCancelRunnable = null;

    synchronized void setOnCancel(Runnable run) {
        this.onCancelRunnable = run;
    }

    /**
     * The hook runs on every call, not just the first, while this task's lock is held.
     */
    public synchronized void cancel() {
        isCancel = true;
        if (onCancelRunnable != null) {
            onCancelRunnable.run();
        }
    }

    public synchronized boolean isCancel() {
        return isCancel;
    }

}
