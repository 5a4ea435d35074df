/*
 * Describes addComponentToFullScreenSync for swan/webview. Its args and path match
 * AddComponentToFullScreenSyncScheme.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class AddComponentToFullScreenSyncWebviewScheme {
    /**
     * It differs only in using the method Bdbox_aiapps_jsbridge.dispatch without the _naSwan.
     * prefix.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"componentId\",\"value\":\"Array=\"},{\"name\":\"slaveId\","
                    + "\"value\":\"string=\"}],\"path\":\"/addComponentToFullScreenSync\","
                    + "\"method\":\"Bdbox_aiapps_jsbridge.dispatch\",\"authority\":\"swanAPI\","
                    + "\"name\":\"addComponentToFullScreenSync\",\"invoke\":\"swan.method.url\"}";
}
