package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.remove api
 */
@Scheme(classify = "swan/webview")
public class WebViewRemoveScheme {
    /**
     * All four args carry the '=' suffix. The path /removeWebView follows the verb-first form of
     * /insertWebView and /updateWebView.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"slaveId\",\"value\":\"string=\"},"
                    + "{\"name\":\"parentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"}],"
                    + "\"path\":\"/removeWebView\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.remove\","
                    + "\"invoke\":\"swan.method.url\"}";

    /**
     * The "swan/v8" registration of the same api.
     * Takes only the identifiers also passed to insert and update, with no display arguments.
     * Path is "/removeWebView" while name is "webView.remove"; the two strings are written
     * separately.
     */
    public static final String v8SchemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},"
                    + "{\"name\":\"parentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"}],"
                    + "\"path\":\"/removeWebView\","
                    + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.remove\","
                    + "\"invoke\":\"swan.method.url\"}";
}
