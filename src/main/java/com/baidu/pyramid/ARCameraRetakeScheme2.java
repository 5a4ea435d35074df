/*
 * Describes ARCamera.retake as JSON. It shares path /ARCamera/update with ARCameraUpdateScheme2
 * but has its own name.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraRetakeScheme2 {
    /**
     * The only arg beyond the three identifiers is reset, which is typed boolean=.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},{\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"reset\",\"value\":\"boolean=\"}],"
                    + "\"path\":\"/ARCamera/update\",\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\","
                    + "\"name\":\"ARCamera.retake\",\"invoke\":\"swan.method.url\"}";
}
