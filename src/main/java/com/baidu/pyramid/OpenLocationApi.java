/*
 * Holds the schema JSON for openLocation at /map/openLocation. latitude and longitude are typed as
 * plain strings, not numbers. name, address, scale and ignoredApps carry a trailing equals sign on
 * their types, and ignoredApps is an Array.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class OpenLocationApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"latitude\",\"value\":\"string\"},"
        + "{\"name\":\"longitude\",\"value\":\"string\"},"
        + "{\"name\":\"name\",\"value\":\"string=\"},"
        + "{\"name\":\"address\",\"value\":\"string=\"},"
        + "{\"name\":\"scale\",\"value\":\"string=\"},"
        + "{\"name\":\"ignoredApps\",\"value\":\"Array=\"}],"
        + "\"path\":\"/map/openLocation\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"openLocation\","
        + "\"invoke\":\"swan.method.url\"}";
}
