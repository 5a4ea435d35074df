/*
 * Handler bound to a caller-supplied Looper, so Wi-Fi Direct connect and teardown run on that
 * looper's thread instead of the sender's. MSG_CONNECT carries the target device name in msg.obj
 * and forwards it to WifiDirectDiscoverManager.connectDevice. MSG_STOP_CONNECT calls
 * WifiDirectDiscoverManager.release. Other codes are ignored here.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.carlife.core.LogUtil2;

public class WifiP2pHandler extends Handler {
    public static final int MSG_CONNECT = 100;
    public static final int MSG_STOP_CONNECT = 101;

    public WifiP2pHandler(@NonNull Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_CONNECT:
                // msg.obj must be a String or null here; any other type throws ClassCastException
                // on the looper thread.
                String deviceName = (String) msg.obj;
                LogUtil2.logAlways("[wifi-direct]", "WifiP2pHandler: ", deviceName);
                WifiDirectDiscoverManager.getInstance().connectDevice(deviceName);
                break;
            case MSG_STOP_CONNECT:
                LogUtil2.logAlways("[wifi-direct]", "WifiP2pHandler: stopConnectOnThread");
                WifiDirectDiscoverManager.getInstance().release();
                break;
            default:
                break;
        }
        // dispatchMessage is overridden, not handleMessage, so the switch runs first and normal
        // dispatch (a posted Runnable or handleMessage) still follows for every message.
        super.dispatchMessage(msg);
    }

}
