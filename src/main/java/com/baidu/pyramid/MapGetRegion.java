/*
 * Describes map.getRegion as JSON with slaveId, mapId and componentId, routed to /map/getRegion
 * via shared dispatch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class MapGetRegion {

    /**
     * Differs from map.getScale only in its path and name, so the two are kept in step by hand.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"},{" +
            "\"name\":\"mapId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string" +
            "=\"}],\"path\":\"/map/getRegion\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch" +
            "\",\"authority\":\"swanAPI\",\"name\":\"map.getRegion\",\"invoke\":\"swan.method.url\"}";
}
