/*
 * A JSON string constant describes webView.navigateTo for the swan/webview classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.navigateTo api
 */
@Scheme(classify = "swan/webview")
public class WebViewNavigateToScheme {
    /**
     * url and cb are typed without the trailing '=', and the arguments match reLaunch and
     * redirectTo. The method _naRouter.navigateTo with invoke swan.method.jsonString sets it apart
     * from the dispatch-based schemes.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"initData\",\"value\":\"Object=\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string\"}],"
                    + "\"path\":\"/navigateTo\","
                    + "\"method\":\"_naRouter.navigateTo\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.navigateTo\","
                    + "\"invoke\":\"swan.method.jsonString\"}";
}
