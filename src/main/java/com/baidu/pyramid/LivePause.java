/*
 * Describes live.pause as JSON, taking slaveId, liveId and componentId and routed to /live/pause
 * via shared dispatch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LivePause {

    /**
     * Its args match those of live.play, live.resume and live.stop, with only slaveId lacking the
     * trailing =.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"}" +
            ",{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"str" +
            "ing=\"}],\"path\":\"/live/pause\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch" +
            "\",\"authority\":\"swanAPI\",\"name\":\"live.pause\",\"invoke\":\"swan.method.url\"}";
}
