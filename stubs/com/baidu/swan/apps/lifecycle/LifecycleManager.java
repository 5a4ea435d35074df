// Stand-in for the mini-app runtime's page lifecycle (the runtime is not here): no mini-app page is open, so
// there is no top fragment, page stack or web view, and there is nothing to leave; the activity is the one the base
// activity attached.
package com.baidu.swan.apps.lifecycle;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import com.baidu.iov.miniapp.swanui.SwanAppBaseActivity;
import com.baidu.swan.apps.core.fragment.SwanAppFragment;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.event.message.EventMessage;
import com.baidu.swan.apps.runtime.config.SwanAppConfigData;

public final class LifecycleManager {

    private static final LifecycleManager INSTANCE = new LifecycleManager();

    private LifecycleManager() {
    }

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public SwanAppFragment getTopFragment() {
        return null;
    }

    private WeakReference<SwanAppBaseActivity> activity;

    /** The mini-app activity in front, while it lives (set by the runtime's base activity). */
    public SwanAppBaseActivity getActivity() {
        return activity == null ? null : activity.get();
    }

    public void attachActivity(SwanAppBaseActivity current) {
        activity = new WeakReference<>(current);
    }

    public void detachActivity(Activity gone) {
        if (getActivity() == gone) {
            activity = null;
        }
    }

    /** The running mini app's record: none runs here. */
    public com.baidu.swan.apps.runtime.SwanApp getSwanApp() {
        return com.baidu.swan.apps.runtime.SwanApp.current();
    }

    public SwanAppFragmentManager getSwanAppFragmentManager() {
        return null;
    }

    /**
     * The running app's handle (obfuscated bRP, as the host calls it); its bxb() is called when the car has no plate
     * number yet, before the car form opens. No mini app runs here, so it does nothing.
     */
    public AppHandle bRP() {
        return AppHandle.NONE;
    }

    public static final class AppHandle {
        static final AppHandle NONE = new AppHandle();

        public void bxb() {
        }
    }

    /** The path of the mini-app page in front: none is open here. */
    public String getCurrentPagePath() {
        return null;
    }

    public String getCurrentPage() {
        return null;
    }

    public String getCurrentWebViewId() {
        return null;
    }

    /** The running mini app's context: none runs here. */
    public com.baidu.swan.apps.SwanAppContext getSwanAppContext() {
        return null;
    }

    public WebView getCurrentWebView() {
        return null;
    }

    public void exit() {
    }

    /** Sends an event to the page (slave) with this id: no page is open, so nobody gets it. */
    public void sendMessage(String slaveId, EventMessage message) {
    }

    /** Sends an event to every open page: none is open. */
    public void dispatchMessage(EventMessage message) {
    }

    /** The running mini app's config: none runs here. */
    public SwanAppConfigData getConfigData() {
        return null;
    }
}
