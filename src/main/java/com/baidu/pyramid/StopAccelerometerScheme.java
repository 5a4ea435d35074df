/*
 * Declares the argument-free "stopAccelerometer" call, invoked as swan.method.jsonString on
 * _naSwan._naSystem.stopAccelerometer and not through the jsbridge dispatch.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StopAccelerometerScheme {
    /**
     * The method's last segment repeats the path's word.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "],"
            + "\"path\":\"/stopAccelerometer\","
            + "\"method\":\"_naSwan._naSystem.stopAccelerometer\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"stopAccelerometer\","
            + "\"invoke\":\"swan.method.jsonString\""
            + "}";
}
