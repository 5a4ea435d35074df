/*
 * Forwards activity lifecycle callbacks to registered LifecycleListener objects through one
 * eagerly created singleton. Whatever owns the lifecycle calls the on* methods, and each one
 * passes the same call to every listener in registration order. The list is copy-on-write, so a
 * listener may add or remove itself during a dispatch without breaking the loop.
 */
package com.baidu.carlife;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher {

    private static LifecycleDispatcher instance = new LifecycleDispatcher();

    /**
     * Each for-loop iterates a snapshot, so a listener removed mid-dispatch still receives the
     * callback already in progress, and one added mid-dispatch waits for the next event.
     */
    private List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    private boolean enabled;

    public static LifecycleDispatcher getInstance() {
        return instance;
    }

    private LifecycleDispatcher() {
    }

    public void addListener(LifecycleListener listener) {
        // Null is ignored, and a listener already present is not added again, so registering the
        // same listener twice does not duplicate its callbacks.
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void onCreate() {
        for (LifecycleListener listener : listeners) {
            listener.onCreate();
        }
    }

    public void onStart() {
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void onResume() {
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void onStop() {
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (LifecycleListener listener : listeners) {
            listener.onNewIntent(intent);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (LifecycleListener listener : listeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

}
