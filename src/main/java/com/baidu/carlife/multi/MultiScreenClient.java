package com.baidu.carlife.multi;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;
import android.view.InputEvent;

/**
 * The multi-screen session; its tag names the log lines of the multi-screen audio and input parts.
 * It holds the callbacks a multi-screen client registered with MultiService and hands them the
 * link's state, the car display and the car's touches (InputDispatcher forwards to it).
 */
public class MultiScreenClient {
    public static final String TAG = "MultiScreenClient";

    private static final MultiScreenClient INSTANCE = new MultiScreenClient();

    private final RemoteCallbackList<ICarlifeState> states = new RemoteCallbackList<ICarlifeState>();
    private volatile ICarlifeDisplay display;
    private volatile ICarlifeTouch touch;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "MultiService bound");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "MultiService gone");
        }
    };

    public static MultiScreenClient getInstance() {
        return INSTANCE;
    }

    /** Keeps MultiService up, so a client in another process can bind it and register. */
    public void bindToService(Context context) {
        context.bindService(new Intent(context, MultiService.class), connection, Context.BIND_AUTO_CREATE);
    }

    void registerState(ICarlifeState state) {
        states.register(state);
    }

    void registerDisplay(ICarlifeDisplay display) {
        this.display = display;
    }

    void registerTouch(ICarlifeTouch touch) {
        this.touch = touch;
    }

    public boolean hasTouchCallback() {
        return touch != null;
    }

    public synchronized void dispatchState(int type, int state) {
        int n = states.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    states.getBroadcastItem(i).onGalderaState(type, state);
                } catch (RemoteException e) {
                    Log.w(TAG, "state not delivered: " + e);
                }
            }
        } finally {
            states.finishBroadcast();
        }
    }

    public void injectInputEvent(InputEvent event) {
        ICarlifeTouch target = touch;
        if (target != null) {
            try {
                target.injectInputEvent(event);
            } catch (RemoteException e) {
                Log.w(TAG, "touch not delivered: " + e);
            }
        }
    }

    /** Tells the client the car display it may draw on. */
    public void startDisplay(int displayId) {
        ICarlifeDisplay target = display;
        if (target != null) {
            try {
                target.onStartDisplay(displayId);
            } catch (RemoteException e) {
                Log.w(TAG, "display start not delivered: " + e);
            }
        }
    }

    public void stopDisplay() {
        ICarlifeDisplay target = display;
        if (target != null) {
            try {
                target.onStopDisplay();
            } catch (RemoteException e) {
                Log.w(TAG, "display stop not delivered: " + e);
            }
        }
    }
}
