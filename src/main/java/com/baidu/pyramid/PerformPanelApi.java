/*
 * Holds the schema JSON for performpanel at /performancePanel: a single Array argument named data,
 * sent through the dispatch method under swanAPI authority with URL invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PerformPanelApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"data\",\"value\":\"Array\"}],"
        + "\"path\":\"/performancePanel\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"performpanel\","
        + "\"invoke\":\"swan.method.url\"}";
}
