/*
 * Declares "stopDeviceMotionListening", an argument-free swan.method.url call through the jsbridge
 * dispatch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StopDeviceMotionListeningScheme {
    /**
     * The path /stopDeviceMotion is shorter than the name, so neither value can be derived from
     * the other.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "],"
            + "\"path\":\"/stopDeviceMotion\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"stopDeviceMotionListening\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
