/*
 * Describes webView.reLaunch for the swan/webview classify as a single JSON string constant.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.reLaunch api
 */
@Scheme(classify = "swan/webview")
public class WebViewReLaunchScheme {
    /**
     * Shares its four arguments with navigateTo and redirectTo. The path /reLaunch and the method
     * _naRouter.reLaunch must stay in step, and invoke is swan.method.jsonString.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"initData\",\"value\":\"Object=\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string\"}],"
                    + "\"path\":\"/reLaunch\","
                    + "\"method\":\"_naRouter.reLaunch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.reLaunch\","
                    + "\"invoke\":\"swan.method.jsonString\"}";
}
