/*
 * Holds the schema JSON for postGameCenterMessageSync. It has the same api and params arguments as
 * postGameCenterMessage but no cb, and it is routed to _naGameCenter.postGameCenterMessageSync.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PostGameCenterMessageSyncApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"api\",\"value\":\"string\"},"
        + "{\"name\":\"params\",\"value\":\"Object=\"}],"
        + "\"path\":\"/postGameCenterMessageSync\","
        + "\"method\":\"_naGameCenter.postGameCenterMessageSync\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"postGameCenterMessageSync\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
