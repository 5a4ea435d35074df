/*
 * Holds the JSON description of the ARCamera.takePhoto call, routed through path
 * /ARCamera/takePhoto.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/webview")
public class ARCameraTakePhotoScheme2 {
    /**
     * It has three string= args and no callback arg. The method and invoke values are split across
     * literals but join into Bdbox_android_jsbridge.dispatch and swan.method.url.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"},"
                    + "{\"name\":\"ARCameraId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"}],"
                    + "\"path\":\"/ARCamera/takePhoto\",\"method\":"
                    + "\"Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\",\"name\":"
                    + "\"ARCamera.takePhoto\",\"invoke\":"
                    + "\"swan.method.url\"}";
}
