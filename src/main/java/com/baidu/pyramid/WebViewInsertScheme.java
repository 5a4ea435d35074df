/*
 * Describes webView.insert for the swan/webview classify as one JSON string constant of ten
 * arguments plus the dispatch route.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.insert api
 */
@Scheme(classify = "swan/webview")
public class WebViewInsertScheme {
    /**
     * All ten arguments carry the trailing '=', and the list matches webView.update name for name
     * and type for type. Only the paths /insertWebView and /updateWebView and the names differ.
     * targetUrls is the only Array-typed argument, and cb is typed as a string here.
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
                    + "\"path\":\"/insertWebView\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.insert\","
                    + "\"invoke\":\"swan.method.url\"}";
}
