/*
 * Holds the schema JSON for preventPullDownRefresh.insert at /preventPullDownRefresh: a string
 * slaveId and a boolean prevent, sent through the dispatch method under swanAPI authority with URL
 * invoke.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class PreventPullDownRefreshApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"},"
        + "{\"name\":\"prevent\",\"value\":\"boolean\"}],"
        + "\"path\":\"/preventPullDownRefresh\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"preventPullDownRefresh.insert\","
        + "\"invoke\":\"swan.method.url\"}";
}
