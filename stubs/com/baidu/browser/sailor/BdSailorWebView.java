// Stand-in for the browser kernel's web view wrapper (the sailor kernel is not here): a plain web view that is its
// own current web view.
package com.baidu.browser.sailor;

import android.content.Context;
import android.webkit.WebView;

public class BdSailorWebView extends WebView {
    public BdSailorWebView(Context context) {
        super(context);
    }

    public WebView getCurrentWebView() {
        return this;
    }
}
