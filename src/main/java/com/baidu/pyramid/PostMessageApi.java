/*
 * Holds the schema JSON for postMessage at /postMessage: two string arguments, webviewid and
 * message, sent through the dispatch method under swanAPI authority with URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PostMessageApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"webviewid\",\"value\":\"string\"},"
        + "{\"name\":\"message\",\"value\":\"string\"}],"
        + "\"path\":\"/postMessage\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"postMessage\","
        + "\"invoke\":\"swan.method.url\"}";
}
