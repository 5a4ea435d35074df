/*
 * Describes the video.showStatusBar call for swan/v8 as JSON, reached through path
 * /video/showStatusBar.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class VideoShowStatusBarScheme2 {
    /**
     * slaveId is plain string, while videoId and componentId are string=. The method text is split
     * before .dispatch and joins into _naSwan.Bdbox_android_jsbridge.dispatch.
     */
    public static final String schemeJson =
            "{\"args\":[{\"name\":\"videoId\",\"value\":\"string=\"},"
                    + "{\"name\":\"componentId\",\"value\":\"string=\"},"
                    + "{\"name\":\"slaveId\",\"value\":\"string\"}],"
                    + "\"path\":\"/video/showStatusBar\","
                    + "\"method\":\"_naSwan.Bdbox_android_jsbridge"
                    + ".dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"video.showStatusBar\",\"invoke\":"
                    + "\"swan.method.url\"}";
}
