/*
 * Describes ARCamera.update as JSON. Its args list matches ARCameraInsertScheme's entry for entry
 * in names, order and types.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraUpdateScheme2 {
    /**
     * Only path /ARCamera/update and name ARCamera.update set this apart from the insert scheme,
     * so a change to one args list should be weighed against the other.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"},{\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=\"},"
                    + "{\"name\":\"parentId\",\"value\":\"string\"},{\"name\":\"hide\",\"value\":\"boolean\"},{\"name\":"
                    + "\"ARKey\",\"value\":\"string\"},{\"name\":\"ARType\",\"value\":\"string\"},{\"name\":\"flash\","
                    + "\"value\":\"string\"},{\"name\":\"position\",\"value\":\"Object\"}],\"path\":\"/ARCamera/update\","
                    + "\"method\":\"Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"ARCamera.update\","
                    + "\"invoke\":\"swan.method.url\"}";
}
