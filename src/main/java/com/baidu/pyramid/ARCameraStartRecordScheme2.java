/*
 * Holds the JSON description of ARCamera.startRecord, whose args include two callback names along
 * with the camera identifiers.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraStartRecordScheme2 {
    /**
     * All five args are string=. The fragment boundaries fall inside objects, for example one
     * literal ends with { and the next begins with "name". This is harmless, because only the
     * joined string is parsed.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},{"
                    + "\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"onProgressUpdate\",\"value\":"
                    + "\"string=\"},"
                    + "{\"name\":\"stopCallback\",\"value\":"
                    + "\"string=\"}],"
                    + "\"path\":\"/ARCamera/startRecord\",\"method\":"
                    + "\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\",\"name\":"
                    + "\"ARCamera.startRecord\","
                    + "\"invoke\":\"swan.method.url\"}";
}
