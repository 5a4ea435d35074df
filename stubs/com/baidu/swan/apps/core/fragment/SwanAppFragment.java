// Stand-in for the mini-app runtime's page fragment (the runtime is not here): a page, its web view, the view that
// holds its components, and the ids of its page (slave) web views.
package com.baidu.swan.apps.core.fragment;

import android.view.View;
import android.webkit.WebView;

import java.util.List;

public abstract class SwanAppFragment {

    public abstract WebViewManager getWebViewManager();

    public abstract View getComponentBaseView();

    public abstract List<String> getSlaveWebViewIds();

    public interface WebViewManager {
        WebView getWebView();
    }
}
