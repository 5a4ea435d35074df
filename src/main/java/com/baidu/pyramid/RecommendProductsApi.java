/*
 * Holds the schema JSON for recommendProducts at /recommendProducts. It takes a string cb and an
 * object data argument with a trailing equals sign, and is dispatched under swanAPI authority by
 * URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RecommendProductsApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"},"
        + "{\"name\":\"data\",\"value\":\"object=\"}],"
        + "\"path\":\"/recommendProducts\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"recommendProducts\","
        + "\"invoke\":\"swan.method.url\"}";
}
