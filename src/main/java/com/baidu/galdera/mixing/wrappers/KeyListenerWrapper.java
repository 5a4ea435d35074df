/*
 * Adapts a remote key listener to the local KeyEventListener interface, forwarding each KeyEvent
 * across the binder.
 */
package com.baidu.galdera.mixing.wrappers;

import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.carlife.mixing.KeyEventListener;
import com.baidu.galdera.mixing.aidl.IRemoteKeyListener;

public class KeyListenerWrapper implements KeyEventListener {
    private IRemoteKeyListener remoteListener;

    public KeyListenerWrapper(IRemoteKeyListener remoteListener) {
        this.remoteListener = remoteListener;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Only RemoteException is caught and logged; any other exception from the remote call
        // reaches the local caller.
        try {
            remoteListener.onKeyEvent(event);
        } catch (RemoteException e) {
            Log.d("IRemoteKeyListener", "onKey exception " + Log.getStackTraceString(e));
        }
    }
}
