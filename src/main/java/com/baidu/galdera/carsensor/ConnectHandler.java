package com.baidu.galdera.carsensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * The connection service's link logic: it starts the link (channel servers and discovery) and keeps the car told
 * whether the phone's screen is off, on or unlocked; when a car connects, it hears the current state.
 */
public class ConnectHandler extends MessageHandler {

    /** True while the phone's screen is off. */
    public static volatile boolean screenOff;

    private final Context context;
    private int screenState = CommonParams.MSG_CMD_SCREEN_USERPRESENT;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOff = true;
                tellCar(CommonParams.MSG_CMD_SCREEN_OFF);
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenOff = false;
                tellCar(CommonParams.MSG_CMD_SCREEN_ON);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                screenOff = false;
                tellCar(CommonParams.MSG_CMD_SCREEN_USERPRESENT);
            }
        }
    };

    public ConnectHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
        GaldeRaSdk.getInstance().initConnection(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
    }

    @Override
    public void careAbout() {
        addMsg(ConnectManager.MSG_CONNECT_STATUS_CONNECTED);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ConnectManager.MSG_CONNECT_STATUS_CONNECTED) {
            tellCar(screenState);
        }
    }

    private void tellCar(int state) {
        screenState = state;
        if (!GaldeRaSdk.getInstance().isConnected()) {
            return;
        }
        ConnectMessage message = new ConnectMessage(true);
        message.setMsgType(state);
        GaldeRaSdk.getInstance().sendMessage(Message.obtain(null, message.getServiceType(), 1001, 0, message));
    }

    public void destory() {
        context.unregisterReceiver(screenReceiver);
        removeCallbacksAndMessages(null);
    }
}
