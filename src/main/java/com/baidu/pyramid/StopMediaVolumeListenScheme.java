/*
 * Declares "stopMediaVolumeListen", a swan.method.url call through the jsbridge dispatch with one
 * argument, id.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StopMediaVolumeListenScheme {
    /**
     * id is typed string with no trailing "=". It is the only entry, so the array holds a single
     * object and no comma follows it.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "{\"name\":\"id\",\"value\":\"string\"}"
            + "],"
            + "\"path\":\"/stopMediaVolumeListen\","
            + "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"stopMediaVolumeListen\","
            + "\"invoke\":\"swan.method.url\""
            + "}";
}
