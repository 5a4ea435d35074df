/*
 * Holds the schema JSON for replaceSwanCore at /debug/replaceSwanCore. Unlike replaceGameCore, its
 * url and cb arguments are plain strings with no trailing equals sign, under swanAPI authority.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class ReplaceSwanCoreApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"url\",\"value\":\"string\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"}],"
        + "\"path\":\"/debug/replaceSwanCore\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"replaceSwanCore\","
        + "\"invoke\":\"swan.method.url\"}";
}
