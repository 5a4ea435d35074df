/*
 * Describes a call named adWebview.insert whose path is /openAdWebPage.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class AdWebViewOpenAdWebPageScheme {
    /**
     * url is plain string and extraData is string=. These are its only two args.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},{\"name\":\"extraData\","
                    + "\"value\":\"string=\"}],"
                    + "\"path\":\"/openAdWebPage\",\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\",\"name\":\"adWebview.insert\",\"invoke\":\"swan.method.url\"}";
}
