/*
 * Describes live.mute as JSON, routed to /live/mute through the shared dispatch method with url
 * invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LiveMute {

    /**
     * slaveId and the muted boolean lack the trailing = marking, while liveId and componentId
     * carry it.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"}" +
            ",{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"str" +
            "ing=\"},{\"name\":\"muted\",\"value\":\"boolean\"}],\"path\":\"/live/mute\",\"method\"" +
            ":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"liv" +
            "e.mute\",\"invoke\":\"swan.method.url\"}";
}
