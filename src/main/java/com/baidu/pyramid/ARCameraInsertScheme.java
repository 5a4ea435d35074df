/*
 * Holds the JSON description of ARCamera.insert, which lists ten args for placing an AR camera
 * view through path /ARCamera/insert.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraInsertScheme {
    /**
     * ARCameraId, componentId and viewId end in =, but slaveId, parentId, hide, ARKey, ARType,
     * flash and position do not. hide is boolean and position is Object.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"},{\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"parentId\",\"value\":\"string\"},{\"name\":\"hide\",\"value\":\"boolean\"},{\"name\":"
                    + "\"ARKey\",\"value\":\"string\"},{\"name\":\"ARType\",\"value\":\"string\"},{\"name\":\"flash\","
                    + "\"value\":\"string\"},{\"name\":\"position\",\"value\":\"Object\"}],\"path\":\"/ARCamera/insert\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"ARCamera.insert\","
                    + "\"invoke\":\"swan.method.url\"}";
}
