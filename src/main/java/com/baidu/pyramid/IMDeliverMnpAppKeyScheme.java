/*
 * Holds the JSON description of IM.insert, reached through path /deliverMnpAppKey.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class IMDeliverMnpAppKeyScheme {
    /**
     * The authority is message, unlike the swanAPI used by every other scheme here. appKey is the
     * only arg without a trailing =.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"appKey\",\"value\":\"string\"},{\"name\":\"appLaunchScheme\","
                    + "\"value\":\"string=\"},{\"name\":\"cb\",\"value\":\"string=\"}],"
                    + "\"path\":\"/deliverMnpAppKey\",\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"message\",\"name\":\"IM.insert\",\"invoke\":\"swan.method.url\"}";
}
