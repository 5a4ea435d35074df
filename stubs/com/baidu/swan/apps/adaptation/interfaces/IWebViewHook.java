package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.core.container.NgWebView;

/**
 * Stand-in for the mini-app runtime's web view hook (the runtime is not here).
 */
public interface IWebViewHook {
    void onHookStart(String type, Context context);

    void onHookEnd(String type, Context context);

    void onWebViewCreated(NgWebView webView);

    void onPageEvent(NgWebView webview, String event);

    void onScrollChanged(NgWebView webview, int oldl, int oldt, int l, int t, String event, boolean clampedY);
}
