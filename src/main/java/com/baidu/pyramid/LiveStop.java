/*
 * Describes live.stop as JSON with slaveId, liveId and componentId, routed to /live/stop through
 * the shared dispatch method.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LiveStop {

    /**
     * Differs from live.play only in its path and name; both invoke by url.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"}" +
            ",{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"str" +
            "ing=\"}],\"path\":\"/live/stop\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"" +
            ",\"authority\":\"swanAPI\",\"name\":\"live.stop\",\"invoke\":\"swan.method.url\"}";
}
