/*
 * Holds the JSON descriptor for the ARCamera.stopRecord call, grouped under the swan/v8
 * classification.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class ARCameraStopRecord {

    /**
     * All three args carry the trailing = marking, and the call is routed through the shared
     * dispatch method with url invocation.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"" +
            "},{\"name\":\"ARCameraId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":" +
            "\"string=\"}],\"path\":\"/ARCamera/stopRecord\",\"method\":\"_naSwan.Bdbox_android_jsb" +
            "ridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"ARCamera.stopRecord\",\"invoke\"" +
            ":\"swan.method.url\"}";
}
