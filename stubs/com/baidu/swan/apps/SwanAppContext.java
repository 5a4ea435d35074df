// Stand-in for the mini-app runtime's app context (the runtime is not here): what the runtime's page stack asks of
// the running mini app, here only the host's fragment manager.
package com.baidu.swan.apps;

import com.baidu.iov.frame.ui.interfaces.fragment.IFragmentManager;

public interface SwanAppContext {

    IFragmentManager getFragmentManager();

    /** The mini app's activity: none runs here. */
    default android.app.Activity getActivity() {
        return null;
    }

    /** The mini app's loading view and floating layer: none here. */
    default Object getLoadingView() {
        return null;
    }

    default com.baidu.iov.miniapp.swanui.widget.floating.FloatLayer getFloatLayer() {
        return null;
    }

    default boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /** Lifecycle callbacks: no mini app runs here, so no event reaches them. */
    default void registerCallback(com.baidu.swan.apps.framework.LifecycleCallback callback) {
    }

    default void unregisterCallback(com.baidu.swan.apps.framework.LifecycleCallback callback) {
    }
}
