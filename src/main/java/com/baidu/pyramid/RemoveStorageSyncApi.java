/*
 * Holds the schema JSON for removeStorageSync: like removeStorage, it takes one string key, but it
 * is routed to _naStorage.removeStorageSync with jsonString invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RemoveStorageSyncApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"key\",\"value\":\"string\"}],"
        + "\"path\":\"/removeStorageSync\","
        + "\"method\":\"_naStorage.removeStorageSync\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"removeStorageSync\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
