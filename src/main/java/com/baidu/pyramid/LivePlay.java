/*
 * Describes live.play as JSON with the same three args as live.pause, routed to /live/play via
 * shared dispatch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LivePlay {

    /**
     * Only slaveId is typed as plain string; liveId and componentId carry the trailing =.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"}" +
            ",{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"str" +
            "ing=\"}],\"path\":\"/live/play\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"" +
            ",\"authority\":\"swanAPI\",\"name\":\"live.play\",\"invoke\":\"swan.method.url\"}";
}
