/*
 * Describes live.fullScreen as JSON, sent to /live/fullScreen through the shared dispatch method
 * with url invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LiveFullScreen {

    /**
     * slaveId and the fullScreen boolean lack the trailing =, while liveId, componentId and
     * direction carry it.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"}" +
            ",{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"str" +
            "ing=\"},{\"name\":\"fullScreen\",\"value\":\"boolean\"},{\"name\":\"direction\",\"value" +
            "\":\"string=\"}],\"path\":\"/live/fullScreen\",\"method\":\"_naSwan.Bdbox_android_jsbr" +
            "idge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"live.fullScreen\",\"invoke\":\"sw" +
            "an.method.url\"}";
}
