// Stand-in for the mini-app runtime's page web view (the runtime is not here): a plain web view.
package com.baidu.swan.apps.core.container;

import android.content.Context;
import android.webkit.WebView;

public class NgWebView extends WebView {
    public NgWebView(Context context) {
        super(context);
    }
}
