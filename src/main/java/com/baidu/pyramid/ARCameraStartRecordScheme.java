/*
 * Describes the AR camera start-record bridge call as one constant JSON string.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * 开始录制视频
 */
@Scheme(classify = "swan/v8")
public class ARCameraStartRecordScheme {
    /**
     * Besides the three ids it takes onProgressUpdate and stopCallback strings, all typed with a
     * trailing =. As a compile-time constant it is inlined into classes that read it.
     */
    public static final String schemeJson = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"}," +
            "{\"name\":\"ARCameraId\",\"value\":\"string=\"}," +
            "{\"name\":\"componentId\",\"value\":\"string=\"}," +
            "{\"name\":\"onProgressUpdate\",\"value\":\"string=\"}," +
            "{\"name\":\"stopCallback\",\"value\":\"string=\"}],\"path\":\"/ARCamera/startRecord\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\"," +
            "\"name\":\"ARCamera.startRecord\",\"invoke\":\"swan.method.url\"}";
}
