/*
 * Describes webView.redirectTo as JSON, reached through path /redirectTo.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewRedirectToScheme2 {
    /**
     * It takes the same four args as navigateTo and reLaunch, with url and cb required as plain
     * string. The method is _naSwan._naRouter.redirectTo with invoke swan.method.jsonString.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"initData\",\"value\":\"Object=\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string\"}],"
                    + "\"path\":\"/redirectTo\","
                    + "\"method\":\"_naSwan._naRouter.redirectTo\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.redirectTo\","
                    + "\"invoke\":\"swan.method.jsonString\"}";
}
