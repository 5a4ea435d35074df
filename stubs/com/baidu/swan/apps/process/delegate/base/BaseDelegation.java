// Stand-in for the mini-app runtime's cross-process delegation (the runtime is not here, and the app runs in one process):
// a piece of work the mini-app side asks the main process to do; it fills result and calls finish().
package com.baidu.swan.apps.process.delegate.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class BaseDelegation {

    public final Bundle result = new Bundle();
    private Runnable onFinish;

    public abstract void execCall(@NonNull Bundle params);

    public void finish() {
        Runnable r = onFinish;
        onFinish = null;
        if (r != null) {
            r.run();
        }
    }

    /** Set by DelegateCaller before execCall. */
    public void setOnFinish(Runnable onFinish) {
        this.onFinish = onFinish;
    }
}
