package com.baidu.iov.v2x.flashtrans.base.external;

import android.content.Intent;

import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;

/**
 * One message between the V2X service and an outside app: the service and function it is for,
 * its data, the sender's or receiver's package and, when it came as one, the original Intent.
 * A message sent over AIDL is answered at once (isSync); one sent as a broadcast is not.
 * Instances are pooled: obtain one, and recycle it once it has been handled.
 */
public class V2xIntent extends ObjectPool {
    public String pkg;
    public int serviceType;
    public int funcType;
    public String data;
    public Intent intent;
    /** The sender waits for the receiver's answer. */
    public boolean isSync;
    /** Sent to all clients of its service type: stop after the first one. */
    public boolean oneshot;

    public static V2xIntent obtain() {
        return (V2xIntent) ObjectPool.obtain(V2xIntent.class);
    }

    public static V2xIntent obtainForAidl() {
        V2xIntent intent = obtain();
        intent.isSync = true;
        return intent;
    }

    public static V2xIntent obtainForBroadcast() {
        V2xIntent intent = obtain();
        intent.isSync = false;
        return intent;
    }

    @Override
    public void clear() {
        pkg = null;
        serviceType = 0;
        funcType = 0;
        data = null;
        intent = null;
        isSync = false;
        oneshot = false;
    }

    @Override
    public String toString() {
        return "V2xIntent{pkg=" + pkg + ", serviceType=" + serviceType + ", funcType=" + funcType
                + ", data=" + data + ", isSync=" + isSync + ", oneshot=" + oneshot + '}';
    }
}
