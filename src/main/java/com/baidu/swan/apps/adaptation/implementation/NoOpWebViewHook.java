/*
 * Provides a web view hook whose callbacks all do nothing. Hook start and end, web view creation,
 * page events and scroll changes are accepted and ignored, including the old and new offsets and
 * the clampedY flag.
 */
package com.baidu.swan.apps.adaptation.implementation;

import android.content.Context;

import com.baidu.swan.apps.adaptation.interfaces.IWebViewHook;
import com.baidu.swan.apps.core.container.NgWebView;

public class NoOpWebViewHook implements IWebViewHook {
    @Override
    public void onHookStart(String type, Context context) {
    }

    @Override
    public void onHookEnd(String type, Context context) {
    }

    @Override
    public void onWebViewCreated(NgWebView webView) {
    }

    @Override
    public void onPageEvent(NgWebView webview, String projectile) {
    }

    @Override
    public void onScrollChanged(NgWebView webview, int oldl, int oldt, int l, int t, String projectile, boolean clampedY) {
    }
}
