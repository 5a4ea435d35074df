/*
 * Relays the system screen-on, screen-off and user-present broadcasts to registered listeners as
 * int events. startMonitoring creates and registers one receiver with the given context; each
 * matching broadcast is mapped to a ScreenListener constant and passed to every listener in list
 * order. stopMonitoring unregisters the receiver and also drops all listeners, so they must be
 * added again after a restart.
 */
package com.baidu.shortvideocore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.xiaoduos.syncclient.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ScreenMonitor {

    public static final String TAG = "ScreenMonitor";

    public interface ScreenListener{

        public static final int SCREEN_ON = 1;

        public static final int SCREEN_OFF = 0;

        public static final int USER_PRESENT = 2;

        void onScreenEvent(int event);

    }

    private BroadcastReceiver screenReceiver;

    private Context mContext;

    private List<ScreenListener> listeners;

    public ScreenMonitor(Context mContext){
        this.mContext = mContext;
        listeners = new ArrayList<>();
    }

    /**
     * registerReceiver without a handler delivers onReceive on the main thread, so listener
     * callbacks run there.
     */
    public void startMonitoring(){
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if(action.equals(Intent.ACTION_SCREEN_ON) ){
                    notifyListeners(ScreenListener.SCREEN_ON);
                }else if(action.equals(Intent.ACTION_SCREEN_OFF)){
                    notifyListeners(ScreenListener.SCREEN_OFF);
                }else if(action.equals(Intent.ACTION_USER_PRESENT)){
                    notifyListeners(ScreenListener.USER_PRESENT);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(screenReceiver, filter);

    }

    /**
     * Nulling the field makes a second stop skip unregisterReceiver, which would otherwise fail
     * for a receiver no longer registered.
     */
    public void stopMonitoring(){
        if(screenReceiver != null){
            mContext.unregisterReceiver(screenReceiver);
            screenReceiver  = null;
        }
        if(!listeners.isEmpty()){
            listeners.clear();
        }
    }

    private void notifyListeners(int event){
        if(listeners.isEmpty()){
            return;
        }
        // The list is iterated directly, so a listener must not add or remove listeners from
        // inside onScreenEvent.
        for(ScreenListener listener : listeners){
            listener.onScreenEvent(event);
        }
    }

    /**
     * Null is logged and ignored; the same listener added twice is notified twice.
     */
    public void addListener(ScreenListener listener){
        if(listener == null){
            Logger2.i(TAG, "listener is null");
            return;
        }
        listeners.add(listener);
    }


    public void removeListener(ScreenListener listener){
        if(listener == null){
            Logger2.i(TAG, "listener is null");
            return;
        }
        // Removes only the first matching entry, so a listener added twice needs two removals.
        listeners.remove(listener);
    }

}
