/*
 * Holds the JSON description of webView.switchTab, reached through path /switchTab.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewSwitchTabScheme2 {
    /**
     * Unlike the other navigation schemes, it uses _naSwan.Bdbox_android_jsbridge.dispatch with
     * swan.method.url rather than a _naRouter method.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},"
                    + "{\"name\":\"startTime\",\"value\":\"string=\"}],"
                    + "\"path\":\"/switchTab\",\"method\":\"_naSwan"
                    + ".Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.switchTab\","
                    + "\"invoke\":\"swan.method.url\"}";
}
