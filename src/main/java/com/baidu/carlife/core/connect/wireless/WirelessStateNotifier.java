/*
 * A lazily created singleton that keeps a list of WirelessStateListeners. Each notifyStateChanged
 * call passes its attached flag to all of them in registration order.
 */
package com.baidu.carlife.core.connect.wireless;

import java.util.ArrayList;
import java.util.List;

public class WirelessStateNotifier{
    private static final String TAG = "ConnectionManager";
    private static volatile WirelessStateNotifier instance;
    private List<WirelessStateListener> listeners = new ArrayList<WirelessStateListener>();

    private WirelessStateNotifier() {}
    
    public static WirelessStateNotifier getInstance(){
        if(instance == null){
            synchronized (WirelessStateNotifier.class) {
                if (instance == null) {
                    instance = new WirelessStateNotifier();
                }
            }
        }
        return instance;
    }

    public void addListener(WirelessStateListener listener){
        listeners.add(listener);
    }

    public void removeListener(WirelessStateListener listener){
        listeners.remove(listener);
    }


    public void notifyStateChanged(boolean attached) {
        // Listeners run on the caller's thread, and one that throws stops the rest from being
        // told.
        for(int i=0; i<listeners.size(); i++){
            listeners.get(i).onStateChanged(attached);
        }
    }

    /**
     * Receives the attached value given to notifyStateChanged, unchanged.
     */
    public interface WirelessStateListener {
        void onStateChanged(boolean attached);
    }
}
