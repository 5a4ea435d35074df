// Stand-in for the mini-app runtime's cross-process delegation (the runtime is not here, and the app runs in one process):
// who hears the reply.
package com.baidu.swan.apps.process.delegate.observe.listener;

import androidx.annotation.NonNull;

import com.baidu.swan.apps.process.delegate.observe.event.DelegateEvent;

public interface DelegateListener {

    void onEvent(@NonNull DelegateEvent event);

    default boolean isOneShot() {
        return true;
    }

    default boolean isPersistent() {
        return false;
    }

    default boolean isOneTime() {
        return true;
    }

    default boolean shouldWaitForResult() {
        return true;
    }

    default long getTimeoutMillis() {
        return 0;
    }
}
