package com.baidu.baidunavis.control;

/**
 * The route planning's state switch: a new plan turns it off and drops its listener, unless the state is locked, which
 * keeps the listener.
 */
public class RouteState {
    private static final RouteState INSTANCE = new RouteState();

    private boolean mEnabled;
    private boolean mLocked;
    private RouteStateListener mListener;

    public static RouteState getInstance() {
        return INSTANCE;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setListener(RouteStateListener listener) {
        mListener = listener;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** Hears the route state's changes. */
    public interface RouteStateListener {
    }
}
