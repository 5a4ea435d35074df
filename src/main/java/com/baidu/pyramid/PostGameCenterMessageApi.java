/*
 * Holds the schema JSON for postGameCenterMessage, routed to _naGameCenter.postGameCenterMessage
 * with jsonString invoke. It takes a string api, an Object params with a trailing equals sign, and
 * a string cb.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PostGameCenterMessageApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"api\",\"value\":\"string\"},"
        + "{\"name\":\"params\",\"value\":\"Object=\"},"
        + "{\"name\":\"cb\",\"value\":\"string\"}],"
        + "\"path\":\"/postGameCenterMessage\","
        + "\"method\":\"_naGameCenter.postGameCenterMessage\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"postGameCenterMessage\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
