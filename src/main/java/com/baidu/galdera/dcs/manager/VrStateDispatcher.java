/*
 * Keeps one shared dispatcher that forwards state events about display changes, start, stop,
 * enablement, mode and disconnect to every registered listener. Callers register listeners through
 * the singleton, then call the matching on* method, which relays the event to each listener in
 * registration order.
 */
package com.baidu.galdera.dcs.manager;

import android.view.Display;

import java.util.ArrayList;
import java.util.List;

public class VrStateDispatcher {
    private static final String TAG = "VivoVrManager";

    /**
     * Kept in registration order; duplicates are allowed because addListener does no containment
     * check.
     */
    private List<VrStateListener> listeners = new ArrayList<>();

    private VrStateDispatcher() {

    }

    /**
     * The JVM creates the instance once, when this holder class is first initialised on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static VrStateDispatcher instance = new VrStateDispatcher();
    }

    public static VrStateDispatcher getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A null listener is ignored, while the same listener added twice receives every event twice.
     */
    public void addListener(VrStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * A listener that throws stops delivery to the listeners after it, and adding a listener from
     * inside a callback makes the ArrayList iterator throw ConcurrentModificationException.
     */
    public void onDisplayChanged(Display display) {
        if (listeners != null) {
            for (VrStateListener listener : listeners) {
                if (listener != null) {
                    listener.onDisplayChanged(display);
                }
            }
        }
    }

    public void onStart() {
        if (listeners != null) {
            for (VrStateListener listener : listeners) {
                if (listener != null) {
                    listener.onStart();
                }
            }
        }
    }

    public void onStop() {
        if (listeners != null) {
            for (VrStateListener listener : listeners) {
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    }
    public void onEnabledChanged(boolean enable) {
        if (listeners != null) {
            for (VrStateListener listener : listeners) {
                if (listener != null) {
                    listener.onEnabledChanged(enable);
                }
            }
        }
    }

    /**
     * The mode value is passed through unchanged, with no range check here.
     */
    public void onModeChanged(int mode) {
        if (listeners != null) {
            for (VrStateListener listener : listeners) {
                if (listener != null) {
                    listener.onModeChanged(mode);
                }
            }
        }
    }

    public void onDisconnect() {
        if (listeners != null) {
            for (VrStateListener listener : listeners) {
                if (listener != null) {
                    listener.onDisconnect();
                }
            }
        }
    }

    public interface VrStateListener {
        void onDisplayChanged(Display display);
        void onStart();
        void onStop();
        void onEnabledChanged(boolean enable);
        void onModeChanged(int mode);
        void onDisconnect();
    }

}
