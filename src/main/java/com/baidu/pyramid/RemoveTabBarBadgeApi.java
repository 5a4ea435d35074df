/*
 * Holds the schema JSON for removeTabBarBadge, whose path is /closeTabBarBadge rather than one
 * matching its name. It takes one string index argument under swanAPI authority.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RemoveTabBarBadgeApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"index\",\"value\":\"string\"}],"
        + "\"path\":\"/closeTabBarBadge\","
        + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"removeTabBarBadge\","
        + "\"invoke\":\"swan.method.url\"}";
}
