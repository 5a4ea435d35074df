/*
 * Holds the bridge description for the AR camera retake call as one constant JSON string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * AR相机重新拍摄
 */
@Scheme(classify = "swan/v8")
public class ARCameraRetakeScheme {
    /**
     * Routes ARCamera.retake to the /ARCamera/update path through jsbridge dispatch, taking three
     * string ids and a reset boolean.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"}," +
            "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
            "{\"name\":\"componentId\",\"value\":\"string=\"}," +
            "{\"name\":\"reset\",\"value\":\"boolean=\"}],\"path\":\"/ARCamera/update\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.retake\",\"invoke\":\"swan.method.url\"}";
}
