/*
 * Relays connection attach and detach events to every registered ConnectionListener, and string
 * events to every registered StringListener, in registration order. A single instance is created
 * lazily with double-checked locking on a volatile field.
 */
package com.baidu.carlife.core.connect.wireless;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.connect.StringListener;

import java.util.ArrayList;
import java.util.List;

public class ConnectionManager implements StringListener, ConnectionListener {
    private static final String TAG = "ConnectionManager";
    private static volatile ConnectionManager instance;
    private List<ConnectionListener> listeners = new ArrayList<ConnectionListener>();
    private List<StringListener> channelListeners = new ArrayList<StringListener>();

    private ConnectionManager() {}
    
    public static ConnectionManager getInstance(){
        if(instance == null){
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    public void addListener(ConnectionListener listener){
        // This is a plain ArrayList: a listener added twice is called twice, and remove drops only
        // the first match.
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener){
        listeners.remove(listener);
    }

    public void addChannelListener(StringListener listener){
    	channelListeners.add(listener);
    }
    
    public void removeChannelListener(StringListener listener){
    	channelListeners.remove(listener);
    }
    
    @Override
    public void onConnectionAttached() {
    	LogUtil2.debug(TAG, "onConnectionAttached");
        // The size is read on every pass, so a listener added during dispatch is called in the
        // same round.
        for(int i=0; i<listeners.size(); i++){
            listeners.get(i).onConnectionAttached();
        }
    }

    @Override
    public void onConnectionDetached() {
    	LogUtil2.debug(TAG, "onConnectionDetached");
        for(int i=0; i<listeners.size(); i++){
            listeners.get(i).onConnectionDetached();
        }
    }

    /**
     * Passes the string unchanged to each channel listener and keeps nothing.
     */
    @Override
    public void onString(String channel) {
    	LogUtil2.debug(TAG, "onChannelArrived channel= ", channel);
    	for (int i = 0; i < channelListeners.size(); i++) {
    		channelListeners.get(i).onString(channel);
    	}
    }
    
    
}
