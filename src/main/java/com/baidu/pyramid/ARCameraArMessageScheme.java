/*
 * Describes the ARCamera.arMessage bridge call as one JSON constant that carries its argument
 * names and types, its path, its dispatch method, its authority and its invoke style.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraArMessageScheme {
    /**
     * The value is built only from concatenated literals, so it is a compile-time constant that
     * Java inlines into any class reading it.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"messageData\",\"value\":\"Object=\"},{\"name\":\"ARCameraId\","
                    + "\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string=\"}],\"path\":\"/ARCamera/arMessage\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"ARCamera.arMessage\","
                    + "\"invoke\":\"swan.method.url\"}";
}
