/*
 * Holds the schema JSON for openTabopt at /tabopt, which uses the feed authority rather than
 * swanAPI. Each of its six arguments, including tab_id and the tabinfo object, has a trailing
 * equals sign on its type.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class OpenTabOptApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"upgrade\",\"value\":\"string=\"},"
        + "{\"name\":\"action\",\"value\":\"string=\"},"
        + "{\"name\":\"tab_id\",\"value\":\"string=\"},"
        + "{\"name\":\"tabinfo\",\"value\":\"object=\"},"
        + "{\"name\":\"tabindex\",\"value\":\"string=\"},"
        + "{\"name\":\"tabselected\",\"value\":\"string=\"}],"
        + "\"path\":\"/tabopt\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"feed\","
        + "\"name\":\"openTabopt\","
        + "\"invoke\":\"swan.method.url\"}";
}
