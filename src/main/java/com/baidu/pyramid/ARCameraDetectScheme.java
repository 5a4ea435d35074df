/*
 * Declares the ARCamera.detect bridge call as JSON. Its path is /ARCamera/detectContent, which
 * does not match the last part of its name.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraDetectScheme {
    /**
     * cb is typed plain string without the trailing =, while the four other args carry it. Keep
     * the escaped quotes balanced in each fragment, because only the joined text is JSON.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},"
                    + "{\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"detectType\",\"value\":\"string=\"},"
                    + "{\"name\":\"cb\",\"value\":\"string\"}],"
                    + "\"path\":\"/ARCamera/detectContent\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"ARCamera.detect\",\"invoke\":\"swan.method.url\"}";
}
