/*
 * A JSON string constant describes webView.update for the swan/webview classify, with ten
 * arguments and the dispatch route.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.update api
 */
@Scheme(classify = "swan/webview")
public class WebViewUpdateScheme {
    /**
     * Mirrors webView.insert argument for argument, and each argument carries the trailing '='.
     * Only the path /updateWebView and the name separate the two, so a display argument added to
     * one list has to be added to the other by hand.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"slaveId\",\"value\":\"string=\"},"
                    + "{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"parentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"hide\",\"value\":\"boolean=\"},"
                    + "{\"name\":\"src\",\"value\":\"string=\"},"
                    + "{\"name\":\"userAgent\",\"value\":\"string=\"},"
                    + "{\"name\":\"type\",\"value\":\"string=\"},"
                    + "{\"name\":\"targetUrls\",\"value\":\"Array=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string=\"}],"
                    + "\"path\":\"/updateWebView\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.update\","
                    + "\"invoke\":\"swan.method.url\"}";
}
