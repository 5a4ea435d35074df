/*
 * Holds the JSON description of addComponentToFullScreenSync for the swan/v8 classify.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class AddComponentToFullScreenSyncScheme {
    /**
     * componentId is typed Array=, not string. The method carries the _naSwan. prefix in front of
     * Bdbox_aiapps_jsbridge.dispatch.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"componentId\",\"value\":\"Array=\"},{\"name\":\"slaveId\","
                    + "\"value\":\"string=\"}],\"path\":\"/addComponentToFullScreenSync\","
                    + "\"method\":\"_naSwan.Bdbox_aiapps_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"addComponentToFullScreenSync\","
                    + "\"invoke\":\"swan.method.url\"}";
}
