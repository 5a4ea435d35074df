package com.baidu.atomlibrary.boost.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the atom pages' frame callbacks on the main thread's Choreographer, by kind, once per frame
 * each (a callback that wants the next frame posts itself again). addCallback keeps a callback
 * for every frame until removeCallback.
 */
public final class AtomChoreographer {

    public enum CallbackType {
        DISPATCH_UI
    }

    private static AtomChoreographer instance;

    private final Map<CallbackType, ArrayDeque<ChoreographerCompat.FrameCallback>> posted =
            new EnumMap<>(CallbackType.class);
    private final Map<CallbackType, List<ChoreographerCompat.FrameCallback>> kept =
            new EnumMap<>(CallbackType.class);
    private boolean frameRequested;

    private final Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            frameRequested = false;
            for (CallbackType type : CallbackType.values()) {
                ArrayDeque<ChoreographerCompat.FrameCallback> queue = posted.get(type);
                posted.remove(type);
                if (queue != null) {
                    for (ChoreographerCompat.FrameCallback callback : queue) {
                        callback.doFrame(frameTimeNanos);
                    }
                }
                List<ChoreographerCompat.FrameCallback> list = kept.get(type);
                if (list != null) {
                    for (ChoreographerCompat.FrameCallback callback : new ArrayList<>(list)) {
                        callback.doFrame(frameTimeNanos);
                    }
                }
            }
            requestFrame();
        }
    };

    private AtomChoreographer() {
    }

    /** Creates the instance on the main thread. */
    public static void initialize() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getInstance();
        } else {
            new Handler(Looper.getMainLooper()).post(AtomChoreographer::getInstance);
        }
    }

    public static synchronized AtomChoreographer getInstance() {
        if (instance == null) {
            instance = new AtomChoreographer();
        }
        return instance;
    }

    public void postFrameCallback(CallbackType type, ChoreographerCompat.FrameCallback callback) {
        ArrayDeque<ChoreographerCompat.FrameCallback> queue = posted.get(type);
        if (queue == null) {
            queue = new ArrayDeque<>();
            posted.put(type, queue);
        }
        queue.add(callback);
        requestFrame();
    }

    public void addCallback(CallbackType type, ChoreographerCompat.FrameCallback callback) {
        List<ChoreographerCompat.FrameCallback> list = kept.get(type);
        if (list == null) {
            list = new ArrayList<>();
            kept.put(type, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
        requestFrame();
    }

    public void removeCallback(CallbackType type, ChoreographerCompat.FrameCallback callback) {
        List<ChoreographerCompat.FrameCallback> list = kept.get(type);
        if (list != null) {
            list.remove(callback);
        }
        ArrayDeque<ChoreographerCompat.FrameCallback> queue = posted.get(type);
        if (queue != null) {
            queue.remove(callback);
        }
    }

    private void requestFrame() {
        boolean pending = false;
        for (CallbackType type : CallbackType.values()) {
            pending |= posted.get(type) != null || (kept.get(type) != null && !kept.get(type).isEmpty());
        }
        if (pending && !frameRequested) {
            frameRequested = true;
            Choreographer.getInstance().postFrameCallback(frame);
        }
    }
}
