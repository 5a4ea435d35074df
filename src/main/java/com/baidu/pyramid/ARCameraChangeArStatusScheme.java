/*
 * Holds the JSON description of the ARCamera.changeARStatus call, which is reached through path
 * /ARCamera/changeARStatus under authority swanAPI.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraChangeArStatusScheme {
    /**
     * All six args are typed string=, including status, which is declared as a string and not as a
     * boolean.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},{\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"ARKey\",\"value\":\"string=\"},"
                    + "{\"name\":\"ARType\",\"value\":\"string=\"},{\"name\":\"status\",\"value\":\"string=\"}],\"path\":\"/ARCamera/changeARStatus\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"ARCamera.changeARStatus\",\"invoke\":\"swan.method.url\"}";
}
