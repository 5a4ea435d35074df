// Stand-in for the mini-app runtime's cross-process delegation (the runtime is not here, and the app runs in one process):
// the reply of one delegation.
package com.baidu.swan.apps.process.delegate.observe.event;

import android.os.Bundle;

public class DelegateEvent {

    private final Bundle result;

    public DelegateEvent(Bundle result) {
        this.result = result;
    }

    public Bundle getResult() {
        return result;
    }
}
