package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * Takes only the identifiers also passed to insert and update, with no display arguments.
 */
@Scheme(classify = "swan/v8")
public class WebViewRemoveScheme {
    /**
     * Path is "/removeWebView" while name is "webView.remove"; the two strings are written
     * separately.
     */
    public static final String schemeJson =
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
