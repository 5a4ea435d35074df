package com.baidu.atomlibrary.customview.safewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * A bridge web view without the platform's exploitable script interfaces; bridge messages no
 * handler takes go to the dispatcher given to init, which answers them.
 */
public class SafeWebView extends BridgeWebView {

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(final JsMessageDispatcher dispatcher) {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String result = dispatcher.dispatch(data);
                if (function != null) {
                    function.onCallBack(result);
                }
            }
        });
    }

    /** The client that gets the page's load events. */
    public void setDelegateClient(WebViewClient client) {
        setWebViewClient(client);
    }
}
