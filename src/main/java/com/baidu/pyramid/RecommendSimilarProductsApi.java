/*
 * Holds the schema JSON for recommendSimilarProducts at /recommendSimilarProducts. It has the same
 * cb and data arguments as recommendProducts and is dispatched under swanAPI authority by URL
 * invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RecommendSimilarProductsApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"cb\",\"value\":\"string\"},"
        + "{\"name\":\"data\",\"value\":\"object=\"}],"
        + "\"path\":\"/recommendSimilarProducts\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"recommendSimilarProducts\","
        + "\"invoke\":\"swan.method.url\"}";
}
