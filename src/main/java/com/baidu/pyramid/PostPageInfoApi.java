/*
 * Holds the schema JSON for pageInfo.post at /postPageInfo. It takes an Object pageInfo with a
 * trailing equals sign plus string type and url arguments, and is dispatched under swanAPI
 * authority by URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PostPageInfoApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"pageInfo\",\"value\":\"Object=\"},"
        + "{\"name\":\"type\",\"value\":\"string\"},"
        + "{\"name\":\"url\",\"value\":\"string\"}],"
        + "\"path\":\"/postPageInfo\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"pageInfo.post\","
        + "\"invoke\":\"swan.method.url\"}";
}
