/*
 * Holds one JSON string constant that describes the ai.faceVerify call under the swan/v8 classify:
 * four named arguments, a path, a dispatch method, an authority and an invoke style.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

/**
 * ai.faceVerify api
 */
@Scheme(classify = "swan/v8")
public class AiFaceVerifyScheme {
    /**
     * stringMap and fileMap are typed only as plain Object, with no nested type map.
     */
    public static final String schemeJson = "{\"args\":["
                    + "{\"name\":\"service\",\"value\":\"string\"},"
                    + "{\"name\":\"api\",\"value\":\"string\"},"
                    + "{\"name\":\"stringMap\",\"value\":\"Object\"},"
                    + "{\"name\":\"fileMap\",\"value\":\"Object\"}],"
                    + "\"path\":\"/aiRequest\","
                    + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
                    + "\"authority\":\"swanAPI\","
                    + "\"name\":\"ai.faceVerify\","
                    + "\"invoke\":\"swan.method.url\"}";
}
