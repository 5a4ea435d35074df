/*
 * Holds the schema JSON for prefetchAppData at /prefetchAppData. Its four arguments, schema,
 * scene, state and appKey, are plain strings with no trailing equals sign, and the call goes
 * through the dispatch method under swanAPI authority.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PrefetchAppDataApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"schema\",\"value\":\"string\"},"
        + "{\"name\":\"scene\",\"value\":\"string\"},"
        + "{\"name\":\"state\",\"value\":\"string\"},"
        + "{\"name\":\"appKey\",\"value\":\"string\"}],"
        + "\"path\":\"/prefetchAppData\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"prefetchAppData\","
        + "\"invoke\":\"swan.method.url\"}";
}
