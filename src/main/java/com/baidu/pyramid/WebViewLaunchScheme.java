/*
 * A JSON string constant describes webView.launch for swan/webview, listing six arguments and the
 * dispatch route.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * webView.launch api
 */
@Scheme(classify = "swan/webview")
public class WebViewLaunchScheme {
    /**
     * appid is the only argument without the trailing '='. extraData is the only one with a union
     * type, accepting either a string or an Object. The path is the short /launch.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"appid\",\"value\":\"string\"},"
                    + "{\"name\":\"url\",\"value\":\"string=\"},"
                    + "{\"name\":\"navi\",\"value\":\"string=\"},"
                    + "{\"name\":\"from\",\"value\":\"string=\"},"
                    + "{\"name\":\"extraData\",\"value\":\"string|Object=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string=\"}],"
                    + "\"path\":\"/launch\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"webView.launch\","
                    + "\"invoke\":\"swan.method.url\"}";
}
