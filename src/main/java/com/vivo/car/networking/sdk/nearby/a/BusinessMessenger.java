/*
 * Provides one process-wide Messenger whose binder can be handed to another process, with incoming
 * messages handled on a dedicated background thread. An INIT message stores its replyTo messenger,
 * and sendUuid later sends a MSG_UUID message carrying the id under the "CARUUID" key back to that
 * stored messenger. Until an INIT has arrived, sendUuid does nothing.
 */
package com.vivo.car.networking.sdk.nearby.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.vivo.car.networking.sdk.util.Logger2;

public final class BusinessMessenger {

    private static final String TAG = "BusinessMessenger";

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile BusinessMessenger instance;
    private Handler handler;
    private Messenger localMessenger = null;
    /**
     * Written on the handler thread when INIT arrives and read by whatever thread calls sendUuid,
     * hence volatile.
     */
    private volatile Messenger replyMessenger = null;


    public static final int INIT = 0;
    public static final int MSG_UUID = 1;

    private BusinessMessenger() {
        HandlerThread handlerThread = new HandlerThread("BusinessMessenger");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new MessengerHandler(looper);
        localMessenger = new Messenger(handler);
        Logger2.d(TAG, "BusinessMessenger init");
    }

    public static BusinessMessenger getInstance() {
        if (instance == null) {
            synchronized (BusinessMessenger.class) {
                if (instance == null) {
                    instance = new BusinessMessenger();
                }
            }
        }
        return instance;
    }

    /**
     * The remote side sends INIT through this binder, with replyTo set to its own messenger.
     */
    public IBinder getBinder() {
        return localMessenger.getBinder();
    }


    public void sendUuid(String uuid) {
        Message msg = Message.obtain();
        msg.what = MSG_UUID;
        Bundle bundle = new Bundle();
        bundle.putString("CARUUID", uuid);
        msg.obj=bundle;
        // Reads the field once, so the null check and the send use the same messenger even if a
        // new INIT replaces it meanwhile.
        Messenger target = replyMessenger;
        if (target != null) {
            try {
                target.send(msg);
            } catch (RemoteException e) {
                // Thrown when the receiving process is gone; the message is dropped and nothing is
                // retried.
                e.printStackTrace();
            }
        }
    }

    class MessengerHandler extends Handler {
        public MessengerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "what: " + msg.what);
            switch (msg.what) {
                case INIT:
                    // A later INIT replaces the earlier reply target; other what values are only
                    // logged.
                    replyMessenger = msg.replyTo;
                    break;
            }
        }
    }
}
