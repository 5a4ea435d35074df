/*
 * Adapts a remote touch listener to the local TouchListener interface, forwarding each MotionEvent
 * to onTouchEvent on the remote side.
 */
package com.baidu.galdera.mixing.wrappers;

import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;

import com.baidu.carlife.mixing.TouchListener;
import com.baidu.galdera.mixing.aidl.IRemoteTouchListener;

public class TouchListenerWrapper implements TouchListener {

    private IRemoteTouchListener remoteListener;

    public TouchListenerWrapper(IRemoteTouchListener remoteListener) {
        this.remoteListener = remoteListener;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Only RemoteException is caught and logged; other exceptions from the remote call
        // propagate to the caller of onTouch.
        try {
            remoteListener.onTouchEvent(event);
        } catch (RemoteException e) {
            Log.d("IRemoteTouchListener", "onTouchEvent exception " + Log.getStackTraceString(e));
        }
    }
}
