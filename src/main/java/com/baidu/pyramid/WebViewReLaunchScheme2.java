/*
 * Holds the JSON description of webView.reLaunch, reached through path /reLaunch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewReLaunchScheme2 {
    /**
     * The args match navigateTo and redirectTo exactly. Only path, name and the method
     * _naSwan._naRouter.reLaunch differ, and invoke stays swan.method.jsonString.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"initData\",\"value\":\"Object=\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string\"}],"
                    + "\"path\":\"/reLaunch\",\"method\":\"_naSwan"
                    + "._naRouter.reLaunch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.reLaunch\","
                    + "\"invoke\":\"swan.method.jsonString\"}";
}
