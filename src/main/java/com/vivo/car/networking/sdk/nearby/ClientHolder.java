/*
 * Keeps process-wide static references to the client's RemoteCallback, the hosting Service and an
 * optional one-shot listener waiting for that callback. registerCallback stores the callback,
 * hands it to any pending listener and then clears that listener. Once a Service has been set, it
 * also links a death recipient to the callback's binder. When that binder dies, the recipient
 * binds to a service in a fixed package, calls onComplete(null) on the MessageCallback it returns,
 * and unbinds. setService must therefore be called before registerCallback for the death link to
 * be installed.
 */
package com.vivo.car.networking.sdk.nearby;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.nearby.RemoteCallback;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * CLient和内部服务交互使用的类实例(比如：RemoteCallback)持有在此类。
 */
public final class ClientHolder {

    private static final String TAG = "ClientHolder";

    private static RemoteCallback remoteCallback;
    private static PendingListener pendingListener;
    private static Service service;

    /**
     * The callback is stored before the listener runs, so getRemoteCallback already returns it
     * inside onRemoteCallbackReady.
     */
    public static void registerCallback(RemoteCallback callback) throws RemoteException {
        remoteCallback = callback;

        // 若有等待回调的监听，则通知它并清除
        synchronized (ClientHolder.class) {
            if (pendingListener != null) {
                pendingListener.onRemoteCallbackReady(remoteCallback);
                pendingListener = null;
            }
        }

        // Without a Service there is no Context to bind with, so no death link is made.
        if (service == null) {
            return;
        }

        remoteCallback.asBinder().linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Logger2.d(TAG, "车联网服务意外终止");
                Intent intent = new Intent();
                intent.setPackage("com.vivo.car.networking");
                intent.setAction("com.vivo.car.networking.intent.action.nearbydiedservice");
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE, so the binding starts the target service
                    // if it is not running.
                    service.bindService(intent, new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            MessageCallback callback = MessageCallback.Stub.asInterface(service);
                            try {
                                callback.onComplete(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            // Unbinds through the static service field right after the single
                            // call, so the binding lasts only for this one notification.
                            ClientHolder.service.unbindService(this);
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {

                        }
                    }, 1);
                } catch (Exception e) {
                    Logger2.e(TAG, "binderDied err ", e);
                }
            }
        }, 0);
    }

    public static void setService(Service service) {
        ClientHolder.service = service;
    }

    public static RemoteCallback getRemoteCallback() {
        return remoteCallback;
    }

    public interface PendingListener {
        void onRemoteCallbackReady(RemoteCallback callback);
    }

    public static void setPendingListener(PendingListener l) {
        pendingListener = l;
    }

}
