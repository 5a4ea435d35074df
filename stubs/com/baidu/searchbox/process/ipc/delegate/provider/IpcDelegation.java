package com.baidu.searchbox.process.ipc.delegate.provider;

import android.os.Bundle;

/**
 * Stand-in for the mini-app SDK's cross-process call (outside code; the app runs in one process here): a piece of
 * work a mini-app process asks the main process to do; it answers in its result bundle.
 */
public abstract class IpcDelegation {

    protected final Bundle mResult = new Bundle();

    public abstract Bundle handle(Bundle params);
}
