/*
 * Holds the schema JSON for removeSavedFile at /file/removeSavedFile: one string filePath
 * argument, the dispatch method, swanAPI authority and URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RemoveSavedFileApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"filePath\",\"value\":\"string\"}],"
        + "\"path\":\"/file/removeSavedFile\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"removeSavedFile\","
        + "\"invoke\":\"swan.method.url\"}";
}
