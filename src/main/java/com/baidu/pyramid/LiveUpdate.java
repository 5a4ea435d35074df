/*
 * Describes live.update as JSON, sending sixteen args to /live/update through the shared dispatch
 * method with url invocation. The arg list mirrors that of live.insert, so a field added to one
 * has to be added to the other by hand.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LiveUpdate {

    /**
     * Here src carries the trailing = like every other arg, whereas live.insert declares it as
     * plain string.
     */
    public static final String schema = "{\"args\":[{\"name\":\"gesture\",\"value\":\"string=\"}" +
            ",{\"name\":\"hide\",\"value\":\"boolean=\"},{\"name\":\"slaveId\",\"value\":\"string=\"" +
            "},{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=" +
            "\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"parentId\"," +
            "\"value\":\"string=\"},{\"name\":\"src\",\"value\":\"string=\"},{\"name\":\"posit" +
            "ion\",\"value\":\"Object=\"},{\"name\":\"autoplay\",\"value\":\"boolean=\"},{\"name\":" +
            "\"muted\",\"value\":\"boolean=\"},{\"name\":\"orientation\",\"value\":\"string=\"},{\"n" +
            "ame\":\"objectFit\",\"value\":\"string=\"},{\"name\":\"backgroundMute\",\"value\":\"bool" +
            "ean=\"},{\"name\":\"minCache\",\"value\":\"string=\"},{\"name\":\"maxCache\",\"value\":" +
            "\"string=\"}],\"path\":\"/live/update\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dis" +
            "patch\",\"authority\":\"swanAPI\",\"name\":\"live.update\",\"invoke\":\"swan.method.url" +
            "\"}";
}
