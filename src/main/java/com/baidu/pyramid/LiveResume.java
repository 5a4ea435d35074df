/*
 * Describes live.resume as JSON with slaveId, liveId and componentId, routed to /live/resume via
 * shared dispatch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LiveResume {

    /**
     * The descriptor differs from live.pause only in its path and name, so changes to one usually
     * need mirroring.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"}" +
            ",{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"str" +
            "ing=\"}],\"path\":\"/live/resume\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatc" +
            "h\",\"authority\":\"swanAPI\",\"name\":\"live.resume\",\"invoke\":\"swan.method.url\"}";
}
