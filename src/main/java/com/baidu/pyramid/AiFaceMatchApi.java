/*
 * Holds the bridge schema for ai.faceMatch as a JSON string constant, tagged with the swan/v8
 * classify. It takes string service and api arguments plus two Object maps, stringMap and fileMap,
 * and targets /aiRequest.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(
        classify = "swan/v8"
)
public class AiFaceMatchApi {
    public static final String schemaJson = "{\"args\":[{\"name\":\"service\",\"value\":\"string\"},"
        + "{\"name\":\"api\",\"value\":\"string\"},"
        + "{\"name\":\"stringMap\",\"value\":\"Object\"},"
        + "{\"name\":\"fileMap\",\"value\":\"Object\"}],"
        + "\"path\":\"/aiRequest\","
        + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
        + "\"authority\":\"swanAPI\","
        + "\"name\":\"ai.faceMatch\","
        + "\"invoke\":\"swan.method.url\"}";

}
