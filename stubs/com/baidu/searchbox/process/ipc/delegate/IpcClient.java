package com.baidu.searchbox.process.ipc.delegate;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.process.ipc.delegate.provider.IpcDelegation;

/**
 * Stand-in for the mini-app SDK's cross-process call (outside code; the app runs in one process here): the
 * delegation runs in this process and its answer is returned; one that can't be made gives a failed result.
 */
public final class IpcClient {

    private static final String TAG = "IpcClient";

    private IpcClient() {
    }

    /** The same call: the main process is this one. */
    public static IpcResult callOnMainProcess(Context context, Class<? extends IpcDelegation> delegation, Bundle params) {
        return call(context, delegation, params);
    }

    public static IpcResult call(Context context, Class<? extends IpcDelegation> delegation, Bundle params) {
        try {
            Bundle result = delegation.getDeclaredConstructor().newInstance().handle(params != null ? params : new Bundle());
            return new IpcResult(result, true);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "call " + delegation.getName() + " failed", e);
            return new IpcResult(null, false);
        }
    }
}
