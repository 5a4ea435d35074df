/*
 * Holds the schema JSON for previewImage, routed to _naUtils.previewImage under utils authority
 * with jsonString invoke. urls is typed as a string array and images as an Object array, both with
 * trailing equals signs.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PreviewImageApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"urls\",\"value\":\"string[]=\"},"
        + "{\"name\":\"images\",\"value\":\"Object[]=\"},"
        + "{\"name\":\"current\",\"value\":\"string=\"},"
        + "{\"name\":\"from\",\"value\":\"string=\"}],"
        + "\"path\":\"/previewImage\","
        + "\"method\":\"_naUtils.previewImage\","
        + "\"authority\":\"utils\","
        + "\"name\":\"previewImage\","
        + "\"invoke\":\"swan.method.jsonString\"}";
}
