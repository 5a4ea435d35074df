/*
 * Fans out lifecycle callbacks from one shared dispatcher to every registered LifecycleListener.
 * Listeners register and unregister at any time, and each dispatch method calls its matching
 * callback on each listener in the order they were added. The list is copy-on-write, so a listener
 * can add or remove listeners during a dispatch without breaking the loop.
 */
package com.baidu.galdera;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher {

    /**
     * Copy-on-write: each change copies the array and each loop walks a snapshot, so a listener
     * added mid-dispatch misses that event.
     */
    private List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Created eagerly during class initialization, so getInstance always returns this one object.
     */
    private static LifecycleDispatcher instance = new LifecycleDispatcher();

    public static LifecycleDispatcher getInstance() {
        return instance;
    }

    private LifecycleDispatcher() {
    }

    public void addListener(LifecycleListener listener) {
        if (null == listener) {
            return;
        }
        // The contains check, which uses equals, keeps each listener registered at most once, so
        // it gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        // A listener that is not registered, including null, leaves the list unchanged.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void dispatchStart() {
        // If a listener throws, the loop stops and the listeners after it do not receive this
        // event.
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void dispatchResume() {
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void dispatchPause() {
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }

    public void dispatchStop() {
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    public void dispatchRestart() {
        for (LifecycleListener listener : listeners) {
            listener.onRestart();
        }
    }

    public void dispatchNewIntent(Intent intent) {
        for (LifecycleListener listener : listeners) {
            listener.onNewIntent(intent);
        }
    }

    public void dispatchConfigurationChanged(Configuration config) {
        for (LifecycleListener listener : listeners) {
            listener.onConfigurationChanged(config);
        }
    }

    private boolean started;

}
