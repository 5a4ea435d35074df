/*
 * Broadcast channel in both directions. As a BroadcastReceiver it turns an incoming Intent's
 * extras into a V2xIntent and hands it to ReceiverDispatcher, discarding the reply. Its static
 * send packs a V2xIntent into an Intent and broadcasts it with a required receiver permission.
 */
package com.baidu.iov.v2x.flashtrans.server.extserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.iov.v2x.flashtrans.base.external.V2xIntent;
import com.baidu.iov.v2x.flashtrans.server.core.ContextHolder;

public class V2xExtBroadcastServer extends BroadcastReceiver {

    private ReceiverDispatcher receiverDispatcher;

    public V2xExtBroadcastServer() {
        receiverDispatcher = ReceiverDispatcher.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        V2xIntent message = V2xIntent.obtainForBroadcast();
        message.pkg = intent.getStringExtra("pkg");
        // Missing extras default to service type 1 and function type 1, unlike the AIDL path's
        // function default of 2.
        message.serviceType = intent.getIntExtra("service_type", 1);
        message.funcType = intent.getIntExtra("function_type", 1);
        message.data = intent.getStringExtra("data");
        message.intent = intent;
        receiverDispatcher.dispatch(message);
    }

    public static String send(V2xIntent data) {
        Intent intent;
        if (null != data.intent) {
            intent = data.intent;
        } else {
            intent = new Intent();
        }
        // Limits delivery to that package; a null pkg leaves the broadcast open to any receiver
        // holding the permission.
        intent.setPackage(data.pkg);
        intent.putExtra("service_type", data.serviceType);
        intent.putExtra("function_type", data.funcType);
        intent.putExtra("data", data.data);
        Context context = ContextHolder.getAppContext();
        context.sendBroadcast(intent, "com.baidu.iov.vision.permission.RECEIVE_VISION_SERVICE");
        // A broadcast yields no reply, so the caller always gets an empty string.
        return "";
    }
}
