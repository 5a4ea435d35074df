/*
 * Holds the schema JSON for removeComponentFromFullScreenSync, which names the
 * Bdbox_aiapps_jsbridge.dispatch method under swanAPI authority. It takes componentId typed
 * "Array=" and slaveId typed "string=".
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/webview"
)
public class RemoveComponentFromFullScreenSyncApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"componentId\",\"value\":\"Array=\"},"
        + "{\"name\":\"slaveId\",\"value\":\"string=\"}],"
        + "\"path\":\"/removeComponentFromFullScreenSync\","
        + "\"method\":\"Bdbox_aiapps_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"removeComponentFromFullScreenSync\","
        + "\"invoke\":\"swan.method.url\"}";
}
