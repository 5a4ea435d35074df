/*
 * Holds the schema JSON for openAdWebPage: one string url argument, routed to /openAdLandingPage
 * through the dispatch method under swanAPI authority.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class OpenAdWebPageApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"url\",\"value\":\"string\"}],"
        + "\"path\":\"/openAdLandingPage\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"openAdWebPage\","
        + "\"invoke\":\"swan.method.url\"}";
}
