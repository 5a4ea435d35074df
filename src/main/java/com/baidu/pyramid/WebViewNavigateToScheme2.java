/*
 * Describes webView.navigateTo as JSON, reached through path /navigateTo.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewNavigateToScheme2 {
    /**
     * The args are shared with reLaunch and redirectTo: url and cb are plain string, initData is
     * Object= and startTime is string=. The method is _naSwan._naRouter.navigateTo with invoke
     * swan.method.jsonString.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"initData\",\"value\":\"Object=\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string\"}],"
                    + "\"path\":\"/navigateTo\","
                    + "\"method\":\"_naSwan._naRouter.navigateTo\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.navigateTo\","
                    + "\"invoke\":\"swan.method.jsonString\"}";
}
