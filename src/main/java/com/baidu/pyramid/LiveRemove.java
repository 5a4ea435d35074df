/*
 * Describes live.remove as JSON, routed to /live/remove through the shared dispatch method with
 * url invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LiveRemove {

    /**
     * Unlike the other live control calls, it adds viewId and also marks slaveId with the trailing
     * =.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string=\"}" +
            ",{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=" +
            "\"},{\"name\":\"componentId\",\"value\":\"string=\"}],\"path\":\"/live/remove\",\"" +
            "method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\"" +
            ":\"live.remove\",\"invoke\":\"swan.method.url\"}";
}
