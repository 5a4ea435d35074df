/*
 * Holds the schema JSON for openDocument at /file/openDocument. filePath and cb are plain strings,
 * while fileType is typed "string=" with a trailing equals sign; it is dispatched under swanAPI
 * authority by URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class OpenDocumentApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"filePath\",\"value\":\"string\"},"
        + "{\"name\":\"fileType\",\"value\":\"string=\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"}],"
        + "\"path\":\"/file/openDocument\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"openDocument\","
        + "\"invoke\":\"swan.method.url\"}";
}
