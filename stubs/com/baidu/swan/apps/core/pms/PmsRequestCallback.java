// Stand-in for the mini-app runtime's batch-download callback: hands the package manager's answer to the given
// listener (none = the answer is dropped). The type is the runtime's statistics type of the request.
package com.baidu.swan.apps.core.pms;

public class PmsRequestCallback {

    private final PmsCallback callback;
    private int type;

    public PmsRequestCallback() {
        this(null);
    }

    public PmsRequestCallback(PmsCallback callback) {
        this.callback = callback;
    }

    public PmsRequestCallback setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    /** The request failed as a whole (e.g. no package): the listener hears onError only. */
    public void onFetchError(int errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }
}
