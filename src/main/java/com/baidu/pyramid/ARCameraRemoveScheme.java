/*
 * Holds the JSON description of ARCamera.remove, sent through path /ARCamera/remove with five
 * identifying args.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraRemoveScheme {
    /**
     * slaveId and parentId are plain string. ARCameraId, componentId and viewId carry the trailing
     * =.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"},{\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"parentId\",\"value\":\"string\"}],\"path\":\"/ARCamera/remove\",\"method\":"
                    + "\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"ARCamera.remove\","
                    + "\"invoke\":\"swan.method.url\"}";
}
