/*
 * A JSON string constant describes webView.redirectTo for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.redirectTo api
 */
@Scheme(classify = "swan/webview")
public class WebViewRedirectToScheme {
    /**
     * Carries the same url, initData, startTime and cb arguments as navigateTo. Path, method and
     * name each embed redirectTo, so a rename touches all three.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"initData\",\"value\":\"Object=\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string\"}],"
                    + "\"path\":\"/redirectTo\","
                    + "\"method\":\"_naRouter.redirectTo\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.redirectTo\","
                    + "\"invoke\":\"swan.method.jsonString\"}";
}
