// Stand-in for the mini-app SDK's cross-process call handler (outside code; the app runs in one process here): the
// same kind of work as IpcDelegation, answered by handleCall.
package com.baidu.searchbox.process.ipc.delegate.provider;

import android.os.Bundle;

public abstract class IpcCallHandler extends IpcDelegation {

    public abstract Bundle handleCall(Bundle data);

    @Override
    public Bundle handle(Bundle params) {
        return handleCall(params);
    }
}
