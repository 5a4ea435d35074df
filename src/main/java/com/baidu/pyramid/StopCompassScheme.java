/*
 * Declares the argument-free "stopCompass" call, invoked as jsonString on the _naSystem object.
 */
package com.baidu.pyramid;

import com.baidu.pyramid.annotation.Scheme;

@Scheme(classify = "swan/v8")
public class StopCompassScheme {
    /**
     * Only path, method and name differ from StopAccelerometerScheme.
     */
    public static final String schemeJson = "{"
            + "\"args\":["
            + "],"
            + "\"path\":\"/stopCompass\","
            + "\"method\":\"_naSwan._naSystem.stopCompass\","
            + "\"authority\":\"swanAPI\","
            + "\"name\":\"stopCompass\","
            + "\"invoke\":\"swan.method.jsonString\""
            + "}";
}
