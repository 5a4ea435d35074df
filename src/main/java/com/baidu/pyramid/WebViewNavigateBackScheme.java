/*
 * Describes webView.navigateBack for the swan/webview classify as one JSON string constant.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.navigateBack api
 */
@Scheme(classify = "swan/webview")
public class WebViewNavigateBackScheme {
    /**
     * The method is _naRouter.navigateBack and invoke is swan.method.jsonString, unlike the
     * dispatch-based schemes. delta is typed as a string, not a number.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"delta\",\"value\":\"string\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"}],"
                    + "\"path\":\"/navigateBack\","
                    + "\"method\":\"_naRouter.navigateBack\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.navigateBack\","
                    + "\"invoke\":\"swan.method.jsonString\"}";
}
