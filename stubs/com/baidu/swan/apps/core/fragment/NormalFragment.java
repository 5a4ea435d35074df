// Stand-in for the mini-app runtime's normal page (the runtime is not here): a stack page of the mini app.
package com.baidu.swan.apps.core.fragment;

import com.baidu.swan.apps.SwanAppContext;
import com.baidu.swan.apps.model.PageParams;

public class NormalFragment extends SwanAppFragment2 {
    public NormalFragment(SwanAppContext swanApp, String type, PageParams params, boolean isFirstPage) {
        super(swanApp, type, params, isFirstPage);
    }

    /**
     * Called when another page is pushed over this one. The runtime marks the page as no longer the app's first
     * page; nothing here reads that mark.
     */
    /** The ids of the page's (slave) web views: the runtime makes them, so there are none. */
    public java.util.List<String> getSlaveWebViewIds() {
        return new java.util.ArrayList<>();
    }

    public void updateNonFirstPageFlag() {
    }

    /**
     * The runtime keeps per-route state under the route tag; with no runtime there is none to clear.
     */
    public static void clearTag(String tag) {
    }
}
