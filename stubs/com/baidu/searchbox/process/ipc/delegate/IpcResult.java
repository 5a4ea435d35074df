package com.baidu.searchbox.process.ipc.delegate;

import android.os.Bundle;

/**
 * Stand-in for the mini-app SDK's cross-process call result (outside code): the answer bundle, empty when the call
 * could not be made.
 */
public class IpcResult {

    public final Bundle resultData;
    private final boolean ok;

    IpcResult(Bundle resultData, boolean ok) {
        this.resultData = resultData != null ? resultData : new Bundle();
        this.ok = ok;
    }

    public boolean isOk() {
        return ok;
    }
}
