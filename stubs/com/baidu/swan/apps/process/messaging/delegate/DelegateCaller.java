// Stand-in for the mini-app runtime's cross-process delegation (the runtime is not here, and the app runs in one process):
// the delegation runs here, in this process, and its result goes to the listener when it finishes (null result if
// it can't be made).
package com.baidu.swan.apps.process.messaging.delegate;

import android.os.Bundle;

import com.baidu.swan.apps.process.delegate.base.BaseDelegation;
import com.baidu.swan.apps.process.delegate.observe.event.DelegateEvent;
import com.baidu.swan.apps.process.delegate.observe.listener.DelegateListener;

public final class DelegateCaller {

    private DelegateCaller() {
    }

    public static void callOnMainProcess(Bundle params, Class<? extends BaseDelegation> delegation,
            DelegateListener listener) {
        final BaseDelegation call;
        try {
            call = delegation.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            if (listener != null) {
                listener.onEvent(new DelegateEvent(null));
            }
            return;
        }
        call.setOnFinish(() -> {
            if (listener != null) {
                listener.onEvent(new DelegateEvent(call.result));
            }
        });
        call.execCall(params != null ? params : new Bundle());
    }
}
