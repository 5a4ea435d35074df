/*
 * Describes live.insert as JSON, with sixteen args sent to /live/open through the shared dispatch
 * method. Its arg list matches that of live.update entry for entry; the only difference is how src
 * is marked.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class LiveInsert {

    /**
     * src is the one arg here without the trailing =, where live.update marks it string=. minCache
     * and maxCache are typed string= rather than a numeric type.
     */
    public static final String schema = "{\"args\":[{\"name\":\"gesture\",\"value\":\"string=\"}" +
            ",{\"name\":\"hide\",\"value\":\"boolean=\"},{\"name\":\"slaveId\",\"value\":\"string=\"" +
            "},{\"name\":\"liveId\",\"value\":\"string=\"},{\"name\":\"viewId\",\"value\":\"string=" +
            "\"},{\"name\":\"componentId\",\"value\":\"string=\"},{\"name\":\"parentId\"," +
            "\"value\":\"string=\"},{\"name\":\"src\",\"value\":\"string\"},{\"name\":\"posit" +
            "ion\",\"value\":\"Object=\"},{\"name\":\"autoplay\",\"value\":\"boolean=\"},{\"name\":" +
            "\"muted\",\"value\":\"boolean=\"},{\"name\":\"orientation\",\"value\":\"string=\"},{\"n" +
            "ame\":\"objectFit\",\"value\":\"string=\"},{\"name\":\"backgroundMute\",\"value\":\"bool" +
            "ean=\"},{\"name\":\"minCache\",\"value\":\"string=\"},{\"name\":\"maxCache\",\"value\":" +
            "\"string=\"}],\"path\":\"/live/open\",\"method\":\"_naSwan.Bdbox_android_jsbridge.disp" +
            "atch\",\"authority\":\"swanAPI\",\"name\":\"live.insert\",\"invoke\":\"swan.method.url" +
            "\"}";
}
