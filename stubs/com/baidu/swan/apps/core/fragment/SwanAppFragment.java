// Stand-in for the mini-app runtime's page fragment (the runtime is not here): a page and its web view.
package com.baidu.swan.apps.core.fragment;

import android.webkit.WebView;

public abstract class SwanAppFragment {

    public abstract WebViewManager getWebViewManager();

    public interface WebViewManager {
        WebView getWebView();
    }
}
