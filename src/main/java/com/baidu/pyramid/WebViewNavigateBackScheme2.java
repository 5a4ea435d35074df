/*
 * Holds the JSON description of webView.navigateBack, reached through path /navigateBack.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewNavigateBackScheme2 {
    /**
     * Unlike the dispatch-based schemes, the method is _naSwan._naRouter.navigateBack and invoke
     * is swan.method.jsonString. delta is typed plain string.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"delta\",\"value\":\"string\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"}],"
                    + "\"path\":\"/navigateBack\",\"method\":\"_naSwan"
                    + "._naRouter.navigateBack\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.navigateBack\","
                    + "\"invoke\":\"swan.method.jsonString\"}";
}
