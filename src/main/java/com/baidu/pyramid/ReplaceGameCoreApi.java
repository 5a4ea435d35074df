/*
 * Holds the schema JSON for replaceGameCore at /debug/replaceGameCore. Both url and cb carry a
 * trailing equals sign, and the call is dispatched under swanAPI authority by URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class ReplaceGameCoreApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"url\",\"value\":\"string=\"},"
        + "{\"name\":\"cb\",\"value\":\"string=\"}],"
        + "\"path\":\"/debug/replaceGameCore\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"replaceGameCore\","
        + "\"invoke\":\"swan.method.url\"}";
}
