/*
 * A JSON string constant describes webView.exit for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.exit api
 */
@Scheme(classify = "swan/webview")
public class WebViewExitScheme {
    /**
     * Takes no arguments, and its path is the bare /exit rather than one carrying webView.
     */
    public static final String schemeJson = "{\"args\":[],"
                    + "\"path\":\"/exit\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.exit\","
                    + "\"invoke\":\"swan.method.url\"}";
}
