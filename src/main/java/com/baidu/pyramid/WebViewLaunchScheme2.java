/*
 * Describes webView.launch as JSON, reached through path /launch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewLaunchScheme2 {
    /**
     * appid is the only arg without a trailing =, and extraData accepts string|Object=. The
     * literals split mid-token, as in Bdbox_android plus _jsbridge.dispatch, but they join into
     * the full method and swan.method.url.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"appid\",\"value\":\"string\"},"
                    + "{\"name\":\"url\",\"value\":\"string=\"},"
                    + "{\"name\":\"navi\",\"value\":\"string=\"},"
                    + "{\"name\":\"from\",\"value\":\"string=\"},"
                    + "{\"name\":\"extraData\",\"value\":\"string|Object=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string=\"}],"
                    + "\"path\":\"/launch\",\"method\":\"_naSwan.Bdbox_android"
                    + "_jsbridge.dispatch\",\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.launch\",\"invoke\":\"swan.method"
                    + ".url\"}";
}
