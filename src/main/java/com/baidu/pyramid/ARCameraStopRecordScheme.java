/*
 * Describes ARCamera.stopRecord as JSON, reached at path /ARCamera/stopRecord.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraStopRecordScheme {
    /**
     * Takes only the three identifiers slaveId, ARCameraId and componentId, each typed string=,
     * which match the args of ARCamera.takePhoto.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},"
                    + "{\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"}],"
                    + "\"path\":\"/ARCamera/stopRecord\",\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\",\"name\":\"ARCamera.stopRecord\",\"invoke\":\"swan.method.url\"}";
}
