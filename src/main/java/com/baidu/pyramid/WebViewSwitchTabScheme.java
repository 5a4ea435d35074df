/*
 * Describes webView.switchTab for the swan/webview classify as one JSON string constant.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.switchTab api
 */
@Scheme(classify = "swan/webview")
public class WebViewSwitchTabScheme {
    /**
     * Although it navigates like navigateTo, it routes through Bdbox_android_jsbridge.dispatch
     * with swan.method.url, and it takes no cb or initData argument.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"}],"
                    + "\"path\":\"/switchTab\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.switchTab\","
                    + "\"invoke\":\"swan.method.url\"}";
}
