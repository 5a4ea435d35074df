package com.baidu.galdera.thirdpart.push;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.service.PushWebSocketService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PushClient backed by a bound PushWebSocketService. isConnected records requests made through
 * this class, not the socket's actual state.
 */
public class ServicePushClient implements PushClient {

    private static final String TAG = "e";

    private Context mContext;

    private PushWebSocketService.PushBinder service;
    private PushListener listener;

    private boolean isConnected;

    private boolean isBound;

    /**
     * Registers the listener and connects as soon as the binder arrives. PushManager.paused = true
     * marks the service as bound, and unbind relies on it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            LogUtil2.d(TAG, "---onServiceConnected----");
            service = (PushWebSocketService.PushBinder) binder;
            service.registerListener(mContext, listener);
            service.connect();
            PushManager.paused = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The service field stays non-null after this, so the later calls still reach the old
            // binder.
            LogUtil2.d(TAG, "---onServiceDisconnected----");
            if (service != null) {
                service.unregisterListener();
                service.disconnect();
            }
            PushManager.paused = false;
        }
    };

    public ServicePushClient(Context mContext, PushListener mListener) {
        this.mContext = mContext;
        this.listener = mListener;
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void bind() {
        Intent intent = new Intent(mContext, PushWebSocketService.class);
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        isBound = true;
        // Set before onServiceConnected has run, so connect() does nothing until disconnect()
        // clears the flag.
        isConnected = true;
    }

    @Override
    public void connect() {
        if (service != null && !isConnected) {
            isConnected = true;
            service.connect();
        }
    }

    @Override
    public void reconnect() {
        // Unlike connect, ignores the current flag.
        if (service != null) {
            isConnected = true;
            service.reconnect();
        }
    }

    @Override
    public void disconnect() {
        if (service != null) {
            isConnected = false;
            service.disconnect();
        }
    }

    @Override
    public void sendMessage(String msg) {
        // Messages sent before the binder arrives are dropped.
        if (service != null) {
            service.sendMessage(msg);
        }
    }

    @Override
    public void unbind() {
        // If the binder never arrived, only the binding itself is released here.
        if (service != null) {
            service.unregisterListener();
            service.disconnect();
        }
        if (listener != null){
            listener = null;
        }

        boolean isStartService = PushManager.paused;
        boolean isServiceExisted = isServiceRunning(mContext,
                PushWebSocketService.class.getName());
        LogUtil2.d(TAG,"isConnected: " + isConnected + "\nmServcieConnetcion= " + serviceConnection
                + "\nisStartService: " + isStartService +
                "\nisServiceExisted: " + isServiceExisted);

        try {
            // Unbinds whenever bind() was called and not yet undone. Any exception from the
            // call is only logged.
            if (isBound && serviceConnection != null  && mContext != null) {
                mContext.unbindService(serviceConnection);
                isBound = false;
                isConnected = false;
            }
        } catch (Exception e) {
            LogUtil2.d(TAG, e.toString());
        }
    }

    /**
     * Matches on the fully qualified class name. An empty list gives false.
     */
    private boolean isServiceRunning(Context context, String serviceName) {

        boolean isRunning = false;

        ActivityManager serviceManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (serviceManager == null) {
            return false;
        }

        List<ActivityManager.RunningServiceInfo> serviceList = serviceManager
                .getRunningServices(Integer.MAX_VALUE);

        if (serviceList.size() <= 0) {
            return false;
        }

        for (int j = 0; j < serviceList.size(); j++) {
            ActivityManager.RunningServiceInfo si = serviceList.get(j);
            if (si.service.getClassName().equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * Two-level parse: the outer "c" holds a JSON string whose "type" is returned.
     * {"c":"{\"type\":2}"} gives 2. Null, empty, missing or malformed input gives 0.
     */
    public static int parseType(String content){
        int type = 0;
        if (content != null && !content.isEmpty()) {
            try {
                JSONObject object = new JSONObject(content);
                String carCommand = object.optString(PushPayload.KEY_CONTENT);
                if (carCommand != null && !carCommand.isEmpty()) {
                    object = new JSONObject(carCommand);
                    type = object.optInt("type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return type;
    }
}
