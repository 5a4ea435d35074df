/*
 * Bound service that lets a client store a context and PushListener through PushBinder and then
 * drive WebSocketManager: connect starts a persistent connection with the stored pair, disconnect
 * stops it, and sendMessage forwards text. registerListener must come before connect, since
 * connect passes whatever is stored, null included. Unbinding or unregisterListener clears the
 * listener but leaves the connection alone.
 */
package com.baidu.galdera.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.thirdpart.push.PushListener;
import com.baidu.galdera.thirdpart.push.websocket.WebSocketManager;

public class PushWebSocketService extends Service {

    private IBinder binder;
    private Context mContext;
    private PushListener pushListener;
    private static final String TAG = "PushWebSocketService";

    @Override
    public void onCreate() {
        LogUtil2.debug(TAG, "onCreate");
        // Created once here and returned from every bind, so all clients share the same context
        // and listener fields.
        binder = new PushBinder();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent arg0) {
        LogUtil2.debug(TAG, "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil2.debug(TAG, "onUnbind");
        // Only the listener is dropped on unbind; the stored context stays and no disconnect is
        // made.
        if (pushListener != null) {
            pushListener = null;
        }
        return super.onUnbind(intent);
    }

    private void connect() {
        LogUtil2.debug(TAG, "connect");
        // Uses the context and listener from registerListener; both are null if it was never
        // called.
        WebSocketManager.getInstance().startPersistConnection(mContext, pushListener);
    }

    private void reconnect() {

    }

    private void disconnect() {
        LogUtil2.debug(TAG, "disconnect");
        WebSocketManager.getInstance().stop();
    }

    private void sendMessage(String voiceMsg) {
        WebSocketManager.getInstance().sendText(voiceMsg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: after the process is killed, the system does not recreate the service
        // on its own.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtil2.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    public class PushBinder extends Binder{

        public void registerListener(Context context, PushListener listener) {
            LogUtil2.debug(TAG, "registerListener");
            mContext = context;
            pushListener = listener;
        }

        public void connect() {
            PushWebSocketService.this.connect();
        }

        public void reconnect() {
            PushWebSocketService.this.reconnect();
        }

        public void disconnect() {
            PushWebSocketService.this.disconnect();
        }

        public void sendMessage(String voiceMsg) {
            // A null message is dropped here; an empty string is still sent.
            if (voiceMsg != null) {
                PushWebSocketService.this.sendMessage(voiceMsg);
            }
        }

        public void unregisterListener() {
            // Clears only the stored listener; the stored context and any started connection are
            // left as they are.
            if (pushListener != null) {
                pushListener = null;
            }
        }
    }
}
