/*
 * Describes map.getCenterLocation as JSON, routed to /map/getCenterLocation through the shared
 * dispatch method with url invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class MapGetCenterLocation {

    /**
     * slaveId is plain string, while mapId and componentId carry the trailing =. The same three
     * args appear in map.getRegion and map.getScale.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"},{" +
            "\"name\":\"mapId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string" +
            "=\"}],\"path\":\"/map/getCenterLocation\",\"method\":\"_naSwan.Bdbox_android_jsbridge." +
            "dispatch\",\"authority\":\"swanAPI\",\"name\":\"map.getCenterLocation\",\"invoke\":\"sw" +
            "an.method.url\"}";
}
