// Stand-in for the mini-app runtime's page lifecycle (the runtime is not here): no mini-app page is open, so
// there is no top fragment, page stack, activity or web view, and there is nothing to leave.
package com.baidu.swan.apps.lifecycle;

import android.app.Activity;
import android.webkit.WebView;

import com.baidu.swan.apps.core.fragment.SwanAppFragment;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;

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

    public Activity getActivity() {
        return null;
    }

    public SwanAppFragmentManager getSwanAppFragmentManager() {
        return null;
    }

    public WebView getCurrentWebView() {
        return null;
    }

    public void exit() {
    }
}
