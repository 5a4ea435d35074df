/*
 * Describes map.getScale as JSON, routed to /map/getScale through the shared dispatch method with
 * url invocation.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class MapGetScale {

    /**
     * Its args match those of map.getCenterLocation and map.getRegion, with only slaveId lacking
     * the trailing =.
     */
    public static final String schema = "{\"args\":[{\"name\":\"slaveId\",\"value\":\"string\"},{" +
            "\"name\":\"mapId\",\"value\":\"string=\"},{\"name\":\"componentId\",\"value\":\"string" +
            "=\"}],\"path\":\"/map/getScale\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"" +
            ",\"authority\":\"swanAPI\",\"name\":\"map.getScale\",\"invoke\":\"swan.method.url\"}";
}
