/*
 * Holds the schema JSON for removeStorage: one string key argument, routed to
 * _naStorage.removeStorage under swanAPI authority with jsonString invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RemoveStorageApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"key\",\"value\":\"string\"}],"
        + "\"path\":\"/removeStorage\","
        + "\"method\":\"_naStorage.removeStorage\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"removeStorage\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
