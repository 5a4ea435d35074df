/*
 * Describes the webView.exit call, reached through path /exit.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class WebViewExitScheme2 {
    /**
     * It takes no args. The method text joins across literals into
     * _naSwan.Bdbox_android_jsbridge.dispatch.
     */
    public static final String schemeJson =
            "{\"args\":[],\"path\":\"/exit\",\"method\":\"_naSwan"
                    + ".Bdbox_android_jsbridge.dispatch\",\"authority\":"
                    + "\"swanAPI\",\"name\":\"webView.exit\",\"invoke\":"
                    + "\"swan.method.url\"}";
}
